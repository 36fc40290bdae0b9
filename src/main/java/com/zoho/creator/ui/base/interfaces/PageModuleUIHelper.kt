package com.zoho.creator.ui.base.interfaces

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.o
import com.zoho.creator.ui.base.ZCBaseActivity
import unnamed.ViewComponent
import unnamed.FormTemplate
import unnamed.AppContext
import unnamed.WindowType

/**
 * UI entry points for the page module.
 */
interface PageModuleUIHelper : ComponentUIHelper {
    fun showPage(activity: ZCBaseActivity, template: FormTemplate)
    fun createToolbar(activity: ZCBaseActivity): Toolbar?

    fun handlePageAction(activity: ZCBaseActivity, template: FormTemplate): Boolean
    fun isPageSupported(component: ViewComponent): Boolean
    /**
     * Returns true when the link was handled here.
     */
    fun handleLink(appContext: AppContext, currentPageUUID: String, windowType: WindowType, link: String): Boolean

    fun getPageTitle(appContext: AppContext, fragmentManager: o): String?
    fun getLocalizedText(title: String?, uppercase: Boolean): String
}
