/*
 * Resolves, stores and cleans up locally cached media files for download URLs. parseFileDetails
 * recognises three kinds of download URL and pulls a scope name, file path and optional size out
 * of the path, the query or an encoded JSON message, returning a FileDetails. getFilePath maps
 * such a path to a location under the external photo directory or the internal media cache, adding
 * a size suffix for recognised sizes. openFileStream reads an existing cached copy, falling back
 * to larger sizes, while downloadAndOpenStream writes a fresh download to the same resolved path
 * through writeStreamToFile. The remaining functions delete caches and old folders, measure
 * directory sizes, extract zip archives and save bitmaps as JPEG.
 */
package com.zoho.creator.ui.base

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.util.Base64
import android.util.Log
import com.zoho.creator.app.CreatorOfflineManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.Objects
import java.util.zip.ZipInputStream
import org.json.JSONObject
import androidx.core.content.PermissionChecker

/**
 * Holds no fields; each function works only from its arguments, the Context and the file system.
 */
object StorageUtil {

    /**
     * Deletes the contents of both cache directories but keeps the directories themselves; a null
     * directory or a null listing is skipped without error.
     */
    fun clearCache(context: Context) {
        // The internal and external caches are both emptied recursively.
        context.cacheDir?.takeIf { it.exists() }?.listFiles()?.forEach { file ->
            deleteRecursively(file)
        }
        // There is no exists() check here; a missing directory gives a null listing, which ends
        // the chain.
        context.externalCacheDir?.listFiles()?.forEach { deleteRecursively(it) }
    }

    /**
     * Result of parseFileDetails. filePath is the name after buildFileName has added the field
     * link name, while originalPath keeps the unprefixed path so openFileStream can try both.
     * size, isAnnotation and imageType are raw query or JSON strings and may be null.
     */
    class FileDetails(
        val scopeName: String,
        val filePath: String,
        val size: String?,
        val isAnnotation: String?,
        val imageType: String?,
        val originalPath: String
    )

    /**
     * Returns null unless the URL path is one of the three download forms, storage writes are
     * allowed, and both a scope name and a file path were found; the result is then filtered once
     * more before it is returned.
     */
    fun parseFileDetails(context: Context, url: URL?): FileDetails? {
        val result = if (url == null) {
            null
        } else {
            val urlPath = url.path
            // Matching uses the path only: one form may appear anywhere in the path, the other two
            // only as its final segment.
            if (!urlPath.contains("DownloadFileFromMig") && !urlPath.endsWith("/downloadfile") && 
                !urlPath.endsWith("/webdownload")) {
                null
            } else {
                // On API 29 and later no write permission is checked; below that, any result other
                // than PERMISSION_DENIED counts as allowed.
                val hasAppOp =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                    PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_DENIED

                if (!hasAppOp) {
                    null
                } else {
                    // A missing url.query is treated as empty, so no parameters are read.
                    val splitQuery = (url.query ?: "").split("&").dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Defaults to empty so buildFileName leaves the path unprefixed when no field
                    // link name is found.
                    var fieldLinkName = ""
                    var scopeName: String? = null
                    var filePath: String? = null
                    var sizeParam: String? = null
                    var isAnnotationParam: String? = null
                    var imageTypeParam: String? = null

                    if (urlPath.endsWith("/downloadfile")) {
                        // A leading '/' yields an empty first segment, so
                        // '/a/b/scope/x/y/z/w/field/downloadfile' splits into ten parts, giving
                        // 'scope' at index 3 and 'field' at index 8.
                        val pathSeg = urlPath.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                        // With nine or fewer segments, scopeName and fieldLinkName stay unset, and
                        // only a sharedBy parameter can still supply the scope.
                        if (pathSeg.size > 8) {
                            scopeName = pathSeg[3]
                            pathSeg[4]
                            pathSeg[6]
                            fieldLinkName = pathSeg[8]
                        }
                        
                        // Later parameters overwrite earlier ones, and sharedBy replaces a scope
                        // taken from the path. A key with an empty value fails the length check
                        // and is ignored. Values are taken after the first '=' and are not
                        // percent-decoded.
                        for (param in splitQuery) {
                            when {
                                param.startsWith("filepath=") && param.length > "filepath=".length -> filePath = param.substring(param.indexOf("=") + 1)
                                param.startsWith("size=") && param.length > "size=".length -> sizeParam = param.substring(param.indexOf("=") + 1)
                                param.startsWith("sharedBy=") && param.length > "sharedBy=".length -> scopeName = param.substring(param.indexOf("=") + 1)
                                param.startsWith("isannotation=") && param.length > "isannotation=".length -> isAnnotationParam = param.substring(param.indexOf("=") + 1)
                                param.startsWith("imagetype=") && param.length > "imagetype=".length -> imageTypeParam = param.substring(param.indexOf("=") + 1)
                            }
                        }
                    } else if (urlPath.endsWith("/webdownload")) {
                        // Any failure in this block, such as a null query, bad Base64, invalid
                        // JSON or a missing required key, makes the whole function return null.
                        try {
                            val querySegments = url.query.split("&").dropLastWhile { it.isEmpty() }.toTypedArray()
                            var msgBase64 = ""
                            for (segment in querySegments) {
                                // Only the first x-cli-msg parameter is used.
                                if (segment.startsWith("x-cli-msg=")) {
                                    msgBase64 = segment.substring(segment.indexOf("=") + 1)
                                    break
                                }
                            }
                            // Decode and parse msg json
                            if (msgBase64.isNotEmpty()) {
                                // The parameter is percent-decoded, then Base64-decoded, and the
                                // resulting text is percent-decoded once more before it is parsed
                                // as JSON.
                                val msgBytes = Base64.decode(
                                    URLDecoder.decode(msgBase64, "UTF-8"),
                                    Base64.NO_WRAP
                                )
                                val msgStr = URLDecoder.decode(String(msgBytes, charset("UTF-8")), "UTF-8")
                                val msgJson = JSONObject(msgStr)
                                
                                // size is optional and fieldlinkname falls back to empty through
                                // optString; filepath and scopename are required, because
                                // getString throws when they are absent.
                                sizeParam = if (msgJson.has("size")) msgJson.getString("size") else null
                                filePath = msgJson.getString("filepath")
                                fieldLinkName = msgJson.optString("fieldlinkname")
                                scopeName = Objects.requireNonNull(msgJson.getString("scopename"))
                            }
                        } catch (e: Exception) {
                            return null
                        }
                    } else {
                        // The remaining form, matched by DownloadFileFromMig in the path, takes
                        // the field link name from the query instead of the path.
                        for (param in splitQuery) {
                            when {
                                param.startsWith("fieldLinkName=") && param.length > "fieldLinkName=".length -> fieldLinkName = param.substring(param.indexOf("=") + 1)
                                // The value must begin with '/' and is kept after that first '/',
                                // so 'filepath=/a/b.jpg' gives 'a/b.jpg'.
                                param.startsWith("filepath=/") && param.length > "filepath=/".length -> filePath = param.substring(param.indexOf("/") + 1)
                                param.startsWith("size=") && param.length > "size=".length -> sizeParam = param.substring(param.indexOf("=") + 1)
                                param.startsWith("appLinkName=") && param.length > "appLinkName=".length -> param.substring(param.indexOf("=") + 1)
                                param.startsWith("viewLinkName=") && param.length > "viewLinkName=".length -> param.substring(param.indexOf("=") + 1)
                                param.startsWith("sharedBy=") && param.length > "sharedBy=".length -> scopeName = param.substring(param.indexOf("=") + 1)
                                param.startsWith("isannotation=") && param.length > "isannotation=".length -> isAnnotationParam = param.substring(param.indexOf("=") + 1)
                                param.startsWith("imagetype=") && param.length > "imagetype=".length -> imageTypeParam = param.substring(param.indexOf("=") + 1)
                            }
                        }
                    }

                    // Both values are required; size, annotation flag and image type may stay
                    // null.
                    if (scopeName != null && filePath != null) {
                        FileDetails(
                            scopeName,
                            buildFileName(fieldLinkName, filePath!!),
                            sizeParam,
                            isAnnotationParam,
                            imageTypeParam,
                            filePath!!
                        )
                    } else {
                        null
                    }
                }
            }
        }
        
        return result?.let { details ->
            val filePath = details.filePath
            // Details for one fixed scope name, and for images marked as the non-annotated
            // original by path suffix or image type, are dropped, so every caller gets null for
            // them just as for an unrecognised URL.
            if (details.scopeName == "developerzohomynt" || (details.isAnnotation == "true" && filePath.endsWith("_nonAnnotatedOrigImg")) || details.imageType == "nonAnnotatedOrigImg") null else details
        }
    }

    /**
     * Picks the external photo directory unless the file is missing there and either exists in the
     * media cache or returnMediaCache is set. Returns null for paths of one character or less and
     * for results outside the chosen directory. Creates the chosen directory as a side effect,
     * even when null is returned.
     */
    fun getFilePath(context: Context, filePath: String, size: String?, returnMediaCache: Boolean): String? {
        if (filePath.length <= 1) {
            return null
        }
        // The last '.' marks the extension; a dot at index 0 or as the last character counts as no
        // extension.
        val descriptorIndex = filePath.lastIndexOf(".")
        var baseDir = getExternalPhotoDir(context)
        val defaultFile = File(baseDir + filePath)
        // Callers pass their isCamera flag as returnMediaCache, so camera requests use the media
        // cache whenever the external copy is absent.
        if (!defaultFile.exists() && (File(getMediaCacheDir(context) + filePath).exists() || returnMediaCache)) {
            baseDir = getMediaCacheDir(context)
        }
        val dir = File(baseDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        
        val resolvedPath = if (descriptorIndex <= 0 || descriptorIndex >= filePath.length - 1) {
            baseDir + filePath
        } else {
            // Only sizes 220, 710 and 1310 add a suffix before the extension, so 'a/b.jpg' with
            // size '710' becomes baseDir plus 'a/b_710.jpg'; any other size keeps the plain name.
            if (size != null && (size == "220" || size == "710" || size == "1310")) {
                baseDir + filePath.substring(0, descriptorIndex) + "_" + size + filePath.substring(descriptorIndex)
            } else {
                baseDir + filePath
            }
        }
        // filePath is appended with no separator, relying on both base directories ending in
        // File.separator; the result is rejected when '..' segments take it outside baseDir.
        return pathWithinDir(baseDir, resolvedPath)
    }

    /**
     * Compares canonical forms, which resolve '..' and symbolic links, but returns the path as
     * given. The trailing separator in the check rejects a sibling such as 'Photo2' beside 'Photo'
     * and also baseDir itself. An IOException while canonicalising gives null.
     */
    private fun pathWithinDir(baseDir: String, path: String): String? {
        return try {
            val basePath = File(baseDir).canonicalPath
            val targetPath = File(path).canonicalPath
            if (targetPath.startsWith(basePath + File.separator)) path else null
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Removes a single file or an empty directory; a missing path is ignored, and failures are
     * only printed.
     */
    fun deleteFile(filePath: String) {
        try {
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Depth-first, because File.delete fails on a non-empty directory. Null or missing input does
     * nothing, and a failed delete is ignored.
     */
    fun deleteRecursively(file: File?) {
        if (file != null && file.exists()) {
            if (file.isDirectory) {
                file.listFiles()?.forEach { child -> deleteRecursively(child) }
            }
            file.delete()
        }
    }

    /**
     * Removes old folders under the shared external storage root, named from the app label, and
     * only when WRITE_EXTERNAL_STORAGE is granted. Any exception is printed and logged through
     * CreatorOfflineManager instead of being thrown.
     */
    fun deleteOldDirectories(context: Context) {
        try {
            if (PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
                val appName = context.getString(context.applicationInfo.labelRes)
                val sep = File.separator
                
                deleteRecursively(File(Environment.getExternalStorageDirectory().toString() + sep + appName + sep + "Photo"))
                deleteRecursively(File(Environment.getExternalStorageDirectory().toString() + sep + appName + sep + "Audio"))
                deleteRecursively(File(Environment.getExternalStorageDirectory().toString() + sep + appName + sep + "Video"))
                deleteRecursively(File(Environment.getExternalStorageDirectory().toString() + sep + appName + sep + "File"))
                deleteRecursively(File(Environment.getExternalStorageDirectory().toString() + sep + appName + sep + "Zoho Creator Camera"))
                deleteRecursively(File(Environment.getExternalStorageDirectory().toString() + sep + appName + sep + "Profile"))
                deleteRecursively(File(Environment.getExternalStorageDirectory().toString() + sep + appName + sep + "Temp"))
                deleteRecursively(File(Environment.getExternalStorageDirectory().toString() + sep + "Zoho Creator Camera"))
                // Both lie inside the Photo folder deleted above, so they are normally already
                // gone; missing paths are ignored.
                deleteRecursively(File(Environment.getExternalStorageDirectory().toString() + sep + appName + sep + "Photo" + sep + "original"))
                deleteRecursively(File(Environment.getExternalStorageDirectory().toString() + sep + appName + sep + "Photo" + sep + "Zoho Creator Photos"))
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            CreatorOfflineManager.logException("Delete Old Directories", exception, null)
        }
    }

    // Prefixes the file path with the field link name when one is given
    fun buildFileName(fieldLinkName: String, filePath: String): String {
        // An empty fieldLinkName returns filePath unchanged.
        return fieldLinkName.takeIf { it.isNotEmpty() }?.let { "$it-$filePath" } ?: filePath
    }

    /**
     * Null when the URL is not a recognised download or when the resolved path falls outside its
     * base directory.
     */
    fun getFilePathForUrl(context: Context, url: URL?, isCamera: Boolean): String? {
        return parseFileDetails(context, url)?.let { details ->
            getFilePath(context, details.filePath, details.size, isCamera)
        }
    }

    /**
     * Returns the File only if it already exists; it never creates the file, though getFilePath
     * may create the base directory.
     */
    fun findExistingFile(context: Context, filePath: String, size: String?, isCamera: Boolean): File? {
        return getFilePath(context, filePath, size, isCamera)?.let { path ->
            File(path).takeIf { it.exists() }
        }
    }

    /**
     * Lies under the internal filesDir and ends with a separator, so getFilePath can append file
     * names directly.
     */
    fun getMediaCacheDir(context: Context): String {
        val basePath = context.filesDir.toString()
        val subPath = File.separator + "zc_media_files_cache" + File.separator + "zc_report_media_files_cache" +
            File.separator + context.resources.getString(R.string.filelocation_folder_label_photo, 
            context.resources.getString(R.string.ui_label_appname)) + File.separator
        return basePath + subPath
    }

    /**
     * Uses the app-specific external files directory plus a photo folder named from a formatted
     * string resource and the app label; like the media cache path, it ends with a separator.
     */
    fun getExternalPhotoDir(context: Context): String {
        val basePath = context.getExternalFilesDir(null)
        val appName = context.getString(context.applicationInfo.labelRes)
        val subPath = File.separator + context.resources.getString(R.string.filelocation_folder_label_photo, appName) + File.separator
        return basePath.toString() + subPath
    }

    fun getShareDummyPath(context: Context, fileName: String): String {
        return context.externalCacheDir.toString() + File.pathSeparator + "share_dummy" + File.pathSeparator + fileName
    }

    /**
     * Sums file lengths beneath a directory recursively; a missing path gives 0.
     */
    fun getFileSize(file: File): Long {
        var length = 0L
        if (file.exists()) {
            // listFiles returns null for a plain file or an unreadable directory; a plain file then
            // counts its own length.
            val filesList = file.listFiles() ?: return if (file.isDirectory) length else file.length()
            for (child in filesList) {
                // Nested directories recurse, and only file lengths are added.
                length += if (child.isDirectory) getFileSize(child) else child.length()
            }
        }
        return length
    }

    /**
     * Opens an already cached copy without any network access, trying the prefixed name and then
     * the original path at the requested size before falling back to larger sizes. Returns null
     * when nothing matches; the caller owns the returned stream and must close it.
     */
    @Throws(FileNotFoundException::class)
    fun openFileStream(context: Context, url: URL?, isCamera: Boolean): FileInputStream? {
        val details = parseFileDetails(context, url)
        if (details != null) {
            val size = details.size
            val filePath = details.filePath
            val originalPath = details.originalPath
            
            var file = findExistingFile(context, filePath, size, isCamera)
            if (file == null) {
                file = findExistingFile(context, originalPath, size, isCamera)
            }
            if (file != null) {
                return FileInputStream(file)
            }
            
            // A 220 request falls back to 710 and then to 1310, each trying filePath before
            // originalPath; if 'a_220.jpg' is missing but 'a_1310.jpg' exists, the 1310 copy is
            // opened.
            if (size == "220") {
                var fallbackFile = findExistingFile(context, filePath, "710", isCamera)
                if (fallbackFile == null) {
                    fallbackFile = findExistingFile(context, originalPath, "710", isCamera)
                }
                if (fallbackFile != null) {
                    return FileInputStream(fallbackFile)
                }
                fallbackFile = findExistingFile(context, filePath, "1310", isCamera)
                if (fallbackFile == null) {
                    fallbackFile = findExistingFile(context, originalPath, "1310", isCamera)
                }
                if (fallbackFile != null) {
                    return FileInputStream(fallbackFile)
                }
            } else if (size == "710") {
                var fallbackFile = findExistingFile(context, filePath, "1310", isCamera)
                if (fallbackFile == null) {
                    fallbackFile = findExistingFile(context, originalPath, "1310", isCamera)
                }
                if (fallbackFile != null) {
                    return FileInputStream(fallbackFile)
                }
            }
        }
        return null
    }

    /**
     * Writes the response body to the resolved cache path and reopens it for reading. Returns null
     * when the URL is unrecognised, the response stream cannot be obtained or no file exists
     * afterwards. The response stream is closed here, while the returned stream belongs to the
     * caller.
     */
    fun downloadAndOpenStream(context: Context, connection: HttpURLConnection, isCamera: Boolean): FileInputStream? {
        val filePath = getFilePathForUrl(context, connection.url, isCamera) ?: return null
        val inputStream: InputStream?
        try {
            inputStream = connection.inputStream
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        try {
            // writeStreamToFile writes nothing when external storage is not mounted; an earlier
            // copy already at filePath is then opened instead.
            writeStreamToFile(inputStream, filePath)
            val outputFile = File(filePath)
            if (outputFile.exists()) {
                return FileInputStream(outputFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return null
    }

    /**
     * Extracts each entry into targetDirectory, replacing existing files. An error is logged and
     * stops extraction, and entries already written stay in place.
     */
    fun unzip(zipFile: File, targetDirectory: File) {
        try {
            if (!targetDirectory.isDirectory) {
                targetDirectory.mkdirs()
            }
            ZipInputStream(FileInputStream(zipFile)).use { zipInputStream ->
                val targetDirPath = targetDirectory.absolutePath
                val canonicalPath = targetDirectory.canonicalPath
                
                var zipEntry = zipInputStream.nextEntry
                while (zipEntry != null) {
                    val entryFilePath = targetDirPath + File.separator + zipEntry.name
                    val entryFile = File(entryFilePath)
                    
                    // Skip entries that resolve outside the target directory
                    if (entryFile.canonicalPath.startsWith(canonicalPath + File.separator)) {
                        // Entries that fail the check are not read; nextEntry skips their
                        // remaining data.
                        if (zipEntry.isDirectory) {
                            if (!entryFile.isDirectory) {
                                entryFile.mkdirs()
                            }
                        } else {
                            val parentFile = entryFile.parentFile
                            // Parents are created because a file entry may arrive without an
                            // earlier directory entry.
                            if (!parentFile.exists()) {
                                parentFile.mkdirs()
                            }
                            
                            FileOutputStream(entryFilePath, false).use { outputStream ->
                                val buffer = ByteArray(12288)
                                // read returns -1 at the end of the current entry, after which
                                // closeEntry moves the stream on to the next one.
                                var bytesRead = zipInputStream.read(buffer)
                                while (bytesRead >= 0) {
                                    outputStream.write(buffer, 0, bytesRead)
                                    bytesRead = zipInputStream.read(buffer)
                                }
                                zipInputStream.closeEntry()
                            }
                        }
                    }
                    zipEntry = zipInputStream.nextEntry
                }
            }
        } catch (exception: Exception) {
            Log.e("Storage", "Unable to unzip file", exception)
        }
    }

    /**
     * Copies into filePath plus '.temp' and renames that file to filePath only after the whole
     * stream is read, so an interrupted copy leaves the temp file instead of a partial target.
     * Does nothing unless external storage is mounted. InterruptedIOException is rethrown, other
     * failures are printed, and the input stream is left open for the caller.
     */
    @Throws(InterruptedIOException::class)
    fun writeStreamToFile(fileInputStream: InputStream?, filePath: String) {
        if (Environment.getExternalStorageState() == "mounted") {
            var fileOutputStream: FileOutputStream? = null
            try {
                val tempFile = File(filePath + ".temp")
                // A leftover temp file from an earlier attempt is removed before writing.
                if (tempFile.exists()) {
                    tempFile.delete()
                }
                
                fileOutputStream = FileOutputStream(File(filePath + ".temp"), false)
                val buffer = ByteArray(8192)
                // A null input stream throws NullPointerException here, which the general catch
                // prints.
                var bytesRead = fileInputStream!!.read(buffer)
                while (bytesRead != -1) {
                    fileOutputStream.write(buffer, 0, bytesRead)
                    bytesRead = fileInputStream.read(buffer)
                }
                File(filePath + ".temp").renameTo(File(filePath))
            } catch (fileNotFoundException: FileNotFoundException) {
                Log.e("STORAGE", fileNotFoundException.message!!)
            } catch (interruptedIOException: InterruptedIOException) {
                interruptedIOException.printStackTrace()
                throw interruptedIOException
            } catch (catchException: Exception) {
                catchException.printStackTrace()
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close()
                    } catch (closeException: IOException) {
                        closeException.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100, replacing any file at filePath. Does nothing
     * unless external storage is mounted, and errors are logged instead of thrown.
     */
    fun saveBitmap(imageBitmap: Bitmap, filePath: String) {
        if (Environment.getExternalStorageState() == "mounted") {
            var fileOutputStream: FileOutputStream? = null
            try {
                fileOutputStream = FileOutputStream(filePath, false)
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
            } catch (fileNotFoundException: FileNotFoundException) {
                Log.e("STORAGE", fileNotFoundException.message!!)
            } catch (catchException: Exception) {
                catchException.printStackTrace()
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close()
                    } catch (closeException: IOException) {
                        closeException.printStackTrace()
                    }
                }
            }
        }
    }
}
