/*
 * Shows previously accessed components grouped under one header per access date, lets the user
 * search that list, and opens a tapped component either directly or through its application
 * dashboard. On view creation it registers an observer on the view model's required-info LiveData,
 * asks the container for a search UI and starts a fetch. Each successful result rebuilds the
 * grouped lists and enables the menu. Search text is passed to the view model, and its results
 * arrive through the same observer. Both launches use request code 1000, and returning from either
 * closes any open swipe menu and fetches again.
 */
package com.zoho.creator.a.dashboard

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.AccessedComponents
import com.zoho.creator.a.CreatorDashboardFragment
import com.zoho.creator.a.R
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import com.zoho.creator.a.dashboard.adapters.RecentlyVisitedComponentsAdapter
import com.zoho.creator.a.interfaces.SearchSupportedContainer
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.utils.ApplicationDashboardUtil
import com.zoho.creator.a.viewmodel.RecentlyVisitedComponentsViewModel
import com.zoho.creator.a.zcmodelsession.DashboardContainerFragment
import com.zoho.creator.customviews.customrecyclerview.CustomLinearLayoutManager
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.ZCDemoUser
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AndroidViewUtil
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import java.sql.Timestamp

class RecentlyVisitedComponentsFragment : DashboardContainerFragment()
{
    private lateinit var mActivity : ZCBaseActivity
    private lateinit var viewModel : RecentlyVisitedComponentsViewModel
    private lateinit var recyclerView: CustomRecyclerView
    /**
     * False while the container's search UI is showing; onPrepareOptionsMenu applies it to every
     * item except the overflow item.
     */
    private var isMenuShouldShown : Boolean = true
    /**
     * Starts false, so the menu is disabled until the first resource with SUCCESS status arrives,
     * and it goes back to false on any other status.
     */
    private var isMenuItemEnabled: Boolean = false
    private lateinit var softKeyboardHandledLinearLayout: SoftKeyboardHandledLinearLayout
    private lateinit var noComponentsAvailableTextview : ZCCustomTextView
    private lateinit var noResultsFoundLayout : LinearLayout
    private lateinit var searchStringTextViewInNoResultLayout : ZCCustomTextView
    /**
     * Stays null when the container is not a SearchSupportedContainer; then the search icon does
     * nothing and back presses are not intercepted.
     */
    private var searchUIClientHelper: SearchUIClientHelper? = null
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as ZCBaseActivity
        viewModel = ViewModelProvider(this).get(RecentlyVisitedComponentsViewModel::class.java)
        // Set here and again in onViewCreated because onDestroyView resets it to false, and a view
        // can be recreated without onCreate running again.
        ZOHOCreator.accessedComponents = true
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_recently_visited_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        ZOHOCreator.accessedComponents = true

        recyclerView = view.findViewById(R.id.dashboard_options_custom_recyclerview)
        softKeyboardHandledLinearLayout = view.findViewById(R.id.softKeyboardHandledLinearLayout)
        noComponentsAvailableTextview = view.findViewById(R.id.noComponentsAvailableTextview)
        noResultsFoundLayout = view.findViewById(R.id.listAppNoResultsFound)
        searchStringTextViewInNoResultLayout = view.findViewById(R.id.searchStringTextView)
        val linearLayoutManager = CustomLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager

        // The observer is bound to viewLifecycleOwner, so it is removed with the view and never
        // writes into views that no longer exist.
        addObservers(view)

        getFragmentContainer()?.setTitleText(getString(R.string.creatordashboard_label_recentlyvisited))
        configureSearchLayout()

        // Names the layout's network-error and progress views for the view model to drive;
        // configureSearchLayout and onActivityResult build the same configuration.
        val asyncProperties = asyncProperties(viewModel) {
            setNetworkErrorId(R.id.networkerrorlayout)
            setProgressbarId(R.id.relativelayout_progressbar)
        }
        viewModel.fetchRequiredInfo(asyncProperties)
    }

    private fun addObservers(
        view: View
    ) {
        viewModel.requiredInfoUpdatedLiveData.observe(this.viewLifecycleOwner) { resource ->

            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view, resource)
            if (resource.status == ResourceStatus.SUCCESS) {
                isMenuItemEnabled = true
                constructLayout()
            } else {
                isMenuItemEnabled = false
            }
            mActivity.invalidateOptionsMenu()
        }
    }

    /**
     * Reads the view model's current list and search string, picks which of the list,
     * no-components text or no-results layout is visible, then groups the components by date for
     * the adapter.
     */
    private fun constructLayout()
    {
        val componentList = viewModel.componentListForUI
        val zcAppList = viewModel.zcAppList
        if (componentList == null || componentList.isEmpty())
        {
            // An empty list with no search string shows the no-components text; with a search
            // string, for example abc, it shows the no-results layout with the text "abc" in
            // quotes.
            if(viewModel.searchString == null || viewModel.searchString!!.isEmpty())
            {
                noComponentsAvailableTextview.visibility = View.VISIBLE
                noResultsFoundLayout.visibility = View.GONE
            }
            else
            {
                noResultsFoundLayout.visibility = View.VISIBLE
                noComponentsAvailableTextview.visibility = View.GONE
                searchStringTextViewInNoResultLayout.text = "\"" + viewModel.searchString + "\""
            }
            recyclerView.visibility = View.GONE
            return
        }
        else
        {
            noResultsFoundLayout.visibility = View.GONE
            noComponentsAvailableTextview.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
        // Group components by their access date; each new date adds one header timestamp
        val dateList = ArrayList<Timestamp>()
        // Maps a group index to its components, while dateMap maps a date string to that index.
        // For dates A, A, B, A this gives dateMap {A:0, B:1}, groups {0:[c0,c1,c3], 1:[c2]} and
        // dateList [time of c0, time of c2], so groups follow first appearance and each header
        // takes the timestamp of its first component.
        val groupedComponentsList = HashMap<Int,ArrayList<AccessedComponents>>()
        val dateMap = HashMap<String,Int>()
        var i = 0
        var listPosition = -1
        while (i < componentList.size)
        {
            val dateString =  componentList[i].dateValue
            var list : ArrayList<AccessedComponents>? = null
            if (dateMap[dateString] == null)
            {
                listPosition++
                dateMap[dateString] = listPosition
                list = ArrayList()
                groupedComponentsList[listPosition] = list
                val timestamp = componentList[i].getTimeStamp()
                dateList.add(timestamp)
            }
            else
            {
                // Every index stored in dateMap got its list in the same step, so this lookup
                // always finds a list.
                list = groupedComponentsList[dateMap[dateString]]!!
            }
            list.add(componentList[i])
            ++i
        }
        // The adapter and its click listener are created once; later rebuilds after a search or
        // refetch only replace the adapter's data and redraw it.
        if(recyclerView.adapter == null)
        {
            val adapter = RecentlyVisitedComponentsAdapter(
                mActivity,
                zcAppList,
                dateList,
                HashMap<Int, List<AccessedComponents>>(groupedComponentsList)
            )
            setAdapterListener(adapter)
            recyclerView.adapter = adapter
        }
        else
        {
            val adapter =
                recyclerView.adapter as RecentlyVisitedComponentsAdapter
            adapter.setDataToAdapter(dateList, HashMap<Int, List<AccessedComponents>>(groupedComponentsList))
            adapter.notifyDataSetChanged()
        }
    }

    private fun setAdapterListener(adapter: RecentlyVisitedComponentsAdapter)
    {
        // Both callbacks hide the keyboard, rebuild a ZCComponent from the stored record and do
        // nothing when setComponentConfig returns null.
        adapter.onItemClickListener = (object  : RecentlyVisitedComponentsAdapter.OnItemClickListener
        {
            override fun onItemClick(component: AccessedComponents)
            {
                clearFocus()
                val zcComponent = setComponentConfig(component)
                if (zcComponent != null)
                {
                    val activity = ZCBaseUtil.chooseActivity(zcComponent.type)
                    if (activity != null)
                    {
                        ApplicationDashboardUtil.applyTranslation(mActivity, zcComponent.zcApp)
                        ZOHOCreator.addJAnalyticsEvent(6013)
                        val intent = Intent(mActivity, activity)
                        intent.putExtra("isAccessedComponent",true)
                        val bundle = Bundle()
                        intent.putExtras(bundle)
                        // A component session is created with no referrer, and only its id travels
                        // in the intent.
                        val sessionId = ZCAppSessionManagement.NO_REFERRER.createZCComponentSession(zcComponent).objSessionId
                        intent.putExtra("ZC_COMPONENT_SESSION_ID", sessionId)
                        // Request code 1000 is the one onActivityResult checks to close the swipe
                        // menu and refetch.
                        startActivityForResult(intent, 1000)
                    }
                }
            }
            // Opens the application dashboard activity instead of the component's own screen,
            // passing the app session id and the component session id, with the section list
            // loaded from cache.
            override fun onSwipeActionClicked(component: AccessedComponents)
            {
                clearFocus()
                val zcComponent = setComponentConfig(component)
                if (zcComponent != null)
                {
                    val zcComponentSession = ZCAppSessionManagement.NO_REFERRER.createZCComponentSession(zcComponent)
                    val componentActivity =
                        ZCBaseUtil.chooseActivity(zcComponent.type)
                    if (componentActivity != null) {
                        ZOHOCreator.addJAnalyticsEvent(6014)
                        val applicationDashboardIntent = Intent(mActivity, ApplicationDashboardActivityKt::class.java)
                        val bundle = Bundle()
                        applicationDashboardIntent.putExtra("LOAD_SECTIONLIST_FROM_CACHE", true)
                        applicationDashboardIntent.putExtras(bundle)
                        applicationDashboardIntent.putExtra("ZC_APP_SESSION_ID", zcComponentSession.appSessionInfo?.objSessionId)
                        applicationDashboardIntent.putExtra("LOAD_COMPONENT_SESSION_ID", zcComponentSession.objSessionId)
                        startActivityForResult(applicationDashboardIntent, 1000)
                    }
                }
            }
        })
    }
    /**
     * Turns a stored access record into a ZCComponent. The app is resolved from the view model's
     * app list by owner, link name and name, and id, offline flag and type-specific properties are
     * copied over. It returns null for a null record or a type with no activity. It also changes
     * shared state: the app's environment and demo user, the accessed-components store and the
     * theme layout type.
     */
    private fun setComponentConfig(component : AccessedComponents?) : ZCComponent? {
        if (component != null) {
            val zcApp = ApplicationDashboardUtil.getZCApplicationObjectForCurrentApplication(
                viewModel.zcAppList,
                component.appOwner,
                component.appLinkName,
                component.appName
            )
            val zcComponent = ZCComponent(
                zcApp,
                component.componentType,
                component.componentName,
                component.componentLinkName
            )
            zcComponent.componentID = component.componentId
            zcComponent.shouldStoredInOffline = component.isStoredOffline

            component.setComponentSpecificPropertiesInZCComponent(zcComponent)

            clearFocus()
            val activity = ZCBaseUtil.chooseActivity(zcComponent.type) ?: return null

            // When the resolved app carries "-1" as its id, the stored record's applicationId is
            // used instead.
            if(zcApp.applicationID == "-1")
            {
                zcApp.applicationID = component.applicationId
            }

            // A null stored environment falls back to PRODUCTION. The demo user is looked up by
            // stored id in that environment's list; a missing list or no match sets
            // currentDemoUser to null, replacing any earlier value.
            zcApp.currentEnvironment = component.currentEnvironment ?: ZCEnvironment.PRODUCTION
            val demoUserList = zcApp.envdemoUsersListMap[zcApp.currentEnvironment] as List<ZCDemoUser>?
            val demoUser =
                demoUserList?.firstOrNull { zcDemoUser -> zcDemoUser.id == component.demoUserId }

            zcApp.currentDemoUser = demoUser

            // Records this access before the component is returned for launch.
            ApplicationDashboardUtil.insertAccessedComponents(
                mActivity.applicationContext,
                zcComponent
            )

            // Forms keep the offline flag copied from the record; every other type takes the app's
            // isOfflineSupported, overriding that copy.
            if (zcComponent.type != ZCComponentType.FORM)
            {
                zcComponent.shouldStoredInOffline = zcApp.isOfflineSupported
            }

            ZCTheme.setLayoutType(1)
            return zcComponent
        }
        return null
    }

    /**
     * Hides the soft keyboard for the focused view and clears that focus. In the dashboard
     * activity it also shows the bottom bar again and tells the layout the keyboard is hidden.
     */
    private fun clearFocus()
    {
        if (mActivity.currentFocus != null)
        {
            val imm = mActivity.application.getSystemService(Context.INPUT_METHOD_SERVICE) as
                    InputMethodManager
            imm.hideSoftInputFromWindow(mActivity.currentFocus!!.windowToken, 0)
            mActivity.currentFocus!!.clearFocus()
        }
        if (mActivity is ZohoCreatorDashBoardActivity)
        {
            val dashBoardActivity =
                mActivity as ZohoCreatorDashBoardActivity
            dashBoardActivity.toggleBottomBarVisibility(true)
            softKeyboardHandledLinearLayout.setKeyboardShown(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
    {
        super.onCreateOptionsMenu(menu, inflater)
        // Sizes below are in dp scaled by density; at density 2 the view is 76 px wide and the
        // right padding is 5*2+0.5 = 10.5, truncated to 10 px.
        val density = resources.displayMetrics.density
        inflater.inflate(R.menu.search, menu)
        val actionItem = menu.findItem(R.id.action_search)

        actionItem.icon = FontIconDrawable(mActivity, getString(R.string.icon_search),
            16, Color.parseColor("#DE000000")
        )

        val standardContentDescription = getString(R.string.icon_search)
        val textViewForFontIcon = CreatorDashboardFragment.getTextViewForFontIconInMenu(mActivity, standardContentDescription)
        textViewForFontIcon.gravity = Gravity.CENTER

        val unScaledPadding = 5 * density + 0.5
        val textViewWidth = (38 * density).toInt()

        val params = ActionBar.LayoutParams(textViewWidth, ActionBar.LayoutParams.MATCH_PARENT)
        textViewForFontIcon.setPadding(0, 0, unScaledPadding.toInt(), 0)

        textViewForFontIcon.layoutParams = params
        // Because the item has a custom action view, taps reach the click listener set on that
        // view below rather than the menu item itself.
        actionItem.actionView = textViewForFontIcon
        actionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        textViewForFontIcon.setOnClickListener { onClickForSearchMenuItem() }
    }

    /**
     * Runs after each invalidateOptionsMenu call and applies both flags to every item. It also
     * sets the enabled state on action views, because disabling the menu item alone does not
     * change a custom view.
     */
    override fun onPrepareOptionsMenu(menu: Menu)
    {
        super.onPrepareOptionsMenu(menu)
        val length = menu.size()
        for (index in 0 until length)
        {
            val menuItem = menu.getItem(index)
            if (menuItem.itemId != R.id.action_overflow)
            {
                menuItem.isVisible = isMenuShouldShown
            }
            if(menuItem.actionView != null) {
                AndroidViewUtil.setEnabledPropertyForView(
                    menuItem.actionView,
                    isMenuItemEnabled
                )
            }
            menuItem.isEnabled = isMenuItemEnabled
        }
    }

    /**
     * Consumes the back press only when a search UI was showing, and that press hides it.
     */
    override fun interceptBackPress(onBackPressedInterceptCallback: ZCFragment.OnBackPressedInterceptCallback): Boolean
    {
        return this.hideSearchUIIfShowing()
    }

    override fun getFragmentView(): View
    {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun reloadComponent()
    {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * Hides and detaches the search UI along with the view, and clears the global
     * accessed-components flag set in onCreate and onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideSearchUIIfShowing()
        searchUIClientHelper?.removeSearchUI(this)
        ZOHOCreator.accessedComponents = false
    }

    /**
     * Opens the search UI with an empty query and hides the menu items only when the helper
     * reports that the UI was shown.
     */
    private fun onClickForSearchMenuItem() {
        val searchUIClientHelper: SearchUIClientHelper = searchUIClientHelper ?: return
        if (searchUIClientHelper.showSearchUI(this, "")) {
            isMenuShouldShown = false
            mActivity.invalidateOptionsMenu()
        }
    }

    private fun hideSearchUIIfShowing(): Boolean {
        if (searchUIClientHelper?.hideSearchUI(this) == true) {
            isMenuShouldShown = true
            mActivity.invalidateOptionsMenu()
            return true
        }
        return false
    }

    /**
     * Asks a search-capable container for a search UI. Every text change starts a view-model
     * search, and the filtered list comes back through the observer in addObservers. The back icon
     * brings the menu items back.
     */
    private fun configureSearchLayout() {
        val asyncProperties = asyncProperties(viewModel) {
            setNetworkErrorId(R.id.networkerrorlayout)
            setProgressbarId(R.id.relativelayout_progressbar)
        }
        this.searchUIClientHelper =
            (getFragmentContainer() as? SearchSupportedContainer)?.configureSearchLayout(
                this,
                object : SearchUICallback {
                    override fun onBackIconPressed() {
                        isMenuShouldShown = true
                        mActivity.invalidateOptionsMenu()
                    }

                    override fun onEditorActionPerformed() {
                    }

                    override fun onTextChanged(
                        searchString: String
                    ) {
                        viewModel.performSearch(searchString, asyncProperties)
                    }
                },
                mActivity.getString(R.string.ui_label_search)
            )
    }

    /**
     * Both launches use request code 1000. On return, any open swipe row is closed and the data is
     * fetched again, so constructLayout rebuilds the list.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            val adapter = recyclerView.adapter
            (adapter as? RecentlyVisitedComponentsAdapter)?.smoothCloseSwipeMenu()
            val asyncProperties = asyncProperties(viewModel) {
                setNetworkErrorId(R.id.networkerrorlayout)
                setProgressbarId(R.id.relativelayout_progressbar)
            }
            viewModel.fetchRequiredInfo(asyncProperties)
        }
    }
}
