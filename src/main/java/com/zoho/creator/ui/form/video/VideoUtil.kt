package com.zoho.creator.ui.form.video

import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.ui.form.ZCFormUtil

/** Helpers of the form's video field. */
object VideoUtil {

    /**
     * Takes the picked video off the field: its local copy is deleted, the value (path, name,
     * server id, thumbnail) cleared, and an upload still running for it stopped, so the removed
     * file is not sent later.
     */
    @JvmStatic
    fun removeSelectedVideo(recordValue: FileRecordValue, form: ZCForm?) {
        ZCFormUtil.deleteFileFromPath(recordValue.filePath)
        val uploaderThreadId = recordValue.fileUploaderThreadId
        recordValue.setFileSelected(false)
        recordValue.setFilePath("")
        recordValue.setOrgFilePath("")
        recordValue.setFileValueString("")
        recordValue.setFileValueId("")
        recordValue.setFileName("")
        recordValue.setVideoFieldThumbnail(null)
        recordValue.setValueChanged(true)
        form?.removeFileuploadThread(uploaderThreadId)
    }
}
