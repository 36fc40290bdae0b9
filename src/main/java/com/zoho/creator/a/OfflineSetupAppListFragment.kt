/*
 * Lists applications for offline setup, filters them by a search string typed into the toolbar,
 * and opens a component list for the tapped application. The fragment shares OfflineSetupViewModel
 * with its activity. The view model's applicationList LiveData supplies the list, and
 * searchAndGetApplicationList filters it. Showing the toolbar search UI hides the menu items
 * through isMenuShouldShown and invalidateOptionsMenu, and hiding it shows them again. A back
 * press or view destruction closes the search UI first.
 */
package com.zoho.creator.a

import android.content.res.Resources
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
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.zoho.creator.a.viewmodel.OfflineSetupViewModel
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper

class OfflineSetupAppListFragment : ZCFragment() {

    lateinit var viewModel: OfflineSetupViewModel
    lateinit var mActivity: ZCBaseActivity
    lateinit var recyclerView: CustomRecyclerView
    lateinit var noAppsTextView: ZCCustomTextView
    private var searchUIClientHelper: SearchUIClientHelper? = null
    private var fragmentView: View? = null

    /**
     * Read by onPrepareOptionsMenu. It is false while the toolbar search UI is open, so the search
     * icon is not offered twice.
     */
    private var isMenuShouldShown = true

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Every item in the menu is toggled, not just the search item.
        for (menuItem in menu) {
            menuItem.isVisible = isMenuShouldShown
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as ZCBaseActivity
        // Scoped to the activity, so the view model and its appListSearchString outlive this
        // fragment's view, for example when returning from the component list.
        viewModel = ViewModelProviders.of(mActivity).get(OfflineSetupViewModel::class.java)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        zcFragmentListener?.setTitleInToolbar(mActivity.getString(R.string.offlinesetup_addcomponent_selectapp_screentitle))
        val view =
            LayoutInflater.from(activity)
                .inflate(R.layout.layout_for_offline_setup_app_listing, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.fragmentView = view

        recyclerView = view.findViewById(R.id.offline_setup_app_list_recyclerview)
        noAppsTextView = view.findViewById(R.id.offline_setup_app_list_no_apps_found_textView)

        // setDataToAdapter uses recyclerView and noAppsTextView, so they must be assigned before
        // the observer can fire. Otherwise the lateinit access would throw.
        registerObservers()

        configureToolbarForSearch()
    }

    private fun registerObservers() {
        // viewLifecycleOwner ends the observation when the view is destroyed. A recreated view
        // therefore does not stack a second observer.
        viewModel.applicationList.observe(viewLifecycleOwner, object : Observer<Resource<List<ZCApplication>>> {
            override fun onChanged(resource: Resource<List<ZCApplication>>) {
                // fragmentView is assigned in onViewCreated before registerObservers runs, so the
                // non-null assertion holds. Default handling runs for every status, but the list
                // is only refreshed on SUCCESS. The stored search string is reapplied so a
                // restored search stays filtered.
                ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this@OfflineSetupAppListFragment, fragmentView!!, resource, null)
                if(resource == null || resource.status == ResourceStatus.SUCCESS) {
                    setDataToAdapter(viewModel.appListSearchString ?: "", resource?.data)
                }
            }
        })
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.search, menu)
        var menuSearch = menu.findItem(R.id.action_search)
        val resources: Resources = resources
        val metrics = resources.displayMetrics
        val density = metrics.density
        val style = CreatorDashboardFragment.getTextViewForFontIconInMenu(mActivity, mActivity.resources.getString(R.string.icon_search))
        // The action view is 38 dp wide. At density 2.0 that is 76 px.
        val params = ActionBar.LayoutParams((38 * density).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        style.setLayoutParams(params)
        menuSearch.setActionView(style)
        menuSearch.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Clicks on a custom action view do not reach onOptionsItemSelected, so they are routed to
        // the same handler here.
        style.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onClickForSearchMenuItem()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.action_search) {
            onClickForSearchMenuItem()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun configureToolbarForSearch() {
        val toolbar = mActivity.findViewById<CustomSupportToolbar>(R.id.activityToolbar)
        val searchUICallback = object : SearchUICallback {
            override fun onTextChanged(
                searchString: String
            ) {
                // Filters the last value the LiveData holds without fetching again. Before the
                // first load the data is null.
                setDataToAdapter(searchString, viewModel.applicationList.value?.data)
            }

            // Leaving search brings the menu items back.
            override fun onBackIconPressed() {
                isMenuShouldShown = true
                mActivity.invalidateOptionsMenu()
            }

            override fun onEditorActionPerformed() {

            }
        };

        searchUIClientHelper = CustomToolbarUtil.configureAndGetSearchLayoutInToolbar(
            mActivity,
            this,
            toolbar,
            searchUICallback,
            mActivity.getString(R.string.sectionlist_toolbarsearch_message_searchby)
        )

        // When the view is recreated with a saved search string, the search UI is reopened with
        // that text. The menu is hidden only if the helper reports that the UI was shown.
        if(!viewModel.appListSearchString.isNullOrEmpty()) {
            if (searchUIClientHelper?.showSearchUI(this,
                    viewModel.appListSearchString,
                    false) == true)
            {
                isMenuShouldShown = false
                mActivity.invalidateOptionsMenu()
            }
        }
    }

    private fun setDataToAdapter(searchString : String, listOfApps : List<ZCApplication>? = null) {
        // A null result becomes an empty list, which leads to the empty-state message below.
        val finalDataToDisplay = viewModel.searchAndGetApplicationList(searchString, listOfApps) ?: mutableListOf()

        // The adapter is created only once. Later calls swap its items and call
        // notifyDataSetChanged.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = OfflineSetupAppListAdapter(mActivity,
            finalDataToDisplay,
            object : OfflineSetupAppListAdapter.OnItemClickListener {

                override fun onItemClick(zcApplication: ZCApplication) {
                    val bundle = Bundle()
                    bundle.putParcelable("ZC_APPLICATION", zcApplication)
                    val fragment = OfflineSetupComponentListFragment()
                    fragment.arguments = bundle
                    val fragmentManager = mActivity.supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_in_from_right,
                        R.anim.fragment_slide_out_to_left,
                        R.anim.fragment_slide_in_from_left,
                        R.anim.fragment_slide_out_to_right)
                    // id is this fragment's container id, so the component list replaces this
                    // fragment in the same container. The back stack entry lets back return here.
                    fragmentTransaction.replace(id, fragment)
                    fragmentTransaction.addToBackStack("Offline_Setup_App_List")
                    fragmentTransaction.commit()
                }

            }
            )
            recyclerView.layoutManager = LinearLayoutManager(mActivity)
        } else {
            val adapter = recyclerView.adapter as OfflineSetupAppListAdapter
            adapter.setItems(finalDataToDisplay)
            recyclerView.adapter?.notifyDataSetChanged()
        }

        // An empty list shows "no results" when a search is active and "no apps" when it is not.
        if (finalDataToDisplay.isEmpty()) {
            noAppsTextView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            if(searchString.isNotEmpty()) {
                noAppsTextView.text = resources.getString(R.string.zc_message_no_results_found)
            } else {
                noAppsTextView.text = resources.getString(R.string.creatordashboard_message_noapps)
            }
        } else {
            noAppsTextView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    private fun onClickForSearchMenuItem() {
        // Opens search with a blank field. The menu is hidden only if the helper confirms the UI
        // was shown.
        if(searchUIClientHelper?.showSearchUI(this, "") == true) {
            isMenuShouldShown = false
            mActivity.invalidateOptionsMenu()
        }
    }

    /**
     * Returns true only when the helper actually hid an open search UI. interceptBackPressed
     * relies on this to decide whether to consume the back press.
     */
    private fun hideSearchUIIfShowing() : Boolean {
        if(searchUIClientHelper?.hideSearchUI(this) == true) {
            isMenuShouldShown = true
            mActivity.invalidateOptionsMenu()
            return true
        }
        return false
    }
    override fun getFragmentView(): View? {
        return fragmentView
    }

    override fun reloadComponent() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes and then removes the search UI. The toolbar belongs to the activity and would
        // otherwise keep this fragment's search layout after the view is gone.
        hideSearchUIIfShowing()
        searchUIClientHelper?.removeSearchUI(this)
    }

    /**
     * Returning true consumes the back press, so the first back only closes search.
     */
    override fun interceptBackPressed(): Boolean {
        return hideSearchUIIfShowing()
    }
}
