/*
 * Keeps a process-wide keystore of certificates the user chose to trust, keyed by host name, and
 * builds trust managers that pair the platform's default trust store with it. getTrustManagers
 * must succeed first, because it loads the keystore from its file (or creates an empty one) and
 * caches it. Until then, lookups return false or null and removal does nothing. Adding or clearing
 * entries changes the cached keystore and then asks the default HTTPS socket factory, cast to
 * CustomSocketFactory, to rebuild itself so new connections see the change. Saves to disk run in
 * the background on the IO dispatcher.
 */
package com.zoho.creator.framework.network.ssl

import android.os.Build
import com.zoho.creator.framework.network.CustomSocketFactory
import com.zoho.creator.framework.utils.ZCFileUtil
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object TrustManagerUtil {
    /**
     * Reused on later calls, so entries added in memory carry over without rereading the file.
     */
    private var keyStore: KeyStore? = null
    /**
     * Saves are launched from this Main scope and hop to the IO dispatcher for the write.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    @Throws(KeyStoreException::class, CertificateException::class, NoSuchAlgorithmException::class, IOException::class)
    fun getTrustManagers(runTime: String?): Array<TrustManager>? {

        val zcKeyStore = keyStore ?: loadFromKeyStoreFile()

        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null keystore gives the platform's default anchors. The factory is then re-initialised
        // with the custom keystore, so each trustManagers read must follow its own init.
        factory.init(null as KeyStore?)
        val defaultTrustManager = factory.trustManagers[0]

        factory.init(zcKeyStore)
        val customTrustManager = factory.trustManagers[0]

        if (defaultTrustManager is X509TrustManager && customTrustManager is X509TrustManager) {
            // From API 24, when the default manager is extended, the extended wrapper is used.
            // Otherwise the basic wrapper is used, and it also takes runTime.
            val trustManager: TrustManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && defaultTrustManager is X509ExtendedTrustManager) {
                CustomTrustManagerApi24(defaultTrustManager, customTrustManager as X509ExtendedTrustManager)
            } else {
                CustomTrustManagerBelowApi24(defaultTrustManager, customTrustManager, runTime)
            }
            // Cached only when both managers are X509. Otherwise null is returned and a freshly
            // loaded store is dropped.
            keyStore = zcKeyStore
            return arrayOf(trustManager)
        }
        return null
    }

    fun isCertificateTrustedByUser(hostName: String): Boolean {
        // A stored alias for the host means the user accepted it, and this is false when nothing
        // is cached.
        return keyStore?.containsAlias(hostName) == true
    }

    fun addServerCertificateToKeyStore(hostName: String, certificateChain: Array<X509Certificate>) {
        // Only the leaf certificate is stored, replacing any earlier entry under the same host
        // alias.
        val certificate = certificateChain[0]
        keyStore?.setCertificateEntry(hostName,certificate)
        // The write is asynchronous, so this method returns before the file is updated.
        storeKeystoreInFile(keyStore!!)
        val customSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory() as CustomSocketFactory
        customSocketFactory.reInitalizeDefaultSSLSocketFactory()
    }

    fun removeAllCertificateFromKeyStore() {
        val keyStoreFile = ZCFileUtil.getKeyStoreFile()
        // Deleting the saved file also clears the hosts held in SSLUtil.isConsentScreenShown.
        if (keyStoreFile.exists()) {
            val sslUtil = SSLUtil
            val hosts = sslUtil.isConsentScreenShown
            hosts.clear()
            keyStoreFile.delete()
        }
        // In-memory entries are removed separately, and with no cached keystore the method returns
        // before the factory rebuild.
        val aliases = keyStore?.aliases() ?: return

        while (aliases.hasMoreElements()) {
            val alias = aliases.nextElement()
            keyStore?.deleteEntry(alias)
        }

        val customSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory() as CustomSocketFactory
        customSocketFactory.reInitalizeDefaultSSLSocketFactory()
    }

    @Throws(KeyStoreException::class)
    fun getServerCertificateForDomain(hostName: String): X509Certificate? {
        // Returns null when there is no cached keystore, no entry for the host, or the entry is
        // not X509.
        return keyStore?.getCertificate(hostName) as? X509Certificate
    }

    @Throws(ZCCertificateException::class)
    fun wrapExceptionAndThrowIt(hostName: String, certificates: Array<out X509Certificate>?, exception: Throwable) {
        // A non-empty chain is wrapped with the host and a copied array so callers get the
        // certificate details. Otherwise the original exception is rethrown unchanged.
        if (!certificates.isNullOrEmpty()) {
            throw ZCCertificateException(
                SSLCertificateHolder(hostName, arrayOf(*certificates)),
                exception
            )
        } else {
            throw exception
        }
    }

    @Throws(CertificateException::class, NoSuchAlgorithmException::class, IOException::class, KeyStoreException::class)
    private fun loadFromKeyStoreFile(): KeyStore {
        val localTrustStore = KeyStore.getInstance(KeyStore.getDefaultType())
        val keyStoreFile = ZCFileUtil.getKeyStoreFile()
        if (keyStoreFile.exists()) {
            // Opened with the same password that storeKeystoreInFile writes with.
            FileInputStream(keyStoreFile).use { trustStoreStream ->
                localTrustStore.load(trustStoreStream, "my_secret_key".toCharArray())
            }
        } else {
            // No saved file yet: start with an empty keystore
            localTrustStore.load(null, null)
        }
        return localTrustStore
    }

    private fun storeKeystoreInFile(keyStore: KeyStore) {
        coroutineScope.launch {
            withContext(Dispatchers.IO) {
                // Background work
                try {
                    val appWrapperPath = ZCFileUtil.getKeyStoreFile()
                    FileOutputStream(appWrapperPath).use { trustStoreStream ->
                        keyStore.store(trustStoreStream, "my_secret_key".toCharArray())
                    }
                } catch (e: Exception) {
                } // ignore
            }
        }
    }
}
