package com.zoho.creator.customviews.customrecyclerview

import android.view.View

/**
 * A row with no swipe menus unless a subclass turns one on.
 */
open class DefaultCustomBaseViewHolder(itemView: View) : CustomBaseViewHolder(itemView) {

    override fun isLeftSwipeMenuExists(): Boolean {
        return false
    }

    override fun isRightSwipeMenuExists(): Boolean {
        return false
    }
}
