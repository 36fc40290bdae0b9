/*
 * Helpers for form screens that create empty output files for captured images, uploaded documents,
 * videos and rich-text text, copy content URIs into those files, map search operators to localized
 * labels and back, and build video thumbnails. The file-creating methods share one pattern:
 * resolve a directory, create it if needed, build a name (often timestamped), check that the
 * resolved path stays inside that directory, then call createNewFile, returning null when a step
 * fails. storeDocumentToFile chains getOutputFileUploadFile and copyInputStreamToFile. The only
 * shared state is searchOperatorMap, filled by createSearchOperatorMap and rebuilt by
 * getSearchOperatorFromKey whenever a label is not found.
 */
package com.zoho.creator.ui.form.base

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.util.Size

import com.zoho.creator.framework.model.components.form.AdvancedLookUpSearchCondition
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.storage.StorageManager

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

object FormUtilBase {
    /**
     * Cache from localized operator label to condition. It is null until createSearchOperatorMap
     * fills it, and getSearchOperatorFromKey sets it back to null before rebuilding it.
     */
    private var searchOperatorMap: HashMap<String, AdvancedLookUpSearchCondition>? = null

    /**
     * Returns a new empty file in the image directory, or null if the directory cannot be created,
     * the name resolves outside it, or a file of that name already exists. An IOException from
     * createNewFile is not caught and reaches the caller.
     */
    fun getOutputImageFile(context: Context, fileName: String = ""): File? {
        val outputFileDirectory = getImageFileDirectory(context)

        if (!outputFileDirectory.exists()) {
            if (!outputFileDirectory.mkdirs()) {
                return null
            }
        }
        val imageFile: File = if (fileName.isEmpty()) {
            // The timestamp has millisecond resolution. Two calls within the same millisecond
            // build the same name, so the second createNewFile returns false and the method
            // returns null.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(Date())
            File(outputFileDirectory.path, "IMG_$timeStamp.jpg")
        } else {
            File(outputFileDirectory.path, fileName)
        }
        // A caller-supplied name such as "../x.jpg" resolves outside the directory and is rejected
        // here before any file is created.
        if (!isWithinDirectory(outputFileDirectory, imageFile)) {
            return null
        }
        if (imageFile.createNewFile()) {
            return imageFile
        }
        return null
    }

    /**
     * Scans from the end for the last '.' and inserts the timestamp before it, so "report.pdf"
     * becomes "report" + timestamp + ".pdf" and ".hidden" becomes timestamp + ".hidden". A name
     * with no '.' leaves newFileName empty. The file then resolves to the directory itself and
     * fails the isWithinDirectory check, so the method returns null.
     */
    fun getOutputFileUploadFile(context: Context, fileName: String): File? {
        val outputFileDirectory = getFileUploadFileDirectory(context)

        if (!outputFileDirectory.exists()) {
            if (!outputFileDirectory.mkdirs()) {
                return null
            }
        }

        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(Date())
        var newFileName: String = ""
        // Insert the timestamp right before the last extension separator
        for (i in fileName.length - 1 downTo 0) {
            if (fileName[i] == '.') {
                val firstPart = fileName.substring(0, i)
                val secondPart = fileName.substring(i, fileName.length)
                newFileName = firstPart + timeStamp + secondPart
                break
            }
        }
        val fileUploadFile = File(outputFileDirectory.path, newFileName)
        if (!isWithinDirectory(outputFileDirectory, fileUploadFile)) {
            return null
        }

        if (fileUploadFile.createNewFile()) {
            return fileUploadFile
        }
        return null
    }

    /**
     * Writes the text to a new timestamped file through getFileDirectoryAndWriteContent and
     * returns its absolute path. Every failure, whether a null file or any exception, yields ""
     * instead of throwing.
     */
    fun writeTextToFileAndReturnFilePath(
        context: Context,
        text: String
    ): String {
        try {
            val fileDirectoryAndWriteContent =
                getFileDirectoryAndWriteContent(context, text)
            if (fileDirectoryAndWriteContent != null) {
                try {
                    return fileDirectoryAndWriteContent.absolutePath
                } catch (e: IOException) {
                    e.printStackTrace()
                    return ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    private fun getFileDirectoryAndWriteContent(
        context: Context,
        stringToBeWritten: String
    ): File? {
        // The directory is the app files directory with the lookup rich-text subpath from
        // ZCBaseUtil appended as a plain string.
        val mediaStorageDir =
            File(ZOHOCreator.getFilesDir().toString() + ZCBaseUtil.getInternalStorageFilePathForLookupPassParamRichTextFiles(
                context
            ))
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null
            }
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(Date())

        // The file is named only by the millisecond timestamp, with no extension. If a file with
        // that name already exists, createNewFile returns false and the method returns null.
        val createTemporaryFile = File(mediaStorageDir, timeStamp)
        if (createTemporaryFile.createNewFile()) {
            try {
                // The writer is closed in finally even when write fails. After a write failure the
                // created file stays on disk and null is returned.
                val writer: Writer = FileWriter(createTemporaryFile)
                try {
                    writer.write(stringToBeWritten)
                } finally {
                    writer.close()
                }
                return createTemporaryFile
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Opens the URI through the content resolver, copies it into a new timestamp-named upload file
     * and returns that file's absolute path. It returns "" when the resolver gives no stream, the
     * output file cannot be made, or the URI is not found. An IOException from creating the output
     * file is not caught here.
     */
    fun storeDocumentToFile(
        fileUri: Uri,
        context: Context,
        fileName: String
    ): String {
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(fileUri)
            if (inputStream == null) {
                return ""
            }

            val outputStream: File = getOutputFileUploadFile(context, fileName)
                ?: return ""
            try {
                // copyInputStreamToFile handles its own IOExceptions, so a failed copy can still
                // return the path of a partly written file.
                copyInputStreamToFile(
                    inputStream,
                    outputStream
                )
                return outputStream.absolutePath
            } catch (e2: IOException) {
                e2.printStackTrace()
                return ""
            }
        } catch (e: FileNotFoundException) {
            return ""
        } finally {
            try {
                // The input stream is closed here on every path, including the early returns
                // above.
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1. A null stream is ignored and
     * the target file is not opened. Errors are only printed, so the caller cannot detect a
     * partial copy. Only the output stream is closed; the caller must close the input stream.
     */
    fun copyInputStreamToFile(stream: InputStream?, targetFile: File) {
        if (stream != null) {
            var out: FileOutputStream? = null
            try {
                out = FileOutputStream(targetFile)
                val buf = ByteArray(4096)
                while (true) {
                    val len = stream.read(buf)
                    if (len == -1) {
                        break
                    }
                    out.write(buf, 0, len)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    out?.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
            }
        }
    }

    /**
     * Only resolves the directory and does not create it. Callers such as getOutputImageFile run
     * mkdirs themselves.
     */
    fun getImageFileDirectory(context: Context): File {
        return StorageManager.getExternalPrivateStorage()
            .getExternalPrivateDir(
                context, ZCBaseUtil.getInternalStorageImagePathForForm(
                    context
                )
            )
    }

    /**
     * Resolves the upload directory without creating it. getOutputFileUploadFile creates it when
     * it is missing.
     */
    fun getFileUploadFileDirectory(context: Context): File {
        return StorageManager.getExternalPrivateStorage()
            .getExternalPrivateDir(
                context, ZCBaseUtil.getInternalStorageFileUploadPathForForm(
                    context
                )
            )
    }

    /**
     * Same create-and-check sequence as getOutputImageFile. An empty name becomes "ZC_VIDEO_" +
     * epoch milliseconds + ".mp4", and any other name is used exactly as given.
     */
    fun getVideoOutputFile(context: Context, fileName: String): File? {
        val outputFileDirectory = StorageManager.getExternalPrivateStorage()
            .getExternalPrivateDir(
                context, ZCBaseUtil.getInternalStorageVideoPathForForm(
                    context
                )
            )
        if (!outputFileDirectory.exists()) {
            if (!outputFileDirectory.mkdirs()) {
                return null
            }
        }
        val mediaFile: File = if (fileName.isEmpty()) {
            val timeStamp = System.currentTimeMillis()
            val mImageName = "ZC_VIDEO_${timeStamp}.mp4"
            File(outputFileDirectory.path, mImageName)
        } else {
            File(outputFileDirectory.path, fileName)
        }
        if (!isWithinDirectory(outputFileDirectory, mediaFile)) {
            return null
        }
        if (mediaFile.createNewFile()) {
            return mediaFile
        }
        return null
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Requiring the trailing separator rejects
     * the directory itself and sibling paths that share its prefix. For example, with base /a/img,
     * the path /a/img2/x.jpg fails, and so does /a/img/../x.jpg once it resolves to /a/x.jpg.
     */
    private fun isWithinDirectory(directory: File, file: File): Boolean {
        val basePath = directory.canonicalFile.path
        val targetPath = file.canonicalFile.path
        return targetPath.startsWith(basePath + File.separator)
    }

    /**
     * SDK_INT greater than P (28) means API level 29 or higher.
     */
    fun isSDK29andAbove(): Boolean {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P
    }

    /**
     * Greater than Q (29) means API level 30 or higher.
     */
    fun isSDK30andAbove(): Boolean {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
    }

    /**
     * Greater than S_V2 (32) means API level 33 or higher.
     */
    fun isSDK33andAbove(): Boolean {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
    }

    /**
     * Returns localized labels in a fixed order: 8 for text fields, 8 for number fields and 4 for
     * date fields. Any other type gets an empty list. The checks run in order, so a type that
     * passes the text check never reaches the number or date checks.
     */
    fun getSearchOperatorList(
        fieldType: ZCFieldType,
        context: Context
    ): List<String> {
        val list = ArrayList<String>()
        if (ZCFieldType.isTextFieldForSearch(fieldType)) {

            list.add(context.resources.getString(R.string.recordlisting_customsearch_label_is))
            list.add(context.resources.getString(R.string.recordlisting_customsearch_label_isnot))
            list.add(context.resources.getString(R.string.recordlisting_customsearch_label_isempty))
            list.add(
                context.resources.getString(R.string.recordlisting_customsearch_label_isnotempty)
            )
            list.add(
                context.resources.getString(R.string.recordlisting_customsearch_label_contains)
            )
            list.add(
                context.resources.getString(R.string.recordlisting_customsearch_label_notcontains)
            )
            list.add(
                context.resources.getString(R.string.recordlisting_customsearch_label_startswith)
            )
            list.add(context.resources.getString(R.string.recordlisting_customsearch_label_endswith))

        } else if (ZCFieldType.isNumberFieldForSearch(fieldType)) {

            list.add(context.resources.getString(R.string.recordlisting_customsearch_label_is))
            list.add(context.resources.getString(R.string.recordlisting_customsearch_label_isnot))
            list.add(
                context.resources.getString(R.string.recordlisting_customsearch_label_greaterthan)
            )
            list.add(
                context.resources.getString(R.string.recordlisting_customsearch_label_lessthan)
            )
            list.add(
                context.resources
                    .getString(R.string.recordlisting_customsearch_label_greaterthanorequal)
            )
            list.add(
                context.resources.getString(R.string.recordlisting_customsearch_label_lessthanorequal)
            )
            list.add(context.resources.getString(R.string.recordlisting_customsearch_label_isempty))
            list.add(
                context.resources.getString(R.string.recordlisting_customsearch_label_isnotempty)
            )

        } else if (ZCFieldType.isDateFieldForSearch(fieldType)) {
            list.add(context.resources.getString(R.string.recordlisting_customsearch_label_is))
            list.add(context.resources.getString(R.string.recordlisting_customsearch_label_isnot))
            list.add(context.resources.getString(R.string.recordlisting_customsearch_label_isempty))
            list.add(
                context.resources.getString(R.string.recordlisting_customsearch_label_isnotempty)
            )
        }

        return list
    }

    /**
     * Maps each of the twelve conditions with a label to the same string resource used in
     * getSearchOperatorList. Any other condition, such as UNKNOWN, gives "".
     */
    fun getSearchOperatorString(
        operator: AdvancedLookUpSearchCondition,
        context: Context
    ): String {
        when (operator) {
            AdvancedLookUpSearchCondition.EQUAL -> return context.getString(R.string.recordlisting_customsearch_label_is)
            AdvancedLookUpSearchCondition.NOT_EQUAL -> return context.getString(
                R.string.recordlisting_customsearch_label_isnot
            )
            AdvancedLookUpSearchCondition.GREATER_THAN -> return context.getString(
                R.string.recordlisting_customsearch_label_greaterthan
            )
            AdvancedLookUpSearchCondition.LESS_THAN -> return context.getString(
                R.string.recordlisting_customsearch_label_lessthan
            )
            AdvancedLookUpSearchCondition.GREATER_EQUAL -> return context.getString(
                R.string.recordlisting_customsearch_label_greaterthanorequal
            )
            AdvancedLookUpSearchCondition.LESS_EQUAL -> return context.getString(
                R.string.recordlisting_customsearch_label_lessthanorequal
            )
            AdvancedLookUpSearchCondition.EMPTY -> return context.getString(R.string.recordlisting_customsearch_label_isempty)
            AdvancedLookUpSearchCondition.NOT_EMPTY -> return context.getString(
                R.string.recordlisting_customsearch_label_isnotempty
            )
            AdvancedLookUpSearchCondition.CONTAINS -> return context.getString(
                R.string.recordlisting_customsearch_label_contains
            )
            AdvancedLookUpSearchCondition.NOT_CONTAINS -> return context.getString(
                R.string.recordlisting_customsearch_label_notcontains
            )
            AdvancedLookUpSearchCondition.STARTS_WITH -> return context.getString(
                R.string.recordlisting_customsearch_label_startswith
            )
            AdvancedLookUpSearchCondition.ENDS_WITH -> return context.getString(
                R.string.recordlisting_customsearch_label_endswith
            )
            else -> return ""
        }
    }

    /**
     * Builds the map once; getSearchOperatorFromKey rebuilds it when a label is missing from it,
     * as after a locale change.
     */
    fun createSearchOperatorMap(context: Context) {
        if (searchOperatorMap != null) {
            return
        }
        // The map is assigned before it is filled. If two resources resolve to the same text in a
        // locale, the later put overwrites the earlier condition.
        searchOperatorMap = HashMap()
        val map = searchOperatorMap!!
        map[context.getString(R.string.recordlisting_customsearch_label_is)] =
            AdvancedLookUpSearchCondition.EQUAL
        map[context.getString(R.string.recordlisting_customsearch_label_isnot)] =
            AdvancedLookUpSearchCondition.NOT_EQUAL
        map[context.getString(R.string.recordlisting_customsearch_label_isempty)] =
            AdvancedLookUpSearchCondition.EMPTY
        map[context.getString(R.string.recordlisting_customsearch_label_isnotempty)] =
            AdvancedLookUpSearchCondition.NOT_EMPTY

        map[context.getString(R.string.recordlisting_customsearch_label_lessthan)] =
            AdvancedLookUpSearchCondition.LESS_THAN
        map[context.getString(R.string.recordlisting_customsearch_label_greaterthan)] =
            AdvancedLookUpSearchCondition.GREATER_THAN
        map[context.getString(R.string.recordlisting_customsearch_label_lessthanorequal)] =
            AdvancedLookUpSearchCondition.LESS_EQUAL
        map[context.getString(R.string.recordlisting_customsearch_label_greaterthanorequal)] =
            AdvancedLookUpSearchCondition.GREATER_EQUAL

        map[context.getString(R.string.recordlisting_customsearch_label_contains)] =
            AdvancedLookUpSearchCondition.CONTAINS
        map[context.getString(R.string.recordlisting_customsearch_label_notcontains)] =
            AdvancedLookUpSearchCondition.NOT_CONTAINS
        map[context.getString(R.string.recordlisting_customsearch_label_startswith)] =
            AdvancedLookUpSearchCondition.STARTS_WITH
        map[context.getString(R.string.recordlisting_customsearch_label_endswith)] =
            AdvancedLookUpSearchCondition.ENDS_WITH
    }

    /**
     * Reverses the label lookup. A label missing from the map rebuilds it from the context's
     * strings first; any string still not in it gives UNKNOWN.
     */
    fun getSearchOperatorFromKey(
        operatorString: String,
        context: Context
    ): AdvancedLookUpSearchCondition {
        // The "!= true" test covers both a null map and a missing key. Every miss rebuilds the
        // whole map, so repeated lookups of an unknown string rebuild it each time.
        if (searchOperatorMap?.containsKey(operatorString) != true) {
            searchOperatorMap = null
            createSearchOperatorMap(context)
        }
        // The map is non-null here because either the key was already present or
        // createSearchOperatorMap has just assigned it.
        val fieldQueryModel: AdvancedLookUpSearchCondition? = searchOperatorMap!![operatorString]
        fieldQueryModel?.let { return fieldQueryModel }
        return AdvancedLookUpSearchCondition.UNKNOWN
    }

    /**
     * Matches the three cache directory names anywhere in the path string. deleteFileFromPath
     * relies on this test before deleting anything.
     */
    fun isInternalStorage(filePath: String): Boolean {
        return filePath.contains("zc_media_files_cache") ||
                filePath.contains("zc_form_media_files_cache") ||
                filePath.contains("zc_edit_form_media_files_cache")
    }

    /**
     * From Android 10 on, uses the File overload with the video's own dimensions from
     * getThumbSize. Earlier versions use the path overload. Any exception, including missing width
     * or height metadata, makes the method return null.
     */
    fun createVideoThumbnail(filePath: String): Bitmap? {
        try {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ThumbnailUtils.createVideoThumbnail(
                    File(filePath)
                    , getThumbSize(filePath)!!
                    , CancellationSignal()
                )
            } else {
                // 2 is the full-screen thumbnail kind
                ThumbnailUtils.createVideoThumbnail(
                    filePath,
                    2
                )
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Reads width and height from the video metadata. A missing value fails the "!!" check and a
     * non-numeric one fails toInt; either exception propagates to createVideoThumbnail. The
     * retriever is released in finally on every path.
     */
    private fun getThumbSize(filePath: String): Size? {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(filePath)
            val width =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
            val height =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!

            return Size(width.toInt(), height.toInt())
        } finally {
            mediaMetadataRetriever.release()
        }
    }

    /**
     * Uses the system display density, not a context's, so 8 dp at density 2.0 gives 16.0 px.
     */
    fun dpToPx(dp: Int): Float {
        val displayMetrics = Resources.getSystem().displayMetrics
        return dp * displayMetrics.density
    }

    /**
     * Deletes the file only when its path matches one of the cache directory names, so other paths
     * are left untouched. A null path does nothing, and the result of delete is ignored.
     */
    fun deleteFileFromPath(filePath: String?) {
        filePath?.let {
            if (isInternalStorage(filePath)) {
                val file = File(filePath)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }

    /**
     * Gallery video names look like "ZC_VIDEO_G_clip_" followed by epoch milliseconds, with no
     * extension. Empty input returns "".
     */
    fun getFileNameForGalleryVideo(fileName: String): String {
        if (fileName.isNotEmpty()) {
            return "ZC_VIDEO_G_" + fileName + "_" + System.currentTimeMillis()
        }
        return ""
    }

    /**
     * Same as getFileNameForGalleryVideo but with the camera prefix "ZC_VIDEO_C_". Empty input
     * returns "".
     */
    fun getFileNameForCameraVideo(fileName: String): String {
        if (fileName.isNotEmpty()) {
            return "ZC_VIDEO_C_" + fileName + "_" + System.currentTimeMillis()
        }
        return ""
    }

    /**
     * Compares only the URI authority, so a null authority returns false.
     */
    fun isUriFromMediaStore(uri: Uri): Boolean {
        if (uri.authority == "com.android.providers.media.documents" || uri.authority == "media") {
            return true
        }
        return false
    }
}
