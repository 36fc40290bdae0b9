/*
 * Holds an optional record, set either through the one-argument constructor or later through the
 * mutable property.
 */
package com.zoho.creator.ui.report.base.detailview.uibuilder

import com.zoho.creator.framework.model.components.report.ZCRecord

class BaseRecordContextHolder {
    var mappedRecord: ZCRecord? = null

    constructor(mappedRecord: ZCRecord?) {
        this.mappedRecord = mappedRecord
    }

    constructor() {}
}
