package com.zoho.creator.ui.base.connection

import androidx.fragment.app.Fragment

/**
 * A connection form supplied by the form module; the auth-params sheet places its fragment in
 * its container.
 */
interface ConnectionFormHelper {
    fun getFormFragment(): Fragment
}
