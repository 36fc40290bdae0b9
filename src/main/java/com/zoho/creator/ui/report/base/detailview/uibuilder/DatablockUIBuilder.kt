/*
 * Builds the card for each datablock in a record's detail view. It inflates a row, adds a loading
 * spinner, a title and an add-record button, and then passes layout-builder creation to
 * DatablockUIConstructor and record binding to DatablockUIRecordSetter. The public
 * constructDatablock(LinearLayout, ...) first attaches the basic row to the container and then
 * fills it through the holder-based overload. The returned DataBlockUIHolder is also stored as the
 * row's tag and is later handed to setRecordToDatablock. setViewContainerInfo writes into the one
 * record setter shared by the builder, so it affects every later binding.
 */
package com.zoho.creator.ui.report.base.detailview.uibuilder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper

/**
 * When uiConstructor is given, it receives the DatablockUIConstructor created here and returns the
 * record setter to use in place of the default one, so the binding logic can be swapped while the
 * view factory stays the same.
 */
class DatablockUIBuilder internal constructor(private val context: Context, private val report: ZCReport, private val actionHandler: ReportActionHandler, private val layoutBuilderHelper: LayoutBuilderHelper, private val subFormReportProperties: SubFormReportProperties?,
                                              private val config: LayoutBuilderConfig, private val callback: Callback, uiConstructor: ((DatablockUIConstructor) -> DatablockUIRecordSetter)?) {

    /**
     * Computed once per builder: the add-record button can appear only when the report has no
     * baseLookupField.
     */
    private val isShowAddRecordOptionForDatablock = report.baseLookupField == null
    private val datablockUIConstructor = DatablockUIConstructor(context, report, actionHandler, layoutBuilderHelper, subFormReportProperties)
    /**
     * This depends on declaration order, because datablockUIConstructor must already be
     * initialized when it is passed to either branch.
     */
    private val datablockUIRecordSetter = if (uiConstructor != null) uiConstructor.invoke(datablockUIConstructor)
        else DatablockUIRecordSetter(context, layoutBuilderHelper, datablockUIConstructor, config, callback)


    /**
     * Public entry point that always uses the default DatablockUIRecordSetter.
     */
    constructor(context: Context, baseReport: ZCReport, actionHandler: ReportActionHandler, layoutBuilderHelper: LayoutBuilderHelper,
                subFormReportProperties: SubFormReportProperties?, config: LayoutBuilderConfig, callback: Callback) :
            this(context, baseReport, actionHandler, layoutBuilderHelper, subFormReportProperties, config, callback, null)

    fun setViewContainerInfo(viewContainerInfo: DetailViewViewContainerInfo) {
        datablockUIRecordSetter.viewContainerInfo = viewContainerInfo
    }

    fun constructDatablock(dataBlocksLinearLayout: LinearLayout, datablock: ZCDatablock): DataBlockUIHolder {
        val dataBlockUIHolder = constructAndAddBasicViewForDatablock(dataBlocksLinearLayout, report, datablock)
        constructDatablock(dataBlockUIHolder, datablock)
        return dataBlockUIHolder
    }
    /**
     * Builds the layout builder for a report-type datablock (block type 1) and adds its item layout.
     */
    fun constructDatablock(dataBlockUIHolder: DataBlockUIHolder, datablock: ZCDatablock) {
        // Only blockType 1 is handled. For any other value the holder is left as it is, so the
        // spinner stays visible and layoutBuilder stays null.
        when(datablock.blockType) {
            1 -> {
                val progressbarLayout = dataBlockUIHolder.progressBarLayout
                if(progressbarLayout != null) {
                    // The spinner added by constructAndAddBasicViewForDatablock is hidden once the
                    // content is about to be added.
                    progressbarLayout.visibility = View.GONE
                }
                // No selected view is passed, so getLayoutBuilder builds from the parent report
                // and from this datablock itself. For type 1 it does not return null, and the !!
                // on the next line relies on that.
                dataBlockUIHolder.layoutBuilder = datablockUIConstructor.getLayoutBuilder(dataBlockUIHolder.datablockSingleItemParentLinearLayout,
                    report, datablock, null, config)
                val datablockSingleItemLayout = datablockUIConstructor.getDatablockSingleItemLayoutForLayoutBuilder(dataBlockUIHolder.layoutBuilder!!)
                addWithAnimation(dataBlockUIHolder.datablockSingleItemParentLinearLayout, datablockSingleItemLayout)
            }
        }

    }

    private fun addWithAnimation(parentLayout: LinearLayout, childLayout: LinearLayout) {
        parentLayout.addView(childLayout)
    }

    private fun constructAndAddBasicViewForDatablock(dataBlocksLinearLayout: LinearLayout, report: ZCReport, datablock: ZCDatablock): DataBlockUIHolder {
        // The row is inflated without a parent, so its root layout_ attributes are not resolved
        // here. It gets default LinearLayout params when added further down.
        val rowView = LayoutInflater.from(context).inflate(R.layout.datablock_single_item_layout, null)

        val datablockSingleItemParentLinearLayout = rowView.findViewById<LinearLayout>(R.id.datablock_single_item_parent_layout)
        datablockSingleItemParentLinearLayout.isClickable = true
        datablockSingleItemParentLinearLayout.background = ZCBaseUtilKt.getDrawableWithDarkModeSupport(context, R.drawable.datablock_single_item_parent_layout_bg, R.color.nine_percent_white)

        //Progress bar
        val progressbarLayout = datablockUIConstructor.getProgressBarLayout()
        datablockSingleItemParentLinearLayout.addView(progressbarLayout)

        //Datablock title
        val datablockTitle = rowView.findViewById<ZCCustomTextView>(R.id.datablock_title)
        // The title is shown only when the datablock has its header enabled and the report also
        // reports isLayoutsTagFound. In every other case it is hidden.
        if(datablock.isHeaderEnabled && report.isLayoutsTagFound) {
            datablockTitle.text = datablock.title
            datablockTitle.visibility = View.VISIBLE
        } else {
            datablockTitle.visibility = View.GONE
        }

        //Add record text view
        val addRecordTextAction = (datablock.datablockActionsMap[8] as ZCRecordAction?)
        val datablockAddRecordTextView = rowView.findViewById<View>(R.id.add_record_icon)
        // All four conditions must hold, and only the first action in the list is checked. For
        // example, actions [EDIT, ADD] still hide the button.
        if(isShowAddRecordOptionForDatablock && addRecordTextAction != null
            && addRecordTextAction.actions.size > 0 && addRecordTextAction.actions[0].type == ZCActionType.ADD) {
            val ll = datablockAddRecordTextView.background as LayerDrawable
            // mutate() gives this view its own drawable state, so recoloring the border does not
            // change other views inflated from the same background resource.
            ll.mutate()
            // This expects the background to be a LayerDrawable containing a GradientDrawable
            // layer with this id. Otherwise the casts throw.
            val gradientDrawable = ll.findDrawableByLayerId(R.id.item_for_button_border) as GradientDrawable
            gradientDrawable.setColor(ZCBaseUtil.getThemeColor(context))
            datablockAddRecordTextView.visibility = View.VISIBLE
        } else {
            datablockAddRecordTextView.visibility = View.GONE
        }
        // The row is attached to the container before the holder is built, so the caller always
        // receives a holder for a view that is already on screen.
        dataBlocksLinearLayout.addView(rowView)
        val dataBlockUIHolder = DataBlockUIHolder(datablock, datablockSingleItemParentLinearLayout)
        dataBlockUIHolder.progressBarLayout = progressbarLayout
        dataBlockUIHolder.datablockAddRecordTextView = datablockAddRecordTextView
        // The tag lets code that holds only the row view recover its holder.
        rowView.tag = dataBlockUIHolder
        return dataBlockUIHolder
    }

    fun getIsCustomRecordSummaryFlow() = config.isCustomRecordSummaryFlow

    fun setRecordToDatablock(baseRecordContextHolder: BaseRecordContextHolder, dataBlockUIHolder: DataBlockUIHolder, report: ZCReport, record: ZCRecord) {
        datablockUIRecordSetter.setRecordToDatablock(baseRecordContextHolder, dataBlockUIHolder, report, record)
    }

    /**
     * Implemented by the caller and handed to the default DatablockUIRecordSetter. Because the
     * function is suspend, it can only be called from a coroutine, and its result is untyped.
     */
    interface Callback {
        suspend fun fetchRelatedDatablockSync(datablock: ZCDatablock, record: ZCRecord): Any
    }
}
