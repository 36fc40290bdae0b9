/*
 * Exports AR models as a zip. Model checks run on IO. If any model is found, a zip is downloaded
 * into the app's download folder under a timestamp name; otherwise the AR session starts straight
 * away with the same record ids.
 */
package unnamed

import com.zoho.creator.ui.ar.ARViewerFragment
import com.zoho.creator.ui.base.FileDownloader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ARViewerFragment.exportArZip(recordIds: MutableList<String>){
    val modelList = withContext(Dispatchers.IO) { checkModelsExistOrNot(recordIds) }
    if (modelList.isNotEmpty()) {
        val zipFileURL = viewModel.viewModelHelper.getZipFileUrl(viewModel.inputData, modelList)
        var dc = fragmentContext
        val tempFolderPath = viewModel.inputData.zcApp
        val mCallback = ArLoadCallback(this@exportArZip, recordIds)
        // The name is the current epoch milliseconds followed by .zip, for example 12345.zip.
        val folderName = "${System.currentTimeMillis()}" + ".zip"
        val parentFile = ArOfflineUtil.getDownloadFolder(tempFolderPath, dc)
        val tempZipFile = File(parentFile, folderName)
        val fileDownloader = FileDownloader(zipFileURL, parentFile.absolutePath, folderName)
        fileDownloader.statusListener = ArZipDownloadListener(mCallback, parentFile, zipFileURL, dc, tempZipFile)
        fileDownloader.startDownload()
    } else startArSession(recordIds)
}
