/*
 * Holds the optional colour scheme and font configuration for ZCAndroidTheme.
 */
package com.zoho.creator.ui.base.theme

import com.zoho.creator.framework.model.ZCFontConfig
import unnamed.ThemeInfo

class ZCAndroidThemeResources(
    val schemes: ThemeInfo?,
    val extras: ZCFontConfig?
)
