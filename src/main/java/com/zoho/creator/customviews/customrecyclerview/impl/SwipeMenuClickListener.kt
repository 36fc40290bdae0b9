package com.zoho.creator.customviews.customrecyclerview.impl

/**
 * Told when an item of a swipe menu is tapped: [SwipeMenuViewImpl] tells its row's
 * SwipeMenuLayout, which passes taps on its own left or right menu on to the row's listener.
 */
interface SwipeMenuClickListener {
    fun onMenuItemClick(menu: SwipeMenuViewImpl, menuItem: SwipeMenuItemImpl)
}
