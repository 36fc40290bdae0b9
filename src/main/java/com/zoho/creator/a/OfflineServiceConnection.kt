/*
 * Bridges an activity to the offline syncing service through a bound-service connection, keeping
 * weakly held client callbacks that are replayed to the service each time it binds.
 * registerCallback records a callback and forwards it at once if already connected, while
 * onServiceConnected registers the surviving ones and prunes the collected ones. Until the service
 * connects, and after a disconnect or destroy, every forwarding call does nothing and getAllJobs
 * returns null.
 */
package com.zoho.creator.a

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.OfflineServiceClientCallback

import java.lang.ref.WeakReference

class OfflineServiceConnection : ServiceConnection {
    private var mOfflineService: OfflineComponentSyncingService.BindingInterface? = null
    var mBindCalled = false
        private set
    /**
     * Weak references keep this connection from holding clients alive, and set membership compares
     * references, not callbacks.
     */
    private val callbackList = mutableSetOf<WeakReference<OfflineServiceClientCallback>>()

    override fun onServiceDisconnected(name: ComponentName?) {
        mOfflineService = null
        mBindCalled = false
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // The cast throws if the binder is null or not the service's local binder type.
        mOfflineService = (binder as OfflineComponentSyncingService.LocalOfflineBinder).service
        mBindCalled = true
        // Register the still-alive clients with the service and drop the collected ones
        val callbackItr = callbackList.iterator()
        while (callbackItr.hasNext()) {
            val callback = callbackItr.next().get()
            if (callback != null) {
                mOfflineService?.registerCallback(callback)
            } else {
                callbackItr.remove()
            }
        }
    }

    fun stopJob(appOwnerName: String, appLinkName: String, compLinkName: String) {
        mOfflineService?.stopJob(appOwnerName, appLinkName, compLinkName)
    }

    fun registerCallback(callback: OfflineServiceClientCallback) {
        callbackList.add(WeakReference(callback))
        mOfflineService?.registerCallback(callback)
    }

    fun unregisterCallback(callback: OfflineServiceClientCallback) {
        // If no stored reference points to the callback, remove(null) leaves the set unchanged,
        // but the service is still told to unregister it.
        val clientReference = callbackList.find { it.get() == callback }
        callbackList.remove(clientReference)
        mOfflineService?.unregisterCallback(callback)
    }

    fun isServiceDisconnected(): Boolean {
        return mOfflineService == null
    }

    fun getAllJobs(): List<ZCComponent>? {
        return mOfflineService?.getAllJobs()
    }

    /**
     * Clears only local state; stored callbacks remain and are registered again on the next
     * connect.
     */
    fun destroy() {
        mOfflineService = null
        mBindCalled = false
    }

}
