/*
 * Click listener for MultiFilePreviewActivity whose action picks one of two jobs. Action 0 asks
 * the activity's file upload handler to pick a file and report back through a FileUploadCallback.
 * Any other action commits the view model's changes, closes its session and finishes the activity
 * with an OK result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zoho.creator.ui.base.media.interfaces.FileUploadHandlerInterface;
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadHandlerRequest;
import com.zoho.creator.ui.form.fileUpload.multiFileUpload.MultiFilePreviewActivity;

public final class MultiFileClickListener implements View.OnClickListener {
    /**
     * Zero means pick a file; every other value means confirm and close.
     */
    public final int action;
    public final MultiFilePreviewActivity activity;

    public MultiFileClickListener(MultiFilePreviewActivity multiFilePreviewActivity, int i) {
        this.action = i;
        this.activity = multiFilePreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final MultiFilePreviewActivity multiFilePreviewActivity = this.activity;
        switch (this.action) {
            case 0:
                FileUploadHandlerInterface fileUploadHandlerInterface = multiFilePreviewActivity.fileUploadHandler;
                // With no upload handler set, the click does nothing.
                if (fileUploadHandlerInterface != null) {
                    fileUploadHandlerInterface.pickFile(new FileUploadHandlerRequest(3, null), new FileUploadCallback(multiFilePreviewActivity, 1));
                    return;
                }
                return;
            default:
                int i = MultiFilePreviewActivity.defaultResultCode;
                Intent intent = new Intent();
                // Changes are applied before the session is completed, and both happen before the
                // activity finishes.
                multiFilePreviewActivity.getViewModel().applyChanges();
                multiFilePreviewActivity.getViewModel().completeSession();
                // -1 is Activity.RESULT_OK; the result must be set before finish() to reach the
                // caller, and the Intent carries no extras.
                multiFilePreviewActivity.setResult(-1, intent);
                multiFilePreviewActivity.finish();
                return;
        }
    }
}
