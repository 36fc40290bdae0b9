package com.zoho.creator.ui.base.interfaces

import android.content.Intent
import android.os.Bundle
import com.zoho.creator.ui.base.CroutonHandler
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.analytics.constants.AnalyticsConstants
import unnamed.RecordsDetailFragment

/**
 * Host of component fragments; every default below answers null or false, meaning the host does
 * not handle that case.
 */
interface ZCFragmentContainer {
    fun setTitle(
        title: String
    )

    fun setToolbarVisible(visible: Boolean)

    class ResultHolder {
        companion object
    }

    fun getCroutonHandler(activity: ZCBaseActivity): CroutonHandler? {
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
    fun handleNavigation(fragment: RecordsDetailFragment, bundle: Bundle?): Boolean {
        return false
    }
}
