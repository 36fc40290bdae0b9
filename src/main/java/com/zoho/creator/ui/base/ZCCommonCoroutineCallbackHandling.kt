package com.zoho.creator.ui.base

import com.zoho.creator.framework.exception.ZCException

/**
 * Callbacks a screen passes along with a view model's screen resource, told when a call starts
 * loading, succeeds or fails.
 */
interface ZCCommonCoroutineCallbackHandling {
    fun onLoading(asyncProperties: AsyncProperties)

    fun onSuccess(asyncProperties: AsyncProperties)

    fun onError(asyncProperties: AsyncProperties, zcException: ZCException?)
}
