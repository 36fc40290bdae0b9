/*
 * Contract for one sync pass; the suspend doSync returns a Boolean outcome.
 */
package com.zoho.apptics.core.sync

interface SyncManager {
    suspend fun doSync(): Boolean
}
