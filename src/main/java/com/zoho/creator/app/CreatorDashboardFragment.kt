/*
 * Drives the dashboard screen that lists the signed-in user's applications in a grid. Around the
 * grid it provides a toolbar title that opens a workspace chooser, toolbar search, a filter screen
 * and a banner counting failed or offline entries. The fragment shares the activity-scoped
 * CreatorDashboardViewModel: it asks the view model to load, search, filter or open apps, and it
 * observes the view model's LiveData (applications, workspaces, loading flag, message and
 * navigation events) to redraw the grid, title and progress bar. Full reloads run on an
 * AppsRefreshThread held in the companion object, together with the isLoadingApps flag and the
 * loader state, so they outlive one fragment instance; hideRefreshLoader and resetLoadingState
 * undo what refreshApps sets. Other screens are started by class name, and their results return
 * through onActivityResult keyed by request codes 2000, 2003, 2004 and 2005.
 */
package com.zoho.creator.app

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.database.SQLException
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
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
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement

import kotlinx.coroutines.launch

import unnamed.AppFilter
import unnamed.AppLockHelper
import com.zoho.creator.framework.model.ZCApplication
import unnamed.AppsRefreshThread
import unnamed.AppticsHelper
import unnamed.AppUpdateBaseActivity
import com.zoho.creator.framework.utils.ZOHOCreator
import unnamed.DashboardStateRestoration
import unnamed.FilterConfig
import unnamed.LoginSession
import com.zoho.creator.framework.user.ZOHOUser
import unnamed.MenuActionLayoutParams
import unnamed.MenuViewHelper
import unnamed.RefreshLoaderState
import unnamed.RefreshTimings
import com.zoho.creator.framework.model.ZCWorkSpace

/**
 * A ZCFragment that takes part in state restoration and back-press interception. onCreate must run
 * before onCreateView and before any helper below, because activity and viewModel are lateinit and
 * are set only there.
 */
class CreatorDashboardFragment : ZCFragment() {
    
    /**
     * Set in onCreate from requireActivity(); every method that reads it throws if called before
     * onCreate.
     */
    private lateinit var activity: ZCBaseActivity
    var toolbar: Toolbar? = null
    lateinit var welcomeLayout: ComposeView
    var noAppsTextView: ZCCustomTextView? = null
    
    /**
     * Grid of app tiles. Its column count is taken from gridAdapter.columnCount in
     * showApplications, onConfigurationChanged and onResume.
     */
    lateinit var gridView: TouchyGridView
    /**
     * When true, loadApps passes true as the view model's third load argument. resetLoadingState
     * sets it back to false, and onCreateView forces it false when no cached app list exists.
     * While true, it also skips the developer-option check in checkDashboardSetup.
     */
    var loadFromCache = false
    /**
     * Read from the fragment arguments; while true, pull-to-refresh stays off whatever the scroll
     * position or pullToRefreshEnabled say.
     */
    var disablePullToRefresh = false
    var rootView: View? = null
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    var createAppZiaButton: ComposeView? = null
    var titleLayout: RelativeLayout? = null
    var titleTextView: ZCCustomTextView? = null
    var offlineEntriesLayout: RelativeLayout? = null
    var offlineEntriesTextView: ZCCustomTextView? = null
    /**
     * Created once by showApplications and kept across view rebuilds, so it can outlive gridView;
     * later lists are pushed into it with setApplications.
     */
    var gridAdapter: DashboardGridAdapter? = null
    var searchResultCallback: SearchUICallback? = null
    /**
     * Set by checkDashboardSetup when the consent dialog is not shown; from then on, each onResume
     * checks for a waiting app update alert.
     */
    var hasPendingState = false
    var searchHelper: SearchUIClientHelper? = null
    var installStatusReceiver: BroadcastReceiver? = null
    /**
     * Delayed refresh posted on rootView by scheduleRefreshIfNeeded. While it is non-null, a
     * second delayed refresh is not queued.
     */
    var deferredLoadRunnable: Runnable? = null
    var pendingLoadFlag = false
    /**
     * Display labels of the app filters keyed by filter option: 1 all applications, 2 owned by me,
     * 3 shared with me, 4 shared with my groups, 6 created by me.
     */
    val filterLabels = HashMap<Int, String>()

    /**
     * Scoped to the activity, so the fetched list, filter and selected workspace survive this
     * fragment's view being rebuilt.
     */
    lateinit var viewModel: CreatorDashboardViewModel
    var pullToRefreshEnabled = true
    /**
     * Read by onPrepareOptionsMenu. It is false while the toolbar search bar is open, which hides
     * every menu item.
     */
    var searchMenuVisible = true
    /**
     * Enabled state applied to each menu item and its action view in onPrepareOptionsMenu;
     * resetLoadingState sets it back to true.
     */
    var menuItemsEnabled = true
    val workspaceLabels = HashMap<Any, Any>()
    /**
     * Returned by isStateRestorationEnabled.
     */
    val isRetainable = true

    /**
     * Back press first closes an open search result and brings the menu back; otherwise the
     * activity finishes. Both paths return true, so the default back handling never runs.
     */
    override fun interceptBackPress(callback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        val searchHelper = this.searchHelper
        if (searchHelper != null && searchHelper.isSearchResult(this)) {
            searchMenuVisible = true
            activity.invalidateOptionsMenu()
            return true
        }
        activity.finish()
        return true
    }

    /**
     * Any visibility change rechecks the failed and offline entry counts for the banner.
     */
    override fun onVisibilityUpdated(isResultsDisplayed: Boolean, isVisibleToUser: Boolean) {
        updateOfflineEntriesLayout()
    }

    fun initialize() {
    }

    /** Reloads the list from the server, as pull-to-refresh does. */
    override fun reloadComponent() {
        refreshApps()
    }

    /**
     * Builds the toolbar title area, the workspace drop-down arrow and the search bar. It runs
     * from onCreateView and again on every workspaces change from the view model. A toolbar that
     * is null or not a CustomSupportToolbar is left untouched.
     */
    fun setupToolbar(toolbar: Toolbar?) {
        if (toolbar == null || toolbar !is CustomSupportToolbar) {
            return
        }
        val scale = resources.displayMetrics.density
        val titlebarBackgroundHex = ZCTheme.getTitleBarBackgroundHex(activity)
        // The theme's title bar colour is used only when it is given as a '#' hex string;
        // otherwise theme colour id 1 is used.
        val parseColor = if (titlebarBackgroundHex != null && titlebarBackgroundHex.startsWith("#")) {
            Color.parseColor(titlebarBackgroundHex)
        } else {
            ZCBaseUtil.getThemeColorForId(activity, 1)
        }
        // Both views must exist in the custom toolbar layout, or the !! throws.
        this.titleLayout = toolbar.findViewById<RelativeLayout>(R.id.customToolbarTitleLayout)!!
        this.titleTextView = toolbar.findViewById<ZCCustomTextView>(R.id.actionBarTitle)!!
        val findViewById = toolbar.findViewById<ZCCustomTextView>(R.id.dropdown)
        if (findViewById != null) {
            findViewById.visibility = View.GONE
        }
        // 5dp in pixels, for example 10px at density 2.0. It serves as the title's end padding and
        // as the arrow's vertical padding.
        val iconPadding = (5f * scale).toInt()
        titleTextView!!.setPadding(0, 0, iconPadding, 0)

        // The drop-down arrow is added only when workspaces are loaded, matching
        // showWorkspaceChooser, which does nothing on an empty list.
        val currentWorkspace = requireViewModel().workspaces.value as Collection<*>?
        if (!currentWorkspace.isNullOrEmpty()) {
            val fontIconDrawable = FontIconDrawable(activity, resources.getString(R.string.icon_dropdown), 6, parseColor)
            fontIconDrawable.setPadding(ZCBaseUtil.dpToPxInt(activity, 5), iconPadding, 0)
            titleTextView!!.setCompoundDrawablesWithIntrinsicBounds(null, null, fontIconDrawable, null)
            titleTextView!!.compoundDrawablePadding = (7f * scale).toInt()
        }

        titleTextView!!.text = getToolbarTitle()
        // A tap anywhere on the title area opens the workspace chooser.
        titleLayout!!.setOnClickListener { showWorkspaceChooser() }
        
        val activity = this.activity
        // The callbacks forward each query to the view model, which filters the list. Closing the
        // search clears the query with null and brings the menu and the dashboard's bottom bar
        // back.
        val sb = object : SearchUICallback {
            override fun onSearchStarted() {
            }

            override fun onSearchQueryChanged(query: String) {
                requireViewModel().search(query)
            }

            override fun onSearchClosed() {
                requireViewModel().search(null)
                searchMenuVisible = true
                activity.invalidateOptionsMenu()
                // Shadows the captured activity so the bottom-bar check reads the fragment's
                // current activity field.
                val activity = this@CreatorDashboardFragment.activity
                if (activity is ZohoCreatorDashBoardActivity) {
                    activity.updateBottomBarVisibility(true)
                }
            }
        }
        searchResultCallback = sb
        val message = getString(R.string.sectionlist_toolbarsearch_message_searchby)
        // Kept so that back press, openSearch, applySearch and onDestroyView can query or close
        // the same bar.
        this.searchHelper = ToolbarSearchSetup.addSearchBar(activity, this, toolbar, sb, message)

        // A search text already held by the current filter is put back into the bar, so running
        // this setup again keeps the search.
        applySearch((requireViewModel().filterInfo.selection as AppFilter).searchText)
    }

    /**
     * Returns the screen to idle after a load. The swipe spinner is stopped and pull-to-refresh is
     * re-enabled only while no refresh thread is flagged as loading. The menu, the title tap and
     * the view model's loading flag are re-enabled in either case.
     */
    fun resetLoadingState() {
        if (!isLoadingApps) {
            swipeRefreshLayout.isRefreshing = false
            // Pull-to-refresh comes back only if neither the arguments nor the
            // pullToRefreshEnabled flag turn it off.
            swipeRefreshLayout.isEnabled = !disablePullToRefresh && pullToRefreshEnabled
        }
        menuItemsEnabled = true
        activity.invalidateOptionsMenu()
        loadFromCache = false
        titleLayout?.isEnabled = true
        // Through the isLoading observer set up in onCreateView, this hides the progress bar.
        requireViewModel().isLoading.value = false
    }

    /**
     * Returns the selected workspace's name. When no workspace is selected, or the default one is,
     * it returns the all-applications label.
     */
    fun getToolbarTitle(): String {
        val workspaceInfo = requireViewModel().selectedWorkspace
        if (workspaceInfo != null && !requireViewModel().isDefaultWorkspace(workspaceInfo)) {
            return workspaceInfo.name
        }
        return getString(R.string.creatordashboard_label_allmyapplications)
    }

    fun requireViewModel(): CreatorDashboardViewModel {
        return this.viewModel
    }

    /**
     * Called when a refresh ends. It clears the shared loading flag first, so the
     * resetLoadingState call at the end sees isLoadingApps false and turns pull-to-refresh back
     * on. It also marks the loader dismissed and slides the loader strip out if it is visible.
     */
    fun hideRefreshLoader() {
        isLoadingApps = false
        loaderState?.isDismissed = true
        val linearLayout = rootView!!.findViewById<View>(R.id.appRefreshLoader) as LinearLayout
        if (linearLayout.visibility == View.VISIBLE) {
            // An animation failure is only logged; the strip is hidden either way.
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
     * Opens the filter screen with the current option and the ids of the available filters; its
     * result arrives in onActivityResult under request code 2003.
     */
    fun openApplicationFilter() {
        requireViewModel().filterInfo.config as FilterConfig
        val intent = Intent().setClassName(activity, "com.zoho.creator.a.DashboardOptionsActivity")
        intent.putExtra("LOAD_APPLICATION_FILTER_SCREEN", true)
        intent.putExtra("Selected_Option", (requireViewModel().filterInfo.selection as AppFilter).selectedOption)
        // availableFilters must already hold a list here, or the !! throws.
        intent.putIntegerArrayListExtra("Available_Filters", ArrayList(requireViewModel().availableFilters.value!!))
        startActivityForResult(intent, 2003)
    }

    /**
     * Opens an empty search bar. When the helper reports that it opened, the menu and the
     * dashboard activity's bottom bar are hidden until onSearchClosed runs.
     */
    fun openSearch() {
        val searchHelper = this.searchHelper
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
     * Opens AI app creation for the selected workspace when its AI feature is active; otherwise it
     * shows a generic error toast. A RESULT_OK from that screen comes back under request code 2005
     * and refreshes the list.
     */
    fun openAIAppCreation() {
        val workspaceInfo = requireViewModel().selectedWorkspace
        if (workspaceInfo?.aiFeatureStatus?.isActive == true) {
            val activity = this.activity
            val workspaceInfo2 = requireViewModel().selectedWorkspace
            // Two subscription states each stop the flow with a two-button alert, checked in this
            // order, and the first one that matches wins.
            if (workspaceInfo2?.subscriptionStatus?.isActive == true) {
                val show = ZCBaseUtil.showTwoButtonAlert(activity, activity.getString(R.string.subscription_unable_to_access_feature_error_title), activity.getString(R.string.subscription_unable_to_access_zia_feature_error_message), activity.getString(R.string.subscription_upgrade_positive_btn_message))
                // Button -1 is AlertDialog.BUTTON_POSITIVE. Setting a listener on the button
                // itself replaces the dialog's own click handling, so the dialog does not close by
                // itself and openSubscriptionUpgrade dismisses it.
                show.getButton(-1).setOnClickListener { openSubscriptionUpgrade(show) }
                return
            }
            if (workspaceInfo2?.subscriptionStatus?.isLimitReached == true) {
                val show2 = ZCBaseUtil.showTwoButtonAlert(activity, activity.getString(R.string.subscription_app_limit_reached_error_title), activity.getString(R.string.subscription_app_limit_reached_error_message), activity.getString(R.string.subscription_upgrade_positive_btn_message))
                show2.getButton(-1).setOnClickListener { openSubscriptionUpgrade(show2) }
                return
            }
            val intent = Intent().setClassName(this.activity, "com.zoho.creator.a.appcreation.ai.AIAppCreationActivity")
            intent.putExtra("WORKSPACE_NAME", requireViewModel().selectedWorkspace?.name)
            intent.putExtra("FROM_APP_LISTING", true)
            startActivityForResult(intent, 2005)
            return
        }
        Toast.makeText(this.activity, this.activity.resources.getString(R.string.commonerror_erroroccured), Toast.LENGTH_SHORT).show()
    }

    /** The alert's upgrade button: the subscription upgrade screen opens over the dashboard. */
    private fun openSubscriptionUpgrade(dialog: androidx.appcompat.app.AlertDialog) {
        val intent = Intent().setClassName(this.activity, "com.zoho.creator.app.compose.activities.SubscriptionUpgradeActivity")
        intent.putExtra("IS_DASHBOARD_THEME", true)
        startActivity(intent)
        dialog.dismiss()
    }

    /**
     * Opens the gallery for the selected workspace; a RESULT_OK under request code 2000 refreshes
     * the list.
     */
    fun openGallery() {
        val intent = Intent().setClassName(this.activity, "com.zoho.creator.app.GalleryAppsListActivity")
        intent.putExtra("WORKSPACE_NAME", requireViewModel().selectedWorkspace?.name)
        startActivityForResult(intent, 2000)
    }

    /**
     * Starts a full reload on a new AppsRefreshThread unless one is still running. The thread is
     * kept in the companion object, so another fragment instance sees it too. Pull-to-refresh
     * stays disabled until hideRefreshLoader or resetLoadingState turns it back on.
     */
    fun refreshApps() {
        val completed = loadTask
        if (completed == null || !completed.isRunning) {
            isLoadingApps = true
            swipeRefreshLayout.isEnabled = false
            // The thread receives this fragment and the workspace selected at start; choosing
            // another workspace later does not change what it loads.
            loadTask = AppsRefreshThread(this, requireViewModel().selectedWorkspace)
            loadTask!!.start()
        }
    }

    /**
     * Queues a full refresh when listed apps still lack app info, either at once or after
     * RefreshTimings.appDetailsRefreshDelay on rootView. Without a root view, the delayed case
     * returns without queuing anything.
     */
    fun scheduleRefreshIfNeeded(immediate: Boolean) {
        val appsList = requireViewModel().applications.value as List<ZCApplication>?
        if (appsList != null) {
            // A refresh is needed when an app other than the first one has no app info yet
            val indexOf = appsList.indexOfFirst( { app -> !app.isAppInfoFetched })
            if (indexOf > 0 && deferredLoadRunnable == null) {
                if (immediate) {
                    refreshApps()
                } else {
                    val view = rootView ?: return
                    // The runnable clears its own field before refreshing, so a later call can
                    // queue again.
                    deferredLoadRunnable = Runnable {
                        deferredLoadRunnable = null
                        refreshApps()
                    }
                    view.postDelayed(deferredLoadRunnable, RefreshTimings.appDetailsRefreshDelay)
                }
            }
        }
    }

    /**
     * First load of the list through the view model, which shows its progress bar or its network
     * error layout. Nothing happens when the applications LiveData already holds a list, as after
     * a view rebuild. resetLoadingState runs when the load completes.
     */
    fun loadApps() {
        if (requireViewModel().applications.value == null) {
            val apps = requireViewModel()
            val asyncProperties = AsyncProperties(apps)
            asyncProperties.progressBarId = R.id.relativelayout_progressbar
            asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout
            asyncProperties.loaderType = 3
            asyncProperties.actionCompleteListener = AsyncProperties.ActionCompleteListener { resetLoadingState() }
            if (loadFromCache) {
                apps.loadApplications(requireViewModel().selectedWorkspace, asyncProperties, true)
            } else {
                apps.loadApplications(requireViewModel().selectedWorkspace, asyncProperties, false)
            }
        }
    }

    /**
     * Reopens the search bar with the given text; null or empty text is ignored. If the helper
     * applies the text, the menu is hidden as in openSearch.
     */
    fun applySearch(searchText: String?) {
        if (searchText == null || searchText.isEmpty()) {
            return
        }
        val searchHelper = this.searchHelper
        if (searchHelper != null && searchHelper.matchesSearch(this, searchText, false)) {
            searchMenuVisible = false
            activity.invalidateOptionsMenu()
        }
    }

    /**
     * Loads the apps of the given workspace and hides the grid meanwhile; showApplications makes
     * the grid visible again when a non-empty list arrives. forceLoad becomes the view model's
     * third load argument, as loadFromCache does in loadApps.
     */
    fun loadWorkspaceApps(workspaceInfo: ZCWorkSpace?, forceLoad: Boolean) {
        val apps2 = requireViewModel()
        val asyncProperties2 = AsyncProperties(apps2)
        asyncProperties2.progressBarId = R.id.relativelayout_progressbar
        asyncProperties2.networkErrorLayoutId = R.id.networkerrorlayout
        asyncProperties2.loaderType = 3
        asyncProperties2.actionCompleteListener = AsyncProperties.ActionCompleteListener { exception ->
            resetLoadingState()
            // The title and the menu follow the workspace whose apps are now shown.
            if (exception == null) {
                titleTextView?.text = getToolbarTitle()
                activity.invalidateOptionsMenu()
            }
        }
        gridView.visibility = View.GONE
        if (forceLoad) {
            apps2.loadApplications(workspaceInfo, asyncProperties2, true)
        } else {
            apps2.loadApplications(workspaceInfo, asyncProperties2, false)
        }
    }

    /**
     * Shows the banner with the count of failed entries when online, or of unsynced entries when
     * offline, and keeps the view model's offline mode in step with the connection. Nothing
     * happens until both banner views exist and the offline_action table is present. A database
     * error leaves the banner as it was.
     */
    fun updateOfflineEntriesLayout() {
        val creatorAdapter = ZOHOCreator.getRecordDBHelper()
        if (!(offlineEntriesLayout == null) && !(this.offlineEntriesTextView == null) && !(creatorAdapter == null) && creatorAdapter.isTableAvailable("offline_action")) {
            val isOnline = ZCBaseUtil.isOnlineMode(this.activity)
            var failedEntryCount = 0
            try {
                failedEntryCount = if (isOnline) {
                    creatorAdapter.getAllFailedEntriesCount()
                } else {
                    creatorAdapter.getOfflineUnsyncedEntriesCount()
                }
            } catch (e: SQLException) {
                e.printStackTrace()
                return
            }
            // The view model's offline mode is synced only when the banner is showing or there are
            // entries to show, and only once a list is loaded.
            if (offlineEntriesLayout!!.visibility == View.VISIBLE || failedEntryCount > 0) {
                val apps = requireViewModel()
                val isOffline = !isOnline
                if (apps.isOfflineMode != isOffline && apps.applications.value != null) {
                    apps.isOfflineMode = isOffline
                    // The flag is changed on the calling thread first, so a repeated call sees the
                    // new value before the coroutine runs.
                    apps.viewModelScope.launch { apps.updateOfflineMode(isOffline) }
                }
            }
            // isAdded guards the getString calls. A detached fragment or a zero count hides the
            // banner.
            if (failedEntryCount > 0 && this.isAdded) {
                offlineEntriesLayout!!.visibility = View.VISIBLE
                val textView = this.offlineEntriesTextView!!
                if (isOnline) {
                    // A count of 1 uses a singular string. A count of 3 while online reads "3 "
                    // followed by the failed entries label, on the failed entries background.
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
     * One-time setup that runs when the dashboard state changes. The view model flag makes it run
     * once per view model, and so once per activity. It records the "Don't keep activities"
     * setting and shows the consent, crash consent and app update dialogs.
     */
    fun checkDashboardSetup() {
        if (requireViewModel().isDashboardSetupDone) {
            return
        }
        if (!loadFromCache) {
            // Tracks changes of the "Don't keep activities" developer option
            val sharedPreferences = activity.getSharedPreferences("Login", Context.MODE_PRIVATE)
            // Yields -1 when the setting is absent. The stored default of -2 differs from that, so
            // a first run stores the current value.
            val settingsValue = Settings.System.getInt(activity.contentResolver, "always_finish_activities", -1)
            val cachedSetting = sharedPreferences.getInt("DONT_KEEP_ACTIVITIES_PROPERTY_VALUE", -2)
            if (cachedSetting != settingsValue) {
                // A log line is written when either the new value or the previously stored one is
                // positive, so both turning the option on and turning it off are recorded.
                if (settingsValue > 0 || sharedPreferences.getInt("DONT_KEEP_ACTIVITIES_PROPERTY_VALUE", -1) > 0) {
                    CreatorOfflineManager.logMessage("Dont Keep Activities: $settingsValue", null, null)
                }
                sharedPreferences.edit().putInt("DONT_KEEP_ACTIVITIES_PROPERTY_VALUE", settingsValue).apply()
            }
        }
        val context = this.activity
        // The consent dialog takes the process-wide sign-in session.
        val session = LoginSession.currentInstance
        // When the consent dialog is shown, the rest waits for the next setup; otherwise the last
        // crash prompt and the pending update dialog follow at once.
        if (!AppticsHelper.showConsentDialog(context, session, null)) {
            // Taking this branch sets hasPendingState, so each later onResume repeats the update
            // alert check.
            AppticsHelper.showCrashConsentDialog(this.activity)
            hasPendingState = true
            val activity = this.activity
            if (activity is ZohoCreatorDashBoardActivity) {
                val activity = activity as AppUpdateBaseActivity
                // The update info is shown once and then cleared, so neither onResume nor a later
                // call shows the same alert again.
                val updateInfo = activity.updateInfo
                if (updateInfo != null) {
                    val bundle = Bundle()
                    bundle.putParcelable(activity.responseKey, updateInfo)
                    activity.showAlert()
                    activity.updateInfo = null
                }
            }
        }
        // Setup is marked done once it gets past the first check, so later dashboardState changes
        // return at once.
        requireViewModel().isDashboardSetupDone = true
    }

    /**
     * Request code 2000 (gallery) and 2005 (AI creation) refresh the list on RESULT_OK. Code 2004
     * (app lock) finishes the activity when cancelled. Code 2003 (filter) applies the chosen
     * option and workspace on RESULT_OK.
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
            // Option 1 is used when there is no result data or the extra is missing.
            val selectedOption = data?.getIntExtra("Selected_Option", 1) ?: 1
            var displayName: String? = null
            val workspaceName = data?.getStringExtra("Selected_Workspace_Name")
            if (workspaceName != null) {
                val sharedWorkspaceIteratorInstance = ZOHOCreator.getWorkSpaceRepository()
                // Takes the workspace's name from the repository when it knows the workspace, and
                // otherwise the name as passed back.
                displayName = sharedWorkspaceIteratorInstance.getWorkSpaceUsingName(workspaceName)?.name ?: workspaceName
            }
            val apps = requireViewModel()
            // Runs in the view model's scope, so the filter can finish even if this fragment goes
            // away.
            apps.viewModelScope.launch { apps.applyFilter(selectedOption, displayName) }
        }
    }

    /**
     * Recomputes the grid columns for the new orientation: 9 on tablets and 5 on phones in
     * landscape, 6 and 3 in portrait. For a phone turned to landscape, the grid goes from 3 to 5
     * columns. The adapter is set again so tiles fit the new width, and the first visible item is
     * scrolled back into view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val defaultDisplay = activity.windowManager.defaultDisplay
        val activity = activity
        // Looked up through the activity, so the method returns early while the grid is not in the
        // layout or no adapter has been built yet.
        val gridView = activity.findViewById<View>(R.id.gridView1) as TouchyGridView?
        val adapter = this.gridAdapter
        if (gridView == null || adapter == null) {
            return
        }
        val scrolledPosition = gridView.getFirstVisiblePosition()
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adapter.screenWidth = defaultDisplay.width
            adapter.columnCount = if (ZOHOCreator.isTablet(activity)) 9 else 5
            gridView.numColumns = gridAdapter!!.columnCount.toInt()
        } else {
            adapter.screenWidth = defaultDisplay.width
            adapter.columnCount = if (ZOHOCreator.isTablet(activity)) 6 else 3
            gridView.numColumns = gridAdapter!!.columnCount.toInt()
        }
        gridView.adapter = gridAdapter
        if (scrolledPosition >= 0) {
            gridView.smoothScrollToPositionFromTop(scrolledPosition, 0, 0)
        }
    }
    
    /**
     * Binds the fragment to its activity and view model, reads the intent extras and arguments,
     * and registers the install receiver. All of this must be done before onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        
        val activity = requireActivity() as ZCBaseActivity
        this.activity = activity
        // Activity scope: the same view model instance serves every fragment of this activity and
        // survives this one.
        this.viewModel = ViewModelProvider(activity)[CreatorDashboardViewModel::class]
        
        filterLabels[1] = getString(R.string.creatordashboard_label_allmyapplications)
        filterLabels[2] = getString(R.string.creatordashboard_label_ownedbyme)
        filterLabels[3] = getString(R.string.creatordashboard_label_sharedwithme)
        filterLabels[4] = getString(R.string.creatordashboard_label_sharedwithmygroupes)
        filterLabels[6] = getString(R.string.creatordashboard_label_createdbyme)
        
        val intentExtras = this.activity.intent.extras
        if (intentExtras != null && intentExtras.containsKey("ZOHOUSER")) {
            val loginSession = intentExtras.get("ZOHOUSER")
            // The splash passes its own session (LoginSession); the view model then loads the
            // framework's user itself.
            (loginSession as? ZOHOUser)?.let { requireViewModel().currentUser().value = it }
        }
        if (intentExtras != null) {
            val workspaceName = intentExtras.getString("WORKSPACE_NAME")
            // A workspace name in the intent selects a workspace built here with id "-1" and that
            // name. requireNonNull cannot fail after the check above.
            if (workspaceName != null && workspaceName.isNotEmpty()) {
                val workspaceId = "-1"
                val sectionName = java.util.Objects.requireNonNull(intentExtras.getString("WORKSPACE_NAME"))
                val displayName = false
                requireViewModel().selectedWorkspace = ZCWorkSpace(workspaceId, sectionName, displayName, false, false)
            }
        }
        
        // The intent's value wins; the view model's current value is the default when the extra is
        // absent.
        requireViewModel().isAppListFetched = this.activity.intent.getBooleanExtra("isAppListFetched", requireViewModel().isAppListFetched)
        
        // Falls back to the framework's current user. A failure is logged and the user stays null.
        if (requireViewModel().currentUser().value == null) {
            try {
                requireViewModel().currentUser().value = ZOHOCreator.getCurrentUser()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        // Static reference to this instance; onDestroy clears it.
        instance = this
        
        val args = getArguments()
        if (args != null) {
            loadFromCache = args.getBoolean("LOAD_APPS_FROM_CACHE")
            disablePullToRefresh = args.getBoolean("DISABLE_PULL_TO_REFRESH")
        }
        
        // Adopts a refresh thread still running from an earlier instance, unless a reload is
        // pending, in which case loading starts as false.
        val isTaskCompleted = if (CreatorOfflineManager.isReloadPending) false else loadTask?.isRunning ?: false
        isLoadingApps = isTaskCompleted
        
        // A gallery app finished installing: the list is refreshed to show it.
        installStatusReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                refreshApps()
            }
        }
        // A local broadcast receiver; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(installStatusReceiver!!, IntentFilter("com.zoho.creator.a.GalleryAppInstallationStatus"))
    }
    
    /**
     * Builds the view, binds the toolbar and views, and starts observing the view model with the
     * view's lifecycle. It then starts the first load, after any data migration, unless a pending
     * state restore will load instead.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_zoho_creator_dashboard, container, false)
        
        toolbar = activity.findViewById(R.id.activityToolBar)
        setupToolbar(toolbar)
        
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.creatorDashboard_SwipeRefreshLayout)!!
        createAppZiaButton = view.findViewById<ComposeView>(R.id.creatorDashboard_create_app_using_zia_btn)
        
        swipeRefreshLayout.setColorSchemeColors(activity.getColor(R.color.default_creator_theme_color))
        
        // A swipe runs the same full reload as reloadComponent.
        swipeRefreshLayout.setOnRefreshListener { refreshApps() }
        
        noAppsTextView = view.findViewById<ZCCustomTextView>(R.id.creator_Dashboard_No_Apps_TextView)!!
        welcomeLayout = view.findViewById<ComposeView>(R.id.creatorDashBoard_Welcome_Layout)!!
        welcomeLayout.setContent {
            Text(getString(R.string.creatordashboard_message_noapps))
        }
        offlineEntriesLayout = view.findViewById<RelativeLayout>(R.id.creatorDashboard_OfflineEntriesCountLayout)!!
        offlineEntriesLayout!!.background = ZCBaseUtilKt.createColorDrawable(activity, R.color.dashboard_offline_entries_layout_bg_color, R.color.seven_percent_white)
        offlineEntriesTextView = view.findViewById<ZCCustomTextView>(R.id.creatorDashboard_OfflineEntriesCountLayout_TextView)!!
        offlineEntriesLayout!!.setOnClickListener { openOfflineEntries() }
        gridView = view.findViewById<TouchyGridView>(R.id.gridView1)!!
        gridView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Pull-to-refresh is allowed only while the first row is fully in view and no
                // refresh is running.
                if (!isLoadingApps && !swipeRefreshLayout.isRefreshing) {
                    val top = if (view.childCount == 0) 0 else view.getChildAt(0).top
                    swipeRefreshLayout.isEnabled = !disablePullToRefresh && pullToRefreshEnabled && firstVisibleItem == 0 && top >= 0
                }
            }
        })
        if (createAppZiaButton != null) {
            createAppZiaButton!!.setContent {
                TextButton(onClick = { openAIAppCreation() }) {
                    Text(getString(R.string.creatordashboard_label_createappusingzia))
                }
            }
        }
        
        rootView = view
        
        // The view model's progress bar stays hidden while the swipe spinner shows, so only one
        // indicator appears at a time.
        requireViewModel().isLoading.observe(getViewLifecycleOwner(), Observer { loading ->
            view.findViewById<View>(R.id.relativelayout_progressbar)?.visibility = if (loading == true && !swipeRefreshLayout.isRefreshing) View.VISIBLE else View.GONE
        })
        
        // Each list the view model emits redraws the grid or the no-apps message.
        requireViewModel().applications.observe(getViewLifecycleOwner(), Observer { list -> showApplications(list) })
        // Event wrappers are consumed once, so a rebuilt view does not replay an old toast or open
        // an app again.
        requireViewModel().messageEvent.observe(getViewLifecycleOwner(), Observer { event ->
            event.getContentIfNotHandled()?.let { message -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
        })
        // Each change of the workspace list rebuilds the toolbar, which adds the drop-down arrow
        // once workspaces exist.
        requireViewModel().workspaces.observe(getViewLifecycleOwner(), Observer { setupToolbar(toolbar) })
        requireViewModel().navigationEvent.observe(getViewLifecycleOwner(), Observer { event ->
            event.getContentIfNotHandled()?.let { zcApplication -> openApplication(zcApplication) }
        })
        
        // Without a cached app list there is nothing to read from the cache, so the list is marked
        // fetched and loadApps loads it from the server.
        val secondaryDBExists = ZOHOCreator.getZCAppRepository().isAppListCacheAvailable(null)
        if (!secondaryDBExists) {
            requireViewModel().isAppListFetched = true
            loadFromCache = false
        }
        
        // Each dashboard state change runs checkDashboardSetup, which returns at once after its
        // first full run.
        requireViewModel().dashboardState.observe(getViewLifecycleOwner(), Observer { checkDashboardSetup() })
        // Offline state changes from the view model update the entries banner.
        requireViewModel().offlineState.observe(getViewLifecycleOwner(), Observer { updateOfflineEntriesLayout() })
        
        if (disablePullToRefresh) {
            swipeRefreshLayout.isEnabled = false
        }
        
        // When migration is needed, the first load waits for it to finish, and the app lock check
        // is made only in the other branch.
        if (CreatorOfflineManager.isMigrationRequired(activity)) {
            CreatorOfflineManager.startMigration(activity) { loadApps() }
        } else {
            // A pending restore calls restoreState, which loads the apps itself.
            if (!getHandler().isRestorePending) {
                loadApps()
            }
            // The lock screen's result returns under request code 2004, and a cancelled lock
            // finishes the activity. The transition is turned off so the lock appears without
            // animation.
            if (AppLockHelper.showLockIfRequired(activity, this, 2004)) {
                activity.overridePendingTransition(0, 0)
            }
        }
        
        return view
    }
    
    /**
     * Stops the shared refresh thread and clears the static references, so a later fragment
     * instance starts without them.
     */
    override fun onDestroy() {
        loadTask?.interrupt()
        super.onDestroy()
        loadTask = null
        instance = null
        installStatusReceiver?.let { receiver -> LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver) }
    }
    
    /**
     * Closes the search bar and strips the title's click listener and drop-down arrow, because the
     * toolbar belongs to the activity and outlives this view. setupToolbar adds them back on the
     * next view.
     */
    override fun onDestroyView() {
        val searchHelper = this.searchHelper
        if (searchHelper != null && searchHelper.isSearchResult(this)) {
            searchMenuVisible = true
            activity.invalidateOptionsMenu()
        }
        searchHelper?.closeSearch(this)
        toolbar?.let { tb ->
            titleLayout?.setOnClickListener(null)
            titleTextView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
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
    
    /**
     * Builds custom action views for the filter, search and gallery items, each 48dp wide and
     * tinted with the title bar text colour. The filter icon gets a marker when a non-default
     * filter is in use.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.add_and_search_menu, menu)
        val scale = resources.displayMetrics.density
        
        val createAppItem = menu.findItem(R.id.action_create_app_menu_item)
        val searchItem = menu.findItem(R.id.action_search_app_menu_item)
        val filterItem = menu.findItem(R.id.action_application_filter_item)
        
        val parseColor = if (ZCTheme.getTitleBarTextColorHex(activity)?.startsWith("#") == true) {
            Color.parseColor(ZCTheme.getTitleBarTextColorHex(activity)!!)
        } else {
            ZCBaseUtilKt.getThemeTextColorByIndex(activity, 1)
        }
        
        val layoutIcon = LayoutInflater.from(getContext()).inflate(R.layout.creator_dashboard_filter_icon_layout, null, false) as LinearLayout
        val textView = layoutIcon.getChildAt(0) as ZCCustomTextView
        // 4.5dp of padding, which at density 2.0 is 9px on each side.
        val padding = (4.5 * scale).toInt()
        textView.setPadding(padding, padding, padding, padding)
        
        // 48dp in pixels, for example 96px at density 2.0; this is the width of each action view.
        val resId = (48f * scale).toInt()
        
        val gnLayoutParams1 = MenuActionLayoutParams(resId, ViewGroup.LayoutParams.MATCH_PARENT)
        textView.text = resources.getString(R.string.icon_filter)
        textView.setTextColor(parseColor)
        layoutIcon.layoutParams = gnLayoutParams1
        
        val apps = requireViewModel()
        val isAmyApps = (apps.filterInfo.selection as AppFilter).selectedOption == 1
        val hasMultipleFilters = (apps.availableFilters.value as Collection<*>?)?.size ?: 0 > 1
        val hasCustomSection = (apps.filterInfo.selection as AppFilter).customFilter != null
        
        // The marker shows when the option is not 1 and there are several filters or a custom
        // filter. Option 2 with two filters shows it; option 1 never does.
        if (!isAmyApps && (hasMultipleFilters || hasCustomSection)) {
            textView.foreground = activity.getDrawable(R.drawable.dashboard_apps_filtered_notification_drawable)
        }
        
        filterItem.setActionView(layoutIcon)
        layoutIcon.setOnClickListener { openApplicationFilter() }
        
        val searchIcon = getString(R.string.icon_search)
        val searchTextView = ZCCustomTextView(activity, null)
        searchTextView.isFontIcon = true
        searchTextView.gravity = Gravity.CENTER
        searchTextView.text = searchIcon
        
        val searchColor = if (ZCTheme.getTitleBarTextColorHex(activity)?.startsWith("#") == true) {
            Color.parseColor(ZCTheme.getTitleBarTextColorHex(activity)!!)
        } else {
            ZCBaseUtilKt.getThemeTextColorByIndex(activity, 1)
        }
        
        searchTextView.setTextColor(searchColor)
        searchTextView.setTextSize(16f)
        val searchWrapParams = MenuActionLayoutParams(resId, ViewGroup.LayoutParams.MATCH_PARENT)
        searchTextView.gravity = Gravity.CENTER
        searchTextView.layoutParams = searchWrapParams
        searchItem.setActionView(searchTextView)
        searchTextView.setOnClickListener { openSearch() }
        
        val drawableId = R.drawable.ic_creator_dashboard_welcome_layout_explore_gallery_icon
        
        val drawable = AppCompatImageView(activity, null)
        drawable.setImageResource(drawableId)
        
        val colorHex = if (ZCTheme.getTitleBarTextColorHex(activity)?.startsWith("#") == true) {
            Color.parseColor(ZCTheme.getTitleBarTextColorHex(activity)!!)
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
        
        val containerParams = MenuActionLayoutParams(resId, ViewGroup.LayoutParams.MATCH_PARENT)
        imageContainer.layoutParams = containerParams
        createAppItem.setActionView(imageContainer)
        imageContainer.setOnClickListener { openGallery() }
        
        // When a user is known, the create-app item is removed from the menu; onPrepareOptionsMenu
        // also hides that item whenever it is present.
        val clientUserDetails = requireViewModel().currentUser().value
        if (clientUserDetails != null) {
            menu.removeItem(R.id.action_create_app_menu_item)
        }
        
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Runs after each invalidateOptionsMenu. The create-app item is hidden, the other items follow
     * searchMenuVisible, and the filter item is also hidden when one filter or none is available.
     * Every item then takes menuItemsEnabled.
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
                val hasCustomWorkspace = workspaceInfo != null && !requireViewModel().isDefaultWorkspace(workspaceInfo)
                val filterCount = (requireViewModel().availableFilters.value as List<*>?)?.size ?: 0
                val singleFilter = filterCount <= 1

                if (singleFilter && !hasCustomWorkspace) {
                    if (requireViewModel().selectedWorkspace != null && requireViewModel().isDefaultWorkspace(requireViewModel().selectedWorkspace)) {
                        requireViewModel().filterInfo.config as FilterConfig
                    } else {
                        requireViewModel().filterInfo.config as FilterConfig
                    }
                }

                // With a filterCount of 0 or 1, the filter item is hidden even while
                // searchMenuVisible is true; with 2 it follows searchMenuVisible.
                if (singleFilter) {
                    menuItem.isVisible = false
                }
            }

            // Custom action views do not follow the item's enabled flag, so their views are
            // enabled or disabled directly as well.
            if (menuItem.actionView != null) {
                MenuViewHelper.setViewEnabled(menuItem.actionView!!, menuItemsEnabled)
            }
            menuItem.isEnabled = menuItemsEnabled
        }
    }

    /**
     * Shows a waiting update alert, updates the columns if the screen width changed while the
     * fragment was paused, refreshes the entries banner and syncs offline mode with the
     * connection.
     */
    override fun onResume() {
        super.onResume()
        if (hasPendingState) {
            val currentActivity = activity
            if (currentActivity is ZohoCreatorDashBoardActivity) {
                val updateActivity = currentActivity as AppUpdateBaseActivity
                val updateInfo = updateActivity.updateInfo
                if (updateInfo != null) {
                    val bundle = Bundle()
                    bundle.putParcelable(updateActivity.responseKey, updateInfo)
                    updateActivity.showAlert()
                    updateActivity.updateInfo = null
                }
            }
        }

        val list = activity.findViewById<View>(R.id.gridView1) as TouchyGridView?
        val adapter = gridAdapter
        if (list != null && adapter != null) {
            val display = activity.windowManager.defaultDisplay
            // Columns change only when the display width differs from the width the adapter last
            // stored.
            if (display.width != adapter.screenWidth) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    adapter.screenWidth = display.width
                    adapter.columnCount = if (ZOHOCreator.isTablet(activity)) 9 else 5
                    list.numColumns = adapter.columnCount.toInt()
                } else {
                    adapter.screenWidth = display.width
                    adapter.columnCount = if (ZOHOCreator.isTablet(activity)) 6 else 3
                    list.numColumns = adapter.columnCount.toInt()
                }
            }
        }

        if (list != null) {
            updateOfflineEntriesLayout()
        }

        val apps = requireViewModel()
        val offline = !ZCBaseUtil.isOnlineMode(activity)
        // Offline mode is updated only once a list is loaded, and it runs in the view model's
        // scope.
        if (apps.isOfflineMode != offline) {
            val ignore = apps.applications.value as List<*>?
            if (ignore != null) {
                apps.isOfflineMode = offline
                apps.viewModelScope.launch { apps.updateOfflineMode(offline) }
            }
        }
    }

    /**
     * Restore path: the apps load in every case, then a saved non-empty search string is put back
     * into the search bar.
     */
    override fun restoreState(savedState: Bundle?) {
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

    override fun writeState(outState: Bundle) {
    }

    override fun getAnchorView(): View? {
        return rootView
    }

    /**
     * Helper that drives state restoration for this fragment.
     */
    override fun getModuleHelper(): StateRestorationModuleHelper {
        return DashboardStateRestoration.helper
    }

    override fun isStateRestorationEnabled(): Boolean {
        return isRetainable
    }
    
    /**
     * Styles one popup row with a themed ripple, a 48dp minimum height, a 16sp label and 21dp side
     * padding. Destructive rows use the delete colour for both the icon and the label.
     */
    fun initPopupItem(container: LinearLayout, label: String, iconResId: Int, isDestructive: Boolean) {
        val componentContext = requireContext()
        // A null drawable is handed to createThemedRipple.
        val theme: Drawable? = null
        container.setBackground(ZCBaseUtil.createThemedRipple(componentContext, theme))
        container.setMinimumHeight(ZCBaseUtil.dpToPxInt(componentContext, 48))
        
        val iconView = container.findViewById<ImageView>(R.id.dashboard_more_info_popup_item_icon_imageview)!!
        val labelView = container.findViewById<ZCCustomTextView>(R.id.dashboard_more_info_popup_item_label_textview)!!
        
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
        
        val horizontalPadding = ZCBaseUtil.dpToPxInt(componentContext, 21)
        container.setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }
    
    /**
     * Shows the loaded list in the grid, or the no-apps message: a non-empty full list with an
     * empty result means the search or filter matched nothing.
     */
    fun showApplications(list: List<ZCApplication>?) {
        // A null list means nothing is loaded yet, and the screen is left as it is.
        if (list == null) {
            return
        }
        if (list.isNotEmpty()) {
            noAppsTextView?.visibility = View.GONE
            setWelcomeLayoutVisible(false)
            gridView.visibility = View.VISIBLE
            val adapter = gridAdapter
            if (adapter != null) {
                adapter.setApplications(list)
                // A view rebuilt on return to this tab gets the kept adapter.
                if (gridView.adapter !== adapter) {
                    gridView.numColumns = adapter.columnCount
                    gridView.adapter = adapter
                }
                return
            }
            // For the first list, the column count comes from orientation and device type, for
            // example 3 on a portrait phone, and the screen width in pixels goes to the adapter.
            val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val columns = if (landscape) {
                if (ZOHOCreator.isTablet(activity)) 9 else 5
            } else {
                if (ZOHOCreator.isTablet(activity)) 6 else 3
            }
            val newAdapter = DashboardGridAdapter(activity, list, resources.displayMetrics.widthPixels, columns)
            // Tile taps go to the view model, which answers through navigationEvent, observed in
            // onCreateView, which calls openApplication.
            newAdapter.onAppClick = { zcApplication -> requireViewModel().openApplication(zcApplication) }
            gridAdapter = newAdapter
            gridView.numColumns = columns
            gridView.adapter = newAdapter
        } else {
            // The plain no-apps message shows only with no search text and option 1; any search
            // text or other option shows the no-apps-found message instead.
            if (requireViewModel().filterInfo.selection.searchText.isNullOrEmpty() && requireViewModel().filterInfo.selection.selectedOption == 1) {
                noAppsTextView?.text = getString(R.string.creatordashboard_message_noapps)
            } else {
                noAppsTextView?.text = getString(R.string.creatordashboard_message_noappsfound)
            }
            noAppsTextView?.visibility = View.VISIBLE
            gridView.visibility = View.GONE
        }
    }

    /**
     * Opens the app's splash screen, which loads the app's sections. Apps still installing or
     * being created through AI cannot be opened. The splash finds the app by its session, which
     * holds a copy of the listed app (its date format and time zone with it).
     */
    fun openApplication(zcApplication: ZCApplication) {
        if (zcApplication.installationTaskId != null || zcApplication.aiAppLocalCachedId != null) {
            return
        }
        val intent = Intent().setClassName(activity, "com.zoho.creator.a.sectionlist.ApplicationSplashScreen")
        // Writes the app to a Parcel and reads it back as a separate object for the session,
        // recycling the Parcel afterwards.
        val copy = Parcel.obtain().run { zcApplication.writeToParcel(this, 0); setDataPosition(0); ZCApplication(this).also { recycle() } }
        // The session id and the listed app itself are both passed to the splash screen.
        intent.putExtra("ZC_APP_SESSION_ID", ZCAppSessionManagement.NO_REFERRER.createZCAppSession(copy).sessionId)
        intent.putExtra("ZC_APPLICATION", zcApplication)
        intent.putExtra("FROM_APP_LISTING", true)
        startActivity(intent)
    }

    /** The offline entries screen of the dashboard options, for the signed-in user. */
    fun openOfflineEntries() {
        val intent = Intent().setClassName(activity, "com.zoho.creator.a.DashboardOptionsActivity")
        intent.putExtra("POSITION", 2)
        intent.putExtra("ZOHOUSER", requireViewModel().currentUser().value)
        intent.putExtra("LOAD_SCREEN", 4)
        startActivity(intent)
    }

    /** Lists the user's workspaces; picking another one loads its applications. */
    fun showWorkspaceChooser() {
        val workspaceList = requireViewModel().workspaces.value
        if (workspaceList.isNullOrEmpty()) {
            return
        }
        // Names are listed in the order of the workspaces list, so the tapped index maps straight
        // back to it.
        val names = workspaceList.map { it.name }.toTypedArray()
        AlertDialog.Builder(activity)
            .setItems(names) { dialog, which ->
                dialog.dismiss()
                val workspace = workspaceList[which]
                // Picking the workspace that is already selected only closes the dialog.
                if (workspace.workSpaceId != requireViewModel().selectedWorkspace?.workSpaceId) {
                    requireViewModel().selectedWorkspace = workspace
                    titleTextView?.text = getToolbarTitle()
                    loadWorkspaceApps(workspace, false)
                }
            }
            .show()
    }

    /**
     * Shared across instances and outliving any one fragment: the running refresh thread, its
     * loading flag, the loader's state and the current instance.
     */
    companion object {
        var loaderState: RefreshLoaderState? = null
        var instance: CreatorDashboardFragment? = null
        var loadTask: AppsRefreshThread? = null
        var isLoadingApps = false
    }
}
