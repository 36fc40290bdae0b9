/*
 * Part of a report screen that lists a view's records, either grouped or flat, and builds a
 * table-style header. Tapping a header cell opens a sort tooltip for that column. The fragment
 * also reacts to custom-action results by opening a URL, reloading the list or showing a success
 * or error dialog. Reload and re-sort both set state to 9 and run a new ZCAsyncTask with this
 * fragment as invoker. Much state is shared between these paths: zcView, zcRecords, zcGroups,
 * lstView, viewAdap and footer. getViewAdapter may also swap lstView from the grouped list back to
 * the plain list.
 */
package com.zoho.creator.a;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.android.zmlpagebuilder.parser.ZMLPageComponentsBuilder;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLayout;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCGroup;
import com.zoho.creator.jframework.ZCOpenUrl;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCResponse;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class ViewFragment extends InlineViewFragment implements ZCTaskInvoker, AbsListView.OnScrollListener,ZCViewInterface{

    /**
     * Root view of the fragment; getViewAdapter and the success dialog's button look up both list
     * views in it by id.
     */
    private View fragmentView = null;

    public ZOHOUser zohoUser = null;
    /**
     * Read directly by displayAlertDialogForAction, so it must hold the action's result before
     * that method runs.
     */
    private ZCResponse response = null;
    private ZCActionBarActivity mactivity;
    private AlertDialog dialog = null;

    private ZCComponent zcComponent = null;
    private SwipeMenuListView lstView = null;
    private ZCView zcView = null;
    private List<ZCRecord> zcRecords = null;
    private List<ZCGroup> zcGroups = null;
    private BaseAdapter viewAdap = null;
    private ZCAsyncTask viewTask = null;

    /**
     * Set to 9 by reload and by the ascending-sort click, right before a new ZCAsyncTask is
     * executed.
     */
    private int state = 1;
    private RelativeLayout footer = null;
    private Display display;
    /**
     * Running sum in pixels of the header cell widths added by constructHeaderForTableReport; it
     * is compared with the display width to decide on a filler cell.
     */
    private int totalWidth;
    /**
     * Measured width of each header cell in column order, appended as the header is built.
     */
    private List<Integer> widthList = new ArrayList<Integer>();
    private PopupWindow tooltipPopupWindow;
    /**
     * Working copy of the view's sort columns; the tooltip checkbox is set from it, and the
     * ascending click rebuilds it from zcView.
     */
    private List<ZCColumn>sortByColoumns = new ArrayList<ZCColumn>();

    /**
     * Index into zcRecords of the record an action targets; -1 means none is chosen yet.
     */
    private int recordPosition = -1;
    private ZMLPageComponentsBuilder builderObj = null;
    private ZCPageLayout pageLayout = null;
    /**
     * Upper bound on how many records an inline view shows; getViewAdapter trims the list to it.
     */
    private int individualFlowRecordsCount;

    /**
     * A null or error response does nothing here. On success the open-URL flag is cleared first.
     * If a non-empty URL value came back, the flag is set, actions are re-enabled and the URL is
     * opened; otherwise the report is reloaded.
     */
    private void performActionAfterCustomAction(ZCResponse response,ZOHOUser zohoUser){
        if(response!=null){
            if(!response.isError()){
                MobileUtil.setOpenURLValueCustomAction(false);
                if (response.getOpenURLValueForCustomAction() != null && !response.getOpenURLValueForCustomAction().isEmpty()) {
                    String openURLValue = response.getOpenURLValueForCustomAction();
                    MobileUtil.setOpenURLValueCustomAction(true);
                    enableActions();
                    openUrl(openURLValue, response);
                } else {
                    reload();
                }
            }
        }
    }

    /**
     * Builds, but does not attach, the adapter. Grouped data goes to MCGroupByArrayAdapter over
     * zcGroups, which also registers group positions and the HTML tag. Flat data goes to
     * MCRecordListAdapter. Either kind uses the page builder and layout when the view has a
     * layouts tag; otherwise the flat row is built by MobileUtil.constructRow.
     */
    private BaseAdapter getViewAdapter(boolean isGrouped) {
        BaseAdapter viewAdap;
        if (isGrouped) {
            if (zcView.isLayoutsTagFound()) {
                viewAdap = new MCGroupByArrayAdapter(mactivity, ((List<ZCGroup>) zcGroups), zcView, builderObj, pageLayout);
            } else {
                viewAdap = new MCGroupByArrayAdapter(mactivity, ((List<ZCGroup>) zcGroups), zcView);
            }
            zcView.constructGroupPositionHashMap(zcView, viewAdap);
            ((MCGroupByArrayAdapter) viewAdap).setHtmlTag(zcHtmlTag);
        } else {
            if (isInlineView) {
                // Working on a copy keeps the trim from touching zcRecords. With 25 records and a
                // count of 10, the adapter gets the first 10; when the count is 25 or more it gets
                // all 25.
                List<ZCRecord> listToFetch = new ArrayList<>(zcRecords);
                //Only the number of records specified in count should be there in the list
                if (individualFlowRecordsCount < zcRecords.size()) {
                    listToFetch = listToFetch.subList(0, individualFlowRecordsCount);
                }
                if (zcView.isLayoutsTagFound()) {
                    viewAdap = new MCRecordListAdapter(mactivity, listToFetch, zcView, this, null, builderObj, pageLayout);
                } else {
                    viewAdap = new MCRecordListAdapter(mactivity, listToFetch, zcView, this, null, MobileUtil.constructRow(zcView, mactivity));
                }
            } else {
                if (zcView.isLayoutsTagFound()) {
                    viewAdap = new MCRecordListAdapter(mactivity, zcRecords, zcView, this, null, builderObj, pageLayout);
                } else {
                    viewAdap = new MCRecordListAdapter(mactivity, zcRecords, zcView, this, null, MobileUtil.constructRow(zcView, mactivity));
                }
            }
        }
        // A flat adapter cannot go on the pinned-header grouped list. In that case the grouped
        // list is hidden, lstView is pointed at the plain list, and its old adapter is cleared so
        // the caller can attach the new one.
        if (viewAdap instanceof MCRecordListAdapter && lstView instanceof PinnedHeaderListView) {
            fragmentView.findViewById(R.id.groupbylistviewviewfragment).setVisibility(View.GONE);
            lstView = (SwipeMenuListView) fragmentView.findViewById(R.id.listview);
            lstView.setAdapter(null);
            lstView.setVisibility(View.VISIBLE);
        }
        return viewAdap;
    }

    /**
     * Clears the header container and sets a 1dp divider on the list. For each column it inflates
     * a cell, measures it unconstrained, records its width in widthList and totalWidth, and pins
     * that as the cell's minimum width. Tapping a cell builds a fresh tooltip for that column and
     * shows it unless one is already showing.
     */
    private LinearLayout constructHeaderForTableReport(List<ZCColumn>zcColumns, LinearLayout headerScrollView){
        headerScrollView.removeAllViews();
        ColorDrawable div = new ColorDrawable(getContext().getResources().getColor(R.color.lst_view_dividercolor_for_components));
        lstView.setDivider(div);
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Converts 1dp to pixels, e.g. a density of 3.0 gives a 3px divider.
        lstView.setDividerHeight((int) (1 * scale));
        for(int j=0;j<zcColumns.size();j++){
            LayoutInflater inflator = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout parentView = (LinearLayout) inflator.inflate(R.layout.layout_for_table_report_header, null);
            final ZCColumn column = zcColumns.get(j);
            ProximaNovaTextView txtView = (ProximaNovaTextView)parentView.findViewById(R.id.tableLayoutheaderTextView);
            txtView.setText(column.getDisplayName());
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createTooltipPopupWindow(column);
                    if(tooltipPopupWindow!=null){
                        if(isTooltipShown())
                        {
                            //Do nothing
                        }
                        else
                        {
                            showToolTip(v);
                        }
                    }
                }
            });
            // measure(0, 0) passes UNSPECIFIED specs, so the cell reports its natural width before
            // it is laid out.
            parentView.measure(0, 0);
            int currWidth = parentView.getMeasuredWidth();
            widthList.add(currWidth);
            parentView.setMinimumWidth(currWidth);
            totalWidth = totalWidth+currWidth;
            headerScrollView.addView(parentView);
        }
        // Pads a narrow header with a blank cell that fills the rest of the screen less 20dp. On a
        // 1080px display at density 3 with totalWidth 700, the filler is 1080 − 700 − 60 = 320px
        // wide.
        if(totalWidth<display.getWidth()){
            LayoutInflater inflator = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout parentView = (LinearLayout) inflator.inflate(R.layout.layout_for_table_report_header, null);
            ProximaNovaTextView txtView = (ProximaNovaTextView)parentView.findViewById(R.id.tableLayoutheaderTextView);
            DisplayMetrics metrics = new DisplayMetrics();
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(display.getWidth()-totalWidth- MobileUtil.dp2px(20,getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
            txtView.setLayoutParams(viewParams);
            txtView.setGravity(Gravity.CENTER);
            headerScrollView.addView(parentView);
        }
        return headerScrollView;
    }

    /**
     * Builds a new popup on every call and replaces the field. It wraps its content, takes focus
     * and accepts touches outside itself. The ascending row re-sorts by this column and reloads.
     */
    private void createTooltipPopupWindow(final ZCColumn zcColumn) {
        tooltipPopupWindow = new PopupWindow(getContext());
        LayoutInflater inflator = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflator.inflate(R.layout.tooltip_layout, null);
        tooltipPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        tooltipPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        tooltipPopupWindow.setOutsideTouchable(true);
        tooltipPopupWindow.setTouchable(true);
        tooltipPopupWindow.setFocusable(true);
        tooltipPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        tooltipPopupWindow.setContentView(contentView);
        ProximaNovaTextView fieldNameTextView = (ProximaNovaTextView)contentView.findViewById(R.id.title);
        fieldNameTextView.setText(getContext().getResources().getString(R.string.recordlisting_label_sort));
        fieldNameTextView.setTextColor(MobileUtil.getThemeColor(mactivity));
        RelativeLayout ascendingLinearLayout = (RelativeLayout)contentView.findViewById(R.id.sortByAscendingLayout);
        CheckBox checkBox = (CheckBox) contentView.findViewById(R.id.checkbox_ascending);
        ProximaNovaTextView sortByAscending = (ProximaNovaTextView)contentView.findViewById(R.id.sortByAscending);
        sortByAscending.setText(getContext().getResources().getString(R.string.recordlisting_label_ascending));
        // Each pass overwrites the checkbox, so only the last entry decides it. With [A, B] and
        // the tooltip for A, A sets it checked and B unchecks it. An empty list leaves the
        // layout's default.
        for (ZCColumn column : sortByColoumns) {
            if(column.equals(zcColumn)){
                checkBox.setChecked(true);
            }
            else{
                checkBox.setChecked(false);
            }
        }
        // Rebuilds the working list from the view and drops every entry equal to this column
        // through the iterator, since removing inside a for-each would throw
        // ConcurrentModificationException. An emptied list is stored as null. The popup is then
        // dismissed and the records are fetched again with state 9.
        ascendingLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByColoumns.clear();
                if(zcView.getSortByColumns()!=null){
                    sortByColoumns.addAll(zcView.getSortByColumns());
                }
                Iterator<ZCColumn> columnIterator = sortByColoumns.iterator();
                while (columnIterator.hasNext()) {
                    ZCColumn column = columnIterator.next();
                    if(column.equals(zcColumn)){
                        columnIterator.remove();
                    }
                }
                if(sortByColoumns.isEmpty()){
                    zcView.setSortByColumns(null);
                }
                else{
                    zcView.setSortByColumns(sortByColoumns);
                }
                tooltipPopupWindow.dismiss();
                viewTask = new ZCAsyncTask(ViewFragment.this);
                state = 9;
                viewTask.execute();
            }
        });
        ProximaNovaTextView sortByDescending = (ProximaNovaTextView)contentView.findViewById(R.id.sortByDescending);
        sortByDescending.setText(getContext().getResources().getString(R.string.recordlisting_label_descending));

    }

    /**
     * False when no popup has been created yet as well as when it is hidden.
     */
    private boolean isTooltipShown() {
        return tooltipPopupWindow != null && tooltipPopupWindow.isShowing();
    }


    /**
     * Places the tooltip near the tapped header cell. Its x is clamped to at least 10px from the
     * left edge and at most 10px from the right edge. With a 1080px display, a 300px-wide popup
     * and the anchor at 900, x becomes 1070 − 300 = 770. The arrow image is shifted by the
     * computed offset.
     */
    private void showToolTip(View v) {
        final View contentView = tooltipPopupWindow.getContentView();

        // Giving the content a listener makes taps on the popup body get consumed there, and they
        // do nothing.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        int[] anchorLocation = new int[2];
        int[] location=new int[2];
        v.getLocationOnScreen(anchorLocation);
        int x = anchorLocation[0];
        int y = anchorLocation[1];
        int positionYDropdown = y;
        // Measures the content unconstrained so its size is known before the popup is shown.
        contentView.measure(0,0);
        int contentViewHeight = contentView.getMeasuredHeight();
        int contentViewWidth = contentView.getMeasuredWidth();
        ImageView toolTipNavUp = (ImageView) contentView.findViewById(R.id.tooltip_nav_up);
        int positionXDropdown = location[0];
        if(anchorLocation[0]<=10){
            x = 10;
        }
        // Keep the tooltip within the right edge of the screen
        if(x+contentViewWidth>=display.getWidth()-10){
            if(positionXDropdown+10>display.getWidth()){
                positionXDropdown = x-((display.getWidth()-10)-contentViewWidth);
            }
            else{
                positionXDropdown = location[0]-x;
            }
            x=(display.getWidth()-10)-contentViewWidth;
        }
        else{
            positionXDropdown = location[0]-x;
        }
        toolTipNavUp.setX(positionXDropdown);
        toolTipNavUp.requestLayout();
        toolTipNavUp.measure(0, 0);


        // The popup's top sits one sixth of its own height below the anchor's top, e.g. 20px lower
        // for a 120px-tall tooltip.
        tooltipPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x,positionYDropdown+contentViewHeight/6);
    }

    /**
     * Does nothing when no popup exists or it is already hidden.
     */
    void dismissTooltip(){
        if(tooltipPopupWindow != null && tooltipPopupWindow.isShowing()){
            tooltipPopupWindow.dismiss();
        }
    }

    /**
     * The URL list is dropped when no component is set.
     */
    public void setOpenUrlListInComp(List<ZCOpenUrl> openUrlList){
        if(zcComponent != null){
            zcComponent.addOpenUrlList(openUrlList);
        }
    }

    /**
     * Snapshot taken before a URL is opened; restoreCurrentComponentForOpenUrl republishes
     * zcComponent and zcView instead of these.
     */
    private ZCComponent currentComponentBeforeOpenUrl;
    private ZCView currentViewBeforeOpenUrl;

    /**
     * First leaves bulk-action mode. It then empties the view's records and notifies the adapter
     * so the list clears before the refetch. The footer is removed and actions are disabled while
     * the task runs. zcView, viewAdap and lstView must already be set.
     */
    public void reload() {
        if(zcView!=null){
            zcView.setBulkActionScreen(false,null);
            onBulkActionModeChange(false, false);
        }
        state = 9;
        zcView.clearRecords();
        viewAdap.notifyDataSetChanged();
        lstView.removeFooterView(footer);
        viewTask = new ZCAsyncTask(this);
        disableActions();
        viewTask.execute();
    }

    /**
     * Saves the current component, then hands the URL and the response's window type, iframe name
     * and URL list to MobileUtil; returns the URL passed in.
     */
    private String openUrl(String openUrl, ZCResponse response) {
        storeCurrentComponentForOpenUrl();
        MobileUtil.openUrl(openUrl, mactivity, zohoUser, response.getOpenUrlWindowType(), response.getOpenUrlIframeName(), 1008, false, null, false, this, response.getOpenUrlList(), false);
        return openUrl;
    }

    public void storeCurrentComponentForOpenUrl() {
        currentComponentBeforeOpenUrl = zcComponent;
        currentViewBeforeOpenUrl = ZOHOCreator.getCurrentView();
    }

    /**
     * Makes this fragment's own component and view current again, skipping either one that is
     * null.
     */
    public void restoreCurrentComponentForOpenUrl() {
        if (zcComponent != null) {
            ZOHOCreator.setCurrentComponent(zcComponent);
        }
        if (zcView != null) {
            ZOHOCreator.setCurrentView(zcView);
        }
    }

    /**
     * Shows either the response's error or the given success message. On error, a status with more
     * than one comma-separated part shows everything after the first comma; for example "E1,Name
     * is required,x" shows "Name is required,x". Any other status is shown whole. On success the
     * dialog cannot be cancelled, its button rebuilds the list, and it auto-dismisses after the
     * response's configured duration.
     */
    private void displayAlertDialogForAction(String successMessage) {
        if (response.isError()) {
            String status = response.getStatus();
            String[] failureMessages = response.getStatus().split(",");
            String errorMessage = response.getMainErrorMessage();
            if (failureMessages != null && failureMessages.length > 1 && status != null && status.length() > (failureMessages[0].length() + 1)) {
                errorMessage = status.substring(failureMessages[0].length() + 1);
            } else {
                errorMessage = status;
            }
            final AlertDialog alertDialog = MobileUtil.showAlertDialog(mactivity, errorMessage, "");
            // Only the custom dialog layout has this message view to centre.
            if(!MobileUtil.isNativeAlertDialog) {
                TextView messageText = (TextView) alertDialog.findViewById(R.id.textViewDialogMessageOneBtn);
                messageText.setGravity(Gravity.CENTER);
            }
            enableActions();
        } else {
            final AlertDialog alertDialog = MobileUtil.showAlertDialog(mactivity, successMessage, "");
            if(!MobileUtil.isNativeAlertDialog) {
                TextView messageText = (TextView) alertDialog.findViewById(R.id.textViewDialogMessageOneBtn);
                messageText.setGravity(Gravity.CENTER);
            }
            alertDialog.setCancelable(false);
            MobileUtil.getAlertDialogButton(alertDialog, AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Grouped reports get a fresh group adapter on the grouped list, since the
                    // group structure may have changed after the action.
                    if (zcView.isGrouped()) {
                        setProgressBarId(R.id.relativelayout_progressbar);
                        lstView = (SwipeMenuListView) fragmentView.findViewById(R.id.groupbylistviewviewfragment);
                        zcGroups = zcView.getGroups();
                        viewAdap = getViewAdapter(true);
                        lstView.setAdapter(viewAdap);
                        viewAdap.notifyDataSetChanged();

                        MobileUtil.dismissProgressBar((RelativeLayout) fragmentView.findViewById(R.id.relativelayout_progressbar));
                        enableActions();
                    } else {
                        // Inline views refresh from the records the current adapter already holds.
                        if (isInlineView) {
                            if(viewAdap instanceof MCRecordListAdapter) {
                                refreshListForInlineView(((MCRecordListAdapter) viewAdap).getRecords());
                            }
                        } else {
                            // Actions are re-enabled only when records remain; an empty list is
                            // redrawn without enabling them.
                            if (zcRecords.size() > 0) {
                                viewAdap.notifyDataSetChanged();
                                enableActions();
                            } else {
                                viewAdap.notifyDataSetChanged();
                            }
                        }
                    }
                    buildListView();
                    alertDialog.dismiss();
                }
            });

            MobileUtil.dismissAlertDialogForSuccessMsg(alertDialog, response.getActionsSuccessMessageDuration(), mactivity);
        }
    }


    public void dismissActionProgressBar() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns the hosting activity field, so it is null until mactivity is assigned.
     */
    @Override
    public Context getContext() {
        return mactivity;
    }

    /**
     * Wraps the ID of the record at recordPosition in a one-element list; the index must lie
     * within zcRecords, otherwise get throws IndexOutOfBoundsException.
     */
    private List<Long> getRecordIdsForAction() {
        ZCRecord zcRecord = zcRecords.get(recordPosition);
        List<Long> recordIDs = new ArrayList<Long>();
        recordIDs.add(zcRecord.getRecordId());
        return recordIDs;
    }
}
