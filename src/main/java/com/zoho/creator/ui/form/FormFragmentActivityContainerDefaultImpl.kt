/*
 * Supplies the ZCFragmentContainer callbacks for a form fragment hosted by a ZCBaseActivity. Title
 * and header hooks do nothing, activity results go to ZCBaseUtilKt.handleSameWindowPopupResult,
 * and no location updates are offered. Notifications and permission requests defer to the
 * interface defaults. Crouton messages share one CroutonHandler, built lazily on the container
 * from CroutonHelper.
 */
package com.zoho.creator.ui.form

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.zoho.creator.ui.base.CroutonHandler
import com.zoho.creator.ui.base.MCLocation
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer

class FormFragmentActivityContainerDefaultImpl(
    private val activity: ZCBaseActivity,
    private val croutonHelper: CroutonHelper
) : ZCFragmentContainer {

    /**
     * Cached handler, which stays null until the first getCroutonHandler call.
     */
    private var croutonHandler: CroutonHandler? = null

    override fun setTitleText(titleStr: String) {
    }

    override fun configureContainerIfHeaderLayoutAvailable(isHeaderLayoutAvailable: Boolean) {
    }

    override fun interceptOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // resultCode is not passed on.
        return ZCBaseUtilKt.handleSameWindowPopupResult(activity, requestCode, data, false)
    }

    override fun requestLocationUpdates(locationListener: MCLocation.MCLocationListener, forEditField: Boolean): MCLocation? {
        // Always returns null, so this container provides no location source.
        return null
    }

    /**
     * The activity argument shadows the constructor's activity. Only the one passed on the first
     * call builds the handler, and later calls return that same handler whatever they pass.
     */
    override fun getCroutonHandler(activity: AppCompatActivity): CroutonHandler {
        var handler = croutonHandler
        if (handler == null) {
            handler = CroutonHandler(activity, croutonHelper.getCroutonContainer())
            croutonHandler = handler
        }
        return handler
    }

    override fun notifyInfo(fragment: Fragment?, status: Bundle?) {
        super.notifyInfo(fragment, status)
    }

    override fun interceptAppPermissionRequest(requestCode: Int, resultCode: Int, appPermissionRequestCallback: AppPermissionRequestCallback): Boolean {
        return super.interceptAppPermissionRequest(requestCode, resultCode, appPermissionRequestCallback)
    }
}
