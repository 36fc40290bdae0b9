/*
 * Caches AR model and marker zip downloads under the app cache folder, grouped by each component's
 * app owner, and reports results through an ARAssetLoadListener. For a model, an existing
 * scene.glb is returned at once; otherwise a zip is fetched with FileDownloader, unzipped on the
 * IO dispatcher and reported back on the main thread. Marker sets are checked folder by folder to
 * find the ids to fetch, and a downloaded archive is unpacked straight into the markers folder. An
 * observer tied to an activity's destroy event wipes the whole AR cache once it is too large.
 */
package com.zoho.creator.ui.ar

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCFileUtil
import com.zoho.creator.ui.base.ar.interfaces.ARAssetLoadListener
import com.zoho.creator.ui.base.FileDownloader
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.StorageUtil
import com.zoho.creator.ui.base.ZCBaseUtil

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ARAssetManager {

    /**
     * Shared by coroutineScope and cleanARAssetsIfRequired; code launched here resumes on the main
     * thread, so listener callbacks after a download run there.
     */
    private val mainCoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Relative path appended to context.cacheDir and then followed by the app owner, giving
     * cacheDir/ar/models/<appOwner>/.
     */
    private fun getModelCachePath() = "${File.separator}ar${File.separator}models${File.separator}"

    private fun getMarkersCachePath() = "${File.separator}ar${File.separator}markers${File.separator}"

    fun getCachedModelFile(context: Context, zcComponent: ZCComponent, urlPair: URLPair,
        modelFileKey: String): File? {
        val modelFolderPath = getModelCacheDir(context, zcComponent)
        val modelCacheKey = resolveModelCacheKey(urlPair, modelFileKey)
        // With key "abc" this looks for cacheDir/ar/models/<appOwner>/abc/scene.glb.
        val cachedModelFile = File(modelFolderPath, modelCacheKey + File.separator + "scene.glb")
        if (cachedModelFile.exists()) {
            return cachedModelFile
        }
        return null
    }

    fun loadModelAsset(context: Context, zcComponent: ZCComponent, urlPair: URLPair,
        listener: ARAssetLoadListener, modelFileKey: String) {
        val modelCacheFile = getCachedModelFile(context, zcComponent, urlPair, modelFileKey)
        // A cache hit is reported synchronously with 1 as the third argument, and no download
        // starts.
        if (modelCacheFile != null && modelCacheFile.exists()) {
            listener.onAssetAvailable(modelCacheFile, urlPair, 1)
            return
        }

        val modelCacheKey = resolveModelCacheKey(urlPair, modelFileKey)
        val modelCacheDir = getModelCacheDir(context, zcComponent)
        // Key "abc" gives "abc_.zip", stored next to the "abc" folder it unzips into, so the two
        // names never clash.
        val zipFileName = "${modelCacheKey}_.zip"
        val modelDownloader = FileDownloader(urlPair, modelCacheDir.absolutePath, zipFileName).apply {
            statusListener = object: FileDownloader.FileDownloadStatusListener {
                override fun onDownloadComplete() {
                    // runAsync suspends this main-thread coroutine until the IO block ends, so
                    // scenePath is already set when it is checked below.
                    coroutineScope {
                        var scenePath: File? = null
                        runAsync {
                            val downloadedFile = File(modelCacheDir, zipFileName)
                            if (downloadedFile.exists()) {
                                val unzippedFolder = File(modelCacheDir, modelCacheKey)
                                StorageUtil.unzip(downloadedFile, unzippedFolder)
                                // The zip is deleted only when the target folder exists; otherwise
                                // it stays on disk and the error branch runs. The scene.glb path
                                // is set without checking that the file exists.
                                if (unzippedFolder.exists()) {
                                    ZCFileUtil.deleteFileOrDirectoryIfExists(downloadedFile)
                                    scenePath = File(unzippedFolder, "scene.glb")
                                }
                            }
                        }
                        if (scenePath != null) {
                            listener.onAssetAvailable(scenePath!!, urlPair, 2)
                        } else {
                            val errorMessage = context.getString(R.string.commonerror_erroroccured)
                            // Unzip failures report code -1 with the generic error string.
                            listener.onError(-1, errorMessage)
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    // A null message from the downloader reaches the listener as an empty string.
                    listener.onError(errorCode, errorMessage ?: "")
                }

            }
        }
        // The listener hears about the start before startDownload runs.
        listener.onAssetDownloadStarted(urlPair)
        modelDownloader.startDownload()
    }

    /**
     * Returns the ids of sets needing download, each id added at most once. A missing set folder
     * adds it; a missing model folder or marker file adds it, optionally deletes the whole set
     * folder, and moves on to the next set. A model with null markers counts as cached. Example:
     * set s1, model m1, marker k1 with no s1/m1/k1 file gives [s1's id].
     */
    fun checkMarkerAssetsCache(context: Context, zcComponent: ZCComponent,
        arSets: List<ARSet>, clearCache: Boolean): List<Any?> {
        val markersCachePath = getMarkersCacheDir(context, zcComponent)
        val arSetsToDownload = mutableListOf<Any?>()
        assetsSetLoop@ for (arSetToCheck in arSets) {
            val cachedARSetFolder = File(markersCachePath, arSetToCheck.name)
            if (cachedARSetFolder.exists()) {
                val arModels = arSetToCheck.models
                for (arModel in arModels) {
                    val cachedAssetFolder = File(cachedARSetFolder, arModel.name)
                    if (cachedAssetFolder.exists()) {
                        val markers = arModel.markers
                        if (markers != null) {
                            for (marker in markers) {
                                val markerFile = File(cachedAssetFolder, marker.markerId)
                                if (!markerFile.exists()) {
                                    if (clearCache) {
                                        ZCFileUtil.deleteFileOrDirectoryIfExists(cachedARSetFolder)
                                    }
                                    arSetsToDownload.add(arSetToCheck.id)
                                    continue@assetsSetLoop
                                }
                            }
                        }
                    } else {
                        if (clearCache) {
                            ZCFileUtil.deleteFileOrDirectoryIfExists(cachedARSetFolder)
                        }
                        arSetsToDownload.add(arSetToCheck.id)
                        break
                    }
                }
            } else {
                arSetsToDownload.add(arSetToCheck.id)
            }
        }
        return arSetsToDownload
    }

    fun downloadMarkerAssets(context: Context, zcComponent: ZCComponent, urlPair: URLPair,
        listener: ARAssetLoadListener) {
        // The timestamp name keeps separate downloads from reusing one zip file.
        val zipFileName = "${System.currentTimeMillis()}.zip"
        val cacheDir = getMarkersCacheDir(context, zcComponent)
        val assetsZipFile = File(cacheDir, zipFileName)
        val markerDownloader = FileDownloader(urlPair, cacheDir.absolutePath, zipFileName).apply {
            statusListener = object : FileDownloader.FileDownloadStatusListener {
                override fun onDownloadComplete() {
                    coroutineScope {
                        var operationSuccess = false
                        runAsync {
                            if (assetsZipFile.exists()) {
                                // The archive is unpacked into the markers folder itself, so its
                                // entries land where the archive places them under that folder.
                                StorageUtil.unzip(assetsZipFile, cacheDir)
                                ZCFileUtil.deleteFileOrDirectoryIfExists(assetsZipFile)
                                // Success only means the zip existed; the unzip result is not
                                // checked. The listener then receives the markers folder, not a
                                // single file.
                                operationSuccess = true
                            }
                        }
                        if (operationSuccess) {
                            listener.onAssetAvailable(cacheDir, urlPair, 2)
                        } else {
                            val errorMessage = context.getString(R.string.commonerror_erroroccured)
                            listener.onError(-1, errorMessage)
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    listener.onError(errorCode, errorMessage ?: "")
                }
            }
        }
        listener.onAssetDownloadStarted(urlPair)
        markerDownloader.startDownload()
    }

    // Falls back to the "filepath" parameter of the URL, then to a timestamp
    private fun resolveModelCacheKey(urlPair: URLPair, modelFileKey: String): String {
        // Example: a blank key with nvPair filepath=x gives "x"; with no matching pair, the
        // current millis as text.
        if (modelFileKey.isNotBlank()) {
            return modelFileKey
        }
        return urlPair.nvPair?.find {
            it.name == "filepath"
        }?.value ?: System.currentTimeMillis().toString()
    }

    private fun getModelCacheDir(context: Context, component: ZCComponent): File {
        // Creates cacheDir/ar/models/<appOwner>/ on first use and returns it on every call.
        val cacheDir = File(context.cacheDir, getModelCachePath() + component.appOwner + File.separator)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    fun getMarkersCacheDir(context: Context, zcComponent: ZCComponent): File {
        // Same layout as the model folder, under ar/markers.
        val cacheDir = File(context.cacheDir, getMarkersCachePath() + zcComponent.appOwner + File.separator)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * Fire and forget: launches on the main scope and returns at once, so the download callback
     * does not wait for it.
     */
    fun coroutineScope(lamda: suspend () -> Unit) {
        mainCoroutineScope.launch {
            lamda()
        }
    }

    /**
     * Runs the block on the IO dispatcher and resumes the caller only after it finishes, so writes
     * made inside are visible afterwards.
     */
    suspend fun runAsync(function: () -> Unit) {
        withContext(Dispatchers.IO) {
            function()
        }
    }

    /**
     * One lazily created observer shared by every registered activity, which lets removeObserver
     * match the same instance.
     */
    private val lifecycleObserverForAssetClean: LifecycleEventObserver by lazy {
        object: LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Cleanup is skipped if no application context is set; the observer unregisters
                // itself either way.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ZCBaseUtil.applicationContext?.let {
                        cleanARAssetsIfRequired(it)
                    }
                    source.lifecycle.removeObserver(this)
                }
            }
        }
    }

    fun registerLifecycleObserverForAssetClean(activity: AppCompatActivity) {
        // Removing first keeps a repeated call for the same activity from registering the observer
        // twice.
        activity.lifecycle.removeObserver(lifecycleObserverForAssetClean)
        activity.lifecycle.addObserver(lifecycleObserverForAssetClean)
    }

    // Deletes the whole AR cache once it grows beyond 300 MB
    private fun cleanARAssetsIfRequired(context: Context) {
        // "ar" is the parent of both the models and markers folders, so both are cleared together.
        val arCacheDir = File(context.cacheDir, "ar")
        if (arCacheDir.exists()) {
            // Sizing and deletion run on the IO dispatcher, away from the main thread.
            mainCoroutineScope.launch {
                withContext(Dispatchers.IO) {
                    // Integer division rounds down: 315,621,375 bytes gives 300, which is not over
                    // 300, so the cache is kept; 301 MB or more deletes it.
                    val arDirSizeInMB = StorageUtil.getFileSize(arCacheDir) / (1024 * 1024)
                    if (arDirSizeInMB > 300L) {
                        ZCFileUtil.deleteFileOrDirectoryIfExists(arCacheDir)
                    }
                }
            }
        }
    }

}
