package com.zoho.creator.ui.base.common

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.framework.exception.ZCException

/**
 * Instances come only from the factory functions, which keep data set only on SUCCESS and error
 * only on ERROR.
 */
class Resource<out T> internal constructor(
    val status: ResourceStatus, val data: T?, val error: ZCException?, val properties: AsyncProperties
) {
    /** The properties of the request, under the name the screens read them by. */
    val asyncProperties: AsyncProperties get() = properties

    companion object {
        /**
         * LOADING carries neither data nor error, only the properties.
         */
        fun loading(properties: AsyncProperties): Resource<Nothing> {
            return Resource(ResourceStatus.LOADING, null, null, properties)
        }

        /**
         * Success may carry null data.
         */
        fun <T> success(data: T?, properties: AsyncProperties): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data, null, properties)
        }

        fun error(error: ZCException, properties: AsyncProperties): Resource<Nothing> {
            return Resource(ResourceStatus.ERROR, null, error, properties)
        }

        /** The name most view models call [error] by. */
        fun failure(error: ZCException, properties: AsyncProperties): Resource<Nothing> = error(error, properties)
    }
}
