package com.zoho.creator.customviews.customrecyclerview

import android.view.View

/**
 * A row with no swipe menus on either side.
 */
open class CustomBaseViewHolderWithoutSwipe(itemView: View) : CustomBaseViewHolder(itemView) {

    final override fun isLeftSwipeMenuExists(): Boolean {
        return false
    }

    final override fun isRightSwipeMenuExists(): Boolean {
        return false
    }
}
