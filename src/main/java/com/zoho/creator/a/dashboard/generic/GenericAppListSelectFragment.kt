/*
 * Shows a searchable list of applications and passes the one the user taps to a subclass through
 * onApplicationSelected. A subclass feeds data in through updateApplicationList, which keeps the
 * full list and sends it, filtered by the current search text, to setDataToAdapter. That method
 * fills the adapter and picks the empty-state message. The search bar comes from the container
 * when it supports search, otherwise from the activity toolbar. isMenuShouldShown records whether
 * the search bar is open, and each change is followed by invalidateOptionsMenu so
 * onPrepareOptionsMenu hides or shows the menu again.
 */
package com.zoho.creator.a.dashboard.generic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.core.view.iterator
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.a.CreatorDashboardFragment
import com.zoho.creator.a.CustomToolbarUtil
import com.zoho.creator.a.R
import com.zoho.creator.a.interfaces.SearchSupportedContainer
import com.zoho.creator.a.offlinecomponents.OfflineSetupAppListAdapter
import com.zoho.creator.a.zcmodelsession.DashboardContainerFragment
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper

abstract class GenericAppListSelectFragment : DashboardContainerFragment() {

    private var fragmentView: View? = null
    lateinit var mActivity: ZCBaseActivity
    private lateinit var recyclerView: CustomRecyclerView
    private lateinit var noAppsTextView: ZCCustomTextView
    private var searchUIClientHelper: SearchUIClientHelper? = null
    /**
     * False while the search bar is open. onPrepareOptionsMenu reads it to hide every menu item at
     * once.
     */
    private var isMenuShouldShown = true

    /**
     * The full, unfiltered list from the last successful load. Each search filters from this list,
     * so clearing the query brings back all apps.
     */
    private var appList: List<ZCApplication>? = null


    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        for (menuItem in menu) {
            menuItem.isVisible = isMenuShouldShown
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host activity is not a ZCBaseActivity. Later steps use mActivity
        // for resources, menu invalidation and the toolbar lookup.
        mActivity = activity as ZCBaseActivity
        // Without this flag, onCreateOptionsMenu and onPrepareOptionsMenu are never called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_for_offline_setup_app_listing, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        // These views are bound here, so updateApplicationList must not run before onViewCreated.
        // If it did, fragmentView!! or the lateinit recyclerView would throw.
        recyclerView = view.findViewById(R.id.offline_setup_app_list_recyclerview)
        noAppsTextView = view.findViewById(R.id.offline_setup_app_list_no_apps_found_textView)

        val fragmentContainer = fragmentContainer
        fragmentContainer?.let {
            it.setTitleText(mActivity.resources.getString(R.string.offlinesetup_addcomponent_selectapp_screentitle))
        }
        // Search is set up after the title so that a stored search text can reopen the search bar
        // and hide the menu straight away.
        configureToolbarForSearch()
    }

    protected fun updateApplicationList(resource: Resource<*>?) {
        // Default screen handling runs for every status. A non-success status returns early, which
        // leaves the old list and adapter as they were. A null resource gets past the check, sets
        // appList to null and ends up showing the "no apps" text.
        ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, fragmentView!!, resource, null)
        if (resource != null && (resource.status != ResourceStatus.SUCCESS)) {
            return
        }
        this.appList = resource?.data as List<ZCApplication>?
        setDataToAdapter(searchString, appList)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Add the menu items defined in menu resources folder
        inflater.inflate(R.menu.search, menu)
        val searchMenu = menu.findItem(R.id.action_search)
        val scale = resources.displayMetrics.density
        // The width in dp is turned into pixels. For example, 38 dp at density 2.0 gives 76 px.
        val pixels = (SEARCH_MENU_ITEM_WIDTH_DP * scale).toInt()
        val menuTextView =
                CreatorDashboardFragment.getTextViewForFontIconInMenu(mActivity, mActivity.resources.getString(R.string.icon_search))
        val lparams = ActionBar.LayoutParams(pixels, ActionBar.LayoutParams.MATCH_PARENT)
        menuTextView.layoutParams = lparams
        searchMenu.actionView = menuTextView
        searchMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // A custom action view takes over the item's clicks, so the listener sends them down the
        // same path as onOptionsItemSelected.
        menuTextView.setOnClickListener { onClickForSearchMenuItem() }
    }

    override fun onOptionsItemSelected(selectedMenuItem: MenuItem): Boolean {
        val menuItemId = selectedMenuItem.itemId
        if (menuItemId == R.id.action_search) {
            onClickForSearchMenuItem()
        }
        // The super result is returned even for the search item, so this method never marks the
        // search item as handled itself.
        return super.onOptionsItemSelected(selectedMenuItem)
    }

    private fun configureToolbarForSearch() {
        val searchUICallback = object : SearchUICallback {
            override fun onEditorActionPerformed() {
            }

            override fun onBackIconPressed() {
                isMenuShouldShown = true
                mActivity.invalidateOptionsMenu()
            }

            // Each text change filters the stored full list again and saves the text through the
            // subclass so it can be restored.
            override fun onTextChanged(searchString: String) {
                setDataToAdapter(searchString, appList)
                storeSearchString(searchString = searchString)
            }
        }

        val placeHolderString = mActivity.getString(R.string.sectionlist_toolbarsearch_message_searchby)

        val fragmentContainer = fragmentContainer
        // A layout supplied by the container is preferred. The fallback builds the search bar
        // inside the activity's activityToolbar view.
        searchUIClientHelper = (fragmentContainer as? SearchSupportedContainer)
                ?.configureSearchLayout(this, searchUICallback, placeHolderString)
                ?: CustomToolbarUtil.configureAndGetSearchLayoutInToolbar(mActivity, this,
                        mActivity.findViewById(R.id.activityToolbar), searchUICallback, placeHolderString)
        // A saved, non-empty search text reopens the search bar with that text. The menu is hidden
        // only if showSearchUI reports true.
        searchString?.let {
            if (it.isNotEmpty() && searchUIClientHelper?.showSearchUI(this, it, false) == true) {
                isMenuShouldShown = false
                mActivity.invalidateOptionsMenu()
            }
        }
    }

    private fun setDataToAdapter(searchString: String?, appList: List<ZCApplication>?) {
        // A null appList turns into an empty list here, so the code below always has a list to
        // work with.
        val displayApplicationList = searchAndGetApplicationList(searchString, appList) ?: emptyList()

        // The adapter and layout manager are created only on the first call. Later calls swap in
        // the new items and refresh the whole list.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = OfflineSetupAppListAdapter(mActivity, displayApplicationList!!,
                    object : OfflineSetupAppListAdapter.OnItemClickListener {
                        override fun onItemClick(application: ZCApplication) {
                            onApplicationSelected(application)
                        }
                    })
            recyclerView.layoutManager = LinearLayoutManager(mActivity)
        } else {
            (recyclerView.adapter as OfflineSetupAppListAdapter).setItems(displayApplicationList!!)
            recyclerView.adapter?.notifyDataSetChanged()
        }

        // The empty-state text tells two cases apart: a search that matched nothing, and an
        // account with no apps at all.
        if (displayApplicationList!!.isEmpty()) {
            noAppsTextView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            if (!searchString.isNullOrEmpty()) {
                noAppsTextView.text = resources.getString(R.string.zc_message_no_results_found)
            } else {
                noAppsTextView.text = resources.getString(R.string.creatordashboard_message_noapps)
            }
        } else {
            noAppsTextView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }

    }


    abstract fun onApplicationSelected(application: ZCApplication)

    abstract fun getSearchString(): String?

    abstract fun storeSearchString(searchString: String)

    private fun onClickForSearchMenuItem() {
        val searchUIClientHelper = searchUIClientHelper
        // Opens the search bar with an empty query. The menu is hidden only if the helper confirms
        // the bar is now showing.
        if (searchUIClientHelper?.showSearchUI(this, "") == true) {
            isMenuShouldShown = false
            mActivity.invalidateOptionsMenu()
        }
    }

    override fun interceptBackPress(onBackPressedInterceptCallback: ZCFragment.OnBackPressedInterceptCallback):
            Boolean {
        // Back is handled here only when the search bar was actually closed. Otherwise false is
        // returned and normal back handling goes ahead.
        val backIntercepted = hideSearchUIIfShowing()
        return if (backIntercepted) true else false
    }

    private fun hideSearchUIIfShowing(): Boolean {
        // A missing helper counts as "not hidden", so the menu flag stays as it is.
        val isSearchUIHidden = searchUIClientHelper?.hideSearchUI(this) ?: false
        if (isSearchUIHidden == true) {
            isMenuShouldShown = true
            mActivity.invalidateOptionsMenu()
            return true
        }
        return false
    }

    override fun reloadComponent() {
        //Nothing to implement
    }

    override fun getFragmentView(): View? {
        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The search bar is hidden first, which restores the menu flag. Then it is removed, so the
        // container or toolbar is not left holding this fragment's search layout.
        hideSearchUIIfShowing()
        searchUIClientHelper?.removeSearchUI(this)
    }

    companion object {

        /**
         * Menu item width in dp: 28 plus 10, which is 38.
         */
        private const val SEARCH_MENU_ITEM_WIDTH_DP = 28 + 10

        /**
         * Splits the query on single spaces. An app matches only if every key appears, ignoring
         * case, in its name or in its owner. For example, "sales john" matches "Sales CRM" owned
         * by "john" but not the same app owned by "mary". Two spaces in a row give an empty key,
         * and an empty key matches any name.
         */
        fun searchAndGetApplicationList(
                searchString: String?,
                applicationList: List<ZCApplication>?
        ): List<ZCApplication>? {
            if (applicationList == null) {
                return null
            }
            val searchedApplicationList = ArrayList<ZCApplication>()
            // With a null or empty query, every app is copied into a new list.
            if (!searchString.isNullOrEmpty()) {
                val splittedSearchKeys = searchString?.split(" ")
                for (application in applicationList) {
                    var appMatchFound = true
                    for (splittedKey in splittedSearchKeys!!) {
                        appMatchFound =
                                (application.appName.contains(splittedKey, true)
                                        || application.appOwner.contains(splittedKey, true))
                        // Checking stops at the first key that fails, so appMatchFound is false
                        // when the loop ends.
                        if (!appMatchFound) break
                    }
                    if (appMatchFound) {
                        searchedApplicationList.add(application)
                    }
                }
            } else {
                searchedApplicationList.addAll(applicationList)
            }
            return searchedApplicationList
        }
    }
}
