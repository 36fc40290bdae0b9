package com.zoho.creator.ui.report.base.quickview

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zoho.creator.customviews.customrecyclerview.AbstractHeaderFooterRecyclerViewAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCGroup
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordActionType
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.layoutbuilder.QuickViewZmlLayoutBuilder

/**
 * The record list of a report built from its quick-view layout: one row per record, under a
 * header row per group when the report is grouped, between the header and footer rows of the
 * header/footer helper. Taps and long presses run the record's actions (a long press on a kanban
 * column's card drags it); in bulk action mode taps select records instead.
 */
class RecordListAdapter(
    private val context: Context,
    private val zcFragment: ZCFragment?,
    private val report: ZCReport,
    zcRecords: List<ZCRecord>,
    private val viewLayoutModel: RecordItemLayoutBuilder,
    zcGroups: List<ZCGroup>? = null,
    private val actionHandler: ReportActionHandler
) : AbstractHeaderFooterRecyclerViewAdapter() {

    private val inflater = LayoutInflater.from(context)
    private val itemBinder = QuickViewZmlLayoutBuilder(context, report, actionHandler, viewLayoutModel)

    // Content rows in order: a ZCGroup for a group header, a ZCRecord for a record
    private val rows = ArrayList<Any>()

    private var adapterItemListener: AdapterItemListener? = null

    /** Shows the left panel of a row (used by the calendar's day list). */
    var isLeftPanelEnabled = false

    var isBulkActionMode = false
        private set
    var currentBulkAction: ZCAction? = null
        private set
    var selectedRecordsCount = 0
        private set

    init {
        setRecords(zcGroups, zcRecords)
    }

    fun setAdapterItemListener(adapterItemListener: AdapterItemListener?) {
        this.adapterItemListener = adapterItemListener
    }

    /**
     * Replaces the rows: with groups (and a grouped report) each group's records follow its header,
     * otherwise the records are shown flat. refresh rebinds the rows already on screen.
     */
    fun setRecords(zcGroups: List<ZCGroup>?, zcRecords: List<ZCRecord>?, refresh: Boolean = false) {
        rows.clear()
        if (report.isGrouped && !zcGroups.isNullOrEmpty()) {
            for (group in zcGroups) {
                rows.add(group)
                rows.addAll(group.groupRecords)
            }
        } else if (zcRecords != null) {
            rows.addAll(zcRecords)
        }
        reCalculateSelectionCount()
        notifyDataSetChanged()
    }

    fun setBulkActionMode(isBulkActionMode: Boolean, bulkAction: ZCAction? = null) {
        this.isBulkActionMode = isBulkActionMode
        currentBulkAction = if (isBulkActionMode) bulkAction else null
        if (!isBulkActionMode) {
            clearSelection()
        }
    }

    fun getSelectedRecords(): List<ZCRecord> {
        return rows.filterIsInstance<ZCRecord>().filter { it.isSelected }
    }

    fun clearSelection() {
        for (record in rows.filterIsInstance<ZCRecord>()) {
            record.isSelected = false
        }
        selectedRecordsCount = 0
    }

    /**
     * Selects every loaded record the current bulk action can run on, or clears the selection.
     */
    fun toggleSelectionForAllRecords(selectAll: Boolean) {
        selectedRecordsCount = 0
        val bulkAction = currentBulkAction
        for (record in rows.filterIsInstance<ZCRecord>()) {
            val select = selectAll && bulkAction != null && actionHandler.canExecuteActionForRecord(bulkAction, record)
            record.isSelected = select
            if (select) selectedRecordsCount++
        }
        notifyDataSetChanged()
    }

    // True when the selection covers the report's total or every loaded record.
    val isAllRecordsSelected: Boolean
        get() = selectedRecordsCount == report.totalNoOfRecords || selectedRecordsCount == rows.count { it is ZCRecord }

    private fun reCalculateSelectionCount() {
        selectedRecordsCount = rows.count { it is ZCRecord && it.isSelected }
    }

    override fun getChildAdapterItemCount(): Int {
        return rows.size
    }

    override fun getItemViewTypeForContent(position: Int): Int {
        return if (rows[position] is ZCGroup) ITEM_TYPE_GROUP_HEADER else ITEM_TYPE_RECORD
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): CustomBaseViewHolder {
        if (viewType == ITEM_TYPE_GROUP_HEADER) {
            val view = inflater.inflate(R.layout.group_by_title_layout, parent, false)
            val holder = RecordListAdapterHeaderViewHolder(view)
            holder.groupHeaderTextView = view.findViewById<ZCCustomTextView>(R.id.groupby_header_title)?.apply {
                setTextStyle(ZCCustomTextStyle.NORMAL)
            }
            return holder
        }
        val swipeMenuLayout = SwipeMenuLayout(context, null)
        val contentView = itemBinder.getRecordItemLayout()
        // The record's card inside the row, which a kanban column lifts for dragging.
        contentView.id = R.id.record_listing_item_layout
        // The row's selection control (shown in bulk action mode; a tap on the row toggles it) before the record's layout.
        val rowView = LinearLayout(context)
        val checkbox = CheckBox(context)
        checkbox.isClickable = false
        rowView.addView(checkbox, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER_VERTICAL })
        rowView.addView(contentView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        swipeMenuLayout.addView(rowView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        swipeMenuLayout.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        swipeMenuLayout.foreground = ZCViewUtil.getSelectorDrawableForRecordListing(null)
        val holder = RecordListAdapterViewHolder(swipeMenuLayout, swipeMenuLayout, report.isPadding, true, true)
        holder.swipeMenuLayout = swipeMenuLayout
        holder.builderGeneratedView = contentView
        holder.bulkSelectionCheckbox = checkbox
        return holder
    }

    override fun onBindContentViewHolder(holder: CustomBaseViewHolder, position: Int) {
        val row = rows[position]
        if (holder is RecordListAdapterHeaderViewHolder && row is ZCGroup) {
            val groups = rows.filterIsInstance<ZCGroup>()
            holder.groupHeaderTextView?.text = ZCViewUtil.getTitle(report, groups, groups.indexOf(row), true)
            return
        }
        if (holder !is RecordListAdapterViewHolder || row !is ZCRecord) {
            return
        }
        holder.builderGeneratedView?.let { itemBinder.setRecordValuesForViews(it, row, null, report) }
        holder.setZCRecord(row)
        holder.bulkSelectionCheckbox?.visibility = if (isBulkActionMode) View.VISIBLE else View.GONE
        holder.setSelection(isBulkActionMode && row.isSelected, ZCBaseUtil.getThemeColor(context))
        holder.itemView.setOnClickListener { performOnClickOperations(holder, row) }
        holder.itemView.setOnLongClickListener {
            // A kanban column's card is picked up to be dragged to another column; where no drag
            // starts, the long press runs the record's actions.
            val kanbanColumn = zcFragment as? unnamed.KanbanColumnFragment
            kanbanColumn?.onCardSelected(holder.itemView)
            if (kanbanColumn?.draggedRecord == null) performOnLongClickOperations(row)
            true
        }
    }

    private fun performOnClickOperations(holder: RecordListAdapterViewHolder, record: ZCRecord) {
        if (isBulkActionMode) {
            // Only records the current bulk action can run on respond to taps in bulk mode.
            val bulkAction = currentBulkAction ?: return
            if (actionHandler.canExecuteActionForRecord(bulkAction, record)) {
                record.isSelected = !record.isSelected
                holder.setSelection(record.isSelected, ZCBaseUtil.getThemeColor(context))
                if (record.isSelected) selectedRecordsCount++ else selectedRecordsCount--
                adapterItemListener?.onItemClicked()
            }
            return
        }
        val recordAction = record.onTapRecordAction
        if (recordAction != null && recordAction.recordActionType != ZCRecordActionType.DO_NOTHING && recordAction.actions.isNotEmpty()) {
            // SHOW_HEADER_OR_PERFORM_ACTION, or a single action, runs the first action directly.
            if (recordAction.recordActionType == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION || recordAction.actions.size == 1) {
                actionHandler.executeAction(recordAction.actions[0], record)
            } else {
                ZCReportUIUtil.setMoreActionsDialog(context, report, actionHandler, recordAction, record, 0)
            }
            adapterItemListener?.onItemClicked()
        }
    }

    private fun performOnLongClickOperations(record: ZCRecord) {
        if (isBulkActionMode) {
            return
        }
        val recordAction = record.onLongPressRecordAction
        if (recordAction != null && recordAction.recordActionType != ZCRecordActionType.DO_NOTHING && recordAction.actions.isNotEmpty()) {
            if (recordAction.recordActionType == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION) {
                actionHandler.executeAction(recordAction.actions[0], record)
            } else {
                ZCReportUIUtil.setMoreActionsDialog(context, report, actionHandler, recordAction, record, 0)
            }
        }
    }

    interface AdapterItemListener {
        fun onItemClicked()
        fun onMaximumNoOfRecordsSelected(maxNoOfRecordsAllowed: Int)
    }

    companion object {
        private const val ITEM_TYPE_GROUP_HEADER = 1
        private const val ITEM_TYPE_RECORD = 2
    }
}
