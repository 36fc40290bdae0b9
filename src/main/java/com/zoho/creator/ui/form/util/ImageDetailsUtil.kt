package com.zoho.creator.ui.form.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.zoho.creator.ui.base.media.MediaFileUtil
import com.zoho.creator.ui.form.ZCFormUtil
import org.apache.commons.imaging.Imaging
import org.apache.commons.imaging.common.ImageMetadata

/**
 * Resolves a picked image's uri into a readable file path, its metadata and its display name.
 * Returns null only when the content query throws (a provider without the "_data" column); failing
 * to keep the read permission or to read the metadata is only logged, and a result is still built.
 */
fun getImageDetails(context: Context, uri: Uri): ImageDetails? {
    var filePath = ""
    var displayName = ""
    var metadata: ImageMetadata? = null
    try {
        val projection = arrayOf("_data", "_display_name")
        val cursor = context.contentResolver.query(uri, projection, null, null, null)
        if (cursor != null) cursor.use {
            cursor.moveToFirst()
            val dataPath: String = cursor.getString(cursor.getColumnIndex(projection[0]))
            val nameIndex = cursor.getColumnIndex("_display_name")
            if (nameIndex >= 0) {
                displayName = cursor.getString(nameIndex)
            }
            cursor.close()
            filePath = dataPath
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    try {
        // The read permission is kept so the uri stays readable after this call; a uri without a
        // persistable grant refuses, which is only logged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    } catch (e: SecurityException) {
        e.printStackTrace()
    }
    try {
        context.contentResolver.openInputStream(uri)?.use { metadata = Imaging.getMetadata(it, displayName) }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // When the provider's path can't be read, the image is copied into app storage; without
    // metadata the copy is turned by the uri's own orientation.
    if (filePath.isEmpty() || !MediaFileUtil.fileHasContent(filePath)) {
        filePath = ZCFormUtil.storeOriginalImageToFile(uri, context, displayName, metadata == null)
    }
    return ImageDetails(filePath, metadata, displayName)
}
