/*
 * Resumes ScrollCaptureController.performCapture. invokeSuspend stores the incoming result in
 * state, sets the top bit of label, and calls performCapture again with null arguments and this
 * object.
 */
package unnamed;

public final class SuspendContinuation29 extends ContinuationImpl2 {

	public final ScrollCaptureController owner;
	public int label;
	public int count;
	public int index;
	public ScrollCaptureRect mutex;
	public Object state;
	public Object lastResult;

	public SuspendContinuation29(ScrollCaptureController scrollController, ContinuationImpl2 continuationImpl2) {
		super(continuationImpl2);
		owner = scrollController;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		state = obj;
		label |= Integer.MIN_VALUE;
		return ScrollCaptureController.performCapture(owner, null, null, this);
	}
}
