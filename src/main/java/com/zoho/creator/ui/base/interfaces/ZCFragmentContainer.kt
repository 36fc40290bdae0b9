package com.zoho.creator.ui.base.interfaces

import android.content.Intent
import android.os.Bundle
import com.zoho.creator.ui.base.CroutonHandler
import com.zoho.creator.ui.base.MCLocation
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.analytics.constants.AnalyticsConstants

/**
 * Host of component fragments; every default below answers null or false, meaning the host does
 * not handle that case.
 */
interface ZCFragmentContainer {
    fun setTitle(
        title: String
    ) {
    }

    fun setToolbarVisible(visible: Boolean) {
    }

    fun setTitleText(titleStr: String) {
    }

    fun configureContainerIfHeaderLayoutAvailable(isHeaderLayoutAvailable: Boolean) {
    }

    /**
     * Returns true only when the container consumed the result.
     */
    fun interceptOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    fun notifyInfo(fragment: Fragment?, status: Bundle?) {
    }

    /** Starts location updates for a fragment of this container; null when the container gives none. */
    fun requestLocationUpdates(locationListener: MCLocation.MCLocationListener, requestUpdates: Boolean): MCLocation? {
        return null
    }

    /**
     * Returns true when the container takes over the permission request; it then answers the
     * callback itself.
     */
    fun interceptAppPermissionRequest(permissionCode: Int, requestCode: Int, permissionCallback: AppPermissionRequestCallback): Boolean {
        return false
    }

    class ResultHolder {
        companion object
    }

    fun getCroutonHandler(activity: AppCompatActivity): CroutonHandler? {
        return null
    }
    fun getScreenTrackingIdHolder(): AnalyticsConstants.ZCScreenTrackingIDHolder? {
        return null
    }

    /**
     * Returning false leaves back handling to the caller.
     */
    fun canHandleBack(): Boolean {
        return false
    }
    /**
     * Returns true only when the result was handled here.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }
    fun handleNavigation(fragment: Fragment, bundle: Bundle?): Boolean {
        return false
    }
}
