/*
 * The companion holds a fixed list of six display names and a map that ties LOCATION to
 * LOCATION_PRECISE.
 */
package com.zoho.creator.ui.base.permissions

class InAppPermissionCustomMessageClientHandlerImpl {

    companion object {

        val permissionNames: List<String> =
            listOf("CAMERA", "MICROPHONE", "LOCATION", "LOCATION_PRECISE", "CONTACTS", "STORAGE")

        val revokePermissionMap: HashMap<String,List<String>> = hashMapOf("LOCATION" to listOf("LOCATION_PRECISE"))

    }
}
