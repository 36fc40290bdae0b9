package com.zoho.creator.ui.report.base.actions.ui.arfield

import android.content.Intent
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.ARViewerType
import com.zoho.creator.ui.base.ar.model.ReportARViewerInputData

/**
 * Opens one model of a report record's AR field in the AR viewer. The viewer reads the report,
 * record, field and model (and a markerless viewer config) from the shared user objects, and
 * builds the model's download URLs through [ReportARViewModelHelper]; the model's annotations are
 * loaded by the viewer with it.
 */
class ReportARFieldHelper(
    private val activity: ZCBaseActivity,
    private val fragment: ZCFragment,
    private val baseReport: ZCReport,
    private val recordId: String,
    private val field: ZCColumn,
    private val arModel: ARModel
) {

    fun getAnnotationDetailsAndNavigateToARViewer() {
        val inputData = ReportARViewerInputData(baseReport)
        inputData.recordId = recordId
        inputData.arField = field
        inputData.inputARModel = arModel
        ZCBaseUtil.setUserObject("KEY__AR_VIEWER_DATA", inputData)
        ZCBaseUtil.setUserObject("KEY__AR_VIEWER_CONFIG", ARViewerConfig(ARViewerType.MARKERLESS))
        val intent = Intent().setClassName(activity, AR_VIEWER_ACTIVITY)
        intent.putExtra("KEY__AR_VIEWMODEL_HELPER", ReportARViewModelHelper::class.java.name)
        fragment.startActivity(intent)
    }

    companion object {
        /** The AR viewer screen of the UI base module. */
        private const val AR_VIEWER_ACTIVITY = "com.zoho.creator.ui.base.ar.ARActivity"
    }
}
