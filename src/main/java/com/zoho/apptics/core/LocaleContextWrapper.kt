package com.zoho.apptics.core

import android.content.Context
import android.content.res.Configuration

/**
 * Gives the SDK's screens the locale set in AppticsModule.locale (the device's when none is set).
 */
object LocaleContextWrapper {
    fun wrap(context: Context): Context {
        val locale = AppticsModule.locale ?: return context
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
