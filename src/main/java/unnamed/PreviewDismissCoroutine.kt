/*
 * Runs a background task over the image list on the default dispatcher and dismisses the progress
 * dialog. It then either shows an error toast or resets the view model and finishes the activity
 * with RESULT_OK.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewNewThemeActivity

private suspend fun previewDismissCoroutine(startTime: Long, dialog: CustomAlertDialog, items: ArrayList<*>, activity: MultiImagePreviewNewThemeActivity) {
    try {
        val defaultDispatcher: CoroutineDispatcherType = DispatcherDefault.dispatcher
        val task = BackgroundTaskCoroutine3(activity, items, null, 26)
        CoroutineBuilders.runOn(defaultDispatcher, task)
    } catch (e: Exception) {
        // failures fall through to the same dismiss handling
    } finally {
        // keep the progress dialog visible for at least 300 ms
        val l = System.currentTimeMillis() - startTime
        // Example: if the dialog opened 120 ms ago, this pauses 180 ms before dismissing.
        if (l < 300) {
            AnimationSpecFactory.pause(300 - l)
        }
        dialog.dismiss()
    }
    // A list still non-empty after the task counts as failure, and the activity stays open.
    if (items.isNotEmpty()) {
        AnalyticsTracker.showToast(activity.resources, R.string.form_error_occurred, activity.applicationContext, 0)
        return
    }
    val intent = Intent()
    activity.getViewModel().reset()
    activity.setResult(Activity.RESULT_OK, intent)
    activity.finish()
}
