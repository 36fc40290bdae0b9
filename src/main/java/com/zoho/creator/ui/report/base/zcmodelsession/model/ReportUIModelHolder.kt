/*
 * Holds the report for a component session, plus an optional form. `report` can be reassigned from
 * outside, while `form` is set only by the two-argument constructor and stays null otherwise,
 * because its setter is private.
 */
package com.zoho.creator.ui.report.base.zcmodelsession.model

import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ZCComponentUIModelHolder

open class ReportUIModelHolder : ZCComponentUIModelHolder {
    var report: ZCReport
    var form: ZCForm? = null
        private set

    constructor(report: ZCReport) {
        this.report = report
    }

    constructor(report: ZCReport, form: ZCForm) {
        this.report = report
        this.form = form
    }
}
