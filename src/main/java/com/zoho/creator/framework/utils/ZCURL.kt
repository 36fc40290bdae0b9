/*
 * Builds the hosts and the older request URLs as URLPairs, and converts URLPairs to and from
 * strings. Host choice and default parameters both depend on whether ZOHOCreator.appConfig is a
 * PortalAppConfig. In that case the portal domain is the host, and non-user-level calls get
 * "zc_portal=true". Each builder joins a host, a path, the default parameters and a ZCAPI label;
 * application-scoped ones also carry ZCURLNew's default headers. The string helpers encode, split
 * and mask query parameters.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponentType
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Builds the hosts and the older (pre-V2) request URLs. Hosts are the scheme [ZOHOCreator.prefix]
 * plus the domains kept in [ZOHOCreator]; pointing those at another host moves every request there.
 */
object ZCURL {

    /**
     * The parameter name deleteAuthToken sends; removeAuthToken matches it ignoring case.
     */
    private const val AUTH_TOKEN = "authtoken"

    @JvmStatic
    fun getCreatorServerURLWithoutPrefix(): String {
        // Read on each call, so changing appConfig or portalDomain affects the next URL built.
        return if (ZOHOCreator.appConfig is PortalAppConfig) ZOHOCreator.portalDomain else ZOHOCreator.getDefaultCreatorDomain()
    }

    @JvmStatic
    fun getCreatorServerURL(): String = ZOHOCreator.prefix + "://" + getCreatorServerURLWithoutPrefix()

    val creatorServerURL: String
        /**
         * Renamed for the JVM so the property's getter does not clash with the
         * getCreatorServerURL() function.
         */
        @JvmName("creatorServerURLValue")
        get() = getCreatorServerURL()

    @JvmStatic
    fun getAccountsServerURLWithoutPrefix(): String = ZOHOCreator.getDefaultAccountsDomain()

    @JvmStatic
    fun getAccountsServerURL(): String = ZOHOCreator.prefix + "://" + getAccountsServerURLWithoutPrefix()

    /** The export host: the server domain with the export service name in place of the main one. */
    @JvmStatic
    fun getCreatorExportServerURLWithoutPrefix(): String {
        // Always starts from the default domain, even under a portal configuration.
        val creatorDomain = ZOHOCreator.getDefaultCreatorDomain()
        val serviceName = ZOHOCreator.creatorServiceNameInUrl
        // The trailing dot is required, so "creatorapp.x" does not match "creator". With names
        // "creator" and "export", "creator.vendor.example" becomes "export.vendor.example"; the
        // substring keeps the leading dot. A domain that does not match is returned unchanged.
        return if (creatorDomain.startsWith("$serviceName.")) {
            ZOHOCreator.creatorExportServiceNameInUrl + creatorDomain.substring(serviceName.length)
        } else {
            creatorDomain
        }
    }

    val creatorExportServerURLWithoutPrefix: String
        /**
         * Renamed for the JVM so the property's getter does not clash with the function of the
         * same name.
         */
        @JvmName("creatorExportServerURLWithoutPrefixValue")
        get() = getCreatorExportServerURLWithoutPrefix()

    @JvmStatic
    fun getCreatorExportServerURL(): String = ZOHOCreator.prefix + "://" + getCreatorExportServerURLWithoutPrefix()

    @JvmStatic
    fun getCRMServerURL(): String = ZOHOCreator.prefix + "://" + ZOHOCreator.crmURL

    @JvmStatic
    fun getPreviewEngineServerURL(): String = ZOHOCreator.prefix + "://" + ZOHOCreator.previewEngineUrl

    @JvmStatic
    @JvmOverloads
    fun getDefaultParams(isUserLevelAPI: Boolean = false): MutableList<BasicNameValuePair> {
        val params = ArrayList<BasicNameValuePair>()
        // Returns a new mutable list each time so callers can append. The portal flag is added
        // only to calls that are not user-level.
        if (!isUserLevelAPI && ZOHOCreator.appConfig is PortalAppConfig) {
            params.add(BasicNameValuePair("zc_portal", "true"))
        }
        return params
    }

    @JvmStatic
    fun getParamsWithOwner(appOwner: String?, isUserLevelAPI: Boolean): MutableList<BasicNameValuePair> {
        val params = getDefaultParams(isUserLevelAPI)
        // Added even when appOwner is null, since the pair's value may be null.
        params.add(BasicNameValuePair("zc_ownername", appOwner))
        return params
    }

    @JvmStatic
    fun removeAuthToken(params: List<BasicNameValuePair>?): MutableList<BasicNameValuePair> {
        val result = ArrayList<BasicNameValuePair>()
        // Drops "authtoken" in any case ("AuthToken", "AUTHTOKEN") and keeps the other pairs in
        // order. Null input gives an empty list.
        params?.forEach { if (!AUTH_TOKEN.equals(it.name, ignoreCase = true)) result.add(it) }
        return result
    }

    @JvmStatic
    fun getURLString(urlPair: URLPair?): String {
        if (urlPair == null) return ""
        // Without parameters the URL is returned as stored; otherwise ZOHOCreator joins the URL
        // and parameters.
        if (urlPair.nvPair.isEmpty()) return urlPair.url
        return ZOHOCreator.getURLString(urlPair.url, urlPair.nvPair)
    }

    private fun encode(value: String?): String {
        return try {
            // Form encoding, so a name "a b" with a null value becomes "a+b=". Every JVM must
            // support UTF-8, so the fallback is not reached in practice.
            URLEncoder.encode(value ?: "", "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            value ?: ""
        }
    }

    /** name=value pairs joined with "&", each name and value URL-encoded. */
    @JvmStatic
    fun getEncodedParamsToString(params: List<BasicNameValuePair>?): String {
        if (params == null) return ""
        // An empty list gives "", which getEncodedURLString treats as no query.
        return params.joinToString("&") { encode(it.name) + "=" + encode(it.value) }
    }

    @JvmStatic
    fun getEncodedURLString(urlPair: URLPair): String {
        val query = getEncodedParamsToString(urlPair.nvPair)
        if (query.isEmpty()) return urlPair.url
        // Appends to an existing query: "h/p?x=1" with the pair a=b gives "h/p?x=1&a=b".
        val separator = if (urlPair.url.contains("?")) "&" else "?"
        return urlPair.url + separator + query
    }

    /** Splits "url?a=1&b=2" into a URLPair, decoding the values. */
    @JvmStatic
    fun getURLPairFromString(urlString: String, zcApi: ZCAPI?, headers: Map<String, String>?): URLPair {
        // Splits only at the first "?", so "h/p?a=1" gives the URL "h/p" and the parameters parsed
        // from "a=1".
        val index = urlString.indexOf('?')
        if (index < 0) return URLPair(urlString, null, zcApi, headers)
        val params = ZOHOCreator.getQueryStringParams(urlString.substring(index + 1), true)
        return URLPair(urlString.substring(0, index), params, zcApi, headers)
    }

    /**
     * Same as getURLPairFromString, under another spelling.
     */
    @JvmStatic
    fun getUrlPairFromString(urlString: String, zcApi: ZCAPI?, headers: Map<String, String>?): URLPair =
        getURLPairFromString(urlString, zcApi, headers)

    /** The URL with every parameter value replaced by "***", for logs. */
    @JvmStatic
    fun maskURL(url: String?): String {
        if (url == null) return ""
        // Names and the path stay readable: "h/p?token=abc&flag" becomes "h/p?token=***&flag".
        // Pieces without "=" are kept as they are.
        val index = url.indexOf('?')
        if (index < 0) return url
        val masked = url.substring(index + 1).split("&").joinToString("&") {
            val eq = it.indexOf('=')
            if (eq < 0) it else it.substring(0, eq) + "=***"
        }
        return url.substring(0, index + 1) + masked
    }

    @JvmStatic
    fun appListURL(): URLPair {
        // User-level, so no portal flag is added even under a portal configuration.
        return URLPair(getCreatorServerURL() + "/api/json/applications", getDefaultParams(true),
            ZCAPI("App List", null, null, null, null, null))
    }

    @JvmStatic
    fun userPersonalInfoURL(): URLPair {
        return URLPair(getCreatorServerURL() + "/api/xml/userinfo", getDefaultParams(true),
            ZCAPI("User Info", null, null, null, null, null))
    }

    @JvmStatic
    fun getUserInfoForAppServiceUrl(isUserLevelAPI: Boolean): URLPair {
        return URLPair(getCreatorServerURL() + "/api/v2/appdetails", getDefaultParams(isUserLevelAPI),
            ZCAPI("App details", null, null, null, null, null))
    }

    @JvmStatic
    fun getURLForPersonalPhoto(): URLPair {
        // Carries no ZCAPI label and no default parameters.
        return URLPair(getAccountsServerURL() + "/file", listOf(BasicNameValuePair("t", "user"),
            BasicNameValuePair("fs", "thumb")))
    }

    @JvmStatic
    fun getURLForProfileImage(userId: String): URLPair {
        return URLPair(getAccountsServerURL() + "/file", listOf(BasicNameValuePair("ID", userId),
            BasicNameValuePair("t", "user"), BasicNameValuePair("fs", "thumb")))
    }

    @JvmStatic
    fun getCreatorUpgradeUrl(): URLPair = URLPair(getCreatorServerURL() + "/upgrade")

    @JvmStatic
    fun deleteAuthToken(authToken: String): URLPair {
        // The token is sent as a query parameter named by AUTH_TOKEN.
        return URLPair(getAccountsServerURL() + "/apiauthtoken/delete", listOf(BasicNameValuePair(AUTH_TOKEN, authToken)))
    }

    @JvmStatic
    fun getAutomationAuthtokenUrl(accountEmail: String, password: String, scopes: List<String>): URLPair {
        val params = ArrayList<BasicNameValuePair>()
        params.add(BasicNameValuePair("EMAIL_ID", accountEmail))
        params.add(BasicNameValuePair("PASSWORD", password))
        // Scopes are joined with commas, so ["a", "b"] becomes "a,b". No default parameters are
        // added.
        params.add(BasicNameValuePair("SCOPE", scopes.joinToString(",")))
        return URLPair(getAccountsServerURL() + "/apiauthtoken/nb/create", params)
    }

    @JvmStatic
    fun getGalleryAppInstallURL(loginUserName: String?, galleryAppName: String?): URLPair {
        // User-level parameters; the install URL and the status-check URL differ only in the last
        // path segment and the label.
        val params = getDefaultParams(true)
        params.add(BasicNameValuePair("appLinkName", galleryAppName))
        return URLPair(getCreatorServerURL() + "/api/v2/" + loginUserName + "/gallery/install", params,
            ZCAPI("Gallery app install", galleryAppName, loginUserName, null, null, null))
    }

    @JvmStatic
    fun getGalleryAppInstallationCheckURL(loginUserName: String?, galleryAppName: String?): URLPair {
        val params = getDefaultParams(true)
        params.add(BasicNameValuePair("appLinkName", galleryAppName))
        return URLPair(getCreatorServerURL() + "/api/v2/" + loginUserName + "/gallery/installstatus", params,
            ZCAPI("Gallery app installation check", galleryAppName, loginUserName, null, null, null))
    }

    /**
     * Owner "o" and app "a" give the host plus "/api/v2/o/a".
     */
    private fun appBase(application: ZCApplication): String =
        getCreatorServerURL() + "/api/v2/" + application.appOwner + "/" + application.appLinkName

    @JvmStatic
    fun getApprovalTasksListURL(application: ZCApplication, status: String?, formLinkName: String?,
                                startIndex: Int, count: Int): URLPair {
        // Not user-level, so a portal configuration adds its flag. The filters are added only when
        // non-null, while paging is always sent: startIndex 0 and count 50 give from=0&limit=50.
        val params = getDefaultParams()
        if (status != null) params.add(BasicNameValuePair("type", status))
        if (formLinkName != null) params.add(BasicNameValuePair("formLinkName", formLinkName))
        params.add(BasicNameValuePair("from", startIndex.toString()))
        params.add(BasicNameValuePair("limit", count.toString()))
        return URLPair(appBase(application) + "/approvals", params,
            ZCAPI("Approval tasks", application.appLinkName, application.appOwner, ZCComponentType.APPROVALS_PENDING, null, null),
            ZCURLNew.getDefaultHeaders(application))
    }

    @JvmStatic
    fun getApprovalDetailsUrl(application: ZCApplication, formLinkName: String, recordId: String,
                              approvalRequestId: String): URLPair {
        // For example, ".../form/f/record/1/approval/9" under the application's base path.
        return URLPair(appBase(application) + "/form/" + formLinkName + "/record/" + recordId + "/approval/" + approvalRequestId,
            getDefaultParams(),
            ZCAPI("Approval details", application.appLinkName, application.appOwner, ZCComponentType.FORM, formLinkName, null),
            ZCURLNew.getDefaultHeaders(application))
    }

    @JvmStatic
    fun getApprovalActionUrl(application: ZCApplication, formLinkName: String, recordId: String,
                             approvalRequestId: String, action: String, comment: String? = null): URLPair {
        val params = getDefaultParams()
        params.add(BasicNameValuePair("action", action))
        // A null comment is left out. The action is also recorded in the label, as "Action:
        // approve".
        if (comment != null) params.add(BasicNameValuePair("comment", comment))
        return URLPair(appBase(application) + "/form/" + formLinkName + "/record/" + recordId + "/approval/" + approvalRequestId + "/action",
            params,
            ZCAPI("Approval action", application.appLinkName, application.appOwner, ZCComponentType.FORM, formLinkName, "Action: $action"),
            ZCURLNew.getDefaultHeaders(application))
    }
}
