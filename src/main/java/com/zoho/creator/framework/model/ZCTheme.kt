package com.zoho.creator.framework.model

/**
 * The theme settings of the current framework. The settings themselves are the static state of the older
 * [com.zoho.creator.jframework.ZCTheme], which this object extends; it adds the form-button and dark-theme settings.
 */
object ZCTheme : com.zoho.creator.jframework.ZCTheme() {

    /** Button position: 0 centre, 1 left, 2 right, 3 full width. */
    @JvmStatic
    var buttonPosition = 0

    /** Minimum button width as a percentage of the device width; 0 leaves the button its own width. */
    @JvmStatic
    var buttonWidth = 0

    /** Button corners: 1 rounded by 4 dp, 2 a pill, anything else square. */
    @JvmStatic
    var buttonShape = 1

    /** "theme" or a "#rrggbb" colour. */
    @JvmStatic
    var buttonPrimaryColor = "theme"

    @JvmStatic
    var buttonSecondaryColor = "theme"

    @JvmStatic
    var recordListingCardCornerRadius = 0

    @JvmStatic
    var isDarkThemeApplied = false
}
