package unnamed

/**
 * An app's own colours for dark and for light mode, as the theme of its screens reads them
 * (ZCAndroidTheme picks one of the pair by the current night mode).
 */
class ThemeInfo(
    @JvmField val dark: ColorPair,
    @JvmField val light: ColorPair
)
