/*
 * Opens the user filter screen with a filter state seeded from the SELECTED_FILTER_INFO extra. A
 * single CrmAccessCallbackWrapper holds that state and goes to both the toolbar listener and the
 * composable content, so both work on the same state.
 */
package com.zoho.creator.app.compose.activities

import android.os.Bundle
import unnamed.ComposableLambda3
import unnamed.ComposeLambda11
import unnamed.ComposeSetContent
import unnamed.CountdownStarter
import unnamed.CrmAccessCallbackWrapper
import unnamed.ManageUsersFilterToolbarListener
import unnamed.SessionContainerActivity
import unnamed.UserFilterType
import unnamed.ZcAccountUserFilter

class ManageUsersFilterActivity : SessionContainerActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isDashboardTheme = intent?.getBooleanExtra("IS_DASHBOARD_THEME", false) ?: false
        val appDetails = if (isDashboardTheme || intent.getBooleanExtra("IS_ERROR_OCCURRED_DURING_LOGIN", false)) {
            null
        } else {
            getCurrentApp()
        }
        val selectedFilterInfo = intent?.getParcelableExtra<ZcAccountUserFilter>("SELECTED_FILTER_INFO")

        val crmAccessCallbackWrapper = CrmAccessCallbackWrapper()
        // The state is created from UserFilterType.ALL. It is overwritten with the incoming
        // userStatusFilter only when the extra is present, so without the extra it stays ALL.
        crmAccessCallbackWrapper.filterState = CountdownStarter.createState(UserFilterType.ALL).also {
            if (selectedFilterInfo != null) {
                it.setValue(selectedFilterInfo.userStatusFilter)
            }
        }

        ComposeSetContent.setContent(this, ComposableLambda3(1265481545, true, ComposeLambda11(appDetails, ManageUsersFilterToolbarListener(crmAccessCallbackWrapper, this), crmAccessCallbackWrapper, 17)))
    }
}
