package com.zoho.creator.ui.base.zcmodelsession.android.interfaces

/** Read access to the values a screen was started or restored with (its arguments or saved state). */
interface BundleHelper {
    fun getString(key: String): String?
}
