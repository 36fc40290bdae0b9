package unnamed

/**
 * Sends the app's service URLs to another server: while a [target] ("scheme://host[:port]") is
 * set, the scheme and host of a URL, or a bare host, are replaced by it and the path and query
 * kept. AppHelper applies it to the server, contacts and API hosts it builds.
 */
class UrlRewriter {

    @JvmField
    var target: String? = null

    fun isEnabled(): Boolean = !target.isNullOrEmpty()

    fun rewrite(url: String): String? {
        val base = target
        if (base.isNullOrEmpty()) {
            return url
        }
        val schemeEnd = url.indexOf("://")
        val hostStart = if (schemeEnd >= 0) schemeEnd + 3 else 0
        val slash = url.indexOf('/', hostStart)
        val pathStart = if (slash >= 0) slash else url.length
        return base.trimEnd('/') + url.substring(pathStart)
    }
}
