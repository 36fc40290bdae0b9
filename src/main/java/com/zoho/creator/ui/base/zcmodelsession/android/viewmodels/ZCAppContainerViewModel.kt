/*
 * Binds a screen to an app session that outlives process death. The session id is read from the
 * SavedStateHandle, or a session is resolved and its id written back, so a recreated screen finds
 * the same session. getAppSessionInfo resolves the session once and caches it, and the app getters
 * read the application from it. A subclass may opt into a partial setup when restoring throws.
 * initialize must run before any getter.
 */
package com.zoho.creator.ui.base.zcmodelsession.android.viewmodels

import android.app.Application
import android.content.Intent
import android.util.Log

import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.SavedStateBundleHelper
import com.zoho.creator.ui.base.zcmodelsession.model.ZCAppSessionInfo
import com.zoho.creator.ui.base.zcmodelsession.utils.ZCAppBasedUIContainerUtil

import com.zoho.creator.framework.model.ZCApplication
import androidx.lifecycle.SavedStateHandle

open class ZCAppContainerViewModel(application: Application, val savedStateHandle: SavedStateHandle): BaseViewModel(application) {

    /**
     * Set once initialize has run, even when restoring threw and no fallback applied.
     */
    protected var initialized = false
    /**
     * True only when restoring threw and initializePartially returned true; getRequiredAppObject
     * then returns null instead of throwing.
     */
    protected var partiallyInitialized = false
    private var appSessionInfo: ZCAppSessionInfo? = null
    var appSessionId: String? = null
        private set

    protected val savedStateBundleHelper = SavedStateBundleHelper(savedStateHandle)
    protected lateinit var sessionManagement : ZCAppSessionManagement

    fun initialize(sessionManagement: ZCAppSessionManagement) {
        // A view model kept across a configuration change is already bound to its session.
        if (initialized) return
        this.sessionManagement = sessionManagement
        try {
            restoreSession()
        }
        catch (ex: Exception) {
            // Without an allowed, successful fallback the exception is dropped and the model is
            // still marked initialized below.
            if(canInitializePartially()) {
                if(initializePartially()) {
                    partiallyInitialized = true
                    initialized = true
                    Log.e("App Container VM","Initialized Partially")
                    return
                }
            }
        }
        initialized = true
    }

    companion object

    /**
     * A subclass whose canInitializePartially returns true must override this, or initialize will
     * throw here.
     */
    protected open fun initializePartially(): Boolean {
        throw UnsupportedOperationException("Trying to initialize partially but not yet implemented")
    }

    protected open fun canInitializePartially(): Boolean {
        return false
    }

    protected open fun restoreSession() {
        // The id is written back when absent so that a later restore reads it instead of resolving
        // the session again.
        appSessionId = savedStateHandle.get("ZC_APP_SESSION_ID") as String?
        if(appSessionId == null) {
            appSessionInfo = getAppSessionInfo()
            appSessionId = appSessionInfo?.sessionId
            savedStateHandle.set("ZC_APP_SESSION_ID", appSessionId)
        }
        // A missing session is only logged; nothing is recreated here.
        if(!sessionManagement.isSessionAvailable(appSessionId!!))
            Log.e("App Container VM", "Cache cleared")
    }

    fun addSessionIdExtra(intent: Intent) {
        // Uses the same key that restoreSession reads, so a screen started with this intent can
        // find the same session id.
        intent.putExtra("ZC_APP_SESSION_ID", appSessionId)
    }

    open fun getAppSessionInfo(): ZCAppSessionInfo? {
        appSessionInfo?.let {
            return it
        }
        // A null lookup is stored as null, so the next call tries again; the resolver is told
        // whether initialize has finished.
        appSessionInfo = when {
            appSessionId != null -> sessionManagement.getAppSession(appSessionId!!)
            else -> ZCAppBasedUIContainerUtil.resolveAppSessionInfo(sessionManagement, savedStateBundleHelper, initialized)
        }
        return appSessionInfo
    }

    fun getAppObject() : ZCApplication? = when {
        // No id yet means no lookup, so calls made before restoring never trigger resolution.
        appSessionId == null -> null
        else -> getAppSessionInfo()?.sessionObject as ZCApplication?
    }

    fun getRequiredAppObject(): ZCApplication? {
        getAppObject()?.let {
            return it
        }
        if(partiallyInitialized) {
            Log.e("App Container VM", "ZC App Data not found")
            return null
        }
        throw IllegalAccessException("Attempt to get object before initialization or initialization failed")
    }
}
