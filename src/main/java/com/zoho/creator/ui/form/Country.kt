/*
 * Holds a country's code, name and dial code, and finds its flag drawable at runtime from
 * "country_flag_" plus the lowercased code.
 */
package com.zoho.creator.ui.form

import android.content.Context

import java.util.Locale

class Country(val code: String, val name: String, val dialCode: String) {

    fun getResId(context: Context?): Int {
        val resName = String.format("country_flag_%s", code.lowercase(Locale.ROOT))
        return context!!.resources.getIdentifier(resName, "drawable", context.packageName)
    }
}
