/*
 * Base fragment that lists an app's components offline. onViewCreated wires a recycler view, a
 * search client and view-model observers, then starts loading; loaded data is posted to the view
 * model wrapped in BindContent, and bindContent fills or refreshes the adapter from a
 * CompositeSearchResults. isSearchMenuOptionVisible is the shared flag that search entry, back
 * presses and view teardown flip, and invalidateOptionsMenu makes onPrepareOptionsMenu apply it to
 * every menu item. Subclasses supply the view model and the adapter model, and can turn on
 * offline-list mode, which forwards access messages and skips the search menu item. The
 * late-initialized activity and views are set in onCreate and onViewCreated and must exist before
 * bindContent runs.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.app.R
import com.zoho.creator.app.ToolbarSearchSetup
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.getThemeTextColor
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerFragment

abstract class OfflineSetupAppListFragment : ZCAppBasedUIContainerFragment() {
    /**
     * Assigned in onCreate from the container's view model; subclasses can read it, but only this
     * class sets it.
     */
    protected lateinit var viewModel: AppListingViewModel
        private set
    private lateinit var mActivity: ZCBaseActivity
    private lateinit var recyclerView: CustomRecyclerView
    private var rootView: View? = null
    private lateinit var noComponentsTextView: ZCCustomTextView
    /**
     * Created in onViewCreated, either by the container or as a toolbar search bar; it is null
     * before that, so every use goes through a safe call.
     */
    private var searchHelper: SearchUIClientHelper? = null
    /**
     * When false, onPrepareOptionsMenu hides every item in the menu, not just search. It is set
     * false when a search opens and true again when search results are left.
     */
    private var isSearchMenuOptionVisible = true

    override final fun isSearchEnabled(): Boolean = true

    val hostActivity: ZCBaseActivity
        get() = mActivity

    /**
     * Consumes the back press only while search results are shown, re-showing the menu items and
     * returning true. With no search helper or no active search it returns false, so normal back
     * handling runs.
     */
    override final fun onBackPressedIntercepted(onBackPressedInterceptCallback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        val searchUIClientHelper = searchHelper ?: return false
        if (searchUIClientHelper.isSearchResult(this)) {
            isSearchMenuOptionVisible = true
            hostActivity.invalidateOptionsMenu()
            return true
        }
        return false
    }

    override final fun onRefreshRequested() {}

    abstract override fun createViewModel(): AppListingViewModel

    /**
     * True for the offline app list (ReportRecyclerFragment): it passes access messages on to the
     * adapter and adds no search menu item.
     */
    protected open val isOfflineAppList: Boolean
        get() = false


    /**
     * Updates the container's header toolbar options first, then builds or refreshes the adapter,
     * and finally switches between the list and an empty-state message.
     */
    fun bindContent(searchResult: CompositeSearchResults) {
        (fragmentContainer as? AppListingContainer)?.let {
            val displayedToolbarOptions = searchResult.delegate.getToolbarOptions()
            val dataSourceWrapper = viewModel.dataSource as? DataSourceWrapper
            it.headerBar?.setToolbarOptions(displayedToolbarOptions, dataSourceWrapper?.findEntry())
        }
        // An access message is only passed on for the offline app list. Otherwise the adapter
        // gets null.
        val showAccessMessage = if (isOfflineAppList) searchResult.getAccessMessage() else null
        // The adapter is built once, with createAdapterModel and the toolbar options; later calls
        // reuse it and pass only the access message, items and display mode.
        if (recyclerView.adapter == null) {
            val adapterModel = createAdapterModel(searchResult)
            val adapter = ComponentsAdapterFactory.createAdapter(hostActivity, searchResult.delegate.getToolbarOptions(), showAccessMessage, searchResult.getCurrentItems(), searchResult.delegate.getDisplayMode(), adapterModel, true)
            recyclerView.adapter = adapter
        } else {
            val adapter = recyclerView.adapter
            ComponentsAdapterFactory.updateAdapter(adapter!!, showAccessMessage, searchResult.getCurrentItems(), searchResult.delegate.getDisplayMode(), true)
        }

        // With no items, a null or empty query means there are no components at all, while a
        // non-empty query means the search matched nothing. For example, query "abc" with zero
        // items shows the no-results text.
        if (searchResult.hasNoItems()) {
            val searchQuery = searchResult.query
            if (searchQuery == null || searchQuery.isEmpty()) {
                val message = resources.getString(R.string.sectionlist_nocomponents)
                showEmptyMessage(message)
            } else {
                val message = resources.getString(R.string.zc_message_no_results_found)
                showEmptyMessage(message)
            }
        } else {
            noComponentsTextView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }


    private fun showEmptyMessage(message: String) {
        noComponentsTextView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        noComponentsTextView.text = message
    }

    /**
     * Called only while the recycler view has no adapter yet.
     */
    protected abstract fun createAdapterModel(searchResult: CompositeSearchResults): BaseFragmentProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host is not a ZCBaseActivity; hostActivity depends on this field
        // being set before any later callback.
        mActivity = activity as ZCBaseActivity
        setHasOptionsMenu(true)
        viewModel = getContainerViewModel() as AppListingViewModel
    }

    /**
     * Installs search as an always-shown action view: a font-icon text view 38dp wide, tinted from
     * the title-bar colour.
     */
    override final fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The offline app list adds no search menu item. It still takes part in
        // onPrepareOptionsMenu hiding.
        if (isOfflineAppList) return

        inflater.inflate(R.menu.search, menu)

        val searchItem = menu.findItem(R.id.action_search)

        val scale = resources.displayMetrics.density
        val hostActivity = hostActivity
        val searchIcon = hostActivity.resources.getString(R.string.icon_search)
        val searchIconView = ZCCustomTextView(hostActivity, null)

        searchIconView.isFontIcon = true
        searchIconView.gravity = Gravity.CENTER
        searchIconView.text = searchIcon
        val titleBarTextColorHex = ZCTheme.getTitleBarTextColorHex(hostActivity)
        // The theme value is parsed as a colour only when it starts with '#'; otherwise the
        // activity's theme text colour is used, so a non-hex value never reaches parseColor.
        val colorCode = if (titleBarTextColorHex.startsWith("#")) {
            Color.parseColor(titleBarTextColorHex)
        } else {
            hostActivity.getThemeTextColor()
        }
        searchIconView.setTextColor(colorCode)
        searchIconView.textSize = 16f
        // 38 is in dp: at density 2.0 the icon is 76 pixels wide and spans the full toolbar
        // height.
        searchIconView.layoutParams = ActionViewLayoutParams((scale * 38).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        searchItem.actionView = searchIconView

        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        // A custom action view does not dispatch to onOptionsItemSelected, so the click is handled
        // here with the same logic: open an empty search, and hide the menu items only if the
        // helper accepts it.
        searchIconView.setOnClickListener {
            if (searchHelper?.matchesSearch(this, "", true) == true) {
                isSearchMenuOptionVisible = false
                hostActivity.invalidateOptionsMenu()
            }
        }

    }

    override final fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached to the container here (attachToRoot is false); the fragment
        // framework adds the returned view itself.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_for_offline_setup_app_listing, container, false)
        return view
    }

    override final fun onDestroyView() {
        super.onDestroyView()
        // Restores menu visibility before the search is closed, so leaving the view during a
        // search does not keep the menu hidden.
        if (searchHelper?.isSearchResult(this) == true) {
            isSearchMenuOptionVisible = true
            hostActivity.invalidateOptionsMenu()
        }

        searchHelper?.closeSearch(this)
    }


    override final fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            // Starts an empty search; the items are hidden only when the helper reports that the
            // search was opened.
            if (searchHelper?.matchesSearch(this, "", true) == true) {
                isSearchMenuOptionVisible = false
                hostActivity.invalidateOptionsMenu()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override final fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Applies the one flag to every item in the menu, not only the search item.
        for (item in menu) {
            item.isVisible = isSearchMenuOptionVisible
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        // The views are looked up here, so bindContent must not run before onViewCreated.
        recyclerView = view.findViewById(R.id.offline_setup_app_list_recyclerview)
        noComponentsTextView = view.findViewById(R.id.offline_setup_app_list_no_apps_found_textView)
        recyclerView.layoutManager = LinearLayoutManager(hostActivity)
        val searchListener = CalendarReportDrawListener(this)
        val searchHint = mActivity.getString(R.string.sectionlist_toolbarsearch_message_searchby)
        // A container that can create search clients takes precedence. Otherwise a search bar is
        // added to the activity toolbar, which must be a CustomSupportToolbar or the cast throws.
        val containerSearchFactory = fragmentContainer as? SearchClientFactory
        searchHelper = if (containerSearchFactory != null) {
            containerSearchFactory.createSearchClient(this, searchListener, searchHint)
        } else {
            ToolbarSearchSetup.addSearchBar(hostActivity, this, hostActivity.toolbar as CustomSupportToolbar, searchListener, searchHint)
        }

        // Reopens a search with the query kept in the view model, for example after the view is
        // recreated, and hides the menu items if the search opens.
        val initialSearchQuery = viewModel.searchResults?.query
        if (!initialSearchQuery.isNullOrEmpty()) {
            if (searchHelper?.matchesSearch(this, initialSearchQuery, false) == true) {
                isSearchMenuOptionVisible = false
                hostActivity.invalidateOptionsMenu()
            }
        }

        (fragmentContainer as? AppListingContainer)?.let {
            // Sets the header title from the app name, showing null as empty text, and hands the
            // toolbar options and labels to the container.
            val appObject = viewModel.getAppObject()

            val displayedToolbarOptions = viewModel.searchResults?.delegate?.getToolbarOptions()
            val labelForApp = viewModel.getLabels()
            val headerBar = it.headerBar
            headerBar?.callback = {
            }

            headerBar?.titleTextView?.text = appObject.appName.orEmpty()
            it.bindToolbar(displayedToolbarOptions, labelForApp)
        }

        viewModel.stateEvents.observe(viewLifecycleOwner, Observer {
        })

        // Handles navigation requests from the view model. Info and user selection push fragments
        // onto the container; GotoLogin starts the app entry activity and finishes this one.
        viewModel.actionEvents.observe(viewLifecycleOwner, Observer {
            when (it) {
                is AppListingViewModel.TypeOfAction.ShowAppInfo -> {
                    (fragmentContainer as? AppListingNavigator)?.gotoNext(AppInfoFragment())
                }
                is AppListingViewModel.TypeOfAction.ShowChangeUser -> {
                    (fragmentContainer as? AppListingNavigator)?.gotoNext(UserSelectionFragment())
                }
                is AppListingViewModel.TypeOfAction.GotoLogin -> {
                    val resetViewModel = ResetAppViewModel()
                    // If no entry can be resolved, the observer returns early and the activity
                    // stays open.
                    val resetAppViewModel = ZCBaseUtil.getEntryIntoZCApp(resetViewModel)
                            ?: return@Observer
                    hostActivity.startZCAppActivity(resetAppViewModel.appMeta, resetAppViewModel, Bundle())
                    hostActivity.finish()
                }
            }
        })

        // Loading state and network errors are shown in the layouts with these IDs; eventChecker
        // maps each loaded state to a view-model update or to navigation.
        val properties = AsyncProperties(null as CoroutineTaskInvoker?)
        properties.tagUIRendererId = (R.id.relativelayout_progressbar)
        properties.errorUIRendererId = (R.id.networkerrorlayout)
        properties.eventChecker = { it: TypeOfData ->
            when (it) {
                is TypeOfData.DSNotOpenedState -> {
                    // Reports an error through the view model from a coroutine, while the
                    // container's loading indicator is shown at once without waiting for it.
                    viewModel.launch {
                        val errorAgent = createErrorAgent()
                        errorAgent.errorType = errorAgent.SUBFORMS
                        viewModel.updateStateAndEvent(errorAgent)
                    }
                    val container = fragmentContainer as? AppListingContainer
                    container?.showLoading()
                }
                is TypeOfData.Values -> {
                    // Values, Data and AddButtonFound are all passed to the view model the same
                    // way, wrapped in BindContent.
                    viewModel.updateStateAndEvent(BindContent(it.data))
                }
                is TypeOfData.Data -> {
                    viewModel.updateStateAndEvent(BindContent(it.data))
                }
                is TypeOfData.LocalDbRequired -> {
                    // Routes to a local database screen for the form component carried by this
                    // state, instead of binding content.
                    val localDbVM = LocalDatabaseViewModel()
                    localDbVM.localDatabaseFormComponent = it.formComponent
                    globalRouteHandler.showAppFor(localDbVM)
                }
                is TypeOfData.AddButtonFound -> {
                    viewModel.updateStateAndEvent(BindContent(it.data))
                }
            }
            true
        }
        // Runs last, so the search helper, views and observers all exist before the first state
        // arrives.
        viewModel.loadContent(properties, false)
    }

    /**
     * Returns null until onViewCreated stores the root view.
     */
    final override fun getAnchorView(): View? {
        return rootView
    }
}
