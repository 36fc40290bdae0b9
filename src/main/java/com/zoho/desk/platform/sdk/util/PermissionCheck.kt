/*
 * Pairs a set of permission names with the ListResultForwarder that receives their outcome, as one
 * kind of ZPAppPermission.
 */
package com.zoho.desk.platform.sdk.util

import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ListResultForwarder

internal data class PermissionCheck(
    val permissions: Array<String>,
    val permissionsResult: ListResultForwarder
) : ZPAppPermission() {

    // Permissions are compared by content, not by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PermissionCheck

        if (!permissions.contentEquals(other.permissions)) return false
        return permissionsResult == other.permissionsResult
    }

    override fun hashCode(): Int {
        // Combines the forwarder's hash with the array's content hash, so two instances that are
        // equal under equals also hash alike.
        return permissionsResult.hashCode() + permissions.contentHashCode() * 31
    }

    override fun toString(): String {
        return "Check(permissions=" + permissions.contentToString() + ", permissionsResult=" + permissionsResult + ")"
    }
}
