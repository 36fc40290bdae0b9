/*
 * Shows a report's records as table rows in a RecyclerView, built on the sectioned base adapter,
 * with one section per group when the report is grouped and a flat record list otherwise. When the
 * first group carries aggregate data, each group gets one extra trailing row of view type 1 for
 * its summary. Item rows pass taps and long presses to the ReportActionHandler, or to a
 * more-actions dialog. In bulk action mode they toggle each record's selected flag instead, and
 * selectedRecordsCount tracks that flag against a per-action limit. setRecords replaces the data,
 * recomputes the counters and clears the row builder's cache, so a caller should use it rather
 * than changing the lists.
 */
package com.zoho.creator.ui.report.listreport

import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ViewSwitcher

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.customviews.customrecyclerview.AbstractSectionBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCColumnAggregateData
import com.zoho.creator.framework.model.components.report.ZCGroup
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordActionType
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionHandler

/**
 * adapterColumns mixes ZCAction and ZCColumn entries, and their order sets the order of each
 * holder's viewsList; widthList and totalWidth go to the row builder for every row it inflates.
 */
class TableViewListReportAdapter
  (
  private val context: Context
  , zcFragment: ZCFragment
  , private val report: ZCReport
  , zcGroups: List<ZCGroup>
  , zcRecords: List<ZCRecord>
  , private val adapterColumns: List<Any>
  , private val actionHandler: ReportActionHandler
  , private val widthList: List<Int>
  , private val totalWidth: Int
  ) : AbstractSectionBaseAdapter() {
  
  private var adapterItemListener: AdapterItemListener? = null
  var isBulkActionMode = false
    private set
  var currentBulkAction: ZCAction? = null
    private set
  // Null until select-all runs; it then holds the number of loaded records the current bulk action
  // can run on, and setRecords recomputes it only while it is non-null.
  private var maxRecordCountForBulkAction: Int? = null
  // Kept in step with the selected flags by the click handler, select-all and setRecords, and
  // compared against maxAllowedSelectionCountForBulkAction.
  var selectedRecordsCount = 0
    private set
  // Taken from ZCReport for the current bulk action's type, or for a null type outside bulk mode.
  private var maxAllowedSelectionCountForBulkAction: Int
  private val itemViewBuilder: TableViewListReportItemViewBuilderHelper
  private val inflater: LayoutInflater
  private val display: Display
  // Own copies of the caller's lists, so the caller cannot change the adapter's contents behind
  // its back.
  private var zcGroups = mutableListOf<ZCGroup>()
  private var zcRecords = mutableListOf<ZCRecord>()

  fun setAdapterItemListener(adapterItemListener: AdapterItemListener?) {
    this.adapterItemListener = adapterItemListener
  }

  /** The list this adapter is attached to; null while detached. */
  var recyclerView: RecyclerView? = null
    private set

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    this.recyclerView = recyclerView
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    this.recyclerView = null
  }

  override fun isSectionBasedAdapter(): Boolean {
    return report.isGrouped
  }

  override fun getSectionCount(): Int {
    return zcGroups.size
  }

  // With aggregates on, the last position in a section is the summary row: for a group of 3
  // records the count is 4, so position 3 gets view type 1.
  override fun getItemViewType(section: Int, position: Int): Int {
    if (isAggregateSummaryEnabled && position + 1 == getItemCountForSection(section)) {
      return 1
    }
    return super.getItemViewType(section, position)
  }

  override fun getItemCountForSection(section: Int): Int {
    // Section -1 stands for the flat, ungrouped list, which never gets a summary row.
    if (section == -1) {
      return zcRecords.size
    }
    if (isAggregateSummaryEnabled) {
      return zcGroups[section].groupRecords.size + 1
    } else {
      return zcGroups[section].groupRecords.size
    }
  }

  override fun getSection(section: Int): ZCGroup {
    return zcGroups[section]
  }

  override fun getItem(section: Int, adapterPosition: Int): ZCRecord {
    if (section == -1) {
      return zcRecords[adapterPosition]
    }
    return getSection(section).groupRecords.get(adapterPosition)
  }

  // Only the first group is checked, so either every group gets a summary row or none does.
  private val isAggregateSummaryEnabled: Boolean
    get() {
      if (zcGroups.isNotEmpty()) {
        val aggregateDataList: List<ZCColumnAggregateData>? = zcGroups[0].aggregateDataList
        if (aggregateDataList != null && aggregateDataList.isNotEmpty()) {
          return true
        }
      }
      return false
    }

  override fun onCreateViewHolderForSection(parent: ViewGroup?, viewType: Int): CustomBaseViewHolder {
    val view: View = inflater.inflate(R.layout.group_by_title_layout, parent, false)
    view.setTag(1)
    view.setBackgroundColor(ContextCompat.getColor(context, R.color.table_report_section_header_color))
    val viewHolder: HeaderViewHolder = HeaderViewHolder(view)
    viewHolder.groupbyHeaderTextView.setTextColor(ContextCompat.getColor(context, R.color.table_report_section_header_textcolor))
    // The header is at least as wide as the display, and no wider than the list once it is
    // attached and measured.
    viewHolder.groupbyHeaderTextView.setMinimumWidth(display.width)
    val listView: RecyclerView? = recyclerView
    if (listView != null) {
      val measuredWidth: Int = listView.measuredWidth
      viewHolder.groupbyHeaderTextView.setMaxWidth(measuredWidth)
    }
    view.setOnClickListener(null)
    return viewHolder
  }

  override fun onCreateViewHolderForItem(parent: ViewGroup, viewType: Int): CustomBaseViewHolder {
    var viewHolder: CustomBaseViewHolderWithoutSwipe
    if (viewType == 1) {
      viewHolder = AggregateDataViewHolder(itemViewBuilder.getContentView(parent, true, widthList, totalWidth))
    } else {
      viewHolder = ItemViewHolder(itemViewBuilder.getContentView(parent, false, widthList, totalWidth))
    }
    val itemView: View = viewHolder.itemView
    if (itemView is FrameLayout && ZCViewUtil.IS_ABOVE_LOLLIPOP) {
      itemView.setForeground(ZCViewUtil.getSelectorDrawableForRecordListing(null))
    } else {
      itemView.setForeground(ZCViewUtil.getSelectorDrawableForRecordListing(null))
    }
    if (viewHolder is ItemViewHolder) {
      // Views are found by tag: an action column's tag is the ZCAction object itself, and a field
      // column's tag is its field name.
      for (adapterColumn: Any in adapterColumns) {
        if (adapterColumn is ZCAction) {
          viewHolder.viewsList.add((viewHolder.itemView.findViewWithTag<View>(adapterColumn)))
        } else if (adapterColumn is ZCColumn) {
          viewHolder.viewsList.add((viewHolder.itemView.findViewWithTag<View>(adapterColumn.getFieldName())))
        }
      }
    } else if (viewHolder is AggregateDataViewHolder) {
      // Summary rows look up only field columns, using the zcAggregateData_ prefix, so action
      // columns get no entry in viewsList.
      for (adapterColumn: Any in adapterColumns) {
        if (adapterColumn is ZCColumn) {
          viewHolder.viewsList.add(viewHolder.itemView.findViewWithTag<View>("zcAggregateData_" + adapterColumn.getFieldName()))
        }
      }
    }
    return viewHolder
  }

  override fun onBindViewHolderForSection(viewHolder: CustomBaseViewHolder, section: Int) {
    (viewHolder as HeaderViewHolder).groupbyHeaderTextView.setText(ZCViewUtil.getTitle(report, zcGroups, section, true))
  }

  override fun onBindViewHolderForItem(viewHolder: CustomBaseViewHolder, section: Int, position: Int) {
    if (viewHolder is AggregateDataViewHolder) {
      val aggregateList: List<ZCColumnAggregateData>? = zcGroups[section].aggregateDataList
      val menuContainer: View? = viewHolder.menuContainer
      if (menuContainer != null) {
        // INVISIBLE rather than GONE keeps the container's space, so the summary cells stay in the
        // same positions as the record cells.
        menuContainer.setVisibility(View.INVISIBLE)
      }
      if (aggregateList != null) {
        itemViewBuilder.setAggregateDataListInView(viewHolder, adapterColumns, aggregateList)
      }
    } else if (viewHolder is ItemViewHolder) {
      val record: ZCRecord = getItem(section, position)
      itemViewBuilder.setFieldValuesInView(viewHolder, record, isBulkActionMode)
      // When the animation flag is set, the checkbox is reset to its start state before animating:
      // hidden before it opens on entering bulk mode, and shown before it closes on leaving.
      if (isBulkActionMode) {
        if (isRunAnimationForBulkSelection) {
          viewHolder.tableCheckBox.setVisibility(View.GONE)
          ZCViewUtil.runAnimationForRecordListBulkSelection(context, viewHolder.tableCheckBox, true)
        }
      } else if (isRunAnimationForBulkSelection) {
        viewHolder.tableCheckBox.setVisibility(View.VISIBLE)
        ZCViewUtil.runCloseAnimationForRecordListBulkSelection(context, viewHolder.tableCheckBox, true)
      }
      // The record menu is updated only outside bulk mode; in bulk mode it keeps whatever state
      // the row builder left it in.
      if (!isBulkActionMode) {
        val menuAction = record.recordMenuAction
        if (menuAction != null && menuAction.actions.size > 0) {
          viewHolder.recordMenuLayout.setVisibility(View.VISIBLE)
          viewHolder.recordMenuLayout.setOnClickListener(View.OnClickListener { v -> ZCReportUIUtil.setMoreActionsDialog(context, report, actionHandler, menuAction, record, 0) })
        } else {
          viewHolder.recordMenuLayout.setVisibility(View.INVISIBLE)
        }
      }
      viewHolder.itemView.setOnClickListener {
        val listView2 = recyclerView
        // Taps are ignored while the list's layout is suppressed.
        if (listView2 != null && listView2.isLayoutSuppressed()) {
          return@setOnClickListener
        }
        performOnClickOperations(viewHolder, record)
      }
      viewHolder.itemView.setOnLongClickListener(View.OnLongClickListener {
        val listView1 = recyclerView
        if (listView1 != null && listView1.isLayoutSuppressed()) {
          // Returns true even when ignored, so the long press is still consumed and no click
          // follows it.
          return@OnLongClickListener true
        }
        performOnLongClickOperations(record)
        true
      })
    }
  }

  private fun performOnClickOperations(viewHolder: ItemViewHolder, record: ZCRecord) {
    if (isBulkActionMode) {
      // Records the bulk action cannot run on never change selection and do not notify the
      // listener.
      if (actionHandler!!.canExecuteActionForRecord(currentBulkAction!!, record)) {
        if (!record.isSelected) {
          // Only a new selection is blocked at the limit; unselecting still works when the count
          // equals the maximum.
          if (selectedRecordsCount == maxAllowedSelectionCountForBulkAction) {
            if (adapterItemListener != null) {
              adapterItemListener!!.onMaximumNoOfRecordsSelected((maxAllowedSelectionCountForBulkAction).toInt())
            }
            return
          }
        }
        record.setSelected(!record.isSelected)
        itemViewBuilder.updateItemBackgroundForRecord(record, viewHolder)
        viewHolder.tableCheckBox.setChecked(record.isSelected)
        if (record.isSelected) {
          selectedRecordsCount++
        } else {
          selectedRecordsCount--
        }
        if (adapterItemListener != null) {
          adapterItemListener!!.onItemClicked()
        }
      }
    } else {
      val record_action = record.onTapRecordAction
      if (record_action != null && record_action.recordActionType != ZCRecordActionType.DO_NOTHING && !record_action.actions.isEmpty()) {
        // A single tap action, or the SHOW_HEADER_OR_PERFORM_ACTION type, runs the first action
        // directly; otherwise the user picks from the dialog.
        if (record_action.recordActionType == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION || record_action.actions.size == 1) {
          val action = record_action.actions.get(0)
          actionHandler!!.executeAction(action, record)
        } else {
          ZCReportUIUtil.setMoreActionsDialog(context, report, actionHandler, record_action, record, 0)
        }
        if (adapterItemListener != null) {
          adapterItemListener!!.onItemClicked()
        }
      }
    }
  }

  private fun performOnLongClickOperations(record: ZCRecord) {
    if (!isBulkActionMode) {
      val record_action = record.onLongPressRecordAction
      if (record_action != null && record_action.recordActionType != ZCRecordActionType.DO_NOTHING && !record_action.actions.isEmpty()) {
        // Unlike a tap, a long press with one action and another type still opens the dialog.
        if (record_action.recordActionType == ZCRecordActionType.SHOW_HEADER_OR_PERFORM_ACTION) {
          val action = record_action.actions.get(0)
          actionHandler!!.executeAction(action, record)
        } else {
          ZCReportUIUtil.setMoreActionsDialog(context, report, actionHandler, record_action, record, 0)
        }
      }
    }
  }

  // Read on every item bind, so the caller sets it around the mode switch for the animations to
  // play and clears it afterwards.
  var isRunAnimationForBulkSelection = false

  class HeaderViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
    val groupbyHeaderTextView: ZCCustomTextView

    init {
      groupbyHeaderTextView = itemView.findViewById<View>(R.id.groupby_header_title) as ZCCustomTextView
      groupbyHeaderTextView.setTextStyle(ZCCustomTextStyle.NORMAL)
    }
  }

  class ItemViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {
    /**
     * Filled once in onCreateViewHolderForItem, in the order of adapterColumns.
     */
    val viewsList = ArrayList<View>()
    /**
     * Holds the bulk-selection checkbox and the record menu view, which the bind and click code
     * update.
     */
    val tableCheckBox = itemView.findViewById<CheckBox>(R.id.table_report_bulkaction_checkbox)
    val checkBoxContainer = itemView.findViewById<ViewSwitcher>(R.id.checkbox_container)
    val recordMenuLayout: View = itemView.findViewById(R.id.tablet_record_menu_view)
  }

  class AggregateDataViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {

    val viewsList = ArrayList<View>()
    /**
     * Looked up by the checkbox container id and may be null if the summary layout lacks it.
     */
    val menuContainer: View?

    init {
      menuContainer = itemView.findViewById(R.id.checkbox_container)
    }
  }

  fun setRecords(zcGroups: List<ZCGroup>?, zcRecords: List<ZCRecord>?) {
    this.zcGroups.clear()
    this.zcRecords.clear()
    if (zcGroups != null) {
      this.zcGroups.addAll(zcGroups)
    }
    if (zcRecords != null) {
      this.zcRecords.addAll(zcRecords)
    }
    // A non-null max means select-all has run, so the count of records the action can run on is
    // rebuilt for the new list; this needs currentBulkAction to be set.
    if (maxRecordCountForBulkAction != null) {
      reCalculateMaxRecordCountForBulkAction()
    }
    reCalculateSelectionCount()

    itemViewBuilder.clearCache()
  }

  // Leaving bulk mode also drops the action, resets the limit to the null-type value and clears
  // every selection.
  fun setBulkActionMode(isBulkActionMode: Boolean, bulkAction: ZCAction? = null) {
    this.isBulkActionMode = isBulkActionMode
    if (isBulkActionMode) {
      currentBulkAction = bulkAction
      maxAllowedSelectionCountForBulkAction = (ZCReport.getMaxRecordSelectionForAction(currentBulkAction?.type)).toInt()
    } else {
      currentBulkAction = null
      maxAllowedSelectionCountForBulkAction = (ZCReport.getMaxRecordSelectionForAction(null)).toInt()
      clearSelection()
    }
  }

  fun getSelectedRecords(): List<ZCRecord> {
    val selectedRecords = mutableListOf<ZCRecord>()
    // Grouped reports are read from the group lists, others from the flat list.
    if (report.isGrouped) {
      for (group: ZCGroup in zcGroups) {
        for (record: ZCRecord in group.groupRecords) {
          if (record.isSelected) {
            selectedRecords.add(record)
          }
        }
      }
    } else {
      for (record: ZCRecord in zcRecords) {
        if (record.isSelected) {
          selectedRecords.add(record)
        }
      }
    }
    return selectedRecords
  }

  // Counts only the flat record list.
  private fun reCalculateSelectionCount() {
    selectedRecordsCount = 0
    for (record: ZCRecord in zcRecords) {
      if (record.isSelected) {
        selectedRecordsCount++
      }
    }
  }

  fun clearSelection() {
    toggleSelectionForAllRecords(false)
  }

  // For grouped reports it adds one header row per group reached, plus one summary row per group
  // passed when aggregates are on. For example, with groups of 3 and 2 and the record at index 4,
  // position goes 4 to 5 to 6 and sectionCount ends at 1. That gives 6 rows, or 7 when each
  // group's summary row is counted.
  fun getAdapterPositionOfZCRecord(record: ZCRecord): Int {
    if (isSectionBasedAdapter()) {
      var position = zcRecords.indexOf(record)
      var sectionCount = -1
      var remainingPositions = zcRecords.indexOf(record)
      for (group in zcGroups) {
        val groupItemCount = group.groupRecords.size
        sectionCount++
        position++
        if (groupItemCount > remainingPositions) {
          break
        } else {
          remainingPositions = remainingPositions - groupItemCount
        }
      }
      return if (isAggregateSummaryEnabled) position + sectionCount else position
    } else {
      return zcRecords.indexOf(record)
    }
  }

  private fun reCalculateMaxRecordCountForBulkAction() {
    // With criteria on the action, only records the handler accepts are counted; without them,
    // every loaded record counts.
    maxRecordCountForBulkAction = if (currentBulkAction!!.isCriteriaSet) {
      var count = 0
      for (record in zcRecords) {
        if (actionHandler!!.canExecuteActionForRecord(currentBulkAction!!, record)) {
          count++
        }
      }
      count
    } else {
      zcRecords.size
    }
  }

  // Selects actionable records up to the allowed maximum, or clears every selection
  fun toggleSelectionForAllRecords(selectAll: Boolean) {
    selectedRecordsCount = 0
    if (selectAll) {
      var firstInvalidRecordIndex = -1
      var recordCount = 0
      // Walks in list order, selecting records the action can run on until the count reaches the
      // limit. With a limit of 2 and records ok, no, ok, ok, the first and third are selected and
      // the loop stops with firstInvalidRecordIndex at 3.
      for ((index, record) in zcRecords.withIndex()) {
        if (actionHandler!!.canExecuteActionForRecord(currentBulkAction!!, record)) {
          record.setSelected(selectAll)
          selectedRecordsCount++
          recordCount++
        } else {
          record.setSelected(false)
        }
        if (selectedRecordsCount == maxAllowedSelectionCountForBulkAction) {
          firstInvalidRecordIndex = index+1
          break
        }
      }
      if (firstInvalidRecordIndex != -1) {
        // Records after the stop point are unselected, but those the action accepts are still
        // counted, so recordCount ends as the total of actionable records (3 in the example).
        for (index in firstInvalidRecordIndex until zcRecords.size) {
          val record = zcRecords[index]
          if (actionHandler!!.canExecuteActionForRecord(currentBulkAction!!, record)) {
            recordCount++
          }
          record.setSelected(false)
        }
        // The listener hears of the limit only when records were left unvisited; stopping exactly
        // on the last record does not notify it.
        if (selectedRecordsCount == maxAllowedSelectionCountForBulkAction && zcRecords.size > firstInvalidRecordIndex) {
          adapterItemListener?.onMaximumNoOfRecordsSelected(maxAllowedSelectionCountForBulkAction.toInt())
        }
      }
      maxRecordCountForBulkAction = recordCount
    } else {
      for (record in zcRecords) {
        record.setSelected(false)
      }
      maxRecordCountForBulkAction = null
    }
  }

  // True when the count matches the report's total, the allowed maximum, or the number of loaded
  // records.
  val isAllRecordsSelected: Boolean
    get() = if (selectedRecordsCount == report.totalNoOfRecords) {
      true
    } else if (selectedRecordsCount == maxAllowedSelectionCountForBulkAction) {
      true
    } else {
      selectedRecordsCount == zcRecords.size
    }

  override fun getShouldPinHeader(): Boolean {
    return true
  }

  init {
    this.zcGroups = zcGroups.toMutableList()
    this.zcRecords = zcRecords.toMutableList()
    this.inflater = LayoutInflater.from(context)
    this.itemViewBuilder =
      TableViewListReportItemViewBuilderHelper(context, zcFragment, report, adapterColumns, actionHandler)
    val activity = zcFragment.activity
    // Uses the fragment's activity window manager when one is attached, and otherwise the
    // context's window service.
    this.display = activity?.windowManager?.defaultDisplay
      ?: (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    maxAllowedSelectionCountForBulkAction = (ZCReport.getMaxRecordSelectionForAction(null)).toInt()
  }

  // Callbacks for a completed tap or selection toggle, and for a blocked selection, which receives
  // the limit.
  interface AdapterItemListener {
    fun onItemClicked()
    fun onMaximumNoOfRecordsSelected(maxAllowedSelectionCount: Int)
  }

  companion object
}
