/*
 * Hosts the Compose user-management screen and its DeleteItemViewModel. The app details passed to
 * the content are null for the dashboard theme or after a login error, and the current app
 * otherwise. A filter returned with request code 1 is stored in the view model's userFilter, and
 * then a LoadPropertiesCoroutine4 is launched in viewModelScope.
 */
package com.zoho.creator.app.compose.activities

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import unnamed.ComposableLambda3
import unnamed.ComposeLambda11
import unnamed.ComposeSetContent
import unnamed.CoroutineLauncher
import unnamed.DeleteItemViewModel
import unnamed.LoadPropertiesCoroutine4
import unnamed.ManageUsersToolbarListener
import unnamed.SessionContainerActivity
import unnamed.ZcAccountUserFilter

class ManageUsersActivity : SessionContainerActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in onCreate, which runs before any onActivityResult delivery, so the read there
     * finds it set.
     */
    private lateinit var viewModel: DeleteItemViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isDashboardTheme = intent?.getBooleanExtra("IS_DASHBOARD_THEME", false) ?: false
        val appDetails = if (isDashboardTheme || intent.getBooleanExtra("IS_ERROR_OCCURRED_DURING_LOGIN", false)) {
            null
        } else {
            getCurrentApp()
        }

        val vmFactory = defaultViewModelProviderFactory
        val defaultExtras = defaultViewModelCreationExtras
        // Taken from the activity's ViewModelStore, so the same instance survives configuration
        // changes.
        this.viewModel = ViewModelProvider(viewModelStore, vmFactory, defaultExtras)[DeleteItemViewModel::class.java]

        ComposeSetContent.setContent(this, ComposableLambda3(-218989687, true, ComposeLambda11(appDetails, this, ManageUsersToolbarListener(this), 16)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            val filter = data?.getParcelableExtra<ZcAccountUserFilter>("SELECTED_FILTER_INFO")
            if (filter != null) {
                // The filter is set before the launch, so it is already updated when the coroutine
                // starts.
                viewModel.userFilter.setValue(filter)
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    LoadPropertiesCoroutine4(viewModel,AsyncProperties(viewModel), null),
                    3
                )
            }
        }
    }
}
