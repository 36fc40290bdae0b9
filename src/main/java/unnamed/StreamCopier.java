/*
 * Continuation whose fields keep a request's working objects between resumptions. invokeSuspend
 * stores the resumed value and sets the sign bit of label, then calls owner.sendRequest again with
 * null and false arguments and this object.
 */
package unnamed;

import java.io.Closeable;

public final class StreamCopier extends ContinuationImpl2 {
    public UnaryFunction source;
    public ProgressReporter progress;
    public Closeable closeable;
    public Owner reader;
    public StateContainer output;
    public StateContainer writer;
    public ArityContinuation buffer;
    public boolean closed;
    public Object result;
    public int label;
    public final RequestExecutor owner;

    public StreamCopier(RequestExecutor owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.sendRequest(null, null, false, null, null, this);
    }
}
