/*
 * Supplies the ZCFragmentContainer callbacks for a form fragment in the same way as
 * FormFragmentActivityContainerDefaultImpl, except that it keeps no CroutonHandler of its own.
 * Title and header hooks do nothing, and activity results go to
 * ZCBaseUtilKt.handleSameWindowPopupResult without resultCode. No location updates are offered.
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
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer

class FormFragmentEmbedContainerDefaultImpl(
    private val activity: ZCBaseActivity
) : ZCFragmentContainer {

    override fun setTitleText(titleStr: String) {
    }

    override fun configureContainerIfHeaderLayoutAvailable(isHeaderLayoutAvailable: Boolean) {
    }

    override fun interceptOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return ZCBaseUtilKt.handleSameWindowPopupResult(activity, requestCode, data, false)
    }

    override fun requestLocationUpdates(locationListener: MCLocation.MCLocationListener, forEditField: Boolean): MCLocation? {
        // Always returns null, so no location source is given.
        return null
    }

    override fun notifyInfo(fragment: Fragment?, status: Bundle?) {
        super.notifyInfo(fragment, status)
    }

    override fun interceptAppPermissionRequest(requestCode: Int, resultCode: Int, appPermissionRequestCallback: AppPermissionRequestCallback): Boolean {
        return super.interceptAppPermissionRequest(requestCode, resultCode, appPermissionRequestCallback)
    }

    /**
     * No handler is cached here, so the interface default decides what is returned.
     */
    override fun getCroutonHandler(activity: AppCompatActivity): CroutonHandler? {
        return super.getCroutonHandler(activity)
    }
}
