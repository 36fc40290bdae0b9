/*
 * Keeps the state of a suspended SuspendingEmitter.emit call: the resume label, saved locals and
 * owner. invokeSuspend stores the resumed result, sets the label's top bit to flag a resumption,
 * and calls emit again with itself as the continuation.
 */
package unnamed;

public final class SuspendStateMachine5 extends ContinuationImpl2 {
    public Object result;
    public int label;
    public CoroutineScope3 owner;
    public Throwable failure;
    public int savedIndex;
    public int savedCount;
    public long savedTime;
    public final SuspendingEmitter target;

    public SuspendStateMachine5(SuspendingEmitter emitter, Continuation continuation) {
        super(continuation);
        this.target = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.target.emit(null, this);
    }
}
