package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.media.MediaFileUtil
import com.zoho.creator.ui.base.media.interfaces.VideoRecorderHandlerInterface
import com.zoho.creator.ui.base.media.model.video.VideoRequest
import com.zoho.creator.ui.base.media.model.video.VideoResult

/**
 * Video recording through the device's camera app for the video fields. The launcher is
 * registered at construction on the fragment when there is one, else on the activity. The result
 * is a [VideoResult]: 100 with the recorded uri, the file path of its copy, its name and
 * duration, 101 when recording was cancelled. [VideoRequest.maxDuration] (seconds) limits the
 * recording when above 0.
 * [sessionKey] names the recording session of the caller.
 */
class VideoRecorderHandler(activity: Activity, fragment: Fragment?, val sessionKey: String) : VideoRecorderHandlerInterface {

    private val context: Context = fragment?.requireContext() ?: activity
    private val caller: ActivityResultCaller = fragment ?: activity as ComponentActivity
    private var callback: ((VideoResult) -> Unit)? = null

    private val launcher = caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val onResult = callback ?: return@registerForActivityResult
        callback = null
        val uri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || uri == null) {
            onResult(VideoResult(101))
        } else {
            onResult(VideoResult(100).apply {
                this.uri = uri
                filePath = MediaFileUtil.copyUriToFile(uri, context, MediaFileUtil.createVideoFile(context, sessionKey, ""))
                fileName = displayName(uri) ?: uri.lastPathSegment ?: "video.mp4"
                duration = duration(uri)
            })
        }
    }

    override fun recordVideo(request: VideoRequest, onResult: (VideoResult) -> Unit) {
        callback = onResult
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        if (request.maxDuration > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, request.maxDuration)
        }
        launcher.launch(intent)
    }

    private fun displayName(uri: Uri): String? {
        return try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /** The recording's length in ms, or -1 when it cannot be read. */
    private fun duration(uri: Uri): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: -1L
        } catch (e: Exception) {
            -1L
        } finally {
            retriever.release()
        }
    }
}
