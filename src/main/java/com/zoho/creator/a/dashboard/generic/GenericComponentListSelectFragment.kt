/*
 * Base screen that loads an app's components into a sectioned list and lets a user search them and
 * switch spaces. The shared container view model fetches the data. Its model helper arrives
 * through two LiveData observers: one handles loading and error screens, the other handles later
 * updates such as search results. Either path ends in setDataToAdapter, which builds the adapter
 * once, refreshes it after that, and swaps in an empty-state message when there is nothing to
 * show. Showing or hiding the search UI toggles isMenuShouldShown and then invalidates the menu,
 * which makes onPrepareOptionsMenu hide or restore every menu item.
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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.CreatorDashboardFragment
import com.zoho.creator.a.CustomToolbarUtil
import com.zoho.creator.a.R
import com.zoho.creator.a.interfaces.SearchSupportedContainer
import com.zoho.creator.a.sectionlist.appmenu.sections.SectionListAdapterUtil
import com.zoho.creator.a.sectionlist.appmenu.sections.builder.model.AdapterConfig
import com.zoho.creator.a.sectionlist.builder.AppDashboardModelHelper
import com.zoho.creator.a.sectionlist.builder.state.SectionListAppMenuModelHelperState
import com.zoho.creator.a.sectionlist.search.SearchableAppDashboardModelHelperImpl
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.doDefaultScreenHandlingForResource
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerFragment

/**
 * Subclasses must supply getAdapterConfig and may turn off search or turn on the favourites
 * section.
 */
abstract class GenericComponentListSelectFragment : ZCAppBasedUIContainerFragment() {

    lateinit var mActivity : ZCBaseActivity
    private lateinit var viewModel : GenericComponentListSelectViewModel
    private var fragmentView : View? = null
    private lateinit var recyclerView : CustomRecyclerView
    private lateinit var noComponentsTextView : ZCCustomTextView
    private var searchUIClientHelper: SearchUIClientHelper? = null
    /**
     * False only while the search UI is open; onPrepareOptionsMenu reads it so toolbar items do
     * not sit on top of the search bar.
     */
    private var isMenuShouldShown = true

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Applies to every item in the menu, including the search item, not just the ones this
        // fragment inflated.
        menu.iterator().forEach {
            it.isVisible = isMenuShouldShown
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the host activity is not a ZCBaseActivity.
        mActivity = activity as ZCBaseActivity
        setHasOptionsMenu(true)
        // The view model is obtained from the container, so data fetched here is shared with it.
        viewModel = getContainerViewModel() as GenericComponentListSelectViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return LayoutInflater.from(activity).inflate(R.layout.layout_for_offline_setup_app_listing, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        recyclerView = view.findViewById(R.id.offline_setup_app_list_recyclerview)
        noComponentsTextView = view.findViewById(R.id.offline_setup_app_list_no_apps_found_textView)
        recyclerView.setLayoutManager(LinearLayoutManager(mActivity))
        // Search and space setup run before the fetch starts, so at this point
        // viewModel.modelHelper may still be null.
        configureToolbar()
        registerObservers()
        viewModel.fetchSectionList(
            asyncProperties {
                progressbarId = R.id.relativelayout_progressbar
                networkErrorId = R.id.networkerrorlayout
                // Inside asyncProperties, this is the properties object, so a retry repeats the
                // fetch with the same progress and error layouts.
                retryFun = {
                    viewModel.fetchSectionList(this)
                }
            }
        )
    }

    private fun registerObservers() {

        viewModel.modelHelperLiveData.observe(getViewLifecycleOwner(), Observer {
            // fragmentView is set in onViewCreated before observers are registered, so the
            // non-null assertion holds while the view lifecycle is active.
            doDefaultScreenHandlingForResource(mActivity, this, fragmentView!!, it, null)
            if (it.status == ResourceStatus.SUCCESS) {
                // Only a successful load pushes the space list and list data; loading and error
                // states are left to the default handling above.
                setModelHelper(viewModel.modelHelper!!)
            }
        })

        // Later changes refresh the list and the current space only, not the whole space list.
        viewModel.modelHelperUpdatedLiveData.observe(getViewLifecycleOwner(), Observer {
            setDataToAdapter(viewModel.modelHelper!!)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        if(supportSearchingInComponents()) {
            inflater.inflate(R.menu.search, menu)

            //This part of the code is for using our custom search text view
            val searchMenuItem: MenuItem = menu.findItem(R.id.action_search)
            // The icon width is 38dp converted to pixels; for example, a density of 2.0 gives
            // 76px.
            val density = resources.displayMetrics.density
            val searchTextView: View = CreatorDashboardFragment.getTextViewForFontIconInMenu(
                mActivity,
                mActivity.getResources().getString(R.string.icon_search)
            )
            searchTextView.layoutParams = ActionBar.LayoutParams(
                (38 * density).toInt(),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A custom action view receives its own clicks, so the listener below is needed for
            // the icon to open search.
            searchMenuItem.actionView = searchTextView
            searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            searchTextView.setOnClickListener(View.OnClickListener {
                onClickForSearchMenuItem()
            })
        }
    }

    open fun supportSearchingInComponents(): Boolean {
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Also covers selection of the search item through the normal menu callback.
        if(menuItem.getItemId() == R.id.action_search) {
            onClickForSearchMenuItem()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    private fun configureToolbarForSearch() {
        val searchListener = object : SearchUICallback {
            override fun onTextChanged(text: String) {
                // Uses a safe call, so text typed before the first load completes is dropped.
                viewModel.modelHelper?.performSearch(text)
            }

            override fun onBackIconPressed() {
                isMenuShouldShown = true
                mActivity.invalidateOptionsMenu()
            }

            override fun onEditorActionPerformed() {
            }

        }

        val searchHintMsg = mActivity.getString(R.string.sectionlist_toolbarsearch_message_searchby)

        // A container that supports search provides the layout; otherwise the search bar is built
        // inside the activity toolbar, which must be a CustomSupportToolbar.
        searchUIClientHelper = (getFragmentContainer() as? SearchSupportedContainer)?.configureSearchLayout(this, searchListener, searchHintMsg)
            ?: CustomToolbarUtil.configureAndGetSearchLayoutInToolbar(mActivity, this, mActivity.getActivityToolbar() as CustomSupportToolbar, searchListener, searchHintMsg)

        // A non-empty search string kept in the view model reopens search with that text, for
        // example after the view is recreated.
        val searchStr = viewModel.getSearchString()
        if (!searchStr.isNullOrEmpty()) {
            if (searchUIClientHelper?.showSearchUI(this, searchStr, false) == true) {
                isMenuShouldShown = false
                mActivity.invalidateOptionsMenu()
            }
        }
    }

    /**
     * Lets subclasses redraw the list on demand; it does nothing before the first model helper
     * exists.
     */
    protected fun updateAdapter() {
        viewModel.modelHelper?.let {
            setDataToAdapter(it)
        }
    }

    /**
     * Sets the container's space list before the list data, so the toolbar reflects the loaded
     * spaces.
     */
    private fun setModelHelper(modelHelper: SearchableAppDashboardModelHelperImpl) {
        (getFragmentContainer() as? GenericComponentFragmentContainer)?.updateSpaceList(modelHelper.appMenuConfig, viewModel.spaceList)
        setDataToAdapter(modelHelper)
    }

    private fun setDataToAdapter(modelHelper: SearchableAppDashboardModelHelperImpl) {

        (getFragmentContainer() as? GenericComponentFragmentContainer)?.updateCurrentSpace(modelHelper.appMenuConfig, viewModel.currentSpace)

        // Favourites are passed only when a subclass opts in; otherwise the adapter receives null.
        val favouriteList = if(isShowFavouriteList()) modelHelper.favouriteSection else null

        // getAdapterConfig is called only when the first adapter is built; later updates reuse
        // that adapter and its config.
        if (getAdapter() == null) {
            val adapter = SectionListAdapterUtil.getSectionListAdapter(mActivity, modelHelper.appMenuConfig, favouriteList, modelHelper.sectionList, modelHelper.modelHelperState as SectionListAppMenuModelHelperState, getAdapterConfig(modelHelper), expandAllSections())
            getRecyclerView().setAdapter(adapter)
        } else {
            SectionListAdapterUtil.setDataToAdapter(getAdapter()!!, favouriteList, modelHelper.sectionList, modelHelper.modelHelperState as SectionListAppMenuModelHelperState, expandAllSections())
        }

        // An empty result during a search shows "no results" instead of "no components"; for
        // example, searchStr "abc" with no matches gives the first message.
        if (modelHelper.isEmptySectionList) {
            val searchStr = modelHelper.searchStr
            if (!searchStr.isNullOrEmpty()) {
                updateMessage(resources.getString(R.string.zc_message_no_results_found))
                return
            }
            updateMessage(resources.getString(R.string.sectionlist_nocomponents))
        } else {
            noComponentsTextView.setVisibility(View.GONE)
            getRecyclerView().setVisibility(View.VISIBLE)
        }
    }

    abstract fun getAdapterConfig(modelHelper: AppDashboardModelHelper) : AdapterConfig

    open fun isShowFavouriteList() : Boolean {
        return false
    }

    /**
     * Not open, so every subclass gets fully expanded sections.
     */
    fun expandAllSections(): Boolean {
        return true
    }

    /**
     * Shows the message in place of the list; the non-empty branch of setDataToAdapter reverses
     * this.
     */
    protected fun updateMessage(message: CharSequence) {
        noComponentsTextView.setVisibility(View.VISIBLE)
        getRecyclerView().setVisibility(View.GONE)
        noComponentsTextView.setText(message)
    }

    protected fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    fun getAdapter(): RecyclerView.Adapter<*>? {
        return getRecyclerView().getAdapter()
    }

    /**
     * Intentionally empty; reload requests have no effect on this screen.
     */
    override fun reloadComponent() {

    }

    private fun onClickForSearchMenuItem() {
        // Clicks that come before configureToolbarForSearch has set the helper are ignored.
        val searchHelper = searchUIClientHelper ?: return
        // Opens search with an empty query; menu items hide only if the helper reports that the UI
        // was shown.
        if (searchHelper.showSearchUI(this, "")) {
            isMenuShouldShown = false
            mActivity.invalidateOptionsMenu()
        }
    }

    /**
     * The return value tells back-press handling whether there was an open search to close.
     */
    private fun hideSearchUIIfShowing(): Boolean {
        if (searchUIClientHelper?.hideSearchUI(this) == true) {
            isMenuShouldShown = true
            mActivity.invalidateOptionsMenu()
            return true
        }
        return false
    }

    override fun getFragmentView(): View? {
        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hiding first restores the menu flag before the search UI is removed from the toolbar or
        // container.
        hideSearchUIIfShowing()
        searchUIClientHelper?.removeSearchUI(this)
    }

    /**
     * Consumes the back press only when it closed the search UI.
     */
    override fun interceptBackPress(backPressedCallback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        return hideSearchUIIfShowing()
    }

    override fun canWorkWithoutCurrentObjects(): Boolean = true

    private fun configureToolbar() {
        configureToolbarForSearch()
        val container = getFragmentContainer()
        // Space selection in the toolbar exists only for GenericComponentFragmentContainer hosts.
        if (container !is GenericComponentFragmentContainer) {
            return
        }
        val zcApplication = viewModel.getZCApplication()
        // The callback gets the space the user picked and fetches data for it.
        container.configureSpaceInToolbar(zcApplication!!, viewModel.modelHelper?.appMenuConfig, viewModel.spaceList) {
            viewModel.fetchSpace(it, asyncProperties {
                this.loaderType = 999
                this.networkErrorId = R.id.networkerrorlayout
                this.networkErrorType = 702
            })
        }
    }
}
