package com.zoho.creator.ui.base.theme

import android.content.Context
import unnamed.ThemeHolder

/**
 * The theme look-ups of ContextExtensions.kt as static calls, the form the report and page
 * modules (Java and Kotlin) call them in.
 */
internal object ContextExtensionsKt {

    @JvmStatic
    fun findTheme(context: Context): ZCAndroidTheme? = context.findTheme()

    @JvmStatic
    fun getCurrentTheme(context: Context): ZCAndroidTheme? = context.findTheme()

    @JvmStatic
    fun findThemeDetails(context: Context): ThemeHolder? = context.findThemeDetails()

    @JvmStatic
    fun getThemeHolder(context: Context): ThemeHolder? = context.findThemeDetails()

    @JvmStatic
    fun getNewThemeConfig(context: Context): ThemeHolder? = context.findThemeDetails()

    @JvmStatic
    fun getThemeDetails(context: Context): ThemeHolder = context.getThemeDetails()

    @JvmStatic
    fun isDarkTheme(context: Context): Boolean = context.isDarkTheme()
}
