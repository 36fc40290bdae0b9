/*
 * Groups the title bar and record summary configs and fills them in two steps. applyTheme sets the
 * day or night presets, then applyScheme overwrites colours from an app colour pair.
 * ZCAndroidTheme calls applyScheme after applyTheme, and only when a scheme exists, so a scheme's
 * colours win. The companion reads the configs back through the theme found on a context. It turns
 * hex strings into colour ints, and when a value does not start with '#' it falls back to the
 * theme text colour at the app category index, which defaults to 1.
 */
package com.zoho.creator.ui.base.theme.ui

import android.content.Context
import android.graphics.Color
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.getThemeTextColorByIndex
import com.zoho.creator.ui.base.theme.findTheme
import unnamed.ColorPair
import unnamed.FontConfig
import unnamed.normalizeHex

class ZCTheme {
    val titleBarConfig = TitleBarThemeConfig()
    val recordSummaryConfig = RecordSummaryThemeConfig()

    /**
     * Mutates this theme's configs in place, so calling it again overwrites rather than merges
     * colours.
     */
    fun applyScheme(details: ColorPair, isDarkTheme: Boolean) {
        details.apply {
            titleBarConfig.apply {
                // With a theme holder, the title bar takes the holder's primary colour for its
                // background and icons, drops the divider and the offline theme, and uses the
                // title style's text size.
                themeHolder.value?.let { themeHolder ->
                    val themeColors = themeHolder.themeColors
                    textSize = themeHolder.getStyles().textStyles.titleStyle().size
                    // An eight-digit hex with zero alpha, so the title text is fully transparent.
                    titleTextColor = "#00000000"
                    shadowSize = 5
                    dividerColor = null
                    val color = themeColors.getPrimaryPalette().hex.normalizeHex()
                    backgroundColor = color
                    iconColor = color
                    subtitleColor = color
                    menuColor = color
                    overflowColor = color
                    showDivider = false
                    offlineTheme = null

                    // With fonts enabled, the dark palette colour replaces the primary colour and
                    // the icons grow to size 4.
                    if (FontConfig.fontEnabled) {
                        val hexColor = themeColors.getDarkPalette().darkHex.normalizeHex()
                        backgroundColor = hexColor
                        iconColor = hexColor
                        subtitleColor = hexColor
                        menuColor = hexColor
                        overflowColor = hexColor
                        iconSize = 4
                    }

                } ?: run {
                    // Without a holder, only a light theme takes onColor; in night mode the preset
                    // colours stay.
                    if (!isDarkTheme) {
                        // Formatted as eight hex digits, so a color such as 0x00FF0000
                        // gives "#00ff0000" and keeps its alpha.
                        val colorValue = String.format("#%08x", onColor)
                        backgroundColor = colorValue
                        iconColor = colorValue
                        subtitleColor = colorValue
                        menuColor = colorValue
                        overflowColor = colorValue
                    }
                }
            }

            recordSummaryConfig.apply {
                themeHolder.value?.let { themeHolder ->
                    val accentColor = themeHolder.getThemeColors().getAccentPalette().getColorValue()
                    // Masking with 0xFFFFFF drops the alpha, so an accent of 0x803366CC gives
                    // "#3366CC".
                    val hexColor = String.format("#%06X", 0xFFFFFF and accentColor)
                    if (hexColor.length == 7) {
                        backgroundColor = hexColor
                    } else {
                        throw IllegalArgumentException("Invalid color code: $accentColor")
                    }
                }
            }
        }
    }

    fun applyTheme(isDarkTheme: Boolean) {
        // Passes false as the dark-mode flag, so only the night-mode branch of the title bar
        // preset can run; isDarkTheme picks night colours here.
        titleBarConfig.applyTheme(false, isDarkTheme)
        recordSummaryConfig.apply {
            if (isDarkTheme) {
                backgroundColor = "#000000"
            } else {
                backgroundColor = "#EBEBF1"
            }
        }
    }

    companion object {
        fun getTitleBarTextColorHex(context: Context): String? {
            // Only a ZCBaseActivity that reports an offline theme takes the first branch, which
            // gives white while the config still holds an offline theme.
            val isSplash = (context as? ZCBaseActivity)?.isOfflineTheme() ?: false
            return if (isSplash) {
                val theme = context.findTheme()!!
                val config = theme.theme.titleBarConfig
                config.offlineTheme?.let {
                    "#ffffff"
                } ?: run {
                    config.iconColor
                }
            } else {
                val theme = context.findTheme()!!
                theme.theme.titleBarConfig.iconColor
            }
        }

        /** Colour of the toolbar's menu icons as the theme gives it ("#rrggbb"; empty when unset). */
        @JvmStatic
        fun getMenuIconColor(context: Context): String =
            context.findTheme()!!.theme.titleBarConfig.menuColor ?: ""

        /** Colour of the toolbar's menu icons as a colour int; the title bar text colour when the theme gives none. */
        @JvmStatic
        fun getTitleBarMenuIconColor(context: Context): Int {
            val hex = getMenuIconColor(context)
            // A stored value such as "theme" fails the '#' test and falls back to the title bar
            // text colour.
            return if (hex.startsWith("#")) Color.parseColor(hex) else getTitleBarTextColorValue(context, null)
        }

        /** Colour of the toolbar's title as the theme gives it ("#rrggbb"; empty when unset). */
        @JvmStatic
        fun getTitleBarTextColor(context: Context): String =
            context.findTheme()!!.theme.titleBarConfig.titleTextColor ?: ""

        fun getTitleBarHeight(context: Context): Int {
            val theme = context.findTheme()!!
            return theme.theme.titleBarConfig.height
        }

        /**
         * A null appCategory uses index 1 for the fallback.
         */
        fun getTitleBarTextColorValue(context: Context, appCategory: Int?): Int {
            val hex = getTitleBarTextColorHex(context)
            return if (hex != null && hex.startsWith("#")) {
                Color.parseColor(hex)
            } else {
                context.getThemeTextColorByIndex(
                    appCategory ?: 1
                )
            }
        }

        fun getTitleBarBackgroundHex(context: Context): String? {
            val isSplash = (context as? ZCBaseActivity)?.isOfflineTheme() ?: false
            // getBackgroundColor gives white while the offline theme from the config's defaults
            // remains; other contexts read the stored colour directly.
            return if (isSplash) {
                val theme = context.findTheme()!!
                theme.theme.titleBarConfig.getBackgroundColor()
            } else {
                val theme = context.findTheme()!!
                theme.theme.titleBarConfig.backgroundColor
            }
        }

        fun getTitleBarBackgroundValue(context: Context, appCategory: Int?): Int {
            val hex = getTitleBarBackgroundHex(context)
            // Night presets such as "#E5FFFFFF" carry alpha, which parseColor accepts in its
            // eight-digit form.
            return if (hex != null && hex.startsWith("#")) {
                Color.parseColor(hex)
            } else {
                context.getThemeTextColorByIndex(appCategory ?: 1)
            }
        }
    }
}
