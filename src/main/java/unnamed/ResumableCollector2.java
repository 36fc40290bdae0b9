/*
 * Carries the suspended state of a collect call. invokeSuspend stores the resumed result, sets the
 * sign bit of label, and calls collect again with this object, so collect receives its saved
 * fields together with the flagged label.
 */
package unnamed;

/**
 * Continuation state for {@link CollectComments#collect}.
 */
public final class ResumableCollector2 extends ContinuationImpl2 {

	public ResumableCollector2(CollectComments suspendFunction, Continuation continuation) {
		super(continuation);
		this.suspendFunction = suspendFunction;
	}

	public final CollectComments suspendFunction;

	public FlowSource collector;

	public Object value;

	public Object result;

	public int label;

	public int index;

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.suspendFunction.collect(null, this);
	}
}
