package unnamed

import com.zoho.creator.ui.form.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ProgressDialogDismisser(
    private val startTime: Long,
    private val dialog: CustomAlertDialog,
    private val errors: ArrayList<Any?>,
    private val fragment: MultiImagePreviewBottomSheetFragment
) {
    suspend fun dismissWhenReady() {
        try {
            withContext(Dispatchers.IO) {
                fragment.processImages(errors)
            }
        } catch (e: Exception) {
            // Failures are recorded; the dialog is still dismissed below
            errors.add(e)
        } finally {
            // Keep the progress dialog visible for at least 300 ms
            val l = System.currentTimeMillis() - startTime
            // Example: if processing took 120 ms, the dialog waits another 180 ms before
            // dismissing.
            if (l < 300) {
                delay(300 - l)
            }
            // Dismissing in finally guarantees the dialog closes even when processing throws.
            dialog.dismiss()
        }

        // Report collected errors, otherwise close the sheet
        if (errors.isNotEmpty()) {
            val context = fragment.requireContext()
            AnalyticsTracker.showToast(fragment.resources, R.string.form_error_occurred, context, 0)
        } else {
            fragment.viewModel.onSaveCompleted()
            fragment.dismiss()
        }
    }
}
