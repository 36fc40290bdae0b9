/*
 * Connects a ZML page renderer to the host app, acting on page actions, building embedded
 * components as views or fragments, resolving image and media URLs, preparing rich-text WebViews
 * and passing JS widget and chart work to helper objects. Most paths work through the optional
 * page fragment: when it is null, custom-function actions, child fragment lookups and embed
 * refreshes do nothing, and rich-text loading cannot run. Embed views and AR viewers get container
 * ids either from the fragment or from a shared counter that increases on each call. Each embed
 * starts from a `PageEmbed` (given, or parsed from a URL). Missing owner or app names are filled
 * from the host page's component, and the embed type string picks the view or fragment factory in
 * `ZCPageUtil`.
 */
package com.zoho.creator.ui.page

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.model.GlideUrl
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorPageUtil
import com.zoho.creator.ui.base.DefaultOpenUrlParser
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCBaseUtilKt.getGlideRequestManager
import com.zoho.creator.ui.base.ZCBaseUtilKt.getGlideUrl
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomWebViewClient
import com.zoho.creator.ui.base.connection.ConnectionUtil
import com.zoho.creator.ui.base.interfaces.EmbeddableComponentStateListener
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableComponent
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.page.ar.ARViewerBuilder
import com.zoho.creator.ui.page.jschart.JSChartHelper
import com.zoho.creator.ui.page.jswidget.JSWidgetHelper
import com.zoho.creator.zml.android.interfaces.ZMLHelper
import com.zoho.creator.zml.android.model.FontInfo
import com.zoho.creator.zml.android.model.PageAction
import com.zoho.creator.zml.android.model.PageChart
import com.zoho.creator.zml.android.model.PageEmbed
import com.zoho.creator.zml.android.model.PageSnippet
import com.zoho.creator.zml.android.model.Viewer
import com.zoho.creator.zml.android.util.CustomWebChromeClient
import com.zoho.creator.zml.android.util.CustomWebView

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.regex.Pattern

import kotlinx.coroutines.runBlocking

import org.json.JSONObject
import org.jsoup.Jsoup

/**
 * Built around one host page component and the activity showing it. The fragment may be null, and
 * several overrides below then return null or skip their work.
 */
open class ZMLHelperImpl(
    private val mActivity: ZCBaseActivity,
    private val zmlPageComponent: ZCComponent,
    private val zmlPageFragment: ZMLPageFragment?
) : ZMLHelper {

    /**
     * Fallback index for embed container ids, used only when the fragment gives no root-page
     * index. It is post-incremented, so the first fallback id comes from index 0, then 1, and so
     * on.
     */
    private var embedIndex = 0

    /**
     * Created on the first JS widget request or task, so pages without widgets never build it.
     */
    private val jsWidgetHelper: JSWidgetHelper by lazy {
        JSWidgetHelper(mActivity, zmlPageFragment, zmlPageComponent)
    }

    private val jsChartHelper: JSChartHelper by lazy {
        JSChartHelper(mActivity, zmlPageFragment)
    }

    /**
     * Computed once. It reuses the fragment's component session when there is one; otherwise it
     * opens a new session for the page component with no referrer.
     */
    private val componentSessionId: String by lazy {
        zmlPageFragment?.getCompSessionId() ?: ZCAppSessionManagement.NO_REFERRER.createZCComponentSession(zmlPageComponent).sessionId
    }

    override fun getGlideRequestManager(): RequestManager {
        return ZCBaseUtilKt.getGlideRequestManager(mActivity)
    }

    /**
     * The page fragment itself serves as the chrome-client helper, so this is null when there is
     * no fragment.
     */
    override fun getChromeClientHelper(): CustomWebChromeClient.WebChromeClientHelper? {
        return zmlPageFragment
    }

    override fun getLifecycleOwner(): LifecycleOwner? {
        return zmlPageFragment
    }

    /**
     * The child manager of the page fragment, so fragments added through it are scoped to that
     * fragment.
     */
    override fun getSupportFragmentManager(): FragmentManager? {
        return zmlPageFragment?.childFragmentManager
    }

    /**
     * Dispatches on the numeric action type. Types 201 to 205 and 207 are handled, 200 returns at
     * once, and any other type falls through the `when` and does nothing.
     */
    override fun executePageAction(action: PageAction) {
        // We don't support Page action type 200
        if (action.actionType == 200) {
            return
        }

        val paramsMap = action.paramsMap

        when (action.actionType) {
            // Runs a custom function. Without a page fragment nothing happens. The confirmation
            // message and both button labels fall back to string resources when they are null or
            // blank.
            201 -> {
                val actionFragment = zmlPageFragment
                if (actionFragment != null) {
                    if (action.isExecuteAfterConfirmation) {

                        val msg: String
                        msg = action.confirmationMessage
                            ?.takeIf { it.isNotBlank() }
                            ?: mActivity.resources.getString(R.string.customfunction_defaultconfirmmsg)

                        val positiveButtonText = action.confirmButtonText
                            ?.takeIf { it.isNotBlank() }
                            ?: mActivity.resources.getString(R.string.ui_label_yes)

                        val negativeButtonText = action.cancelButtonText
                            ?.takeIf { it.isNotBlank() }
                            ?: mActivity.resources.getString(R.string.ui_label_no)

                        val confirmAlertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                            mActivity, "",
                            msg,
                            positiveButtonText, negativeButtonText
                        )
                        // The positive button's listener is replaced after the dialog is created.
                        // A tap then dismisses the dialog before the function runs, so the dialog
                        // does not stay open during execution. The negative button keeps whatever
                        // behaviour the helper gave it.
                        val positiveButton = confirmAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        positiveButton.setOnClickListener {
                            confirmAlertDialog.dismiss()
                            actionFragment.executeCustomFunction(action)
                        }
                    } else {
                        actionFragment.executeCustomFunction(action)
                    }
                }
                return
            }
            // Opens a component URL. It prefers `zc_url` and builds one only when that is empty
            // and compType is form, report or page (case-insensitive); for any other compType
            // nothing is opened.
            202, 203, 205 -> {
                var url = paramsMap["zc_url"] as String?
                val windowType = getWindowTypeFromPageConstant(paramsMap["target"] as String?)

                // key zc_url doesn't exists. build url using other properties if
                // compType is form, report or page
                if (TextUtils.isEmpty(url)) {
                    val compType = paramsMap["compType"] as String?
                    var environment = paramsMap["environment"] as String?

                    if (environment == null) {
                        environment = ""
                    }

                    if (compType.equals("form", ignoreCase = true) || compType.equals(
                            "report",
                            ignoreCase = true
                        ) || compType.equals("page", ignoreCase = true)
                    ) {
                        // if appLinkName not available in open url action
                        // get current page's appLinkName
                        var appLinkName = zmlPageComponent.appLinkName
                        val appOwnerName = zmlPageComponent.appOwner
                        val parameters = paramsMap["parameters"] as String?
                        val componentLinkName =
                            paramsMap["componentLinkName"] as String?

                        if (!(paramsMap["appLinkName"] as CharSequence?).isNullOrBlank()) {
                            appLinkName = (paramsMap["appLinkName"]
                                    as String?)!!
                        }

                        // Example: owner "owner1", compType "report", componentLinkName
                        // "All_Orders" gives "/owner1/<app path>/#report:All_Orders", where the
                        // app path comes from the helper. With parameters "a=1", "?a=1" is
                        // appended.
                        url = "/" + appOwnerName + "/" + getAppLinkNameWithEnvironmentPath(appLinkName,environment) + "/#" + compType + ":" + componentLinkName

                        if (!TextUtils.isEmpty(parameters)) {
                            url = "$url?$parameters"
                        }

                        // Writes the built URL back into the action's params map, so later runs of
                        // the same action take the `zc_url` branch directly.
                        paramsMap["zc_url"] = url
                    }
                }

                if (!url.isNullOrBlank()) {
                    // The window type defaults to the same window when target is missing or
                    // unrecognised.
                    OpenUrlUtil.openUrl(mActivity, zmlPageFragment, url, windowType, "", null, 2701, null, false, false)
                }

                return
            }
            204 -> {
                // url
                run {
                    // Plain URL action: a null or blank URL returns from the whole method, because
                    // this `return` is not labelled to `run`.
                    var url = paramsMap["url"] as String?

                    if (url.isNullOrBlank()) {
                        return
                    }

                    try {
                        // Example: "a%20b" becomes "a b". If decoding throws, the exception is
                        // printed and the original undecoded string is still opened.
                        url = URLDecoder.decode(url, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }

                    val windowType = getWindowTypeFromPageConstant(paramsMap["target"] as String?)

                    OpenUrlUtil.openUrl(mActivity, zmlPageFragment, url, windowType, "", null, 2701, null, false, false)
                }

                return
            }
            // Navigate action: the app defaults to the host page's app, and the result component
            // defaults to "report".
            207 -> {
                // Navigate Action
                var appLinkName = paramsMap["appLinkName"] as String?
                var environment = paramsMap["environment"] as String?

                if (environment == null) {
                    environment = ""
                }

                if (TextUtils.isEmpty(appLinkName)) {

                    // if app link not available take current
                    // page's link name
                    appLinkName = zmlPageComponent.appLinkName
                } else {
                    appLinkName = (paramsMap["appLinkName"]
                        ?: "") as String?
                }
                var resultComponent = paramsMap["resultComponent"] as String?

                if (TextUtils.isEmpty(resultComponent)) {
                    // if resultComponent is not available
                    // set its value as report
                    resultComponent =
                        "report"
                } else {
                    resultComponent = (paramsMap["resultComponent"]
                        ?: "") as String?
                }

                val linkName = paramsMap["linkName"] as String?
                // searchString and ZCPageSearchText
                var query: String? = ""

                // Builds the query from the result component; for values other than "report" and
                // "page", query stays an empty string.
                when (resultComponent) {
                    "report" -> {
                        val searchString =
                            paramsMap["searchString"] as String?
                        var encodedSearchString = ""
                        if (!TextUtils.isEmpty(searchString)) {
                            // Example: searchString "Status=Open" and ZCPageSearchText "tea" give
                            // "Status=Open&ZCPageSearchText=tea". The value is concatenated as it
                            // is, so a missing key adds its string form.
                            encodedSearchString = searchString + "&"
                        }
                        encodedSearchString = (encodedSearchString + "ZCPageSearchText=" + paramsMap["ZCPageSearchText"])
                        query = encodedSearchString
                    }
                    "page" -> {
                        val parameters = paramsMap["parameters"] as String?
                        val searchText = paramsMap["ZCPageSearchText"] as String?
                        var newParams = "";
                        searchText?.let {
                            newParams = searchText
                        }
                        // Every literal "input.search.value" in the parameters is replaced by the
                        // search text, or removed when there is none. Example:
                        // "name=input.search.value" with "tea" becomes "name=tea".
                        val pattern = Pattern.compile("input\\.search\\.value")
                        query = parameters?.let {
                            pattern.matcher(parameters).replaceAll(newParams)
                        }
                    }
                }

                // Shape: "/owner/<app path>/#page:linkName?query". The '?' is always added, even
                // when the query is empty.
                val url = "/" + zmlPageComponent.appOwner + "/" +
                        getAppLinkNameWithEnvironmentPath(appLinkName, environment) + "/#" +
                        resultComponent + ":" + linkName + "?" + query
                val windowType = getWindowTypeFromPageConstant(paramsMap["target"] as String?)
                OpenUrlUtil.openUrl(mActivity, zmlPageFragment, url, windowType, "", null, 2701, null, false, false)
            }
        }
    }

    override fun getGalleryImageDownloadURL(fileName: String): GlideUrl? {
        // The helper returns a URL pair for the page's library image, which is converted to a
        // Glide URL with its headers.
        return ZOHOCreatorPageUtil.getMyLibraryImageSourceDownloadUrlPairForPage(
            zmlPageComponent, fileName
        ).getGlideUrl()
    }

    /**
     * Composition is skipped only when the URL contains both an API v2 path (mobile or plain) and
     * "/pageImage". Every other non-blank value first tries `ZCPageUtil`'s composed download pair.
     * If that returns null, or the value is blank, the raw string is turned into a Glide URL.
     */
    override fun transformImageUrl(value: String): GlideUrl? {
        var creatorFileUrl = value
        if (creatorFileUrl.isNotBlank()) {
            if (!creatorFileUrl.contains("/mobileapi/v2/") && !creatorFileUrl.contains(
                    "/api/v2/"
                )
                || !creatorFileUrl.contains("/pageImage")
            ) {
                val composedPair = ZCPageUtil.getCreatorFileDownloadUrlPair(creatorFileUrl, zmlPageComponent.zcApp)
                if (composedPair != null) {
                    return composedPair.getGlideUrl()
                }
            }
            return creatorFileUrl.getGlideUrl()
        }
        return creatorFileUrl.getGlideUrl()
    }

    override fun getHTMLSnippetView(pageSnippet: PageSnippet, index: Int): View {
        // The snippet is hosted with the lazily computed component session id and the
        // subclass-supplied state listener.
        return PageComponentHost.createComponentLayout(
            mActivity, componentSessionId, pageSnippet, zmlPageFragment,
            embeddableComponentStateHelper
        )
    }

    /**
     * Builds a view for one embed. Owner and app default to the host page's values when empty. The
     * HTML tag comes from the embed or is parsed from its query params without forcing query
     * inclusion. A negative customHeight means wrap-content; otherwise the dp value is converted
     * to pixels.
     */
    override fun getEmbedView(zcPageEmbed: PageEmbed): View? {

        var appOwnerName = zcPageEmbed.appOwnerName

        if (appOwnerName.isEmpty()) {
            appOwnerName = zmlPageComponent.appOwner
        }

        var appLinkName = zcPageEmbed.appLinkName

        if (appLinkName.isEmpty()) {
            appLinkName = zmlPageComponent.appLinkName
        }

        val queryParams = zcPageEmbed.queryParams
        val compLinkName = zcPageEmbed.linkName
        var htmlTag = zcPageEmbed.tag as? ZCHtmlTag
        if(htmlTag == null) {
            htmlTag = ZCPageUtil.getHtmlTagParamsForInlineTags(
                queryParams,
                false
            )
        }
        var height = ViewGroup.LayoutParams.WRAP_CONTENT

        if (zcPageEmbed.customHeight >= 0) {
            height = ZCBaseUtil.dp2px(zcPageEmbed.customHeight, mActivity)
        }

        val view: View?
        val compType = zcPageEmbed.type
        // `embedIndex++` is evaluated only when the fragment is null or returns no index, so the
        // counter advances only in that fallback case.
        val resourceEmbedContainerId = ZCPageUtil.getResourceEmbedContainerId(zmlPageFragment?.getEmbedViewIndexForRootPage()?:embedIndex++)
        val componentZCApp = getApplicationForEmbedComponent(
            appOwnerName, appLinkName,
            zcPageEmbed.environment
        )
        view = when (compType) {
            "report", "unknown", "page" -> {
                // A cached component definition, when present, is cloned and its real type decides
                // the branch. An embed typed "unknown" whose link resolves to a report or page is
                // then rendered as one; without a cache hit, a bare component is built from the
                // type string.
                val createAppComponent = ZOHOCreator.getComponentRepository()
                    .getComponentInfoUsingLinkFromCache(componentZCApp, compLinkName)

                val appComponent = createAppComponent?.appComponent as? ZCComponent
                val embedComponent = if (appComponent != null) {
                    ZCBaseUtilKt.cloneZCComponent(
                        componentZCApp, appComponent
                    )!!
                } else {
                    val componentType =
                        if (compType == "page") {
                            ZCComponentType.ZML_PAGE
                        } else {
                            if (compType == "report") {
                                ZCComponentType.REPORT
                            } else {
                                ZCComponentType.UNKNOWN
                            }
                        }
                    ZCComponent(
                        componentZCApp,
                        componentType, compLinkName,
                        compLinkName
                    )
                }
                if (compType == "report" || ZCComponent.isReportComponent(embedComponent.type)) {
                    // Only embeds with embedType 0 always include their query. URL-derived embeds
                    // use -1, so this is false for them.
                    embedComponent.isNeedToIncludeQueryAlways =
                        zcPageEmbed.embedType == 0
                    ZCPageUtil.getViewForEmbedReport(
                        mActivity, embedComponent, htmlTag,
                        embedReportDefaultCustomProperties, null,
                        embeddableComponentStateHelper, resourceEmbedContainerId, null,
                        zcPageEmbed.elementId, zmlPageFragment
                    )
                } else if (compType == "page" || ZCComponent.isPageComponent(embedComponent.type)) {
                    ZCPageUtil.getViewForEmbedPage(
                        mActivity, embedComponent, htmlTag, null, embeddableComponentStateHelper,
                        resourceEmbedContainerId, null, zmlPageFragment
                    )
                } else {
                    ZCPageUtil.getViewForUnknownEmbedComponent(
                        mActivity, embedComponent, htmlTag, null,
                        embeddableComponentStateHelper, embedReportDefaultCustomProperties,
                        resourceEmbedContainerId, null, zmlPageFragment
                    )
                }
            }
            "form" -> {
                // Forms and record summaries skip the cache lookup and always build a bare
                // component from the link name.
                val formComponent = ZCComponent(
                    componentZCApp,
                    ZCComponentType.FORM, compLinkName,
                    compLinkName
                )
                ZCPageUtil.getViewForEmbedZCForm(
                    mActivity, formComponent, htmlTag,
                    null,
                    embeddableComponentStateHelper, null, resourceEmbedContainerId,
                    zcPageEmbed.elementId, zmlPageFragment
                )
            }
            "record_summary" -> {
                val reportComponent = ZCComponent(
                    componentZCApp,
                    ZCComponentType.REPORT, compLinkName,
                    compLinkName
                )
                ZCPageUtil.getViewForEmbedRecordSummary(
                    mActivity, reportComponent, htmlTag,
                    zcPageEmbed.recLinkId, null,
                    embeddableComponentStateHelper, resourceEmbedContainerId, null,
                    zmlPageFragment
                )
            }
            else -> null
        }
        // Unrecognised types return null, and the safe calls then skip layout and tagging. Width
        // always fills the parent.
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, height
        )
        // Stores the view's id under `fragment_id` so that `onPreRefresh` can find and remove the
        // fragment hosted at that id.
        view?.setTag(R.id.fragment_id, view.id)
        return view
    }

    /**
     * The pixel height is converted to dp because `getEmbedView(PageEmbed)` converts customHeight
     * back to pixels. For example, 300 px at density 2 is stored as 150 dp and becomes 300 px
     * again.
     */
    override fun getEmbedView(embedUrl: String, width: Int, height: Int): View? {
        val embedModel = getEmbedModelFromURL(embedUrl)
        if (embedModel != null) {
            embedModel.heightType = "custom"
            embedModel.customHeight = ZCBaseUtil.px2dp(height, mActivity)
            return getEmbedView(embedModel)
        }
        return null
    }

    /**
     * Returns null for a blank URL, a URL the parser does not recognise, a missing component, app
     * or owner name, or a component type that cannot be mapped.
     */
    fun getEmbedModelFromURL(embedUrl: String): PageEmbed? {
        if (embedUrl.isBlank()) {
            return null
        }

        val parser = DefaultOpenUrlParser()
        val creatorOpenUrlParseData = parser.parseIfCreatorUrl(
            embedUrl, ZCOpenUrl.WindowType.NEW_WINDOW, zmlPageComponent.zcApp
        )
        if (creatorOpenUrlParseData == null) {
            return null
        }

        val componentLinkName = creatorOpenUrlParseData.componentLinkName;
        if (componentLinkName.isNullOrBlank() || creatorOpenUrlParseData.appLinkName.isNullOrBlank() || creatorOpenUrlParseData.appOwnerName.isNullOrBlank()) {
            return null
        }

        var compType: String? = null
        var recLinkId: String? = null
        var componentQuery: String? = creatorOpenUrlParseData.queryString

        // For record-summary URLs, the parsed query string is the record link id, so it moves into
        // recLinkId and the embed gets no query.
        if (creatorOpenUrlParseData.componentAction == OpenUrlUtil.ComponentAction.RECORD_SUMMARY) {
            compType = "record_summary"
            recLinkId = componentQuery
            componentQuery = null
        } else if (creatorOpenUrlParseData.isRecordEditUrl) {
            compType = "form";
        } else if (creatorOpenUrlParseData.componentLoadingType == 3 || creatorOpenUrlParseData.componentLoadingType == 2) {
            compType = when (creatorOpenUrlParseData.componentType) {
                ZCComponentType.FORM -> "form"
                ZCComponentType.ZML_PAGE, ZCComponentType.PAGE -> "page"
                ZCComponentType.REPORT -> "report"
                ZCComponentType.UNKNOWN -> "unknown"
                else -> null
            }
        }

        if (compType.isNullOrBlank()) {
            return null
        }

        val pageEmbed = PageEmbed(creatorOpenUrlParseData.appOwnerName, creatorOpenUrlParseData.appLinkName, componentLinkName, compType, componentQuery ?: "", recLinkId ?: "")
        pageEmbed.environment = ZCPageUtil.getEnvironmentString(creatorOpenUrlParseData.environment)
        // -1 marks the embed as URL-derived. Because it is not 0, report embeds built from it do
        // not force query inclusion.
        pageEmbed.embedType = -1
        var tag:ZCHtmlTag?=null;
        creatorOpenUrlParseData.htmlTag?.let {
            // The parsed tag gets the component query as field-value params; `apply` returns the
            // same tag, which is then attached to the embed.
            tag = it.apply {
                it.setFieldValueParams(componentQuery ?: "")
            }
        }
        pageEmbed.tag = tag
        return pageEmbed
    }

    /**
     * Works only with a non-empty tag and a page fragment that is currently added. A child
     * fragment that is not an embeddable component, or that is the given view object, is left
     * alone.
     */
    override fun refreshEmbedView(id: String, view: Any?) {
        if (!TextUtils.isEmpty(id) && zmlPageFragment != null &&
            zmlPageFragment.isAdded
        ) {
            val childFragmentManager = zmlPageFragment.childFragmentManager
            val childFragment = childFragmentManager.findFragmentByTag(id)
            // Reload the embedded component found under this tag unless it is the given view itself
            if (childFragment is ZCEmbeddableComponent && childFragment != view
            ) {
                childFragment.reload()
            }
        }
    }


    /**
     * Both JS widget entry points share the one lazily created helper, so its state lives across
     * calls for this page.
     */
    override fun handleJSWidgetRequest(webView: CustomWebView, url: String): Boolean {
        return jsWidgetHelper.handleJsWidgetRequest(webView, url)
    }

    override fun handleJSWidgetTask(webView: CustomWebView, task: String): Boolean {
        return jsWidgetHelper.handleJsWidgetTask(webView, task)
    }

    /**
     * Requires a page fragment: the JavaScript bridge is built from it with `!!`, so a null
     * fragment throws here before any HTML is processed.
     */
    override fun doChangesAndLoadRichTextData(webView: CustomWebView, data: String): Boolean {
        webView.webViewClient = ZCCustomWebViewClient(
            zmlPageComponent.zcApp
        )
        webView.settings.javaScriptEnabled = true
        // The page's JavaScript reaches the app through the name "ZCAndroid"; the rewritten links
        // below call `openURL` on it.
        webView.addJavascriptInterface(JavaScriptInterface(mActivity, zmlPageFragment!!),"ZCAndroid")
        var modifiedHtml = data

        // Get a Jsoup Document from the String
        val doc = Jsoup.parse(modifiedHtml)

        // Get the <head> Element object for inserting configuration into it.
        val headElements = doc.select("head")
        if (headElements.size > 0) {

            // Provide the font server base URL so that the WebView can
            // request the font files.
            val fontBaseURLString = runBlocking {
                TypefaceManager.INSTANCE.getFontStyleDownloadUrl(mActivity, ZCCustomTextStyle.NORMAL)
            } as String
            val headElement = headElements.first()!!

            ZCPageUtil.insertFontFaceConfigurationToHtml(headElement, fontBaseURLString)
        }

        // Route every anchor and area link through ZCAndroid.openURL
        val linkElements = doc.select("a,area")

        for (i in linkElements.indices) {
            val linkElement = linkElements[i]

            // Get the href of the link element
            val target = linkElement.attr("href")

            // The href is neutralised so the WebView does not navigate by itself, and the click
            // goes to the bridge instead. `JSONObject.quote` escapes the original target; for
            // example, `a"b` becomes `"a\"b"`, and a missing href becomes `""`.
            linkElement.attr("href", "javascript:void();")
            linkElement.attr("onclick","ZCAndroid.openURL("+JSONObject.quote(target)+")");
        }

        // Change the modifiedHtml again
        modifiedHtml = doc.toString()
        // Relative references in the rich text resolve against the live URL. The method always
        // reports the data as handled.
        webView.loadDataWithBaseURL(ZCPageUtil.getCreatorLiveUrl(), modifiedHtml, "text/html", "utf-8", "")
        return true
    }

    /**
     * Resolves owner, app, tag and component the same way as the embed-view path, but returns a
     * fragment with no container id or layout. needToIncludeQueryParams only matters when the
     * embed carries no tag and one is parsed from its query params.
     */
    fun getEmbedFragment(zcPageEmbed: PageEmbed, needToIncludeQueryParams: Boolean= true): Fragment? {

        val appOwnerName = zcPageEmbed.appOwnerName
        val appLinkName = zcPageEmbed.appLinkName
        val queryParams = zcPageEmbed.queryParams
        val compLinkName = zcPageEmbed.linkName
        var appOwner = appOwnerName

        if (TextUtils.isEmpty(appOwnerName)) {
            appOwner = zmlPageComponent.appOwner
        }

        var appLinkName1 = appLinkName
        if (TextUtils.isEmpty(appLinkName1)) {
            appLinkName1 = zmlPageComponent.appLinkName
        }
        var htmlTag = zcPageEmbed.tag as? ZCHtmlTag
        if (htmlTag == null) {
            htmlTag = ZCPageUtil.getHtmlTagParamsForInlineTags(
                    queryParams,
                    needToIncludeQueryParams
                )
            }

        val compType = zcPageEmbed.type
        val componentZCApp = getApplicationForEmbedComponent(
            appOwner, appLinkName1, zcPageEmbed.environment
        )

        return when (compType) {
            "report", "unknown", "page" -> {
                val createAppComponent = ZOHOCreator.getComponentRepository()
                    .getComponentInfoUsingLinkFromCache(componentZCApp, compLinkName)

                val appComponent = createAppComponent?.appComponent as? ZCComponent
                val reportComponent =
                    if (appComponent != null)
                        ZCBaseUtilKt.cloneZCComponent(componentZCApp, appComponent)!!
                    else {
                        val componentType =
                            if (compType == "page") {
                                ZCComponentType.ZML_PAGE
                            } else {
                                if (compType == "report") {
                                    ZCComponentType.REPORT
                                } else {
                                    ZCComponentType.UNKNOWN
                                }
                            }
                        ZCComponent(
                            componentZCApp,
                            componentType, compLinkName,
                            compLinkName
                        )
                    }

                if (compType == "report" || ZCComponent.isReportComponent(
                        reportComponent.type
                    )
                ) {
                    // embedType 0 means always include the query; for example, URL-derived embeds
                    // (-1) do not.
                    reportComponent.isNeedToIncludeQueryAlways =
                        0 == zcPageEmbed.embedType
                    ZCPageUtil.getFragmentForEmbedReport(
                        reportComponent, htmlTag,
                        embedReportDefaultCustomProperties,
                        null,
                        embeddableComponentStateHelper
                    )
                } else if (compType == "page"
                    || ZCComponent.isPageComponent(reportComponent.type)
                ) {
                    ZCPageUtil.getFragmentForEmbedPage(
                        reportComponent, htmlTag, null,
                        embeddableComponentStateHelper
                    )
                } else {
                    ZCPageUtil.getFragmentForUnknownEmbedComponent(
                        reportComponent, htmlTag, null,
                        embeddableComponentStateHelper, embedReportDefaultCustomProperties
                    )
                }
            }
            "form" -> {
                val formComponent = ZCComponent(
                    componentZCApp, ZCComponentType.FORM, compLinkName,
                    compLinkName
                )
                // Form and record-summary fragments, like their view counterparts, are built
                // without consulting the component cache.
                ZCPageUtil.getFragmentForEmbedZCForm(
                    formComponent, htmlTag, null,
                    embeddableComponentStateHelper
                )
            }
            "record_summary" -> {
                val recordSummaryComponent = ZCComponent(
                    componentZCApp, ZCComponentType.REPORT, compLinkName,
                    compLinkName
                )
                ZCPageUtil.getFragmentForEmbedRecordSummary(
                    recordSummaryComponent, htmlTag,
                    zcPageEmbed.recLinkId,
                    null, embeddableComponentStateHelper
                )
            }
            else -> null
        }
    }

    /**
     * Recomputed on each access: it starts from fresh defaults and, when there is a fragment,
     * takes that fragment's auto-scrolling setting.
     */
    private val embedReportDefaultCustomProperties: ReportProperties
        get() {
            val reportProperties: ReportProperties =
                ZCPageUtil.getEmbedReportDefaultProperties()
            reportProperties.autoScrollingEnabled = if (null != zmlPageFragment)
                zmlPageFragment.isAutoScrollingEnabledForEmbedReport() else reportProperties.autoScrollingEnabled
            return reportProperties
        }

    /**
     * Null here; subclasses can override it to receive state callbacks from every embed this class
     * creates.
     */
    open val embeddableComponentStateHelper: EmbeddableComponentStateListener?
        get() = null


    private fun getApplicationForEmbedComponent(
        appOwnerName: String,
        appLinkName: String,
        environment: String
    ): ZCApplication {
        // The environment string is parsed by `OpenUrlUtil`, and the app is resolved relative to
        // the host page component.
        return ZCPageUtil.getApplicationForEmbedComponent(zmlPageComponent, appOwnerName, appLinkName, OpenUrlUtil.parseEnvironment(environment))
    }

    private fun getAppLinkNameWithEnvironmentPath(appLinkName: String?, environment: String?): String {
        // Null app link names and environments are treated as empty strings before the path is
        // built.
        return ZCPageUtil.getAppLinkNameWithEnvironmentPath(appLinkName.orEmpty(), ZCPageUtil.getEnvironmentEnum(environment.orEmpty()))
    }

    /**
     * Only viewer type 1 produces a view (an AR viewer); every other type returns null. The
     * container id follows the same fragment-or-counter rule as embed views.
     */
    override fun getViewerLayout(viewerElement: Viewer, parent: ViewGroup): View? {
        // Viewer type 1 is rendered as an AR viewer
        if (viewerElement.viewerType == 1) {
            val embedViewId = ZCPageUtil.getResourceEmbedContainerId(zmlPageFragment?.getEmbedViewIndexForRootPage()?:embedIndex++)
            return ARViewerBuilder(mActivity, zmlPageFragment, zmlPageComponent, viewerElement).build(parent, embedViewId)

        }
        return null
    }

    override fun getTypeface(context: Context, fontInfo: FontInfo): Typeface? {
        return ZCPageUtil.getTypeface(context, fontInfo)
    }

    /**
     * Removes the fragment hosted in an embed view before a refresh, so that reloading does not
     * leave a stale fragment attached. It uses the page fragment's child manager while that
     * fragment is attached to an activity, and the activity's manager otherwise.
     */
    override fun onPreRefresh(view: View) {
        var fragmentManager : FragmentManager? = null
        if (zmlPageFragment?.activity != null) {
            fragmentManager = zmlPageFragment.childFragmentManager
        } else {
            fragmentManager = mActivity.supportFragmentManager
        }
        // Views without the `fragment_id` tag, or whose id matches no fragment, are skipped.
        // `commitAllowingStateLoss` keeps the removal from throwing after the state has been
        // saved.
        view.getTag(R.id.fragment_id)?.let { id ->
            fragmentManager.findFragmentById(id as Int)?.let { fragment ->
                fragmentManager.beginTransaction().remove(fragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun handleConnectionError(context: Context, connectionLinkName: String) {
        // Opens the integration screen for the named connection in the page's app, passing the
        // fragment (which may be null) as caller.
        ConnectionUtil.startIntegrationActivity(
            context, zmlPageComponent.zcApp, connectionLinkName, zmlPageFragment, null,true
        )
    }

    override fun handleChartTask(task: String) {
        // Chart tasks and filters share one lazily created chart helper; filters are also given
        // the page component.
        jsChartHelper.handleJSChartTask(task)
    }

    override fun handleChartFilter(pageChart: PageChart) {
        jsChartHelper.handleChartFilter(pageChart, zmlPageComponent)
    }

    /**
     * Requires the auth params to be JSON object text starting with "{", and mediaValue to split
     * on '/' into at least three parts; only the first three are used. An empty file path, or the
     * text "null", yields null.
     */
    override fun getMediaDownloadUrl(fieldKey: String,mediaValue: String, authParamsJson: String, imageWidth: Int, imageHeight: Int): GlideUrl? {
        // mediaValue is recordId/fieldLinkName/filePath

        if (authParamsJson.startsWith("{")) {
            val splittedLinkName = mediaValue.split('/')
            if (splittedLinkName.size >= 3) {
                val recordId = splittedLinkName[0]
                val fieldLinkName = splittedLinkName[1]
                val filePath = splittedLinkName[2]
                if (!filePath.isEmpty() && filePath != "null") {
                    val resolution = ZCBaseUtilKt.getSizeBucketKey(
                        imageWidth,
                        imageHeight,
                        "710"
                    )
                    // Adds keys right after the first brace. Example: `{"k":"v"}` with mediaValue
                    // "12/photo/a.jpg" becomes
                    // `{"recordid":"12","filepath":"a.jpg","size":<bucket>,"fieldlinkname":"photo","k":"v"}`,
                    // where the size bucket is inserted unquoted.
                    val thumbnailJsonQueryParam =
                        authParamsJson.replaceFirst(
                            "{",
                            "{" + "\"recordid\":" + JSONObject.quote(recordId) + "," +
                                    "\"filepath\":" + JSONObject.quote(filePath) + "," +
                                    "\"size\":" + resolution + "," +
                                    "\"fieldlinkname\":" + JSONObject.quote(fieldLinkName) + ","
                        )

                    return ZOHOCreatorPageUtil.getMediaDownloadUrl(
                        zmlPageComponent, fieldLinkName,
                        recordId, thumbnailJsonQueryParam, filePath
                    ).getGlideUrl()
                }
            }
        }
        return null
    }

    companion object {
        /**
         * Maps "same-window", "new-window" and "popup" exactly (case-sensitive); null, empty or
         * any other target gives SAME_WINDOW.
         */
        private fun getWindowTypeFromPageConstant(target: String?): ZCOpenUrl.WindowType {
            var windowType = ZCOpenUrl.WindowType.SAME_WINDOW
            if (!TextUtils.isEmpty(target)) {
                when (target) {
                    "same-window" -> windowType = ZCOpenUrl.WindowType.SAME_WINDOW
                    "new-window" -> windowType = ZCOpenUrl.WindowType.NEW_WINDOW
                    "popup" -> windowType = ZCOpenUrl.WindowType.POPUP_WINDOW
                }
            }
            return windowType
        }
    }
}
