/*
 * Lists gallery apps for a workspace, with search and filtering in the toolbar. onCreate fetches
 * the apps through AppGalleryViewModel in its viewModelScope and observes two LiveData streams:
 * the loading state drives the root view's loading UI, and each new app list goes to
 * GalleryViewHolder. The filter icon built in onCreateOptionsMenu starts
 * GalleryAppListFilterActivity with request code 102. onActivityResult then filters the view
 * model's full internal list by the returned FilterState and publishes the result. Install status
 * arrives as a local broadcast registered in onCreate and unregistered in onDestroy, and
 * invalidateOptionsMenu recomputes the menu after search or filter changes.
 */
package com.zoho.creator.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper
import com.zoho.creator.ui.base.theme.applyTitleBarTheme
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.report.base.CustomRecyclerView

import kotlinx.coroutines.launch

import unnamed.AppGalleryViewModel
import unnamed.EnvironmentSwitchHelper
import unnamed.FilterState
import unnamed.GalleryApp
import unnamed.MenuActionLayoutParams

class GalleryAppsListActivity : ZCBaseActivity() {
    private lateinit var viewModel: AppGalleryViewModel
    private lateinit var rootView : View
    private lateinit var toolbar: CustomSupportToolbar
    private lateinit var recyclerView : CustomRecyclerView
    private var searchHelper: SearchUIClientHelper? = null
    private lateinit var installationStatusReceiver: BroadcastReceiver

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
                // When request 103 returns RESULT_OK, that result is passed on to this activity's
                // own caller; any other result code is dropped.
                103 -> {
                    if(resultCode == RESULT_OK){
                        setResult(RESULT_OK)
                    }
                }

                102 -> {
                    if(resultCode == RESULT_OK){

                        // A missing SELECTED_FILTER extra ends handling here, leaving the list and
                        // menu unchanged.
                        val filterState = data?.getParcelableExtra<FilterState>("SELECTED_FILTER")
                            ?: return
                            val list = ArrayList<GalleryApp>()
                            if (filterState.platformFilter == null && filterState.categoryFilter == null) {
                                // No filter selected: show every gallery app
                                viewModel.filterState = filterState
                                // The same full list goes to both pendingAppsList and the
                                // LiveData, so the observer and later reads see the same contents.
                                val allApps = viewModel.internalGalleryApplicationList
                                viewModel.pendingAppsList = allApps
                                viewModel.galleryAppsLiveData.value = allApps
                            } else {
                                viewModel.filterState = filterState
                                // Filtering always starts from internalGalleryApplicationList, not
                                // from the list on screen, so switching filters never narrows an
                                // already filtered set. filterType chooses the test: 2 matches on
                                // platforms and 1 on categories, and any other value leaves the
                                // list empty. For example, filterType 1 with categoryFilter "X"
                                // keeps only apps whose categories contain "X".
                                for (app in viewModel.internalGalleryApplicationList) {
                                    if (filterState.filterType == 2 && app.platforms.contains(filterState.platformFilter)) {
                                        list.add(app)
                                    }
                                    if (filterState.filterType == 1 && app.categories.contains(filterState.categoryFilter)) {
                                        list.add(app)
                                    }
                                }
                                viewModel.pendingAppsList = list
                                viewModel.galleryAppsLiveData.value = list
                            }
                            // Rebuilds the menu so onCreateOptionsMenu can add or drop the
                            // filtered badge on the filter icon.
                            invalidateOptionsMenu()
                    }
                }
            }
    }

    /**
     * When searchHelper reports a search result for this activity, back only refreshes the menu so
     * onPrepareOptionsMenu reevaluates icon visibility, and the screen stays open. Otherwise
     * normal back handling runs.
     */
    override fun onBackPressed() {
        if(searchHelper?.isSearchResult(this) == true){
            invalidateOptionsMenu()
        }else{
            super.onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AppGalleryViewModel::class.java]
        applyTitleBarTheme()
        setContentView(R.layout.activity_gallery_apps_list)

        // The WORKSPACE_NAME extra is required, and the !! throws if the launching intent omits
        // it.
        val workspaceName = intent.getStringExtra("WORKSPACE_NAME")!!
        viewModel.selectedAppName = workspaceName

        toolbar = findViewById(R.id.activity_toolbar)
        setSupportActionBar(toolbar)
        ZCBaseUtil.setupCustomToolbar(this, toolbar, 1, resources.getString(R.string.gallery_Apps_toolbar_title), -1)
        // searchHelper may be null, so every use goes through ?. and a missing helper counts as
        // search not active.
        searchHelper = ToolbarSearchSetup.addSearchBar(this,null,toolbar,EnvironmentSwitchHelper(this),getString(R.string.gallery_app_list_toolbar_message_searchby))

        rootView = findViewById(R.id.gallery_apps_list_view_parent)
        recyclerView = findViewById(R.id.app_gallery_recyclerView)

        viewModel.loadingStateLiveData.observe(this, Observer {  state ->
            rootView.showHideViewWithLoadingState(state)
        })

        viewModel.galleryAppsLiveData.observe(this, Observer {
            // Null lists are skipped. Each non-null list, whether it comes from loading or from
            // filtering in onActivityResult, is passed to GalleryViewHolder along with this
            // activity.
            GalleryViewHolder.onAppInstallStateChange(it?: return@Observer, this)
        })

        installationStatusReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Only broadcasts with this exact action are handled, and a missing is-installed
                // extra is read as false.
                if(intent == null || intent.action != "com.zoho.creator.a.GalleryAppInstallationStatus") return
                val isInstalled = intent.getBooleanExtra(INTENT_KEY_IS_INSTALLED,false)
                viewModel.setInstallState(AppInstallStateWrapper(isInstalled))
            }
        }
        // LocalBroadcastManager delivers only broadcasts sent within this app's process. The
        // matching unregister is in onDestroy, which keeps the receiver from outliving the
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(installationStatusReceiver,
            IntentFilter("com.zoho.creator.a.GalleryAppInstallationStatus")
        )

        // Gives the load the ids of this screen's progress bar and network error layout.
        val properties = AsyncProperties(viewModel).apply {
            progressBarId = R.id.relativelayout_progressbar
            networkErrorLayoutId = R.id.networkerrorlayout
        }
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared, not
        // when this activity is recreated.
        viewModel.viewModelScope.launch {
            viewModel.loadGalleryApps(properties)
        }

    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_and_search_menu, menu)
        val density = resources.displayMetrics.density

        val searchMenuItem = menu.findItem(R.id.action_search_app_menu_item)
        val filterMenuItem = menu.findItem(R.id.action_application_filter_item)

        // Icons use the title bar text color when it is a '#' hex string, and otherwise the theme
        // text color at index 1.
        val iconTheme = ZCTheme.getTitleBarTextColorHex(this).let {
            if(it != null && it.startsWith("#")) Color.parseColor(it) else ZCBaseUtilKt.getThemeTextColorByIndex(this, 1)
        }

        val filterMenuItemCustomView = LayoutInflater.from(this).inflate(R.layout.creator_dashboard_filter_icon_layout,null,false) as LinearLayout
        val filterMenuItemCustomTextView = (filterMenuItemCustomView.getChildAt(0) as ZCCustomTextView)
                .apply {
                    // Sizes are given in dp and converted to pixels. At density 2.0, the 7 dp
                    // padding becomes 14 px and the 48 dp button width becomes 96 px.
                    val edgePadding = (7 * density).toInt()
                    setPadding(edgePadding,edgePadding,edgePadding,edgePadding)
                }

        val squareButtonWidth = (48 * density).toInt()
        val params = MenuActionLayoutParams(squareButtonWidth, LinearLayout.LayoutParams.MATCH_PARENT)
        filterMenuItemCustomTextView.text = resources.getString(R.string.icon_filter)
        filterMenuItemCustomTextView.setTextColor(iconTheme)

        filterMenuItemCustomView.layoutParams = params

        // The current FilterState is sent so the filter screen opens with the criteria already
        // applied. Its result comes back to onActivityResult under request code 102.
        filterMenuItemCustomTextView.setOnClickListener {
            val filterActivityIntent = Intent(this,GalleryAppListFilterActivity::class.java)
            filterActivityIntent.putExtra("FILTER_CRITERIA",viewModel.filterState)
            startActivityForResult(filterActivityIntent, 102)
        }
        val filterState = viewModel.filterState
        // A foreground badge marks the filter icon whenever a category or platform filter is set.
        // This check runs only when the menu is created, so each filter change must call
        // invalidateOptionsMenu.
        if (filterState.categoryFilter != null || filterState.platformFilter != null) {
            val filteredApplicationNotificationDrawable = getDrawable(R.drawable.dashboard_apps_filtered_notification_drawable)
            filterMenuItemCustomTextView.foreground = filteredApplicationNotificationDrawable
        }

        filterMenuItem.actionView = filterMenuItemCustomView

        val searchIcon = ZCCustomTextView(this, null).apply {
            isFontIcon = true
            gravity = Gravity.CENTER
            text = getString(R.string.icon_search)
            setTextColor(iconTheme)
            textSize = 16f
            val searchIconParams = MenuActionLayoutParams(squareButtonWidth, LinearLayout.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            layoutParams = searchIconParams
        }
        // Opens the search UI with an empty query, then rebuilds the menu so onPrepareOptionsMenu
        // hides the search and filter icons while search is active.
        searchIcon.setOnClickListener {
            searchHelper?.showSearchUI(this, "")
            invalidateOptionsMenu()
        }
        searchMenuItem.actionView = searchIcon

        return super.onCreateOptionsMenu(menu)
    }
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(installationStatusReceiver)
    }

    /**
     * The create-app item from the shared menu is always hidden here. Search and filter are shown
     * only while search is not active, and a missing helper counts as inactive.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val searchViewActive = searchHelper?.isSearchEnabled() ?: false

        val createAppMenuItem = menu.findItem(R.id.action_create_app_menu_item)
        val searchAppMenuItem = menu.findItem(R.id.action_search_app_menu_item)
        val filterAppMenuItem = menu.findItem(R.id.action_application_filter_item)

        createAppMenuItem.isVisible = false

        searchAppMenuItem.isVisible = !searchViewActive
        filterAppMenuItem.isVisible = !searchViewActive

        return super.onPrepareOptionsMenu(menu)
    }
}
