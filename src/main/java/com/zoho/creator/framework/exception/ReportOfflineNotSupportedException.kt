package com.zoho.creator.framework.exception

/**
 * A report that can't be set up for offline use (its records could not be counted for lack of a
 * connection); [type] is the ZCException kind (1: no network).
 */
class ReportOfflineNotSupportedException(type: Int) : ZCException("Offline is not supported for this report", type)
