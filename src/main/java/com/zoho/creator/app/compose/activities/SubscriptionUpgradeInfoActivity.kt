/*
 * Shows the upgrade-info screen with contact-support data taken from the intent. The theme is
 * picked before the content is set. With IS_DASHBOARD_THEME true, it uses the dashboard style and
 * the title bar theme; otherwise it uses the theme for the app's category.
 */
package com.zoho.creator.app.compose.activities

import android.os.Bundle
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.theme.applyTitleBarTheme
import unnamed.ComposableLambda3
import unnamed.ComposeScreenLambda
import unnamed.ComposeSetContent
import unnamed.ContactSupportListener
import unnamed.ProductionAppInfo
import unnamed.SessionContainerActivity

class SubscriptionUpgradeInfoActivity : SessionContainerActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isDashboardTheme = intent?.getBooleanExtra("IS_DASHBOARD_THEME", false) ?: false
        val appDetails = if (isDashboardTheme || intent.getBooleanExtra("IS_ERROR_OCCURRED_DURING_LOGIN", false)) null else getCurrentApp()

        if (isDashboardTheme) {
            setTheme(R.style.ZohoCreatorDashboardActivityTheme)
            // Set only on the dashboard branch; the other branch leaves the inherited value as it
            // is.
            shouldApplyAppTheme = false
            applyTitleBarTheme(this)
        } else {
            // With no app details, as after a login error, the category falls back to 1.
            val category = appDetails?.category ?: 1
            ZCBaseUtil.applyThemeToActivity(category, this, false)
        }

        // A missing title or message extra becomes an empty string.
        val subscriptionInfo = ProductionAppInfo(
            intent?.getStringExtra("CONTACT_SUPPORT_PREFILLED_TITLE") ?: "",
            intent?.getStringExtra("CONTACT_SUPPORT_PREFILLED_MESSAGE") ?: "",
            4
        )

        ComposeSetContent.setContent(
            this,
            ComposableLambda3(
                495096393, 
                true, 
                ComposeScreenLambda(appDetails, subscriptionInfo, ContactSupportListener(this), 15)
            )
        )
    }
}
