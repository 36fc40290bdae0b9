package com.zoho.desk.platform.binder.core.util

/**
 * A binder that initialises before its screen is drawn, and reports when it is ready.
 */
interface ZPCoreBinder : ZPBaseBinder {
    fun initialize(onProgress: (ZPInitializeProgress) -> Unit)
}
