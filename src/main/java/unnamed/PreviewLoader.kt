/*
 * Shows a loader while a background task runs for the DocumentItem, then hides it and opens the
 * task's result as a bitmap in a fullscreen image dialog. The same AsyncProperties object is used
 * both to show and to hide the loader, and the ResultHolder2 is the only channel between the task
 * and the dialog.
 */
package unnamed

import android.graphics.Bitmap
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.form.FormUtils
import com.zoho.creator.ui.form.R

class PreviewLoader(host: ImageRegistry, loader: DocumentItem) {
    private val host = host
    private val loader = loader

    suspend operator fun invoke() {
        val host = this.host
        val asyncProps = AsyncProperties(null as CoroutineTaskInvoker?)
        asyncProps.type = 999
        // The message is the localized downloading text with "..." appended.
        val mutableList = ViewAndMathUtils.concat(host.context.resources.getString(R.string.multifile_preview_message_downloading), "...")
        asyncProps.message = mutableList
        // Shown before suspending, so the loader stays visible for the whole task.
        ZCBaseUtil.showActionLoader(host.context, null, asyncProps)
        val resHolder2 = ResultHolder2(0)
        val main: CoroutineDispatcherType = Dispatchers2.dispatcher
        val defaultContext = DefaultContext.Main
        val item = BackgroundTaskCoroutine3(this.loader, resHolder2, null as TaskContinuation?, 19)
        // suspends until the task has run; its result is read from resHolder2 afterwards
        CoroutineLauncher.withContext(defaultContext, item)
        // Hidden only after withContext returns and before the dialog opens.
        ZCBaseUtil.hideLoader(null as Object?, asyncProps, false)
        val context = host.context
        // The holder was created with 0, so this is whatever the task stored there.
        val bitmap = resHolder2.value as Bitmap?
        FormUtils.showFullscreenImageDialog(4, context, bitmap, null as Object?)
        return
    }
}
