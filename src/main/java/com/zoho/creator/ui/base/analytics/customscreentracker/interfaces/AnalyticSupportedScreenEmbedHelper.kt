package com.zoho.creator.ui.base.analytics.customscreentracker.interfaces

import com.zoho.creator.ui.base.analytics.constants.AnalyticsConstants

/**
 * A screen part (fragment) that reports analytics screen views: its own tracking id, the id of
 * the screen embedding it, and the name it is reported under.
 */
interface AnalyticSupportedScreenEmbedHelper {
    fun getParentTrackingIDHolder(): AnalyticsConstants.ZCScreenTrackingIDHolder?

    fun getTrackingIDHolder(): AnalyticsConstants.ZCScreenTrackingIDHolder?

    fun setTrackingIDHolder(iDHolder: AnalyticsConstants.ZCScreenTrackingIDHolder?)

    fun getScreenIdentifier(): String
}
