/*
 * Shows the user's favourite app components in a list, either as a bottom sheet dialog or as an
 * embedded screen that searches through the activity toolbar, and removes entries when they are
 * unfavourited. Data flows from favouriteListModel.favouriteCompList through AppSectionModelUtil's
 * search filter into setAdapter, which builds one FavouriteListAdapter and then only swaps its
 * items. Removal goes through the view model, whose result is observed once before the row is
 * dropped and the empty state refreshed. The flag isMenuShouldShown is shared state: code paths
 * set it and then call invalidateOptionsMenu, and onPrepareOptionsMenu applies it to every menu
 * item.
 */
package com.zoho.creator.a.sectionlist.favourites

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.core.view.iterator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.a.CreatorDashboardFragment
import com.zoho.creator.a.CustomToolbarUtil
import com.zoho.creator.a.R
import com.zoho.creator.a.sectionlist.appmenu.sections.helpers.ClientReference
import com.zoho.creator.a.sectionlist.appmenu.sections.impl.FavouriteBasedSectionListAdapterClientHelper
import com.zoho.creator.a.utils.AppDashboardNavigationUtil
import com.zoho.creator.a.viewmodel.ApplicationDashboardViewModel
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.FavouriteListModel
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.utils.appdashboard.AppSectionModelUtil
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.observerOnce
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper

class FavouritesBottomSheetFragment : BottomSheetDialogFragment {
    private lateinit var mActivity: ZCBaseActivity
    private lateinit var recyclerView: CustomRecyclerView
    private lateinit var noFavouritesTextView: ZCCustomTextView
    /**
     * Read by onPrepareOptionsMenu for all menu items; it is set false while the toolbar search UI
     * is open or the list is empty, and true again when search closes.
     */
    private var isMenuShouldShown = true
    private var searchUIClientHelper: SearchUIClientHelper? = null

    /**
     * These three are only set by the three-argument constructor; the no-arg constructor leaves
     * them null, and onViewCreated then stops before building any views.
     */
    private var viewModel: ApplicationDashboardViewModel? = null
    private var appMenuConfig: AppMenuConfig? = null
    private var favouriteListModel: FavouriteListModel? = null

    constructor() : super()
    
    constructor(
        viewModel: ApplicationDashboardViewModel,
        appMenuConfig: AppMenuConfig,
        favouriteListModel: FavouriteListModel
    ) : super() {
        this.viewModel = viewModel
        this.appMenuConfig = appMenuConfig
        this.favouriteListModel = favouriteListModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as ZCBaseActivity
        // setStyle has to run here, before onCreateDialog builds the dialog, or the theme is not
        // applied.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        // Without this call onCreateOptionsMenu and onPrepareOptionsMenu are not invoked for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The bottom sheet container only exists once the dialog is shown, so its behaviour and
        // size are configured in the show listener rather than right after creation.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.isDraggable = true
                behavior.isHideable = true
                // The sheet opens collapsed at a 500dp peek height, for example 1000px on a
                // density-2 screen, and can be dragged up or swiped away.
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                behavior.peekHeight = ZCBaseUtil.dp2px(500, context)

                val layoutParams = bottomSheet.layoutParams
                val displayMetrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                // Giving the container the full display height lets the expanded sheet cover the
                // whole screen instead of wrapping the list.
                layoutParams.height = displayMetrics.heightPixels
                bottomSheet.layoutParams = layoutParams
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.favourite_bottom_sheet_fragment_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Any missing model leaves the layout inflated but without adapter, listeners or search.
        if (viewModel == null || appMenuConfig == null || favouriteListModel == null) {
            return
        }

        val headerLayout =
            view.findViewById<RelativeLayout>(R.id.favourite_list_layout_bottom_sheet_header_layout)
        val bottomSheetCloseTextView =
            view.findViewById<ZCCustomTextView>(R.id.favourite_list_layout_bottom_sheet_close_view)
        val bottomSheetTitleTextView =
            view.findViewById<ZCCustomTextView>(R.id.favourite_list_layout_bottom_sheet_title_textview)
        val contentParentLayout =
            view.findViewById<LinearLayout>(R.id.favourite_list_layout_bottom_sheet_content_parent_layout)

        val searchEditText =
            view.findViewById<ZCCustomEditText>(R.id.favourite_list_layout_search_edittext)
        noFavouritesTextView =
            view.findViewById<ZCCustomTextView>(R.id.favourite_list_layout_no_favourites_textView)

        val bgColor = ContextCompat.getColor(mActivity, R.color.screen_bg)
        contentParentLayout.background = ColorDrawable(bgColor)

        recyclerView = view.findViewById(R.id.favourite_list_layout_recyclerview)

        // No dialog means the fragment is hosted as an ordinary view: the sheet header and inline
        // search box are hidden and the toolbar search is used instead, opened with no initial
        // query.
        if (dialog == null) {
            headerLayout.visibility = View.GONE
            searchEditText.visibility = View.GONE
            configureToolbarForSearch(null)
        }

        searchEditText.setCompoundDrawablesWithIntrinsicBounds(
            FontIconDrawable(
                context,
                resources.getString(R.string.icon_search),
                18,
                Color.GRAY
            ), null, null, null
        )
        searchEditText.compoundDrawablePadding = ZCBaseUtil.dp2px(10, context)

        searchEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Every change filters the full favourites list rather than the current results, so
            // deleting characters widens the list again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val filteredList: List<NavigableComponent?> =
                    AppSectionModelUtil.filterComponentsMatchingSearchStr(
                        favouriteListModel!!.favouriteCompList,
                        s
                    )
                setAdapter(filteredList)
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // First call, so this is where the adapter is created.
        setAdapter(favouriteListModel!!.favouriteCompList)

        bottomSheetCloseTextView.setOnClickListener { dismiss() }
    }

    private fun setAdapter(favouriteList: List<*>) {
        // The adapter is created on the first call only; later calls reuse it and replace its
        // items with the given (possibly filtered) list.
        var adapter = recyclerView.adapter as FavouriteListAdapter?
        if (adapter == null) {
            val adapterHelper =
                object : FavouriteBasedSectionListAdapterClientHelper(favouriteListModel) {
                    // Returns false for every section click, leaving that event to the helper's
                    // caller.
                    override fun handleSectionClick(section: Any): Boolean {
                        return false
                    }

                    override fun onItemClick(
                        clientReference: ClientReference,
                        clickedItem: NavigableComponent
                    ) {
                        // Opens the tapped component from the hosting activity.
                        AppDashboardNavigationUtil.startComponentIntent(
                            mActivity,
                            null,
                            clickedItem,
                            null,
                            false
                        )
                    }

                    // In this list the favourite toggle always means removal; components that are
                    // not NavigableComponent are ignored and the callback is not invoked for them.
                    override fun toggleFavourite(
                        clientRef: ClientReference,
                        componentObj: AppMenuComponent,
                        isCallFromNavigableComp: Boolean,
                        callback: (() -> Unit)?
                    ) {
                        if (componentObj is NavigableComponent) {
                            removeFromFavourites(componentObj, callback)
                        }
                    }

                }

            // The first call comes from onViewCreated, so the adapter starts with the unfiltered
            // favourites list.
            adapter = FavouriteListAdapter(
                requireContext(),
                appMenuConfig!!,
                favouriteListModel!!.favouriteCompList,
                adapterHelper
            )
            recyclerView.adapter = adapter
        } else {
            adapter.setItems(favouriteList)
        }
        // Runs after every item change so the empty-state text and menu follow the current item
        // count.
        checkAndShowNoFavourites()
    }

    private fun removeFromFavourites(
        favouriteComp: NavigableComponent,
        callback: (() -> Unit)?
    ) {
        val asyncProperties = asyncProperties {
            setLoaderType(999)
        }
        // Taken before the request so the result handler works on the adapter that was showing
        // when removal started.
        val listAdapter = recyclerView.adapter as FavouriteListAdapter
        viewModel!!.toggleFavourite(favouriteComp, false, asyncProperties)
            .observerOnce(this) { result ->

                if (!result.isSuccess) {
                    return@observerOnce
                }

                val isUpdateSuccess = result.getOrNull()
                // Only an explicit true removes the row; false or null keeps it but still
                // refreshes the empty state and calls back.
                if (isUpdateSuccess == true) {
                    listAdapter.removeItem(favouriteComp)
                }

                checkAndShowNoFavourites()
                callback?.invoke()
            }
    }

    private fun checkAndShowNoFavourites() {
        val adapter = recyclerView.adapter
        // When no adapter is set yet the empty-state text stays hidden.
        if (adapter != null && adapter.itemCount == 0) {
            noFavouritesTextView.visibility = View.VISIBLE
        } else {
            noFavouritesTextView.visibility = View.GONE
        }

        // While the toolbar search is open the menu is hidden on purpose, and a zero result count
        // must not change that.
        if (searchUIClientHelper?.isSearchUIShowing() ?: false) {
            //search UI is showing, so the menu visibility is left unchanged
            return
        }
        // The menu shows only when there are rows, so removing the last favourite hides the search
        // action as well.
        isMenuShouldShown = recyclerView.adapter!!.itemCount > 0
        mActivity.invalidateOptionsMenu()
    }

    private fun configureToolbarForSearch(query: String?) {
        // The toolbar search filters the same source list as the inline search box, so both modes
        // give the same results.
        val callback = object : SearchUICallback {
            override fun onSearchQueryChanged(searchString: String) {
                val filteredList = AppSectionModelUtil.filterComponentsMatchingSearchStr(
                    favouriteListModel!!.favouriteCompList, searchString
                )
                setAdapter(filteredList)
            }

            // Closing search always restores the menu, even when the list is empty, until the next
            // empty-state check.
            override fun onSearchClosed() {
                isMenuShouldShown = true
                mActivity.invalidateOptionsMenu()
            }

            override fun onSearchStarted() {}
        }
        val searchHint =
            mActivity.getString(R.string.sectionlist_toolbarsearch_message_searchby)

        // Stored so that the menu click, back handling and onDestroyView can open, hide and remove
        // the same search layout.
        searchUIClientHelper =
            CustomToolbarUtil.configureAndGetSearchLayoutInToolbar(
                mActivity,
                this,
                mActivity.getActivityToolbar() as CustomSupportToolbar,
                callback,
                searchHint
            )

        // A null or empty query configures the toolbar search without opening it; the menu is
        // hidden only if showSearchUI reports it opened.
        if (query?.isNotEmpty() == true) {
            if (searchUIClientHelper?.showSearchUI(this, query, false) == true) {
                isMenuShouldShown = false
                mActivity.invalidateOptionsMenu()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // In dialog mode the sheet has its own search box, so no toolbar search action is added.
        if (dialog != null) {
            //no separate search item in the menu when shown as a dialog
            return
        }

        inflater.inflate(R.menu.search, menu)
        val menuItem = menu.findItem(R.id.action_search)

        val density = resources.displayMetrics.density
        val iconSearch =
            CreatorDashboardFragment.getTextViewForFontIconInMenu(
                mActivity,
                mActivity.resources.getString(R.string.icon_search)
            )
        // The action view is 38dp wide, for example 114px at density 3, and -1 makes it fill the
        // toolbar height.
        iconSearch.layoutParams = ActionBar.LayoutParams((38 * density).toInt(), -1)
        menuItem.actionView = iconSearch
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // A custom action view takes the clicks itself, so they are routed here;
        // onOptionsItemSelected covers selection through the menu item.
        iconSearch.setOnClickListener { onClickForSearchMenuItem() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            onClickForSearchMenuItem()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Every item is shown or hidden together, following the single flag.
        for (menuItem in menu) {
            menuItem.isVisible = isMenuShouldShown
        }
    }

    private fun onClickForSearchMenuItem() {
        // Opens search with an empty query; the menu is hidden only when the helper confirms the
        // search UI is showing.
        if (searchUIClientHelper?.showSearchUI(this, "") == true) {
            isMenuShouldShown = false
            mActivity.invalidateOptionsMenu()
        }
    }

    /**
     * Returns true only if the helper actually hid an open search UI, in which case the menu is
     * restored.
     */
    private fun hideSearchUIIfShowing(): Boolean {
        if (searchUIClientHelper?.hideSearchUI(this) == true) {
            isMenuShouldShown = true
            mActivity.invalidateOptionsMenu()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hiding first restores the menu flag before the search layout is taken out of the shared
        // activity toolbar.
        hideSearchUIIfShowing()
        searchUIClientHelper?.removeSearchUI(this)
    }

    /**
     * Hides the search UI if it is showing; returns true when the back press was consumed.
     */
    fun interceptBackPressed(): Boolean {
        // In dialog mode no search helper exists, so this always returns false there and the back
        // press is not consumed.
        if (hideSearchUIIfShowing()) {
            return true
        }
        return false
    }
}
