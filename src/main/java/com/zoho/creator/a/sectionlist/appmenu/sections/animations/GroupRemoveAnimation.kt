/*
 * Animates a group of removed RecyclerView rows collapsing together. Callers register each holder
 * with its adapter position through addHolder, then call runAnimation. The sorted map keeps those
 * positions in ascending order. runAnimation records each view's bounds, and on each frame
 * setBoundsForView shrinks the visible heights from the group's bottom upward while passing every
 * holder one shared top offset. When the animator ends, original bounds are restored and the item
 * animator is told that each removal, then the batch, is finished.
 */
package com.zoho.creator.a.sectionlist.appmenu.sections.animations

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zoho.creator.a.sectionlist.appmenu.sections.SectionListItemAnimator
import java.util.SortedMap
import kotlin.math.roundToInt

class GroupRemoveAnimation(val itemAnimator: SectionListItemAnimator) {
    /**
     * Captured once before animating starts. The previous holder is null when no holder is found
     * for the position just above the group.
     */
    private class RemoveAnimationInfo(val removingFirstItemTop: Int, val adapterPreviousItemOfFirstRemovingPosition: ViewHolder?)

    private val recyclerView: RecyclerView = itemAnimator.recyclerView
    private val holderMap: SortedMap<Int, ViewHolder> = sortedMapOf()

    /**
     * A repeated position replaces the holder stored earlier.
     */
    fun addHolder(holder: ViewHolder, position: Int) {
        holderMap[position] = holder
    }

    private fun getRemoveAnimationInfo(): RemoveAnimationInfo {
        // firstKey throws on an empty map, so at least one holder must be added before
        // runAnimation.
        val lowKey = holderMap.firstKey()
        val lowerHolder = holderMap[lowKey]!!
        val adapterPreviousItemOfFirstRemovingPosition = recyclerView.findViewHolderForAdapterPosition(lowKey - 1)
        return RemoveAnimationInfo(
                adapterPreviousItemOfFirstRemovingPosition = adapterPreviousItemOfFirstRemovingPosition,
                removingFirstItemTop = lowerHolder.itemView.top
        )
    }

    fun runAnimation() {
        val totalHeight = calculateTotalHeight()
        val backupRectMap = mutableMapOf<ViewHolder, Rect>()
        val removeAnimationInfo = getRemoveAnimationInfo()
        // Reversed so the insertion-ordered map lists the highest position (bottom row) first;
        // setBoundsForView stacks slices upward from the group's bottom in that order.
        holderMap.keys.reversed().forEach { key ->
            val holder = holderMap[key]!!
            val itemView = holder.itemView
            val rect = Rect(itemView.left, itemView.top, itemView.right, itemView.bottom)
            backupRectMap[holder] = rect
        }
        // Only animatedFraction is read in the listener, never the animated int value.
        val animator = ValueAnimator.ofInt(totalHeight, 0)
        animator.addUpdateListener {
            setBoundsForView(removeAnimationInfo, backupRectMap, totalHeight, it.animatedFraction)
        }
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = itemAnimator.moveDuration
        animator.addListener(getAnimationListener(backupRectMap))
        animator.start()
    }

    // Collapses the removed group: every holder gets the shared top offset and the part of its height still visible
    private fun setBoundsForView(removeAnimationInfo: RemoveAnimationInfo, backupRectMap: Map<ViewHolder, Rect>, totalHeight: Int, animatedFraction: Float) {
        var accumulateBottom = totalHeight
        // With heights 100 and 50 (total 150) at fraction 0.4, this is 150 - 60 = 90.
        val calculatedBottom = totalHeight - (totalHeight * animatedFraction).roundToInt()
        val animatedTop: Int
        val removingFirstItemTop = removeAnimationInfo.removingFirstItemTop
        val adapterPreviousItemOfFirstRemovingPosition = removeAnimationInfo.adapterPreviousItemOfFirstRemovingPosition
        // Without a previous row, the offset equals the height already collapsed (60 in the
        // example above). Otherwise it scales the gap to the previous row's bottom, which is read
        // again on each frame.
        if (adapterPreviousItemOfFirstRemovingPosition == null) {
            animatedTop = totalHeight - calculatedBottom
        }else{
            val distanceToMove = adapterPreviousItemOfFirstRemovingPosition.itemView.bottom - removingFirstItemTop
            animatedTop = (distanceToMove * animatedFraction).roundToInt()
        }
        backupRectMap.entries.forEach { entry ->
            val rect = entry.value
            val top = accumulateBottom - rect.height()
            // Continuing the example: the 50-high row spans 100..150, so 90 < 100 and it gets 0.
            // The 100-high row spans 0..100 and keeps 90.
            if (calculatedBottom >= top) {
                if (calculatedBottom > accumulateBottom) {
                    setBoundsForHolder(entry.key, animatedTop, rect.height())
                } else {
                    setBoundsForHolder(entry.key, animatedTop, calculatedBottom - top)
                }
            } else {
                setBoundsForHolder(entry.key, animatedTop, 0)
            }
            accumulateBottom -= rect.height()
        }
    }

    private fun setBoundsForHolder(holder: ViewHolder, top: Int, visibleHeight: Int) {
        GroupAnimationUtil.setBoundsToView(holder.itemView, top, visibleHeight)
    }

    private fun calculateTotalHeight(): Int {
        return holderMap.entries.sumOf { it.value.itemView.height }
    }

    private fun getAnimationListener(backupRectMap: Map<ViewHolder, Rect>) = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            // Every recorded holder is reset and reported before the batch-level finish call.
            backupRectMap.entries.forEach { entry ->
                val holder = entry.key
                GroupAnimationUtil.setOriginalBoundsToView(holder.itemView)
                itemAnimator.dispatchRemoveFinished(holder)
            }
            itemAnimator.dispatchFinishedWhenDone()
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }

}
