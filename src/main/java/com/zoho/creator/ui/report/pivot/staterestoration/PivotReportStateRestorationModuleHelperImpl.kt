/*
 * Maps the pivot report fragment to and from the id "1" under the module name "pivot" for state
 * restoration. The activity lookups always return null.
 */
package com.zoho.creator.ui.report.pivot.staterestoration

import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl
import com.zoho.creator.ui.report.pivot.PivotReportFragment

object PivotReportStateRestorationModuleHelperImpl: AbstractStateRestorationModuleHelperImpl() {

    override fun getModuleName(): String {
        return "pivot"
    }

    override fun createFragment(id: String): Fragment? {
        // Any id other than "1" gives null, so no fragment is recreated.
        return if (id == "1") {
            PivotReportFragment()
        } else {
            null
        }
    }
    override fun getFragmentId(classObj: Class<*>): String? {
        // Only the exact class matches; a subclass of PivotReportFragment gets null.
        return if (classObj == PivotReportFragment::class.java) {
            "1"
        } else {
            null
        }
    }

    override fun getActivityClass(id: String): Class<out Any>? {
        return null
    }
    
    override fun getActivityId(classObj: Class<*>): String? {
        return null
    }
}
