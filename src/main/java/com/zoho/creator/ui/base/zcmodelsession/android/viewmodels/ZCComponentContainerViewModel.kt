/*
 * Adds a component session to the app container view model and restores both from saved state.
 * Once restoreSession has restored the app session, it restores the component session id,
 * resolving and saving one when absent. getComponentSessionInfo caches the component session. When
 * no id is known, it rebuilds the session from saved keys in order: component session id,
 * component id, component link name. The app session is taken from the component session when one
 * exists, so both stay consistent. requireComponentUIModelHolder builds the component's UI model
 * holder off the main thread once, stores it on the session and posts it to LiveData.
 */
package com.zoho.creator.ui.base.zcmodelsession.android.viewmodels

import android.app.Application
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.zoho.creator.ui.base.zcmodelsession.model.ZCAppSessionInfo
import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ClientHelper
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ZCComponentUIModelHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import androidx.lifecycle.SavedStateHandle
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.InputData
import com.zoho.creator.ui.base.zcmodelsession.persistance.impl.ZCModelObjectSessionImpl
import androidx.lifecycle.MutableLiveData
import com.zoho.creator.framework.model.components.ZCComponent

open class ZCComponentContainerViewModel(application: Application, savedStateHandle: SavedStateHandle) : ZCAppContainerViewModel(application, savedStateHandle) {

    /**
     * Same handle that was passed to the parent; restoreSession reads and writes the component key
     * through it.
     */
    val savedStateHandle2 = savedStateHandle

    var componentSessionId: String? = null
        private set
    private var componentSessionInfo: ZCComponentSessionInfo? = null

    /**
     * When super.restoreSession finds no saved app id it calls this, so the component session may
     * already be resolved and cached before componentSessionId is read in restoreSession.
     */
    final override fun getAppSessionInfo(): ZCAppSessionInfo? = getComponentSessionInfo()?.appSessionInfo ?: super.getAppSessionInfo()

    final override fun restoreSession() {
        super.restoreSession()
        componentSessionId = savedStateHandle2.get("ZC_COMPONENT_SESSION_ID") as String?
        if(componentSessionId == null) {
            componentSessionInfo = getComponentSessionInfo()
            componentSessionId = componentSessionInfo?.sessionId
            // Only a resolved id is saved, so a failed resolution leaves the key unset for the
            // next restore to retry.
            componentSessionId?.let { savedStateHandle2.set("ZC_COMPONENT_SESSION_ID", it) }
        }
        // A missing session is only logged, as for the app session.
        if(!sessionManagement.isSessionAvailable(componentSessionId!!))
            Log.e("Comp Container VM", "Cache cleared")
    }

    /** Builds the UI model holder of this screen's component; each component module supplies its own. */
    protected open val componentUIHolderClientHelper: ClientHelper
        get() = throw UnsupportedOperationException()

    /**
     * Returns an already built holder only; building one is left to requireComponentUIModelHolder.
     */
    open fun getComponentUIModelHolder(): ZCComponentUIModelHolder? = getComponentSessionInfo()?.componentUIModelHolder

    /**
     * This screen's component session when it holds [zcComponent], else a new session of it under this screen's app
     * session, which becomes this screen's when it has none yet (a screen opened by its component's link name).
     */
    fun requireComponentSessionInfo(zcComponent: ZCComponent): ZCComponentSessionInfo =
        getComponentSessionInfo()?.takeIf { it.sessionObject === zcComponent }
            ?: sessionManagement.createZCComponentSessionInApp(zcComponent, appSessionId).also {
                // An existing screen session is kept; the new session is adopted only when this
                // screen had none.
                if (componentSessionId == null) { componentSessionInfo = it; componentSessionId = it.sessionId }
            }

    fun getComponentSessionInfo(): ZCComponentSessionInfo? {
        // A cached session wins over every saved key.
        componentSessionInfo?.let { return it }

        componentSessionInfo = when {
            // With a known id only this lookup is tried; a null result is stored as null and
            // retried on the next call.
            componentSessionId != null -> sessionManagement.getComponentSession(componentSessionId!!)
            else -> {
                // No session id yet: rebuild the component session from the saved state
                val savedStateHandle = savedStateBundleHelper.savedStateHandle
                // A saved component session id is preferred over rebuilding from the component's
                // identity.
                val savedComponentSessionId = savedStateHandle.get("ZC_COMPONENT_SESSION_ID") as String?
                if(savedComponentSessionId != null) {
                    sessionManagement.getComponentSession(savedComponentSessionId)
                } else {
                    // Second choice is the component id, looked up in the saved app session's
                    // application when there is one.
                    val savedComponentId = savedStateHandle.get("ZC_COMPONENT_ID") as String?
                    val savedAppSessionId = savedStateHandle.get("ZC_APP_SESSION_ID") as String?
                    val restoredSessionInfo = if(savedComponentId != null) {
                        if(savedAppSessionId != null) {
                            // A vanished app session ends the attempt with null and leaves the
                            // cache empty.
                            val appSessionInfo = sessionManagement.getAppSession(savedAppSessionId) ?: run {
                                Log.e("Comp Container VM", "Create session failed")
                                return null
                            }
                            val app = appSessionInfo.sessionObject as ZCApplication
                            val component = ZCModelObjectSessionImpl.findComponentById(app, savedComponentId)
                            sessionManagement.createZCComponentSessionInApp(component!! as ZCComponent, savedAppSessionId)
                        } else {
                            // The app is found through the component's own entry because no app
                            // session was saved.
                            val component = ZCModelObjectSessionImpl.findComponentById(null, savedComponentId)
                            sessionManagement.createZCComponentSessionInApp(component!! as ZCComponent, null)
                        }
                    } else {
                        // Last choice is the component link name, looked up in the saved app
                        // session or in an application built from the saved owner and app link
                        // names.
                        val savedLinkName = savedStateHandle.get("ZC_COMP_LINK_NAME") as String?
                        if(savedLinkName != null) {
                            if(savedAppSessionId != null) {
                                val appSessionInfo = sessionManagement.getAppSession(savedAppSessionId) ?: run {
                                    Log.e("Comp Container VM", "Create session failed")
                                    return null
                                }
                                val component = ZCModelObjectSessionImpl.findComponentByLinkName(appSessionInfo.sessionObject as ZCApplication, savedLinkName)
                                sessionManagement.createZCComponentSessionInApp(component!! as ZCComponent, savedAppSessionId)
                            } else {
                                val ownerName = savedStateHandle.get("ZC_APP_OWNER_NAME") as String?
                                val appLinkName = savedStateHandle.get("ZC_APP_LINK_NAME") as String?
                                if(ownerName != null && appLinkName != null) {
                                    // Builds an application object from the saved owner and app
                                    // link names when no app session was saved.
                                    val app = ZCApplication(ownerName, ZCModelObjectSessionImpl.replaceUnderscores(appLinkName), appLinkName)
                                    val component = ZCModelObjectSessionImpl.findComponentByLinkName(app, savedLinkName)
                                    sessionManagement.createZCComponentSessionInApp(component!! as ZCComponent, null)
                                } else null
                            }
                        } else null
                    }
                    // Before initialize completes, a failed rebuild is logged; either way null
                    // comes back and nothing is cached, so a later call tries again.
                    if(restoredSessionInfo == null && !initialized) {
                        Log.e("Comp Container VM", "Required data not found")
                        return null
                    }
                    restoredSessionInfo
                }
            }
        }
        return componentSessionInfo
    }

    fun getComponentObject(): ZCComponent? = when {
        // No id yet means no lookup, so early calls return null without rebuilding from saved
        // state.
        componentSessionId == null -> null
        else -> getComponentSessionInfo()?.sessionObject as ZCComponent?
    }

    /**
     * The holder is built on the IO dispatcher and stored on the session info, so later calls
     * reuse it and the value is posted on the main thread through viewModelScope. A ZCException
     * posts null. The default componentUIHolderClientHelper throws UnsupportedOperationException,
     * which this catch does not handle, so a subclass must override it.
     */
    protected fun requireComponentUIModelHolder(resultChannel: MutableLiveData<in ZCComponentUIModelHolder>, inputData: InputData?) {
        viewModelScope.launch {
            resultChannel.value = (withContext(Dispatchers.IO) {
                try {
                    getComponentSessionInfo()?.let { info -> info.componentUIModelHolder ?: componentUIHolderClientHelper.handleInput(info, inputData).also { info.componentUIModelHolder = it } }
                } catch (ex: ZCException) {
                    ex.printStackTrace()
                    null
                }
            })
        }
    }

    fun getRequiredComponentObject(): ZCComponent? {
        // Mirrors getRequiredAppObject: null after a partial setup; otherwise a missing component
        // throws.
        return getComponentObject() ?: run {
            if(partiallyInitialized) {
                Log.e("Comp Container VM", "ZC Component Object not found")
                return null
            }
            throw IllegalAccessException("Attempt to get object before initialization or initialization failed")
        }
    }
}
