package com.zoho.creator.ui.form.base.common

import android.app.Activity
import android.os.Build
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback

/**
 * Permission checks before a form field opens the camera or the gallery. The result comes to
 * onResult: at once when the permission is already held, otherwise after the user answers the
 * request (through the screen's ZCBaseActivity). When it was denied for good, the app's settings
 * screen opens instead and onResult is not called.
 */
object FormPermissionUtil {

    private const val CAMERA_PERMISSION_REQUEST_CODE = 106
    private const val STORAGE_PERMISSION_REQUEST_CODE = 211
    private const val AUDIO_PERMISSION_REQUEST_CODE = 1

    @JvmStatic
    fun checkCameraPermission(activity: Activity, fragment: Fragment?, onResult: (Boolean) -> Unit) {
        checkPermission(activity, fragment, AppPermissionsUtil.PERMISSION_CAMERA, CAMERA_PERMISSION_REQUEST_CODE, onResult)
    }

    @JvmStatic
    fun checkStoragePermission(activity: Activity, fragment: Fragment?, onResult: (Boolean) -> Unit) {
        checkPermission(activity, fragment, AppPermissionsUtil.PERMISSION_STORAGE, STORAGE_PERMISSION_REQUEST_CODE, onResult)
    }

    /** Microphone, as the form's audio field asks for it; the request code is 1. */
    @JvmStatic
    fun checkAudioPermission(activity: Activity, fragment: Fragment?, onResult: (Boolean) -> Unit) {
        checkPermission(activity, fragment, if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) AppPermissionsUtil.PERMISSION_AUDIO else AppPermissionsUtil.PERMISSION_AUDIO_WITH_STORAGE, AUDIO_PERMISSION_REQUEST_CODE, onResult)
    }

    private fun checkPermission(activity: Activity, fragment: Fragment?, permissionType: Int, requestCode: Int, onResult: (Boolean) -> Unit) {
        val callback = object : AppPermissionRequestCallback {
            override fun onPermissionGranted() {
                onResult(true)
            }

            override fun onPermissionDenied() {
                onResult(false)
            }
        }
        if (AppPermissionsUtil.checkAndRequestPermission(activity, fragment, permissionType, requestCode, true, false, null, callback)) {
            onResult(true)
        }
    }
}
