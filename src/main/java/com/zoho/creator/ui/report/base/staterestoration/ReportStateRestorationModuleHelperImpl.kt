/*
 * Maps the report module's activity classes to short string IDs and back for state restoration:
 * "1" stands for ReportActivity and "2" for ReportActionContainerActivity. Any other ID or class
 * resolves to null. This module registers no fragments, since both fragment methods return null.
 */
package com.zoho.creator.ui.report.base.staterestoration

import androidx.fragment.app.Fragment

import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.report.base.ReportActivity
import com.zoho.creator.ui.report.base.actions.ui.ReportActionContainerActivity

object ReportStateRestorationModuleHelperImpl : AbstractStateRestorationModuleHelperImpl() {

    override fun getModuleName(): String = "report"

    /** The report types' helpers by module name, wired in by ModuleRegistry. */
    @JvmField
    val helperMap = HashMap<String, StateRestorationModuleHelper>()

    /**
     * These IDs must stay the exact inverse of getActivityId, so that an ID handed out there
     * resolves back to the same class.
     */
    override fun getActivityClass(id: String): Class<*>? {
        if(id == "1") {
            return ReportActivity::class.java
        }
        if(id == "2") {
            return ReportActionContainerActivity::class.java
        }
        return null
    }

    override fun getActivityId(classObj: Class<*>): String? {
        if(classObj == ReportActivity::class.java) {
            return "1"
        }
        if(classObj == ReportActionContainerActivity::class.java) {
            return "2"
        }
        return null
    }

    override fun getFragmentId(classObj: Class<*>): String? {
        return null
    }

    override fun createFragment(id: String): Fragment? {
        return null
    }
}
