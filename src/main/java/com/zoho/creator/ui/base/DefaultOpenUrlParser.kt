/*
 * Turns a URL string into a description of what the app should open: a file download, an app
 * component (form, report, page) with an action on it, a script action named in the fragment, or
 * an unhandled link. parseBaseUrl is the entry point: it checks download endpoints first, then
 * tries parseOpenUrl, and otherwise falls back to a file download or UnHandledUrl. parseOpenUrl
 * reads the owner, app, environment and component from the path segments, using
 * OpenUrlParserInfoForCreator to shift indexes when an "environment" segment is present. It then
 * reads the fragment, and finally strips display parameters out of the query into the caller's
 * ActionHandler6. parseIfCreatorUrl repackages the same result as CreatorOpenUrlParseData. Results
 * also depend on shared state read from CreatorApiClient: the session, the current app config and
 * the API version.
 */
package com.zoho.creator.ui.base

import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.util.Log
import com.zoho.creator.ui.base.OpenUrlUtil.BaseUrlInfo
import com.zoho.creator.ui.base.OpenUrlUtil.ComponentAction
import com.zoho.creator.ui.base.OpenUrlUtil.ImageDownloadUrl
import com.zoho.creator.ui.base.OpenUrlUtil.MobileImageDownloadUrl
import com.zoho.creator.ui.base.OpenUrlUtil.OpenUrlInfo
import com.zoho.creator.ui.base.OpenUrlUtil.ScriptAction
import com.zoho.creator.ui.base.OpenUrlUtil.UnHandledUrl
import unnamed.ActionHandler6
import com.zoho.creator.framework.model.ZCApplication
import unnamed.AppHelper
import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.model.components.ZCComponentType as ComponentType
import unnamed.CreatorApiClient
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType as OpenTarget
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import java.util.regex.Pattern

/**
 * settings, when given, is the single object that every parseOpenUrl call on this instance fills
 * with display options. Without it, each parse gets a fresh ActionHandler6.
 */
class DefaultOpenUrlParser(val settings: ActionHandler6?) {
    /**
     * With no settings object, display options from one parse never carry over to the next.
     */
    constructor() : this(null)

    /** What a server url names: the app, the component, the query left over and the action on it. */
    class CreatorOpenUrlParseData(
        val appOwnerName: String, val appLinkName: String, val componentLinkName: String?,
        val queryString: String?, val componentAction: ComponentAction, val environment: ZCEnvironment,
        /** 2 for a perma link, 3 for an embed link, 1 otherwise. */
        val componentLoadingType: Int, val componentType: ComponentType, val isRecordEditUrl: Boolean
    ) {
        var htmlTag: com.zoho.creator.framework.model.components.page.ZCHtmlTag? = null
    }

    /** parseOpenUrl for a url of this server's host; null for any other url. */
    fun parseIfCreatorUrl(url: String, openTarget: OpenTarget, appDetails: ZCApplication?): CreatorOpenUrlParseData? {
        // A null here means parseOpenUrl rejected the url: it has no authority, its host is not
        // allowed, or neither the path nor the fragment was recognized.
        val info = parseOpenUrl(url, openTarget, appDetails) ?: return null
        // urlPath becomes the owner, linkName the app, and an empty linkId becomes a null
        // component. pageNumber becomes the loading type. isRecordEditUrl is true only for a form
        // whose query starts with "viewLinkName=", which is the prefix the record-edit branch of
        // parseOpenUrl builds.
        return CreatorOpenUrlParseData(info.urlPath, info.linkName, info.linkId.ifEmpty { null }, info.recordPath,
            info.componentAction, info.environment, info.pageNumber, info.type,
            info.type == ComponentType.FORM && info.recordPath?.startsWith("viewLinkName=") == true)
    }
    companion object {
        /**
         * Returns null when the parameter is absent. Otherwise it returns false only for "false"
         * or "0" and true for any other value, even an empty one. For example, builder
         * "zc_Header=false&x=1" with zc_Header becomes "x=1", and the call returns false.
         */
        fun removeBooleanParam(uri: Uri, stringBuilder: StringBuilder, paramName: String): Boolean? {
            val queryParameter = uri.getQueryParameter(paramName)
            if (queryParameter == null) {
                return null
            }
            // The text to cut has a leading "&" unless the parameter opens the builder. The value
            // is re-encoded with Uri.encode, so if the builder spells it another way nothing is
            // removed, but the value is still returned.
            val encode = if (stringBuilder.startsWith("$paramName=")) {
                "$paramName=${Uri.encode(queryParameter)}"
            } else {
                "&$paramName=${Uri.encode(queryParameter)}"
            }
            // Only the first occurrence is removed.
            val indexOf = stringBuilder.indexOf(encode)
            if (indexOf >= 0) {
                stringBuilder.replace(indexOf, encode.length + indexOf, "")
            }
            // Drops the "&" left at the start when the first parameter was cut and another follows
            // it.
            if (stringBuilder.startsWith("&")) {
                stringBuilder.replace(0, 1, "")
            }
            return queryParameter != "false" && queryParameter != "0"
        }

        // The matched text is removed from the builder and the parameter's value is returned.
        fun removeStringParam(uri: Uri, stringBuilder: StringBuilder, paramName: String): String? {
            val queryParameter = uri.getQueryParameter(paramName)
            if (queryParameter == null) {
                return null
            }
            // Unlike removeBooleanParam, the search text is compiled as a regular expression, and
            // replaceAll removes every match rather than only the first.
            val compile = Pattern.compile(if (stringBuilder.startsWith("$paramName=")) {
                "$paramName=${Uri.encode(queryParameter)}"
            } else {
                "&$paramName=${Uri.encode(queryParameter)}"
            })
            val replaced = compile.matcher(stringBuilder).replaceAll("")
            // The result is written back into the same builder, so the caller's reference sees the
            // shortened query.
            stringBuilder.setLength(0)
            stringBuilder.append(replaced)
            if (stringBuilder.startsWith("&")) {
                stringBuilder.replace(0, 1, "")
            }
            return queryParameter
        }
    }

    /**
     * The checks run in a fixed order: the two download endpoints on an allowed or export host,
     * then a full parseOpenUrl, then a "filepath" download on an allowed host. Anything left
     * becomes UnHandledUrl built from the normalized uri string.
     */
    fun parseBaseUrl(url: String, openTarget: OpenTarget, appDetails: ZCApplication?): BaseUrlInfo {
        val parseToUri = OpenUrlUtil.parseToUri(url)
        val uri = parseToUri.toString()
        // Export hosts pass only this check, not the isAllowedHostName test inside parseOpenUrl,
        // so they can reach the download results but not a component.
        val isAllowedHostMatch = CreatorApiClient.isAllowedHostName(uri, true) || CreatorApiClient.isExportHost(parseToUri.host ?: "")
        // Matches a path made of exactly one segment, for example "/DownloadFileFromMig.do?...".
        if (isAllowedHostMatch && parseToUri.pathSegments != null && parseToUri.pathSegments.size == 1 && "DownloadFileFromMig.do" == parseToUri.pathSegments[0]) {
            return MobileImageDownloadUrl(uri, openTarget)
        }
        // Matches any path whose last segment is "downloadfile", however deep it is.
        if (isAllowedHostMatch && parseToUri.pathSegments != null && parseToUri.pathSegments.size > 0 && "downloadfile" == parseToUri.pathSegments[parseToUri.pathSegments.size - 1]) {
            return MobileImageDownloadUrl(uri, openTarget)
        }
        // Receives the normalized uri string, not the raw url argument.
        val parseOpenUrl = parseOpenUrl(uri, openTarget, appDetails)
        if (parseOpenUrl != null) {
            return parseOpenUrl
        }
        if (isAllowedHostMatch) {
            // The URL object is used only for the host check below. If it cannot be built, the
            // check is skipped and the download check still runs.
            var url: URL? = null
            try {
                url = URL(uri)
            } catch (e: MalformedURLException) {
                Log.e("ZCBaseUtil", "Error while constructing url object in the Open Url")
            }
            // With a session, the host must contain the session's host without scheme. Without one
            // it must contain a fixed export host. If it fails that test and is not an allowed
            // host either, the link is unhandled.
            if (url != null && !(if (CreatorApiClient.appSession != null) {
                        url.host.contains(AppHelper.getHostNoScheme())
                    } else {
                        url.host.contains("creatorexport.zoho.com")
                    }) && !CreatorApiClient.isAllowedHostName(uri, true)) {
                return UnHandledUrl(uri, openTarget)
            }
            // The test is a case-sensitive "download" anywhere in the url string, including its
            // query.
            if (uri.contains("download")) {
                val parseUrl = AppHelper.parseUrl(uri, null)
                if (parseUrl != null) {
                    val queryParameter = Uri.parse(AppHelper.toEncodedUrl(parseUrl)).getQueryParameter("filepath")
                    if (queryParameter != null) {
                        // A filepath of zero or one character leaves nothing after the first
                        // character is dropped, so the link is unhandled.
                        if (queryParameter.length <= 1) {
                            return UnHandledUrl(uri, openTarget)
                        }
                        // substring(1) drops the first character, so "/a/b.png" becomes "a/b.png".
                        // The headers come from the parsed url.
                        return ImageDownloadUrl(AppHelper.toEncodedUrl(parseUrl), openTarget, queryParameter.substring(1), parseUrl.headers)
                    }
                }
            }
        }
        return UnHandledUrl(uri, openTarget)
    }

    /**
     * Returns null when there is no authority, the host is not allowed, or nothing was recognized.
     * Otherwise it returns a filled OpenUrlInfo. For exports, some fields hold other data:
     * formName holds the format, scriptValue the file name, reportName the PDF orientation, and
     * recordId the PDF size.
     */
    fun parseOpenUrl(urlString: String, openTarget: OpenTarget, appDetails: ZCApplication?): OpenUrlInfo? {
        val openUrlInfo = OpenUrlInfo(urlString, openTarget)
        var parseUriMovingFragmentQuery = OpenUrlUtil.parseUriMovingFragmentQuery(urlString)
        if (!parseUriMovingFragmentQuery.isOpaque) {
            // An opaque uri has no readable query, so zc_NextUrl is only looked for in
            // hierarchical ones.
            openUrlInfo.reportPath = parseUriMovingFragmentQuery.getQueryParameter("zc_NextUrl")
        }
        // zc_NextUrl is taken out of the query before the rest of the parse, so it never reaches
        // recordPath. For example, "a=1&zc_NextUrl=x" leaves "a=1", while reportPath keeps "x".
        if (!parseUriMovingFragmentQuery.isOpaque && openUrlInfo.reportPath != null) {
            var encodedQuery: String = parseUriMovingFragmentQuery.encodedQuery ?: ""
            val buildUpon = parseUriMovingFragmentQuery.buildUpon()
            buildUpon.clearQuery()
            encodedQuery = encodedQuery.replace(if (encodedQuery.startsWith("zc_NextUrl=")) {
                "zc_NextUrl=" + Uri.encode(openUrlInfo.reportPath!!)
            } else {
                "&zc_NextUrl=" + Uri.encode(openUrlInfo.reportPath!!)
            }, "")
            buildUpon.encodedQuery(encodedQuery)
            parseUriMovingFragmentQuery = buildUpon.build()
        }
        // A relative or opaque url has no authority, so it is never treated as a component link.
        if (parseUriMovingFragmentQuery.authority.isNullOrEmpty()) {
            return null
        }
        val uriString = parseUriMovingFragmentQuery.toString()
        if (!CreatorApiClient.isAllowedHostName(uriString, true)) {
            return null
        }
        parseUriMovingFragmentQuery.scheme
        // The authority is the host plus any port, and the domain checks below test it.
        openUrlInfo.displayName = parseUriMovingFragmentQuery.authority
        openUrlInfo.target = openTarget
        val settings = this.settings
        // A shared settings object keeps values from earlier parses, because each option below is
        // set with "?: options.x" and falls back to its previous value.
        if (settings != null) {
            openUrlInfo.callerContext = settings
        } else {
            openUrlInfo.callerContext = ActionHandler6()
        }
        val session = CreatorApiClient.appSession
        val displayName = openUrlInfo.displayName
        // null without a session or host. Otherwise true when the host has neither of the two
        // hosted-domain markers. Only a true value changes the path-length rule used later.
        val isCustomDomain: Boolean? = if (session != null) {
            if (displayName != null) {
                !(displayName.contains(".zohocreator.") || displayName.contains(".localzohocreator."))
            } else {
                null
            }
        } else {
            null
        }
        // baseIndex points at the app link name segment. extraSegments counts the two
        // "environment/<name>" segments when they are present.
        val openUrlParserInfoForCreator = OpenUrlParserInfoForCreator()
        val pathSegments = parseUriMovingFragmentQuery.pathSegments
        var matched = false
        if (!(pathSegments == null || pathSegments.size == 0)) {
            openUrlInfo.urlPath = pathSegments[0]
            // "/owner/app/..." gives baseIndex 1. "/owner/environment/dev/app/..." gives baseIndex
            // 3, so segments [owner, environment, dev, app] put the app at index 3.
            if (pathSegments.size < 2 || pathSegments[1] != "environment") {
                openUrlParserInfoForCreator.baseIndex = 1
                openUrlParserInfoForCreator.extraSegments = 0
                openUrlInfo.environment = ZCEnvironment.PRODUCTION
            } else {
                openUrlParserInfoForCreator.baseIndex = 3
                openUrlParserInfoForCreator.extraSegments = 2
                openUrlInfo.environment = OpenUrlUtil.parseEnvironment(pathSegments[2])
            }
            if (pathSegments.size > openUrlParserInfoForCreator.baseIndex) {
                openUrlInfo.linkName = pathSegments[openUrlParserInfoForCreator.baseIndex]
            }
            val appSession = CreatorApiClient.appSession
            val hostName = openUrlInfo.displayName
            // On a host with that marker and an active session, the owner comes from the current
            // app config, and the first path segment is used only when no config is set.
            if (appSession != null && hostName != null && hostName.contains("zohocreator.")) {
                openUrlInfo.urlPath = CreatorApiClient.currentAppConfig?.appOwner ?: openUrlInfo.urlPath
            }
            // The whole encoded query is the default recordPath, and the branches below may
            // replace it.
            openUrlInfo.recordPath = parseUriMovingFragmentQuery.encodedQuery
            // Export paths put "export" before the owner. For example, [export, owner, app, csv,
            // report] gives baseIndex 2, and [export, owner, environment, dev, app, csv, report]
            // gives baseIndex 4 with extraSegments 2.
            val matchComponentReportExport = if ("export" != pathSegments[0] || pathSegments.size < 5) {
                false
            } else {
                openUrlParserInfoForCreator.baseIndex = 2
                openUrlParserInfoForCreator.extraSegments = 0
                openUrlInfo.environment = ZCEnvironment.PRODUCTION
                if ("environment" == pathSegments[2] && pathSegments.size >= 7) {
                    openUrlParserInfoForCreator.baseIndex = 4
                    openUrlParserInfoForCreator.extraSegments = 2
                    openUrlInfo.environment = OpenUrlUtil.parseEnvironment(pathSegments[3])
                }
                // Needs at least 5 segments, or 7 with an environment, so that the format and
                // report segments exist.
                if (pathSegments.size < openUrlParserInfoForCreator.extraSegments + 5) {
                    false
                } else if ("csv" != pathSegments[openUrlParserInfoForCreator.baseIndex + 1] && "pdf" != pathSegments[openUrlParserInfoForCreator.baseIndex + 1] && "xls" != pathSegments[openUrlParserInfoForCreator.baseIndex + 1] && "xlsx" != pathSegments[openUrlParserInfoForCreator.baseIndex + 1] && "print" != pathSegments[openUrlParserInfoForCreator.baseIndex + 1]) {
                    false
                } else {
                    // The owner is segment 1 because segment 0 is "export". This also overrides
                    // the owner taken from the app config above.
                    openUrlInfo.urlPath = pathSegments[1]
                    openUrlInfo.linkName = pathSegments[openUrlParserInfoForCreator.baseIndex]
                    openUrlInfo.linkId = pathSegments[openUrlParserInfoForCreator.baseIndex + 2]
                    openUrlInfo.updateType(ComponentType.REPORT)
                    openUrlInfo.componentAction = ComponentAction.EXPORT
                    openUrlInfo.formName = pathSegments[openUrlParserInfoForCreator.baseIndex + 1]
                    openUrlInfo.scriptValue = parseUriMovingFragmentQuery.getQueryParameter("zc_FileName")
                    openUrlInfo.reportName = parseUriMovingFragmentQuery.getQueryParameter("zc_PdfOrientation")
                    openUrlInfo.recordId = parseUriMovingFragmentQuery.getQueryParameter("zc_PdfSize")
                    val encodedQuery = parseUriMovingFragmentQuery.encodedQuery
                    openUrlInfo.recordPath = encodedQuery
                    // The three export parameters are cut from recordPath so that only the
                    // remaining filters stay there.
                    if (encodedQuery != null) {
                        var query = encodedQuery
                        query = removeQueryParam(query, "zc_FileName", openUrlInfo.scriptValue)
                        query = removeQueryParam(query, "zc_PdfOrientation", openUrlInfo.reportName)
                        openUrlInfo.recordPath = removeQueryParam(query, "zc_PdfSize", openUrlInfo.recordId)
                    }
                    true
                }
            }
            var matchComponent = matchComponentReportExport
            // The component keyword follows the app segment. It is lower-cased with Locale.US so
            // the match does not depend on the device language. Example:
            // "/owner/app/record-summary/report/recId".
            if (!matchComponentReportExport && pathSegments.size >= openUrlParserInfoForCreator.extraSegments + 3) {
                var lowerCase = pathSegments[openUrlParserInfoForCreator.baseIndex + 1].lowercase(Locale.US)
                matchComponent = true
                when (lowerCase) {
                    "record-summary" -> {
                        // Needs owner, app, keyword, report and record id. The record id then
                        // replaces the query as recordPath.
                        if (pathSegments.size < openUrlParserInfoForCreator.extraSegments + 5) {
                            matchComponent = false
                        } else {
                            openUrlInfo.componentAction = ComponentAction.RECORD_SUMMARY
                            openUrlInfo.linkId = pathSegments[openUrlParserInfoForCreator.baseIndex + 2]
                            openUrlInfo.updateType(ComponentType.REPORT)
                            openUrlInfo.recordPath = pathSegments[openUrlParserInfoForCreator.baseIndex + 3]
                        }
                    }
                    "approval_summary" -> {
                        // Only the label and value are read here; the component type and linkId
                        // keep their earlier values.
                        if (pathSegments.size < openUrlParserInfoForCreator.extraSegments + 5) {
                            matchComponent = false
                        } else {
                            openUrlInfo.componentAction = ComponentAction.APPROVAL_SUMMARY
                            openUrlInfo.linkLabel = pathSegments[openUrlParserInfoForCreator.baseIndex + 2]
                            openUrlInfo.linkValue = pathSegments[openUrlParserInfoForCreator.baseIndex + 3]
                        }
                    }
                    "record-pdf" -> {
                        matchComponent = parseRecordAction(parseUriMovingFragmentQuery, lowerCase, pathSegments, openUrlInfo, openUrlParserInfoForCreator)
                    }
                    "record-print" -> {
                        matchComponent = parseRecordAction(parseUriMovingFragmentQuery, lowerCase, pathSegments, openUrlInfo, openUrlParserInfoForCreator)
                    }
                    "form-embed", "form-perma", "report-embed", "report-perma", "page-embed", "page-perma", "view-embed", "view-perma" -> {
                        // Needs owner, app, keyword and component. pageNumber 2 marks a perma link
                        // and 3 an embed link, and parseIfCreatorUrl passes that on as the loading
                        // type. "view-" maps to UNKNOWN.
                        if (pathSegments.size < openUrlParserInfoForCreator.extraSegments + 4) {
                            matchComponent = false
                        } else {
                            if (lowerCase.endsWith("-perma")) {
                                openUrlInfo.pageNumber = 2
                            } else if (lowerCase.endsWith("-embed")) {
                                openUrlInfo.pageNumber = 3
                            }
                            openUrlInfo.updateType(if (lowerCase.startsWith("form-")) ComponentType.FORM else if (lowerCase.startsWith("view-")) ComponentType.UNKNOWN else if (lowerCase.startsWith("report-")) ComponentType.REPORT else if (lowerCase.startsWith("page-")) ComponentType.ZML_PAGE else ComponentType.UNKNOWN)
                            openUrlInfo.linkId = pathSegments[openUrlParserInfoForCreator.baseIndex + 2]
                        }
                    }
                    else -> matchComponent = false
                }
            }
            // Runs only when nothing matched yet. For example,
            // "/owner/app/form/record-edit/report/recId" gives linkId "form" and recordPath
            // "viewLinkName=report&recLinkID=recId", followed by any original query.
            if (!matchComponent && pathSegments.size >= openUrlParserInfoForCreator.extraSegments + 4) {
                if (pathSegments[openUrlParserInfoForCreator.baseIndex + 2].lowercase(Locale.US) == "record-edit" && pathSegments.size >= openUrlParserInfoForCreator.extraSegments + 6) {
                    openUrlInfo.linkId = pathSegments[openUrlParserInfoForCreator.baseIndex + 1]
                    openUrlInfo.updateType(ComponentType.FORM)
                    var join = String.format("viewLinkName=%s&recLinkID=%s", *arrayOf(pathSegments[openUrlParserInfoForCreator.baseIndex + 3], pathSegments[openUrlParserInfoForCreator.baseIndex + 4]))
                    val encodedQuery = parseUriMovingFragmentQuery.encodedQuery
                    if (!encodedQuery.isNullOrEmpty()) {
                        join = "$join&$encodedQuery"
                    }
                    openUrlInfo.recordPath = join
                    matchComponent = true
                } else {
                    matchComponent = false
                }
            }
            matched = matchComponent
        } else {
            // A url with no path borrows the owner, app and environment from appDetails, or uses
            // empty strings and PRODUCTION without it. The fragment then decides the result.
            openUrlInfo.urlPath = appDetails?.appOwner ?: ""
            openUrlInfo.linkName = appDetails?.appLinkName ?: ""
            openUrlInfo.environment = appDetails?.currentEnvironment ?: ZCEnvironment.PRODUCTION
            openUrlInfo.recordPath = parseUriMovingFragmentQuery.encodedQuery
        }
        var processed = matched
        if (!processed) {
            val fragment = parseUriMovingFragmentQuery.fragment
            // With a fragment, the fragment alone decides. Without one, a bare app url counts:
            // exactly owner and app (plus any environment segments), or, on a custom domain with a
            // session, an empty path.
            processed = if (!fragment.isNullOrEmpty()) {
                false
            } else {
                if (session == null || java.lang.Boolean.valueOf(true) != isCustomDomain) {
                    pathSegments.size == openUrlParserInfoForCreator.extraSegments + 2
                } else {
                    pathSegments.size == 0
                }
            }
            if (fragment != null) {
                // "form:Add_Item" gives type FORM and linkId "Add_Item". A fragment without ":",
                // such as "Dashboard", is opened as a popup with that linkId.
                val split = fragment.split(":")
                if (split.size > 1) {
                    openUrlInfo.linkId = split[1]
                    val fragmentType = split[0].lowercase(Locale.US)
                    var type: ComponentType = ComponentType.UNKNOWN
                    when (fragmentType) {
                        "approvals" -> {
                            val approvalStatus = split[1].lowercase(Locale.US)
                            if ("pending" == approvalStatus) {
                                // Older API versions address these lists by fixed link names
                                // instead of the fragment value.
                                if (CreatorApiClient.apiVersion.compareTo(APILayerVersion.V2_4_0) < 0) {
                                    openUrlInfo.linkId = "zc_pending"
                                }
                                type = ComponentType.APPROVALS_PENDING
                                processed = true
                            } else if ("completed" == approvalStatus) {
                                if (CreatorApiClient.apiVersion.compareTo(APILayerVersion.V2_4_0) < 0) {
                                    openUrlInfo.linkId = "zc_completed"
                                }
                                type = ComponentType.APPROVALS_COMPLETED
                                processed = true
                            } else {
                                type = ComponentType.UNKNOWN
                                processed = false
                            }
                        }
                        "report" -> {
                            type = ComponentType.REPORT
                            processed = true
                        }
                        "script" -> {
                            // The order of checks matters: each uses contains, and
                            // "dialog.closeAll" also contains "dialog.close", so it is tested
                            // first. A script fragment with no known action still counts as
                            // processed, with type UNKNOWN.
                            if (fragment.contains("page.back")) {
                                openUrlInfo.scriptAction = ScriptAction.PAGE_BACK
                            } else if (fragment.contains("page.parent.back")) {
                                openUrlInfo.scriptAction = ScriptAction.PAGE_PARENT_BACK
                            } else if (fragment.contains("page.close")) {
                                openUrlInfo.scriptAction = ScriptAction.PAGE_CLOSE
                            } else if (fragment.contains("page.parent.close")) {
                                openUrlInfo.scriptAction = ScriptAction.PAGE_PARENT_CLOSE
                            } else if (fragment.contains("dialog.closeAll")) {
                                openUrlInfo.scriptAction = ScriptAction.DIALOG_CLOSE_ALL
                            } else if (fragment.contains("dialog.close")) {
                                openUrlInfo.scriptAction = ScriptAction.DIALOG_CLOSE
                            } else if (fragment.contains("page.refresh")) {
                                openUrlInfo.scriptAction = ScriptAction.PAGE_REFRESH
                            } else if (fragment.contains("page.parent.refresh")) {
                                openUrlInfo.scriptAction = ScriptAction.PAGE_PARENT_REFRESH
                            } else if (fragment.contains("page.reload")) {
                                openUrlInfo.scriptAction = ScriptAction.PAGE_RELOAD
                            } else if (fragment.contains("page.parent.reload")) {
                                openUrlInfo.scriptAction = ScriptAction.PAGE_PARENT_RELOAD
                            } else if (fragment.contains("page.open(")) {
                                // This slices the full input string, not the fragment. 10 is the
                                // length of "page.open(", and the URL runs up to the first ")",
                                // or to the end when there is none.
                                val substring = urlString.substring(urlString.indexOf("page.open(") + 10)
                                var target = OpenTarget.SAME_WINDOW
                                val closeIndex = substring.indexOf(")")
                                var url = if (closeIndex >= 0) substring.substring(0, closeIndex) else substring
                                // "page.open(url, target)": a "new" or "popup" target opens a new window
                                if (url.contains(",")) {
                                    // Only the text before the first comma is the url. For
                                    // "page.open(u,popup)", the url is "u" and the target is
                                    // NEW_WINDOW, since both "new" and "popup" give NEW_WINDOW.
                                    val stringArguments = url.split(",").toTypedArray()
                                    url = stringArguments[0]
                                    if (stringArguments[1].contains("new") || stringArguments[1].contains("popup")) {
                                        target = OpenTarget.NEW_WINDOW
                                    }
                                }
                                openUrlInfo.request = ZCOpenUrl(url, target)
                                openUrlInfo.scriptAction = ScriptAction.PAGE_OPEN_URL
                            }
                            type = ComponentType.UNKNOWN
                            processed = true
                        }
                        "chat" -> {
                            type = ComponentType.CHAT_AGENT
                            processed = true
                        }
                        "form" -> {
                            type = ComponentType.FORM
                            processed = true
                        }
                        "page" -> {
                            type = ComponentType.ZML_PAGE
                            processed = true
                        }
                        "view" -> {
                            type = ComponentType.UNKNOWN
                            processed = true
                        }
                        else -> {
                            type = ComponentType.UNKNOWN
                            processed = false
                        }
                    }
                    // Every fragment with a ":" updates the type, and an unknown prefix sets
                    // UNKNOWN and leaves the url unprocessed.
                    openUrlInfo.updateType(type)
                } else {
                    openUrlInfo.isPopup = true
                    openUrlInfo.linkId = split[0]
                    processed = true
                }
            }
        }
        if (processed) {
            var query = openUrlInfo.recordPath ?: ""
            if (query.length > 0) {
                // For forms, "<" and ">" are swapped for placeholder tokens before the HTML
                // decoding below, so that Html.fromHtml does not read them as markup.
                if (openUrlInfo.type == ComponentType.FORM && (query.contains("<") || query.contains(">"))) {
                    query = query.replace("<", ":zoho-ampersand:lt;").replace(">", ":zoho-ampersand:gt;")
                }
                // The query is HTML-decoded only when it contains "&amp;" and no "&dd". For
                // example, "a=1&amp;b=2" becomes "a=1&b=2".
                if (!query.contains("&dd") && query.contains("&amp;")) {
                    query = Html.fromHtml(query).toString()
                }
                // zc_LoadIn=dialog opens the target in a popup window
                if (!TextUtils.isEmpty(query)) {
                    for (param in query.split("&")) {
                        // Each parameter is trimmed and lower-cased, so " ZC_LoadIn=Dialog " also
                        // matches.
                        if (param.trim { it <= ' ' }.lowercase() == "zc_loadin=dialog") {
                            openUrlInfo.target = OpenTarget.POPUP_WINDOW
                            break
                        }
                    }
                }
                openUrlInfo.recordPath = query
                // Both keys appear together in the recordPath that the record-edit branch builds.
                if (query.contains("recLinkID=") && query.contains("viewLinkName=")) {
                    openUrlInfo.isInIframe = true
                }
            }
            // An empty query leaves recordPath as "" rather than null.
            openUrlInfo.recordPath = query
            // callerContext was set to settings or a new ActionHandler6 above, so it is not null
            // here.
            val options = openUrlInfo.callerContext!!
            // The display parameters below are read from the parsed URI, not from the query text.
            // removeBooleanParam and removeStringParam cut matches out of sb, and sb becomes the final
            // recordPath.
            val sb = StringBuilder(query)
            val openUrlIn = removeStringParam(parseUriMovingFragmentQuery, sb, "zc_OpenUrlIn")
            val nextUrl = removeStringParam(parseUriMovingFragmentQuery, sb, "zc_NextUrl")
            // A missing parameter keeps the option's previous value.
            options.nextUrl = nextUrl ?: options.nextUrl
            if (openUrlIn != null) {
                // parseOpenUrlWindowType turns the parameter text into a window type.
                options.openUrlTarget = JSONParserNew.parseOpenUrlWindowType(openUrlIn)
            } else {
                options.openUrlTarget = options.openUrlTarget
            }
            options.showHeader = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_Header") ?: options.showHeader
            // zc_MobileViewTitle is read after zc_Header, so when both are present its value wins.
            options.showHeader = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileViewTitle") ?: options.showHeader
            if (openUrlInfo.type == ComponentType.FORM) {
                // These three values are only read, not removed, so they stay in the final
                // recordPath.
                options.successMessage = parseUriMovingFragmentQuery.getQueryParameter("zc_SuccMsg") ?: options.successMessage
                options.submitValue = parseUriMovingFragmentQuery.getQueryParameter("zc_SubmitVal") ?: options.submitValue
                options.resetValue = parseUriMovingFragmentQuery.getQueryParameter("zc_ResetVal") ?: options.resetValue
                options.focus = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_Focus") ?: options.focus
                options.saveCapturedImage = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileSaveCapturedImage") ?: options.saveCapturedImage
            }
            // Report options apply to REPORT and to UNKNOWN, which covers view links and script
            // fragments. Where two parameters set the same option, the later one wins:
            // zc_MobileViewSearch over zc_Search, zc_MobileViewAddRec over zc_AddRec,
            // zc_MobileViewExport over zc_Export, and zc_MobileViewRecCount over zc_Footer.
            if (openUrlInfo.type == ComponentType.REPORT || openUrlInfo.type == ComponentType.UNKNOWN) {
                options.allowAddRecord = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_AddRec") ?: options.allowAddRecord
                options.allowEditRecord = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_EditRec") ?: options.allowEditRecord
                options.allowDeleteRecord = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_DelRec") ?: options.allowDeleteRecord
                options.allowDuplicateRecord = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_DuplRec") ?: options.allowDuplicateRecord
                options.showSearch = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_Search") ?: options.showSearch
                options.showPrint = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_Print") ?: options.showPrint
                options.showExport = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_Export") ?: options.showExport
                options.showFooter = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_Footer") ?: options.showFooter
                options.showHeaderMenu = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileViewHeaderMenu") ?: options.showHeaderMenu
                options.showFooterMenu = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileViewFooterMenu") ?: options.showFooterMenu
                options.showSearch = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileViewSearch") ?: options.showSearch
                options.showGroup = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileViewGroup") ?: options.showGroup
                options.showSort = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileViewSort") ?: options.showSort
                options.showAutoFilter = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileViewAutoFilter") ?: options.showAutoFilter
                options.showCustomFilter = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileViewCustomFilter") ?: options.showCustomFilter
                options.allowAddRecord = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileViewAddRec") ?: options.allowAddRecord
                options.allowBulkDelete = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileViewDelBulkRec") ?: options.allowBulkDelete
                options.allowBulkDuplicate = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileViewDuplBulkRec") ?: options.allowBulkDuplicate
                options.allowBulkEdit = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileViewEditBulkRec") ?: options.allowBulkEdit
                options.showExport = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileViewExport") ?: options.showExport
                options.showFooter = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileViewRecCount") ?: options.showFooter
                options.showSummaryHeaderMenu = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileViewSummaryHeaderMenu") ?: options.showSummaryHeaderMenu
                options.showZiaSearch = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_MobileViewZiaSearch") ?: options.showZiaSearch
                options.readOnly = removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_ReadOnly") ?: options.readOnly
                // These three parameters are only cut from the query; their values set no option.
                removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_EditBulkRec")
                removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_BulkDuplicate")
                removeBooleanParam(parseUriMovingFragmentQuery, sb, "zc_BulkDelete")
            }
            // The final recordPath is the query without every parameter removed above.
            openUrlInfo.recordPath = sb.toString()
            return openUrlInfo
        }
        // Reached when neither the path nor the fragment was recognized.
        return null
    }

    /**
     * Handles "/owner/app/record-pdf/report/recId/name": linkId becomes the report, recordPath the
     * record id, and scriptValue the optional name. For PDFs a zc_FileName parameter overrides the
     * name, and ".pdf" is added when missing, so "invoice" becomes "invoice.pdf". Always returns
     * true once the length check passes.
     */
    fun parseRecordAction(uri: Uri, actionSegment: String, pathSegments: List<String>, openUrlInfo: OpenUrlInfo, openUrlParserInfoForCreator: OpenUrlParserInfoForCreator): Boolean {
        // Needs owner, app, keyword, report and record id, plus the environment segments when they
        // are present.
        if (pathSegments.size < openUrlParserInfoForCreator.extraSegments + 5) {
            return false
        }
        if ("record-pdf" == actionSegment) {
            openUrlInfo.componentAction = ComponentAction.REPORT_PDF
        } else if ("record-print" == actionSegment) {
            openUrlInfo.componentAction = ComponentAction.REPORT_PRINT
        }
        openUrlInfo.linkId = pathSegments[openUrlParserInfoForCreator.baseIndex + 2]
        openUrlInfo.updateType(ComponentType.REPORT)
        openUrlInfo.recordPath = pathSegments[openUrlParserInfoForCreator.baseIndex + 3]
        // The file name segment is optional and read only when a sixth segment, after the
        // environment segments, exists.
        if (pathSegments.size > openUrlParserInfoForCreator.extraSegments + 5) {
            openUrlInfo.scriptValue = pathSegments[openUrlParserInfoForCreator.baseIndex + 4]
        }
        if ("record-pdf" == actionSegment) {
            val queryParameter = uri.getQueryParameter("zc_FileName")
            if (queryParameter != null) {
                openUrlInfo.scriptValue = queryParameter
            }
        }
        if ("record-pdf" != actionSegment) {
            return true
        }
        val scriptValue = openUrlInfo.scriptValue
        if (scriptValue == null || scriptValue.length <= 0 || scriptValue.endsWith(".pdf")) {
            return true
        }
        openUrlInfo.scriptValue = scriptValue + ".pdf"
        return true
    }

    /**
     * Holds path offsets for one parse. baseIndex and extraSegments are always set together: 1 and
     * 0 for a plain path, 3 and 2 with an environment, and 2 or 4 for exports.
     */
    class OpenUrlParserInfoForCreator {
        var baseIndex: Int = 0
        var extraSegments: Int = 0
    }

    /**
     * Returns the query unchanged for a null value. Otherwise it removes every plain-text
     * occurrence, with a leading "&" unless the parameter opens the query. For example,
     * "a=1&zc_PdfSize=A4" with "A4" becomes "a=1".
     */
    fun removeQueryParam(query: String, paramName: String, paramValue: String?): String {
        if (paramValue == null) {
            return query
        }
        return query.replace(if (query.startsWith("$paramName=")) {
            "$paramName=${Uri.encode(paramValue)}"
        } else {
            "&$paramName=${Uri.encode(paramValue)}"
        }, "")
    }
}
