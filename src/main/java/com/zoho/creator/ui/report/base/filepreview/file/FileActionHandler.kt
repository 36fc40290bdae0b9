/*
 * Shares or saves a file field's content from a preview screen, choosing between an already
 * downloaded local copy and a temporary file written from the displayed bitmap. Image actions
 * first look up a cached file derived from the download URL. If none exists, they write the bitmap
 * to the share dummy path instead. `shareFile` builds an `ACTION_SEND` intent and launches it
 * through the fragment when there is one, otherwise through the activity.
 * `handleShareImageActionResult` deletes that dummy file afterwards, so it should follow a share
 * that used the bitmap fallback.
 */
package com.zoho.creator.ui.report.base.filepreview.file

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.StorageUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.storage.StorageManager
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.helper.FileFieldClientHelper
import java.io.File
import java.net.MalformedURLException
import java.net.URL

class FileActionHandler(private val activity: ZCBaseActivity, private val fragment: ZCFragment?) {

    /**
     * Bundles what every action needs: the download request (which carries the field type used for
     * MIME selection), file info for names and paths, the downloadability flag and the URL.
     */
    class FileCreatorModel(val fileDownloadRequest : FileFieldClientHelper.FileDownloadRequest,
                           val fileInfo : FileFieldClientHelper.FileInfo, 
                           val isMediaDownloadable : Boolean, val downloadURL : URLPair)

    fun handleShareImageActionResult(fileCreatorModel : FileActionHandler.FileCreatorModel) {
        /**
         * Deletes the temporary copy written by `shareImageFile` or `saveImageFileToDevice`; the
         * path is rebuilt from the same `creatorFilePath`, so it matches the one written.
         */
        StorageUtil.deleteFile(StorageUtil.getShareDummyPath(activity, fileCreatorModel.fileInfo.creatorFilePath))
    }
    
    /**
     * Share work runs inside a permission callback: if `checkAppPermission` returns true it is
     * invoked directly, otherwise the granted path runs only if the permission flow calls the
     * callback later.
     */
    fun shareImageFile(fileCreatorModel : FileActionHandler.FileCreatorModel,imageBitmap : Bitmap, requestCode : Int) {
        val appPermissionRequestCallback = object : AppPermissionRequestCallback {
            override fun onPermissionRequestDenied() {
            }

            override fun onPermissionGranted() {
                var isFileToShare = false
                // A malformed download URL yields null here, which sends control to the bitmap
                // fallback below rather than failing the share.
                val filePathFromDownloadImageURLForSummary = try {
                    StorageUtil.getFilePathFromDownloadImageURLForSummary(activity, URL(fileCreatorModel.downloadURL.toString()), !fileCreatorModel.isMediaDownloadable)
                } catch (malformedException: MalformedURLException) {
                    malformedException.message
                    null
                }
                val fileToShare = if (filePathFromDownloadImageURLForSummary != null) {
                    File(filePathFromDownloadImageURLForSummary)
                } else {
                    null
                }
                // No cached download available, so the bitmap is written to a temporary file
                if (fileToShare == null || !fileToShare.exists()) {
                    StorageUtil.writeImageToFile(StorageUtil.getShareDummyPath(activity, fileCreatorModel.fileInfo.creatorFilePath), imageBitmap)
                    isFileToShare = true
                }
                shareFile(fileCreatorModel, if (isFileToShare) {
                    File(StorageUtil.getShareDummyPath(activity, fileCreatorModel.fileInfo.creatorFilePath))
                } else {
                    // Non-null here, because `isFileToShare` stays false only when the check above
                    // found an existing file.
                    fileToShare!!
                }, requestCode, "image/*")
            }
        }
        if (AppPermissionsUtil.checkAppPermission(activity, fragment, 103, 211, true, false, null, appPermissionRequestCallback)) {
            appPermissionRequestCallback.onPermissionGranted()
        }
    }
    
    /**
     * Same cached-file-or-bitmap choice as `shareImageFile`, but with no permission check, and the
     * chosen file is handed to the public image media store under the display name.
     */
    fun saveImageFileToDevice(fileCreatorModel : FileCreatorModel, imageBitmap : Bitmap) {
        var isFileSavedToPublicStorage = false
        val filePathFromDownloadImageURLForSummary = try {
            StorageUtil.getFilePathFromDownloadImageURLForSummary(activity, URL(fileCreatorModel.downloadURL.toString()), !fileCreatorModel.isMediaDownloadable)
        } catch (malformedException : MalformedURLException) {
            malformedException.message
            null
        }
        val fileToShare = if (filePathFromDownloadImageURLForSummary != null) {
            File(filePathFromDownloadImageURLForSummary)
        } else {
            null
        }
        if (fileToShare == null || !fileToShare.exists()) {
            StorageUtil.writeImageToFile(StorageUtil.getShareDummyPath(activity, fileCreatorModel.fileInfo.creatorFilePath), imageBitmap)
            isFileSavedToPublicStorage = true
        }
        val imageFileToSave = if (isFileSavedToPublicStorage) {
            File(StorageUtil.getShareDummyPath(activity, fileCreatorModel.fileInfo.creatorFilePath))
        } else {
            fileToShare
        }
        // The `!!` holds because the fallback branch always yields a `File`. If writing the bitmap
        // failed, the file does not exist and nothing is added.
        if (imageFileToSave!!.exists()) {
            StorageManager.getExternalPublicStorage().addToImageMediaStore(activity as AppCompatActivity, fileCreatorModel.fileInfo.fileDisplayName, imageFileToSave)
        }
    }

    fun saveFileToDownloadsDirectory(fileDisplayName: String, localFile: File) {
        StorageManager.getExternalPublicStorage().addToDownloadsMediaStore(activity, fragment, fileDisplayName, localFile)
    }
    
    fun downloadFile(fileCreatorModel : FileCreatorModel) {
        ZCBaseUtilKt.downloadCreatorFile(fileCreatorModel.downloadURL, activity)
    }

    /**
     * If `localFile` is missing, an error alert is shown instead of sending.
     */
    fun shareFile(fileCreatorModel : FileActionHandler.FileCreatorModel,  localFile: File, requestCode : Int, mimeType: String? = null) {
        if(localFile.exists()) {
            val intent = Intent(Intent.ACTION_SEND)
            if (mimeType?.isEmpty() != false) {
                intent.type = getMimeTypeFromModel(fileCreatorModel)
            } else {
                intent.type = mimeType
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                val fileProvider: Uri = FileProvider.getUriForFile(
                    activity,
                    activity.applicationContext.packageName + ".provider",
                    localFile
                )

                intent.putExtra(Intent.EXTRA_STREAM, fileProvider)
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(localFile))
            }
            startActivityForResult(intent, requestCode)
        } else {
            ZCBaseUtil.showAlertDialog(activity, activity.resources.getString(R.string.recordsummary_photopreview_errormessage_share), "")
        }
    }

    private fun getMimeTypeFromModel(fileCreatorModel: FileCreatorModel) : String {
        val zcFieldType = fileCreatorModel.fileDownloadRequest.creatorModel.recordValue.field.type
        return if (ZCFieldType.isImageField(zcFieldType)) {
            "image/*"
        } else if(ZCFieldType.AUDIO == zcFieldType) {
            "audio/*"
        } else if(ZCFieldType.VIDEO == zcFieldType) {
            "video/*"
        } else {
            "*/*"
        }
    }
    
    /**
     * Launching from the fragment when present routes the result to that fragment's
     * `onActivityResult` rather than the activity's.
     */
    private fun startActivityForResult(intent: Intent, requestCode: Int) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }
    
    companion object {
    }
}
