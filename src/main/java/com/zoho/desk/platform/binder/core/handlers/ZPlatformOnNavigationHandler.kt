package com.zoho.desk.platform.binder.core.handlers

import android.os.Bundle
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData

/**
 * Defines actions available for a native navigation screen component.
 */
interface ZPlatformOnNavigationHandler {
    /**
     * Navigates to a new screen described by the given navigation data.
     */
    fun startNavigation(builder: ZPlatformNavigationData)

    /**
     * Starts navigation.
     */
    fun startNavigation()


    /**
     * Navigates back to the previous screen.
     */
    fun onBackPressed()

    /**
     * Restart the current screen.
     */
    fun restartFragment()

    /**
     * Sets the result to be propagated back to the parent screen.
     */
    fun setParentResult(requestKey: String, data: Bundle)

    /**
     * Sets a result for the given request key.
     */
    fun setResult(requestKey: String, data: Bundle)

    /**
     * Sets a result for the given request key and closes this screen.
     */
    fun setResultAndFinish(requestKey: String, data: Bundle)

    /**
     * Subscribes to a result identified by the given key.
     */
    fun subscribeForResult(requestKey: String)
}
