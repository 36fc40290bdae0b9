/*
 * Wraps a LinearLayout that serves as a "view more" tile among image thumbnails, exposing it as
 * parentLayout so callers can fill it. By default it keeps the size given by its layout file.
 * updateWidthForRightLeftLayout resizes it to the thumbnail dimensions for right or left label
 * layouts.
 */
package com.zoho.creator.ui.form.view.multiImage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zoho.creator.ui.form.R

class ViewMoreLayout(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attributeSet, defStyleAttr) {

    val parentLayout: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.view_more_layout, this, true)
        parentLayout = findViewById<LinearLayout>(R.id.parentLayout)!!
    }

    /**
     * It edits the existing params and then assigns them back, because assigning them is what asks
     * for a new layout. Changing the fields alone would not resize the view on screen.
     */
    fun updateWidthForRightLeftLayout() {
        val horizontalWidth = resources.getDimensionPixelSize(R.dimen.multi_image_thumbnail_width_right_left)
        val horizontalHeight = resources.getDimensionPixelSize(R.dimen.multi_image_thumbnail_height_right_left)

        val layoutParams = parentLayout.layoutParams
        layoutParams.width = horizontalWidth
        layoutParams.height = horizontalHeight
        parentLayout.layoutParams = layoutParams
    }
}
