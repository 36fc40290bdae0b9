/*
 * Base class for bottom-sheet binders. It keeps the UI and navigation handlers passed to
 * initialize, along with a request key read from the bundle, so subclasses can use them later.
 * triggerAnEvent passes event details on to the shared DeskCommonUtil instance.
 */
package com.zoho.desk.asap.common.databinders

import android.os.Bundle

import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.ZPlatformBottomSheetDataBridge
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

import kotlin.jvm.functions.Function0
import unnamed.UnaryFunction

abstract class BaseBottomSheetDataBinder: ZPlatformBottomSheetDataBridge {

    var uiHandler: ZPlatformOnBottomSheetUIHandler? = null
    var navHandler: ZPlatformOnNavigationHandler? = null
    var deskCommonUtil: DeskCommonUtil = DeskCommonUtil.getInstance()

    /**
     * Stays empty unless the bundle carries a "reqKey" string. The action binder passes it to
     * setResultAndFinish when it returns a result.
     */
    var reqKey: String = ""

    override fun initialize(
        bundle: Bundle?,
        updateData: Function0<Unit>,
        itemCacheData: UnaryFunction<Any?>,
        uiHandler: ZPlatformOnBottomSheetUIHandler,
        navHandler: ZPlatformOnNavigationHandler
    ) {
        this.uiHandler = uiHandler
        this.navHandler = navHandler
        // If the bundle is null or has no "reqKey" string, the current value is kept.
        bundle?.getString("reqKey")?.let {
            reqKey = it
        }
    }

    fun triggerAnEvent(
        eventName: ZDPEvents.EventName,
        screen: ZDPEvents.EventScreen,
        additionalScreen: ZDPEvents.EventSource? = null,
        eventSpecification: String? = null
    ) {
        // Optional arguments that were left out reach checkAndTriggerEvent as null.
        deskCommonUtil.checkAndTriggerEvent(eventName, screen, additionalScreen, eventSpecification)
    }
}
