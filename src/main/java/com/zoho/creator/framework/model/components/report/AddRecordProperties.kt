package com.zoho.creator.framework.model.components.report

import java.io.Serializable

/**
 * How a report's add-record form opens: whether the form may save a draft. Embedded reports turn
 * drafts off.
 */
class AddRecordProperties : Serializable {
    var isSaveDraftEnabled: Boolean = true
}
