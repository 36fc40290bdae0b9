/*
 * Zero-argument callback that holds a camera activity, a coroutine scope and four mutable states,
 * and on each call hands all of them to ComposeCameraActivity.maybeStartCapture, returning the
 * shared unit value.
 */
package unnamed;

import com.zoho.creator.ui.camera.ComposeCameraActivity;

public final class CameraActionInvoker implements Function0 {
    public final int kind;
    public final ComposeCameraActivity activity;
    /**
     * Passed through unchanged as the second argument to maybeStartCapture.
     */
    public final CoroutineScope2 state;
    public final MutableState onCapture;
    public final MutableState onRetake;
    public final MutableState onConfirm;
    public final MutableState onCancel;

    public CameraActionInvoker(ComposeCameraActivity activity, CoroutineScope2 state, MutableState onCapture, MutableState onRetake, MutableState onConfirm, MutableState onCancel, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
        this.onCapture = onCapture;
        this.onRetake = onRetake;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke() {
        // Every case, default included, makes the identical call with the captured fields, so kind
        // only tells instances apart: invoke always returns UnitValue.INSTANCE after the call.
        switch (this.kind) {
            case 0:
                ComposeCameraActivity.maybeStartCapture(this.activity, this.state, this.onCapture, this.onRetake, this.onConfirm, this.onCancel);
                return UnitValue.INSTANCE;
            case 1:
                ComposeCameraActivity.maybeStartCapture(this.activity, this.state, this.onCapture, this.onRetake, this.onConfirm, this.onCancel);
                return UnitValue.INSTANCE;
            default:
                ComposeCameraActivity.maybeStartCapture(this.activity, this.state, this.onCapture, this.onRetake, this.onConfirm, this.onCancel);
                return UnitValue.INSTANCE;
        }
    }
}
