/*
 * Radio button whose button tint follows the theme's text color when the context has a theme;
 * otherwise the platform colors remain.
 */
package com.zoho.creator.ui.base.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.theme.findTheme
import androidx.appcompat.widget.AppCompatRadioButton

class ZCRadioButton(context: Context, attrs: AttributeSet?) :
    AppCompatRadioButton(context, attrs) {

    init {
        val theme = context.findTheme()
        if (theme != null) {
            setColorToCheckBox(theme.textColor)
        }
    }
    /**
     * States are matched in order, so the disabled row wins over checked. The checked color is the
     * theme color passed in, while the unchecked color is a fixed constant rather than a theme
     * value.
     */
    private fun setColorToCheckBox(mColor: Int) {
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                context.getColor(R.color.decision_box_thumb_color),
                mColor,
                -0x777778
            )
        )
        buttonTintList = colorStateList
    }
}
