/*
 * Continuation for FeedbackUploader.buildFeedbackMeta: on resume, invokeSuspend stores the
 * incoming value in result, sets the top bit of label, and calls buildFeedbackMeta again with null
 * arguments and itself as continuation.
 */
package unnamed;

public final class CoroutineStateMachine extends ContinuationImpl2 {
    public Object L$0;
    public String L$1;
    public String L$2;
    public Object L$3;
    public Object result;
    public int label;
    public final FeedbackUploader this$0;

    public CoroutineStateMachine(FeedbackUploader feedbackUploader, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.this$0 = feedbackUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FeedbackUploader.buildFeedbackMeta(this.this$0, null, null, null, null, this);
    }
}
