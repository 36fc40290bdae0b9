/*
 * Hosts ApprovalSummaryFragment in a toolbar-topped screen. onCreate sets the layout, installs the
 * themed toolbar as the action bar and wires its back/cancel area to a back press, then places a
 * new fragment in fragment_place.
 */
package com.zoho.creator.a

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar

import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil

class ApprovalSummaryActivity : ZCBaseActivity() {

    override fun onToggleOfflineAndOnlineMode(isForceWorkOffline: Boolean, isAutoSync: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mcrecord)
        val supportActionBar = findViewById<View>(R.id.toolBarStartScreen) as Toolbar
        supportActionBar.title = ""
        setSupportActionBar(supportActionBar)
        ZCBaseUtil.setTitleBarFromTheme(this, supportActionBar, 1, "")
        setListenerForToolbarButtons(supportActionBar)
        val fragment = ApprovalSummaryFragment()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // savedInstanceState is not checked, so after recreation a new fragment replaces the one
        // the FragmentManager restored.
        transaction.replace(R.id.fragment_place, fragment)
        transaction.commit()
    }

    fun setListenerForToolbarButtons(toolbar: Toolbar?) {
        // A null toolbar simply leaves the back/cancel area without a listener.
        if (toolbar != null) {
            val backCancelActionLayout: RelativeLayout =
                toolbar.findViewById<View>(R.id.backCancelActionLayout) as RelativeLayout
            backCancelActionLayout.setOnClickListener { onBackPressed() }
        }
    }
}
