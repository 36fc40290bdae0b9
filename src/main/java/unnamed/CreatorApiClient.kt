/*
 * Keeps the app's process-wide server settings in one object and sends the app's requests for
 * connections, approvals, demo users, checkout, payment gateways and data sources. These settings
 * include hosts, scheme, session, locale and preference flags. Host checks run from extractHost
 * through isCreatorDomain, isAllowedDomain and isAllowedUrl, and the session config and
 * domainResolver decide which hosts pass. Most request methods build a URL under
 * ZCURL.getCreatorServerURL(), add the framework's default params and, outside production, an
 * environment and demo-user map, send it through NetworkUtil, and treat reply code 3000 as
 * success. Most failures surface as ZCException whose text comes from getResourceBundle, which
 * loads its bundle once with the value defaultLocale2 has at that moment. setCreatorDomain,
 * setAccountsDomain and updateRegionDomains rewrite the shared host fields that later URL builders
 * read, so they must run before those URLs are built.
 */
package unnamed

import android.content.res.Configuration
import com.zoho.creator.framework.configuration.app.IndividualCreatorAppConfig
import android.content.Context
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Point
import android.os.Build
import android.os.Looper
import android.view.WindowManager
import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.configuration.app.interfaces.AppConfig
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.ZCApprovalTask
import com.zoho.creator.framework.model.components.ZCApprovalTaskList
import com.zoho.creator.framework.model.ZCDemoUser
import com.zoho.creator.framework.model.ZCDemoUserType
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionForm
import com.zoho.creator.framework.model.connection.ZCPaymentGateway
import com.zoho.creator.framework.model.connection.ZCPaymentGatewayAuthParams
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.utils.parser.components.form.FormParser
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.connection.DataSourceDetails
import com.zoho.creator.ui.base.connection.DataSourceInfo
import com.zoho.creator.framework.utils.parser.ConnectionParser
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.repository.AIAppCreationRepository
import com.zoho.creator.framework.repository.ComponentRepository
import com.zoho.creator.framework.repository.FavouriteRepository
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCAPI
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZCURLNew
import com.zoho.creator.framework.utils.ZOHOCreator
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.Serializable
import java.io.StringReader
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.ResourceBundle
import java.util.TimeZone
import java.util.regex.Pattern
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.w3c.dom.Document
import org.xml.sax.InputSource
import org.xml.sax.SAXException

/**
 * The app's client of the server and its shared settings (hosts, scheme, user, helpers):
 * one object, its members gathered from the parts it was split into.
 */
object CreatorApiClient {
    /** The API details (app owner and link name) a request about [app] reports in its errors. */
    private fun apiDetailsOf(app: ZCApplication?): ZCAPI = ZCAPI(null, app?.appLinkName, app?.appOwner, null, null, null)

    /**
     * When true, isTablet skips measuring the screen and answers from retryCount alone, giving
     * true only when retryCount is 3.
     */
    @JvmField var debugMode: Boolean = false

    @JvmField var customDomain: String? = null

    /**
     * Read by isCreatorHost, which is true only when this field holds exactly the text "true"; any
     * other value, null included, reads as false.
     */
    @JvmField var creatorUrl: String? = null

    @JvmField var isEmbedded: Boolean = false

    /** The app configuration of the signed-in session (a portal config, or none); kept by the framework. */
    @JvmStatic
    var appSession: AppConfig?
        get() = ZOHOCreator.appConfig
        set(value) { ZOHOCreator.appConfig = value }

    /**
     * Filled on first use by getResourceBundle and reused after that; setting it back to null
     * makes the next call load the bundle again with the then-current defaultLocale2.
     */
    @JvmField var resourceBundle: ResourceBundle? = null

    /** The application this build is made for (an individual-app build's configured app); null in the full app. */
    @JvmStatic
    fun getCurrentApplication(): ZCApplication? = (appSession as? IndividualCreatorAppConfig)?.zcApp

    /** "https" unless configured otherwise; the framework builds its URLs with the same scheme. */
    @JvmStatic
    var scheme: String
        get() = ZOHOCreator.prefix
        set(value) { ZOHOCreator.prefix = value }

    /**
     * Replaced by setCreatorDomain with the serviceName of the resolved domain info; it keeps its
     * old value when the domain passed there does not resolve.
     */
    @JvmField var serviceName = "creator"

    /** Rewrites the service URLs AppHelper builds while it has a target; none by default. */
    @JvmField var urlRewriter: UrlRewriter? = UrlRewriter()

    /**
     * Holds the last domain given to setCreatorDomain; updateRegionDomains reads it to decide
     * whether the region suffix has to change and whether the domain is supported at all.
     */
    @JvmField var creatorDomain = "app.vendor.example"

    /**
     * Set by setAccountsDomain; buildUpgradePlanUrl builds its login URL on this host.
     */
    @JvmField var accountsHost = "auth.vendor.example"

    /**
     * Derived from the accounts domain by setAccountsDomain; userThumbnailUrl and getFileThumbUrl
     * download thumbnails from this host with the current scheme.
     */
    @JvmField var contactsHost = "people.vendor.example"

    /**
     * Rebuilt by setCreatorDomain as a fixed prefix on the resolved hostname, like previewHost and
     * downloadHost below; all three keep their old values when the domain does not resolve.
     */
    @JvmField var crmHost = "sales.vendor.example"

    @JvmField var previewHost = "preview.vendor.example"

    @JvmField var downloadHost = "files.vendor.example"

    /**
     * Sent as the servicename parameter of the upgrade-plan login URL built by
     * buildUpgradePlanUrl.
     */
    @JvmField var appName = "AppBuilder"

    /**
     * Chosen by setCreatorDomain from the exact domain passed, with a fallback name for any other
     * domain that resolves; left unchanged when the domain does not resolve.
     */
    @JvmField var appName2 = "AppBuilder"

    /**
     * The preference flags below read false while this is null, but appVersionString dereferences
     * it with !! and throws on null, so it has to be set before that property is read.
     */
    @JvmField var appContext: Context? = null

    @JvmField var userAgentSuffix: String? = null

    @JvmField var isTablet: Boolean? = null

    @JvmField var deviceName: String? = null

    @JvmField val externalServices: ArrayList<String> = arrayListOf("creatorexport", "contacts", "download", "stratus-resources")

    /**
     * With a session, isAllowedDomain accepts a sibling host only when its first label is in this
     * list.
     */
    @JvmField val contactsOnlyServices: ArrayList<String> = arrayListOf("contacts")

    /**
     * Decides allowed origins and supported domains in isCreatorDomain and updateRegionDomains,
     * and resolves hosts into domain info in setCreatorDomain and getRegion2.
     */
    @JvmField var domainResolver: DomainValidator = DomainValidator()

    @JvmField val supportEmail: String = "support@vendor.example"

    @JvmField var clientTag = "\"AppBuilder/\""

    @JvmField var clientVersion = ""

    @JvmField var logLevel = 2

    @JvmField var defaultLocale = Locale("en")

    @JvmField var serverHost = "app.vendor.example"

    /**
     * Returned by userLocale; it holds the default locale from when the object was first used, so
     * a later change of the system locale is seen only after this field is reassigned.
     */
    @JvmField var currentLocale: Locale = Locale.getDefault()

    @JvmField val extraHeaders = HashMap<String, String>()

    @JvmField var isPreviewMode: Boolean? = false

    @JvmField var defaultSupportInfo = ZCAPI()

    /**
     * The application of the current session's config. Returns null only when there is no session
     * or it builds no app; an app still missing its application or workspace id ("-1" counts as
     * absent) gets them filled in from its section list by the framework.
     */
    @JvmStatic
    val currentAppConfig: ZCApplication?
        get() = ZOHOCreator.getZCApplicationFromAppConfig()

    /**
     * A new SimpleDateFormat is created on every call, so calls from different threads never share
     * a formatter (the class is not thread-safe); the time zone and locale are the device defaults
     * at call time.
     */
    @JvmStatic
    fun formatTimestamp(millis: Long): String {
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZZZ", Locale.getDefault())
        format.timeZone = TimeZone.getDefault()
        return format.format(Date(millis))
    }

    /**
     * Read through to the framework on every access; nothing is cached in this object.
     */
    @JvmStatic
    val aiAppCreationRepository: AIAppCreationRepository
        get() = ZOHOCreator.getAIAppCreationRepository()

    @JvmStatic
    val isCreatorHost: Boolean get() = "true" == creatorUrl

    /**
     * Reads the flag written by setComponentIconOnlyFlow from the "Login" preferences; it is false
     * without appContext or when nothing has been stored yet.
     */
    @JvmStatic
    val isComponentIconOnlyFlowEnabled: Boolean
        get() {
            val app = appContext ?: return false
            val prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE)
            return prefs.getBoolean("Dev_EnableComponentIconOnlyFlowInNewTheme", false)
        }

    @JvmStatic
    val favouriteActionsProvider: FavouriteRepository
        get() = ZOHOCreator.appFavoriteRepository

    /**
     * With a session, the export host is the session's server host without scheme; without a
     * session only the fixed export host counts. Both comparisons ignore case.
     */
    @JvmStatic
    fun isExportHost(host: String): Boolean {
        if (appSession != null) return host.equals(ZCURL.getCreatorServerURLWithoutPrefix(), true)
        return host.equals("export.vendor.example", true)
    }

    /**
     * With a session only an exact, case-sensitive match with the server host passes. Allowed
     * origins, and with checkAllowed the supported domains, are consulted only when there is no
     * session.
     */
    @JvmStatic @JvmOverloads
    fun isCreatorDomain(host: String, checkAllowed: Boolean = false): Boolean {
        if (appSession != null) return ZCURL.getCreatorServerURLWithoutPrefix() == host
        val creatorHost = ZCURL.getCreatorServerURLWithoutPrefix()
        return creatorHost == host || domainResolver.isAllowedOrigin(creatorHost, host) || checkAllowed && domainResolver.isSupportedDomain(host)
    }

    /**
     * Joins the package's versionName ("" when null) with a fixed suffix, e.g. versionName "5.1"
     * gives "5.1 - 437"; it throws when appContext is null.
     */
    @JvmStatic
    val appVersionString: String
        get() {
            val context = appContext!!
            val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            val name = versionName ?: ""
            return "$name - 437"
        }

    /**
     * A URL whose host part comes out blank is rejected before any domain rule runs, e.g. "" or a
     * path such as "/a/b", where extractHost gives "".
     */
    @JvmStatic @JvmOverloads
    fun isCreatorUrl(url: String, checkAllowed: Boolean = false): Boolean {
        val host = extractHost(url)
        if (host.isBlank()) return false
        return isCreatorDomain(host, checkAllowed)
    }

    /** isCreatorUrl under the name most callers use. */
    @JvmStatic
    fun isAllowedHostName(url: String, checkAllowed: Boolean): Boolean = isCreatorUrl(url, checkAllowed)

    /** isCreatorDomain under the name most callers use. */
    @JvmStatic
    fun isAllowedHost(host: String, checkAllowed: Boolean): Boolean = isCreatorDomain(host, checkAllowed)

    /**
     * The cache tag of a request with these headers: its environment and demo user (see
     * buildEnvironmentKey), so cached images of one URL are kept apart per environment and user.
     */
    @JvmStatic
    fun getSizeBucket(headers: Map<String, String>?): String? = buildEnvironmentKey(headers)

    /**
     * Forgets the signed-in session this client holds: the app config, the cached token and server
     * domain, and the values cached with putCachedValue.
     */
    @JvmStatic
    fun clearSession(context: Context) {
        // Assigning appSession writes through to the framework's appConfig, so the framework loses
        // the session too; headers here is the value cache of putCachedValue, not request headers.
        appSession = null
        cachedToken = null
        cachedServerDomain = null
        headers.clear()
    }

    /**
     * Whether the user confirms before a link is handed to another app
     * (ZCBaseUtilKt.launchExternalIntent); off unless the app turns it on.
     */
    @JvmField var externalAppConsentRequired = false

    fun isExternalAppConsentRequired(): Boolean = externalAppConsentRequired

    // ── Debug / Feature Testing ──────────────────────────────────────────────


    @JvmStatic
    val isFeatureTestingHeadersEnabled: Boolean
        get() {
            // Written by setFeatureTestingHeaders; false when appContext is null or nothing is
            // stored.
            val app = appContext ?: return false
            return app.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("AddFeatureTestingHeaders", false)
        }

    @JvmStatic
    val isNewThemeEnabled: Boolean
        get() {
            // Written by setNewThemeEnabled; false when appContext is null or nothing is stored.
            val app = appContext ?: return false
            return app.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("Dev_EnableNewTheme", false)
        }

    /**
     * Without a session, isAllowedDomain accepts a sibling host of the server host only when the
     * host's first label is one of these names.
     */
    @JvmField val defaultAllowedHosts: ArrayList<String> =
        arrayListOf("creatorexport", "contacts", "download", "stratus-resources")
    /**
     * tabletDevice, and the debug path of isTablet, read true only when this equals 3.
     */
    @JvmField var retryCount = 0
    /**
     * Reset to null by clearSession, together with cachedServerDomain.
     */
    @JvmField var cachedToken: String? = null
    @JvmField var cachedServerDomain: String? = null

    @JvmField var serviceKey = "creator"
    /**
     * The flag is stored as text, and toBoolean reads only "true" (any case) as true. A
     * registration counts only when pushNotificationVersion is 1: registered with version 1 gives
     * true, registered with version 2 or with none stored (read as -1) gives false.
     */
    @JvmStatic fun isNotificationRegistered(appData: Context): Boolean {
        val prefs = appData.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val registered =
            prefs.getString("notificationReg", "false")!!.toBoolean()
        val version = prefs.getInt("pushNotificationVersion", -1)
        prefs.getString("notificationRegUserKey", null)
        return if (registered && version != 1) false else registered
    }

    @JvmStatic val tabletDevice: Boolean
        get() = retryCount == 3

    /**
     * Accepts the host right away when isAllowedHost already does (with supported domains);
     * otherwise it compares parent domains. Example without a session and server host
     * "creator.b.com": "download.b.com" has parent "b.com" and first label "download", which is in
     * defaultAllowedHosts, so it passes; "mail.b.com" fails on its label, and "download.c.com"
     * fails on its parent.
     */
    @JvmStatic fun isAllowedDomain(host: String): Boolean {
        var currentHost = ZCURL.getCreatorServerURLWithoutPrefix()
        if (isAllowedHost(host, true)) {
            return true
        }
        if (appSession != null) {
            if (currentHost == host) {
                return true
            }
            // A portal session's known server domain replaces the default host for the suffix
            // comparison.
            val serverDomain = (appSession as? PortalAppConfig)?.portal?.creatorServerDomain
            if (serverDomain != null) {
                currentHost = serverDomain
            }
        }
        // Only the first dot splits the host: "x.y.b.com" has first label "x" and parent
        // "y.b.com", which must equal the whole part after the server host's first dot.
        val dotIndex = host.indexOf(".", 0, false)
        if (dotIndex == -1) {
            return currentHost == host
        }
        // The parent domain (after the first dot) of both hosts must match: "creator.b.com" and
        // "contacts.b.com" share "b.com". (As in the framework's isSameAuthorizedDomain.)
        val currentDomain = currentHost.substringAfter(".", currentHost)
        val targetSubdomain
 = host.substring(0, dotIndex)
        // With a session the narrower contactsOnlyServices list applies; without one,
        // defaultAllowedHosts.
        return if (currentDomain == host.substring(dotIndex + 1)) {
            if (appSession != null) contactsOnlyServices.contains(targetSubdomain) else
                defaultAllowedHosts.contains(targetSubdomain)
        } else false
    }

    /**
     * Null gives "" instead of an encoding; NO_WRAP keeps the output on one line without a
     * trailing newline, e.g. "ab" gives "YWI=".
     */
    @JvmStatic fun toBase64(value: String?): String {
        if (value == null) return ""
        val bytes = value.toByteArray(Charsets.UTF_8)
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)
    }

    /**
     * Allowed hosts and the export host pass first. Any other URL must start with the current
     * scheme plus "://" (case-sensitive) and then pass the sibling-domain check of
     * isAllowedDomain; a URL with another scheme, or with none, is rejected at that point.
     */
    @JvmStatic fun isAllowedUrl(url: String): Boolean {
        if (!isAllowedHostName(url, true) &&
            !isExportHost(extractHost(url))
        ) {
            return if (url.startsWith(
                    scheme + "://",
                    false
                )
            ) {
                isAllowedDomain(extractHost(url))
            } else false
        }
        return true
    }

    /**
     * In debug mode the answer comes only from retryCount. Otherwise a device passes when its
     * smallest real screen side is at least 590 dp, e.g. 1200 x 1920 px at density 2.0 gives 600
     * dp and passes. Smaller screens pass only when the configuration marks them both not long and
     * of size large or xlarge.
     */
    @JvmStatic fun isTablet(info: Context): Boolean {
        val debugTablet = debugMode && retryCount == 3
        if (debugMode) return debugTablet
        val ctx = info
        val point = Point()
        val windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getRealSize measures the whole display including system bars, not just the app window,
        // so the result does not change with the window size.
        windowManager.defaultDisplay.getRealSize(point)
        // smallest screen side in dp
        val isHardwareTablet =
            Math.min(point.x, point.y) / ctx.resources.displayMetrics.density >= 590.0f
        if (!isHardwareTablet) {
            // Smaller screens count as tablets only when they are both not long and large or
            // bigger.
            val screenSmallEnough =
                (ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK) == Configuration.SCREENLAYOUT_LONG_NO
            val screenIsWide = run {
                val layoutSize =
                    ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
                layoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE || layoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE
            }
            if (!screenSmallEnough || !screenIsWide) {
                return false
            }
        }
        return true
    }

    /**
     * Every line gets a trailing "\n", so a file without a final newline still ends with one, and
     * "\r\n" line endings come back as "\n". A missing or unreadable file gives null after
     * printing the trace; any other Throwable closes the reader and is rethrown. A null file makes
     * FileReader throw NullPointerException, which is rethrown.
     */
    @JvmStatic fun readFileToString(file: File?): String? {
        var reader: BufferedReader? = null
        return try {
            reader = BufferedReader(
                FileReader(file)
            )
            val builder = StringBuilder()
            var line: String?

            while (true) {
                line = reader.readLine()
                if (line == null) break
                builder.append(line).append('\n')
            }
            val content = builder.toString()
            try {
                reader.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            content
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            null
        } catch (e: IOException) {
            e.printStackTrace()
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            null
        } catch (e: Throwable) {
            try {
                reader?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
            throw e
        }
    }

    /**
     * Moves the maps URL onto the parent domain of host: for a base host "m.p.q" and a host
     * "a.r.s", every "p.q" in the base URL becomes "r.s". A host without a dot, or a malformed
     * base URL, leaves the base URL unchanged.
     */
    @JvmStatic fun getMapsUrlForHost(host: String): String {
        return try {
            val baseMapsUrl = URL("https://maps.acme.example")
            val baseParts =
                baseMapsUrl.host.split(".", limit = 2)
            if (baseParts.size >= 2) {
                val hostParts =
                    host.split(".", limit = 2)
                if (hostParts.size >= 2) "https://maps.acme.example".replace(
                    baseParts[1],
                    hostParts[1],
                    false
                ) else "https://maps.acme.example"
            } else {
                "https://maps.acme.example"
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            "https://maps.acme.example"
        }
    }

    /**
     * The locale getResourceBundle loads the bundle with; it is read only on that first load.
     */
    @JvmField var defaultLocale2: Locale? = null

    /**
     * Returned by getBasePath, where null reads as "/".
     */
    @JvmField var accountsUrl: String? = null
    @JvmField var cachedVersion: String? = null
    /**
     * Despite its name, a cache of strings under keys "key_type" written by putCachedValue and
     * read by getCachedValue; clearSession empties it.
     */
    @JvmField val headers: HashMap<String, String> = HashMap()
    /**
     * The same object as this; getResourceBundle locks on it while loading the bundle.
     */
    @JvmField
    val instance: CreatorApiClient = this

    /** The one client; callers written for a shared instance reach the object through this. */
    @JvmStatic
    fun getInstance(): CreatorApiClient = this

    @JvmStatic
    fun extractHost(url: String): String {
        var startOffset = 0
        var endOffset = url.length
        val schemeEnd = url.indexOf("://")
        if (schemeEnd != -1) {
            startOffset = schemeEnd + 3
        }
        val pathSlash = url.indexOf("/", startOffset)
        val pathHash = url.indexOf("#", startOffset)
        val pathQuery = url.indexOf("?", startOffset)
        var firstSeparatorIndex = pathSlash
        // Picks the smallest index among the separators that occur; -1 means absent and never wins
        // over a separator that was found.
        if (firstSeparatorIndex == -1 || pathHash != -1 && pathHash < firstSeparatorIndex) {
            firstSeparatorIndex = pathHash
        }
        if (firstSeparatorIndex == -1 || pathQuery != -1 && pathQuery < firstSeparatorIndex) {
            firstSeparatorIndex = pathQuery
        }
        if (firstSeparatorIndex != -1) {
            endOffset = firstSeparatorIndex
        }
        return url.substring(startOffset, endOffset)
    }

    @JvmStatic
    fun getBasePath(): String {
        return if ( accountsUrl == null) "/" else  accountsUrl!!
    }


    /**
     * Also hands the domain to the framework. The contacts host is the domain with its first
     * "accounts" turned into "contacts", e.g. "accounts.x.y" gives "contacts.x.y"; a domain
     * without "accounts" becomes the contacts host unchanged.
     */
    @JvmStatic
    fun setAccountsDomain(domain: String) {
        accountsHost = domain
        ZOHOCreator.setDefaultAccountsDomain(domain)

        val patt = Pattern.compile("accounts")
        contactsHost = patt.matcher(domain).replaceFirst("contacts")
    }



    /**
     * Parse, I/O and configuration failures print their trace and give null, so every caller must
     * handle a null document.
     */
    @JvmStatic
    fun parseXml(inputString: String?): Document? {
        val dbf = DocumentBuilderFactory.newInstance()
        // keep external entities out of the parsed document
        try {
            // With these features off, the parser neither fetches nor expands external entities
            // named in the input; a parser that rejects them still goes on to parse.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false)
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        } catch (e: ParserConfigurationException) {
            // the platform parser does not support these features
        }
        var db: DocumentBuilder? = null
        try {
            db = dbf.newDocumentBuilder()
            return db.parse(InputSource(StringReader(inputString)))
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
        } catch (e: SAXException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The host fields change only when the domain resolves, either through
     * domainResolver.validateAndSelect or through the three-part split, which is kept only for the
     * one development hostname named below. crmHost, previewHost and downloadHost each become a
     * fixed prefix plus the resolved getHostname().
     */
    @JvmStatic
    fun setCreatorDomain(domain: String) {
        creatorDomain = domain
        // The framework derives its service URLs from the same domain.
        ZOHOCreator.setDefaultCreatorDomain(domain)
        val info = domainResolver.validateAndSelect(domain)
        val resolvedInfo2: DomainInfo? = info ?: run {
            // limit = 3 keeps any further dots in the last part, so "a.b.c.d" splits into "a", "b"
            // and "c.d"; a domain with fewer than two dots does not resolve this way.
            val segments = domain.split(".", limit = 3)
            if (segments.size < 3) null
            else DomainInfo(segments[0], segments[1], segments[2]).takeIf { it.getHostname() == "dev.samplecorp.example" }
        }
        if (resolvedInfo2 != null) {
            serviceName = resolvedInfo2.serviceName
            crmHost = "crm.${resolvedInfo2.getHostname()}"
            previewHost = "previewengine.${resolvedInfo2.getHostname()}"
            downloadHost = "download.${resolvedInfo2.getHostname()}"
    
            // Only an exact domain from this list picks a specific name; any other domain that
            // resolved gets the default name.
            appName2 = when (domain) {
                "creatorgravity.localsample.example"  -> "GravitySampleStudio"
                "creatorqa.localsample.example"  -> "QaSampleStudio"
                "precreator.localsample.example"  -> "PreSampleStudio"
                "creatorreports.localsample.example"  -> "ReportsSampleStudio"
                "creatorsettings.localsample.example" -> "SettingsSampleStudio"
                else -> "SampleStudio"
            }
        }
    }

    /**
     * Joins the values of the environment and demo_user_id entries with "_" in the map's iteration
     * order; other keys are ignored. A map with neither key gives "", a null map gives null, and a
     * null value is appended as "null". For example, environment "development" and demo_user_id
     * "7" give "development_7" when iterated in that order.
     */
    @JvmStatic
    fun buildEnvironmentKey(params: Map<String, String?>?): String? {
        if (params != null) {
            val key = StringBuilder()
            for ((key1, value) in params) {
                if (key1 == "environment" || key1 == "demo_user_id") {
                    if (key.isNotEmpty()) key.append('_')
                    key.append(value)
                }
            }
            val iKey = key.toString()
            return iKey
        }
        return null
    }




    /**
     * Read from the "CreatorAppPref" file, not the "Login" file the other flags use; null until
     * setInsId stores a value.
     */
    @JvmStatic
    fun getInsId(context: Context): String? {
        val sharedPref = context.getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE)
        return sharedPref.getString("insId", null)
    }

    /**
     * -1 removes the stored id, so getPresetThemeColorId falls back to its own default of -1; any
     * other value is stored as it is.
     */
    @JvmStatic
    fun setPresetThemeColorId(context: Context, id: Int) {
        val sharedPref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        if (id == -1) {
            val editor = sharedPref.edit()
            editor.remove("Dev_PresetThemeColorIdForNewTheme")
            editor.apply()
        } else {
            val editor = sharedPref.edit()
            editor.putInt("Dev_PresetThemeColorIdForNewTheme", id)
            editor.apply()
        }
    }

    /**
     * Key and type are joined as "key_type", so ("a_b", "c") and ("a", "b_c") share the slot
     * "a_b_c" and the later write wins.
     */
    @JvmStatic
    fun putCachedValue(key: String, type: String, value: String) {
        val cacheKey = "${key}_$type"
        headers[cacheKey] = value
    }

    /**
     * Putting a null id removes the entry, so getInsId gives null afterwards; apply writes to disk
     * asynchronously, while the in-memory value changes at once.
     */
    @JvmStatic
    fun setInsId(context: Context, insId: String?) {
        val sharedPref = context.getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString("insId", insId)
        editor.apply()
    }

    /**
     * Null gives "". A malformed escape such as "%zz" makes URLDecoder throw, and the input comes
     * back undecoded; "+" decodes to a space, as in form encoding.
     */
    @JvmStatic
    fun urlDecode(value: String?): String {
        if (value == null) return ""
        return try {
            java.net.URLDecoder.decode(value, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            value
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            value
        }
    }

    /**
     * Moves the server to the region that matches the locale. Example: with a Chinese locale and a
     * creatorDomain ending in ".com", the tld is "com.cn" and the target is the prefix plus
     * ".com.cn" when DomainValidator.isMainTld accepts that tld. The current domain does not end
     * with "com.cn", so setCreatorDomain(target) runs and the accounts host is rebuilt. A
     * non-Chinese locale on a "com.cn" domain moves back to "com" the same way.
     */
    @JvmStatic
    fun updateRegionDomains(isChineseLocale: Boolean) {
        // Domains are switched only for supported server domains and while no app session exists.
        if (domainResolver.isSupportedDomain(creatorDomain) && appSession == null) {
            val tld = if (isChineseLocale) "com.cn" else "com"
            val prefix = if (("." + tld) == ".ca") "creator.samplecloud" else if (DomainValidator.isMainTld(tld)) "creator.sample" else null
            if (prefix != null) {
                val target = "$prefix.$tld"
                val segs2 = target.split(".", limit = 3)
                val parsed: DomainInfo? = if (segs2.size < 3) null else DomainInfo(segs2[0], segs2[1], segs2[2])
                // True when the locale and the current suffix disagree: a Chinese locale on a
                // domain without "com.cn", or any other locale on a domain with it; parsed is
                // non-null whenever this holds, which the !! below relies on.
                val inChina = parsed != null && (if (isChineseLocale) !creatorDomain.endsWith("com.cn") else creatorDomain.endsWith("com.cn"))
                if (inChina && creatorDomain != target) {
                    setCreatorDomain(target)
                    // The accounts host is rebuilt from the parsed target so it matches the new
                    // server domain.
                    setAccountsDomain("accounts.${parsed!!.getHostname()}")
                }
            }
        }
    }

    /**
     * Gives -1 when no id is stored (see setPresetThemeColorId).
     */
    @JvmStatic
    fun getPresetThemeColorId(context: Context): Int {
        val prefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val key = "Dev_PresetThemeColorIdForNewTheme"
        return prefs.getInt(key, -1)
    }
    
    /**
     * Reads currentAppConfig once on an IO thread and drops the value, so the framework's lookup,
     * which may fill in missing application or workspace ids, runs off the caller's thread. The
     * call returns before that lookup finishes.
     */
    @JvmStatic
    fun initializeConfig(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            currentAppConfig
        }
    }

    /**
     * Read back by isComponentIconOnlyFlowEnabled.
     */
    @JvmStatic
    fun setComponentIconOnlyFlow(context: Context, enabled: Boolean) {
        val sharedPref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("Dev_EnableComponentIconOnlyFlowInNewTheme", enabled)
        editor.apply()
    }

    /**
     * Only the first "=" splits a piece, so "a=b=c" gives name "a" and value "b=c", and a piece
     * without "=" gives an empty value. Names are never decoded. Example with decode:
     * "a=1&b&c=x%20y" gives (a, "1"), (b, "") and (c, "x y").
     */
    @JvmStatic
    fun parseQueryParams(value: String?, decode: Boolean): ArrayList<BasicNameValuePair> {
        val params = ArrayList<BasicNameValuePair>()
        if (value != null) {
            // dropLastWhile removes trailing empty pieces, so "a=1&" gives one pair and "" gives
            // none; an empty piece in the middle, as in "a=1&&b=2", stays as a pair with empty
            // name and value.
            val list = value.split("&".toRegex()).dropLastWhile { it.isEmpty() }
            for (param in list) {
                var paramName: String
                var paramValue: String
                val index = param.indexOf("=")
                if (index >= 0) {
                    paramName = param.substring(0, index)
                    paramValue = param.substring(index + 1, param.length)
                } else {
                    paramName = param
                    paramValue = ""
                }
                if (decode) paramValue = urlDecode(paramValue)

                params.add(BasicNameValuePair(paramName, paramValue))
            }
        }

        return params
    }
    /**
     * Read back by isFeatureTestingHeadersEnabled.
     */
    @JvmStatic
    fun setFeatureTestingHeaders(context: Context, enabled: Boolean) {
        val sharedPref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("AddFeatureTestingHeaders", enabled)
        editor.apply()
    }

    /**
     * Read back by isNewThemeEnabled.
     */
    @JvmStatic
    fun setNewThemeEnabled(context: Context, enabled: Boolean) {
        val sharedPref = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("Dev_EnableNewTheme", enabled)
        editor.apply()
    }
    /**
     * Loads the "ResourceString" bundle for defaultLocale2 under a lock on instance, checking
     * again inside so only one load runs. The request methods take their error texts from here, so
     * a missing bundle throws MissingResourceException out of whichever call first needs it.
     */
    @JvmStatic
    fun getResourceBundle(): ResourceBundle {
        if (resourceBundle == null) {
            synchronized(instance) {
                if (resourceBundle == null) resourceBundle = ResourceBundle.getBundle("ResourceString", defaultLocale2)
            }
        }
        return resourceBundle!!
    }

    /**
     * Null when nothing was stored under "key_type", or after clearSession.
     */
    @JvmStatic
    fun getCachedValue(key: String, type: String): String? {
        val cacheKey = "${key}_$type"
        return headers[cacheKey]
    }

    /**
     * Drops every authtoken pair (any case) and appends the rest in order, without encoding.
     * Example: url "u" with a=1, AuthToken=x, b=2 gives "u?a=1&b=2". A url ending in "/" gets no
     * "?", and with no pairs left "u" still becomes "u?".
     */
    @JvmStatic
    fun appendQueryParams(url: String, params: List<BasicNameValuePair>?): String {
        val params2 = ArrayList<BasicNameValuePair>()
        if (params != null) {
            for (p in params) {
                if (!p.name.equals("authtoken", true)) {
                    params2.add(p)
                }
            }
        }
        val buffer = StringBuffer(url)
        if (!url.endsWith("/", false)) {
            buffer.append("?")
        }
        var i = 0
        while (i < params2.size) {
            val p = params2.get(i)
            buffer.append(p.name)
            buffer.append("=")
            buffer.append(p.value)
            if (i != params2.size - 1) {
                buffer.append("&")
            }
            ++i
        }
        return buffer.toString()
    }

    @JvmField
    var currentLocaleTag: String? = null

    @JvmField
    var appLocale: Locale? = null

    @JvmField
    var cachedFlag: Boolean? = null

    @JvmField
    var cachedText: String? = null

    lateinit var label: String

    @JvmField
    var primaryText: String? = null

    @JvmField
    var secondaryText: String? = null

    @JvmField
    var counter: Int = 0

    @JvmField
    var locale: Locale? = null

    /** Set once the app locale was taken from the system configuration. */
    @JvmField
    var isLocaleInitialized: Boolean = false

    @JvmField var accountsDomain: String = "auth.example"
    var contactsDomain: String = "people.example"
    @JvmField var downloadDomain: String = "files.example"
    @JvmField var cachedFlag2: Boolean? = null
    @JvmField var contractsChecked: String? = null
    @JvmField
    var cachedLogo: String? = null

    /** Logs an analytics event by its number, through the framework's analytics hook (when set). */
    @JvmStatic fun sendEvent(eventType: Int) {
        ZOHOCreator.addJAnalyticsEvent(eventType)
    }

    /**
     * Copies the map with every key cast to String, so a non-String key throws ClassCastException;
     * values pass through unchanged, null included.
     */
    @JvmStatic fun sendEventWithData(eventType: Int, data: HashMap<*, *>) {
        val properties = HashMap<String, Any?>()
        for ((k, v) in data) {
            properties[k as String] = v
        }
        ZOHOCreator.addJAnalyticsEvent(eventType, properties)
    }

    /** Reports a non-fatal error through the framework's analytics hook (when set). */
    @JvmStatic fun logError(message: String?, e: Throwable?) {
        // A null message is sent as "".
        ZOHOCreator.addJAnalyticsNonFatalException(message ?: "", e)
    }

    /**
     * Fetches a single connection of the application and parses it.
     *
     * @return Serializable
     */
    suspend fun fetchConnection(appDetails: ZCApplication, connectionName: String): ZCConnection {
        // Asks in one GET for the connection's authorized account, permissions and references.
        // Outside production the environment, and the demo user unless its id is "-1", go in the
        // fourth URLPair argument. A reply code other than 3000 throws ZCException with the
        // server's message (or the bundle's error text) and the code in its detail.
        val urlParams = ZCURL.getDefaultParams()
        // The fields value is a JSON array literal sent as a single parameter.
        urlParams.add(BasicNameValuePair("fields", "[\"authorized_account\",\"permissions\",\"references\"]"))
        val url = "${ZCURL.getCreatorServerURL()}/api/v2/${appDetails.appOwner}/${appDetails.appLinkName}/connection/$connectionName"

        val requestObject = apiDetailsOf(appDetails)
        val appDomEnv = appDetails.currentEnvironment
        val demoUserModel = appDetails.currentDemoUser
        val customProperties: HashMap<String, String>?
        if (appDomEnv != ZCEnvironment.PRODUCTION) {
            customProperties = HashMap()
            customProperties["environment"] = appDomEnv.headerValue
            if (demoUserModel != null) {
                val userIdValue = demoUserModel.id
                if (userIdValue != "-1") {
                    customProperties["demo_user_id"] = userIdValue
                }
            }
        } else {
            customProperties = null
        }
        val httpRequest = URLPair(url, urlParams, requestObject, customProperties)
        val result = NetworkUtil.postURLUsingGETMethod(httpRequest, "Connection - single api")

        // Text that is not JSON throws JSONException from here straight out of the method; it is
        // not wrapped in ZCException.
        val jsonObject = JSONObject(result)
        val responseCode = JSONParserNew.parseCodeInResponse(jsonObject)
        if (responseCode != 3000) {
            val message = jsonObject.optString("message", getResourceBundle().getString("an_error_has_occured"))
            throw ZCException(message, 5, "Error code: $responseCode")
        }
        return ConnectionParser.parseSingleConnection(result, appDetails)
    }

    /**
     * Fetches the automation auth token from the server.
     *
     * @return String
     */
    @Throws(ZCException::class)
    suspend fun fetchAutomationToken(serverDomain: String, dcApiKey: String, headers: ArrayList<BasicNameValuePair>?): String {
        // The URL is serverDomain as given plus the path, so serverDomain has to carry its own
        // scheme. The parameter headers shadows the object's headers cache here, and its pairs go
        // into the query after user and platform. Only a null or empty body throws (code 2); any
        // other body is returned as the token unchanged.
        val urlParams = ArrayList<BasicNameValuePair>()
        urlParams.add(BasicNameValuePair("user", dcApiKey))
        urlParams.add(BasicNameValuePair("platform", "android"))
        headers?.let{ urlParams.addAll(it) }

        val apiUrl = "$serverDomain/VisionClientAPI/zc/genTokens/token"
        val requestObject = ZCAPI()
        val httpRequest = URLPair(apiUrl, urlParams, requestObject, null)

        val data = NetworkUtil.postUrlHttpMethod(httpRequest, "automationAuthtokenAPI", "GET", null, true).response ?: ""
        if (data.isEmpty()) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 2, "Automation token is empty")
        }

        return data
    }

    /**
     * Fetches the connection references of the application and parses them.
     *
     * @return Serializable
     */
    suspend fun fetchConnectionReferences(appDetails: ZCApplication): List<ZCConnection> {
        // No reply code is checked here; the raw text goes to
        // ConnectionParser.parseConnectionReferencesResponse, which does all parsing.
        val urlParams = ZCURL.getDefaultParams()
        val url = "${ZCURL.getCreatorServerURL()}/api/v2/${appDetails.appOwner}/${appDetails.appLinkName}/connection/references"

        val requestObject = apiDetailsOf(appDetails)
        val appDomEnv = appDetails.currentEnvironment
        val demoUserModel = appDetails.currentDemoUser
        val customProperties: HashMap<String, String>?
        if(appDomEnv != ZCEnvironment.PRODUCTION) {
            customProperties = HashMap()
            customProperties["environment"] = appDomEnv.headerValue
            if(demoUserModel != null && demoUserModel.id != "-1") {
                val userIdValue = demoUserModel.id
                customProperties["demo_user_id"] = userIdValue
            }
        } else {
            customProperties = null
        }
        val httpRequest = URLPair(url, urlParams, requestObject, customProperties)
        val result = NetworkUtil.postURLUsingGETMethod(httpRequest, "Connection - list api")
        return ConnectionParser.parseConnectionReferencesResponse(result, appDetails)
    }

    /**
     * Returns the server's installId, or "" when the reply has no result object, has no installId
     * in it, or is not JSON (logged, not thrown). A reply code other than 3000 throws ZCException;
     * that throw is not a JSONException, so the catch below lets it through.
     */
    @Throws(ZCException::class)
    suspend fun fetchInstallId(): String {
        var finalInstallId = ""
        val linkParams = ZCURL.getDefaultParams()
        // The current app's link name goes along when a session app is set.
        val currentAppLinkName = (appSession as? PortalAppConfig)?.portal?.appLinkName
        if (currentAppLinkName != null) linkParams.add(BasicNameValuePair("appLinkName", currentAppLinkName))
        val url = ZCURL.getCreatorServerURL() + "/api/v2/pushnotification/installid"
        val apiDetails = URLPair(url, linkParams, ZCAPI(), null)
        val response = NetworkUtil.postURLUsingGETMethod(apiDetails, "")
        try {
            val jsonObject = JSONObject(response)
            val apiStatusCode = JSONParserNew.parseCodeInResponse(jsonObject)
            if (apiStatusCode == 3000) {
                var result = jsonObject.optJSONObject("result")
                if (result != null) {
                    finalInstallId = result.optString("installId")
                }
            } else {
                val message = getResourceBundle().getString("an_error_has_occured")
                throw ZCException(message, 5, "Error code: $apiStatusCode")
            }
        } catch (e: JSONException) {
            val message = e.message ?: ""
            android.util.Log.e("JSON Parser", message)

        }
        return finalInstallId
    }

    /**
     * The thumbnail of the signed-in user, downloaded from the contacts host. When getCurrentUser
     * returns null or throws ZCException, the URL is built without any ID parameter.
     */
    @JvmStatic
    val userThumbnailUrl: String
        get() {
            val params = ZCURL.getDefaultParams()
            params.add(BasicNameValuePair("fs", "thumb"))
            params.add(BasicNameValuePair("t", "user"))
            try {
                val session = ZOHOCreator.getCurrentUser()
                if (session != null) params.add(BasicNameValuePair("ID", session.zuId))
            } catch (e: ZCException) { e.printStackTrace() }
            val url = "$scheme://$contactsHost/file/download"
            return ZCURL.getURLString(URLPair(url, params, ZCAPI(), null))
        }

    /**
     * Builds the external user thumbnail URL for the given id.
     */
    fun getFileThumbUrl(fileId: Long): String {
        val idStr = fileId.toString()
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("fs", "thumb"))
        params.add(BasicNameValuePair("t", "user"))
        params.add(BasicNameValuePair("ID", idStr))
        val url = "$scheme://$contactsHost/file/download"
        return ZCURL.getURLString(URLPair(url, params, ZCAPI(), null))
    }

    /**
     * Builds a login page URL on accountsHost, always over https whatever scheme holds. Its
     * serviceurl points back to the server's upgrade-plan page, and hide_signup is sent as "true".
     */
    @JvmStatic fun buildUpgradePlanUrl(): String {
        val params = ArrayList<BasicNameValuePair>()
        params.add(BasicNameValuePair("servicename", appName))
        params.add(BasicNameValuePair("serviceurl", ZCURL.getCreatorServerURL() + "/dashboard?showpage=upgradeplan&from=Android"))
        params.add(BasicNameValuePair("hide_signup", "true"))
        return ZCURL.getURLString(URLPair(
                StringBuilder().append("https://").append(accountsHost).append("/login").toString(),
                params,
                ZCAPI(),
                null
            ))
    }

    /**
     * Throws NullPointerException when currentAppConfig is null (no session, or a session that
     * builds no app); nothing else is checked.
     */
    fun getUserOrThrow(): ZCApplication {
        val appDetails = currentAppConfig!!
        return appDetails
    }

    /**
     * Sends a GET on the connection status path with the usual environment map. With code 3000 the
     * reply's is_deprecated decides; otherwise appDetails.isConnectionDeprecated is returned
     * unchanged.
     */
    suspend fun checkDeprecationStatus(appDetails: ZCApplication): Boolean {
        val appLinkParams = ZCURL.getDefaultParams()

        val buildAppViewURL = ZCURL.getCreatorServerURL() + "/api/v2/" + appDetails.appOwner + "/" + appDetails.appLinkName +
                "/connection/status"
        val reqCreatorBuilder = apiDetailsOf(appDetails)
        // Outside production the stage and, if set, the demo user go along as parameters
        var parameterMap: HashMap<String, String>? = null
        val stage = appDetails.currentEnvironment
        val remoteConfig = appDetails.currentDemoUser
        if (stage != ZCEnvironment.PRODUCTION) {
            parameterMap = HashMap()
            parameterMap["environment"] = stage.headerValue
            if (remoteConfig != null) {
                val userId = remoteConfig.id
                if (userId != "-1") {
                    parameterMap["demo_user_id"] = userId
                }
            }
        }

        val responseURL =  URLPair(buildAppViewURL, appLinkParams, reqCreatorBuilder, parameterMap)


        val parsedResponse = NetworkUtil.postURLUsingGETMethod(responseURL, "Connection - Deprecation status")
        try {
            val jsonObject = JSONObject(parsedResponse)
            val errorCode = JSONParserNew.parseCodeInResponse(jsonObject)
            // A 3000 code with no "is_deprecated" field falls back to appDetails.isSynced, as does
            // any other code; only malformed JSON raises ZCException.
            return if (errorCode == 3000) jsonObject.optBoolean("is_deprecated", appDetails.isConnectionDeprecated) else appDetails.isConnectionDeprecated
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    /**
     * appId and appDescriptionText fill the two path segments after /api/v2/. It returns nothing
     * on success; a non-3000 code throws ZCException with code 5, and text that is not JSON throws
     * one with code 2.
     */
    suspend fun updateEditSupport(appId: String, appDescriptionText: String) {
        val linkParams = ZCURL.getDefaultParams()
        val url = (ZCURL.getCreatorServerURL() + "/api/v2/" + appId + "/" + appDescriptionText) +
                "/editsupport"

        val configMap = ZCAPI()
        val request = URLPair(url, linkParams, configMap, null)
        // Sent as a POST with an empty body.
        val response = NetworkUtil.postURLUsingPostMethod(request, "", null)
        try {
            val jsonObject = JSONObject(response)
            val errorCode = JSONParserNew.parseCodeInResponse(jsonObject)
            if (errorCode == 3000) {
                jsonObject.optBoolean("edit_access", false)
            } else {
                // Non-success codes become ZCException carrying the numeric code in its detail
                // text.
                throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, "Error code: $errorCode")
            }
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 2, "Error in parsing disable notification response: " + e.message)
        }
    }

    /** The server API layer version this client speaks (the framework's latest). */
    @JvmField
    val apiVersion: APILayerVersion = APILayerVersion.LATEST

    /** Whether the API layer in use has the 2.5 features. */
    @JvmStatic
    fun supportsV2_5Features(): Boolean = apiVersion >= APILayerVersion.V2_5_0

    /**
     * The checks run in this order, and a type that matches an earlier group never reaches a later
     * one: number and AUTO NUMBER, DECISION CHECK BOX, DATE and DATE TIME, TIME, media, then every
     * other type. Each group accepts only its own listed width values; e.g. TIME accepts 58 but
     * not 22, while the last group accepts 24 through 28 besides 18, 19, 29 and 30.
     */
    @JvmStatic fun isFieldTypeSupported(fieldType: ZCFieldType, width: Int): Boolean {
        // AUTO NUMBER, DECISION CHECK BOX, DATE and DATE TIME are matched by the type's toString
        // text, not by the enum constant.
        if (ZCFieldType.isNumberField(fieldType) ||
            fieldType.toString() == "AUTO NUMBER"
        ) {
            return width == 18 || width == 19 || width == 29 ||
                width == 30 || width == 20 || width == 21 ||
                width == 22 || width == 23 || width == 58
        }
        if (fieldType.toString() == "DECISION CHECK BOX") {
            if (width == 49 || width == 50) return true
            return false
        }
        if (fieldType.toString() == "DATE" ||
            fieldType.toString() == "DATE TIME"
        ) {
            return (
                width == 18 || width == 19 ||
                    width == 29 || width == 30 ||
                    width == 32 || width == 31 ||
                    width == 33 || width == 20 ||
                    width == 21 || width == 58 ||
                    width == 34 || width == 35 ||
                    width == 36 || width == 64 ||
                    width == 37 || width == 38 ||
                    width == 52 || width == 51 ||
                    width == 53 || width == 70 ||
                    width == 55 || width == 56 ||
                    width == 57 || width == 71 ||
                    width == 54 || width == 39 ||
                    width == 65 || width == 40 ||
                    width == 41 || width == 42 ||
                    width == 43 || width == 60 ||
                    width == 59 || width == 61 ||
                    width == 62 || width == 63 ||
                    width == 66 || width == 67 ||
                    width == 44 || width == 68 ||
                    width == 45 || width == 46 ||
                    width == 48 || width == 47 ||
                    width == 69
                )
        }
        if (fieldType == ZCFieldType.TIME) {
            return (
                (
                        width == 29 || width == 30 ||
                            width == 58
                        ) || (
                    width == 18 || width == 19 ||
                        width == 20 || width == 21
                    )
                )
        }
        // Media fields accept only 29 and 30.
        return if (ZCFieldType.isMediaField(fieldType)) {
            width == 29 || width == 30
        } else {
            width == 18 || width == 19 ||
                width == 29 || width == 30 ||
                width == 24 || width == 25 ||
                width == 28 || width == 26 ||
                width == 27
        }
    }

    /**
     * The component repository of the session (the framework's): components from the local cache,
     * or their details fetched from the server.
     */
    @JvmStatic fun getDispatcherJob(): ComponentRepository = ZOHOCreator.componentRepository

    /**
     * Returns the list of demo users for the given account + app, headed by the
     * signed-in user when a session exists.
     *
     * Endpoint: {serverUrl}/api/v2/{accountowner}/{appname}/demousers
     *
     * @throws ZCException for non-3000 response codes or an unreadable response
     */
    @Throws(ZCException::class)
    suspend fun listDemoUsers(
        accountOwnerName: String,
        appLinkName: String,
        environment: ZCEnvironment
    ): List<ZCDemoUser> {
        val params = ZCURL.getDefaultParams()
        // Unlike the other requests, the environment goes in the map even for production, and no
        // demo user is ever sent.
        val headers = hashMapOf("environment" to environment.headerValue)
        val requestUrl = "${ZCURL.getCreatorServerURL()}/api/v2/$accountOwnerName/$appLinkName/demousers"
        val request = URLPair(requestUrl, params, ZCAPI(), headers)

        val apiResponse = NetworkUtil.postURLUsingGETMethod(request, "")
        try {
            val json = JSONObject(apiResponse)
            val code = JSONParserNew.parseCodeInResponse(json)
            if (code != 3000) {
                throw ZCException(json.optString("message", getResourceBundle().getString("an_error_has_occured")), 5, "Error code: $code")
            }

            // Users keep the server's order. Missing fields read as "" through optString, and
            // every entry listed by the server is marked neither admin nor demo user.
            return buildList {
                json.optJSONArray("users")?.let { usersArray ->
                    for (i in 0 until usersArray.length()) {
                        val c = usersArray.getJSONObject(i)
                        // is_demo_user is read but not carried over to the entry
                        c.optBoolean("is_demo_user", false)
                        add(ZCDemoUser(
                            id = c.optString("user_id"),
                            name = c.optString("user_name"),
                            emailId = c.optString("email_id"),
                            roleName = c.optString("role_name"),
                            roleId = c.optString("role_id"),
                            profileName = c.optString("profile_name"),
                            profileId = c.optString("profile_id"),
                            isAdmin = false,
                            isDemoUser = false,
                            userType = if (c.optString("user_type") == "portal_user") ZCDemoUserType.PORTAL_USER else ZCDemoUserType.USER
                        ))
                    }
                }
                // The signed-in user is put first, with id "-1" and marked admin, only when the
                // server listed at least one user; with an empty list, or no signed-in user,
                // nothing is added. The name falls back to the first email address, then to "".
                ZOHOCreator.getCurrentUser()?.let { session ->
                    if (isNotEmpty()) {
                        add(0, ZCDemoUser(
                            id = "-1",
                            name = session.displayName ?: session.emailAddresses.firstOrNull() ?: "",
                            emailId = session.emailAddresses.firstOrNull() ?: "",
                            roleName = "",
                            roleId = "",
                            profileName = "",
                            profileId = "",
                            isAdmin = true,
                            isDemoUser = false,
                            userType = ZCDemoUserType.USER
                        ))
                    }
                }
            }
        } catch (e: JSONException) {
            // Only JSON parse errors are rewrapped here; the ZCException thrown above for a
            // non-3000 code is not a JSONException and propagates unchanged.
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    /**
     * Returns a HashMap with four entries. tasklists has one ZCApprovalTaskList per timestamp key,
     * loadmore is true when the reply omits it, and formlinknames and formdisplaynames are
     * parallel lists from approvalforms. No reply code is checked.
     */
    @JvmStatic suspend fun fetchApprovalTasks(
        appData: ZCApplication,
        status: String,
        category: String?,
        offset: Int,
        limit: Int
    ): Serializable {
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("status", status))
        // offset and limit are sent only together with a category; when category is null they are
        // ignored and only status goes along.
        if (category != null) {
            params.add(BasicNameValuePair("formLinkName", category))
            params.add(BasicNameValuePair("fromIDX", offset.toString()))
            params.add(BasicNameValuePair("cachedRecords", limit.toString()))
        }
        val url = StringBuilder()
                .append(ZCURL.getCreatorServerURL())
                .append("/mobileapi/v2/")
                .append(appData.appOwner)
                .append("/")
                .append(appData.appLinkName)
                .append("/approvals")
                .toString()
        val body = apiDetailsOf(appData)
        val stage = appData.currentEnvironment
        val userInfo = appData.currentDemoUser
        val headers =
            if (stage !== ZCEnvironment.PRODUCTION) {
                HashMap<String, String>().also { map ->
                    map["environment"] = stage.headerValue
                    if (userInfo != null) {
                        val id = userInfo.id
                        if (id != "-1") {
                            map["demo_user_id"] = id
                        }
                    }
                }
            } else null
        val request = URLPair(
            url,
            params,
            body,
            headers
        )
        val response = NetworkUtil.postURLUsingGETMethod(
            request,
            "approvalAPI"
        )
        // Text that is not JSON, or a required field missing below (key, value, recordid, status
        // and the like), throws JSONException straight out of this method.
        val json = JSONObject(response)
        val dateGroups = ArrayList<ZCApprovalTaskList>()
        var hasMore = true
        if (json.has("loadmore")) {
            hasMore = json.getBoolean("loadmore")
        }
        val categoryKeys = ArrayList<String>()
        val categoryValues = ArrayList<String>()
        if (json.has("approvalforms")) {
            val forms = json.getJSONArray("approvalforms")
            for (i in 0 until forms.length()) {
                val form = forms.getJSONObject(i)
                categoryKeys.add(form.getString("key"))
                categoryValues.add(form.getString("value"))
            }
        }
        if (json.has("data")) {
            val dataArray = json.getJSONArray("data")
            for (i in 0 until dataArray.length()) {
                val dateJson = dataArray.getJSONObject(i)
                // Each object in "data" maps epoch-millisecond timestamp strings to item arrays. A
                // key that is not numeric makes toLong throw NumberFormatException. One
                // ZCApprovalTaskList is added per key, even when its items yield no tasks.
                val dateIterator = dateJson.keys()
                while (dateIterator.hasNext()) {
                    val itemLists = ArrayList<ZCApprovalTask>()
                    val timestamp = dateIterator.next()
                    val itemsArray = dateJson.getJSONArray(timestamp)
                    val date = Date(timestamp.toLong())
                    for (j in 0 until itemsArray.length()) {
                        val pairJson = itemsArray.getJSONObject(j)
                        // Only the first key of each item object and the first entry of its array
                        // are read. Items whose first entry has no values are skipped, and their
                        // date group is still added.
                        if (pairJson.keys().hasNext()) {
                            val fieldGroup = pairJson.keys().next()
                            val fields = pairJson.getJSONArray(fieldGroup)
                            if (fields.length() > 0) {
                                val taskJson = fields.getJSONObject(0)
                                if (taskJson.has("values")) {
                                    val valuesArray = taskJson.getJSONArray("values")
                                    val valueKeys = ArrayList<String>()
                                    for (k in 0 until valuesArray.length()) {
                                        val entry = valuesArray.getJSONObject(k)
                                        val iterator = entry.keys()
                                        while (iterator.hasNext()) {
                                            val key = iterator.next()
                                            // Each value pair becomes "name$$zcsep$$value", e.g.
                                            // {"Status":"Open"} gives "Status$$zcsep$$Open"; the
                                            // dollar signs are escaped in the Kotlin literal so
                                            // they are not read as templates.
                                            valueKeys.add(key + "\$\$zcsep\$\$" + entry.getString(key))
                                        }
                                    }
                                    val recordId = taskJson.getString("recordid")
                                    val submitter = taskJson.getString("submitter")
                                    val hours = taskJson.getString("hours")
                                    val displayName = taskJson.getString("displayname")
                                    val formLinkName = taskJson.getString("formlinkname")
                                    val taskStatus = taskJson.getInt("status")
                                    val taskId = taskJson.getString("approvalid")
                                    itemLists.add(
                                        ZCApprovalTask(
                                            recordId,
                                            submitter,
                                            hours,
                                            displayName,
                                            formLinkName,
                                            valueKeys,
                                            date,
                                            appData.appLinkName,
                                            appData.appOwner,
                                            taskStatus,
                                            taskId
                                        )
                                    )
                                }
                            }
                        }
                    }
                    dateGroups.add(
                        ZCApprovalTaskList(
                            date,
                            itemLists
                        )
                    )
                }
            }
        }
        val result = HashMap<String, Any?>()
        result["tasklists"] = dateGroups
        result["loadmore"] = hasMore
        result["formlinknames"] = categoryKeys
        result["formdisplaynames"] = categoryValues
        return result
    }

    /**
     * Sends the comment as a query parameter and reads a JSON array of actions. openUrl entries
     * become ZCOpenUrl with a new window and an empty url and argument unless the reply gives
     * them. Every infoValue string is collected as a message. An empty reply or unreadable JSON
     * gives null; otherwise the result carries both lists, possibly empty.
     */
    suspend fun approvalAction(appDetails: ZCApplication, approvalId: String, type: String, recordId: String, comment: String): ZCActionResult? {
        var infos = ZCURL.getDefaultParams()
        infos.add(BasicNameValuePair("comment", comment))

        val urlBuilder = StringBuilder(ZCURL.getCreatorServerURL()).append("/mobileapi/v2/")
                .append(appDetails.appOwner).append("/").append(appDetails.appLinkName).append("/approval-action/").append(approvalId).append("/")
                .append(type).append("/").append(recordId)


        val requestConfig = apiDetailsOf(appDetails)
        val environment = appDetails.currentEnvironment
        val demoUser = appDetails.currentDemoUser
        var params: HashMap<String, String>? = null
        if (environment !== ZCEnvironment.PRODUCTION) {
            params = HashMap()
            params["environment"] = environment.headerValue
            if (demoUser != null && demoUser.id != "-1") {
                params["demo_user_id"] = demoUser.id
            }
        }
        val requestParams = URLPair(urlBuilder.toString(), infos, requestConfig, params)
        val response = NetworkUtil.postURLUsingGETMethod(requestParams, "approvalActionAPI")
        if (response.isNotEmpty()) {
            val intents: MutableList<ZCOpenUrl> = ArrayList()
            var comments: MutableList<String> = ArrayList()
            try {
                val jsonArray = JSONArray(response)
                val len = jsonArray.length()
                for (i in 0 until len) {
                    val obj = jsonArray.get(i) as JSONObject
                    if(obj.has("FUNCTION_NAME")){
                        val functionName = obj.getString("FUNCTION_NAME")
                        // FUNCTION_NAME is matched ignoring case; entries with other function
                        // names add no URL, but their infoValue arrays are still read.
                        if (functionName.equals("openUrl", ignoreCase = true)) {
                            var windowType = ZCOpenUrl.WindowType.NEW_WINDOW
                            var urlString = ""
                            if (obj.has("urlString")) urlString = obj.getString("urlString")
                            if (obj.has("windowType")) windowType = JSONParserNew.parseOpenUrlWindowType(obj.getString("windowType"))
                            val windowSpecificArgument: String = if (obj.has("windowSpecificArgument")) obj.getString("windowSpecificArgument")
                                                                else ""
                            intents.add(ZCOpenUrl(urlString, windowType, windowSpecificArgument))
                        }
                    }

                    if (obj.has("infoValue")) {
                        val array = obj.getJSONArray("infoValue")
                        val arrayLen = array.length()
                        for (j in 0 until arrayLen) {
                            comments.add(array.getString(j))
                        }
                    }
                }

            } catch (ex: JSONException) {
                ex.printStackTrace()
                return null
            }
            val approvalResult = ZCActionResult()
            approvalResult.addOpenUrlList(intents)
            approvalResult.addInfoValueList(comments)
            return approvalResult
        }
        return null
    }

    /** The signed-in user's token source (the app's AuthManager), set at sign-in. */
    @JvmField var authManager: TokenProvider? = null

    @JvmField var apiClient3: TokenProvider? = null

    /**
     * Gives UNKNOWN when no token source is set or the network is down. The host is the portal's
     * server domain when there is a session, and the server host otherwise. With a session that is
     * not a portal config, or a portal without a server domain, it throws IllegalStateException. A
     * host that does not resolve is UNKNOWN, a host under the local suffix is LOCAL, and otherwise
     * the dataCenter picks the region, e.g. "com.au" gives AU and "com" gives US.
     */
    @JvmStatic fun getRegion2(): ServerRegion? {
        val auth = authManager
        return if (auth == null || !auth.isNetworkAvailable()) {
            ServerRegion.UNKNOWN
        } else {
            val dr = domainResolver
            if (dr !is DomainValidator) {
                ServerRegion.UNKNOWN
            } else {
                val host: String
                if (appSession != null) {
                    val serverDomain = (appSession as? PortalAppConfig)?.portal?.creatorServerDomain
                    if (serverDomain == null) {
                        throw IllegalStateException("Unable to determine creator server domain for user.")
                    }
                    host = serverDomain
                } else {
                    host = ZCURL.getCreatorServerURLWithoutPrefix()
                }
                // The local-suffix check runs only after validateAndSelect resolves the host, so a
                // local host that does not resolve reads as UNKNOWN.
                val serverDomain2 = dr.validateAndSelect(host)
                if (serverDomain2 == null) {
                    ServerRegion.UNKNOWN
                } else if (host.endsWith(".localacme.example", false)) {
                    ServerRegion.LOCAL
                } else when (serverDomain2.dataCenter) {
                    "in" -> ServerRegion.IN
                    "eu" -> ServerRegion.EU
                    "com.au" -> ServerRegion.AU
                    "jp" -> ServerRegion.JP
                    "com.cn" -> ServerRegion.CN
                    "ca" -> ServerRegion.CA
                    "sa" -> ServerRegion.SA
                    "ae" -> ServerRegion.AE
                    "sg" -> ServerRegion.SG
                    "com" -> ServerRegion.US
                    else -> ServerRegion.UNKNOWN
                }
            }
        }
    }

    /**
     * Addresses matching [place] from the maps search service at the app's setting maps_search_url (at
     * most 5); entries without a label or display name, or with empty text, are skipped.
     */
    suspend fun searchLocations(place: String): MutableList<Address2> {
        val params = ArrayList<BasicNameValuePair>()
        // JSONObject.quote escapes quotes and backslashes, so the text stays valid JSON: Main "St"
        // becomes {"text":"Main \"St\""}.
        val addr = StringBuilder().append("{\"text\":").append(JSONObject.quote(place)).append("}").toString()
        params.add(BasicNameValuePair("address", addr))
        // getRegion2 throws IllegalStateException for a session without a server domain, and that
        // also ends this search.
        val serverRegion = getRegion2() ?: ServerRegion.UNKNOWN
        // Falls back to the US key when the current region has none
        val apiKey = CreatorConfig.mapsKeyProvider?.invoke(serverRegion) ?: CreatorConfig.mapsKeyProvider?.invoke(ServerRegion.US)
        // When no provider is set, or neither region has a key, apiKey is null and the pair is
        // sent with a null value.
        params.add(BasicNameValuePair("api_key", apiKey))
        params.add(BasicNameValuePair("size", 5.toString()))
        params.add(BasicNameValuePair("map_vendor", "1"))
        // ZCBaseUtil.applicationContext must be set, or the !! throws NullPointerException before
        // any request is made.
        val mapsHost = ZCBaseUtil.applicationContext!!.getString(com.zoho.creator.app.R.string.maps_search_url)
        val url = mapsHost + "/api/v3/search"
        val pb = URLPair(url, params, apiDetailsOf(null), null)
        // The request blocks, so it runs off the caller's (main) thread.
        val response = withContext(Dispatchers.IO) { NetworkUtil.postURLUsingGETMethod(pb, "Example Maps - Locations API") }
        val list = ArrayList<Address2>()
        try {
            var item: JSONObject?
            val serverResponse = JSONObject(response)
            if (serverResponse.has("result")) {
                val result = serverResponse.getJSONArray("result")
                for (i in 0..<result.length()) {
                    item = result.getJSONObject(i)
                    val address = if (item.has("label")) {
                        item.getString("label")
                    } else if (item.has("display_name")) {
                        item.getString("display_name")
                    } else {
                        continue
                    }
                    // optDouble gives NaN for a missing lat or lon, and such entries are still
                    // kept when their text is not empty.
                    val lat = item.optDouble("lat")
                    val lng = item.optDouble("lon")
                    val address1 = Address2(address, lat, lng)
                    if (address1.address.length > 0) {
                        list.add(address1)
                    }
                }
            }
        } catch (e2: JSONException) {
            android.util.Log.e("JSONParser", e2.message ?: "")
        }
        return list
    }

    /** The scheme requests use ("https" unless configured otherwise); the same value as [scheme]. */
    @JvmStatic val SCHEME: String get() = scheme

    /** The scheme of the server's URLs; the same value as [scheme]. */
    @JvmStatic val serverProtocol: String get() = scheme

    /** The server's domain, without the scheme. */
    @JvmStatic fun getServerDomain(): String = ZOHOCreator.getCreatorServerDomain()

    /** The user's locale (the app's current locale). */
    @JvmStatic val userLocale: Locale get() = currentLocale

    /** The text of [file], or null when it cannot be read; see [readFileToString]. */
    @JvmStatic fun read(file: File?): String? = readFileToString(file)

    /** The signed-in user's thumbnail URL; see [userThumbnailUrl]. */
    @JvmStatic fun fetchUserThumbnail(): String = userThumbnailUrl

    /** Records an analytics event of [eventType]; see [sendEvent]. */
    @JvmStatic fun logEvent(eventType: Int) = sendEvent(eventType)

    /**
     * True only when getRegion2 maps the host's data center to "ae"; it throws the same
     * IllegalStateException as getRegion2 for a session without a server domain.
     */
    @JvmStatic fun isUaeRegion(): Boolean {
        return getRegion2() === ServerRegion.AE
    }

    /**
     * Revokes an authorization.
     */
    suspend fun revokeAuthorization(
        app: ZCApplication,
        connection: ZCConnection
    ): ZCActionResult {
        // Sends a DELETE on the authorisation path. Code 3000 sets message; any other code sets
        // isError and mainErrorMessage (possibly ""). A refused revoke does not throw; only text
        // that is not JSON throws ZCException.
        val params = ZCURL.getDefaultParams()
        val url = "${ZCURL.getCreatorServerURL()}/api/v2/${app.appOwner}/${app.appLinkName}/connection/${connection.linkName}/authorisation/${connection.authId}"
        val environment = app.currentEnvironment
        val demoUser = app.currentDemoUser
        var headers: HashMap<String, String>? = null
        // Only non-production environments are sent along with the request
        if (environment != ZCEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = environment.headerValue
            if (demoUser != null && demoUser.id != "-1") {
                headers["demo_user_id"] = demoUser.id
            }
        }
        val request = URLPair(url, params, apiDetailsOf(app), headers)
        val apiResponse = NetworkUtil.postURLUsingDeleteMethod(request, "Connection - Revoke authorization")

        try {
            val state = ZCActionResult()
            val json = JSONObject(apiResponse)
            val code = JSONParserNew.parseCodeInResponse(json)
            if (code == 3000) {
                state.isError = false
                state.message = json.optString("message")
            } else {
                state.isError = true
                state.mainErrorMessage = json.optString("message")
            }
            return state
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    suspend fun getComponentList(
        appDetails: ZCApplication,
        connection: ZCConnection
    ): ArrayList<Any> {
        // Returns only display names, as Strings in a list typed Any, and missing names come back
        // as "". JSONParserNew.assertResponseCode checks the reply code before reading, and a
        // reply without components gives an empty list.
        val appLinkParams = ZCURL.getDefaultParams()
        val serverUrl = ZCURL.getCreatorServerURL()
        val appId = appDetails.appOwner
        val appDesc = appDetails.appLinkName
        val listingId = connection.linkName
        val url = serverUrl + "/api/v2/" + appId + "/" + appDesc + "/connection/" + listingId + "/references"
        val details = apiDetailsOf(appDetails)
        val environment = appDetails.currentEnvironment
        val appUser = appDetails.currentDemoUser
        var queryParams: HashMap<String, String>? = null
        if (environment !== ZCEnvironment.PRODUCTION) {
            queryParams = HashMap()
            queryParams["environment"] = environment.headerValue
            if (appUser != null) {
                val userId = appUser.id
                if (userId != "-1") {
                    queryParams!!.put("demo_user_id", userId)
                }
            }
        }
        val httpRequest = URLPair(url, appLinkParams, details, queryParams)
        val response = NetworkUtil.postURLUsingGETMethod(httpRequest, "Connection - component list api")
        try {
            val componentList = ArrayList<Any>()
            val jsonObject = JSONObject(response)
            JSONParserNew.assertResponseCode(jsonObject, true)
            val componentsArray: JSONArray? = jsonObject.optJSONArray("components")
            if (componentsArray != null) {
                for (i in 0 until componentsArray.length()) {
                    val componentDetails = componentsArray.getJSONObject(i)
                    // Each reference is listed by its display name (the detail screen shows String
                    // entries as plain rows; the component's type is not kept).
                    val displayName = componentDetails.optString("display_name")
                    componentList.add(displayName)
                }
            }

            return componentList
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    /**
     * Checks whether an authorization is connected to any connection.
     */
    suspend fun isAuthReferred(
        app: ZCApplication,
        connection: ZCConnection
    ): Boolean {
        // Sends a HEAD request and uses only the status code: 200 gives true, and any other code,
        // other 2xx codes included, gives false.
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("fields", "is_auth_referred"))
        // The authorisation id is the connection's authId.
        val url = "${ZCURL.getCreatorServerURL()}/api/v2/${app.appOwner}/${app.appLinkName}/connection/${connection.linkName}/authorisation/${connection.authId}"
        val environment = app.currentEnvironment
        val demoUser = app.currentDemoUser
        var headers: HashMap<String, String>? = null
        // Only non-production environments are sent along with the request
        if (environment != ZCEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = environment.headerValue
            if (demoUser != null && demoUser.id != "-1") {
                headers["demo_user_id"] = demoUser.id
            }
        }
        val request = URLPair(url, params, apiDetailsOf(app), headers)
        val resultCode = NetworkUtil.postURLUsingHEADMethod(request, "Connection - Auth connected to any other connection")
        return resultCode == 200
    }

    /**
     * Sends a POST with no body. On code 3000 the success message is the reply's status field. On
     * any other code, isError is true and mainErrorMessage is the reply's message, with a fallback
     * text when it is absent.
     */
    suspend fun upgradeConnection(
        appDetails: ZCApplication,
        connection: ZCConnection
    ): ZCActionResult {
        val apiDetails = ZCURL.getDefaultParams()
        val serverUrl = ZCURL.getCreatorServerURL()
        val appId = appDetails.appOwner
        val appDesc = appDetails.appLinkName
        val listingId = connection.linkName
        val url =
            serverUrl + "/api/v2/" + appId + "/" + appDesc + "/connection/" + listingId + "/upgrade"
        val details = apiDetailsOf(appDetails)
        val environment = appDetails.currentEnvironment
        val appUser = appDetails.currentDemoUser
        var queryParams: HashMap<String, String>? = null
        if (environment !== ZCEnvironment.PRODUCTION) {
            queryParams = HashMap()
            queryParams["environment"] = environment.headerValue
            if (appUser != null) {
                val userId = appUser.id
                if (userId != "-1") {
                    queryParams!!.put("demo_user_id", userId)
                }
            }
        }
        val httpRequest = URLPair(url, apiDetails, details, queryParams)
        val response = NetworkUtil.postURLUsingPostMethod(httpRequest, "Connection - Upgrade connection")
        try {
            val approvalRequestState = ZCActionResult()
            val jsonObject = JSONObject(response)
            val apiStatusCode = JSONParserNew.parseCodeInResponse(jsonObject)
            val message: String
            if (apiStatusCode == 3000) {
                approvalRequestState.isError = false
                message = jsonObject.optString("status")
                approvalRequestState.successMessage = message
            } else {
                approvalRequestState.isError = true
                message = jsonObject.optString("message", "an_error_has_occured")
                approvalRequestState.mainErrorMessage = message
            }
            return approvalRequestState
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    /**
     * Fetches the checkout connection of the application (with its gateway info) and parses it.
     */
    suspend fun fetchZohoCheckoutConnection(appDetails: ZCApplication): ZCConnection {
        // Build the base params
        val urlParams = ZCURL.getDefaultParams()
        // Asks for the gateway details to come along with the connection.
        urlParams.add(BasicNameValuePair("include_gateway_info", true.toString()))

        val url = "${ZCURL.getCreatorServerURL()}/api/v2/${appDetails.appOwner}/${appDetails.appLinkName}/systemintegration/zohocheckout"

        val requestObject = apiDetailsOf(appDetails)
        val appDomEnv = appDetails.currentEnvironment
        val demoUserModel = appDetails.currentDemoUser
        val customProperties: HashMap<String, String>?
        if (appDomEnv != ZCEnvironment.PRODUCTION) {
            customProperties = HashMap()
            customProperties["environment"] = appDomEnv.headerValue
            if (demoUserModel != null && demoUserModel.id != "-1") {
                val userIdValue = demoUserModel.id
                customProperties["demo_user_id"] = userIdValue
            }
        } else {
            customProperties = null
        }
        val httpRequest = URLPair(url, urlParams, requestObject, customProperties)
        val result = NetworkUtil.postURLUsingGETMethod(httpRequest, "")
        // The reply holds the checkout connection under "connection"; a failing code throws.
        return ConnectionParser.parseSingleConnection(result, appDetails)
    }

    /**
     * POSTs body to the app access path with the usual environment map. The outcome comes from
     * parseActionReply, so a refused request returns isError true instead of throwing.
     */
    suspend fun checkZohoCheckoutAccess(appDetails: ZCApplication, body: String): ZCActionResult {
        val appLinkParams = ZCURL.getDefaultParams()

        val buildAppViewURL = ZCURL.getCreatorServerURL() + "/api/v2/" + appDetails.appOwner + "/" + appDetails.appLinkName +
                "/systemintegration/zohocheckout/appaccess"


        val reqCreatorBuilder = apiDetailsOf(appDetails)
        // Outside production the stage and, if set, the demo user go along as parameters
        var parameterMap: HashMap<String, String>? = null
        val stage = appDetails.currentEnvironment
        val remoteConfig = appDetails.currentDemoUser
        if (stage != ZCEnvironment.PRODUCTION) {
            parameterMap = HashMap()
            parameterMap["environment"] = stage.headerValue
            if (remoteConfig != null) {
                val userId = remoteConfig.id
                if (userId != "-1") {
                    parameterMap["demo_user_id"] = userId
                }
            }
        }

        val responseURL =  URLPair(buildAppViewURL, appLinkParams, reqCreatorBuilder, parameterMap)

        // The request body (the app access setting as JSON) is posted as it is.
        val x = NetworkUtil.postURLUsingPostMethod(responseURL, "", body)
        return parseActionReply(x)

    }

    /**
     * The outcome of a checkout/payment-gateway action reply: code 3000 is a success carrying the
     * reply's message; any other code is returned as an error with the server's message (no
     * exception). Unreadable JSON throws.
     */
    private fun parseActionReply(response: String): ZCActionResult {
        try {
            val result = ZCActionResult()
            val json = JSONObject(response)
            val code = JSONParserNew.parseCodeInResponse(json)
            if (code == 3000) {
                result.isError = false
                result.message = json.optString("message")
                // message and successMessage carry the same text, so callers reading either field
                // see the reply's message.
                result.successMessage = json.optString("message")
            } else {
                result.isError = true
                result.mainErrorMessage = json.optString("message", getResourceBundle().getString("an_error_has_occured"))
            }
            return result
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    /**
     * str may be null; it is passed unchanged as the request body.
     */
    suspend fun submitCheckoutAuthParams(appDetails: ZCApplication, str: String?): ZCActionResult {
        val appLinkParams: MutableList<BasicNameValuePair> = ZCURL.getDefaultParams()
        val formatUrlBuilder = StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(appDetails.appOwner).append("/").append(appDetails.appLinkName)
        formatUrlBuilder.append("/systemintegration/zohocheckout/configuration")
        val url = formatUrlBuilder.toString()
        val environment = appDetails.currentEnvironment
        val demoUser = appDetails.currentDemoUser
        var headers: HashMap<String, String>? = null
        // Outside production the environment and any demo user go along as headers.
        if (environment != ZCEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = environment.headerValue
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        }
        val apiRequest = URLPair(url, appLinkParams, apiDetailsOf(appDetails), headers)
        // The auth params ({"data":{"auth_params":{...}}}) are posted as the request body.
        val execute = NetworkUtil.postURLUsingPostMethod(apiRequest, "", str)
        return parseActionReply(execute)
    }

    /**
     * The request for the app's checkout organizations (read with GET; an existing one is chosen by
     * posting its id). Outside production the environment and any demo user go along as headers.
     */
    private fun checkoutOrganizationRequest(appDetail: ZCApplication): URLPair {
        // A new URLPair is built on every call, so fetchOrganizations and fetchRecord share no
        // request state.
        val params = ZCURL.getDefaultParams()
        val url = StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(appDetail.appOwner).append("/").append(appDetail.appLinkName)
                .append("/systemintegration/zohocheckout/organization").toString()
        var headers: HashMap<String, String>? = null
        val environment = appDetail.currentEnvironment
        val demoUser = appDetail.currentDemoUser
        if (environment != ZCEnvironment.PRODUCTION) {
            headers = HashMap()
            headers["environment"] = environment.headerValue
            if (demoUser != null) {
                val demoUserId = demoUser.id
                if (demoUserId != "-1") {
                    headers["demo_user_id"] = demoUserId
                }
            }
        }
        return URLPair(url, params, apiDetailsOf(appDetail), headers)
    }

    /**
     * assertResponseCode runs with false here, as for the payment gateway list, while the
     * component list, gateway authentication and data source calls pass true.
     */
    suspend fun fetchOrganizations(info: ZCApplication): ArrayList<CheckoutOrganization> {
        val request = checkoutOrganizationRequest(info)
        val response = NetworkUtil.postURLUsingGETMethod(request, "")
        try {
            val jsonObject = JSONObject(response)
            JSONParserNew.assertResponseCode(jsonObject, false)
            val list = ArrayList<CheckoutOrganization>()
            // A missing "organizations" array throws and is reported as a ZCException; entries
            // that are not objects are skipped, and absent fields default to "".
            val jsonArray = jsonObject.getJSONArray("organizations")
            for (i in 0..<jsonArray.length()) {
                val org = jsonArray.optJSONObject(i)
                if (org != null) {
                    list.add(
                            CheckoutOrganization(
                                    org.optString("country", ""),
                                    org.optString("organization_id", ""),
                                    org.optString("organization_name", ""),
                                    org.optString("currency_code", "")))
                }
            }
            return list
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    /**
     * POSTs str unchanged to the same organization path that fetchOrganizations reads with GET.
     * The reply goes through parseActionReply, so only text that is not JSON throws.
     */
    suspend fun fetchRecord(appDetails: ZCApplication, str: String?): ZCActionResult {
        val apiRequest = checkoutOrganizationRequest(appDetails)
        val execute = NetworkUtil.postURLUsingPostMethod(apiRequest, "", str)
        return parseActionReply(execute)
    }

    /**
     * The environment and demo-user headers of a data source / payment gateway request: sent only
     * outside production, and a demo user id of "-1" (none) is never sent.
     */
    private fun environmentHeadersOf(appDetails: ZCApplication): HashMap<String, String>? {
        // The connection, approval, deprecation and checkout-access methods above build this same
        // map inline, so a change to these rules has to be made there as well.
        val environment = appDetails.currentEnvironment
        if (environment == ZCEnvironment.PRODUCTION) {
            return null
        }
        val headers = HashMap<String, String>()
        headers["environment"] = environment.headerValue
        val demoUser = appDetails.currentDemoUser
        if (demoUser != null && demoUser.id != "-1") {
            headers["demo_user_id"] = demoUser.id
        }
        return headers
    }

    /** The auth-param fields of a meta object as a connection form; dependent fields are linked. */
    private fun authParamFormOf(appDetails: ZCApplication, authParams: JSONArray): ZCConnectionForm {
        // FormParser builds the fields from the array; an empty array gives a form with no fields.
        val fields = FormParser.parseAuthParamFields(authParams, appDetails)
        val form = ZCConnectionForm(fields)
        // Fields are keyed by link name, so a later field with the same name replaces an earlier
        // one in the map but stays in the list.
        for (field in fields) {
            form.fieldHashMap[field.fieldName] = field
        }
        return form
    }

    /**
     * Sends a GET for the gateways of one payment; a reply that is not JSON, or has no gateway
     * array, ends as ZCException.
     */
    suspend fun fetchPaymentGateways(appDetails: ZCApplication, paymentId: String): ArrayList<ZCPaymentGateway> {
        val params = ZCURL.getDefaultParams()
        val url = StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(appDetails.appOwner).append("/").append(appDetails.appLinkName)
                .append("/payments/").append(paymentId).append("/paymentgateways").toString()
        val request = URLPair(url, params, apiDetailsOf(appDetails), environmentHeadersOf(appDetails))
        val response = NetworkUtil.postURLUsingGETMethod(request, "")
        try {
            val jsonObj = JSONObject(response)
            JSONParserNew.assertResponseCode(jsonObj, false)
            // A missing "payment_gateways" array throws; entries that are not objects are skipped.
            val gatewaysArray = jsonObj.getJSONArray("payment_gateways")
            val gateways = ArrayList<ZCPaymentGateway>()
            for (i in 0..<gatewaysArray.length()) {
                val gatewayJson = gatewaysArray.optJSONObject(i)
                if (gatewayJson != null) {
                    gateways.add(ZCPaymentGateway.fromJson(gatewayJson))
                }
            }
            return gateways
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    /**
     * When meta.is_oauth is true, it returns OAuth with connect_url ("" when absent). Otherwise it
     * returns a Form of the authparam fields, with an empty form when authparam is missing. A
     * reply without meta throws ZCException.
     */
    suspend fun authenticatePaymentGateway(appDetails: ZCApplication, gateway: ZCPaymentGateway, paymentId: String, isVersionUpgrade: Boolean): ZCPaymentGatewayAuthParams {
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("gateway_name", gateway.id))
        params.add(BasicNameValuePair("is_custom_pg", gateway.isCustom.toString()))
        // The version-upgrade flag is sent only for upgrades on gateways that are not removed.
        if (isVersionUpgrade && !gateway.isRemoved) {
            params.add(BasicNameValuePair("is_version_upgrade", "true"))
        }
        val url = StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(appDetails.appOwner).append("/").append(appDetails.appLinkName)
                .append("/payments/").append(paymentId).append("/paymentgateways/").append(gateway.id).append("/authenticate").toString()
        val request = URLPair(url, params, apiDetailsOf(appDetails), environmentHeadersOf(appDetails))
        val response = NetworkUtil.postURLUsingGETMethod(request, "")
        try {
            val jsonObj = JSONObject(response)
            JSONParserNew.assertResponseCode(jsonObj, true)
            val metaObj = jsonObj.getJSONObject("meta")
            // OAuth gateways return right away with the connect URL.
            if (metaObj.optBoolean("is_oauth")) {
                return ZCPaymentGatewayAuthParams.OAuth(metaObj.optString("connect_url"))
            }
            // authParamFormOf also fills the form's field map, keyed by each field's name.
            val form = authParamFormOf(appDetails, metaObj.optJSONArray("authparam") ?: JSONArray())
            // The modulus and exponent encrypt the submitted values; without an encryption object
            // both stay empty.
            val encObj = metaObj.optJSONObject("encryption")
            if (encObj != null) {
                form.modulus = encObj.optString("modulus")
                form.exponent = encObj.optString("exponent")
            }
            return ZCPaymentGatewayAuthParams.Form(form)
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    /** Revokes the gateway's authorization for the payment. */
    suspend fun fetchPaymentGateway(appDetails: ZCApplication, gateway: ZCPaymentGateway, paymentId: String): ZCActionResult {
        // Sends a GET on the gateway's own path. The reply goes through parseActionReply, so a
        // non-3000 code returns isError true rather than throwing.
        val params = ZCURL.getDefaultParams()
        // The gateway id goes both into the path and into the gateway_name query parameter.
        params.add(BasicNameValuePair("gateway_name", gateway.id))
        params.add(BasicNameValuePair("is_custom_pg", gateway.isCustom.toString()))
        val url = StringBuilder().append(ZCURL.getCreatorServerURL()).append("/api/v2/").append(appDetails.appOwner).append("/").append(appDetails.appLinkName)
                .append("/payments/").append(paymentId).append("/paymentgateways/").append(gateway.id).toString()
        val request = URLPair(url, params, apiDetailsOf(appDetails), environmentHeadersOf(appDetails))
        val response = NetworkUtil.postURLUsingGETMethod(request, "")
        return parseActionReply(response)
    }

    /** The checkout's auth-param form; a reply without "authparam" gives a form with no fields. */
    suspend fun fetchCheckoutConfiguration(appDetails: ZCApplication): ZCConnectionForm {
        // No reply code is checked here; only meta and its authparam array are read.
        val params = ZCURL.getDefaultParams()
        val url = ZCURL.getCreatorServerURL() + "/api/v2/" + appDetails.appOwner + "/" + appDetails.appLinkName +
                "/systemintegration/zohocheckout/configuration"
        val request = URLPair(url, params, apiDetailsOf(appDetails), environmentHeadersOf(appDetails))
        val response = NetworkUtil.postURLUsingGETMethod(request, "")
        try {
            // getJSONObject throws when "meta" is absent, which ends as a ZCException.
            val metaObject = JSONObject(response).getJSONObject("meta")
            return authParamFormOf(appDetails, metaObject.optJSONArray("authparam") ?: JSONArray())
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    /** Saves the configuration fields ([body], the connection form's submit JSON) of the data source. */
    suspend fun configureDataSource(dataSource: DataSourceInfo, appDetails: ZCApplication, body: String): ZCActionResult {
        // POSTs body to the data source's path; parseActionReply turns the reply into the result.
        val params = ZCURL.getDefaultParams()
        val url = ZCURL.getCreatorServerURL() + "/api/v2/" + appDetails.appOwner + "/" + appDetails.appLinkName +
                "/datasource/" + dataSource.linkName
        val request = URLPair(url, params, apiDetailsOf(appDetails), environmentHeadersOf(appDetails))
        val response = NetworkUtil.postURLUsingPostMethod(request, "DataSource Configure API", body)
        return parseActionReply(response)
    }

    suspend fun checkDataSourceCollision(dataSource: DataSourceInfo, appDetails: ZCApplication): ZCActionResult {
        // Sends a GET on the data source's collision path; parseActionReply turns the reply into
        // the result.
        val params = ZCURL.getDefaultParams()
        val url = ZCURL.getCreatorServerURL() + "/api/v2/" + appDetails.appOwner + "/" + appDetails.appLinkName +
                "/datasource/" + dataSource.linkName + "/collision"
        val request = URLPair(url, params, apiDetailsOf(appDetails), environmentHeadersOf(appDetails))
        val response = NetworkUtil.postURLUsingGETMethod(request, "DataSource Sync Check API")
        return parseActionReply(response)
    }

    suspend fun checkDataSourceSync(dataSource: DataSourceInfo, appDetails: ZCApplication): ZCActionResult {
        // Sends a POST with no body on the data source's sync path; parseActionReply turns the
        // reply into the result.
        val params = ZCURL.getDefaultParams()
        val url = ZCURL.getCreatorServerURL() + "/api/v2/" + appDetails.appOwner + "/" + appDetails.appLinkName +
                "/datasource/" + dataSource.linkName + "/sync"
        val request = URLPair(url, params, apiDetailsOf(appDetails), environmentHeadersOf(appDetails))
        val response = NetworkUtil.postURLUsingPostMethod(request, "DataSource Sync Check API")
        return parseActionReply(response)
    }

    /**
     * The configuration fields of the data source's resource, as required dropdowns in the
     * server's order; a field whose api has a parent_api_id looks up the parent field's value.
     */
    suspend fun fetchDataSourceResourceConfig(dataSource: DataSourceInfo, appDetails: ZCApplication): ZCConnectionForm {
        // Every field is a mandatory DROPDOWN named by the resource's link_name and display_name.
        // Parents are linked in a second pass, so a parent listed after its child is still found.
        // Example: A (api id 1) and B (api id 2, parent_api_id 1) give B a lookup filter on A's
        // link name. A parent id that matches no field adds nothing.
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("fields", "resource_config"))
        params.add(BasicNameValuePair("datasource_name", dataSource.linkName))
        // "false": the data source already carries its details.
        params.add(BasicNameValuePair("is_dynamic", false.toString()))
        val url = "${ZCURL.getCreatorServerURL()}/api/v2/${appDetails.appOwner}/${appDetails.appLinkName}" +
                "/connection/${dataSource.connectionLinkName}/resource/${dataSource.moduleLinkName}"
        val request = URLPair(url, params, apiDetailsOf(appDetails), environmentHeadersOf(appDetails))
        val response = NetworkUtil.postURLUsingGETMethod(request, "DataSource Fetch Config param API")
        try {
            val root = JSONObject(response)
            JSONParserNew.assertResponseCode(root, true)
            // A missing resource or resource_config throws, and the whole call fails.
            val configArray = root.getJSONObject("resource").getJSONArray("resource_config")
            val items = ArrayList<JSONObject>()
            for (i in 0 until configArray.length()) {
                items.add(configArray.getJSONObject(i))
            }
            val fields = ArrayList<ZCField>()
            val fieldNameByApiId = HashMap<String, String>()
            // LinkedHashMap keeps the children in server order while their parents are linked.
            val parentApiIdByField = LinkedHashMap<ZCField, String>()
            for (item in items) {
                val resourceObj = item.getJSONObject("resource")
                val apiObj = item.getJSONObject("api")
                val field = ZCField(resourceObj.getString("link_name"), ZCFieldType.DROPDOWN, resourceObj.getString("display_name"))
                field.isMandatory = true
                // When two items share an api id, the later field's name wins for any child
                // looking that id up.
                fieldNameByApiId[apiObj.getString("id")] = field.fieldName
                val parentApiId = apiObj.optString("parent_api_id", "")
                if (parentApiId.isNotEmpty()) {
                    parentApiIdByField[field] = parentApiId
                }
                fields.add(field)
            }
            for ((field, parentApiId) in parentApiIdByField) {
                fieldNameByApiId[parentApiId]?.let { field.lookupFilterFields.add(it) }
            }
            val form = ZCConnectionForm(fields)
            for (field in fields) {
                form.fieldHashMap[field.fieldName] = field
            }
            return form
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }

    /** The data source's details (availability, sync, config params). */
    suspend fun fetchDataSourceDetails(dataSource: DataSourceDetails, appDetails: ZCApplication): DataSourceInfo {
        val params = ZCURL.getDefaultParams()
        params.add(BasicNameValuePair("fields", "sync_config"))
        val url = "${ZCURL.getCreatorServerURL()}/api/v2/${appDetails.appOwner}/${appDetails.appLinkName}/datasource/${dataSource.linkName}"
        val request = URLPair(url, params, apiDetailsOf(appDetails), environmentHeadersOf(appDetails))
        val response = NetworkUtil.postURLUsingGETMethod(request, "DataSource Fetch API")
        try {
            val root = JSONObject(response)
            JSONParserNew.assertResponseCode(root, true)
            val dsObj = root.getJSONObject("datasource")
            // link_name, display_name, the connection and module link names, module_api_link_name,
            // show_sync, is_enabled and state are required; a missing one throws and ends as
            // ZCException.
            val info = DataSourceInfo(dsObj.getString("link_name"), dsObj.getString("display_name"))
            info.connectionLinkName = dsObj.getJSONObject("connection").getString("link_name")
            info.moduleLinkName = dsObj.getJSONObject("module").getString("link_name")
            info.moduleApiLinkName = dsObj.getString("module_api_link_name")
            info.hasConfigParams = dsObj.optBoolean("has_config_params")
            // show_sync and is_enabled are required; the two messages default to "".
            info.showSync = dsObj.getBoolean("show_sync")
            info.isEnabled = dsObj.getBoolean("is_enabled")
            info.syncErrorMessage = dsObj.optString("sync_error_message", "")
            info.configErrorMessage = dsObj.optString("config_error_message", "")
            info.stateCode = dsObj.getInt("state")
            // Codes 0 to 6 map in order; any other value reads as READY_TO_USE.
            info.state = DataSourceInfo.Availability.entries.getOrElse(info.stateCode) { DataSourceInfo.Availability.READY_TO_USE }
            val configArr = dsObj.optJSONArray("config_params")
            if (configArr != null) {
                // Every config param needs all four fields; a single missing field fails the whole
                // call.
                val configList = ArrayList<DataSourceInfo.ConfigParam>(configArr.length())
                for (i in 0 until configArr.length()) {
                    val configObj = configArr.getJSONObject(i)
                    configList.add(DataSourceInfo.ConfigParam(
                            configObj.getString("config_field_identifier_value"),
                            configObj.getString("config_field_display_name"),
                            configObj.getString("config_field_link_name"),
                            configObj.getString("config_field_display_value")))
                }
                info.configParams = configList
            }
            val syncDetailsObj = dsObj.optJSONObject("sync_details")
            if (syncDetailsObj != null) {
                // A missing "result" reads as 0 (ONGOING); an unknown code reads as SUCCESS.
                val result = when (syncDetailsObj.optInt("result", 0)) {
                    0 -> DataSourceInfo.SyncResult.ONGOING
                    2 -> DataSourceInfo.SyncResult.FAILURE
                    else -> DataSourceInfo.SyncResult.SUCCESS
                }
                // in_progress and synced_user are required inside sync_details; synced_time
                // defaults to "".
                info.syncDetails = DataSourceInfo.SyncDetails(
                        result,
                        syncDetailsObj.getBoolean("in_progress"),
                        syncDetailsObj.getString("synced_user"),
                        syncDetailsObj.optString("synced_time", ""))
            }
            return info
        } catch (e: JSONException) {
            throw ZCException(getResourceBundle().getString("an_error_has_occured"), 5, e.message)
        }
    }
}
