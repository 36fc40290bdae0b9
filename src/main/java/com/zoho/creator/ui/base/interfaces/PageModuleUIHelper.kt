/*
 * Hooks for pages hosted in a ZCBaseActivity: showing a page, building its toolbar, handling page
 * actions and links, and giving page titles and localized text. PageCallback and OpenTarget are
 * import aliases of CustomActivityCallbackListener and ZCOpenUrl.WindowType. The Boolean results
 * of handlePageAction, isPageSupported and handleLink are left to implementers to define.
 */
package com.zoho.creator.ui.base.interfaces

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.CustomActivityCallbackListener as PageCallback
import unnamed.HostActivity
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType as OpenTarget

interface PageModuleUIHelper : ComponentUIHelper {
    fun showPage(activity: ZCBaseActivity, template: PageCallback)
    fun createToolbar(activity: ZCBaseActivity): Toolbar?

    fun handlePageAction(activity: ZCBaseActivity, template: PageCallback): Boolean
    fun isPageSupported(component: ZCComponent): Boolean
    fun handleLink(appContext: HostActivity, currentPageUUID: String, windowType: OpenTarget, link: String): Boolean

    fun getPageTitle(appContext: HostActivity, fragmentManager: Fragment?): String?
    fun getLocalizedText(title: String?, uppercase: Boolean): String
}
