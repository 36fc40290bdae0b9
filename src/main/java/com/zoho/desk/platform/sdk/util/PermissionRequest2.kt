/*
 * Pairs a set of permission names with the ListResultAdapter that receives their outcome, as one
 * kind of ZPAppPermission.
 */
package com.zoho.desk.platform.sdk.util

import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ListResultAdapter

internal data class PermissionRequest2(
    val permissions: Array<String>,
    val permissionsResult: ListResultAdapter
) : ZPAppPermission() {

    // Permissions are compared by content, not by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PermissionRequest2

        if (!permissions.contentEquals(other.permissions)) return false
        return permissionsResult == other.permissionsResult
    }

    override fun hashCode(): Int {
        // Combines the adapter's hash with the array's content hash, so two instances that are
        // equal under equals also hash alike.
        return permissionsResult.hashCode() + permissions.contentHashCode() * 31
    }

    override fun toString(): String {
        return "Request(permissions=" + permissions.contentToString() + ", permissionsResult=" + permissionsResult + ")"
    }
}
