/*
 * Keeps a request code, an activity and an optional permission string. Its companion turns display
 * names, such as those from AppPermissionManager.toDisplayName, into localized messages that
 * direct the user to settings.
 */
package com.zoho.creator.ui.base.permissions

import android.app.Activity
import android.content.Context
import com.zoho.creator.ui.base.R
import java.util.Locale

class GenericAppPermissionClientHandlerImpl(
    val requestCode: Int,
    val activity: Activity,
    val permission: String?
) : GenericAppPermissionClientHandler {

    companion object {
        /**
         * IMAGES and VIDEOS resolve to the same photos-and-videos string. TELEPHONE has a message
         * even though toDisplayName never produces that name. Any unlisted name falls to the last
         * branch, so "NOTIFICATIONS" comes back as "notifications".
         */
        fun getPermissionMessage(context: Context, permissionName: String): String {
            return when (permissionName) {
                "MICROPHONE" -> {
                    context.resources.getString(R.string.permissions_gotosettings_microphone)
                }

                "CAMERA" -> {
                    context.resources.getString(R.string.permissions_gotosettings_camera)
                }

                "LOCATION" -> {
                    context.resources.getString(R.string.permissions_gotosettings_location)
                }

                "LOCATION_PRECISE" -> {
                    context.resources.getString(R.string.permissions_gotosettings_location_precise)
                }

                "STORAGE" -> {
                    context.resources.getString(R.string.permissions_gotosettings_storage)
                }

                "TELEPHONE" -> {
                    context.resources.getString(R.string.permissions_gotosettings_telephone)
                }

                "CONTACTS" -> {
                    context.resources.getString(R.string.permissions_gotosettings_contacts)
                }

                "IMAGES" -> {
                    context.resources.getString(R.string.permissions_gotosettings_photosandvideos)
                }

                "VIDEOS" -> {
                    context.resources.getString(R.string.permissions_gotosettings_photosandvideos)
                }

                else -> {
                    // Unknown names are returned as lowercased plain text instead of a resource
                    // string.
                    permissionName.lowercase(Locale.getDefault())
                }
            }
        }
    }

}
