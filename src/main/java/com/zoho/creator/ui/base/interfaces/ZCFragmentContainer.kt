package com.zoho.creator.ui.base.interfaces

import android.content.Intent
import android.os.Bundle
import com.zoho.creator.ui.base.CroutonHandler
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
    )

    fun setToolbarVisible(visible: Boolean)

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
