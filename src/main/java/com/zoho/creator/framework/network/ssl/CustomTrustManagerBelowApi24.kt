/*
 * Gives devices below API 24 the same fallback as the API 24 class. The base manager checks server
 * chains through X509TrustManagerExtensions, using the host name given at construction. If that
 * check fails and the host name is not empty, the local manager checks the chain the same way. A
 * second rejection reports the base failure through TrustManagerUtil.
 */
package com.zoho.creator.framework.network.ssl

import android.net.http.X509TrustManagerExtensions
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Below api 24, x509ExtendedTrustManager not available so we are using x509TrustManager wrapper class
 * which is of api >=17.
 */
class CustomTrustManagerBelowApi24(
    private val baseTrustManager: X509TrustManager,
    private val localTrustManager: X509TrustManager,
    private var hostName: String?
) : X509TrustManager {
    private val x509Extension = X509TrustManagerExtensions(baseTrustManager)
    private val localTrustManagerX509Extension = X509TrustManagerExtensions(localTrustManager)
    /**
     * Client certificates are judged only by the base manager.
     */
    override fun checkClientTrusted(x509Certificates: Array<out X509Certificate>?, s: String?) {
        baseTrustManager.checkClientTrusted(x509Certificates, s)
    }

    override fun checkServerTrusted(x509Certificates: Array<out X509Certificate>?, s: String?) {
        try{
            if(x509Extension!=null) {
                x509Extension.checkServerTrusted(x509Certificates, s, hostName)
            }else{
                baseTrustManager.checkServerTrusted(x509Certificates, s)
            }
        }catch (ssl: Throwable) {
            // The property is copied into a local val so that the null-or-empty check smart-casts
            // it to non-null for the calls below.
            val hostName = this.hostName
            if(hostName.isNullOrEmpty()){
                throw ssl
            }
            try{
                if(localTrustManagerX509Extension!=null) {
                    localTrustManagerX509Extension.checkServerTrusted(x509Certificates, s, hostName)
                }else{
                    localTrustManager.checkServerTrusted(x509Certificates, s)
                }
                // Certificate trusted locally, so no error is thrown
            }catch (error: Exception){
                TrustManagerUtil.wrapExceptionAndThrowIt(hostName, x509Certificates, ssl)
            }

        }
    }


    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return baseTrustManager.acceptedIssuers
    }

}
