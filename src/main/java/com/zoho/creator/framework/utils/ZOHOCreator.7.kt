package com.zoho.creator.framework.utils

import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.configuration.app.interfaces.AppConfig
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.BuildConfiguration
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCCondition
import com.zoho.creator.framework.model.components.report.ZCRecordApprovalElement
import com.zoho.creator.framework.network.CustomSocketFactory
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.network.PostURLResponse
import com.zoho.creator.framework.network.ssl.CustomHostNameVerifier
import com.zoho.creator.framework.server.CreatorServerHelper
import com.zoho.creator.framework.server.utils.DomainParser
import java.net.URL
import java.net.URLConnection
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.HttpsURLConnection

object ZOHOCreator {

    private var appConfig: AppConfig? = null
    private lateinit var accountsServiceNameInUrl: String
    private lateinit var defaultCreatorDomain: String
    private lateinit var creatorServerHelper: CreatorServerHelper
    private lateinit var buildConfiguration: BuildConfiguration

    @JvmStatic
    suspend fun getApprovalTaskList(application: ZCApplication, sectionName: String?, sortConfig: String?, startIndex: Int, count: Int): ZCApprovalListResponse {
        val getApprovalTasksURL = ZCURL.getApprovalTasksListURL(application, sectionName, sortConfig, startIndex, count)
        val jsonString = NetworkUtil.postURLUsingGETMethod(getApprovalTasksURL, "approvalAPI") as String
        // appLinkName and appOwner must be set on the application; a null in either throws before
        // parsing.
        return JSONParserKt.parseApprovalListJSON(jsonString, application.appLinkName!!, application.appOwner!!)
    }

    // Operator codes allowed for each kind of field
    fun isValidOperator(fieldType: ZCFieldType, operator: Int): Boolean {
        // Number and auto number fields share one set of operator codes. Anything not matched by
        // the branches below falls through to the default text-style set.
        return if (ZCFieldType.isNumberField(fieldType) || fieldType.toString() == "AUTO NUMBER") {
            operator == 18 || operator == 19 || operator == 29 || operator == 30 || operator == 20 || operator == 21 || operator == 22 || operator == 23 || operator == 58
        } else if (fieldType.toString() == "DECISION CHECK BOX") {
            operator == 49 || operator == 50
        } else if (fieldType.toString() == "DATE" || fieldType.toString() == "DATE TIME") {
            ZCCondition.isDateOperator(operator)
        } else if (fieldType == ZCFieldType.TIME) {
            ZCCondition.isTimeOperator(operator)
        } else if (ZCFieldType.isMediaField(fieldType)) {
            operator == 29 || operator == 30
        } else {
            operator == 18 || operator == 19 || operator == 29 || operator == 30 || operator == 24 || operator == 25 || operator == 28 || operator == 26 || operator == 27
        }
    }

    @JvmStatic
    fun isCreatorLiveUrl(urlString: String): Boolean {
        val domain = getDomainFromUrl(urlString)
        return if (domain.isNotBlank()) {
            isCreatorLiveServerDomain(domain)
        } else false
    }

    fun isSupportedLiveServerDomain(urlDomain: String): Boolean {
        return isCreatorLiveServerDomain(urlDomain)
    }

    private fun isCreatorLiveServerDomain(urlDomain: String): Boolean {
        // Portal configs accept only an exact match on the configured server URL; other configs
        // also accept any domain the server helper recognises.
        return if (appConfig is PortalAppConfig) {
            ZCURL.getCreatorServerURLWithoutPrefix() == urlDomain
        } else {
            isCreatorSameServerUrl(urlDomain) || creatorServerHelper.isSupportedServerDomain(urlDomain)
        }
    }

    fun isCreatorSameServerUrl(urlDomain: String): Boolean {
        val creatorServerURLWithoutPrefix = ZCURL.getCreatorServerURLWithoutPrefix()
        return creatorServerURLWithoutPrefix == urlDomain || creatorServerHelper.isSupportedSameServerDomain(creatorServerURLWithoutPrefix, urlDomain)
    }

    fun getDomainFromUrl(urlString: String): String {
        // Splitting on "://" lets scheme-less input work too: with no scheme the domain is taken
        // from index 0.
        val protocolEndIndex = urlString.indexOf("://", 0)
        val domainStartIndex = if (protocolEndIndex != -1) protocolEndIndex + 3 else 0
        val pathStartIndex = urlString.indexOf("/", domainStartIndex)
        val queryStartIndex = urlString.indexOf("#", domainStartIndex)
        val paramStartIndex = urlString.indexOf("?", domainStartIndex)
        // The domain ends at the earliest '/', '#' or '?' after the scheme
        val endIndexForDomain = when {
            pathStartIndex == -1 -> queryStartIndex
            queryStartIndex != -1 && queryStartIndex < pathStartIndex -> queryStartIndex
            else -> pathStartIndex
        }.let {
            when {
                it == -1 -> paramStartIndex
                // A '?' at or after the current end is ignored, so only an earlier '?' can shorten
                // the domain.
                paramStartIndex == -1 || paramStartIndex >= it -> it
                else -> paramStartIndex
            }
        }
        return if (endIndexForDomain != -1) {
            urlString.substring(domainStartIndex, endIndexForDomain)
        } else urlString.substring(domainStartIndex)
    }

    fun getDomainNameIfUrlIsCreatorUrl(urlString: String): String? {
        return if (isCreatorLiveUrl(urlString)) {
            getDomainFromUrl(urlString)
        } else null
    }

    @JvmStatic
    fun isCreatorExportUrl(urlString: String): Boolean {
        val host = getDomainFromUrl(urlString).substringAfterLast('@').substringBefore(':')
        return if (appConfig is PortalAppConfig)
            isHostInDomain(host, ZCURL.getCreatorServerURLWithoutPrefix())
        else isHostInDomain(host, "files.example")
    }

    @JvmStatic
    fun isCreatorExportUrl(url: URL): Boolean {
        // A URL without a host is never treated as an export URL.
        val host = url.host ?: return false
        return if (appConfig is PortalAppConfig)
            isHostInDomain(host, ZCURL.getCreatorServerURLWithoutPrefix())
        else isHostInDomain(host, "files.example")
    }

    /**
     * Matches the domain itself or any subdomain, ignoring case. The leading dot in the suffix
     * check stops "evilfiles.example" from matching "files.example". An empty domain never
     * matches, since every host would otherwise end with ".".
     */
    private fun isHostInDomain(host: String, domain: String): Boolean {
        if (domain.isEmpty()) return false
        return host.equals(domain, true) || host.endsWith(".$domain", true)
    }

    @JvmStatic
    suspend fun getApprovalDetails(application: ZCApplication, formLinkName: String, recordId: String, approvalRequestId: String): ZCRecordApprovalElement {
        val zcURL = ZCURL.getApprovalDetailsUrl(application, formLinkName, recordId, approvalRequestId)
        val jsonString = NetworkUtil.postURLUsingGETMethod(zcURL, "approvalDetailsAPI") as String
        // A null parse result is turned into a ZCException that carries the request URL and the
        // API name.
        return JSONParserKt.parseForRecordApprovalElement(jsonString) ?: throw ZCException(
            getResourceString().getString("an_error_has_occured"),
            2, getResourceString().getString("error_unable_to_get") +
                    ZOHOCreator.getURLStringForException(zcURL.url, zcURL.nvPair)
        ).setApiDetails("Get approval details", zcURL.zcApi)
    }

    @JvmStatic
    suspend fun approvalActionOnRecord(application: ZCApplication, formLinkName: String, recordId: String, approvalRequestId: String, action: String): ZCApprovalFunctionResponse {
        val zcURL = ZCURL.getApprovalActionUrl(application, formLinkName, recordId, approvalRequestId, action)
        val jsonString = NetworkUtil.postURLUsingGETMethod(zcURL, "approvalActionAPI") as String
        return JSONParserKt.parseForApprovalFunctionReturnValues(jsonString)
    }

    @Throws(ZCException::class)
    suspend fun getAuthtokenForAutomation(accountEmail: String, password: String, scopes: List<String>): String {
        val zcURL = ZCURL.getAutomationAuthtokenUrl(accountEmail, password, scopes)
        val networkResponse = NetworkUtil.postUrlHttpMethod(
            zcURL, "automationAuthtokenAPI",
            "GET", null, true
        ) as PostURLResponse
        var response = networkResponse.response
        // An empty body is reported as an error rather than returned as a token.
        if (response.isEmpty()) throw ZCException(
            getResourceString().getString("an_error_has_occured"),
            2, "Automation token is empty")
        return response
    }

    @JvmOverloads
    fun setCustomSocketFactoryIfRequired(overridePreviousFactory: Boolean = false) {
        try {
            // The default factory is replaced only once unless an override is asked for, so
            // repeated calls keep the existing CustomSocketFactory.
            if (overridePreviousFactory || HttpsURLConnection.getDefaultSSLSocketFactory() !is CustomSocketFactory) {
                HttpsURLConnection.setDefaultSSLSocketFactory(CustomSocketFactory())
                if (buildConfiguration.bypassSSLErrorWithConsent) {
                    val defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
                    // Wrapping is skipped when the verifier is already a CustomHostNameVerifier,
                    // which keeps repeated calls from nesting wrappers.
                    if (defaultHostnameVerifier !is CustomHostNameVerifier) {
                        // The previous default verifier is handed to the wrapper, and the !!
                        // throws if no default verifier is set.
                        HttpsURLConnection.setDefaultHostnameVerifier(CustomHostNameVerifier(defaultHostnameVerifier!!))
                    }
                }
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }
    }

    fun interceptHttpConnectionObject(urlConnection: URLConnection) {
        if (buildConfiguration.bypassSSLErrorWithConsent) {
            if (urlConnection is HttpsURLConnection) {
                // Per-connection factory bound to this connection's host; it applies only when
                // bypassSSLErrorWithConsent is on and only to HTTPS connections.
                urlConnection.sslSocketFactory = CustomSocketFactory(urlConnection.url.host)
            }
        }
    }

    @JvmStatic
    fun toggleCreatorDomainForCNServer(isCNUser: Boolean) {
        // Only switches for non-portal apps whose current default domain the server helper
        // supports.
        if (creatorServerHelper.isSupportedServerDomain(defaultCreatorDomain) && appConfig !is PortalAppConfig) {
            val creatorServiceNameInUrl = "com"
            val serverDomain = creatorServerHelper.getServerDomainForDC(if (isCNUser) "$creatorServiceNameInUrl.cn" else creatorServiceNameInUrl)
            serverDomain?.let { domain ->
                val domainInfo = DomainParser.parseDomain(domain)
                domainInfo?.let {
                    // Acts only when the current domain's "com.cn" suffix disagrees with isCNUser
                    // and the target domain differs, so repeated calls with the same flag change
                    // nothing.
                    if (isCNUser != defaultCreatorDomain.endsWith("com.cn")
                        && defaultCreatorDomain != domain
                    ) {
                        setDefaultCreatorDomain(domain)
                        // The accounts domain is rebuilt from the parsed base domain with DC,
                        // keeping it on the same DC as the new creator domain.
                        setDefaultAccountsDomain("$accountsServiceNameInUrl.${it.baseDomainWithDC}")
                    }
                }
            }
        }
    }
}
