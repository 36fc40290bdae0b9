package unnamed

/**
 * The product flavour this build of the app is: 1 for the full app itself, 3 for the build
 * whose first theme colour is #0076FF instead of theme_color_one (ZCBaseUtil.getThemeColorForId).
 */
object BuildInfo {
    @JvmField
    var flavor: Int = 1
}
