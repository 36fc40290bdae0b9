/*
 * A mutable holder for one file upload's record, field and subform details, defaulting to position
 * -1 and ten files.
 */
package com.zoho.creator.ui.form.fileUpload.multiFileUpload

class FileUploadRequest {
    var recordID: String? = null
    var fieldLinkName: String = ""
    var fieldDisplayName: String = ""
    var baseSubformFieldLinkName: String = ""
    var isSubformField: Boolean = false
    var subformRecordEntryPosition: Int = -1
    var maxFileCount: Int = 10
    var fileID: String = ""

}
