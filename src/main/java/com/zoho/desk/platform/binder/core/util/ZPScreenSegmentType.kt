package com.zoho.desk.platform.binder.core.util

/**
 * The parts of a screen that a binder can ask to refresh.
 */
enum class ZPScreenSegmentType {
    TOP_NAVIGATION,
    COLLAPSING_HEADER,
    FLOATING_HEADER,
    CONTAINER,
    BOTTOM_NAVIGATION
}
