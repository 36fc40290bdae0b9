/*
 * The handler builds this with RESULT_SUCCESS and a file list, or with RESULT_EXCEPTION and no
 * list.
 */
package com.zoho.creator.ui.form.fileUpload.multiFileUpload

class MultiFileUploadResult(val status : Int) {

    var multiFilePathList : List<MultiFileResult>? = null
    private var exitType : Int = -1

    companion object{
        const val RESULT_SUCCESS = 100
        const val RESULT_EXCEPTION = 101
    }

}
