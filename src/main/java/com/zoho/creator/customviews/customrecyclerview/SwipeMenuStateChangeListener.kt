package com.zoho.creator.customviews.customrecyclerview

/**
 * Told by a SwipeMenuLayout when its row opens, closes or settles into another menu state.
 */
interface SwipeMenuStateChangeListener {
    fun onSwipeMenuStateChanged(state: Int)
}
