/*
 * Tracks gallery app installation requests and polls a gateway until each one reaches a final
 * status, announcing every change as a local broadcast. A start intent either carries one
 * InstallEvent or asks for the stored pending requests. Each request goes into pendingRequests,
 * and the first entry into an empty map launches one loop. That loop checks every entry, removing
 * those that finish or fail, and waits ten seconds between passes.
 */
package com.zoho.creator.a.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ApiException
import unnamed.CreatorApiClient
import unnamed.GalleryAppRequestStore
import unnamed.InstallEvent
import unnamed.InstallResult

class CheckGalleryAppIsInstalledService : Service() {
    /**
     * A concurrent map, so the poll loop can walk values() while requests are added or removed on
     * other threads, without a ConcurrentModificationException.
     */
    private val pendingRequests = ConcurrentHashMap<String, InstallEvent>()
    private var lastStartId: Int? = null
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (intent?.getBooleanExtra("INIT_FROM_DB", false) == true) {
            scope.launch {
                GalleryAppRequestStore.getPendingRequests(this@CheckGalleryAppIsInstalledService).forEach {
                    addRequest(it, startId)
                }
            }
            // A poll is started only when the map goes from empty to one entry; later additions
            // are picked up by that poll's next pass.
            return START_NOT_STICKY
        }

        val requestModel = intent?.getParcelableExtra<InstallEvent>("REQUEST_MODEL")
        if (requestModel != null) {
            addRequest(requestModel, startId)
        } else {
            // stopSelf(startId) stops the service only if startId is the latest start it received.
            // Here it is also called only when no request is pending.
            synchronized(pendingRequests) {
                if (pendingRequests.isEmpty())
                    stopSelf(startId)
            }
        }
        // If the process is killed, the last intent is delivered again, so its request is added
        // again.
        return START_REDELIVER_INTENT;
    }

    private fun addRequest(requestModel: InstallEvent, startId: Int) {
        synchronized((pendingRequests)) {
            lastStartId = startId
            // Keyed by requestKey (group name and app name), so a duplicate request replaces the earlier entry
            // instead of adding one.
            pendingRequests[requestKey(requestModel)] = requestModel
            broadcastStatus(requestModel, InstallResult(1, null))
            // This is checked under the same lock as adds and removals, so only an add that takes
            // the map from empty to one entry launches a loop.
            if (pendingRequests.size == 1) {
                scope.launch {
                    // Rechecks every pending request, ten seconds apart, until none is left.
                    while (pendingRequests.isNotEmpty()) {
                        pendingRequests.values.forEach { checkInstallationStatus(it) }
                        if (pendingRequests.isNotEmpty()) delay(10_000L)
                    }
                }
            }
        }
    }

    /**
     * For example, group "Sales" and name "Leads" give "Sales::Leads".
     */
    private fun requestKey(event: InstallEvent): String = event.group.name + "::" + event.name

    private fun removeRequest(requestModel: InstallEvent) {
        synchronized(pendingRequests) {
            pendingRequests.remove(requestKey(requestModel))
        }
    }

    /**
     * Only ApiException is caught; it is broadcast as a final result and its entry is removed. Any
     * other exception ends the poll coroutine.
     */
    private suspend fun checkInstallationStatus(requestModel: InstallEvent) {
        try {
            val installationStatus = CreatorApiClient.getGalleryGateway()
                .getInstallationStatus(requestModel.appInfo, requestModel.linkName)
            // Status 1 is the in-progress state; any other status is final
            if (installationStatus.status != 1) {
                broadcastStatus(requestModel, installationStatus)
                removeRequest(requestModel)
            }
        } catch (e: ApiException) {
            Log.e("CheckGalleryAppIsInstalledService", e.message.toString())
            broadcastStatus(requestModel, InstallResult(3, null))
            removeRequest(requestModel)
        }
    }


    /**
     * Sent through LocalBroadcastManager, so only receivers in this process that are registered
     * for this action get the request and its status.
     */
    private fun broadcastStatus(requestModel: InstallEvent, installationStatus: InstallResult) {
        Intent("com.zoho.creator.a.GalleryAppInstallationStatus").also {
            it.putExtra("REQUEST_MODEL", requestModel)
            it.putExtra("INSTALLATION_STATUS", installationStatus)
            LocalBroadcastManager.getInstance(this).sendBroadcast(it)
        }
    }


}
