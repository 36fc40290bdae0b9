/*
 * Fades in the event counts of calendar date cells in a RecyclerView and reports when a whole
 * batch has finished. animateItem runs a 300 ms accelerating 0-to-1 animator per CellViewHolder
 * that drives DateCellView.updateEventCountAlpha, tracking both holder and animator. Every finish,
 * cancel or forced end goes through the private onAnimationEnd, which calls the listener once no
 * holders remain.
 */
package com.zoho.creator.ui.report.calendarreport.bookings

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.report.base.CustomRecyclerView

class DateCellAnimator(private val cellAnimationListener : DateCellAnimationListener?) : CustomRecyclerView.CustomItemAnimator {
    private val mAnimatingItems by lazy {
        ArrayList<RecyclerView.ViewHolder>()
    }
    private val mRunningAnimators = ArrayList<Animator>()

    override fun animateItem(holder: RecyclerView.ViewHolder, position: Int) {
        // Other holder types are skipped, so mAnimatingItems only holds CellViewHolders, which the
        // cast in endAnimations relies on.
        if(holder !is CellViewHolder) return
        mAnimatingItems.add(holder)
        val animator = ValueAnimator.ofFloat(0.0f,1.0f)
        animator.duration = 300
        animator.interpolator = AccelerateInterpolator(1.5f)
        animator.addUpdateListener {
            val cellViewHolder = holder as CellViewHolder
            val cellView = cellViewHolder.dateCellView as DateCellView
            cellView.updateEventCountAlpha(it.animatedValue as Float)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mRunningAnimators.remove(animation)
                onAnimationEnd(holder as CellViewHolder)
            }

            override fun onAnimationCancel(animation: Animator) {
                // This resolves to the listener's own onAnimationEnd, so a cancelled animator is
                // untracked and its cell set to full alpha like a finished one.
                onAnimationEnd(animation)
            }

        })
        mRunningAnimators.add(animator)
        animator.start()
    }

    private fun onAnimationEnd(holder: CellViewHolder) {
        val mCellView = holder.dateCellView as DateCellView
        mCellView.updateEventCountAlpha(1.0f)

        // Removes the holder only once; if it is already gone, the size check is skipped so the
        // listener is not notified again.
        if(!mAnimatingItems.remove(holder)) return
        if((cellAnimationListener != null) && (mAnimatingItems.size == 0)) {
            cellAnimationListener.onEventCountUpdateAnimationsEnd()
        }
    }

    override fun endAnimations() {
        // Iterates over a copy because each cancel runs the listener, which removes that animator
        // from mRunningAnimators.
        ArrayList(mRunningAnimators).forEach { it.cancel() }
        // Each pass removes the first holder, so the loop drains the list and ends with the
        // listener notified.
        while(mAnimatingItems.size > 0) {
            onAnimationEnd(mAnimatingItems[0] as CellViewHolder)
        }
    }

    companion object

    interface DateCellAnimationListener {
        fun onEventCountUpdateAnimationsEnd()
    }
}
