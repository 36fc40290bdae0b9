package com.zoho.creator.ui.form

import unnamed.CountryDialCodes
import unnamed.CountryFlagInfo

/**
 * The countries a phone number field offers, in the order of the bundled table (by English name),
 * each with its region code, display name and dial code.
 */
object ZCCountries {
    @JvmField
    val COUNTRIES: List<Country> = CountryDialCodes.countries.map {
        val info = it as CountryFlagInfo
        Country(info.countryCode, info.countryName, info.dialCode)
    }
}
