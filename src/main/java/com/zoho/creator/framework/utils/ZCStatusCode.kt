package com.zoho.creator.framework.utils

/** Outcome of a framework task, as [ZCStatus] reads it from a [com.zoho.creator.framework.exception.ZCException]. */
enum class ZCStatusCode {
    SUCCESS,
    API_ERROR,
    INVALID_TOKEN,
    NETWORK_ERROR,
    PARAM_ERROR,
    INTERNAL_ERROR,
    ERROR_OCCURRED,
    UNKNOWN
}
