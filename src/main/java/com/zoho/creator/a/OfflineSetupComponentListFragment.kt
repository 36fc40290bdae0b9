/*
 * Shows an application's sections and components so the user can pick components to download for
 * offline use. On view creation it calls clearOldApplicationDetails on a view model shared through
 * the activity. It then observes that view model's section list, in-progress set,
 * unsupported-component map and error events, and fetches sections only when none are cached. Both
 * a successful section load and each change of search text go through setDataToAdapter, which
 * builds the adapter once and afterwards only swaps its items. Tapping a component starts a
 * syncing service and records it as in progress, while showing or hiding the toolbar search flips
 * isMenuShouldShown and invalidates the menu.
 */
package com.zoho.creator.a

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.iterator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.a.viewmodel.OfflineSetupViewModel
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper

/**
 * The host must be a ZCBaseActivity, because onCreate casts to it. The "ZC_APPLICATION" argument
 * decides whether onViewCreated sets up anything at all.
 */
class OfflineSetupComponentListFragment : ZCFragment() {
    private lateinit var customRecyclerView: CustomRecyclerView
    private lateinit var noComponentsTextView: ZCCustomTextView
    /**
     * Obtained from the activity rather than this fragment, so its data survives this view being
     * recreated and is shared with anything else using the same activity.
     */
    lateinit var viewModel: OfflineSetupViewModel
    private lateinit var mActivity: ZCBaseActivity
    private var searchUIClientHelper: SearchUIClientHelper? = null
    /**
     * False while the search UI is showing; onPrepareOptionsMenu applies it to every menu item, so
     * the search icon disappears while searching.
     */
    private var isMenuShouldShown: Boolean = true
    var zcApplication: ZCApplication? = null
    private var fragmentView: View? = null
    /**
     * Assigned from outside; it is used only to stop a download from the delete icon, and a null
     * listener makes that icon do nothing.
     */
    var mActivityListener: OfflineSyncingFragmentListener? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.search, menu)
        val searchMenuItem = menu.findItem(R.id.action_search)
        // Converts the 38 dp icon width to pixels; for example, a density of 2.0 gives 76 px.
        val scale = resources.displayMetrics.density

        val appDrawableName = mActivity.resources.getString(R.string.icon_search)

        val textView = CreatorDashboardFragment.getTextViewForFontIconInMenu(
            mActivity,
            appDrawableName)
        textView.layoutParams = ActionBar.LayoutParams((38 * scale).toInt(),
            ActionBar.LayoutParams.MATCH_PARENT)

        searchMenuItem.setActionView(textView)
        searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        // The item carries a custom action view, so taps reach this view and not the menu item;
        // the listener sends them to the same handler that onOptionsItemSelected uses.
        textView.setOnClickListener(View.OnClickListener {
              onClickForSearchMenuItem()
        })
    }

    /**
     * If the helper is null or does not show the search UI, isShown is not true and the menu stays
     * as it is.
     */
    private fun onClickForSearchMenuItem() {
           var isShown =
                   searchUIClientHelper?.showSearchUI(this@OfflineSetupComponentListFragment, "")
        if (isShown == true) {
                isMenuShouldShown = false
                mActivity.invalidateOptionsMenu()
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            onClickForSearchMenuItem()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        for (i in menu) {
            i.setVisible(isMenuShouldShown)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as ZCBaseActivity
        viewModel = ViewModelProviders.of(mActivity).get(OfflineSetupViewModel::class.java)
        // May be null; onViewCreated then returns early and nothing is observed or fetched.
        zcApplication = arguments?.getParcelable("ZC_APPLICATION")
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        zcFragmentListener?.setTitleInToolbar(zcApplication?.appName ?: "")
        return LayoutInflater.from(mActivity).inflate(R.layout.layout_for_offline_setup_components_listing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        // Without an application, the lateinit views are never assigned and no observer or search
        // toolbar is set up.
        if (zcApplication == null) {
            return
        }

        viewModel.clearOldApplicationDetails()

        noComponentsTextView = view.findViewById(R.id.offline_setup_components_list_no_components_found_textView)
        customRecyclerView = view.findViewById(R.id.offline_setup_components_list_recyclerview)

        registerObserver()
        configureToolbarForSearch()
    }
    
    private fun registerObserver() {

        viewModel.sectionList.observe(viewLifecycleOwner, object : Observer<Resource<List<ZCSection>?>> {
            override fun onChanged(resource: Resource<List<ZCSection>?>) {
                // fragmentView was assigned just above in onViewCreated, before registerObserver
                // runs, so the non-null assertion holds here.
                ZCBaseUtilKt.doDefaultScreenHandlingForResource(
                    mActivity, this@OfflineSetupComponentListFragment, fragmentView!!, resource, null)
                // A null resource is handled like a success. The stored search string is reused so
                // a reload keeps the current filter.
                if (resource == null || resource.status == ResourceStatus.SUCCESS) {
                    setDataToAdapter(viewModel.componentListSearchString ?: "", resource?.data)
                }

            }
        })

        viewModel.offlineInProgressList.observe(
            viewLifecycleOwner,
            Observer<Set<String>?> { stringSet ->
                val adapter = customRecyclerView.adapter
                // Updates that arrive before the adapter exists are skipped; setDataToAdapter
                // reads the current in-progress and unsupported values when it first builds the
                // adapter.
                if (adapter != null) {
                    (adapter as OfflineSetupComponentListAdapter).setOfflineInProgressList(
                        stringSet)
                    adapter.notifyDataSetChanged()
                }
            })
        viewModel.unSupportedComponentList.observe(viewLifecycleOwner, Observer<java.util.HashMap<String, OfflineSetupViewModel.UnSupportedComponentInfo>?>{ offlineUnSupportedMappings ->

            val adapter = customRecyclerView.adapter
            if (adapter != null) {
                (adapter as OfflineSetupComponentListAdapter).setOfflineUnSupportedList(
                    offlineUnSupportedMappings)
                adapter.notifyDataSetChanged()
            }
        })

        // retryFun fetches again with the same properties object (this), so a retry reuses the
        // same progress bar and network-error layout ids.
        var asynProperties = viewModel.asyncProperties {
            setProgressbarId(R.id.relativelayout_progressbar)
            setNetworkErrorId(R.id.networkerrorlayout)
            retryFun = {
                this@OfflineSetupComponentListFragment.viewModel.fetchSectionList(
                    zcApplication!!, this)
            }
        }
        // Skips the fetch when the shared view model already holds section data, for example when
        // this view is recreated.
        if (viewModel.sectionList.value?.data == null) {
            viewModel.fetchSectionList(zcApplication!!, asynProperties)
        }

        viewModel.errorInfo.observe(viewLifecycleOwner, object : Observer<ViewModelEvent<OfflineSetupViewModel.ErrorInfo>?>{
            override fun onChanged(event: ViewModelEvent<OfflineSetupViewModel.ErrorInfo>?) {
                val info = event?.peekContent()
                if(info != null) {
                    val componentDisplayName = info.componentDisplayName ?: ""
                    // Only exception types 5001 and 5003 show an alert, each with its own message
                    // and the component name; any other type, or a missing exception (mapped to
                    // -1), shows nothing.
                    when(info.exception?.type ?: -1) {
                        5001 -> ZCBaseUtil.showAlertDialogWithOneButton(
                            requireActivity(),
                            resources.getString(R.string.offlinesetup_download_offlinenotsupported_alert_form),
                            componentDisplayName)
                        5003 -> ZCBaseUtil.showAlertDialogWithOneButton(
                            requireActivity(),
                            resources.getString(R.string.offlinesetup_download_error_form),
                            componentDisplayName)
                    }
                    // Clearing the value stops the same alert from being shown again when a new
                    // view re-observes errorInfo.
                    viewModel.errorInfo.value = null
                }
            }
        })
    }

    override fun getFragmentView(): View? {
        return fragmentView
    }

    /**
     * Back is consumed only when a visible search UI was actually hidden; otherwise normal back
     * handling goes on.
     */
    override fun interceptBackPressed(): Boolean {
        return hideSearchUIIfShowing()
    }

    private fun configureToolbarForSearch() {
        searchUIClientHelper = CustomToolbarUtil.configureAndGetSearchLayoutInToolbar(
            mActivity,
            this@OfflineSetupComponentListFragment,
            mActivity.findViewById(R.id.activityToolbar),
            object : SearchUICallback {
                // Each keystroke filters the last loaded section data again; if nothing has loaded
                // yet, null is passed.
                override fun onTextChanged(searchString: String) {
                    var sectionList = viewModel.sectionList.value?.data
                    setDataToAdapter(searchString, sectionList)
                }

                // Restores the menu that onClickForSearchMenuItem hid.
                override fun onBackIconPressed() {
                    isMenuShouldShown = true
                    mActivity.invalidateOptionsMenu()
                }

                override fun onEditorActionPerformed() {

                }
            },
            mActivity.getString(R.string.ui_label_search))
    }

    /**
     * Asks the view model for the list filtered by searchString. A null result leaves the adapter
     * and the empty-state view untouched.
     */
    private fun setDataToAdapter(searchString : String, sectionList : List<ZCSection>?) {
        val sortedList = viewModel.searchAndGetComponentList(searchString, sectionList)
        if (sortedList != null) {
            // The adapter is built only once with its click listener; later calls just replace its
            // items.
            if(customRecyclerView.adapter == null) {
                val stringSet = viewModel.offlineInProgressList.value
                val offlineUnSupportedMappings = viewModel.unSupportedComponentList.value
                val listener: OfflineSetupComponentListAdapter.OnItemClickListener = object :
                    OfflineSetupComponentListAdapter.OnItemClickListener {
                    override fun onItemClick(
                        section: ZCSection,
                        clickedComponent: ZCComponent,
                    ) {
                        // Components already stored offline ignore taps. Components whose unique
                        // key is already in the in-progress set are also skipped, so a double tap
                        // does not start two downloads.
                        if (!clickedComponent.isStoredInOffline) {
                            // check if download is already in progress
                            val stringSet = viewModel.offlineInProgressList.value
                            if (stringSet == null || !stringSet.contains(OfflineSetupViewModel.getUniqueKeyForComponent(clickedComponent))) {
                                downloadComponent(section, clickedComponent)
                            }
                        }
                    }

                    private fun downloadComponent(
                        section: ZCSection,
                        clickedComponent: ZCComponent,
                    ) {
                        // With no network, only an alert is shown; no service is started and
                        // nothing is marked as in progress.
                        if (!ZCBaseUtil.isNetworkAvailable(mActivity)) {
                            ZCBaseUtil.showAlertDialog(
                                mActivity,
                                mActivity.getString(R.string.commonerror_nonetwork),
                                "")
                            return
                        }

                        // start the syncing service for the component
                        val intent = Intent(mActivity,
                            OfflineComponentSyncingService::class.java)
                        intent.putExtra("ZC_APPLICATION", zcApplication)
                        intent.putExtra("ZC_COMPONENT", clickedComponent)
                        // From Android O, a service started with startForegroundService must
                        // promote itself to the foreground soon after it starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mActivity.startForegroundService(intent)
                        } else {
                            mActivity.startService(intent)
                        }
                        // Recorded after the service starts, so the key check in onItemClick
                        // blocks a second tap on the same component.
                        viewModel.addToInProgressList(clickedComponent)
                    }

                    override fun onDeleteIconClicked(
                        zcSection: ZCSection,
                        clickedComponent: ZCComponent,
                    ) {
                        // zcApplication is non-null here, because the adapter is created only
                        // after onViewCreated has passed its null check.
                        mActivityListener?.stopDownload(zcApplication!!, clickedComponent)
                    }
                }

                customRecyclerView.adapter = OfflineSetupComponentListAdapter(
                    mActivity,
                    this@OfflineSetupComponentListFragment.zcApplication!!,
                    sortedList,
                    stringSet,
                    offlineUnSupportedMappings,
                    listener)
                customRecyclerView.layoutManager = LinearLayoutManager(mActivity)
            } else {
                (customRecyclerView.adapter as OfflineSetupComponentListAdapter).setItems(
                    sortedList)
                customRecyclerView.adapter?.notifyDataSetChanged()
            }
            val application = zcApplication!!
            // The empty view is shown when the filtered list is empty or the app is not
            // offline-supported. For example, a supported app with search "inv" and no matches
            // shows the no-results text, while an empty search with no components shows the
            // no-components text. An unsupported app shows a subscription message even when
            // components exist.
            if(sortedList.isEmpty() || !application.isOfflineSupported) {
                noComponentsTextView.visibility = View.VISIBLE
                customRecyclerView.visibility = View.GONE
                if (!application.isOfflineSupported) {
                    // Categories 1 and 3 get the plain message; every other category gets the HTML
                    // message that includes the app name.
                    if (application.appCategory == 1 || application.appCategory == 3) {
                        noComponentsTextView.text = mActivity.getString(R.string.offlinesetup_subscription_message_foradmin)
                    } else {
                        noComponentsTextView.text = Html.fromHtml(mActivity.getString(R.string.offlinesetup_subscription_message_forshareduser, application.appName))

                    }
                } else if (searchString.length > 0) {
                    noComponentsTextView.text = mActivity.getString(R.string.zc_message_no_results_found)
                } else {
                    noComponentsTextView.text = mActivity.getString(R.string.sectionlist_nocomponents)
                }

            } else {
                noComponentsTextView.visibility = View.GONE
                customRecyclerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns true only when the helper reports that it hid the search UI; the menu is then made
     * visible again.
     */
    private fun hideSearchUIIfShowing(): Boolean {
        if (searchUIClientHelper?.hideSearchUI(this) == true) {
            isMenuShouldShown = true
            mActivity.invalidateOptionsMenu()
            return true
        }
        return false
    }

    /**
     * The search layout lives in the activity toolbar, which outlives this view, so it is hidden
     * and removed here to avoid leaving a search bar tied to a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideSearchUIIfShowing()
        searchUIClientHelper?.removeSearchUI(this)
    }

    override fun onDetach() {
        super.onDetach()
        // The unsupported-component data for this application is cleared only when the fragment
        // leaves its activity, not when its view is destroyed.
        zcApplication?.let { viewModel.clearUnSupportedComponents(it) }
    }


    override fun reloadComponent() {
    }

    /**
     * Pairs one section with a read-only list of its components.
     */
    class SearchableSectionList(val section: ZCSection, val components: List<ZCComponent>) {

    }
}
