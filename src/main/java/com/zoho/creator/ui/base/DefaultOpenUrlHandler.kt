/*
 * Routes one parsed open-url request from a host screen to the action it asks for: script actions
 * such as back, close, refresh and open-url, opening an app, exporting, opening a component,
 * downloading an image, or opening a plain url. openUrl branches on the kind of request. Component
 * requests end in dispatchToInterceptors, which can pass them to openComponent; that builds an
 * intent and hands it to launchIntent. At most steps the interceptors in interceptorDelegate are
 * asked in order first, and the handler falls back to its own behaviour only when none of them
 * consumes the request. Once a url is done, the urls still queued in clientHelper.urls continue
 * through openRemainingUrls. Flags read from the host's intent at construction decide how close
 * and launch behave.
 */
package com.zoho.creator.ui.base

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.zoho.creator.ui.base.OpenUrlUtil.ComponentAction
import com.zoho.creator.ui.base.OpenUrlUtil.ScriptAction
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper
import com.zoho.creator.ui.base.interfaces.PageModuleUIHelper
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptorDelegate
import com.zoho.creator.ui.base.session.model.ObjectSessionInfo
import com.zoho.creator.ui.base.util.CommonModelUtil
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.framework.helpermodels.appmenu.AppMenuComponentInfoModel
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.utils.ZOHOCreator
import unnamed.ActionHandler6
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.components.types.SystemComponent
import com.zoho.creator.framework.model.components.ZCComponentType as ComponentType
import unnamed.CreatorApiClient
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType as OpenTarget
import com.zoho.creator.framework.model.components.ZCComponent

/**
 * componentKey is the app of the screen that raised the request. isCurrentPage compares it with
 * each url's owner, link name and environment, and openComponent compares it by identity to pick a
 * session.
 */
class DefaultOpenUrlHandler(
    val componentKey: ZCApplication?,
    val clientHelper: OpenUrlUtil.OpenUrlClientHelper,
    val interceptorDelegate: OpenUrlInterceptorDelegate,
    val urlContext: ActionHandler6?
) {

    val urlParser = DefaultOpenUrlParser(urlContext)

    /**
     * Read once at construction. dispatchToInterceptors writes this extra as true into the bundle
     * of every component it opens, so a screen launched through it sees true here and can act on
     * close actions.
     */
    val openedFromOpenUrl: Boolean =
        clientHelper.host.intent.getBooleanExtra("isComponentOpenedFromOpenUrl", false)

    /**
     * launchIntent writes this extra on same-window and parent-window launches, and
     * dispatchToInterceptors forwards it. The flag therefore carries down a chain of same-window
     * openings that started in a new window.
     */
    val openedAsNewWindow: Boolean =
        clientHelper.host.intent.getBooleanExtra("Was opened as new window", false)

    /**
     * When the extra is absent, the value defaults to NEW_WINDOW. launchIntent writes this extra
     * on every launch it makes.
     */
    val windowType: OpenTarget =
        (clientHelper.host.intent.getSerializableExtra("OpenUrl window type")
            ?: OpenTarget.NEW_WINDOW) as OpenTarget

    /**
     * Returns the session id of the first interceptor that has an application loaded and skips
     * interceptors without one. Returns null when none has one, including when the list is empty.
     */
    fun getSessionId(): String? {
        for (interceptor in interceptorDelegate.interceptors) {
            if (interceptor.getCurrentLoadedApplication() != null) {
                return interceptor.getCurrentLoadedAppSessionId()
            }
        }
        return null
    }

    /**
     * Each request kind ends in exactly one outcome: a script action, an app or component launch,
     * an export, a download, or a plain url open. Several of these outcomes then continue the
     * queued urls.
     */
    fun openUrl(info: OpenUrlUtil.BaseUrlInfo) {
        val helper = clientHelper
        val host = helper.host
        val url = info.url

        if (info is OpenUrlUtil.OpenUrlInfo) {
            val interceptors = interceptorDelegate.interceptors

            // Script actions are handled first, and each returns. An action not listed below
            // returns with no effect.
            val action = info.scriptAction
            if (action != null) {
                when (action) {
                    ScriptAction.PAGE_BACK,
                    ScriptAction.PAGE_PARENT_BACK -> {
                        // When urls are queued, the head is opened in the same window with request
                        // code 25, and the rest is passed on as its queue. For example, [a, b, c]
                        // opens a and carries [b, c]. toMutableList copies the list, so
                        // helper.urls itself is not changed.
                        if (!helper.urls.isNullOrEmpty()) {
                            val urls = helper.urls!!.toMutableList()
                            val u = urls.removeAt(0)
                            ZCBaseUtil.openUrlWithResult(
                                u.openUrlValue, helper.host, helper.fragment,
                                OpenTarget.SAME_WINDOW, null, 25, urls
                            )
                        } else {
                            // With no queue, the first interceptor that handles back consumes the
                            // action. If none does, the host screen finishes.
                            var consumed = false
                            for (interceptor in interceptors) {
                                if (interceptor.handleBackAction()) {
                                    consumed = true
                                    break
                                }
                            }
                            if (!consumed) {
                                host.finish()
                            }
                        }
                        return
                    }

                    ScriptAction.PAGE_CLOSE,
                    ScriptAction.PAGE_PARENT_CLOSE,
                    ScriptAction.DIALOG_CLOSE,
                    ScriptAction.DIALOG_CLOSE_ALL -> {
                        // Close actions only act on screens that were opened from an open url. On
                        // any other screen they return with no effect.
                        if (openedFromOpenUrl) {
                            val isClosingAll = info.scriptAction == ScriptAction.DIALOG_CLOSE_ALL
                            val isDialogClose = info.scriptAction == ScriptAction.DIALOG_CLOSE
                            val currentWindowType = windowType

                            // Page-close actions always go ahead, but dialog-close and close-all
                            // only do so when this screen is a popup. For example, DIALOG_CLOSE on
                            // a NEW_WINDOW screen does nothing.
                            if ((!isClosingAll && !isDialogClose) || OpenTarget.POPUP_WINDOW == currentWindowType) {
                                val isInNewContainerWindow =
                                    OpenTarget.POPUP_WINDOW == currentWindowType ||
                                        OpenTarget.NEW_WINDOW == currentWindowType ||
                                        OpenTarget.IFRAME == currentWindowType
                                val isOpenedAsNewWindow = host.intent.getBooleanExtra(
                                    "Was opened as new window",
                                    false
                                )

                                // A SAME_WINDOW or PARENT_WINDOW screen that was not opened as a
                                // new window ignores the close.
                                if (isInNewContainerWindow || isOpenedAsNewWindow) {
                                    if (!helper.urls.isNullOrEmpty()) {
                                        val urls = helper.urls!!.toMutableList()
                                        val u = urls.removeAt(0)
                                        ZCBaseUtil.openUrlWithResult(
                                            u.openUrlValue, helper.host, helper.fragment,
                                            OpenTarget.SAME_WINDOW, null, 25, urls
                                        )
                                    } else {
                                        var consumed = false
                                        for (interceptor in interceptors) {
                                            if (interceptor.handleBackAction()) {
                                                consumed = true
                                                break
                                            }
                                        }
                                        if (!consumed) {
                                            // For close-all, the RESULT_OK data carries
                                            // IS_CLOSE_DIALOG, so the screen that receives the
                                            // result can close as well.
                                            if (isClosingAll) {
                                                val data = Intent()
                                                data.putExtra("IS_CLOSE_DIALOG", true)
                                                host.setResult(Activity.RESULT_OK, data)
                                            }
                                            host.finish()
                                        }
                                    }
                                }
                            }
                        }
                        return
                    }

                    ScriptAction.PAGE_REFRESH,
                    ScriptAction.PAGE_PARENT_REFRESH,
                    ScriptAction.PAGE_RELOAD,
                    ScriptAction.PAGE_PARENT_RELOAD -> {
                        val urls = helper.urls
                        // The screen that raised the script action has not reloaded yet.
                        val refreshFlag = false

                        // The first interceptor that supports reload performs it. If none does,
                        // the last interceptor is asked anyway. With no interceptors at all,
                        // nothing is refreshed.
                        var refreshed = false
                        for (interceptor in interceptors) {
                            if (interceptor.isReloadSupported()) {
                                interceptor.performReloadAction(refreshFlag, urls.toMutableList())
                                refreshed = true
                                break
                            }
                        }
                        if (!refreshed) {
                            val lastInterceptor = interceptors.getOrNull(interceptors.size - 1)
                            lastInterceptor?.performReloadAction(refreshFlag, urls.toMutableList())
                        }
                        return
                    }

                    ScriptAction.PAGE_OPEN_URL -> {
                        // PAGE_OPEN_URL needs a request; without one, the non-null assertion
                        // throws. The request's own window type and name are used, and the whole
                        // queue is passed on unchanged.
                        val request = info.request!!
                        val urls = helper.urls
                        ZCBaseUtil.openUrlWithResult(
                            request.openUrlValue, helper.host, helper.fragment,
                            request.openUrlWindowType, request.openUrlWindowName, 25, urls
                        )
                        return
                    }

                    else -> return
                }
            } else {
                // Requests without a script action: apps, exports and components.
                val appSession = CreatorApiClient.appSession
                var currentAppInfo: ZCApplication? = componentKey

                // A url without a linkId targets an app rather than a component. It is handled
                // here when there is no app session or when it names the current app. The current
                // app reuses componentKey; any other app is built from the url's path and link
                // name.
                if ((info.linkId.isNullOrEmpty()) && (appSession == null || isCurrentPage(info))) {
                    if (isCurrentPage(info)) {
                        currentAppInfo = componentKey!!
                    } else {
                        currentAppInfo = ZCApplication(
                            info.urlPath, info.linkName, info.linkName,
                            false, null
                        )
                    }

                    // Approval summary opens at once when the app is already held here. Otherwise
                    // the app is resolved asynchronously with startExecute(true).
                    if (info.componentAction == ComponentAction.APPROVAL_SUMMARY) {
                        val app = lookupApp(currentAppInfo.getAppOwner(), currentAppInfo.getAppLinkName())
                        if (app != null) {
                            openApprovalSummary(info, app)
                            return
                        } else {
                            OpenUrlAsyncCallHandling(
                                helper.host, helper.fragment,
                                helper.callback?.getAsyncCallback(),
                                info, this, componentKey
                            ).startExecute(true)
                            return
                        }
                    } else {
                        val target = info.target
                        // Any interceptor can take over the app opening and stop the default
                        // launch.
                        for (interceptor in interceptors) {
                            if (interceptor.handleAppOpening(currentAppInfo, target)) {
                                return
                            }
                        }

                        // Without an ApplicationUIHelper, nothing is opened.
                        val uiHelper = ZCBaseDelegate.get<ApplicationUIHelper>(ApplicationUIHelper::class.java)
                            ?: return

                        // A held app is preferred, because it carries loaded state. The app built
                        // from the url is the fallback.
                        var app: ZCApplication? = lookupApp(currentAppInfo.getAppOwner(), currentAppInfo.getAppLinkName())

                        if (app == null) {
                            app = currentAppInfo
                        }

                        val homeIntent = uiHelper.getIntent(host, app)
                        val broadcastUserInfoBundle = Bundle()
                        // The bundle puts a null parcelable under ZOHOUSER, which is then merged
                        // into the home intent.
                        broadcastUserInfoBundle.putParcelable("ZOHOUSER", null)

                        homeIntent.putExtra("FROM_OPENURL", true)
                        homeIntent.putExtra("SECTION_OPENURL", true)
                        // The launched app screen gets the session id of the resolved app.
                        homeIntent.putExtra(
                            "ZC_APP_SESSION_ID",
                            ZCAppSessionManagement.getAppSessionInfo(app!!).sessionId
                        )
                        homeIntent.putExtras(broadcastUserInfoBundle)

                        launchIntent(homeIntent, info.target)
                        return
                    }
                }

                // Export runs PrintTask on the shared executor. The cast means the host must be a
                // ZCBaseActivity, or it throws.
                if (info.componentAction == ComponentAction.EXPORT &&
                    (appSession == null || isCurrentPage(info))
                ) {
                    PrintTask(
                        host as ZCBaseActivity,
                        info.formName,
                        info.scriptValue,
                        info.reportName,
                        info.recordId,
                        helper.isFromCallback,
                        info.target,
                        info.lazyUrl.value,
                        info.linkId,
                        info.recordPath,
                        helper.fragment
                    ).executeOnExecutor(ZCAsyncTask.taskExecutor)
                    return
                }

                // The url points to another app. With an app session, the url is opened directly
                // and the queue continues. Without one, the component is resolved asynchronously.
                if (!isCurrentPage(info)) {
                    if (CreatorApiClient.appSession != null && !isCurrentPage(info)) {
                        ZCBaseUtil.openUrl(
                            host, info.url, helper.index,
                            helper.fragment, info.target
                        )
                        openRemainingUrls()
                        return
                    }

                    OpenUrlAsyncCallHandling(
                        helper.host, helper.fragment,
                        helper.callback?.getAsyncCallback(),
                        info, this, componentKey
                    ).startExecute(false)
                    return
                }

                // The url is a component of the current app. Here the linkId is non-empty, because
                // an empty one with isCurrentPage already returned through the app branch above.
                val appDetails = componentKey!!
                var modelEntry: AppMenuComponentInfoModel? =
                    ZOHOCreator.componentRepository
                        .getComponentInfoUsingLinkFromCache(appDetails, info.linkId!!)

                // On a cache miss inside an iframe, a component is built from the url's type, with
                // linkId used for both names. Outside an iframe, the component is resolved
                // asynchronously.
                if (modelEntry == null) {
                    if (info.isInIframe) {
                        val generatedModel = ZCComponent(
                            appDetails, info.type,
                            info.linkId!!, info.linkId!!, info.recordPath
                        )
                        dispatchToInterceptors(info, AppMenuComponentInfoModel(generatedModel, null, false))
                    } else {
                        OpenUrlAsyncCallHandling(
                            helper.host, helper.fragment,
                            helper.callback?.getAsyncCallback(),
                            info, this, componentKey
                        ).startExecute(false)
                    }
                }

                // On a cache hit, the cached component is copied with the url's record path, or an
                // empty string when there is none, so the cached entry itself is not altered.
                if (modelEntry != null) {
                    val model = CommonModelUtil.copyCommonModel(
                        appDetails, modelEntry.appComponent, info.recordPath ?: "", null
                    )
                    dispatchToInterceptors(
                        info,
                        AppMenuComponentInfoModel(model, modelEntry.appDetailsWithoutSections, modelEntry.isFromCache)
                    )
                    return
                }
            }
        } else {
            // Non-OpenUrlInfo requests are handled here. Image downloads continue the queue only
            // after the download reports success or failure, through the wrapped callback.
            if (info is OpenUrlUtil.MobileImageDownloadUrl) {
                val callback = helper.callback?.getDownloadImageCallback()
                ZCBaseUtil.downloadFile(host, url, wrapAndGetDownloadFileCallback(callback))
                return
            }

            if (info is OpenUrlUtil.ImageDownloadUrl) {
                val callback = helper.callback?.getDownloadImageCallback()
                val downloadCallback = wrapAndGetDownloadFileCallback(callback)
                ZCBaseUtil.downloadImage(
                    host, url, info.imageName,
                    info.headers, downloadCallback
                )
                return
            }

            // An unhandled url is first reported to the caller's callback, then opened as a plain
            // url, and then the queue continues.
            if (info is OpenUrlUtil.UnHandledUrl) {
                helper.callback?.onPageUrl(url)
                ZCBaseUtil.openUrl(
                    host, url, helper.index,
                    helper.fragment, info.target
                )
                openRemainingUrls()
            }
        }
    }

    // Forwards the download result to the caller's callback, then continues with the queued urls.
    private fun wrapAndGetDownloadFileCallback(
        callback: ZCBaseUtil.DownloadImageCallback?
    ): ZCBaseUtil.DownloadImageCallback {
        return object : ZCBaseUtil.DownloadImageCallback {
            override fun onSuccess() {
                callback?.onSuccess()
                openRemainingUrls()
            }

            override fun onFailure() {
                callback?.onFailure()
                openRemainingUrls()
            }
        }
    }

    /**
     * Hands a copy of the queue to OpenUrlUtil.executeOpenUrls with the same host, fragment, index
     * and callback. helper.urls must not be null here, because of the assertion. An empty queue
     * does nothing.
     */
    fun openRemainingUrls() {
        val helper = clientHelper
        if (helper.urls!!.isNotEmpty()) {
            OpenUrlUtil.executeOpenUrls(
                helper.host, helper.fragment,
                interceptorDelegate, null,
                helper.urls.toMutableList(), helper.index,
                urlContext, helper.callback
            )
        }
    }

    /**
     * Shows nothing when the caller's callback takes the url itself or when the host is already
     * destroyed.
     */
    fun showUnableToOpenError(info: OpenUrlUtil.OpenUrlInfo) {
        val helper = clientHelper
        val host = helper.host

        if ((helper.callback != null && helper.callback!!.shouldHandleUrl(info.url)) ||
            host.isDestroyed
        ) {
            return
        }

        val message = host.resources.getString(
            R.string.commonerror_message_unabletoopenthespecifiedscreen
        )
        val alertDialog = AlertDialogUtil.createSimpleDialog(host, message, "", false)
        val neutralButton = AlertDialogUtil.findButton(alertDialog, DialogInterface.BUTTON_NEUTRAL)

        // Pressing the neutral button dismisses the error and continues the queue, so one failed
        // url does not stop the others.
        neutralButton?.setOnClickListener { _ ->
            alertDialog.dismiss()
            openRemainingUrls()
        }
    }

    /**
     * All three of owner, link name and environment must match. With a null componentKey, every
     * left side is null, so this is true only when all three url fields are null too.
     */
    fun isCurrentPage(info: OpenUrlUtil.OpenUrlInfo): Boolean {
        return componentKey?.getAppOwner() == info.urlPath &&
            componentKey?.getAppLinkName() == info.linkName &&
            componentKey?.currentEnvironment == info.environment
    }

    /**
     * Decides how a resolved component is opened. rl.appComponent must be a NavigableComponent, or
     * the cast throws. Marks are written on the model and the bundle first, and the opening path
     * is chosen by action and page number.
     */
    fun dispatchToInterceptors(info: OpenUrlUtil.OpenUrlInfo, rl: AppMenuComponentInfoModel) {
        val interceptors = interceptorDelegate.interceptors
        val model = rl.appComponent as NavigableComponent
        val pageHelper = ZCBaseDelegate.get<PageModuleUIHelper>(PageModuleUIHelper::class.java)
        val target = info.target
        val currentIndex = clientHelper.index

        var shouldCache = false
        if (model is ZCComponent) {
            // Caching is decided only when the client owns the component. A form is always cached.
            // Other components are cached when they carry a query or record id other than "-1".
            if (clientHelper.ownerFlag) {
                // For example, a report with query "-1" and a null recordId is not cached. With
                // recordId "42", it is cached.
                shouldCache =
                    model.type == ComponentType.FORM ||
                        (model.queryString != null && model.queryString != "-1") ||
                        (info.recordId != null && info.recordId != "-1")
            }

            // Attaches the pending url queue to the component, so the opened screen can continue
            // it.
            model.addOpenUrlList(clientHelper.urls)

            // A page search in the query has to be sent with every load of the component.
            if (pageHelper != null && pageHelper.isPageSupported(model)) {
                model.isNeedToIncludeQueryAlways = true
            }
        }

        // These extras reach the opened screen through openComponent. There they become its
        // openedFromOpenUrl and openedAsNewWindow values.
        val bundle = Bundle()
        bundle.putBoolean("isComponentOpenedFromOpenUrl", true)
        bundle.putBoolean("Was opened as new window", openedAsNewWindow)
        bundle.putString("zc_NextUrl", info.reportPath)

        if (model is ZCComponent && shouldCache) {
            bundle.putBoolean("ISCACHED", true)
        }
        // The link's display options (its zc_ parameters) go to the opened component.
        bundle.putSerializable("COMPONENT_CUSTOM_PROPERTIES", info.callerContext)

        val action = info.componentAction
        // PDF, print and record summary bypass the interceptors and open directly.
        if (action == ComponentAction.REPORT_PDF ||
            action == ComponentAction.REPORT_PRINT ||
            action == ComponentAction.RECORD_SUMMARY
        ) {
            openComponent(info, model, bundle)
        } else {
            val pageNumber = info.pageNumber
            // Page numbers 2 and 3 also skip the interceptors. openComponent marks them
            // IS_PERMA_URL.
            if (pageNumber == 2 || pageNumber == 3) {
                openComponent(info, model, bundle)
            } else {
                var intercepted = false
                for (interceptor in interceptors) {
                    if (interceptor.handleComponentOpening(rl, target, bundle)) {
                        intercepted = true
                        break
                    }
                }
                // The loop stops after the first interceptor that holds a component, whether it
                // matches or not. Any other outcome falls through to openComponent.
                if (!intercepted) {
                    // Only the first interceptor that holds a component is asked to reuse it for the same component.
                    for (interceptor in interceptors) {
                        val currentModel = interceptor.getCurrentLoadedComponent() ?: continue
                        val currentApp = currentModel.zcApp
                        val newApp = model.zcApp
                        val currentAppId = currentApp.appOwner
                        if (currentAppId != null && currentAppId == newApp.appOwner) {
                            val currentAppDescription = currentApp.appLinkName
                            if (currentAppDescription != null &&
                                currentAppDescription == newApp.appLinkName &&
                                currentModel.getComponentLinkName() == model.getLinkName()
                            ) {
                                // If neither side is a ZCComponent, they count as the same
                                // component. If only one is, they do not. If both are, their
                                // queries must both be empty or be equal case-sensitively.
                                val currentIsView = currentModel is ZCComponent
                                var isSameComponent = false
                                if (currentIsView || model is ZCComponent) {
                                    if (currentIsView && model is ZCComponent) {
                                        val currentView = currentModel as ZCComponent
                                        val criteriaMatches =
                                            (TextUtils.isEmpty(currentView.queryString) &&
                                                TextUtils.isEmpty(model.queryString)) ||
                                                (currentView.queryString != null &&
                                                    currentView.queryString.equals(model.queryString, false))
                                        if (criteriaMatches) {
                                            // A form also needs exactly equal query strings. For
                                            // example, a null query against an empty one passes
                                            // the emptiness test above but fails here, so a new
                                            // form opens.
                                            isSameComponent = if (ComponentType.FORM == currentView.type) {
                                                currentView.queryString.equals(model.queryString, false)
                                            } else {
                                                true
                                            }
                                        }
                                    }
                                } else {
                                    isSameComponent = true
                                }
                                // The current screen is reused only if the interceptor agrees to
                                // reload it for this index.
                                if (isSameComponent && interceptor.handleSameComponentLoading(rl, currentIndex)) {
                                    return
                                }
                            }
                        }
                        break
                    }
                    openComponent(info, model, bundle)
                }
            }
        }
    }

    /**
     * Within the current app, the session comes from the loaded interceptor. Otherwise it comes
     * from the app's own session. The approval id is sent explicitly as null.
     */
    fun openApprovalSummary(info: OpenUrlUtil.OpenUrlInfo, app: ZCApplication) {
        if (info.componentAction == ComponentAction.APPROVAL_SUMMARY) {
            val sessionId = if (isCurrentPage(info)) getSessionId()
            else ZCAppSessionManagement.getAppSessionInfo(app).sessionId

            val uiHelper = ZCBaseDelegate.get<ApplicationUIHelper>(
                ApplicationUIHelper::class.java
            )
            if (uiHelper != null) {
                val intent = uiHelper.getIntentForApprovalSummary(clientHelper.host)
                intent.putExtra("ZC_APP_SESSION_ID", sessionId)
                intent.putExtra("formLinkName", info.linkLabel)
                intent.putExtra("approval_recordId", info.linkValue)
                intent.putExtra("approvalId", null as String?)
                launchIntent(intent, info.target)
            }
        }
    }

    /**
     * Every launch records its window type. Targets other than same and parent window start a new
     * screen for a result. Same and parent window replace the host screen.
     */
    fun launchIntent(intent: Intent, windowTarget: OpenTarget) {
        val pageHelper = ZCBaseDelegate.get<PageModuleUIHelper>(PageModuleUIHelper::class.java)
        val helper = clientHelper
        val host = helper.host
        val fragmentManager = helper.fragment

        intent.putExtra("OpenUrl window type", windowTarget)

        if (windowTarget != OpenTarget.SAME_WINDOW && windowTarget != OpenTarget.PARENT_WINDOW) {
            // A popup carries a helper key. It is inherited from the host when the host is itself
            // a popup, and otherwise taken from the page title.
            if (windowTarget == OpenTarget.POPUP_WINDOW) {
                intent.putExtra("openAsPopup", true)

                if (host.intent?.getBooleanExtra("openAsPopup", false) == true) {
                    intent.putExtra(
                        "IFRAME_HELPER_OBJECT_KEY_FOR_POPUP",
                        host.intent?.getStringExtra("IFRAME_HELPER_OBJECT_KEY_FOR_POPUP")
                    )
                } else if (pageHelper != null) {
                    intent.putExtra(
                        "IFRAME_HELPER_OBJECT_KEY_FOR_POPUP",
                        pageHelper.getPageTitle(host, fragmentManager)
                    )
                }
            }

            // The interceptor delegate launches first. Otherwise the launch goes through the
            // fragment when one is given and attached, or through the host when there is no
            // fragment, with helper.index as the request code. A detached fragment launches
            // nothing.
            if (!interceptorDelegate.launch(intent, windowTarget, helper.index)) {
                if (fragmentManager == null) {
                    host.startActivityForResult(intent, helper.index)
                } else if (fragmentManager.getHost() != null) {
                    fragmentManager.startActivityForResult(intent, helper.index)
                }
            }
        } else {
            // A replacing screen counts as a new window if this screen was one, or if this
            // screen's window type is NEW_WINDOW or IFRAME. This keeps close actions working
            // further down the chain.
            var isNewWindow: Boolean
            if (openedAsNewWindow) {
                isNewWindow = true
            } else {
                val currentWindowType = windowType
                isNewWindow = OpenTarget.NEW_WINDOW == currentWindowType ||
                    OpenTarget.IFRAME == currentWindowType
            }

            intent.putExtra("Was opened as new window", isNewWindow)

            // When no interceptor launches it, the popup result is set first, then the new screen
            // starts and the host finishes.
            if (!interceptorDelegate.launch(intent, windowTarget, helper.index)) {
                ZCBaseUtil.setResultForPopup(windowTarget, host, intent)
                host.startActivity(intent)
                host.finish()
            }
        }
    }

    /**
     * Builds the launch intent for a component and sends it on to launchIntent. PDF and print are
     * handed to the report helper, which continues the queue when done; nothing happens if that
     * helper is absent. If a component type has no screen class, no intent is built and nothing is
     * launched.
     */
    fun openComponent(
        info: OpenUrlUtil.OpenUrlInfo,
        model: NavigableComponent,
        bundle: Bundle
    ) {
        val helper = clientHelper
        val host = helper.host
        val reportUIHelper: ReportModuleUIHelper? = ZCBaseDelegate.get<ReportModuleUIHelper>(ReportModuleUIHelper::class.java)
        var intent: Intent?

        val action = info.componentAction
        if (action == ComponentAction.REPORT_PDF || action == ComponentAction.REPORT_PRINT) {
            reportUIHelper?.openPdfOrPrint(
                clientHelper.host,
                model as ZCComponent,
                info.scriptValue,
                info.componentAction == ComponentAction.REPORT_PDF,
                { openRemainingUrls() }
            )
            return
        } else if (action == ComponentAction.RECORD_SUMMARY) {
            val recordCommonModel = model as ZCComponent
            intent = reportUIHelper?.getDetailViewIntentFromLink(host)
            // A record summary always opens in a new window, whatever target the url asked for.
            info.target = OpenTarget.NEW_WINDOW
        } else {
            val componentClass = ZCBaseUtil.getComponentClass(model.type)
            intent = if (componentClass != null) {
                Intent(host, componentClass)
            } else {
                null
            }
        }

        if (intent != null) {
            if (model is ZCComponent) {
                val sessionInfo: ObjectSessionInfo<*>
                // Identity comparison: when the component belongs to the same app object as this
                // screen, it gets a session inside the loaded app's session. Any other app gets a
                // standalone component session.
                if (componentKey === model.zcApp) {
                    val sessionId = getSessionId()
                    sessionInfo = ZCAppSessionManagement.createComponentSessionInApp(model, sessionId)
                } else {
                    sessionInfo = ZCAppSessionManagement.createComponentSession(model)
                }
                intent.putExtra("ZC_COMPONENT_SESSION_ID", sessionInfo.sessionId)
            } else {
                // For non-ZCComponent models, the interceptor's session is preferred, and the
                // app's own session is the fallback.
                val sessionId = getSessionId()
                intent.putExtra(
                    "ZC_APP_SESSION_ID",
                    sessionId ?: ZCAppSessionManagement.getAppSessionInfo(model.zcApp).sessionId
                )

                if (model is SystemComponent && model.type == ComponentType.APPROVALS_PENDING ||
                    model.type == ComponentType.APPROVALS_COMPLETED
                ) {
                    // Only a parcelable model travels; the framework's menu components are not.
                    intent.putExtra("COMPONENT", model as? android.os.Parcelable)
                }
            }

            intent.putExtra("zc_NextUrl", info.reportPath)
            // The bundle is merged after zc_NextUrl, so extras from dispatchToInterceptors go onto
            // the same intent.
            intent.putExtras(bundle)

            val pageNumber = info.pageNumber
            if (pageNumber == 3 || 2 == pageNumber) {
                intent.putExtra("IS_PERMA_URL", true)
            }

            launchIntent(intent, info.target)
        }
    }

    /**
     * The app with this owner and link name among the apps this screen already holds (its own app
     * and the session's current app); null when neither is that app.
     */
    private fun lookupApp(appOwner: String?, appLinkName: String?): ZCApplication? =
        listOfNotNull(componentKey, CreatorApiClient.getCurrentApplication())
            .firstOrNull { it.appOwner == appOwner && it.appLinkName == appLinkName }

    companion object
}
