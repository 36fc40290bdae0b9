/*
 * Builds and themes the detail-view layout for a report record, then hands per-record work to a
 * helper. The constructor wires a DatablockUIBuilder, whose factory lambda gives each datablock a
 * DatablockUIRecordSetterForDetailView sharing the same config and callback. That builder is
 * passed into a DetailViewBuilderRecordHelper. buildViews runs once on an inflated root: it themes
 * the page and comment views, constructs the datablock views unless the custom summary flow is on,
 * and stores a DetailViewUIContextHolder as the root's tag. setRecord, setPageNumber,
 * openCommentsScreen and updateCommentsCount then delegate to the helper.
 */
package com.zoho.creator.ui.report.base.layoutbuilder

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.DetailViewCustomProperties
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper
import com.zoho.creator.ui.report.base.detailview.uibuilder.DatablockUIBuilder
import com.zoho.creator.ui.report.base.detailview.uibuilder.DatablockUIRecordSetterForDetailView
import com.zoho.creator.ui.report.base.detailview.uibuilder.DetailViewBuilderRecordHelper
import com.zoho.creator.ui.report.base.detailview.uibuilder.DetailViewUIContextHolder
import com.zoho.creator.ui.report.base.detailview.uibuilder.DetailViewViewContainerInfo
import com.zoho.creator.ui.report.base.detailview.uibuilder.LayoutBuilderConfig

class DetailViewBuilder(
    private val context: Context,
    private val report: ZCReport,
    private val actionHandler: ReportActionHandler,
    private val layoutBuilderHelper: LayoutBuilderHelper,
    private val subFormReportProperties: SubFormReportProperties?,
    private val viewContainerInfo: DetailViewViewContainerInfo,
    private val callback: DatablockUIBuilder.Callback
) {
    /**
     * The datablock builder and every record setter read this same config object, so flags such as
     * isCustomRecordSummaryFlow must be set before buildViews to change what gets built.
     */
    val config = LayoutBuilderConfig()

    /**
     * Parses the theme's record summary background string each time it is read; the !! throws if
     * the context yields no theme.
     */
    val detailViewBackgroundColor: Int
        get() = Color.parseColor(context.getZCAndroidTheme()!!.theme.recordSummaryConfig.backgroundColor)

    /**
     * Only read inside prepareCommentsCountView, so it has to be assigned before buildViews to
     * affect the comments footer.
     */
    var detailsViewCustomProperties: DetailViewCustomProperties? = null

    // Each constructed datablock gets a record setter for the detail view
    private val datablockUIBuilder = DatablockUIBuilder(
        context, report, actionHandler, layoutBuilderHelper,
        subFormReportProperties, config, callback
    ) { recordUIBuilder ->
        DatablockUIRecordSetterForDetailView(
            context,
            layoutBuilderHelper,
            recordUIBuilder,
            config,
            callback
        )
    }


    private val recordSetter = DetailViewBuilderRecordHelper(
        context, report, actionHandler, layoutBuilderHelper, datablockUIBuilder, viewContainerInfo
    )

    init {
        // Hands the container info to the datablock builder at construction, before buildViews can
        // call constructDatablock.
        datablockUIBuilder.setViewContainerInfo(viewContainerInfo)
    }

    fun buildViews(rootView: View) {

        val theme = context.getZCAndroidTheme()!!
        rootView.setBackgroundColor(Color.parseColor(theme.theme.recordSummaryConfig.backgroundColor))

        configurePageView(rootView)

        prepareCommentsCountView(rootView)

        // In the custom record summary flow no datablock views are built here, but the page and
        // comment views are still themed.
        if (!config.isCustomRecordSummaryFlow) {
            constructDatablockList(rootView)
        }

        
        // Keeps references to the page number and comment count views on the root, replacing any
        // tag already set there.
        val uiContextHolder = DetailViewUIContextHolder().apply {
            pageNumberView = rootView.findViewById(R.id.pagenumbrtxt)
            commentCountView = rootView.findViewById(R.id.comment_count_view)
        }
        rootView.tag = uiContextHolder
    }

    private fun configurePageView(rootView: View) {
        val pageNumbrTxt = rootView.findViewById<ZCCustomTextView>(R.id.pagenumbrtxt)
        // Size comes from the theme in sp units, so it scales with the user's font setting.
        pageNumbrTxt.setTextSize(
            TypedValue.COMPLEX_UNIT_SP, ZCTheme.getRecordSummaryPageIndexTextSize().toFloat()
        )
        pageNumbrTxt.setIsFixedFontSize(false)
        pageNumbrTxt.setTextStyle(ZCCustomTextStyle.NORMAL)
        // The page index always starts hidden here.
        pageNumbrTxt.visibility = View.GONE
    }

    private fun prepareCommentsCountView(rootView: View) {
        val commentsCountView = rootView.findViewById<ZCCustomTextView>(R.id.comment_count_view)
        val commentsCountShadowView =
            rootView.findViewById<View>(R.id.comment_count_shadow_view)
        // Text colour is applied even when comments are disabled and the view is hidden.
        commentsCountView.setTextColor(ZCBaseUtilKt.getThemeTextColor(context))
        if (report.isCommentsEnabled) {
            commentsCountView.visibility = View.VISIBLE
            commentsCountShadowView.visibility = View.VISIBLE
            // A custom footer background wins; otherwise a bundled drawable is used, with a colour
            // given for dark mode support.
            commentsCountView.background =
                detailsViewCustomProperties?.commentsFooterBarBackground
                    ?: ZCBaseUtilKt.getDrawableWithDarkModeSupport(
                        context,
                        R.drawable.add_comment_layout_bg,
                        R.color.nine_percent_white
                    )

            commentsCountShadowView.background = ContextCompat.getDrawable(context, R.drawable.footer_light_shadow)

        } else {
            commentsCountView.visibility = View.GONE
            commentsCountShadowView.visibility = View.GONE
        }
    }

    fun constructDatablockList(rootView: View) {
        val density = context.resources.displayMetrics.density
        val datablocksLL = rootView.findViewById<LinearLayout>(R.id.datablocks_linear_layout)
        // Theme widths are in dp and converted to pixels, e.g. a width of 16 at density 2.0 gives
        // 32 px sides and a 30 px top and bottom.
        val padding = (ZCTheme.getRecordSummaryLeftAndRightPaddingWidth() * density).toInt()
        val topPadding = (15 * density).toInt()
        // The right padding repeats the left calculation, so both sides stay equal.
        datablocksLL.setPadding(padding, topPadding, (ZCTheme.getRecordSummaryLeftAndRightPaddingWidth() * density).toInt(), topPadding)
        // With clipping off, datablock children can draw into the padding area instead of being
        // cut at its edge.
        datablocksLL.clipToPadding = false
        datablocksLL.clipChildren = false
        // Datablocks are appended in list order; an empty list leaves only the padded, empty
        // layout.
        for (datablockItem in report.detailViewDatablocksList) {
            datablockUIBuilder.constructDatablock(datablocksLL, datablockItem)
        }
    }

    fun setRecord(
        dataLayoutView: View, record: ZCRecord, pageNumber: Int, recordCount: Int
    ) {
        // Pure delegation; pageNumber and recordCount pass through unchanged to the helper.
        recordSetter.setRecord(dataLayoutView, record, pageNumber, recordCount)
    }

    fun setPageNumber(dataLayoutView: View, pageNumber: Int, recordCount: Int) {
        recordSetter.setPageNumber(dataLayoutView, pageNumber, recordCount)
    }

    fun openCommentsScreen(record: ZCRecord, commentsSectionName: String?) {
        recordSetter.openCommentsScreen(record, commentsSectionName)
    }

    fun updateCommentsCount(dataLayoutView: View) {
        // Takes the same data layout view that buildViews prepared.
        recordSetter.updateCommentsCount(dataLayoutView)
    }
}
