package com.zoho.creator.zml.android.model.board

import com.zoho.creator.zml.android.model.PagePanel

/**
 * The panel laid out once for each record of a board.
 */
class PageBoardItem : PagePanel()
