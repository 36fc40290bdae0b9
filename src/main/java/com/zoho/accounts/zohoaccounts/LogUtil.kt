package com.zoho.accounts.zohoaccounts

import android.content.Context

/**
 * Holds no state of its own.
 */
object LogUtil {
    /**
     * Only reads the log callback registered with the SDK;
     * the exception is not forwarded anywhere.
     */
    @JvmStatic
    @JvmOverloads
    fun sendLogs(ex: Throwable, context: Context? = null) {
        // The value read here is discarded.
        IAMOAuth2SDKImpl.iamLogCallback
    }
}
