package com.zoho.creator.a.sectionlist.appmenu.sections.animations

import android.graphics.Rect
import android.view.View

/**
 * Moves and clips the item views of a group animation: each view is shifted by the group's top
 * offset and shows only its first visibleHeight pixels; the original bounds are restored at the end.
 */
object GroupAnimationUtil {

    fun setBoundsToView(view: View, top: Int, visibleHeight: Int) {
        view.translationY = top.toFloat()
        view.clipBounds = Rect(0, 0, view.width, visibleHeight)
    }

    fun setOriginalBoundsToView(view: View) {
        view.translationY = 0f
        view.clipBounds = null
    }
}
