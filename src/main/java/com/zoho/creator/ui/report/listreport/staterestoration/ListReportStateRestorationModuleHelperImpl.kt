/*
 * Lets state restoration in the list module rebuild a ListReportFragment from the stored id "1"
 * and get that id back from the fragment class; no activities are registered, so both activity
 * lookups return null.
 */
package com.zoho.creator.ui.report.listreport.staterestoration

import androidx.fragment.app.Fragment

import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl
import com.zoho.creator.ui.report.listreport.ListReportFragment

object ListReportStateRestorationModuleHelperImpl : AbstractStateRestorationModuleHelperImpl() {
    override fun getModuleName(): String {
        return "list"
    }

    override fun createFragment(id: String): Fragment? {
        if (id == "1") {
            return ListReportFragment()
        }
        return null
    }

    override fun getActivityClass(id: String): Class<*>? {
        return null
    }

    /**
     * Only the exact class matches, so a subclass of ListReportFragment gets null.
     */
    override fun getFragmentId(classObj: Class<*>): String? {
        if (classObj == ListReportFragment::class.java) {
            return "1"
        }
        return null
    }

    override fun getActivityId(classObj: Class<*>): String? {
        return null
    }
}
