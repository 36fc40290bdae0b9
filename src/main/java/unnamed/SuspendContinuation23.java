package unnamed;

public final class SuspendContinuation23 extends ContinuationImpl2 {
  public FlowCollector4 resumeState;

  public Object result;

  public int label;

  public final StateMachine owner;

  public SuspendContinuation23(StateMachine owner, ContinuationImpl2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sign bit marks this call as a resumption of the suspended function.
    this.label |= 0x80000000;
    // A null first argument is passed on every resumption. The stored state carries the rest of
    // the data.
    return owner.process(null, this);
  }
}
