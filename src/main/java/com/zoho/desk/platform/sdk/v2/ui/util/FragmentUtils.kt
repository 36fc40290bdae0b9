/*
 * Helpers used by the platform fragments for keyboard focus movement, fragment result listeners,
 * vibrator lookup, runtime permission checks and requests, and in-place recreation. Fragment
 * results end in deliverResult, which passes the bundle to the event handler's screen binder, and
 * permission outcomes end in the callback of the permission object. registerResultListener and
 * propagateResultToParent together walk up the chain of enclosing PlatformFragments for derived
 * child keys.
 */
package com.zoho.desk.platform.sdk.v2.ui.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.coroutineScope

import com.zoho.desk.platform.binder.core.data.ZPFocusDirection
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult
import com.zoho.desk.platform.sdk.util.PermissionCheck
import com.zoho.desk.platform.sdk.util.PermissionCheck2
import com.zoho.desk.platform.sdk.util.PermissionRequest2
import com.zoho.desk.platform.sdk.v2.ui.fragment.PlatformFragment

import kotlinx.coroutines.launch

import java.util.UUID

/**
 * The direction maps to its View constant; from API 26 the search moves to the next keyboard
 * navigation cluster, below that to the next focusable view, both within this fragment's root
 * view, which must be a ViewGroup.
 */
fun moveFocus(obj: Fragment, direction: ZPFocusDirection) {
    val focus = FocusFinder.getInstance()
    val v = obj.requireActivity().currentFocus
    val value = when (direction) {
        ZPFocusDirection.FOCUS_UP -> View.FOCUS_UP
        ZPFocusDirection.FOCUS_DOWN -> View.FOCUS_DOWN
        ZPFocusDirection.FOCUS_LEFT -> View.FOCUS_LEFT
        ZPFocusDirection.FOCUS_RIGHT -> View.FOCUS_RIGHT
    }
    val nextFocus = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        focus.findNextKeyboardNavigationCluster(obj.requireView() as ViewGroup, v, value)
    } else {
        focus.findNextFocus(obj.requireView() as ViewGroup, v, value)
    }
    if(nextFocus != null) {
        nextFocus.requestFocus()
    }
    // Launched even when no next view was found; hideViewAfterDelay accepts null and then only
    // waits.
    obj.lifecycle.coroutineScope.launch {
        nextFocus.hideViewAfterDelay()
    }
}

fun registerResultListener(obj: PlatformFragment, key: String) {
    obj.eventHandler.listSources.run {
        // The key is added to listSources once, so repeated registration adds no duplicates.
        if(!this.contains(key)) {
            add(key)
        }
    }
    if(obj.updateDrawerLock) {
        // A key "edit" becomes "edit_Z_PLATFORM_CHILD_FRAGMENT_REQUEST_KEY_SUFFIX"; it is listened
        // for on this fragment, on its direct parent and on further ancestors while each has
        // updateDrawerLock set.
        val mkey = key + "_Z_PLATFORM_CHILD_FRAGMENT_REQUEST_KEY_SUFFIX"
        (obj.parentFragment as? PlatformFragment)?.let {
            it.setFragmentResultListener(mkey) { requestKey, data ->
                deliverResult(it, requestKey, data)
            }
            propagateResultToParent(it, mkey)
        }
        obj.setFragmentResultListener(mkey) { requestKey, data ->
            deliverResult(obj, requestKey, data)
        }
    }
    // The plain key is registered on this fragment whatever updateDrawerLock is.
    obj.setFragmentResultListener(key) { requestKey, data ->
        deliverResult(obj, requestKey, data)
    }
}

/**
 * From API 31 the vibrator comes from VibratorManager, by id when ampRes is given and the default
 * one otherwise; older versions ignore ampRes and use the vibrator service.
 */
fun getVibrator(obj: Fragment, ampRes: Int?): Vibrator {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = obj.requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        (vibratorManager.run { if(ampRes != null) getVibrator(ampRes) else null } ?: vibratorManager.defaultVibrator)
    } else {
        obj.requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
}

fun dispatchPermissionRequest(obj: PlatformFragment, permissionCheck: PermissionCheck2) {
    // A PermissionCheck only reports the current state, grant and rationale per permission,
    // without prompting; a PermissionRequest2 opens the system prompt; any other PermissionCheck2
    // is ignored.
    if(permissionCheck is PermissionCheck) {

        val result = permissionCheck.permissions.map {
            ZPlatformPermissionResult(
                it,
                obj.requireContext().checkCallingOrSelfPermission(it) == PackageManager.PERMISSION_GRANTED,
                ActivityCompat.shouldShowRequestPermissionRationale(obj.requireActivity(), it)
            )
        }
        permissionCheck.permissionsResult(result)
    } else if (permissionCheck is PermissionRequest2) {
        requestPermissions(obj, permissionCheck)
    }
}

fun requestPermissions(obj: PlatformFragment, permissions: PermissionRequest2) {
    // Registered directly on the activity's registry so it can be called at any lifecycle state;
    // the launcher is unregistered once its result arrives.
    lateinit var permission: ActivityResultLauncher<Array<String>>
    // A random UUID gives each request its own registry key, so overlapping requests do not
    // replace each other.
    permission = obj.requireActivity().activityResultRegistry.register(
        "permission_request_" + UUID.randomUUID(),
        ActivityResultContracts.RequestMultiplePermissions()
    ) { map ->
        permission.unregister()
        // The result is dropped once the fragment is no longer added, as handling needs its
        // activity.
        if (obj.isAdded) {
            handlePermissionResults(permissions, obj, map)
        }
    }
    permission.launch(permissions.permissions)
}

fun handlePermissionResults(permissions: PermissionRequest2, obj: PlatformFragment, map: Map<*, *>) {
    // Map keys are permission names and values their grant flags; the rationale flag is read after
    // the user answered.
    val result = map.map {
        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(obj.requireActivity(), it.key as String)
        ZPlatformPermissionResult(
            it.key as String,
            it.value as Boolean,
            shouldShowRationale
        )
    }
    permissions.permissionsResult.invoke(result)
}

fun recreateFragment(obj: PlatformFragment) {
    // State is saved into a fresh bundle kept on the event handler, then detach and attach each
    // commit synchronously with commitNow, so the view is torn down before it is rebuilt.
    val fragmentManager = obj.parentFragmentManager
    val bundle =  Bundle()
    obj.onSaveInstanceState(bundle);
    obj.eventHandler.restoredState = bundle;

    val removeTransaction = fragmentManager.beginTransaction()
    removeTransaction.detach(obj)
    removeTransaction.commitNow()

    val addTransaction = fragmentManager.beginTransaction()
    // The add transaction re-attaches the fragment; its commit callback restarts it if it is
    // still detached.
    addTransaction.attach(obj)
    addTransaction.runOnCommit { if(obj.isDetached) { obj.onStart() } }
    addTransaction.commitNow()
}

// Registers the listener on every enclosing platform fragment up the hierarchy
fun propagateResultToParent(obj: PlatformFragment, key: String) {
    // Recursion stops at the first ancestor that is not a PlatformFragment, or once the current
    // fragment's updateDrawerLock is false.
    if(obj.updateDrawerLock) {
        (obj.parentFragment as? PlatformFragment)?.let {
            it.setFragmentResultListener(key) { requestKey, data ->
                deliverResult(it, requestKey, data)
            }
            propagateResultToParent(it, key)
        }
    }
}

fun deliverResult(obj: PlatformFragment, key: String, result: Bundle?) {
    // The result is dropped when the event handler has no screen binder.
    obj.eventHandler.screen?.onResultData(key, result)
}
