package com.zoho.creator.customviews.customrecyclerview.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * One side's menu of a swipeable row: a horizontal row of [SwipeMenuItemImpl]s, revealed by
 * SwipeMenuLayout when the row is swiped. [swipeType] chooses how the menu is revealed (see
 * SwipeMenuLayout; 1 is the default). A tap on an item goes to [swipeMenuClickListener] (the
 * row's layout) and to [menuItemClickListener] (the screen that acts on the item).
 */
class SwipeMenuViewImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Told of item taps by the screen that owns the row, with the menu and the tapped item. */
    interface OnMenuItemClickListener {
        fun onSwipeMenuItemClick(swipeMenuView: SwipeMenuViewImpl, swipeMenuItem: SwipeMenuItemImpl)
    }

    var swipeType: Int = 1

    var swipeMenuClickListener: SwipeMenuClickListener? = null

    var menuItemClickListener: OnMenuItemClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // Items added from a layout file or in code all report their taps through this menu.
        if (child is SwipeMenuItemImpl) {
            child.setOnClickListener { onItemClick(child) }
        }
    }

    fun onItemClick(item: SwipeMenuItemImpl) {
        swipeMenuClickListener?.onMenuItemClick(this, item)
        menuItemClickListener?.onSwipeMenuItemClick(this, item)
    }
}
