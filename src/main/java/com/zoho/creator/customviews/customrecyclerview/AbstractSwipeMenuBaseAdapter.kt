package com.zoho.creator.customviews.customrecyclerview

/**
 * A header/footer adapter whose content rows are SwipeMenuLayouts with menus revealed by a swipe
 * (closing open rows and the swipe client are on [AbstractBaseAdapter], shared with the section
 * adapters).
 */
abstract class AbstractSwipeMenuBaseAdapter : AbstractHeaderFooterRecyclerViewAdapter() {

    /** Told when a row starts (true) and stops (false) being swiped. */
    interface OnSwipeMenuTouchClientListener {
        fun onSwipeChanged(isBeingScrolled: Boolean)
    }

    abstract fun onBindViewHolderForSwipeItem(holder: CustomBaseViewHolder, position: Int)

    override fun onBindContentViewHolder(holder: CustomBaseViewHolder, position: Int) {
        onBindViewHolderForSwipeItem(holder, position)
    }
}
