/*
 * Prepares picked media for upload. It resolves a Uri to a readable file path, or copies or
 * re-encodes it into an app-private cache file. It also fills a FileUploadResult with the name,
 * size, status flag and path, plus metadata and a scaled thumbnail for images.
 * buildFileUploadResult drives this: it tries getFilePathFromUri first and falls back to
 * saveUriBitmapToFile or copyUriToCachedFile when no readable path comes back. The create*File
 * helpers make new files in per-form or per-reference cache folders, and deleteCachedFile removes
 * only paths that isCachedMediaPath recognizes.
 */
package com.zoho.creator.ui.base.media

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Size
import android.widget.Toast

import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadResult
import com.zoho.creator.ui.base.storage.ExternalPrivateStorageHelper

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.roundToInt

import androidx.exifinterface.media.ExifInterface
import com.zoho.creator.framework.utils.ImageUtil
import org.apache.commons.imaging.Imaging

object MediaFileUtil {

    /**
     * Reads one byte, so true means the file exists, opens and is non-empty; a missing, unreadable
     * or empty file all give false.
     */
    fun fileHasContent(filePath: String): Boolean {

        var input: InputStream? = null
        try {
            input = FileInputStream(File(filePath))

        } catch (exception: Exception) {
            return false
        }
        try {
            input.use {
                return input!!.read() != -1
            }
        }catch (exception: Exception){
            return false
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1; a null stream writes nothing, and an
     * IOException is printed and swallowed.
     */
    fun copyStreamToFile(dest: File, inputStream: InputStream?) {
        if (inputStream != null) {
            try {
                dest.outputStream().use { output ->
                    val buffer = ByteArray(4096)
                    var read: Int
                    while (inputStream.read(buffer).also { read = it } != -1) {
                        output.write(buffer, 0, read)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Any exception, such as missing width or height metadata hitting the !!, gives null.
     */
    fun createVideoThumbnail(filePath: String): Bitmap? {
        return try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val file = File(filePath)
                val metadataRetriever = MediaMetadataRetriever()
                metadataRetriever.setDataSource(filePath)
                val width = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
                val height = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
                // On Q and later the thumbnail is requested at the video's own frame size, e.g.
                // 1920x1080.
                val size = Size(width.toInt(), height.toInt())
                val cancellationSignal = CancellationSignal()
                ThumbnailUtils.createVideoThumbnail(file, size, cancellationSignal)
            } else {
                @Suppress("DEPRECATION")
                ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only paths that isCachedMediaPath recognizes are deleted, so this leaves a file outside the
     * cache folders alone; null is ignored.
     */
    fun deleteCachedFile(filePath: String?) {
        if (filePath != null && isCachedMediaPath(filePath)) {
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
        }

    }

    /**
     * Id 42 gives ZC_VIDEO_C_42_<millis>, and buildVideoGalleryName gives ZC_VIDEO_G_42_<millis>;
     * an empty id gives an empty string.
     */
    fun buildVideoCacheName(filePageId: String): String =
        if (filePageId.isNotEmpty()) "ZC_VIDEO_C_${filePageId}_${System.currentTimeMillis()}" else ""


    fun buildVideoGalleryName(filePageId: String): String =
        if (filePageId.isNotEmpty()) "ZC_VIDEO_G_${filePageId}_${System.currentTimeMillis()}" else ""

    /**
     * Works in two phases. First the scheme decides the name, size and a coarse type. Then the
     * size limit and the type decide whether the file is rejected, re-encoded as an image with a
     * thumbnail, or resolved or copied as a plain file. fileID names the cache subfolder and
     * height bounds the thumbnail edge in pixels.
     */
    fun buildFileUploadResult(uri: Uri, context: Context, fileID: String, height: Int): FileUploadResult {

        // Size 1 stays when no size can be read; flag stays 0 unless a read fails (1) or the file
        // is too large (2).
        val fileUploadResult = FileUploadResult()
        fileUploadResult.fileName = ""
        fileUploadResult.size = 1
        fileUploadResult.filePath = ""
        fileUploadResult.flag = 0


        val fileScheme: String
        val contentResolver: ContentResolver = context.contentResolver
        when {
            ContentResolver.SCHEME_FILE == uri.scheme -> {
                val fileName = uri.lastPathSegment
                fileUploadResult.fileName = fileName
                var mimeType = ""
                if (fileName != null) {
                    // Type for file Uris comes only from the extension, e.g. photo.jpg gives jpg,
                    // checked against ZCBaseUtil.imageExtensions; a name without a dot gives an
                    // empty extension.
                    val extension: String = fileName.substringAfterLast('.', "")
                    if (ZCBaseUtil.imageExtensions.contains(extension)) {
                        mimeType = "image"
                    }
                    try {
                        val inputStream = contentResolver.openInputStream(uri)
                        // Size is available() on a freshly opened stream; if that throws, flag
                        // becomes 1 and size stays 1.
                        fileUploadResult.size = inputStream!!.use { it.available().toLong() }
                    } catch (e: Exception) {
                        fileUploadResult.flag = 1
                    }
                }
                fileScheme = mimeType
            }
            // The provider row gives DISPLAY_NAME and SIZE, and the first segment of the MIME type
            // becomes the type, e.g. image/png gives image.
            ContentResolver.SCHEME_CONTENT == uri.scheme -> {
                val type = contentResolver.getType(uri)
                val cursor = contentResolver.query(uri, null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    var index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0) {
                        fileUploadResult.fileName = cursor.getString(index)
                    }
                    index = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (index >= 0) {
                        fileUploadResult.size = cursor.getLong(index)
                    }
                    if (fileUploadResult.fileName == null) {
                        fileUploadResult.fileName = ""
                    }
                    cursor.close()
                    fileScheme = if (type != null) type.split("/")[0] else ""
                } else {
                    // No row: flag 1 with an empty name and size 1, so the file goes to the
                    // non-image branch below.
                    cursor?.close()
                    fileUploadResult.flag = 1
                    fileScheme = ""
                }
            }
            else -> {
                fileScheme = ""
            }
        }
        when {
            // Files larger than 50 MB are rejected
            (fileUploadResult.size / 1000000) > 50L ->
                fileUploadResult.flag = 2
            // The size test above runs first. With integer division, 50,999,999 bytes gives 50 and
            // passes, while 51,000,000 gives 51 and sets flag 2, leaving filePath empty.
            fileScheme == "image" -> {
                fileUploadResult.isImageFileSelected = true
                // Any failure or null stream leaves imageMetaData null, which forces the re-encode
                // below.
                fileUploadResult.imageMetaData = try {
                    val inputStream = contentResolver.openInputStream(uri)
                    inputStream?.use { it -> Imaging.getMetadata(it, fileUploadResult.fileName) }
                } catch (e: Exception) {
                    null
                }
                var inputFilePath = getFilePathFromUri(context, uri)
                // This is the raw EXIF orientation tag (0 when unknown), not degrees, and here it
                // is applied only to the thumbnail.
                val rotation = getImageRotation(context, uri)
                if (fileUploadResult.imageMetaData == null) {
                    // Without metadata the image is always re-saved as a JPEG with its EXIF
                    // rotation applied. With metadata it is re-saved unrotated only when the
                    // provider path is missing, empty or has no content; otherwise that path is
                    // kept.
                    inputFilePath = saveUriBitmapToFile(
                        uri,
                        context,
                        true,
                        createFormMediaFile(context, fileID, fileUploadResult.fileName ?: "")
                    )
                } else if (inputFilePath == null || inputFilePath.isEmpty() || !fileHasContent(inputFilePath)) {
                    inputFilePath = saveUriBitmapToFile(
                        uri,
                        context,
                        false,
                        createFormMediaFile(context, fileID, fileUploadResult.fileName ?: "")
                    )
                }
                fileUploadResult.filePath = inputFilePath
                // The first decode only fills outWidth and outHeight; the second opens a new
                // stream, since the first was consumed and closed.
                fileUploadResult.thumbnail = try {
                    val options: BitmapFactory.Options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    context.contentResolver.openInputStream(uri)?.let {
                        it.use {
                            BitmapFactory.decodeStream(it, null, options)
                        }
                    }
                    var scale = 1
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    // Both edges are fitted to height. With height 200 and a 4000x3000 image,
                    // 3000/200 rounds to 15; 4000/15 = 266 is still above 200, so scale becomes
                    // 4000/200 = 20.
                    if (options.outHeight > height) {
                        scale = (options.outHeight.toFloat() / height.toFloat()).roundToInt()
                    }
                    if (options.outWidth / scale > height) {
                        scale = (options.outWidth.toFloat() / height.toFloat()).roundToInt()
                    }
                    options.inSampleSize = scale
                    options.inJustDecodeBounds = false
                    context.contentResolver.openInputStream(uri)?.use {
                        BitmapFactory.decodeStream(it, null, options)
                    }
                } catch (exception: Exception) {
                    null
                }
                        ?.let { ImageUtil.rotateBitmap(it, rotation) }

            }
            else -> {
                // Non-images within the limit keep a readable provider path; otherwise the bytes
                // are copied into a new form cache file, and an empty string results when that
                // copy cannot start.
                fileUploadResult.isImageFileSelected = false
                var filePath = getFilePathFromUri(context, uri)
                if (filePath == null || filePath.isEmpty() || !fileHasContent(filePath)) {
                    filePath = copyUriToCachedFile(
                            context,
                            uri,
                            fileUploadResult.fileName!!,
                            fileID
                    )
                }
                fileUploadResult.filePath = filePath
            }
        }
        return fileUploadResult
    }

    /**
     * Creates an empty file under zc_media_files_cache/zc_form_media_files_cache/<app folder
     * label>/<formId> in external private storage. Returns null if the folder cannot be made or
     * the name is taken.
     */
    fun createFormMediaFile(context: Context, formId: String, fileName: String): File? {
        val separator = File.separator
        val locationPath = separator + "zc_media_files_cache" + separator + "zc_form_media_files_cache" +
            separator + context.resources.getString(
                R.string.filelocation_folder_label_file,
                context.resources.getString(R.string.ui_label_appname)
            ) + separator
        var cacheDir = ExternalPrivateStorageHelper.getExternalPrivateDir(
            context,
            locationPath
        )

        if (formId.isNotEmpty()) {
            cacheDir = File(cacheDir, formId)
        }
        return if (cacheDir.exists() || cacheDir.mkdirs()) {
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(Date())
            // Only the last component of fileName is kept and the timestamp goes before the
            // extension, so a/report.pdf becomes report<yyyyMMdd_HHmmssSSS>.pdf.
            val baseName = File(fileName).name
            val extensionIndex = baseName.lastIndexOf('.')
            val imageFileName = if (extensionIndex >= 0) {
                val name = baseName.substring(0, extensionIndex)
                val extension = baseName.substring(extensionIndex, baseName.length)
                File(cacheDir.path, "$name$timeStamp$extension")
            } else {
                File(cacheDir.path, "")
            }
            if (imageFileName.createNewFile()) {
                imageFileName
            } else {
                null
            }
        } else
            null
    }

    /**
     * Same pattern in the form photo cache dir, but fileName is used as given, or
     * IMG_<timestamp>.jpg when empty.
     */
    fun createImageFile(context: Context, formId: String, fileName: String): File? {
        var cacheDir = ExternalPrivateStorageHelper.getExternalPrivateDir(
            context,
            ZCBaseUtil.getFormPhotoCacheDir(context)
        )
        if (formId.isNotEmpty()) {
            cacheDir = File(cacheDir, formId)
        }
        return if (cacheDir.exists() || cacheDir.mkdirs()) {
            val imageFileName: File
            if (fileName.isEmpty()) {
                val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(Date())
                imageFileName = File(cacheDir.path, "IMG_$timeStamp.jpg")
            } else {
                imageFileName = File(cacheDir.path, fileName)
            }
            // A name resolving outside cacheDir, such as ../x.jpg, gives null before any file is
            // created.
            if (!isInsideDirectory(cacheDir, imageFileName)) {
                return null
            }
            if (imageFileName.createNewFile()) {
                imageFileName
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Gives the DATA column for content Uris and the path for file Uris; other schemes, no row, a
     * missing column or a query error give null.
     */
    fun getFilePathFromUri(applicationContext: Context, fileUri: Uri): String? {
        if (ContentResolver.SCHEME_CONTENT
                    .equals(fileUri.scheme, ignoreCase = true)
        ) {
            try {
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                val cursor =
                    applicationContext.contentResolver.query(fileUri, projection, null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        val column_index = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        return it.getString(column_index)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (ContentResolver.SCHEME_FILE.equals(fileUri.scheme, ignoreCase = true)) {
            return fileUri.path
        }
        return null
    }

    /**
     * Returns the EXIF orientation tag, ORIENTATION_UNDEFINED (0) when absent, and 0 when the
     * stream cannot be opened or parsed.
     */
    fun getImageRotation(applicationContext: Context, fileUri: Uri): Int {
        return try {
            applicationContext.contentResolver.openInputStream(fileUri)?.use {
                val exifReader = ExifInterface(it)
                exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            } ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Same as createImageFile but in the form video cache dir, keyed by referenceId, defaulting to
     * ZC_VIDEO_<millis>.mp4.
     */
    fun createVideoFile(context: Context, referenceId: String, fileName: String): File? {
        var cacheDir = ExternalPrivateStorageHelper.getExternalPrivateDir(
            context,
            ZCBaseUtil.getFormVideoCacheDir(context)
        )

        if (referenceId.isNotEmpty()) {
            cacheDir = File(cacheDir, referenceId)
        }

        return if (cacheDir.exists() || cacheDir.mkdirs()) {

            val videoFile = if (fileName.isEmpty()) {
                File(cacheDir.path, "ZC_VIDEO_${System.currentTimeMillis()}.mp4")
            } else {
                File(cacheDir.path, fileName)
            }
            if (!isInsideDirectory(cacheDir, videoFile)) {
                return null
            }
            if (videoFile.createNewFile()) videoFile else null

        } else {
            null
        }
    }

    /**
     * Canonical paths resolve .. segments and symlinks first. The added separator keeps a sibling
     * such as cache2 from matching cache, and the directory itself does not count as inside.
     */
    private fun isInsideDirectory(directory: File, file: File): Boolean {
        val basePath = directory.canonicalPath
        return file.canonicalPath.startsWith(basePath + File.separator)
    }

    /**
     * A plain substring test, so the names may appear anywhere in the path.
     */
    fun isCachedMediaPath(filePath: String): Boolean {
        return filePath.contains("zc_media_files_cache") || filePath.contains("zc_form_media_files_cache") || filePath.contains("zc_edit_form_media_files_cache")
    }

    fun isReadableFile(filePath: String?): Boolean {
        return if (filePath != null && filePath.isNotEmpty()) fileHasContent(filePath) else false
    }

    /**
     * Only these two authorities count; any other provider gives false.
     */
    fun isMediaProviderUri(uri: Uri): Boolean {

        return uri.authority == "com.android.providers.media.documents"
                || uri.authority == "media"
    }


    /**
     * JPEG at quality 90; an empty destination returns an empty string without writing.
     */
    fun saveBitmapAsJpeg(bitmap: Bitmap, destinationPath: String): String {
        if (destinationPath.isEmpty()) return ""

        return try {
            FileOutputStream(destinationPath).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
            destinationPath
        } catch (e: Exception) {
            destinationPath
        }
    }

    fun copyUriToCachedFile(
        context: Context,
        uri: Uri,
        fileName: String,
        formId: String
    ): String {
        return copyUriToFile(uri, context, createFormMediaFile(context, formId, fileName))
    }

    fun saveUriAsImage(
        uri: Uri,
        context: Context,
        fileName: String,
        formId: String,
        rotate: Boolean
    ): String {
        return saveUriBitmapToFile(uri, context, rotate, createImageFile(context, formId, fileName))
    }

    /**
     * Decodes the full image in RGB_565, optionally applies its EXIF rotation, writes a JPEG to
     * file and returns that path. Returns an empty string when decoding fails (after a toast) or
     * file is null. The bitmap is recycled in finally.
     */
    fun saveUriBitmapToFile(
        uri: Uri,
        context: Context,
        rotate: Boolean,
        file: File?
    ): String {
        var path = ""
        var bitmap: Bitmap? = null
        try {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.RGB_565
            options.inJustDecodeBounds = false
            try {
                bitmap = BitmapFactory.decodeStream(
                    context.contentResolver.openInputStream(uri),
                    null,
                    options
                )
                if (rotate) {
                    val orientation = getImageRotation(context, uri)
                    if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                        bitmap = ImageUtil.rotateBitmap(bitmap!!, orientation)
                    }
                }
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }

            // Null here means decoding failed or ran out of memory.
            if (bitmap == null) {
                ZCToast.makeTextWithSequence(
                    context,
                    context.resources.getString(R.string.downloadsoffline_message_imagecannotretrived),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                if (file != null) {
                    path = saveBitmapAsJpeg(bitmap, file.absolutePath)
                }
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        return path
    }

    /**
     * Returns an empty string when the stream cannot be opened, the destination is null, or
     * opening throws; otherwise returns the destination's absolute path.
     */
    fun copyUriToFile(uri: Uri, context: Context, destinationFile: File?): String {
        try {
            val stream = context.contentResolver.openInputStream(uri) ?: return ""
            copyStreamToFile(destinationFile ?: return "", stream)
            return destinationFile.absolutePath
        } catch (exception: FileNotFoundException) {
            return ""
        } catch (ioE: IOException) {
            ioE.printStackTrace()
            return ""
        }
    }
}
