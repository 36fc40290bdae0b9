/*
 * Builds a themed kanban column. It has a title header, a record-count badge, a divider, a
 * pull-to-refresh list and a drag layer, each coloured from the ThemeHolder read in onCreateView.
 * onCreateView goes ahead only when theme details exist in addition to the data checks, and it
 * inflates once, caching the frame in containerFrame. The count badge is updated on first build,
 * after refreshColumn, and after reloadCards when an adapter exists. Pull-to-refresh calls
 * loadColumnData. Selecting a card passes the rendered card and columnIndex2 to the helper, cast
 * as KanbanFragment. createColumnDrawable supplies the dashed rounded outline used for the drag
 * layer both at build time and by showEmptyColumn.
 */
package com.zoho.creator.ui.report.kanban

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.common.observeWith
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails
import unnamed.BaseKanbanColumnFragment
import unnamed.ThemeHolder
import androidx.lifecycle.MutableLiveData
import com.zoho.creator.ui.base.ViewModelEvent

class NewThemeKanbanColumnFragment : BaseKanbanColumnFragment() {
    /**
     * Assigned at the start of each onCreateView that passes its checks. Members that read it,
     * such as footerId and createColumnDrawable, throw if they are used before that.
     */
    private lateinit var newTheme:ThemeHolder
    lateinit var kanbanColumnTitle:ZCCustomTextView
    lateinit var titleParenLayout:View
    lateinit var columnRecordCount:ZCCustomTextView
    lateinit var swipeRefreshLayout:SwipeRefreshLayout
    lateinit var divider:View
    private val columnRecords = MutableLiveData<ViewModelEvent<*>>()
    /**
     * This class only reads it, passing it unchanged to onDragStarted.
     */
    var columnIndex2 = -1
    private val scrollListener = object : RecyclerView.OnScrollListener() {}

    /**
     * After the base refresh, the badge is brought in line with the column's current total.
     */
    override fun refreshColumn() {
        super.refreshColumn()
        updateRecordCount()
    }

    override val cardSpacing: Int
        get() = if (newTheme == null) {
            8
        }else 8

    override val cardLayoutId: Int
        get() = if (newTheme == null) 4
        else 4

    override val headerLayoutId: Int?
        get()  = if ((fragmentContext.findThemeDetails() != null)) {
            newTheme.schemes.colorScheme.primaryColor
        }else null

    override val placeholderId: Int
        get() = if (newTheme == null) {
            12
        }else 12

    override val emptyStateId: Int
        get() = if (newTheme == null) 2
        else 2

    override val progressId: Int
        get() = 36

    override val footerId: Int
        get() = newTheme.colors.surface.backgroundColor

    override fun onCardSelected(view: View) {
        super.onCardSelected(view)
        // The base selection runs first. A card without this layout stops there, and the cast
        // throws if the helper is not a KanbanFragment.
        val renderView = view.findViewById<View>(R.id.record_listing_item_layout) ?: return
        (kanbanColumnHelper as KanbanFragment).onDragStarted(renderView, this, columnIndex2)
    }

    override fun reloadCards() {
        super.reloadCards()
        // The count is updated only when a card adapter exists.
        cardAdapter?.run {
            updateRecordCount()
        }
    }

    private fun createColumnDrawable():GradientDrawable{
        val topMargin = ZCBaseUtil.getDimensionFloat(fragmentContext, 4)
        // The values named topMargin and bottomMargin are passed to setStroke as the dash length
        // and dash gap, so the 1 dp border is dashed.
        val bottomMargin = ZCBaseUtil.getDimensionFloat(fragmentContext, 4)
        // Corner radius uses 12 when theme details are found and 4 otherwise, both through
        // getDimensionFloat.
        val corners = if ((fragmentContext.findThemeDetails() != null)){
            ZCBaseUtil.getDimensionFloat(fragmentContext, 12)
        }else{
            ZCBaseUtil.getDimensionFloat(fragmentContext, 4)
        }
        val strokeWidth = ZCBaseUtil.dpToPxInt(fragmentContext, 1)
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(newTheme.colors.surface.surface)
            setStroke(strokeWidth, newTheme.colors.border.strokeColor,topMargin,bottomMargin)
            cornerRadius = corners
        }
    }
    /** Before a card of this column is lifted for dragging: the list stops scrolling so the card stays under the finger. */
    fun prepareForDrag() {
        recyclerView.stopScroll()
    }

    fun showEmptyColumn(){
        dragLayerChild.setVisibility(View.GONE)
        dragHereTextView.setVisibility(View.VISIBLE)
        // A freshly built drawable replaces whatever background the layer had, and the layer
        // itself is made GONE.
        dragLayerChild.setBackground(createColumnDrawable())
    }

    private fun updateRecordCount() {
        // The badge shows only when the report enables record counts and the total is
        // non-negative. A total of -1 hides it, while 0 shows "0".
        if (viewModel.zcReport.isShowRecordCount() && column.kanbanColumnTotalRecordsCount >= 0) {
            columnRecordCount.setVisibility(View.VISIBLE)
            columnRecordCount.text = column.kanbanColumnTotalRecordsCount.toString()
        } else {
            columnRecordCount.setVisibility(View.GONE)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Theme details are required as well, so with no theme a plain empty View is returned.
        if (kanbanColumnData != null && viewModel.zcComponent != null &&
            viewModel.zcApp != null && fragmentContext.findThemeDetails() != null)
        {
            // The theme is re-read on every passing call, even when the cached frame is reused
            // below.
            newTheme = fragmentContext.getThemeDetails()
            if (containerFrame == null) {
                val inflate = inflater.inflate(
                    R.layout.new_theme_kanban_column_fragment_layout, container, false
                ) as FrameLayout
                listContainer = inflate.findViewById(R.id.kanban_list_container)
                recyclerView = inflate.findViewById(R.id.kanban_column_recyclerview)
                noRecordsView = inflate.findViewById(R.id.no_records_display_compose_view)
                progressView = inflate.findViewById(R.id.kanban_column_progressbar)
                dragLayerChild = inflate.findViewById(R.id.kanbanview_drag_layer)
                swipeRefreshLayout = inflate.findViewById(R.id.swiperefreshview)
                divider = inflate.findViewById(R.id.divider)
                swipeRefreshLayout.isRefreshing = false
                dragHereTextView = dragLayerChild.findViewById(R.id.drop_here_text)
                dragHereTextView.setTextColor(newTheme.colors.textColors.secondaryText)
                dragHereTextView.setTextStyleForNewTheme(newTheme.typography.styles.messageStyle())
                dragHereTextView.setTextStyle(ZCCustomTextStyle.MEDIUM)
                kanbanColumnTitle = inflate.findViewById(R.id.kanban_column_title)
                titleParenLayout = inflate.findViewById(R.id.kanban_column_title_layout)
                columnRecordCount = inflate.findViewById(R.id.kanban_column_record_count)

                kanbanColumnTitle.setText(column.kanbanColumntitle)
                kanbanColumnTitle.setTextColor(newTheme.colors.textColors.primaryText)

                // Columns that accept drops get the container surface colour for their header, and
                // columns that refuse them get the fill colour.
                val columnBackground = if (column.isDropAllowed()) newTheme.colors.surface.container
                else newTheme.colors.backgroundColors.fillColor

                val dividerBackground = if (column.isDropAllowed()) newTheme.colors.border.strokeColor
                else newTheme.colors.border.strokeColor

                val headerMessageTextColor = if (column.isDropAllowed()) newTheme.colors.textColors.secondaryText
                else newTheme.colors.textColors.secondaryText

                val primaryColor = newTheme.schemes.colorScheme.primaryColor

                val strokeColor = newTheme.schemes.progress.accent

                val corners = ZCBaseUtil.dpToPxInt(fragmentContext,12)

                titleParenLayout.setBackgroundColor(columnBackground)
                divider.setBackgroundColor(dividerBackground)
                columnRecordCount.setTextColor(headerMessageTextColor)
                swipeRefreshLayout.setProgressBackgroundColorSchemeColor(primaryColor)
                swipeRefreshLayout.setColorSchemeColors(strokeColor)

                // The rounded stroke is drawn as the foreground over the list. With clipToOutline
                // and the rounded background from the next line, the list's content is clipped to
                // the same rounded shape.
                val clipDrawable = GradientDrawable().apply {
                    cornerRadius = corners.toFloat()
                    setStroke(ZCBaseUtil.dpToPxInt(fragmentContext, 1), newTheme.colors.border.strokeColor)
                }
                listContainer.clipToOutline = true
                listContainer.background = ZCBaseUtilKt.createStrokedDrawable(newTheme.colors.surface.backgroundColor, 0, corners, 0, 0)
                listContainer.foreground = clipDrawable
                // The badge uses the same helper as the list container, but passes 20 dp where the
                // container passes its 12 dp corner value.
                columnRecordCount.background = ZCBaseUtilKt.createStrokedDrawable(dividerBackground, 0, ZCBaseUtil.dpToPxInt(fragmentContext, 20), 0, 0)

                recyclerView.setLayoutManager(LinearLayoutManager(fragmentContext))
                recyclerView.setNestedScrollingEnabled(true)
                recyclerView.addOnScrollListener(scrollListener)
                dragLayerChild.setBackground(createColumnDrawable())
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                if ((fragmentContext.findThemeDetails() != null)){
                    // The drag layer is inset 8 dp from the sides and top and sits flush at the
                    // bottom.
                    layoutParams.leftMargin = ZCBaseUtil.dpToPxInt(fragmentContext, 8)
                    layoutParams.rightMargin = ZCBaseUtil.dpToPxInt(fragmentContext, 8)
                    layoutParams.topMargin = ZCBaseUtil.dpToPxInt(fragmentContext, 8)
                    layoutParams.bottomMargin = 0
                }

                dragLayerChild.setLayoutParams(layoutParams)

                // The local name shadows the field. The cast throws if the layout's empty view is
                // not a ComposeView.
                val noRecordsView = (noRecordsView as ComposeView)
                val emptyMessage = com.zoho.creator.ui.report.base.ZCViewUtil.getMessage(fragmentContext, viewModel.zcReport, R.string.commonerror_norecords, true)
                noRecordsView.setContent {
                    androidx.compose.material3.Text(emptyMessage)}
                // Columns that refuse drops hide both the progress view and the drop text.
                if (!column.isDropAllowed()) {
                    progressView.setVisibility(View.GONE)
                    dragHereTextView.setVisibility(View.GONE)
                }else dragHereTextView.setVisibility(View.VISIBLE)

                // Pulling the list down reloads this column's data through loadColumnData.
                swipeRefreshLayout.setOnRefreshListener {
                    loadColumnData()
                }
                updateRecordCount()
                inflate.tag = columnIndex
                containerFrame = inflate
            }
            // The column is refreshed only while draggedChildIndex is negative.
            if (draggedChildIndex < 0) refreshColumn()
            columnRecords.observeWith(viewLifecycleOwner) {
            }
            jobTracker.observeWith(viewLifecycleOwner) {
            }
            // Runs on every passing call, including reused frames. Pull-to-refresh is enabled only
            // while the custom properties report a tab layout elevation above 0, so an elevation
            // of 0f turns it off. The cast throws for any other properties type.
            swipeRefreshLayout.isEnabled = (kanbanColumnHelper.customProperties as KanbanReportCustomProperties).tabLayoutElevation > 0f
        // The frame was created above or kept from an earlier call, so the non-null assertion
        // holds.
        return containerFrame!!
        }
        return View(fragmentContext)
    }

}
