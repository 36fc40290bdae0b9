package com.zoho.creator.framework.utils

/**
 * The states of data a model fetches on demand (as ZCConnection.componentsDataFetchState): not
 * fetched yet, being fetched, fetched, or the fetch failed.
 */
object ZCDataFetchState {
    const val NOT_FETCHED = 0
    const val IN_PROGRESS = 1
    const val DATA_FETCHED = 2
    const val FETCH_FAILED = 3
}
