package com.zoho.accounts

/**
 * Hears the outcome of the app lock prompt: the user passed the device lock or biometric check,
 * or it failed with the prompt's error code and message.
 */
interface AppLockListener {
    fun onAuthenticationSuccess()

    fun onAuthenticationFailure(errorCode: Int, errorMessage: String)
}
