package com.zoho.creator.ui.base.interfaces

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.zoho.creator.app.LayoutConfig
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCTaskInvoker
import com.zoho.creator.ui.base.ondemandscopeenhancement.OnDemandScopeFeatureType
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.exception.ZCException
import unnamed.AsyncCallback
import com.zoho.creator.framework.model.components.form.ZCForm
import unnamed.HostActivity
import unnamed.AppConfig

/**
 * Bridge from the base UI to the app-wide project services: launching containers, running tasks,
 * showing dialogs and managing the session.
 */
interface UIProjectHelper : ModuleHelper {
    fun createContainerIntent(
        context: Activity,
        containerHelper: ZCAppBasedContainerHelper,
        component: ZCComponent,
        formTemplate: ZCForm?
    ): Intent

    fun getDefaultThemeId(): Int
    fun getWindowFlags(context: Activity): Int
    fun isActivityActive(context: ZCBaseActivity): Boolean
    fun setRequestedOrientation(context: Activity, orientation: Int)
    fun showBottomBar(context: Activity)
    /** Whether the screen has a bottom navigation bar; screens without one have nothing to hide. */
    fun hasBottomNavigation(context: Activity): Boolean = false
    /** Shows or hides the screen's bottom navigation bar (pages hide it while the keyboard is up). */
    fun setBottomNavigationVisible(context: Activity, visible: Boolean, animate: Boolean) {
        if (visible) showBottomBar(context)
    }
    /** Whether the form switches the window's soft input mode itself as it shows or hides the keyboard. */
    fun shouldAdjustSoftInput(context: Activity): Boolean = context.window != null
    /** Sets the window's soft input mode (a WindowManager.LayoutParams SOFT_INPUT_STATE_* value). */
    fun setSoftInputMode(context: Activity, mode: Int) {
        context.window.setSoftInputMode(mode)
    }
    fun setDebugMode(debug: Boolean)
    fun showMessage(context: Context, message: String)
    fun clearSession(context: Context)
    fun isSignedIn(context: Activity): Boolean
    fun getAppConfig(context: Context): AppConfig
    fun resolveUrl(context: Activity, url: String, isDownload: Boolean): String
    /**
     * The task to cancel is given as an ZCException.
     */
    fun cancelTask(context: ZCTaskInvoker, task: ZCException)
    /**
     * Like runTask, but the callback receives the outcome.
     */
    fun runTaskWithCallback(
        context: ZCTaskInvoker,
        task: ZCException,
        callback: AsyncCallback
    )
    fun runTask(context: ZCTaskInvoker, task: ZCException)
    fun stopTasks(context: ZCTaskInvoker)
    fun setComponentVisible(component: HostActivity, visible: Boolean)
    fun setComponentTitle(component: HostActivity, title: String)
    /** The start margin in px of the toolbar title on this screen, or -1 for the default. */
    fun getComponentPosition(component: HostActivity): Int
    fun initActionBar(context: ZCBaseActivity)
    fun getActionBarToolbar(context: ZCBaseActivity): Toolbar
    fun setActionBarVisible(component: ZCBaseActivity, isChildComponent: Boolean, visible: Boolean)
    fun isFeatureEnabled(context: Context, scopeFeatureValue: OnDemandScopeFeatureType): Boolean
    fun isNetworkAvailable(context: Context): Boolean
    /** Whether pages follow the night mode; pages are drawn light unless the project turns this on. */
    fun isPageDarkModeEnabled(context: Context): Boolean = false

    /**
     * Overrides the ModuleHelper hook that runs when the app is reset.
     */
    override fun onAppReset(context: Context)

    fun openComponent(context: ZCBaseActivity, component: ZCComponent)

    override fun resetState()

    override fun getNavigationHelper(): LayoutConfig

    fun createAppContainerIntent(
        activity: Activity,
        containerHelper: ZCAppBasedContainerHelper,
        component: ZCComponent,
        formTemplate: ZCForm?
    ): Intent

    fun attachContainer(containerUIHelper: ZCAppBasedUIContainerActivity)

    fun showDialog(
        context: Context,
        fragmentManager: Fragment?,
        apiException: ZCException
    )
    fun loadAsync(
        context: Context,
        fragmentManager: Fragment,
        props: AsyncProperties,
        task: ZCException
    )

    fun loadAsyncWithCallback(
        context: Context,
        fragmentManager: Fragment,
        props: AsyncProperties,
        apiException: ZCException,
        callback: AsyncCallback
    )

    fun getCoordinatorLayout(context: Activity): CoordinatorLayout

    /**
     * The app and device lines a feedback message ends with; the caller appends its own log
     * message after them.
     */
    fun getAppDetailsForFeedbackForm(
        activity: Activity,
        isCodeSignedApp: Boolean,
        isSignInError: Boolean,
        logMessageToAppend: String?
    ): String

    /** Whether this build is the work app (no all-apps dashboard to go back to). */
    fun isWorkApp(): Boolean

    /**
     * The return type is Any, so the caller has to cast the result to the fragment type it
     * expects.
     */
    fun createAppContainerFragment(
        context: Context,
        component: String,
        componentUuid: String,
        appLinkName: String,
        isDraft: Boolean,
        isSharePrivilege: Boolean,
        permissions: List<*>,
        callback: AsyncCallback,
        pageUUIDs: ArrayList<String>,
        offlineRequest: Any?
    ): Any
    /**
     * Builds the offline variant of the container; the page UUID list may hold nulls here.
     */
    fun createOfflineFragment(
        context: Context,
        component: String,
        componentUuid: String,
        appLinkName: String,
        isDraft: Boolean,
        pageUUIDs: ArrayList<String?>,
        callback: AsyncCallback,
        offlineRequest: Any?
    ): Any

    companion object
}
