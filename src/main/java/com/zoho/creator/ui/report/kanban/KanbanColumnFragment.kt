/*
 * Builds and reuses the view for one kanban column in the non-themed layout. onCreateView inflates
 * the layout only while containerFrame is null, stores the inflated frame there, and returns that
 * same frame on later passes. A blank View is returned when data is missing. refreshColumn runs
 * the base refresh and then repaints the frame's background. onCardSelected hands the card's
 * swipe-menu view to the helper to start a drag. showDragLayer and dividerHeight support that drag
 * by preparing the drop overlay and measuring row spacing.
 */
package com.zoho.creator.ui.report.kanban

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.common.observeWith
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.base.theme.findThemeDetails
import unnamed.BaseKanbanColumnFragment

class KanbanColumnFragment: BaseKanbanColumnFragment() {

    // The column list's scroll listener, as on the new-theme column.
    private val scrollListener = object : RecyclerView.OnScrollListener() {}

    override fun refreshColumn() {
        super.refreshColumn()
        // The background depends only on whether theme details are found for the context, and it
        // is set again on every refresh.
        if ((fragmentContext.findThemeDetails() != null)) {
            containerFrame?.setBackgroundColor(fragmentContext.getColor(R.color.kanban_pager_background_color))
        } else {
            containerFrame?.setBackgroundColor(fragmentContext.getColor(R.color.kanban_pager_fallback_background_color))
        }
    }

    override fun onCardSelected(view: View) {
        super.onCardSelected(view)
        // The base selection always runs first. A card without a swipe-menu parent stops there and
        // starts no drag. The cast throws if the helper is not a DragModeListener.
        val swipeMenuParent = view.findViewById<View>(R.id.swipemenu_parent) ?: return
        (kanbanColumnHelper as KanbanView.DragModeListener).onStartDrag(swipeMenuParent, this)
    }

    /** Space the list puts between two rows (its item decorations and the row margins); 0 while the list shows no row. */
    val dividerHeight: Int
        get() {
            val row = recyclerView.getChildAt(0) ?: return 0
            val bounds = android.graphics.Rect()
            recyclerView.getDecoratedBoundsWithMargins(row, bounds)
            // The decorated bounds include decorations and margins, so subtracting the bare row
            // height leaves the extra space. For example, bounds of 120 px around a 104 px row
            // give 16.
            return bounds.height() - row.height
        }

    fun showDragLayer() {
        // The layer is set back to fully transparent each time, whatever alpha an earlier use left
        // on it.
        if (dragLayerChild.alpha != 0f) {
            dragLayerChild.alpha = 0f
        }
        dragLayerChild.setVisibility(View.VISIBLE)
        dragHereTextView.setVisibility(View.VISIBLE)
        // The normal drawable is set first. Columns that refuse drops then replace it with the
        // disabled drawable and hide the drop text.
        dragLayerChild.setBackgroundResource(R.drawable.kanban_view_drag_layer_drawable)
        if (!column.isDropAllowed()) {
            dragHereTextView.setVisibility(View.GONE)
            dragLayerChild.setBackground(fragmentContext.getDrawable(R.drawable.kanban_view_drag_disabled_layer_drawable))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without column data, component and app, a plain empty View is returned instead of the
        // column layout.
        if (kanbanColumnData != null && viewModel.zcComponent != null &&
                viewModel.zcApp != null) {
            // These view fields are assigned only on this first inflation, so later calls reuse
            // the same views.
            if (containerFrame == null) {
                val inflate = inflater.inflate(R.layout.kanban_column_fragment_layout, container, false) as FrameLayout
                listContainer = inflate.findViewById(R.id.kanban_list_container)
                recyclerView = inflate.findViewById(R.id.kanban_column_recyclerview)
                noRecordsView = inflate.findViewById(R.id.no_records_view)
                progressView = inflate.findViewById(R.id.kanban_column_progressbar)
                dragLayerChild = inflate.findViewById(R.id.kanbanview_drag_layer)
                dragHereTextView = dragLayerChild.findViewById(R.id.drop_here_text)
                (noRecordsView as TextView).setText(ZCViewUtil.getMessage(fragmentContext, viewModel.zcReport, R.string.commonerror_norecords, true))
                recyclerView.setLayoutManager(LinearLayoutManager(fragmentContext))
                recyclerView.setNestedScrollingEnabled(true)
                recyclerView.addOnScrollListener(scrollListener)

                // Columns that refuse drops also hide their progress view here.
                if (!column.isDropAllowed()) {
                    progressView.setVisibility(View.GONE)
                    dragHereTextView.setVisibility(View.GONE)
                    dragLayerChild.setBackground(fragmentContext.getDrawable(R.drawable.kanban_view_drag_disabled_layer_drawable))
                }else dragHereTextView.setVisibility(View.VISIBLE)
                // The frame is tagged with its column index so the frame can be matched to its
                // column.
                inflate.tag = columnIndex
                containerFrame = inflate
            }
            // The column is refreshed only while draggedChildIndex is negative.
            if (draggedChildIndex < 0) refreshColumn()
            jobTracker.observeWith(viewLifecycleOwner) { Unit }
            // The non-null assertion holds because the frame was either created just above or kept
            // from an earlier call.
            return containerFrame!!
        }
        return View(fragmentContext)
    }



}
