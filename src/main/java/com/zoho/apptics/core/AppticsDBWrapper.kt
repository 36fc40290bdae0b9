package com.zoho.apptics.core

/**
 * @hide
 */
interface AppticsDBWrapper {
    /**
     * Suspend function; returns the database instance.
     */
    suspend fun getInstance(): AppticsDB
}
