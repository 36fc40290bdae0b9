/*
 * Text view for mandatory-field alerts whose color comes from the app theme when one is found, and
 * otherwise from a fixed color resource.
 */
package com.zoho.creator.ui.form.util

import android.content.Context
import android.util.AttributeSet
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.form.R

class MandatoryAlertTextView(context: Context, attrs: AttributeSet?) : ZCCustomTextView(context, attrs) {
    init {
        // Without theme details only the color is set, and the theme text style is not applied.
        if (context.findThemeDetails() != null) {
            setTextColor(context.findThemeDetails()!!.schemes.danger.textColor)
            setTextStyleForNewTheme(context.findThemeDetails()!!.typography.body)
        } else {
            setTextColor(context.getColor(R.color.form_mandatory_fields_alert_color))
        }
    }
}
