/*
 * Hosts AdvancedLookUpSearchFragment in a full-screen container, passing the launching intent's
 * extras as its arguments and forwarding activity results to it. onCreate stops early when the app
 * must restart. Otherwise it sets up operator codes and a hidden action bar and applies the
 * current application's theme. It then reuses a fragment restored by the FragmentManager or adds a
 * new one.
 */
package com.zoho.creator.ui.form

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.widget.Toolbar
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper
import com.zoho.creator.ui.base.util.CustomToolBarUtil
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.ZCBaseActivity

class AdvancedLookUpSearchActivity : ZCBaseActivity() {

    private var toolbar: Toolbar? = null
    private var criteriaFragment: AdvancedLookUpSearchFragment? = null

    /**
     * toolbar!! throws if this runs before onCreate assigns toolbar, so this theme hook depends on
     * setContentView having run first.
     */
    override fun applyThemeStyle(isTextThemeLight: Boolean, isLightTheme: Boolean) {
        val actionBar = toolbar
        CustomToolBarUtil.applyStatusBarColor(this, actionBar!!, isTextThemeLight, -1, CustomToolBarUtil.getTitleBarThemeConfig(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to the fragment after super handles them; nothing is forwarded when no
        // fragment was created.
        criteriaFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Settings.System.getFloat(contentResolver, "font_scale", 1.0f)
        if (ZCBaseUtil.restartApp(this)) {
            return
        }
        ZCBaseUtil.initOperatorCodes(this)
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.activity_apply_criteria_in_report, false))
        toolbar = findViewById(R.id.activity_toolBar)
        setSupportActionBar(toolbar)
        // Net effect of these calls: no home icon, up arrow enabled, no title and zero elevation.
        // The action bar ends up hidden because hide() is the last visibility call.
        supportActionBar!!.setDisplayShowHomeEnabled(false)
        supportActionBar!!.hide()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.show()
        supportActionBar!!.hide()
        supportActionBar!!.setElevation(0.0f)
        val appDetails = ZOHOCreator.getCurrentApplication()
        ZCBaseUtil.applyThemeToActivity(
            appDetails?.themeColor ?: 1,
            this,
            false
        )
        if (savedInstanceState != null) {
            // as? gives null when the slot holds no fragment or one of another type, and a new
            // fragment is then added.
            criteriaFragment = supportFragmentManager.findFragmentById(R.id.fragment_place) as? AdvancedLookUpSearchFragment
            if (criteriaFragment != null) {
                return
            }
        }
        val fragment = AdvancedLookUpSearchFragment()
        fragment.arguments = intent.extras
        criteriaFragment = fragment
        val beginTransaction = supportFragmentManager.beginTransaction()
        // A new fragment is added only when no restored fragment is present.
        beginTransaction.add(R.id.fragment_place, fragment, null)
        beginTransaction.commit()
    }

    override fun onResume() {
        super.onResume()
        if (ZCBaseDelegate.getDelegate(ReportModuleUIHelper::class.java) != null) {
            val reportModuleUIHelper = ZCBaseDelegate.getDelegate(
                ReportModuleUIHelper::class.java
            ) as ReportModuleUIHelper?
            reportModuleUIHelper!!
        }
    }
}
