/*
 * Builds a report's footer bar: one icon for each supported record action, with a count badge,
 * followed by a record-count area. Call initialize first to clear the bar, then
 * buildFromRecordAction to create the views. buildFromRecordAction stores the badge holders and
 * the count text view in fields. refreshLayout, updateRecordsCount and the load-animation methods
 * later work through those fields. If a view was never created, its field stays null and every
 * update to it is skipped.
 */
package com.zoho.creator.ui.report.base.quickview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.ViewCompat

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCBaseUtilKt.getThemeTextColor
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.zml.android.util.Tooltip

import java.util.Locale

/**
 * Each click on an action icon goes to actionHandler. A tap on the record-count row, or on its
 * onboarding tooltip, goes to helper.onRecordCountLayoutClicked.
 */
class ReportFooterMenuLayoutBuilder(private val context: Context, private val component:ZCComponent, private val report: ZCReport, private val menuAction: ZCRecordAction?, private val actionHandler: ReportActionHandler, private val footerMenuLayout: LinearLayout, private val helper: Helper) {
    /**
     * Hooks supplied by the host screen. getTotalRecordCount has a default, so implementers only
     * need to override it when the total comes from somewhere other than the report; a result of
     * -1 is shown as a placeholder.
     */
    interface Helper {
        fun onRecordCountLayoutClicked()

        fun getTotalRecordCount(report: ZCReport): Int {
            return report.totalNoOfRecords
        }
    }

    /**
     * The holders below are set only for action types present in menuAction during the build, so
     * refreshLayout skips any that stayed null.
     */
    private var searchLayout: MenuActionViewHolder? = null
    private var sortLayout: MenuActionViewHolder? = null
    private var groupByLayout: MenuActionViewHolder? = null
    private var filterLayout: MenuActionViewHolder? = null
    /**
     * Assigned only when the record-count view is actually added; while null, count updates and
     * the blink animation do nothing.
     */
    private var recordsCountTextView: ZCCustomTextView? = null
    private var showHideColumnLayout: MenuActionViewHolder? = null


    /**
     * Building only appends views, so clear the bar here before any rebuild to avoid duplicates.
     */
    fun initialize() {
        footerMenuLayout.removeAllViews()
    }


    /**
     * Icons are added in the order of menuAction.actions, and the record-count area always goes
     * last. When menuAction is null, no icons are built but the count area is still added.
     */
    fun buildFromRecordAction() {
        menuAction?.let {
            menuAction.actions.forEach { action ->
                var menuActionViewHolder: MenuActionViewHolder? = null
                when(action.type) {
                    ZCActionType.SEARCH -> {
                        val searchIcon = context.resources.getString(R.string.icon_report_searchby)
                        menuActionViewHolder = getMenuActionViewHolder(searchIcon, ZCViewUtil.getSearchCount(report))
                        searchLayout = menuActionViewHolder
                    }
                    ZCActionType.SORT -> {
                        val sortIcon = context.resources.getString(R.string.icon_sort)
                        menuActionViewHolder = getMenuActionViewHolder(sortIcon, ZCViewUtil.getSortedColumnsCount(report))
                        sortLayout = menuActionViewHolder
                    }
                    ZCActionType.GROUP_BY -> {
                        val groupByIcon = context.resources.getString(R.string.icon_groupby)
                        menuActionViewHolder = getMenuActionViewHolder(groupByIcon, ZCViewUtil.getGroupedColumnsCount(report))
                        groupByLayout = menuActionViewHolder
                    }
                    ZCActionType.FILTER -> {
                        val filterIcon = context.resources.getString(R.string.icon_filter)
                        menuActionViewHolder = getMenuActionViewHolder(filterIcon, ZCViewUtil.getFilteredCount(report))
                        filterLayout = menuActionViewHolder
                    }
                    ZCActionType.SHOW_HIDE_COLUMN -> {
                        val showHideIcon = context.resources.getString(R.string.icon_show_hide_column)
                        // Show/hide columns has no badge value; passing 0 keeps its badge hidden.
                        menuActionViewHolder = getMenuActionViewHolder(showHideIcon, 0)
                        showHideColumnLayout = menuActionViewHolder
                    }
                    else -> {

                    }
                }

                // Types that fall into the else branch leave the holder null, so they get no view
                // and no click listener.
                menuActionViewHolder?.let {
                    menuActionViewHolder.menuLayout.setOnClickListener {
                        actionHandler.executeAction(action)
                    }
                    footerMenuLayout.addView(menuActionViewHolder.menuLayout)
                }
            }
        }
        addRecordCountView()
    }

    /**
     * Walks the same action list as the build and re-reads every count from the report. Only
     * badges for types that were built are updated, and then the record count is rewritten.
     */
    fun refreshLayout() {
        menuAction?.let {
            menuAction.actions.forEach {
                when(it.type) {
                    ZCActionType.SEARCH -> searchLayout?.setCount(ZCViewUtil.getSearchCount(report))
                    ZCActionType.SORT -> sortLayout?.setCount(ZCViewUtil.getSortedColumnsCount(report))
                    ZCActionType.GROUP_BY -> groupByLayout?.setCount(ZCViewUtil.getGroupedColumnsCount(report))
                    ZCActionType.FILTER -> filterLayout?.setCount(ZCViewUtil.getFilteredCount(report))
                    ZCActionType.SHOW_HIDE_COLUMN -> showHideColumnLayout?.setCount(0)
                    else -> {

                    }
                }
            }
        }
        setRecordsCountToTextView()
    }



    /**
     * When the component's HTML tag exists and disables the records count, this returns before
     * anything is built. A null tag means the count is shown.
     */
    private fun addRecordCountView() {
        val htmlTag = component.zcHtmlTag
        if(htmlTag != null && !htmlTag.isShowRecordsCount) {
            return
        }
        val frameLayout = FrameLayout(context)
        // The frame is passed only so the inflated root gets layout params; attachToRoot is false,
        // and the row is added to the frame further down.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_records_count, frameLayout, false)
        val layout = view as LinearLayout
        val countView = layout.findViewById<ZCCustomTextView>(R.id.count_view)
        val recordsCount = layout.findViewById<ZCCustomTextView>(R.id.count_label)
        layout.gravity = Gravity.END or Gravity.CENTER_VERTICAL

        val builder = SpannableStringBuilder(context.getString(R.string.ui_label_totalrecords) + ": ")
        // Without aggregate summary, the label is drawn in the fixed span colour. With it, the
        // text instead gets the theme colour further down.
        if(!report.isAggregateSummaryEnabled) {
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#8F8E94")),
                0,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        recordsCount.setText(builder)
        recordsCountTextView = countView
        setRecordsCountToTextView()

        // With aggregate summary on, the row gets a ripple background and becomes tappable,
        // handing control to the helper.
        if(report.isAggregateSummaryEnabled) {
            ViewCompat.setBackground(layout, ZCViewUtil.getRecordItemRippleDrawable(null))
            recordsCount.setTextColor(getThemeTextColor(context))
            countView?.setTextColor(getThemeTextColor(context))

            layout.setOnClickListener {
                helper.onRecordCountLayoutClicked()
            }
            // The preference is checked here and checked again when the delayed call runs, because
            // it may have changed during the 250 ms wait.
            if(ZCViewUtil.isNeedToShowOnBoarding(context, "SHOW_AGGR_SUMMARY_GUIDE_INFO")) {

                footerMenuLayout.postDelayed({
                    showRecordsCountOnBoarding(countView!!)
                }, 250L)

            }
        }



        frameLayout.addView(layout)

        // Integration forms hide the label; their count text comes from the formatted strings in
        // setRecordsCountToTextView.
        if (report.isIntegrationForm) {
            recordsCount.visibility = View.GONE
        }
        // Also stored before the first count update above, so that call has a target on the
        // first build.
        recordsCountTextView = countView


        // The frame fills the footer's height, and its width is set to MATCH_PARENT inside the
        // horizontal bar.
        val parentParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        )
        frameLayout.layoutParams = parentParams
        footerMenuLayout.addView(frameLayout)
    }

    fun updateRecordsCount() {
        setRecordsCountToTextView()
    }

    /**
     * Integration forms show how many records are loaded. Other reports show the helper's total.
     * For example, 25 loaded with the last page reached fills the count string with 25 twice; with
     * more pages left, the "many" string gets 25. A total of -1 shows "####", and 42 shows "42".
     */
    private fun setRecordsCountToTextView() {
        if (report.isIntegrationForm) {
            val recordCount = report.getAllRecords().size
            if (report.isLastReachedForReport()) {
                recordsCountTextView?.setText(context.getResources().getString(R.string.recordlisting_message_record_count,
                    recordCount, recordCount))
            } else {
                recordsCountTextView?.setText(context.getResources()
                    .getString(R.string.recordlisting_message_record_count_many, recordCount)
                )
            }
        } else {
            val recordsCount = helper.getTotalRecordCount(report)
            recordsCountTextView?.let {
                val recordCountText = if (recordsCount == -1) {
                    "####"
                } else {
                    String.format(Locale.getDefault(), "%d", recordsCount)
                }
                it.setText(recordCountText)
            }
        }


    }

    /**
     * Creates the icon view with its initial badge count, then tints the badge background with the
     * theme colour. This requires the badge background to be a GradientDrawable, because the cast
     * throws otherwise.
     */
    private fun getMenuActionViewHolder(iconStr: String, count: Int): MenuActionViewHolder {
        val layout =
            ZCViewUtil.getMenuIconView(context, report.zcApp, footerMenuLayout, iconStr, count)
        val textView = layout.findViewById<ZCCustomTextView>(R.id.actionbar_notifcation_textview)
        val gradientDrawable: GradientDrawable = (textView.background as GradientDrawable)
        gradientDrawable.setColor(ZCBaseUtil.getThemeColor(context))

        return MenuActionViewHolder(layout, textView)
    }

    /**
     * Anchors a one-time tooltip to the count view, with sizes converted from dp. Writing the
     * preference as false afterwards makes every later check skip it.
     */
    private fun showRecordsCountOnBoarding(recordsCountView: ZCCustomTextView) {
        if(ZCViewUtil.isNeedToShowOnBoarding(context, "SHOW_AGGR_SUMMARY_GUIDE_INFO")) {
            val tooltip = Tooltip.create(context)
                .withMessage(context.resources.getString(R.string.recordlisting_aggrsummary_guideinfo))
                .setMessageTypeface(
                    TypefaceManager.getInstance()
                        .getTypeface(context, ZCCustomTextStyle.NORMAL)
                )
            tooltip.setTooltipColor(Color.parseColor("#616161"))
            tooltip.setTextPadding(
                ZCBaseUtil.dp2px(14, context),
                ZCBaseUtil.dp2px(10, context),
                ZCBaseUtil.dp2px(14, context),
                ZCBaseUtil.dp2px(13, context)
            )
            tooltip.setTextColor(Color.WHITE)
            tooltip.maxXOffset = ZCBaseUtil.dp2px(5, context)
            tooltip.setTooltipElevation(ZCBaseUtil.dp2px(2, context))
            tooltip.setTooltipArrowParams(
                ZCBaseUtil.dp2px(20, context),
                ZCBaseUtil.dp2px(9, context)
            )
            tooltip.setArrowRadius(ZCBaseUtil.dp2px(2, context))
            tooltip.setyOffset(ZCBaseUtil.dp2px(14, context))
            // Lets touches pass to the views behind the tooltip while it is shown.
            tooltip.setBackgroundTouchable(true)
            tooltip.show(recordsCountView)

            tooltip.setTooltipClickListener {
                // A tap on the tooltip runs the same handler as tapping the record-count row.
                // The dismiss is delayed by 100 ms so it happens after that handler has run.
                helper.onRecordCountLayoutClicked()
                tooltip.postDelayed(
                    {
                        tooltip.dismiss()
                    }, 100L
                )
            }

            ZCViewUtil.updateReportPreference(context, "SHOW_AGGR_SUMMARY_GUIDE_INFO", false)
        }
    }


    /**
     * Pairs a clickable icon layout with its badge text view.
     */
    private class MenuActionViewHolder(val menuLayout: View, private val countView: ZCCustomTextView) {
        fun setCount(count: Int) {
            // Zero or negative counts hide the badge. For example, 3 shows "3" and 0 hides it.
            if(count <= 0) {
                countView.visibility = View.GONE
            } else {
                countView.visibility = View.VISIBLE
                countView.text = count.toString()
            }
        }
    }

    /**
     * Fades the count text from transparent to opaque over 500 ms and back, repeating until
     * endRecordCountLoadAnimation clears it. Calling this again replaces the running animation on
     * the view.
     */
    fun initiateRecordCountLoadAnimation() {
        val anim: Animation = AlphaAnimation(0.00f, 1.00f)
        anim.setDuration(500)
        anim.setStartOffset(20)
        anim.setRepeatMode(Animation.REVERSE)
        anim.setRepeatCount(Animation.INFINITE)
        recordsCountTextView?.startAnimation(anim)
    }

    /**
     * Stops the blink started by initiateRecordCountLoadAnimation.
     */
    fun endRecordCountLoadAnimation() {
        recordsCountTextView?.clearAnimation()
    }
}
