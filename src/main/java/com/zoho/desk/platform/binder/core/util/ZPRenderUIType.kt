package com.zoho.desk.platform.binder.core.util

/**
 * What the renderer is about to draw: a screen segment, a UI state or a list row.
 */
sealed class ZPRenderUIType {
    data class Screen(val segmentType: ZPScreenSegmentType) : ZPRenderUIType()

    data class UIState(val type: ZPUIStateType) : ZPRenderUIType()

    data class List(val position: Int) : ZPRenderUIType()
}
