package unnamed

/**
 * The colours of one mode of an app's theme: its primary colour and the colour drawn on it, plus
 * the new-theme design values of that mode when the app has them.
 */
class ColorPair(
    @JvmField val primaryColor: Int,
    @JvmField val onColor: Int
) {
    @JvmField
    val themeHolder = Slot()

    /** The new-theme values of this mode; null for an app on the classic theme. */
    class Slot {
        @JvmField
        var value: ThemeHolder? = null
    }
}
