/*
 * Holds the report, base report, record and related-block id for the image preview screen. init
 * must run before the lateinit fields are read, or they throw.
 */
package com.zoho.creator.ui.report.base.filepreview.image

import android.app.Application

import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.viewmodel.BaseViewModel

class SummaryImagePreviewViewModel(application: Application) : BaseViewModel(application) {
     lateinit var baseReport: ZCReport
     lateinit var report: ZCReport
     lateinit var zcRecord: ZCRecord
     /**
      * Can only be changed through init and may be null.
      */
     var viewIdOfRelatedDataBlock: String? = null
         private set

    fun init(baseReport: ZCReport, report: ZCReport, zcRecord: ZCRecord, viewIdOfRelatedDataBlock: String?) {
        this.baseReport = baseReport
        this.report = report
        this.zcRecord = zcRecord
        this.viewIdOfRelatedDataBlock = viewIdOfRelatedDataBlock
    }
}
