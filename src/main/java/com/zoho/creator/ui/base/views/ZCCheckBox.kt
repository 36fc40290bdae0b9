/*
 * Checkbox that, when the context has a theme, tints its box from that theme and applies a
 * typeface matching its fontFamily attribute. Without a theme it keeps the platform tint, and no
 * typeface is applied.
 */
package com.zoho.creator.ui.base.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.TextStyle
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.theme.findTheme

class ZCCheckBox(context: Context, private val attrs: AttributeSet?) :
    AppCompatCheckBox(context, attrs) {

    private var textStyle: TextStyle? = null

    init {
        val theme = context.findTheme()
        if (theme != null) {
            // ColorStateList uses the first matching row, so a disabled box takes the thumb color
            // whether it is checked or not. Enabled boxes then take the theme text color when
            // checked and gray otherwise.
            val colorStates = arrayOf(
                intArrayOf(-android.R.attr.state_enabled),  // Disabled
                intArrayOf(android.R.attr.state_checked),  // Checked
                intArrayOf(-android.R.attr.state_checked) // Unchecked
            )
            val colors = intArrayOf(
                context.getColor(R.color.decision_box_thumb_color),
                theme.textColor,
                Color.GRAY
            )
            buttonTintList = ColorStateList(colorStates, colors)
            setTypeFace(context)
        }
    }

    private fun setTypeFace(context: Context) {
        val attributesToFetch = intArrayOf(
            android.R.attr.fontFamily
        )
        // Reads fontFamily from the XML attributes the view was inflated with.
        val typedArray = context.obtainStyledAttributes(attrs, attributesToFetch)

        try {
            val fontFamily: String = typedArray.getString(0) ?: ""
            if (!fontFamily.isEmpty()) {
                // The first extractor that recognises the family name wins; later ones are not
                // asked.
                for (extractor in TypefaceManager.extractors) {
                    textStyle = extractor.findStyleByName(fontFamily)
                    if (textStyle != null) break
                }
            }
        } finally {
            typedArray.recycle()
        }
        // A missing or unrecognised family falls back to the normal style.
        if (textStyle == null) {
            textStyle = ZCCustomTextStyle.NORMAL
        }
        // Skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode) {
            TypefaceManager.applyTypeface(this, textStyle!!)
        }
    }

    /**
     * Exposes the attribute set passed at inflation.
     */
    fun getAttrs(): AttributeSet? {
        return this.attrs
    }
}
