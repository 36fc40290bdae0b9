package com.zoho.creator.ui.base.common

/**
 * Padding in pixels on each side of a view: the base padding EdgeToEdgeUtil.applyEdgeToEdgeInsets
 * adds the window insets to.
 */
data class PaddingValues(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    companion object {
        /** No base padding: the view is padded by the insets alone. */
        @JvmField
        val DEFAULT = PaddingValues(0, 0, 0, 0)
    }
}
