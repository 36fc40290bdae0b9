/*
 * Requests the notification permission, and both functions follow the same pattern. Each builds an
 * AppPermissionRequestCallback, passes it to AppPermissionsUtil.checkAndRequestPermission, and
 * runs the grant path directly when that call returns true. In requestNotificationPermission, a
 * denial can lead to a two-button dialog that points to settings. The system-dialog-only variant
 * runs its completion on either answer.
 */
package com.zoho.creator.ui.base.permissions

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.alertdialog.AlertDialogSecondaryUtil
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback

object NotificationPermissionUtil {

    fun requestNotificationPermission(
        onGranted:()->Unit,
        activity: Activity,
        fragment: Fragment?,
        isFGRequest:Boolean
    ) {
        // Evaluated once, at call time. If isFGRequest is true, or notifications are off at this
        // point, a denial skips the dialog and runs onGranted directly.
        val shouldShowOpenPermissionDialog =
            !isFGRequest && AppPermissionsUtil.areNotificationsEnabled(activity)

        val callback = object : AppPermissionRequestCallback {
            override fun onPermissionDenied() {
                if (shouldShowOpenPermissionDialog) {
                    val appName = activity.resources.getString(R.string.ui_label_appname)
                    // Checked again when the denial arrives, and it picks both the message and the
                    // settings screen that gets opened.
                    val isNotificationsEnabled = AppPermissionsUtil.areNotificationsEnabled(activity)
                    val messageFormat = if (isNotificationsEnabled) {
                        activity.resources.getString(R.string.permissions_notification_denied_dialog_message_enable)
                    } else {
                        activity.resources.getString(R.string.permissions_message_gotosettings)
                    }
                    val alertDialog = AlertDialogSecondaryUtil.createTwoButtonDialog(
                        activity,
                        activity.resources.getString(R.string.permissions_notification_denied_dialog_title),
                        activity.resources.getString(
                            R.string.permissions_notification_denied_dialog_message,
                            appName
                        ),
                        messageFormat,
                        activity.resources.getString(R.string.ui_label_close),
                        null
                    )
                    // Positive opens settings, and any failure to launch is only logged.
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                        try {
                            // If notifications are enabled, the app's notification settings open;
                            // otherwise the app's details page opens.
                            val intent = if (isNotificationsEnabled) {
                                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                            } else {
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.packageName, null)
                                )
                            }
                            alertDialog.dismiss()
                            // The settings screen is launched from the fragment when one was
                            // given, and from the activity otherwise. Tapping this button does not
                            // call onGranted.
                            fragment?.startActivity(intent) ?: kotlin.run {
                                activity.startActivity(intent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Closing the dialog routes to onPermissionGranted, so the caller's onGranted
                    // still runs after a refusal.
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                        this.onPermissionGranted()
                        alertDialog.dismiss()
                    }
                } else {
                    // Without the dialog, a denial still continues the caller's flow through
                    // onGranted.
                    onGranted.invoke()
                }
            }

            override fun onPermissionGranted() {
                onGranted.invoke()
            }
        }

        // A true return means the grant path runs here at once; otherwise the outcome is left to
        // the callback.
        if (AppPermissionsUtil.checkAndRequestPermission(
            activity,
            fragment,
            112,
            211,
            true,
            isFGRequest,
            null,
            callback
        )) {
            callback.onPermissionGranted()
        }
    }

    /**
     * Asks for the notification permission through the system dialog alone: no settings dialog
     * follows a denial, and [onCompleted] runs once the user has answered, whatever the answer
     * (at once when the permission is already granted).
     */
    fun requestNotificationPermissionOnlyThroughSystemDialog(
        activity: Activity,
        fragment: Fragment?,
        onCompleted: () -> Unit
    ) {
        val callback = object : AppPermissionRequestCallback {
            override fun onPermissionDenied() {
                onCompleted.invoke()
            }

            override fun onPermissionGranted() {
                onCompleted.invoke()
            }
        }
        // The completion runs at once when this returns true.
        if (AppPermissionsUtil.checkAndRequestPermission(activity, fragment, AppPermissionsUtil.PERMISSION_NOTIFICATION, 211, false, true, null, callback)) {
            callback.onPermissionGranted()
        }
    }
}
