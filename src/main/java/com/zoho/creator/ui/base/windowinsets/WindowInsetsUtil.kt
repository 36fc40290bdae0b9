package com.zoho.creator.ui.base.windowinsets

import android.view.View
import android.view.Window
import unnamed.BooleanRef
import unnamed.InsetsAnimationCallback
import unnamed.MultiTaskHandler
import unnamed.ViewCompat
import unnamed.ViewInsetsHelper
import unnamed.WindowInsetsAnimationCompat
import unnamed.WindowInsetsCompat

object WindowInsetsUtil {
    /**
     * Pads rootView to follow IME insets while the keyboard animates and returns a status handle.
     */
    fun configureBasicImeInsetAnimation(window: Window,
                                        currentView: View, rootView: View)
    : WindowInsetsUtil.ImeAnimationStatusProvider{
        var isAnimation = BooleanRef(0)
        // Sets the soft input mode to the value 48 before installing the animation callback.
        window.setSoftInputMode(48)
        ViewCompat.setWindowInsetsAnimationCallback(currentView, object: InsetsAnimationCallback(0) {
            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                // Cleared when any tracked animation ends, whether or not it was the IME one.
                isAnimation.element = false
            }

            override fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>): WindowInsetsCompat {
                // Only animations whose type mask has bit 8 set are handled; any other animation
                // leaves the insets untouched.
                val animation = runningAnimations.find {
                    (it.impl.getTypeMask() and 8) != 0
                }
                if (animation == null) {
                   return insets
                }
                isAnimation.element = true
                val imeInset = insets.impl.getInsets(8)
                // Padding is updated every frame, so rootView follows the IME position throughout
                // the animation.
                rootView.setPadding(imeInset.left, imeInset.top, imeInset.right, imeInset.bottom)
                // Insets are passed through unchanged so child views still receive them.
                return insets
            }
        })

        return object : ImeAnimationStatusProvider {

        }
    }
    fun setupInsetsListener(window: Window?, currentView: View, flags: Int) {
        // The shared handler class runs its insets listener variant for selector 13
        val insetsListener = MultiTaskHandler(window, null, currentView, 13)
        ViewInsetsHelper.setOnApplyWindowInsetsListener(currentView, insetsListener)
        // Asks for insets to be dispatched again so the newly set listener runs at once instead of
        // waiting for the next layout change.
        currentView.requestApplyInsets()
    }
    interface ImeAnimationStatusProvider {

    }
}
