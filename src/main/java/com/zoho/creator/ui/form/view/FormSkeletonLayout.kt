/*
 * Builds a themed loading placeholder for a form. When theme details are found, it inflates a
 * skeleton layout and paints its bars and boxes with rounded drawables in theme colors.
 * createOutlinedBackground makes the outlined box shape used for the field, button and radio
 * boxes, and the filled bars get a 4dp rounded drawable. Without theme details nothing is inflated
 * and the frame stays empty.
 */
package com.zoho.creator.ui.form.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.form.R
import unnamed.BorderStyle
import unnamed.ColorPalette2
import unnamed.ObjectUtils
import unnamed.ThemeHolder
import unnamed.ThemeWrapper
import unnamed.ViewAndMathUtils

class FormSkeletonLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Makes a rectangle with a 12dp radius, filled in the border palette color and stroked 1dp
         * in the wrapper border color. The casts throw ClassCastException if the theme holds other
         * types.
         */
        @JvmStatic
        fun createOutlinedBackground(themeHolder: ThemeHolder): GradientDrawable {
            val fillColor = (themeHolder.colors.borderPalette as ColorPalette2).color
            // Pixel sizes use the system display density and are truncated: at density 2.0 the
            // radius is 24px and the stroke is 2px.
            val cornerRadiusPx = (12f * Resources.getSystem().displayMetrics.density).toInt()
            val strokeWidthPx = (1f * Resources.getSystem().displayMetrics.density).toInt()
            val strokeColor = ((themeHolder.colors.wrapper as ThemeWrapper).borderStyle as BorderStyle).color

            val backgroundDrawable = ObjectUtils.createShapeDrawable(GradientDrawable.RECTANGLE)

            // At density 0.75 the stroke truncates to 0px and no stroke is set, which leaves only
            // the filled shape.
            if (strokeWidthPx > 0) {
                backgroundDrawable.setStroke(strokeWidthPx, strokeColor)
            }
            ViewAndMathUtils.setRoundedBackground(backgroundDrawable, cornerRadiusPx, fillColor)

            return backgroundDrawable
        }
    }

    init {
        val themeDetails = findThemeDetails(context)
        // Only a found theme inflates anything, and the frame's own background takes the palette
        // color.
        themeDetails?.let { themeDetails ->
            val colorthemeBorder = themeDetails.colors
            this.setBackgroundColor((colorthemeBorder.palette as ColorPalette2).color)
            // Inflating with this frame as root attaches the skeleton and returns this frame, so
            // the ids below are looked up inside it.
            val view = LayoutInflater.from(context).inflate(R.layout.form_skeleton_loader_layout, this)
            val wrapperborderclr = ((colorthemeBorder.wrapper as ThemeWrapper).borderStyle as BorderStyle).color
            val cornerRadiusPx = (4f * Resources.getSystem().displayMetrics.density).toInt()
            val drawable = ObjectUtils.createShapeDrawable(GradientDrawable.RECTANGLE)
            // Each placeholder bar below gets its own copy of this drawable, so a change to one
            // copy shows on that bar only.
            ViewAndMathUtils.setRoundedBackground(drawable, cornerRadiusPx, wrapperborderclr)

            listOf<View>(
                view.findViewById<View>(R.id.fieldName1),
                view.findViewById<View>(R.id.fieldName2),
                view.findViewById<View>(R.id.fieldName3),
                view.findViewById<View>(R.id.fieldName4),
                view.findViewById<View>(R.id.innerFieldValue1),
                view.findViewById<View>(R.id.buttonName),
            ).forEach { it.background = drawable.constantState!!.newDrawable().mutate() }

            // The field and button boxes each get their own copy of one outlined drawable. The two
            // radio items each get their own instance.
            val background1 = createOutlinedBackground(themeDetails)

            listOf<View>(
                view.findViewById<View>(R.id.fieldValue1),
                view.findViewById<View>(R.id.fieldValue2),
                view.findViewById<View>(R.id.fieldValue4),
                view.findViewById<View>(R.id.button),
                ).forEach { it.background = background1.constantState!!.newDrawable().mutate() }

            view.findViewById<View>(R.id.fieldValue3radio1).background =
                createOutlinedBackground(themeDetails)
            view.findViewById<View>(R.id.fieldValue3radio2).background =
                createOutlinedBackground(themeDetails)

        }

    }
}
