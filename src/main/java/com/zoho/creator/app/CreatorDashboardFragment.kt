package com.zoho.creator.app

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.database.SQLException
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity
import com.zoho.creator.ui.base.AndroidViewUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.common.observeWith
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.theme.ui.ZCTheme

import kotlinx.coroutines.launch

import unnamed.a04
import unnamed.AppFilter
import unnamed.AppLockHelper
import unnamed.ApplicationItem
import unnamed.AppsRefreshThread
import unnamed.AppticsHelper
import unnamed.AppUpdateBaseActivity
import unnamed.b7
import unnamed.bh0
import unnamed.c04
import unnamed.CreatorApiClient
import com.zoho.creator.app.CreatorDashboardViewModel
import unnamed.d04
import unnamed.DashboardStateRestoration
import unnamed.FilterConfig
import unnamed.ji0
import unnamed.LoginSession
import unnamed.MenuActionLayoutParams
import unnamed.MenuViewHelper
import unnamed.oza
import unnamed.ProdLinkInfo
import unnamed.pu0
import unnamed.RefreshLoaderState
import unnamed.RefreshTimings
import unnamed.rz3
import unnamed.sb7
import unnamed.sz3
import unnamed.tz3
import unnamed.uz3
import unnamed.vz3
import unnamed.WorkspaceInfo
import unnamed.x94

class CreatorDashboardFragment : ZCFragment() {
    
    private lateinit var activity: ZCBaseActivity
    var toolbar: Toolbar? = null
    lateinit var welcomeLayout: ComposeView
    var noAppsTextView: ZCCustomTextView? = null
    
    lateinit var gridView: TouchyGridView
    var loadFromCache = false
    var disablePullToRefresh = false
    var rootView: View? = null
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    var createAppZiaButton: ComposeView? = null
    var titleLayout: RelativeLayout? = null
    var titleTextView: ZCCustomTextView? = null
    var offlineEntriesLayout: RelativeLayout? = null
    var offlineEntriesTextView: ZCCustomTextView? = null
    var gridAdapter: DashboardGridAdapter? = null
    var searchResultCallback: sb7? = null
    var hasPendingState = false
    var searchHelper: SearchUIClientHelper? = null
    var installStatusReceiver: ji0? = null
    var deferredLoadRunnable: bh0? = null
    var pendingLoadFlag = false
    val filterLabels = HashMap<Int, String>()

    lateinit var viewModel: CreatorDashboardViewModel
    var pullToRefreshEnabled = true
    var searchMenuVisible = true
    var menuItemsEnabled = true
    val workspaceLabels = HashMap<Any, Any>()
    val isRetainable = true

    /**
     * Always consumes the back press. When search results are showing, back restores the menu and
     * leaves the activity open. Otherwise it finishes the activity.
     */
    override fun interceptBackPress(callback: ZCFragment.OnBackPressedInterceptCallback?): Boolean {
        val searchHelper = this.searchHelper
        if (searchHelper != null && searchHelper.isSearchResult(this)) {
            searchMenuVisible = true
            activity.invalidateOptionsMenu()
            return true
        }
        activity.finish()
        return true
    }

    override fun onVisibilityUpdated(isResultsDisplayed: Boolean, isVisibleToUser: Boolean) {
        updateOfflineEntriesLayout()
    }

    /**
     * Nothing to set up here; views are built in onCreateView and data loading starts there or in
     * restoreState.
     */
    override fun initialize() {
    }

    /**
     * Does nothing unless the toolbar is a CustomSupportToolbar, because the title and dropdown
     * views are looked up by id inside that layout.
     */
    fun setupToolbar(toolbar: Toolbar?) {
        if (toolbar == null || toolbar !is CustomSupportToolbar) {
            return
        }
        val scale = resources.displayMetrics.density
        val titlebarBackgroundHex = ZCTheme.getTitleBarBackgroundHex(activity)
        // A theme value that does not start with "#" cannot be parsed by Color.parseColor, so the
        // theme colour for id 1 is used instead.
        val parseColor = if (titlebarBackgroundHex.startsWith("#")) {
            Color.parseColor(titlebarBackgroundHex)
        } else {
            ZCBaseUtil.getThemeColorForId(activity, 1)
        }
        this.titleLayout = toolbar.findViewById(R.id.customToolbarTitleLayout) as RelativeLayout
        this.titleTextView = toolbar.findViewById(R.id.actionBarTitle) as ZCCustomTextView
        val findViewById = toolbar.findViewById(R.id.dropdown) as ZCCustomTextView?
        if (findViewById != null) {
            findViewById.visibility = View.GONE
        }
        // Converts 5dp to pixels. For example, at density 3.0 this gives 15px.
        val iconPadding = (5f * scale).toInt()
        titleTextView!!.setPadding(0, 0, iconPadding, 0)

        // The dropdown arrow is shown only when at least one workspace is loaded, which signals
        // that tapping the title can switch workspaces.
        val currentWorkspace = requireViewModel().workspaces.value as Collection<*>?
        if (!currentWorkspace.isNullOrEmpty()) {
            val fontIconDrawable = FontIconDrawable(activity, resources.getString(R.string.icon_dropdown), 6, parseColor)
            fontIconDrawable.setPadding(ZCBaseUtil.dpToPxInt(activity, 5), iconPadding, 0)
            titleTextView!!.setCompoundDrawablesWithIntrinsicBounds(null, null, fontIconDrawable, null)
            titleTextView!!.compoundDrawablePadding = (7f * scale).toInt()
        }

        titleTextView!!.text = getToolbarTitle()
        titleLayout!!.setOnClickListener(rz3(this, 1))
        
        val activity = this.activity
        val sb = sb7(this, 14)
        val message = getString(R.string.sectionlist_toolbarsearch_message_searchby)
        this.searchHelper = ToolbarSearchSetup.addSearchBar(activity, this, toolbar, sb, message)

        // Reapplies any search text already stored in the filter selection, so the toolbar matches
        // the view model after the view is recreated.
        applySearch((requireViewModel().filterInfo.selection as AppFilter).searchText)
    }

    /**
     * The swipe indicator is reset only when no refresh thread is running. A running refresh keeps
     * the spinner on and pull-to-refresh disabled until it finishes.
     */
    fun resetLoadingState() {
        if (!isLoadingApps) {
            swipeRefreshLayout.isRefreshing = false
            // Pull-to-refresh is re-enabled only if it is allowed both by the fragment argument
            // and by the runtime flag.
            swipeRefreshLayout.isEnabled = !disablePullToRefresh && pullToRefreshEnabled
        }
        menuItemsEnabled = true
        activity.invalidateOptionsMenu()
        loadFromCache = false
        titleLayout?.isEnabled = true
        requireViewModel().isLoading.value = false
    }

    /**
     * A missing workspace or the default workspace both fall back to the generic "all my
     * applications" title.
     */
    fun getToolbarTitle(): String {
        val workspaceInfo = requireViewModel().selectedWorkspace
        if (workspaceInfo != null && !workspaceInfo.isDefaultWorkspace) {
            return workspaceInfo.name
        }
        return getString(R.string.creatordashboard_label_allmyapplications)
    }

    fun requireViewModel(): CreatorDashboardViewModel {
        return this.viewModel
    }

    /**
     * The loader is hidden even if the slide-down animation throws. The failure is only printed.
     */
    fun hideRefreshLoader() {
        isLoadingApps = false
        // The dismissal is recorded on the shared loader state, so other holders of that state can
        // see the loader is gone.
        loaderState?.isDismissed = true
        val linearLayout = rootView!!.findViewById<View>(R.id.appRefreshLoader) as LinearLayout
        if (linearLayout.visibility == View.VISIBLE) {
            try {
                linearLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_down))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            linearLayout.visibility = View.GONE
        }
        resetLoadingState()
    }

    /**
     * Request code 2003 is handled in onActivityResult, which reads "Selected_Option" and
     * "Selected_Workspace_Name" back from the result.
     */
    fun openApplicationFilter() {
        requireViewModel().filterInfo.config as FilterConfig
        val intent = Intent(activity,DashboardOptionsActivity::class.java)
        intent.putExtra("LOAD_APPLICATION_FILTER_SCREEN", true)
        intent.putExtra("Selected_Option", (requireViewModel().filterInfo.selection as AppFilter).selectedOption)
        // availableFilters must already hold a value here, or the non-null assertion throws.
        intent.putIntegerArrayListExtra("Available_Filters", ArrayList(requireViewModel().availableFilters.value!!))
        startActivityForResult(intent, 2003)
    }

    fun openSearch() {
        val searchHelper = this.searchHelper
        // An empty query with the true flag opens the search UI without filtering. The menu and
        // bottom bar are hidden only when the helper accepts it.
        if (searchHelper != null && searchHelper.matchesSearch(this, "", true)) {
            searchMenuVisible = false
            activity.invalidateOptionsMenu()
            val activity = this.activity
            if (activity is ZohoCreatorDashBoardActivity) {
                activity.updateBottomBarVisibility(false)
            }
        }
    }

    /**
     * Each alert branch returns, so the creation screen opens only when neither subscription
     * status check matches. If the AI feature is not active, only a generic error toast is shown.
     */
    fun openAIAppCreation() {
        val workspaceInfo = requireViewModel().selectedWorkspace
        if (workspaceInfo?.aiFeatureStatus?.isActive == true) {
            val activity = this.activity
            val workspaceInfo2 = requireViewModel().selectedWorkspace
            if (workspaceInfo2?.subscriptionStatus?.isActive == true) {
                val show = ZCBaseUtil.showTwoButtonAlert(activity, activity.getString(R.string.subscription_unable_to_access_feature_error_title), activity.getString(R.string.subscription_unable_to_access_zia_feature_error_message), activity.getString(R.string.subscription_upgrade_positive_btn_message))
                show.getButton(-1).setOnClickListener(d04(activity, this, show, 0))
                return
            }
            if (workspaceInfo2?.subscriptionStatus?.isLimitReached == true) {
                val show2 = ZCBaseUtil.showTwoButtonAlert(activity, activity.getString(R.string.subscription_app_limit_reached_error_title), activity.getString(R.string.subscription_app_limit_reached_error_message), activity.getString(R.string.subscription_upgrade_positive_btn_message))
                show2.getButton(-1).setOnClickListener(d04(activity, this, show2, 1))
                return
            }
            val intent = Intent(this.activity, AIAppCreationActivity::class.java)
            intent.putExtra("WORKSPACE_NAME", requireViewModel().selectedWorkspace?.name)
            intent.putExtra("FROM_APP_LISTING", true)
            startActivityForResult(intent, 2005)
            return
        }
        Toast.makeText(this.activity, this.activity.resources.getString(R.string.commonerror_erroroccured), Toast.LENGTH_SHORT).show()
    }

    fun openGallery() {
        val intent = Intent(this.activity, GalleryAppsListActivity::class.java)
        intent.putExtra("WORKSPACE_NAME", requireViewModel().selectedWorkspace?.name)
        startActivityForResult(intent, 2000)
    }

    /**
     * Only one refresh thread runs at a time. loadTask lives in the companion object, so the guard
     * applies across fragment instances too. Pull-to-refresh stays disabled until
     * resetLoadingState runs.
     */
    fun refreshApps() {
        val completed = loadTask
        if (completed == null || !completed.isRunning) {
            isLoadingApps = true
            swipeRefreshLayout.isEnabled = false
            loadTask = AppsRefreshThread(requireViewModel().selectedWorkspace)
            loadTask!!.start()
        }
    }

    /**
     * Schedules at most one deferred refresh, because the stored runnable blocks a second one.
     * With immediate set, the refresh starts at once instead of after the configured delay.
     */
    fun scheduleRefreshIfNeeded(immediate: Boolean) {
        val appsList = requireViewModel().applications.value as List<ApplicationItem>?
        if (appsList != null) {
            // A refresh is needed when an app other than the first one has no metadata yet
            val indexOf = appsList.indexOfFirst( { app -> app.metadata == null })
            if (indexOf > 0 && deferredLoadRunnable == null) {
                if (immediate) {
                    refreshApps()
                } else {
                    // Without a root view there is nothing to post the delayed runnable on, so
                    // scheduling is skipped.
                    val view = rootView ?: return
                    deferredLoadRunnable = bh0(this, 2)
                    view.postDelayed(deferredLoadRunnable, RefreshTimings.appDetailsRefreshDelay)
                }
            }
        }
    }

    /**
     * Loads only when the view model has no application list yet. A list already present, for
     * example after recreation, is reused. The last argument tells the view model whether to read
     * from the cache.
     */
    fun loadApps() {
        if (requireViewModel().applications.value == null) {
            val apps = requireViewModel()
            val asyncProperties = AsyncProperties(apps)
            asyncProperties.progressLayoutId = R.id.relativelayout_progressbar
            asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout
            asyncProperties.loaderType = 3
            asyncProperties.onLoadComplete = sz3(this, 0)
            if (loadFromCache) {
                apps.loadApplications(requireViewModel().selectedWorkspace, asyncProperties, true)
            } else {
                apps.loadApplications(requireViewModel().selectedWorkspace, asyncProperties, false)
            }
        }
    }

    fun applySearch(str: String?) {
        if (str == null || str.isEmpty()) {
            return
        }
        val searchHelper = this.searchHelper
        if (searchHelper != null && searchHelper.matchesSearch(this, str, false)) {
            searchMenuVisible = false
            activity.invalidateOptionsMenu()
        }
    }

    /**
     * The grid is hidden while the workspace's apps load. The completion callback receives the
     * same workspace and flag.
     */
    fun loadWorkspaceApps(workspaceInfo: WorkspaceInfo?, forceLoad: Boolean) {
        val apps2 = requireViewModel()
        val asyncProperties2 = AsyncProperties(apps2)
        asyncProperties2.progressLayoutId = R.id.relativelayout_progressbar
        asyncProperties2.networkErrorLayoutId = R.id.networkerrorlayout
        asyncProperties2.loaderType = 3
        asyncProperties2.onLoadComplete = b7(this, workspaceInfo, forceLoad, 2)
        gridView.visibility = View.GONE
        if (forceLoad) {
            apps2.loadApplications(workspaceInfo, asyncProperties2, true)
        } else {
            apps2.loadApplications(workspaceInfo, asyncProperties2, false)
        }
    }

    fun updateOfflineEntriesLayout() {
        val creatorAdapter = CreatorApiClient.offlineDatabase
        // Runs only when the layout views exist, an offline database is present, and the offline
        // entries table exists. Otherwise the banner is left untouched.
        if (!(offlineEntriesLayout == null) && !(this.offlineEntriesTextView == null) && !(creatorAdapter == null) && creatorAdapter.isTableExists("offline_form_entries_details")) {
            val whether = ZCBaseUtil.isOnlineMode(this.activity)
            var failedEntryCount = 0
            try {
                // When online the banner counts entries that failed to sync. When offline it
                // counts entries still waiting to be sent.
                failedEntryCount = if (whether) {
                    creatorAdapter.getFailedEntriesCount()
                } else {
                    creatorAdapter.getOfflineEntriesCount()
                }
            } catch (e: SQLException) {
                e.printStackTrace()
                return
            }
            // The view model's offline flag is synced only when the banner is showing or there is
            // something to report. It is also synced only once an application list exists, so
            // nothing is reloaded before the first load.
            if (offlineEntriesLayout!!.visibility == View.VISIBLE || failedEntryCount > 0) {
                val apps = requireViewModel()
                val z2 = !whether
                if (apps.isOfflineMode != z2 && (apps.applications.value as List<*>?) != null) {
                    apps.isOfflineMode = z2
                    apps.viewModelScope.launch(block = x94(apps, z2, null, 0))
                }
            }
            // isAdded is required because getString below needs an attached fragment.
            if (failedEntryCount > 0 && this.isAdded) {
                offlineEntriesLayout!!.visibility = View.VISIBLE
                val textView = this.offlineEntriesTextView!!
                if (whether) {
                    // A count of 1 uses its own singular string. Other counts are prefixed to a
                    // plural label, for example 3 gives "3 " followed by the label.
                    if (failedEntryCount == 1) {
                        textView.text = getString(R.string.one_failed_entry)
                    } else {
                        textView.text = failedEntryCount.toString() + " " + getString(R.string.ui_label_failedentries)
                    }
                    offlineEntriesLayout!!.setBackgroundColor(activity.getColor(R.color.dashboard_failed_entries_layout_bg_color))
                } else {
                    if (failedEntryCount == 1) {
                        textView.text = getString(R.string.one_offline_entry)
                    } else {
                        textView.text = failedEntryCount.toString() + " " + getString(R.string.applicationlist_label_offlineentries)
                    }
                    offlineEntriesLayout!!.setBackgroundColor(activity.getColor(R.color.dashboard_offline_entries_layout_bg_color))
                }
            } else {
                offlineEntriesLayout!!.visibility = View.GONE
            }
        }
    }

    fun setWelcomeLayoutVisible(show: Boolean) {
        if (show) {
            welcomeLayout.visibility = View.VISIBLE
        } else {
            welcomeLayout.visibility = View.GONE
        }
    }

    /**
     * Runs once per view model, because the done flag is set at the end whichever prompt branch
     * was taken.
     */
    fun checkDashboardSetup() {
        if (requireViewModel().isDashboardSetupDone) {
            return
        }
        if (!loadFromCache) {
            // Tracks changes of the "Don't keep activities" developer option
            val sharedPreferences = activity.getSharedPreferences("Login", 0)
            // Reads -1 when the system setting is absent. The cached value defaults to -2, so on
            // the first run the two always differ and the current value is stored.
            val settingsValue = Settings.System.getInt(activity.contentResolver, "always_finish_activities", -1)
            val cachedSetting = sharedPreferences.getInt("DONT_KEEP_ACTIVITIES_PROPERTY_VALUE", -2)
            if (cachedSetting != settingsValue) {
                // A change is logged only if the option is on now or was on before.
                if (settingsValue > 0 || sharedPreferences.getInt("DONT_KEEP_ACTIVITIES_PROPERTY_VALUE", -1) > 0) {
                    CreatorOfflineManager.logMessage("Dont Keep Activities: $settingsValue", null, null)
                }
                sharedPreferences.edit().putInt("DONT_KEEP_ACTIVITIES_PROPERTY_VALUE", settingsValue).apply()
            }
        }
        val onSignInCallback = vz3(this)
        val context = this.activity
        val session = requireViewModel().currentUser().value as LoginSession?
        if (!AppticsHelper.showPromptIfNeeded(context, session, onSignInCallback)) {
            val prodScanner = ProdLinkInfo.instance
            if (!prodScanner!!.isConfigured(this.activity)) {
                AppticsHelper.showConsentPrompt(this.activity)
            }
            // Marks that onResume should retry showing a pending update dialog.
            hasPendingState = true
            val activity = this.activity
            if (activity is ZohoCreatorDashBoardActivity) {
                val activity = activity as AppUpdateBaseActivity
                val updateInfo = activity.updateInfo
                if (updateInfo != null) {
                    val bundle = Bundle()
                    bundle.putParcelable(activity.responseKey, updateInfo)
                    activity.showUpdateDialog()
                    // The update info is cleared after showing, so the dialog appears at most once
                    // per update.
                    activity.updateInfo = null
                }
            }
        }
        requireViewModel().isDashboardSetupDone = true
    }

    /**
     * Request codes: 2000 is the gallery, 2003 is the app filter, 2004 is the app lock, and 2005
     * is AI app creation. Gallery and AI results trigger a refresh only on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK) {
                refreshApps()
            }
        } else if (requestCode != 2003) {
            when (requestCode) {
                2004 -> {
                    // Cancelling the app lock screen closes the dashboard.
                    if (resultCode == Activity.RESULT_CANCELED) {
                        activity.finish()
                    }
                }
                2005 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        refreshApps()
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // A missing result or extra falls back to option 1.
            val selectedOption = data?.getIntExtra("Selected_Option", 1) ?: 1
            var displayName: String? = null
            val workspaceName = data?.getStringExtra("Selected_Workspace_Name")
            // The workspace name from the result is resolved through the workspace store before
            // being handed to the view model.
            if (workspaceName != null) {
                val sharedWorkspaceIteratorInstance = CreatorApiClient.repositories.workspaceRepository()
                displayName = sharedWorkspaceIteratorInstance.workspaceStore.resolveName(workspaceName)
            }
            val apps = requireViewModel()
            apps.viewModelScope.launch(block = pu0(apps, selectedOption, displayName, null, 3))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The display width is read before the grid is resized, so the adapter's stored width
        // tracks the current orientation.
        val defaultDisplay = activity.windowManager.defaultDisplay
        val activity = activity
        val gridView = activity.findViewById<View>(R.id.gridView1) as TouchyGridView?
        val adapter = this.gridAdapter
        if (gridView == null || adapter == null) {
            return
        }
        // The first visible position is kept because reassigning the adapter below resets the
        // scroll.
        val scrolledPosition = gridView.getFirstVisiblePosition()
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adapter.screenWidth = defaultDisplay.width
            // Columns depend on orientation and device: landscape uses 9 on tablets and 5 on
            // phones, portrait uses 6 and 3.
            adapter.columnCount = if (CreatorApiClient.isTablet()) 9 else 5
            gridView.numColumns = gridAdapter!!.columnCount.toInt()
        } else {
            adapter.screenWidth = defaultDisplay.width
            adapter.columnCount = if (CreatorApiClient.isTablet()) 6 else 3
            gridView.numColumns = gridAdapter!!.columnCount.toInt()
        }
        // Reassigning the adapter forces the grid to re-lay out with the new column count.
        gridView.adapter = gridAdapter
        // getFirstVisiblePosition can return a negative value when the grid has no items, so
        // scrolling is skipped then.
        if (scrolledPosition >= 0) {
            gridView.smoothScrollToPositionFromTop(scrolledPosition, 0, 0)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        
        val activity = requireActivity() as ZCBaseActivity
        this.activity = activity
        // The view model is scoped to the activity, so its state survives recreation of this
        // fragment and is shared with the activity.
        this.viewModel = ViewModelProvider(activity)[CreatorDashboardViewModel::class]
        
        // Labels are keyed by filter option number. Key 5 is not set.
        filterLabels[1] = getString(R.string.creatordashboard_label_allmyapplications)
        filterLabels[2] = getString(R.string.creatordashboard_label_ownedbyme)
        filterLabels[3] = getString(R.string.creatordashboard_label_sharedwithme)
        filterLabels[4] = getString(R.string.creatordashboard_label_sharedwithmygroupes)
        filterLabels[6] = getString(R.string.creatordashboard_label_createdbyme)
        
        val intentExtras = this.activity.intent.extras
        // A session passed in the intent takes precedence over the current LoginSession lookup
        // below.
        if (intentExtras != null && intentExtras.containsKey("ZOHOUSER")) {
            val loginSession = intentExtras.get("ZOHOUSER")
            requireViewModel().currentUser().value = loginSession as LoginSession
        }
        if (intentExtras != null) {
            val workspaceName = intentExtras.getString("WORKSPACE_NAME")
            // A non-empty workspace name in the intent preselects that workspace, using id "-1"
            // and false for the third field.
            if (workspaceName != null && workspaceName.isNotEmpty()) {
                val workspaceId = "-1"
                val sectionName = java.util.Objects.requireNonNull(intentExtras.getString("WORKSPACE_NAME"))
                val displayName = false
                requireViewModel().selectedWorkspace = WorkspaceInfo(workspaceId, sectionName, displayName)
            }
        }
        
        // The intent extra overrides the view model flag, which is also the default when the extra
        // is absent.
        requireViewModel().isAppListFetched = this.activity.intent.getBooleanExtra("isAppListFetched", requireViewModel().isAppListFetched)
        
        // If reading the current session throws, the error is printed and the session stays null.
        if (requireViewModel().currentUser().value == null) {
            try {
                requireViewModel().currentUser().value = LoginSession.current
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        // Exposes the live fragment through the companion object. onDestroy clears it again.
        instance = this
        
        val args = getArguments()
        if (args != null) {
            loadFromCache = args.getBoolean("LOAD_APPS_FROM_CACHE")
            disablePullToRefresh = args.getBoolean("DISABLE_PULL_TO_REFRESH")
        }
        
        // A pending offline reload forces the loading flag off. Otherwise the flag mirrors whether
        // the shared refresh thread is still running.
        val isTaskCompleted = if (CreatorOfflineManager.isReloadPending) false else loadTask?.isRunning ?: false
        isLoadingApps = isTaskCompleted
        
        installStatusReceiver = ji0(this, 3)
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment instance rather than its view.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(installStatusReceiver!!, IntentFilter("com.zoho.creator.a.GalleryAppInstallationStatus"))
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_zoho_creator_dashboard, container, false)
        
        // The toolbar belongs to the activity, so it is configured again each time this view is
        // created.
        toolbar = activity.findViewById(R.id.activityToolBar)
        setupToolbar(toolbar)
        
        swipeRefreshLayout = view.findViewById(R.id.creatorDashboard_SwipeRefreshLayout) as SwipeRefreshLayout
        createAppZiaButton = view.findViewById(R.id.creatorDashboard_create_app_using_zia_btn) as ComposeView?
        
        swipeRefreshLayout.setColorSchemeColors(activity.getColor(R.color.default_creator_theme_color))
        
        swipeRefreshLayout.setOnRefreshListener(vz3(this))
        
        noAppsTextView = view.findViewById(R.id.creator_Dashboard_No_Apps_TextView) as ZCCustomTextView
        welcomeLayout = view.findViewById(R.id.creatorDashBoard_Welcome_Layout) as ComposeView
        welcomeLayout.setContent(a04(this, 1))
        offlineEntriesLayout = view.findViewById(R.id.creatorDashboard_OfflineEntriesCountLayout) as RelativeLayout
        offlineEntriesLayout!!.background = ZCBaseUtilKt.createColorDrawable(activity, R.color.dashboard_offline_entries_layout_bg_color, R.color.seven_percent_white)
        offlineEntriesTextView = view.findViewById(R.id.creatorDashboard_OfflineEntriesCountLayout_TextView) as ZCCustomTextView
        offlineEntriesLayout!!.setOnClickListener(rz3(this, 4))
        gridView = view.findViewById(R.id.gridView1) as TouchyGridView
        gridView.setOnScrollListener(c04(this, 0))
        if (createAppZiaButton != null) {
            createAppZiaButton!!.setContent(a04(this, 2))
        }
        
        rootView = view
        
        // Wires the view model's async state to the progress and error layouts in this root view.
        // rootView must be set before this call.
        ZCBaseUtilKt.observeAsyncState(activity, this, requireViewModel(), rootView!!, oza(this), 32)
        
        requireViewModel().applications.observe(getViewLifecycleOwner(), tz3(this, 0))
        requireViewModel().messageEvent.observeWith(getViewLifecycleOwner(), uz3(this, 0))
        requireViewModel().workspaces.observe(getViewLifecycleOwner(), tz3(this, 1))
        requireViewModel().navigationEvent.observeWith(getViewLifecycleOwner(), uz3(this, 1))
        
        // With no cached apps, the first load must come from the network, so cache loading is
        // turned off.
        val secondaryDBExists = CreatorApiClient.repositories.appsRepository().appsCache?.hasCachedApps(null) ?: false
        if (!secondaryDBExists) {
            requireViewModel().isAppListFetched = true
            loadFromCache = false
        }
        
        requireViewModel().dashboardState.observe(getViewLifecycleOwner(), tz3(this, 2))
        requireViewModel().offlineState.observe(getViewLifecycleOwner(), tz3(this, 3))
        
        if (disablePullToRefresh) {
            swipeRefreshLayout.isEnabled = false
        }
        
        // Migration runs first, and the usual load and app lock are skipped until it completes.
        if (CreatorOfflineManager.isMigrationRequired(activity)) {
            CreatorOfflineManager.startMigration(activity, rz3(this, 5))
        } else {
            // While state is being restored, restoreState performs the load instead.
            if (!getRestorationState().isRestoring) {
                loadApps()
            }
            val sScheme = ZCBaseUtil.getSecondaryAppScheme()
            // Any opening transition is suppressed when the lock screen is shown.
            if (AppLockHelper.showLockIfRequired(activity, this, sScheme, 2004)) {
                activity.overridePendingTransition(0, 0)
            }
        }
        
        return view
    }
    
    /**
     * The shared refresh thread is interrupted and cleared, so a later instance can start a new
     * one.
     */
    override fun onDestroy() {
        loadTask?.interrupt()
        super.onDestroy()
        loadTask = null
        instance = null
        installStatusReceiver?.let { receiver -> LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver) }
    }
    
    override fun onDestroyView() {
        // The search menu is restored before the search closes, so the activity menu is not left
        // hidden.
        val searchHelper = this.searchHelper
        if (searchHelper != null && searchHelper.isSearchResult(this)) {
            searchMenuVisible = true
            activity.invalidateOptionsMenu()
        }
        searchHelper?.closeSearch(this)
        // Detaches the title listener and dropdown icon from the activity-owned toolbar, which
        // outlives this view.
        toolbar?.let { tb ->
            titleLayout?.setOnClickListener(null)
            titleTextView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // Integer.MAX_VALUE removes the width limit on the shared title view.
            titleTextView?.maxWidth = Integer.MAX_VALUE
        }
        super.onDestroyView()
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search_app_menu_item) {
            openSearch()
            return true
        }
        if (item.itemId == R.id.action_application_filter_item) {
            openApplicationFilter()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.add_and_search_menu, menu)
        val scale = resources.displayMetrics.density
        
        val createAppItem = menu.findItem(R.id.action_create_app_menu_item)
        val searchItem = menu.findItem(R.id.action_search_app_menu_item)
        val filterItem = menu.findItem(R.id.action_application_filter_item)
        
        // This repeats the "#" check from the toolbar setup: values that cannot be parsed fall
        // back to the theme text colour.
        val parseColor = if (ZCTheme.getTitleBarTextColorHex(activity).startsWith("#")) {
            Color.parseColor(ZCTheme.getTitleBarTextColorHex(activity))
        } else {
            ZCBaseUtilKt.getThemeTextColorByIndex(activity, 1)
        }
        
        val layoutIcon = LayoutInflater.from(getContext()).inflate(R.layout.creator_dashboard_filter_icon_layout, null, false) as LinearLayout
        val textView = layoutIcon.getChildAt(0) as ZCCustomTextView
        val padding = (4.5 * scale).toInt()
        textView.setPadding(padding, padding, padding, padding)
        
        // Each action view is 48dp wide. For example, at density 2.0 that is 96px.
        val resId = (48f * scale).toInt()
        
        val gnLayoutParams1 = MenuActionLayoutParams(resId, -1)
        textView.text = resources.getString(R.string.icon_filter)
        textView.setTextColor(parseColor)
        layoutIcon.layoutParams = gnLayoutParams1
        
        val apps = requireViewModel()
        // Option 1 is the unfiltered "all my applications" view.
        val isAmyApps = (apps.filterInfo.selection as AppFilter).selectedOption == 1
        val hasMultipleFilters = (apps.availableFilters.value as Collection<*>?)?.size ?: 0 > 1
        val hasCustomSection = (apps.filterInfo.selection as AppFilter).customFilter != null
        
        // The filter icon gets a badge only when a non-default option is selected and there is
        // either more than one filter or a custom filter.
        if (!isAmyApps && (hasMultipleFilters || hasCustomSection)) {
            textView.foreground = activity.getDrawable(R.drawable.dashboard_apps_filtered_notification_drawable)
        }
        
        filterItem.setActionView(layoutIcon)
        layoutIcon.setOnClickListener(rz3(this, 0))
        
        val searchIcon = getString(R.string.icon_search)
        val searchTextView = ZCCustomTextView(activity, null)
        searchTextView.isFontIcon = true
        searchTextView.gravity = Gravity.CENTER
        searchTextView.text = searchIcon
        
        val searchColor = if (ZCTheme.getTitleBarTextColorHex(activity).startsWith("#")) {
            Color.parseColor(ZCTheme.getTitleBarTextColorHex(activity))
        } else {
            ZCBaseUtilKt.getThemeTextColorByIndex(activity, 1)
        }
        
        searchTextView.setTextColor(searchColor)
        searchTextView.setTextSize(16f)
        val searchWrapParams = MenuActionLayoutParams(resId, -1)
        searchTextView.gravity = Gravity.CENTER
        searchTextView.layoutParams = searchWrapParams
        searchItem.setActionView(searchTextView)
        searchTextView.setOnClickListener(rz3(this, 2))
        
        val drawableId = R.drawable.ic_creator_dashboard_welcome_layout_explore_gallery_icon
        
        val drawable = AppCompatImageView(activity, null)
        drawable.setImageResource(drawableId)
        
        val colorHex = if (ZCTheme.getTitleBarTextColorHex(activity).startsWith("#")) {
            Color.parseColor(ZCTheme.getTitleBarTextColorHex(activity))
        } else {
            ZCBaseUtilKt.getThemeTextColorByIndex(activity, 1)
        }
        
        drawable.setColorFilter(colorHex, PorterDuff.Mode.SRC_ATOP)
        val widthPx = ZCBaseUtil.dpToPxInt(activity, 16)
        val heightPx = ZCBaseUtil.dpToPxInt(activity, 16)
        val imageParams = LinearLayout.LayoutParams(widthPx, heightPx)
        imageParams.gravity = Gravity.CENTER
        drawable.layoutParams = imageParams
        
        val imageContainer = LinearLayout(activity)
        imageContainer.gravity = Gravity.CENTER
        imageContainer.addView(drawable)
        
        val containerParams = MenuActionLayoutParams(resId, -1)
        imageContainer.layoutParams = containerParams
        createAppItem.setActionView(imageContainer)
        imageContainer.setOnClickListener(rz3(this, 3))
        
        // The create-app item is removed whenever a session is present.
        val clientUserDetails = requireViewModel().currentUser().value as LoginSession?
        if (clientUserDetails != null) {
            menu.removeItem(R.id.action_create_app_menu_item)
        }
        
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The create-app item is always hidden here. Every other item follows the search visibility
     * flag, which is cleared while search is open.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        for (index in 0 until menu.size()) {
            val menuItem = menu.getItem(index)
            if (menuItem.itemId == R.id.action_create_app_menu_item) {
                menuItem.isVisible = false
            } else {
                menuItem.isVisible = searchMenuVisible
            }

            if (menuItem.itemId == R.id.action_application_filter_item) {
                val workspaceInfo = requireViewModel().selectedWorkspace
                val hasCustomWorkspace = workspaceInfo != null && !workspaceInfo.isDefaultWorkspace
                val filterCount = (requireViewModel().availableFilters.value as List<*>?)?.size ?: 0
                // With at most one filter, choosing between filters is pointless, so the filter
                // item is hidden.
                val singleFilter = filterCount <= 1

                if (singleFilter && !hasCustomWorkspace) {
                    if (requireViewModel().selectedWorkspace != null && requireViewModel().selectedWorkspace?.isDefaultWorkspace == true) {
                        requireViewModel().filterInfo.config as FilterConfig
                    } else {
                        requireViewModel().filterInfo.config as FilterConfig
                    }
                }

                if (singleFilter) {
                    menuItem.isVisible = false
                }
            }

            // Custom action views need to be disabled separately, because disabling only the menu
            // item leaves them clickable.
            if (menuItem.actionView != null) {
                MenuViewHelper.setViewEnabled(menuItem.actionView, menuItemsEnabled)
            }
            menuItem.isEnabled = menuItemsEnabled
        }
    }

    override fun onResume() {
        super.onResume()
        // Retries the update dialog that was deferred during dashboard setup.
        if (hasPendingState) {
            val currentActivity = activity
            if (currentActivity is ZohoCreatorDashBoardActivity) {
                val updateActivity = currentActivity as AppUpdateBaseActivity
                val updateInfo = updateActivity.updateInfo
                if (updateInfo != null) {
                    val bundle = Bundle()
                    bundle.putParcelable(updateActivity.responseKey, updateInfo)
                    updateActivity.showUpdateDialog()
                    updateActivity.updateInfo = null
                }
            }
        }

        val list = activity.findViewById<View>(R.id.gridView1) as TouchyGridView?
        val adapter = gridAdapter
        if (list != null && adapter != null) {
            val display = activity.windowManager.defaultDisplay
            // The grid is resized only when the width changed since the adapter last stored it,
            // for example after rotating while paused. It uses the same column counts as
            // onConfigurationChanged.
            if (display.width != adapter.screenWidth) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    adapter.screenWidth = display.width
                    adapter.columnCount = if (CreatorApiClient.isTablet()) 9 else 5
                    list.numColumns = adapter.columnCount.toInt()
                } else {
                    adapter.screenWidth = display.width
                    adapter.columnCount = if (CreatorApiClient.isTablet()) 6 else 3
                    list.numColumns = adapter.columnCount.toInt()
                }
            }
        }

        if (list != null) {
            updateOfflineEntriesLayout()
        }

        // Keeps the view model's offline flag in line with connectivity on return. The flag is
        // updated only once applications are loaded.
        val apps = requireViewModel()
        val offline = !ZCBaseUtil.isOnlineMode(activity)
        if (apps.isOfflineMode != offline) {
            val ignore = apps.applications.value as List<*>?
            if (ignore != null) {
                apps.isOfflineMode = offline
                apps.viewModelScope.launch(block = x94(apps, offline, null, 0))
            }
        }
    }

    override fun restoreState(savedState: Bundle?) {
        // Without saved state, this only loads apps. Otherwise apps load first, and the saved
        // search is applied after the load has been started.
        if (savedState == null) {
            loadApps()
            return
        }
        val searchQuery = savedState.getString("SEARCH_STRING")
        loadApps()
        if (!(searchQuery == null || searchQuery.isEmpty())) {
            applySearch(searchQuery)
        }
    }

    override fun writeState(outState: Bundle?) {
    }

    override fun getAnchorView(): View? {
        return rootView
    }

    override fun getModuleHelper(): StateRestorationModuleHelper {
        return DashboardStateRestoration.helper
    }

    override fun isStateRestorationEnabled(): Boolean {
        return isRetainable
    }
    
    fun initPopupItem(container: LinearLayout, label: String, iconResId: Int, isDestructive: Boolean) {
        val componentContext = requireContext()
        val theme: View.OnClickListener? = null
        container.setBackground(ZCBaseUtil.createThemedRipple(componentContext, theme))
        container.setMinimumHeight(ZCBaseUtil.dpToPxInt(componentContext, 48))
        
        val iconView = container.findViewById(R.id.dashboard_more_info_popup_item_icon_imageview) as ImageView
        val labelView = container.findViewById(R.id.dashboard_more_info_popup_item_label_textview) as ZCCustomTextView
        
        iconView.setImageResource(iconResId)
        labelView.setText(label)
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        
        if (isDestructive) {
            val deleteColor = componentContext.getColor(R.color.popup_in_dashboard_delete_text_icon_color)
            iconView.setColorFilter(deleteColor, PorterDuff.Mode.SRC_ATOP)
            labelView.setTextColor(deleteColor)
        } else {
            val defaultIconColor = componentContext.getColor(R.color.popup_in_dashboard_icon_color)
            iconView.setColorFilter(defaultIconColor, PorterDuff.Mode.SRC_ATOP)
            labelView.setTextColor(componentContext.getColor(R.color.popup_in_dashboard_text_color))
        }
        
        AndroidViewUtil.applyHorizontalPadding(container, 21, 0)
    }
    
    /**
     * Shared across all instances of this fragment, so loading state and the refresh thread
     * outlive any single fragment.
     */
    companion object {
        var loaderState: RefreshLoaderState? = null
        var instance: CreatorDashboardFragment? = null
        var loadTask: AppsRefreshThread? = null
        var isLoadingApps = false
    }
}
