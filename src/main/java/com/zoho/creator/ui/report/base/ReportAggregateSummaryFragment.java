/*
 * Shows a report's aggregate summary: for each column, a title followed by a card listing its
 * minimum, maximum, average and total, whichever are present. onCreateView checks the app and
 * report state, sets the theme and starts a ZCAsyncTask with this fragment as its invoker.
 * doInBackground blocks on the suspending fetch and stores the result in aggregateDataList, and
 * onPostExecute turns that list into views inside mSummaryContainer. When no column yields any
 * value, the no-data view is shown instead. The static view builders take only the data and an
 * activity, so they hold no fragment state.
 */
package com.zoho.creator.ui.report.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.components.report.ZCColumnAggregateData;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.ZCTaskInvoker;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public class ReportAggregateSummaryFragment extends ZCFragment implements ZCTaskInvoker
{
    private ZCBaseActivity mActivity;
    /**
     * Read once, when the fragment is constructed, so it holds whichever report was current at
     * that moment; when it is null, onCreateView returns the bare layout and no fetch starts.
     */
    private ZCReport zcReport = ZOHOCreator.INSTANCE.getCurrentView();
    private ZCAsyncTask zcAsyncTask;
    /**
     * Stays null unless the "ReportBaseComponent" user object is a ZCComponent; it is passed with
     * the report to the aggregate fetch.
     */
    private ZCComponent zcComponent;
    /**
     * Written by doInBackground and read by onPostExecute; it stays null if the fetch is
     * interrupted.
     */
    private List<ZCColumnAggregateData> aggregateDataList;
    private View fragmentView = null;
    private LinearLayout mSummaryContainer;
    private TextView noDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        mActivity = (ZCBaseActivity) getActivity();
        fragmentView = inflater.inflate(R.layout.fragment_report_aggregate_summary, container, false);

        // When the app has to restart from the splash screen, the empty inflated layout is
        // returned and nothing is loaded.
        if(ZCBaseUtil.startAppFromSplashIfAppKilled(mActivity))
        {
            return fragmentView;
        }

        if(zcReport == null)
        {
            return fragmentView;
        }

        // The instanceof check also rejects a null user object, so zcComponent is never assigned
        // an object of the wrong type.
        if (ZCBaseUtil.getUserObject("ReportBaseComponent") instanceof ZCComponent) {
            zcComponent = (ZCComponent) ZCBaseUtil.getUserObject("ReportBaseComponent");
        }

        ZCApplication currentApplication = ZOHOCreator.INSTANCE.getCurrentApplication();
        // Falls back to theme color 1 when there is no current application.
        ZCBaseUtil.setTheme(currentApplication != null ? currentApplication.getThemeColor() : 1, mActivity);

        mSummaryContainer = (LinearLayout) fragmentView.findViewById(R.id.aggrSummaryContainer);
        noDataView = (TextView) fragmentView.findViewById(R.id.no_data_available_view);

        // The title row is made visible here only on tablets.
        if (ZOHOCreator.INSTANCE.isTablet(mActivity))
        {
            fragmentView.findViewById(R.id.title_LinearLayout_indrawer).setVisibility(View.VISIBLE);
        }

        // Starts the load, with this fragment as the task's invoker; it supplies doInBackground,
        // onPostExecute and the progress and reload view ids.
        zcAsyncTask = new ZCAsyncTask(this);
        zcAsyncTask.executeOnExecutor(ZCAsyncTask.serialExecutor);
        return fragmentView;
    }

    @Override
    public void reloadComponent() {
    }

    @Override
    public void doInBackground() throws ZCException, CloneNotSupportedException {
        // Runs on the task's background thread, so waiting for the suspending fetch is fine here.
        try {
            // runBlocking bridges to the suspending Kotlin call: it holds this thread until
            // getAggregateSummaryForReport completes, then returns its result, which is cast to
            // the list type.
            aggregateDataList = (List<ZCColumnAggregateData>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> ZOHOCreatorReportUtil.INSTANCE.getAggregateSummaryForReport(zcReport, zcComponent, continuation));
        } catch (InterruptedException e) {
            // An interrupted load leaves the list empty, so the "no data" view shows.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onPostExecute() {
        // Once the activity is finishing, no views are built, since they would never be seen.
        if(mActivity.isFinishing()) {
            return;
        }

        // Becomes true only after at least one column has added a card; a null or empty list, or
        // one whose entries all lack values, leaves it false.
        boolean isLayoutVisible = false;
        if(aggregateDataList != null && aggregateDataList.size() > 0) {

            for(ZCColumnAggregateData zcColumnAggregateData : aggregateDataList) {

                if(zcColumnAggregateData == null){
                    continue;
                }

                // getAggrDataView returns null when a column has none of the four values. Such a
                // column gets no title either, because the title is added only after this check.
                View dataLayout = getAggrDataView(zcColumnAggregateData, mActivity);

                if(dataLayout == null) {
                    continue;
                }

                isLayoutVisible = true;
                // The title goes in before its card, so each column's heading sits directly above
                // its values.
                mSummaryContainer.addView(getColumnTitleView(zcColumnAggregateData, mActivity));
                mSummaryContainer.addView(dataLayout);
            }
        }

        // For example, a list of two entries whose min, max, average and sum are all null ends
        // here with the container hidden and the no-data text shown.
        if(!isLayoutVisible) {
            noDataView.setVisibility(View.VISIBLE);
            mSummaryContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getProgressBarId() {
        return R.id.relativelayout_progressbar;
    }

    @Override
    public int getReloadPageId() {
        return R.id.networkerrorlayout;
    }

    @Override
    public View getFragmentView() {
        return fragmentView;
    }

    @Override
    public void setShowCrouton(boolean showCrouton) {

    }

    @Override
    public boolean getShowCrouton() {
        return false;
    }

    /**
     * Builds a white card with one labelled row per non-null value, in the fixed order minimum,
     * maximum, average, total, and returns null when all four are null. For example, data with
     * only a minimum of "3" and a sum of "40" gives a card with two rows: the minimum row, then
     * the total row.
     */
    public static View getAggrDataView(ZCColumnAggregateData zcColumnAggregateData,
                                       ZCBaseActivity activity) {

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setVerticalGravity(Gravity.TOP);

        // Records whether any row was added, which decides between returning the card and
        // returning null.
        boolean isValueAvailableForDisplay = false;

        if (zcColumnAggregateData.getMinValue() != null) {
            isValueAvailableForDisplay = true;
            linearLayout.addView(getAggrDataRow(activity.getString(R.string.recordlisting_aggrsummary_label_minimum),
                    zcColumnAggregateData.getMinValue(), activity));
        }

        if (zcColumnAggregateData.getMaxValue() != null) {
            isValueAvailableForDisplay = true;
            linearLayout.addView(getAggrDataRow(activity.getString(R.string.recordlisting_aggrsummary_label_maximum),
                    zcColumnAggregateData.getMaxValue(), activity));
        }

        if (zcColumnAggregateData.getAverage() != null) {
            isValueAvailableForDisplay = true;
            linearLayout.addView(getAggrDataRow(activity.getString(R.string.recordlisting_aggrsummary_label_average),
                    zcColumnAggregateData.getAverage(), activity));
        }

        if (zcColumnAggregateData.getSum() != null) {
            isValueAvailableForDisplay = true;
            linearLayout.addView(getAggrDataRow(activity.getString(R.string.recordlisting_aggrsummary_label_total),
                    zcColumnAggregateData.getSum(), activity));
        }

        if(!isValueAvailableForDisplay) {
            return null;
        }

        // Padding and orientation are set only after the card is known to be needed.
        linearLayout.setPadding(0, ZCBaseUtil.dp2px(12, activity), 0, ZCBaseUtil.dp2px(13, activity));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        CardView cardView = new CardView(activity);
        // The card's params are LinearLayout params because it goes into the vertical summary
        // container. The inner layout uses FrameLayout params because CardView is a FrameLayout.
        LinearLayout.LayoutParams cardViewLayoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        cardViewLayoutParams.setMargins(ZCBaseUtil.dp2px(8, activity), 0, ZCBaseUtil.dp2px(8, activity), ZCBaseUtil.dp2px(2, activity));
        cardView.setRadius(ZCBaseUtil.dp2px(4, activity));
        cardView.setCardElevation(ZCBaseUtil.dp2px(2, activity));
        cardView.setCardBackgroundColor(Color.WHITE);
        cardView.addView(linearLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        cardView.setLayoutParams(cardViewLayoutParams);
        return cardView;
    }

    /**
     * Builds one horizontal row: a grey, right-aligned label on about a third of the width and a
     * black, left-aligned value on the rest. Each side has a 10dp margin at the split, so the two
     * texts sit 20dp apart.
     */
    private static View getAggrDataRow(String titleText, String valueText, ZCBaseActivity activity) {

        // TextUtils.isEmpty is also true for null, so a null value is shown as an empty string.
        if (TextUtils.isEmpty(valueText)) {
            valueText = "";
        }

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // With a weight sum of 1 and zero widths, the 0.33 and 0.66 weights split the row about
        // one third to two thirds, and the remaining 0.01 of the width stays unused.
        linearLayout.setWeightSum(1);
        linearLayout.setBaselineAligned(false);
        linearLayout.setPadding(ZCBaseUtil.dp2px(15, activity), ZCBaseUtil.dp2px(8, activity), ZCBaseUtil.dp2px(15, activity), ZCBaseUtil.dp2px(8, activity));
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView summaryTitleText = new ZCCustomTextView(activity, null);
        summaryTitleText.setTextSize(12);
        summaryTitleText.setTextColor(Color.parseColor("#808080"));
        summaryTitleText.setText(titleText);
        summaryTitleText.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams leftTextviewLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftTextviewLp.rightMargin = ZCBaseUtil.dp2px(10, activity);
        leftTextviewLp.weight = 0.33f;
        linearLayout.addView(summaryTitleText, leftTextviewLp);

        TextView summaryValueText = new ZCCustomTextView(activity, null);
        summaryValueText.setTextSize(15);
        summaryValueText.setTextColor(Color.BLACK);
        summaryValueText.setText(valueText);
        summaryValueText.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams rightTextviewLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightTextviewLp.leftMargin = ZCBaseUtil.dp2px(10, activity);
        rightTextviewLp.weight = 0.66f;
        linearLayout.addView(summaryValueText, rightTextviewLp);

        return linearLayout;
    }

    /**
     * Returns a single-line caption with the column's display name. Its margins are 14dp on the
     * top and sides and 6dp below, so it sits close to the card that follows.
     */
    public static View getColumnTitleView(ZCColumnAggregateData zcColumnAggregateData, ZCBaseActivity activity) {
        TextView columnNameText = new ZCCustomTextView(activity, null);
        columnNameText.setTextSize(14);
        columnNameText.setTextColor(activity.getResources().getColor(R.color.fiftyfour_percent_black));
        columnNameText.setMaxLines(1);
        columnNameText.setText(zcColumnAggregateData.getFieldDisplayName());
        LinearLayout.LayoutParams textviewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textviewLp.setMargins(ZCBaseUtil.dp2px(14, activity), ZCBaseUtil.dp2px(14, activity), ZCBaseUtil.dp2px(14, activity), ZCBaseUtil.dp2px(6, activity));
        columnNameText.setLayoutParams(textviewLp);
        return columnNameText;
    }
}
