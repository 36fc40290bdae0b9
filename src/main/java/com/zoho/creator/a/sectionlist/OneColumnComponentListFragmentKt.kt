/*
 * Shows an app's section list as a one-column RecyclerView, backed by an
 * ApplicationDashboardViewModel that lives in the hosting activity. The host passes data in
 * through setSectionList. That method wraps the helper in a searchable helper, whose filtered
 * LiveData sends every result back through setSectionListInternal, which either builds a new
 * adapter or pushes data into the current one. Search runs in the activity toolbar:
 * isMenuShouldShown, followed by invalidateOptionsMenu, keeps the search menu item hidden while
 * the search bar is open or the list is empty. A pending component load and a pending error,
 * stored on the view model while no view existed, are replayed at the end of onViewCreated.
 */
package com.zoho.creator.a.sectionlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.core.view.iterator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.creator.a.CreatorDashboardFragment
import com.zoho.creator.a.CustomToolbarUtil
import com.zoho.creator.a.R
import com.zoho.creator.a.sectionlist.appmenu.sections.SectionListItemAnimator
import com.zoho.creator.a.sectionlist.appmenu.sections.helpers.ClientReference
import com.zoho.creator.a.sectionlist.appmenu.sections.impl.SectionListAdapterClientHelper
import com.zoho.creator.a.sectionlist.builder.AppDashboardModelHelper
import com.zoho.creator.a.sectionlist.layouts.onecolumnlayout.OneColumnLayoutUtil
import com.zoho.creator.a.sectionlist.search.SearchableAppDashboardModelHelperImpl
import com.zoho.creator.a.utils.AppDashboardNavigationUtil
import com.zoho.creator.a.viewmodel.ApplicationDashboardViewModel
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.EnvironmentConfigureLayout
import com.zoho.creator.ui.base.ZCAppViewModelStoreOwners
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCFragmentExtended
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observeUntilComplete
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel

class OneColumnComponentListFragmentKt : ZCFragmentExtended() {
    private lateinit var mActivity: ZCBaseActivity
    private lateinit var viewModel: ApplicationDashboardViewModel
    private lateinit var customRecyclerView: CustomRecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var noFormsOrReportsAvailableTextView: ZCCustomTextView
    /**
     * Read only in onPrepareOptionsMenu, so every change is followed by invalidateOptionsMenu. It
     * starts false, which keeps the search item hidden until a non-empty list arrives.
     */
    private var isMenuShouldShown: Boolean = false
    /**
     * -1 means no layout has been applied yet; setSectionListInternal compares this with the app's
     * current layout type to detect a change.
     */
    private var loadedSectionListLayoutType: Int = -1
    private lateinit var messageLayout: ViewStub

    /**
     * Stays null when the toolbar is not a CustomSupportToolbar, which turns every search call
     * made through ?. into a no-op.
     */
    private var searchUIClientHelper: SearchUIClientHelper? = null
    /**
     * Replaced on each setSectionList call with a non-null helper; it is the target of query
     * changes from the toolbar search.
     */
    private var searchableAppDashboardModelHelperImpl: SearchableAppDashboardModelHelperImpl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = getActivity() as ZCBaseActivity

        // Obtained from the activity's store, so the fragment shares this instance with the host,
        // and pending calls and the search string survive view recreation.
        viewModel = ViewModelProvider(mActivity).get(ApplicationDashboardActivityKt.viewModelClass) as ApplicationDashboardViewModel
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(R.layout.one_column_component_frag_layout_new, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an app, this returns before any view field is assigned; handleError then finds
        // the text view uninitialized and parks the error in the view model.
        if (viewModel.zcApp == null) {
            return
        }
        loadedSectionListLayoutType = viewModel.zcApp!!.sectionListLayoutType
        // Resizes the window when the keyboard opens, so the list shrinks instead of being covered
        // while the toolbar search is typed into.
        mActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout)
        noFormsOrReportsAvailableTextView = view.findViewById(R.id.noFormsOrReportsAvailableTextView)
        customRecyclerView = view.findViewById(R.id.sectionsCustomRecyclerView)
        messageLayout = view.findViewById(R.id.message_layout_container)
        val appViewModel: ZCAppViewModel = ZCAppViewModelStoreOwners.getOwner(mActivity, viewModel.zcApp!!).viewModel
        val environmentConfigureLayout = view.findViewById<EnvironmentConfigureLayout>(R.id.environment_configure_layout)
        environmentConfigureLayout.bindInternal(viewLifecycleOwner, appViewModel, null)

        swipeRefreshLayout.isEnabled = true
        val primaryColor = ZCBaseUtil.getThemeColor(viewModel.zcApp!!.themeColor, mActivity)
        swipeRefreshLayout.setColorSchemeColors(primaryColor)
        val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        customRecyclerView.setLayoutManager(layoutManager)

        // Safe to call here because view is already set; it picks the background colour from
        // loadedSectionListLayoutType.
        updateLayout()

        customRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // While a refresh runs, the enabled state is left alone so the running refresh is
                // not cut off by scrolling.
                if (swipeRefreshLayout.isRefreshing) {
                    return
                }
                // Pull-to-refresh works only when the first row is fully visible; if no row is,
                // the position is -1 and refresh is disabled.
                swipeRefreshLayout.isEnabled = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
            }
        })

        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = true
            // The retry function passes its own AsyncProperties receiver back in, so a retry
            // repeats the same silent, no-loading-dialog refresh.
            performActionsForPullToRefreshAction(asyncProperties(viewModel) {
                showLoading = false
                retryFun = {
                    performActionsForPullToRefreshAction(this)
                }
            })
        }
        configureSearchLayout()
        // Replays a component open requested before the view existed, with clear-top set, and then
        // clears it so it runs only once.
        if (viewModel.pendingLoadComponentCall != null) {
            loadComponent(viewModel.pendingLoadComponentCall!!, true)
            viewModel.pendingLoadComponentCall = null
        }
        if (viewModel.pendingErrorCall != null) {
            handleError(viewModel.pendingErrorCall!!)
            viewModel.pendingErrorCall = null
        }
    }

    override fun reloadComponent() {
    }

    /**
     * The observer stops the spinner at the first status that is not LOADING, success or failure;
     * the fetch then posts into the same initialLoadLiveData for the current space.
     */
    private fun performActionsForPullToRefreshAction(asyncProperties: AsyncProperties) {
        viewModel.initialLoadLiveData.observeUntilComplete(this) { status ->
            if (status.status != ResourceStatus.LOADING) {
                swipeRefreshLayout.isRefreshing = false
            }
        }
        viewModel.fetchSectionListWithAppInfo(false, asyncProperties, viewModel.initialLoadLiveData, viewModel.getCurrentSpaceId())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.sectionlist_menu, menu)

        val mScale: Float = resources.displayMetrics.density

        val searchMenuItem = menu.findItem(R.id.sectionlist_search)
        val searchTextView = CreatorDashboardFragment.getTextViewForFontIconInMenu(mActivity,
            mActivity.resources.getString(R.string.icon_search))

        // 38 dp is converted to pixels, for example 76 px at density 2.0, and the height fills the
        // action bar.
        searchTextView.layoutParams = ActionBar.LayoutParams((38 * mScale).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        searchMenuItem.actionView = searchTextView

        searchTextView.setOnClickListener { onClickForSearchMenuItem() }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Only the search item is toggled; other items from the menu resource keep their own
        // visibility.
        for (menuItem in menu) {
            if (menuItem.itemId != R.id.sectionlist_search) {
                continue
            }
            menuItem.isVisible = isMenuShouldShown
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.sectionlist_search) {
            onClickForSearchMenuItem()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun configureSearchLayout() {
        val toolbar = mActivity.appToolbar
        // Search is not supported on other toolbars, so the item is hidden and the helper is left
        // null.
        if (toolbar !is CustomSupportToolbar) {
            isMenuShouldShown = false
            mActivity.invalidateOptionsMenu()
            return
        }

        searchUIClientHelper = CustomToolbarUtil.configureAndGetSearchLayoutInToolbar(mActivity, this, toolbar, object : SearchUICallback {
            override fun onSearchQueryChanged(searchString: String) {
                // Searches only on a real change. With a stored null and a new "", nothing
                // happens. With a stored "ab" and a new "a", the query is stored and filtered.
                // With a stored "a" and a new "a", nothing happens.
                if ((viewModel.searchString != null && viewModel.searchString != searchString) || (viewModel.searchString == null && searchString.isNotEmpty())) {
                    viewModel.searchString = searchString
                    searchableAppDashboardModelHelperImpl?.performSearch(searchString)
                }
            }

            override fun onSearchStarted() {
            }

            override fun onSearchClosed() {
                isMenuShouldShown = true
                mActivity.invalidateOptionsMenu()
            }
        }, mActivity.getString(R.string.ui_label_search))

        // Reopens the search bar with the query kept in the view model, for example after the view
        // is recreated, and hides the menu item if the bar appears.
        if (viewModel.searchString?.isNotEmpty() == true) {
            val searchUIClientHelper = searchUIClientHelper
            @Suppress("SENSELESS_COMPARISON")
            if (searchUIClientHelper != null) {
                if (searchUIClientHelper.showSearchUI(this@OneColumnComponentListFragmentKt, viewModel.searchString, false)) {
                    isMenuShouldShown = false
                    mActivity.invalidateOptionsMenu()
                }
            }
        }
    }

    private fun updateLayout() {
        val componentsParentLayout = view?.findViewById<LinearLayout>(R.id.componentsParentLayout)
        // 6 is the one-column card layout type
        if (loadedSectionListLayoutType == 6) {
            componentsParentLayout?.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sectionlist_one_column_card_layout_bg))
        } else {
            componentsParentLayout?.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sectionlist_one_column_normal_layout_bg))
        }
    }

    fun setSectionList(appDashboardModelHelper: AppDashboardModelHelper?) {
        if (appDashboardModelHelper != null) {
            // The helper runs in the view's lifecycleScope, so its work is cancelled when the view
            // is destroyed; each call creates a new helper and a new observer.
            searchableAppDashboardModelHelperImpl = SearchableAppDashboardModelHelperImpl(viewLifecycleOwner.lifecycleScope, appDashboardModelHelper)

            val searchableAppDashboardModelHelperImpl = searchableAppDashboardModelHelperImpl!!
            // Carries the current query into the new helper so its filtering matches what the
            // search bar shows.
            searchableAppDashboardModelHelperImpl.searchStr = viewModel.searchString

            searchableAppDashboardModelHelperImpl.filteredSectionListLiveData.observe(viewLifecycleOwner) {
                // Reads the field rather than the parameter, so the list always renders with the
                // most recently set helper.
                setSectionListInternal(this.searchableAppDashboardModelHelperImpl)
            }

            setSectionListInternal(searchableAppDashboardModelHelperImpl)
        } else {
            setSectionListInternal(null)
        }

    }

    private fun setSectionListInternal(appDashboardModelHelper: SearchableAppDashboardModelHelperImpl?) {
        // Any incoming list, even an empty one, ends a pull-to-refresh.
        swipeRefreshLayout.isRefreshing = false

        // When the app's layout type has changed, the adapter is dropped so the block below builds
        // one for the new type.
        if (loadedSectionListLayoutType != viewModel.zcApp!!.sectionListLayoutType) {
            loadedSectionListLayoutType = viewModel.zcApp!!.sectionListLayoutType
            updateLayout()
            customRecyclerView.adapter = null
        }

        // A null helper and an empty section list both lead to the "no components" placeholder.
        if (appDashboardModelHelper != null && !appDashboardModelHelper.isEmptySectionList) {
            // A list with content brings back the search item, or reopens the search bar if a
            // query is stored.
            setVisibilityForSearchLayout(false)
            customRecyclerView.visibility = View.VISIBLE
            noFormsOrReportsAvailableTextView.visibility = View.GONE

            var mAdapter: RecyclerView.Adapter<*>? = customRecyclerView.adapter

            if (mAdapter == null) {
                mAdapter = getAdapterForRecyclerView(appDashboardModelHelper, viewModel.zcApp!!.sectionListLayoutType)
                customRecyclerView.setItemAnimator(SectionListItemAnimator(customRecyclerView))
                customRecyclerView.adapter = mAdapter
            } else {
                // Reuses the adapter and tells the utility whether a non-empty search is active.
                OneColumnLayoutUtil.setDataToAdapter(appDashboardModelHelper, mAdapter, viewModel.searchString?.isNotEmpty() ?: false)
            }
        } else {
            customRecyclerView.visibility = View.GONE
            noFormsOrReportsAvailableTextView.text = mActivity.resources.getString(R.string.sectionlist_nocomponents)
            noFormsOrReportsAvailableTextView.visibility = View.VISIBLE

            setVisibilityForSearchLayout(true)
        }
    }

    private fun getAdapterForRecyclerView(appDashboardModelHelper: AppDashboardModelHelper, layoutType: Int): RecyclerView.Adapter<*> {
        // Item clicks open the component without clear-top; while a row is being swiped,
        // pull-to-refresh is turned off so the two gestures do not compete.
        val clientReference = object : SectionListAdapterClientHelper(mActivity, viewModel, this@OneColumnComponentListFragmentKt,
            customRecyclerView, appDashboardModelHelper.favouriteSection
        ) {
            override fun handleItemClick(clientRef: ClientReference, component: NavigableComponent): Boolean {
                loadComponent(component, false)
                return true
            }

            override fun onSwipeStateChanged(isSwiping: Boolean) {
                swipeRefreshLayout.isEnabled = !isSwiping
            }
        }

        return OneColumnLayoutUtil.getAdapterForModel(mActivity, appDashboardModelHelper, layoutType, clientReference)
    }

    /**
     * True is passed for an empty list and hides the search item; false restores it. Both paths do
     * nothing when there is no helper or the search bar is already open.
     */
    private fun setVisibilityForSearchLayout(shouldShow: Boolean) {
        if (shouldShow) {
            if (searchUIClientHelper?.isSearchUIShowing() == false) {
                isMenuShouldShown = false
                mActivity.invalidateOptionsMenu()
            }
        } else if (searchUIClientHelper?.isSearchUIShowing() == false) {
            if (viewModel.searchString?.isNotEmpty() == true) {
                isMenuShouldShown = false
                showSearchUI()
            } else {
                isMenuShouldShown = true
            }
            mActivity.invalidateOptionsMenu()
        }
    }

    private fun onClickForSearchMenuItem() {
        @Suppress("RedundantIf")
        if (searchUIClientHelper?.showSearchUI(this@OneColumnComponentListFragmentKt, "") == true) {
            isMenuShouldShown = false
            mActivity.invalidateOptionsMenu()
        }
    }

    /**
     * Returns true only when an open search bar was closed; back presses and view teardown use
     * this.
     */
    private fun hideSearchUIIfShowing(): Boolean {
        @Suppress("RedundantIf")
        if (searchUIClientHelper?.hideSearchUI(this) == true) {
            isMenuShouldShown = true
            mActivity.invalidateOptionsMenu()
            return true
        }
        return false
    }

    private fun showSearchUI() {
        if (searchUIClientHelper?.showSearchUI(this@OneColumnComponentListFragmentKt, viewModel.searchString, false) == true) {
            isMenuShouldShown = false
            mActivity.invalidateOptionsMenu()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bar is hidden and the menu restored before the search UI is removed from the
        // toolbar.
        hideSearchUIIfShowing()
        searchUIClientHelper?.removeSearchUI(this)
    }

    override fun interceptBackPress(callBack: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        // An open search bar takes the back press first; only when nothing was closed does the
        // default handling run.
        return if (hideSearchUIIfShowing()) {
            true
        } else {
            super.interceptBackPress(callBack)
        }
    }

    /**
     * Called by the host; if the view does not exist yet, the error is stored in the view model
     * and replayed from onViewCreated.
     */
    fun handleError(errorData: ErrorData) {
        if (!::noFormsOrReportsAvailableTextView.isInitialized) {
            viewModel.pendingErrorCall = errorData
            return
        }
        // A GenericError only shows its message over the current content; a ZCExceptionError
        // clears the list, placeholder and message stub and shows a reload page.
        if (errorData is GenericError) {
            noFormsOrReportsAvailableTextView.text = errorData.message
            noFormsOrReportsAvailableTextView.visibility = View.VISIBLE
        } else if (errorData is ZCExceptionError) {
            customRecyclerView.visibility = View.GONE
            noFormsOrReportsAvailableTextView.visibility = View.GONE
            messageLayout.visibility = View.GONE
            // Exception type 5 goes to the message display layout and every other type to the
            // network error layout; both need non-null asyncProperties for the reload.
            if (errorData.exception.type == 5) {
                ZCBaseUtil.showReloadPageForKotlinCoroutine(mActivity, this,
                    mActivity.findViewById<RelativeLayout>(R.id.relativelayoutformessagedisplay),
                    errorData.exception, errorData.asyncProperties!!)
            } else {
                ZCBaseUtil.showReloadPageForKotlinCoroutine(mActivity, this, mActivity.findViewById<RelativeLayout>(R.id.networkerrorlayout),
                    errorData.exception, errorData.asyncProperties!!)
            }
        }
        // Any handled error also ends a running pull-to-refresh.
        swipeRefreshLayout.isRefreshing = false
    }


    override fun getAnchorView(): View? = null

    /**
     * Starts the component's screen and then records the opening in the view model; shouldClearTop
     * is true only for the replayed pending load.
     */
    fun loadComponent(component: NavigableComponent, shouldClearTop: Boolean) {
        AppDashboardNavigationUtil.startComponentIntent(mActivity, this,
            component, viewModel.zohoUser, shouldClearTop)
        viewModel.onOpeningComponent(component, false)
    }

    /**
     * Returns null when the fragment has no view.
     */
    fun getEnvironmentConfigureLayout() = view?.findViewById<EnvironmentConfigureLayout>(R.id.environment_configure_layout)

}
