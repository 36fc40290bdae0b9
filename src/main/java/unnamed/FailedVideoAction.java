/*
 * Zero-argument action bound to a video field and its message state. Variant 0 refreshes the
 * preview with its first flag set to true. Any other variant refreshes it with both flags false
 * and then shows the failed-video toast, using the field's own context and resources. Every path
 * returns UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.form.R;

public final class FailedVideoAction implements Function0 {
    // Chooses which preview update this action performs
    public final int variant;
    /**
     * Passed to every preview update, whichever variant runs.
     */
    public final EditableMessageState state;
    public final VideoFieldView videoField;

    /**
     * The int given last becomes the variant, so 0 selects the first update and any other value
     * selects the toast path.
     */
    public FailedVideoAction(VideoFieldView videoFieldView, EditableMessageState editableMessageState, int i) {
        this.variant = i;
        this.videoField = videoFieldView;
        this.state = editableMessageState;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        int variant = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        EditableMessageState editableMessageState = this.state;
        VideoFieldView videoFieldView = this.videoField;
        switch (variant) {
            case 0:
                // Only variant 0 passes true as the first flag, and this path shows no toast.
                VideoFieldView.updatePreview(videoFieldView, editableMessageState, true, false);
                return unitValue;
            case 1: {
                VideoFieldView.updatePreview(videoFieldView, editableMessageState, false, false);
                Context context = videoFieldView.getContext();
                // Shows the failed-video string with the field's resources and context, passing 0
                // as the last argument.
                ToastUtil.showToast(videoFieldView.getContext().getResources(), R.string.form_error_failedvideo, context, 0);
                return unitValue;
            }
            // Repeats case 1 exactly, so every variant other than 0 behaves the same way.
            default: {
                VideoFieldView.updatePreview(videoFieldView, editableMessageState, false, false);
                Context context = videoFieldView.getContext();
                ToastUtil.showToast(videoFieldView.getContext().getResources(), R.string.form_error_failedvideo, context, 0);
                return unitValue;
            }
        }
    }
}
