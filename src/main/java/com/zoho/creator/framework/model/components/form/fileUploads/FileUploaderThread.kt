/*
 * Runs one file upload for a form field on its own thread, bridging into the suspending uploader
 * with runBlocking. Construction goes through getInstance, which names the thread and registers it
 * in the form's pool. run later removes that same entry by name and then asks the form utility to
 * check whether all uploads are done. Failures are recorded on the form rather than thrown.
 */
package com.zoho.creator.framework.model.components.form.fileUploads

import com.zoho.creator.framework.model.components.form.FileUploader
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil

import kotlinx.coroutines.runBlocking

class FileUploaderThread private constructor(val recordValue: FileRecordValue, val zcForm: ZCForm, private val isNetworkAvailable: Boolean) : UploaderThread() {

    companion object {

        fun getInstance(
            recordValue: FileRecordValue,
            zcForm: ZCForm,
            isNetworkAvailable: Boolean = true
        ): FileUploaderThread {
            val fileUploaderThread = FileUploaderThread(recordValue, zcForm, isNetworkAvailable)
            // The key is the thread's default name with the field name appended, and it is also
            // stored on the record value.
            val threadName = fileUploaderThread.name + recordValue.field.fieldName
            recordValue.fileUploaderThreadId = threadName
            fileUploaderThread.threadName = threadName
            zcForm.addToFileUploaderThreadPool(fileUploaderThread, threadName)
            return fileUploaderThread
        }
    }

    override fun run() {
        // With no network the thread does nothing, and its pool entry stays in place.
        if (isNetworkAvailable) {
            try {

                runBlocking { FileUploader.doFileUpload(recordValue, zcForm) }

            } catch (exception: ZCException) {
                zcForm.addToFailedFileuploadFields(recordValue)
                exception.printStackTrace()
            } catch (exception: Exception) {
                zcForm.addToFailedFileuploadFields(recordValue)
                exception.printStackTrace()
            } finally {
                // An interrupted upload clears the stored file value id before the pool entry is
                // removed.
                if (isInteruptionOccured()) {
                    recordValue.fileValueId = ""
                }
                zcForm.removeFileuploadThread(threadName)
                ZOHOCreatorFormUtil.checkFileUploadComplete(zcForm)
            }
        }
    }

}
