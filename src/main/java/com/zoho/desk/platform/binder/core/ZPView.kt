package com.zoho.desk.platform.binder.core

import com.zoho.desk.platform.binder.core.data.ZPDataItem
import com.zoho.desk.platform.binder.core.handlers.ZPViewHandler
import com.zoho.desk.platform.binder.core.util.ZPItemBinder

/**
 * A view's binder: it fills the view's data items.
 */
interface ZPView : ZPItemBinder {

    fun onViewHandler(viewHandler: ZPViewHandler)

    fun prepareViewData(prepareDataItem: (ZPDataItem) -> Unit)
}
