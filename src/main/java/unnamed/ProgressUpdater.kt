/*
 * Collects progress events from a flow and shows them on a progress bar and a status label. Each
 * event goes to updateProgress. Status 101 hides the bar and clears the label. Any other status
 * shows the percentage, and at 100 the label switches to the attachment's formatted file size.
 */
package unnamed

import android.view.View
import android.widget.ProgressBar
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.FormUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ProgressUpdater(
    val progressBar: ProgressBar,
    val statusText: ZCCustomTextView,
    val formContext: FormContext,
    val kind: Int
) : FlowCollector<ProgressEvent> {

    // Every kind handles the event the same way.
    override suspend fun emit(value: ProgressEvent) {
        when (kind) {
            0 -> updateProgress(value)
            1 -> updateProgress(value)
            else -> updateProgress(value)
        }
    }

    suspend fun updateProgress(event: ProgressEvent) {

        val statusText = statusText
        val state = event.status
        val progress = event.progress

        if (state == 101) {
            progressBar.visibility = View.GONE
            statusText.text = ""
            return
        }

        progressBar.visibility = View.VISIBLE
        progressBar.progress = progress
        statusText.text = "$progress% completed"

        // For example, progress 100 first shows "100% completed", then after 100 ms the label
        // shows the file size and the bar is hidden.
        if (progress == 100) {
            delay(100)
            statusText.text =
                FormUtils.formatFileSize(formContext.attachment.fileSize())
            progressBar.visibility = View.GONE
        }
    }
}
