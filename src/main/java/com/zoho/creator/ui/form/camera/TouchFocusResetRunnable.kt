/*
 * Clears the touch flag on the fragment's focus view with zeroed values, then invalidates the view
 * so it redraws.
 */
package com.zoho.creator.ui.form.camera

internal class TouchFocusResetRunnable(private val listener: TextureViewTouchListener) : Runnable {

    override fun run() {
        val touchFocusView: CircularAutoFocusView = listener.fragment.mTouchFocusView!!
        touchFocusView.setHaveTouch(false, 0f, 0f, 0f)
        touchFocusView.invalidate()
    }
}
