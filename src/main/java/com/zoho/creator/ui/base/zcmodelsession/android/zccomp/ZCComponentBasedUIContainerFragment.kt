/*
 * Fragment version of the component container, with the same session-id and component contract as
 * the activity. The view model is not cached here, so each access calls getContainerViewModel and
 * casts again. It also reports itself as component based through isComponentBasedContainer.
 */
package com.zoho.creator.ui.base.zcmodelsession.android.zccomp

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerFragment

import com.zoho.creator.framework.model.components.ZCComponent

abstract class ZCComponentBasedUIContainerFragment: ZCAppBasedUIContainerFragment(), ZCCompBasedContainerHelper {

    /**
     * The order matches the activity: the view model's own extra goes in first, then the component
     * session id.
     */
    final override fun addSessionExtras(intent: Intent) {
        val viewModel = viewModel
        viewModel.addSessionIdExtra(intent)
        intent.putExtra("ZC_COMPONENT_SESSION_ID", viewModel.componentSessionId)
    }

    /**
     * Taken from the base class on first use, so the getters work from onCreate on.
     */
    private val viewModel: ZCComponentContainerViewModel
        get() = getContainerViewModel() as ZCComponentContainerViewModel

    final override fun getComponentSessionId(): String? {
        return viewModel.componentSessionId
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so each fragment instance
     * has its own, kept across configuration changes.
     */
    override fun provideContainerViewModel(): ZCComponentContainerViewModel {
        return ViewModelProvider(this).get(ZCComponentContainerViewModel::class.java)
    }

    override fun isComponentBasedContainer(): Boolean = true

    final override fun getZCComponent(): ZCComponent? {
        return viewModel.getComponentObject()
    }

    final override fun addZCCompSessionId(intent: Intent) {
        intent.putExtra("ZC_COMPONENT_SESSION_ID", viewModel.componentSessionId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same cast as the activity: it holds only when the base class returns the result of
        // provideContainerViewModel.
        viewModel
    }

    final override fun requireZCComponent() : ZCComponent {
        // A null from getRequiredComponentObject becomes an IllegalStateException.
        return viewModel.getRequiredComponentObject() ?: throw IllegalStateException("ZC Component Object not found")
    }

     /**
      * Writes the app session id under "ZC_APP_SESSION_ID" and the component one under
      * "ZC_COMPONENT_SESSION_ID" into the saved state.
      */
     final override fun saveSessionIds(outState: Bundle) {
         val viewModel = viewModel
        outState.putString("ZC_APP_SESSION_ID", viewModel.appSessionId)
        outState.putString("ZC_COMPONENT_SESSION_ID", viewModel.componentSessionId)
     }
}
