package com.zoho.creator.ui.base.interfaces

/**
 * Answer to a runtime-permission request made through AppPermissionsUtil. A denial is reported
 * through onPermissionDenied, which by default forwards to onPermissionRequestDenied (the name
 * some screens implement).
 */
interface AppPermissionRequestCallback {
    fun onPermissionGranted()

    fun onPermissionDenied() {
        onPermissionRequestDenied()
    }

    fun onPermissionRequestDenied() {
    }
}
