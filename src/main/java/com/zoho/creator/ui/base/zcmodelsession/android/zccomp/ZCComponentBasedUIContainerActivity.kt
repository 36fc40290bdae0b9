/*
 * Exposes the component and session ids held in a ZCComponentContainerViewModel through the
 * ZCCompBasedContainerHelper contract for a container activity. The view model is built by
 * provideContainerViewModel, read back through the base class's getContainerViewModel and cached
 * on first use. onCreate forces that read right after the base setup. Intents and saved state
 * carry the component session id under "ZC_COMPONENT_SESSION_ID".
 */
package com.zoho.creator.ui.base.zcmodelsession.android.zccomp

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity

import com.zoho.creator.framework.model.components.ZCComponent

abstract class ZCComponentBasedUIContainerActivity: ZCAppBasedUIContainerActivity(), ZCCompBasedContainerHelper {

    /**
     * The view model adds its own session extra first, then the component session id goes in under
     * the same key that addZCCompSessionId uses.
     */
    final override fun addSessionExtras(intent: Intent) {
        val viewModel = getViewModel()
        viewModel.addSessionIdExtra(intent)
        intent.putExtra("ZC_COMPONENT_SESSION_ID", viewModel.componentSessionId)
    }

    private lateinit var viewModel: ZCComponentContainerViewModel

    /**
     * Guards only the one-time assignment of viewModel.
     */
    private val lock = Any()

    /**
     * Takes the view model from the base class once and keeps it.
     */
    fun getViewModel() : ZCComponentContainerViewModel {
        // The outer check skips locking once the field is set; the inner check stops a thread that
        // waited on the lock from assigning again.
        if(!this::viewModel.isInitialized) {
            synchronized(lock) {
                if(!this::viewModel.isInitialized) {
                    // The cast assumes the base class returned the instance built by
                    // provideContainerViewModel below, which is always a ZCComponentContainerViewModel here.
                    viewModel = getContainerViewModel() as ZCComponentContainerViewModel
                }
            }
        }
        return viewModel
    }

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so the same instance comes
     * back after a configuration change.
     */
    override fun provideContainerViewModel(): ZCComponentContainerViewModel {
        return ViewModelProvider(this).get(ZCComponentContainerViewModel::class.java)
    }

    final override fun getZCComponent(): ZCComponent? {
        return getViewModel().getComponentObject()
    }

    final override fun getComponentSessionId(): String? {
        return getViewModel().componentSessionId
    }

    final override fun addZCCompSessionId(intent: Intent) {
        intent.putExtra("ZC_COMPONENT_SESSION_ID", getViewModel().componentSessionId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called for its side effect: the cast and caching happen here rather than at the first
        // getter call.
        getViewModel()
    }

    final override fun requireZCComponent() : ZCComponent {
        // A null from the view model becomes an IllegalStateException, so callers get either a
        // component or an exception.
        return getViewModel().getRequiredComponentObject() ?: throw IllegalStateException("ZC Component Object not found")
    }

     final override fun saveSessionIds(outState: Bundle) {
         val viewModel = getViewModel()
        outState.putString("ZC_APP_SESSION_ID", viewModel.appSessionId)
        outState.putString("ZC_COMPONENT_SESSION_ID", viewModel.componentSessionId)
     }
}
