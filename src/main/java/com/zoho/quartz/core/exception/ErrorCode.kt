package com.zoho.quartz.core.exception

/**
 * Why a Quartz request failed.
 */
enum class ErrorCode {
    /** The server could not be reached. */
    NETWORK_ERROR,

    /** The server answered with an error status or a reply that could not be read. */
    RESPONSE_ERROR,

    /** The data to send was missing or unreadable. */
    INVALID_DATA,

    UNKNOWN
}
