/*
 * Loads the bitmap to annotate on the IO dispatcher, then shows the content and initializes the
 * fragment. If no bitmap loaded, it shows an error toast and finishes the activity as cancelled.
 * When editing a record, the image is downloaded from the URL pair if one is set, and otherwise
 * decoded from the file path; new images are always decoded from the file path.
 */
package com.zoho.creator.ui.form

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.form.fileUpload.FileUploadUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageLoadTask(private val progressBar: View, private val parentContainer: View?, private val fragment: ImageAnnotationFragment, private val savedInstanceState: Bundle?) {

    suspend fun load() {
        withContext(Dispatchers.IO) {

            // Exceptions are only printed, so the bitmap null check below decides success. An edit
            // with no URL pair and an empty path also leaves the bitmap unset.
            try {
                if (fragment.isEditRecord) {
                    if (fragment.urlPair != null) {
                        fragment.bitmap = ZCBaseUtil.downloadBitmap(fragment.urlPair!!, FileUploadUtil.getImageClientHelperToDownloadBitmap())
                    } else if (fragment.filePath.isNotEmpty()) {
                        fragment.bitmap = ImageUtil.decodeBitmapFromFilePathWithRotation(fragment.filePath, 3840, 3840)
                    }
                } else {
                    fragment.bitmap = ImageUtil.decodeBitmapFromFilePathWithRotation(fragment.filePath, 3840, 3840)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // These view updates run in the caller's context once withContext returns.
        progressBar.visibility = View.GONE
        parentContainer?.visibility = View.VISIBLE
        if (fragment.bitmap != null) {
            fragment.init(savedInstanceState)
        } else {
            ZCToast.makeText(fragment.mActivity.applicationContext, fragment.resources.getString(R.string.form_error_occurred), Toast.LENGTH_SHORT).show()
            fragment.mActivity.setResult(AppCompatActivity.RESULT_CANCELED)
            fragment.mActivity.finish()
        }
    }
}
