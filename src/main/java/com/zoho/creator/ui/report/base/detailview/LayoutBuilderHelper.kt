package com.zoho.creator.ui.report.base.detailview

import android.content.Intent
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper

/**
 * What the record layout builders (detail view, quick view, print, datablocks) need from the
 * screen that shows the record: starting screens for a result, permissions and the app/component
 * session the screen works in. With a fragment, everything goes through the fragment (so results
 * come back to it); otherwise through the activity.
 */
class LayoutBuilderHelper(private val activity: ZCBaseActivity, private val fragment: Fragment?) {

    private val appContainerHelper: ZCAppBasedContainerHelper?
        get() = fragment as? ZCAppBasedContainerHelper ?: activity as? ZCAppBasedContainerHelper

    /** The app session of the hosting screen, or null when it has none. */
    val appSessionId: String?
        get() = appContainerHelper?.getAppSessionId()

    /** Throws when the hosting screen holds no app session. */
    fun getAppSessionManagement(isOptional: Boolean): ZCAppSessionManagement {
        val helper = appContainerHelper ?: throw IllegalStateException("Screen has no app session")
        return helper.requireZCAppSessionMgmt(isOptional)
    }

    fun startActivityForResult(intent: Intent, requestCode: Int) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Starts a screen that works on the same app and component as this one: the session ids of the
     * hosting screen go along on the intent.
     */
    fun startActivityForResultForSameComponent(intent: Intent, requestCode: Int) {
        val compHelper = fragment as? ZCCompBasedContainerHelper ?: activity as? ZCCompBasedContainerHelper
        if (compHelper != null) {
            compHelper.addZCAppSessionId(intent)
            compHelper.addZCCompSessionId(intent)
        }
        startActivityForResult(intent, requestCode)
    }

    fun checkAppPermission(
        permissionType: Int,
        requestCode: Int,
        showSettingsOnDenial: Boolean,
        isFGRequest: Boolean,
        message: String?,
        callback: AppPermissionRequestCallback?
    ): Boolean = AppPermissionsUtil.checkAppPermission(
        activity, fragment, permissionType, requestCode, showSettingsOnDenial, isFGRequest, message, callback
    )

    /**
     * Runs block with the activity the screen is in; when the fragment is no longer attached to
     * one, nothing runs.
     */
    fun runUsingActivityInstance(block: (ZCBaseActivity) -> Unit) {
        val current = if (fragment != null) fragment.activity as? ZCBaseActivity else activity
        if (current != null) {
            block(current)
        }
    }
}
