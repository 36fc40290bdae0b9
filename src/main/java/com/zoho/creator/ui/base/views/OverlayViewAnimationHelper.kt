/*
 * Moves a view out of its resting position, either through its top margin or through translationY,
 * and animates full show or hide transitions. applyTranslation is the single write path. It clamps
 * a requested offset to the view's height and applies it, negated when reversed. It also mirrors
 * the offset onto optional companion views and reports the change. showOrHideViewSmoothly drives
 * applyTranslation from a 200 ms ValueAnimator and keeps the running animator in a view tag. A
 * second call during an animation therefore reverses that animator instead of starting another.
 */
package com.zoho.creator.ui.base.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.zoho.creator.ui.base.R

class OverlayViewAnimationHelper(
    context: Context,
    val view: View,
    val reversed: Boolean,
    val useMargins: Boolean,
    val transitionViews: TransitionViewSet?,
) {
    /**
     * Extra views that follow the main view's translation, plus a callback that receives the
     * applied offset and its signed change.
     */
    class TransitionViewSet(
        val views: Array<View>,
        val onTranslationChanged: ((Float, Float) -> Unit)?
    )

    /**
     * Stored in the view's tag while an animation runs; showing records the direction the
     * animation is heading.
     */
    class AnimatorInfo(
    val animator: ValueAnimator,
    var showing: Boolean
    )

    /**
     * Returns the change in unsigned offset, truncated to Int. Example: view height 100, not
     * reversed, translationY 30, request 150. The request is clamped to 100, delta is 70,
     * translationY becomes 100 and 70 is returned. With reversed set and translationY at -30, the
     * same request sets -100 and still returns 70.
     */
    fun applyTranslation(requested: Float): Int {
        val originalValue = if (useMargins) {
            val lp = view.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) lp.topMargin.toFloat() else 0f
        } else {
            view.translationY
        }

        /**
         * Reversed mode moves the view with negative values, so the current position is read back
         * here as a positive magnitude.
         */
        val currentTranslation = if (reversed) -originalValue else originalValue

        /**
         * Offsets stay within 0..height: 0 is the resting, shown position and height is fully
         * moved out.
         */
        val clamped = requested.coerceAtLeast(0f).coerceAtMost(view.height.toFloat())

        val delta = clamped - currentTranslation

        val actual = if (reversed) -clamped else clamped
        val deltaActual = if (reversed) -delta else delta

        val transitionViews = transitionViews
        if (useMargins) {
            // Reassigning layoutParams is what requests a new layout for the margin change.
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = actual.toInt()
            view.layoutParams = lp
        } else {
            view.translationY = actual
            // Companion views move only in translation mode; in margin mode only the callback
            // hears about the change.
            transitionViews?.views?.forEach { it.translationY = actual }
        }

        transitionViews?.onTranslationChanged?.invoke(actual, deltaActual)

        return delta.toInt()
    }

    fun showOrHideViewSmoothly(showing : Boolean)
    {
        // Showing animates from the view's height down to 0; hiding animates from 0 up to the
        // height.
        var currentTranslationY = 0

        var endValue = 0
        if (showing) {
            currentTranslationY = view.height
        } else {
            endValue = view.height
        }

        // Showing a view already at offset 0 returns early, and this check runs even while an
        // animation is tagged. Hiding returns early for a view that is already offset, but only
        // when no animator is tagged. With an animator tagged, the hide is let through so it can
        // reverse that animator.
        if (showing) {
            if (useMargins) {
                val margins = view.layoutParams as? ViewGroup.MarginLayoutParams
                if ((margins?.topMargin ?: 0) == 0) return
            } else {
                if (view.translationY == 0f) return
            }
        } else if (view.getTag(R.id.tag_window_insets_animation_callback) == null) {
            if (useMargins) {
                val margins = view.layoutParams as? ViewGroup.MarginLayoutParams
                if ((margins?.topMargin ?: 0) != 0) return
            } else {
                if (view.translationY != 0f) return
            }
        }
        // A tagged animator already heading the requested way is left alone. One heading the other
        // way is flipped with reverse, which continues from its current point.
        val existingAnimatorInfo = view.getTag(R.id.tag_window_insets_animation_callback) as? AnimatorInfo
        if ( existingAnimatorInfo != null) {
            if (existingAnimatorInfo.showing == showing) {
                return
            }
            existingAnimatorInfo.showing = showing
            existingAnimatorInfo.animator.reverse()
            return
        }

        val keyBoardAppearanceAnimation = ValueAnimator.ofInt(currentTranslationY, endValue)

        keyBoardAppearanceAnimation.duration = 200
        keyBoardAppearanceAnimation.interpolator = DecelerateInterpolator()
        // Each frame pushes the animated integer offset through applyTranslation.
        keyBoardAppearanceAnimation.addUpdateListener { animation ->
            animation.animatedValue!!.let { animatedValue ->
                applyTranslation((animatedValue as Int).toFloat())
            }
        }

        keyBoardAppearanceAnimation.addListener(object : Animator.AnimatorListener {
            var cancelled = false
            override fun onAnimationStart(animation: Animator) {

            }

            // Android also calls onAnimationEnd after a cancel; the cancelled flag skips
            // reapplying the last value in that case. The tag is cleared either way, so the next
            // call starts a fresh animator.
            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) {
                    var value = keyBoardAppearanceAnimation.animatedValue!!
                    applyTranslation((value as Int).toFloat())
                }
                view.setTag(R.id.tag_window_insets_animation_callback, null)
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                view.setTag(R.id.tag_window_insets_animation_callback, null)
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        keyBoardAppearanceAnimation.start()
        // The tag is what lets later calls find and reverse this animator.
        view.setTag(R.id.tag_window_insets_animation_callback, AnimatorInfo(keyBoardAppearanceAnimation, showing))
    }
}
