/*
 * Holds in-memory maps of certificate holders and of consent-screen flags, both keyed by
 * caller-chosen strings. It passes accepted holders to TrustManagerUtil so their certificates are
 * stored for the holder's host.
 */
package com.zoho.creator.framework.network.ssl

import java.util.HashMap

internal object SSLUtil {
    private val cacheHashMap=HashMap<String,SSLCertificateHolder>()
    val isConsentScreenShown = HashMap<String, Boolean>()

    /**
     * Adds the holder's certificates to the trusted certificate keystore.
     */
    fun allowThisCertificate(certificateHolder: SSLCertificateHolder) {
        TrustManagerUtil.addServerCertificateToKeyStore(certificateHolder.hostName, certificateHolder.certificates)
    }

    fun addToIntentCache(uniqueKey: String, sslCertificateHolder: SSLCertificateHolder) {
        // A repeated key replaces the earlier holder, and nothing here ever removes entries.
        cacheHashMap[uniqueKey]=sslCertificateHolder
    }

    fun getIntentDataFromCache(uniqueKey:String):SSLCertificateHolder?{
        return cacheHashMap.get(uniqueKey)
    }
}
