/*
 * Top-level shortcuts that forward to ThemeUtil for the current color scheme and UI mode. On the
 * JVM, each of the three scheme accessors takes one Context, so JvmName gives the plain function
 * and the property getter names that do not clash with Context.getQzColorScheme.
 */
@file:JvmName("ThemeUtilKt")

package com.zoho.quartz.util

import android.content.Context

import com.zoho.quartz.ui.theme.ColorScheme
import com.zoho.quartz.ui.theme.UiMode

fun Context.getQzColorScheme(): ColorScheme {
    return ThemeUtil.getColorScheme(this)
}

fun getQzUiMode(): UiMode {
    return ThemeUtil.theme.uiMode
}

@JvmName("getQzColorSchemeOf")
fun getQzColorScheme(context: Context): ColorScheme {
    return ThemeUtil.getColorScheme(context)
}

val Context.qzColorScheme: ColorScheme
    @JvmName("qzColorSchemeOf")
    get() = ThemeUtil.getColorScheme(this)
