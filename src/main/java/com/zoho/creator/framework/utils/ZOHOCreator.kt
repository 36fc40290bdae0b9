package com.zoho.creator.framework.utils

import com.zoho.creator.framework.model.notification.ZCNotificationListInfo
import com.zoho.creator.framework.model.connection.ConnectionsErrorInfo
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCActionResult
import android.content.Context
import android.util.Log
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
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.zoho.creator.framework.api.ReportAPI.V2
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.repository.AppInfoRepository
import com.zoho.creator.framework.repository.AppMenuRepository
import com.zoho.creator.framework.repository.ComponentRepository
import com.zoho.creator.framework.repository.FavouriteRepository
import com.zoho.creator.framework.server.utils.DomainParser
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.components.report.ReportOfflineUtilNew
import com.zoho.creator.framework.utils.parser.components.report.model.CreatorReportDataParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.NormalReportRecordsParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.RequestQueryState
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap
import com.zoho.creator.framework.model.appdashboard.AppDashboardModel
import com.zoho.creator.framework.network.PostURLResponse
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.PrintWriter
import java.io.StringReader
import java.io.StringWriter
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.Transformer
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject
import org.w3c.dom.Document
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import android.content.res.Configuration
import android.graphics.Point
import android.view.WindowManager
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.notification.NotificationFilter
import com.zoho.creator.framework.model.notification.ZCNotification
import com.zoho.creator.framework.model.notification.ZCNotificationCategory
import com.zoho.creator.framework.model.notification.detail.ApprovalNotification
import com.zoho.creator.framework.model.notification.detail.base.AbstractApplicationNotification
import com.zoho.creator.framework.model.notification.detail.base.AbstractComponentNotification
import com.zoho.creator.framework.model.notification.detail.base.AbstractReportNotification
import com.zoho.creator.framework.model.notification.detail.model.ZCAbstractNotificationDetail
import com.zoho.creator.framework.repository.NotificationPreferenceRepository
import com.zoho.creator.framework.interfaces.TaskStatusCallback
import com.zoho.creator.framework.repository.AIAppCreationRepository
import com.zoho.creator.framework.repository.FontInfoRepository
import com.zoho.creator.framework.repository.WorkSpaceRepository
import com.zoho.creator.framework.repository.ZCAppListRepository
import java.util.ArrayList
import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCCondition
import com.zoho.creator.framework.model.components.report.ZCRecordApprovalElement
import com.zoho.creator.framework.network.CustomSocketFactory
import com.zoho.creator.framework.network.ssl.CustomHostNameVerifier
import java.net.URL
import java.net.URLConnection
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.HttpsURLConnection
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.api.ReportAPI
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.notification.ZCPushNotification
import com.zoho.creator.framework.utils.parser.ConnectionParser
import java.net.URI
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizationData
import android.os.Looper
import com.zoho.creator.framework.helpermodels.appmenu.AppMenuComponentInfoModel
import com.zoho.creator.framework.model.ZCFontConfig
import com.zoho.creator.framework.model.ZCPortal
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.connection.ZCConnectionForm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ZOHOCreator {

    /**
     * Kept private; Kotlin callers read it through choiceLimit and Java callers through
     * getChoiceLimit(), and both return this same value.
     */
    private val CHOICE_LIMIT: Int = 200
    val CRM_CHOICE_LIMIT: Int = 50
    val STATIC_PICKLIST_LOADMORE_CHOICES_LIMIT: Int = 300

    fun getChoiceLimit(): Int = CHOICE_LIMIT

    val choiceLimit: Int
        @JvmName("choiceLimitValue")
        get() = CHOICE_LIMIT

    /**
     * Setting this replaces creatorServerHelper, which setDefaultCreatorDomain,
     * toggleCreatorDomainForCNServer and the live-domain checks consult. It should therefore be
     * set before the domain setters run, because hosts already derived keep their values.
     */
    var isBookingsService: Boolean = false
        set(value) {
            field = value

            creatorServerHelper = if (value) {
                ZohoBookingsServerImpl()
            } else {
                ZohoCreatorServerImpl()
            }
        }

    var isUISDK: Boolean = false

    /**
     * Stored inverted: isAppStaticObjectsCleared returns the negation. A fresh process starts with
     * false here and so reports its static objects as cleared until setIsAppMemoryNotCleared(true)
     * is called.
     */
    private var isAppMemoryNotCleared: Boolean = false

    fun isAppMemoryNotCleared(): Boolean = isAppMemoryNotCleared

    fun setIsAppMemoryNotCleared(isAppMemoryNotCleared: Boolean) {
        this.isAppMemoryNotCleared = isAppMemoryNotCleared
    }

    fun isAppStaticObjectsCleared(): Boolean {
        return !isAppMemoryNotCleared
    }

    /**
     * Filled by initialize from the bundled app properties, and only when both owner and link name
     * are non-empty; it stays null otherwise.
     */
    private var configuredApplication: ZCApplication? = null

    /**
     * Kept from initialize so that isFeatureTestingHeadersEnabled can read preferences without a
     * caller's context. It is null before initialize.
     */
    private var applicationContext: Context? = null

    @get:JvmName("appConfigValue")
    var appConfig: AppConfig? = null

    @JvmStatic
    fun getAppConfig(): AppConfig? = appConfig

    /**
     * Lazily loaded cache for getResourceString. setResourceStringBundle sets it back to null, so
     * the next read loads the bundle again for the current default locale.
     */
    private var _internalResourceString: ResourceBundle? = null

    /**
     * Changed only through setRecordsDBHelper. The RecordDBHelper alias and getRecordDBHelper both
     * return this same instance, which is null until set.
     */
    @get:JvmName("recordDBHelperValue")
    var recordDBHelper: ZCRecordsDBHelper? = null
        private set

    @JvmStatic
    fun getRecordDBHelper(): ZCRecordsDBHelper? = recordDBHelper

    val RecordDBHelper: ZCRecordsDBHelper?
        @JvmName("recordDBHelperAlias")
        get() = recordDBHelper

    @JvmStatic
    fun setRecordsDBHelper(recordDBHelper: ZCRecordsDBHelper?) {
        this.recordDBHelper = recordDBHelper
    }

    /**
     * Set only through setOAuthHelper; getZCOAuthHelper returns it unchanged and gives null until
     * it is set.
     */
    internal var zcoAuthHelper: ZCOauthHelper? = null

    fun getZCOAuthHelper(): ZCOauthHelper? = zcoAuthHelper

    fun setOAuthHelper(zcoAuthHelper: ZCOauthHelper?) {
        this.zcoAuthHelper = zcoAuthHelper
    }

    /**
     * Scheme used by isSameAuthorizedDomainUrl. A URL that fails the live and export checks is
     * considered further only if it starts with this value followed by "://".
     */
    @JvmStatic
    var prefix: String = "https"

    /**
     * Replaced by setDefaultCreatorDomain with the service name parsed from a recognised domain.
     * The remaining service names below are fixed and serve as host labels.
     */
    internal var creatorServiceNameInUrl: String = "creator"
        private set
    internal val crmServiceNameInUrl: String = "crm"
    internal val contactsServiceNameInUrl: String = "contacts"
    internal val creatorExportServiceNameInUrl: String = "creatorexport"
    internal val accountsServiceNameInUrl: String = "accounts"
    internal val mapsAPIServiceNameInUrl: String = "mapsapi"
    internal val previewEngineServiceNameInUrl: String = "previewengine"
    internal val downloadServiceNameInUrl: String = "download"

    /**
     * Both defaults can be changed by initialize, from the bundled properties, or by the setters
     * below. Only the setters also rewrite the derived hosts that follow.
     */
    private var defaultCreatorDomain: String = "creator.vendor.example"
    private var defaultAccountsDomain: String = "accounts.vendor.example"

    /**
     * Derived by setDefaultAccountsDomain, which swaps the accounts label for the contacts label.
     */
    internal var contactsURL: String = "contacts.vendor.example"
        private set
    /**
     * crmURL, previewEngineUrl and downloadServerUrl are rebuilt by setDefaultCreatorDomain as a
     * service label plus the parsed base domain, and only when that domain is recognised.
     */
    internal var crmURL: String = "crm.vendor.example"
        private set
    internal val creatorExportURL: String = "creatorexport.vendor.example"
    internal val mapsAPIURL : String = "mapsapi.vendor.example"
    internal var previewEngineUrl: String = "previewengine.vendor.example"
        private set
    internal var downloadServerUrl: String = "download.vendor.example"
        private set

    var serviceName: String = "ZohoCreator"
    /**
     * Set from the server helper's answer for the current creator domain. When the helper returns
     * null it falls back to "ZohoCreator".
     */
    internal var creatorServiceNameForUDServer: String = "ZohoCreator"
        private set

    private val service: String = "Creator"
    var scope: String = "creatorapi"
        private set

    /**
     * Host labels that isSameAuthorizedDomain accepts when they sit under the same parent domain
     * as the creator server.
     */
    private val otherSupportedServices: MutableList<String> = mutableListOf("creatorexport",
            "contacts",
            "download")

    /**
     * Starts as the Creator implementation and is replaced whenever isBookingsService is assigned.
     */
    private var creatorServerHelper: CreatorServerHelper = ZohoCreatorServerImpl()

    @get:JvmName("supportEmailIdValue")
    var supportEmailId: String = "support@vendor.example"
        private set

    fun getSupportEmailId(): String = supportEmailId

    /**
     * The custom setter only stores the value. initialize reads it for the user agent and the
     * code-signed flag, getFileDownloadApiHelper reads it to pick a backend, and the SSL helpers
     * read its bypass flag.
     */
    @get:JvmName("buildConfigurationValue")
    var buildConfiguration: BuildConfiguration = SDKBuildConfigurationImpl()
        set(value) {
            field = value
        }

    fun getBuildConfiguration(): BuildConfiguration = buildConfiguration

    /**
     * Starts as a bare prefix and is replaced by initialize with the full agent string, so
     * anything that reads it earlier gets only the prefix.
     */
    var userAgentString: String = "ZohoCreator/"
        private set

    /**
     * Colon-separated device description built by initialize. It stays empty if the package lookup
     * there fails.
     */
    var zcDeviceInfo: String = ""
        private set

    /**
     * Receives analytics events, error reports and feedback. Each forwarding method in this object
     * does nothing while it is null.
     */
    @get:JvmName("mobileInterfaceValue")
    var mobileInterface: MobileInterface? = null

    @JvmStatic
    fun getMobileInterface(): MobileInterface? = mobileInterface

    /**
     * Holds 2 until initialize measures the screen. initialize then stores 3 for a tablet and 2
     * otherwise, and isTabletUser checks for 3.
     */
    @get:JvmName("deviceTypeValue")
    var deviceType: Int = 2
        private set

    fun isTabletUser(): Boolean = deviceType == 3

    /**
     * Once initialize has stored the device type, isTablet answers from deviceType instead of
     * measuring the display again.
     */
    private var isDeviceTypeSet: Boolean = false

    /**
     * Separate from defaultLocale: the resource bundle is loaded for defaultLocale, not for this
     * value.
     */
    @get:JvmName("deviceLocaleValue")
    var deviceLocale: Locale = Locale("en")

    @JvmStatic
    fun getDeviceLocale(): Locale = deviceLocale

    var portalDomain: String = "creator.vendor.example"

    var portalDownMsg: String = " "
        private set

    /**
     * Captured when the object is first loaded and refreshed only by setResourceStringBundle.
     */
    private var defaultLocale: Locale = Locale.getDefault()

    /**
     * Holds "true" or "false" as text once initialize has run. It is null before that, which
     * isCodeSignedApp treats as false.
     */
    private var isCodeSignedApp: String? = null

    var messageString: String = ""

    /**
     * Keyed by "appLinkName_appOwner", and written and read only through the two selected-language
     * methods.
     */
    internal val userSelectedLanguageForApplicationHashMap: HashMap<String, String> = HashMap<String, String>()

    /**
     * Created once when the object loads. Every repository accessor below hands out objects from
     * this one component.
     */
    internal val daggerAppComponent: AppComponent = DaggerAppComponent.create()

    /**
     * Backing store for getProperty and setProperty; initialize puts the files directory here
     * under FILES_DIR_PATH.
     */
    private val props: Properties = Properties()

    internal var applicationPackageName: String? = null
        private set

    var accessedComponents: Boolean? = false

    /**
     * Starts as a ZCAPI whose arguments are all null, not as null itself. Only code in this module
     * can replace it.
     */
    var lastAccessedZCAPI: ZCAPI? = ZCAPI(null, null, null,
            null, null, null)
        internal set

    private var creatorServerVersion: ServerVersion = ServerVersion.DEFAULT

    internal var apiLayerVersion: APILayerVersion = APILayerVersion.LATEST
        private set

    @JvmStatic
    fun getDeviceType(): Int = deviceType

    val filesDir: String
        @JvmName("filesDirValue")
        get() = getFilesDir()

    /**
     * Falls back to "/" when initialize has not yet stored FILES_DIR_PATH.
     */
    fun getFilesDir(): String {
        return getProperty("FILES_DIR_PATH") ?: "/"
    }

    val resourceString: ResourceBundle
        @JvmName("resourceStringValue")
        get() = getResourceString()

    @JvmStatic
    fun getResourceString(): ResourceBundle {
        // Double-checked lazy load. The unsynchronised read serves the common case; the second
        // read inside the lock stops two threads that both saw null from each loading the bundle.
        // The bundle named ResourceString is resolved for defaultLocale.
        val cached = _internalResourceString
        if (cached == null) {
            synchronized(this) {
                val current = _internalResourceString
                if (current == null) {
                    val loaded = ResourceBundle.getBundle("ResourceString", defaultLocale)
                    _internalResourceString = loaded
                    return loaded
                }
                return current
            }
        }
        // Returns the bundle read once above, so a concurrent reset cannot make it null here.
        return cached
    }

    @JvmStatic
    fun getCreatorServerDomain() = ZCURL.getCreatorServerURLWithoutPrefix()

    @JvmStatic
    fun getCreatorExportServerDomain() = ZCURL.getCreatorExportServerURLWithoutPrefix()

    @JvmStatic
    fun getAccountsServerDomain() = ZCURL.getAccountsServerURLWithoutPrefix()

    @JvmStatic
    fun getCreatorUpgradeURL() = ZCURL.getURLString(ZCURL.getCreatorUpgradeUrl())

    /**
     * Chooses the download backend from the build configuration: the separate download server when
     * it is supported, the creator server otherwise. Both choices are shared singletons.
     */
    internal fun getFileDownloadApiHelper(): FileDownloadApiHelper {
        if (buildConfiguration.fileDownloadServerSupported) {
            return UDServerFileDownloadImpl.SINGLETON
        }
        return CreatorServerFileDownloadImpl.SINGLETON
    }

    /**
     * True only when ApiLayerUtil reports the active API layer as at least LATEST.
     */
    fun isNewPortalDetailsAPIFlow(): Boolean {
        return ApiLayerUtil.sinceVersion(APILayerVersion.LATEST)
    }

    fun isNotificationListingFeatureSupported(): Boolean {
        return ApiLayerUtil.sinceVersion(APILayerVersion.V2_2_0)
    }

    internal fun getPortalDomainFromPortalURL(portalURL:String): String{
        var portalDomainUrl = portalURL
        // The scheme is stripped first so that the '/' split below sees the host as its first
        // piece.
        if(portalDomainUrl.startsWith("https://") || portalDomainUrl.startsWith("http://")){
            if(portalDomainUrl.startsWith("https://") && portalDomainUrl.length > "https://".length){
                portalDomainUrl = portalDomainUrl.substring("https://".length)
            }else if (portalDomainUrl.startsWith("http://") && portalDomainUrl.length > "http://".length){
                portalDomainUrl = portalDomainUrl.substring("http://".length)
            }else{
                return ""
            }
        }
        // Everything before the first "/portal/" is the domain; without that marker, the first
        // path segment is used.
        if(portalDomainUrl.contains("/portal/")){
            portalDomainUrl = portalDomainUrl.substring(0, portalDomainUrl.indexOf("/portal/"))
        }else if(portalDomainUrl != "/"){
            val urlArray = portalDomainUrl.split(Regex("/")).dropLastWhile { it.isEmpty() }.toTypedArray()
            portalDomainUrl = urlArray[0]
        }
        return portalDomainUrl
    }

    /**
     * Splits a query string on '&' and each piece at its first '='. For example, "a=1&b=x=y&c"
     * gives (a,"1"), (b,"x=y") and (c,""). Only values are URL-decoded, and only when isDecode is
     * true; names stay raw. A null query gives an empty list, and the split drops trailing empty
     * pieces, such as the one after "a=1&".
     */
    fun getQueryStringParams(queryString: String?, isDecode: Boolean = true): MutableList<BasicNameValuePair>{
        val paramsArrayPair = ArrayList<BasicNameValuePair>()
        if(queryString != null) {
            val paramsArray = queryString.split(Regex("&")).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in paramsArray.indices) {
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
                if(isDecode){
                    value = decodeValue(value)
                }
                paramsArrayPair.add(BasicNameValuePair(name, value))
            }
        }
        return paramsArrayPair
    }

    /**
     * Splits a URL into '/'-separated pieces while keeping any query intact. For example,
     * "a/b?x=1/2" becomes ["a", "b?x=1/2"]. With no '?', the first '=' is the break instead, so
     * "a/b=c/d" becomes ["a", "b=c/d"]. Null or empty input returns a single empty string.
     */
    fun splitUrl(url: String?): Array<String> {
        if (url != null && url.isNotEmpty()) {
            val index = url.indexOf("?")
            var breakIndex = url.indexOf("=")
            if (index == -1 && breakIndex == -1) {
                val urlArray = url.split(Regex("/")).dropLastWhile { it.isEmpty() }.toTypedArray()
                return urlArray
            }
            // Split only the path part; the query part is appended to the last segment unchanged
            if (index != -1) {
                breakIndex = index
            }
            // The break character stays on the path side, so it ends up just before the appended
            // remainder in the last piece.
            val remainingIndex = url.substring(0, breakIndex + 1)
            val appendIndex = url.substring(breakIndex + 1)
            val urlArray = remainingIndex.split(Regex("/")).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (urlArray.isNotEmpty()) {
                urlArray[urlArray.size - 1] = (urlArray[urlArray.size - 1] + appendIndex)
            }
            return urlArray
        } else {
            return arrayOf<String>("")
        }
    }

    /**
     * Builds a cache-key fragment from only the environment and demo_user_id header values, joined
     * by '_' in the map's iteration order; {environment=dev, demo_user_id=7} can give "dev_7". A
     * map without those keys yields "", and a null map yields null.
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

    /**
     * Upper-cases only the first character, so "samsung" becomes "Samsung" and an already
     * capitalised value is returned as is. Null or empty gives "".
     */
    private fun capitalize(value: String?): String {
        if (value.isNullOrEmpty()) {
            return ""
        }
        val firstChar = value[0]
        if (Character.isUpperCase(firstChar)) {
            return value
        }
        return Character.toUpperCase(firstChar).toString() + value.substring(1)
    }


    internal fun getDefaultCreatorDomain(): String {
        return defaultCreatorDomain
    }

    /**
     * Stores the domain, then derives related hosts only when the domain is recognised.
     * Recognition comes first from the current server helper, else from parsing the domain and
     * accepting only the internal development zone. For an unrecognised domain only
     * defaultCreatorDomain changes; the crm, preview, download and UD service-name values keep
     * what they held before.
     */
    fun setDefaultCreatorDomain(defaultCreatorDomain: String) {
        this.defaultCreatorDomain = defaultCreatorDomain
        var domainInfo = creatorServerHelper.getDomainInfoFromDomainIfSupported(defaultCreatorDomain)
        if (domainInfo == null) {
            // Unsupported domains are only accepted for the internal development zone
            domainInfo = DomainParser.parseDomain(defaultCreatorDomain)
            if (domainInfo == null || domainInfo.baseDomainWithDC != "devzone.corp.example") {
                domainInfo = null
            }
        }
        if (domainInfo != null) {
            // All three derived hosts share the parsed base domain. For example, a base of
            // "eu.example" gives "crm.eu.example", "previewengine.eu.example" and
            // "download.eu.example".
            creatorServiceNameInUrl = domainInfo.serviceName
            crmURL = "$crmServiceNameInUrl.${domainInfo.baseDomainWithDC}"
            previewEngineUrl = "$previewEngineServiceNameInUrl.${domainInfo.baseDomainWithDC}"
            downloadServerUrl = "$downloadServiceNameInUrl.${domainInfo.baseDomainWithDC}"
            var serviceNameForOtherService = creatorServerHelper.getServiceNameForOtherService(defaultCreatorDomain, 1)
            serviceNameForOtherService?.let {
                creatorServiceNameForUDServer = it
            } ?: run { creatorServiceNameForUDServer = "ZohoCreator" }
        }
    }

    fun getDefaultAccountsDomain(): String {
        return defaultAccountsDomain
    }

    /**
     * contactsURL is derived by replacing the first match of "accounts" with "contacts", so
     * "accounts.eu.example" gives "contacts.eu.example". A domain without that text leaves
     * contactsURL equal to the domain itself.
     */
    fun setDefaultAccountsDomain(defaultAccountsDomain: String) {
        this.defaultAccountsDomain = defaultAccountsDomain
        contactsURL = defaultAccountsDomain.replaceFirst(Regex(accountsServiceNameInUrl), contactsServiceNameInUrl)
    }

    /**
     * Reads device, package and bundled configuration once at start-up and stores it in this
     * object's fields. The steps run in order so the device type is known before the user agent
     * and device info strings are built from it. Only PackageManager.NameNotFoundException is
     * caught at this level; if it is thrown, every step after getPackageInfo is skipped and
     * zcDeviceInfo stays empty.
     */
    @JvmStatic
    fun initialize(context: Context) {
        try {
            applicationContext = context.applicationContext
            applicationPackageName = context.packageName
            setProperty("FILES_DIR_PATH", context.filesDir.path)
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // A model that already starts with the manufacturer is used alone. For example,
            // manufacturer "Google" with model "Google Pixel" gives "Google Pixel", while
            // "samsung" with "SM-X" gives "Samsung SM-X".
            val deviceName = if (model.startsWith(manufacturer)) {
                capitalize(model)
            } else {
                capitalize(manufacturer) + " " + model
            }
            // isDeviceTypeSet is still false here, so isTablet measures the display. Setting the
            // flag afterwards makes later isTablet calls reuse this answer.
            val tablet = isTablet(context)
            deviceType = if (tablet) 3 else 2
            isDeviceTypeSet = true
            val deviceNameWithType = if (tablet) "$deviceName Tablet" else deviceName
            // With prefix "App", version "1.0", Android "14" and device "Samsung SM-X Tablet",
            // this gives "App/1.0(Linux; Android 14;Samsung SM-X Tablet)". A "/" and the suffix
            // are appended only when the suffix is non-empty.
            val userAgent = buildConfiguration.userAgentPrefix + "/" + packageInfo.versionName +
                    "(Linux; Android " + Build.VERSION.RELEASE + ";" + deviceNameWithType + ")"
            val fullUserAgent = if (buildConfiguration.userAgentSuffix.isNotEmpty()) {
                userAgent + "/" + buildConfiguration.userAgentSuffix
            } else {
                userAgent
            }
            isCodeSignedApp = if (buildConfiguration.isCodeSignedApp) "true" else "false"
            userAgentString = fullUserAgent

            // App info is bundled as a raw resource under one of two names
            var appInfoResourceId = context.resources.getIdentifier("zcapp_info", "raw", context.packageName)
            if (appInfoResourceId == 0) {
                appInfoResourceId = context.resources.getIdentifier("creator_app_info", "raw", context.packageName)
            }
            if (appInfoResourceId != 0) {
                val stream: InputStream = context.resources.openRawResource(appInfoResourceId)
                val properties = Properties()
                try {
                    // A read failure leaves the Properties empty, so every lookup below returns
                    // null and the related settings are skipped.
                    stream.use { properties.load(it) }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val appOwner = properties.getProperty("AppOwnerName", null)
                val appLinkName = properties.getProperty("AppLinkName", null)
                val accountsDomain = properties.getProperty("AccountsDomain", null)
                val creatorDomain = properties.getProperty("CreatorDomain", null)
                val portalUrl = properties.getProperty("PortalURL", null)
                // Both domains are replaced together or not at all. They are assigned straight to
                // the fields, so the setters' derivation of the crm, preview, download and
                // contacts hosts does not run here.
                if (accountsDomain != null && creatorDomain != null && accountsDomain.isNotEmpty() && creatorDomain.isNotEmpty()) {
                    defaultAccountsDomain = accountsDomain
                    defaultCreatorDomain = creatorDomain
                }
                // The link name fills both the second and third ZCApplication arguments.
                if (appOwner != null && appLinkName != null && appOwner.isNotEmpty() && appLinkName.isNotEmpty()) {
                    configuredApplication = ZCApplication(appOwner, appLinkName, appLinkName, false, null)
                }
                // Portal setup needs a numeric c_portal string plus PortalURL, owner and link
                // name. A non-numeric id or any missing property throws inside the try, and only a
                // stack trace is printed.
                val portalResourceId = context.resources.getIdentifier("c_portal", "string", context.packageName)
                if (portalResourceId != 0) {
                    try {
                        val portalId = context.resources.getString(portalResourceId).toLong()
                        ZCConfigBuilder.getZCConfigBuilder()
                            .setPortalDetails(portalId, portalUrl!!, appOwner!!, appLinkName!!)
                            .build()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // For example, this gives "os=2:osversion=14:devicename=Samsung
            // SM-X:devicetype=3:appversion=1.0:codesignedapp=false". devicename here is the name
            // without the Tablet suffix.
            zcDeviceInfo = "os=2:osversion=" + Build.VERSION.RELEASE + ":devicename=" + deviceName +
                    ":devicetype=" + deviceType + ":appversion=" + packageInfo.versionName +
                    ":codesignedapp=" + isCodeSignedApp
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setResourceStringBundle() {
        defaultLocale = Locale.getDefault()
        _internalResourceString = null
    }

    @JvmStatic
    fun getUserProfileImageURL(): String {
        return ZCURL.getURLString(ZCURL.getURLForPersonalPhoto())
    }

    fun getUserProfileImageURL(userId: Long): String {
        return ZCURL.getURLString(ZCURL.getURLForProfileImage(userId.toString()))
    }

    /**
     * Forwards to the backend picked by getFileDownloadApiHelper. The helper takes param3 before
     * application, the reverse of this signature.
     */
    @JvmStatic
    fun getFileDownloadURLPair(
        filepath: String,
        appOwner: String,
        appLinkName: String,
        viewLinkName: String,
        option: Boolean,
        fieldLinkName: String,
        param1: String?,
        param2: String?,
        baseRecordId: String,
        application: ZCApplication? = null,
        param3: String? = null
    ): URLPair {
        return getFileDownloadApiHelper().getFileDownloadURLPair(
            filepath, appOwner, appLinkName, viewLinkName, option, fieldLinkName,
            param1, param2, baseRecordId, param3, application
        )
    }

    internal fun getTempFileDownloadUrl(
        filepath: String,
        appOwner: String,
        appLinkName: String,
        viewLinkName: String,
        option: Boolean,
        param1: String?,
        param2: String?,
        param3: String?,
        recLinkID: String
    ): String {
        // A real record id with a value for param1 uses the record based download URL
        if (recLinkID != "-1" && !param1.isNullOrBlank()) {
            return ZCURL.getURLString(
                ZCURLNew.getFileDownloadURLV2(
                    appOwner, appLinkName, viewLinkName, recLinkID, param1,
                    filepath, param2, null, param3, null, null
                )
            )
        }
        return ZCURL.getURLString(
            V2.getTempFileDownloadV2URL(filepath, appOwner, appLinkName, viewLinkName, option, param1, param2, param3)
        )
    }

    /**
     * Builds "<creator server URL>?filepath=/<filepath>" and lets the parser turn it into the
     * final download URL. A filepath with its own leading slash therefore ends up with two.
     */
    fun getFileDownloadUrlUsingFilePath(filepath: String): String {
        val uri = Uri.parse(ZCURL.getCreatorServerURL() + "?filepath=/" + filepath)
        return JSONParserKt.getUrlFromUrlWithFilePathOnly(uri)
    }

    /**
     * Walks from a report up to the report that owns the data. A lookup field leads to its base
     * view with the lookup record id; a related report leads to its base report with the parent
     * record id. For example, a related report with parent record "42" whose base report has no
     * lookup field returns that base report with "42", and a plain report with neither returns
     * itself with null. Each pass steps over at most one related report, and a record id of "-1"
     * is returned as null.
     */
    fun getBaseReportFromCurrentReport(report: ZCReport): ZOHOCreatorReportUtil.BaseReportPair {
        var currentReport = report
        var baseRecordId: String? = null
        // Walk up the lookup / related report chain until the top most report is reached
        while (true) {
            var baseLookupField = currentReport.baseLookupField
            if (baseLookupField == null) {
                if (currentReport is ZCRelatedReport) {
                    baseRecordId = currentReport.parentRecordId!!
                    currentReport = currentReport.baseReport!!
                    baseLookupField = currentReport.baseLookupField
                }
                // The report reached through a related report is returned here when it has no
                // lookup field, even if it is itself a related report.
                if (baseLookupField == null) {
                    val recordId = if (baseRecordId != "-1") baseRecordId else null
                    return ZOHOCreatorReportUtil.BaseReportPair(currentReport, recordId)
                }
            }
            // Reached when a lookup field exists, either on the current report or on the base of a
            // related report. The lookup's record id replaces any parent record id picked up in
            // this pass.
            baseRecordId = baseLookupField.baseLookupRecID
            currentReport = baseLookupField.baseView!!
        }
    }

    fun getFileDownloadURLPairV2(
        currentReport: ZCReport,
        currentRecordId: String,
        datablock: ZCDatablock?,
        field: ZCColumn,
        param1: String?,
        filePath: String,
        param2: String?,
        param3: String?
    ): URLPair {
        return getFileDownloadApiHelper()
            .getFileDownloadURLPairV2(currentReport, currentRecordId, datablock, field, param1, filePath, param2, param3)
    }

    @JvmStatic
    fun getProperty(key: String): String? {
        return props.getProperty(key)
    }

    @JvmStatic
    fun setProperty(key: String, value: String?) {
        props.setProperty(key, value)
    }

    /**
     * URL-decodes as UTF-8, so "a+b%20c" becomes "a b c". Null gives "". A malformed escape such
     * as "%zz" makes the decoder throw, and then the input is returned unchanged.
     */
    internal fun decodeValue(value: String?): String {
        if (value == null) {
            return ""
        }
        try {
            return URLDecoder.decode(value, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e2: IllegalArgumentException) {
            e2.printStackTrace()
        }
        return value
    }

    /**
     * Joins appLinkName, appOwner and componentLinkName with '_', for example
     * "inventory_admin_orders".
     */
    fun getOfflineTableName(zcForm: ZCForm): String {
        return zcForm.appLinkName + "_" + zcForm.appOwner + "_" + zcForm.componentLinkName
    }

    fun getFormOfflinedRecords(zcForm: ZCForm, downloadTempAttachmentUrls: Boolean): ZCListReport {
        return ReportOfflineUtilNew.getFormOfflinedRecords(zcForm, downloadTempAttachmentUrls)
    }

    /**
     * Reads the form's offline records and repackages the list report into the parsed-data shape
     * that online fetches return. Groups, records, grouping flag, last-reached flag and cursor are
     * copied over, with null in the first slot and a query state built from null.
     */
    fun getFormOfflinedRecordsOnly(
        zcForm: ZCForm,
        downloadTempAttachmentUrls: Boolean
    ): ReportDataParsedModel {
        val listModel = getFormOfflinedRecords(zcForm, downloadTempAttachmentUrls)
        val groupedLinkNames = listModel.groupedListLinkNames
        val pojo = CreatorReportDataParsedModel(
            null,
            NormalReportRecordsParsedModel(
                listModel.groups,
                listModel.records,
                listModel.isGrouped,
                false,
                groupedLinkNames as? kotlin.collections.MutableList<String>,
                listModel.isLastReached,
                listModel.nextRecordSetCursor
            ),
            RequestQueryState(null)
        )
        return pojo
    }

    /** The signed-in user: the one an older sign-in set, else the one the app loaded from the server. */
    fun getCurrentUser(): ZOHOUser? {
        return ZOHOUser.getCurrentUser() ?: daggerAppComponent.getUserRepository().getCachedUser()
    }

    /** Forgets the user the app loaded from the server, and that user's workspaces, app lists and app menus, as sign-out does. */
    fun clearLoadedUser() {
        daggerAppComponent.getUserRepository().clearCachedUser()
        daggerAppComponent.getWorkSpaceRepository().clearCachedWorkSpaces()
        daggerAppComponent.getZCAppRepository().clearCachedAppLists()
        daggerAppComponent.getAppMenuRepository().clearCachedAppMenus()
    }

    // What the user has open: the screens set these as they open an app, a component, a report or
    // a form, and later screens read them back. Null until set.
    private var currentApplication: ZCApplication? = null
    private var currentComponent: ZCComponent? = null
    private var currentView: ZCReport? = null
    private var currentForm: ZCForm? = null
    private var currentSectionList: List<ZCSection>? = null

    @JvmStatic
    fun getCurrentApplication(): ZCApplication? = currentApplication

    @JvmStatic
    fun setCurrentApplication(zcApp: ZCApplication?) {
        currentApplication = zcApp
    }

    @JvmStatic
    fun getCurrentComponent(): ZCComponent? = currentComponent

    @JvmStatic
    fun setCurrentComponent(zcComponent: ZCComponent?) {
        currentComponent = zcComponent
    }

    /** The report (view) the user has open. */
    @JvmStatic
    fun getCurrentView(): ZCReport? = currentView

    @JvmStatic
    fun setCurrentView(zcReport: ZCReport?) {
        currentView = zcReport
    }

    @JvmStatic
    fun getCurrentForm(): ZCForm? = currentForm

    @JvmStatic
    fun setCurrentForm(zcForm: ZCForm?) {
        currentForm = zcForm
    }

    /** The sections of the current application, as last loaded. */
    @JvmStatic
    fun getCurrentSectionList(): List<ZCSection>? = currentSectionList

    @JvmStatic
    fun setCurrentSectionList(sections: List<ZCSection>?) {
        currentSectionList = sections
    }

    /**
     * Delegates to ZOHOUser, passing forceLoad through unchanged.
     */
    @JvmStatic
    fun getZohoUser(forceLoad: Boolean): ZOHOUser? {
        return ZOHOUser.getUserObject(forceLoad)
    }

    /**
     * Revokes the signed-in user's auth token on the server, then logs the user out locally. A
     * failed revoke call is only printed and the local logout still runs. If no user can be
     * loaded, nothing happens. The user's authToken is asserted non-null before the call.
     */
    suspend fun logout(clearOfflineData: Boolean) {
        val user = try {
            getZohoUser(clearOfflineData)
        } catch (e: ZCException) {
            e.printStackTrace()
            null
        }
        if (user == null) {
            return
        }
        val deleteAuthTokenUrlPair = ZCURL.deleteAuthToken(user.authToken!!)
        try {
            NetworkUtil.postURL(
                deleteAuthTokenUrlPair.url,
                deleteAuthTokenUrlPair.nvPair
            )
        } catch (e: ZCException) {
            e.printStackTrace()
        }
        user.logout()
    }

    @JvmStatic
    fun setSelectedLanguageForApplication(
        appLinkName: String,
        appOwner: String,
        language: String
    ) {
        // For example, app "orders" owned by "admin" is stored under "orders_admin". A later call
        // for the same pair overwrites the language.
        userSelectedLanguageForApplicationHashMap["${appLinkName}_${appOwner}"] = language
    }

    @JvmStatic
    fun getSelectedLanguageForApplication(appLinkName: String, appOwner: String): String? {
        return userSelectedLanguageForApplicationHashMap["${appLinkName}_${appOwner}"]
    }

    /**
     * The repository getters read from daggerAppComponent on every access instead of caching the
     * result. Whether the same instance comes back each time is decided by the component's
     * bindings.
     */
    @get:JvmName("getAppMenuRepository")
    val appMenuRepository: AppMenuRepository
        get() = daggerAppComponent.appMenuRepository

    @get:JvmName("getAppInfoRepository")
    val appInfoRepository: AppInfoRepository
        get() = daggerAppComponent.appInfoRepository

    @get:JvmName("componentRepositoryValue")
    val componentRepository: ComponentRepository
        get() = daggerAppComponent.componentRepository

    fun getComponentRepository(): ComponentRepository = componentRepository

    @get:JvmName("getAppFavoriteRepository")
    val appFavoriteRepository: FavouriteRepository
        get() = daggerAppComponent.favoriteRepository

    /**
     * Overload with a nullable app that must be non-null at run time. It asks for the dashboard
     * with no app id and passes refreshOnlyFromServer, z1 and z2 as statusAsViewable,
     * getBasicViewWithCountAndType and getBasicData.
     */
    suspend fun getApplicationDashboard(
        appObject: ZCApplication?,
        refreshOnlyFromServer: Boolean,
        z1: Boolean,
        z2: Boolean
    ): AppDashboardModel {
        return getApplicationDashboard(appObject!!, null, refreshOnlyFromServer, z1, z2)
    }


    /**
     * A null dashboard from the repository becomes a ZCException carrying the generic error
     * string, so callers get either a model or an exception.
     */
    suspend fun getApplicationDashboard(
        zcApplication: ZCApplication,
        appID: String?,
        statusAsViewable: Boolean,
        getBasicViewWithCountAndType: Boolean,
        getBasicData: Boolean,
    ): AppDashboardModel {
        return daggerAppComponent.getAppDashboardRepository()
            .getApplicationDashboard(
                zcApplication,
                appID,
                statusAsViewable,
                getBasicViewWithCountAndType,
                getBasicData
            ) ?: throw ZCException(
            getResourceString().getString("an_error_has_occured"),
            2,
            "Section List is empty"
        )
    }

    /**
     * Passes getBasicViewWithCountAndType for both the count/type flag and the basic-data flag.
     * The call goes through the four-argument overload, so no app id is sent.
     */
    suspend fun getSectionListRevamped(
        zcApplication: ZCApplication,
        statusAsViewable: Boolean,
        getBasicViewWithCountAndType: Boolean,
    ): AppDashboardModel {
        return getApplicationDashboard(
            zcApplication,
            statusAsViewable,
            getBasicViewWithCountAndType,
            getBasicViewWithCountAndType
        )
    }

    /**
     * POSTs an empty body to the edit-access endpoint and passes the response to the parser; this
     * method returns nothing of its own.
     */
    suspend fun enableEditAccessToTheApplication(
        baseURL: String,
        appID: String,
    ) {
        val editAccessURL = ZCURLNew.getEditAccessURLV2(baseURL, appID)

        val editAccessAPIResponse = NetworkUtil.postURLUsingPostMethod(editAccessURL, "", null)
        JSONParserNew.parseEditAccessAPIResponse(editAccessAPIResponse)
    }

    /**
     * Decodes each element in place through decodeValue and returns the same list object.
     * decodeValue never returns null, so every element is replaced.
     */
    internal fun decodeValueList(values: MutableList<String>): MutableList<String> {
        for (index in 0..<values.size) {
            decodeValue(values.get(index))?.let { values.set(index, it) }
        }
        return values
    }

    // Same as getURLString, but leaves out the authtoken parameter
    fun getURLStringForException(url: String, params: List<BasicNameValuePair>?): String {
        val list: MutableList<BasicNameValuePair> = mutableListOf()
        if (params != null) {
            for (index in params.indices) {
                val nameValuePair: BasicNameValuePair = params.get(index)
                if (!nameValuePair.getName().equals("authtoken", ignoreCase = true)) {
                    list.add(nameValuePair)
                }
            }
        }

        return getURLString(url, list)
    }

    fun getURLString(url: String, params: List<BasicNameValuePair>?): String {
        val urlBuffer = StringBuffer(url)
        if (!url.endsWith("/")) {
            urlBuffer.append("?")
        }
        if (params != null) {
            for (index in params.indices) {
                val nameValuePair: BasicNameValuePair = params.get(index)
                urlBuffer.append(nameValuePair.getName())
                urlBuffer.append("=")
                urlBuffer.append(nameValuePair.getValue())
                if (index != params.size - 1) {
                    urlBuffer.append("&")
                }
            }
        }

        return urlBuffer.toString()
    }


    @JvmStatic
    fun convertDocumentToString(document: Document?): String? {
        try {
            val source = DOMSource(document)
            val writer = StringWriter()
            val result = StreamResult(writer)
            val transformerFactory = TransformerFactory.newInstance()
            val transformer: Transformer = transformerFactory.newTransformer()
            transformer.transform(source, result)
            return writer.toString()
        } catch (e: TransformerException) {
            e.printStackTrace()
        }

        return null
    }

    @JvmStatic
    fun convertXMLStringToDocument(xmlStr: String?): Document? {
        if (xmlStr == null) {
            return null
        }
        var document: Document? = null
        val factory = DocumentBuilderFactory.newInstance()
        // Keep external entities and DTDs out of the parsed document
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
        } catch (e: ParserConfigurationException) {
            // feature not supported by this parser
        }
        var builder: DocumentBuilder
        try {
            builder = factory.newDocumentBuilder()
            document = builder.parse(InputSource(StringReader(xmlStr)))
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
        } catch (e: SAXException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return document
    }

    /**
     * Reads the file line by line and appends a newline after every line, so the result always
     * ends with one and carriage-return line endings become plain newlines. A missing or
     * unreadable file gives null. Closing the BufferedReader in finally also closes the FileReader
     * it wraps.
     */
    fun readResponseFromFile(file: File): String? {
        var reader: BufferedReader? = null
        var `in`: FileReader? = null
        try {
            `in` = FileReader(file)
            reader = BufferedReader(`in`)
            val sb = StringBuilder()
            var line: String? = reader.readLine()
            while (line != null) {
                sb.append(line)
                sb.append('\n')
                line = reader.readLine()
            }
            val response = sb.toString()
            return response
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        return null
    }

    /**
     * Creates the file if needed even when there is nothing to write, so null or empty data leaves
     * an empty file behind. Otherwise the file is overwritten in UTF-8, and println adds a line
     * separator after the data.
     */
    fun writeResponseToFile(createdData: String?, file: File) {
        var out: PrintWriter? = null
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
            if (createdData == null || createdData.length == 0) {
                return
            }
            out = PrintWriter(file, "UTF-8")
            out!!.println(createdData)
            out?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    @Throws(ZCException::class)
    private suspend fun registerPushNotification(
        accountId: String?,
        appId: String?,
        action: String?,
        isLive: String?,
        registrationIDToken: String?,
        appPushNotificationPlatformKey: String?,
        packageID: String?,
        templateKey: String?,
        useExtensionAPI: Boolean,
        baseUrl: String?,
    ): String {
        return registerUnRegisterPushNotificationV2(
            accountId,
            appId,
            action,
            isLive,
            registrationIDToken,
            appPushNotificationPlatformKey,
            packageID,
            templateKey,
            baseUrl
        )
    }

    @Throws(ZCException::class)
    private suspend fun registerUnRegisterPushNotificationV2(
        accountId: String?,
        appId: String?,
        action: String?,
        isLive: String?,
        registrationIDToken: String?,
        appPushNotificationPlatformKey: String?,
        packageID: String?,
        templateKey: String?,
        baseUrl: String?,
    ): String {
        val pushNotificationRegisterDeRegisterURLV2 =
            ZCURLNew.getPushNotificationRegisterDeRegisterURLV2(baseUrl)

        val dataJson: JSONObject = ZCURLNew.getPushNotificationBodyJson(
            accountId,
            appId,
            isLive,
            registrationIDToken,
            appPushNotificationPlatformKey,
            packageID,
            templateKey
        )

        val response: PostURLResponse
        if (action == "register") {
            response = NetworkUtil.postUrlHttpMethod(
                pushNotificationRegisterDeRegisterURLV2,
                null,
                "POST",
                dataJson.toString(),
                false
            )
        } else if (action == "unregister") {

            response = NetworkUtil.postUrlHttpMethod(
                pushNotificationRegisterDeRegisterURLV2,
                null,
                "DELETE",
                dataJson.toString(),
                false
            )
        } else {
            throw ZCException(
                getResourceString().getString("an_error_has_occured"),
                2,
                ""
            )
        }

        try {
            val jsonObject = JSONObject(response.response)
            if (jsonObject.has("message")) {
                val message = jsonObject.getString("message")

                if (message == "registered" || message == "unregistered") {
                    return "success"
                } else {
                    return "failure"
                }
            }
        } catch (je: JSONException) {
            je.printStackTrace()
        }

        return ""
    }


    /**
     * The install id lives in the CreatorAppPref file, separate from the Login file that holds the
     * registration token, flag and version.
     */
    fun storeInsIdInPref(context: Context, insId: String?) {
        val zohoCreatorPrefs = context.getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE)
        zohoCreatorPrefs.edit().putString("insId", insId).apply()
    }

    fun getInsIdFromPref(context: Context): String? {
        val zohoCreatorPrefs = context.getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE)
        return zohoCreatorPrefs.getString("insId", null)
    }

    /**
     * @param context
     * @param registrationId registration id token of the push service
     */
    fun storePushNotificationDeviceId(context: Context, registrationId: String) {
        val zohoCreatorPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        zohoCreatorPrefs.edit().putString("RegistrationID", registrationId).apply()
    }

    /**
     * True once any token has been stored, whether or not registration with the server succeeded.
     */
    fun isPushNotificationRegistrationIdAvailable(context: Context): Boolean {
        return getPushNotificationDeviceId(context) != null
    }

    private fun getPushNotificationDeviceId(context: Context): String? {
        val zohoCreatorPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        return zohoCreatorPrefs.getString("RegistrationID", null)
    }

    fun storePushNotificationRegistered(context: Context, isRegistered: Boolean) {
        val zohoCreatorPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        zohoCreatorPrefs.edit().putString("notificationReg", isRegistered.toString()).apply()
    }

    /**
     * True only when the stored flag is "true" and the stored version equals
     * CreatorNetworkUtil.NOTIFICATION_VERSION. For example, a device registered under version 3
     * reads false once the current version is 4, and a device with no stored version reads -1 and
     * so also reads false. Callers then re-register after a version change.
     */
    fun isPushNotificationRegistered(context: Context): Boolean {
        val zohoCreatorPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val serverRegistered: String? = zohoCreatorPrefs.getString("notificationReg", "false")
        val notificationReg: Boolean = serverRegistered!!.toBoolean()
        val registeredNotificationVersion = zohoCreatorPrefs.getInt("pushNotificationVersion", -1)

        if (notificationReg && registeredNotificationVersion != CreatorNetworkUtil.NOTIFICATION_VERSION) {
            return false
        }
        return notificationReg
    }

    /**
     * Blocks the calling thread until registration finishes. deviceToken, accountID and baseUrl
     * are passed on, in that order, as the token, push id and push value.
     */
    fun registerPushNotificationSync(
        context: Context,
        deviceToken: String,
        baseUrl: String?,
        accountID: String?,
    ): Boolean {
        return runBlocking {
            registerPushNotification(
                context,
                deviceToken,
                accountID,
                baseUrl
            )
        }
    }


    /**
     * Registers the device for push only for a logged-in user. A missing install id is fetched
     * from the server and cached first, and login is checked again after that network call. On a
     * "success" result, the flag, token and current notification version are written in one apply.
     * Any exception gives false.
     */
    suspend fun registerPushNotification(context: Context, deviceToken: String?, pushId: String?, pushValue: String?): Boolean {
        try {
            if (!ZOHOUser.isUserLoggedIn()) {
                return false
            }

            var insId = getInsIdFromPref(context)
            if (insId.isNullOrEmpty()) {
                insId = getPushNotificationInstallIdForRegistration()
                storeInsIdInPref(context, insId)
            }
            if (!ZOHOUser.isUserLoggedIn()) {
                return false
            }
            val adtId = pushValue
            val dtId = deviceToken
            val packageName = context.packageName
            val osVersion = Build.VERSION.RELEASE
            val deviceName = "${Build.BRAND} ${Build.MODEL}"
            val isCodeSignedApp = isCodeSignedApp()
            return when {
                // The V2 call returns "success" in lower case and the comparison ignores case. Any
                // other result, including "", returns false without touching preferences.
                registerPushNotification(insId, dtId, "register", "AND", packageName, osVersion, "CNS", deviceName, isCodeSignedApp, adtId).equals("Success", ignoreCase = true) -> {
                    val zPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
                    val zEdit = zPrefs.edit()
                    zEdit.putString("notificationReg", "true")
                    zEdit.putString("RegistrationID", deviceToken)
                    zEdit.putInt("pushNotificationVersion", CreatorNetworkUtil.NOTIFICATION_VERSION)
                    zEdit.apply()
                    true
                }
                else -> false
            }
        } catch (ex: Exception) {
            ex.message
        }
        return false
    }

    /**
     * Does nothing unless registration is current and a token is stored. Otherwise it sends the
     * unregister call, then removes the flag, token, debug app id and version from the Login
     * preferences. Only ZCException is caught. The finally block also runs after the early
     * returns, so the install id is dropped even when no call was made.
     */
    suspend fun unRegisterPushNotification(context: Context, pushValue: String? = null) {
        try {
            if (!isPushNotificationRegistered(context)) {
                return
            }

            val deviceToken = getPushNotificationDeviceId(context)
            if (deviceToken.isNullOrEmpty()) {
                return
            }

            var insId = getInsIdFromPref(context)
            if (insId.isNullOrEmpty()) {
                insId = getPushNotificationInstallIdForRegistration()
                storeInsIdInPref(context, insId)
            }
            val devId = deviceToken
            val pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
            val adtId = pref.getString("NotificationDebugBuildAppId", null)
            val packageName = context.packageName
            val osVersion = Build.VERSION.RELEASE
            val deviceName = "${Build.BRAND} ${Build.MODEL}"
            val isCodeSignedApp = isCodeSignedApp()
            // The preference keys below are removed only if this call returns normally; a
            // ZCException from it skips straight to the catch.
            registerPushNotification(insId, devId, "unregister", "AND", packageName, osVersion, "CNS", deviceName, isCodeSignedApp, pushValue)
            val zSEW = context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
            zSEW.remove("notificationReg")
            zSEW.remove("RegistrationID")
            zSEW.remove("NotificationDebugBuildAppId")
            zSEW.remove("pushNotificationVersion")
            zSEW.apply()
        } catch (ex: ZCException) {
            ex.message
        } finally {
            // The stored install id is cleared on every outcome
            val zEW = context.getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE).edit()
            zEW.remove("insId").apply()
        }
    }

    @JvmStatic
    suspend fun enablePushNotificationForReport(helper: List<ZCComponent>, entity: ZCApplication,
                                                reportRegistrationName: String?): HashMap<String, Boolean> {
        return enablePushNotificationForReportV2(entity, helper, reportRegistrationName)
    }


    // Enables or disables push notifications for the first report in the list; the result maps its link name to the success flag
    private suspend fun enablePushNotificationForReportV2(
        zcApplication: ZCApplication,
        components: List<ZCComponent>,
        action: String?
    ): HashMap<String, Boolean> {

        // Only components[0] is used, so the list must be non-empty; an empty list throws before
        // any request.
        val urlPair = ZCURLNew.getEnableDisablePushNotificationForReportURLV2(
            zcApplication,
            components[0].componentLinkName
        )

        val resultMap = HashMap<String, Boolean>()

        // "enable" POSTs to the URL and "disable" DELETEs it, each with its own parser. Any other
        // action throws ZCException.
        val isSuccess = if (action == "enable") {

            val response = NetworkUtil.postURLUsingPostMethod(urlPair, "") as String
            JSONParserNew.parsePushNotificationEnableResponseForReport(response)

        } else if (action == "disable") {

            val response = NetworkUtil.postURLUsingDeleteMethod(urlPair, "") as String
            JSONParserNew.parsePushNotificationDisableResponseForReport(response)

        } else {

            throw ZCException(getResourceString().getString("an_error_has_occured"), 2)
        }

        resultMap[components[0].componentLinkName] = isSuccess

        return resultMap
    }

    fun getNotificationPreferenceRepository(): NotificationPreferenceRepository {
        return daggerAppComponent.getNotificationPreferenceRepository()
    }

    /**
     * Passes the app from the portal config only for a code-signed app, and null otherwise, as do
     * the update, details, mark and clear calls below. In a code-signed app without a portal app,
     * requireZCApplicationFromAppConfig throws.
     */
    suspend fun getNotificationCount(fetchFromCache: Boolean): Any? {


        val zcApplication: ZCApplication? = if (isCodeSignedApp()) {
            requireZCApplicationFromAppConfig()
        } else {
            null
        }

        return daggerAppComponent.notificationRepository.getNotificationCount(zcApplication)
    }

    suspend fun updateNotificationCount(): Any? {


        val zcApplication: ZCApplication? = if (isCodeSignedApp()) {
            requireZCApplicationFromAppConfig()
        } else {
            null
        }

        return daggerAppComponent.notificationRepository.updateNotificationCount(zcApplication)
    }

    /**
     * For a code-signed app, the list is narrowed to that app's workspace id and application id;
     * otherwise both are passed as null.
     */
    suspend fun getNotificationListNew(filterId: String?, notificationFilter: NotificationFilter?): ZCNotificationListInfo {
        var workSpaceId: String? = null
        var applicationId: String? = null
        if (isCodeSignedApp()) {
            val zcApplication = requireZCApplicationFromAppConfig()
            workSpaceId = zcApplication.workspaceId
            applicationId = zcApplication.applicationID
        }

        return daggerAppComponent.notificationRepository.getNotificationList(
            workSpaceId,
            applicationId,
            filterId,
            notificationFilter
        )
    }

    /**
     * After the fetch, setAppInfoIfRequired fills in component info on the returned object through
     * also, before the object is handed back.
     */
    suspend fun getNotificationDetails(
        id: String,
        category: ZCNotificationCategory
    ): ZCAbstractNotificationDetail {

        val zcApplication: ZCApplication? = if (isCodeSignedApp()) {
            requireZCApplicationFromAppConfig()
        } else {
            null
        }

        return daggerAppComponent.notificationRepository.getNotificationDetails(
            zcApplication,
            id,
            category
        ).also {

            setAppInfoIfRequired(it)
        }
    }

    suspend fun getNotificationAppListFilter(): Any? {

        return daggerAppComponent.notificationRepository.getNotificationFilters()
    }


    suspend fun markAllNotificationAsRead(): Any? {

        val zcApplication: ZCApplication? = if (isCodeSignedApp()) {
            requireZCApplicationFromAppConfig()
        } else {
            null
        }

        return daggerAppComponent.notificationRepository.markAllNotificationAsRead(zcApplication)
    }

    /**
     * isRead is captured before the call. The local flag is flipped only when the repository
     * returns exactly true; false or null leaves the notification untouched.
     */
    suspend fun markReadOrUnReadNotification(zcNotification: ZCNotification): Boolean {

        val isRead = zcNotification.isRead

        val zcApplication: ZCApplication? = if (isCodeSignedApp()) {
            requireZCApplicationFromAppConfig()
        } else {
            null
        }

        if (true == daggerAppComponent.notificationRepository.markNotificationReadOrUnRead(
                zcApplication,
                zcNotification
            )
        ) {

            zcNotification.isRead = !isRead

            return true
        }

        return false
    }

    suspend fun clearNotification(zcNotification: ZCNotification): Any? {

        val zcApplication: ZCApplication? = if (isCodeSignedApp()) {
            requireZCApplicationFromAppConfig()
        } else {
            null
        }

        return daggerAppComponent.notificationRepository.markClearNotification(
            zcApplication,
            zcNotification
        )
    }


    /**
     * Loads the component info a notification detail needs, chosen by type. A component
     * notification with a link name has its component filled in. One without a link name that is a
     * report notification has its preferred reports looked up by link name. A non-component
     * notification that is an approval has its form looked up. Details that are not application
     * notifications are left alone.
     */
    private suspend fun setAppInfoIfRequired(zcAbstractNotificationDetail: ZCAbstractNotificationDetail) {


        (zcAbstractNotificationDetail as? AbstractApplicationNotification)?.let { abstractApplicationNotification ->


            val applicationObject = abstractApplicationNotification.applicationObject

            (zcAbstractNotificationDetail as? AbstractComponentNotification)?.let { abstractComponentNotification ->

                if (abstractComponentNotification.compLinkName != null) {

                    componentRepository.fetchAndSetComponentInfoToComponentIfRequired(
                        abstractComponentNotification.componentObject
                    )

                } else if (zcAbstractNotificationDetail is AbstractReportNotification) {

                    // A null preferredReportList skips the lookup; an empty one still triggers it,
                    // with an empty list.
                    zcAbstractNotificationDetail.preferredReportList?.map {

                        it.linkName
                    }?.let {

                        componentRepository.getComponentInfoUsingLinkName(
                            applicationObject,
                            it
                        )

                    }

                }

            } ?: run {

                // Reached only when the detail is not a component notification.
                if (zcAbstractNotificationDetail is ApprovalNotification) {

                    componentRepository.getComponentInfoUsingLinkName(
                        zcAbstractNotificationDetail.applicationObject,
                        zcAbstractNotificationDetail.getFormLinkName(), false,
                    )

                }

            }

        }

    }

    @JvmStatic
    suspend fun getPushNotificationInstallIdForRegistration(): String? {
        return getPushNotificationInstallIdForRegistrationV2();
    }

    /**
     * POSTs an empty body and parses out the install id. A null parse result becomes "", which is
     * then returned in place of null.
     */
    private suspend fun getPushNotificationInstallIdForRegistrationV2(): String? {

        val urlToGetInstallIdV2 = ZCURLNew.getPushNotificationInstallIdURLV2()

        var installIdResponse = NetworkUtil.postURLUsingPostMethod(
            urlToGetInstallIdV2,
            ""
        ) as String

        return JSONParserNew.parseGetInstallIdResponseV2(installIdResponse) ?: ""
    }

    /**
     * After initialize, the stored device type gives the answer; before it, the display is
     * measured on every call.
     */
    fun isTablet(context: Context): Boolean {
        if (isDeviceTypeSet) {
            return deviceType == 3
        }
        return isTabletInternal(context)
    }

    /**
     * For example, 1200 by 1920 pixels at density 2.0 gives a shorter side of 600 dp and counts as
     * a tablet. At density 3.0 the shorter side is 400 dp, and the size-class test decides.
     */
    private fun isTabletInternal(context: Context): Boolean {
        val point = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealSize(point)
        //a shorter side of at least 590dp means it is a tablet
        if (minOf(point.x, point.y) / context.resources.displayMetrics.density >= 590)
            return true
        //otherwise a non-long screen with a large or xlarge size class is a tablet
        return if (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK == Configuration.SCREENLAYOUT_LONG_NO) {
            val screenLayoutSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE || screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE
        } else
            false
    }

    @JvmStatic
    @Throws(ZCException::class)
    fun getApplicationListSync(fetchFromCache: Boolean): List<ZCApplication>? {

        return runBlocking {

            @Suppress("UNCHECKED_CAST")
            getApplicationList(fetchFromCache) as List<ZCApplication>?
        }

    }

    @JvmStatic
    suspend fun getApplicationList(fetchFromCache: Boolean): Any? {

        return getApplicationListRevamped(null, fetchFromCache)
    }

    @JvmStatic
    suspend fun getApplicationList(zcWorkSpace: ZCWorkSpace?, fetchFromCache: Boolean): Any? {

        return getApplicationListRevamped(zcWorkSpace, fetchFromCache)
    }

    /**
     * The flag is inverted: fetching from cache means not forcing a refresh.
     */
    suspend fun getZohoUserObjectRevamped(fetchFromCache: Boolean): Any? {

        return daggerAppComponent.getUserRepository().getZohoUser(fetchFromCache.not())
    }


    // Workspaces - Tabs revamp
    suspend fun getApplicationListRevamped(workSpace: ZCWorkSpace?, forceRefreshFromServer: Boolean): List<ZCApplication> {
        val zcAppListRepository = daggerAppComponent.getZCAppRepository()
        val appList = zcAppListRepository.getApplicationList(workSpace, forceRefreshFromServer)
        if (appList == null) {
            val errorMessage = getResourceString().getString("an_error_has_occured")
            val zoFrameworkEx = ZCException(errorMessage, 2, "App List is empty")
            throw zoFrameworkEx
        } else {
            return appList
        }
    }

    fun getWorkSpaceRepository() : WorkSpaceRepository {
        return daggerAppComponent.getWorkSpaceRepository()
    }

    fun getZCAppRepository() : ZCAppListRepository {
        return daggerAppComponent.getZCAppRepository()
    }

    fun getFontInfoRepository() : FontInfoRepository {
        return daggerAppComponent.getFontInfoRepository()
    }
    fun getAIAppCreationRepository() : AIAppCreationRepository {
        return daggerAppComponent.getAIAppCreationRepository()
    }

    private suspend fun getPortalDetailsResponseV2(
        loginName: String
    ): ZCPortal? {
        val httpCallPortalName = if (loginName.startsWith("https://") || loginName.startsWith("http://")) {
            loginName
        } else {
            "https://${loginName}"
        }
        val url = ZCURLNew.getPortalDetailsV2(httpCallPortalName)
        val response = NetworkUtil.postURLUsingGETMethod(url, "Portal Details API")
        return JSONParserNew.parsePortalDetailsV2(loginName, response)
    }

    suspend fun getPortalDetailsNew(userName: String): ZCPortal? {
        return getPortalDetailsResponseV2(userName)
    }

    fun setCustomerPortalDownMsg(portalDownMsg: String) {
        this.portalDownMsg = portalDownMsg
    }


    /**
     * The analytics and feedback methods below forward to mobileInterface and do nothing while it
     * is null. Both two-argument non-fatal methods, whatever their spelling, reach the same
     * interface call.
     */
    fun addJAnalyticsNonFatelException(customMsgToAppend: String, exception: Throwable) {
        mobileInterface?.addJAnalyticsNonFatelException(customMsgToAppend, exception)
    }

    fun addJAnalyticsEvent(eventName: Int) {
        mobileInterface?.addJAnalyticsEvent(eventName)
    }

    fun addJAnalyticsEvent(eventName: Int, properties: HashMap<String, out Any?>?) {
        mobileInterface?.addJAnalyticsEvent(eventName, properties)
    }

    fun addJAnalyticsNonFatalException(customMsgToAppend: String, e: Throwable?) {
        mobileInterface?.addJAnalyticsNonFatelException(customMsgToAppend, e)
    }

    fun addJAnalyticsNonFatalException(customMsgToAppend: String, throwable: Throwable, customProperty: JSONObject) {
        mobileInterface?.addJAnalyticsNonFatalException(customMsgToAppend, throwable, customProperty)
    }

    suspend fun reportError(context: Context?, description: String?, isAnonymous: Boolean, attachments: List<Uri>?, callback: TaskStatusCallback?) {
        mobileInterface?.reportError(context, description, isAnonymous, attachments, callback)
    }

    suspend fun submitFeedback(context: Context?, feedBackDescription: String?, anonymousFeedback: Boolean, emailAttachment: Boolean, attachments: List<Uri>?, callback: TaskStatusCallback?, additionalFields: ArrayList<Uri>? = null) {
        mobileInterface?.submitFeedback(context, feedBackDescription, anonymousFeedback, emailAttachment, attachments, callback, additionalFields)
    }

    /**
     * A null or empty login name throws before any request. The response is parsed into a map; a
     * null or empty map throws, with the login and app names in the message and the API details
     * attached.
     */
    suspend fun installGalleryApp(loginUserName: String?, galleryAppName: String?): HashMap<String, String> {
        if (loginUserName == null || loginUserName.isEmpty()) {
            val errorMessage = getResourceString().getString("an_error_has_occured")
            val zoFrameworkEx = ZCException(errorMessage, 5, "Invalid Login UserName")
            throw zoFrameworkEx
        }

        val codeResult = ZCURL.getGalleryAppInstallURL(loginUserName, galleryAppName)
        val response = NetworkUtil.postURL(codeResult.url, codeResult.nvPair)

        val resultMap = JSONParserKt.parseForGalleryAppInstallation(response)
        if (resultMap == null || resultMap.size == 0) {
            val errorMessage = getResourceString().getString("an_error_has_occured")
            val extraMsg = "LoginUserName:$loginUserName, InstallationApp:$galleryAppName"
            val zoho = ZCException(errorMessage, 2, extraMsg)
            throw zoho.setApiDetails("Install Gallery app", codeResult.zcApi)
        }

        return resultMap
    }

    @Throws(ZCException::class)
    fun isGalleryAppInstalledSync(loginUserName: String, taskID: String): Boolean {
        val isGalleryAppInstalledValue: Boolean = runBlocking {
            val isGalleryAppInstalled = isGalleryAppInstalled(loginUserName, taskID)
            isGalleryAppInstalled
        }
        return isGalleryAppInstalledValue
    }

    /**
     * An ERROR entry with non-empty text becomes a ZCException. Otherwise the app counts as
     * installed exactly when APP_LINK_NAME is present.
     */
    suspend fun isGalleryAppInstalled(loginUserName: String?, galleryAppName: String?): Boolean {
        val result = getGalleryAppInstalledAppLinkName(loginUserName, galleryAppName)
        if (result["ERROR"] != null && result["ERROR"].toString().isNotEmpty()) {
            val errorMessage = getResourceString().getString("an_error_has_occured")
            val zoFrameworkEx = ZCException(errorMessage, 2, result["ERROR"] as String)
            throw zoFrameworkEx
        } else {
            if (result["APP_LINK_NAME"] != null) {
                return true
            } else {
                return false
            }
        }
    }


    /**
     * Applies the same login-name check as installGalleryApp, and returns the parsed map without a
     * further check.
     */
    suspend fun getGalleryAppInstalledAppLinkName(loginUserName: String?, galleryAppName: String?): HashMap<String, String> {
        if (loginUserName == null || loginUserName.isEmpty()) {
            val errorMessage = getResourceString().getString("an_error_has_occured")
            val zoFrameworkEx = ZCException(errorMessage, 5, "Invalid Login UserName")
            throw zoFrameworkEx
        }

        val codeResult = ZCURL.getGalleryAppInstallationCheckURL(loginUserName, galleryAppName)
        val response = NetworkUtil.postURL(codeResult.url, codeResult.nvPair)

        val resultMap = JSONParserKt.parseForCheckGalleryAppInstallation(response)
        return resultMap
    }

    /**
     * Creates the page-cache folder under the user's private directory with a single mkdir, so the
     * private directory itself must already exist. The file returned is whatever ZCFileUtil names
     * for this component's owner, app and link name.
     */
    internal fun getFileToCachePage(pageComponent: ZCComponent): File {

        val fileUtil = ZCFileUtil
        val parentFolder = File(fileUtil.userPrivateDirectory, "page-cache")
        if (parentFolder.exists().not()) {
            parentFolder.mkdir()
        }

        return fileUtil.getPageCacheMetaFile(pageComponent.appOwner, pageComponent.appLinkName, pageComponent.componentLinkName)
    }


    @JvmStatic
    suspend fun getApprovalTaskList(application: ZCApplication, sectionName: String?, sortConfig: String?, startIndex: Int, count: Int): HashMap<String?, Any?> {
        val getApprovalTasksURL = ZCURL.getApprovalTasksListURL(application, sectionName, sortConfig, startIndex, count)
        val jsonString = NetworkUtil.postURLUsingGETMethod(getApprovalTasksURL, "approvalAPI") as String
        return JSONParserKt.parseApprovalListJSON(jsonString, application.appLinkName!!, application.appOwner!!)
    }

    // Operator codes allowed for each kind of field
    fun isValidOperator(fieldType: ZCFieldType, operator: Int): Boolean {
        // The checks run in this order, so a number or auto-number field is judged only by the
        // first list. All remaining types fall through to the last list.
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

    /**
     * With a portal config, only an exact match with the creator server domain counts. Otherwise
     * the same-server check or the helper's supported domains may accept it.
     */
    private fun isCreatorLiveServerDomain(urlDomain: String): Boolean {
        return if (appConfig is PortalAppConfig) {
            ZCURL.getCreatorServerURLWithoutPrefix() == urlDomain
        } else {
            isCreatorSameServerUrl(urlDomain) || creatorServerHelper.isSupportedServerDomain(urlDomain)
        }
    }

    /**
     * True for an exact match with the current server domain, or for a match the server helper
     * accepts for that domain.
     */
    fun isCreatorSameServerUrl(urlDomain: String): Boolean {
        val creatorServerURLWithoutPrefix = ZCURL.getCreatorServerURLWithoutPrefix()
        return creatorServerURLWithoutPrefix == urlDomain || creatorServerHelper.isSupportedSameServerDomain(creatorServerURLWithoutPrefix, urlDomain)
    }

    fun getDomainFromUrl(urlString: String): String {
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
        val host = url.host ?: return false
        return if (appConfig is PortalAppConfig)
            isHostInDomain(host, ZCURL.getCreatorServerURLWithoutPrefix())
        else isHostInDomain(host, "files.example")
    }

    /**
     * Case-insensitive. The host must equal the domain or end with '.' plus the domain, so
     * "a.files.example" matches but "myfiles.example" does not. An empty domain matches nothing.
     */
    private fun isHostInDomain(host: String, domain: String): Boolean {
        if (domain.isEmpty()) return false
        return host.equals(domain, true) || host.endsWith(".$domain", true)
    }

    @JvmStatic
    suspend fun getApprovalDetails(application: ZCApplication, formLinkName: String, recordId: String, approvalRequestId: String): ZCRecordApprovalElement {
        val zcURL = ZCURL.getApprovalDetailsUrl(application, formLinkName, recordId, approvalRequestId)
        val jsonString = NetworkUtil.postURLUsingGETMethod(zcURL, "approvalDetailsAPI") as String
        return JSONParserKt.parseForRecordApprovalElement(jsonString) ?: throw ZCException(
            getResourceString().getString("an_error_has_occured"),
            2, getResourceString().getString("error_unable_to_get") +
                    ZOHOCreator.getURLStringForException(zcURL.url, zcURL.nvPair)
        ).setApiDetails("Get approval details", zcURL.zcApi)
    }

    @JvmStatic
    @JvmOverloads
    suspend fun approvalActionOnRecord(application: ZCApplication, formLinkName: String, recordId: String, approvalRequestId: String, action: String, comment: String? = null): ZCActionResult? {
        val zcURL = ZCURL.getApprovalActionUrl(application, formLinkName, recordId, approvalRequestId, action, comment)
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
        if (response.isEmpty()) throw ZCException(
            getResourceString().getString("an_error_has_occured"),
            2, "Automation token is empty")
        return response
    }

    @JvmOverloads
    fun setCustomSocketFactoryIfRequired(overridePreviousFactory: Boolean = false) {
        try {
            if (overridePreviousFactory || HttpsURLConnection.getDefaultSSLSocketFactory() !is CustomSocketFactory) {
                HttpsURLConnection.setDefaultSSLSocketFactory(CustomSocketFactory())
                if (buildConfiguration.bypassSSLErrorWithConsent) {
                    val defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
                    if (defaultHostnameVerifier !is CustomHostNameVerifier) {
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

    /**
     * Per-connection variant: when bypass is allowed, an HTTPS connection gets its own factory
     * built for its host, and other connections are left alone.
     */
    fun interceptHttpConnectionObject(urlConnection: URLConnection) {
        if (buildConfiguration.bypassSSLErrorWithConsent) {
            if (urlConnection is HttpsURLConnection) {
                urlConnection.sslSocketFactory = CustomSocketFactory(urlConnection.url.host)
            }
        }
    }

    @JvmStatic
    fun toggleCreatorDomainForCNServer(isCNUser: Boolean) {
        if (creatorServerHelper.isSupportedServerDomain(defaultCreatorDomain) && appConfig !is PortalAppConfig) {
            val creatorServiceNameInUrl = "com"
            val serverDomain = creatorServerHelper.getServerDomainForDC(if (isCNUser) "$creatorServiceNameInUrl.cn" else creatorServiceNameInUrl)
            serverDomain?.let { domain ->
                val domainInfo = DomainParser.parseDomain(domain)
                domainInfo?.let {
                    if (isCNUser != defaultCreatorDomain.endsWith("com.cn")
                        && defaultCreatorDomain != domain
                    ) {
                        setDefaultCreatorDomain(domain)
                        // The accounts domain is rebuilt from the parsed base domain with DC,
                        // keeping it on the same DC as the new server domain.
                        setDefaultAccountsDomain("$accountsServiceNameInUrl.${it.baseDomainWithDC}")
                    }
                }
            }
        }
    }


    /**
     * False until initialize has stored the flag.
     */
    fun isCodeSignedApp(): Boolean {
        return "true" == isCodeSignedApp
    }

    /**
     * In the offline case, a cached response file is used when present; otherwise the endpoint is
     * fetched. A parsed app gets themeColor 10. A failed parse throws. A successful network
     * response replaces the cache file, so the offline path later reads the last good response.
     */
    suspend fun getAppDetailsForBookingsService(isOfflineCase: Boolean): ZCApplication? {
        val appDetailsCacheFile = ZCFileUtil.getBookingsAppDetailsFile()
        var responseJSON: String? = null
        var isResponseFromNetwork = true
        val endPointUserInfo = ZCURL.getUserInfoForAppServiceUrl(true)
        if (isOfflineCase && appDetailsCacheFile.exists()) {
            responseJSON = readResponseFromFile(appDetailsCacheFile)
            isResponseFromNetwork = false
        } else {
            responseJSON = (NetworkUtil.postURLUsingGETMethod(
                    endPointUserInfo,
                    "Bookings appdetails api"
            ) as String?)
        }
        val application = JSONParserKt.parseAppDetailsForAppService(responseJSON)
        if (application != null) {
            application.themeColor = 10
        }
        if (application == null) {
            // An HTML page instead of JSON is reported with its own error type
            if (responseJSON != null && (responseJSON.contains("<html")||responseJSON.contains("<HTML"))) {
                throw ZCException(getResourceString().getString("an_error_has_occured"), 11, "Error occured while fetching app details for bookings service.")
                        .setApiDetails("Fetch app details", endPointUserInfo.zcApi)
            } else {
                throw ZCException(getResourceString().getString("an_error_has_occured"), 2, "Error occured while fetching app details for bookings service.")
                        .setApiDetails("Fetch app details", endPointUserInfo.zcApi)
            }
        } else if (isResponseFromNetwork) {
            if (appDetailsCacheFile.exists()) {
                appDetailsCacheFile.delete()
            }
            writeResponseToFile(responseJSON, appDetailsCacheFile)
        }
        return application
    }

    /**
     * A method to convert string to base64 encoded string
     */
    fun getBase64EncodedString(value: String?, flags: Int): String {
        if (value == null) {
            return ""
        }
        val bytes = value.toByteArray()
        return Base64.encodeToString(bytes, flags)
    }

    /**
     * This method is used for getting the details of a component. It blocks the calling thread until the details are fetched
     * @param zcApp This is the ZCApplication parameter. This is the app whose component details we need to fetch
     * @param componentLinkName This is the link name of the component whos details we need to fetch
     * @return Will return an object of type [NavigableComponent]
     */
    fun getComponentDetailsSync(zcApp: ZCApplication, componentLinkName: String): NavigableComponent? {
        return runBlocking { getComponentDetails(zcApp, componentLinkName) }
    }

    /**
     * The repository result is returned only when it is a NavigableComponent; anything else
     * becomes null.
     */
    suspend fun getComponentDetails(
        zcApp: ZCApplication,
        componentLinkName: String
    ): NavigableComponent? {
        return componentRepository.getComponentDetails(zcApp,  componentLinkName) as? NavigableComponent
    }

    fun parsePushNotification(notificationDataMap: Map<String, String?>): ZCPushNotification? {
        return JSONParserNew.parsePushNotificationResponse(notificationDataMap)
    }

    /**
     * Only the host of serverURL is passed on. A string that is not a valid URI throws
     * URISyntaxException here.
     */
    fun showConsentForInvalidSSLCertificateForDomain(
            activity: AppCompatActivity, fragment: Fragment?,
            serverURL: String, flagToIdentifyCallee: Int
    ): Boolean {
        val url = URI(serverURL)
        return CustomSocketFactory.showConsentForInvalidSSLCertificateForDomain(
                activity, fragment, url.host, flagToIdentifyCallee
        )
    }

    /**
     * This is a suspending functiom. Call this function from within a co-routine
     */
    suspend fun getWorkSpaceList(user: ZOHOUser?, isOfflineCase: Boolean): Any? {
        return daggerAppComponent.getWorkSpaceRepository().getWorkSpaceInfo(isOfflineCase)
    }

    /**
     * Blocks the calling thread until the audit check finishes.
     */
    fun checkAuditForPrintSync(report: ZCReport,printID: Int): Boolean {
        return runBlocking { checkAuditForPrint(report, printID) }
    }

    /**
     * Sends the report's current criteria with a print audit request. It returns true only when
     * the response JSON has code 3000, and false for any other code, a missing code or an
     * unparsable response.
     */
    suspend fun checkAuditForPrint(component: ZCReport,printID: Int): Boolean {
        val dataParameters = ArrayList<BasicNameValuePair>()
        ZOHOCreatorReportUtil.addCriteriaParamsForRecordsFetch(component, false, dataParameters)
        val endPoint = ReportAPI.V2.printExportAuditURL(component.getZCApp(), component.componentLinkName, null, "print", printID, dataParameters)
        val response = NetworkUtil.postURLUsingPostMethod(endPoint, "") as String?
        var x = false
        try {
            val responseObj = JSONObject(response)
            if (responseObj.has("code") && responseObj.getInt("code") == 3000) {
                x = true
            }
        } catch (e: Exception) {
        }
        return x
    }

    /**
     * This function is a suspending function. Need to call this from within a co-routine
     */
    suspend fun setDefaultWorkSpaceForUser(workSpace: ZCWorkSpace): Boolean {
        val endPointURL = ZCURLNew.getSetDefaultWorkSpaceURLV2(workSpace.name)
        val response = NetworkUtil.postURLUsingPostMethod(endPointURL, "") as String?
        val result = JSONParserNew.parseSetDefaultWorkSpaceAPIResponse(response)
        if (result) {
            val currentUser = getCurrentUser()
            if (currentUser != null) {
                currentUser.defaultWorkSpaceId = workSpace.workSpaceId
                daggerAppComponent.getUserRepository().setDefaultWorkSpaceId(workSpace.workSpaceId)
            }
        }
        return result
    }

    suspend fun getDemoUsersList(
        applicationOwnerName: String?,
        applicationLinkName: String?,
        environment: ZCEnvironment?
    ): Any? {
        val endPointURL =
            ZCURLNew.getDemoUsersListUrl(applicationOwnerName, applicationLinkName, environment)
        val responseString = NetworkUtil.postURLUsingGETMethod(
            endPointURL,
            ""
        ) as String?
        return JSONParserNew.parseDemoUsersListResponse(responseString)
    }

    /**
     * The connection methods below share one shape: build the endpoint with ZCURLNew, call it with
     * the matching HTTP method and a label naming the API, and pass the raw response to
     * ConnectionParser or JSONParserNew.
     */
    suspend fun getConnectionReferencesForApp(zcApp: ZCApplication?): Any? {
        val endPointURL =
            ZCURLNew.getConnectionReferencesUrl(zcApp)
        val responseString = NetworkUtil.postURLUsingGETMethod(
            endPointURL,
            "Connection - list api"
        ) as String?
        return ConnectionParser.parseConnectionReferencesResponse(responseString, zcApp)
    }

    suspend fun getConnectionReferencesForComponent(
        zcApp: ZCApplication?,
        errorInfo: ConnectionsErrorInfo?
    ): Any? {
        val endPointURL = ZCURLNew.getConnectionReferencesUrl(
            zcApp,
            errorInfo
        )
        val responseString = NetworkUtil.postURLUsingGETMethod(
            endPointURL,
            "Connection - list api"
        ) as String?
        return ConnectionParser.parseConnectionReferencesResponse(responseString, zcApp)
    }

    suspend fun getAConnection(zcApp: ZCApplication?, connectionLinkName: String): Any? {
        val endPointURL = ZCURLNew.getAConnectionUrl(
            zcApp,
            connectionLinkName
        )
        val responseString = NetworkUtil.postURLUsingGETMethod(
            endPointURL,
            "Connection - single api"
        ) as String?
        return ConnectionParser.parseSingleConnection(responseString, zcApp)
    }


    /**
     * The HEAD response is used only for its status code, which is parsed to an Int and
     * interpreted by ConnectionParser together with the connection.
     */
    suspend fun checkConnectionStatus(application: ZCApplication, connection: ZCConnection): Any {
        return ConnectionParser.parseStatusCodeForConnectionStatusAndGetConnection(
            NetworkUtil.postURLUsingHEADMethod(
                ZCURLNew.getCheckConnectionStatusUrl(application, connection),
                "Connection - Auth status"
            ).toInt(),
            connection
        )
    }

    suspend fun checkAuthorizationConnectedToAnyOtherConnection(application: ZCApplication, connection: ZCConnection): Boolean {
        return ConnectionParser.parseStatusCodeForAuthStatus(
            NetworkUtil.postURLUsingHEADMethod(
                ZCURLNew.getCheckAuthConnectedToOtherConnection(
                    application,
                    connection
                ),
                "Connection - Auth connected to any other connection"
            ).toInt()
        )
    }

    suspend fun getServiceAuthParamsForConnectionAuthorization(application: ZCApplication, connection: ZCConnection): Any {
        return ConnectionParser.parseServiceAuthParamsResponseForConnection(
            NetworkUtil.postURLUsingGETMethod(
                ZCURLNew.getServiceAuthParamsUrlForConnectionAuthorization(
                    application,
                    connection
                ),
                "Connection - authorization params api"
            ) as String, application
        )
    }

    suspend fun getReferencesForConnection(application: ZCApplication, connection: ZCConnection): Any {
        return ConnectionParser.parseConnectionReferences(
            NetworkUtil.postURLUsingGETMethod(
                ZCURLNew.getReferencesUrlForConnection(
                    application,
                    connection
                ),
                "Connection - component list api"
            ) as String
        )
    }

    suspend fun getExistingAuthorizationsForConnection(application: ZCApplication, connection: ZCConnection): Any {
        return JSONParserNew.parseExistingAuthorizationsResponseForConnection(
            NetworkUtil.postURLUsingGETMethod(
                ZCURLNew.getAuthorizationsUrlForConnection(
                    application,
                    connection
                ),
                "Connection - authorized accounts api"
            ) as String, connection
        )
    }

    /**
     * Sent with PATCH and a null third argument; the parser reduces the response to a Boolean.
     */
    suspend fun reuseAuthorizationForConnection(application: ZCApplication, connection: ZCConnection, data: ZCConnectionAuthorizationData, authName: String): Boolean {
        return JSONParserNew.parseReuseAuthorizationResponseForConnection(
            NetworkUtil.postURLUsingPatchMethod(
                ZCURLNew.getReuseAuthorizationUrlForConnection(
                    application,
                    connection,
                    data
                ),
                "Connection - reuse auth api",
                null
            ) as String
        )
    }

    /**
     * authName goes as the third argument of the PATCH call.
     */
    suspend fun updateAuthNameForConnection(application: ZCApplication, connection: ZCConnection, authName: String): Any {
        return ConnectionParser.parseUpdateAuthNameConnectionResponse(
            NetworkUtil.postURLUsingPatchMethod(
                ZCURLNew.getUpdateAuthNameUrlForConnection(
                    application,
                    connection
                ),
                "Connection - Update authName api",
                authName
            ) as String
        )
    }

    suspend fun revokeAuthorization(application: ZCApplication, connection: ZCConnection): Any {
        return ConnectionParser.parseRevokeAuthorizationForConnection(
            NetworkUtil.postURLUsingDeleteMethod(
                ZCURLNew.getRevokeUrlForAuthorization(
                    application,
                    connection
                ),
                "Connection - Revoke authorization"
            ) as String
        )
    }


    /**
     * The auth code is passed to the POST call after the API label, and the parser builds the
     * result from the response and the connection.
     */
    suspend fun createAuthorizationForConnection(
        application: ZCApplication,
        connection: ZCConnection,
        authCode: String
    ): ZCActionResult {
        val createAuthorizationUrl =
            ZCURLNew.getCreateAuthorizationUrlForConnection(application, connection)
        val res =
            NetworkUtil.postURLUsingPostMethod(
                createAuthorizationUrl,
                "Connection - create authorization api", authCode
            ) as String
        return JSONParserNew.parseAuthorizationCreationResponseForConnection(res, connection)
    }

    suspend fun upgradeConnection(
        application: ZCApplication,
        connection: ZCConnection
    ): Map<String, String> {
        val upgradeUrl = ZCURLNew.getUpgradeUrlForConnection(application, connection)
        val res =
            NetworkUtil.postURLUsingPostMethod(
                upgradeUrl,
                "Connection - Upgrade connection"
            ) as String
        return ConnectionParser.parseUpgradeConnectionResponse(res)
    }

    /**
     * Values of the fields this field depends on are added to the request as parameters, and the
     * choices come back from an OPTIONS call.
     */
    suspend fun optionsForConnection(
        application: ZCApplication,
        connection: ZCConnection,
        connectionField: ZCField,
        connectionForm: ZCConnectionForm
    ): List<ZCChoice> {
        val dependantParams = connectionForm.getDependentFieldsValuesAsParams(connectionField)
        val optionsUrl = ZCURLNew.getOptionsUrlForConnection(
            application,
            connection,
            connectionField.fieldName,
            dependantParams
        )
        val res =
            NetworkUtil.postURLUsingOPTIONSMethod(
                optionsUrl,
                "Connection - options api"
            ) as String
        return JSONParserNew.parseOptionsResponseForConnection(res)
    }

    suspend fun deprecationStatus(
        application: ZCApplication
    ): Boolean {
        val deprecationStatusUrl = ZCURLNew.getUrlForDeprecationStatus(application)
        val res = NetworkUtil.postURLUsingGETMethod(
            deprecationStatusUrl,
            "Connection - Deprecation status"
        ) as String
        return ConnectionParser.parseDeprecationStatus(res, application)
    }

    suspend fun getFontDownloadUrls(
        zcFontConfig: ZCFontConfig
    ): HashMap<String, String> {
        return daggerAppComponent.getFontInfoRepository().getFontDownloadUrls(zcFontConfig)
    }

    /**
     * Only builds the logo URL; no request is sent.
     */
    suspend fun getCompanyLogoUrls(orgId: String): String {
        return ZCURLNew.getCompanyLogoUrl(orgId)
    }

    /**
     * Null unless appConfig is a PortalAppConfig.
     */
    fun getSharedByFromAppConfig(): String? {
        return if (appConfig is PortalAppConfig) {
            (appConfig as PortalAppConfig).portal.sharedBy
        } else {
            null
        }
    }

    /**
     * Throws NullPointerException when no portal app is configured, so callers use it only where a
     * code-signed portal app is expected.
     */
    fun requireZCApplicationFromAppConfig(): ZCApplication {
        return getZCApplicationFromAppConfig()!!
    }

    /**
     * Returns the portal config's app. When that app lacks its application id or workspace id and
     * the user is logged in, its app info is loaded. The load is skipped when
     * needAppWithAppIdAndAppIdOnly is true and the config already has both ids. A non-null config
     * that is not a PortalAppConfig makes the id lookups throw IllegalStateException.
     */
    fun getZCApplicationFromAppConfig(needAppWithAppIdAndAppIdOnly: Boolean = false): ZCApplication? {
        val appId = getZCApplicationIdFromAppConfig()
        val workspaceId = getZCWorkspaceIdFromAppConfig()
        val hasAppIdAndWorkspaceId =
            appId != null && !appId.isEmpty() && appId != "-1" &&
                    workspaceId != null && !workspaceId.isEmpty() && workspaceId != "-1"
        val zcApp = if (appConfig is PortalAppConfig) {
            (appConfig as PortalAppConfig).zcApp
        } else {
            null
        }
        // On the main thread the load runs in the background, so the app may still lack its ids
        // when it is returned.
        if (zcApp != null && ZOHOUser.isUserLoggedIn() && (!needAppWithAppIdAndAppIdOnly || !hasAppIdAndWorkspaceId)) {
            if (zcApp.applicationID.isEmpty() ||
                zcApp.applicationID == "-1" ||
                zcApp.workspaceId.isNullOrEmpty() ||
                zcApp.workspaceId == "-1"
            ) {
                setAppInfoFromSectionList(zcApp)
            }
        }
        return zcApp
    }

    /** Loads the app's info; a failure is only logged, as nobody waits for this load. */
    private suspend fun loadAppInfoInBackground(app: ZCApplication) {
        try {
            appInfoRepository.getAppInfo(app, true)
        } catch (e: Throwable) {
            Log.e("ZOHO Creator", "Exception while fetching app info ::: " + e.message)
        }
    }

    /** Loads the app's info for a caller that waits; a failure leaves the app as it was. */
    private suspend fun loadAppInfoOnCurrentThread(app: ZCApplication) {
        try {
            appInfoRepository.getAppInfo(app, true)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * On a worker thread, runBlocking holds that thread until the app info load finishes.
     */
    private fun setAppInfoFromSectionList(app: ZCApplication) {
        try {
            // Never block the main thread; elsewhere load synchronously
            if (Looper.getMainLooper() == Looper.myLooper()) {
                CoroutineScope(Dispatchers.IO).launch {
                    loadAppInfoInBackground(app)
                }
            } else {
                runBlocking {
                    loadAppInfoOnCurrentThread(app)
                }
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

    /**
     * Prefers the cached app from the app-list repository for the config's application id, and
     * builds one from the portal otherwise.
     */
    internal fun getNewZCApplicationForAppConfig(appConfig: AppConfig): ZCApplication? {
        val applicationId = getZCApplicationIdFromAppConfig(appConfig)
        val application = applicationId?.let {
            getZCAppRepository().getApplication(it)
        }
        return application ?: convertAppConfigToZCApplication(appConfig)
    }

    /**
     * sharedBy becomes the owner, and the display name and link name fill the next two slots. A
     * missing application id is stored as "-1".
     */
    private fun convertAppConfigToZCApplication(appConfig: AppConfig): ZCApplication? {
        if (appConfig is PortalAppConfig) {
            val portal = appConfig.portal
            val application = ZCApplication(
                portal.sharedBy,
                portal.appDisplayName,
                portal.appLinkName,
                false,
                null
            )
            application.applicationID = portal.applicationID ?: "-1"
            application.workspaceId = portal.workspaceId
            return application
        }
        return null
    }

    fun getZCApplicationIdFromAppConfig(): String? {
        return getZCApplicationIdFromAppConfig(appConfig)
    }

    /**
     * Only a PortalAppConfig is supported: it gives the portal's id, null gives null, and any
     * other config type throws IllegalStateException.
     */
    fun getZCApplicationIdFromAppConfig(appConfig: AppConfig?): String? {
        return if (appConfig is PortalAppConfig) {
            appConfig.portal.applicationID
        } else if (appConfig == null) {
            null
        } else {
            throw IllegalStateException()
        }
    }

    /**
     * Follows the same rule as the application id lookup, reading the portal's workspace id
     * instead.
     */
    fun getZCWorkspaceIdFromAppConfig(): String? {
        return if (appConfig is PortalAppConfig) {
            (appConfig as PortalAppConfig).portal.workspaceId
        } else if (appConfig == null) {
            null
        } else {
            throw IllegalStateException()
        }
    }

    fun getZCPortalFromAppConfig(): ZCPortal? {
        return if (appConfig is PortalAppConfig) {
            (appConfig as PortalAppConfig).portal
        } else {
            null
        }
    }

    /**
     * Deletion goes through the user repository, which returns the success flag.
     */
    suspend fun closePortalAccount(
        portalApp: ZCApplication,
        accountId: String,
        portalId: String
    ): Boolean {
        return daggerAppComponent.getUserRepository()
            .deletePortalAccount(portalApp, accountId, portalId)
    }

    fun isSameAuthorizedDomainUrl(urlString: String): Boolean {
        // Live and export server URLs pass without a domain check. Other URLs must use the app's
        // own scheme prefix, or they are rejected.
        return if (isCreatorLiveUrl(urlString) || isCreatorExportUrl(urlString)) {
            true
        } else if (urlString.startsWith("$prefix://")) {
            isSameAuthorizedDomain(getDomainFromUrl(urlString))
        } else {
            false
        }
    }

    /**
     * With server domain "creator.vendor.example", "download.vendor.example" is accepted because
     * its first label is in otherSupportedServices and its remainder matches "vendor.example".
     * "crm.vendor.example" is rejected, and a dotless name must equal the server domain. With a
     * portal config, only an exact match passes.
     */
    fun isSameAuthorizedDomain(requestedUrlDomain: String): Boolean {
        val domain = getCreatorServerDomain()
        // A live server domain is always accepted, whatever the config.
        return if (isCreatorLiveServerDomain(requestedUrlDomain)) {
            true
        } else if (appConfig is PortalAppConfig) {
            domain == requestedUrlDomain
        } else {
            // Other supported services sharing the server's parent domain are allowed too
            val serviceLocalNameIndex = requestedUrlDomain.indexOf(".")
            if (serviceLocalNameIndex == -1) {
                domain == requestedUrlDomain
            } else {
                val domainSecondLevel = domain.substringAfter(".")
                val urlServiceLocalName = requestedUrlDomain.substring(0, serviceLocalNameIndex)
                val urlDomainSecondLevel = requestedUrlDomain.substring(serviceLocalNameIndex + 1)
                if (domainSecondLevel == urlDomainSecondLevel) {
                    otherSupportedServices.contains(urlServiceLocalName)
                } else {
                    false
                }
            }
        }
    }

    /**
     * True only when the API layer is at least V2_4_0.
     */
    fun isCloseAccountSupportedForPortal(): Boolean {
        return ApiLayerUtil.sinceVersion(APILayerVersion.V2_4_0)
    }

    /**
     * Stored in the Login preferences and read back by isFeatureTestingHeadersEnabled.
     */
    fun enableOrDisableFeatureTestingHeaders(context: Context, isEnable: Boolean) {
        val preferences = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        preferences.edit()
            .putBoolean("AddFeatureTestingHeaders", isEnable)
            .apply()
    }

    /**
     * False before initialize, since there is then no context to read preferences with.
     */
    fun isFeatureTestingHeadersEnabled(): Boolean {
        val context = applicationContext ?: return false
        val preferences = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        return preferences.getBoolean("AddFeatureTestingHeaders", false)
    }

    /**
     * Pairs an app-menu component info with the section whose link name matched; either may be
     * null.
     */
    class ZCComponentSearchInfo(
        val componentInfoModel: AppMenuComponentInfoModel?,
        val sectionMatchingLinkName: ZCSection?
    )
}
