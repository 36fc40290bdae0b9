package com.zoho.creator.ui.base.staterestoration.impl

import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper

/**
 * Base of the modules' restoration helpers (page, form, report...), looked up by SessionManagement
 * when it rebuilds a saved back stack.
 */
abstract class AbstractStateRestorationModuleHelperImpl : StateRestorationModuleHelper {
    /** The report module's helper a report type's helper was wired to at registration (ModuleRegistry). */
    @JvmField
    var baseHelper: AbstractStateRestorationModuleHelperImpl? = null
}
