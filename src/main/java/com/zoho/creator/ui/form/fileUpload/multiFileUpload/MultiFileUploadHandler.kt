/*
 * Opens the system content picker for one or more files of any type and turns the picked URIs into
 * a MultiFileUploadResult for a single callback. A constructor registers the result launcher,
 * multiFileUploadRequest stores the callback and launches the picker, and the launcher's handler
 * builds the file list, giving each URI a fresh random UUID. A non-OK result code, a missing
 * intent or an intent with no URI yields RESULT_EXCEPTION.
 */
package com.zoho.creator.ui.form.fileUpload.multiFileUpload

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.form.ZCFormUtil
import java.util.UUID

class MultiFileUploadHandler {

    private var multiFileUploadLauncher: ActivityResultLauncher<Intent>? = null
    private var mContext : Context? = null
    private var callBack : ((MultiFileUploadResult) -> Unit)? = null
    private var request : FileUploadRequest? = null

    /**
     * Must be constructed before the activity is started, because AndroidX rejects result
     * registration after that point. The cast throws if the activity is not a ComponentActivity.
     */
    constructor(activity: Activity){
        mContext = activity
        multiFileUploadLauncher = (activity as ComponentActivity).registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleMultiFileUploadResult(result)
        }
    }
    /**
     * Same registration for a fragment. requireContext throws if the fragment is not attached yet.
     */
    constructor(fragment: Fragment){
        mContext = fragment.requireContext()
        multiFileUploadLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleMultiFileUploadResult(result)
        }
    }

    fun multiFileUploadRequest(request: FileUploadRequest, callBack: (MultiFileUploadResult) -> Unit) {
        // Stored before launching so the result handler has a target. A new request replaces any
        // pending callback.
        this.callBack = callBack
        this.request = request
        val getContent = Intent(Intent.ACTION_GET_CONTENT)
        getContent.setType("*/*")
        getContent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        multiFileUploadLauncher?.launch(getContent)
    }


    /**
     * Multiple picks arrive in clipData and a single pick in data. For example, choosing three
     * files gives three MultiFileResult entries, while cancelling gives RESULT_CANCELED and an
     * exception result.
     */
    private fun handleMultiFileUploadResult(result : ActivityResult){
        if (result.resultCode == Activity.RESULT_OK) {
            val dataIntent: Intent? = result.data
            if (dataIntent != null) {
                val clipData : ClipData? = dataIntent.clipData
                if(clipData!=null) {
                    val multiFileUploadResult = MultiFileUploadResult(status = MultiFileUploadResult.RESULT_SUCCESS)
                    val  multiFileList = mutableListOf<MultiFileResult>()
                    for (i in 0 until clipData.itemCount) {
                        val fileID = generateUniqueID()
                        val uriValue=clipData.getItemAt(i).uri.toString()
                        val multiFileResult = MultiFileResult(fileID, uriValue)
                        multiFileList.add(multiFileResult)
                    }
                    multiFileUploadResult.multiFilePathList = multiFileList
                    returnResult(multiFileUploadResult)


                } else {
                    val singleFileUri = dataIntent.data
                    singleFileUri?.let { uri ->
                        val multiFileUploadResult =
                            MultiFileUploadResult(status = MultiFileUploadResult.RESULT_SUCCESS)
                        val multiFileList = mutableListOf<MultiFileResult>()
                        val fileID = generateUniqueID()
                        val uriValue = uri.toString()
                        val multiFileResult = MultiFileResult(fileID, uriValue)
                        multiFileList.add(multiFileResult)
                        multiFileUploadResult.multiFilePathList = multiFileList
                        returnResult(multiFileUploadResult)
                        // Returns here so the fallback exception below runs only when the intent
                        // carries neither clipData nor a URI.
                        return
                    }
                    returnResult(MultiFileUploadResult(MultiFileUploadResult.RESULT_EXCEPTION))
                }
            } else {
                returnResult(MultiFileUploadResult(MultiFileUploadResult.RESULT_EXCEPTION))
            }
        } else {
            returnResult(MultiFileUploadResult(MultiFileUploadResult.RESULT_EXCEPTION))
        }
    }

    private fun returnResult(result : MultiFileUploadResult){
        // Clears the callback before invoking it, so each request delivers at most one result and
        // any later result without a new request is dropped.
        callBack?.let {
            callBack = null
            it.invoke(result)
        }
    }

    private fun generateUniqueID(): String {
        val uniqueID = UUID.randomUUID().toString()
        return uniqueID
    }
}
