/*
 * Copies run on the IO dispatcher, one file per picked URI. Only the copies that finish without an
 * I/O or permission error come back, in pick order. Deleting removes the whole folder, so it also
 * drops copies that have not been sent yet.
 */
package com.zoho.creator.a.feedback

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies picked images (content URIs the picker grants only for a while) into
 * cache/feedback_attachments, keeping each file's display name.
 */
class AttachmentHelperImpl(context: Context) : AttachmentHelper {

    private val appContext = context.applicationContext

    private val cacheDirectory: File
        get() = File(appContext.cacheDir, "feedback_attachments")

    override suspend fun saveFilesToCacheDirectory(files: List<Uri>): ArrayList<Uri> = withContext(Dispatchers.IO) {
        val directory = cacheDirectory
        directory.mkdirs()
        val savedFiles = ArrayList<Uri>()
        files.forEachIndexed { index, uri ->
            val target = File(directory, "${index}_${getDisplayName(uri) ?: "attachment"}")
            try {
                // A file the picker no longer grants is left out; the others are still sent.
                val input = appContext.contentResolver.openInputStream(uri) ?: return@forEachIndexed
                input.use { source -> target.outputStream().use { source.copyTo(it) } }
                savedFiles.add(Uri.fromFile(target))
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
        savedFiles
    }

    override fun deleteCachedAttachments() {
        cacheDirectory.deleteRecursively()
    }

    private fun getDisplayName(uri: Uri): String? {
        // File URIs take their last path segment; other URIs are queried for their display name,
        // which is null when the query returns no row.
        if (uri.scheme == "file") {
            return uri.lastPathSegment
        }
        appContext.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(0)
            }
        }
        return null
    }
}
