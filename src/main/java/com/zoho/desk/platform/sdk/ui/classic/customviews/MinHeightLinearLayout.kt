/*
 * Makes a LinearLayout at least as tall as its minimum height: if the normal measure comes out
 * shorter, it measures again with the height forced to exactly that minimum.
 */
package com.zoho.desk.platform.sdk.ui.classic.customviews

import android.content.Context
import android.view.View
import android.widget.LinearLayout

class MinHeightLinearLayout(context: Context) : LinearLayout(context) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if(minimumHeight != 0) {
            // A minimum height equal to MATCH_PARENT (-1) uses the parent's measured height
            // instead.
            val minimumHeight = if(minimumHeight == LayoutParams.MATCH_PARENT) (parent as View).measuredHeight else minimumHeight
             if(measuredHeight < minimumHeight) {
                super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(
                        minimumHeight,
                        MeasureSpec.EXACTLY
                    )
                )
            }
         }
    }
}
