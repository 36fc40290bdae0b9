package com.zoho.creator.ui.page.model

import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback

/**
 * One outstanding permission request of an embedded page: the callbacks of every caller that asked
 * for permissionCode while the system request was pending.
 */
class PermissionRequestDataHolder(val permissionCode: Int) {

    val permissionRequestCallbacks = ArrayList<AppPermissionRequestCallback>()

    fun addRequestCallback(callback: AppPermissionRequestCallback) {
        permissionRequestCallbacks.add(callback)
    }
}
