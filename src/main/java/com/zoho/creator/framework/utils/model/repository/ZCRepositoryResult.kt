package com.zoho.creator.framework.utils.model.repository

open class ZCRepositoryResult(
    val value: Any?,
    private val fetchType: Int
) {
    companion object {
        /**
         * Each factory returns null for a null value, so a null result means nothing was fetched;
         * fetchType codes are 1 network, 2 local, 3 network-refreshed local.
         */
        fun networkResponse(value: Any?): ZCRepositoryResult? =
            value?.let { ZCRepositoryResult(value, 1) }

        fun localResponse(value: Any?): ZCRepositoryResult? =
            value?.let { ZCRepositoryResult(value, 2) }

        fun networkRefreshedLocalResponse(value: Any?): ZCRepositoryResult? =
            value?.let { ZCRepositoryResult(value, 3) }
    }
}
