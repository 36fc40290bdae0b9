package com.zoho.creator.framework.model.components.report.type

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCDatablock

/**
 * A report shown inside a record's detail view: the records related to [parentRecordId] of
 * [baseReport], in the detail block [parentDataBlockObject].
 */
class ZCRelatedReport(zcApp: ZCApplication, componentType: ZCComponentType, componentName: String,
                      componentLinkName: String) : ZCListReport(zcApp, componentType, componentName, componentLinkName) {

    var baseReport: ZCReport? = null

    var parentRecordId: String? = null

    @get:JvmName("parentDataBlock")
    @set:JvmName("parentDataBlock")
    var parentDataBlockObject: ZCDatablock? = null

    fun getParentDataBlockObject(): ZCDatablock? = parentDataBlockObject
}
