/*
 * Acts as the continuation for ApiCalls.postComment. On resume it stores the result, sets the sign
 * bit of labelBits, and re-enters postComment with itself as the continuation and null or 0 for
 * the other arguments.
 */
package unnamed;

public final class PostCommentContinuation extends ContinuationImpl2 {

    public final ApiCalls owject;
    public Object result;
    public int labelBits;

    public PostCommentContinuation(ApiCalls object, ContinuationImpl2 completion) {
        super(completion);
        this.owject = object;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return owject.postComment(null, null, null, 0L, this);
    }
}
