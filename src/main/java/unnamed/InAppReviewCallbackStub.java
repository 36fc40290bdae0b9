/*
 * Binder callback stub attached under the Play in-app review service callback descriptor; it
 * stores the review owner, an error sink and a CallbackHandle tagged "OnRequestInstallCallback".
 */
package unnamed;

public final class InAppReviewCallbackStub extends CallbackStubBase {
    public final ReviewOwner reviewOwner;
    public final CallbackHandle callbackHandle;
    public final ErrorSink errorSink;

    public InAppReviewCallbackStub(ReviewOwner reviewOwner, ErrorSink errorSink) {
        super(1);
        CallbackHandle callbackHandle = new CallbackHandle("OnRequestInstallCallback", 4);
        this.reviewOwner = reviewOwner;
        attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
        this.callbackHandle = callbackHandle;
        this.errorSink = errorSink;
    }
}
