package com.zoho.quartz.core.interfaces

/**
 * Result of a runtime permission request.
 */
interface PermissionResultListener {

    fun onPermissionGranted()

    fun onPermissionDenied()
}
