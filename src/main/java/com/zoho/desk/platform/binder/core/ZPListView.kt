package com.zoho.desk.platform.binder.core

import com.zoho.desk.platform.binder.core.data.ZPListItemDataSource
import com.zoho.desk.platform.binder.core.handlers.ZPListViewHandler
import com.zoho.desk.platform.binder.core.util.ZPInitializeProgress
import com.zoho.desk.platform.binder.core.util.ZPItemBinder
import com.zoho.desk.platform.binder.core.util.ZPRendering

/**
 * A list's binder: how many rows, the data of each row, and the next page on request.
 */
interface ZPListView : ZPItemBinder, ZPRendering {

    fun getItemCount(): Int

    fun onListViewHandler(listViewHandler: ZPListViewHandler)

    fun prepareListViewData(dataSource: ZPListItemDataSource)

    /**
     * Loads the rows after [offset], and reports through [onLoaded].
     */
    fun loadMore(offset: Int, onLoaded: (ZPInitializeProgress) -> Unit)

    /**
     * How many rows from the end the next page is asked for; 0 asks for none.
     */
    fun getLoadMoreIntervalCount(): Int = 0

    fun getDiffUtil(): ZPDiffUtil? = null
}
