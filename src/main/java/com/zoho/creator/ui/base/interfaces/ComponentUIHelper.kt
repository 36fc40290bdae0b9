package com.zoho.creator.ui.base.interfaces

import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.ui.base.ZCTaskInvoker
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper

/**
 * What every component module (form, report, page, chat agent) registers with ZCBaseDelegate:
 * the activity that opens its components, its state-restoration helper and its sign-out hook.
 */
interface ComponentUIHelper {
    fun setTaskInvoker(taskInvoker: ZCTaskInvoker)

    fun getActivityClass(componentType: ZCComponentType): Class<*>?

    fun getStateRestorationHelper(): StateRestorationModuleHelper?

    fun getModuleName(): String

    fun getSignOutCallback(): SignOutCallbackForModule?

    /** After the user was told a screen could not be opened; modules with nothing to do keep this. */
    fun handleUnableToOpenUrl(activity: AppCompatActivity) {
    }
}
