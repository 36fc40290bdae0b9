package com.zoho.creator.customviews.customrecyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of the app's recycler lists. A row says whether it has a menu to reveal on each side
 * and how far (as a fraction of its width) it must be swiped before the swipe counts.
 */
abstract class CustomBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun isLeftSwipeMenuExists(): Boolean

    abstract fun isRightSwipeMenuExists(): Boolean

    open fun getSwipeThreshold(): Float {
        return 0.5f
    }
}
