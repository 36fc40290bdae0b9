package com.zoho.creator.ui.report.base.interfaces

import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.ui.report.base.ReportBaseFragment
import unnamed.ServiceLocator

/**
 * The calendar and timeline report module, registered in ModuleRegistry at app start-up; the
 * report screens open and read calendar reports through it.
 */
interface CalendarReportInterface : ServiceLocator {
    fun getIntentClass(): Class<*>?

    fun getFragment(type: ZCComponentType): ReportBaseFragment<*>

    fun getRecords(zcReport: ZCCalendarReport): List<*>

    fun reloadComponent(activity: AppCompatActivity): Boolean
}
