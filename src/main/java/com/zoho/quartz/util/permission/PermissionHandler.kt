/*
 * Checks one runtime permission and reports the outcome to an optional listener. If the permission
 * is already held, the listener hears of the grant at once. Otherwise QuartzCore's client helper
 * makes the request with this handler as its callback, and the handler forwards that result.
 * onRequestPermissionsResult maps platform grant results onto the same two listener calls.
 */
package com.zoho.quartz.util.permission

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zoho.quartz.core.di.QuartzCore
import com.zoho.quartz.core.interfaces.PermissionResultListener
import com.zoho.quartz.core.interfaces.QuartzClientHelper

class PermissionHandler(
    private val activity: AppCompatActivity,
    permissionRequest: PermissionRequest,
    private val listener: PermissionResultListener? = null
) : PermissionResultListener {

    /**
     * Lazy, so QuartzCore's helper is read only when a request has to be made.
     */
    private val requester: QuartzClientHelper by lazy {
        QuartzCore.quartzClientHelper
    }
    private val permission = permissionRequest.permission

    fun requestPermission() {
        if (hasPermission()) {
            listener?.onPermissionGranted()
            return
        }

        requester.requestPermissions(activity, arrayOf(permission), this)
    }

    fun hasPermission(): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // grantResults is indexed in parallel with permissions. Only the first match is reported,
        // requestCode is not consulted, and no callback fires if there is no match.
        permissions.forEachIndexed { index, permission ->
            if (permission == this.permission) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    listener?.onPermissionGranted()
                } else {
                    listener?.onPermissionDenied()
                }
                return
            }
        }
    }

    override fun onPermissionGranted() {
        listener?.onPermissionGranted()
    }

    override fun onPermissionDenied() {
        listener?.onPermissionDenied()
    }
}
