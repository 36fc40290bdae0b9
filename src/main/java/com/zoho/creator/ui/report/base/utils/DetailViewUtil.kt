/*
 * Chooses the layout builder for a record's detail view, creates its view, and fills that view
 * with a record. getLayoutBuilder returns a table builder when the parent datablock's layout type
 * is -2 and a ZML builder otherwise. getViewUsingLayoutBuilder then creates the empty view for
 * that builder, and setRecordUsingLayoutBuilder binds a record into it. Call them in that order
 * with the same builder, because the table path casts the view it receives to TableLayout.
 */
package com.zoho.creator.ui.report.base.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout

import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCCell
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper
import com.zoho.creator.ui.report.base.layoutbuilder.AbstractLayoutBuilder
import com.zoho.creator.ui.report.base.layoutbuilder.AbstractZmlLayoutBuilder
import com.zoho.creator.ui.report.base.layoutbuilder.DetailViewTableLayoutBuilder
import com.zoho.creator.ui.report.base.layoutbuilder.DetailViewZmlLayoutBuilder
import com.zoho.creator.ui.report.base.quickview.RecordItemLayoutBuilder

import java.util.ArrayList

object DetailViewUtil {

    fun getLayoutBuilder(context: Context,
                         report: ZCReport,
                         subformReportProperties: SubFormReportProperties?,
                         actionHandler: ReportActionHandler,
                         layoutBuilderHelper: LayoutBuilderHelper,
                         parentDataBlock: ZCDatablock,
                         reportToConstruct: ZCReport,
                         currentDetailViewDatablock: ZCDatablock): AbstractLayoutBuilder {
        var layoutBuilder: AbstractLayoutBuilder
        // This is false when the context does not unwrap to an activity, when there is no intent,
        // or when the extra is absent.
        val isOfflineEntries = ZCBaseUtilKt.unwrapContextForActivity(context)?.intent?.getBooleanExtra("OFFLINE_ENTRIES", false) ?: false
        // The cell list is built on both paths but is passed only to the table builder.
        val list = getCellsObjectForDatablockFields(currentDetailViewDatablock, reportToConstruct, isOfflineEntries)
        // -2 is the table layout type
        if (parentDataBlock.layoutType == -2) {
            layoutBuilder = DetailViewTableLayoutBuilder(context, report,
                    subformReportProperties, actionHandler, layoutBuilderHelper,
                    currentDetailViewDatablock, reportToConstruct, list)
        } else {
            // The ZML path builds from the parent datablock and reportToConstruct, not from
            // currentDetailViewDatablock.
            val recordItemLayoutBuilder = RecordItemLayoutBuilder(context, reportToConstruct,
                    2, parentDataBlock)
            layoutBuilder = DetailViewZmlLayoutBuilder(context, report,
                    subformReportProperties, actionHandler, layoutBuilderHelper,
                    recordItemLayoutBuilder)
        }
        return layoutBuilder
    }

    private fun getCellsObjectForDatablockFields(datablock: ZCDatablock, report: ZCReport,
                                                 isOffLineEntry: Boolean): List<ZCCell> {
        val detailDataBlockFields = datablock.datablockFieldsStringList
        val cells = ArrayList<ZCCell>()
        // Cells keep the order of the datablock's field names. A name is skipped when it has no
        // column or its column type is null, and for offline entries it is also skipped when the
        // type is AUTO_NUMBER or SECTION. For example, with fields [A, B, C], where B has no
        // column and C is an offline AUTO_NUMBER, only A gets a cell.
        for (i in detailDataBlockFields.indices) {
            val zcColumn = report.getColumn(detailDataBlockFields[i])?:continue
            if(zcColumn.type == null) {
                continue
            }
            val fieldType = zcColumn.type
            if (isOffLineEntry && (fieldType == ZCFieldType.AUTO_NUMBER
                        || fieldType == ZCFieldType.SECTION)) {
                continue
            }

            cells.add(ZCCell(zcColumn.type.fieldTypeIntegerConstant, zcColumn.getDisplayName()!!, zcColumn.fieldName))
        }

        return cells
    }

    fun getViewUsingLayoutBuilder(context: Context, reportToConstruct: ZCReport,
                                  datablock: ZCDatablock,
                                  layoutBuilder: AbstractLayoutBuilder): View? {
        // The table path creates a new white TableLayout with 12dp top and 14dp bottom padding,
        // full width and wrapped height, and builds its rows without a record. The ZML path
        // returns the builder's own record item layout. Any other builder yields null.
        if (layoutBuilder is DetailViewTableLayoutBuilder) {
            val tableLayout = TableLayout(context)
            tableLayout.setBackgroundColor(Color.WHITE)
            tableLayout.setPadding(0, ZCBaseUtil.dp2px(12, context),
                    0, ZCBaseUtil.dp2px(14, context))
            tableLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutBuilder.constructTableLayout(null,
                    tableLayout)
            return tableLayout
        } else if (layoutBuilder is AbstractZmlLayoutBuilder) {
            return layoutBuilder.getRecordItemLayout()
        }
        return null
    }

    fun setRecordUsingLayoutBuilder(view: View,
                                    layoutBuilder: AbstractLayoutBuilder,
                                    reportToConstruct: ZCReport,
                                    datablock: ZCDatablock,
                                    record: ZCRecord) {
        // For a table builder, the view must be the TableLayout returned by
        // getViewUsingLayoutBuilder, or the cast throws ClassCastException. Builders of any other
        // kind leave the view untouched.
        if (layoutBuilder is AbstractZmlLayoutBuilder) {
            layoutBuilder.setRecordValuesForViews(view, record,
                    datablock, reportToConstruct)
        } else if (layoutBuilder is DetailViewTableLayoutBuilder) {
            layoutBuilder.setRecord((view as TableLayout), record)
        }
    }
}
