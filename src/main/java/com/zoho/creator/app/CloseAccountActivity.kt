/*
 * Hosts the close-account fragment under a custom toolbar. It applies the app category's theme, or
 * category 1 when no app is set, before the layout is inflated. The fragment is then placed into
 * its container through a transaction made by ObjectUtils.
 */
package com.zoho.creator.app

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil

import unnamed.ObjectUtils
import unnamed.SessionContainerActivity

class CloseAccountActivity : SessionContainerActivity() {

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = getApp()
        // The theme is applied before setContentView so that the inflated views pick it up.
        ZCBaseUtil.applyThemeToActivity(if (app != null) app.category else 1, this, false)
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.activity_close_account))
        val toolbar = findViewById<Toolbar>(R.id.close_account_activityToolbar)
        toolbar.setVisibility(View.VISIBLE)
        val title = getResources().getString(R.string.closeaccount_label_Toolbar_Title)
        ZCBaseUtil.setupCustomToolbar(this, toolbar, 1, title, -1)
        setSupportActionBar(toolbar)
        val fragment: Fragment = CloseAccountFragment()
        val fragmentManager = getSupportFragmentManager()
        val transaction = ObjectUtils.createFragmentTransaction(fragmentManager, fragmentManager)
        transaction.f(R.id.close_account_fragment_container, fragment, null)
        transaction.j()
    }
}
