package com.zoho.desk.platform.binder.core.util

/**
 * The answer to a binder's question to the screen: a result, or the error that kept it from one.
 */
interface ZPlatformOnUICallBack<T> {
    fun onResult(result: T?)

    fun onError(zPlatformError: ZPlatformError)
}
