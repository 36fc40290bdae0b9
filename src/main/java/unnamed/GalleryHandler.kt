package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zoho.creator.ui.base.media.interfaces.GalleryHandlerInterface
import com.zoho.creator.ui.base.media.model.gallery.GalleryRequest
import com.zoho.creator.ui.base.media.model.gallery.GalleryResult
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResultFileInfo
import com.zoho.creator.ui.camera.utils.CameraUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Image picking from the system photo picker for the image fields. The launchers are registered at
 * construction on the fragment when there is one, else on the activity, so the handler must be
 * built while its owner is being created. A single pick is copied into the app's camera output
 * folder and delivered as a [GalleryResult] (100 with the bitmap and file, 101 when nothing was
 * picked or the copy failed); a multiple pick is delivered as a [MultiImageResult] (100 with the
 * picked uris still to be fetched, 101 when nothing was picked). [sessionKey] names the pick
 * session of the caller.
 */
class GalleryHandler(activity: Activity, fragment: Fragment?, val sessionKey: String) : GalleryHandlerInterface {

    private val context: Context = fragment?.requireContext() ?: activity
    private val owner: LifecycleOwner = fragment ?: activity as ComponentActivity
    private val caller: ActivityResultCaller = fragment ?: activity as ComponentActivity

    private var singleCallback: ((Any?) -> Unit)? = null
    private var multiCallback: ((Any?) -> Unit)? = null
    private var maxImages = Int.MAX_VALUE

    private val singleLauncher = caller.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        onImagePicked(uri)
    }

    private val multiLauncher = caller.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        onImagesPicked(uris)
    }

    override fun pickFromGallery(galleryRequest: GalleryRequest, callback: (Any?) -> Unit) {
        singleCallback = callback
        singleLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    override fun pickImages(maxImages: Int, callback: (Any?) -> Unit) {
        this.maxImages = maxImages
        multiCallback = callback
        multiLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun onImagePicked(uri: Uri?) {
        val callback = singleCallback ?: return
        singleCallback = null
        if (uri == null) {
            callback(GalleryResult(101))
            return
        }
        owner.lifecycleScope.launch {
            // Copying and decoding touch the disk, so they run off the main thread.
            val result = withContext(Dispatchers.IO) { copyToResult(uri) }
            callback(result)
        }
    }

    private fun copyToResult(uri: Uri): GalleryResult {
        return try {
            val file = CameraUtil.getOutputFile(context)
            context.contentResolver.openInputStream(uri).use { input ->
                if (input == null) return GalleryResult(101)
                file.outputStream().use { output -> input.copyTo(output) }
            }
            GalleryResult(100).apply {
                bitmap = BitmapFactory.decodeFile(file.absolutePath)
                filePath = file.absolutePath
                fileName = displayName(uri) ?: file.name
            }
        } catch (e: Exception) {
            GalleryResult(101)
        }
    }

    private fun onImagesPicked(uris: List<Uri>) {
        val callback = multiCallback ?: return
        multiCallback = null
        if (uris.isEmpty()) {
            callback(MultiImageResult(101))
            return
        }
        // The picker has no per-call limit, so extra picks beyond the field's maximum are dropped.
        val images = ArrayList(uris.take(maxImages).map { uri ->
            MultiImageResultFileInfo(uri, displayName(uri) ?: uri.lastPathSegment ?: "image")
        })
        callback(MultiImageResult(100).apply { this.images = images })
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
}
