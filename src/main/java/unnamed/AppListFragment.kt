/*
 * Shows a searchable list of apps in a fragment, and leaves it to subclasses to store the search
 * query and to react when an app is picked. Loaded data comes in through onResourceChanged, which
 * keeps the list and passes it, with the current query, to filterApps. filterApps creates or
 * refills the recycler adapter and switches between the list and an empty-state message.
 * onViewCreated creates a search helper, either from a SearchClientFactory container or from
 * ToolbarSearchSetup. The searchMenuVisible flag then hides or shows the options menu through
 * invalidateOptionsMenu and onPrepareOptionsMenu. onCreate must run first, because it sets
 * mActivity.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.app.R
import com.zoho.creator.app.ToolbarSearchSetup
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.getThemeTextColor
import com.zoho.creator.ui.base.handleResourceState
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper
import com.zoho.creator.ui.base.theme.ui.ZCTheme

abstract class AppListFragment : FinishOnBackFragment() {

    /**
     * Assigned in onCreate by casting the host activity, so a host that is not a ZCBaseActivity
     * fails there with a ClassCastException.
     */
    lateinit var mActivity: ZCBaseActivity
    /**
     * Stays null until onViewCreated; onResourceChanged dereferences it with !!, so resources must
     * not be delivered before the view exists.
     */
    private var rootView: View? = null
    /**
     * This and noAppsTextView are bound in onViewCreated; filterApps reads both, so calling it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: CustomRecyclerView
    private lateinit var noAppsTextView: ZCCustomTextView
    /**
     * Last list delivered by onResourceChanged; it becomes an empty list when the resource or its
     * data was null.
     */
    private var appList: List<AppDetails>? = null
    private var searchHelper: SearchUIClientHelper? = null
    /**
     * True while the menu items are shown; false while the search UI has taken over the toolbar.
     */
    private var searchMenuVisible = true

    abstract fun getSearchQuery(): String?
    abstract fun setSearchQuery(query: String?)
    abstract fun onAppSelected(app: AppDetails)

    /**
     * When the helper reports that this fragment is showing a search result, back brings the menu
     * items back and returns true to consume the press; otherwise false lets normal back handling
     * run.
     */
    final override fun onBackPressedIntercepted(callback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        if (searchHelper?.isSearchResult(this) == true) {
            searchMenuVisible = true
            mActivity.invalidateOptionsMenu()
            return true
        }
        return false
    }

    final override fun onSearchDismissed() {
    }

    /**
     * Rebuilds the visible list from appDetailsList. Example: filter "sales crm" becomes the keys
     * ["sales","crm"]; an app named "Sales Tracker" with id "crm_01" is kept, because matching
     * ignores case, while the same name with id "st" is dropped. Two spaces in a row give an empty
     * key, and an empty key matches every app.
     */
    fun filterApps(filter: String?, appDetailsList: List<AppDetails>) {
        // Sized to the input, which is the largest the result can get.
        val filteredList = ArrayList<AppDetails>(appDetailsList.size)
        if (filter.isNullOrEmpty()) {
            filteredList.addAll(appDetailsList)
        } else {
            // every space-separated key must match the app's name or id
            val keys = filter.split(" ").toTypedArray()
            for (app in appDetailsList) {
                var included = true
                for (key in keys) {
                    if (!app.appName.contains(key, true) && !app.appId.contains(key, true)) {
                        included = false
                        break
                    }
                }
                if (included) {
                    filteredList.add(app)
                }
            }
        }
        
        val adapter = recyclerView.adapter
        // On the first call the adapter and layout manager are created; later calls reuse the same
        // adapter instance.
        if (adapter == null) {
            val adapter2 = AppIconAdapter(mActivity, filteredList, WrapperAdapter(this))
            recyclerView.setAdapter(adapter2)
            recyclerView.setLayoutManager(LinearLayoutManager(mActivity))
        } else {
            // Assumes that only an AppIconAdapter is ever set here. Its apps list is cleared and
            // refilled in place, and notifyDataSetChanged redraws the rows.
            val appAdapter = adapter as AppIconAdapter
            val apps = appAdapter.apps
            apps.clear()
            apps.addAll(filteredList)
            recyclerView.getAdapter()?.notifyDataSetChanged()
        }
        
        // An empty result hides the list. The text reads "no results" when a filter was applied
        // and "no apps" when none was.
        if (filteredList.isEmpty()) {
            noAppsTextView.setVisibility(View.VISIBLE)
            recyclerView.setVisibility(View.GONE)
            if (!filter.isNullOrEmpty()) {
                noAppsTextView.text = resources.getString(R.string.zc_message_no_results_found)
            } else {
                noAppsTextView.text = resources.getString(R.string.creatordashboard_message_noapps)
            }
        } else {
            noAppsTextView.setVisibility(View.GONE)
            recyclerView.setVisibility(View.VISIBLE)
        }
    }

    /**
     * handleResourceState runs first so that shared code can show loading or error states. The
     * list is replaced only on SUCCESS or on a null resource, and a null resource counts as an
     * empty list. Any other status leaves the current rows in place.
     */
    fun onResourceChanged(resource: Resource<*>?) {
        handleResourceState<Any?>(mActivity, this, rootView!!, resource, null)
        if (resource == null || resource.status == ResourceStatus.SUCCESS) {
            appList = (resource?.data as List<AppDetails>?) ?: ArrayList()
            // Reapplies the subclass's current query, so refreshed data keeps the same filter.
            filterApps(getSearchQuery(), appList!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as ZCBaseActivity
        setHasOptionsMenu(true)
    }

    /**
     * Uses a font-icon text view as the search item's action view. Its width is 38 dp converted to
     * pixels; for example, density 2.0 gives 76 px.
     */
    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val density = resources.displayMetrics.density
        val iconSize = (density * 38.0f).toInt()
        val activity = mActivity
        val icon = mActivity.resources.getString(R.string.icon_search)
        val textView = ZCCustomTextView(activity, null)
        textView.setFontIcon(true)
        textView.setGravity(17)
        textView.setText(icon)
        val iconColor = ZCTheme.getTitleBarTextColorHex(activity)
        // The title-bar color is used only when it is a "#"-prefixed string; otherwise the theme
        // text color is used. A malformed hex after "#" makes Color.parseColor throw
        // IllegalArgumentException.
        val color = if (iconColor.startsWith("#", false)) {
            Color.parseColor(iconColor)
        } else {
            getThemeTextColor(activity)
        }
        textView.setTextColor(color)
        textView.setTextSize(16.0f)
        textView.setLayoutParams(GravityLayoutParams(iconSize, -1))
        searchItem.setActionView(textView)
        searchItem.setShowAsAction(2)
        textView.setOnClickListener(ActionClickListener5(this, 15))
    }

    final override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val layout = LayoutInflater.from(activity).inflate(R.layout.layout_for_offline_setup_app_listing, parent, false)
        return layout
    }

    /**
     * Restores the menu if a search result is showing, then asks the helper to close search for
     * this fragment in every case.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        if (searchHelper?.isSearchResult(this) == true) {
            searchMenuVisible = true
            mActivity.invalidateOptionsMenu()
        }
        searchHelper?.closeSearch(this)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu is hidden only when the helper accepts an empty query in this mode.
        if (item.itemId == R.id.action_search) {
            if (searchHelper?.matchesSearch(this, "", true) == true) {
                searchMenuVisible = false
                mActivity.invalidateOptionsMenu()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Applies the flag to every item in the menu, not only the search item.
     */
    final override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        for (menuItem in menu) {
            menuItem.setVisible(searchMenuVisible)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        recyclerView = view.findViewById<CustomRecyclerView>(R.id.offline_setup_app_list_recyclerview)
        noAppsTextView = view.findViewById<ZCCustomTextView>(R.id.offline_setup_app_list_no_apps_found_textView)
        // The title is set only when a fragment container exists.
        fragmentContainer?.let {
            val title = mActivity.resources.getString(R.string.offlinesetup_addcomponent_selectapp_screentitle)
            it.setTitle(title)
        }
        val queryCallback = ProxyCallbacks(this, 25)
        val hint = mActivity.getString(R.string.sectionlist_toolbarsearch_message_searchby)
        val container = fragmentContainer
        // A container that implements SearchClientFactory supplies the search client; otherwise
        // the search bar is attached to the activity's toolbar with id activityToolbar.
        val help = if (container is SearchClientFactory) {
            container.createSearchClient(this, queryCallback, hint)
        } else {
            val activity = mActivity
            val toolbar = mActivity.findViewById<CustomSupportToolbar>(R.id.activityToolbar)
            ToolbarSearchSetup.addSearchBar(activity, this, toolbar, queryCallback, hint)
        }
        searchHelper = help
        
        // Restores a saved non-empty query. The menu is hidden only when the helper accepts that
        // query.
        val query = getSearchQuery()
        if (!query.isNullOrEmpty() && searchHelper?.matchesSearch(this, query, false) == true) {
            searchMenuVisible = false
            mActivity.invalidateOptionsMenu()
        }
    }

    /**
     * Null before onViewCreated has run.
     */
    final override fun getContentView(): View? {
        return rootView
    }
}
