package unnamed

import android.content.Context

/**
 * The payload-encryption ids the server gave after a key handshake, kept in the "Login"
 * preferences: per org service ("..._FOR_SERVICE_<service>"), and for the user's own "creator"
 * service ("..._FOR_USER"), as WafEncryptionManager stores them.
 */
object CryptInfoCache {

    /** Forgets the encryption id of the service, so the next request makes a new handshake. */
    @JvmStatic
    fun clear(context: Context, info: CreatorCryptInfo) {
        val key = if (info.serviceName == "creator") {
            "PAYLOAD_ENCRYPTION_WAF_ENCRYPTION_ID_FOR_USER"
        } else {
            "PAYLOAD_ENCRYPTION_WAF_ENCRYPTION_ID_FOR_SERVICE_" + info.serviceName
        }
        context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().remove(key).apply()
    }
}
