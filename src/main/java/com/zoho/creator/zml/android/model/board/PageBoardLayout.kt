package com.zoho.creator.zml.android.model.board

import com.zoho.creator.zml.android.model.PageElement

/**
 * The boardLayout node of a board: the item panel repeated per record, with the gap between items.
 */
class PageBoardLayout(val boardItem: PageBoardItem) : PageElement(17) {
    var itemGap: Float = 0f
}
