/*
 * Shows an action loader with a downloading message, then runs a FileDownloader into a directory
 * built by HashUtil.concat from filesDir and the edit-form upload cache directory. The same
 * AsyncProperties are handed to FilePreviewDownloadListener together with the field name. The
 * download runs inside withContext(Dispatchers.IO), and the function returns once run() returns.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.FileDownloader
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.form.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the file for preview while a loader is shown.
 */
suspend fun byte(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    download_url: String,
    fieldName: String
) {
    val asyncProperties = AsyncProperties(null as CoroutineTaskInvoker?)
    asyncProperties.loaderState = 999
    asyncProperties.loaderMessage =
        context.resources.getString(R.string.multifile_preview_message_downloading)
    ZCBaseUtil.showActionLoader(context, null, asyncProperties)
    val downloadDir = HashUtil.concat(
        context.filesDir.toString(),
        ZCBaseUtil.getEditFormFileUploadCacheDir(context)
    )

    val fileDownloader = FileDownloader(
        lifecycleOwner, downloadDir,
        download_url
    )
    fileDownloader.statusListener = FilePreviewDownloadListener(asyncProperties, context, fieldName)
    withContext(Dispatchers.IO) {
        fileDownloader.run()
    }
}
