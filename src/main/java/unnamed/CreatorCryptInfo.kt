package unnamed

/**
 * The payload-encryption (WAF) settings of one service of the app's server: the key name, the app
 * the keys belong to, the service ("creator", or "creator-" plus an org), the server address and
 * the auth headers of the key handshake.
 */
class CreatorCryptInfo(
    @JvmField val name: String,
    @JvmField val appName: String,
    @JvmField val serviceName: String,
    @JvmField val serverUrl: String,
    @JvmField val headers: Map<String, String>
)
