/*
 * Extension functions that find the ZCAndroidTheme attached to a context by walking ContextWrapper
 * base contexts, then read theme-holder and title-bar values from it.
 */
@file:JvmName("ContextExtensions")

package com.zoho.creator.ui.base.theme

import android.content.Context
import android.content.ContextWrapper
import com.zoho.creator.ui.base.isNightMode
import unnamed.ThemeHolder

/**
 * A ZCThemeContextWrapper with no theme of its own defers to its base context, and a context that
 * is not a wrapper yields null.
 */
internal fun Context.findTheme(): ZCAndroidTheme? {
    return when (this) {
        is ZCThemeSupportActivity -> this.theme
        is ZCThemeContextWrapper -> this.theme ?: this.baseContext.findTheme()
        is ContextWrapper -> baseContext.findTheme()
        else -> null
    }
}

/**
 * The theme of the screen this context belongs to (see findTheme); null outside a themed screen.
 */
internal fun Context.getZCAndroidTheme(): ZCAndroidTheme? = findTheme()

internal fun Context.findThemeDetails(): ThemeHolder? {
    return findTheme()?.themeValue
}

@Suppress("SameReturnValue")
internal fun Context.isDarkTheme(): Boolean {
    // The non-null assertions here and below throw NullPointerException when no themed screen
    // encloses this context.
    return findTheme()!!.theme.titleBarConfig.dark
}

internal fun Context.getThemeDetails(): ThemeHolder {
    return findTheme()!!.themeValue!!
}

internal fun Context.applyTitleBarTheme() {
    findTheme()!!.theme.titleBarConfig.applyTheme(true, isNightMode())
}
