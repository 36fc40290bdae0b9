package com.zoho.creator.ui.base.interfaces

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.ui.base.OfflineServiceClientCallback
import com.zoho.creator.ui.base.ZCTaskInvoker
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper

/**
 * What the app module registers with ZCBaseDelegate: its dashboards and approval screens, its
 * display preferences and the offline-sync service hooks. Its screens take part in state
 * restoration like a component module's, under its unique code.
 */
interface ApplicationUIHelper : ComponentUIHelper {
    fun getModuleSignOutHelper(): SignOutCallbackForModule?

    fun getModuleUniqueCode(): String

    fun getIntent(activity: Activity, zcApp: ZCApplication): Intent

    fun getIntentClass(componentType: ZCComponentType): Class<*>?

    fun getIntentForApprovalSummary(activity: Activity): Intent

    fun getAppDashboardClass(): Class<*>

    fun getCreatorDashboardClass(): Class<*>

    fun isDefaultColorForProgressbar(context: Context): Boolean

    fun shouldIgnoreFontScaleForAppConfigDifferentFromSystemConfig(context: Context): Boolean

    fun getStateRestorationModuleHelperImpl(): StateRestorationModuleHelper?

    fun saveComponentOfflineInNewOfflineFlow(context: Context, app: ZCApplication, component: ZCComponent)

    fun registerOfflineServiceCallback(offlineServiceClientCallback: OfflineServiceClientCallback)

    fun unRegisterOfflineServiceCallback(offlineServiceClientCallback: OfflineServiceClientCallback)

    /** Whether a report opened from a notification should make its app the current application. */
    fun isSetCurrentApplicationFromNotification(activity: Activity): Boolean

    /** The approval screens (the other component types belong to the component modules). */
    fun getComponentActivityClass(componentType: ZCComponentType): Class<*>? = getIntentClass(componentType)

    override fun setTaskInvoker(taskInvoker: ZCTaskInvoker) {
    }

    override fun getActivityClass(componentType: ZCComponentType): Class<*>? = getIntentClass(componentType)

    override fun getStateRestorationHelper(): StateRestorationModuleHelper? = getStateRestorationModuleHelperImpl()

    override fun getModuleName(): String = getModuleUniqueCode()

    override fun getSignOutCallback(): SignOutCallbackForModule? = getModuleSignOutHelper()
}
