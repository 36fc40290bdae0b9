package unnamed;

public final class ResumableJob extends ContinuationImpl2 {

    public ByteSource job;
    public Buffer2 scope;
    public Object result;
    /**
     * The top bit flags a resumed call; the lower bits hold the step to resume from.
     */
    public int state;

  public ResumableJob(ContinuationImpl continuation) {
      super(continuation);

  }

  @Override
  public final Object invokeSuspend(Object result) {
      this.result = result;
      // Mark the call as resumed before re-entering the suspend function
      this.state |= Integer.MIN_VALUE;
      // Re-enters fetch with this object, so its fields carry the state between suspensions.
      return AccountMapper.fetch(null, this);
  }
}
