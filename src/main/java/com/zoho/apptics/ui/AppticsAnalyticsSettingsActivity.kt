/*
 * Fills the four switches from SettingViewModel's LiveData values and writes each change back.
 * Usage, crash and email are not stored one by one: every change to one of them reads all three
 * and stores the single tracking state that updateTrackingState derives. The logs switch goes its
 * own way, through setLogsEnabled. The email switch's group is shown only while usage or crash
 * data is shared.
 */
package com.zoho.apptics.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import android.widget.CompoundButton
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.R

/**
 * The user's Apptics privacy settings: share usage stats, crash reports and logs, and whether the
 * email address goes with them.
 */
class AppticsAnalyticsSettingsActivity : AppCompatActivity() {

    /**
     * The provider keeps one SettingViewModel per activity across rotations, so the tracking state
     * is read only when that view model is first created.
     */
    private val viewModel: SettingViewModel by lazy {
        ViewModelProvider(this, SettingViewModelFactory(SettingActionImpl))[SettingViewModel::class.java]
    }

    override fun attachBaseContext(newBase: android.content.Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apptics_analytics_settings)
        findViewById<ImageView>(R.id.toolbar_back_action).setOnClickListener { finish() }
        findViewById<TextView>(R.id.toolbar_title).text = title

        val usageSwitch = findViewById<CompoundButton>(R.id.share_stats_switch)
        val crashSwitch = findViewById<CompoundButton>(R.id.share_crash_switch)
        val emailSwitch = findViewById<CompoundButton>(R.id.share_email_switch)
        val logsSwitch = findViewById<CompoundButton>(R.id.share_logs_switch)
        // Nullable because the layout may have no such group; showEmail then does nothing.
        val userStatsGroup = findViewById<Group?>(R.id.user_stats_group)

        // The switches are set before any listener is attached, so these first values do not run
        // updateTrackingState or setLogsEnabled.
        usageSwitch.isChecked = viewModel.usageStatsStatus.value == true
        crashSwitch.isChecked = viewModel.crashStatsStatus.value == true
        emailSwitch.isChecked = viewModel.shareEmailStatus.value == true
        logsSwitch.isChecked = viewModel.logsStatus.value == true

        // The email switch only means something while usage or crash data is shared.
        val showEmail = {
            userStatsGroup?.visibility =
                if (viewModel.usageStatsStatus.value == true || viewModel.crashStatsStatus.value == true) View.VISIBLE else View.GONE
        }
        showEmail()

        usageSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.usageStatsStatus.value = isChecked
            // Runs after the LiveData value is set, because updateTrackingState reads all three
            // switches; e.g. usage on, crash off and email on store 2.
            viewModel.updateTrackingState()
            showEmail()
        }
        crashSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.crashStatsStatus.value = isChecked
            viewModel.updateTrackingState()
            showEmail()
        }
        emailSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.shareEmailStatus.value = isChecked
            // With usage and crash both off the state stays -1, whatever the email switch says.
            viewModel.updateTrackingState()
        }
        logsSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setLogsEnabled(isChecked)
        }
    }
}
