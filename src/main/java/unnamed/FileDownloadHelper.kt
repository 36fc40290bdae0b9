/*
 * Runs a FileDownloader for the request inside suspendCoroutine, with cookies, access token and
 * redirect following turned on, and waits until its status listener resumes the coroutine with a
 * file path or null.
 */
package unnamed

import com.zoho.creator.ui.base.FileDownloader
import java.io.File
import kotlin.coroutines.suspendCoroutine

object FileDownloadHelper {

    suspend fun downloadFile(
        file: File,
        cookies: String,
        request: HttpRequest,
        callback: suspend (Long, String) -> Unit
    ) {
        val startTime = System.currentTimeMillis()

        val filePath = suspendCoroutine<String?> { continuation ->
            val downloader = FileDownloader(request, file.absolutePath, cookies)

            val statusListener = DownloadStatusListener(continuation, cookies, file, downloader)

            downloader.statusListener = statusListener
            downloader.needsAccessToken = true
            downloader.followRedirects = true
            downloader.startDownload()
        }

        // The callback gets the start time in milliseconds and runs only when a non-null path came
        // back.
        if (filePath != null) {
            callback(startTime, filePath)
        }
    }
}
