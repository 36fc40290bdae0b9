/*
 * An image view that keeps its parent from intercepting touches while zoomed away from scale 1, so
 * pans and pinches stay with the image.
 */
package com.zoho.creator.ui.form.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.ortiz.touch.TouchImageView

class ExtendedTouchImageView(context: Context?, attrs: AttributeSet?) :
    TouchImageView(
        context,
        attrs
    ) {
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val parent = getParent()
        // At scale 1 interception is allowed again, and swipes go back to the parent.
        if (scale != 1f) {
            parent.requestDisallowInterceptTouchEvent(true)
        } else {
            parent.requestDisallowInterceptTouchEvent(false)
        }

        return super.dispatchTouchEvent(ev)
    }
}
