/*
 * Turns the HTML of a Creator page or page snippet into markup for an Android WebView and
 * publishes it through htmlData. fetchHTMLPage and updateHtmlSnippet run parseRawHtmlData in the
 * background. That method collects openWindowTask calls into onLoadOpenUrls, renames print onclick
 * attributes and passes the markup to HtmlSanitizer on the main thread; the sanitizer's callback
 * runs parseHtmlData. parseHtmlData resets all per-parse state, parses the markup with Jsoup,
 * injects viewport, font and stylesheet tags, and rewrites links, iframes and component divs into
 * ZCAndroid JavaScript calls or numbered buttons kept in buttonElements. When inline elements
 * remain, the document is also split into seperatedHtmlElements. setPageData must run before any
 * fetch, because zcComponent and zcApplication are read throughout.
 */
package com.zoho.creator.ui.page.viewmodel

import com.zoho.creator.ui.page.model.EmbedContainerData
import android.app.Application
import android.graphics.Color
import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType.IFRAME
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType.NEW_WINDOW
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType.SAME_WINDOW
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.model.components.page.ZCHtmlView
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorPageUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.DefaultOpenUrlParser
import com.zoho.creator.ui.base.HtmlSanitizer
import com.zoho.creator.ui.base.OpenUrlUtil.ComponentAction
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt.cloneZCComponent
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.page.ZCPageUtil
import com.zoho.creator.ui.page.model.EmbedComponentInfo
import com.zoho.creator.ui.page.model.HtmlElementData
import com.zoho.creator.ui.page.model.InlineElementData
import com.zoho.creator.ui.page.model.PivotElementData
import com.zoho.creator.zml.android.model.PageSnippet
import com.zoho.creator.zml.android.model.Title
import com.zoho.creator.zml.android.util.ZMLUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.parser.Parser
import org.jsoup.parser.Tag
import org.jsoup.select.Elements

/**
 * Holds state derived from the last parsed HTML; parseHtmlData resets almost all of it at the
 * start of each parse, so after a parse the fields describe only the latest content.
 */
class HTMLPageViewModel(private val applicationInstance:Application):PageBaseViewModel(applicationInstance) {

    /**
     * Set by setPageData; getEmbedComponentInfo passes it to the URL parser, so resolving a link
     * before setPageData throws UninitializedPropertyAccessException.
     */
    lateinit var zcApplication : ZCApplication
    /**
     * The server result from the last fetchHTMLPage; snippet updates do not change it.
     */
    internal var zcHtmlView:ZCHtmlView? = null
    /**
     * Stays null until some parse finds an openWindowTask call; later parses clear the list rather
     * than nulling it.
     */
    var onLoadOpenUrls : MutableList<ZCOpenUrl>? = null
        private set
    /**
     * When true, anchors with no target attribute are aimed at iframeContainerName, so they load
     * into that container instead of the current window.
     */
    var isEmbedInIframe: Boolean = false
    var iframeContainerName: String? = null
    /**
     * Read from the pullToRefresh attribute of the last zc_mobileview element, and only for a
     * single snippet.
     */
    var isPullToRefreshEnabledInParentPage: Boolean = false
        private set
    /**
     * WebView zoom in percent. Each parse of markup sets it to 200 × densityRatio, or to 100 ×
     * densityRatio × scale when a zc_mobileviewport element has a scale attribute.
     */
    var webViewScale: Int = 100
        private set
    /**
     * -1 means no height was given; otherwise the pixel height from the last zc_mobileview element
     * of a non-single snippet.
     */
    var snippetHeight = -1
        private set
    /**
     * When non-blank, a font-face configuration is inserted into the head of every parsed document
     * that has a head.
     */
    var fontDownloadUrl : String?= null
    /**
     * Filled through the htmlSnippet setter. When non-blank, it becomes a stylesheet link appended
     * to the head.
     */
    private var fontIconFileUrl: String = ""
    var isPageHasPivotReport = false
        private set
    var isViewportEnabled = false
        private set
    /**
     * Maps a button index to the element it stands for; the same index is written into
     * ZCAndroid.loadComp(index) onclicks and zc_mobile_id attributes. Named iframes and replaced
     * components draw from one counter that restarts at 0 on each parse.
     */
    val buttonElements = SparseArray<Element>()
    /**
     * Cache from URL to component info. Named iframes whose src is not a component are stored with
     * a null value. getEmbedComponentInfo treats a null value as a miss and parses the URL again.
     */
    val componentsUrlMap = hashMapOf<String,EmbedComponentInfo?>()
    var embedContainers = mutableListOf<EmbedContainerData>()
        private set
    /**
     * URL pairs for iframe sources that ZCPageUtil recognises as Creator file downloads; such
     * iframes are not treated as components.
     */
    var downloadImageUrls : MutableList<URLPair>? = null
        private set
    /**
     * Becomes true once setPageData has supplied the component and application.
     */
    var isInitialzied = false
        private set
    /**
     * True when the page shows nothing but one inline element; it is decided near the end of
     * parseHtmlData by two separate checks.
     */
    var isHtmlHasEmbedComponentOnly=false
        private set
    var isHtmlSnippet = false
    /**
     * Ordered chunks of a split page: HtmlElementData for static markup and InlineElementData for
     * each inline element between them.
     */
    val seperatedHtmlElements = arrayListOf<Any>()
    /**
     * Searched by getComponentFromCache only when the component repository has no match. An entry
     * matches on app owner, app link name and component link name.
     */
    internal val componentDetailsCache = ArrayList<ZCComponent>(0)
    /**
     * Multiplies every webViewScale value, so a ratio of 1.5 gives a default zoom of 300.
     */
    var densityRatio = 1f
    /**
     * Only the low 24 bits are used, as the background color of generated component buttons.
     */
    var appThemeColor:Int = Color.BLACK
    var isHtmlHasAudioVideo = false
        private set
    /**
     * True when any element still has zc_mobileview="inline" after rewriting; it is the condition
     * for splitting the page.
     */
    var hasEmbedComponent = false
        private set
    /**
     * Gets exactly one value per parse: the rewritten document, or the input unchanged when the
     * input is blank or starts with "http".
     */
    val htmlData = MutableLiveData<String> ()
    /**
     * The setter also refreshes fontIconFileUrl, but keeps the old URL when the new snippet, or
     * its URL, is null.
     */
    var htmlSnippet: PageSnippet? = null
        set(value) {
            field = value
            fontIconFileUrl = value?.fontIconFileUrl ?: fontIconFileUrl
        }
    /** The snippet's title, taken from the snippet the fragment is created for. */
    var title: Title? = null
    /**
     * Posted with true after the executeAsync call in updateHtmlSnippet returns, so observers can
     * end a refresh indicator.
     */
    val htmlSnippetRefreshCompletionEvent: MutableLiveData<ViewModelEvent<Boolean>> by lazy {
        MutableLiveData<ViewModelEvent<Boolean>>()
    }

    /**
     * Scans the page text for openWindowTask( calls and turns each into a ZCOpenUrl. Example:
     * openWindowTask('a,b','x','c') splits into 'a | b' | 'x' | 'c'. The first two parts are
     * rejoined into 'a,b', giving URL a,b, window type x and container c. Returns null when no
     * call is found.
     */
    private fun getOnLoadOpenUrls(pageData: String):MutableList<ZCOpenUrl>? {
        var index = 0
        var openUrlArrayList: MutableList<ZCOpenUrl>? = null
        while (true) {
            val openWindowTask = "openWindowTask("
            // The search restarts after the previous call's closing parenthesis, so each call is
            // read once.
            index = pageData.indexOf(openWindowTask, index)

            if (index == -1) {
                return openUrlArrayList
            } else {
                // The argument list ends at the first ')' after the call name, so the arguments
                // are taken to hold no parentheses.
                val endIndex = pageData.indexOf(")", (index + openWindowTask.length))

                if (endIndex == -1) {
                    return openUrlArrayList
                }
                val openWindowTaskData = pageData.substring(index + openWindowTask.length, endIndex)
                index = endIndex + 1
                val windowTaskArray = openWindowTaskData.split(",".toRegex()).toTypedArray()

                // rejoin the url when it contains commas
                var windowTypeIndex:Int = 1

                // Fragments are glued back onto the URL until it ends with a quote.
                // windowTypeIndex then points at the window type argument.
                while (windowTypeIndex < windowTaskArray.size && !windowTaskArray[0].endsWith("'")) {
                    windowTaskArray[0] = windowTaskArray[0]+","+ windowTaskArray[windowTypeIndex]
                    windowTypeIndex++
                }
                // Drops the first and last characters, which are the quotes around the URL.
                var window: String = windowTaskArray[0].substring(1, windowTaskArray[0].length - 1)
                // With no window type argument, an empty string is passed to
                // parseOpenUrlWindowType. Only the window type is trimmed; the container name
                // keeps its spaces.
                var windowType: String = if (windowTypeIndex < windowTaskArray.size) windowTaskArray[windowTypeIndex].trim{it<=' '} else ""
                if (windowType.startsWith("'")) {
                    windowType = windowType.substring(1)
                }
                if (windowType.endsWith("'")) {
                    windowType = windowType.substring(0, windowType.length - 1)
                }
                var containerName = ""
                if (windowTaskArray.size > windowTypeIndex + 1) {
                    containerName = windowTaskArray[windowTypeIndex + 1]
                    if (containerName.startsWith("'")) {
                        containerName = containerName.substring(1)
                    }
                    if (containerName.endsWith("'")) {
                        containerName = containerName.substring(0, containerName.length - 1)
                    }
                }
                if (openUrlArrayList == null) {
                    openUrlArrayList = ArrayList()
                }
                openUrlArrayList.add(ZCOpenUrl(window, JSONParserNew.parseOpenUrlWindowType(windowType), containerName))
            }
        }
    }

    /**
     * Must precede fetchHTMLPage or parseRawHtmlData, since parsing reads zcComponent for app
     * owner, link name and environment.
     */
    internal fun setPageData(zcApplication:ZCApplication,zcComponent: ZCComponent){
        this.zcComponent = zcComponent
        this.zcApplication = zcApplication
        isInitialzied = true
    }

    /**
     * Runs the fetch and the parse inside executeAsync with the caller's AsyncProperties. The
     * result arrives later through htmlData, not as a return value.
     */
    fun fetchHTMLPage(asyncProperties: AsyncProperties){
        viewModelScope.launch{
            executeAsync(
                    applicationInstance,
                    asyncProperties
            ) {
                val htmlView = ZOHOCreatorPageUtil.getHtmlView(zcComponent)
                zcHtmlView = htmlView
                parseRawHtmlData(htmlView.htmlContent)
            }
        }
    }

    /**
     * The print onclick rename happens before the open-URL scan and before sanitizing.
     * replaceOnClickValueForPrintPdf later turns the renamed attribute back into onclick for
     * elements in the page header. onLoadOpenUrls is cleared first, so repeated parses do not pile
     * up URLs.
     */
    internal suspend fun parseRawHtmlData(pageData: String) {
        onLoadOpenUrls?.clear()

        val rawPageData = findAndReplacePrintButtonOnclickAttribute(pageData)

        val openUrls: MutableList<ZCOpenUrl>? = getOnLoadOpenUrls(rawPageData)
        if(openUrls!=null){
            if(onLoadOpenUrls ==null){
                onLoadOpenUrls = mutableListOf()
            }
            onLoadOpenUrls?.addAll(openUrls)
        }
        // The sanitizer is created and run on the main dispatcher. The rest of the work happens in
        // parseHtmlData, called from its callback with the sanitized text.
        withContext(Dispatchers.Main){
            HtmlSanitizer(applicationInstance, htmlSanitizerCallback = {
                parseHtmlData(it)
            }).sanitizeHtmlData(rawPageData)
        }
    }

    /**
     * Stores the snippet before parsing so that the setter's font icon URL and isSingleSnippet see
     * the new snippet during the parse.
     */
    fun updateHtmlSnippet(htmlSnippet: PageSnippet,asyncProperties: AsyncProperties){
        this.htmlSnippet = htmlSnippet
        viewModelScope.launch{
            executeAsync(
                applicationInstance,
                asyncProperties
            ) { parseRawHtmlData(getSnippetHtmlContent(htmlSnippet)) }
            htmlSnippetRefreshCompletionEvent.postValue(ViewModelEvent(true))
        }
    }

    /**
     * For a single snippet of type 101, builds an inline iframe from the snippet's url and height.
     * Jsoup's HTML parser lowercases attribute names, so zc_MobileView matches the zc_mobileview
     * selectors used later. Every other snippet returns its own HTML.
     */
    internal fun getSnippetHtmlContent(snippet: PageSnippet): String {
            return if(isSingleSnippet() && snippet.type == 101){
                "<iframe zc_MobileView=\"inline\" src=\""+snippet.url+"\" width=\"100%\" height=\""+snippet.height+"\" frameborder=\"no\"></iframe>"
            } else {
                snippet.htmlContent
       }
    }

    /**
     * Resolves a URL to an embedded component. It looks in the cache, collapses duplicate slashes
     * and parses the URL as a Creator URL. Blank owner and app names are filled from zcComponent.
     * For a record summary, the query string is the record id and params stay empty; otherwise the
     * query string becomes params, for example a=1&b=2. Only successful results are cached, under
     * the original URL.
     */
    fun getEmbedComponentInfo(url:String):EmbedComponentInfo?{
        componentsUrlMap[url]?.let{
            return it
        }
        if(url.isNotBlank()){
            val replacedUrl = replaceDuplicateSlashesInUrl(url)

            val openUrl = DefaultOpenUrlParser().parseIfCreatorUrl(replacedUrl,NEW_WINDOW,zcApplication)
            val compLinkName = openUrl?.componentLinkName
            if(openUrl!=null && compLinkName!=null && compLinkName.isNotBlank()){
                var appOwnerName = openUrl.appOwnerName
                if(appOwnerName.isBlank()){
                    appOwnerName = zcComponent.appOwner
                }
                var appLinkName = openUrl.appLinkName
                if(appLinkName.isBlank()){
                    appLinkName = zcComponent.appLinkName
                }
                val queryString = openUrl.queryString ?: ""
                var params = ""
                val recordId = if (openUrl.componentAction == ComponentAction.RECORD_SUMMARY) queryString else {
                    params = queryString
                    null
                }
                var htmlTag = openUrl.htmlTag
                if (htmlTag != null) {
                    htmlTag.fieldValueParams = params
                } else {
                    // Without a tag from the parser, tag settings are built from the
                    // ampersand-separated params.
                    htmlTag = ZCPageUtil.getHtmlTagParamsForInlineTags(params.split("&".toRegex()).toTypedArray(), false)
                }
                // Returns null uncached when the owner and app cannot be resolved to an
                // application.
                val app = getApplicationForEmbedComponent(appOwnerName,appLinkName, openUrl.environment) ?: return null
                // The type comes only from caches. UNKNOWN marks the info for the batched type
                // lookup in parseHtmlData.
                val embedComponentInfo = EmbedComponentInfo(app,compLinkName,params,getComponentTypeFromCache(app,compLinkName) ?: ZCComponentType.UNKNOWN,htmlTag,recordId)
                componentsUrlMap[url] = embedComponentInfo
                return embedComponentInfo
            }
        }
       return null
    }

    /**
     * True only when the content is a snippet and that snippet reports itself as single.
     */
    fun isSingleSnippet(): Boolean{
        return isHtmlSnippet && htmlSnippet?.isSingleSnippet ?: false
    }

    /**
     * Matches tel:, mailto:, geo: and maps: after trimming. The match is case-sensitive, so TEL:
     * is not caught.
     */
    private fun isClickToOptionsUrl(link: String?): Boolean {
        if (link.isNullOrBlank()) {
            return false
        }
        val temp = link.trim { it <= ' ' }
        return temp.startsWith("tel:") || temp.startsWith("mailto:") || temp.startsWith("geo:") || temp.startsWith("maps:")
    }

    /**
     * Walks the given elements and all their descendants. zcMobileHeaderOnClick is read in
     * preference to onclick. A value starting with ZCView.htmlprint_pdfView is rewritten, for
     * example ZCView.htmlprint_pdfView(x) becomes ZCAndroid.doHtmlContentPrint(x). The value goes
     * back into onclick, the class is dropped and a fixed inline button style is applied.
     */
    private fun replaceOnClickValueForPrintPdf(elements : Elements){

        for (j in 0 until elements.size) {
            val element = elements[j]
            var onClickAttr: String? = null

            if (element.hasAttr("zcMobileHeaderOnClick")) {
                onClickAttr = element.attr("zcMobileHeaderOnClick")
            } else if (element.hasAttr("onclick")) {
                onClickAttr = element.attr("onclick")
            }
            if( onClickAttr!=null && onClickAttr.startsWith("ZCView.htmlprint_pdfView")) {
                val replaceStr = "ZCAndroid.doHtmlContentPrint"
                val newOnClickVal = onClickAttr.replace("ZCView.htmlprint_pdfView", replaceStr)
                element.removeAttr("zcMobileHeaderOnClick")
                element.attr("onclick", newOnClickVal)
                element.removeAttr("class")

                element.attr("style", "color:#333!important;font-size:12px;font-weight:normal;" +
                        "background-color:#f2f2f2;background-image:url(/creator/live/images/bg_action_menu_t4c4.png);" +
                        "border-top:1px solid #a2a2a2;border-left:1px solid #a2a2a2;border-bottom:1px solid #a2a2a2;" +
                        "border-right:1px solid #a2a2a2;padding:3px 11px;vertical-align:middle;white-space:nowrap;" +
                        "margin-right:3px;text-shadow:0 1px 0 #fff;box-shadow:0 1px 0 rgba(255,255,255,0.5);" +
                        "border-radius:3px;cursor:default;")
            }
            val elementChildren = element.children()
            if (elementChildren.size > 0) {
                replaceOnClickValueForPrintPdf(elementChildren)
            }
        }
    }

    /**
     * Renames onclick to zcMobileHeaderOnClick for print calls in the raw text. One optional
     * whitespace character is allowed on each side of '=' and is dropped. The match is
     * case-sensitive, and the unescaped dot in the pattern matches any character.
     */
    private fun findAndReplacePrintButtonOnclickAttribute(pageData: String): String {
        if (pageData.contains("ZCView.htmlprint_pdfView")) {
            val newOnClickPrint = "zcMobileHeaderOnClick=\"ZCView.htmlprint_pdfView"
            val pattern = "onclick[\\s]?=[\\s]?\"ZCView.htmlprint_pdfView".toRegex()
            return pageData.replace(pattern, newOnClickPrint)
        }
        return pageData
    }

    /**
     * Resets every per-parse field first, so a shorter or simpler page leaves no state from the
     * previous one. The steps after that depend on order: tags are rewritten, then component types
     * are looked up, then components are replaced by buttons or kept inline, and only then is the
     * page split.
     */
    internal suspend fun parseHtmlData(pageData: String){
        buttonElements.clear()
        componentsUrlMap.clear()
        seperatedHtmlElements.clear()
        downloadImageUrls?.clear()
        embedContainers.clear()
        isPullToRefreshEnabledInParentPage = false
        webViewScale = 100
        snippetHeight = -1
        isPageHasPivotReport = false
        isViewportEnabled = false
        isHtmlHasEmbedComponentOnly = false
        isHtmlHasAudioVideo = false
        val embedComponents: MutableList<Pair<Element, EmbedComponentInfo>> = ArrayList()
        // Blank input and input beginning with "http" skip all rewriting and are posted as they
        // are.
        if (!pageData.isBlank() && !pageData.startsWith("http")) {
            val document = Jsoup.parse(pageData, "", Parser.htmlParser())
            // Turning pretty printing off keeps the original whitespace in the serialized output.
            document.outputSettings(Document.OutputSettings().prettyPrint(false))
            val pivotElemList: MutableList<PivotElementData> = ArrayList()

            var zcVPNode: Node? = null

            // Removes every viewport meta tag. The first one is kept only as the source of the
            // content copied into the single new viewport tag.
            for (meta in document.select("[name=viewport]")) {
                if ("meta" == meta.tagName()) {
                    meta.remove()
                    if (zcVPNode == null) {
                        zcVPNode = meta
                    }
                }
            }
            val head = document.select("head")
            // The new viewport tag is created even without a head. Width and height edits below
            // still change it, but it is attached only when a head exists.
            val metaViewPort = Element(Tag.valueOf("meta"), "")
            if (head.size > 0) {

                if(!fontDownloadUrl.isNullOrBlank()){
                    head.first()?.let {
                        ZCPageUtil.insertFontFaceConfigurationToHtml(it,fontDownloadUrl)
                    }
                }

                metaViewPort.attr("name", "viewport")
                var attr: String? = null
                if (zcVPNode != null) {
                    attr = zcVPNode.attr("content")
                }
                if (attr != null && !attr.isBlank()) {
                    metaViewPort.attr("content", attr)
                }
                // Appended at the end of the head, after any font-face configuration and before
                // the font icon stylesheet.
                head[0].appendChild(metaViewPort)

                if(fontIconFileUrl.isNotBlank()) {
                    val element = Element(Tag.valueOf("link"),"")
                    element.attr("rel", "stylesheet")
                    element.attr("type", "text/css")
                    element.attr("href", fontIconFileUrl)

                    head[0].appendChild(element)
                }
            }

            isHtmlHasAudioVideo = document.selectFirst("audio") != null || document.selectFirst("video") != null

            val bodyElements = document.select("body")
            if ((bodyElements).size > 0) {
                val bodyElement = bodyElements[0]
                // Adds the WebView layout direction unless the body already sets dir; the current
                // activity is preferred over the application context.
                if (!bodyElement.hasAttr("dir")) {
                    bodyElement.attr("dir", ZCBaseUtil.getLayoutDirectionForWebView(
                            ZCBaseUtil.currentActivity ?: applicationInstance))
                }
                // Zero margin is applied only when the body has neither a style nor a class, so
                // author styling wins.
                if (!bodyElements[0].hasAttr("style") && !bodyElements[0].hasAttr("class")) {
                    bodyElements[0].attr("style", "margin:0;")
                }
            }

            val scaleFactors = document.select("zc_mobileviewport")
            // Default when no zc_mobileviewport exists, for example densityRatio 2 gives 400.
            webViewScale = (100f * (2 * densityRatio)).toInt()
            scaleFactors.takeIf { it.size > 0 }?.let { scaleElement ->
                val zcVPElem = scaleElement[scaleElement.size - 1]
                isViewportEnabled = true
                if (zcVPElem.hasAttr("scale")) {
                    val scaleStr = zcVPElem.attr("scale")
                    webViewScale = (100 * densityRatio * getWebviewScaleValue(scaleStr)).toInt()
                }
                var attr1 = zcVPElem.attr("width")
                var attr2 = zcVPElem.attr("height")
                // Adds width and height to the viewport content, keeping a trailing comma. Content
                // initial-scale=1 with width 320 becomes initial-scale=1,width=320,
                if (attr1.isNotEmpty() || attr2.isNotEmpty()) {
                    val viewportContent = metaViewPort.attr("content") ?:""
                    val sb = StringBuilder(viewportContent)
                    if (!sb.isBlank()){
                        sb.append(",")
                    }
                    if (attr1.isNotEmpty()) {
                        sb.append("width=$attr1,")
                    }
                    if (attr2.isNotEmpty()) {
                        sb.append("height=$attr2,")
                    }
                    metaViewPort.attr("content", "" + sb)
                }
            }

            val zcViewElements = document.select("zc_mobileview")

            if (isSingleSnippet()) {
                if (zcViewElements.size > 0) {
                    // toBoolean is true only for "true" in any letter case; any other value turns
                    // pull-to-refresh off.
                    isPullToRefreshEnabledInParentPage =  zcViewElements[zcViewElements.size-1].attr("pullToRefresh").toBoolean()
                }
            } else if (isHtmlSnippet && zcViewElements.size > 0) {
                val lastElem = zcViewElements[zcViewElements.size - 1]
                if (lastElem.hasAttr("height")) {
                    val height = lastElem.attr("height")
                    // A value that converts to zero or less keeps snippetHeight at -1.
                    snippetHeight = convertAttrToPixel(height, snippetHeight)
                }
            }

            // These lists are selected before any rewriting; elements replaced later stay in them
            // but are no longer in the document.
            val divTagElements = document.select("div")
            val iFrameTagElements = document.select("iframe")
            val aTagElements = document.select("a,area")

            for (inviteElem in document.select("zc_mobile_invitation")) {

                val referralCode = inviteElem.attr("referralCode")

                if (referralCode != null && referralCode.isNotEmpty()) {
                    // The referral code is escaped before it is embedded in a double-quoted
                    // JavaScript argument.
                    inviteElem.attr("onClick", "ZCAndroid.doAppInviteWithRerrer(\"${escapeJsString(referralCode)}\")")
                }
            }

            var buttonIndex = 0
            val inLineDivTagNames: MutableList<String> = ArrayList()
            // A named div is marked inline. A div with elname zc-component stays unmarked but is
            // still examined. Any other div loses zc_mobileview and is skipped. A link name
            // attribute is then looked up in a fixed order: form, view, report, page.
            for (divTagElement in divTagElements) {
                val divName = divTagElement.attr("name")
                var hasDivName = false
                if (!divName.isBlank()) {
                    hasDivName = true
                    divTagElement.attr("zc_mobileview", "inline")
                } else if ("zc-component" == divTagElement.attr("elname")) {
                    hasDivName = false
                } else {
                    divTagElement.removeAttr("zc_mobileview")
                    continue
                }
                var embeddedcompurl = ""

                var divLinkName = ""
                if (divTagElement.hasAttr("formlinkname")) {
                    embeddedcompurl = divTagElement.attr("formlinkname")
                    divLinkName = "formlinkname"
                } else if (divTagElement.hasAttr("viewlinkname")) {
                    embeddedcompurl = divTagElement.attr("viewlinkname")
                    divLinkName = "viewlinkname"
                } else if (divTagElement.hasAttr("reportlinkname")) {
                    embeddedcompurl = divTagElement.attr("reportlinkname")
                    divLinkName = "reportlinkname"
                } else if (divTagElement.hasAttr("pagelinkname")) {
                    embeddedcompurl = divTagElement.attr("pagelinkname")
                    divLinkName = "pagelinkname"
                }
                // With no link name, a named div keeps its inline mark but is not registered as a
                // component.
                if (embeddedcompurl.isBlank()) {
                    if (!hasDivName) {
                        divTagElement.removeAttr("zc_mobileview")
                    }
                    continue
                }

                // Moves a query from the link name into params. Example: formlinkname Order?x=1
                // with params y=2 becomes formlinkname Order and params x=1&y=2; empty params
                // leave a trailing ampersand.
                if (!divLinkName.isBlank()) {
                    val questionMarkIndex = embeddedcompurl.indexOf('?')
                    if (questionMarkIndex != -1) {
                        val params = divTagElement.attr("params")
                        val queryParams = embeddedcompurl.substring(questionMarkIndex + 1)
                        embeddedcompurl = embeddedcompurl.substring(0, questionMarkIndex)
                        divTagElement.attr("params", "$queryParams&$params")
                        divTagElement.attr(divLinkName, embeddedcompurl)
                    }
                }
                val sharedAppName = divTagElement.attr("sharedby")
                val appLinkName = divTagElement.attr("applinkname")
                val dParams = divTagElement.attr("params")

                // sharedby and applinkname override the current component's owner and app.
                val appOwnerName = if (sharedAppName.isEmpty()) zcComponent.appOwner else sharedAppName
                val compLinkName = if (appLinkName.isEmpty()) zcComponent.appLinkName else appLinkName

                val zcApplication = getApplicationForEmbedComponent(
                    appOwnerName,
                    compLinkName,
                    zcComponent.zcApp.currentEnvironment
                ) ?: continue
                val tagParams = ZCPageUtil.getHtmlTagParamsForInlineTags(dParams.split("&".toRegex()).toTypedArray(), false)
                val embedComponentInfo =
                    EmbedComponentInfo(zcApplication, embeddedcompurl, dParams, ZCComponentType.UNKNOWN,tagParams, null)

                // A div nested directly in an anchor linking to the same component is removed
                // instead of being registered.
                if(!removeElementIfParentHasSameComponent(divTagElement,embedComponentInfo.appOwnerName,embedComponentInfo.appLinkName,embedComponentInfo.componentLinkName)){
                    embedComponents.add(Pair(divTagElement, embedComponentInfo))
                }
            }
            // Named iframes are always given a button index and zc_mobile_id, and their names
            // become valid anchor targets, even if they are shown inline later.
            for (index in 0 until iFrameTagElements.size) {
                val iFrameTag = iFrameTagElements[index]
                val name = iFrameTag.attr("name")
                var hasName = false
                if (name.isNotEmpty()) {
                    hasName = true
                    inLineDivTagNames.add(name)
                    buttonElements.put(buttonIndex, iFrameTag)
                    iFrameTag.attr("zc_mobileview", "inline")
                    iFrameTag.attr("zc_mobile_id",""+buttonIndex)
                    buttonIndex++
                } else {
                    iFrameTag.removeAttr("name")
                }
                if (iFrameTag.hasAttr("src")) {
                    val url = iFrameTag.attr("src")
                    // A Creator file download source is recorded for download. The iframe keeps
                    // its name-based inline mark but is not treated as a component.
                    if (checkAndAddImageUrlPairToList(url)) {
                        if (!hasName) iFrameTag.removeAttr("zc_mobileview")
                        continue
                    }
                    val componentURLInfo = getEmbedComponentInfo(url)
                    if (hasName){
                        // Named iframes cache the lookup even when it is null, which marks the URL
                        // as not a component.
                        componentsUrlMap[url] = componentURLInfo
                    }
                    if (componentURLInfo != null) {
                        embedComponents.add(Pair(iFrameTag, componentURLInfo))
                        continue
                    }
                }
                // An unnamed iframe that is not a component loses any inline mark. Component
                // iframes keep theirs for the decision further down.
                if (!hasName) iFrameTag.removeAttr("zc_mobileview")
            }

            // Each anchor or area href becomes javascript:void() with an onclick handler. Handlers
            // are tried in order: contact schemes, Creator file downloads, #script: links
            // (case-insensitive), then target-based loading. Window types are passed as enum
            // ordinals inside strings.
            for (tagElement in aTagElements) {
                tagElement.removeAttr("zc_mobileview")
                val link = tagElement.attr("href")
                val jsLink = escapeJsString(link)
                when {
                    isClickToOptionsUrl(link) -> {
                        tagElement.attr("href", "javascript:void();")
                        tagElement.attr("onclick", "ZCAndroid.handleClickToOptions(\"$jsLink\")")
                    }
                    isCreatorImageUrl(link) -> {
                        tagElement.attr("href", "javascript:void();")
                        tagElement.attr("onclick", "ZCAndroid.downloadCreatorImage(\"$jsLink\")")
                    }
                    link.lowercase(Locale.ROOT).contains("#script:") -> {
                        tagElement.attr("href", "javascript:void();")
                        tagElement.attr("onclick", "ZCAndroid.loadUrl(\"$jsLink\",\"${SAME_WINDOW.ordinal}\",\"\")")
                    }
                    else -> {
                        // A target other than _blank, _self, _parent or _top counts as custom.
                        // With no target, an embedded page uses iframeContainerName as a custom
                        // target; otherwise the link is not custom.
                        var isCustomTarget = true
                        var target = tagElement.attr("target")
                        val windowType = target.lowercase(Locale.ROOT)
                        when {
                            windowType.length > 0 -> {
                                if (windowType == "_blank" || windowType == "_self" || windowType == "_parent" || windowType == "_top") {
                                    isCustomTarget = false
                                }
                            }
                            isEmbedInIframe -> target = iframeContainerName ?: ""
                            else -> isCustomTarget = false
                        }
                        // inLineDivTagNames holds only the names of named iframes. A link
                        // targeting one loads into it inline; a component link is also queued,
                        // which matters only for the type lookup, since the element loop below
                        // handles only div and iframe tags.
                        if (isCustomTarget && inLineDivTagNames.contains(target)) {
                            val componentUrlInfo = getEmbedComponentInfo(link)
                            if(componentUrlInfo!=null){
                                componentsUrlMap[link] = componentUrlInfo
                                embedComponents.add(Pair(tagElement, componentUrlInfo))
                            }
                            val parameter = "ZCAndroid.loadComponentInInlineIframe(\"${jsLink}\",\"${escapeJsString(target)}\")"
                            tagElement.attr("onclick", parameter)
                            tagElement.attr("href", "javascript:void();")
                        } else {
                            tagElement.removeAttr("zc_mobileview")
                            tagElement.attr("href", "javascript:void();")
                            if (isCustomTarget) {
                                val parameter = "ZCAndroid.loadUrl(\"${jsLink}\",\"${IFRAME.ordinal}\", \"${escapeJsString(target)}\")"
                                tagElement.attr("onclick", parameter)
                            } else {
                                // Example: target _blank gives NEW_WINDOW, and no target gives
                                // SAME_WINDOW.
                                val parameter = "ZCAndroid.loadUrl(\"$jsLink\",\"${getHrefUrlWindowType(windowType).ordinal}\",\"\")"
                                tagElement.attr("onclick", parameter)
                            }
                        }
                        tagElement.removeAttr("target")
                    }
                }
            }

            // Components with unknown types are grouped by owner, app and environment, so each
            // application is queried once. Every list in a group shares one application, which is
            // why the first entry's is used.
            if(embedComponents.size>0){
                val urlListsMap = HashMap<String,ArrayList<EmbedComponentInfo>>(1)
                for (embedTagElementPair in embedComponents) {
                    val embedComponentInfo = embedTagElementPair.second
                    val componentType = embedComponentInfo.componentType
                    if (componentType != null && ZCComponentType.UNKNOWN != componentType) {
                        continue
                    }
                    val fullAppName = embedComponentInfo.appOwnerName+"/"+embedComponentInfo.appLinkName+"/"+embedComponentInfo.zcApplication.currentEnvironment
                    var urlList: ArrayList<EmbedComponentInfo>? = urlListsMap[fullAppName]
                    if(urlList == null){
                        urlList = arrayListOf()
                        urlListsMap[fullAppName] = urlList
                    }
                    urlList.add(embedComponentInfo)
                }

                if(!urlListsMap.isEmpty()){
                   // runBlocking holds the current thread until every group's lookup has finished.
                   // The loop below reads componentType and needs those results.
                   runBlocking{
                        for (urlList in urlListsMap.values) {
                            fetchComponentDetailsAndFindComponentType(urlList[0].zcApplication, urlList)
                        }
                    }
                }
            }

            for (embedTagElementPair in embedComponents) {
                val embedTagElement = embedTagElementPair.first
                val embedComponentInfo = embedTagElementPair.second

                // Only div and iframe elements are handled here; queued anchors are skipped.
                when (embedTagElement.tagName()) {
                    "div" -> {
                        when (embedComponentInfo.componentType) {
                            ZCComponentType.PIVOT_CHART, ZCComponentType.PIVOT_TABLE -> {
                                val baseURL = embedTagElement.attr("name")
                                // An unnamed pivot div is handed to the pivot fetch and loses its
                                // inline mark. A named one falls through and is treated like any
                                // other component.
                                if (baseURL == null || baseURL.isBlank()) {
                                    pivotElemList.add(PivotElementData(embedTagElement, embedComponentInfo.appOwnerName, embedComponentInfo.appLinkName, embedComponentInfo.componentLinkName, embedComponentInfo.componentType))
                                    embedTagElement.removeAttr("zc_mobileview")
                                    continue
                                }
                            }
                            else -> {}
                        }

                        val applyInLineView = isInlineViewElement(embedTagElement) && isSupportedInlineViewType(embedComponentInfo.componentType)

                        val typeString = ZCPageUtil.getComponentTypeUrlConstant(embedComponentInfo.componentType)
                        val componentTypeContainerName = if(typeString.isNotBlank()) "$typeString:" else ""

                        val appLinkName = ZCPageUtil.getAppLinkNameWithEnvironmentPath(embedComponentInfo.appLinkName,zcComponent.zcApp.currentEnvironment)
                        // Example: owner o, app path A, type constant T, link F and params x=1
                        // give /o/A/#T:F?x=1. The map entry lets later lookups of that link find
                        // this info.
                        val embedLink = "/" + embedComponentInfo.appOwnerName + "/" + appLinkName + "/#" +componentTypeContainerName+ embedComponentInfo.componentLinkName + "?" + embedComponentInfo.queryParams
                        embedTagElement.attr("zcDivUrl", embedLink)
                        componentsUrlMap[embedLink] = embedComponentInfo

                        val htmlTag = embedComponentInfo.zcHtmlTag
                        // The div's existing inner HTML becomes the loading message shown while
                        // the component loads.
                        htmlTag?.loadingMessage = embedTagElement.html()

                        // A div that is not inline, or whose type cannot be shown inline, is
                        // swapped for a button. The button's index maps back to the original
                        // element in buttonElements.
                        if(!applyInLineView){
                            embedTagElement.removeAttr("zc_mobileview")
                            buttonElements.put(buttonIndex,embedTagElement)
                            var componentName = embedTagElement.attr("displayname")
                            if(componentName.isBlank()){
                                componentName = getComponentDisplayName(embedComponentInfo.zcApplication,embedComponentInfo.componentLinkName)
                            }
                            embedTagElement.replaceWith(getComponentBtn(componentName,buttonIndex))
                            buttonIndex++
                        }
                    }
                    "iframe" -> {
                        val embedComponentType = embedComponentInfo.componentType
                        var url = embedTagElement.attr("src")
                        componentsUrlMap[url] = embedComponentInfo
                        when (embedComponentType) {
                            // Pivot iframes always go to the pivot fetch. An unnamed one loses its
                            // inline mark; a named one keeps it.
                            ZCComponentType.PIVOT_CHART, ZCComponentType.PIVOT_TABLE -> {
                                pivotElemList.add(PivotElementData(embedTagElement, embedComponentInfo.appOwnerName, embedComponentInfo.appLinkName, embedComponentInfo.componentLinkName, embedComponentInfo.componentType ?: ZCComponentType.UNKNOWN))
                                val baseURL = embedTagElement.attr("name")
                                if (baseURL == null || baseURL.isBlank()) {
                                    embedTagElement.removeAttr("zc_mobileview")
                                }
                            }
                            else -> {

                                var applyInLineView = isInlineViewElement(embedTagElement) && isSupportedInlineViewType(embedComponentInfo.componentType)

                                // An iframe becomes a button when its URL is a PDF, print or
                                // export URL or it cannot be shown inline, unless it duplicates a
                                // component linked by its parent anchor, in which case that check
                                // removes it. Because of short-circuiting, the duplicate check
                                // runs only when a button would be made.
                                if((isUnsupportedUrlInInline(url) || !applyInLineView) && !removeElementIfParentHasSameComponent(embedTagElement,embedComponentInfo.appOwnerName,embedComponentInfo.appLinkName,embedComponentInfo.componentLinkName)){
                                    var componentName = embedTagElement.attr("displayname")
                                    if(componentName.isBlank()){
                                        componentName = getComponentDisplayName(embedComponentInfo.zcApplication,embedComponentInfo.componentLinkName)
                                    }
                                    embedTagElement.removeAttr("zc_mobileview")
                                    // All list and menu permissions are turned back on for a
                                    // component opened from a button.
                                    resetMobileRelatedParams(embedComponentInfo.zcHtmlTag)
                                    buttonElements.put(buttonIndex,embedTagElement)
                                    embedTagElement.replaceWith(getComponentBtn(componentName,buttonIndex))
                                    buttonIndex++
                                }
                            }
                        }
                    }
                }
            }

            val htmlHeaderElement = document.getElementById("zc-htmlpage-header")
            if (htmlHeaderElement != null) {
                val elements = htmlHeaderElement.children()
                replaceOnClickValueForPrintPdf(elements)
            }

            val container = document.select("[zc_mobileview=inline]")
            hasEmbedComponent =  container != null && container.size>0

            //selecting linkinfo element to find whether page has only an inline tag
            if(hasEmbedComponent){
                // The page counts as inline-only when exactly one linkinfo div exists and its
                // single sibling that is not a link, style or script element is marked inline. A
                // second such sibling makes it false.
                val linkInfo = document.select("[elName=zc-linkinfo-div]")
                if (linkInfo.size == 1) {
                    val siblings = linkInfo[0].siblingElements()

                    //index keeps the count of valid elements in page, for page which has only inline elements
                    var index = 0

                    for (i in 0 until siblings.size) {
                        val element = siblings[i]
                        if(element.tagName()!=null && element.tagName().contains("link")){
                            continue
                        }
                        if(element.tagName()!=null && element.tagName().contains("style")){
                            continue
                        }
                        if(element.tagName()!=null && element.tagName().contains("script")){
                            continue
                        }
                        if (index != 0) {
                            isHtmlHasEmbedComponentOnly = false
                            break
                        }
                        val zcMobileVal = element.attr("zc_mobileview")
                        if (zcMobileVal != null && "inline" == zcMobileVal.lowercase(Locale.ROOT)) {
                            isHtmlHasEmbedComponentOnly = true
                        }
                        index++
                    }
                }
            }

            //Checking inline view here where page has only one element
            if (!isHtmlHasEmbedComponentOnly){
                if(!isHtmlSnippet || isSingleSnippet()){
                    //selecting body elements to check whether the html page has inline view
                    val bodyElem = document.select("body")
                    if (bodyElem.size > 0) {
                        bodyElem[0]?.let {
                            if(TextUtils.isEmpty(it.ownText())){
                                val bodyChildElements = it.children()
                                if(bodyChildElements.size==1){
                                    isHtmlHasEmbedComponentOnly = isInlineViewElement(bodyChildElements[0])
                                }
                            }
                        }
                    }
                }
            }

            if (pivotElemList.size > 0) {
                isPageHasPivotReport = true
                // Pivot reports are fetched one after another, and this thread blocks until all
                // have finished.
                runBlocking {
                    for (pivotElementData in pivotElemList) {
                        fetchAndHandlePivotReportURL(pivotElementData)
                    }
                }
            }

            if(hasEmbedComponent){
                // Splitting works on copies of the document's nodes, and htmlData still receives
                // the whole rewritten document.
                splitHtmlForInlineView(document)
            }

            htmlData.postValue(document.toString())
            return
        }
        htmlData.postValue(pageData)
    }

    /**
     * Resolves the parent anchor's href. When it names the same owner, app and component, the
     * element is removed. If it had no sibling elements, a button with index -1 is first prepended
     * so the anchor keeps something to click. Returns true only when the element was removed.
     */
    private fun removeElementIfParentHasSameComponent(element: Element, appOwnerName: String, appLinkName: String, componentLinkName: String): Boolean {
        if(element.parent()!=null && element.parent()!!.tagName()=="a") {
            val info = getEmbedComponentInfo(element.parent()!!.attr("href"))
            if(info!=null && info.appLinkName == appLinkName && info.appOwnerName == appOwnerName && info.componentLinkName == componentLinkName) {
                if (element.siblingElements().size > 0) {
                    //do nothing
                } else {
                    element.parent()!!.prepend(getComponentBtn(getComponentDisplayName(zcApplication,componentLinkName),-1).toString())
                }
                element.remove()
                return true
            }
        }
        return false
    }

    /**
     * Walks deep copies of the document's top-level nodes, because Jsoup's childNodesCopy clones
     * them. Style elements plus copies of link and meta tags are serialized once and put into
     * every chunk. The last chunk is added here after the walk.
     */
    private fun splitHtmlForInlineView(document: Document) {
        seperatedHtmlElements.clear()

        val bodyElements = document.childNodesCopy()

        val styleMetaElements = document.select("style")
        val links = document.select("link")
        if(links.size>0){
            for(link in links){
                styleMetaElements.add(link.clone())
            }
        }
        val metaTags =document.select("meta")
        if(metaTags.size>0){
            for(meta in metaTags){
                styleMetaElements.add(meta.clone())
            }
        }
        val styleMetaElementsAsString: String = styleMetaElements.toString()

        var previousExistHtmlElement: Element? = null

        for (element in bodyElements){
            // The chunk being filled is threaded through the calls. A leading doctype, for
            // example, returns null and starts no chunk.
            previousExistHtmlElement = splitHtmlForInlineView(element,null,previousExistHtmlElement,styleMetaElementsAsString)
        }
        if(previousExistHtmlElement!=null){
            previousExistHtmlElement.prepend(styleMetaElementsAsString)
            seperatedHtmlElements.add(HtmlElementData(previousExistHtmlElement.html()))
        }
    }

    // Copies the node tree into page chunks, starting a new chunk at every inline element
    private fun splitHtmlForInlineView(element:Node,parentElement: Element?,previousExistHtmlElement: Element?,styleMetaElementsAsString: String): Element? {
        if(element.childNodeSize() ==0){
            when {
                // Without an open chunk, a leaf element is cloned as a new root, and any other
                // leaf node is dropped.
                previousExistHtmlElement==null -> {
                    var elementCopy:Element? = null
                    if(element is Element){
                        elementCopy = element.clone()
                    }
                    return elementCopy
                }
                else -> {
                    previousExistHtmlElement.appendChild(element.clone())
                    return previousExistHtmlElement
                }
            }
        } else if(element is Element) {
            // A copy with the tag and attributes but no children; children are added as they are
            // processed.
            var currentElement = Element(element.tag(), element.baseUri(), element.attributes())
            var prevExistElement:Element?
            if(parentElement==null){
                prevExistElement = currentElement.clone()
            } else {
                // The mirror copy is appended under the parent mirror, and a clone goes into the
                // chunk. Both references then move to those last children.
                parentElement.appendChild(currentElement)
                currentElement = parentElement.childNode(parentElement.childNodeSize()-1) as Element
                previousExistHtmlElement!!.appendChild(currentElement.clone())
                prevExistElement = previousExistHtmlElement.childNode(previousExistHtmlElement.childNodeSize()-1) as Element
            }

            val childNodes = element.childNodesCopy()

            for(i in 0 until childNodes.size){
                val childNode = childNodes[i]
                if(childNode is Element){
                    val zcViewAttr = childNode.attr("zc_mobileview").lowercase(Locale.ROOT)
                    if("inline" == zcViewAttr){
                        var rootClone: Element = prevExistElement!!
                        while (rootClone.parent()!=null){
                            rootClone = rootClone.parent()!!
                        }
                        val rootHead = rootClone.select("head")
                        if(rootHead.size>0){
                            rootHead.prepend(styleMetaElementsAsString)
                        } else {
                            rootClone.prepend(styleMetaElementsAsString)
                        }
                        seperatedHtmlElements.add(HtmlElementData(rootClone.html()))
                        seperatedHtmlElements.add(InlineElementData(childNode,styleMetaElementsAsString))

                        // Records sibling indices from the current mirror node up to its root,
                        // which are replayed downward after cloning.
                        val indices = arrayListOf<Int>()
                        while (currentElement.parent() !=null){
                            indices.add(currentElement.siblingIndex())
                            currentElement = currentElement.parent()!!
                        }

                        prevExistElement = currentElement.clone()
                        var indexVal = indices.size-1
                        while (indexVal >=0){
                            currentElement = currentElement.childNode(indices[indexVal]) as Element
                            prevExistElement = prevExistElement!!.childNode(indices[indexVal]) as Element
                            indexVal--
                        }
                        continue
                    }
                    prevExistElement = splitHtmlForInlineView(childNode,currentElement,prevExistElement,styleMetaElementsAsString)
                } else {
                    // Text and other non-element children are moved straight into the chunk.
                    prevExistElement!!.appendChild(childNode)
                }
            }
            val parent = currentElement.parent()
            if(parent!=null){
                // Removes the node just processed from the mirror, so the mirror keeps only the
                // active ancestor chain.
                val lastElemInParent = parent.childNode(parent.childNodeSize() - 1)
                lastElemInParent?.remove()
            }
            // Returns the chunk at the caller's level, which is the parent of the node just filled
            // when it has one.
            return when {
                prevExistElement!!.parent()!=null -> {
                    prevExistElement.parent()
                }
                else -> {
                    prevExistElement
                }
            }
        }
        // Reached only by non-element nodes that have children. Without an open chunk they are
        // dropped.
        if (previousExistHtmlElement == null) {
            return null
        }
        previousExistHtmlElement.appendChild(element)
        return previousExistHtmlElement
    }

    /**
     * Jsoup's removeAttr returns the element itself, so zcMobileViewHeight is the cleaned clone,
     * not an attribute value. It becomes a margin-free body holding the shared style tags, wrapped
     * in a type 100 snippet with the current font icon URL. An element left with no text,
     * attributes or children gives null.
     */
    fun getChildHtmlSnippetForInlineElement(inlineElementData:InlineElementData):PageSnippet?{
        val zcVPElem = inlineElementData.element.clone()
        zcVPElem.removeAttr("name")
        zcVPElem.removeAttr("zc_mobileview")
        val zcMobileViewHeight = zcVPElem.removeAttr("zc_mobileviewheight")

        return  if(zcMobileViewHeight.hasText() || zcMobileViewHeight.attributes().size() !=0
                        || zcMobileViewHeight.childrenSize() !=0){
                    val bodyElement = Element("body")
                    bodyElement.attr("style","margin:0px;")
                    val styleMetaElements = inlineElementData.styleString
                    if(styleMetaElements!=null && styleMetaElements.isNotBlank()){
                        bodyElement.append(styleMetaElements)
                    }
                    bodyElement.appendChild(zcMobileViewHeight)

                    val htmlContent = bodyElement.toString()
                    val snippet = PageSnippet()
                    snippet.htmlContent = htmlContent
                    snippet.type = 100
                    snippet.fontIconFileUrl = htmlSnippet?.fontIconFileUrl ?: snippet.fontIconFileUrl
                    snippet
                } else {
                    null
                }
    }

    /**
     * The repository cache is checked before the local list. With sendClone, a copy made by
     * cloneZCComponent is returned, so callers can change it without touching the cached one.
     */
    fun getComponentFromCache(zcApplication:ZCApplication,compLinkName:String,sendClone:Boolean = false):ZCComponent?{
        val component = ZOHOCreator.componentRepository.getComponentInfoUsingLinkFromCache(zcApplication, compLinkName)?.appComponent
                ?: componentDetailsCache.find {
                    it.appOwner==zcApplication.appOwner && it.appLinkName==zcApplication.appLinkName
                            && it.componentLinkName==compLinkName
                }
        if(component is ZCComponent){
            return if(sendClone){
                cloneZCComponent(zcApplication,component)
            } else {
                component
            }
        }
        return null
    }

    private fun getComponentTypeFromCache(application: ZCApplication,compLinkName: String): ZCComponentType? {
        // Falls back to UNKNOWN when neither cache has the component.
        return getComponentFromCache(application, compLinkName)?.type ?: ZCComponentType.UNKNOWN
    }

    private fun isInlineViewElement(element: Element) : Boolean{
        // Compares without regard to letter case, so INLINE counts too.
        return element.attr("zc_mobileview")?.equals("inline",true) ?: false
    }

    /**
     * Runs findComponentTypes on the IO dispatcher for one application's group of components.
     */
    internal suspend fun fetchComponentDetailsAndFindComponentType(zcApplication:ZCApplication, embedComponentInfo: List<EmbedComponentInfo>){
        withContext(Dispatchers.IO) {
            findComponentTypes(embedComponentInfo, zcApplication)
        }
    }

    private fun getApplicationForEmbedComponent(appOwnerName:String, appLinkName:String, environment: ZCEnvironment):ZCApplication?{
        // Passes zcComponent along so ZCPageUtil can resolve the app relative to the page being
        // shown.
        return ZCPageUtil.getApplicationForEmbedComponent(zcComponent,appOwnerName, appLinkName, environment)
    }

    /**
     * Uses the cached component name when there is one, otherwise a name derived from the link
     * name. A null or blank link gives an empty string.
     */
    fun getComponentDisplayName(zcApplication: ZCApplication,compLink:String?):String{
        return if(compLink!=null && compLink.isNotBlank()){
            getComponentFromCache(zcApplication, compLink)?.componentName ?: ZCPageUtil.getDisplayNameFromLinkName(compLink)
        } else {
            ""
        }
    }
    /**
     * A value ending in pt is scaled by 1.3333334 before the dp-to-pixel conversion. A result of
     * zero or less, or an unparseable value, returns defVal.
     */
    private fun convertAttrToPixel(attrValue: String, defVal: Int): Int {
        var floatValue: Float
        if (attrValue.endsWith("pt")) {
            floatValue = ZMLUtil.stringToFloat(attrValue, -1f) * 1.3333334f
        } else {
            floatValue = ZMLUtil.stringToFloat(attrValue, -1f)
        }
        if (floatValue > 0) {
            return ZMLUtil.dpToPx(floatValue)
        }

        return defVal
    }

    private fun escapeJsString(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '"' -> sb.append("\\\"")
                '\'' -> sb.append("\\'")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '<' -> sb.append("\\u003c")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> if (c < ' ') sb.append(String.format(Locale.ROOT, "\\u%04x", c.code)) else sb.append(c)
            }
        }
        return sb.toString()
    }

    private fun replaceDuplicateSlashesInUrl(url:String):String{
        return url.replace("(?<!(http:|https:))[//]+".toRegex(), "/")
    }

    fun isUnsupportedUrlInInline(url:String):Boolean{
        if(url.isBlank()){
            return false
        } else {
            // Case-insensitive substring checks for record PDF, record print, PDF, print, XLS and
            // CSV paths; a blank URL is never unsupported.
            val urlLowederCase = url.lowercase(Locale.ROOT)
            return ( urlLowederCase.contains("/record-pdf")
                    || urlLowederCase.contains("/record-print")
                    || urlLowederCase.contains("/pdf/")
                    || urlLowederCase.contains("/print/")
                    || urlLowederCase.contains("/xls/")
                    || urlLowederCase.contains("/csv/"))
        }
    }

    private fun getWebviewScaleValue(scale: String): Float {
        val scaleValue: Float
        try {
            // Strips everything except digits and dots, so 2.5x gives 2.5. An empty result or a
            // value such as 1.2.3 fails to parse and returns 2.
            scaleValue = scale.replace("[^\\d.]".toRegex(), "").toFloat()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            return 2f
        }
        // scale is limited to the range 1..4
        if (scaleValue < 1f) {
            return 1f
        }
        if (scaleValue > 4f) {
            return 4f
        }
        return scaleValue
    }

    private fun isSupportedInlineViewType(type: ZCComponentType?): Boolean {
        if (type == null) {
            return false
        }
        // Only forms, report types and page types can be shown inline; a null type cannot.
        return type == ZCComponentType.FORM || ZCComponent.isReportComponent(type) || ZCComponent.isPageComponent(type)
    }

    private fun getComponentBtn(displayName: String?,index:Int): Element {
        val div = Element(Tag.valueOf("div"), "")
        // Formats the low 24 bits as six lowercase hex digits, for example 0xFF3366CC becomes
        // #3366cc.
        var themeColor = String.format("%06x", 0xFFFFFF and appThemeColor)
        if (!themeColor.startsWith("#")) {
            themeColor = "#$themeColor"
        }
        // a #1f2024 theme color gets a light button with dark text
        val fontColor = when {
            themeColor.isEmpty() || themeColor.contains("1f2024")-> {
                themeColor = "#f6f6f6"
                "#111111"
            }
            else -> "#f9f9f9"
        }

        // Pages with a zc_mobileviewport get larger padding and font, which matches the higher
        // zoom set for them.
        val style = "background-color:" + themeColor + "; margin:5px;margin-left:15px; border-radius: 5px; border-width:0px; outline: none; width:auto; " +
                (if(isViewportEnabled) "padding:15px;" else "padding:10px;") +
                ";font-size:"+ (if(isViewportEnabled) "28px" else "14px") +";color:"+fontColor+";"

        // The onclick passes the index to ZCAndroid.loadComp; -1 is used for buttons that stand
        // for no element in buttonElements.
        val buttonString = "<button style=\"" + style + "\" size=\"50\" id=\"btn\" onclick=\"ZCAndroid.loadComp(" + index + ")\" >"+(displayName ?: "")+"</button>"
        div.html(buttonString)

        return div
    }

    /**
     * Takes an already lowercased target. Empty, _self, _top and _parent give SAME_WINDOW;
     * anything else, such as _blank, gives NEW_WINDOW.
     */
    private fun getHrefUrlWindowType(value: String?):WindowType{
        if(value==null || value.length == 0 ){
            return SAME_WINDOW
        }
        return when(value){
            "_self" -> SAME_WINDOW
            "_top" -> SAME_WINDOW
            "_parent" -> SAME_WINDOW
            else -> NEW_WINDOW
        }
    }

    /**
     * Turns every listed permission on, so a component opened from a button shows its full set of
     * actions; a null tag is ignored.
     */
    private fun resetMobileRelatedParams(htmlTag: ZCHtmlTag?){
        if(htmlTag == null)
            return
        htmlTag.isRecordExportAllowed = true
        htmlTag.isAddRecordAllowed = true
        htmlTag.isBulkEditAllowed = true
        htmlTag.isBulkDuplicateAllowed = true
        htmlTag.isBulkDeleteAllowed = true
        htmlTag.isHeaderMenuAllowed = true
        htmlTag.isAutoFilterAllowed = true
        htmlTag.isSearchAllowed = true
        htmlTag.isGroupByAllowed = true
        htmlTag.isCustomFilterAllowed = true
        htmlTag.isSortAllowed = true
        htmlTag.isFooterMenuAllowed = true
        htmlTag.isShowRecordsCount = true
    }

    /**
     * Returns true and records the pair when the URL is a Creator file download URL; the list is
     * created on first use.
     */
    private fun checkAndAddImageUrlPairToList(imageUrlString:String):Boolean{
        ZCPageUtil.getCreatorFileDownloadUrlPair(imageUrlString,zcComponent.zcApp)?.let {
            if(downloadImageUrls == null){
                downloadImageUrls = mutableListOf()
            }
            downloadImageUrls?.add(it)
            return true
        }
        return false
    }

    /**
     * Same test as checkAndAddImageUrlPairToList, but it records nothing.
     */
    private fun isCreatorImageUrl(imageUrlString:String):Boolean{
        return ZCPageUtil.getCreatorFileDownloadUrlPair(imageUrlString,zcComponent.zcApp) != null
    }


    /**
     * Runs on the IO dispatcher. Details are always requested with type PIVOT_TABLE, even for
     * pivot charts. When they come back as a navigable component, the element loses its inline
     * mark and its old report attribute, and zcReportName is set to the report's link name.
     * Returns that component, or null when the app or the details are unavailable.
     */
    internal suspend fun fetchAndHandlePivotReportURL(pivotElementData: PivotElementData):Any?{
        return withContext(Dispatchers.IO) {
            val zcApplication = getApplicationForEmbedComponent(pivotElementData.appOwnerName, pivotElementData.appLinkName, zcComponent.zcApp.currentEnvironment)
                ?: return@withContext null
            // The pivot table's details as the server lists them; null when it is not accessible.
            val zcReport = ZOHOCreator.componentRepository.getComponentDetails(zcApplication, pivotElementData.compLinkName, ZCComponentType.PIVOT_TABLE)?.appComponent as? NavigableComponent
            if (zcReport != null) {
                pivotElementData.element.removeAttr("zc_mobileview")
                pivotElementData.element.removeAttr("zcreportname")
                pivotElementData.element.attr("zcReportName",zcReport.linkName)
            }
            zcReport
        }
    }

    companion object
}
