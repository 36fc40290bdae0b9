package com.zoho.apptics.core.engage

/**
 * The kinds of engagement; value is the key the kind is sent under in the stats payload.
 */
sealed class AppticsEngagementType<out T>(val value: String) {
    object SESSION : AppticsEngagementType<Nothing>("sessions")
    object EVENT : AppticsEngagementType<Nothing>("events")
    object SCREEN : AppticsEngagementType<Nothing>("screens")
    object API : AppticsEngagementType<Nothing>("apis")
    object APP_UPDATES_POPUP : AppticsEngagementType<Nothing>("popupstats")
    object RATE_US : AppticsEngagementType<Nothing>("rateus")
    object CROSS_PROMO : AppticsEngagementType<Nothing>("crosspromo")
    object RC : AppticsEngagementType<Nothing>("remoteconfig")
}
