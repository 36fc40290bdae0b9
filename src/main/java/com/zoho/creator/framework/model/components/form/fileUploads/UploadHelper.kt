/*
 * Starts background uploads for a file or multi-file record value, or marks the value as failed.
 * Entries (isEntry true) start uploader threads. Otherwise the value goes on the form's failed
 * list once.
 */
package com.zoho.creator.framework.model.components.form.fileUploads

import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew

object UploadHelper {

    fun initiateBackgroundFileUpload(recordValue: ZCRecordValueNew, form: ZCForm, isEntry: Boolean) {
        // Multi-file fields are cast to MultiFileRecordValue, and every other field is cast to
        // FileRecordValue, so any other type fails the cast.
        if (ZCFieldType.isMediaFieldMultiFile(recordValue.field.type)) {
            val multiFileRecordValue = recordValue as MultiFileRecordValue
            if (isEntry) {
                // One thread is started for each file value that needs upload. A null value or
                // null file list starts nothing.
                multiFileRecordValue.value?.fileValues?.forEach {
                    if (it.isUploadRequired) {
                        MultiFileUploaderThread.getInstance(it, multiFileRecordValue, form).start()
                    }
                }
            } else {
                // The contains check stops the same record value from being added to the failed
                // list twice.
                if (!form.failedFileuploadList.contains(recordValue)) {
                    form.addToFailedFileuploadFields(recordValue)
                }
            }
        } else {
            val fileRecordValue  = recordValue as FileRecordValue
            if (isEntry) {
                FileUploaderThread.getInstance(fileRecordValue,  form).start()
            } else {
                if (!form.failedFileuploadList.contains(recordValue)) {
                    form.addToFailedFileuploadFields(recordValue)
                }
            }

        }
    }

}
