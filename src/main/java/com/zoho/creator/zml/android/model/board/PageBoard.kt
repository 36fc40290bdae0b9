package com.zoho.creator.zml.android.model.board

import com.zoho.creator.zml.android.model.ColorLookup
import com.zoho.creator.zml.android.model.PageElement

/**
 * A board: records from the element's data, each shown through the board layout's item panel, as
 * a list/grid or a horizontal carousel.
 */
class PageBoard : PageElement(16) {

    enum class DisplayType {
        LIST,
        CAROUSEL
    }

    var displayType: DisplayType = DisplayType.LIST
    var itemsPerRow: Int = 1
    var headerPanel: PageBoardHeader? = null
    var boardLayout: PageBoardLayout? = null
    var colorLookup: ColorLookup? = null
    var authParms: String? = null

    private val recordList: MutableList<BoardRecord> = ArrayList()

    val records: List<BoardRecord>
        get() = recordList

    fun addRecord(record: BoardRecord) {
        recordList.add(record)
    }
}
