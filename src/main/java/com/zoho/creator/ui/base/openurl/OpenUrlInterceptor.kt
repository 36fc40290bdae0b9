package com.zoho.creator.ui.base.openurl

import android.content.Intent
import android.os.Bundle
import com.zoho.creator.framework.helpermodels.appmenu.AppMenuComponentInfoModel
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCOpenUrl

/**
 * Lets the screen that raised an open-url action take part in it: it names the app, session and
 * component it has loaded (links like "#Form:x" resolve against them), may keep urls it can show
 * itself (an embedded page, an iframe) and may launch or reuse screens in its own way.
 */
interface OpenUrlInterceptor {

    fun getCurrentLoadedApplication(): ZCApplication?

    fun getCurrentLoadedAppSessionId(): String?

    fun getCurrentLoadedComponent(): ZCComponent?

    /** True when the interceptor has taken this single url, so it is not opened here. */
    fun interceptUrl(spec: ZCOpenUrl): Boolean

    /** The urls of a batch left for the caller to open (the interceptor keeps the others). */
    fun interceptUrls(urls: List<ZCOpenUrl>): List<ZCOpenUrl>

    /** Like interceptUrls, for a batch ending in a same-window or parent-window url. */
    fun interceptSameWindowUrls(urls: MutableList<ZCOpenUrl>): MutableList<ZCOpenUrl>

    /** True when the interceptor has started (or refused) the screen of the intent itself. */
    fun handleOpenURLIntentExecution(newIntent: Intent, windowType: ZCOpenUrl.WindowType, index: Int): Boolean

    /** True when the app's home was opened by the interceptor (the url names an app, not a component). */
    fun handleAppOpening(app: ZCApplication, windowType: ZCOpenUrl.WindowType): Boolean

    /** True when the interceptor opened the component itself (in a tab, a dashboard, a page). */
    fun handleComponentOpening(componentInfoModel: AppMenuComponentInfoModel, windowType: ZCOpenUrl.WindowType, bundle: Bundle): Boolean

    /** True when the url names the component already shown and the interceptor reloaded it in place. */
    fun handleSameComponentLoading(componentInfoModel: AppMenuComponentInfoModel, index: Int): Boolean

    /** True when a back/close script action was handled by the screen (e.g. an embedded page going back). */
    fun handleBackAction(): Boolean

    /** Whether this interceptor's screen reloads itself on a refresh/reload script action. */
    fun isReloadSupported(): Boolean

    /** Reloads the screen for a refresh (false) or reload (true) script action, then opens the urls left. */
    fun performReloadAction(isAlreadyLoaded: Boolean, openUrlList: MutableList<*>?)
}
