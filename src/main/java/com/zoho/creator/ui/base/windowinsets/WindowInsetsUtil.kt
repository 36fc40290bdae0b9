/*
 * Two helpers attach insets handling to views. configureBasicImeInsetAnimation sets the window to
 * ADJUST_NOTHING and installs an animation callback on one view. While an animation with type bit
 * 8 runs, that callback pads a second view by that type's insets. setupInsetsListener installs a
 * listener that pads only the view's bottom and returns the insets shrunk by what it used. It then
 * requests an insets pass so the listener runs at once.
 */
package com.zoho.creator.ui.base.windowinsets

import android.view.View
import android.view.Window
import android.os.Build
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

object WindowInsetsUtil {
    fun configureBasicImeInsetAnimation(window: Window,
                                        currentView: View, rootView: View)
    : WindowInsetsUtil.ImeAnimationStatusProvider{
        var isAnimation = false
        // Sets the soft input mode to ADJUST_NOTHING before installing the animation callback.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        ViewCompat.setWindowInsetsAnimationCallback(currentView, object: WindowInsetsAnimationCompat.Callback(0) {
            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                isAnimation = false
            }

            override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
                // Picks the first running animation whose mask includes bit 8; if there is none,
                // the insets pass through untouched.
                val animation = runningAnimations.find {
                    (it.typeMask and 8) != 0
                }
                if (animation == null) {
                   return insets
                }
                isAnimation = true
                val imeInset = insets.getInsets(8)
                // Re-padding on every frame makes rootView follow the animation step by step.
                rootView.setPadding(imeInset.left, imeInset.top, imeInset.right, imeInset.bottom)
                return insets
            }
        })

        return object : ImeAnimationStatusProvider {

        }
    }
    fun setupInsetsListener(window: Window?, currentView: View, flags: Int) {
        // Pads the bottom of the view for the bars, or for the keyboard when the window keeps IME padding
        ViewCompat.setOnApplyWindowInsetsListener(currentView) { view, insets ->
            val keepImePadding = window!!.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
            val barInsets = insets.getInsets(519)
            var bottom = insets.getInsets(8).bottom
            // Example: a type-8 bottom of 600 becomes 0 when the padding is not kept and stays 600
            // when it is; a type-8 bottom of 0 falls back to the bar bottom, such as 48.
            if (bottom > 0) {
                if (!keepImePadding) {
                    bottom = 0
                }
            } else {
                bottom = barInsets.bottom
            }
            view.setPadding(0, 0, 0, bottom)
            // Returns a reduced copy of the insets, so children see only the space left after the
            // bar sides and the chosen bottom.
            insets.inset(barInsets.left, barInsets.top, barInsets.right, bottom)
        }
        currentView.requestApplyInsets()
    }
    interface ImeAnimationStatusProvider {

    }
}
