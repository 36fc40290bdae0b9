/*
 * Runs a background task over the preview's images on the IO dispatcher, then dismisses the
 * progress dialog. Afterwards it either shows an error toast or reports success and closes the
 * activity. The images list is shared with that task, and a non-empty list after it runs leads to
 * the toast.
 */
package unnamed

import android.app.Activity
import android.content.Intent

import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewActivity

internal class ImagePreviewCloseJob(private val startTime: Long, private val progressDialog: CustomAlertDialog, private val images: java.util.ArrayList<Image>, private val activity: MultiImagePreviewActivity) {
    suspend fun run() {
        try {
            CoroutineLauncher.runIn(DispatcherIO.shared, BackgroundTaskCoroutine3(activity, images, null, 22))
        } catch (e: Exception) {
            // errors fall through to the check on the remaining images
        } finally {
            // delayDialogDismiss runs in an inner try whose finally dismisses the dialog, so the
            // dialog is dismissed even if that step throws.
            try {
                delayDialogDismiss()
            } finally {
                progressDialog.dismiss()
            }
        }
        if (images.isNotEmpty()) {
            ToastUtil.showToast(activity.resources, R.string.form_error_occurred, activity.applicationContext, 0)
            return
        }

        activity.getViewModel().onSaveCompleted()
        activity.setResult(Activity.RESULT_OK, Intent())
        activity.finish()
    }

    private suspend fun delayDialogDismiss() {
        val endTime = System.currentTimeMillis()
        // If fewer than 300 ms have passed since startTime, the shortfall goes to wsg.d0:
        // finishing 120 ms in passes 180, and at 300 ms or later the call is skipped.
        if (endTime - startTime < 300) {
            val duration = 300L - (endTime - startTime)
            wsg.d0(duration)
        }
    }
}
