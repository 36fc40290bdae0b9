package com.zoho.creator.a.mics

/**
 * Implemented by a sign-in provider that supports MICS notifications.
 */
interface MicsIntegrationProviderHelper {
    fun getMicsProviderImpl(): MicsIntegrationProvider
}
