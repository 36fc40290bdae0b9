/*
 * Requests an ARCore install or update for an activity and reports the outcome once to a listener.
 * It registers itself as a lifecycle observer when constructed. After startARCoreInstallRequest,
 * an INSTALL_REQUESTED status sets a flag, so the next ON_RESUME, when the user returns from the
 * install flow, requests again. An INSTALLED status or any exception removes the observer and
 * calls the matching listener method.
 */
package com.zoho.creator.ui.base.ar

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.ar.core.ArCoreApk
import com.google.ar.core.exceptions.UnavailableException

class ARCoreInstallHelper(private val activity: Activity,
                          private val lifecycleOwner: LifecycleOwner,
                          private val arCoreInstallListener: ARCoreInstallListener): LifecycleObserver {

    /**
     * Set after ARCore starts its install flow; onResume re-checks the install only while it is
     * true.
     */
    private var mInstallRequested: Boolean = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun startARCoreInstallRequest() {
        requestInstall()
    }

    // Re-checks the install state when returning from the ARCore install flow
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        if(this.mInstallRequested) {
            requestInstall()
        }
    }

    private fun requestInstall() {
        try {
            // The second argument is true only on the first request, so later calls check the
            // result without prompting the user again.
            val installStatus = ArCoreApk.getInstance().requestInstall(activity,
                !this.mInstallRequested, ArCoreApk.InstallBehavior.REQUIRED, ArCoreApk.UserMessageType.USER_ALREADY_INFORMED)
            if(installStatus == ArCoreApk.InstallStatus.INSTALL_REQUESTED) {
                this.mInstallRequested = true
            } else if(installStatus == ArCoreApk.InstallStatus.INSTALLED) {
                onARCoreInstalled()
            }
        } catch(e: UnavailableException) {
            onARCoreInstallFailed()
        } catch(e: Exception) {
            onARCoreInstallFailed()
        }
    }

    private fun onARCoreInstalled() {
        // Detaching first stops later resumes from triggering another request.
        lifecycleOwner.lifecycle.removeObserver(this)
        arCoreInstallListener.onARCoreInstalled()
    }

    private fun onARCoreInstallFailed() {
        lifecycleOwner.lifecycle.removeObserver(this)
        arCoreInstallListener.onARCoreInstallFailed()
    }

    interface ARCoreInstallListener {
        fun onARCoreInstalled()
        fun onARCoreInstallFailed()
    }
}
