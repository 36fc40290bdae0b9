/*
 * Creates the views and layout builders that make up datablock cards: error text, retry panel,
 * loading spinner, empty-state text, divider and a "view more" button. getLayoutBuilder chooses
 * the report and datablock to render, gets a builder from DetailViewUtil, copies the flags from
 * LayoutBuilderConfig onto it and stores it as the parent layout's tag.
 * getDatablockSingleItemLayoutForLayoutBuilder then inflates the single-record layout and fills
 * either its table or its ZML area, depending on the builder's type. Sizes are converted from dp
 * using the display density, so they scale with the screen.
 */
package com.zoho.creator.ui.report.base.detailview.uibuilder

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TableLayout

import androidx.core.content.ContextCompat

import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper
import com.zoho.creator.ui.report.base.layoutbuilder.AbstractLayoutBuilder
import com.zoho.creator.ui.report.base.layoutbuilder.AbstractZmlLayoutBuilder
import com.zoho.creator.ui.report.base.layoutbuilder.DetailViewTableLayoutBuilder
import com.zoho.creator.ui.report.base.utils.DetailViewUtil

class DatablockUIConstructor internal constructor(private val context: Context, private val report: ZCReport, private val actionHandler: ReportActionHandler,
                                                 private val layoutBuilderHelper: LayoutBuilderHelper, private val subFormReportProperties: SubFormReportProperties?) {

    /**
     * The minimum height is 48dp converted by density and truncated. At density 2.0 that is 96px,
     * and at density 1.33 it is 63.84, which becomes 63px.
     */
    fun createErrorOccurredView(): ZCCustomTextView {
        val errorOccurredTextView = ZCViewUtil.createNewCustomTextView(context, ContextCompat.getColor(context, com.zoho.creator.ui.report.base.R.color.rec_summary_lft_col_txt_color_like_crm), ZCCustomTextStyle.NORMAL, 17, context.resources.getString(com.zoho.creator.ui.report.base.R.string.commonerror_erroroccured),14)
        errorOccurredTextView.minHeight = (48 * context.resources.displayMetrics.density).toInt()
        return errorOccurredTextView
    }

    /**
     * Returns the whole inflated view, while only its inner retryLayout child gets full width,
     * wrap-content height and a transparent background, so the card background shows through.
     */
    fun createRetryLayoutForParentRelativeLayout(): View {
        val retryLayout: View =
            LayoutInflater.from(context).inflate(com.zoho.creator.ui.report.base.R.layout.networkerror_retry_layout,null)
        val retrylayout1 = retryLayout.findViewById<View>(com.zoho.creator.ui.report.base.R.id.retryLayout)
        retrylayout1.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT)
        retrylayout1.setBackgroundColor(Color.parseColor("#00000000"))
        return retryLayout
    }

    fun getProgressBarLayout(): RelativeLayout {
        val progressBarLayout = RelativeLayout(context)
        // The spinner is 20dp wide and 30dp tall. At density 3.0 that gives 60px by 90px, and the
        // extra top padding of 10dp (30px) pushes the indicator down inside that box.
        val x = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics).toInt()
        val y = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, context.resources.displayMetrics).toInt()
        val rlContentLayoutParams = RelativeLayout.LayoutParams(x, y)
        val progressBar = ProgressBar(context, null)
        rlContentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        progressBar.layoutParams = rlContentLayoutParams
        progressBar.setPadding(0, (10 * context.resources.displayMetrics.density).toInt(), 0, 0)
        progressBarLayout.addView(progressBar)
        // Every layout from this method gets the same fixed id, so a container holding several of
        // them has repeated ids.
        progressBarLayout.id = com.zoho.creator.ui.report.base.R.id.progressbar_relativelayout_in_summary
        val rlParentLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        rlParentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        progressBarLayout.layoutParams = rlParentLayoutParams
        return progressBarLayout
    }

    fun getNoRecordsTextView(): ZCCustomTextView {
        val noRecordsfoundTextView = ZCViewUtil.createNewCustomTextView(context, ContextCompat.getColor(context, com.zoho.creator.ui.report.base.R.color.rec_summary_lft_col_txt_color_like_crm), ZCCustomTextStyle.NORMAL, 17, context.resources.getString(com.zoho.creator.ui.report.base.R.string.commonerror_norecordsfound),14)
        noRecordsfoundTextView.minHeight = (48 * context.resources.displayMetrics.density).toInt()
        // Unlike the error view, the empty-state view carries a fixed id.
        noRecordsfoundTextView.id = com.zoho.creator.ui.report.base.R.id.textview_to_display_no_records_available
        return noRecordsfoundTextView
    }

    fun getDividerView(): View {
        val dividerView = View(context)
        // The height is 1 raw pixel rather than 1dp, so the line stays a hairline at every
        // density.
        dividerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1)
        dividerView.setBackgroundColor(context.resources.getColor(com.zoho.creator.ui.report.base.R.color.sub_form_divider_color))
        return dividerView
    }

    fun getViewMoreRelatedRecordsView(): ZCCustomTextView {
        val viewMoreTextView = ZCCustomTextView(context, null)
        viewMoreTextView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        viewMoreTextView.textSize  = 14f
        viewMoreTextView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
        val textPadding = ZCBaseUtil.dp2px(12, context)
        // The top padding is textPadding minus dp2px(1), so it is one unit smaller than the left,
        // right and bottom padding.
        viewMoreTextView.setPadding(textPadding, textPadding - ZCBaseUtil.dp2px(1, context), textPadding, textPadding)
        viewMoreTextView.gravity = Gravity.CENTER
        viewMoreTextView.setTextColor(ZCBaseUtil.getThemeColor(context))
        ZCBaseUtil.setTextUpperCaseIf(viewMoreTextView, context.resources.getString(com.zoho.creator.ui.report.base.R.string.recordsummary_viewmorerecords), true)
        viewMoreTextView.minHeight = ZCBaseUtil.dp2px(50, context)
        viewMoreTextView.background = ZCViewUtil.getRecordItemRippleDrawable(null)
        return viewMoreTextView
    }

    /**
     * The report is the selected view when one is given, otherwise the parent report. Type 1
     * builds its own datablock. Type 2 builds the first entry of the selected view's
     * detailViewDatablocksList, falls back to the given datablock when that list is empty, and
     * throws on !! if no view was selected. Any other type returns null.
     */
    fun getLayoutBuilder(datablockSingleItemParentLinearLayout: LinearLayout, parentReport: ZCReport, datablock: ZCDatablock,
                         datablockViewSelectedFromParentView: ZCReport?, config: LayoutBuilderConfig): AbstractLayoutBuilder? {
        val report = when {
            datablockViewSelectedFromParentView != null -> datablockViewSelectedFromParentView
            else -> parentReport
        }
        val datablockToBuild = when(datablock.blockType) {
            1 -> datablock
            2 -> datablockViewSelectedFromParentView!!.detailViewDatablocksList.getOrNull(0) ?: datablock
            else -> null
        }
        if(datablockToBuild == null) {
            return null
        }
        // this.report is the report this constructor was created with, while report is the local
        // choice made above; both are passed on.
        val layoutBuilder =  DetailViewUtil.getLayoutBuilder(context, this.report, subFormReportProperties, actionHandler,
            layoutBuilderHelper, datablock, report, datablockToBuild)
        layoutBuilder.runAsyncTaskSerially = config.runAsyncTaskSerially
        layoutBuilder.isNativeUIBuildForSubform = config.isNativeUIBuildForSubform
        layoutBuilder.showFullDataForColumns = config.showFullDataForColumns
        // Only table builders take the dynamic-parent setting. measuredWidth is 0 if the parent
        // has not been measured yet, so the builder would then receive a width of 0.
        if(layoutBuilder is DetailViewTableLayoutBuilder) {
            layoutBuilder.setDynamicParentLayout(config.dynamicParentLayout)
            if(config.dynamicParentLayout) {
                layoutBuilder.setDynamicParentWidth(datablockSingleItemParentLinearLayout.measuredWidth)
            }
        }
        // The tag is overwritten on each call, so the parent layout only ever refers to the
        // builder created most recently.
        datablockSingleItemParentLinearLayout.tag = layoutBuilder
        return layoutBuilder
    }

    fun getDatablockSingleItemLayoutForLayoutBuilder(layoutBuilder: AbstractLayoutBuilder): LinearLayout {
        val datablockSingleItemLayout = LayoutInflater.from(context).inflate(com.zoho.creator.ui.report.base.R.layout.datablock_single_record_layout,
            null) as LinearLayout
        val tabularReportTableLayout = datablockSingleItemLayout
            .findViewById<TableLayout>(com.zoho.creator.ui.report.base.R.id.tablelayoutInRelatedDataBlock)
        val zmlLayout = datablockSingleItemLayout.findViewById<LinearLayout>(com.zoho.creator.ui.report.base.R.id.zmlLayout)
        // There is no else branch, so any other builder type returns the inflated layout with both
        // the table and the ZML area left empty.
        when (layoutBuilder) {
            is DetailViewTableLayoutBuilder -> {
                // The table builder receives both the whole record layout and the TableLayout
                // inside it to populate.
                layoutBuilder.constructTableLayout(datablockSingleItemLayout, tabularReportTableLayout)
            }
            is AbstractZmlLayoutBuilder -> {
                zmlLayout.addView(layoutBuilder.getRecordItemLayout())
            }
        }
        return datablockSingleItemLayout
    }
}
