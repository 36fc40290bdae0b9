package com.zoho.desk.asap.common.utils

import android.graphics.Color

/**
 * The portal's colours for one mode (light or dark); the data bridge hands them to the screens as
 * the palette's keys of the same names. Instances come only from Builder, which starts from the
 * mode's default colours.
 */
class ZDPTheme private constructor(
    val isDarkMode: Boolean,
    val colorPrimary: Int,
    val colorPrimaryDark: Int,
    val colorAccent: Int,
    val colorOnPrimary: Int,
    val windowBackground: Int,
    val itemBackground: Int,
    val textColorPrimary: Int,
    val textColorSecondary: Int,
    val iconTint: Int,
    val divider: Int,
    val listSelector: Int,
    val hint: Int,
    val formFieldBorder: Int,
    val errorColor: Int
) {
    /**
     * Each setter returns this builder, so calls chain; colours left unset keep the defaults of
     * the mode given here.
     */
    class Builder(private val isDarkMode: Boolean) {
        private var colorPrimary = if (isDarkMode) Color.parseColor("#1F1F1F") else Color.parseColor("#1565C0")
        private var colorPrimaryDark = if (isDarkMode) Color.parseColor("#000000") else Color.parseColor("#0D47A1")
        private var colorAccent = if (isDarkMode) Color.parseColor("#64B5F6") else Color.parseColor("#1E88E5")
        private var colorOnPrimary = Color.WHITE
        private var windowBackground = if (isDarkMode) Color.parseColor("#121212") else Color.parseColor("#F5F5F5")
        private var itemBackground = if (isDarkMode) Color.parseColor("#1E1E1E") else Color.WHITE
        private var textColorPrimary = if (isDarkMode) Color.parseColor("#EEEEEE") else Color.parseColor("#212121")
        private var textColorSecondary = if (isDarkMode) Color.parseColor("#A0A0A0") else Color.parseColor("#666666")
        private var iconTint = if (isDarkMode) Color.parseColor("#BDBDBD") else Color.parseColor("#616161")
        private var divider = if (isDarkMode) Color.parseColor("#333333") else Color.parseColor("#E0E0E0")
        private var listSelector = if (isDarkMode) Color.parseColor("#2C2C2C") else Color.parseColor("#E3F2FD")
        private var hint = if (isDarkMode) Color.parseColor("#757575") else Color.parseColor("#9E9E9E")
        private var formFieldBorder = if (isDarkMode) Color.parseColor("#555555") else Color.parseColor("#BDBDBD")
        private var errorColor = if (isDarkMode) Color.parseColor("#EF5350") else Color.parseColor("#D32F2F")

        fun setColorPrimary(color: Int) = apply { this.colorPrimary = color }
        fun setColorPrimaryDark(color: Int) = apply { this.colorPrimaryDark = color }
        fun setColorAccent(color: Int) = apply { this.colorAccent = color }

        fun build(): ZDPTheme {
            return ZDPTheme(
                isDarkMode, colorPrimary, colorPrimaryDark, colorAccent, colorOnPrimary,
                windowBackground, itemBackground, textColorPrimary, textColorSecondary, iconTint,
                divider, listSelector, hint, formFieldBorder, errorColor
            )
        }
    }
}
