/*
 * Maps the kanban module's restoration ids to fragments for the shared state-restoration helper.
 * Id "1" creates a new KanbanReportFragment and that class maps back to "1", and every other id or
 * class gives null. No activities are registered, so both activity lookups always return null.
 */
package com.zoho.creator.ui.report.kanban.staterestoration

import androidx.fragment.app.Fragment

import com.zoho.creator.ui.base.staterestoration.impl.AbstractStateRestorationModuleHelperImpl
import com.zoho.creator.ui.report.kanban.KanbanReportFragment

object KanbanReportStateRestorationModuleHelperImpl : AbstractStateRestorationModuleHelperImpl() {


    override fun getModuleName(): String {
        return "kanban"
    }

    override fun createFragment(id: String): Fragment? {
        return when(id) {
            "1" -> KanbanReportFragment()
            else -> null
        }
    }

    override fun getFragmentId(classObj: Class<*>): String? {
        return when(classObj) {
           KanbanReportFragment::class.java -> "1"
           else -> null
        }
    }

    override fun getActivityClass(id: String): Class<*>? {
        return null
    }

    override fun getActivityId(classObj: Class<*>): String? {
        return null
    }
}
