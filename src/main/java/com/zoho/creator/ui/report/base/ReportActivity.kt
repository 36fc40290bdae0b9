/*
 * Hosts a report screen. It themes itself from the component's app, sets up the toolbar and the
 * environment bar, and places a single ReportFragment in fragment_place. Back presses and
 * permission results reach that fragment through the same container id. Each attaching fragment
 * that implements the container listener interface receives containerListener. onCreate applies
 * the theme before setContentView and stops early when a restart is triggered or no component is
 * available.
 */
package com.zoho.creator.ui.report.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.EnvironmentConfigureLayout
import com.zoho.creator.ui.base.ZCAppViewModelStoreOwners
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.interfaces.ZCFragmentListenerForContainer
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerActivity
import com.zoho.creator.ui.report.base.staterestoration.ReportStateRestorationModuleHelperImpl
import unnamed.ActivityFragmentContainer
import unnamed.DemoUserChangeObserver

class ReportActivity : ZCComponentBasedUIContainerActivity() {
    val containerListener = ActivityFragmentContainer(this)

    companion object {
        const val NO_FLAGS = 0
    }

    fun refreshComponent(refresh: Boolean, isForceRefresh: Boolean) {
    }

    override fun getModuleHelper(): StateRestorationModuleHelper {
        return ReportStateRestorationModuleHelperImpl
    }

    /**
     * The component is set directly on the fragment instance, while the session ids travel in the
     * arguments bundle. commitAllowingStateLoss does not throw if the activity state was already
     * saved, though the transaction may then be lost.
     */
    fun addReportFragment() {
        val reportFragment = ReportFragment()
        reportFragment.component = getZCComponent()
        val args = Bundle()
        saveSessionIds(args)
        reportFragment.arguments = args
        val ft = supportFragmentManager.beginTransaction()
        ft.add(R.id.fragment_place, reportFragment, null)
        ft.commitAllowingStateLoss()
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is ZCFragmentListenerForContainer) {
            fragment.onContainerAttached(this.containerListener)
        }
    }

    override fun onBackPressed() {
        // The fragment gets the first chance to consume the back press. Default handling runs when
        // no fragment is present or interceptBackPress returns false.
        val zcFragment = supportFragmentManager.findFragmentById(R.id.fragment_place) as ZCFragment?
        if (zcFragment == null || !zcFragment.interceptBackPress(object : ZCFragment.OnBackPressedInterceptCallback {
                override fun onIntercept() {
                }
            })) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appDetails = getZCApplication()
        if (appDetails != null) {
            ZCBaseUtil.applyThemeToActivity(appDetails.appCategory, this, false)
        } else {
            // Falls back to category 1 when no application is available, so a theme is applied
            // before the content view is set.
            ZCBaseUtil.applyThemeToActivity(1, this, false)
        }
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.activity_report, false, 28))
        // When a restart is triggered, the rest of setup is skipped and no fragment is added.
        if (ZCBaseUtil.restartApp(this)) {
            return
        }
        val viewComponent = getZCComponent()
        // Without a component the screen keeps its bare layout, with no toolbar title, no
        // environment binding and no fragment.
        if (viewComponent != null) {
            val appDetails2 = viewComponent.zcApp
            val toolBar = findViewById<View>(R.id.toolBarStartScreen) as Toolbar
            setSupportActionBar(toolBar)
            ZCBaseUtil.setupCustomToolbar(this, toolBar, 1, viewComponent.componentName, -1)
            val parentView = findViewById<View>(R.id.report_activity_parent_layout)
            val appViewModel = ZCAppViewModelStoreOwners.getOwner(this, appDetails2).viewModel
            val layout = findViewById<View>(R.id.environment_configure_layout) as EnvironmentConfigureLayout
            layout.bind(this, appViewModel, getViewModel())
            appViewModel.demoUserChangeRefreshNotifier.observe(this, DemoUserChangeObserver(parentView, this))
            // After recreation the fragment manager restores the existing fragment, so adding
            // another here would stack a duplicate in fragment_place.
            if (savedInstanceState == null) {
                addReportFragment()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward only request codes whose upper 16 bits are zero
        if ((requestCode shr 16 and 0xffff) == 0) {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_place) as ZCFragment?
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }
}
