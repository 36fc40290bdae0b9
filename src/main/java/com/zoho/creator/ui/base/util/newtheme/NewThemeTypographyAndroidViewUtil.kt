/*
 * Applies a TypographySpec's size, line height, letter spacing and weight to an EditText or
 * TextView. The weight goes through getTextStyle, and the resulting style is set by the custom
 * view itself or by TypefaceManager.
 */
package com.zoho.creator.ui.base.util.newtheme

import android.os.Build
import android.widget.EditText
import android.widget.TextView
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import unnamed.TypographySpec

object NewThemeTypographyAndroidViewUtil {
    @JvmStatic
    fun applyTypographyToEditText(
        editText: EditText,
        value: TypographySpec
    ) {
        // The textSize setter reads fontSize as sp.
        editText.textSize = value.fontSize
        // setLineHeight needs API 28, so older devices keep their default line height. lineHeight
        // is read as dp and converted to pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            editText.setLineHeight(
                ZCBaseUtil.dpToPxInt(
                    editText.context,
                    value.lineHeight
                )
            )
        }
        // Letter spacing is in ems, so the spec value is a percentage: 5 becomes 0.05em.
        editText.setLetterSpacing(value.letterSpacing / 100f)
        // Custom views apply the style themselves; plain EditTexts get it through TypefaceManager.
        if (editText is ZCCustomEditText) {
            editText.setTextStyle(
                getTextStyle(
                    value
                )
            )
        } else {
            TypefaceManager.manager.applyTypeface(
                editText, getTextStyle(
                    value
                )
            )
        }
    }

    /**
     * Same steps as applyTypographyToEditText, applied to a TextView.
     */
    @JvmStatic
    fun applyTypographyToTextView(
        textView: TextView,
        value: TypographySpec
    ) {
        textView.textSize = value.fontSize
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textView.setLineHeight(
                ZCBaseUtil.dpToPxInt(
                    textView.context,
                    value.lineHeight
                )
            )
        }
        textView.setLetterSpacing(value.letterSpacing / 100f)
        if (textView is ZCCustomTextView) {
            textView.setTextStyle(
                getTextStyle(
                    value
                )
            )
        } else {
            TypefaceManager.manager.applyTypeface(
                textView, getTextStyle(
                    value
                )
            )
        }
    }

    @JvmStatic
    fun getTextStyle(value: TypographySpec): ZCCustomTextStyle {
        // Only the listed weights map to a style; 400, or any other value such as 450, gives
        // NORMAL.
        return when (value.fontWeight) {
            300 -> {
                ZCCustomTextStyle.LIGHT
            }

            500 -> {
                ZCCustomTextStyle.MEDIUM
            }

            600 -> {
                ZCCustomTextStyle.SEMI_BOLD
            }

            700 -> {
                ZCCustomTextStyle.BOLD
            }

            800 -> {
                ZCCustomTextStyle.EXTRA_BOLD
            }

            900 -> {
                ZCCustomTextStyle.BLACK
            }

            else -> {
                ZCCustomTextStyle.NORMAL
            }
        }
    }
}
