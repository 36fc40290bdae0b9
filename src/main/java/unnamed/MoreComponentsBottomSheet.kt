/*
 * Shows components in a sectioned grid inside a full-height bottom sheet, with a search field that
 * filters them by display name. onViewCreated closes the sheet when the constructor values are
 * missing; otherwise it styles the views from the app theme, attaches the adapter and, when the
 * bottom bar state has a current component, queues a scroll to that component's flattened row. The
 * queued action runs in onBottomSheetLayout and is then cleared. Each text change calls
 * filterComponents, which hands the filtered list to the adapter and switches between the grid and
 * the empty-state text.
 */
package unnamed

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.app.R
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.util.newtheme.NewThemeTypographyAndroidViewUtil
import com.zoho.creator.ui.base.views.ZCBottomSheetFragment

class MoreComponentsBottomSheet : ZCBottomSheetFragment {

    private val componentResolver: SectionListViewModel?
    private val themeProvider: ToolbarOptions?
    private val componentList: ArrayList<ChannelConfig>?

    constructor(
        componentResolver: SectionListViewModel?,
        themeProvider: ToolbarOptions,
        componentsCallback: ComponentsCallback?,
        componentList: ArrayList<ChannelConfig>?
    ) : super() {
        this.componentResolver = componentResolver
        this.themeProvider = themeProvider
        this.componentList = componentList
    }

    /**
     * Fragments recreated by the framework go through a no-argument constructor, and with all
     * three fields left null here, onViewCreated dismisses the sheet.
     */
    constructor() : super() {
        componentResolver = null
        themeProvider = null
        componentList = null
    }

    private var recyclerView: CustomRecyclerView? = null
    private var emptyView: ZCCustomTextView? = null
    private var searchEditText: EditText? = null
    /**
     * Must be set before onViewCreated for the initial scroll to happen; its presenter is cast to
     * DashboardBottomBarPresenter, so any other presenter type throws.
     */
    var bottomBarState: ComponentExtras? = null
    private var pendingScrollAction: PaneContent? = null

    override fun getSheetHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getBottomSheetMode(): Int = 4

    override fun getTheme(): Int {
        return R.style.NewThemeDefaultBottomSheetDialogTheme
    }

    /**
     * Clearing the action after it runs means later layout passes leave the scroll position alone.
     */
    override fun onBottomSheetLayout(layout: FrameLayout) {
        pendingScrollAction?.invoke(layout)
        pendingScrollAction = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.new_theme_bottom_bar_more_fragment_layout, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter needs all three constructor values, so the sheet closes instead of showing
        // an empty grid.
        if (themeProvider == null || componentList == null || componentResolver == null) {
            dismiss()
            return
        }
        val context = requireActivity() as ZCBaseActivity
        val appThemeDetails = requireContext().getThemeDetails()
        val appthemeSummary = appThemeDetails.typography
        val colorResolver = appThemeDetails.colors

        // The palettes are expected to be ColorPalette2; each cast throws if the theme supplies
        // another type.
        val primaryColors = colorResolver.primary as ColorPalette2

        val cannedStyleDetails = colorResolver.cannedStyle as ColorPalette2

        val utilityColors = colorResolver.utility as ColorPalette2

        val closeButton = view.findViewById<View>(R.id.new_theme_more_fragment_bottom_sheet_close_view)
        val contentLayout = view.findViewById<View>(R.id.new_theme_more_fragment_bottom_sheet_content_layout)
        val noComponentsTextView = view.findViewById<ZCCustomTextView>(R.id.new_theme_more_fragment_bottom_sheet_no_components_textview)
        val recyclerView = view.findViewById<CustomRecyclerView>(R.id.new_theme_more_fragment_bottom_sheet_recyclerview)
        // With clipping off, rows can scroll through the bottom padding set by the insets listener
        // below instead of being cut off at its edge.
        recyclerView.clipToPadding = false
        EdgeToEdgeUtil.applyEdgeToEdgeInsets(paddingBottom = true, view = view)

        // Sets the list's bottom padding to the system-bar inset so the last row can scroll clear
        // of the navigation bar; the insets are returned unchanged so other views still receive
        // them.
        val insetsDispatcher = OnApplyWindowInsetsListener { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                recyclerView.paddingTop,
                recyclerView.paddingRight,
                systemBars.bottom
            )
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout, insetsDispatcher)
        
        // Only the top corners get this radius, while the bottom corners stay square; cornerRadii
        // takes an x and y radius per corner, eight values in all.
        val curve = ZCBaseUtil.getDimensionFloat(context, 10)
        val drawable = GradientDrawable()
        drawable.setColor(utilityColors.backgroundColor)
        drawable.cornerRadii = floatArrayOf(
            curve, curve, // Top Left
            curve, curve, // Top Right
            0f, 0f,       // Bottom Right
            0f, 0f        // Bottom Left
        )
        contentLayout.background = drawable
        noComponentsTextView.setTextStyleForNewTheme(appthemeSummary.body.textStyle())
        noComponentsTextView.setTextColor(cannedStyleDetails.emptyStateTextColor)

        val sheetContext = requireContext()
        val searchContainer = view.findViewById<View>(R.id.new_theme_more_fragment_bottom_sheet_search_container)
        val searchEditText = view.findViewById<EditText>(R.id.new_theme_more_fragment_bottom_sheet_search_edittext)
        this.searchEditText = searchEditText
        val searchIcon = searchContainer.findViewById<AppCompatImageView>(R.id.new_theme_more_fragment_bottom_sheet_search_icon)

        // Programmatically apply background styling
        val containerDrawable = GradientDrawable()
        containerDrawable.setColor(utilityColors.backgroundColor)
        containerDrawable.setStroke(
            ZCBaseUtil.dpToPixels(sheetContext, 1),
            primaryColors.strokeColor
        )
        // The search box gets a 1 dp stroke in the primary stroke color around a 12-radius rounded
        // background.
        containerDrawable.cornerRadius = ZCBaseUtil.getDimensionFloat(sheetContext, 12)
        searchContainer.background = containerDrawable

        // Programmatically apply tint to loupe icon
        searchIcon.setColorFilter(primaryColors.ancillaryInformationColor, PorterDuff.Mode.SRC_ATOP)

        // Programmatically apply EditText colors
        searchEditText.setTextColor(cannedStyleDetails.onCoupleColor)

        searchEditText.setHintTextColor(cannedStyleDetails.ancillaryInformationColor)
        NewThemeTypographyAndroidViewUtil.applyTypographyToEditText(
            searchEditText,
            appthemeSummary.input.editTextStyle()
        )

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Filters the full componentList every time rather than the previous result, so
            // deleting characters widens the results again; for example, "rep" keeps both
            // "Reports" and "Sales Report" because case is ignored, entries with a null
            // displayName are dropped, and an empty query restores the whole list.
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString()
                val components = componentList ?: arrayListOf()
                val filtered = if (query.isNullOrEmpty()) {
                    components
                } else {
                    components.filter {
                        it.displayName?.contains(query, ignoreCase = true) == true
                    }
                }
                filterComponents(filtered)
            }
        })

        val keyPressCallback = DbMigrationHolder(10, this, context)
        val adapter = MultiSectionAdapter(context, componentResolver, themeProvider, componentList, keyPressCallback)

        recyclerView.adapter = adapter
        recyclerView.itemAnimator = MoreComponentsItemAnimator()
        recyclerView.k(SectionItemDecoration(context, adapter, context.getThemeDetails()))
        closeButton.setOnClickListener { dismiss() }
                
        val selectedComponent = bottomBarState?.let {
            (it.presenter as DashboardBottomBarPresenter).selection.currentComponent()
        }
        // The scroll target is the current component's first flattened row; -1 means it was not
        // found.
        if (selectedComponent != null) {
            val firstFlatIndex = adapter.findFirstFlatIndexForComponent(selectedComponent)
            // An index of -1 or one past the item count is skipped, so no scroll is queued.
            if (firstFlatIndex in 0 until adapter.getItemCount()) {
                // The scroll is deferred because the sheet's layout does not exist yet at this
                // point.
                pendingScrollAction = PaneContent(this, recyclerView, adapter, firstFlatIndex, 4)
            }
        }
        // filterComponents returns early while these fields are null, so they are stored last,
        // after everything they depend on is set up.
        this.emptyView = noComponentsTextView
        this.recyclerView = recyclerView
    }
    /**
     * Does nothing if the views are not stored yet or the adapter is not a MultiSectionAdapter.
     */
    private fun filterComponents(filtered: List<ChannelConfig>) {
        val emptyView = emptyView ?: return
        val recyclerView = recyclerView ?: return
        val adapter = recyclerView.getAdapter() as? MultiSectionAdapter
        
        if (adapter != null) {
            adapter.submitComponentList(filtered)
            
            if (filtered.isEmpty()) {
                recyclerView.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            } else {
                recyclerView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
            }
        }
    }

    /**
     * Maps a component to its row in the adapter's flattened list. A header item takes one row at
     * its position and its components follow in rows of columnCount, so with 4 columns, a header
     * at position 3 and the component at index 5, the row is 5 / 4 = 1 and the result is 3 + 1 + 1
     * = 5. A grid item has no header row and gives position + row. Only AccountInfo2 components
     * are matched, by componentId, and -1 is returned if none matches.
     */
    private fun MultiSectionAdapter.findFirstFlatIndexForComponent(target: ChannelConfig): Int {
        val columns = columnCount
        var flatOffset = -1

        // Make sure the flattened section items are built before searching them
        if (cachedItemCount == -1 || items.isEmpty()) {
            // The return value is ignored; the call is made because it fills items.
            getItemCount()
        }

        for (item in items) {
            val found = when (item) {
                is HeaderSectionItem -> {
                    var row = -1
                    for ((idx, comp) in item.section.components.withIndex()) {
                        if (comp is AccountInfo2 && comp.componentId == target.componentId) {
                            // Integer division gives the row within the grid, so columnCount must
                            // be positive.
                            row = idx / columns
                            break
                        }
                    }
                    if (row != -1) {
                        flatOffset = item.position + 1 + row
                        true
                    } else false
                }
                is GridSectionItem -> {
                    var row = -1
                    for ((idx, entry) in item.entries.withIndex()) {
                        if (entry is ComponentEntry && entry.component is AccountInfo2 && entry.component.componentId == target.componentId) {
                            row = idx / columns
                            break
                        }
                    }
                    if (row != -1) {
                        flatOffset = item.position + row
                        true
                    } else false
                }
                else -> false
            }
            // Only the first section holding the component counts; later matches are ignored.
            if (found) break
        }

        return flatOffset
    }

    /**
     * Compares the view's on-screen top and bottom with the display height; for example, top 1800
     * and height 200 give bottom 2000, which is more than 1920, so the result is false. It also
     * returns false when the position has no laid-out view.
     */
    fun isItemFullyVisible(lm: LinearLayoutManager, index: Int): Boolean {
        val v = lm.findViewByPosition(index) ?: return false
        val loc = IntArray(2)
        v.getLocationOnScreen(loc)
        val top = loc[1]
        val bottom = top + v.height
        val screenHeight = resources.displayMetrics.heightPixels
        return top >= 0 && bottom <= screenHeight
    }
}
