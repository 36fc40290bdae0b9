/*
 * Shows the recently visited list. Creation stores the activity and view model and sets the cached
 * flag. Building the view wires the list and its observer, adds an optional search helper and
 * starts the first load. A result for request code 1000 triggers a reload. The search action is
 * drawn as a font-icon text view, and onPrepareOptionsMenu applies menuItemsVisible and the fixed
 * menuItemsEnabled to every item. Back presses and view teardown both restore menu visibility when
 * the search helper reports that results are shown. The companion's startRequest turns request
 * parameters into a ViewComponent and prepares its app.
 */
package unnamed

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

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.zoho.creator.app.R
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import com.zoho.creator.customviews.customrecyclerview.CustomLinearLayoutManager
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.AndroidViewUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper
import com.zoho.creator.ui.base.theme.ui.ZCTheme

import kotlinx.coroutines.launch

class RecentlyVisitedFragment : FinishOnBackFragment() {

    private lateinit var viewModel: RecentlyVisitedViewModel
    private lateinit var recyclerView: CustomRecyclerView
    /**
     * Because this is always false, onPrepareOptionsMenu disables every menu item and its action
     * view.
     */
    private val menuItemsEnabled = false
    private lateinit var mActivity: ZCBaseActivity
    var searchHelper: SearchUIClientHelper? = null
    /**
     * This is set back to true when search results are left; onPrepareOptionsMenu reads it after
     * invalidateOptionsMenu.
     */
    var menuItemsVisible = true
    private var noComponentsTextView: ZCCustomTextView? = null
    private lateinit var softKeyboardHandledLinearLayout: SoftKeyboardHandledLinearLayout
    private lateinit var noResultsLayout: LinearLayout
    private lateinit var searchStringTextView: ZCCustomTextView

    override fun onBackPressedIntercept(callback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        // Returning true consumes the back press, but only while the search helper reports this
        // fragment is showing search results. Otherwise false lets normal back handling run.
        return if (searchHelper != null && searchHelper!!.isSearchResult(this)) {
            menuItemsVisible = true
            mActivity.invalidateOptionsMenu()
            true
        } else {
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 is handled. It collapses any open row menu; the safe cast skips
        // this when the adapter is of another type. It then reloads with the same progress and
        // error layout IDs used in onViewCreated.
        if (requestCode == 1000) {
            (recyclerView.adapter as? RecentlyVisitedAdapter)?.closeMenuAnimated()
            val asyncProperties = AsyncProperties(viewModel).apply {
                networkErrorLayoutId = R.id.networkerrorlayout
                progressBarId = R.id.relativelayout_progressbar
            }
            // The load runs in the view model's scope, so it is not cancelled when the view is
            // destroyed.
            viewModel.viewModelScope.launch {
                viewModel.loadRecentItems(asyncProperties)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mActivity = requireActivity() as ZCBaseActivity
        viewModel = ViewModelProvider(this)[RecentlyVisitedViewModel::class.java]
        // The flag is set here and again in onCreateView, and cleared in onDestroyView, so it
        // stays true for the whole lifetime of this fragment's view.
        CreatorApiClient.cachedFlag = true
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Density converts the 38 dp width and 5 dp right padding below into pixels. At density
        // 1.5 the padding is (7.5 + 0.5).toInt() = 8 px, so adding 0.5 rounds to the nearest
        // pixel.
        val deviceScale = resources.displayMetrics.density
        inflater.inflate(R.menu.search, menu)

        val searchMenu = menu.findItem(R.id.action_search)
        val searchIconText = getString(R.string.icon_search)
        val iconDrawable = FontIconDrawable(mActivity, searchIconText, 16, Color.parseColor("#DE000000"))
        searchMenu.icon = iconDrawable

        var resIcon = getString(R.string.icon_search)
        val customView = ZCCustomTextView(mActivity, null)
        customView.setFontIcon(true)
        customView.gravity = Gravity.CENTER
        customView.text = resIcon
        val color = ZCTheme.getTitleBarTextColorHex(mActivity)
        // Color.parseColor throws on text it cannot parse, so the theme text color is used unless
        // the title-bar color starts with "#".
        customView.setTextColor(if (color.startsWith("#")) Color.parseColor(color) else ZCBaseUtilKt.getThemeTextColor(mActivity))
        customView.textSize = 16f
        customView.gravity = Gravity.CENTER
        val paramin = GravityLayoutParams((38 * deviceScale).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        customView.setPadding(0, 0, (deviceScale * 5 + 0.5).toInt(), 0)
        customView.layoutParams = paramin
        searchMenu.actionView = customView
        searchMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Taps on a custom action view do not reach onOptionsItemSelected, so the search is
        // started from this listener instead.
        customView.setOnClickListener { onSearchClicked() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_recently_visited_layout, container, false)
        CreatorApiClient.cachedFlag = true
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Menu visibility is restored before the search is closed, and the cached flag set in
        // onCreate is cleared.
        if (searchHelper != null && searchHelper!!.isSearchResult(this)) {
            menuItemsVisible = true
            mActivity.invalidateOptionsMenu()
        }
        searchHelper?.closeSearch(this)
        CreatorApiClient.cachedFlag = false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // On an empty menu the range 0..-1 is empty and nothing runs.
        for(i in 0..(menu.size()-1)) {
            val item = menu.getItem(i)

            // The overflow item keeps its visibility, but every item, overflow included, is still
            // disabled below.
            if(item.itemId != R.id.action_overflow) {
                item.isVisible = menuItemsVisible
            }

            // Disabling the MenuItem does not disable a custom action view, so the view is
            // disabled separately.
            item.actionView?.let { AndroidViewUtil.setViewEnabled(it, menuItemsEnabled) }
            item.isEnabled = menuItemsEnabled
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.dashboard_options_custom_recyclerview)
        softKeyboardHandledLinearLayout = view.findViewById(R.id.softKeyboardHandledLinearLayout)
        noComponentsTextView = view.findViewById(R.id.noComponentsAvailableTextview)
        noResultsLayout = view.findViewById(R.id.listAppNoResultsFound)
        searchStringTextView = view.findViewById(R.id.searchStringTextView)

        recyclerView.layoutManager =
                CustomLinearLayoutManager(mActivity)

        // The observer is bound to viewLifecycleOwner, so it stops receiving updates after
        // onDestroyView.
        viewModel.recentItems.observe(viewLifecycleOwner, DispatchingObserver(this, view))


        fragmentContainer?.setTitle(getString(R.string.creatordashboard_label_recentlyvisited))

        val props = AsyncProperties(viewModel).apply {
            networkErrorLayoutId = R.id.networkerrorlayout
            progressBarId = R.id.relativelayout_progressbar
        }

        // The helper is null unless the container implements SearchClientFactory, and every later
        // search check then takes the non-search path.
        searchHelper = (fragmentContainer as? SearchClientFactory)?.createSearchClient(
            this,
            GraphUtil.searchCallback(this, props),
            mActivity.getString(R.string.ui_label_search)
        )

        val loadProperties = AsyncProperties(viewModel).apply {
            networkErrorLayoutId = R.id.networkerrorlayout
            progressBarId = R.id.relativelayout_progressbar
        }
        // This is the first load for each new view; it uses a fresh AsyncProperties object rather
        // than props.
        viewModel.viewModelScope.launch {
            viewModel.loadRecentItems(loadProperties)
        }
    }

    override fun onCreateSearchView(): View? {
        TODO("Not yet implemented")
    }

    override fun onSearchClosed() {
        TODO("Not yet implemented")
    }


    private fun hideKeyboard() {
        // The soft keyboard is hidden using the focused view's window token, and focus is then
        // cleared. Nothing happens when no view has focus.
        if(mActivity.currentFocus != null) {
            val inputManager = mActivity.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow((mActivity.currentFocus as View).windowToken, 0)
            mActivity.currentFocus!!.clearFocus()
        }

        // Only the dashboard activity has its bottom bar shown again and its layout told that the
        // keyboard is hidden.
        if(mActivity is ZohoCreatorDashBoardActivity) {
            (mActivity as ZohoCreatorDashBoardActivity).updateBottomBarVisibility(true)
            softKeyboardHandledLinearLayout.setKeyboardShown(false)
        }
    }

    companion object {
        fun startRequest(creatorFragment: RecentlyVisitedFragment, requestParams: RequestParams): ViewComponent? {
            // The app comes from appDetails when present; otherwise it is resolved from the owner,
            // link and app name.
            val app: AppDetails = requestParams.appDetails
                    ?: ApplicationUtil.resolveAppLink(requestParams.owner, requestParams.link, requestParams.appName, null)
            // The !! operators throw if the id, parentId or ownerId parameter is null.
            val viewComponent = ViewComponent(
                app,
                requestParams.id!!,
                requestParams.parentId!!,
                requestParams.ownerId!!
            )
            viewComponent.label = requestParams.label
            viewComponent.verified = requestParams.verified
            requestParams.formOptions?.let { viewComponent.formOptions = it }
            // The keyboard is hidden before the type check, so it is hidden even when null is
            // returned.
            creatorFragment.hideKeyboard()

            if (ZCBaseUtil.getComponentClass(viewComponent.type) == null) {
                return null
            }

            // A sort key of "-1" is replaced by the one passed in the request.
            if (app.sortKey == "-1") {
                app.sortKey = requestParams.sortKey
            }
            // With no environment given, PRODUCTION is requested. The matching remote config is
            // the cached entry whose id equals userId, or null.
            app.setRequestedStage(requestParams.environment ?: Environment3.PRODUCTION)
            val configs = app.stageCache.get(app.requestedStage) as List<DemoUser>?
            app.remoteConfig = configs?.find { it.id == requestParams.userId }
            val applicationContext = creatorFragment.mActivity.applicationContext
            // Preloading runs asynchronously in the application scope with the application
            // context, so it is not tied to this activity.
            ApplicationUtil.scope.launch {
                ApplicationUtil.preloadAppData(applicationContext, viewComponent)
            }
            // Forms keep the verified value from the request; every other type takes it from the
            // app's production verification.
            if (viewComponent.type != ComponentType.FORM) {
                viewComponent.verified = app.isVerifiedForProduction()
            }
            FontConfig.resetDefaults()
            return viewComponent
        }
    }
}
