/*
 * Shows one app's dashboard. The app comes from an app session, a section-list layout constructor
 * is chosen by the app's layout type, and the dashboard model the view model publishes is rendered
 * through that constructor. onCreate sets things up in order: it initializes the app container and
 * view model, restores or reads the component to open, inflates the screen, installs
 * keyboard-insets handling, calls setupToolbar and registers the LiveData observers. Each
 * dashboard model that arrives goes through renderSectionData to sectionView.setOrRefreshData.
 * Connection changes and onResume go through updateToolbarMode, which reloads the list when the
 * mode changes. Keyboard animations resize the bottom bar through updateBottomBarHeight, which
 * caches the bar's full height in a view tag; sectionView, isInitialLoad and pendingReload carry
 * state between these paths.
 */
package com.zoho.creator.a.sectionlist

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.app.R
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.ZCAppViewModelStoreOwners
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.connection.ConnectionHelper
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptor
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptorProvider
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.form.FormFragment
import com.zoho.creator.a.sectionlist.layoutconstructs.defaultimpl.DefaultLayoutConstructorUI
import com.zoho.creator.a.viewmodel.ApplicationDashboardViewModel
import com.zoho.creator.a.viewmodel.BookingsAppDashboardViewModel
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.model.appdashboard.AppDashboardModel
import com.zoho.creator.framework.model.appdashboard.AppMenuDashboardBasedDashboardModel
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel
import com.zoho.creator.a.sectionlist.modelhelper.AppMenuDashboardModelHelperImpl
import com.zoho.creator.a.sectionlist.modelhelper.SectionBasedDashboardModelHelperImpl
import com.zoho.creator.ui.base.session.model.ObjectReferrerInfo
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCAppContainerViewModel

import kotlinx.coroutines.launch

import unnamed.AppUpdateBaseActivity
import unnamed.AppUpdateChecker
import unnamed.CreatorConfig
import com.zoho.creator.a.utils.ApplicationDashboardUtil
import unnamed.AppticsHelper
import unnamed.DashboardUrlInterceptor
import com.zoho.creator.app.InAppRatingManager
import kotlin.math.max
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import unnamed.LoginSession
import unnamed.ApplicationStateRestorationHelper

/**
 * Besides showing the dashboard, the activity acts as the container for child screens. It passes
 * its app session id on to them, hands out a URL interceptor, reacts to connectivity changes and
 * saves and restores the loaded component for state restoration.
 */
class ApplicationDashboardActivityKt : AppUpdateBaseActivity(), OpenUrlInterceptorProvider, ZCAppBasedContainerHelper, ConnectionHelper, LayoutConstructorContainerHelper {

    /**
     * Assigned in onCreate from viewModelClass, so it is an instance of whichever subclass was
     * configured before the screen opened; reading it earlier throws.
     */
    lateinit var viewModel: ApplicationDashboardViewModel
    /**
     * Found in onCreate after setContentView; setupToolbar needs it to be set.
     */
    lateinit var mToolbar: CustomSupportToolbar
    /**
     * Found in onCreate and kept locked closed; observers close its drawers on initial load and on
     * navigation.
     */
    lateinit var mSlideHolder: DrawerLayout
    /**
     * Hidden or shown by renderSectionData, and also used to show an error message passed in the
     * intent on first load.
     */
    var noComponentsTextView: ZCCustomTextView? = null
    var progressBarId = 0
    var networkErrorLayout: RelativeLayout? = null
    /**
     * Layout direction read after the app's translation is applied; onCreate reapplies it to the
     * activity when the current direction differs.
     */
    var isRtlEnabled = false
    /**
     * Direction in effect when the screen was first opened, carried through recreation in saved
     * state; onPause puts it back on the application context when the screen finishes.
     */
    var wasRtlEnabled = false
    /**
     * Chosen in setupToolbar; stays null when there is no app or for a layout type other than 1,
     * 3, 5, 6 or 7, in which case every call through it is skipped and the default UI handles the
     * toolbar.
     */
    var sectionView: SectionListLayoutConstructor? = null
    lateinit var defaultLayoutConstructorUI: DefaultLayoutConstructorUI
    var isRefreshPending = false
    var openUrlInterceptorImpl: DashboardUrlInterceptor? = null
    /**
     * True until the first renderSectionData call; while it is true, the keyboard callbacks leave
     * the bottom bar's height alone.
     */
    var isInitialLoad = true

    /** Set while an IME insets animation runs (see the insets animation callback in onCreate). */
    var pendingReload = false

    /**
     * Scoped to this activity through ViewModelProvider, so it outlives configuration changes;
     * onCreate initializes it with the session manager before anything reads the app from it.
     */
    val appContainer: ZCAppContainerViewModel by lazy { ViewModelProvider(this)[ZCAppContainerViewModel::class.java] }

    /**
     * Created once by requireZCAppSessionMgmt and reused by every later call.
     */
    private var sessionManagement: ZCAppSessionManagement? = null

    /**
     * Uses a non-null assertion, so calling it before onCreate creates the interceptor throws.
     */
    override fun getOpenUrlInterceptor(): OpenUrlInterceptor = openUrlInterceptorImpl!!

    override fun supportsOfflineMode(): Boolean = true

    /**
     * Only the new state is used; updateToolbarMode decides whether anything actually changes.
     */
    override fun onConnectionChanged(wasConnected: Boolean, isConnected: Boolean) {
        updateToolbarMode(isConnected)
    }

    override fun getModuleHelper(): StateRestorationModuleHelper {
        return ApplicationStateRestorationHelper
    }

    /**
     * Rebuilds the toolbar title area and picks the layout constructor. For example, layout type 3
     * gets the scrolling bottom bar when theme details are found, and the bar without scrolling
     * otherwise.
     */
    fun setupToolbar() {
        val layoutConstructor = defaultLayoutConstructorUI
        val titleLayout = mToolbar.findViewById<RelativeLayout>(R.id.customToolbarTitleLayout)
        // The old title views are removed first, so calling this again does not stack inflated
        // layouts.
        titleLayout.removeAllViews()
        LayoutInflater.from(this)
            .inflate(R.layout.actionbar_layout_components_in_bottom_bar, titleLayout, true)

        // Create the dashboard bottom bar matching the app's dashboard layout type
        val zcApp = viewModel.zcApp
        sectionView = if (zcApp != null) {
            when (zcApp.sectionListLayoutType) {
                1, 6 -> SectionListOneColumnLayoutConstructor(this, viewModel)
                3 -> if (findThemeDetails() != null) {
                    SectionListBottomBarWithScrollLayoutConstructor(this, viewModel, zcApp)
                } else {
                    SectionListBottomBarWithoutScrollConstructor(this, viewModel, zcApp)
                }
                5 -> SectionListHamburgerLayoutConstructor(this, viewModel, zcApp, this)
                7 -> SectionListBottomBarWithScrollLayoutConstructor(this, viewModel, zcApp)
                else -> null
            }
        } else {
            null
        }
        // Set before constructLayoutUI, so the flag is already in place when the layout is built.
        sectionView?.fromAppListing = intent.getBooleanExtra("FROM_APP_LISTING", false)

        sectionView?.constructLayoutUI()

        // Fall back to the default toolbar when the bottom bar does not set it up
        val bottomBar = sectionView
        // configureToolbar returns whether the layout set up the toolbar itself; when it returns
        // false, or there is no layout, the default UI configures it.
        if (bottomBar == null || !bottomBar.configureToolbar(mToolbar)) {
            defaultLayoutConstructorUI.configureToolbar(mToolbar)
        }

        // Asks for insets again so the insets listener installed in onCreate pads the newly
        // inflated views.
        mSlideHolder.requestApplyInsets()
    }

    /**
     * Refetches sections and app info with a fixed request type and the current space, posting to
     * the same initial-load LiveData that closes the drawer.
     */
    fun reloadSectionList() {
        val asyncProperties = AsyncProperties(viewModel)
        asyncProperties.requestType = 999
        viewModel.fetchSectionListWithAppInfo(false, asyncProperties, viewModel.initialLoadLiveData, viewModel.getCurrentSpaceId())
        isRefreshPending = true
    }

    /**
     * Applies a newly chosen language of the app (LanguageSelectFragment) to this screen and
     * reloads the sections in it, as after the settings screen's translation change (998).
     */
    fun executeTranslationChanges() {
        // The translation is applied before the reload starts, so the screen's texts change first
        // and then the list is fetched again.
        ApplicationDashboardUtil.applyTranslation(this, viewModel.zcApp)
        reloadSectionList()
    }

    /**
     * Without properties, new ones are built whose completion resets selectedIndex to 0 when
     * startNavigation is true. updateToolbarMode passes !isConnected, so only a switch to offline
     * resets it. Given properties are used unchanged.
     */
    fun loadSectionList(result: AsyncProperties?, startNavigation: Boolean) {
        val asyncProperties = if (result == null) {
            val newProperties = AsyncProperties(viewModel)
            newProperties.actionCompleteListener = AsyncProperties.ActionCompleteListener {
                if (startNavigation) {
                    viewModel.selectedIndex = 0
                }
            }
            newProperties
        } else {
            result
        }
        viewModel.fetchSectionListWithAppInfo(false, asyncProperties, viewModel.initialLoadLiveData, viewModel.getCurrentSpaceId())
    }

    /**
     * Nothing happens when no layout constructor was chosen.
     */
    fun navigateToComponent(component: NavigableComponent) {
        sectionView?.loadComponent(component, false)
    }

    /**
     * The same session id is put into bundles, intents and saved state, so child screens and a
     * recreated screen find the same app session.
     */
    override fun addZCAppSessionId(bundle: Bundle) {
        bundle.putString("ZC_APP_SESSION_ID", appContainer.appSessionId)
    }

    override fun startActivityForApp(intent: Intent) {
        addZCAppSessionId(intent)
        startActivity(intent)
    }

    /**
     * Builds a model helper that matches the model's type and hands it to the layout. For example,
     * an AppMenuDashboardBasedDashboardModel with an app gets AppMenuDashboardModelHelperImpl; a
     * null app or any other model type gives a null helper.
     */
    fun renderSectionData(uiState: AppDashboardModel?) {
        val bottomBar = sectionView
        val zcApp = viewModel.zcApp
        val modelHelper = when {
            zcApp == null -> null
            uiState is AppMenuDashboardBasedDashboardModel -> AppMenuDashboardModelHelperImpl(zcApp, uiState)
            uiState is SectionBasedDashboardModel -> SectionBasedDashboardModelHelperImpl(zcApp, uiState)
            else -> null
        }
        // Stored on the view model so refreshIntegrations can reuse it without another fetch.
        viewModel.appDashboardModelHelper = modelHelper
        // The app menu's spaces go to the layout when it shows them itself, else to the toolbar
        // title.
        if (modelHelper is AppMenuDashboardModelHelperImpl) {
            val spaces = modelHelper.getAppSpaces()
            if (bottomBar != null && bottomBar.handleSpaceUI()) {
                bottomBar.setOrUpdateSpaceList(modelHelper.appMenuConfig, spaces, modelHelper.getCurrentSpace())
            } else {
                defaultLayoutConstructorUI.updateSpaceList(modelHelper.appMenuConfig, spaces)
                defaultLayoutConstructorUI.updateSpaceInfo(modelHelper.appMenuConfig, modelHelper.getCurrentSpace())
            }
        }

        // The component the screen was opened for is opened once, on the first render; later
        // renders keep the loaded one.
        var componentToLoad: NavigableComponent? = if (viewModel.getLoadedComponentReference() == null) viewModel.toLoadInitialComponent else null

        // Offline mode is passed to the layout so it can render the list for the current
        // connectivity.
        val isForOffline = !ZCBaseUtil.isOnlineMode(this)

        val currentView = sectionView
        // One-column and scrolling bar layouts get the update without the no-components label
        // being touched. For the other layouts, the label is hidden while there are sections, and
        // shown otherwise, including for a null model.
        if (currentView != null &&
            (currentView is SectionListOneColumnLayoutConstructor || currentView is SectionListBottomBarWithScrollLayoutConstructor)
        ) {
            currentView.setOrRefreshData(modelHelper, componentToLoad, isForOffline)
        } else if (modelHelper != null && !modelHelper.isEmptySectionList) {
            noComponentsTextView?.visibility = View.GONE
            sectionView?.setOrRefreshData(modelHelper, componentToLoad, isForOffline)
        } else {
            noComponentsTextView?.visibility = View.VISIBLE
            sectionView?.setOrRefreshData(modelHelper, componentToLoad, isForOffline)
        }

        // Only the value 1 is advanced to 2; every other value is left as it is.
        if (viewModel.selectedIndex == 1) {
            viewModel.selectedIndex = 2
        }
        // From here on the keyboard callbacks may resize the bottom bar.
        isInitialLoad = false
    }

    /**
     * In the main app (neither customer portal nor individual creator app), a screen launched with
     * the notification flag first starts the main dashboard in a new, cleared task, carrying the
     * user. The default back handling then runs in every case.
     */
    fun openDashboardOnBack() {
        val launchedFromNotification = intent.getBooleanExtra(
            "IS_OPEN_DASHBOARD_ON_BACK_PRESS",
            false
        )
        if (!(ZCBaseUtil.isCustomerPortal(this) || ZCBaseUtil.isIndividualCreatorApp(this)) &&
            launchedFromNotification
        ) {
            val updateBadge = Intent(
                this,
                ZohoCreatorDashBoardActivity::class.java
            )
            updateBadge.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            updateBadge.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            updateBadge.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            updateBadge.putExtra("IS_FROM_NOTIFICATION_BACKPRESS", true)
            val args = Bundle()
            args.putParcelable("ZOHOUSER", viewModel.zohoUser)
            updateBadge.putExtras(args)
            startActivity(updateBadge)
            // 0 leaves the entering screen without an animation while this one slides out to the
            // right.
            overridePendingTransition(0, android.R.anim.slide_out_right)
        }
        super.onBackPressed()
    }

    /**
     * Only the scrolling bottom bar can be shown or hidden here; every other layout ignores the
     * call.
     */
    fun setBottomBarVisibility(visible: Boolean, animate: Boolean) {
        when (val view = sectionView) {
            is SectionListBottomBarWithScrollLayoutConstructor -> view.showOrHideBottomBar(visible, animate)
            else -> {}
        }
    }

    fun updateToolbarMode(isConnected: Boolean) {
        // Nothing happens while the offline toggle is disabled, or when the offline-loaded flag
        // differs from the new connection state. The flag starts from the intent's offline-mode
        // extra and is set on each reload below, so only a change of mode triggers the toolbar
        // switch and the reload.
        if (viewModel.disableOfflineToggle || viewModel.isSectionListLoadedInOfflineMode != isConnected) {
            return
        }
        // Example: the flag is false and the device goes offline (isConnected false). The values
        // match, so the code runs on, sets the flag to true and reloads with startNavigation true.
        // A second offline call then finds true != false and returns.
        viewModel.isSectionListLoadedInOfflineMode = !isConnected
        ZCBaseActivity.isOnline = isConnected
        val actionBar = appToolbar
        if (actionBar != null && actionBar is CustomSupportToolbar && isToolbarEnabled) {
            // The toolbar state changes only when the app toolbar is a CustomSupportToolbar and
            // the toolbar is enabled.
            setToolbarState(toolbarId, isConnected)
        }
        // The layout is told about the switch before the reload, so it can update its own UI
        // first.
        sectionView?.onToggleOfflineAndOnlineSectionList(isConnected)
        loadSectionList(null, !isConnected)
    }

    /**
     * State-restoration hook. The layout saves its own state first, then the loaded component's
     * object session id and favourite flag, under the same keys that restoreState and onCreate
     * read.
     */
    override fun writeState(outState: Bundle) {
        sectionView?.onSaveInstanceStateForStateRestoration(getHandler(), outState)

        val componentToLoad = viewModel.getLoadedComponentReferencePair()
        if (componentToLoad?.second != null) {
            outState.putString("LOADED_COMPONENT_OBJ_ID", componentToLoad.second.objSessionId)
            outState.putBoolean("LOADED_COMPONENT_FROM_FAV", componentToLoad.second.isFavouriteComponent)
        }
    }

    /**
     * Looks through the sections for the first component of type CONNECTIONS. The hamburger layout
     * refreshes with that component to load, and any other layout refreshes with none. Only that
     * first match is used. Nothing happens without a stored model helper or without a CONNECTIONS
     * component.
     */
    override fun refreshIntegrations() {
        val modelHelper = viewModel.appDashboardModelHelper ?: return

        val list = modelHelper.sectionList
        for (entry in list) {
            if (entry is ZCSection) {
                for (comp in entry.componentsWithSameInstance) {
                    if (comp is ZCComponent) {
                        if (comp.type === ZCComponentType.CONNECTIONS) {
                            val view = sectionView
                            if (view is SectionListHamburgerLayoutConstructor) {
                                view.setOrRefreshData(modelHelper, comp, false)
                                return
                            }
                            view?.setOrRefreshData(modelHelper, null, false)
                            return
                        }
                    }
                }
            }
        }
    }

    override fun getAppSessionId(): String? {
        return appContainer.appSessionId
    }

    /**
     * The app of this screen's session; null when it was never found (the session was cleared).
     */
    override fun getZCApplication(): ZCApplication? {
        return appContainer.getAppObject()
    }

    /**
     * Request codes 41 and 42 both refresh integrations when the result asks to reload the section
     * list. 998 reloads after a translation change. 999 is the request code onCreate passes to
     * AppUpdateChecker, so cancelling that flow closes the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            41 -> {
                if (data != null && data.getBooleanExtra("RELOAD_SECTION_LIST", false)) {
                    refreshIntegrations()
                }
            }

            42 -> {
                if (data != null && data.getBooleanExtra("RELOAD_SECTION_LIST", false)) {
                    refreshIntegrations()
                }
            }

            // Only an OK result with IS_TRANSLATION_CHANGED set triggers the reload.
            998 -> if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getBooleanExtra(
                        "IS_TRANSLATION_CHANGED",
                        false
                    )
                )
                    reloadSectionList()
            }

            999 -> if (resultCode == Activity.RESULT_CANCELED) {
                finish()
            }
        }
    }

    /**
     * Back presses go first to the default UI, then to the layout constructor; the first one that
     * consumes the press stops the chain, and only otherwise does the screen leave.
     */
    override fun onBackPressed() {
        if (defaultLayoutConstructorUI.interceptBackPress()) {
            return
        }
        val bottomBar = sectionView
        if (bottomBar != null && bottomBar.interceptBackPress()) {
            return
        }
        openDashboardOnBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved app direction is applied to the application context before super.onCreate
        // runs, so the recreated screen starts in that direction.
        if (savedInstanceState != null) {
            val rtlEnabledForApp = savedInstanceState.getBoolean("IS_RTL_ENABLED_FOR_APP")
            ZCBaseUtil.setRtlLayoutDirection(applicationContext, rtlEnabledForApp)
        }

        super.onCreate(savedInstanceState)

        // Initialize the app container from the saved session or the referrer
        val container = appContainer
        // The session manager's referrer is the intent's ZC_APP_SESSION_ID, so the container finds
        // the app session this screen was opened with.
        container.initialize(requireZCAppSessionMgmt(false))

        viewModel = ViewModelProvider(this)[viewModelClass] as ApplicationDashboardViewModel
        defaultLayoutConstructorUI = DefaultLayoutConstructorUI(this, viewModel)

        // On restart, only the theme is applied and the method returns; no layout, toolbar or
        // observers are set up in that case.
        if (ZCBaseUtil.restartApp(this)) {
            ZCBaseUtil.applyThemeToActivity(1, this, false)
            return
        }

        // Taken only when the view model no longer has the app, which means it was recreated along
        // with the process; a view model that survived keeps its own state.
        if (savedInstanceState != null && viewModel.zcApp == null) {
            viewModel.zohoUser = savedInstanceState.getParcelable("ZOHO_USER")
            val savedState = savedInstanceState.getString("LOADED_COMPONENT_OBJ_ID")
            val fromFavorites = savedInstanceState.getBoolean("LOADED_COMPONENT_FROM_FAV")
            if (savedState != null) {
                val objSessionInfo = requireZCAppSessionMgmt(false)
                    .getComponentSession(savedState)
                val component = objSessionInfo?.sessionObject as ZCComponent?
                if (component != null) {
                    viewModel.setLoadedComponentReference(component, fromFavorites, savedState)
                }
            }
        }

        openUrlInterceptorImpl = DashboardUrlInterceptor(this, viewModel)
        isRtlEnabled = ZCBaseUtil.isRtlLayout(this)
        // A recreated screen keeps the direction from its first launch; a new screen uses the
        // current one.
        wasRtlEnabled = savedInstanceState?.getBoolean("IS_RTL_ENABLED_PREVIOUSLY") ?: isRtlEnabled

        Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE, 1.0f)

        // The window is not resized for the keyboard; the insets callbacks below pad the views and
        // resize the bottom bar instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        viewModel.shouldNavigateToFirstComponentBeforeExit = intent.getBooleanExtra(
            "SHOULD_NAVIGATE_TO_FIRST_COMPONENT_BEFORE_EXIT",
            false
        )

        // The app and the component to open are resolved from the intent only when the view model
        // has no app yet.
        if (viewModel.zcApp == null) {
            viewModel.isSectionListLoadedInOfflineMode = intent.getBooleanExtra("IS_SECTION_LIST_LOADED_IN_OFFLINE_MODE", false)
            val sName = intent.getStringExtra("SPACE_ID")
            var componentToLoad: ZCComponent? = null
            var componentLinkName: String? = null
            var qStr: String? = null

            // The component comes from the first of these extras that is present, in this order: a
            // component session id, then a link name, then a parcelled component. The query string
            // is read on its own and only used with a link name.
            if (intent.hasExtra("LOAD_COMPONENT_SESSION_ID")) {
                val objSessionInfo = requireZCAppSessionMgmt(true)
                    .getComponentSession(intent.getStringExtra("LOAD_COMPONENT_SESSION_ID")!!)
                componentToLoad = objSessionInfo?.sessionObject as ZCComponent?
            } else if (intent.hasExtra("COMP_LINK_NAME")) {
                componentLinkName = intent.getStringExtra("COMP_LINK_NAME")
            } else if (intent.hasExtra("TO_LOAD_COMPONENT")) {
                componentToLoad = intent.getParcelableExtra<ZCComponent>("TO_LOAD_COMPONENT")
            }
            if (intent.hasExtra("COMP_QUERY_STRING")) {
                qStr = intent.getStringExtra("COMP_QUERY_STRING")
            }
            // Any failure to get the app is logged and treated as having no app, which finishes
            // the screen below.
            val app = try {
                container.getAppObject()
            } catch (e: Throwable) {
                Log.e(logTag.value, "Failed to get App ::: " + e.message)
                null
            }

            // A link name alone becomes a component of type UNKNOWN that uses the link name for
            // both of its names and carries the query string.
            if (componentToLoad == null && componentLinkName != null && app != null) {
                componentToLoad = ZCComponent(app, ZCComponentType.UNKNOWN, componentLinkName, componentLinkName, qStr)
            }
            if (app != null) {
                val sectionListViewModel = viewModel
                val currentApp = sectionListViewModel.zcApp
                // The view model's app, space and initial component are overwritten only when the
                // app differs from the one it already has.
                if (currentApp == null || app != currentApp) {
                    sectionListViewModel.zcApp = app
                    sectionListViewModel.currentSpaceId = sName
                    sectionListViewModel.toLoadInitialComponent = componentToLoad
                }
            }
            // Without an app there is nothing to show, so the theme is applied and the screen
            // finishes before any layout is set.
            if (app == null) {
                ZCBaseUtil.applyThemeToActivity(1, this, false)
                finish()
                return
            }
        }

        ZCAppViewModelStoreOwners.getOwner(this, viewModel.zcApp!!, true).viewModel

        // Applying the translation can change the layout direction, so isRtlEnabled is read again
        // after it.
        ApplicationDashboardUtil.applyTranslation(this, viewModel.zcApp)
        isRtlEnabled = ZCBaseUtil.isRtlLayout(this)
        // An app without a category falls back to theme category 1.
        ZCBaseUtil.applyThemeToActivity(viewModel.zcApp?.appCategory ?: 1, this, false)
        getTheme().applyStyle(
            com.zoho.creator.ui.base.R.style.SectionListStyle,
            true
        )
        setContentView(
            EdgeToEdgeUtil.createScreenContainerDefault(
                this,
                R.layout.sections_layout_new,
                false
            )
        )
        val drawerView = findViewById<View>(R.id.startup_drawer_layout)
        // Continue-on-subtree dispatch lets child views still receive the insets animation after
        // this callback handles it.
        val insetsAnimationCallback = object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
            var imeVisible = false

            override fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>): WindowInsetsCompat {
                // Only the first running animation with the IME bit set is kept.
                val imeAnimation = runningAnimations.firstOrNull { (it.typeMask and WindowInsetsCompat.Type.ime()) != 0 }
                val drawerLayoutStartScreen = findViewById<View>(R.id.drawer_layout_startScren)
                val navigationdrawerLayout = findViewById<View>(R.id.navigationDrawerLayout)
                val drawerHeaderLayout = findViewById<View>(R.id.drawerHeaderLayout)
                val postLogInLayout = findViewById<View>(R.id.activityProfileViewLayout)
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                var systemBarBottomHeight = systemInsets.bottom
                val systemBarRightHeight = systemInsets.right
                val statusBarHeight = systemInsets.top
                val systemBarLeftHeight = systemInsets.left
                // Only the bottom of the IME insets is used, which is the keyboard height over the
                // screen.
                val IMEHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // With the home bottom bar, the bottom padding becomes the keyboard height only when that
                // height is at least the system bar height, and is 0 otherwise.
                if (sectionView is SectionListBottomBarWithScrollLayoutConstructor) {
                    // Example with a system bar of 48: keyboard 0 gives 0 and keyboard 300 gives
                    // 300. With other layouts, keyboard 300 gives max(300, 48) = 300, and keyboard
                    // 0 leaves 48.
                    systemBarBottomHeight = if (IMEHeight >= systemBarBottomHeight) IMEHeight else 0
                } else if (IMEHeight > 0) {
                    systemBarBottomHeight = max(IMEHeight, systemBarBottomHeight)
                }
                // The four containers are padded from the same computed values, so the drawer,
                // header, navigation drawer and profile view stay clear of the bars and the
                // keyboard.
                drawerLayoutStartScreen.setPadding(systemBarLeftHeight, statusBarHeight, systemBarRightHeight, systemBarBottomHeight)
                //System bars height - status bar, navigation bar(bottom)
                drawerHeaderLayout.setPadding(0, statusBarHeight, 0, 0)
                //System bars height handler for ime
                navigationdrawerLayout.setPadding(systemBarLeftHeight, 0, systemBarRightHeight, systemBarBottomHeight)
                postLogInLayout.setPadding(systemBarLeftHeight, statusBarHeight, systemBarRightHeight, systemBarBottomHeight)
                //Apply animation progress fraction changes -> bottom inset
                if (pendingReload && !isInitialLoad && imeAnimation != null) {
                    // isCollapsing is !imeVisible, so a keyboard that was hidden before the
                    // animation shrinks the bar. Example: a 160 px bar at fraction 0.25 becomes
                    // 120 px while opening, or 40 px while closing.
                    updateBottomBarHeight(this@ApplicationDashboardActivityKt, imeAnimation.fraction, !imeVisible)
                }
                //Updates the inset values
                return WindowInsetsCompat.Builder(insets).setInsets(
                    WindowInsetsCompat.Type.systemBars(),
                    Insets.of(systemBarLeftHeight, statusBarHeight, systemBarRightHeight, systemBarBottomHeight)
                ).build()
            }

            // onPrepare runs before the insets change, so the root insets still hold the old
            // keyboard height; imeVisible therefore records whether the keyboard was showing when
            // the animation began.
            override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                if ((animation.typeMask and WindowInsetsCompat.Type.ime()) != 0) {
                    val IMEHeight = ViewCompat.getRootWindowInsets(drawerView)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
                    imeVisible = IMEHeight > 0
                    pendingReload = true
                }
            }

            // At progress 0 a collapsing bar keeps its full height and an expanding bar starts at
            // 0, so the first frame matches the animation's start.
            override fun onStart(animation: WindowInsetsAnimationCompat, bounds: WindowInsetsAnimationCompat.BoundsCompat): WindowInsetsAnimationCompat.BoundsCompat {
                if ((animation.typeMask and WindowInsetsCompat.Type.ime()) != 0 && !isInitialLoad) {
                    updateBottomBarHeight(this@ApplicationDashboardActivityKt, 0f, !imeVisible)
                }
                return bounds
            }

            // Settles the bar once an IME animation ends. A keyboard that was showing has closed,
            // so the saved height is restored and the bar shown; otherwise the bar is hidden.
            // Layouts without a bottom bar return early.
            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                if ((animation.typeMask and WindowInsetsCompat.Type.ime()) == 0) return
                pendingReload = false
                if (isInitialLoad) return
                val bottomBar = sectionView
                val bottomBarContainer = when (bottomBar) {
                    is SectionListBottomBarWithoutScrollConstructor -> bottomBar.bottomBarContainer
                    is SectionListBottomBarWithScrollLayoutConstructor -> bottomBar.bottomBarContainer
                    else -> return
                }
                // The full height cached by updateBottomBarHeight; -1 when nothing was cached, in
                // which case the height is left alone.
                val openHeight = (bottomBarContainer.getTag(R.id.bottomBarContainer) as? Int) ?: -1
                if (imeVisible) {
                    if (openHeight > 0) {
                        val layoutParams = bottomBarContainer.layoutParams
                        layoutParams.height = openHeight
                        bottomBarContainer.layoutParams = layoutParams
                    }
                    if (bottomBar is SectionListBottomBarWithScrollLayoutConstructor) {
                        bottomBar.showOrHideBottomBar(true, false)
                    } else {
                        bottomBarContainer.visibility = View.VISIBLE
                    }
                } else {
                    // Keyboard has opened, so the bar is hidden before the saved height is restored,
                    // so the saved height is in place for the next time the bar is shown.
                    if (bottomBar is SectionListBottomBarWithScrollLayoutConstructor) {
                        bottomBar.showOrHideBottomBar(false, false)
                    } else {
                        bottomBarContainer.visibility = View.GONE
                    }
                    if (openHeight > 0) {
                        val layoutParams = bottomBarContainer.layoutParams
                        layoutParams.height = openHeight
                        bottomBarContainer.layoutParams = layoutParams
                    }
                }
            }
        }
        ViewCompat.setWindowInsetsAnimationCallback(
            drawerView,
            insetsAnimationCallback
        )
        // Insets outside an IME animation get the same paddings (no animation running).
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(R.id.startup_drawer_layout)
        ) { _, insets -> insetsAnimationCallback.onProgress(insets, emptyList()) }

        // The current layout direction is brought back in line with the one read after the
        // translation.
        if (ZCBaseUtil.isRtlLayout(this) != isRtlEnabled) {
            ZCBaseUtil.setRtlLayoutDirection(this, isRtlEnabled)
        }

        noComponentsTextView = findViewById(R.id.textview_to_display_no_components_available)
        progressBarId = R.id.relativelayout_progressbar
        networkErrorLayout = findViewById(R.id.networkerrorlayout)

        mToolbar = findViewById(R.id.toolBarStartScreen)
        setSupportActionBar(mToolbar)
        mSlideHolder = findViewById(R.id.startup_drawer_layout)

        // Lock the drawer so that edge swipes do not open it
        mSlideHolder.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Runs after the toolbar and drawer are found, since it uses both, and before the
        // observers below, which may call renderSectionData and so need sectionView already
        // chosen.
        setupToolbar()

        val drawer = mSlideHolder

        // The app-scoped view model supplies the demo-user and component-not-found notifiers
        // observed below.
        val appViewModel =
            ZCAppViewModelStoreOwners.getOwner(this, viewModel.zcApp!!, false).viewModel
        viewModel.initialLoadLiveData.observe(this) {
            drawer.closeDrawers()
        }
        // Null models are skipped, so the current screen stays as it is until a model arrives.
        viewModel.dashboardModelLiveData.observe(this) { sectionSource ->
            sectionSource?.let { renderSectionData(it) }
        }
        viewModel.navigationEventLiveData.observe(this) { component ->
            drawer.closeDrawers()
            navigateToComponent(component)
        }
        // A demo user change reloads the initial section list with the flags (true, false).
        appViewModel.demoUserChangeRefreshNotifier.observe(this) {
            viewModel.loadInitialSectionList(true, false)
        }
        appViewModel.componentNotFoundNotifier.observe(this) {
            reloadSectionList()
        }
        // Bookings app info arriving later re-renders the model that is already loaded.
        if (viewModel is BookingsAppDashboardViewModel) {
            (viewModel as BookingsAppDashboardViewModel).bookingsAppInfo.observe(this) {
                renderSectionData(viewModel.dashboardModelLiveData.value)
            }
        }

        // The observers registered above do not deliver until the activity is started, so on a new
        // instance this flag is still true here.
        if (isInitialLoad) {
            if (viewModel is BookingsAppDashboardViewModel) {
                val isBookingsAppLoadedFromCache = intent.getBooleanExtra(
                    "isBookingsAppLoadedFromCache",
                    false
                )
                val bookingsViewModel = viewModel as BookingsAppDashboardViewModel
                // The fetch moves bookingsAppDetailsFetchState from 1 to 2 before launching, which
                // keeps it from being started twice.
                if (isBookingsAppLoadedFromCache && bookingsViewModel.bookingsAppDetailsFetchState == 1) {
                    val asyncProperties = AsyncProperties(bookingsViewModel)
                    asyncProperties.showLoader = false
                    asyncProperties.retryFun = null
                    val zcApp = bookingsViewModel.zcApp!!
                    bookingsViewModel.fetchBookingsAppDetailsInBackground(zcApp, asyncProperties)
                }
            }

            // A non-empty error message from the intent replaces the initial load, and the section
            // list is not requested.
            val errorMessage = if (intent.hasExtra("ERROR_MESSAGE_INDIVIDUAL_APP")) intent.getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP") else null
            if (!errorMessage.isNullOrEmpty()) {
                noComponentsTextView?.text = errorMessage
                noComponentsTextView?.visibility = View.VISIBLE
            } else {
                val isAppInfoFetched = intent.getBooleanExtra("IS_APP_INFO_FETCHED", false)
                // Content counts as invalid unless the intent says the sections were loaded from
                // the cache.
                var isContentInvalid = !intent.getBooleanExtra(
                    "LOAD_SECTIONLIST_FROM_CACHE",
                    false
                )
                // A model that survived recreation in the view model is kept, and no new load
                // starts.
                if (viewModel.dashboardModelLiveData.value == null) {
                    // Sections not taken from the cache are fetched fresh from the server.
                    viewModel.loadInitialSectionList(isContentInvalid, !isContentInvalid)
                    if (isContentInvalid) {
                        viewModel.selectedIndex = 2
                    }
                }
            }
            // An exception is passed by key through the shared objects; it is removed once taken,
            // so it is handled only once.
            val exceptionKey = intent.getStringExtra("ExceptionToHandle")

            var apiExp: ZCException? = null
            val sharedObjects = ZCBaseUtil.sharedObjects
            if (exceptionKey != null && sharedObjects[exceptionKey] is ZCException) {
                apiExp = sharedObjects[exceptionKey] as ZCException
                ZCBaseUtil.removeSharedObject(exceptionKey)
            }

            // When no exception was passed but there is still no app, a generic one is built with
            // the localized error text.
            if (apiExp != null || viewModel.zcApp == null) {
                if (apiExp == null) {
                    val message = ZOHOCreator.getResourceString().getString("an_error_has_occured")
                    apiExp = ZCException(
                        message,
                        2,
                        "ZCApplication not found.",
                    )
                }

                val asyncProperties = AsyncProperties(viewModel)
                // Type 5 errors go to the message layout; every other type goes to the network
                // error layout.
                if (apiExp.type == 5) {
                    ZCBaseUtil.handleError(this, null, findViewById<RelativeLayout>(R.id.relativelayoutformessagedisplay), apiExp, asyncProperties)
                } else {
                    ZCBaseUtil.handleError(this, null, findViewById<RelativeLayout>(R.id.networkerrorlayout), apiExp, asyncProperties)
                }
            }

            // Only when the consent dialog is not shown and offline mode is disabled, the
            // permission prompt follows, and the crash consent dialog appears only if no rating
            // prompt was shown.
            if (!AppticsHelper.showConsentDialog(this, LoginSession.currentInstance, null)) {
                if (!CreatorConfig.isOfflineEnabled()) {
                    showPermissionPrompt()
                    if (!InAppRatingManager.checkAndShowRating(this)) {
                        AppticsHelper.showCrashConsentDialog(this)
                    }
                }
            }
        }

        // The update check uses request code 999, which onActivityResult matches; when it returns
        // true, the transition animation is turned off.
        if (AppUpdateChecker.checkForUpdate(
                this,
                null,
                ZCBaseUtil.getSecondaryAppScheme(),
                999
            )
        ) {
            overridePendingTransition(0, 0)
        }
    }

    /**
     * onCreate does not run again for a new intent, so it is stored here for later getIntent
     * reads, such as the back-press and session-manager lookups.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * The direction is put back only when the screen is really finishing, not on every pause.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing && ZCBaseUtil.isRtlLayout(applicationContext) != wasRtlEnabled) {
            ZCBaseUtil.setRtlLayoutDirection(applicationContext, wasRtlEnabled)
        }
    }

    /**
     * Permission results are forwarded to a FormFragment in the fragment container, because the
     * form asked for them.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (supportFragmentManager.findFragmentById(R.id.fragment_place) is FormFragment) {
            (supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment?)?.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // The toolbar mode is synced with the current connectivity.
        if (!viewModel.disableOfflineToggle) {
            // With the toggle enabled, resuming runs the same mode check as a connectivity change,
            // so a change missed while paused still switches the mode.
            updateToolbarMode(ZCBaseUtil.isOnlineMode(this))
        }
    }

    /**
     * Saves the keys that onCreate reads back before and after super.onCreate: the session id,
     * both RTL flags, the user and the loaded component.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ZC_APP_SESSION_ID", appContainer.appSessionId)
        outState.putBoolean("IS_RTL_ENABLED_PREVIOUSLY", wasRtlEnabled)

        if (viewModel.zcApp != null) {
            // The direction comes from the current configuration, and onCreate applies it to the
            // application context before the screen is rebuilt.
            val rtlEnabled = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            outState.putBoolean("IS_RTL_ENABLED_FOR_APP", rtlEnabled)
            outState.putParcelable("ZOHO_USER", viewModel.zohoUser)
            // The loaded component's object id and favourites flag are saved so that a restore
            // can find its object session again.
            val pendingComponent = viewModel.getLoadedComponentReferencePair()?.second
            if (pendingComponent != null) {
                outState.putString("LOADED_COMPONENT_OBJ_ID", pendingComponent.objSessionId)
                outState.putBoolean("LOADED_COMPONENT_FROM_FAV", pendingComponent.isFavouriteComponent)
            }
        }
    }

    /**
     * The manager new sessions of this screen are made through; its referrer is the app session
     * this screen was opened with.
     */
    override fun requireZCAppSessionMgmt(force: Boolean): ZCAppSessionManagement {
        val management = sessionManagement ?: ZCAppSessionManagement(ObjectReferrerInfo(intent.getStringExtra("ZC_APP_SESSION_ID")))
        sessionManagement = management
        return management
    }

    /**
     * Restores the search string and, when an object id was saved, finds that component's session
     * again and marks it as the loaded component with its favourite flag.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let { bundle ->
            viewModel.searchString = bundle.getString("SEARCH_STRING")

            val componentObjectId = bundle.getString("LOADED_COMPONENT_OBJ_ID")
            val fromFavorites = bundle.getBoolean("LOADED_COMPONENT_FROM_FAV", false)

            // An empty or missing id skips the lookup; a session that no longer resolves to a
            // component leaves nothing loaded.
            if (!componentObjectId.isNullOrEmpty()) {
                val objSessionInfo = requireZCAppSessionMgmt(false).getComponentSession(componentObjectId)
                val component = objSessionInfo?.sessionObject as ZCComponent?

                if (component != null) {
                    viewModel.setLoadedComponentReference(component, fromFavorites, componentObjectId)
                }
            }
        }
    }

    override fun addZCAppSessionId(intent: Intent) {
        intent.putExtra("ZC_APP_SESSION_ID", appContainer.appSessionId)
    }

    companion object {
        /**
         * The class name is looked up only when a log line first needs it.
         */
        private val logTag = lazy { ApplicationDashboardActivityKt::class.java.simpleName }

        /**
         * The dashboard's view model class; flavours with their own dashboard (bookings, work
         * apps) set their subclass before the screen opens.
         */
        @JvmStatic
        var viewModelClass: Class<out ApplicationDashboardViewModel> = ApplicationDashboardViewModel::class.java

        /**
         * Sets the bottom bar's height for one frame of a keyboard animation. The full height is
         * cached in the container's tag on first use. Example: a cached 160 px bar at progress 0.5
         * gets 80 px either way; at progress 1 a collapsing bar reaches 0 and is hidden.
         */
        fun updateBottomBarHeight(activity: ApplicationDashboardActivityKt, progress: Float, isCollapsing: Boolean) {
            val sectionView = activity.sectionView

            when {
                sectionView is SectionListBottomBarWithoutScrollConstructor -> {
                    val controller = sectionView as SectionListBottomBarWithoutScrollConstructor

                    // Initial height is cached in the container's tag, else taken from the view
                    var initialHeight = (controller.bottomBarContainer.getTag(R.id.bottomBarContainer) as? Int) ?: -1

                    // A bar that is not yet laid out measures 0, so 0 is cached and nothing
                    // changes; the next call measures it again.
                    if (initialHeight <= 0) {
                        initialHeight = controller.bottomBarContainer.height

                        controller.bottomBarContainer.setTag(R.id.bottomBarContainer, initialHeight)
                    }

                    if (initialHeight > 0) {
                        val currentHeight = if (isCollapsing) {
                            // Collapsing: height shrinks as progress increases
                            (initialHeight * (1f - progress)).toInt()
                        } else {
                            // Expanding: height grows back as progress increases
                            (initialHeight * progress).toInt()
                        }

                        val params = controller.bottomBarContainer.layoutParams
                        params.height = currentHeight
                        controller.bottomBarContainer.layoutParams = params

                        // A height of 0 hides the container; any positive height makes it visible
                        // again if it was not already.
                        if (currentHeight <= 0) {
                            controller.bottomBarContainer.visibility = View.GONE
                        } else if (controller.bottomBarContainer.visibility != View.VISIBLE) {
                            controller.bottomBarContainer.visibility = View.VISIBLE
                        }
                    }
                }
                // Same calculation as the other bar, but visibility goes through the layout's own
                // show and hide call.
                sectionView is SectionListBottomBarWithScrollLayoutConstructor -> {
                    val presenter = sectionView as SectionListBottomBarWithScrollLayoutConstructor
                    // Initial height is cached in the container's tag, else taken from the view
                    var initialHeight = (presenter.bottomBarContainer.getTag(R.id.bottomBarContainer) as? Int) ?: -1

                    if (initialHeight <= 0) {
                        initialHeight = presenter.bottomBarContainer.height

                        presenter.bottomBarContainer.setTag(R.id.bottomBarContainer, initialHeight)
                    }

                    if (initialHeight > 0) {
                        val currentHeight = if (isCollapsing) {
                            (initialHeight * (1f - progress)).toInt()
                        } else {
                            (initialHeight * progress).toInt()
                        }

                        val params = presenter.bottomBarContainer.layoutParams
                        params.height = currentHeight
                        presenter.bottomBarContainer.layoutParams = params

                        // The bar is re-shown on every frame with a positive height (it stays
                        // hidden while it has no tabs to show). Unlike the other bar, it does not
                        // first check the current visibility.
                        if (currentHeight <= 0) {
                            presenter.showOrHideBottomBar(false, false)
                        } else {
                            presenter.showOrHideBottomBar(true, false)
                        }
                    }
                }
            }
        }
    }

}
