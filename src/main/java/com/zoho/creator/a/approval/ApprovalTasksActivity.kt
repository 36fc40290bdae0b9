package com.zoho.creator.a.approval

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.zoho.creator.a.ApprovalTasksListFragment
import com.zoho.creator.a.R
import com.zoho.creator.ui.base.ZCBaseActivity

/**
 * Host of an application's pending or completed approval tasks (the approvals components,
 * ApplicationUIHelperImpl.getIntentClass): sets up the toolbar and places the same tasks list the
 * application's approvals section shows (ApplicationDashboardUtil), which reads its component
 * (ZCCOMPONENT) from the intent's extras.
 */
class ApprovalTasksActivity : ZCBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mcrecord)
        val toolbar = findViewById<View>(R.id.toolBarStartScreen) as Toolbar
        // Cleared before the toolbar becomes the action bar so the default label never shows.
        toolbar.title = ""
        setSupportActionBar(toolbar)
        (toolbar.findViewById<View>(R.id.backCancelActionLayout) as RelativeLayout?)?.setOnClickListener { onBackPressed() }
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState != null) {
            return
        }
        val fragment = ApprovalTasksListFragment()
        fragment.arguments = intent.extras ?: Bundle()
        supportFragmentManager.beginTransaction().replace(R.id.fragment_place, fragment).commit()
    }
}
