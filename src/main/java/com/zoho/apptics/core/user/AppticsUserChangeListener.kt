package com.zoho.apptics.core.user

/**
 * Told when the current user changes.
 */
interface AppticsUserChangeListener {
    fun onUserChange()
}
