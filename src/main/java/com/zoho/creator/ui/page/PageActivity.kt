/*
 * An activity that hosts one page fragment in R.id.fragment_place, using HtmlPageFragment for PAGE
 * components and ZMLPageFragment for every other type. onCreate applies the theme and builds an
 * edge-to-edge container. It stops early when the app must restart or no component is available.
 * Otherwise it sets up the toolbar and environment layout and observes the app view model's
 * demo-user notifier, which recreates the activity. The first fragment is added only on a fresh
 * start. Back presses go first to the registered listeners, then to the current page fragment, and
 * only then to the default handling.
 */
package com.zoho.creator.ui.page

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.ui.base.CustomActivityCallbackListener
import com.zoho.creator.ui.base.EnvironmentConfigureLayout
import com.zoho.creator.ui.base.ZCAppViewModelStoreOwners
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerActivity
import unnamed.PageStateRestorationHelper

class PageActivity : ZCComponentBasedUIContainerActivity() {

    lateinit var pageContainer: View
    @JvmField
    val callbackListeners = arrayListOf<CustomActivityCallbackListener>()
    /**
     * Any emission recreates the whole activity, so the page is rebuilt from onCreate.
     */
    val demoUserChangeObserver = Observer<Any?> {
        recreate()
    }

    override fun getModuleHelper(): StateRestorationModuleHelper {
        return PageStateRestorationHelper.INSTANCE
    }

    fun addPageFragment(pageInfo: ZCComponent) {
        val fragment: Fragment
        if (ZCComponentType.PAGE == pageInfo.type) {
            fragment = HtmlPageFragment()
        } else {
            fragment = ZMLPageFragment()
        }
        val bundle = Bundle()
        // The session ids go in as fragment arguments so the new fragment can reach the same
        // session objects.
        saveSessionIds(bundle)
        fragment.arguments = bundle
        val fragmentManager = supportFragmentManager
        val transactionManager = fragmentManager.beginTransaction()
        transactionManager.replace(R.id.fragment_place, fragment)
        // replace drops any earlier page fragment. commitAllowingStateLoss lets the change run
        // even after state is saved, but the change may then be lost on restore.
        transactionManager.commitAllowingStateLoss()
    }

    fun onNavigationFlagsChanged(swipe: Boolean, depth: Boolean) {
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_place)
        var interceptBackPress = false
        for (listener in callbackListeners) {
            // Each listener's result overwrites the flag, and the loop breaks at the first true.
            interceptBackPress = listener.onBackPressed()
            if (interceptBackPress) {
                break
            }
        }
        if (!interceptBackPress) {
            // The callback's onIntercept does nothing, so only the fragment's return value
            // decides.
            val callback = object : ZCFragment.OnBackPressedInterceptCallback {
                override fun onIntercept() {
                }
            }
            // Only these two fragment types are asked; any other fragment in the container leaves
            // the flag false.
            if (currentFragment is ZMLPageFragment) {
                interceptBackPress = currentFragment.interceptBackPress(callback)
            } else if (currentFragment is HtmlPageFragment) {
                interceptBackPress = currentFragment.interceptBackPress(callback)
            }
        }
        if (!interceptBackPress) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appInfo = getZCApplication()
        // The theme color falls back to 1 when no application is available.
        ZCBaseUtil.applyThemeToActivity(appInfo?.themeColor ?: 1, this, false)

        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.activity_page, false, 28))
        pageContainer = findViewById<View>(R.id.page_activity_container) as View
        // When a restart is needed, onCreate stops here. No toolbar, observer or fragment is set
        // up.
        if (ZCBaseUtil.restartApp(this)) {
            return
        }
        // With no component, the activity keeps an empty fragment container.
        val launchInfo = getZCComponent() ?: return

        val toolbar = findViewById<Toolbar?>(R.id.toolBarStartScreen)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            ZCBaseUtil.setupCustomToolbar(this, toolbar, 1, launchInfo.displayName, -1)
            val parentLayout = toolbar.findViewById<RelativeLayout>(R.id.backCancelActionLayout)
            // The toolbar's back/cancel area goes through the same listener and fragment chain as
            // the system back button.
            parentLayout?.setOnClickListener { onBackPressed() }
        }

        // The view model comes from an owner looked up for this activity and the component's app.
        val viewModel = ZCAppViewModelStoreOwners.getOwner(this, launchInfo.zcApp).viewModel

        val envConfigureLayout = findViewById<View>(R.id.environment_configure_layout) as EnvironmentConfigureLayout
        envConfigureLayout.bindInternal(this, viewModel, null)

        viewModel.demoUserChangeRefreshNotifier.observe(this, demoUserChangeObserver)
        // On recreation the fragment manager restores the earlier fragment, and adding again would
        // replace it with a fresh one.
        if (savedInstanceState == null) {
            addPageFragment(launchInfo)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later getIntent calls see the new intent, but the shown page fragment is not replaced.
        setIntent(intent)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
