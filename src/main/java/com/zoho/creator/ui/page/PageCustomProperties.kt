package com.zoho.creator.ui.page

import android.content.Context
import com.zoho.creator.ui.base.ComponentCustomProperties

/**
 * Display settings the page's container gives a page fragment: pull-to-refresh and the
 * scroll-to-top option are on in the page screen and turned off when the page is embedded. The
 * context is accepted but not kept, so the properties stay serializable.
 */
class PageCustomProperties(context: Context) : ComponentCustomProperties() {
    var isPullToRefreshEnabled: Boolean = true
    var isScrollToTopOptionEnabled: Boolean = true
}
