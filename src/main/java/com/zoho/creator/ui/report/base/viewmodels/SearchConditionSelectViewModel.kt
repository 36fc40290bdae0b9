/*
 * Prepares the column and condition edited on the search-condition screen, and init must run
 * before the lateinit properties are read. An existing condition on the column is copied, so the
 * column's own condition is not the object being edited. Otherwise a new condition with an empty
 * value and the column's default operator is created.
 */
package com.zoho.creator.ui.report.base.viewmodels

import android.app.Application
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCCondition
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import com.zoho.creator.ui.report.base.ZCViewUtil

class SearchConditionSelectViewModel(application: Application) : BaseViewModel(application) {
    var isInitialConditionExists = false; private set
    var isSubFieldSearch = false; private set
    lateinit var zcColumn:ZCColumn; private set
    lateinit var zcCondition:ZCCondition; private set
    lateinit var report:ZCReport; private set

    fun init(report: ZCReport, zcColumn: ZCColumn) {
        this.report = report
        this.zcColumn = zcColumn

        if (zcColumn.condition == null) {
            isInitialConditionExists = false
            val defaultOperator = ZCCondition.getDefaultSearchOperator(zcColumn)
            // isInitialConditionExists stays false here, so callers can tell this condition was
            // freshly created.
            this.zcCondition = ZCCondition("", defaultOperator)
        } else {
            isInitialConditionExists = true
            this.zcCondition = ZCViewUtil.getCopiedZCCondition(zcColumn.condition)
        }

        // True only for columns whose type is SUB_FIELD.
        isSubFieldSearch = ZCFieldType.SUB_FIELD == zcColumn.type
    }
}
