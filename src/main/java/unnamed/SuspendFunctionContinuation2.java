/*
 * Continuation state for a suspended fetchComments call. It stores the label, the last result and
 * the saved comment and conversation. On resumption it records the result, sets the label's sign
 * bit and re-enters fetchComments with itself.
 */
package unnamed;

public final class SuspendFunctionContinuation2 extends ContinuationImpl2 {
	public int label;
	public Object result;
	public CommentItem comment;
	public ZcConversation conversation;
	public final ApiCalls apiCalls;

	public SuspendFunctionContinuation2(ApiCalls outer, ContinuationImpl2 continuation) {
		super(continuation);
		this.apiCalls = outer;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		Object object = this.apiCalls.fetchComments(null, null, null, null, null, this);
		return object;
	}
}
