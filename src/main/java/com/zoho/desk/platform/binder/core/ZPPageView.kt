package com.zoho.desk.platform.binder.core

import com.zoho.desk.platform.binder.core.action.ZPActionBridge
import com.zoho.desk.platform.binder.core.data.ZPPageData
import com.zoho.desk.platform.binder.core.handlers.ZPListViewHandler
import com.zoho.desk.platform.binder.core.util.ZPItemBinder

/**
 * A pager's binder: how many pages, what each page shows, and how many stay alive off screen.
 */
interface ZPPageView : ZPItemBinder, ZPActionBridge {

    fun numberOfPages(): Int

    fun providePageData(position: Int): ZPPageData

    fun onPageViewHandler(pageViewHandler: ZPListViewHandler)

    fun getOffscreenPageLimit(): Int

    fun isItemCacheNeeded(): Boolean
}
