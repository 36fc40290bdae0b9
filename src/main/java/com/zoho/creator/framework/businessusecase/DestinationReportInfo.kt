package com.zoho.creator.framework.businessusecase

/**
 * Identifies the report and record a linked-report path ends at.
 */
data class DestinationReportInfo(val appLinkName: String, val viewLinkName: String, val recordId: String)
