package com.zoho.desk.platform.binder.core.data

/**
 * This is a wrapper class for a map of string headers.
 */
class ZPlatformLazyHeaders(val map: Map<String, String>)
