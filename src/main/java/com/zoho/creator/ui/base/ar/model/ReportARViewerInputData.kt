package com.zoho.creator.ui.base.ar.model

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCColumn

/**
 * What the AR viewer opens with for a report's AR field: besides the report and the model, the
 * record and the field the model belongs to (the report's download URLs are built from both).
 */
class ReportARViewerInputData(zcComponent: ZCComponent) : ARViewerInputData(zcComponent) {

    var recordId: String? = null

    var arField: ZCColumn? = null
}
