/*
 * Builds the page UI for a page shown in an activity. The component name goes into the action bar
 * title view, default custom properties are used, and the options menu gets print and PDF entries
 * depending on the ZML page flags.
 */
package com.zoho.creator.ui.page.container

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.page.PageCustomProperties
import com.zoho.creator.ui.page.R
import com.zoho.creator.zml.android.model.ZMLPage

class PageFragmentActivityContainerUIHelper(private val activity: ZCBaseActivity) : PageFragmentContainerUIHelper {
    override fun configureTitleView(fragmentView: View, zcComponent: ZCComponent) {
        // If the layout has no actionBarTitle view, the lookup gives null and the title is left
        // unchanged.
        activity.findViewById<TextView>(R.id.actionBarTitle)?.apply {
            text = zcComponent.componentName
        }
    }

    override fun getCustomProperties(): PageCustomProperties {
        return PageCustomProperties(activity)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater, zcComponent: ZCComponent, zmlPage: ZMLPage, fragmentView: View) {
        // Clearing first keeps repeated calls from stacking duplicate items.
        menu.clear()
        // The order value counts only the enabled items. With both flags on, print gets order 1
        // and PDF gets order 2. With only PDF on, PDF gets order 1. SHOW_AS_ACTION_NEVER keeps
        // both in the overflow menu.
        var index = 0
        if (zmlPage.isPrintEnabled) {
            index++
            menu.add(
                    0,
                    R.id.zml_page_print,
                    index,
                    activity.resources.getString(R.string.ui_label_print)
            )
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER)
        }
        if (zmlPage.isPdfEnabled) {
            index++
            menu.add(
                    0,
                    R.id.zml_page_pdf,
                    index,
                    activity.resources.getString(R.string.ui_label_pdf)
            )
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER)
        }
    }

}
