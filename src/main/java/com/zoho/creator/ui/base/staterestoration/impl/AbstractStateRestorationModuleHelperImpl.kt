package com.zoho.creator.ui.base.staterestoration.impl

import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper

/**
 * Base of the modules' restoration helpers (page, form, report...), looked up by SessionManagement
 * when it rebuilds a saved back stack.
 */
abstract class AbstractStateRestorationModuleHelperImpl : StateRestorationModuleHelper
