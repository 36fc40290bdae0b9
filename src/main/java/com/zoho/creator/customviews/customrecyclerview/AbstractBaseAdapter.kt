package com.zoho.creator.customviews.customrecyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the app's recycler adapters. Plain adapters have no section headers; section adapters
 * (AbstractSectionBaseAdapter) say which positions are headers, which the list's dividers and
 * sticky header use.
 */
abstract class AbstractBaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    open fun isSectionBasedAdapter(): Boolean {
        return false
    }

    open fun isSectionHeader(adapterPosition: Int): Boolean {
        return false
    }

    /**
     * True when the adapter puts a header view before its rows.
     */
    open fun isHeaderViewAdapter(): Boolean {
        return false
    }

    /** Told while one of this adapter's rows is being swiped (set by the list's host). */
    var swipeTouchClientListener: AbstractSwipeMenuBaseAdapter.OnSwipeMenuTouchClientListener? = null
        private set

    private var attachedRecyclerView: RecyclerView? = null

    fun setSwipeTouchClientListener(listener: AbstractSwipeMenuBaseAdapter.OnSwipeMenuTouchClientListener?) {
        swipeTouchClientListener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedRecyclerView = null
    }

    /** Animates every shown row whose swipe menu is open (any state but 1) back to closed. */
    fun smoothCloseSwipeMenu() {
        val list = attachedRecyclerView ?: return
        for (index in 0 until list.childCount) {
            val row = list.getChildAt(index) as? SwipeMenuLayout ?: continue
            if (row.getMSwipeMenuState() != 1) {
                row.swipeToState(1, null)
            }
        }
    }
}
