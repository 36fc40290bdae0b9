/*
 * Shows a report's aggregate summary, one titled card per column with its minimum, maximum,
 * average and total. onCreateView inflates the layout, binds the container and no-data views, then
 * calls fetchAggregateSummary. That method loads the data in the background through executeAsync
 * into aggregateDataList, then adds a title view and a card for each column, both built by the
 * companion helpers. getAggrDataView returns null for a column with no values, and the fragment
 * skips that column. If no card is added at all, the no-data view takes the container's place.
 */
package com.zoho.creator.ui.report.base.aggregatesummary

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.zoho.creator.framework.model.components.report.ZCColumnAggregateData
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.android.ReportSubScreenContainerFragment

import kotlinx.coroutines.launch

class ReportAggregateSummaryFragment : ReportSubScreenContainerFragment(), CoroutineTaskInvoker {
    /**
     * These lateinit fields are set only in onCreateView, so calling getFragmentView before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentView: View
    private lateinit var fragmentContext: Context
    private lateinit var mActivity: ZCBaseActivity
    /**
     * These stay null when onCreateView returns early, and in that case fetchAggregateSummary, the
     * only code that reads them, never runs.
     */
    private var mSummaryContainer: LinearLayout? = null
    private var noDataView: TextView? = null

    /**
     * Written inside the background block and read once that block returns; it stays null if the
     * call never completes.
     */
    public var aggregateDataList: List<ZCColumnAggregateData?>? = null

    override fun getFragmentView(): View? {
        return fragmentView
    }

    /**
     * Does nothing, so the summary keeps whatever was loaded when the view was created.
     */
    override fun reloadComponent() {
    }

    override fun getFragment(): Fragment? {
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Requires the host activity to be a ZCBaseActivity; any other host makes this cast throw.
        mActivity = getActivity() as ZCBaseActivity
        fragmentContext = requireContext()

        fragmentView = inflater.inflate(R.layout.fragment_report_aggregate_summary, container, false)
        // Returns before any views are bound or data is fetched, so the inflated layout is shown
        // as it is.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(mActivity) || getZCComponent() == null) {
            return fragmentView
        }

        mSummaryContainer = fragmentView.findViewById(R.id.aggrSummaryContainer)
        noDataView = fragmentView.findViewById(R.id.no_data_available_view)

        // The title bar is made visible only on tablets.
        if (ZOHOCreator.isTablet(fragmentContext)) {
            fragmentView.findViewById<View>(R.id.fragment_title_container).setVisibility(View.VISIBLE)
        }

        fetchAggregateSummary()
        return fragmentView
    }

    private fun fetchAggregateSummary() {
        // Points executeAsync at the progress bar and network-error layouts inside this fragment's
        // inflated view.
        val mProperties = AsyncProperties(this)
        mProperties.setProgressbarId(R.id.relativelayout_progressbar)
        mProperties.setNetworkErrorId(R.id.networkerrorlayout)

        lifecycleScope.launch {
            // Loads the summary in the background, then fills the container on return
            executeAsync(fragmentContext, mProperties) {
                // The !! throws if no report is set; the cast assumes the utility returns a list
                // of ZCColumnAggregateData.
                aggregateDataList = ZOHOCreatorReportUtil.getAggregateSummaryForReport(getZCReport()!!, getZCComponent()) as List<ZCColumnAggregateData?>?
            }

            // Skips all view work once the activity is finishing, so views are not filled for a
            // screen that is closing.
            if (mActivity.isFinishing) return@launch

            var isAtleastOnechildViewAdded  = false
            if (!aggregateDataList.isNullOrEmpty()) {
                for (aggrData in aggregateDataList!!) {
                    if (aggrData == null) continue;
                    val aggrDataView : View? = getAggrDataView(aggrData, fragmentContext)
                    if (aggrDataView != null) {
                        isAtleastOnechildViewAdded = true
                        // The title goes in only when the column has a card, so each shown column
                        // appears as a title followed by its card.
                        mSummaryContainer!!.addView(getColumnTitleView(aggrData, fragmentContext))
                        mSummaryContainer!!.addView(aggrDataView)
                    }
                }
            }

            // Covers a null or empty list and also lists whose entries are all null or have no
            // values.
            if (!isAtleastOnechildViewAdded) {
                noDataView!!.setVisibility(View.VISIBLE)
                mSummaryContainer!!.setVisibility(View.GONE)
            }
        }
    }

    public companion object {
        /**
         * Adds one row per non-null value, always in the order minimum, maximum, average, total.
         * For example, minValue "2", maxValue null, average "5" and sum null give two rows,
         * Minimum and Average, inside a card. If all four values are null, no card is built and
         * null is returned.
         */
        public fun getAggrDataView(zcColumnAggregateData: ZCColumnAggregateData, context: Context): View? {
            val summaryItemContainer = LinearLayout(context)
            summaryItemContainer.setVerticalGravity(Gravity.TOP)

            var isSummaryDataAvailable = false
            var summaryMetaItemTitle: String
            val minValue: String? = zcColumnAggregateData.minValue
            if (minValue != null) {
                summaryMetaItemTitle = context.resources.getString(R.string.recordlisting_aggrsummary_label_minimum)
                summaryItemContainer.addView(getAggrDataRow(summaryMetaItemTitle, minValue, context))
                isSummaryDataAvailable = true
            }
            val maxValue: String? = zcColumnAggregateData.maxValue
            if (maxValue != null) {
                summaryMetaItemTitle = context.resources.getString(R.string.recordlisting_aggrsummary_label_maximum)
                summaryItemContainer.addView(getAggrDataRow(summaryMetaItemTitle, maxValue, context))
                isSummaryDataAvailable = true
            }
            val avgValue: String? = zcColumnAggregateData.average
            if (avgValue != null) {
                summaryMetaItemTitle = context.resources.getString(R.string.recordlisting_aggrsummary_label_average)
                summaryItemContainer.addView(getAggrDataRow(summaryMetaItemTitle, avgValue, context))
                isSummaryDataAvailable = true
            }
            val sumValue: String? = zcColumnAggregateData.sum
            if (sumValue != null) {
                summaryMetaItemTitle = context.resources.getString(R.string.recordlisting_aggrsummary_label_total)
                summaryItemContainer.addView(getAggrDataRow(summaryMetaItemTitle, sumValue, context))
                isSummaryDataAvailable = true
            }
            if (!isSummaryDataAvailable) {
                return null
            }
            // The vertical padding is set only once at least one row exists: 12dp above the rows
            // and 13dp below.
            summaryItemContainer.setPadding(0, ZCBaseUtil.dp2px(12, context), 0, ZCBaseUtil.dp2px(13, context))
            summaryItemContainer.setOrientation(LinearLayout.VERTICAL)

            val cardView = CardView(context)
            val cardViewContainerLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Side margins are 8dp and the bottom margin is 2dp, with no top margin. These params
            // take effect because the card is added to the fragment's LinearLayout container.
            cardViewContainerLayoutParams.setMargins(ZCBaseUtil.dp2px(8, context), 0, ZCBaseUtil.dp2px(8, context), ZCBaseUtil.dp2px(2, context))
            cardView.setRadius(ZCBaseUtil.dp2px(4, context).toFloat())
            cardView.setCardElevation(ZCBaseUtil.dp2px(2, context).toFloat())
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.aggregate_summary_item_card_bg_color))

            // CardView is a FrameLayout, so the row container needs FrameLayout params here, while
            // the card itself keeps the LinearLayout params set on the next line.
            cardView.addView(summaryItemContainer, FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            cardView.setLayoutParams(cardViewContainerLayoutParams)
            return cardView
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so a missing value is shown as an empty
         * value cell instead of failing.
         */
        private fun getAggrDataRow(summaryMetaItemTitle: String, metaDataValue: String?, context: Context): View {
            var summaryMetaItemValue = metaDataValue
            if (TextUtils.isEmpty(summaryMetaItemValue)) {
                summaryMetaItemValue = ""
            }

            val summaryMetaItemContainer = LinearLayout(context)
            summaryMetaItemContainer.setOrientation(LinearLayout.HORIZONTAL)
            summaryMetaItemContainer.setGravity(Gravity.CENTER_VERTICAL)
            // Both children have zero width, so width is split by weight: the label gets 0.33 and
            // the value gets 0.66 of the space left after padding and margins. The remaining 0.01
            // stays empty.
            summaryMetaItemContainer.setWeightSum(1.0f)
            summaryMetaItemContainer.setBaselineAligned(false)
            summaryMetaItemContainer.setPadding(ZCBaseUtil.dp2px(15, context), ZCBaseUtil.dp2px(8, context), ZCBaseUtil.dp2px(15, context), ZCBaseUtil.dp2px(8, context))

            var summaryMetaItemContainerLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            summaryMetaItemContainer.setLayoutParams(summaryMetaItemContainerLayoutParams)

            val summaryMetaItemTitleTextView = ZCCustomTextView(context, null)
            summaryMetaItemTitleTextView.setTextSize(12f)
            summaryMetaItemTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.aggregate_summary_item_label_text_color))
            summaryMetaItemTitleTextView.setText(summaryMetaItemTitle)
            // The label is right-aligned and the value left-aligned, so they meet at the 10dp plus
            // 10dp gap between them.
            summaryMetaItemTitleTextView.setGravity(Gravity.RIGHT)

            // The variable is reused for new params; the container's own params were already
            // applied above, so they are not affected.
            summaryMetaItemContainerLayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
            summaryMetaItemContainerLayoutParams.rightMargin = ZCBaseUtil.dp2px(10, context)
            summaryMetaItemContainerLayoutParams.weight = 0.33f
            summaryMetaItemContainer.addView(summaryMetaItemTitleTextView, summaryMetaItemContainerLayoutParams)

            val summaryMetaItemValueTextView = ZCCustomTextView(context, null)
            summaryMetaItemValueTextView.setTextSize(15f)
            summaryMetaItemValueTextView.setTextColor(ContextCompat.getColor(context, R.color.aggregate_summary_item_value_text_color))
            summaryMetaItemValueTextView.setText(summaryMetaItemValue)
            summaryMetaItemValueTextView.setGravity(Gravity.LEFT)

            summaryMetaItemContainerLayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
            summaryMetaItemContainerLayoutParams.leftMargin = ZCBaseUtil.dp2px(10, context)
            summaryMetaItemContainerLayoutParams.weight = 0.66f
            summaryMetaItemContainer.addView(summaryMetaItemValueTextView, summaryMetaItemContainerLayoutParams)

            return summaryMetaItemContainer
        }

        /**
         * Shows fieldDisplayName on a single line. The 14dp top margin separates it from the card
         * above, and the 6dp bottom margin keeps it close to its own card.
         */
        public fun getColumnTitleView(zcColumnAggregateData: ZCColumnAggregateData, context: Context): View {
            val columnTitleView = ZCCustomTextView(context, null)
            columnTitleView.setTextSize(14f)
            columnTitleView.setTextColor(ContextCompat.getColor(context, R.color.aggregate_summary_item_header_text_color))
            columnTitleView.setMaxLines(1)
            columnTitleView.setText(zcColumnAggregateData.fieldDisplayName)

            val columnTitleViewLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val verticalDimensionPadding = ZCBaseUtil.dp2px(14, context)
            columnTitleViewLayoutParams.setMargins(verticalDimensionPadding, verticalDimensionPadding, verticalDimensionPadding, ZCBaseUtil.dp2px(6, context))
            columnTitleView.setLayoutParams(columnTitleViewLayoutParams)
            return columnTitleView
        }
    }
}
