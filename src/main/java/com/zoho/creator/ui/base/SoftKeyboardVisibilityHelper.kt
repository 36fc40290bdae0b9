package com.zoho.creator.ui.base

import android.app.Activity
import android.graphics.Rect
import android.view.View

/**
 * Keeps a content view above the soft keyboard: while the keyboard shows, the spacer view under
 * the content takes the keyboard's height; when it hides, the spacer goes away.
 */
class SoftKeyboardVisibilityHelper(
    private val activity: Activity,
    private val contentView: View,
    private val keyboardSpaceView: View
) {

    fun onSoftKeyboardShow() {
        // The keyboard covers what the window's visible frame leaves out at the bottom of the root
        // view, e.g. a 2000 px root whose visible frame ends at 1200 has an 800 px keyboard.
        val rootView = activity.window?.decorView?.rootView ?: contentView.rootView
        val visibleFrame = Rect()
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val keyboardHeight = (rootView.height - visibleFrame.bottom).coerceAtLeast(0)
        setSpaceHeight(keyboardHeight)
    }

    fun onSoftKeyboardHide() {
        setSpaceHeight(0)
    }

    private fun setSpaceHeight(height: Int) {
        val layoutParams = keyboardSpaceView.layoutParams ?: return
        if (layoutParams.height != height) {
            layoutParams.height = height
            keyboardSpaceView.layoutParams = layoutParams
        }
        keyboardSpaceView.visibility = if (height > 0) View.VISIBLE else View.GONE
    }
}
