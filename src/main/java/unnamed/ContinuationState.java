/*
 * Keeps the saved locals, result and label of a suspended ApiCalls.fetchOfflineRecord call;
 * invokeSuspend stores the result, sets the label's sign bit and re-enters that method passing
 * this object.
 */
package unnamed;

public final class ContinuationState extends ContinuationImpl2 {
  public String L$0;
  public RecordRequest L$1;
  public String L$2;
  public Object result;
  public int label;
  public final ApiCalls owner;

  public ContinuationState(ApiCalls owner, ContinuationImpl2 continuation) {
	  super(continuation);
	  this.owner = owner;
	}

  @Override
  public final Object invokeSuspend(Object o) {
      this.result = o;
      this.label |= Integer.MIN_VALUE;
        return owner.fetchOfflineRecord(null, null, null, 0L, null, false, false, null, false, null, this);

    }
}
