/*
 * Reacts to soft keyboard changes in the image annotate screen. onKeyboardShown does nothing. On
 * any visibility change, if an annotation is active, the annotation views are refreshed and the
 * text cursor is hidden in each container child whose tag is true.
 */
package unnamed;

import android.widget.EditText;

import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout;
import com.zoho.creator.ui.form.ImageAnnotateActivity;

public final class ImageAnnotateKeyboardListener implements SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {
    public final ImageAnnotateActivity activity;

    public ImageAnnotateKeyboardListener(ImageAnnotateActivity imageAnnotateActivity) {
        this.activity = imageAnnotateActivity;
    }

    @Override // com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener
    public final void onKeyboardShown() {
    }

    @Override // com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener
    public final void onKeyboardVisibilityChanged(boolean isVisible) {
        ImageAnnotateActivity activity = this.activity;
        // With no active annotation, nothing happens; the isVisible argument is not used either
        // way.
        if (activity.activeAnnotation != null) {
            ImageAnnotateActivity.refreshAnnotationViews(activity);
            // Child count and children are read from the container on each pass, after the refresh
            // has run.
            for (int i = 0; i < activity.annotationContainer.getChildCount(); i++) {
                // Every child needs a Boolean tag, since a null tag fails on unboxing. Each child
                // tagged true must be an AnnotationTextBox whose first child is an EditText.
                if ((Boolean) activity.annotationContainer.getChildAt(i).getTag()) {
                    ((EditText) ((AnnotationTextBox) activity.annotationContainer.getChildAt(i)).getChildAt(0)).setCursorVisible(false);
                }
            }
        }
    }
}
