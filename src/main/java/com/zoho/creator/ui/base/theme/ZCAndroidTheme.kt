/*
 * Builds the resolved theme for one screen. Construction first applies the day or night preset to
 * a fresh ZCTheme. It then takes colours either from the scheme in resources, picked by night
 * mode, or, when there is no scheme, from the AppThemeStyle styled attributes. All colour values
 * are read-only, so a mode change needs a new instance.
 */
package com.zoho.creator.ui.base.theme

import android.content.Context
import android.graphics.Color
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.framework.model.ZCFontConfig
import com.zoho.creator.ui.base.isNightMode
import unnamed.ThemeHolder

class ZCAndroidTheme(
    context: Context,
    val resources: ZCAndroidThemeResources
) {

    val theme = ZCTheme()
    val themeValue: ThemeHolder?
    val colorPrimary: Int
    val textColor: Int
    val colorOnTheme: Int

    val extras: ZCFontConfig? = resources.extras

    init {
        val isDarkTheme = context.isNightMode()
        theme.applyTheme(isDarkTheme)
        val details = resources.schemes
        val titleBarConfig = theme.titleBarConfig
        if (details != null) {
            val isDark = details.run {
                // In night mode the scheme's dark pair is used; otherwise its light pair.
                if (context.isNightMode()) dark else light
            }
            themeValue = isDark.themeHolder.value
            colorPrimary = isDark.primaryColor
            // When the chosen pair carries no theme holder, the text colour falls back to the
            // pair's primary colour.
            textColor = if (themeValue != null) themeValue.schemes.colorScheme.getPrimaryColor() else colorPrimary
            colorOnTheme = isDark.onColor

            titleBarConfig.isHasThemeColors = themeValue != null
            // Runs after applyTheme, so the scheme's colours overwrite the preset's.
            theme.applyScheme(isDark, isDarkTheme)
        } else {
            // Both the app theme colour and the text colour default to theme_color_one, and the
            // colour on the theme defaults to white, when the style omits them.
            val styledAttributes = context.obtainStyledAttributes(R.styleable.AppThemeStyle)
            colorPrimary = styledAttributes.getColor(
                R.styleable.AppThemeStyle_appThemeColor,
                context.getColor(R.color.theme_color_one)
            )
            textColor = styledAttributes.getColor(
                R.styleable.AppThemeStyle_appThemeTextColor,
                context.getColor(R.color.theme_color_one)
            )
            colorOnTheme = styledAttributes.getColor(R.styleable.AppThemeStyle_colorOnAppTheme, Color.WHITE)
            themeValue = null

            titleBarConfig.isHasThemeColors = false
            // The typed array is recycled only after all three reads, since it must not be read
            // once recycled.
            styledAttributes.recycle()
        }
    }

    companion object
}
