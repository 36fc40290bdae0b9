/*
 * Rewrites an HTML page for display in a mobile web view, fills the shared MobilePageContext with
 * what the page needs, and posts the rewritten HTML to the context's resultChannel.
 * MobilePageViewportProcessor.run picks the thread, and process does every step in one fixed pass.
 * The pass goes head, then body, then layout tags, then named divs, component divs, iframes and
 * anchors, then type resolution, labels, inline detection, pivot loading and inline head merging.
 * State is shared through the context's maps, lists and flags, which process clears first and
 * refills as it goes. The context must not be read until the result is posted.
 */
package unnamed

import android.text.TextUtils
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.page.ElementLinks
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Holds the context to fill, the raw page markup (pageUrl) and a variant flag that decides where
 * the work runs.
 */
internal class MobilePageViewportProcessor(val pageContext: MobilePageContext, val pageUrl: String?, val variant: Int) {

    /**
     * A variant of 0 runs process on the caller's coroutine context; any other value moves it to
     * Dispatchers.Default. Either way the call returns only after the result has been posted,
     * because process blocks on its own suspending calls.
     */
    suspend fun run() {
        if (variant == 0) {
            process()
        } else {
            withContext(Dispatchers.Default) {
                process()
            }
        }
    }

    /**
     * The steps run in a set order. Component links are gathered from divs, iframes and anchors
     * before their types are resolved in one batch. The labels and resource URLs need those
     * resolved types, so they come after. Inline detection reads the zc_mobileview marks left by
     * the earlier steps.
     */
    private fun process() {
        val input = (pageUrl ?: "") as String
        val page = pageContext
        val elementMap = page.elementMap
        val pendingElements = page.pendingElements
        val resultChannel = page.resultChannel
        val divContents = page.divContents
        // All shared state is reset before the early return below, so even blank or URL input
        // leaves no data from an earlier page in the context.
        elementMap.clear()
        val resourceMap = page.resourceMap
        resourceMap.clear()
        pendingElements.clear()
        val pendingRequests = page.pendingRequests
        pendingRequests?.clear()
        page.linkCache.clear()
        divContents.clear()
        page.pullToRefreshEnabled = false
        // A width of 100 only matters for the early return; any parsed page overwrites it further
        // down.
        page.viewportWidth = 100
        page.heightPx = -1
        page.hasViewportScale = false
        page.inlineOnly = false
        page.hasMedia = false

        val htmlPageElement: HtmlElement
        val componentLinks = ArrayList<Pair<HtmlElement, ComponentRequest>>()
        // A blank input, or one that starts with lowercase "http" (the check is case-sensitive),
        // is posted back unchanged as the result, with no parsing.
        if (input.isBlank() || input.startsWith("http", false)) {
            resultChannel.postValue(input)
            return
        }
        val document = ColorUtils3.parse(input, HttpClientFactory.create())
        val outputSettings = OutputSettings()
        // Pretty printing is turned off so that the final html() call serializes the markup
        // without reformatting its whitespace.
        outputSettings.prettyPrint = false
        document.outputSettings = outputSettings
        val chartEntries = ArrayList<ChartEntry>()
        val viewportMetas = document.select("[name=viewport]")
        var existingViewport: HtmlAttributeNode? = null
        // Every meta element named viewport is normalized, but only the first one found is kept as
        // the source of the viewport content.
        for (item in viewportMetas) {
            val metaElement = item as HtmlElement
            val tag = metaElement.tag.name
            if ("meta" == tag) {
                metaElement.normalize()
                if (existingViewport == null) {
                    existingViewport = metaElement
                }
            }
        }
        val heads = document.select("head")
        // The new viewport meta is built even when there is no head, but it joins the document
        // only inside the head branch. Later width/height edits to it then have no effect on the
        // output.
        val viewportMeta = HtmlElement(TreeTags.forName("meta"))
        if (heads.size > 0) {
            val viewportOverride = page.viewportOverride
            if (viewportOverride != null && !viewportOverride.isBlank()) {
                htmlPageElement = heads.first() as HtmlElement
                // A non-blank viewportOverride from the context is added to the first head before
                // the new viewport meta is appended.
                ElementLinks.addHeadContent(htmlPageElement, page.viewportOverride)
            }
            viewportMeta.setAttribute("name", "viewport")
            val viewportContent = if (existingViewport != null) existingViewport.attribute("content") else null
            // The content of the first existing viewport meta is copied onto the new one when it
            // is non-blank. The new meta is appended after any existing one.
            if (viewportContent != null && !viewportContent.isBlank()) {
                viewportMeta.setAttribute("content", viewportContent)
            }
            (heads.get(0) as HtmlElement).appendChild(viewportMeta)
            val stylesheetUrl = page.stylesheetUrl
            if (!stylesheetUrl.isBlank()) {
                val stylesheetLink = HtmlElement(TreeTags.forName("link"))
                stylesheetLink.setAttribute("rel", "stylesheet")
                stylesheetLink.setAttribute("type", "text/css")
                stylesheetLink.setAttribute("href", page.stylesheetUrl)
                (heads.get(0) as HtmlElement).appendChild(stylesheetLink)
            }
        }
        // The flag is set when the page has at least one audio or video element.
        page.hasMedia = document.selectFirst("audio") != null || document.selectFirst("video") != null
        val bodies = document.select("body")
        if (bodies.size > 0) {
            val body = bodies.get(0) as HtmlElement
            // A body without a dir attribute gets "rtl" when the current activity, or the page
            // context if there is none, uses a right-to-left layout, and "auto" otherwise.
            if (!body.hasAttribute("dir")) {
                val currentActivity = ZCBaseUtil.currentActivity
                val dir = if (ZCBaseUtil.isRtlLayout(currentActivity ?: page.context)) "rtl" else "auto"
                body.setAttribute("dir", dir)
            }
            // A zero margin is added only when the body has neither a style nor a class, so author
            // styling is never overridden.
            if (!(bodies.get(0) as HtmlElement).hasAttribute("style") && !(bodies.get(0) as HtmlElement).hasAttribute("class")) {
                (bodies.get(0) as HtmlElement).setAttribute("style", "margin:0;")
            }
        }
        val mobileViewports = document.select("zc_mobileviewport")
        // The default width is density × 200. For example, a density of 2.5 gives 500. A scale
        // attribute below replaces this default.
        page.viewportWidth = (page.density * 100.0f * 2.0f).toInt()
        if (mobileViewports.size > 0) {
            // When several zc_mobileviewport tags exist, only the last one is used.
            val mobileViewport = mobileViewports.get(mobileViewports.size - 1) as HtmlElement
            page.hasViewportScale = true
            if (mobileViewport.hasAttribute("scale")) {
                val scaleStr = mobileViewport.attribute("scale")
                val density = page.density
                val baseWidth = 100.0f * density
                val scale: Float
                try {
                    // Every character other than digits and dots is stripped first, so "3x"
                    // becomes "3". With a density of 2, that gives 3 × 200 = 600. A result such as
                    // "" or "1.2.3" throws and falls back to a scale of 2.
                    val pattern = Pattern.compile("[^\\d.]")
                    val replaced = pattern.matcher(scaleStr).replaceAll("")
                    val parsed = replaced.toFloat()
                    // scale is kept between 1 and 4
                    scale = if (parsed < 1.0f) {
                        1.0f
                    } else if (parsed > 4.0f) {
                        4.0f
                    } else {
                        parsed
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    scale = 2.0f
                }
                page.viewportWidth = (scale * baseWidth).toInt()
            }
            val sizeAttr = mobileViewport.attribute("width")
            val heightAttr = mobileViewport.attribute("height")
            // The width and height are appended to any existing content, each followed by a comma.
            // For example, "initial-scale=1" with width 320 becomes "initial-scale=1,width=320,".
            if (sizeAttr.length > 0 || heightAttr.length > 0) {
                val existingContent = viewportMeta.attribute("content") ?: ""
                val sb = StringBuilder(existingContent)
                if (!sb.isBlank()) {
                    sb.append(",")
                }
                if (sizeAttr.length > 0) {
                    sb.append("width=" + sizeAttr + ",")
                }
                if (heightAttr.length > 0) {
                    sb.append("height=" + heightAttr + ",")
                }
                viewportMeta.setAttribute("content", sb.toString())
            }
        }
        val mobileViews = document.select("zc_mobileview")
        // In app mode, pull-to-refresh comes from the last zc_mobileview. toBoolean gives true
        // only for "true", ignoring case, so a missing or other value disables it.
        if (page.isAppMode()) {
            if (mobileViews.size > 0) {
                val lastView = mobileViews.get(mobileViews.size - 1) as HtmlElement
                page.pullToRefreshEnabled = lastView.attribute("pullToRefresh").toBoolean()
            }
        } else if (page.heightRequired && mobileViews.size > 0) {
            val mobileView = mobileViews.get(mobileViews.size - 1) as HtmlElement
            if (mobileView.hasAttribute("height")) {
                val rawHeight = mobileView.attribute("height")
                val previous = page.heightPx
                // points are converted to pixels at 4/3
                val heightDp = if (rawHeight.endsWith("pt", false)) {
                    ViewAndMathUtils.parseSize(rawHeight) * 1.3333334f
                } else {
                    ViewAndMathUtils.parseSize(rawHeight)
                }
                // A parsed height of zero or less keeps the previous value, which is -1 from the
                // reset unless set elsewhere.
                page.heightPx = if (heightDp > 0.0f) ViewAndMathUtils.dpToPx(heightDp) else previous
            }
        }
        val namedDivs = document.select("div")
        // Named divs are numbered from 1 in document order, and the counter advances only for
        // named ones. Their child nodes are cloned into divContents under that number before the
        // div is taken out of the document.
        var i = 1
        for (item in namedDivs) {
            val divEl = item as HtmlElement
            val name = divEl.attribute("name")
            if (name != null && !name.isBlank()) {
                divEl.setAttribute("zc_divId", i.toString())
                val key = i.toString()
                val children = divEl.childNodes()
                divContents[key] = ElementSelection(children).clone()
                i++
                divEl.remove()
            }
        }
        val divs = document.select("div")
        val iframes = document.select("iframe")
        val anchors = document.select("a,area")
        val invitations = document.select("zc_mobile_invitation")
        for (item in invitations) {
            val el = item as HtmlElement
            val ref = el.attribute("referralCode")
            if (ref.length > 0) {
                // The referral code goes through jsString, so it stays inside the quoted
                // JavaScript argument.
                el.setAttribute("onClick", "ZCAndroid.doAppInviteWithRerrer(\"" + jsString(ref) + "\")")
            }
        }
        // Named divs are marked inline. Unnamed divs are processed only when elname is
        // "zc-component"; all others lose zc_mobileview and are skipped.
        for (item in divs) {
            val divEl = item as HtmlElement
            val divName = divEl.attribute("name")
            val isNamed: Int
            if (divName != null && !divName.isBlank()) {
                divEl.setAttribute("zc_mobileview", "inline")
                isNamed = 1
            } else {
                val elname = divEl.attribute("elname")
                if ("zc-component" != elname) {
                    divEl.removeAttribute("zc_mobileview")
                    continue
                }
                isNamed = 0
            }
            val compType = ComponentType.UNKNOWN
            var linkAttrKey: String? = "formlinkname"
            // When several link attributes are present, the first match wins, in the order form,
            // view, report, page.
            val src: String = if (divEl.hasAttribute("formlinkname")) {
                divEl.attribute("formlinkname")
            } else if (divEl.hasAttribute("viewlinkname")) {
                linkAttrKey = "viewlinkname"
                divEl.attribute("viewlinkname")
            } else if (divEl.hasAttribute("reportlinkname")) {
                linkAttrKey = "reportlinkname"
                divEl.attribute("reportlinkname")
            } else if (divEl.hasAttribute("pagelinkname")) {
                linkAttrKey = "pagelinkname"
                divEl.attribute("pagelinkname")
            } else {
                linkAttrKey = null
                ""
            }
            // A div with no link name is skipped. Only unnamed divs lose their zc_mobileview mark;
            // named ones keep "inline".
            if (src.isBlank()) {
                if (isNamed == 0) {
                    divEl.removeAttribute("zc_mobileview")
                }
                continue
            }
            val linkNameKey = linkAttrKey
            var urlValue = src
            if (linkNameKey != null && !linkNameKey.isBlank()) {
                // A query string in the link name is moved into params. For example,
                // "Orders?status=open" with params "x=1" becomes link "Orders" and params
                // "status=open&x=1". Empty params leave a trailing "&".
                val queryIdx = urlValue.indexOf('?')
                if (queryIdx != -1) {
                    val existingParams = divEl.attribute("params")
                    val queryPart = urlValue.substring(queryIdx + 1)
                    urlValue = urlValue.substring(0, queryIdx)
                    divEl.setAttribute("params", queryPart + "&" + existingParams)
                    divEl.setAttribute(linkNameKey, urlValue)
                }
            }
            val sharedBy = divEl.attribute("sharedby")
            val appLinkName = divEl.attribute("applinkname")
            val params = divEl.attribute("params")
            // An empty sharedby or applinkname falls back to the app context's defaults before the
            // owner is resolved.
            val sharedByEffective = if (sharedBy.isEmpty()) page.appContext().defaultSharedBy else sharedBy
            val appLinkEffective = if (appLinkName.isEmpty()) page.appContext().defaultAppLink else appLinkName
            val appParams = page.appContext().details
            val env = appParams.environment
            val ownerName = ElementLinks.resolveApp(page.appContext(), sharedByEffective, appLinkEffective, env)
            val appLinkObj = ElementLinks.buildOptions(false, params.split("&").toTypedArray())
            val componentRequest = ComponentRequest(ownerName, urlValue, params, compType, appLinkObj, null)
            val ownerNameFinal = componentRequest.ownerName()
            val appLinkFinal = componentRequest.appLink()
            val labelFinal = urlValue
            // When handleLink returns true, the div is treated as handled by the context.
            // Otherwise the div and its request wait for type resolution and labelling below.
            if (!page.handleLink(divEl, ownerNameFinal, appLinkFinal, labelFinal)) {
                componentLinks.add(Pair(divEl, componentRequest))
            }
        }
        val iframeNames = ArrayList<String>()
        // The component index is shared. Named iframes take the first numbers in document order,
        // and non-inline components labelled below continue the count, so elementMap keys stay
        // unique across both.
        var componentIndex = 0
        for (item in iframes) {
            val el = item as HtmlElement
            val name = el.attribute("name")
            val isNamed: Int
            if (name.length > 0) {
                iframeNames.add(name)
                elementMap.put(componentIndex, el)
                el.setAttribute("zc_mobileview", "inline")
                el.setAttribute("zc_mobile_id", "" + componentIndex)
                componentIndex++
                isNamed = 1
            } else {
                el.removeAttribute("name")
                isNamed = 0
            }
            val hasSrc = el.hasAttribute("src")
            if (hasSrc) {
                val srcValue = el.attribute("src")
                // An iframe whose src is recognized as an image request is queued in
                // pendingRequests, which is created on first use, and is not treated as a
                // component.
                val imageRequest = ApiRequestHelper.findImageRequest(page.appContext().details, srcValue)
                if (imageRequest != null) {
                    if (page.pendingRequests == null) {
                        page.pendingRequests = ArrayList<Any>()
                    }
                    val requests = page.pendingRequests
                    requests?.add(imageRequest)
                    if (isNamed == 0) {
                        el.removeAttribute("zc_mobileview")
                    }
                } else {
                    // Only named iframes are recorded in resourceMap, and the recorded value may
                    // be null when no request matches the src.
                    val foundCc = page.findRequest(srcValue)
                    if (isNamed != 0) {
                        resourceMap[srcValue] = foundCc
                    }
                    if (foundCc != null) {
                        componentLinks.add(Pair(el, foundCc))
                    } else {
                        if (isNamed == 0) {
                            el.removeAttribute("zc_mobileview")
                        }
                    }
                }
            } else {
                if (isNamed == 0) {
                    el.removeAttribute("zc_mobileview")
                }
            }
        }
        // Anchors are checked in a fixed order: click-to-options URLs, image URLs, "#script:"
        // links, hash links, then target handling. The first match rewrites the href and onclick
        // and ends that anchor's handling.
        for (item in anchors) {
            val el = item as HtmlElement
            el.removeAttribute("zc_mobileview")
            val hrefValue = el.attribute("href")
            if (ZCBaseUtilKt.isClickToOptionsUrl(hrefValue)) {
                el.setAttribute("href", "javascript:void();")
                el.setAttribute("onclick", "ZCAndroid.handleClickToOptions(\"" + jsString(hrefValue) + "\")")
                continue
            }
            val imageCc = ApiRequestHelper.findImageRequest(page.appContext().details, hrefValue)
            if (imageCc != null) {
                el.setAttribute("href", "javascript:void();")
                el.setAttribute("onclick", "ZCAndroid.downloadCreatorImage(\"" + jsString(hrefValue) + "\")")
                continue
            }
            val locale = Locale.ROOT
            val lower = hrefValue.lowercase(locale)
            if (lower.contains("#script:", false)) {
                el.setAttribute("href", "javascript:void();")
                val winType = WindowType.SAME_WINDOW
                el.setAttribute("onclick", "ZCAndroid.loadUrl(\"" + jsString(hrefValue) + "\",\"" + winType.ordinal + "\",\"\")")
                continue
            }
            val lowerHref = hrefValue.lowercase(locale)
            var skipLeft = false
            // A link starting with "#" is left completely untouched, target included, unless it
            // contains one of the known hash link patterns.
            if (lowerHref.startsWith("#", false)) {
                // hash links are only handled when they match one of the known patterns
                skipLeft = !ElementLinks.hashLinkPatterns.any { lowerHref.contains(it, false) }
            }
            if (!skipLeft) {
                val target = el.attribute("target")
                val targetLower = target.lowercase(Locale.ROOT)
                // Only an empty target or one of the four standard names counts as valid. Any
                // other name is treated as a named frame. An empty target also counts as a frame
                // when the context has a default target enabled, which then becomes the resolved
                // target.
                val validTarget = targetLower.length <= 0 ||
                    targetLower == "_blank" ||
                    targetLower == "_self" ||
                    targetLower == "_parent" ||
                    targetLower == "_top"
                var matchedInline = false
                val resolvedTarget: String = if (!validTarget) {
                    matchedInline = true
                    target
                } else if (targetLower.isEmpty() && page.defaultTargetEnabled) {
                    matchedInline = true
                    page.defaultTarget ?: ""
                } else {
                    target
                }
                // A frame target that names one of the named iframes gathered above loads the link
                // into that iframe. A found request is also queued so its type is resolved and
                // recorded like the others.
                if (matchedInline && iframeNames.contains(resolvedTarget)) {
                    val inlineCc = page.findRequest(hrefValue)
                    if (inlineCc != null) {
                        resourceMap[hrefValue] = inlineCc
                        componentLinks.add(Pair(el, inlineCc))
                    }
                    el.setAttribute("onclick", "ZCAndroid.loadComponentInInlineIframe(\"" + jsString(hrefValue) + "\",\"" + jsString(resolvedTarget) + "\")")
                    el.setAttribute("href", "javascript:void();")
                } else {
                    el.removeAttribute("zc_mobileview")
                    el.setAttribute("href", "javascript:void();")
                    val winEnum: WindowType
                    // A frame target that is not one of the page's named iframes is passed to
                    // loadUrl with the IFRAME window type. The other cases use SAME_WINDOW for
                    // empty, _top, _self and _parent, and NEW_WINDOW for _blank. The enum ordinal
                    // is passed as a string.
                    if (matchedInline) {
                        winEnum = WindowType.IFRAME
                        el.setAttribute(
                            "onclick",
                            "ZCAndroid.loadUrl(\"" + jsString(hrefValue) + "\",\"" + winEnum.ordinal + "\", \"" + jsString(resolvedTarget) + "\")"
                        )
                    } else {
                        val winType: WindowType
                        winType = if (targetLower.isEmpty()) {
                            WindowType.SAME_WINDOW
                        } else {
                            when (targetLower) {
                                "_top" -> WindowType.SAME_WINDOW
                                "_self" -> WindowType.SAME_WINDOW
                                "_parent" -> WindowType.SAME_WINDOW
                                else -> WindowType.NEW_WINDOW
                            }
                        }
                        el.setAttribute("onclick", "ZCAndroid.loadUrl(\"" + jsString(hrefValue) + "\",\"" + winType.ordinal + "\",\"\")")
                    }
                }
                // The target is dropped after rewriting, so the click reaches the onclick handler
                // without the web view opening another window.
                el.removeAttribute("target")
            }
        }
        // Requests whose type is still null or UNKNOWN are grouped by owner/app link/environment,
        // so loadComponentTypes can resolve each group in one call. This must finish before the
        // loop below reads cc.type.
        if (componentLinks.size > 0) {
            val map = HashMap<String, ArrayList<ComponentRequest>>(1)
            for (link in componentLinks) {
                val pair = link as Pair<*, *>
                val cc = pair.second as ComponentRequest
                val t = cc.type
                // Requests with an already known type need no lookup and are left out of the map.
                if (t != null && t != ComponentType.UNKNOWN) continue
                val key = cc.ownerName() + "/" + cc.appLink() + "/" + cc.appDetails.environment
                var bucket = map[key]
                if (bucket == null) {
                    bucket = ArrayList<ComponentRequest>()
                    map[key] = bucket
                }
                bucket.add(cc)
            }
            if (!map.isEmpty()) {
                runBlocking { page.loadComponentTypes(map) }
            }
        }
        for (link in componentLinks) {
            val pair = link as Pair<*, *>
            val divEl = pair.first as HtmlElement
            val cc = pair.second as ComponentRequest
            val tag = divEl.tag.name
            if (tag == "div") {
                val compType = cc.type
                val innerLabel = cc.label
                // An unnamed div holding a pivot chart or pivot table is passed to the pivot
                // loader instead of being labelled, and loses its inline mark.
                if (ComponentType.PIVOT_CHART == compType || ComponentType.PIVOT_TABLE == compType) {
                    val name = divEl.attribute("name")
                    if (name == null || name.isBlank()) {
                        val owner = cc.ownerName()
                        val appLinkText = cc.appLink()
                        val cLabel = cc.label
                        chartEntries.add(ChartEntry(divEl, owner, appLinkText, cLabel, compType))
                        divEl.removeAttribute("zc_mobileview")
                        continue
                    }
                }
                // A div stays inline only if it was marked inline and its resolved type supports
                // inline display.
                val inline = if (divEl.attribute("zc_mobileview").equals("inline", true) && MobilePageContext.supportsInline(compType)) 1 else 0
                val prefix = when {
                    compType == ComponentType.FORM -> "form"
                    compType == ComponentType.PAGE || compType == ComponentType.ZML_PAGE -> "page"
                    compType == ComponentType.REPORT -> "report"
                    compType == ComponentType.CALENDAR -> "report"
                    compType == ComponentType.SUMMARY -> "report"
                    compType == ComponentType.GRID -> "report"
                    compType == ComponentType.SPREADSHEET -> "report"
                    compType == ComponentType.PIVOT_TABLE -> "report"
                    compType == ComponentType.PIVOT_CHART -> "report"
                    compType == ComponentType.RECORD_SUMMARY -> "report"
                    compType == ComponentType.MAP -> "report"
                    compType == ComponentType.KANBAN -> "report"
                    compType == ComponentType.TIMELINE -> "report"
                    else -> ""
                }
                // A type-specific prefix forms part of the URL. For example, owner "o", app link
                // "a", a report labelled "Orders" and params "x=1" give "/o/a/#report:Orders?x=1".
                // An unmatched type gives "/o/a/#Orders?x=1". The app link first passes through
                // appLinkForEnvironment.
                val prefixColon = if (!prefix.isBlank()) "$prefix:" else ""
                val appDetails = page.appContext().details
                val env = appDetails.environment
                val appLinkEnc = ElementLinks.appLinkForEnvironment(cc.appLink(), env)
                val owner = cc.ownerName()
                val params = cc.params
                val divUrl = "/" + owner + "/" + appLinkEnc + "/#" + prefixColon + innerLabel + "?" + params
                divEl.setAttribute("zcDivUrl", divUrl)
                resourceMap[divUrl] = cc
                val opts = cc.options
                // The source markup is taken after zcDivUrl is set and before zc_mobileview is
                // removed, so the stored copy still carries both.
                val outerHtml = divEl.outerHtml()
                opts.source = outerHtml
                // Only non-inline divs get an elementMap slot and a built label. The display name
                // falls back to the context's default label when it is blank.
                if (inline == 0) {
                    divEl.removeAttribute("zc_mobileview")
                    elementMap.put(componentIndex, divEl)
                    var displayName = divEl.attribute("displayname")
                    if (displayName.isBlank()) {
                        displayName = page.defaultLabel(cc.appDetails, innerLabel)
                    }
                    val built = page.buildLabel(componentIndex, displayName)
                    divEl.setLabel(built)
                    componentIndex++
                }
            } else if (tag == "iframe") {
                val compType = cc.type
                val innerLabel = cc.label
                val srcKey = divEl.attribute("src")
                resourceMap[srcKey] = cc
                // Pivot iframes always go to the pivot loader and get no label. Unnamed ones also
                // lose their inline mark, while named ones keep it.
                if (ComponentType.PIVOT_CHART == compType || ComponentType.PIVOT_TABLE == compType) {
                    val owner = cc.ownerName()
                    val appLinkText = cc.appLink()
                    val cLabel = cc.label
                    val ctype = cc.type ?: ComponentType.UNKNOWN
                    chartEntries.add(ChartEntry(divEl, owner, appLinkText, cLabel, ctype))
                    val name = divEl.attribute("name")
                    if (name == null || name.isBlank()) {
                        divEl.removeAttribute("zc_mobileview")
                        continue
                    }
                } else {
                    val inline = if (divEl.attribute("zc_mobileview").equals("inline", true) && MobilePageContext.supportsInline(cc.type)) 1 else 0
                    val isAppSrc = MobilePageContext.isAppSource(srcKey)
                    // A non-pivot iframe is skipped when it stays inline and its src is not an app
                    // source, or when handleLink returns true. Otherwise it gets every display and
                    // interaction option turned on, an elementMap slot and a label.
                    if (!isAppSrc && inline != 0) continue
                    if (page.handleLink(divEl, cc.ownerName(), cc.appLink(), innerLabel)) continue
                    var displayName = divEl.attribute("displayname")
                    if (displayName.isBlank()) {
                        displayName = page.defaultLabel(cc.appDetails, innerLabel)
                    }
                    divEl.removeAttribute("zc_mobileview")
                    val opts = cc.options
                    opts.showBorder = true
                    opts.showTitle = true
                    opts.showLoader = true
                    opts.showHeader = true
                    opts.showIcon = true
                    opts.enableClick = true
                    opts.enableZoom = true
                    opts.enableSwipe = true
                    opts.enableCache = true
                    opts.enableSearch = true
                    opts.enableExport = true
                    opts.enableFilter = true
                    opts.enablePrint = true
                    elementMap.put(componentIndex, divEl)
                    val label = page.buildLabel(componentIndex, displayName)
                    divEl.setLabel(label)
                    componentIndex++
                }
            }
        }
        ButtonUtils.ensureHeader("zc-htmlpage-header")
        val evaluator = PseudoSelectorEvaluator(8)
        val initialElementsWrapper = ViewCollectionHelper.elementStream(document, HtmlElement::class.java)
        val stream = PermissionRequester.filter(evaluator, document, initialElementsWrapper, SelectorPredicate(evaluator, document, 1))
        // The first element the filtered stream yields, if any, has its child nodes passed to
        // MobilePageContext.applyHeader.
        val headerDiv = stream.findFirst().orElse(null) as HtmlElement?
        headerDiv?.let {
            val headerChildren = it.childNodes()
            MobilePageContext.applyHeader(ElementSelection(headerChildren))
        }
        val inlineElements = document.select("[zc_mobileview=inline]")
        val hasInline = inlineElements.size > 0
        page.hasInlineZml = hasInline
        if (hasInline) {
            val linkInfoDivs = document.select("[elName=zc-linkinfo-div]")
            // This check runs only when there is exactly one link-info div. Link, style and script
            // children are skipped. The page is inline-only when the first other child is marked
            // inline, and any later non-skipped child resets it to false and stops. For example,
            // [style, inline div] gives true, while [style, inline div, p] gives false.
            if (linkInfoDivs.size == 1) {
                val linkInfoChildren = (linkInfoDivs.get(0) as HtmlElement).children()
                val size = linkInfoChildren.size
                var count = 0
                var done = false
                var idx = 0
                // inline only if the first visible child is the single inline component
                while (idx < size && !done) {
                    val childEl = linkInfoChildren.get(idx) as HtmlElement
                    val tag = childEl.tag.name
                    val skipChild = if (tag != null) {
                        tag.contains("link", false) ||
                        childEl.tag.name.contains("style", false) ||
                        childEl.tag.name.contains("script", false)
                    } else false
                    if (skipChild) {
                        idx++
                        continue
                    }
                    if (count != 0) {
                        done = true
                        page.inlineOnly = false
                    } else {
                        val viewAttr = childEl.attribute("zc_mobileview")
                        val viewLower = viewAttr.lowercase(Locale.ROOT)
                        if (viewLower == "inline") {
                            page.inlineOnly = true
                        }
                        count++
                    }
                    idx++
                }
            }
        }
        // As a fallback outside height-constrained, non-app pages, the page is also inline-only
        // when the body has no text and exactly one child node, and that child is marked inline.
        if (!page.inlineOnly && (!page.heightRequired || page.isAppMode())) {
            val bodyElements = document.select("body")
            if (bodyElements.size > 0) {
                val bodyEl = bodyElements.get(0) as HtmlElement
                val text = bodyEl.text()
                if (TextUtils.isEmpty(text)) {
                    val bodyEl2 = bodyElements.get(0) as HtmlElement
                    val bodyChildren = bodyEl2.childNodes()
                    val bodySelection = ElementSelection(bodyChildren)
                    if (bodySelection.size == 1) {
                        val childEl = bodySelection.get(0) as HtmlElement
                        if (childEl.attribute("zc_mobileview").equals("inline", true)) {
                            page.inlineOnly = true
                        }
                    }
                }
            }
        }
        // Pivot components load only after every chart entry from both the div and iframe passes
        // has been gathered.
        if (chartEntries.size > 0) {
            runBlocking { page.loadPivotComponents(chartEntries) }
        }
        // For inline pages, all style, link and meta elements are combined into one serialized
        // string. Each top-level node is passed to mergeNode along with the result of the previous
        // call. The final merged element gets that string as its content, and its markup replaces
        // anything left in pendingElements.
        if (page.hasInlineZml) {
            pendingElements.clear()
            val nodes = document.nodeList()
            val styles = document.select("style")
            val links = document.select("link")
            if (links.size > 0) {
                for (item in links) {
                    val el = item as HtmlElement
                    styles.add(el.toNode())
                }
            }
            val metas = document.select("meta")
            if (metas.size > 0) {
                for (item in metas) {
                    val el = item as HtmlElement
                    styles.add(el.toNode())
                }
            }
            val css = styles.toString()
            val size = nodes.size
            var mergedHead: HtmlElement? = null
            for (idx in 0 until size) {
                val node = nodes.get(idx) as HtmlAttributeNode
                val merged = page.mergeNode(node, null, mergedHead, css)
                mergedHead = merged
            }
            if (mergedHead != null) {
                mergedHead.setContent(css)
                val html = mergedHead.outerHtml()
                pendingElements.add(ContentEntry(Objects.requireNonNull(html)))
            }
        }
        // The result is the whole rewritten document, posted only after all context fields above
        // have been set.
        val serializedHtml = document.html()
        resultChannel.postValue(serializedHtml)
    }

    private fun jsString(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when {
                c == '\\' -> sb.append("\\\\")
                c == '"' -> sb.append("\\\"")
                c == '\'' -> sb.append("\\'")
                c < ' ' || c == '<' || c == '>' || c == '\u2028' || c == '\u2029' ->
                    sb.append(String.format(Locale.ROOT, "\\u%04x", c.code))
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }
}
