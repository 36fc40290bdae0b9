/*
 * Loads reference images from app storage into an ARCore augmented image database, then warns the
 * user if any image was rejected. It walks each set, each image in that set and each of that
 * image's files. The AR directory comes from the view model's input id. Runs as a suspend lambda,
 * so decoding happens on whatever dispatcher launches it, and only the warning is moved to the
 * main thread.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.exceptions.ImageInsufficientQualityException
import com.zoho.creator.ui.ar.ARViewerFragment
import com.zoho.creator.ui.ar.ArImageQualityToastLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream

class ArImageLoadCoroutine(
    private val fragment: ARViewerFragment,
    private val imageDatabase: AugmentedImageDatabase,
    private val entries: kotlin.collections.List<ArSet>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        val context = fragment.fragmentContext
        val viewModel = fragment.viewModel
        val inputData = viewModel.getInputData()
        val arDir = ArFileUtil.getArDirectory(inputData.id, context)
        var hasInsufficientQuality = false
        for (arSet in entries) {
            for (arImage in arSet.items) {
                // Images with no file list are skipped rather than failing the whole load.
                val arFiles = arImage.imageFiles ?: continue
                // For set id s1 and image id i2 this gives /s1/i2/, and the file name is appended
                // next.
                val relativePath = File.separator + arSet.id + File.separator + arImage.id + File.separator
                for (rearImage in arFiles) {
                    val imageFile = rearImage.fileName
                    val file = File(arDir, "$relativePath$imageFile")
                    // Files missing on disk are skipped silently.
                    if (file.exists()) {
                        try {
                            // use closes the stream even when decoding throws.
                            val imageBitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it, null, options) }
                            imageDatabase.addImage(imageFile, imageBitmap)
                        } catch (e: ImageInsufficientQualityException) {
                            e.printStackTrace()
                            // Only a flag is set here, so the loop goes on and one rejected image
                            // never stops the rest from loading.
                            hasInsufficientQuality = true
                        } catch (e: Exception) {
                            // Other failures are logged and skipped without triggering the quality
                            // warning.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // Rejected images are reported on the main thread.
        if (hasInsufficientQuality) {
            withContext(
                Dispatchers.Main, ArImageQualityToastLambda(fragment, null)
            )
        }
    }
}
