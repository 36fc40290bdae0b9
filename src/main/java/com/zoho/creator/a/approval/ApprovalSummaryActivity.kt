package com.zoho.creator.a.approval

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.zoho.creator.a.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity

/**
 * One approval task of the application's approvals list (ApprovalTasksListFragment): the app
 * session comes with the intent, the summary and its review are placed in the fragment container.
 */
class ApprovalSummaryActivity : ZCAppBasedUIContainerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mcrecord)
        val toolbar = findViewById<View>(R.id.toolBarStartScreen) as Toolbar
        toolbar.title = ""
        setSupportActionBar(toolbar)
        ZCBaseUtil.setTitleBarFromTheme(this, toolbar, 1, "")
        toolbar.findViewById<View>(R.id.backCancelActionLayout).setOnClickListener { onBackPressed() }
        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_place, ApprovalSummaryFragment()).commit()
        }
    }
}
