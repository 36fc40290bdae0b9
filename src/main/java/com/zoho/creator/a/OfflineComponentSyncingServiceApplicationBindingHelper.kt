/*
 * Keeps one application-wide connection to OfflineComponentSyncingService. The public bind and
 * unbind calls use the application context from ZCBaseUtil. The job and callback calls go straight
 * to that shared connection. A bind is only made when none was made before or the service has
 * disconnected, so repeated calls do not stack bindings.
 */
package com.zoho.creator.a

import android.content.Context
import android.content.Intent

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.OfflineServiceClientCallback
import com.zoho.creator.ui.base.ZCBaseUtil

object OfflineComponentSyncingServiceApplicationBindingHelper {
    /**
     * Shared by every call; all bind state is read from this one object.
     */
    private val mConnection = OfflineServiceConnection()

    fun bindToOfflineService() {
        // Throws a NullPointerException if the application context has not been set yet.
        bindToOfflineService(ZCBaseUtil.applicationContext!!)
    }

    fun unBindFromOfflineServices() {
        unBindFromOfflineServices(ZCBaseUtil.applicationContext!!)
    }

    private fun bindToOfflineService(context: Context) {
        val connection = mConnection
        if (connection != null) {
            synchronized(connection.mBindCalled as Any) {
                if (!mConnection.mBindCalled || mConnection.isServiceDisconnected()) {
                    context.bindService(Intent(context, OfflineComponentSyncingService::class.java), mConnection, 128)
                }
            }
        }
    }

    private fun unBindFromOfflineServices(context: Context) {
        val connection = mConnection
        if (connection != null) {
            synchronized(connection.mBindCalled as Any) {
                // Unbinds whenever bound, whether or not the service is still connected.
                if (mConnection.mBindCalled) {
                    context.unbindService(mConnection)
                    mConnection.destroy()
                }
            }
        }
    }

    fun stopJob(appOwnerName: String, appLinkName: String, compLinkName: String) {
        mConnection.stopJob(appOwnerName, appLinkName, compLinkName)
    }

    fun getAllJobs(): List<ZCComponent> {
        // A null job list from the connection comes back as an empty list.
        return mConnection.getAllJobs().orEmpty()
    }

    fun registerCallback(clientCallback: OfflineServiceClientCallback) {
        mConnection.registerCallback(clientCallback)
    }

    fun unRegisterCallback(clientCallback: OfflineServiceClientCallback) {
        mConnection.unregisterCallback(clientCallback)
    }

}
