/*
 * Exposes one shared Locale constant that is fixed to English.
 */
package com.zoho.creator.ui.base

import java.util.Locale

object DateTimePickerFormatConfig {
    val locale: Locale = Locale.ENGLISH
}
