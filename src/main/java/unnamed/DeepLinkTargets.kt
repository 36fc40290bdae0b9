package unnamed

import android.app.Activity
import android.net.Uri
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType
import com.zoho.creator.ui.base.DefaultOpenUrlParser
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.TaskCompleteListener
import com.zoho.creator.ui.base.ZCBaseUtil

/*
 * The deep links the splash screen opens (see DeepLinkHandler): what a link resolves to, the
 * errors its handling reports, and the resolver that reads a link.
 */

/** What a deep link resolves to: sign-in options ([LoginLinkInfo]) or a screen/URL ([WorkspaceLink]). */
abstract class DeepLinkTarget

/** A link without a host, carrying sign-in options and maybe a URL to open after them. */
class LoginLinkInfo(
    @JvmField val holder: DeepLinkOptions,
    @JvmField val urlInfo: OpenUrlUtil.BaseUrlInfo?
) : DeepLinkTarget()

/** A link to a workspace, portal, component or outside page. */
class WorkspaceLink(@JvmField val urlInfo: OpenUrlUtil.BaseUrlInfo) : DeepLinkTarget()

/**
 * The sign-in options of a [LoginLinkInfo]: [primary] the sign-out and developer flags,
 * [secondary] the accounts and app server hosts to use, [tertiary] the automation login (server URL,
 * user name).
 */
class DeepLinkOptions {
    @JvmField var primary: DevOptions? = null
    @JvmField var secondary: HostInfo? = null
    @JvmField var tertiary: StringPair? = null
}

/**
 * [primary]: sign the current user out before going on; [secondary]: the offline-mode developer
 * toggle; [extra]: the new-theme developer toggle. A null toggle leaves its setting alone.
 */
class DevOptions {
    @JvmField var primary: Boolean? = null
    @JvmField var secondary: DevToggle? = null
    @JvmField var extra: DevToggle? = null
}

class DevToggle(@JvmField val enabled: Boolean)

/** The server hosts a link asks for. */
abstract class HostInfo

/** Accounts host ([first]) and app server host ([second]). */
class HostPair(@JvmField val first: String, @JvmField val second: String) : HostInfo()

/** App server host ([value]) with an optional accounts host ([key]). */
class HostKeyValue(@JvmField val key: String?, @JvmField val value: String) : HostInfo()

/** A portal page (confirm password, reset password) opened in the web view before sign-in. */
open class PortalUrlInfo(url: String, @JvmField val host: String) : OpenUrlUtil.BaseUrlInfo(url, WindowType.SAME_WINDOW)

/** A portal on a server domain: host plus the portal's name ([path]). */
class PortalUrlWithPathInfo(url: String, host: String, @JvmField val path: String) : PortalUrlInfo(url, host)

/** A portal on its own domain. */
class CustomerPortalUrlInfo(url: String, host: String) : PortalUrlInfo(url, host)

/** A page outside the app's servers, opened in the browser. */
class ExternalUrlInfo(url: String) : OpenUrlUtil.BaseUrlInfo(url, WindowType.NEW_WINDOW)

/** The link cannot be read at all. */
class InvalidLinkException(message: String) : Exception(message)

/** A failure while handling a resolved link; its subtype picks the message shown. */
open class DeepLinkException(message: String?) : Exception(message)

class DifferentPortalException : DeepLinkException(null)

/** The link's portal/host ([host]) is not the one signed in to; [appScheme] is the app's scheme. */
class UnauthorizedPortalException(@JvmField val host: String, @JvmField val appScheme: String) :
    DeepLinkException(host)

/** The link is opened outside the app, in the browser. */
class ExternalUrlException(@JvmField val url: String) : DeepLinkException(url)

class UnsupportedUrlException : DeepLinkException(null)

/**
 * Reads a deep link. A link without a host carries sign-in options as query parameters
 * (zc_force_logout, automationLogin with serverUrl and user, zc_accounts_url/zc_creator_url,
 * zc_portal_url, the portal to open); null when it has none. A link with a host is a portal page, a workspace (one
 * path segment), a page of another site, or an app's component (through the open-url parser).
 */
class UriResolver(private val appContext: ZCApplication?) {

    @Throws(InvalidLinkException::class)
    fun resolve(uri: Uri): DeepLinkTarget? {
        if (!uri.isHierarchical) {
            throw InvalidLinkException("Unable to read the link: $uri")
        }
        var host = uri.host
        if (host.isNullOrEmpty()) {
            return resolveOptions(uri)
        }
        if (host == "zohocreator_local") {
            host = uri.authority ?: host
        }
        val url = uri.toString()
        val segments = uri.pathSegments
        val path = uri.path ?: ""
        val isCreatorHost = Regex("""(?i).*\.(local)?zohocreator\.[a-z]{2,3}(\.[a-z]{2})?""").matches(host) ||
            CreatorApiClient.isAllowedHost(host, true)
        val isPortalPage = (path.endsWith("/confirmPassword") && url.contains("emailid=")) ||
            path.endsWith("accounts/password/reset")
        if (isPortalPage) {
            return if (segments.size >= 2 && segments[0] == "portal") {
                WorkspaceLink(PortalUrlWithPathInfo(url, host, segments[1]))
            } else {
                WorkspaceLink(CustomerPortalUrlInfo(url, host))
            }
        }
        if (!isCreatorHost) {
            return WorkspaceLink(ExternalUrlInfo(url))
        }
        if (segments.size == 1) {
            return WorkspaceLink(NewWindowUrlInfo(url, segments[0]))
        }
        return WorkspaceLink(DefaultOpenUrlParser(null).parseBaseUrl(url, WindowType.SAME_WINDOW, appContext))
    }

    private fun resolveOptions(uri: Uri): DeepLinkTarget? {
        val options = DeepLinkOptions()
        var urlInfo: OpenUrlUtil.BaseUrlInfo? = null
        var hasOptions = false
        if (uri.getBooleanQueryParameter("zc_force_logout", false)) {
            options.primary = DevOptions().also { it.primary = true }
            hasOptions = true
        }
        if (uri.getBooleanQueryParameter("automationLogin", false)) {
            val serverUrl = uri.getQueryParameter("serverUrl")
            val user = uri.getQueryParameter("user")
            if (serverUrl.isNullOrEmpty() || user.isNullOrEmpty()) {
                throw InvalidLinkException("Automation login needs serverUrl and user")
            }
            options.tertiary = StringPair(serverUrl, user, 0)
            hasOptions = true
        }
        val accountsUrl = uri.getQueryParameter("zc_accounts_url")
        val creatorUrl = uri.getQueryParameter("zc_creator_url")
        if (!creatorUrl.isNullOrEmpty()) {
            options.secondary = if (!accountsUrl.isNullOrEmpty()) {
                HostPair(withScheme(accountsUrl), withScheme(creatorUrl))
            } else {
                HostKeyValue(null, withScheme(creatorUrl))
            }
            hasOptions = true
        }
        val portalUrl = uri.getQueryParameter("zc_portal_url")
        if (!portalUrl.isNullOrEmpty()) {
            // The portal's name (a server-domain portal) or its own host is read from the URL
            // when the link is opened (DeepLinkHandler.openLinkedPortal).
            urlInfo = OpenUrlUtil.UnHandledUrl(withScheme(portalUrl), WindowType.SAME_WINDOW)
            hasOptions = true
        }
        return if (hasOptions) LoginLinkInfo(options, urlInfo) else null
    }

    private fun withScheme(url: String): String =
        if (url.contains("://")) url else CreatorApiClient.scheme + "://" + url
}

/**
 * The open-url callback of a link opened from the splash: the splash closes once the URL is
 * handled, unless the task reported an error (its AsyncProperties shows it).
 */
class DeepLinkOpenUrlCallback(private val activity: Activity) : OpenUrlUtil.Callback, TaskCompleteListener {
    @JvmField var error: ZCException? = null

    override fun onTaskComplete(e: ZCException) {
        error = e
    }

    override fun onFinished() {
        if (error == null) {
            activity.finish()
        }
    }

    override fun onPageUrl(url: String) {
    }

    override fun shouldHandleUrl(url: String): Boolean = false

    override fun getDownloadImageCallback(): ZCBaseUtil.DownloadImageCallback {
        return object : ZCBaseUtil.DownloadImageCallback {
            override fun onSuccess() {
            }

            override fun onFailure() {
            }
        }
    }
}
