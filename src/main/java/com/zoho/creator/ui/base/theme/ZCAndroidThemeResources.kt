package com.zoho.creator.ui.base.theme

import unnamed.FontInfo
import unnamed.ThemeInfo

/**
 * Holds the color schemes and font info used to build a ZCAndroidTheme; either may be null.
 */
internal class ZCAndroidThemeResources(
    val schemes: ThemeInfo?,
    val extras: FontInfo?
)
