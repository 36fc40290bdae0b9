package com.zoho.creator.ui.base.theme.ui

class TitleBarThemeConfig {

    var height = 0
    var iconSize = 0
    var textSize = 0
    var subtitleSize = 0
    var style = 0
    var shadowSize = 0
    var showDivider = false
    var showBackButton = false
    var dark = false

    /** Whether the toolbar's back and action labels are shown in capitals. */
    var isAllCaps = false
    /** Text sizes in dp of the back label and of the action labels of the toolbar. */
    var backTextSize = 16f
    var actionTextSize = 16f

    @JvmField var backgroundColor: String? = null
    var titleTextColor: String? = null
    var rippleColor: String? = null
    var accentColor: String? = null
    var iconColor: String? = null
    var menuColor: String? = null
    var subtitleColor: String? = null
    var overflowColor: String? = null
    var dividerColor: String? = null
    var pressedColor: String? = null

    class OfflineTheme

    var offlineTheme: OfflineTheme? = null

    /***
     * Returns white while an offline theme is set, otherwise the background color.
     * */
    fun getBackgroundColor(): String? {
        if (offlineTheme != null) {
            return "#ffffff"
        }
        return backgroundColor
    }

    /**
     * The title colour of a native form's toolbar: white while an offline theme is set, like
     * getBackgroundColor, otherwise the title text colour.
     */
    fun getNativeFormTitleColor(): String? {
        if (offlineTheme != null) {
            return "#ffffff"
        }
        return titleTextColor
    }

    @JvmField var isHasThemeColors = false

    /**
     * isDarkMode selects the dark preset and isNightMode then overrides part of it; light mode
     * with night mode changes colors only, and with neither flag nothing changes. The value
     * "theme" is not a hex color; readers fall back to a category color for it.
     */
    fun applyTheme(isDarkMode: Boolean, isNightMode: Boolean) {
        dark = isDarkMode
        if (isDarkMode) {
            textSize = 18
            backgroundColor = "#000000"
            offlineTheme = null
            shadowSize = 0
            titleTextColor = "#ffffff"
            height = 56
            iconColor = "#000000"
            iconSize = 4
            accentColor = "#ffffff"
            showBackButton = true
            subtitleColor = "#000000"
            menuColor = "#000000"
            overflowColor = "#000000"
            subtitleSize = 18
            style = 1
            rippleColor = "#B2B2B2"
            pressedColor = "#B2B2B2"
            if (isNightMode) {
                backgroundColor = "#E5FFFFFF"
                titleTextColor = "#121212"
                iconColor = "theme"
                iconSize = 3
                accentColor = "#2E2E2E"
                subtitleColor = "theme"
                menuColor = "theme"
                overflowColor = "theme"
                rippleColor = "#121212"
                pressedColor = "#B2B2B2"
            }
        } else if (isNightMode) {
            backgroundColor = "#E5FFFFFF"
            titleTextColor = "#121212"
            dividerColor = "#1FFFFFFF"
            iconColor = "theme"
            accentColor = "#2E2E2E"
            subtitleColor = "theme"
            menuColor = "theme"
            overflowColor = "theme"
        }
    }

    internal companion object {
        private const val DEFAULT_TEXT_SIZE = 20
        private const val DEFAULT_ICON_SIZE = 3
        private const val DEFAULT_SUBTITLE_SIZE = 16

        private const val DEFAULT_BACKGROUND_COLOR = "#ffffff"
        private const val DEFAULT_TEXT_COLOR = "theme"
        private const val DEFAULT_ICON_COLOR = "#ffffff"
        private const val DEFAULT_SUBTITLE_COLOR = "#ffffff"
    }

    /**
     * Defaults include an offline theme, so getBackgroundColor reports white until a scheme or the
     * dark preset clears it.
     */
    init {
        textSize = DEFAULT_TEXT_SIZE
        backgroundColor = DEFAULT_BACKGROUND_COLOR
        titleTextColor = DEFAULT_TEXT_COLOR
        height = 56
        iconColor = DEFAULT_ICON_COLOR
        iconSize = DEFAULT_ICON_SIZE
        accentColor = DEFAULT_TEXT_COLOR
        showBackButton = true
        subtitleColor = DEFAULT_SUBTITLE_COLOR
        menuColor = DEFAULT_ICON_COLOR
        overflowColor = DEFAULT_SUBTITLE_COLOR
        subtitleSize = DEFAULT_SUBTITLE_SIZE
        showDivider = true
        style = 1
        rippleColor = "#AA8C8C8C"
        pressedColor = "#50FFFFFF"
        offlineTheme = OfflineTheme()
    }
}
