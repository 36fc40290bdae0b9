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

import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.zoho.creator.app.CreatorOfflineManager
import com.zoho.creator.app.R
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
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
import com.zoho.creator.ui.base.zcmodelsession.android.ActivityBundleHelperImpl
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.form.FormFragment

import kotlinx.coroutines.launch

import unnamed.AccountInfo2
import unnamed.ApiException
import unnamed.AppDetails
import unnamed.AppSessionContainer
import unnamed.AppUpdateBaseActivity
import unnamed.AppUpdateChecker
import unnamed.AppVersion
import unnamed.ApplicationUtil
import unnamed.AppticsHelper
import unnamed.BackPressedInterceptor
import unnamed.BaseDashboardBottomBar
import unnamed.BookingsSectionViewModel
import unnamed.ComponentRecord
import unnamed.ComponentType
import unnamed.CreatorApiClient
import unnamed.DashboardBottomBarController
import unnamed.DashboardBottomBarPresenter
import unnamed.DashboardEnvironmentHost
import unnamed.DashboardToolbarBinder
import unnamed.DashboardUrlInterceptor
import unnamed.DataSourceEntry
import unnamed.DataSourceWrapper
import unnamed.DispatchingCallback
import unnamed.ErrorMessages
import unnamed.HamburgerDrawerController
import com.zoho.creator.app.InAppRatingManager
import unnamed.InsertionAdapterBase
import unnamed.InsetsAnimationCallback
import unnamed.InsetsCompat
import unnamed.LoadType
import unnamed.Logger8
import unnamed.MessageState
import unnamed.Pair3
import unnamed.ParcelableRecord
import unnamed.PendingSelection
import unnamed.PortalSectionManager
import unnamed.SectionFinder
import unnamed.SectionListViewModel
import unnamed.SectionNavigationCallback
import unnamed.SectionState
import unnamed.StateRestorationModules
import unnamed.ToolbarOptions
import unnamed.ViewState3
import unnamed.WindowInsetsHelper

class ApplicationDashboardActivityKt : AppUpdateBaseActivity(), OpenUrlInterceptorProvider, ZCAppBasedContainerHelper, ConnectionHelper {

    lateinit var viewModel: SectionListViewModel
    lateinit var mToolbar: CustomSupportToolbar
    lateinit var mSlideHolder: DrawerLayout
    var noComponentsTextView: ZCCustomTextView? = null
    var progressBarId = 0
    var networkErrorLayout: RelativeLayout? = null
    var isRtlEnabled = false
    var wasRtlEnabled = false
    var sectionView: BaseDashboardBottomBar? = null
    lateinit var defaultLayoutConstructorUI: DashboardToolbarBinder
    var isRefreshPending = false
    var openUrlInterceptorImpl: DashboardUrlInterceptor? = null
    var isInitialLoad = true

    val appContainer = AppSessionContainer(ActivityBundleHelperImpl(this))

    override fun getOpenUrlInterceptor(): OpenUrlInterceptor = openUrlInterceptorImpl!!

    override fun supportsOfflineMode(): Boolean = true

    override fun onConnectionChanged(wasConnected: Boolean, isConnected: Boolean) {
        updateToolbarMode(isConnected)
    }

    override fun getStateRestorationModuleHelper(): StateRestorationModuleHelper {
        return StateRestorationModules.helper
    }

    fun setupToolbar() {
        val layoutConstructor = defaultLayoutConstructorUI
        val titleLayout = mToolbar.findViewById<RelativeLayout>(R.id.customToolbarTitleLayout)
        titleLayout.removeAllViews()
        LayoutInflater.from(layoutConstructor.context)
            .inflate(R.layout.actionbar_layout_components_in_bottom_bar, titleLayout, true)

        // Create the dashboard bottom bar matching the app's dashboard layout type
        val zcApp = viewModel.zcApp
        // The bar type follows dashboardLayoutType. Type 3 uses the presenter only when theme
        // details exist. Any unlisted type, or a missing app, leaves sectionView null, and the
        // default toolbar is used below.
        sectionView = if (zcApp != null) {
            val navigationCallback = SectionNavigationCallback(this)
            when (zcApp.dashboardLayoutType) {
                1, 6 -> DashboardEnvironmentHost(this, viewModel, navigationCallback)
                3 -> if (findThemeDetails() != null) {
                    DashboardBottomBarPresenter(this, viewModel, zcApp, navigationCallback)
                } else {
                    DashboardBottomBarController(this, viewModel, zcApp, navigationCallback)
                }
                5 -> HamburgerDrawerController(this, viewModel, zcApp, navigationCallback)
                7 -> DashboardBottomBarPresenter(this, viewModel, zcApp, navigationCallback)
                else -> null
            }
        } else {
            null
        }
        sectionView?.fromAppListing = intent.getBooleanExtra("FROM_APP_LISTING", false)

        // The bar's message helper is pointed at the activity's own views. This must happen before
        // setupViews so that messages land in this layout.
        sectionView?.let { view ->
            val messageHelper = view.messageHelper
            val host = messageHelper.activity
            messageHelper.noComponentsTextView = host.findViewById(R.id.textview_to_display_no_components_available)
            messageHelper.messageLayoutStub = host.findViewById(R.id.message_layout_container)
        }

        sectionView?.setupViews()

        // Fall back to the default toolbar when the bottom bar does not set it up
        val bottomBar = sectionView
        // A bar that returns false from setupToolbar also falls back to the default toolbar
        // binding.
        if (bottomBar == null || !bottomBar.setupToolbar(mToolbar)) {
            defaultLayoutConstructorUI.bindToolbar(
                mToolbar,
                ToolbarOptions(intent.getBooleanExtra("FROM_APP_LISTING", false))
            )
        }

        // Insets are requested again because the toolbar content was just replaced.
        mSlideHolder.requestApplyInsets()
    }

    /**
     * Request code 999 matches the code onActivityResult handles, where a cancelled result
     * finishes the activity. isRefreshPending records that a refresh is in flight.
     */
    fun reloadSectionList() {
        val asyncProperties = AsyncProperties(viewModel)
        asyncProperties.requestCode = 999
        val sectionSource = viewModel.sectionSource
        val demoUser = if (sectionSource is DataSourceWrapper) sectionSource.findEntry() else null
        val demoUserLanguage = demoUser?.language
        viewModel.refreshWithProperties(asyncProperties, viewModel.sectionsLiveData, demoUserLanguage)
        isRefreshPending = true
    }

    fun loadSectionList(result: AsyncProperties?, startNavigation: Boolean) {
        // A caller-supplied AsyncProperties is used unchanged. Only a freshly built one gets the
        // callback that resets selectedIndex to 0 when startNavigation is set.
        val asyncProperties = if (result == null) {
            val newProperties = AsyncProperties(viewModel)
            newProperties.callback = AsyncProperties.TaskCallback {
                if (startNavigation) {
                    viewModel.selectedIndex = 0
                }
            }
            newProperties
        } else {
            result
        }
        viewModel.loadSectionList(startNavigation, asyncProperties, viewModel.sectionsLiveData, null, null)
    }

    fun navigateToComponent(component: AccountInfo2) {
        var componentToLoad = component
        // A component whose type is not the current app is first resolved against the cached
        // section data. This throws if sectionSource is null.
        if (componentToLoad.type != viewModel.zcApp) {
            componentToLoad = SectionFinder.findSection(viewModel.sectionSource!!.cacheEntry(), componentToLoad)
        }
        sectionView?.loadComponent(componentToLoad, LoadType.UNSPECIFIED)
    }

    override fun putSessionIdInBundle(bundle: Bundle) {
        bundle.putString("ZC_APP_SESSION_ID", appContainer.appSessionId)
    }

    fun renderSectionData(uiState: DataSourceEntry?) {
        val bottomBar = sectionView
        if (uiState is DataSourceWrapper) {
            if (bottomBar != null && bottomBar.isBottomBarVisible()) {
                sectionView?.onItemsUpdated(uiState.sectionData(), uiState.findEntry())
            } else {
                val layoutConstructor = defaultLayoutConstructorUI
                val items = uiState.sectionData()
                val project = uiState.findEntry()
                layoutConstructor.titleUpdater?.updateToolbarForState(items, project)
            }
        } else if (bottomBar != null && bottomBar.isBottomBarVisible()) {
            sectionView?.onItemsUpdated(null, null)
        } else {
            defaultLayoutConstructorUI.titleUpdater?.updateToolbarForState(null, null)
        }

        // An explicit component on the state wins over the view model's selection. The state's
        // component is cleared below, so it is consumed only once.
        var componentToLoad = uiState?.component ?: viewModel.getSelectedComponent()
        if (componentToLoad != null) {
            // If the component is the current selection, it is re-resolved against the cache only
            // when no restored object id is pending. This keeps a restored selection from being
            // replaced by the cached lookup.
            if (viewModel.getSelectedComponent() == componentToLoad) {
                // Resolve the selected component unless a restored component is pending
                val pendingObjectId = viewModel.componentToLoad?.second?.objectId
                if (pendingObjectId.isNullOrEmpty()) {
                    componentToLoad = SectionFinder.findSection(uiState?.cacheEntry(), componentToLoad)
                }
            } else {
                componentToLoad = SectionFinder.findSection(uiState?.cacheEntry(), componentToLoad)
            }
        } else {
            componentToLoad = null
        }
        uiState?.component = null

        // isInitialLoad is checked first, so the first render is always INITIAL_LOAD, even when
        // selectedIndex is 1.
        val viewState = when {
            isInitialLoad -> ViewState3.INITIAL_LOAD
            viewModel.selectedIndex == 1 -> ViewState3.INITIAL_AUTO_REFRESH
            else -> ViewState3.UNSPECIFIED
        }

        val currentView = sectionView
        // Environment hosts and presenters get the update without the no-components label being
        // touched. For the other bar types, the label is hidden only when the state reports not
        // enabled, and is shown otherwise, including for a null state.
        if (currentView != null &&
            (currentView is DashboardEnvironmentHost || currentView is DashboardBottomBarPresenter)
        ) {
            currentView.updateBottomBar(uiState, componentToLoad, viewState)
        } else if (uiState != null && !uiState.isEnabled()) {
            noComponentsTextView?.visibility = View.GONE
            sectionView?.updateBottomBar(uiState, componentToLoad, viewState)
        } else {
            noComponentsTextView?.visibility = View.VISIBLE
            sectionView?.updateBottomBar(uiState, componentToLoad, viewState)
        }

        // A selectedIndex of 1 is treated as a one-shot auto-refresh. After one render it becomes
        // 2, so later renders use UNSPECIFIED.
        if (viewModel.selectedIndex == 1) {
            viewModel.selectedIndex = 2
        }
        isInitialLoad = false
    }

    fun openDashboardOnBack() {
        val launchedFromNotification = intent.getBooleanExtra(
            "IS_OPEN_DASHBOARD_ON_BACK_PRESS",
            false
        )
        // A new dashboard task is started only for launches flagged to open the dashboard on back,
        // and never in customer-portal or individual-app builds. The clear-task and new-task flags
        // drop the current back stack.
        if (!(ZCBaseUtil.isCustomerPortal(this) || ZCBaseUtil.isIndividualAppCreator(this)) &&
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
            args.putParcelable("ZOHOUSER", viewModel.appEnvironment)
            updateBadge.putExtras(args)
            startActivity(updateBadge)
            overridePendingTransition(0, android.R.anim.slide_out_right)
        }
        // This activity is always popped, whether or not the dashboard was started.
        super.onBackPressed()
    }

    fun setBottomBarVisibility(visible: Boolean, animate: Boolean) {
        when (val view = sectionView) {
            is DashboardBottomBarController -> view.setBottomBarVisible(visible, animate)
            is DashboardBottomBarPresenter -> view.setBottomBarVisibility(visible, animate)
            else -> {}
        }
    }

    fun updateToolbarMode(isConnected: Boolean) {
        // Nothing happens while the view model is enabled, or when isRefreshing differs from the
        // new connection state. isRefreshing starts from the intent's offline-mode flag, so only a
        // matching state triggers the toolbar switch and the reload below.
        if (viewModel.isEnabled() || viewModel.isRefreshing != isConnected) {
            return
        }
        ZCBaseActivity.isOnline = isConnected
        val actionBar = appToolbar
        if (actionBar != null && actionBar is CustomSupportToolbar && isToolbarEnabled) {
            setToolbarState(toolbarId, isConnected)
        }
        sectionView?.applyTheme(isConnected)
        // When going offline (isConnected false), the reload passes startNavigation = true, and
        // the callback then resets selectedIndex to 0.
        loadSectionList(null, !isConnected)
    }

    override fun saveComponentState(outState: Bundle) {
        sectionView?.onSaveState(getStateRestorationHandler(), outState)

        val componentToLoad = viewModel.componentToLoad
        if (componentToLoad?.second != null) {
            outState.putString("LOADED_COMPONENT_OBJ_ID", componentToLoad.second!!.objectId)
            outState.putBoolean("LOADED_COMPONENT_FROM_FAV", componentToLoad.second!!.fromFavorites)
        }
    }

    /**
     * Only the first CONNECTIONS component found is handled. Its app is marked unsynced, the bar
     * is refreshed for it, and the method returns.
     */
    override fun refreshConnections() {
        val sectionSource = viewModel.sectionSource ?: return

        val list = sectionSource.items() ?: return
        for (entry in list) {
            if (entry is ParcelableRecord) {
                for (comp in entry.items) {
                    if (comp is AccountInfo2) {
                        if (comp.componentType === ComponentType.CONNECTIONS) {
                            comp.type.isSynced = false
                            val view = sectionView
                            val isController = view is DashboardBottomBarController
                            if (!isController && view !is DashboardBottomBarPresenter) {
                                if (view is HamburgerDrawerController) {
                                    view.updateBottomBar(sectionSource, comp, ViewState3.UNSPECIFIED)
                                    return
                                }
                                view?.updateBottomBar(sectionSource, null, ViewState3.UNSPECIFIED)
                                return
                            }
                            // For the dashboard bottom bar, check if the connection is in the "more" section
                            val listMorePage = InsertionAdapterBase.findEntryOfType(sectionSource, 4)
                            val morePages = listMorePage?.listener as ArrayList<*>?
                            if (morePages != null) {
                                for (page in morePages) {
                                    if ((page as ParcelableRecord).items.contains(comp)) {
                                        if (isController) {
                                            (view as DashboardBottomBarController).showMoreTab()
                                        } else if (view is DashboardBottomBarPresenter) {
                                            view.showSectionsDialog()
                                        }
                                        return
                                    }
                                }
                            }
                            view?.updateBottomBar(sectionSource, comp, ViewState3.UNSPECIFIED)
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
     * A missing app throws IllegalAccessException when the container was never partially
     * initialized. Otherwise it throws IllegalStateException through error().
     */
    override fun getZcApp(): AppDetails {
        val container = appContainer
        val app = if (container.appSessionId != null) {
            container.findAppSessionInfo()?.data as AppDetails?
        } else {
            null
        }
        if (app == null) {
            if (!container.isPartiallyInitialized) {
                throw IllegalAccessException("Attempt to get object before initialization or initialization failed")
            }
            error("ZC App Data not found")
        }
        return app
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request codes 41 and 42 share the same handling: the connections are refreshed only
            // when the result asks for a section-list reload.
            41 -> {
                if (data != null && data.getBooleanExtra("RELOAD_SECTION_LIST", false)) {
                    refreshConnections()
                }
            }

            42 -> {
                if (data != null && data.getBooleanExtra("RELOAD_SECTION_LIST", false)) {
                    refreshConnections()
                }
            }

            998 -> if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getBooleanExtra(
                        "IS_TRANSLATION_CHANGED",
                        false
                    )
                )
                    reloadSectionList()
            }

            // A cancelled result for 999 (the update check and reload request code) closes the
            // dashboard.
            999 -> if (resultCode == Activity.RESULT_CANCELED) {
                finish()
            }
        }
    }

    /**
     * A visible transparent overlay consumes the back press first, then the bottom bar, and only
     * then the default navigation back.
     */
    override fun onBackPressed() {
        val transparentViewHolder = defaultLayoutConstructorUI.transparentViewHolder
        val transparentView = transparentViewHolder.transparentView
        if (transparentView != null && transparentView.visibility == View.VISIBLE) {
            transparentViewHolder.transparentView?.callOnClick()
            return
        }
        val interceptor = BackPressedInterceptor(this)
        val bottomBar = sectionView
        if (bottomBar != null && bottomBar.handleBackPress(interceptor)) {
            return
        }
        openDashboardOnBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The RTL direction is restored before super.onCreate so that the layout direction is
        // correct when the base class inflates views.
        if (savedInstanceState != null) {
            val rtlEnabledForApp = savedInstanceState.getBoolean("IS_RTL_ENABLED_FOR_APP")
            ZCBaseUtil.setRtlLayoutDirection(applicationContext, rtlEnabledForApp)
        }

        super.onCreate(savedInstanceState)

        // Initialize the app container from the saved session or the referrer
        val referrerInfo = getStateRestorationHandler().referrerInfo
        val container = appContainer
        container.referrerObjectSession = ZCAppSessionManagement.findReferrerSession(referrerInfo)
        // Any failure, including a null session id or a session missing from session management,
        // leaves the container uninitialized unless partial initialization is allowed.
        // isInitialized is set either way.
        try {
            val sessionId = savedInstanceState?.getString("ZC_APP_SESSION_ID")
            container.appSessionId = sessionId
            if (sessionId == null) {
                val appSessionInfo = container.findAppSessionInfo()
                container.appSessionInfo = appSessionInfo
                container.appSessionId = appSessionInfo?.sessionId
            }
            val sessionManagement = container.sessionManagement(true)
            if (!sessionManagement.hasSession(container.appSessionId!!)) {
                error("Cache cleared")
            }
        } catch (e: Exception) {
            if (container.allowPartialInitialization) {
                container.isPartiallyInitialized = true
                container.isInitialized = true
                Log.e("App Container Impl", "Initialized Partially")
            }
        }
        container.isInitialized = true

        viewModel = ViewModelProvider(this)[SectionListViewModel::class.java]
        defaultLayoutConstructorUI = DashboardToolbarBinder(this, viewModel)

        // On restart the theme is applied and creation stops early. The observers, the toolbar and
        // the content view are not set up in that case.
        if (ZCBaseUtil.restartApp(this)) {
            ZCBaseUtil.applyThemeToActivity(1, this, false)
            return
        }

        // Saved component state is only applied when the retained view model has not already
        // started syncing, so a live view model keeps its own selection.
        if (savedInstanceState != null && !viewModel.isSyncing) {
            viewModel.appEnvironment = savedInstanceState.getParcelable("ZOHO_USER")
            val savedState = savedInstanceState.getString("LOADED_COMPONENT_OBJ_ID")
            val fromFavorites = savedInstanceState.getBoolean("LOADED_COMPONENT_FROM_FAV")
            if (savedState != null) {
                val objSessionInfo = ZCAppSessionManagement.instance
                    .findObjectSession(savedState)
                val component = objSessionInfo?.data as ComponentRecord?
                if (component != null) {
                    viewModel.setPendingSelection(component, savedState, fromFavorites)
                }
            }
        }

        openUrlInterceptorImpl = DashboardUrlInterceptor(this, viewModel)
        isRtlEnabled = ZCBaseUtil.isRtlLayout(this)
        wasRtlEnabled = savedInstanceState?.getBoolean("IS_RTL_ENABLED_PREVIOUSLY") ?: isRtlEnabled

        Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE, 1.0f)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        viewModel.hasPendingRequest = intent.getBooleanExtra(
            "SHOULD_NAVIGATE_TO_FIRST_COMPONENT_BEFORE_EXIT",
            false
        )

        if (!viewModel.isSyncing) {
            viewModel.isRefreshing = intent.getBooleanExtra("IS_SECTION_LIST_LOADED_IN_OFFLINE_MODE", false)
            val sName = intent.getStringExtra("SPACE_ID")
            var componentToLoad: AccountInfo2? = null
            var componentLinkName: String? = null
            var qStr: String? = null

            // Component sources are checked in priority order: a session id, then a link name,
            // then a parcelled component. A query string applies only to a component built from a
            // link name.
            if (intent.hasExtra("LOAD_COMPONENT_SESSION_ID")) {
                val objSessionInfo = container.sessionManagement(true)
                    .findObjectSession(intent.getStringExtra("LOAD_COMPONENT_SESSION_ID")!!)
                componentToLoad = objSessionInfo?.data as ComponentRecord?
            } else if (intent.hasExtra("COMP_LINK_NAME")) {
                componentLinkName = intent.getStringExtra("COMP_LINK_NAME")
            } else if (intent.hasExtra("TO_LOAD_COMPONENT")) {
                componentToLoad = intent.getParcelableExtra<AccountInfo2>("TO_LOAD_COMPONENT")
            }
            if (intent.hasExtra("COMP_QUERY_STRING")) {
                qStr = intent.getStringExtra("COMP_QUERY_STRING")
            }
            val app = try {
                if (container.appSessionId != null) {
                    container.findAppSessionInfo()?.data as AppDetails?
                } else {
                    null
                }
            } catch (e: Throwable) {
                Logger8.logError("Failed to get App ::: ", e.message, logTag.value)
                null
            }

            if (componentToLoad == null && componentLinkName != null && app != null) {
                componentToLoad = ComponentRecord(app, ComponentType.UNKNOWN, componentLinkName, componentLinkName, qStr)
            }
            if (app != null) {
                val sectionListViewModel = viewModel
                val currentApp = sectionListViewModel.zcApp
                // The view model is reseeded only when the app changes. A retained view model for
                // the same app keeps its state across recreation.
                if (currentApp == null || app != currentApp) {
                    sectionListViewModel.zcApp = app
                    sectionListViewModel.currentSectionName = sName
                    sectionListViewModel.selectedSectionForLoad = componentToLoad
                    sectionListViewModel.isSyncing = true

                    val application = sectionListViewModel.getApplication<Application>()
                    val firstFlag = ZCBaseUtil.isCustomerPortal(application) || ZCBaseUtil.isIndividualAppCreator(application)
                    val secondFlag = ZCBaseUtil.isCustomerPortal(application) || ZCBaseUtil.isIndividualAppCreator(application)
                    val thirdFlag = ZCBaseUtil.isCustomerPortal(application) || ZCBaseUtil.isIndividualAppCreator(application)

                    sectionListViewModel.sectionState = SectionState(false, firstFlag, secondFlag, thirdFlag)
                }
            }
            // Without an app the screen cannot render, so it finishes after applying the default
            // theme.
            if (app == null) {
                ZCBaseUtil.applyThemeToActivity(1, this, false)
                finish()
                return
            }
        }

        val apiVersion = CreatorApiClient.apiVersion
        if (apiVersion >= AppVersion.V2_2_0) {
            if (ZCBaseUtil.isCustomerPortal(this) || ZCBaseUtil.isIndividualAppCreator(this)) {
                viewModel.sectionViewModel = PortalSectionManager.instance.createSectionViewModel()
            }
        }

        // zcApp is non-null here. When the view model was not syncing, it must already have held
        // an app from an earlier creation.
        ZCAppViewModelStoreOwners.getOwner(this, viewModel.zcApp!!, true).viewModel

        ApplicationUtil.applyLanguage(this, viewModel.zcApp)
        isRtlEnabled = ZCBaseUtil.isRtlLayout(this)
        ZCBaseUtil.applyThemeToActivity(viewModel.zcApp?.category ?: 1, this, false)
        this.theme.applyStyle(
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
        InsetsCompat.setInsetsListener(
            drawerView,
            InsetsAnimationCallback(drawerView, this)
        )
        WindowInsetsHelper.addListener(
            findViewById<View>(R.id.startup_drawer_layout),
            DispatchingCallback(this, 3)
        )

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
        setupToolbar()

        val drawer = mSlideHolder

        val appViewModel =
            ZCAppViewModelStoreOwners.getOwner(this, viewModel.zcApp!!, false).viewModel
        viewModel.sectionsLiveData.observe(this) {
            drawer.closeDrawers()
            renderSectionData(viewModel.sectionSource)
        }
        viewModel.sectionSourceLiveData.observe(this) { sectionSource ->
            sectionSource?.let { renderSectionData(it) }
        }
        viewModel.navigationEventLiveData.observe(this) { component ->
            drawer.closeDrawers()
            navigateToComponent(component)
        }
        appViewModel.demoUserChangeRefreshNotifier.observe(this) {
            viewModel.refreshAll()
        }
        appViewModel.componentNotFoundNotifier.observe(this) {
            reloadSectionList()
        }
        if (viewModel is BookingsSectionViewModel) {
            (viewModel as BookingsSectionViewModel).bookingsLiveData.observe(this) {
                renderSectionData(viewModel.sectionSource)
            }
        }
        val sectionViewModel = viewModel.sectionViewModel
        if (sectionViewModel != null) {
            val sectionUpdates = sectionViewModel.sectionUpdatesLiveData
            if (sectionUpdates != null) {
                sectionUpdates.observe(this) {
                    renderSectionData(viewModel.sectionSource)
                }
            }
        }

        // The initial-load work runs once per creation. It includes the cached bookings refresh,
        // the first section load, error display, consent prompts and the idle section model load.
        if (isInitialLoad) {
            if (viewModel is BookingsSectionViewModel) {
                val isBookingsAppLoadedFromCache = intent.getBooleanExtra(
                    "isBookingsAppLoadedFromCache",
                    false
                )
                val bookingsViewModel = viewModel as BookingsSectionViewModel
                // Moving bookingsLoadState from 1 to 2 before launching keeps the fetch from being
                // started twice.
                if (isBookingsAppLoadedFromCache && bookingsViewModel.bookingsLoadState == 1) {
                    val asyncProperties = AsyncProperties(bookingsViewModel)
                    asyncProperties.showProgress = false
                    asyncProperties.retry = false
                    val zcApp = bookingsViewModel.zcApp!!
                    bookingsViewModel.bookingsLoadState = 2

                    bookingsViewModel.viewModelScope.launch {
                        bookingsViewModel.fetchBookingsAppInfo(asyncProperties, zcApp)
                    }
                }
            }

            val errorMessage = if (intent.hasExtra("ERROR_MESSAGE_INDIVIDUAL_APP")) intent.getStringExtra("ERROR_MESSAGE_INDIVIDUAL_APP") else null
            val messageState = if (!errorMessage.isNullOrEmpty()) {
                MessageState(errorMessage)
            } else null
            if (messageState != null) {
                sectionView?.showMessage(messageState)
            } else {
                val isAppInfoFetched = intent.getBooleanExtra("IS_APP_INFO_FETCHED", false)
                var isContentInvalid = !intent.getBooleanExtra(
                    "LOAD_SECTIONLIST_FROM_CACHE",
                    false
                )
                // The first load runs only when no section source is present yet. A retained view
                // model skips it. When the cache is not used, the callback triggers a full section
                // load after the refresh.
                if (viewModel.sectionSourceLiveData.value == null) {
                    val asyncProperties = AsyncProperties(null as CoroutineTaskInvoker?)
                    asyncProperties.callback = AsyncProperties.TaskCallback {
                        if (isContentInvalid) {
                            loadSectionList(asyncProperties, !isAppInfoFetched)
                        }
                    }
                    val sectionListViewModel = viewModel
                    sectionListViewModel.refresh(
                        ZCBaseUtil.isOnlineMode(sectionListViewModel.getApplication<Application>()),
                        !isAppInfoFetched,
                        !isContentInvalid,
                        sectionListViewModel.currentSectionName,
                        sectionListViewModel.selectedSectionForLoad,
                        sectionListViewModel.sectionsLiveData,
                        asyncProperties
                    )
                    if (isContentInvalid) {
                        viewModel.selectedIndex = 2
                    }
                }
            }
            val exceptionKey = intent.getStringExtra("ExceptionToHandle")

            var apiExp: ApiException? = null
            val sharedObjects = ZCBaseUtil.sharedObjects
            // The exception is handed over through a shared map keyed by the intent extra and
            // removed once read, so it is shown only once.
            if (exceptionKey != null && sharedObjects[exceptionKey] is ApiException) {
                apiExp = sharedObjects[exceptionKey] as ApiException
                ZCBaseUtil.removeSharedObject(exceptionKey)
            }

            if (apiExp != null || viewModel.zcApp == null) {
                if (apiExp == null) {
                    val message = ErrorMessages.getStringResource("an_error_has_occured")
                    apiExp = ApiException(
                        message,
                        "ZCApplication not found.",
                        2,
                    )
                }

                val asyncProperties = AsyncProperties(viewModel)
                // Error code 5 is shown in the message display layout, and any other code in the
                // network error layout.
                if (apiExp.errorCode == 5) {
                    ZCBaseUtil.handleErrorResponse(this, null, findViewById<RelativeLayout>(R.id.relativelayoutformessagedisplay), apiExp, asyncProperties)
                } else {
                    ZCBaseUtil.handleErrorResponse(this, null, findViewById<RelativeLayout>(R.id.networkerrorlayout), apiExp, asyncProperties)
                }
            }

            // The permission, rating and crash-consent prompts are shown only when no consent
            // dialog was shown and offline mode is not enabled.
            if (!AppticsHelper.showConsentDialog(this, viewModel.appEnvironment, null)) {
                if (CreatorOfflineManager.isOfflineEnabled(this) != true) {
                    showPermissionPrompt()
                    if (!InAppRatingManager.checkAndShowRating(this)) {
                        AppticsHelper.showCrashConsentDialog(this)
                    }
                }
            }

            if (apiVersion >= AppVersion.V2_2_0) {
                val asyncProperties = AsyncProperties(viewModel)
                asyncProperties.showProgress = false
                asyncProperties.retry = false
                viewModel.sectionViewModel?.loadIfIdle(asyncProperties)
            }
        }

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

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // The RTL direction that was in effect before this screen is restored only when the
        // activity is actually finishing, not on a configuration change.
        if (isFinishing && ZCBaseUtil.isRtlLayout(applicationContext) != wasRtlEnabled) {
            ZCBaseUtil.setRtlLayoutDirection(applicationContext, wasRtlEnabled)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are forwarded to a form hosted in the fragment container, since the
        // form requested them.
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

        val bottomBar = sectionView
        // A refresh on resume happens only when the bar's section state asks for it. The toolbar
        // mode is then synced with the current connectivity.
        if (bottomBar != null && bottomBar.viewModel.sectionState.refreshOnResume) {
            viewModel.refreshAll()
        }

        if (!viewModel.isEnabled()) {
            updateToolbarMode(ZCBaseUtil.isOnlineMode(this))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ZC_APP_SESSION_ID", appContainer.appSessionId)

        if (viewModel.zcApp != null) {
            val rtlEnabled = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            outState.putBoolean("IS_RTL_ENABLED_FOR_APP", rtlEnabled)
            outState.putParcelable("ZOHO_USER", viewModel.appEnvironment)
            // The pending component's object id and favourites flag are saved so that a restore
            // can find its object session again.
            if (viewModel.componentToLoad?.second != null) {
                val pendingComponent = viewModel.componentToLoad?.second
                outState.putString("LOADED_COMPONENT_OBJ_ID", pendingComponent!!.objectId)
                outState.putBoolean("LOADED_COMPONENT_FROM_FAV", viewModel.componentToLoad?.second!!.fromFavorites)
            }
        }
    }

    override fun getSessionManagement(): ZCAppSessionManagement {
        return ZCAppSessionManagement.instance
    }

    override fun getZcAppOrNull(): AppDetails? {
        val container = appContainer
        if (container.appSessionId != null) {
            val sessionInfo = container.findAppSessionInfo()
            if (sessionInfo != null) {
                return sessionInfo.data as AppDetails?
            }
        }
        return null
    }

    override fun restoreComponentState(savedInstanceState: Bundle?) {
        savedInstanceState?.let { bundle ->
            viewModel.lastQuery = bundle.getString("SEARCH_STRING")

            val componentObjectId = bundle.getString("LOADED_COMPONENT_OBJ_ID")
            val fromFavorites = bundle.getBoolean("LOADED_COMPONENT_FROM_FAV", false)

            if (!componentObjectId.isNullOrEmpty()) {
                val objSessionInfo = ZCAppSessionManagement.instance.findObjectSession(componentObjectId)
                val component = objSessionInfo?.data as ComponentRecord?

                if (component != null) {
                    val pendingSelection = PendingSelection(componentObjectId, fromFavorites)
                    viewModel.componentToLoad = Pair3(component, pendingSelection)
                }
            }
        }
    }

    override fun putSessionIdInIntent(intent: Intent) {
        intent.putExtra("ZC_APP_SESSION_ID", appContainer.appSessionId)
    }

    companion object {
        private val logTag = lazy { ApplicationDashboardActivityKt::class.java.simpleName }

        fun updateBottomBarHeight(activity: ApplicationDashboardActivityKt, progress: Float, isCollapsing: Boolean) {
            val sectionView = activity.sectionView

            when {
                sectionView is DashboardBottomBarController -> {
                    val controller = sectionView as DashboardBottomBarController

                    // Initial height is cached in the container's tag, else taken from the view
                    var initialHeight = (controller.bottomBarContainer.getTag(R.id.bottomBarContainer) as? Int) ?: -1

                    // A view that has not been laid out yet reports height 0. In that case 0 is
                    // cached, and every later call measures again until a positive height appears.
                    if (initialHeight <= 0) {
                        initialHeight = controller.bottomBarContainer.height

                        controller.bottomBarContainer.setTag(R.id.bottomBarContainer, initialHeight)
                    }

                    // With no measured height there is nothing to scale, so the call changes
                    // nothing until layout has run.
                    if (initialHeight > 0) {
                        // The height is scaled linearly and truncated toward zero. With an initial
                        // height of 168 and progress 0.25, collapsing gives 126 and expanding
                        // gives 42.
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

                        // A height of zero or less hides the bar without animation. The bar is
                        // only shown again when the controller allows it and it is not already
                        // visible.
                        if (currentHeight <= 0) {
                            controller.setBottomBarVisible(false, false)
                        } else if (controller.isBottomBarAllowed && controller.bottomBarContainer.visibility != View.VISIBLE) {
                            controller.setBottomBarVisible(true, false)
                        }
                    }
                }
                sectionView is DashboardBottomBarPresenter -> {
                    val presenter = sectionView as DashboardBottomBarPresenter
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

                        // The presenter is re-shown on every frame with a positive height while
                        // barEnabled holds. Unlike the controller, it does not first check the
                        // current visibility.
                        if (currentHeight <= 0) {
                            presenter.setBottomBarVisibility(false, false)
                        } else if (presenter.barEnabled) {
                            presenter.setBottomBarVisibility(true, false)
                        }
                    }
                }
            }
        }
    }

}
