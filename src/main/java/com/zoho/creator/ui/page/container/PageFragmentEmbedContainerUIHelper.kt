/*
 * Builds the page UI for a page embedded in another page. The title is drawn inside the fragment's
 * own view, pull-to-refresh and scroll-to-top are turned off, no menu items are added, and the
 * container height is set once the view exists.
 */
package com.zoho.creator.ui.page.container

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.page.PageCustomProperties
import com.zoho.creator.ui.page.ZCPageUtil
import com.zoho.creator.zml.android.model.ZMLPage

class PageFragmentEmbedContainerUIHelper(private val context: Context): PageFragmentContainerUIHelper {
    override fun configureTitleView(fragmentView: View, zcComponent: ZCComponent) {
        fragmentView.let {
            ZCPageUtil.configureEmbedPageTitleView(it,zcComponent)
        }
    }

    override fun getCustomProperties(): PageCustomProperties {
        // Starts from the same default properties the activity helper returns, then switches off
        // the two options.
        return PageCustomProperties(context).apply {
            isPullToRefreshEnabled = false
            isScrollToTopOptionEnabled = false
        }
    }

    /**
     * Adds nothing, so an embedded page puts no items in the options menu.
     */
    override fun onCreateOptionsMenu(
            menu: Menu,
            inflater: MenuInflater,
            zcComponent: ZCComponent,
            zmlPage: ZMLPage,
            fragmentView: View
    ) {

    }

    override fun onFragmentViewCreated(
            fragmentView: View,
            headerContainer: ViewGroup?
    ) {
        // headerContainer may be null and is passed through unchanged.
        ZCPageUtil.configureEmbedPageFragmentContainerHeightIfUnavailable(context,fragmentView,headerContainer)
    }
}
