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
        fun getServiceHost(i: Int): String {
            val r = CreatorApiClient.appContext
            var s: String? = null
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
                s = r3.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("dclbd", null)
            }
            var c = CreatorApiClient.serviceName
            var d = ZCURL.getCreatorServerURLWithoutPrefix()
            when (i) {
                1 -> {
                    c = CreatorApiClient.serviceName
                    d = ZCURL.getCreatorServerURLWithoutPrefix()
                }
                2 -> {
                    c = "creatorexport"
                    d = "bulk.appsuite.example"
                }
                3 -> {
                    d = CreatorApiClient.crmHost
                    c = "crm"
                }
                4 -> {
                    d = CreatorApiClient.contactsHost
                    c = "contacts"
                }
                5 -> {
                    d = CreatorApiClient.accountsHost
                    c = "accounts"
                }
                6 -> {
                    c = "mapsapi"
                    d = "geo.appsuite.example"
                }
                7 -> {
                    d = CreatorApiClient.previewHost
                    c = "previewengine"
                }
                8 -> {
                    d = CreatorApiClient.downloadHost
                    c = "download"
                }
            }
            // Stored login prefs override the host: "ispfx" = "true" with a non-empty "dclpfx"
            // gives "<dclpfx>-<prefix>.<dclbd or default domain>". A non-empty "dclbd" alone gives
            // "<prefix>.<dclbd>", and with neither the per-service host is returned.
            if (ispfx != null && ispfx == "true" && dclpfx != null && dclpfx.length > 0) {
                val list2 = dclpfx + "-" + c
                if (s != null && s.length > 0) {
                    return list2 + "." + s
                }
                return list2 + ".appsuite.example"
            }
            if (s != null && s.length > 0) {
                return c + "." + s
            }
            return d
        }

        @JvmStatic
        fun rewriteUrl(s: String): String {
            var s2 = s
            // The rewriter must be set or this throws; its result must be non-null when enabled.
            if (CreatorApiClient.urlRewriter!!.isEnabled()) {
                s2 = CreatorApiClient.urlRewriter!!.rewrite(s2)!!
            }
            return s2
        }

        @JvmStatic
        fun rewriteUrlNoScheme(s: String): String {
            var s2 = s
            if (CreatorApiClient.urlRewriter!!.isEnabled()) {
                s2 = CreatorApiClient.urlRewriter!!.rewrite(s2)!!
                if (s2.contains("https://", false)) {
                    s2 = s2.substring(8)
                }
            }
            return s2
        }

        @JvmStatic
        fun parseUrl(s: String, qkh1: ZCAPI?): URLPair? {
            return parseUrlQuery(s, qkh1, null)
        }

        @JvmStatic
        fun parseUrlDefault(s: String): URLPair? {
            return parseUrl(s, ZCAPI())
        }

        @JvmStatic
        fun toUrlString(kkg1: URLPair): String {
            val sb = StringBuffer()
            val url = kkg1.url
            sb.append(url)
            // Unlike toEncodedUrl, "?" is added even with no params, and values are written
            // without encoding.
            if (!url.endsWith("/", false)) {
                sb.append("?")
            }
            val params = kkg1.nvPair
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
        fun parseUrlQuery(s: String, qkh1: ZCAPI?, map: HashMap<String, String>?): URLPair? {
            var kkg1: URLPair? = null
            try {
                // Only the first "?" splits path from query. Pairs without "=" are skipped, and a
                // value holding a further "=" keeps only the text up to it.
                val list = s.split("?", limit = 2)
                val s2 = list[0]
                val list1 = ArrayList<BasicNameValuePair>()
                if (list.size > 1 && !list[1].isBlank()) {
                    for (i in list[1].split("&")) {
                        val list3 = i.split("=")
                        if (list3.size >= 2) {
                            val key = list3[0]
                            val encoded = list3[1]
                            val decoded = try { URLDecoder.decode(encoded, "UTF-8") } catch (e: IllegalArgumentException) { encoded }
                            list1.add(BasicNameValuePair(key, decoded))
                        }
                    }
                }
                kkg1 = URLPair(s2, list1, qkh1, map)
                kkg1.parsed = true
                return kkg1
            } catch (e: Exception) {
                return kkg1
            }
        }


        // Masks every path segment and query value, keeping only the first and last two characters
        @JvmStatic
        fun maskUrl(s: String): String {
            if (s == "about:blank") {
                return s
            }
            try {
                val url = URL(s)
                val sb = StringBuilder()
                sb.append(url.protocol)
                sb.append("://")
                sb.append(url.authority)
                val path = url.path
                // Splitting a path that starts with "/" yields an empty first element, so joining
                // restores the leading slash; trailing empty segments are dropped, so a trailing
                // "/" is lost.
                val paths = Regex("/").split(path, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (index in paths.indices) {
                    val length1 = paths[index].length
                    val masked = if (length1 != 0 && length1 != 1) {
                        val s1 = paths[index]
                        s1.take(2) + "****" + s1.takeLast(2)
                    } else {
                        paths[index]
                    }
                    paths[index] = masked
                }
                sb.append(paths.joinToString("/"))
                if (url.query != null) {
                    sb.append("?")
                    val query = url.query
                    val list2 = query.split("&")
                    for (index in 0 until list2.size) {
                        val s1 = list2[index].split("=")[0]
                        var s2 = list2[index].split("=").getOrElse(1) { "" }
                        val length1 = s2.length
                        if (length1 != 0 && length1 != 1) {
                            s2 = s2.take(2) + "****" + s2.takeLast(2)
                        }
                        sb.append(s1)
                        sb.append("=")
                        sb.append(s2)
                        if (index < list2.size - 1) {
                            sb.append("&")
                        }
                    }
                }
                val ref = url.ref
                if (ref != null) {
                    sb.append("#")
                    sb.append(ref)
                }
                return sb.toString()
            } catch (e: MalformedURLException) {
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
            return rewriteUrl(CreatorApiClient.scheme + "://" + getServiceHost(4))
        }

        @JvmStatic
        fun getApiHost(): String {
            // Falls back to the bulk export host (type 2) when no app is current.
            return rewriteUrlNoScheme(if (CreatorApiClient.currentAppConfig != null) getServiceHost(1) else getServiceHost(2))
        }

        @JvmStatic
        fun getServerUrl(): String {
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

        @JvmStatic
        fun getAppLinkParams(z: Boolean, z2: Boolean): ArrayList<BasicNameValuePair> {
            val list = ArrayList<BasicNameValuePair>()
            if (z) {
                val ay = CreatorApiClient.currentAppConfig
                if (ay != null) {
                    if (z2) {
                        list.add(BasicNameValuePair("applinkname", ay.appLinkName))
                        return list
                    }
                    list.add(BasicNameValuePair("appLinkName", ay.appLinkName))
                }
            }
            return list
        }

        @JvmStatic
        fun encodeParams(list: List<BasicNameValuePair>?): String? {
            // Returns null, not "", for a null or empty list.
            if (list != null && !list.isEmpty()) {
                val stb = StringBuffer()
                for (npi in 0 until list.size) {
                    if (npi != 0) {
                        stb.append("&")
                    }
                    stb.append(list[npi].name)
                    stb.append("=")
                    val value = list[npi].value
                    // A null value is written as "key=" with an empty value.
                    stb.append(if (value != null) URLEncoder.encode(value, "UTF-8") else "")
                }
                return stb.toString()
            }
            return null
        }

        @JvmStatic
        fun toEncodedUrl(kkg1: URLPair): String {
            val stb = StringBuffer()
            val url = kkg1.url
            stb.append(url)
            val params = kkg1.nvPair
            // "?" is left out when there are no params, or when the url ends in "/" and the
            // request was not produced by parsing.
            if (params != null && !params.isEmpty() && (!url.endsWith("/", false) || kkg1.parsed)) {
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

        @JvmStatic
        fun getOwnerParams(s: String?): ArrayList<BasicNameValuePair>? {
            if (s != null) {
                val list = ArrayList<BasicNameValuePair>()
                list.add(BasicNameValuePair("zc_ownername", s))
                list.addAll(getAppLinkParams(false, false))
                return list
            }
            Log.e("AppHelper", "App Owner Cannot be null")
            return null
        }
    }
}
