/*
 * Holds a file pick's status code and, on success, the chosen file URI.
 */
package com.zoho.creator.ui.form.fileUpload

import android.net.Uri

class FileUploadActivityResult(val status:Int){
    var resultSelectedFileUri:Uri?=null

    companion object{
        const val FILE_UPLOAD_SUCCESS=100
        const val FILE_NOT_SELECTED=10
    }

}
