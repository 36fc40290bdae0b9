package com.zoho.creator.ui.base

/** Request codes shared by the base screens and the modules that start them. */
object ZCBaseConstants {
    /** The CRM lookup summary (DialogActivity or the record summary in its place). */
    const val SUMMARY_REQCODE = 16
}
