/*
 * Shows an app's components as a one-column list inside a swipe-to-refresh RecyclerView. It is
 * backed by a ComponentsViewModel that it shares with the hosting activity. onViewCreated binds
 * the views and attaches the toolbar search bar, then replays any section or view state the view
 * model stored while no views existed. A pull to refresh registers an observer on sectionsLiveData
 * and asks the view model to reload, and each resulting state goes through updateState. The
 * searchMenuVisible flag decides whether the search menu item shows, and onPrepareOptionsMenu
 * applies it after each invalidateOptionsMenu call.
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
import android.view.ViewStub
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.creator.app.R
import com.zoho.creator.app.ToolbarSearchSetup
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.EnvironmentConfigureLayout
import com.zoho.creator.ui.base.ZCAppViewModelStoreOwners
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCFragmentExtended
import com.zoho.creator.ui.base.common.observeUntilComplete
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel

class OneColumnComponentsFragment : ZCFragmentExtended() {
    private lateinit var mActivity: ZCBaseActivity
    /**
     * Obtained with the activity as owner, so the same instance outlives this fragment's view and
     * is shared with anything else in that activity asking for ComponentsViewModel; pending
     * sections and states survive here between views.
     */
    private lateinit var viewModel: ComponentsViewModel
    private var componentsData: CompositeSearchResults? = null
    /**
     * Starts false and is read only in onPrepareOptionsMenu, so a change takes effect only once
     * invalidateOptionsMenu is called.
     */
    private var searchMenuVisible = false
    private var searchHelper: SearchUIClientHelper? = null
    /**
     * Stays -1 until onViewCreated copies the app's platform; renderComponents compares against it
     * to notice a platform change and rebuild the list.
     */
    private var layoutMode = -1
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var customRecyclerView: CustomRecyclerView
    /**
     * updateState checks whether this lateinit field is initialized to tell whether the views
     * exist yet.
     */
    private lateinit var noFormsOrReportsAvailableTextView: ZCCustomTextView
    private lateinit var messageLayout: ViewStub

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment is not attached, or if the host activity is not a ZCBaseActivity.
        mActivity = activity!! as ZCBaseActivity
        viewModel = ViewModelProvider(mActivity)[ComponentsViewModel::class.java]
        // Without this call, none of the options menu callbacks below would run.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.one_column_component_frag_layout_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no app loaded, the method returns before any view is bound, so the lateinit views
        // stay unset and later states keep being stored in the view model instead of shown.
        val appData = viewModel.zcApp ?: return
        layoutMode = appData.platform
        // Makes the window resize when the keyboard opens for search, rather than letting it cover
        // the list.
        mActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout)
        noFormsOrReportsAvailableTextView = view.findViewById(R.id.noFormsOrReportsAvailableTextView)
        customRecyclerView = view.findViewById(R.id.sectionsCustomRecyclerView)
        messageLayout = view.findViewById(R.id.message_layout_container)

        val envViewModel = ZCAppViewModelStoreOwners.getOwner(mActivity, viewModel.zcApp!!)
            .viewModel
        val envLayout: EnvironmentConfigureLayout =
            view.findViewById(R.id.environment_configure_layout)
        envLayout.bindInternal(viewLifecycleOwner, envViewModel, null)

        swipeRefreshLayout.isEnabled = true
        val color = ZCBaseUtil.getThemeColorForId(activity, viewModel.zcApp!!.category)
        swipeRefreshLayout.setColorSchemeColors(color)
        val layoutManager = LinearLayoutManager(mActivity)
        customRecyclerView.layoutManager = layoutManager
        // Must come after layoutMode is set above, since the background is chosen from it.
        updateBackground()
        customRecyclerView.addOnScrollListener(ComponentsScrollListener(this, layoutManager))
        // A pull-down reloads with default async properties; the spinner is cleared in updateState
        // or renderComponents.
        swipeRefreshLayout.setOnRefreshListener {
            observeViewModel(AsyncProperties())
        }
        val toolbar = mActivity.toolbar
        // Without the custom toolbar there is no search bar to open, so the search menu item is
        // hidden.
        if (toolbar !is CustomSupportToolbar) {
            searchMenuVisible = false
            mActivity.invalidateOptionsMenu()
        } else {
            searchHelper = ToolbarSearchSetup.addSearchBar(mActivity, this, toolbar, { query ->
                val s = query.trim()
                // Queries are trimmed only for the length check; the untrimmed text is what gets
                // passed on. " ab " sets the query, "   " refreshes with it, and a single
                // character such as "a" is ignored.
                if (s.length > 1) {
                    viewModel.setQuery(query)
                } else if (s.isEmpty()) {
                    viewModel.refreshWithQuery(query)
                }
            }, mActivity.getString(R.string.ui_label_search))
            val query = viewModel.lastQuery
            // When a query from an earlier view is still set and the helper reports a match, the
            // search bar is already showing, so the menu icon is hidden.
            if (!query.isNullOrEmpty() && (searchHelper?.matchesSearch(
                    this,
                    query,
                    false
                ) == true)
            ) {
                searchMenuVisible = false
                mActivity.invalidateOptionsMenu()
            }
        }

        // Replay a section or state that arrived before the views were ready
        val pendingSection = viewModel.previousSection
        if (pendingSection != null) {
            loadComponents(pendingSection, FetchType.INITIAL_LOAD)
            // Cleared right after use so the stored section is replayed only once.
            viewModel.previousSection = null
        }
        val pendingState = viewModel.sectionPager
        if (pendingState != null) {
            // Views are bound by now, so this state is shown rather than stored again.
            updateState(pendingState)
            viewModel.sectionPager = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If search results were on screen, the menu icon comes back before the search is closed,
        // so the next view starts with search available.
        if (searchHelper?.isSearchResult(this) == true) {
            searchMenuVisible = true
            mActivity.invalidateOptionsMenu()
        }
        searchHelper?.closeSearch(this)
    }

    override fun getAnchorView(): View? = null

    /**
     * A font-icon text view replaces the search item's default action view; clicks on a custom
     * action view do not reach onOptionsItemSelected, so SearchClickListener handles taps.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.sectionlist_menu, menu)
        val dp = resources.displayMetrics.density
        val searchMenuItem = menu.findItem(R.id.sectionlist_search)
        val textString = mActivity.resources.getString(R.string.icon_search)
        val textView = ZCCustomTextView(mActivity, null)
        textView.isFontIcon = true
        textView.gravity = Gravity.CENTER
        textView.text = textString
        val themeTextColor = ZCTheme.getTitleBarTextColorHex(mActivity)
        // Only a value starting with "#" is passed to Color.parseColor; anything else falls back
        // to the theme text color.
        if (themeTextColor.startsWith("#")) {
            textView.setTextColor(Color.parseColor(themeTextColor))
        } else {
            val mCustomTextColor = ZCBaseUtilKt.getThemeTextColor(mActivity)
            textView.setTextColor(mCustomTextColor)
        }
        textView.textSize = 16F
        // Width is 38dp converted to pixels, e.g. 76 at a density of 2.0.
        val searchLp = gn((38 * dp).toInt(), -1)
        textView.layoutParams = searchLp
        searchMenuItem.actionView = textView
        textView.setOnClickListener(
            SearchClickListener(
                this
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reached when the item is chosen other than through its action view, e.g. from an
        // overflow menu.
        return if (item.itemId == R.id.sectionlist_search) {
            toggleSearch()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item.itemId == R.id.sectionlist_search) {
                item.isVisible = searchMenuVisible
            }
        }
    }

    override fun initialize() {
    }

    override fun interceptBackPress(onBackPressClient: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        // While search results are showing, the back press is consumed (true) and the menu icon is
        // restored; otherwise the press is left to the caller.
        return if (searchHelper?.isSearchResult(this) == true) {
            searchMenuVisible = true
            mActivity.invalidateOptionsMenu()
            true
        } else {
            false
        }
    }

    private fun toggleSearch() {
        // Asks the helper to match an empty query with the flag set; the menu icon is hidden only
        // when it reports true.
        if (searchHelper?.matchesSearch(this, "", true) == true) {
            searchMenuVisible = false
            mActivity.invalidateOptionsMenu()
        }
    }

    private fun updateBackground() {
        val view = view
        val parentLayout = view?.findViewById<LinearLayout>(R.id.componentsParentLayout)
        // Layout type 6 uses the card background
        if (layoutMode == 6) {
            parentLayout?.setBackgroundColor(mActivity.getColor(R.color.sectionlist_one_column_card_layout_bg))
        } else {
            parentLayout?.setBackgroundColor(mActivity.getColor(R.color.sectionlist_one_column_normal_layout_bg))
        }
    }

    private fun loadComponents(section: FetchRequest, fetchType: FetchType) {
        ComponentNavigator.launchComponent(
            context = mActivity,
            component = section,
            appEnvironment = viewModel.appEnvironment,
            isHome = (fetchType == FetchType.INITIAL_LOAD)
        )
        viewModel.updateSelection(section, false, false)
    }

    private fun observeViewModel(properties: AsyncProperties) {
        // The observer skips null results and null states; it is registered before the refresh
        // below, so the result of that refresh is observed.
        viewModel.sectionsLiveData.observeUntilComplete(this) { result ->
            val viewState: ViewState? = result?.state?.value
            updateState(viewState ?: return@observeUntilComplete)
        }
        val src = viewModel.sectionsLiveData
        // The entry id is passed only when the source is a ComponentsSourceImpl and finds an
        // entry; otherwise null is passed.
        val fetch = (viewModel.sectionSource as? ComponentsSourceImpl)?.findEntry()
        viewModel.refreshWithProperties(properties, src, fetch?.id)
    }

    private fun updateState(state: ViewState) {
        // Before the views exist, the state is kept in the view model for onViewCreated to replay;
        // a later state overwrites an earlier one, so only the last is shown.
        if (!::noFormsOrReportsAvailableTextView.isInitialized) {
            viewModel.sectionPager = state
            return
        }
        when (state) {
            is MessageState -> noFormsOrReportsAvailableTextView.apply {
                text = state.message
                visibility = View.VISIBLE
            }

            else -> {
                (state as? ComponentsState)?.let {
                    // For a ComponentsState, the list, the text and the message stub are hidden
                    // before the error handler fills its layout; any other state only stops the
                    // refresh spinner.
                    customRecyclerView.visibility = View.GONE
                    noFormsOrReportsAvailableTextView.visibility = View.GONE
                    messageLayout.visibility = View.GONE
                    // Error code 5 is shown in the message layout, the rest in the network error layout
                    if (it.state.errorCode == 5) {
                        ZCBaseUtil.handleErrorResponse(
                            mActivity,
                            this,
                            mActivity.findViewById<RelativeLayout>(R.id.relativelayoutformessagedisplay),
                            it.state,
                            it.properties
                        )
                    } else {
                        ZCBaseUtil.handleErrorResponse(
                            mActivity,
                            this,
                            mActivity.findViewById<RelativeLayout>(R.id.networkerrorlayout),
                            it.state,
                            it.properties
                        )
                    }
                }
            }
        }
        // Runs for every state that reaches the when, so the refresh spinner never stays on after
        // a handled state.
        swipeRefreshLayout.isRefreshing = false
    }

    private fun renderComponents(data: CompositeSearchResults?) {
        swipeRefreshLayout.isRefreshing = false
        // When the platform changed, the background is redrawn and the adapter is dropped, so the
        // branch below builds a new one. For example, layoutMode 6 and platform 2 give the normal
        // background and a fresh adapter.
        if (layoutMode != viewModel.zcApp!!.platform) {
            layoutMode = viewModel.zcApp!!.platform
            updateBackground()
            customRecyclerView.adapter = null
        }
        if (data != null && !data.isEmpty()) {
            updateSearchMenu(isEmpty = false)
            customRecyclerView.visibility = View.VISIBLE
            noFormsOrReportsAvailableTextView.visibility = View.GONE
            val adapter = customRecyclerView.adapter
            // The first non-empty render builds the adapter with a pagination loader seeded with
            // the current items; later renders only pass new items and page info to updateAdapter.
            if (null == adapter) {
                val pageLoader = ComponentsPageLoader(
                    ComponentsPaginationListener(
                        this,
                        mActivity,
                        viewModel,
                        customRecyclerView,
                        data.items()
                    ),
                    viewModel.zcApp!!.platform
                )
                val newAdapter = ComponentsAdapterFactory.createAdapter(
                    mActivity,
                    data.delegate.getSessionInfo(),
                    data.items(),
                    data.pageInfo(),
                    data.delegate.getRetryPolicy(),
                    pageLoader
                )
                customRecyclerView.itemAnimator = ComponentItemAnimator(customRecyclerView)
                customRecyclerView.setAdapter(newAdapter)
            } else {
                val lastQuery = viewModel.lastQuery
                // A null or zero-length last query counts as empty, so the final argument to
                // updateAdapter is true only while a query is set.
                val isEmpty = lastQuery == null || lastQuery.length == 0
                ComponentsAdapterFactory.updateAdapter(
                    adapter,
                    data.items(),
                    data.pageInfo(),
                    data.delegate.getRetryPolicy(), !isEmpty
                )
            }
        } else {
            // Null or empty data shows the "no components" text and hides the list.
            customRecyclerView.visibility = View.GONE
            noFormsOrReportsAvailableTextView.text =
                mActivity.resources.getString(R.string.sectionlist_nocomponents)
            noFormsOrReportsAvailableTextView.visibility = View.VISIBLE
            updateSearchMenu(isEmpty = true)
        }
    }

    private fun updateSearchMenu(isEmpty: Boolean) {
        // Nothing happens unless a helper exists and reports search as not enabled; a null helper
        // leaves the menu untouched.
        if (isEmpty) {
            if (this.searchHelper?.isSearchEnabled() == false) {
                this.searchMenuVisible = false
                mActivity.invalidateOptionsMenu()
            }
        } else {
            if (searchHelper?.isSearchEnabled() == false) {
                val lastQuery = viewModel.lastQuery
                // With a query still set, the icon is hidden. With no query, the icon is shown.
                // The menu is invalidated in both cases so the change appears.
                if (!lastQuery.isNullOrEmpty()) {
                    searchMenuVisible = false
                    if (searchHelper?.matchesSearch(this, lastQuery, false) == true) {
                        searchMenuVisible = false
                        mActivity.invalidateOptionsMenu()
                    }
                } else {
                    searchMenuVisible = true
                }
                mActivity.invalidateOptionsMenu()
            }
        }
    }
}
