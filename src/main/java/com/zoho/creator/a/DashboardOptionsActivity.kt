package com.zoho.creator.a

import android.content.Context
import android.content.Intent
import com.zoho.creator.app.SettingsActivity
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment

/**
 * The dashboard's option screens opened from an application (its notifications, its settings and
 * the offline entries waiting to be synced): one screen for each LOAD_SCREEN value, shown under
 * a toolbar; and the app list's filter screen (LOAD_APPLICATION_FILTER_SCREEN). The intent's
 * extras (FROM_COMPONENTS, IS_SUPPORT_STATE_RESTORATION, ...) are the screen's arguments.
 *
 * The screens are found by class name, as the app's own dashboard opens this activity by name, so
 * the host does not tie the option modules to it.
 */
class DashboardOptionsActivity : ZCBaseActivity() {

    // Each screen titles the toolbar through its fragment container.
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        (fragment as? ZCFragment)?.fragmentContainer = DashboardOptionsFragmentContainerImpl(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_action_container)
        val toolbar = findViewById<Toolbar>(R.id.activityToolBar)
        ZCBaseUtil.setupCustomToolbar(this, toolbar, 1, "", -1)
        toolbar.findViewById<View>(R.id.backCancelActionLayout).setOnClickListener { onBackPressed() }
        // A recreated activity gets its screen back from the fragment manager.
        if (savedInstanceState != null) {
            return
        }
        // The dashboard's filter item asks for the application filter screen.
        val screenClassName = if (intent.getBooleanExtra("LOAD_APPLICATION_FILTER_SCREEN", false)) {
            "com.zoho.creator.app.ApplicationFilterFragment"
        } else {
            getScreenClassName(intent.getIntExtra("LOAD_SCREEN", SCREEN_NOTIFICATIONS))
        }
        if (screenClassName == null) {
            finish()
            return
        }
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, screenClassName)
        fragment.arguments = intent.extras ?: Bundle()
        supportFragmentManager.beginTransaction().replace(R.id.fragment_place, fragment).commit()
    }

    companion object {
        const val SCREEN_NOTIFICATIONS = 1
        const val SCREEN_SETTINGS = 2
        const val SCREEN_OFFLINE_ENTRIES = 4

        private fun getScreenClassName(loadScreen: Int): String? = when (loadScreen) {
            SCREEN_NOTIFICATIONS -> "com.zoho.creator.a.dashboard.NotificationListFragment"
            SCREEN_SETTINGS -> "com.zoho.creator.a.dashboard.CreatorAppSettingsFragment"
            SCREEN_OFFLINE_ENTRIES -> "com.zoho.creator.a.dashboard.OfflineEntriesFragment"
            else -> null
        }

        /** Opens the notifications of the current application. */
        @JvmStatic
        fun createIntent(context: Context): Intent =
            Intent(context, DashboardOptionsActivity::class.java).putExtra("LOAD_SCREEN", SCREEN_NOTIFICATIONS)

        /** Opens the offline set-up: the components kept for offline use, and picking more. */
        @JvmStatic
        fun getIntentForOffline(context: Context?): Intent =
            Intent(context, SettingsActivity::class.java).putExtra("LOAD_SCREEN", "settings_offline_setup")
    }
}
