/*
 * Builds a printable view of report records in light mode. The public getPrintView prepares an
 * action handler, a layout helper and a copy of the activity's context forced to light mode. It
 * then hands them to the private overload. That overload stacks one vertical container per record
 * per detail-view datablock inside a single vertical LinearLayout. Each container gets an optional
 * header and is filled by a DatablockUIBuilder set to build every view and to fetch related
 * datablocks synchronously. The finished view reaches the caller only through the callback, posted
 * to the main looper.
 */
package com.zoho.creator.ui.report.base.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCBaseUtilKt.getColorDrawableWithDarkModeSupport
import com.zoho.creator.ui.base.print.PrintViewReadyCallback
import com.zoho.creator.ui.base.theme.ZCThemeContextWrapper
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper
import com.zoho.creator.ui.report.base.detailview.uibuilder.BaseRecordContextHolder
import com.zoho.creator.ui.report.base.detailview.uibuilder.DataBlockUIHolder
import com.zoho.creator.ui.report.base.detailview.uibuilder.DatablockUIBuilder
import com.zoho.creator.ui.report.base.detailview.uibuilder.LayoutBuilderConfig
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel

object PrintUtil {

    /**
     * The view is returned through callback.onViewReady, not as a return value. The layout is
     * built on the calling thread, and only the callback is posted.
     */
    fun getPrintView(mActivity: ZCBaseActivity, fragment: ZCFragment?, zcReport: ZCReport, records: MutableList<ZCRecord>, callback: PrintViewReadyCallback) {
        val handler = ReportActionHandler(mActivity, fragment, null, zcReport, object :
            ReportActionClientUIHelper {

            override fun executeReportActionAsync(action: ZCAction) {
                TODO("Not yet implemented")
            }

            override fun executeReportActionAsync(action: ZCAction, records: List<ZCRecord>) {
                TODO("Not yet implemented")
            }

            override fun showOptionForBulkSelection(action: ZCAction) {
                TODO("Not yet implemented")
            }
        }, null)
        // Makes the handler run its async work serially, matching the runAsyncTaskSerially flag
        // set in the builder config below.
        handler.runAsyncTaskSerially = true

        val helper = LayoutBuilderHelper(mActivity, fragment)

        // Copies the configuration and replaces only the night-mode bits with UI_MODE_NIGHT_NO,
        // keeping every other uiMode bit. Resources resolved through this context then pick their
        // non-night variants whatever the device theme is.
        val context = mActivity.run {
            val lightConfiguration = android.content.res.Configuration(resources.configuration)
            lightConfiguration.uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO or
                (lightConfiguration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK.inv())
            val lightContext = createConfigurationContext(lightConfiguration)
            ZCThemeContextWrapper.create(lightContext)
        }
        val view = getPrintView(context, zcReport, records, handler, helper)
        // Posting to the main looper runs the callback on the main thread. If this method is
        // already running there, the callback still waits until the current message finishes
        // rather than running inline.
        Handler(Looper.getMainLooper()).post(Runnable { callback.onViewReady(view) })
    }

    private fun getPrintView(
        context: Context,
        report: ZCReport,
        records: List<ZCRecord>,
        handler: ReportActionHandler,
        helper: LayoutBuilderHelper
    ): View {

        // Converts dp to pixels for the header padding. For example, density 2.0 gives 15 px top
        // and bottom and 20 px left.
        val density = context.resources.displayMetrics.density
        // Asks the builder to construct every view of a datablock, build subforms natively, show
        // full column data and run async work serially.
        val config = LayoutBuilderConfig().apply {
            runAsyncTaskSerially = true
            constructAllViewForDatablock = true
            isNativeUIBuildForSubform = true
            showFullDataForColumns = true
        }
        val datablockCallback = object : DatablockUIBuilder.Callback {

            override suspend fun fetchRelatedDatablockSync(datablock: ZCDatablock, record: ZCRecord): ZCRelatedReport {
                // The cast with as throws a ClassCastException if the view model returns an object
                // of another type.
                return ReportBaseViewModel.fetchRelatedDatablockSync(context, report, datablock, record) as ZCRelatedReport
            }
        }

        val printParentLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(context, R.color.screen_bg))
        }


        // Each record gets a fresh builder and a holder mapped to that record. An empty records
        // list returns an empty parent layout.
        records.forEach {
            val builder = DatablockUIBuilder(context, report, handler, helper, null, config, datablockCallback)
            val holder = BaseRecordContextHolder()
            holder.mappedRecord = it

            report.detailViewDatablocksList.forEach { dataBlock ->
                val container = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                }
                // Containers are added in record order, then datablock order. For example, 2
                // records with 3 datablocks each give 6 containers in sequence.
                printParentLayout.addView(container)

                // Create Header Text

                if (dataBlock.isHeaderEnabled && report.isLayoutsTagFound) {
                    val headerView = ZCViewUtil.createNewCustomTextView(
                        context,
                        ContextCompat.getColor(context, R.color.rec_summary_lft_col_txt_color_like_crm),
                        ZCCustomTextStyle.NORMAL, 16,
                        dataBlock.title, 14
                    ).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // 7.5 dp vertical padding, truncated to whole pixels by toInt.
                        val padding = (density * 7.5).toInt()
                        setPadding((10 * density).toInt(), padding, 0, padding)

                        background = getColorDrawableWithDarkModeSupport(
                            context,
                            R.color.detail_view_print_header_bg_color,
                            R.color.twelve_percent_white
                        )
                    }
                    container.addView(headerView)
                }
                val holderForDataBlock = DataBlockUIHolder(dataBlock, container)
                // The datablock's views are built into its container before the record is bound to
                // them with setRecordToDatablock.
                builder.constructDatablock(holderForDataBlock, dataBlock)

                //Add records to Datablock Layout
                builder.setRecordToDatablock(holder, holderForDataBlock, report, it)
            }
        }
        // The returned layout is not attached to any window, so the callback receiver must measure
        // and lay it out.
        return printParentLayout
    }
}
