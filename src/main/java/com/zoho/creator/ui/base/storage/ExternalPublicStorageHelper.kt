/*
 * Copies a finished file into shared storage, either the Downloads collection or the image
 * collection, and returns the new media Uri where the caller needs it. From Q up, it inserts a
 * MediaStore row marked pending, streams the bytes into that row and then clears the flag so the
 * entry becomes visible. Below Q, it writes into the public Downloads folder or sets the DATA path
 * under Pictures, and it first needs storage permission. If that permission must still be asked
 * for, the call stops and the permission callback runs the same call again. Clashing names get a "
 * (n)" suffix before the extension, found by repeated MediaStore queries or File.exists checks.
 */
package com.zoho.creator.ui.base.storage

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import java.io.File
import java.io.FileInputStream
import unnamed.HostActivity

object ExternalPublicStorageHelper {

    fun ZCBaseActivity.addToDownloadsMediaStore(fragment: ZCFragment, srcName: String, source: File) {
        val resolver = contentResolver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val destCollection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

            val destDetails = ContentValues().apply {
                // IS_PENDING 1 keeps the new row hidden from other apps while bytes are still
                // being written; it is reset to 0 only after the copy block below.
                put(MediaStore.Downloads.DISPLAY_NAME, resolver.getUniqueDisplayName(destCollection, srcName))
                put(MediaStore.Downloads.IS_PENDING, 1)
            }

            // insert can return null, and then the method throws IllegalStateException instead of
            // copying.
            val destUri = resolver.insert(destCollection, destDetails)

            if (destUri != null) {
                // The pending reset and the toast come after the runAsync copy in the same try, so
                // an exception from the copy skips both and is only printed.
                StorageManager.runInMainCoroutine {
                    try {
                        StorageManager.runAsync {
                            resolver.openOutputStream(destUri)?.use { output ->
                                source.inputStream().use { it.copyTo(output) }
                            }
                        }

                        destDetails.clear()
                        destDetails.put(MediaStore.Downloads.IS_PENDING, 0)
                        resolver.update(destUri, destDetails, null, null)
                        Toast.makeText(this@addToDownloadsMediaStore, getString(R.string.ui_message_file_saved_successfully_downloads_folder), Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else throw IllegalStateException("Uri object is null")
        } else {
            // When permission still has to be asked for, nothing is copied here; the lambda calls
            // this method again from onPermissionGranted, and that second call does the copy.
            if (!isStoragePermissionRequired(this) { addToDownloadsMediaStore(fragment, srcName, source) }) {
                val destinationDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // For example, if report.pdf and report (1).pdf are already in Downloads, the copy
                // is saved as report (2).pdf.
                val uniqueName = getUniqueFileName(destinationDirectory, srcName)
                val copySource = File(destinationDirectory, uniqueName)

                StorageManager.runInMainCoroutine {
                    try {
                        StorageManager.runAsync {
                            // File.copyTo does not overwrite by default and throws if the target
                            // exists, so the unique name above is what lets this call succeed.
                            source.copyTo(copySource)
                        }
                        Toast.makeText(this@addToDownloadsMediaStore, getString(R.string.ui_message_file_saved_successfully_downloads_folder), Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Copies the [source] into MediaStore and returns the saved media path Uri.
     */
    fun HostActivity.saveImage(fileDisplayName: String, source: File, shouldShowMessage: Boolean): Uri? = addToImageMediaStore(fileDisplayName, FileInputStream(source), shouldShowMessage)

    /**
     * Copies the image file into the shared pictures collection for the given screen (every app
     * screen is a HostActivity) and returns the saved media Uri.
     */
    @JvmOverloads
    fun addToImageMediaStore(activity: AppCompatActivity, fileDisplayName: String, source: File, shouldShowMessage: Boolean = true): Uri? =
        (activity as HostActivity).saveImage(fileDisplayName, source, shouldShowMessage)

    /**
     * Copies the [source] into MediaStore and returns the saved media path Uri.
     */
    fun HostActivity.addToImageMediaStore(fileDisplayName: String, source: FileInputStream, shouldShowMessage: Boolean): Uri? {

        // Returns null while permission is pending; the Uri from the retried call in the callback
        // is dropped, because the lambda returns Unit.
        if (isStoragePermissionRequired(this) { addToImageMediaStore(fileDisplayName, source, shouldShowMessage) }) {
            return null
        }

        val resolver = contentResolver

        val destCollection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            MediaStore.Images.Media.getContentUri("external_primary")
        else
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val uniqueName = resolver.getUniqueDisplayName(destCollection, fileDisplayName)

        val destDetails = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, uniqueName)

            // The extension is taken from the display name as if it were a URL; a few extensions
            // get fixed types, and any other unknown one gives a null MIME_TYPE.
            val extension = MimeTypeMap.getFileExtensionFromUrl(fileDisplayName)
            val mimeType = when (extension) {
                "ttf" -> "application/x-font-ttf"
                "woff" -> "application/font-woff"
                "woff2" -> "application/font-woff2"
                "eot" -> "application/vnd.ms-fontobject"
                "js" -> "text/javascript"
                "svg" -> "image/svg+xml"
                else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            }
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.Images.Media.IS_PENDING, 1)
            else {
                // Below Q no pending flag is set; the row instead carries an absolute path in the
                // public Pictures folder built from the unique name.
                val dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
                put(MediaStore.Images.Media.DATA, dirPath + File.separator + uniqueName)
            }
        }

        val destUri = resolver.insert(destCollection, destDetails)
        if (destUri != null) {
            StorageManager.runInMainCoroutine {
                try {
                    StorageManager.runAsync {
                        // use closes the input stream after the copy, and also when
                        // openOutputStream returns null and nothing is written.
                        source.use { input ->
                            resolver.openOutputStream(destUri)?.use { output -> input.copyTo(output) }
                        }
                    }
                    // The pending flag is only cleared from Q up, the only case where it was set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        destDetails.clear()
                        destDetails.put(MediaStore.Images.Media.IS_PENDING, 0)
                        resolver.update(destUri, destDetails, null, null)
                    }
                    if (shouldShowMessage) {
                        Toast.makeText(this@addToImageMediaStore, getString(R.string.ui_message_file_saved_successfully), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Deleting the row on failure leaves no empty or pending entry behind in the
                    // collection.
                    resolver.delete(destUri, null, null)
                }
            }

        } else {
            // The stream is closed here because no copy will take ownership of it and close it.
            source.close()
            throw IllegalStateException("Uri object is null")
        }

        // The returned Uri can point at a row that the catch block above has deleted.
        return destUri
    }

    fun ContentResolver.getUniqueDisplayName(
        destCollection: Uri,
        displayName: String
    ): String {
        var uniqueName = displayName
        var count = 0
        // The split happens at the first dot, so archive.tar.gz becomes archive (1).tar.gz, and a
        // name with no dot just gets the suffix, as in notes (1).
        var dotIndex = displayName.indexOf('.')
        var displayNameFirstPart = displayName
        var displayNameSecondPart: String? = null

        if (dotIndex != -1) {
            displayNameFirstPart = displayName.substring(0, dotIndex)
            displayNameSecondPart = displayName.substring(dotIndex + 1)
        }

        // Each pass runs one query; count only grows, so with img.png and img (1).png taken, the
        // third query returns false and img (2).png is kept.
        while (true) {
            val actualDisplayName = "$uniqueName"
            if (queryForName(this, destCollection, actualDisplayName)) {
                count++
                uniqueName = if (displayNameSecondPart != null) "$displayNameFirstPart ($count).$displayNameSecondPart" else "$displayNameFirstPart ($count)"
                continue
            }
            break
        }
        return uniqueName
    }

    // Returns true if an entry with the given display name already exists in the collection.
    private fun queryForName(contentResolver: ContentResolver, destCollection: Uri, displayName: String): Boolean {
        // Querying if the file, with the same name exists.
        val projection = arrayOf(MediaStore.MediaColumns._ID)
        // The display name is passed as a bound selection argument; any matching row makes
        // moveToFirst true, and a null cursor counts as no match.
        return contentResolver.query(destCollection, projection, "${MediaStore.MediaColumns.DISPLAY_NAME}=?", arrayOf(displayName), null).use {
            it?.moveToFirst() ?: false
        }
    }

    /**
     * Uses the same suffix scheme as getUniqueDisplayName, but tests for existing files in a plain
     * directory rather than querying MediaStore.
     */
    fun getUniqueFileName(destinationDirectory: File, displayName: String): String {
        var uniqueName = displayName
        var count = 0
        var dotIndex = displayName.indexOf('.')
        var displayNameFirstPart = if (dotIndex != -1) displayName.substring(0, dotIndex) else displayName
        var displayNameSecondPart = if (dotIndex != -1) displayName.substring(dotIndex + 1) else null
        var copyDestination = File(destinationDirectory, uniqueName)
        // The loop ends at the first candidate name that has no file in the directory.
        while (copyDestination.exists()) {
            count++
            uniqueName = if (displayNameSecondPart != null) "$displayNameFirstPart ($count).$displayNameSecondPart" else "$displayNameFirstPart ($count)"
            copyDestination = File(destinationDirectory, uniqueName)
        }
        return uniqueName
    }

    /**
     * Because of the short-circuit, from Q up no permission check or request is made at all.
     */
    fun isStoragePermissionRequired(activity: HostActivity, taskLambda: () -> Unit): Boolean {
        // The storage type and request code 9341 are passed through to AppPermissionsUtil as they
        // stand. The result is true
        // only below Q while permission is not yet granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !AppPermissionsUtil.checkAndRequestPermission(activity, null, AppPermissionsUtil.PERMISSION_STORAGE, 9341, true, false, null, object :
            AppPermissionRequestCallback {
            override fun onPermissionDenied() {}
            // Only a grant reruns the deferred task; a denial drops it silently.
            override fun onPermissionGranted() {
                taskLambda()
            }
        })
    }

    class SaveToDeviceState : ZCBaseActivity.SavedInputStateForResult()
}
