/*
 * Turns a dismissed in-app prompt into a permission result in which every permission is denied.
 * For a ZCBaseActivity, it first stores the caller's callback and requestCode, then registers the
 * request. It then calls onRequestPermissionsResult on the attached fragment, or else on the
 * activity, using resultRequestCode.
 */
package com.zoho.creator.ui.base.permissions

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback

internal class InAppPermissionDialogCallback(
    private val activity:Activity,
    private val fragment: Fragment?,
    private val requestCode: Int,
    private val callback: AppPermissionRequestCallback,
    private val resultRequestCode: Int,
    private val permissionManager: AppPermissionManager
){

    fun reportDenied(){
        // Only a ZCBaseActivity receives the callback and request code; other activities just get
        // the result call.
        if(activity is ZCBaseActivity) {
            activity.permissionRequestCallback = callback
            activity.permissionRequestCode = requestCode
        }
        AppPermissionsUtil.registerPermissionRequest(
            activity,
            requestCode
        )

        // Deliver a result that marks every requested permission as denied
        with(permissionManager){
            // Takes the manager's full queued set, so coarse location is reported as denied as
            // well.
            val permissions = arrayOf(*requestedPermissions.toTypedArray())
            // -1 equals PackageManager.PERMISSION_DENIED, so every entry reads as refused.
            val grantResults = IntArray(permissions.size) { -1 }
            if(fragment != null && fragment.isAdded){
                fragment.onRequestPermissionsResult(
                    resultRequestCode,
                    permissions,
                    grantResults
                )
            }else{
                activity.onRequestPermissionsResult(
                    resultRequestCode,
                    permissions,
                    grantResults
                )
            }
        }
    }
}
