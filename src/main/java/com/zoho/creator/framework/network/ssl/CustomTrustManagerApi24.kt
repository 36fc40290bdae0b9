/*
 * Wraps a platform trust manager and a local one on API 24 and later. Client checks, the
 * two-argument server check and the accepted issuers go to the base manager only. Socket and
 * engine server checks ask the base manager first. If it rejects the chain and the handshake's
 * peer host is known, they retry with the local manager. If the local manager also rejects,
 * TrustManagerUtil.wrapExceptionAndThrowIt gets the host name, the chain and the base manager's
 * failure.
 */
package com.zoho.creator.framework.network.ssl

import android.os.Build
import androidx.annotation.RequiresApi
import java.net.Socket
import java.security.cert.X509Certificate
import javax.net.ssl.SSLEngine
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509ExtendedTrustManager

@RequiresApi(Build.VERSION_CODES.N)
class CustomTrustManagerApi24(
    private val baseTrustManager: X509ExtendedTrustManager,
    private val localTrustManager: X509ExtendedTrustManager
):X509ExtendedTrustManager() {

    override fun checkClientTrusted(x509Certificates: Array<out X509Certificate>?, s: String?, socket: Socket?) {
        baseTrustManager.checkClientTrusted(x509Certificates, s, socket)
    }

    override fun checkClientTrusted(x509Certificates: Array<out X509Certificate>?, s: String?, sslEngine: SSLEngine?) {
        baseTrustManager.checkClientTrusted(x509Certificates, s, sslEngine)
    }

    override fun checkClientTrusted(x509Certificates: Array<out X509Certificate>?, s: String?) {
        baseTrustManager.checkClientTrusted(x509Certificates, s)
    }

    override fun checkServerTrusted(x509Certificates: Array<out X509Certificate>?, authType: String?, socket: Socket?) {
        var hostName:String?=null
        // Only an SSLSocket has a handshake session to take the peer host from, so any other
        // socket leaves the host name null.
        if(socket is SSLSocket){
            hostName = socket.handshakeSession.peerHost
        }
        try{
            baseTrustManager.checkServerTrusted(x509Certificates, authType, socket)
        }catch (ssl: Throwable) {
            // With no host name there is no local fallback, and the base failure is rethrown
            // unchanged.
            if(hostName.isNullOrEmpty()){
                throw ssl
            }
            try{
                localTrustManager.checkServerTrusted(x509Certificates, authType, socket)
                // Certificate trusted locally, so no error is thrown
            }catch (error: Exception){
                // The base manager's exception is what gets wrapped, not the local manager's
                // error.
                TrustManagerUtil.wrapExceptionAndThrowIt(hostName, x509Certificates, ssl)
            }
        }
    }

    override fun checkServerTrusted(x509Certificates: Array<out X509Certificate>?, authType: String?, engine: SSLEngine?) {
        var hostName:String?=null
        // A null engine or a session with no peer host leaves hostName null, which turns off the
        // fallback below.
        hostName = engine?.handshakeSession?.peerHost

        try{
            baseTrustManager.checkServerTrusted(x509Certificates, authType, engine)
        }catch (ssl: Throwable) {
            if(hostName.isNullOrEmpty()){
                throw ssl
            }
            try{
                localTrustManager.checkServerTrusted(x509Certificates, authType, engine)
                // Certificate trusted locally, so no error is thrown
            }catch (error: Exception){
                TrustManagerUtil.wrapExceptionAndThrowIt(hostName, x509Certificates, ssl)
            }
        }
    }

    /**
     * This overload has no socket or engine, so it has no host name and never consults the local
     * manager.
     */
    override fun checkServerTrusted(x509Certificates: Array<out X509Certificate>?, s: String?) {
        baseTrustManager.checkServerTrusted(x509Certificates, s)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return baseTrustManager.acceptedIssuers
    }
}
