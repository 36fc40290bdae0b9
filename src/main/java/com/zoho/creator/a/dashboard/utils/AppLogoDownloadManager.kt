package com.zoho.creator.a.dashboard.utils

import android.content.Context
import android.util.Log
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZOHOCreator
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Custom logos of applications (app icon types 4 and 5): the logo named by the app's icon value is
 * downloaded once into <cache>/App Logos/<workspace id>/<app link name>/App-Logo.jpeg and read from
 * there afterwards.
 */
class AppLogoDownloadManager private constructor(context: Context) {

    /** Told once the logo of the app it was started for is on disk. */
    interface Listener {
        fun onLogoDownloaded(appLogo: File)
    }

    private val cacheDir: File = context.applicationContext.cacheDir

    /** Launches on Main, so listeners are told on the main thread; downloads switch to IO. */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /** Listeners waiting for a logo, by app; a download runs only for the first of them. */
    private val pendingListeners = HashMap<String, MutableList<Listener>>()

    companion object {
        private const val LOGO_FILE_NAME = "App-Logo.jpeg"
        private var _INSTANCE: AppLogoDownloadManager? = null

        fun getInstance(context: Context): AppLogoDownloadManager {
            return _INSTANCE ?: synchronized(this) {
                _INSTANCE ?: AppLogoDownloadManager(context.applicationContext).also {
                    _INSTANCE = it
                }
            }
        }
    }

    /** Null when the app has no usable workspace id or link name (nothing is cached for it). */
    private fun getAppLogoCacheDir(zcApp: ZCApplication): File? {
        val workspaceId = zcApp.workspaceId
        val appLinkName = zcApp.appLinkName
        if (workspaceId.isNullOrEmpty() || appLinkName.isNullOrEmpty() || workspaceId == "-1" || appLinkName == "-1") {
            return null
        }
        return File(cacheDir, "App Logos" + File.separator + workspaceId + File.separator + appLinkName)
    }

    fun getAppLogoCacheFileIfExists(zcApp: ZCApplication): File? {
        val logoFile = File(getAppLogoCacheDir(zcApp) ?: return null, LOGO_FILE_NAME)
        return if (logoFile.exists()) logoFile else null
    }

    /**
     * The logo file of [zcApp]: the cached one, else (when [downloadIfNotCached]) downloaded now.
     * Null when there is none or the download fails.
     */
    suspend fun getAppLogoFile(zcApp: ZCApplication, downloadIfNotCached: Boolean): File? {
        getAppLogoCacheFileIfExists(zcApp)?.let { return it }
        if (!downloadIfNotCached) {
            return null
        }
        return withContext(Dispatchers.IO) {
            try {
                downloadAppLogo(zcApp)
            } catch (e: Exception) {
                Log.e("AppLogoDownloadManager", "Exception while fetching App Logo ::: " + e.message)
                null
            }
        }
    }

    /** Downloads the logo of [zcApp] unless it is cached, then tells [listener]. */
    fun start(zcApp: ZCApplication, listener: Listener) {
        val key = zcApp.workspaceId + "/" + zcApp.appLinkName
        val listeners = pendingListeners[key]
        if (listeners != null) {
            listeners.add(listener)
            return
        }
        pendingListeners[key] = mutableListOf(listener)
        coroutineScope.launch {
            val logoFile = getAppLogoFile(zcApp, true)
            val waiting = pendingListeners.remove(key) ?: return@launch
            if (logoFile != null) {
                waiting.forEach { it.onLogoDownloaded(logoFile) }
            }
        }
    }

    private suspend fun downloadAppLogo(zcApp: ZCApplication): File? {
        var logoUrl = zcApp.appIconValue
        // With no value there is no logo to fetch.
        if (logoUrl.isNullOrEmpty()) {
            return null
        }
        // A relative path is on the app's server, e.g. "/logo.jpg" becomes server URL + "/logo.jpg".
        if (logoUrl.startsWith("/")) {
            logoUrl = ZOHOCreator.prefix + "://" + ZOHOCreator.getCreatorServerDomain() + logoUrl
        }
        val logoDir = getAppLogoCacheDir(zcApp) ?: return null
        logoDir.mkdirs()
        // Written beside the logo and renamed when complete, so a failed download leaves no
        // partial logo behind.
        val partFile = File(logoDir, "$LOGO_FILE_NAME.part")
        try {
            FileOutputStream(partFile).use { NetworkUtil.downloadFile(URLPair(logoUrl), it, null) }
        } catch (e: Exception) {
            partFile.delete()
            throw e
        }
        val logoFile = File(logoDir, LOGO_FILE_NAME)
        if (!partFile.renameTo(logoFile)) {
            partFile.delete()
            return null
        }
        return logoFile
    }
}
