package com.zoho.creator.framework.utils

import android.content.Context
import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.api.ServerVersion
import com.zoho.creator.framework.api.filedownload.FileDownloadApiHelper
import com.zoho.creator.framework.api.filedownload.impl.CreatorServerFileDownloadImpl
import com.zoho.creator.framework.api.filedownload.impl.UDServerFileDownloadImpl
import com.zoho.creator.framework.configuration.app.interfaces.AppConfig
import com.zoho.creator.framework.dagger.AppComponent
import com.zoho.creator.framework.dagger.DaggerAppComponent
import com.zoho.creator.framework.interfaces.BuildConfiguration
import com.zoho.creator.framework.interfaces.MobileInterface
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper
import com.zoho.creator.framework.interfaces.impl.SDKBuildConfigurationImpl
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.server.CreatorServerHelper
import com.zoho.creator.framework.server.impl.ZohoBookingsServerImpl
import com.zoho.creator.framework.server.impl.ZohoCreatorServerImpl
import com.zoho.creator.framework.utils.api.ApiLayerUtil
import java.util.Locale
import java.util.Properties
import java.util.ResourceBundle

object ZOHOCreator {

    private val CHOICE_LIMIT: Int = 200
    val CRM_CHOICE_LIMIT: Int = 50
    val STATIC_PICKLIST_LOADMORE_CHOICES_LIMIT: Int = 300

    fun getChoiceLimit(): Int = CHOICE_LIMIT

    var isBookingsService: Boolean = false
        set(value) {
            field = value

            // Switching the flag also replaces the server helper, so it must be set before any
            // code reads creatorServerHelper for the chosen service.
            creatorServerHelper = if (value) {
                ZohoBookingsServerImpl()
            } else {
                ZohoCreatorServerImpl()
            }
        }

    var isUISDK: Boolean = false

    private var isAppMemoryNotCleared: Boolean = false

    fun isAppMemoryNotCleared(): Boolean = isAppMemoryNotCleared

    fun setIsAppMemoryNotCleared(isAppMemoryNotCleared: Boolean) {
        this.isAppMemoryNotCleared = isAppMemoryNotCleared
    }

    fun isAppStaticObjectsCleared(): Boolean {
        // Inverse of isAppMemoryNotCleared; both read the same flag.
        return !isAppMemoryNotCleared
    }

    private var configuredApplication: ZCApplication? = null

    private var applicationContext: Context? = null

    var appConfig: AppConfig? = null

    private var _internalResourceString: ResourceBundle? = null

    var recordDBHelper: ZCRecordsDBHelper? = null
        private set

    fun setRecordsDBHelper(recordDBHelper: ZCRecordsDBHelper?) {
        this.recordDBHelper = recordDBHelper
    }

    private var zcoAuthHelper: ZCOauthHelper? = null

    fun getZCOAuthHelper(): ZCOauthHelper? = zcoAuthHelper

    fun setOAuthHelper(zcoAuthHelper: ZCOauthHelper?) {
        this.zcoAuthHelper = zcoAuthHelper
    }

    @JvmStatic
    var prefix: String = "https"

    internal var creatorServiceNameInUrl: String = "creator"
        private set
    internal val crmServiceNameInUrl: String = "crm"
    internal val contactsServiceNameInUrl: String = "contacts"
    internal val creatorExportServiceNameInUrl: String = "creatorexport"
    internal val accountsServiceNameInUrl: String = "accounts"
    internal val mapsAPIServiceNameInUrl: String = "mapsapi"
    internal val previewEngineServiceNameInUrl: String = "previewengine"
    internal val downloadServiceNameInUrl: String = "download"

    private var defaultCreatorDomain: String = "creator.vendor.example"
    private var defaultAccountsDomain: String = "accounts.vendor.example"

    internal var contactsURL: String = "contacts.vendor.example"
        private set
    internal var crmURL: String = "crm.vendor.example"
        private set
    internal val creatorExportURL: String = "creatorexport.vendor.example"
    internal val mapsAPIURL : String = "mapsapi.vendor.example"
    internal var previewEngineUrl: String = "previewengine.vendor.example"
        private set
    internal var downloadServerUrl: String = "download.vendor.example"
        private set

    var serviceName: String = "ZohoCreator"
    internal var creatorServiceNameForUDServer: String = "ZohoCreator"
        private set

    private val service: String = "Creator"
    var scope: String = "creatorapi"
        private set

    private val otherSupportedServices: MutableList<String> = mutableListOf("creatorexport",
            "contacts",
            "download")

    private var creatorServerHelper: CreatorServerHelper = ZohoCreatorServerImpl()

    var supportEmailId: String = "support@vendor.example"
        private set

    var buildConfiguration: BuildConfiguration = SDKBuildConfigurationImpl()
        set(value) {
            field = value
        }

    var userAgentString: String = "ZohoCreator/"
        private set

    var zcDeviceInfo: String = ""
        private set

    var mobileInterface: MobileInterface? = null

    var deviceType: Int = 2
        private set

    /**
     * deviceType 3 marks a tablet; the default 2 counts as not a tablet.
     */
    fun isTabletUser(): Boolean = deviceType == 3

    private var isDeviceTypeSet: Boolean = false

    @JvmStatic
    var deviceLocale: Locale = Locale("en")

    var portalDomain: String = "creator.vendor.example"

    var portalDownMsg: String = " "
        private set

    private var defaultLocale: Locale = Locale.getDefault()

    private var isCodeSignedApp: String? = null

    var messageString: String = ""

    internal val userSelectedLanguageForApplicationHashMap: HashMap<Any?, Any?> = HashMap<Any?, Any?>()

    internal val daggerAppComponent: AppComponent = DaggerAppComponent.create()

    private val props: Properties = Properties()

    internal var applicationPackageName: String? = null
        private set

    var accessedComponents: Boolean? = false

    /**
     * Starts as an all-null ZCAPI instead of null, so readers see an object before any API call is
     * recorded.
     */
    var lastAccessedZCAPI: ZCAPI? = ZCAPI(null, null, null,
            null, null, null)
        internal set

    private var creatorServerVersion: ServerVersion = ServerVersion.DEFAULT

    internal var apiLayerVersion: APILayerVersion = APILayerVersion.LATEST
        private set

    fun getFilesDir(): String {
        // Falls back to "/" when the property is not set.
        return getProperty("FILES_DIR_PATH") ?: "/"
    }

    @JvmStatic
    fun getResourceString(): ResourceBundle {
        if (_internalResourceString == null) {
            synchronized(this) {
                // Double-checked lazy init: the outer null check skips locking once the bundle
                // exists; the inner check stops a second thread that waited on the lock from
                // loading it again. The bundle uses the locale captured when this object was first
                // initialised, so later locale changes do not reach it.
                if (_internalResourceString == null) {
                    _internalResourceString = ResourceBundle.getBundle("ResourceString", defaultLocale)
                }
            }
        }
        // Non-null here because both branches above leave the field assigned.
        return _internalResourceString!!
    }

    @JvmStatic
    fun getCreatorServerDomain() = ZCURL.getCreatorServerURLWithoutPrefix()

    @JvmStatic
    fun getCreatorExportServerDomain() = ZCURL.getCreatorExportServerURLWithoutPrefix()

    @JvmStatic
    fun getAccountsServerDomain() = ZCURL.getAccountsServerURLWithoutPrefix()

    @JvmStatic
    fun getCreatorUpgradeURL() = ZCURL.getURLString(ZCURL.getCreatorUpgradeUrl())

    internal fun getFileDownloadApiHelper(): FileDownloadApiHelper {
        // The build configuration picks the download backend on every call, so changing
        // buildConfiguration takes effect on the next download.
        if (buildConfiguration.fileDownloadServerSupported) {
            return UDServerFileDownloadImpl.SINGLETON
        }
        return CreatorServerFileDownloadImpl.SINGLETON
    }

    fun isNewPortalDetailsAPIFlow(): Boolean {
        return ApiLayerUtil.sinceVersion(APILayerVersion.LATEST)
    }

    fun isNotificationListingFeatureSupported(): Boolean {
        return ApiLayerUtil.sinceVersion(APILayerVersion.V2_2_0)
    }

    internal fun getPortalDomainFromPortalURL(portalURL:String): String{
        var portalDomainUrl = portalURL
        if(portalDomainUrl.startsWith("https://") || portalDomainUrl.startsWith("http://")){
            if(portalDomainUrl.startsWith("https://") && portalDomainUrl.length > "https://".length){
                portalDomainUrl = portalDomainUrl.substring("https://".length)
            }else if (portalDomainUrl.startsWith("http://") && portalDomainUrl.length > "http://".length){
                portalDomainUrl = portalDomainUrl.substring("http://".length)
            }else{
                return ""
            }
        }
        if(portalDomainUrl.contains("/portal/")){
            portalDomainUrl = portalDomainUrl.substring(0, portalDomainUrl.indexOf("/portal/"))
        }else if(portalDomainUrl != "/"){
            // Dropping trailing empty segments lets "host.example/" give "host.example"; a leading
            // "/" still leaves an empty first segment, so the result is "".
            val urlArray = portalDomainUrl.split(Regex("/")).dropLastWhile { it.isEmpty() }.toTypedArray()
            portalDomainUrl = urlArray[0]
        }
        return portalDomainUrl
    }

    fun getQueryStringParams(queryString: String?, isDecode: Boolean): List<BasicNameValuePair>{
        val paramsArrayPair = ArrayList<BasicNameValuePair>()
        if(queryString != null) {
            // Empty pairs between "&&" stay as entries with empty name and value; only trailing
            // empty pairs are dropped.
            val paramsArray = queryString.split(Regex("&")).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in paramsArray.indices) {
                // Only the first "=" splits the pair, so "a=b=c" gives name "a" and value "b=c". A
                // pair with no "=" gets an empty value.
                val indexOfEqual = paramsArray[i].indexOf("=")
                var name: String
                var value: String
                if (indexOfEqual >= 0) {
                    name = paramsArray[i].substring(0,  indexOfEqual)
                    value = paramsArray[i].substring(indexOfEqual + 1)
                } else {
                    name = paramsArray[i]
                    value = ""
                }
                // Only the value is decoded; the name is kept as written.
                if(isDecode){
                    value = decodeValue(value)
                }
                paramsArrayPair.add(BasicNameValuePair(name, value))
            }
        }
        return paramsArrayPair
    }

    fun splitUrl(url: String?): Array<String> {
        if (url != null && url.isNotEmpty()) {
            val index = url.indexOf("?")
            var breakIndex = url.indexOf("=")
            // With no "?" and no "=", the whole string is a path and is split on "/" directly.
            if (index == -1 && breakIndex == -1) {
                val urlArray = url.split(Regex("/")).dropLastWhile { it.isEmpty() }.toTypedArray()
                return urlArray
            }
            // Split only the path part; the query part is appended to the last segment unchanged
            if (index != -1) {
                breakIndex = index
            }
            // The break character is kept on the path side, so "a/b?x=1/2" gives ["a", "b?x=1/2"]
            // and slashes in the query are never split.
            val remainingIndex = url.substring(0, breakIndex + 1)
            val appendIndex = url.substring(breakIndex + 1)
            val urlArray = remainingIndex.split(Regex("/")).dropLastWhile { it.isEmpty() }.toTypedArray()
            // The path part always holds at least the break character, so this guards only the
            // case where splitting leaves nothing, such as a bare "/?".
            if (urlArray.isNotEmpty()) {
                urlArray[urlArray.size - 1] = (urlArray[urlArray.size - 1] + appendIndex)
            }
            return urlArray
        } else {
            // Null or empty input yields one empty segment, never an empty array.
            return arrayOf<String>("")
        }
    }

    /**
     * Only "environment" and "demo_user_id" headers form the key, joined with "_" in map iteration
     * order; other headers do not affect caching. Returns "" when neither is present and null only
     * for a null map.
     */
    fun getHeadersValueKeyForRequestCache(requestHeaders: Map<String, String>?): String? {

        return if (requestHeaders != null) {

            val sb = StringBuilder()
            val headersKeySet = requestHeaders.entries
            for (entry in headersKeySet) {
                val key = entry.key
                val value = entry.value
                if (key == "environment" || key == "demo_user_id") {
                    if (sb.length > 0) {
                        sb.append('_')
                    }
                    sb.append(value)
                }
            }
            sb.toString()
        } else null

    }

    private fun capitalize(value: String?): String {
        if (value.isNullOrEmpty()) {
            return ""
        }
        val firstChar = value[0]
        // Returned unchanged when the first character is already upper case; otherwise only the
        // first character is changed.
        if (Character.isUpperCase(firstChar)) {
            return value
        }
        return Character.toUpperCase(firstChar).toString() + value.substring(1)
    }
}
