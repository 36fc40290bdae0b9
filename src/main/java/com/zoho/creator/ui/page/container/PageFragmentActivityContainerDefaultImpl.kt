/*
 * Default container for a page fragment hosted directly by an activity. Location requests go
 * through the activity's MCLocation, activity results go to handleSameWindowPopupResult, and a
 * crouton handler is built on first use and reused.
 */
package com.zoho.creator.ui.page.container

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.zoho.creator.ui.base.CroutonHandler
import com.zoho.creator.ui.base.MCLocation
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer

class PageFragmentActivityContainerDefaultImpl(private val activity:ZCBaseActivity, private val croutonHelper: CroutonHelper):ZCFragmentContainer {
    /**
     * Cached after the first getCroutonHandler call. Later calls return this same instance even if
     * a different activity is passed.
     */
    private var croutonHandler: CroutonHandler? = null
    override fun configureContainerIfHeaderLayoutAvailable(
            isCollapsingToolbarAvailable: Boolean
    ) {

    }

    /**
     * Returns null when the activity provides no MCLocation, and updates are started only when one
     * exists.
     */
    override fun requestLocationUpdates(locationListener: MCLocation.MCLocationListener, requestUpdates:Boolean):MCLocation? {
        return activity.initializeMCLocation()?.apply {
            startLocationUpdates(locationListener,requestUpdates)
        }
    }
    override fun setTitleText(titleStr: String) {

    }

    override fun interceptOnActivityResult(requestCode:Int,resultCode:Int,data: Intent?):Boolean {
        return ZCBaseUtilKt.handleSameWindowPopupResult(activity,requestCode,data,false)
    }

    /**
     * The container view comes from croutonHelper at creation time only.
     */
    override fun getCroutonHandler(activity: AppCompatActivity):CroutonHandler {
        if (croutonHandler == null){
            croutonHandler = CroutonHandler(activity,croutonHelper.getCroutonContainer())
        }
        return croutonHandler!!
    }

}
