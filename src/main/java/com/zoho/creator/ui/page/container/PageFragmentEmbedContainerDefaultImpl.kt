/*
 * Minimal container for an embedded page. Header and title calls do nothing, location comes from
 * the activity's MCLocation, and activity results go to handleSameWindowPopupResult.
 */
package com.zoho.creator.ui.page.container

import android.content.Intent

import com.zoho.creator.ui.base.MCLocation
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer

class PageFragmentEmbedContainerDefaultImpl(private val activity: ZCBaseActivity): ZCFragmentContainer {
    override fun configureContainerIfHeaderLayoutAvailable(
            isCollapsingToolbarAvailable: Boolean
    ) {

    }

    /**
     * The return type here is non-null, unlike the activity container. The result of
     * initializeMCLocation is asserted non-null after updates are started on it.
     */
    override fun requestLocationUpdates(locationListener: MCLocation.MCLocationListener, requestUpdates:Boolean): MCLocation {
        return activity.initializeMCLocation()?.apply {
            startLocationUpdates(locationListener,requestUpdates)
        }!!
    }
    override fun setTitleText(titleStr: String) {

    }

    override fun interceptOnActivityResult(requestCode:Int,resultCode:Int,data: Intent?):Boolean {
        return ZCBaseUtilKt.handleSameWindowPopupResult(activity,requestCode,data,false)
    }

}
