/*
 * Fills a related-records datablock in a detail view by reusing or appending one item layout plus
 * one divider per related record inside the datablock's parent LinearLayout. The overridden setter
 * walks the records in order. It finds each record's item layout with the private child search,
 * binds the record through the inherited setRecordToLayoutBuilder, and then hides the leftover
 * children from earlier bindings that had more records. Unless the config asks for every view, at
 * most five records are bound inline, and a lazily created "view more" view opens the full list in
 * another activity. The holder's view-more and no-records views are created once and afterwards
 * only toggled.
 */
package com.zoho.creator.ui.report.base.detailview.uibuilder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import com.zoho.creator.framework.businessusecase.ZCReportBusinessUtil
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper
import com.zoho.creator.ui.report.base.detailview.relatedrecords.RelatedRecordsListActivity
import com.zoho.creator.ui.report.base.layoutbuilder.AbstractLayoutBuilder

/**
 * Only the related-datablock path is overridden; the constructor arguments are passed unchanged to
 * DatablockUIRecordSetter.
 */
class DatablockUIRecordSetterForDetailView(private val context: Context,
                                           private val layoutBuilderHelper: LayoutBuilderHelper,
                                           private val datablockUIConstructor: DatablockUIConstructor,
                                           private val config: LayoutBuilderConfig,
                                           callback: DatablockUIBuilder.Callback
                                           ):DatablockUIRecordSetter(context,layoutBuilderHelper,datablockUIConstructor,config,callback) {


    override fun setRecordForRelatedDatablock(
        dataBlockUIHolder: DataBlockUIHolder,
        baseRecord: ZCRecord,
        layoutBuilder: AbstractLayoutBuilder,
        reportToConstruct: ZCRelatedReport
    ) {
        val datablockSingleItemParentLayout = dataBlockUIHolder.datablockSingleItemParentLinearLayout
        val datablock = dataBlockUIHolder.datablock
        val records = reportToConstruct.records
        val detailViewDatablocks = reportToConstruct.detailViewDatablocksList
        // Each record is laid out with the first detail-view datablock of the related report;
        // without one, the method returns before touching any view.
        val relatedReport = detailViewDatablocks.getOrNull(0) ?: return

        var noOfRecordsForParent = records.size
        // Child index where the next item search begins; -1 means no item has been placed yet, so
        // the first search starts at child 0 and later searches start just past the previous item
        // layout.
        var datablockItemLayoutPosition : Int = -1
        // Hidden up front so that it reappears only when the five-record limit is reached in this
        // pass.
        dataBlockUIHolder.viewMoreTextView?.visibility = View.GONE
        for (relatedRecordPosition in 0 until noOfRecordsForParent){
            if(datablockItemLayoutPosition == -1){
                datablockItemLayoutPosition = 0
            }else{
                datablockItemLayoutPosition += 1
            }
            // Reuses an existing item layout at or after the search index; -1 means the parent has
            // no spare one left.
            var relatedRecordLayoutPosition =
                getDatablockRecordLayoutFromParent(datablockSingleItemParentLayout, datablockItemLayoutPosition)
            if (relatedRecordLayoutPosition == -1) {
                // Appends an item and its divider as a pair, so the child right after each item
                // layout is its divider; the search is then rerun to get the new item's index.
                datablockSingleItemParentLayout.addView(
                        datablockUIConstructor.getDatablockSingleItemLayoutForLayoutBuilder(
                            layoutBuilder
                        )
                )
                datablockSingleItemParentLayout.addView(datablockUIConstructor.getDividerView())
                relatedRecordLayoutPosition = getDatablockRecordLayoutFromParent(datablockSingleItemParentLayout, datablockItemLayoutPosition)
            }
            val recordLayout = datablockSingleItemParentLayout.getChildAt(relatedRecordLayoutPosition)
                as LinearLayout
            recordLayout.visibility = View.VISIBLE
            // The divider after the last record is hidden, so the list never ends with a
            // separator.
            datablockSingleItemParentLayout.getChildAt(relatedRecordLayoutPosition + 1).visibility = if (records.size - 1 == relatedRecordPosition) View.GONE else View.VISIBLE

            val relatedRecord = records[relatedRecordPosition]
            setRecordToLayoutBuilder(
                recordLayout,
                reportToConstruct,
                relatedRecord,
                layoutBuilder,
                relatedReport
            )
            // The next iteration adds 1 to this, so its search starts at the child after this
            // item, which is this item's divider.
            datablockItemLayoutPosition = relatedRecordLayoutPosition

            // Only the first five records are shown inline; the rest open through "view more"
            if(!config.constructAllViewForDatablock){
                if(records.size - 1 > relatedRecordPosition){
                    // The limit is reached at index 4, the fifth record, and only when more
                    // records follow. With 8 records, items 0 to 4 are bound and the view-more
                    // shows; with exactly 5 records, all five are bound and no view-more appears.
                    // Breaking here leaves the fifth item's divider visible.
                    if (relatedRecordPosition == 4) {
                        // Created at most once per holder and appended after the item layouts that
                        // exist at that moment.
                        if (dataBlockUIHolder.viewMoreTextView == null) {
                            val view = datablockUIConstructor.getViewMoreRelatedRecordsView()
                            dataBlockUIHolder.viewMoreTextView = view
                            datablockSingleItemParentLayout.addView(view)
                        }
                        dataBlockUIHolder.viewMoreTextView?.visibility = View.VISIBLE
                        dataBlockUIHolder.viewMoreTextView?.setOnClickListener(View.OnClickListener {
                            ZOHOCreator.addJAnalyticsEvent(14000)
                            // Opens the full related-records list with the linking JSON for this
                            // base record, the datablock's identifier and the base record id; the
                            // result comes back under request code 55.
                            val relatedRecordsConfig = Intent(context, RelatedRecordsListActivity::class.java)
                            relatedRecordsConfig.putExtra(
                                "LINKED_VIEW_JSON",
                                ZCReportBusinessUtil.getJsonForLinkingField(reportToConstruct, baseRecord.getRecordId())
                            )
                            relatedRecordsConfig.putExtra(
                                "DATABLOCK_IDENTIFIER",
                                datablock.getBaseIdentifier()
                            )
                            relatedRecordsConfig.putExtra(
                                "BASE_RECORD_ID",
                                baseRecord.getRecordId()
                            )
                            layoutBuilderHelper.startActivityForResultForSameComponent(
                                relatedRecordsConfig,
                                55
                            )
                        })
                        break
                    }
                }
            }

        }

        // Searches past the last bound item; an item layout found there is left over from a
        // binding with more records, and it and every child after it up to the end of the parent
        // are hidden. With no records the position is still -1, so the search starts at child 0.
        val datablockRecordLayoutPositionToBeStarted = datablockItemLayoutPosition + 1
        val removeStartingIndex =
            getDatablockRecordLayoutFromParent(
                datablockSingleItemParentLayout,
                datablockRecordLayoutPositionToBeStarted
            )
        if (removeStartingIndex != -1) {
            val childCount = datablockSingleItemParentLayout.childCount
            for (index in removeStartingIndex until childCount) {
                datablockSingleItemParentLayout.getChildAt(index).visibility = View.GONE
            }
        }

        // The no-records view is added only the first time an empty list is bound; later calls
        // just switch its visibility.
        if(records.isEmpty() && dataBlockUIHolder.noRecordsTextView == null){
            dataBlockUIHolder.noRecordsTextView = datablockUIConstructor.getNoRecordsTextView()
            datablockSingleItemParentLayout.addView(dataBlockUIHolder.noRecordsTextView)
        }

        dataBlockUIHolder.noRecordsTextView?.visibility = if(records.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Linear scan for the first child at or after startingIndex whose id marks a datablock item
     * layout; returns -1 when there is none, including when startingIndex is at or beyond the
     * child count.
     */
    private fun getDatablockRecordLayoutFromParent(datablockSingleItemParentLayout: LinearLayout, startingIndex : Int): Int {
        val childCount = datablockSingleItemParentLayout.childCount
        for(index in startingIndex until childCount){
            if(datablockSingleItemParentLayout.getChildAt(index).id == R.id.datablock_table_layout){
                return index
            }
        }
        return -1
    }

}
