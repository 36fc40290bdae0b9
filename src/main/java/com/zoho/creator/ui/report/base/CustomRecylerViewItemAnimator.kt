package com.zoho.creator.ui.report.base

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator for the search, sort and group lists. Rows whose content changes are rebound in
 * place (no cross-fade), so moving a row does not make the rows around it flicker. Only the row at
 * [positionOfChangeAnimation] plays the change animation, and only while
 * [changeAnimationShouldAffectForCurrentPosition] is true.
 */
class CustomRecylerViewItemAnimator : DefaultItemAnimator() {

    /**
     * The adapter position of the row that was just changed or moved; callers set it before
     * notifying the adapter.
     */
    var positionOfChangeAnimation = RecyclerView.NO_POSITION

    @set:JvmName("setIsChangeAnimationShouldAffectForCurrentPosition")
    var changeAnimationShouldAffectForCurrentPosition = true

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean {
        val position = viewHolder.oldPosition.takeIf { it != RecyclerView.NO_POSITION } ?: viewHolder.layoutPosition
        if (changeAnimationShouldAffectForCurrentPosition && position == positionOfChangeAnimation) {
            return super.canReuseUpdatedViewHolder(viewHolder, payloads)
        }
        return true
    }
}
