package com.zoho.quartz.ui.theme

/**
 * The colours of the Quartz screens: the primary (accent) colour, the colour drawn on it, and the
 * surface colour of cards and tips.
 */
data class ColorScheme(
    val primaryColor: Int,
    val secondaryColor: Int,
    val surfaceColor: Int
) {
    /** Text and icons on the primary colour use the secondary colour. */
    val colorOnPrimary: Int
        get() = secondaryColor
}
