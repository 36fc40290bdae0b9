package com.zoho.creator.ui.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.permissions.AppPermissionManager

/**
 * Runtime permissions by permission type: 101 microphone with storage (up to Android 9), 102 location,
 * 103 storage, 106 camera, 107 microphone, 112 notifications.
 * A check answers true when everything is granted; otherwise (unless requestCode is -1, a pure
 * check) the permissions are requested, or, once the user has denied them for good, the app's
 * settings screen is opened with request code 9341, and the callback stored on the ZCBaseActivity
 * gets the answer.
 */
object AppPermissionsUtil {

    const val PERMISSION_LOCATION = 102
    const val PERMISSION_STORAGE = 103
    const val PERMISSION_AUDIO_WITH_STORAGE = 101
    const val PERMISSION_CAMERA = 106
    const val PERMISSION_AUDIO = 107
    const val PERMISSION_NOTIFICATION = 112
    const val REQUEST_CODE_SETTINGS = 9341

    private val pendingRequestCodes = HashSet<Int>()

    @JvmStatic
    fun getPermissions(permissionType: Int): List<String> = when (permissionType) {
        PERMISSION_LOCATION -> listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        PERMISSION_STORAGE -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) emptyList()
            else listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        PERMISSION_CAMERA -> listOf(Manifest.permission.CAMERA)
        PERMISSION_AUDIO_WITH_STORAGE -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) listOf(Manifest.permission.RECORD_AUDIO)
            else listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PERMISSION_AUDIO -> listOf(Manifest.permission.RECORD_AUDIO)
        PERMISSION_NOTIFICATION -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            listOf(Manifest.permission.POST_NOTIFICATIONS) else emptyList()
        else -> emptyList()
    }

    @JvmStatic
    @JvmOverloads
    fun checkAndRequestPermission(
        activity: Activity,
        fragment: Fragment?,
        permissionType: Int,
        requestCode: Int,
        showSettingsOnDenial: Boolean,
        isFGRequest: Boolean = false,
        message: String? = null,
        callback: AppPermissionRequestCallback? = null
    ): Boolean {
        if (permissionType == PERMISSION_NOTIFICATION && !isFGRequest && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return areNotificationsEnabled(activity)
        }
        val manager = AppPermissionManager(activity, fragment)
        var anyDenied = false
        for (permission in getPermissions(permissionType)) {
            if (manager.addPermission(permission)) {
                anyDenied = true
            }
        }
        if (!anyDenied) {
            return true
        }
        if (requestCode == -1) {
            return false
        }
        if (activity is ZCBaseActivity) {
            activity.permissionRequestCallback = callback
            activity.permissionRequestType = permissionType
            activity.permissionRequestCode = requestCode
        }
        if (manager.checkAllGranted()) {
            registerPermissionRequest(activity, requestCode)
            manager.requestPermissions(requestCode)
            manager.savePermissionState(activity)
        } else if (showSettingsOnDenial) {
            if (activity is ZCBaseActivity) {
                activity.permissionRequestCode = REQUEST_CODE_SETTINGS
            }
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            if (fragment != null && fragment.isAdded) {
                fragment.startActivityForResult(intent, REQUEST_CODE_SETTINGS)
            } else {
                activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS)
            }
        } else {
            if (activity is ZCBaseActivity) {
                activity.permissionRequestCallback = null
                activity.permissionRequestType = -1
                activity.permissionRequestCode = -1
            }
            callback?.onPermissionDenied()
        }
        return false
    }

    @JvmStatic
    @JvmOverloads
    fun checkAppPermission(
        activity: Activity,
        fragment: Fragment?,
        permissionType: Int,
        requestCode: Int,
        showSettingsOnDenial: Boolean,
        isFGRequest: Boolean = false,
        message: String? = null,
        callback: AppPermissionRequestCallback? = null
    ): Boolean = checkAndRequestPermission(activity, fragment, permissionType, requestCode, showSettingsOnDenial, isFGRequest, message, callback)

    @JvmStatic
    fun checkPermission(
        activity: Activity,
        fragment: Fragment?,
        permissionType: Int,
        requestCode: Int,
        showSettingsOnDenial: Boolean,
        isFGRequest: Boolean,
        message: String?,
        callback: AppPermissionRequestCallback?
    ): Boolean = checkAndRequestPermission(activity, fragment, permissionType, requestCode, showSettingsOnDenial, isFGRequest, message, callback)

    /**
     * Checks and, when needed, requests the permissions of permissionType; true when all are
     * already granted (no callback follows then). hideCustomDialogAtFirst asks that no custom
     * message precede the system prompt; none is shown here.
     */
    @JvmStatic
    fun requestPermissionsIfNeeded(
        activity: Activity,
        fragment: Fragment?,
        permissionType: Int,
        requestCode: Int,
        showSettingsOnDenial: Boolean,
        hideCustomDialogAtFirst: Boolean,
        message: String?,
        callback: AppPermissionRequestCallback?
    ): Boolean = checkAndRequestPermission(activity, fragment, permissionType, requestCode, showSettingsOnDenial, false, message, callback)

    /** Marks requestCode as waiting for its permission result. */
    @JvmStatic
    fun registerPermissionRequest(activity: Activity, requestCode: Int) {
        synchronized(pendingRequestCodes) { pendingRequestCodes.add(requestCode) }
    }

    @JvmStatic
    fun removePermissionRequestInfo(requestCode: Int) {
        synchronized(pendingRequestCodes) { pendingRequestCodes.remove(requestCode) }
    }

    @JvmStatic
    fun isPermissionRequestPending(requestCode: Int): Boolean =
        synchronized(pendingRequestCodes) { pendingRequestCodes.contains(requestCode) }

    /** Whether every permission of permissionType is granted; a pure check that asks for nothing. */
    @JvmStatic
    fun checkAppPermission(activity: Activity, permissionType: Int): Boolean =
        checkAndRequestPermission(activity, null, permissionType, -1, false)

    /**
     * Whether the system would still show its prompt for the permissions of permissionType that
     * are denied: false once the user has denied one of them for good.
     */
    @JvmStatic
    fun canRequestPermission(activity: Activity, permissionType: Int): Boolean {
        val manager = AppPermissionManager(activity, null)
        for (permission in getPermissions(permissionType)) {
            manager.addPermission(permission)
        }
        return manager.checkAllGranted()
    }

    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
