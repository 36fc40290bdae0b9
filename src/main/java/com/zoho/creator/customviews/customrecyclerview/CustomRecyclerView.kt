package com.zoho.creator.customviews.customrecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The app's RecyclerView for its lists (app sections, notifications, recently visited components,
 * workspaces...), inflated from layouts or made in code.
 */
open class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Tallest the list may grow, in pixels (the dashboard's workspace popup caps it at 60% of the
     * screen); -1 leaves the height as measured.
     */
    var maxHeight: Int = -1
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val spec = if (maxHeight >= 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightSpec
        super.onMeasure(widthSpec, spec)
    }
}
