package com.zoho.creator.zml.android.model.board

import com.zoho.creator.zml.android.model.PagePanel

/**
 * The panel shown above a board's records.
 */
class PageBoardHeader : PagePanel()
