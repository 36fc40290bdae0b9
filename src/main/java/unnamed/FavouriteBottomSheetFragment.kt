/*
 * Shows a list of favourites either as a bottom sheet dialog or embedded in the activity, in which
 * case the sheet header and edit text are hidden and search moves to a toolbar search bar with a
 * menu icon. onCreate must run first because it stores the activity that the menu and view code
 * rely on, and setFavourites needs the recycler view that onViewCreated finds. The
 * searchMenuVisible flag is shared state: updateEmptyState, openSearch and onDestroyView set it
 * and invalidate the menu, and onPrepareOptionsMenu applies it to every item. List contents come
 * from viewModel.favourites and are shown through a FavouritesAdapter.
 */
package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.app.R
import com.zoho.creator.app.ToolbarSearchSetup
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCSecureBottomSheetDialogFragment
import com.zoho.creator.ui.base.getThemeTextColor
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper
import com.zoho.creator.ui.base.theme.ui.ZCTheme

class FavouriteBottomSheetFragment() : ZCSecureBottomSheetDialogFragment() {

    private lateinit var mActivity: ZCBaseActivity
    private lateinit var recyclerView: CustomRecyclerView
    private var searchHelper: SearchUIClientHelper? = null
    /**
     * Read by onPrepareOptionsMenu. It is false while an opened search is active, and otherwise
     * follows whether the list has at least one item.
     */
    private var searchMenuVisible = true
    private lateinit var noFavouritesTextView: ZCCustomTextView
    private var listener: SectionListViewModel? = null
    private var loader: ToolbarOptions? = null
    private var viewModel: Callback2? = null

    /**
     * The framework recreates fragments through the no-argument constructor, which leaves these
     * three fields null, so only an instance built here gets its content wired up.
     */
    constructor(listener: SectionListViewModel?, loader: ToolbarOptions, viewModel: Callback2) : this() {
        this.listener = listener
        this.loader = loader
        this.viewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A host activity that is not a ZCBaseActivity makes this cast throw, and every later use
        // of mActivity depends on it.
        mActivity = requireActivity() as ZCBaseActivity
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        setHasOptionsMenu(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast expects the theme's dialog to be an ExpandableBottomSheetDialog and throws for
        // any other dialog type.
        val d = dialog as ExpandableBottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val param = bottomSheet.getLayoutParams() as CoordinatorLayout.LayoutParams
            bottomSheet.setLayoutParams(param)
        }
        return dialog
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // As a dialog the fragment adds no menu items, because the sheet has its own search field.
        if (getDialog() != null)
            return
        inflater.inflate(R.menu.search, menu)
        val searchMenuItem = menu.findItem(R.id.action_search)
        val scale = getResources().getDisplayMetrics().density
        val custFontIcon = ZCCustomTextView(mActivity, null)
        val searchicon = mActivity.getResources().getString(R.string.icon_search)
        with(custFontIcon) {
            setFontIcon(true)
            setGravity(Gravity.CENTER)
            setText(searchicon)
            // A title colour that starts with "#", for example "#FFFFFF", is parsed directly. Any
            // other value falls back to the theme text colour.
            var titlecolor = ZCTheme.getTitleBarTextColorHex(mActivity)
            var text_color = if (titlecolor.startsWith("#", false)) Color.parseColor(titlecolor) else getThemeTextColor(
                mActivity
            )
            setTextColor(text_color)
            setTextSize(16.0f)
            // 38 dp converted to pixels: at density 2.0 the icon is 76 px wide and fills the
            // toolbar height.
            val layoutParams = Toolbar.LayoutParams((38f * scale).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
            setLayoutParams(layoutParams)
        }
        searchMenuItem.setActionView(custFontIcon)
        searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // A custom action view consumes its own clicks and never reaches onOptionsItemSelected, so
        // it starts the search directly.
        custFontIcon.setOnClickListener {
            openSearch()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.favourite_bottom_sheet_fragment_layout, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If results are on screen when the view goes away, the menu is turned back on before the
        // search is closed.
        if(searchHelper?.isSearchResult(this) == true) {
            searchMenuVisible = true
            mActivity.invalidateOptionsMenu()
        }
        searchHelper?.closeSearch(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            openSearch()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
		// Every item gets the same visibility. The loop stops early if getItem returns null.
		val n = menu.size()
        var i = 0
        while (i < n) {
            val item = menu.getItem(i++) ?: break
            item.setVisible(searchMenuVisible)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the three dependencies nothing is bound, and recyclerView and
        // noFavouritesTextView stay uninitialised.
        if(listener == null || loader == null || viewModel == null)
            return
        val headerLayout = view.findViewById<RelativeLayout>(R.id.favourite_list_layout_bottom_sheet_header_layout)
        val closeIconTextView = view.findViewById<ZCCustomTextView>(R.id.favourite_list_layout_bottom_sheet_close_view)
        val titleTextView = view.findViewById<ZCCustomTextView>(R.id.favourite_list_layout_bottom_sheet_title_textview)
        val contentLayout = view.findViewById<LinearLayout>(R.id.favourite_list_layout_bottom_sheet_content_parent_layout)
        val searchEditText = view.findViewById<ZCCustomEditText>(R.id.favourite_list_layout_search_edittext)
        noFavouritesTextView = view.findViewById<ZCCustomTextView>(R.id.favourite_list_layout_no_favourites_textView)
        contentLayout.background = ColorDrawable(mActivity.getColor(R.color.screen_bg))
        recyclerView = view.findViewById<CustomRecyclerView>(R.id.favourite_list_layout_recyclerview)
        if(getDialog() == null) {
            // Embedded (non-dialog) mode searches through the activity toolbar instead of the edit text
            headerLayout.visibility = View.GONE
            searchEditText.visibility = View.GONE
            val searchText = mActivity.getString(R.string.sectionlist_toolbarsearch_message_searchby)
            // The toolbar search receives a callback that re-runs updateEmptyState, keeping the
            // empty label and menu in step with its results.
            searchHelper = ToolbarSearchSetup.addSearchBar(mActivity, this, mActivity.toolbar as CustomSupportToolbar,
                SearchUIClientHelperCallback {
                    updateEmptyState()
                }, searchText)
        }
        searchEditText.setCompoundDrawablesWithIntrinsicBounds(FontIconDrawable(getContext(), resources.getString(R.string.icon_search), 18, Color.GRAY), null, null, null)
                searchEditText.setCompoundDrawablePadding(ZCBaseUtil.dpToPxInt(getContext(), 10))
                searchEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(name: Editable?) {
                // A null Editable is sent as an empty query, with false as the third argument,
                // unlike openSearch, which passes true.
                searchHelper?.matchesSearch(this@FavouriteBottomSheetFragment, name?.toString() ?: "", false)
            }
        })
        recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        // The layout manager has to be set first. This first call finds no adapter and creates
        // one.
        setFavourites(viewModel!!.favourites)
        closeIconTextView.setOnClickListener { dismiss() }
    }

    /**
     * The empty label is shown only when an adapter exists and holds zero items. While search is
     * enabled the menu is left alone. Otherwise the menu shows only for a non-empty list, so 0
     * items hides the search icon and 1 item shows it.
     */
    fun updateEmptyState() {
        val documents = (recyclerView.adapter != null &&
                recyclerView.adapter!!.getItemCount() == 0)
        noFavouritesTextView.visibility = if (documents) View.VISIBLE else View.GONE

        val searchActive = searchHelper != null && searchHelper!!.isSearchEnabled()
        if (searchActive) return

        searchMenuVisible =
            recyclerView.adapter!!.getItemCount() > 0
        mActivity.invalidateOptionsMenu()
    }

    fun openSearch() {
        // Search starts with an empty query. Only a true result hides the menu and rebuilds it.
        if(searchHelper?.matchesSearch(this, "", true) == true) {
            this.searchMenuVisible = false
            mActivity.invalidateOptionsMenu()
        }
    }

    fun setFavourites(favourites: List<Any?>) {
        // The first call builds the adapter from viewModel.favourites, not from the argument.
        // Later calls replace the adapter's item list in place.
        var adapter = recyclerView.adapter as FavouritesAdapter?
        if(adapter == null) {
            adapter = FavouritesAdapter(
                requireContext(),
                loader!!,
                viewModel!!.favourites,
                FavouriteItemListener(this, viewModel),
            )
            recyclerView.adapter = adapter
        }
        else {
            val lastIndex = adapter.items
			val size = lastIndex.size
            lastIndex.clear()
            lastIndex.addAll(favourites)
            // Removal is reported with the old size and insertion with the new size. For example,
            // 5 old and 3 new items report removal of positions 0 to 4, then insertion of
            // positions 0 to 2.
            adapter.notifyItemRangeRemoved(0, size)
            adapter.notifyItemRangeInserted(0, favourites.size)
        }
        // This runs after both branches so that the empty label and menu match the new count.
        updateEmptyState()
    }
}
