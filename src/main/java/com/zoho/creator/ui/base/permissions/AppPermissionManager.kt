/*
 * Collects permissions that are still denied, decides whether a system prompt can still appear for
 * them, sends the request, and records which permissions have been asked before. Permissions are
 * added through addPermission until checkAllGranted runs; that call locks the set and caches its
 * verdict in allGranted. The verdict depends on SharedPreferences flags keyed by display name.
 * savePermissionState writes those flags only for names that checkAllGranted has gathered, so it
 * has to be called after checkAllGranted. requestPermissions sends the request through the
 * fragment when it is attached, and through the activity otherwise.
 */
package com.zoho.creator.ui.base.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.Fragment
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

internal class AppPermissionManager(val activity: Activity, val fragment: Fragment?) {

    /**
     * Set by the first checkAllGranted call; from then on addPermission refuses every addition, so
     * the checked set and the requested set stay the same.
     */
    private var locked = false
    val requestedPermissions = LinkedHashSet<String>()
    /**
     * Nullable because toDisplayName returns null for permissions it does not support.
     */
    private val displayNames = LinkedHashSet<String?>()

    /**
     * Null until the first checkAllGranted call, then caches its verdict for every later call.
     */
    private var allGranted: Boolean? = null

    /**
     * Returns true only when the permission is currently denied and has been queued. It returns
     * false when the set is locked or the permission is already granted. A duplicate collapses in
     * the set but still returns true.
     */
    fun addPermission(permission:String):Boolean{
        if(locked){
            Log.w(TAG, "Permission denied to add permission once build") //No I18N
            return false
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
            requestedPermissions.add(permission)
            return true
        }
        return false
    }

    fun checkAllGranted():Boolean{
        if(allGranted == null){
            locked = true
            // Works on a copy, so dropping coarse location below leaves requestedPermissions
            // untouched for requestPermissions.
            val set = LinkedHashSet(requestedPermissions)
            // With fine location present, coarse location is not checked, but its name is still
            // recorded. For example, {FINE, COARSE} above API R checks "LOCATION_PRECISE" and
            // records both "LOCATION" and "LOCATION_PRECISE".
            if (set.contains(Manifest.permission.ACCESS_FINE_LOCATION)){
                set.remove(Manifest.permission.ACCESS_COARSE_LOCATION)
                displayNames.add(toDisplayName(Manifest.permission.ACCESS_COARSE_LOCATION))
            }
            var result = true
            for(permission in set){

                val displayName = toDisplayName(permission)
                displayNames.add(displayName)
                // Once result turns false, the remaining permissions only have their display names
                // collected and are not checked.
                if(result) {
                    val sharedPreference = activity.getSharedPreferences(PERMISSION_PERSISTENCE_KEY, Context.MODE_PRIVATE)
                    // True when the system would show a rationale, or when this name has never
                    // been saved, meaning it was never requested. A permission that was denied
                    // earlier, shows no rationale and has a saved key yields false.
                    result = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) || !sharedPreference.contains(displayName)
                    if (result) {
                        // On API 33 and above, images and videos are paired, and the result then
                        // depends on the partner being granted, showing a rationale or never
                        // having been recorded. For example, VIDEOS passes its own check but
                        // IMAGES is denied, shows no rationale and has the "IMAGES" key saved, so
                        // result becomes false.
                        val mappingPermissionList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            when (permission) {
                                Manifest.permission.READ_MEDIA_VIDEO -> arrayListOf(
                                    Manifest.permission.READ_MEDIA_IMAGES
                                )
                                Manifest.permission.READ_MEDIA_IMAGES -> arrayListOf(
                                    Manifest.permission.READ_MEDIA_VIDEO
                                )
                                else -> {
                                    null
                                }
                            }
                        } else null

                        if(!mappingPermissionList.isNullOrEmpty()){
                            var mappingResult = false
                            for (mappingPermission in mappingPermissionList){
                                mappingResult = when{
                                    ContextCompat.checkSelfPermission(activity, mappingPermission) == PackageManager.PERMISSION_GRANTED ->{
                                        true
                                    }
                                    ActivityCompat.shouldShowRequestPermissionRationale(activity, mappingPermission) -> {
                                        true
                                    }
                                    // Here the display name is the pref key, matching what
                                    // savePermissionState writes.
                                    !sharedPreference.contains(toDisplayName(mappingPermission)) ->{ //First time
                                        true
                                    }
                                    else ->{
                                        false
                                    }
                                }
                                // The first partner that passes is enough to settle the pair.
                                if(mappingResult){
                                    break
                                }
                            }
                            result = mappingResult
                        }
                    }
                }
            }
            allGranted = result
        }
        // Assigned on the first call, so later calls return the cached value even if grant states
        // change.
        return allGranted!!
    }

    fun requestPermissions(requestCode:Int){
        // Sends the full queued set, including coarse location even though it was skipped during
        // checking.
        val permissions = arrayOf(*requestedPermissions.toTypedArray())
        if(fragment != null && fragment.isAdded){
            fragment.requestPermissions(permissions,requestCode)
        }else{
            ActivityCompat.requestPermissions(activity, permissions,requestCode)
        }
    }

    /**
     * Marks every collected display name as asked. Before checkAllGranted has run the set is
     * empty, so nothing is written. Mode 0 is MODE_PRIVATE, the same file that checkAllGranted
     * reads.
     */
    fun savePermissionState(activity: Activity){
        val pref = activity.getSharedPreferences(PERMISSION_PERSISTENCE_KEY,0)
        val editor = pref.edit()
        for (permission in displayNames){
            editor.putBoolean(permission,true)
        }
        editor.apply()
    }

    companion object{
        private const val PERMISSION_PERSISTENCE_KEY = "APP_PERMISSION" //No I18N
        private const val TAG = "AppPermissionManager" //No I18N

        /**
         * Display names serve both as preference keys and as message keys. Read and write storage
         * share "STORAGE". Fine location gets its own name only above API R; otherwise it shares
         * "LOCATION" with coarse location. For example, on API 31, fine location maps to
         * "LOCATION_PRECISE".
         */
        fun toDisplayName(permission:String):String? =
            when(permission){
                Manifest.permission.ACCESS_COARSE_LOCATION -> "LOCATION"
                Manifest.permission.ACCESS_FINE_LOCATION -> if(Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
                    "LOCATION_PRECISE"
                }else{
                    "LOCATION"
                }
                Manifest.permission.CAMERA -> "CAMERA"
                Manifest.permission.RECORD_AUDIO -> "MICROPHONE"
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> "STORAGE"
                Manifest.permission.READ_EXTERNAL_STORAGE -> "STORAGE"
                Manifest.permission.READ_MEDIA_VIDEO -> "VIDEOS"
                Manifest.permission.READ_MEDIA_IMAGES -> "IMAGES"
                Manifest.permission.READ_CONTACTS -> "CONTACTS"
                Manifest.permission.POST_NOTIFICATIONS -> "NOTIFICATIONS"
                else ->{
                    Log.w(TAG, "Permission `$permission` is not supported")
                    null
                }
            }
    }
}
