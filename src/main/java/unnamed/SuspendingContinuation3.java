package unnamed;

public final class SuspendingContinuation3 extends ContinuationImpl {
    public ByteSource source;
    public int counter;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so the suspend function knows it is resuming.
        this.label |= Integer.MIN_VALUE;
        return AccountMapper.process(null, 0, this);
    }

    public SuspendingContinuation3(Continuation continuation) {
        super(continuation);
    }
}
