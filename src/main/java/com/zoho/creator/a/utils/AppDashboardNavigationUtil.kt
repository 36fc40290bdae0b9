package com.zoho.creator.a.utils

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zoho.creator.a.AppSettingsFragment
import com.zoho.creator.a.approval.ApprovalTasksListFragment
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper

/**
 * Opening the dashboard's components (app menu components: the app's own and the system ones
 * such as settings and approvals), either as a screen of their own or as a fragment inside the
 * dashboard.
 */
object AppDashboardNavigationUtil {

    /**
     * Starts the screen of the component's type (from the fragment when one is given); a type no
     * module opens is ignored.
     */
    fun startComponentIntent(
        activity: ZCBaseActivity,
        fragment: Fragment?,
        component: NavigableComponent,
        zohoUser: ZOHOUser?,
        shouldClearTop: Boolean
    ) {
        val classToOpen = ZCBaseUtil.getComponentClass(component.type) ?: return
        val intent = Intent(activity, classToOpen)
        val bundle = Bundle()
        bundle.putParcelable("ZOHOUSER", zohoUser)
        intent.putExtras(bundle)
        if (component is ZCComponent) {
            intent.putExtra("APP_LINK_NAME", component.appLinkName)
            intent.putExtra("APP_OWNER", component.appOwner)
            intent.putExtra("COMP_LINK_NAME", component.componentLinkName)
            intent.putExtra("COMP_DISP_NAME", component.componentName)
            // The component's screen finds its component through a session under the dashboard's app session.
            val appContainer = activity as? ZCAppBasedContainerHelper
            appContainer?.addZCAppSessionId(intent)
            intent.putExtra(ZCCompBasedContainerHelper.KEY_COMPONENT_SESSION_ID, ZCAppSessionManagement.NO_REFERRER
                .createZCComponentSessionInApp(component, appContainer?.getAppSessionId()).sessionId)
        }
        intent.putExtra("ISCACHED", true)
        // Deep-link data of the dashboard's own launch goes on to the component's screen.
        if (activity.intent.hasExtra("com.zoho.creator.a.DEEPLINKING_BUNDLE")) {
            val deeplinkData = activity.intent.getBundleExtra("com.zoho.creator.a.DEEPLINKING_BUNDLE")
            if (deeplinkData != null) {
                intent.putExtras(deeplinkData)
            }
        }
        if (shouldClearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        if (fragment != null) {
            fragment.startActivity(intent)
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * The fragment that shows the component inside the dashboard, its arguments carrying the
     * screen's app session; null for a type that has none.
     */
    fun getFragmentForComponent(
        appContainerHelper: ZCAppBasedContainerHelper,
        component: NavigableComponent,
        isFromCache: Boolean,
        zcApp: ZCApplication
    ): Fragment? {
        val fragment: Fragment? = if (component is ZCComponent) {
            ApplicationDashboardUtil.getFragmentForComponent(emptyList(), component, null, isFromCache)
        } else when (component.type) {
            ZCComponentType.SETTINGS -> AppSettingsFragment()
            ZCComponentType.APPROVALS_COMPLETED, ZCComponentType.APPROVALS_PENDING -> ApprovalTasksListFragment()
            else -> null
        }
        if (fragment != null) {
            val bundle = fragment.arguments ?: Bundle()
            appContainerHelper.addZCAppSessionId(bundle)
            fragment.arguments = bundle
        }
        return fragment
    }
}
