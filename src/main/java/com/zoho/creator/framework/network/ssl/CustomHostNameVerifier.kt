package com.zoho.creator.framework.network.ssl

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/**
 * Accepts a host when the wrapped verifier does, or when the user consented to the host's
 * certificate (it is kept in the trust store under the host name).
 */
class CustomHostNameVerifier(private val delegate: HostnameVerifier) : HostnameVerifier {

    override fun verify(hostname: String, session: SSLSession): Boolean {
        if (delegate.verify(hostname, session)) {
            return true
        }
        return TrustManagerUtil.isCertificateTrustedByUser(hostname)
    }
}
