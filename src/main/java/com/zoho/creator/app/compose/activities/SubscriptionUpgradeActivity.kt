package com.zoho.creator.app.compose.activities

import android.os.Bundle
import unnamed.ComposableLambda
import unnamed.ComposableLambda3
import unnamed.ComposeSetContent
import unnamed.SessionContainerActivity
import unnamed.SubscriptionUpgradeToolbarListener

class SubscriptionUpgradeActivity : SessionContainerActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null intent counts as the dashboard theme being off.
        val isDashboardTheme = intent?.getBooleanExtra("IS_DASHBOARD_THEME", false) ?: false
        // The dashboard theme or a login error means no current app, so the screen gets null
        // appDetails.
        val appDetails = if (isDashboardTheme || intent.getBooleanExtra("IS_ERROR_OCCURRED_DURING_LOGIN", false)) {
            null
        } else {
            getCurrentApp()
        }

        ComposeSetContent.setContent(
            this, 
            ComposableLambda3(
                323112457, 
                true, 
                ComposableLambda(17, appDetails, SubscriptionUpgradeToolbarListener(this))
            )
        )
    }
}
