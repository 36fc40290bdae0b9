/*
 * Suspend frame for UpdatesRepository.fetchUpdates that holds its locals (key, flag, source,
 * timestamp, items, target) across suspension. On resume it stores the result, sets label's sign
 * bit and calls fetchUpdates again with false and itself.
 */
package unnamed;

import java.util.List;

public final class StreamContinuation extends ContinuationImpl2 {
    public String key;
    public boolean flag;
    public UpdatesRepository source;
    public long timestamp;
    public List items;
    public ResultProducer target;
    public Object result;
    public int label;
    public final UpdatesRepository owner;

    public StreamContinuation(UpdatesRepository repository, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return UpdatesRepository.fetchUpdates(this.owner, false, this);
    }
}
