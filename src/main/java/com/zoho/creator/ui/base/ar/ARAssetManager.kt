/*
 * Keeps AR 3D models and marker image sets in the app cache under ar/models/<appOwner> and
 * ar/markers/<appOwner>, downloading zipped archives when they are missing. For a model,
 * loadModelAsset checks the cache first and otherwise downloads, unzips and reports the result.
 * For markers, downloadMarkerAssets does the same, and checkMarkerAssetsCache lists the set ids
 * whose files are incomplete. After download, unzipping runs on the IO dispatcher, and listener
 * results go out from the shared main-dispatcher scope. Registered as a lifecycle observer, the
 * object wipes the whole AR cache on destroy when it grows too large, then unregisters itself.
 */
package com.zoho.creator.ui.base.ar

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.ui.base.FileDownloader
import com.zoho.creator.ui.base.R
import com.zoho.creator.framework.utils.ZCFileUtil
import com.zoho.creator.ui.base.StorageUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ar.interfaces.ARAssetLoadListener

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ARAssetManager : LifecycleObserver {

    /**
     * Shared scope on the main dispatcher, so listener callbacks after a download reach the caller
     * on the main thread; nothing shown cancels it.
     */
    private val mainCoroutineScope = CoroutineScope(Dispatchers.Main)
    
    /**
     * Hands out the singleton itself, so the same instance that onDestroy later removes is the one
     * that gets registered.
     */
    fun getLifecycleObserverForAssetClean(): LifecycleObserver {
        return this@ARAssetManager
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(source: LifecycleOwner) {
        val applicationContext = ZCBaseUtil.applicationContext
        if (applicationContext != null) {
            cleanARAssetsIfRequired(applicationContext)
        }
        source.lifecycle.removeObserver(this@ARAssetManager)
    }

    /**
     * Values passed to onAssetAvailable to tell whether the asset came from the cache or a fresh
     * download.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AssetLoadedFrom {
        companion object {
            const val CACHE = 1
            const val DOWNLOAD = 2
        }
    }

    private fun getModelCachePath(): String {
        return File.separator + "ar" + File.separator + "models" + File.separator
    }

    private fun getMarkersCachePath(): String {
        return File.separator + "ar" + File.separator + "markers" + File.separator
    }

    /**
     * Resolves <cacheDir>/ar/models/<appOwner>/ and creates it if absent; the result of mkdirs is
     * not checked.
     */
    private fun getModelCacheDir(context: Context, component: ZCComponent): File {
        val cacheFile = File(
            context.cacheDir,
            getModelCachePath() + component.appOwner + File.separator
        )
        if (!cacheFile.exists()) cacheFile.mkdirs()
        return cacheFile
    }

    fun getMarkersCacheDir(context: Context, zcComponent: ZCComponent): File {
        val cacheFile = File(
            context.cacheDir,
            getMarkersCachePath() + zcComponent.appOwner + File.separator
        )
        if (!cacheFile.exists()) cacheFile.mkdirs()
        return cacheFile
    }

    /**
     * Looks for <modelDir>/<key>/scene.glb, the layout that loadModelAsset produces when it
     * unzips; returns null when the file is absent.
     */
    fun getCachedModelFile(
        context: Context,
        zcComponent: ZCComponent,
        urlPair: URLPair,
        modelFileKey: String
    ): File? {
        val cacheFile = File(
            getModelCacheDir(context, zcComponent),
            resolveModelCacheKey(urlPair, modelFileKey) + File.separator + "scene.glb"
        )

        return if (cacheFile.exists()) {
            cacheFile
        } else {
            null
        }
    }

    fun loadModelAsset(
        context: Context,
        zcComponent: ZCComponent,
        urlPair: URLPair,
        listener: ARAssetLoadListener,
        modelFileKey: String
    ) {
        val cachedModel = getCachedModelFile(context, zcComponent, urlPair, modelFileKey)
        if (null != cachedModel && cachedModel.exists()) {
            listener.onAssetAvailable(cachedModel, urlPair, AssetLoadedFrom.CACHE)
            return
        }
        // When the key comes from modelFileKey or the filepath parameter, it matches the cache
        // lookup above, so the extracted folder is found on the next call.
        val modelCacheDirName = resolveModelCacheKey(urlPair, modelFileKey)
        val modelDir = getModelCacheDir(context, zcComponent)
        // For example, key "abc" downloads to "abc_.zip" beside the "abc" folder it is unzipped
        // into.
        val zipFileName = "${modelCacheDirName}_.zip"
        val fileDownloader = FileDownloader(urlPair, modelDir.absolutePath, zipFileName)
        fileDownloader.setFileDownloadStatusListener(object : FileDownloader.FileDownloadStatusListener{
            override fun onError(code: Int, error: String?) {
                listener.onError(code, error ?: "")
            }

            override fun onDownloadComplete() {
                // Completion is handled in the main scope: runAsync does the unzip on IO, then the
                // listener is called back on main.
                coroutineScope {
                    val file = runAsync {
                        var file: File? = null
                        val zipFile = File(modelDir, zipFileName)
                        if (zipFile.exists()) {
                            // Shadows the outer modelDir with the extraction target; the zip is
                            // deleted only when this folder exists, and scene.glb itself is not
                            // checked.
                            val modelDir = File(modelDir, modelCacheDirName)
                            StorageUtil.unzip(zipFile, modelDir)
                            if (modelDir.exists()) {
                                ZCFileUtil.deleteFileOrDirectoryIfExists(zipFile)
                                file = File(modelDir, "scene.glb")
                            }
                        }
                        file
                    }
                    if (null != file) {
                        listener.onAssetAvailable(file, urlPair, AssetLoadedFrom.DOWNLOAD)
                    } else {
                        listener.onError(
                            -1,
                            context.getString(R.string.commonerror_erroroccured)
                        )
                    }
                }
            }
        })
        // The listener hears that the download started before startDownload is called.
        listener.onAssetDownloadStarted(urlPair)
        fileDownloader.startDownload()
    }

    /**
     * Key priority: a non-blank fileKey, then the value of the first "filepath" name-value pair,
     * then the current time in milliseconds. For example, a blank key with filepath=x gives "x".
     */
    private fun resolveModelCacheKey(url: URLPair, fileKey: String): String {
        if (fileKey.isNotBlank()) return fileKey
        val fileKeyFromUrl = url.nvPair?.firstOrNull {
            it.name == "filepath"
        }?.value

        return fileKeyFromUrl ?: System.currentTimeMillis().toString()
    }

    fun downloadMarkerAssets(context: Context, zcComponent: ZCComponent, urlPair: URLPair, listener: ARAssetLoadListener) {
        // Each download gets a new timestamp name, and the archive is extracted straight into the
        // markers directory alongside any existing set folders.
        val zipFileName = "${System.currentTimeMillis()}.zip"
        val markersDir = getMarkersCacheDir(context, zcComponent)
        val downloadFile = File(markersDir, zipFileName)
        val fileDownloader = FileDownloader(urlPair, markersDir.absolutePath, zipFileName)
        fileDownloader.setFileDownloadStatusListener(object: FileDownloader.FileDownloadStatusListener {
            override fun onError(code: Int, error: String?) {
                listener.onError(code, error ?: "")
            }

            override fun onDownloadComplete() {
                coroutineScope {
                    val isAssetDownloaded = runAsync {
                        var isDownloaded = false
                        if (downloadFile.exists()) {
                            // Success means only that the zip existed; the unzip result is not
                            // checked before reporting the markers directory.
                            StorageUtil.unzip(downloadFile, markersDir)
                            ZCFileUtil.deleteFileOrDirectoryIfExists(downloadFile)
                            isDownloaded = true
                        }
                        isDownloaded
                    }
                    if (isAssetDownloaded) {
                        listener.onAssetAvailable(markersDir, urlPair, AssetLoadedFrom.DOWNLOAD)
                    } else {
                        listener.onError(
                            -1,
                            context.getString(R.string.commonerror_erroroccured)
                        )
                    }
                }
            }
        })
        listener.onAssetDownloadStarted(urlPair)
        fileDownloader.startDownload()
    }

    /**
     * Expects <markersDir>/<set name>/<model name>/<marker fileKey> and returns ids of sets
     * needing download. A missing set folder is only listed, while a missing model folder or
     * marker file also deletes the whole set folder when deleteInvalidAssets is true. A model with
     * null markers passes if its folder exists, and an empty arSets gives an empty list.
     */
    fun checkMarkerAssetsCache(context: Context, zcComponent: ZCComponent, arSets: List<ARSet>, deleteInvalidAssets: Boolean): List<String> {
        val markersDir = getMarkersCacheDir(context, zcComponent)
        val redownloadSetIds = mutableListOf<String>()
        setLoop@ for (arSet in arSets) {
            val setDir = File(markersDir, arSet.name)
            if (!setDir.exists()) {
                redownloadSetIds.add(arSet.id)
            } else {
                for (arModel in arSet.models) {
                    val modelDir = File(setDir, arModel.name)
                    if (!modelDir.exists()) {
                        if (deleteInvalidAssets) {
                            ZCFileUtil.deleteFileOrDirectoryIfExists(setDir)
                        }
                        redownloadSetIds.add(arSet.id)
                        // Jumping to the next set means each set id is added at most once.
                        continue@setLoop
                    }
                    val markers = arModel.markers
                    if (markers != null) {
                        for (arMarker in markers) {
                            val markerImage = File(modelDir, arMarker.fileKey)
                            if (!markerImage.exists()) {
                                if (deleteInvalidAssets) {
                                    ZCFileUtil.deleteFileOrDirectoryIfExists(setDir)
                                }
                                redownloadSetIds.add(arSet.id)
                                continue@setLoop
                            }
                        }
                    }
                }
            }
        }
        return redownloadSetIds
    }

    /**
     * Fire-and-forget launch on the shared main scope; the caller does not wait for the block.
     */
    fun coroutineScope(lamda: suspend () -> Unit) {
        mainCoroutineScope.launch {
            lamda()
        }
    }

    /**
     * Runs the blocking function on the IO dispatcher and resumes the caller with its result.
     */
    suspend fun <T> runAsync(function: () -> T) = withContext(Dispatchers.IO) {
        return@withContext function()
    }

    /**
     * Removes the entire ar folder, models and markers together, rather than trimming it; size
     * check and delete both run off the main thread.
     */
    fun cleanARAssetsIfRequired(context: Context) {
        val arAssetsCache = File(context.cacheDir, "ar")
        if (arAssetsCache.exists()) {
            mainCoroutineScope.launch {
                // clean cache only if cache size is above 300 mb
                withContext(Dispatchers.IO) {
                    // Integer division truncates, so 301 MB clears the cache but 300.9 MB gives
                    // 300 and keeps it.
                    if (StorageUtil.getFileSize(arAssetsCache) / (1024 * 1024) > 300) {
                        ZCFileUtil.deleteFileOrDirectoryIfExists(arAssetsCache)
                    }
                }

            }
        }
    }

}
