/*
 * Reports a config fetch's outcome: the fetched map, or a failure without details.
 */
package com.zoho.creator.ui.base

import java.util.LinkedHashMap

interface RemoteConfigFetchStatusCallback {
    fun onConfigFetched(configMap: LinkedHashMap<*, *>)
    fun onFetchFailed()
}
