/*
 * Supplies an SSLSocketFactory that builds a delegate factory on first use, forwards every
 * cipher-suite query and socket creation to it, and then narrows each resulting SSL socket's
 * enabled TLS protocols. The delegate and its first trust manager come from one build step, which
 * is chosen by the build configuration and the host name given at construction.
 * reInitalizeDefaultSSLSocketFactory can later replace both. The protocol list lives in the
 * companion, so it is worked out once from the first SSL socket and reused by every instance.
 * Companion helpers launch SSLSecurityConsentActivity so a user can accept a server certificate
 * that failed validation.
 */
package com.zoho.creator.framework.network

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.network.ssl.CustomHostNameVerifier
import com.zoho.creator.framework.network.ssl.SSLCertificateHolder
import com.zoho.creator.framework.network.ssl.SSLUtil
import com.zoho.creator.framework.network.ssl.TrustManagerUtil
import com.zoho.creator.framework.network.ssl.ZCCertificateException
import com.zoho.creator.framework.network.ssl.activities.SSLSecurityConsentActivity
import com.zoho.creator.framework.utils.ZOHOCreator
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

class CustomSocketFactory @JvmOverloads constructor(
    defaultHostName: String? = null
) : SSLSocketFactory() {

    /**
     * Holds the first trust manager of the current delegate, or null when the delegate uses the
     * platform's default trust.
     */
    internal var trustManager:TrustManager?=null
    private var defaultHostName:String?=null

    /**
     * Volatile so that a thread seeing a non-null delegate outside the lock sees the fully built
     * factory.
     */
    @Volatile
    private var _mSocketFactoryInstance: SSLSocketFactory? = null
    private val mSocketFactoryInstance: SSLSocketFactory
        get() {
            if (_mSocketFactoryInstance == null) {
                synchronized(this) {
                    if(_mSocketFactoryInstance==null){
                        // If building the factory throws, nothing is stored and the next access
                        // tries again.
                        val pair=getSSLSocketFactoryInstance(defaultHostName)
                        // The trust manager is set before the delegate is published, so a
                        // reader that sees the delegate also sees it.
                        trustManager=pair.second
                        _mSocketFactoryInstance=pair.first
                    }
                }
            }
            // Non-null here because the locked block either stored a factory or threw.
            return _mSocketFactoryInstance!!
        }

    /**
     * Replaces the delegate without taking the lock; sockets created earlier keep the old factory.
     */
    private fun setSSLSocketFactory(factory: SSLSocketFactory) {
        _mSocketFactoryInstance = factory
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return mSocketFactoryInstance.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return mSocketFactoryInstance.supportedCipherSuites
    }

    /**
     * Each createSocket overload delegates, then passes the new socket through enableTLSOnSocket
     * so the shared protocol list applies.
     */
    override fun createSocket(): Socket? {
        return enableTLSOnSocket(mSocketFactoryInstance.createSocket())
    }

    override fun createSocket(socket: Socket,
                              host: String, port: Int, autoClose: Boolean): Socket? {
        return enableTLSOnSocket(mSocketFactoryInstance.createSocket(socket, host, port, autoClose))
    }

    override fun createSocket(host: String, port: Int): Socket? {
        return enableTLSOnSocket(mSocketFactoryInstance.createSocket(host, port))
    }

    override fun createSocket(host: String, port: Int, inetAddress: InetAddress,
                              localPort: Int): Socket? {
        return enableTLSOnSocket(mSocketFactoryInstance.createSocket(host, port, inetAddress, localPort))
    }

    override fun createSocket(inetAddress: InetAddress, port: Int): Socket? {
        return enableTLSOnSocket(mSocketFactoryInstance.createSocket(inetAddress, port))
    }

    override fun createSocket(inetAddress: InetAddress, port: Int,
                              localAddress: InetAddress, localPort: Int): Socket? {
        return enableTLSOnSocket(mSocketFactoryInstance.createSocket(inetAddress, port,
            localAddress, localPort))
    }

    @Throws(
        IOException::class,
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        CertificateException::class
    )
    /**
     * Rebuilds with no domain through getSSLSocketFactory directly, so defaultHostName and the
     * build-configuration branch are not consulted.
     */
    internal fun reInitalizeDefaultSSLSocketFactory() {
        val pair=getSSLSocketFactory(null)
        setSSLSocketFactory(pair.first)
        trustManager=pair.second
    }

    /**
     * Reading the delegate forces the lazy build, so trustManager matches it; the result can still
     * be null for the plain TLS path.
     */
    fun getTrustManager(): TrustManager? {
        if (_mSocketFactoryInstance == null) {
            mSocketFactoryInstance
        }
        return trustManager
    }

    companion object {
        private var enabledProtocols: Array<String>? = null

        /**
         * Returns true only when the consent screen was started. It returns false when no server
         * certificate is stored for the host, when SSLUtil already marks the screen as shown for
         * it, or when the mobile interface declines.
         */
        @Throws(KeyStoreException::class)
        fun showConsentForInvalidSSLCertificateForDomain(
            activity: AppCompatActivity,
            fragment: Fragment?,
            hostName: String,
            requestCode: Int
        ): Boolean {
            val certificate = TrustManagerUtil.getServerCertificateForDomain(hostName)
            return if (certificate == null) {
                false
            } else if (SSLUtil.isConsentScreenShown.get(hostName) != true) {
                val isConsentShouldShown =
                    if (ZOHOCreator.getMobileInterface() == null)
                        true
                    else
                        ZOHOCreator.getMobileInterface()!!.isConsentShouldShownToUserForSSLError(
                            activity
                        )
                if (isConsentShouldShown) {
                    val intent = SSLSecurityConsentActivity.getIntentForCertificateHolder(
                        activity,
                        SSLCertificateHolder(hostName, arrayOf(certificate))
                    )
                    // Starting from the fragment sends the result to the fragment rather than to
                    // the activity.
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, requestCode)
                    } else {
                        activity.startActivityForResult(intent, requestCode)
                    }
                    true
                } else {
                    false
                }
            } else {
                false
            }

        }

        /**
         * Looks for a ZCCertificateException as the cause's cause first, then as the direct cause.
         * If neither matches, nothing is launched.
         */
        fun showConsentForInvalidSSLCertificateIfRequired(
            activity: AppCompatActivity,
            exception: ZCException,
            requestCode: Int
        ) {
            var exceptionObj: ZCCertificateException? =
                exception.cause?.cause as? ZCCertificateException
            if (exceptionObj == null) {
                exceptionObj = exception.cause as? ZCCertificateException
            }
            if (exceptionObj != null) {
                activity.startActivityForResult(
                    SSLSecurityConsentActivity.getIntentForException(activity, exceptionObj),
                    requestCode
                )
            }
        }

        /**
         * Returns TrustManagerUtil's answer on whether the user has trusted this host's
         * certificate.
         */
        fun isDomainHaveUnTrustedSSLCertificate(hostName: String): Boolean {
            return TrustManagerUtil.isCertificateTrustedByUser(hostName)
        }

        private fun getSSLSocketFactoryInstance(domainName:String?): Pair<SSLSocketFactory, TrustManager?> {
            // Under bypassSSLErrorWithConsent, the process-wide default hostname verifier is
            // wrapped once. The instance check stops a second wrap on later builds, and every
            // HttpsURLConnection is affected.
            return if (ZOHOCreator.buildConfiguration.bypassSSLErrorWithConsent) {
                var defaultHostNameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
                if (defaultHostNameVerifier !is CustomHostNameVerifier) {
                    defaultHostNameVerifier = CustomHostNameVerifier(defaultHostNameVerifier)
                    HttpsURLConnection.setDefaultHostnameVerifier(defaultHostNameVerifier)
                }
                getSSLSocketFactory(domainName)
            } else if (null != domainName && domainName.isNotEmpty()) {
                getSSLSocketFactory(domainName)
            } else {
                // Null key and trust managers make the context use the platform defaults, so no
                // trust manager is returned.
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, null, null)
                Pair(sslContext.socketFactory, null)
            }
        }

        @Throws(
            IOException::class,
            KeyManagementException::class,
            KeyStoreException::class,
            NoSuchAlgorithmException::class,
            CertificateException::class
        )
        private fun getSSLSocketFactory(domainName:String?): Pair<SSLSocketFactory, TrustManager?> {
            val mTrustManagers=TrustManagerUtil.getTrustManagers(domainName)
            // Only the first trust manager is reported. When TrustManagerUtil returns null, init
            // below falls back to the platform default trust.
            val trustManager=if (mTrustManagers != null) mTrustManagers[0] else null
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, mTrustManagers, null)
            return Pair(sslContext.socketFactory,trustManager)
        }
    }

    /**
     * Runs after the property initializer above sets null, because Kotlin runs initializers and
     * init blocks in declaration order, so the constructor value wins.
     */
    init {
        this.defaultHostName=defaultHostName
    }

    /**
     * Null and non-SSL sockets are returned unchanged.
     */
    private fun enableTLSOnSocket(socket: Socket?): Socket? {
        if (socket != null && socket is SSLSocket) {
            val sslSocket = socket
            val supportedProtocols = sslSocket.supportedProtocols
            var hasTLSv12 = false
            var hasTLSv11 = false
            var hasTLSv10 = false
            var hasTLSv13 = false
            // Computed once: the highest of TLSv1.2/1.1/1 that is supported, plus TLSv1.3 if available
            if (enabledProtocols == null) {
                val enabledProtocol = ArrayList<String>(3)
                for (supportedProtocol in supportedProtocols) {
                    if (supportedProtocol != null) {
                        when (supportedProtocol) {
                            "TLSv1.2" -> {
                                hasTLSv12 = true
                            }
                            "TLSv1.1" -> {
                                hasTLSv11 = true
                            }
                            "TLSv1.3" -> {
                                hasTLSv13 = true
                            }
                            "TLSv1" -> {
                                hasTLSv10 = true
                            }
                        }
                    }
                }
                if (hasTLSv12) {
                    enabledProtocol.add("TLSv1.2")
                } else if (hasTLSv11) {
                    enabledProtocol.add("TLSv1.1")
                } else if (hasTLSv10) {
                    enabledProtocol.add("TLSv1")
                }
                if (hasTLSv13) {
                    enabledProtocol.add("TLSv1.3")
                }
                // These reports happen only during the one-time computation, not for every socket.
                if (!hasTLSv12) {
                    if (ZOHOCreator.getMobileInterface() != null) {
                        ZOHOCreator.getMobileInterface()!!
                            .addNonFatelExceptionOnlyOnceForSSLVersion(supportedProtocols!!)
                    }
                } else {
                    if (ZOHOCreator.getMobileInterface() != null) {
                        ZOHOCreator.getMobileInterface()!!.changePreferenceIfSSLVersionUpgraded(
                            hasTLSv12
                        )
                    }
                }
                enabledProtocols = enabledProtocol.toTypedArray()
            }
            // An empty list, from a socket with none of the four versions, leaves the socket's own
            // defaults in place.
            if (enabledProtocols!!.isNotEmpty()) {
                sslSocket.enabledProtocols = enabledProtocols
            }
        }
        return socket
    }
}
