/*
 * Holds optional permission-result and back-press hooks for the list and edit-list bridges, each
 * with an empty or null default.
 */
package com.zoho.desk.platform.binder.core

import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult

interface ZPlatformInitialiseDataBridge {

    fun onRequestPermissionsResult(permissionsResult: List<ZPlatformPermissionResult>) {}

    fun onCheckPermissionsResult(permissionsResult: List<ZPlatformPermissionResult>) {}

    fun onBackPressed(): Pair<Boolean, Any?>? = null
}
