/*
 * Hosts the feedback screen. It marks its own intent as a feedback form and applies the dashboard
 * theme after a login error. It then sets up the toolbar and shows FeedbackFragment in the
 * fragment container. A back-stack listener retitles the toolbar for whichever of the two feedback
 * fragments is on top. Back presses pop that stack before closing the activity.
 */
package com.zoho.creator.a

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar

import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil

class FeedbackActivity : ZCBaseActivity() {

    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {

        // This is set before super.onCreate, so the extra is already on the intent when the base
        // activity's onCreate runs.
        intent.putExtra("IS_FEEDBACK_FORM", true)

        super.onCreate(savedInstanceState)

        if(intent.getBooleanExtra("IS_ERROR_OCCURRED_DURING_LOGIN", false)){
            setTheme(R.style.ZohoCreatorDashboardActivityTheme)
            MobileUtil.setZCThemeForDashboardTheme()
        }

        setContentView(R.layout.activity_feedback)

        toolbar = findViewById(R.id.toolBarStartScreen)
        setSupportActionBar(toolbar)
        MobileUtil.setTitleBarFromTheme(this, toolbar, 1, getString(R.string.feedback_label_title))
        setListenerForToolBarButtons(toolbar)

        var fragment : FeedbackFragment = FeedbackFragment.newInstance()

        // Runs on every back-stack change and takes the title from the fragment now on top. Any
        // other fragment type leaves the title unchanged.
        supportFragmentManager.addOnBackStackChangedListener {
            var fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if(fragment is FeedbackFragment) {
                toolbar!!.title = getString(R.string.feedback_label_title)
                MobileUtil.setTitleBarFromTheme(this@FeedbackActivity, toolbar!!, 1, getString(R.string.feedback_label_title))
            } else if (fragment is SelectFeedbackApplicationFragment) {
                toolbar!!.title = getString(R.string.feedback_title_selectapp)
                MobileUtil.setTitleBarFromTheme(this@FeedbackActivity, toolbar!!, 1, getString(R.string.feedback_title_selectapp))
            }
        }

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, fragment)
            commit()
        }
    }

    private fun setListenerForToolBarButtons(toolbar: Toolbar) {
        val backActionLayout = toolbar.findViewById<View>(R.id.backCancelActionLayout) as RelativeLayout
        backActionLayout.setOnClickListener{
            onBackPressed()
        }
    }

    /**
     * Pops one fragment if any are stacked, so back from an added fragment returns to the previous
     * screen instead of finishing.
     */
    override fun onBackPressed() {
        if(supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onToggleOfflineAndOnlineMode(isOfflineMode: Boolean, isFromUser: Boolean) {

    }


}
