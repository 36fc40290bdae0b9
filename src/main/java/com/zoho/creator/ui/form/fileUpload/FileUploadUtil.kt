/*
 * Groups stateless helpers for file fields: extracting an extension from a name, mapping an
 * extension to an icon string, opening a local file in another app, and creating an image download
 * helper. The output of getFileTypeFromFileName is the kind of value getFileTypeIcon expects.
 */
package com.zoho.creator.ui.form.fileUpload

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.zoho.creator.ui.base.image.ImageClientHelper
import com.zoho.creator.ui.form.R
import java.io.File
import java.net.URLConnection

object FileUploadUtil{
    /**
     * Returns the text after the last dot, with its case kept: "report.v2.PDF" gives "PDF", while
     * "README" and "archive." both give an empty string.
     */
    fun getFileTypeFromFileName(fileName:String):String{
        val extensionStartPos = fileName.lastIndexOf(".")
        if (extensionStartPos != -1) {
            return fileName.substring(extensionStartPos + 1)
        }
        return ""
    }

    /**
     * Comparisons ignore case, so "PDF" matches pdf. txt shares the docx icon, and any unlisted or
     * empty extension gets the unknown icon.
     */
    fun getFileTypeIcon(fileExtension:String,context:Context):String{
        val faIcon: String
        if (fileExtension.equals("xls", ignoreCase = true) || fileExtension.equals("xlsx", ignoreCase = true)) {
            faIcon = context.getString(R.string.icon_multifile_xlsx)
        } else if (fileExtension.equals("pdf", ignoreCase = true)) {
            faIcon = context.getString(R.string.icon_multifile_pdf)
        } else if (fileExtension.equals("docx", ignoreCase = true) || fileExtension.equals("doc", ignoreCase = true) || fileExtension.equals("txt", ignoreCase = true)) {
            faIcon = context.getString(R.string.icon_multifile_docx)
        } else if (fileExtension.equals("pptx", ignoreCase = true) || fileExtension.equals("ppt", ignoreCase = true)) {
            faIcon = context.getString(R.string.icon_multifile_pptx)
        } else if (fileExtension.equals("zip", ignoreCase = true)) {
            faIcon = context.getString(R.string.icon_multifile_zip)
        } else if (fileExtension.equals("mp3", ignoreCase = true)) {
            faIcon = context.getString(R.string.icon_multifile_audio)
        } else if (fileExtension.equals("mp4", ignoreCase = true) || fileExtension.equals("flv", ignoreCase = true) || fileExtension.equals("mkv", ignoreCase = true)) {
            faIcon = context.getString(R.string.icon_multifile_video)
        } else {
            faIcon = context.getString(R.string.icon_multifile_unknown)
        }
        return faIcon
    }

    fun openFile(mContext:Context,filePath:String) {
        val newIntent = Intent()
        newIntent.action = Intent.ACTION_VIEW

        val dataFile = File(filePath)
        // A missing file returns silently without telling the caller.
        if (!dataFile.exists()) {
            return
        }

        // From Android N on, sharing file URIs with other apps throws, so a FileProvider content
        // URI is used with a read grant. The authority packageName + ".provider" must match the
        // provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val contentUri = FileProvider.getUriForFile(mContext, mContext.packageName + ".provider", dataFile)
            // guessContentTypeFromName may return null for unknown extensions, which leaves the
            // Intent with no MIME type.
            newIntent.setDataAndType(contentUri, URLConnection.guessContentTypeFromName(contentUri.toString()))
        } else {
            val uri = Uri.fromFile(dataFile)
            newIntent.setDataAndType(uri, URLConnection.guessContentTypeFromName(uri.toString()))
        }

        try {
            mContext.startActivity(newIntent)
        } catch (e: ActivityNotFoundException) {

            // Falls back to a chooser when no default handler is found.
            mContext.startActivity(Intent.createChooser(newIntent, mContext.resources.getString(R.string.generalinfo_choosermessage_choosetocompleteaction)))
        }

    }

    fun getImageClientHelperToDownloadBitmap(placeHolderDrawable:Int=0):ImageClientHelper{
        return ImageDownloadClientHelper(placeHolderDrawable)
    }

}
