/*
 * Maps this module's single restorable fragment to and from the string id "1" so that state
 * restoration can rebuild it. The module declares no activities, so both activity lookups return
 * null.
 */
package com.zoho.creator.ui.report.map.staterestoration

import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl
import com.zoho.creator.ui.report.map.GoogleMapReportFragment

object MapReportStateRestorationModuleHelperImpl : AbstractStateRestorationModuleHelperImpl() {
    override fun getModuleName(): String {
        return "map"
    }

    /**
     * Inverse of getFragmentId: any id other than "1" yields null.
     */
    override fun createFragment(id: String): Fragment? {
        when (id) {
            "1" -> return GoogleMapReportFragment()
        }
        return null
    }

    override fun getActivityClass(id: String): Class<*>? {
        return null
    }

    /**
     * Compares the exact class, so a subclass of GoogleMapReportFragment gets no id.
     */
    override fun getFragmentId(classObj: Class<*>): String? {
        if (classObj == GoogleMapReportFragment::class.java) {
            return "1"
        }
        return null
    }

    override fun getActivityId(classObj: Class<*>): String? {
        return null
    }
}
