/*
 * Declares the contract for a map screen's data source, adding map-specific calls to the base,
 * initialise, action and utility bridges it extends. Setup, item loading and results flow through
 * nullable callbacks rather than return values.
 */
package com.zoho.desk.platform.binder.core

import android.os.Bundle
import com.zoho.desk.platform.binder.core.action.ZPlatformActionBridge
import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnMapUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

interface ZPlatformMapDataBridge : ZPlatformBaseDataBridge, ZPlatformInitialiseDataBridge, ZPlatformActionBridge, ZPlatformUtilityBridge {
    fun initialize(arguments: Bundle?, onSuccess: (() -> Unit)?, onFail: ((Any) -> Unit)?, mapUIHandler: ZPlatformOnMapUIHandler?, navigationHandler: ZPlatformOnNavigationHandler?)
    /**
     * The items come back through the callback rather than as a return value, so they can be
     * delivered asynchronously. As with every member declared here, there is no default body, so
     * each implementer must supply one.
     */
    fun getMapItems(onMapSuccess: ((ArrayList<ZPlatformViewData>) -> Unit)?)
    fun onMapReady()
    fun onMapAccessoryViewClicked(data: ZPlatformContentPatternData?)
}
