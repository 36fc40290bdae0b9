package com.zoho.apptics.feedback.data

/**
 * One line of the logs or diagnostics sent with a feedback; a header line starts a diagnostics
 * section.
 */
data class LogData(val log: String, val isHeader: Boolean)
