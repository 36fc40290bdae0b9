/*
 * Uploads one file of a multi-file field on its own thread and keeps the form's records of running
 * and failed uploads up to date. getInstance builds the thread and registers it under its name, so
 * it should be used before start(). run blocks on the coroutine upload and adds the field's record
 * value to the form's failed list on any exception. Its finally step then removes the thread from
 * the pool and checks whether the form's uploads are complete.
 */
package com.zoho.creator.framework.model.components.form.fileUploads

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import kotlinx.coroutines.runBlocking

class MultiFileUploaderThread private constructor(val fileValueModel: MultiFileValueModel,
                                                  val zcField: ZCField,
                                                  private val recordValue: MultiFileRecordValue,
                                                  val zcForm: ZCForm,
                                                  private val  isNetworkAvailable:Boolean):UploaderThread(){

    override fun run() {
        // This return comes before the try block, so none of the finally steps run for this
        // thread.
        if(!isNetworkAvailable){
            return
        }
        try {
            // runBlocking lets this plain thread call the suspend uploadFile and waits until it
            // returns or throws.
            runBlocking{
                val multiFileUploader =  MultiFileUploader(fileValueModel,zcField,zcForm)
                multiFileUploader.uploadFile()
            }
        }catch(e:ZCException){
            // The contains check keeps the record value in the failed list at most once, even when
            // several of its files fail.
            if(!zcForm.failedFileuploadList.contains(recordValue)){
                zcForm.addToFailedFileuploadFields(recordValue)
            }
            e.printStackTrace()
        }catch (e:Exception){
            if(!zcForm.failedFileuploadList.contains(recordValue)){
                zcForm.addToFailedFileuploadFields(recordValue)
            }
            e.printStackTrace()
        }finally {
            // When the inherited interruption flag is set, the file's value ID is reset to empty.
            if(isInteruptionOccured){
                fileValueModel.fileValueID = ""
            }
            // The thread leaves the form's pool before checkFileUploadComplete runs for the same
            // form.
            zcForm.removeFileuploadThread(threadName)
            ZOHOCreatorFormUtil.checkFileUploadComplete(zcForm)
        }
    }

    companion object{
        /**
         * The field comes from recordValue.field, and isNetworkAvailable defaults to true.
         */
        fun getInstance(fileValueMode:MultiFileValueModel, recordValue: MultiFileRecordValue, zcForm: ZCForm, isNetworkAvailable:Boolean = true): MultiFileUploaderThread {
            val fileUploaderThread = MultiFileUploaderThread(fileValueMode,recordValue.field,recordValue,zcForm,isNetworkAvailable)
            updateThreadPool(fileUploaderThread)
            return fileUploaderThread
        }

        private fun updateThreadPool(fileUploaderThread: MultiFileUploaderThread){
            // The thread's name is the shared key: it is stored on the file model and used as the
            // pool entry.
            val threadName = fileUploaderThread.name
            val fileModel = fileUploaderThread.fileValueModel
            fileModel.fileUploaderThreadId = threadName
            fileUploaderThread.threadName = threadName
            fileUploaderThread.zcForm.addToFileUploaderThreadPool(fileUploaderThread,threadName)
        }

    }
}
