package com.zoho.creator.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import com.zoho.creator.filepreviewsupportlibrary.ExternalLibraryPreviewUtil
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.utils.URLPair
import java.io.File

/**
 * Which files the preview screens can show: the file kinds by extension, and whether a field's
 * file opens in the image preview.
 */
object FilePreviewUtil {

    enum class FileType {
        IMAGE,
        PDF,
        XLS,
        TEXT,
        AUDIO,
        VIDEO,
        UNKNOWN
    }

    /**
     * Callbacks of a file opened outside the preview (for example in a sheet viewer); every member
     * is optional.
     */
    interface UICallback

    @JvmField
    val textFileExtensions: List<String> = listOf("txt", "text", "log")

    @JvmField
    val pdfFileExtensions: List<String> = listOf("pdf")

    @JvmField
    val xlsFileExtensions: List<String> = listOf("xls", "xlsx", "csv", "ods")

    /**
     * Image fields (image, signature) always open in the image preview. A file upload field does
     * when its file is an image; with [checkFieldTypeOnly] the file name is not looked at and any
     * file upload field counts, since it may hold images.
     */
    @JvmStatic
    fun isFilePreviewable(fieldType: ZCFieldType?, fileName: String?, checkFieldTypeOnly: Boolean): Boolean {
        if (ZCFieldType.isImageField(fieldType)) {
            return true
        }
        if (fieldType != ZCFieldType.FILE_UPLOAD && fieldType != ZCFieldType.FILE_UPLOAD_MULTI_FILE) {
            return false
        }
        if (checkFieldTypeOnly) {
            return true
        }
        return getFileType(fileName) == FileType.IMAGE
    }

    @JvmStatic
    fun isImagePreviewSupported(fieldType: ZCFieldType?, fileName: String?, checkFieldTypeOnly: Boolean): Boolean =
        isFilePreviewable(fieldType, fileName, checkFieldTypeOnly)

    @JvmStatic
    fun canPreview(fieldType: ZCFieldType?, fileName: String?, checkFieldTypeOnly: Boolean): Boolean =
        isFilePreviewable(fieldType, fileName, checkFieldTypeOnly)

    /**
     * Opens a spreadsheet file in the spreadsheet viewer: a file already in the cache directory opens
     * at once; a missing or empty one is first downloaded there by the sheet loader screen.
     */
    @JvmStatic
    fun openInSheets(context: Context, httpRequest: URLPair, fileName: String, showGoogleSheetApp: Boolean, callback: UICallback) {
        val cacheDirPath = context.cacheDir.absolutePath
        val cacheFile = File(cacheDirPath, fileName)
        if (!cacheFile.exists() || cacheFile.length() <= 0L) {
            val intent = Intent().setClassName(context, "com.zoho.creator.ui.base.SheetLoaderActivity")
            intent.putExtra("FD_URL", httpRequest)
            intent.putExtra("FD_FILENAME", fileName)
            intent.putExtra("FD_CACHE_DIR_PATH", cacheDirPath)
            context.startActivity(intent)
        } else {
            ExternalLibraryPreviewUtil.openSheetPreviewActivityFromFile(context as Activity, cacheFile.absolutePath)
        }
    }

    /**
     * The kind of file from its name's extension (case-insensitive), as the preview screen decides
     * it: text, PDF and spreadsheet by extension, the rest by the MIME type's first part.
     */
    @JvmStatic
    fun getFileType(fileName: String?): FileType {
        if (fileName.isNullOrEmpty()) {
            return FileType.UNKNOWN
        }
        val extension = fileName.substringAfterLast('.', "").lowercase()
        return when {
            extension.isEmpty() -> FileType.UNKNOWN
            textFileExtensions.contains(extension) -> FileType.TEXT
            pdfFileExtensions.contains(extension) -> FileType.PDF
            xlsFileExtensions.contains(extension) -> FileType.XLS
            else -> when (MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)?.substringBefore('/')) {
                "image" -> FileType.IMAGE
                "audio" -> FileType.AUDIO
                "video" -> FileType.VIDEO
                else -> FileType.UNKNOWN
            }
        }
    }
}
