package com.zoho.desk.platform.binder.core.util

/**
 * An error the screen or a binder reports, with its message.
 */
data class ZPlatformError(val message: String)
