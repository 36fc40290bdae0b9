/*
 * Starts file picking and the multi-file preview screen from a fragment and reports each outcome
 * to a FileUploadResultCallback. Both activity launchers are registered in the constructor, and
 * each request method stores the caller's callback before launching. The single-file path sends a
 * picker result through handleFileUploadResult. The multi-file path first goes through
 * MultiFileUploadHandler and then opens MultiFilePreviewActivity, and only that screen's result
 * reaches the callback. Every outcome passes through returnResult, which calls the stored callback
 * once and clears it, so one request must finish before the next starts or the earlier callback is
 * replaced.
 */
package com.zoho.creator.ui.form.fileUpload

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import com.zoho.creator.ui.form.fileUpload.multiFileUpload.FileUploadRequest
import com.zoho.creator.ui.form.fileUpload.multiFileUpload.MultiFilePreviewActivity
import com.zoho.creator.ui.form.fileUpload.multiFileUpload.MultiFileUploadHandler
import com.zoho.creator.ui.form.fileUpload.multiFileUpload.MultiFileUploadResult
import com.zoho.creator.ui.form.fileUpload.multiFileUpload.MultiFileValueHolder

class FileUploadOnActivityResultHandler{
    private var mContext: Context?
    private val fragment:Fragment?
    private val activity:Activity?
    private var fileUploadLauncher:ActivityResultLauncher<Intent>?=null
    private var multiFilePreviewLauncher:ActivityResultLauncher<Intent>?=null
    private var multiFileUploadHandler:MultiFileUploadHandler?=null
    private var fileUploadResultCallback:FileUploadResultCallback?=null

    /**
     * The launchers are registered here because AndroidX requires registerForActivityResult to be
     * called before the fragment reaches STARTED, so create this handler while the fragment is
     * being created. requireContext and requireActivity throw if the fragment is not yet attached.
     */
    constructor(fragment:Fragment){
        mContext=fragment.requireContext()
        this.fragment=fragment
        activity=fragment.requireActivity()
        fileUploadLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result  ->
                handleFileUploadResult(result)
            }
        multiFileUploadHandler=MultiFileUploadHandler(fragment)
        multiFilePreviewLauncher=fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            handleMultiFilePreviewActivityResult(result)
        }
    }

    /**
     * Opens the system content picker for any MIME type; the chosen URI comes back through
     * handleFileUploadResult.
     */
    fun fileUploadRequest(callBack: FileUploadResultCallback) {
        fileUploadResultCallback=callBack
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type= "*/*"
        fileUploadLauncher?.launch(intent)
    }

    /**
     * Only a RESULT_OK reply whose Intent has a non-null data URI counts as success; a cancel, a
     * missing Intent or a missing URI all report FILE_NOT_SELECTED.
     */
    private fun handleFileUploadResult(result: ActivityResult){
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data!=null) {
                val resultSelectedFileUri = result.data!!.data
                if(resultSelectedFileUri!=null){
                    val fileUploadActivityResult = FileUploadActivityResult(FileUploadActivityResult.FILE_UPLOAD_SUCCESS)
                    fileUploadActivityResult.resultSelectedFileUri = resultSelectedFileUri
                    returnResult(fileUploadActivityResult)
                }
                else {
                    returnResult(FileUploadActivityResult(FileUploadActivityResult.FILE_NOT_SELECTED))
                }
            }
            else {
                returnResult(FileUploadActivityResult(FileUploadActivityResult.FILE_NOT_SELECTED))
            }
        }
        else {
            returnResult(FileUploadActivityResult(FileUploadActivityResult.FILE_NOT_SELECTED))
        }
    }

    /**
     * Clearing the callback after use means a late or repeated result with no pending request
     * reaches nobody.
     */
    private fun returnResult(result: FileUploadActivityResult){
        fileUploadResultCallback?.onFileUploadActivityResult(result)
        fileUploadResultCallback=null
    }

    /**
     * Nothing reaches the callback here until the preview screen closes. On success the picked
     * paths are packed into a MultiFileValueHolder and sent to MultiFilePreviewActivity, whose
     * result is handled by handleMultiFilePreviewActivityResult. A non-success status or a null
     * path list reports FILE_NOT_SELECTED at once.
     */
    fun multiFileUploadRequest(request: FileUploadRequest, callBack: FileUploadResultCallback) {
        if(multiFileUploadHandler!=null){
            fileUploadResultCallback=callBack
            multiFileUploadHandler?.multiFileUploadRequest(request) { multiFileUploadResult: MultiFileUploadResult ->
                if(multiFileUploadResult.status==FileUploadActivityResult.FILE_UPLOAD_SUCCESS){
                    if(multiFileUploadResult.multiFilePathList!=null){
                        val multiFileValueHolder = MultiFileValueHolder()
                        multiFileValueHolder.fieldLinkName=request.fieldLinkName
                        // Copies the list so the holder does not share it with the handler's
                        // result.
                        multiFileValueHolder.multiFilePathList=ArrayList(multiFileUploadResult.multiFilePathList!!)

                        // entryType is 1 on this path and 2 in multiFilePreviewRequest. The rest
                        // of the holder is filled the same way, except that only this path sets
                        // multiFilePathList.
                        multiFileValueHolder.entryType=1
                        multiFileValueHolder.fileID=request.fileID
                        // A missing record ID is passed as an empty string, never null.
                        multiFileValueHolder.editRecordID=if (request.recordID==null) "" else request.recordID!!
                        multiFileValueHolder.isSubformEntry=request.isSubformField
                        multiFileValueHolder.baseSubformFieldLinkName=request.baseSubformFieldLinkName
                        multiFileValueHolder.subformRecordEntryPosition=request.subformRecordEntryPosition
                        multiFileValueHolder.maxFileCount=request.maxFileCount
                        val intent=Intent(mContext!!, MultiFilePreviewActivity::class.java)
                        intent.putExtra("MULTI_FILE_VALUE_HOLDER",multiFileValueHolder)
                        // The fragment is asked first; the host activity adds the session ID only
                        // when the fragment does not implement ZCCompBasedContainerHelper.
                        if(fragment is ZCCompBasedContainerHelper){
                            val activityHelper=fragment as ZCCompBasedContainerHelper
                            activityHelper.addZCCompSessionId(intent)
                        }
                        else if(activity is ZCCompBasedContainerHelper){
                            val activityHelper=activity as ZCCompBasedContainerHelper
                            activityHelper.addZCCompSessionId(intent)
                        }
                        multiFilePreviewLauncher?.launch(intent)
                    }
                    else{
                        returnResult(FileUploadActivityResult(FileUploadActivityResult.FILE_NOT_SELECTED))
                    }
                }
                else{
                    returnResult(FileUploadActivityResult(FileUploadActivityResult.FILE_NOT_SELECTED))
                }
            }
        }
    }

    /**
     * Opens the preview screen directly, without a picking step or a path list; the holder carries
     * only the request's identifiers and limits.
     */
    fun multiFilePreviewRequest(request: FileUploadRequest, callBack: FileUploadResultCallback){
        fileUploadResultCallback=callBack
        val multiFileValueHolder = MultiFileValueHolder()
        multiFileValueHolder.fieldLinkName=request.fieldLinkName
        multiFileValueHolder.entryType=2
        multiFileValueHolder.fileID=request.fileID
        multiFileValueHolder.editRecordID=if (request.recordID==null) "" else request.recordID!!
        multiFileValueHolder.isSubformEntry=request.isSubformField
        multiFileValueHolder.baseSubformFieldLinkName=request.baseSubformFieldLinkName
        multiFileValueHolder.subformRecordEntryPosition=request.subformRecordEntryPosition
        multiFileValueHolder.maxFileCount=request.maxFileCount

        val intent=Intent(mContext, MultiFilePreviewActivity::class.java)
        intent.putExtra("MULTI_FILE_VALUE_HOLDER",multiFileValueHolder)
        if(fragment is ZCCompBasedContainerHelper){
            val activityHelper=fragment as ZCCompBasedContainerHelper
            activityHelper.addZCCompSessionId(intent)
        }
        else if(activity is ZCCompBasedContainerHelper){
            val activityHelper=activity as ZCCompBasedContainerHelper
            activityHelper.addZCCompSessionId(intent)
        }
        multiFilePreviewLauncher?.launch(intent)
    }

    /**
     * A success here carries no URI, so resultSelectedFileUri stays null; only the Intent's
     * presence is checked, not its contents.
     */
    private fun handleMultiFilePreviewActivityResult(result: ActivityResult){
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data!=null) {
                returnResult(FileUploadActivityResult(FileUploadActivityResult.FILE_UPLOAD_SUCCESS))
            }
            else {
                returnResult(FileUploadActivityResult(FileUploadActivityResult.FILE_NOT_SELECTED))
            }
        }
        else {
            returnResult(FileUploadActivityResult(FileUploadActivityResult.FILE_NOT_SELECTED))
        }
    }
}
