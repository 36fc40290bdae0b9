package com.zoho.creator.ui.base.bottomsheet

/**
 * Sizes (in dp) shared by the bottom sheet title bars.
 */
object LogicNumber {
    const val DEFAULT_DETAIL_VIEW_HEADER_HEIGHT: Int = 56
    const val AI_ANALYSIS_SEE_MORE_BORDER_WIDTH: Int = 1
}
