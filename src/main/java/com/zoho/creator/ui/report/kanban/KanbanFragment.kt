/*
 * Shows a kanban report as a horizontal row of column fragments and moves record cards between
 * those columns by drag and drop. getFragmentView inflates and styles the board, and
 * performReportUpdate builds the footer menu and the first set of columns through bindColumns. The
 * observers registered later rebind the columns after a refresh or a column load-more. During a
 * drag, onDragStarted stores the source fragment in draggingItem. The KanbanView callbacks then
 * highlight the column under the card through activePosition, and on release they set
 * dropTargetItem and call animateDrop. A drop into another column asks the view model to save the
 * record, and onDroppedRecordUpdateCompleted either hands the card back or rebinds the columns
 * before resetDragState clears both drag fields.
 */
package com.zoho.creator.ui.report.kanban

import android.graphics.BlurMaskFilter
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.PaddingValues
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observeWith
import com.zoho.creator.ui.base.theme.ContextExtensionsKt
import unnamed.ActionInfo
import unnamed.KanbanDragState
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCCustomFilter
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.report.base.container.ReportFragmentActivityContainerUIBuilderHelperImpl
import com.zoho.creator.ui.report.base.interfaces.OnCustomFilterListener
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.uiactions.ViewAggregateSummaryAction
import com.zoho.creator.ui.report.base.quickview.ReportFooterMenuLayoutBuilder
import unnamed.ThemeHolder

/**
 * Acts as the fragment and as KanbanView's drag listener. The drag fields below are shared by the
 * drag callbacks, animateDrop and the save result, and they are only valid between onDragStarted
 * and resetDragState.
 */
class KanbanFragment : KanbanReportBaseFragment(), KanbanView.DragModeListener {
    lateinit var footerMenuLayout: LinearLayout
    lateinit var footerMenuShadow: View
    lateinit var newThemeConfig: ThemeHolder
    lateinit var quickFilterComposeView: ComposeView
    /**
     * Footer menu builder from the latest performReportUpdate, kept so refreshFooterAndFilters can
     * refresh its layout and record count loader.
     */
    var recyclerHelper: ReportFooterMenuLayoutBuilder? = null
    lateinit var titleBarDivider: View
    /**
     * Both scale factors are 1, and the drag view getters multiply them, so the dragged card keeps
     * its size.
     */
    val dragScaleX: Float = 1f
    val dragScaleY: Float = 1f
    /**
     * Index of the current column. onDragStarted sets it to the drag's source column, and
     * bindColumns resets it to 0 on request and reads it to pick the report's current column.
     */
    var selectedPosition: Int = 0
    /**
     * Column whose drop overlay is showing, or -1 when no overlay is showing; only highlightColumn
     * changes it.
     */
    var activePosition: Int = -1
    /**
     * Source column fragment of the drag in progress, set by onDragStarted and cleared by
     * resetDragState.
     */
    var draggingItem: NewThemeKanbanColumnFragment? = null
    /**
     * Column fragment the card was released over, set just before animateDrop runs for a drop; it
     * is still read when the save result arrives.
     */
    var dropTargetItem: NewThemeKanbanColumnFragment? = null
    /**
     * Set to the same inflated view as kanbanFragmentView when getFragmentView returns.
     */
    lateinit var kanbanView: KanbanView
    /**
     * True while an auto-scroll step is scheduled, which keeps autoScroll from queueing a second
     * step.
     */
    var autoScrolling = false
    lateinit var kanbanFragmentView: KanbanView
    lateinit var recyclerView: RecyclerView
    /**
     * Stays null until the first bindColumns call; after that, a full rebind replaces it.
     */
    var adapter: KanbanFragmentAdapter? = null
    var items: ArrayList<NewThemeKanbanColumnFragment>? = null

    /**
     * Both axes return the same product of the two scale fields.
     */
    override fun getDragViewScaleX(): Float = dragScaleY * dragScaleX

    override fun getDragViewScaleY(): Float = dragScaleY * dragScaleX

    /**
     * Any drag may start here; onDragStarted still ignores a drag without a record.
     */
    override fun canStartDrag(): Boolean = true

    /**
     * Scrolls one column per call, counted from the first fully visible column. For example, with
     * column 2 first fully visible and direction 1 it scrolls to 3 and returns true. Stepping past
     * either end of the adapter returns false without scrolling.
     */
    override fun autoScrollByColumn(
        direction: Int,
    ): Boolean {
        val scrollColumn = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() + direction
        if (scrollColumn >= 0 && scrollColumn < adapter!!.itemCount) {
            recyclerView.smoothScrollToPosition(scrollColumn)
            return true
        }
        return false
    }

    /**
     * Highlights the column under the given point. When no column is directly underneath, for
     * example over a gap, it highlights the column whose centre is nearest the dragged card, so a
     * highlight stays active.
     */
    override fun onDragLocationChanged(
        rawX: Float,
        rawY: Float,
        cardView: CardView,
    ) {
        val childViewUnderHand =
            recyclerView.findChildViewUnder(
                rawX,
                rawY,
            )
        if (childViewUnderHand != null) {
            highlightColumn(recyclerView.getChildAdapterPosition(childViewUnderHand))
        } else {
            val closestChildView =
                findClosestChild(
                    recyclerView,
                    cardView,
                )
            if (closestChildView != null) {
                highlightColumn(recyclerView.getChildAdapterPosition(closestChildView))
            }
        }
    }

    /**
     * Finds the column the card was released over, first by hit test and then by nearest centre.
     * It then stores that column in dropTargetItem before animateDrop, which reads it, and finally
     * undoes the touch and footer changes made in onDragStarted. When neither lookup finds a
     * column, nothing here runs.
     */
    override fun onNewThemeDragDropped(
        rawX: Float,
        rawY: Float,
        targetCard: View,
        targetView: KanbanView,
        dragFragment: NewThemeKanbanColumnFragment,
        autoSwitched: Boolean,
        cardView: CardView,
    ) {
        val childViewUnderHand =
            recyclerView.findChildViewUnder(
                rawX,
                rawY,
            )
        if (childViewUnderHand != null) {
            val childAdapterPosition =
                recyclerView.getChildAdapterPosition(
                    childViewUnderHand,
                )
            // An adapter position of -1 means the view no longer maps to a column, so the release
            // is ignored on this path.
            if (childAdapterPosition != -1) {
                dropTargetItem =
                    adapter!!.getFragmentAt(
                        childAdapterPosition,
                    )
                animateDrop(
                    targetCard,
                    dragFragment,
                    false,
                    autoSwitched,
                )
                showFooterMenu(
                    true,
                )
                // Lets the parent intercept touches again, reversing the block set when the drag
                // started.
                kanbanFragmentView
                    .getParent()
                    ?.requestDisallowInterceptTouchEvent(
                        false,
                    )
                embeddableTouchActionHelper?.setTouchEnabled(true)
            }
        } else {
            val closestChildView =
                findClosestChild(
                    recyclerView,
                    cardView,
                )
            if (closestChildView != null) {
                val childAdapterPosition =
                    recyclerView.getChildAdapterPosition(
                        closestChildView,
                    )
                dropTargetItem =
                    adapter!!.getFragmentAt(
                        childAdapterPosition,
                    )
                animateDrop(
                    targetCard,
                    dragFragment,
                    false,
                    autoSwitched,
                )
                showFooterMenu(
                    true,
                )
                kanbanFragmentView
                    .getParent()
                    ?.requestDisallowInterceptTouchEvent(
                        false,
                    )
                embeddableTouchActionHelper?.setTouchEnabled(true)
            }
        }
    }

    /**
     * Left empty; drops are handled by onNewThemeDragDropped.
     */
    override fun onDragEnd(
        targetCard: View,
        targetView: KanbanView,
        dragFragment: KanbanColumnFragment,
        showCreator: Boolean,
    ) {}

    fun onColumnSelected(
        position: Int,
    ): Unit = TODO("Not yet implemented")

    /**
     * Inflates the board as a KanbanView, lays the column list out horizontally and looks up the
     * footer, shadow, quick filter and divider views. It then colours them from the new theme
     * config.
     */
    override fun getFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        fragmentContext = requireContext()
        kanbanFragmentView =
            inflater.inflate(R.layout.new_theme_kanban_view_layout, container, false) as KanbanView
        recyclerView = kanbanFragmentView.findViewById(R.id.recyclerView)
        recyclerView.layoutManager =
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false,
            )
        footerMenuLayout =
            kanbanFragmentView.findViewById(R.id.footer_menu_layout)
        footerMenuShadow = kanbanFragmentView.findViewById(R.id.footer_menu_shadow_view)
        quickFilterComposeView =
            kanbanFragmentView.findViewById(R.id.kanban_report_header_quick_filter_compose_view)
        titleBarDivider = kanbanFragmentView.findViewById(R.id.report_titlebar_divider)
        // The non-null assertion throws if the context supplies no new theme config.
        newThemeConfig = ContextExtensionsKt.getNewThemeConfig(fragmentContext)!!
        kanbanFragmentView.setBackgroundColor(newThemeConfig.colors.backgroundColors.backgroundColor)
        ZCBaseUtil.dpToPxInt(
            fragmentContext,
            120,
        )
        ZCBaseUtil.dpToPxInt(
            fragmentContext,
            44,
        )
        ZCBaseUtil.dpToPxInt(
            fragmentContext,
            15,
        )
        ZCBaseUtil.dpToPxInt(
            fragmentContext,
            18,
        )
        // Builds the footer background as two layers: a blurred, anti-aliased shape in the border
        // stroke colour, with a surface-coloured layer on top.
        val shapeDrawable = ShapeDrawable()
        shapeDrawable.paint.isAntiAlias = true
        shapeDrawable.paint.color =
            newThemeConfig.colors.border.strokeColor
        shapeDrawable.paint.maskFilter =
            BlurMaskFilter(
                ZCBaseUtil.getDimensionFloat(
                    fragmentContext,
                    20,
                ),
                BlurMaskFilter.Blur.NORMAL,
            )
        footerMenuLayout.background =
            LayerDrawable(
                arrayOf<Drawable>(
                    shapeDrawable,
                    ColorDrawable(
                        newThemeConfig.colors.surface.backgroundColor,
                    ),
                ),
            )
        // The footer shadow becomes a 1dp strip in the border stroke colour.
        val layoutParams =
            footerMenuShadow.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.height =
            ZCBaseUtil.dpToPxInt(
                requireActivity(),
                1,
            )
        footerMenuShadow.setLayoutParams(
            layoutParams,
        )
        footerMenuShadow.setBackgroundColor(
            newThemeConfig.colors.border.strokeColor,
        )
        // kanbanView and kanbanFragmentView end up holding the same view.
        return kanbanFragmentView.also {
            kanbanView = it
        }
    }

    override fun onUserTryToCancelEvent(
        showCreator: Boolean,
        cardView: CardView,
    ): Unit = TODO("Not yet implemented")

    override fun onTransitionBtwHeaderAndPager(
        showCreator: Boolean,
        cardView: CardView,
    ): Unit = TODO("Not yet implemented")

    fun onColumnScrolled(
        position: Int,
        offset: Float,
    ): Unit = TODO("Not yet implemented")

    fun onScrollStateChanged(
        state: Int,
    ): Unit = TODO("Not yet implemented")

    override fun onDroppedRecordUpdateCompleted(
        isDropFailed: Boolean,
    ) {
        // On failure the dragged record goes back to its source column. On success the columns are
        // rebuilt from the report, whose two columns were fetched again after the move.
        kanbanView.setDragRecordUpdating(false)
        if (isDropFailed) {
            val dropTarget = dropTargetItem
            dropTarget?.let {
                val dragTarget = draggingItem
                // Hands the record that now sits at the target's dropRecordPosition back to the
                // source fragment with false, then calls the target with null and true.
                dragTarget?.updateDraggedRecord(it.column.records[it.dropRecordPosition], false)
                it.updateDraggedRecord(null, true)
            }
        } else {
            bindColumns(viewModel.zcReport, true, false)
            onReportDataChangeActionCompleted()
        }
        // The target's drag-here hint is hidden whether the save failed or succeeded.
        val dropTarget2 = dropTargetItem
        if (dropTarget2 != null) {
            dropTarget2.dragHereTextView.visibility = View.GONE
        }
        // Must run after every read of dropTargetItem above, because it nulls both drag fields.
        resetDragState()
        refreshFooterAndFilters()
    }

    /**
     * Starts the drag from a column. Nothing happens when that column has no dragged record.
     */
    fun onDragStarted(
        fragmentView: View,
        fragment: NewThemeKanbanColumnFragment,
        fragmentPosition: Int,
    ) {
        if (fragment.draggedRecord == null) return
        selectedPosition = fragmentPosition
        // Stops ancestors from taking the gesture while the card moves, and disables the
        // embeddable touch helper. The drop handler turns both back on.
        kanbanFragmentView.getParent()?.requestDisallowInterceptTouchEvent(true)
        embeddableTouchActionHelper?.setTouchEnabled(false)
        showFooterMenu(false)
        // Dims the source column to half opacity; the end actions in animateDrop set it back to 1.
        fragmentView.alpha = 0.5f
        draggingItem = fragment
        // With showSwitchAnimation true, animateDrop only hands the view to kanbanView.startDrag.
        animateDrop(
            fragmentView,
            fragment,
            true,
            false,
        )
    }

    override fun performReportUpdate(
        report: ZCKanbanReport,
        component: ZCComponent,
    ) {
        // The header shows the report's custom filters; picking one reloads the report and resets
        // the column selection (update type 10).
        bindCustomFilterView(report)
        // The footer helper routes a tap on the record count to the aggregate summary action
        // through the report action handler.
        val fallbackRecyclerListComposeUIBuilder =
            ReportFooterMenuLayoutBuilder(
                fragmentContext,
                component,
                report,
                report.headerMenuAction,
                reportActionHandler,
                footerMenuLayout,
                object : ReportFooterMenuLayoutBuilder.Helper {
                    override fun onRecordCountLayoutClicked() {
                        reportActionHandler.executeAction(ReportUIAction.VIEW_AGGREGATE_SUMMARY, ViewAggregateSummaryAction())
                    }
                },
            )
        // Clears the footer before the builder fills it, so a repeated update starts from an empty
        // layout.
        footerMenuLayout.removeAllViews()
        fallbackRecyclerListComposeUIBuilder.initialize()
        fallbackRecyclerListComposeUIBuilder.buildFromRecordAction()
        recyclerHelper = fallbackRecyclerListComposeUIBuilder
        // When a record count load is already running, only the loader animation is started;
        // otherwise a new count is fetched.
        if (viewModel.getRecordCountLiveData().value?.status == ResourceStatus.LOADING) {
            fallbackRecyclerListComposeUIBuilder
                .initiateRecordCountLoadAnimation()
        } else {
            viewModel.fetchRecordCount()
        }
        // isRefresh false forces a full rebuild with new fragments and a new adapter.
        bindColumns(
            report,
            false,
            false,
        )
        footerMenuLayout.visibility = View.VISIBLE
        // The footer shadow follows the kanban custom property.
        if ((customProperties as KanbanReportCustomProperties).isFooterShadowEnabled) {
            footerMenuShadow.visibility = View.VISIBLE
        } else {
            footerMenuShadow.visibility = View.GONE
        }
        fallbackRecyclerListComposeUIBuilder.refreshLayout()
        refreshOptionsMenu()
        // Applies only inside the activity container. The divider is turned on at most once, when
        // the header has a FILTER action, and the quick filter then gets 16dp of top padding. The
        // visibility check keeps later updates from repeating this.
        if (fragmentContainerUIBuilderImpl is ReportFragmentActivityContainerUIBuilderHelperImpl) {
            quickFilterComposeView
                .setBackgroundColor(
                    newThemeConfig.colors.surface.surface,
                )
            if (titleBarDivider.visibility != View.VISIBLE) {
                if (report.headerMenuAction?.actions?.any { it.type == ZCActionType.FILTER } == true) {
                    titleBarDivider.let { divider ->
                        divider.setBackgroundColor(newThemeConfig.colors.border.strokeColor)
                        divider.visibility = View.VISIBLE
                        quickFilterComposeView.setPadding(
                            quickFilterComposeView.paddingLeft,
                            ZCBaseUtil.dpToPxInt(requireActivity(), 16),
                            quickFilterComposeView.paddingRight,
                            quickFilterComposeView.paddingBottom,
                        )
                    }
                }
            }
        }
    }

    /** Shows the report's custom filters in the header, or removes the filter view. */
    fun bindCustomFilterView(report: ZCKanbanReport) {
        // Offline views and reports without custom filters get no filter view.
        if (report.customFilters.isNotEmpty() && !report.isShowingOfflineView) {
            fragmentContainerUIBuilderImpl?.setCustomFilterView(report, object : OnCustomFilterListener {
                override fun onCustomFilterSelected(customFilter: ZCCustomFilter?) {
                    // The choice is stored on the report before the refresh, so the reload sees
                    // it.
                    report.selectedCustomFilter = customFilter
                    initiateReportRefresh(
                        com.zoho.creator.ui.base.asyncProperties(viewModel) {
                            actionId = 10
                            loaderType = 999
                            progressBarId = R.id.relativelayout_progressbar
                            networkErrorLayoutId = R.id.networkerrorlayout
                        },
                    )
                }
            })
        } else {
            fragmentContainerUIBuilderImpl?.removeCustomFilterView(report)
        }
    }

    /**
     * Adds two observers to the base ones. A refreshed kanban report goes to
     * updateUIAfterReportRefresh with type 2, which keeps the current selection. A successful
     * column load-more rebinds in place and resets the selection to the first column.
     */
    override fun registerObservers(
        view: View,
    ) {
        super.registerObservers(view)
        viewModel.updatedReport.observerEvent(
            viewLifecycleOwner,
        ) { resource ->
            val report = resource.data as? ZCKanbanReport
            if (report != null) {
                updateUIAfterReportRefresh(
                    report,
                    2,
                )
            }
        }
        viewModel.columnLoadMoreEvent.observerEvent(viewLifecycleOwner) { event ->
            val shouldRefresh = (event as Resource<*>).status == ResourceStatus.SUCCESS
            if (shouldRefresh) {
                bindColumns(
                    viewModel.zcReport,
                    true,
                    true,
                )
            }
        }
    }

    /**
     * Makes the column holding the first selected record the report's current column. It searches
     * only the adapter's cached fragments and compares records with equals. It returns false on
     * every path, including when no column matches.
     */
    fun onActionPerformed(
        quickFilter: ActionInfo,
        selectedRecords: ArrayList<*>,
    ): Boolean {
        if (selectedRecords.isNotEmpty()) {
            if (adapter?.fragmentCache != null) {
                val activeFragments = adapter!!.fragmentCache
                for (i in 0 until activeFragments.size()) {
                    val fragment = activeFragments.valueAt(i) as NewThemeKanbanColumnFragment
                    if (fragment.column.records.any { it == selectedRecords[0] }) {
                        viewModel.zcReport.setCurrentKanbanColumn(
                            fragment
                                .column
                        )
                        return false
                    }
                }
            }
        }
        return false
    }

    override fun onDragHoverOnHeader(
        rawX: Float,
        isPixel: Boolean,
        motionEvent: MotionEvent,
    ): Unit = TODO("Not yet implemented")

    /**
     * Rebinds the columns in place. Only update type 10 moves the selection back to the first
     * column.
     */
    override fun updateUIAfterReportRefresh(
        report: ZCKanbanReport,
        updateType: Int,
    ) {
        bindColumns(report, true, updateType == 10)
        refreshFooterAndFilters()
    }

    /**
     * Brings the footer, options menu and custom filter view in line with viewModel.zcReport. It
     * then tells the user about any search criteria the report dropped.
     */
    fun refreshFooterAndFilters() {
        recyclerHelper?.refreshLayout()
        requireActivity().invalidateOptionsMenu()
        bindCustomFilterView(viewModel.zcReport)

        // While data is still loading, show the footer loader; otherwise finish the loading state.
        if (viewModel.getRecordCountLiveData().value?.status == ResourceStatus.LOADING) {
            recyclerHelper?.initiateRecordCountLoadAnimation()
        } else {
            viewModel.fetchRecordCount()
        }

        val context = requireActivity()
        // The getter also resets the list, so each removed criterion is reported once. For
        // example, criteria named A and B produce the argument 'A, B'.
        val criteria = viewModel.zcReport.getAndResetRemovedSearchCriteriaList()

        if (!criteria.isNullOrEmpty()) {
            val message =
                context.getString(
                    com.zoho.creator.ui.report.base.R.string.recordlisting_customsearch_message_criteria_removed,
                    "'${criteria.joinToString { it.displayName }}'",
                )
            ZCBaseUtil.showMessage(context, message, "")
        }

        refreshOptionsMenu()
    }

    /**
     * Binds the report's columns in one of two ways; an empty column list changes nothing. A
     * refresh with an existing adapter reuses the column fragments in place, trims or extends the
     * list and notifies the adapter. Any other call removes the old fragments, creates one new
     * fragment per column and installs a new adapter with the first column current.
     */
    fun bindColumns(
        report: ZCKanbanReport,
        isRefresh: Boolean,
        resetSelection: Boolean,
    ) {
        val columnsList = report.kanbanColumns
        if (columnsList.isNotEmpty()) {
            if (adapter != null &&
                isRefresh
            ) {
                val updateTreeChildList = report.kanbanColumns
                val columnsFragmentsList = (adapter!!.fragments as ArrayList<NewThemeKanbanColumnFragment>)
                // When fewer columns remain, the list is cut back, and the add loop below fills
                // any gap, so the list ends with one fragment per column.
                if (columnsFragmentsList.size >
                    updateTreeChildList.size
                ) {
                    adapter!!.hasPendingUpdate = true
                    val fromIndex = updateTreeChildList.size - 1
                    val toIndex = columnsFragmentsList.size
                    columnsFragmentsList.subList(
                        fromIndex,
                        toIndex,
                    ).clear()
                }
                // Each kept fragment takes the column and index at its own position.
                for (i in columnsFragmentsList.indices) {
                    val updatableFragment = columnsFragmentsList[i]
                    updatableFragment.updateColumn(
                        updateTreeChildList[i],
                        i,
                    )
                }
                if (columnsFragmentsList.size <
                    updateTreeChildList.size
                ) {
                    // A change in the column count marks the adapter as having a pending update.
                    adapter!!.hasPendingUpdate = true
                    for (i in columnsFragmentsList.size until updateTreeChildList.size) {
                        NewThemeKanbanColumnFragment()
                            .let {
                                it.column =
                                    updateTreeChildList[i]
                                it.columnIndex = i
                                columnsFragmentsList.add(it)
                            }
                    }
                }
                adapter!!.notifyDataSetChanged()
                // The flag stays true until the posted runnable runs on a later pass of the main
                // thread, after the adapter change has been queued.
                if (adapter!!.hasPendingUpdate) {
                    val columnAdapter = adapter!!
                    recyclerView
                        .post {
                            columnAdapter.hasPendingUpdate = false
                        }
                }
                if (resetSelection) {
                    selectedPosition = 0
                }
                // Reads the column at selectedPosition, so that index has to exist in the
                // refreshed list.
                report.setCurrentKanbanColumn(report.kanbanColumns[selectedPosition])
            } else {
                if (adapter != null) {
                    val columnsFragmentsList = (adapter!!.fragments as ArrayList<NewThemeKanbanColumnFragment>)
                    // Removes the old column fragments from the host's child fragment manager in
                    // one transaction before the new adapter is created.
                    val transaction =
                        adapter!!.host.childFragmentManager.beginTransaction()
                    for (i in columnsFragmentsList.indices) {
                        transaction.remove(columnsFragmentsList[i])
                    }
                    transaction.commit()
                }
                val newItems = ArrayList<NewThemeKanbanColumnFragment>()
                for (i in columnsList.indices) {
                    NewThemeKanbanColumnFragment()
                        .let {
                            it.column = columnsList[i]
                            it.columnIndex = i
                            newItems.add(it)
                        }
                }
                items = newItems
                val newAdapter =
                    KanbanFragmentAdapter(
                        this,
                        newItems,
                    )
                adapter = newAdapter
                recyclerView.adapter = newAdapter
                // A full rebuild always makes the first column current, but it leaves
                // selectedPosition as it was.
                report.setCurrentKanbanColumn(report.kanbanColumns[0])
            }
        }
    }

    /**
     * Converts a point in window coordinates into the translation that places the drag bitmap over
     * it inside kanbanView, correcting for the column's scale. Take view.width 400, a combined
     * scale of 0.5, a target x of 300, a kanbanView x of 20 and a child offset of 50. Then
     * scaledWidth is 200 and adjustLeft is 300 - 20 - 100 = 180, so x is (180 - 50) / 0.5 + 50 =
     * 310. At scale 1 the result is just target minus parent.
     */
    fun computeDropTranslation(
        targetOriginal: IntArray,
        parentDestination: IntArray,
        view: ViewGroup,
        child: View,
    ): Pair<Int, Int> {
        // An empty rect offset into kanbanView's coordinates gives the top-left corner of child
        // relative to kanbanView.
        val rect = Rect()
        kanbanView.offsetDescendantRectToMyCoords(
            child,
            rect,
        )
        val scaledWidth =
            view.width *
                view.scaleX *
                child.scaleX
        val scaledHeight =
            view.height *
                view.scaleY *
                child.scaleY
        val adjustLeft =
            (
                targetOriginal[0] - parentDestination[0] -
                    (
                        view.width -
                            scaledWidth
                    ) / 2f
            ).toInt()
        val adjustTop =
            (
                targetOriginal[1] - parentDestination[1] -
                    (
                        view.height -
                            scaledHeight
                    ) / 2f
            ).toInt()

        val xDestination =
            (
                (adjustLeft - rect.left) /
                    (
                        scaledWidth /
                            view.width
                    )
            ).toInt() +
                rect.left
        val yDestination =
            (
                (adjustTop - rect.top) /
                    (
                        scaledHeight /
                            view.height
                    )
            ).toInt() +
                rect.top
        return Pair(xDestination, yDestination)
    }

    /**
     * Scrolls 15px right for direction 1 and 15px left for any other value, at most one step at a
     * time. It returns true even when a step is already pending.
     */
    override fun autoScroll(
        direction: Int,
    ): Boolean {
        if (!autoScrolling) {
            autoScrolling = true
            if (direction == 1) scheduleAutoScroll(this, 15) else scheduleAutoScroll(this, -15)
        }
        return true
    }

    /**
     * Sets kanbanView's drag state to ended and forgets both column fragments of the drag.
     */
    fun resetDragState() {
        kanbanView.setDragState(KanbanDragState.DRAG_ENDED)
        draggingItem = null
        dropTargetItem = null
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(
            savedInstanceState,
        )
        // When the fragment is recreated, every restored child fragment is removed, so the only
        // column fragments left are the ones bindColumns creates.
        if (savedInstanceState != null) {
            val transaction =
                childFragmentManager.beginTransaction()
            for (fragment in childFragmentManager.fragments) {
                if (fragment != null) {
                    transaction.remove(
                        fragment,
                    )
                }
            }
            transaction.commit()
        }
    }

    /**
     * Left empty; drag setup happens in onDragStarted.
     */
    override fun onStartDrag(
        dragView: View,
        dragFragment: KanbanColumnFragment,
    ) {
    }

    /**
     * Moves the drop overlay to the column under the card. Positions of -1, the source column and
     * the column already highlighted are skipped. A new column that accepts drops gets the overlay
     * and takes over activePosition. A new column that refuses drops clears the highlight. Moving
     * back over the source column clears any highlight too. For example, with the source at 0 and
     * the highlight at 2, hovering over 3, which accepts drops, shows 3's overlay, fades 2's out
     * and sets activePosition to 3.
     */
    fun highlightColumn(
        childAdapterPosition: Int,
    ) {
        if (childAdapterPosition != -1 && selectedPosition != childAdapterPosition && activePosition != childAdapterPosition
        ) {
            val columnFragment =
                adapter!!.getFragmentAt(
                    childAdapterPosition,
                )
            if (
                columnFragment
                    .column
                    .isDropAllowed()
            ) {
                val mLinearLayoutManager =
                    columnFragment
                        .recyclerView
                        .layoutManager!! as LinearLayoutManager
                // A column scrolled down is first scrolled to its top, and its overlay is shown
                // only after that scroll is posted.
                if (mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                    columnFragment.recyclerView.post {
                        mLinearLayoutManager.scrollToPositionWithOffset(0, 0)
                        setDropOverlayVisible(true, columnFragment)
                    }
                } else {
                    setDropOverlayVisible(true, columnFragment)
                }
                if (activePosition != -1) {
                    setDropOverlayVisible(
                        false,
                        adapter!!
                            .getFragmentAt(activePosition),
                    )
                }
                activePosition = childAdapterPosition
            } else {
                if (activePosition != -1) {
                    setDropOverlayVisible(
                        false,
                        adapter!!
                            .getFragmentAt(activePosition),
                    )
                }
                activePosition = -1
            }
        } else if (selectedPosition == childAdapterPosition && activePosition != -1) {
            setDropOverlayVisible(
                false,
                adapter!!
                    .getFragmentAt(activePosition),
            )
            activePosition = -1
        }
    }

    /**
     * Starts or finishes a drag animation. With showSwitchAnimation true, it passes the dragged
     * view to kanbanView. Otherwise it flies the drag bitmap to its landing spot: a row in the
     * target column, or back to the source row or off screen when the drop is refused. Whenever
     * dropTargetItem is set, the helper views are then hidden and the auto-scroll flag is cleared
     * once the target's animation ends.
     */
    fun animateDrop(
        fragmentView: View,
        fragment: NewThemeKanbanColumnFragment,
        showSwitchAnimation: Boolean,
        autoSwitched: Boolean,
    ) {
        viewModel.zcReport
        ZCBaseUtil.dpToPxInt(fragmentContext, 13)
        // startPos is the column before selectedPosition, clamped at 0. endPos grows to the last
        // visible column when that column lies beyond the selection.
        val startPos =
            if (selectedPosition == 0) {
                0
            } else {
                selectedPosition - 1
            }
        var endPos = selectedPosition
        if ((recyclerView.layoutManager!! as LinearLayoutManager).findLastVisibleItemPosition() >= endPos) {
            endPos =
                (recyclerView.layoutManager!! as LinearLayoutManager)
                    .findLastVisibleItemPosition()
        }
        for (j in startPos..endPos) {
            // Only the pass where j equals startPos does anything, so the body runs once per call.
            if (j == startPos) {
                if (showSwitchAnimation) {
                    recyclerView.measuredHeight
                    kanbanView.startDrag(
                        this,
                        fragmentView,
                        fragment,
                        viewModel.zcReport.isPadding,
                    )
                } else {
                    val dragKanbanView = kanbanView
                    val dropTarget = dropTargetItem
                    val dragItem = draggingItem
                    if (dropTarget != null && dragItem != null) {
                        // Columns are compared by identity, not by equals.
                        val isSameColumn =
                            dropTarget.column ===
                                dragItem.column
                        // Kotlin binds && before ||, so this reads (!autoSwitched &&
                        // isDropAllowed) || isSameColumn. Dropping back into the source column is
                        // always animated into place, even when auto-switching.
                        if (!autoSwitched && dropTarget.column.isDropAllowed() || isSameColumn) {
                            val childLocationOnScreen = IntArray(2)
                            val appWindowLocationOnScreen = IntArray(2)
                            var yDestination: Int
                            var xDestination: Int
                            var bestAdapterPosition: Int
                            // Picks the row the card should land on. In the source column that is
                            // the dragged row itself. In any other column it is the first bound
                            // row whose top is not above the list, and the spot is taken from the
                            // target's drag overlay rather than from the row.
                            if (dropTarget.column.records.isNotEmpty()) {
                                var bestAdapterPosition2 = -1
                                var yOriginal = 0
                                var xOriginal = 0
                                val childCount = dropTarget.recyclerView.childCount
                                for (i in 0 until childCount) {
                                    val childView = dropTarget.recyclerView.getChildAt(i)
                                    val adapterPosition =
                                        dropTarget.recyclerView.getChildAdapterPosition(
                                            childView,
                                        )
                                    // A row is skipped when it is unbound, when it is not the
                                    // dragged row of the source column, when its top is scrolled
                                    // above another column's list, or when a row has already been
                                    // chosen.
                                    if (adapterPosition == -1 ||
                                        isSameColumn && adapterPosition != dragItem.draggedChildIndex ||
                                        !isSameColumn && childView.top < 0 ||
                                        bestAdapterPosition2 >= 0
                                    ) {
                                        continue
                                    }
                                    val childOriginal = IntArray(2)
                                    val childDestination = IntArray(2)
                                    // With padding, the source row is measured by its inner card
                                    // layout instead of its whole item view.
                                    if (viewModel.zcReport.isPadding) {
                                        if (isSameColumn) {
                                            childView
                                                .findViewById<View>(R.id.record_listing_item_layout)
                                                .getLocationInWindow(
                                                    childOriginal,
                                                )
                                        } else {
                                            dropTarget.dragLayerChild.getLocationInWindow(
                                                childOriginal,
                                            )
                                        }
                                    } else if (isSameColumn) {
                                        childView.getLocationInWindow(
                                            childOriginal,
                                        )
                                    } else {
                                        dropTarget.dragLayerChild.getLocationInWindow(
                                            childOriginal,
                                        )
                                    }
                                    val columnView = dropTarget.view as ViewGroup
                                    val columnBody = dropTarget.listContainer
                                    kanbanView.getLocationInWindow(childDestination)
                                    val (newX, newY) =
                                        computeDropTranslation(
                                            childOriginal,
                                            childDestination,
                                            columnView,
                                            columnBody,
                                        )
                                    xOriginal = newX
                                    yOriginal = newY
                                    bestAdapterPosition2 = adapterPosition
                                    // The source column needs only the dragged row. In other
                                    // columns the loop continues but skips every remaining row
                                    // once one has been chosen.
                                    if (isSameColumn) {
                                        break
                                    }
                                }
                                xDestination = xOriginal
                                yDestination = yOriginal
                                bestAdapterPosition = bestAdapterPosition2
                            } else {
                                val columnView = dropTarget.view as ViewGroup
                                val columnBody = dropTarget.listContainer
                                dropTarget.dragLayerChild.getLocationInWindow(childLocationOnScreen)
                                kanbanView.getLocationInWindow(appWindowLocationOnScreen)
                                val (newX, newY) =
                                    computeDropTranslation(
                                        childLocationOnScreen,
                                        appWindowLocationOnScreen,
                                        columnView,
                                        columnBody,
                                    )
                                xDestination = newX
                                yDestination = newY
                                bestAdapterPosition = 0
                            }
                            // When no row qualified, the card lands at the top of the target's
                            // list container and counts as position 0. With padding it is offset
                            // by the card margin dimensions; without padding x stays 0.
                            if (bestAdapterPosition < 0) {
                                val header = dropTarget.listContainer
                                val dragBounds = Rect()
                                kanbanView.offsetDescendantRectToMyCoords(
                                    header,
                                    dragBounds,
                                )
                                if (viewModel.zcReport.isPadding) {
                                    xDestination =
                                        fragmentContext.resources.getDimension(R.dimen.recordlist_cardview_left_margin).toInt()
                                    val topMargin =
                                        fragmentContext.resources.getDimension(R.dimen.recordlist_cardview_top_margin)
                                    yDestination =
                                        (
                                            fragmentContext.resources.getDimension(R.dimen.recordlist_cardview_firstitem_extra_top_padding) +
                                                topMargin
                                        ).toInt()
                                }
                                yDestination += dragBounds.top
                                bestAdapterPosition = 0
                            }
                            // Over 300 ms the bitmap moves to the destination and returns to full
                            // scale.
                            val animator =
                                ViewCompat
                                    .animate(
                                        kanbanView.getDragBitmapView(),
                                    )
                            animator.translationX(
                                xDestination.toFloat(),
                            )
                            animator.translationY(yDestination.toFloat())
                            animator.scaleX(1f)
                            animator.scaleY(1f)
                            animator.setDuration(300L)
                            animator.withEndAction {
                                // The card has landed. Dropped back into its own column it returns
                                // to its row; moved to another column it is shown there at once and
                                // saved on the server (onDroppedRecordUpdateCompleted handles the
                                // result), as in KanbanReportFragment.AnimateListForDropAction.
                                fragmentView.alpha = 1f
                                dragKanbanView.hideDragViews()
                                // Dropped back into its source column, the card returns to its row
                                // and the drag state is reset at once.
                                if (isSameColumn) {
                                    dragItem.moveCard(false, true, null, -1)
                                    resetDragState()
                                } else {
                                    // Without a dragged record the end action stops here, after
                                    // the drag views are hidden.
                                    val draggedRecord = dragItem.draggedRecord ?: return@withEndAction
                                    // The source fragment is told with true, and the target
                                    // receives the record at bestAdapterPosition.
                                    dragItem.moveCard(true, false, null, -1)
                                    dropTarget.moveCard(false, false, draggedRecord, bestAdapterPosition)
                                    // Marks the record as updating until
                                    // onDroppedRecordUpdateCompleted clears the flag. The save is
                                    // sent with the source column, the target column and the
                                    // current network availability.
                                    dragKanbanView.setDragRecordUpdating(true)
                                    viewModel.updateRecordOnDrop(
                                        dragItem.column, dropTarget.column, draggedRecord,
                                        com.zoho.creator.ui.base.asyncProperties(viewModel) {
                                            loaderType = 999
                                            progressBarId = R.id.relativelayout_progressbar
                                            networkErrorLayoutId = R.id.networkerrorlayout
                                        },
                                        ZCBaseUtil.isNetworkAvailable(fragmentContext),
                                    )
                                }
                            }
                            animator.start()
                        } else {
                            if (autoSwitched) dragKanbanView.stopAutoSwitch()
                            // The card slides off to the left when the target lies right of the
                            // source, and off to the right otherwise.
                            val offscreenX =
                                if (dropTarget.columnIndex > dragItem.columnIndex) {
                                    -requireActivity().resources.displayMetrics.widthPixels.toFloat()
                                } else {
                                    requireActivity().resources.displayMetrics.widthPixels.toFloat()
                                }
                            // Checks whether the source column's item view is still on screen
                            // within the column list.
                            var existsInRecyclerView = false
                            for (i in 0 until recyclerView.childCount) {
                                val viewAtPosition = recyclerView.getChildAt(i)
                                if (viewAtPosition == dragItem.view?.parent) {
                                    val parent = Rect()
                                    recyclerView.getGlobalVisibleRect(
                                        parent,
                                    )
                                    val child = Rect()
                                    existsInRecyclerView =
                                        viewAtPosition.getGlobalVisibleRect(
                                            child,
                                        ) &&
                                        Rect.intersects(
                                            parent,
                                            child,
                                        )
                                }
                            }
                            var xDestinationExists = -1
                            var yDestinationExists = -1
                            if (existsInRecyclerView) {
                                val childCount = dragItem.recyclerView.childCount
                                var i = 0
                                while (i < childCount) {
                                    val viewAtPosition = dragItem.recyclerView.getChildAt(i)
                                    val adapterPosition =
                                        dropTarget.recyclerView.getChildAdapterPosition(
                                            viewAtPosition,
                                        )
                                    // Only the source column's dragged row with a top not above
                                    // the list is used as the return spot.
                                    if (adapterPosition == -1 ||
                                        adapterPosition != dragItem.draggedChildIndex ||
                                        viewAtPosition.top < 0
                                    ) {
                                        ++i
                                        continue
                                    }
                                    val childOriginal = IntArray(2)
                                    val childDestination = IntArray(2)
                                    if (viewModel.zcReport.isPadding) {
                                        viewAtPosition
                                            .findViewById<View>(R.id.record_listing_item_layout)
                                            .getLocationInWindow(
                                                childOriginal,
                                            )
                                    } else {
                                        viewAtPosition.getLocationInWindow(
                                            childOriginal,
                                        )
                                    }
                                    val columnView = dragItem.view as ViewGroup
                                    val columnBody = dragItem.listContainer
                                    kanbanView.getLocationInWindow(childDestination)
                                    val (newX, newY) =
                                        computeDropTranslation(
                                            childOriginal,
                                            childDestination,
                                            columnView,
                                            columnBody,
                                        )
                                    xDestinationExists = newX
                                    yDestinationExists = newY
                                    break
                                }
                            }
                            // When no return spot was found, only x is animated, off screen, and y
                            // stays where it is.
                            if (xDestinationExists == -1 && yDestinationExists == -1) {
                                xDestinationExists = offscreenX.toInt()
                            }
                            val animator = ViewCompat.animate(dragKanbanView.getDragBitmapView())
                            animator.setDuration(250L)
                            animator.translationX(xDestinationExists.toFloat())
                            animator.withEndAction {
                                fragmentView.alpha = 1f
                                // The end action sets kanbanView's drag state to ended but leaves
                                // draggingItem and dropTargetItem as they are.
                                dragKanbanView.setDragState(KanbanDragState.DRAG_ENDED)
                            }
                            if (yDestinationExists > -1) {
                                animator.translationY(yDestinationExists.toFloat())
                            }
                            animator.start()
                        }
                    }
                    recyclerView.measuredHeight
                }
            }
        }
        // After a real drop onto a column that accepts drops, the target's empty view, hint and
        // overlay are hidden immediately.
        if (dropTargetItem != null &&
            dropTargetItem!!
                .column
                .isDropAllowed() && !showSwitchAnimation
        ) {
            dropTargetItem!!.noRecordsView.visibility =
                View.GONE
            dropTargetItem!!.dragHereTextView.visibility =
                View.GONE
            dropTargetItem!!.dragLayerChild.visibility = View.GONE
        }
        // No property is animated here; after 250 ms the end action clears autoScrolling, but only
        // on drop calls.
        val dropTargetView = dropTargetItem?.view
        if (dropTargetView != null) {
            val anim = ViewCompat.animate(dropTargetView)
            anim.setDuration(250L)
            anim.withEndAction {
                if (!showSwitchAnimation) {
                    autoScrolling = false
                }
            }
            anim.start()
        }
    }

    /**
     * Fades a column's drop overlay in or out over 175 ms. Fading in starts from alpha 0 on a
     * posted runnable, after the view becomes visible. Fading out sets it to GONE only when the
     * fade ends.
     */
    fun setDropOverlayVisible(
        show: Boolean,
        fragment: NewThemeKanbanColumnFragment,
    ) {
        val v =
            fragment
                .dragLayerChild
        if (show) {
            v.alpha = 0.0f
            v.visibility = View.VISIBLE
            v.post {
                v.animate().alpha(1f).setDuration(175L).start()
            }
        } else {
            v
                .animate()
                .alpha(
                    0.0f,
                ).setDuration(
                    175L,
                ).withEndAction {
                    v.visibility = View.GONE
                }.start()
        }
    }

    /**
     * Hiding the footer also disables the options menu and invalidates it. Showing it brings the
     * menu back through refreshOptionsMenu before the footer animates in.
     */
    fun showFooterMenu(
        showFooterButtonsView: Boolean,
    ) {
        if (showFooterButtonsView) {
            refreshOptionsMenu()
            KanbanReportBaseFragment.animateFooterMenu(
                footerMenuLayout,
                true,
            )
        } else {
            isOptionsMenuEnabled = false
            requireActivity().invalidateOptionsMenu()
            KanbanReportBaseFragment.animateFooterMenu(
                footerMenuLayout,
                false,
            )
        }
    }

    fun getEmbeddedView(): View = kanbanFragmentView

    companion object {
        /**
         * Returns the visible item whose on-screen centre is nearest the centre of view, measured
         * in a straight line. Ties keep the earlier position. It returns null for a layout manager
         * that is not a LinearLayoutManager, or when no visible item has a view. For example, with
         * the card centred at (500, 300) and columns centred at (200, 400) and (700, 400), the
         * distances are about 316 and 224, so the second column wins.
         */
        @JvmStatic
        fun findClosestChild(
            recyclerView: RecyclerView,
            view: View,
        ): View? {
            val layoutManager = recyclerView.layoutManager
            (layoutManager as? LinearLayoutManager)?.let { lm ->
                var firstVisibleItemPosition =
                    lm.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                val cardCenter = centerOf(view)
                var minDistance = Float.MAX_VALUE
                var closest: View? = null
                if (firstVisibleItemPosition <= lastVisibleItemPosition) {
                    while (true) {
                        val child = lm.findViewByPosition(firstVisibleItemPosition)
                        if (child != null) {
                            val childCenter = centerOf(child)
                            val distance =
                                Math
                                    .hypot(
                                        (cardCenter.x - childCenter.x).toDouble(),
                                        (cardCenter.y - childCenter.y).toDouble(),
                                    ).toFloat()
                            if (distance < minDistance) {
                                minDistance = distance
                                closest = child
                            }
                        }
                        // The loop walks from the first visible position to the last one,
                        // inclusive.
                        if (firstVisibleItemPosition == lastVisibleItemPosition) break
                        firstVisibleItemPosition++
                    }
                }
                return closest
            }
            return null
        }

        @JvmStatic
        fun centerOf(view: View): PointF {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            return PointF(
                location[0] + view.width / 2f,
                location[1] + view.height / 2f,
            )
        }

        /**
         * Posts one horizontal smoothScrollBy of scrollBy pixels to the main thread. A second post
         * then clears autoScrolling, so autoScroll can schedule the next step.
         */
        @JvmStatic
        fun scheduleAutoScroll(
            fragment: KanbanFragment,
            scrollBy: Int,
        ) {
            val mainHandler =
                Handler(
                    Looper
                        .getMainLooper(),
                )
            mainHandler.post {
                fragment.recyclerView.smoothScrollBy(scrollBy, 0)
                mainHandler.post {
                    fragment.autoScrolling = false
                }
            }
        }
    }
}
