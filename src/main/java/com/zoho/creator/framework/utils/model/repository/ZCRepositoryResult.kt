/*
 * Wraps a value with a source code set by the factories: 1 network, 2 local, 3 network-refreshed
 * local.
 */
package com.zoho.creator.framework.utils.model.repository

open class ZCRepositoryResult<T>(
    val value: T,
    private val fetchType: Int
) {
    companion object {
        /**
         * A null input yields a null result instead of a wrapper.
         */
        fun <T> networkResponse(value: T?): ZCRepositoryResult<T>? =
            value?.let { ZCRepositoryResult(value, 1) }

        fun <T> localResponse(value: T?): ZCRepositoryResult<T>? =
            value?.let { ZCRepositoryResult(value, 2) }

        fun <T> networkRefreshedLocalResponse(value: T?): ZCRepositoryResult<T>? =
            value?.let { ZCRepositoryResult(value, 3) }
    }
}
