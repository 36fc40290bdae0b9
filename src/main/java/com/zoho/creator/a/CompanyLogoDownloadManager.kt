/*
 * Downloads company logos for workspaces into the app's logo folder and records each workspace's
 * logo file name in the workspace repository. One shared instance, built from the application
 * context, launches work on a main-thread scope and moves network and file work to the IO
 * dispatcher. startForAllOrg runs one async start per workspace and tracks the jobs in
 * deferredList, so a repeat call while a batch is pending returns at once. startAsync handles a
 * single workspace. After each download, storeFileNameInCache removes the previous logo file if
 * its name changed, then saves the new name.
 */
package com.zoho.creator.a

import android.content.Context
import com.zoho.creator.a.dashboard.utils.FileDownloadUtil
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.getCompanyLogoDirectoryBaseFolder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CompanyLogoDownloadManager private constructor(context: Context) {

    internal val downloadDir: File = context.getCompanyLogoDirectoryBaseFolder()
    /**
     * Holds the jobs of the running batch. A non-empty list means a batch is in progress. It is
     * emptied once all jobs finish or one fails.
     */
    private val deferredList = ArrayList<Deferred<Unit>>()
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    companion object {
        private var _INSTANCE: CompanyLogoDownloadManager? = null

        fun getInstance(context: Context): CompanyLogoDownloadManager {
            // The first read avoids locking once the instance exists. The second read inside the
            // lock stops two threads from both constructing one.
            return _INSTANCE ?: synchronized(this) {
                _INSTANCE ?: CompanyLogoDownloadManager(context.applicationContext).also {
                    _INSTANCE = it
                }
            }
        }
    }

    fun startForAllOrg() {
        coroutineScope.launch {
            // start fetching company logo for all organisations..
            try {
                startForAllOrgInternal()
            }catch (ze: ZCException){
                ze.message
            }
        }
    }

    private suspend fun startForAllOrgInternal() {
        withContext(Dispatchers.IO) {
            if (deferredList.isNotEmpty()) {
                return@withContext
            }
            val workSpaceRepository = ZOHOCreator.getWorkSpaceRepository()
            val workspaceInfoList =
                workSpaceRepository.getWorkSpaceInfoForFetchingCompanyLogo()
            val deferreds = workspaceInfoList.map { pair ->
                val deffered = this.async {
                    start(
                        pair.workSpaceId,
                        pair.name
                    )
                }
                deffered
            }
            deferredList.addAll(deferreds)
            //  waiting for all threads to complete/throw error..
            try {
                // A failing child cancels this withContext scope and its siblings, and await
                // rethrows. The finally still clears the list, so a later call can start a new
                // batch.
                deferreds.forEach { it.await() }
            } finally {
                deferredList.clear()
            }
        }
    }

    fun startAsync(workspaceId: String, workSpaceName:String){
        coroutineScope.launch {
            try {
                start(workspaceId, workSpaceName)
            }catch (ze:ZCException){
                ze.message
            }
        }
    }

   suspend fun start(workspaceId: String, workSpaceName:String){
       withContext(Dispatchers.IO) {
           val urlPair = ZOHOCreator.getCompanyLogoUrls(workSpaceName)
           FileDownloadUtil.fetchAndStoreUrl(downloadDir, workSpaceName, urlPair) { _, fileName ->
               storeFileNameInCache(workspaceId, fileName)
           }
       }
    }

    internal suspend fun storeFileNameInCache(workspaceId: String, fileName:String) {
        val oldFileName = ZOHOCreator.getWorkSpaceRepository().getCompanyLogoFileName(workspaceId)
        // If the stored name is "a.png" and the new one is "b.png", a.png is deleted before b.png
        // is saved. An equal name keeps the file, and null means nothing was stored yet.
        if (oldFileName != null && !oldFileName.equals(fileName)) {
            FileDownloadUtil.deleteOldFile(downloadDir, oldFileName)
        }
        ZOHOCreator.getWorkSpaceRepository().saveCompanyLogo(workspaceId, fileName)
    }
}
