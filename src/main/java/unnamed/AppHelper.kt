/*
 * Builds service host names and request URLs from stored login preferences, parses query strings
 * into URLPair objects and writes them back out, and masks URLs. getServiceHost picks a prefix and
 * default host for a numeric service code, then lets the data-center prefix and base domain from
 * the "Login" preferences replace that host. getContactsUrl, getApiHost, getServerUrl and
 * getHostNoScheme wrap its result and pass it through CreatorApiClient.urlRewriter. That rewriter
 * must be set before any of them run, because every rewrite path dereferences it with !!.
 * parseUrlQuery decodes parameter values; toUrlString writes them back as stored, while
 * toEncodedUrl and encodeParams URL-encode them.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.util.Log
import com.zoho.apptics.common.Apptics
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCAPI
import com.zoho.creator.framework.utils.ZCURL
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder

// Members of library classes and of the framework that share this class's name are in
// AppHelper.2.kt, out of the build.
class AppHelper(@JvmField val type: Int) {

    companion object {

        @JvmStatic
        fun getServiceHost(service: Int): String {
            val r = CreatorApiClient.appContext
            var baseDomain: String? = null
            // Each of the three preference reads checks appContext on its own, so a null context
            // leaves ispfx, dclpfx and the base domain all null and the method falls through to
            // the chosen host.
            val ispfx: String? = if (r != null) {
                r.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("ispfx", null)
            } else {
                null
            }
            val r2 = CreatorApiClient.appContext
            val dclpfx: String? = if (r2 != null) {
                r2.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("dclpfx", null)
            } else {
                null
            }
            val r3 = CreatorApiClient.appContext
            if (r3 != null) {
                baseDomain = r3.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("dclbd", null)
            }
            var prefix = CreatorApiClient.serviceName
            var host = ZCURL.getCreatorServerURLWithoutPrefix()
            // An unmatched code keeps the service-1 prefix and host set just above.
            when (service) {
                1 -> {
                    prefix = CreatorApiClient.serviceName
                    host = ZCURL.getCreatorServerURLWithoutPrefix()
                }
                2 -> {
                    prefix = "creatorexport"
                    host = "bulk.appsuite.example"
                }
                3 -> {
                    host = CreatorApiClient.crmHost
                    prefix = "crm"
                }
                4 -> {
                    host = CreatorApiClient.contactsHost
                    prefix = "contacts"
                }
                5 -> {
                    host = CreatorApiClient.accountsHost
                    prefix = "accounts"
                }
                6 -> {
                    prefix = "mapsapi"
                    host = "geo.appsuite.example"
                }
                7 -> {
                    host = CreatorApiClient.previewHost
                    prefix = "previewengine"
                }
                8 -> {
                    host = CreatorApiClient.downloadHost
                    prefix = "download"
                }
            }
            // Worked example: service 3 with ispfx "true", dclpfx "eu" and no dclbd gives
            // "eu-crm.appsuite.example". Only the exact string "true" turns this branch on.
            if (ispfx != null && ispfx == "true" && dclpfx != null && dclpfx.length > 0) {
                val prefixedHost = dclpfx + "-" + prefix
                if (baseDomain != null && baseDomain.length > 0) {
                    return prefixedHost + "." + baseDomain
                }
                return prefixedHost + ".appsuite.example"
            }
            // Without the prefix flag, a non-empty base domain still replaces the host: service 4
            // with dclbd "x.example" gives "contacts.x.example". The host picked above is returned
            // only when no base domain is stored.
            if (baseDomain != null && baseDomain.length > 0) {
                return prefix + "." + baseDomain
            }
            return host
        }

        @JvmStatic
        fun rewriteUrl(url: String): String {
            var rewritten = url
            // Throws NullPointerException if urlRewriter is unset or rewrite returns null.
            if (CreatorApiClient.urlRewriter!!.isEnabled()) {
                rewritten = CreatorApiClient.urlRewriter!!.rewrite(rewritten)!!
            }
            return rewritten
        }

        @JvmStatic
        fun rewriteUrlNoScheme(url: String): String {
            var rewritten = url
            if (CreatorApiClient.urlRewriter!!.isEnabled()) {
                rewritten = CreatorApiClient.urlRewriter!!.rewrite(rewritten)!!
                if (rewritten.contains("https://", false)) {
                    rewritten = rewritten.substring(8)
                }
            }
            return rewritten
        }

        @JvmStatic
        fun parseUrl(url: String, api: ZCAPI?): URLPair? {
            return parseUrlQuery(url, api, null)
        }

        @JvmStatic
        fun parseUrlDefault(url: String): URLPair? {
            return parseUrl(url, ZCAPI())
        }

        /**
         * Writes values exactly as stored, so values decoded by parseUrlQuery go out unencoded.
         * Example: "a/b" with x=1 and y=2 gives "a/b?x=1&y=2". A "?" is still added when there are
         * no parameters.
         */
        @JvmStatic
        fun toUrlString(urlPair: URLPair): String {
            val sb = StringBuffer()
            val url = urlPair.url
            sb.append(url)
            if (!url.endsWith("/", false)) {
                sb.append("?")
            }
            val params = urlPair.nvPair
            if (params != null) {
                for (i in 0 until params.size) {
                    if (i != 0) {
                        sb.append("&")
                    }
                    sb.append(params[i].name)
                    sb.append("=")
                    sb.append(params[i].value)
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun parseUrlQuery(url: String, api: ZCAPI?, map: HashMap<String, String>?): URLPair? {
            var urlPair: URLPair? = null
            try {
                // Splits only at the first "?", so later "?" characters stay in the query part.
                val parts = url.split("?", limit = 2)
                val path = parts[0]
                val params = ArrayList<BasicNameValuePair>()
                if (parts.size > 1 && !parts[1].isBlank()) {
                    for (pair in parts[1].split("&")) {
                        // A pair without "=" is dropped, and only the text between the first and
                        // second "=" is kept: "k=a=b" yields value "a".
                        val keyValue = pair.split("=")
                        if (keyValue.size >= 2) {
                            val key = keyValue[0]
                            val encoded = keyValue[1]
                            // A value that cannot be percent-decoded is kept in its raw form
                            // rather than failing the parse.
                            val decoded = try { URLDecoder.decode(encoded, "UTF-8") } catch (e: IllegalArgumentException) { encoded }
                            params.add(BasicNameValuePair(key, decoded))
                        }
                    }
                }
                urlPair = URLPair(path, params, api, map)
                // The parsed flag lets toEncodedUrl add "?" even after a path that ends with "/".
                urlPair.parsed = true
                return urlPair
            } catch (e: Exception) {
                // urlPair is still null if construction failed, so callers receive null.
                return urlPair
            }
        }


        // Masks every path segment and query value, keeping only the first and last two characters
        @JvmStatic
        fun maskUrl(urlString: String): String {
            // "about:blank" is returned unchanged instead of being parsed by URL.
            if (urlString == "about:blank") {
                return urlString
            }
            try {
                val url = URL(urlString)
                val sb = StringBuilder()
                sb.append(url.protocol)
                sb.append("://")
                sb.append(url.authority)
                val path = url.path
                // The leading "/" yields an empty first segment, so the join restores it. Trailing
                // empty segments are dropped, so a trailing slash is lost.
                val paths = Regex("/").split(path, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (index in paths.indices) {
                    val length1 = paths[index].length
                    // Example: "/orders/12345" becomes "/or****rs/12****45". A two-character
                    // segment such as "ab" becomes "ab****ab".
                    val masked = if (length1 != 0 && length1 != 1) {
                        val segment = paths[index]
                        segment.take(2) + "****" + segment.takeLast(2)
                    } else {
                        paths[index]
                    }
                    paths[index] = masked
                }
                sb.append(paths.joinToString("/"))
                if (url.query != null) {
                    sb.append("?")
                    val query = url.query
                    val queryPairs = query.split("&")
                    for (index in 0 until queryPairs.size) {
                        val key = queryPairs[index].split("=")[0]
                        // A pair with no "=" is written back with "=" and an empty value. Only the
                        // second "="-separated piece is masked.
                        var value = queryPairs[index].split("=").getOrElse(1) { "" }
                        val length1 = value.length
                        if (length1 != 0 && length1 != 1) {
                            value = value.take(2) + "****" + value.takeLast(2)
                        }
                        sb.append(key)
                        sb.append("=")
                        sb.append(value)
                        if (index < queryPairs.size - 1) {
                            sb.append("&")
                        }
                    }
                }
                val ref = url.ref
                // The fragment is appended unmasked.
                if (ref != null) {
                    sb.append("#")
                    sb.append(ref)
                }
                return sb.toString()
            } catch (e: MalformedURLException) {
                // Failures return a description string instead of throwing, so callers always
                // receive text.
                return "MalformedURLException: " + e.message
            } catch (th: Throwable) {
                return th.javaClass.toString() + ": " + th.message
            }
        }


        @JvmStatic
        fun initApptics(application: Application) {
            Apptics.init(application)
        }

        @JvmStatic
        fun getContactsUrl(): String {
            // Uses the service-4 host, with scheme, through the rewriter.
            return rewriteUrl(CreatorApiClient.scheme + "://" + getServiceHost(4))
        }

        @JvmStatic
        fun getApiHost(): String {
            return rewriteUrlNoScheme(if (CreatorApiClient.currentAppConfig != null) getServiceHost(1) else getServiceHost(2))
        }

        @JvmStatic
        fun getServerUrl(): String {
            // Same result as rewriteUrl applied to the scheme plus the service-1 host.
            var joined = CreatorApiClient.scheme + "://" + getServiceHost(1)
            if (CreatorApiClient.urlRewriter!!.isEnabled()) {
                joined = CreatorApiClient.urlRewriter!!.rewrite(joined)!!
            }
            return joined
        }

        @JvmStatic
        fun getHostNoScheme(): String {
            return rewriteUrlNoScheme(getServiceHost(1))
        }

        /**
         * Returns at most one entry, keyed "applinkname" or "appLinkName" according to
         * lowerCaseKey. The list is empty when withCurrentApp is false or no app configuration
         * exists.
         */
        @JvmStatic
        fun getAppLinkParams(withCurrentApp: Boolean, lowerCaseKey: Boolean): ArrayList<BasicNameValuePair> {
            val list = ArrayList<BasicNameValuePair>()
            if (withCurrentApp) {
                val appConfig = CreatorApiClient.currentAppConfig
                if (appConfig != null) {
                    if (lowerCaseKey) {
                        list.add(BasicNameValuePair("applinkname", appConfig.appLinkName))
                        return list
                    }
                    list.add(BasicNameValuePair("appLinkName", appConfig.appLinkName))
                }
            }
            return list
        }

        /**
         * Returns null for a null or empty list. Names are written raw and values are UTF-8
         * form-encoded, so "b c" becomes "b+c". A null value becomes an empty string.
         */
        @JvmStatic
        fun encodeParams(list: List<BasicNameValuePair>?): String? {
            if (list != null && !list.isEmpty()) {
                val stb = StringBuffer()
                for (npi in 0 until list.size) {
                    if (npi != 0) {
                        stb.append("&")
                    }
                    stb.append(list[npi].name)
                    stb.append("=")
                    val value = list[npi].value
                    stb.append(if (value != null) URLEncoder.encode(value, "UTF-8") else "")
                }
                return stb.toString()
            }
            return null
        }

        @JvmStatic
        fun toEncodedUrl(urlPair: URLPair): String {
            val stb = StringBuffer()
            val url = urlPair.url
            stb.append(url)
            val params = urlPair.nvPair
            // "?" is added only when parameters exist and either the URL lacks a trailing "/" or
            // the pair came from parsing. Example: parsed "a/" with x="b c" gives "a/?x=b+c".
            if (params != null && !params.isEmpty() && (!url.endsWith("/", false) || urlPair.parsed)) {
                stb.append("?")
            }
            if (params != null) {
                for (npi in 0 until params.size) {
                    if (npi != 0) {
                        stb.append("&")
                    }
                    stb.append(params[npi].name)
                    stb.append("=")
                    val value = params[npi].value
                    stb.append(if (value != null) URLEncoder.encode(value, "UTF-8") else "")
                }
            }
            return stb.toString()
        }

        /**
         * getAppLinkParams(false, false) always returns an empty list, so the result holds only
         * zc_ownername. A null owner logs an error and returns null.
         */
        @JvmStatic
        fun getOwnerParams(ownerName: String?): ArrayList<BasicNameValuePair>? {
            if (ownerName != null) {
                val list = ArrayList<BasicNameValuePair>()
                list.add(BasicNameValuePair("zc_ownername", ownerName))
                list.addAll(getAppLinkParams(false, false))
                return list
            }
            Log.e("AppHelper", "App Owner Cannot be null")
            return null
        }
    }
}
