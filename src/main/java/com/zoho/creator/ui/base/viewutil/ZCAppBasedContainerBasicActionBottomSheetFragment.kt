/*
 * Gives a bottom-sheet action fragment access to an app session through a view model that onCreate
 * fetches from ViewModelProvider. The session id, the app object and the intent extras are all
 * read from that view model. Session management comes from a lazily created helper, which onCreate
 * binds to the same model. Any accessor that reads viewModel must run after onCreate, because the
 * lateinit field is unset before then.
 */
package com.zoho.creator.ui.base.viewutil

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCAppContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.impl.FragmentObjectSessionHandlerHelperForZCApp

import com.zoho.creator.framework.model.ZCApplication

abstract class ZCAppBasedContainerBasicActionBottomSheetFragment: BasicActionBottomSheetFragment(),
    ZCAppBasedContainerHelper {
    private lateinit var viewModel: ZCAppContainerViewModel
    /**
     * Built on the first read of value, which onCreate triggers.
     */
    private val sessionHelper = lazy {
        FragmentObjectSessionHandlerHelperForZCApp(this@ZCAppBasedContainerBasicActionBottomSheetFragment)
    }

    override fun saveSessionIds(outState: Bundle) {
        // The session id is saved under ZC_APP_SESSION_ID, and a null id is saved as null.
        outState.putString("ZC_APP_SESSION_ID", viewModel.appSessionId)
    }

    override fun getAppSessionId(): String? {
        return viewModel.appSessionId
    }

    override fun requireZCApplication(): ZCApplication {
        // A missing app object becomes an IllegalStateException here, whereas getZCApplication
        // returns null.
        return viewModel.getRequiredAppObject() ?: throw IllegalStateException("ZC App Data not found")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = ViewModelProvider(this)
        val model = provider[ZCAppContainerViewModel::class.java]
        // The helper is bound before the view model is stored on the fragment
        sessionHelper.value.attachViewModel(model, false)
        viewModel = model
    }

    override fun requireZCAppSessionMgmt(force: Boolean): ZCAppSessionManagement {
        return sessionHelper.value.getSessionManagement()
    }

    override fun getZCApplication(): ZCApplication? {
        return viewModel.getAppObject()
    }

    override fun addSessionExtras(intent: Intent) {
        viewModel.addSessionIdExtra(intent)
    }

}
