/*
 * Shows the records of one calendar group for a chosen day in a swipeable list, and opens a detail
 * screen when a row is tapped. onCreate reads the current component and report from the shared
 * ZOHOCreator instance, parses the Selected_Date extra for the title, and starts a ZCAsyncTask
 * that calls back into doInBackground and onPostExecute here. The integer field state selects what
 * those callbacks do: 4003 loads sections for an open-URL request, and other states are handed to
 * ZCCalendarUtil. While subscribed, between onCreate and onDestroy, report updates arrive in
 * onReportUpdated and rebuild the list from the records of groupPosition.
 */
package com.zoho.creator.ui.report.calendarreport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCOpenUrl;
import com.zoho.creator.framework.model.components.form.ZCActionResult;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCGroup;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.OpenUrlValueHolder;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.DetailViewListActivity;
import com.zoho.creator.ui.report.base.MCRecordListAdapter;
import com.zoho.creator.ui.report.base.RecordItemLayoutBuilder;
import com.zoho.creator.ui.report.base.ReportUpdateObserver;
import com.zoho.creator.ui.report.base.ZCViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

@SuppressLint({"NewApi"})
public class CalendarGroupMonthListActivity extends ZCBaseActivity implements ZCTaskInvoker, ZCViewInterface, ReportUpdateObserver {
    private ZCAsyncTask calTask;
    private Calendar calendar;
    private long customActionId;
    private AlertDialog dialog;
    private boolean isFromCached;
    private boolean isShowCrouton;
    private RecordItemLayoutBuilder layoutBuilder;
    private SwipeMenuListView listCalRec;
    private ZCBaseActivity mActivity;
    private ZCCustomTextView noRecordsAvailableTextView;
    private OpenUrlValueHolder openUrlValueHolder;
    private int progressBarId;
    private int reloadPageId;
    private ZCActionResult response;
    private BaseAdapter viewAdapter;
    private ZCReport zcReport;
    private List<ZCSection> zcSections;
    private ZOHOUser zohoUser;
    private ZCComponent zcComponent = null;
    // Selects the work of the next async run; it starts at 1, whose post-execute step sets the
    // no-records message.
    private int state = 1;
    private boolean isZCComponentObtained = false;
    private boolean isAccessedComponent = false;
    // Row index used to close or vanish the swipe menu after an action; it is replaced from the
    // params of each action run.
    private int recordPosition = 0;
    // Index of the shown group within zcReport's groups, read from the Group_Position intent extra
    // with -1 as its default.
    private int groupPosition = 0;
    // The only row id sent to the custom action, delete and duplicate calls, as a one-element
    // list.
    private String recordId = "-1";
    private List<ZCRecord> resultRecords = new ArrayList<>();
    private PopupWindow popup = null;
    // Empty view added as the list header, so click positions arrive shifted by the header count.
    private View dummyHeaderView = null;
    private String customActionLinkName = "";

    // Parses a yyyy-MM-dd string with the US locale, so the parse does not depend on the device
    // language, into a fresh Calendar. It stores that Calendar in the calendar field and also
    // returns it; onCreate assigns the result to the same field again.
    private Calendar getCalendarFromDate(String calendarInstance) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = null;
        try {
            date = formatter.parse(calendarInstance);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        this.calendar = Calendar.getInstance();
        this.calendar.setTime(date);
        return this.calendar;
    }

    // Runs after the background step of each task. The padding background and the state 1 message
    // apply first, then the state-specific step, and last the shared ZCCalendarUtil handler that
    // every state reaches.
    public void onPostExecute() {
        if (this.zcReport != null && this.zcReport.isPadding()) {
            RelativeLayout layout = (RelativeLayout) this.mActivity.findViewById(R.id.fragment_container_callistRec);
            if (layout != null) {
                layout.setBackgroundColor(Color.parseColor("#EAEAEA"));
            }
        }
        if (this.state == 1 && this.noRecordsAvailableTextView != null) {
            this.noRecordsAvailableTextView.setText(ZCViewUtil.getMessage(this.mActivity, this.zcReport, R.string.commonerror_norecords));
        }
        if (this.listCalRec != null && this.state == 13) {
            // State 13 is the custom-action state, so the swipe menu of the acted-on row at
            // recordPosition is removed.
            this.listCalRec.vanishMenu(this.recordPosition);
        } else if (this.state == 4003) {
            ZCBaseUtil.setCurrentComponentForOpenUrlOtherApps(this.zcSections, this.mActivity, this.openUrlValueHolder);
            // Cleared after use; doInBackground loads sections only while a holder is present.
            this.openUrlValueHolder = null;
        }
        // The cast requires the report's calendar instance to be a GregorianCalendar.
        ZCCalendarUtil.onPostExecuteOfReports(this.mActivity, null, null, this.state, this.zcReport, (GregorianCalendar) this.zcReport.getCalendarInstance(), null, null, this.zcComponent);
    }

    // Prepares an open-URL run in state 4003. Unlike runAsyncTaskInState, which uses the thread
    // pool, it runs on the task's custom serial executor.
    public void setValuesForOpenUrl(OpenUrlValueHolder openUrlValueHolder, boolean isShowCrouton) {
        this.openUrlValueHolder = openUrlValueHolder;
        this.state = 4003;
        ZCBaseUtil.setLoaderType(999);
        setShowCrouton(isShowCrouton);
        this.calTask = new ZCAsyncTask(this);
        this.calTask.executeOnCustomSerialExecutor();
    }

    // The home arrow goes through onBackPressed, so the running task is cancelled before closing.
    // Returning true marks every item as handled, including items other than home.
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public Context getContext() {
        return this.mActivity;
    }

    @Override
    public void doInBackground() throws ZCException, CloneNotSupportedException {
        // State is read once into a local, so the branch chosen stays fixed even if the field
        // changes during the run.
        int STATE = this.state;
        if (STATE == 4003) {
            // Sections are loaded only when the holder's app details are valid; either way state
            // 4003 returns without calling the calendar helper.
            if (this.openUrlValueHolder != null && this.openUrlValueHolder.isAppDetailsValid()) {
                this.zcSections = ZOHOCreator.getSectionList(this.openUrlValueHolder.getOpenUrlInfo().getZcApp(), ZCBaseUtil.isNetworkAvailable(this.mActivity));
                ZCBaseUtilKt.INSTANCE.checkAndAddComponentsIfRequired(this.openUrlValueHolder.getOpenUrlInfo().getZcApp(), this.zcSections, this.openUrlValueHolder.getOpenUrlInfo().getComponentLinkName());
            }
            return;
        }
        // Every state other than 4003 goes to the shared calendar helper with this screen's
        // report, its calendar instance and the cached flag.
        ZCCalendarUtil.doInBackgroundOfReports(this.mActivity, null, STATE, this.isAccessedComponent, this.zcReport, this.isFromCached, this.zcReport.getCalendarInstance(), this.zcComponent);
    }

    public void buildAdapterForList() {
        buildAdapterForList(false);
    }

    // Rebuilds the title and list for groupPosition. When noRecordsHandleRequired is true, as it
    // is from onReportUpdated, an empty group also closes the screen.
    private void buildAdapterForList(boolean noRecordsHandleRequired) {
        ZCCustomTextView titleLayout = (ZCCustomTextView) findViewById(R.id.title_list);
        titleLayout.setTextColor(ZCBaseUtil.getThemeColor(this));
        // The title is set only when groupPosition is below the group count; otherwise the
        // previous title text stays.
        if (this.zcReport.getGroups().size() > this.groupPosition) {
            titleLayout.setText(Html.fromHtml(getHeaderTitle(((ZCGroup) this.zcReport.getGroups().get(this.groupPosition)).getGroupHeaderValues())));
        }
        // The group position is set on the report before ZCViewUtil.getRecords reads the records,
        // which ties the list to this group.
        this.zcReport.setCalendarReportGroupPosition(this.groupPosition);
        this.resultRecords = new ArrayList(ZCViewUtil.getRecords(this.zcReport));
        if (this.resultRecords.isEmpty()) {
            if (noRecordsHandleRequired) {
                // finish() does not return, so the empty-state views below are still applied.
                finish();
            }
            // 8 is View.GONE and 0 is View.VISIBLE: the list is hidden and the no-records text
            // shown. Clearing the click listener stops taps on stale rows.
            this.listCalRec.setVisibility(8);
            this.noRecordsAvailableTextView.setVisibility(0);
            this.listCalRec.setOnItemClickListener(null);
            return;
        }
        this.listCalRec.setVisibility(0);
        // The header is removed before it is added again, so repeated rebuilds (configuration
        // change, neutral work, report update) keep only one dummy header.
        if (this.listCalRec.getHeaderViewsCount() > 0) {
            this.listCalRec.removeHeaderView(this.dummyHeaderView);
        }
        this.listCalRec.addHeaderView(this.dummyHeaderView);
        // The adapter holds the resultRecords list built above, and layoutBuilder comes from
        // onCreate.
        this.viewAdapter = new MCRecordListAdapter(this.mActivity, this.resultRecords, this.zcReport, null, this.layoutBuilder);
        ((MCRecordListAdapter) this.viewAdapter).setListDrawableForC4(false);
        this.listCalRec.setAdapter(this.viewAdapter);
        this.noRecordsAvailableTextView.setVisibility(8);
        this.listCalRec.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Positions count the dummy header, so it is subtracted before getItem.
                position -= CalendarGroupMonthListActivity.this.listCalRec.getHeaderViewsCount();
                // With one header, the first record arrives as position 1 and becomes 0, while a
                // tap on the header gives -1 and is skipped.
                if (position >= 0) {
                    Intent detailsCal = new Intent(CalendarGroupMonthListActivity.this.mActivity, DetailViewListActivity.class);
                    // POSITION is the record's index in the whole report, found by its id, not its
                    // index in this group list; RECID carries the id itself.
                    detailsCal.putExtra("POSITION", ZCViewUtil.getRecordPositionFromRecordId(((ZCRecord) CalendarGroupMonthListActivity.this.viewAdapter.getItem(position)).getRecordId(), CalendarGroupMonthListActivity.this.zcReport));
                    detailsCal.putExtra("RECID", ((ZCRecord) CalendarGroupMonthListActivity.this.viewAdapter.getItem(position)).getRecordId());
                    detailsCal.putExtra("FROM", "CAL");
                    // The popup flag and the iframe helper key are passed on unchanged from this
                    // screen's own intent.
                    detailsCal.putExtra("openAsPopup", CalendarGroupMonthListActivity.this.getIntent().getBooleanExtra("openAsPopup", false));
                    detailsCal.putExtra("IFRAME_HELPER_OBJECT_KEY_FOR_POPUP", CalendarGroupMonthListActivity.this.getIntent().getStringExtra("IFRAME_HELPER_OBJECT_KEY_FOR_POPUP"));
                    detailsCal.setFlags(65536);
                    // The detail screen's result comes back through onActivityResult with request
                    // code 10.
                    CalendarGroupMonthListActivity.this.startActivityForResult(detailsCal, 10);
                }
            }
        });
    }

    public void setProgressBarId(int progressBarId) {
        this.progressBarId = progressBarId;
    }

    @Override
    public int getProgressBarId() {
        return this.progressBarId;
    }

    public void setReloadPageId(int reloadPageId) {
        this.reloadPageId = reloadPageId;
    }

    @Override
    public int getReloadPageId() {
        return this.reloadPageId;
    }

    // Set false for the initial load in onCreate and true for every run started by
    // runAsyncTaskInState.
    public void setShowCrouton(boolean isShowCrouton) {
        this.isShowCrouton = isShowCrouton;
    }

    @Override
    public boolean getShowCrouton() {
        return this.isShowCrouton;
    }

    // Cancels the current task before closing the screen.
    public void onBackPressed() {
        if (this.calTask != null) {
            this.calTask.cancel(true);
            finish();
        }
    }

    // Returns early when ZCBaseUtil restarts the app from the splash screen. Otherwise it reads
    // the shared component and report, closes if either is null, and starts the first load in
    // state 1.
    protected void onCreate(Bundle data) {
        super.onCreate(data);
        if (!ZCBaseUtil.startAppFromSplashIfAppKilled(this)) {
            this.mActivity = this;
            Settings.System.getFloat(getContentResolver(), "font_scale", 1.0f);
            this.isAccessedComponent = getIntent().getBooleanExtra("isAccessedComponent", false);
            this.popup = new PopupWindow(this.mActivity);
            // Component and report are read from the shared ZOHOCreator instance, not from the
            // intent.
            this.zcComponent = ZOHOCreator.INSTANCE.getCurrentComponent();
            this.zcReport = ZOHOCreator.INSTANCE.getCurrentView();
            this.groupPosition = getIntent().getIntExtra("Group_Position", -1);
            this.dummyHeaderView = new View(getContext());
            this.zohoUser = (ZOHOUser) getIntent().getParcelableExtra("ZOHOUSER");
            ZCApplication zcApp = ZOHOCreator.INSTANCE.getCurrentApplication();
            if (zcApp != null) {
                ZCBaseUtil.setTheme(zcApp.getThemeColor(), this.mActivity);
            }
            if (this.zcComponent == null || this.zcReport == null) {
                finish();
            } else {
                setContentView(R.layout.calendar_fragmetn_group_month_list_layout);
                setProgressBarId(R.id.relativelayout_progressbar);
                setReloadPageId(R.id.networkerrorlayout);
                Toolbar toolbar = (Toolbar) findViewById(R.id.toolBarStartScreen);
                toolbar.setTitle("");
                setSupportActionBar(toolbar);
                ZCBaseUtil.setTitleBarFromTheme(this, toolbar, 1, "");
                setListenerForToolbarButtons(toolbar);
                this.calendar = getCalendarFromDate(getIntent().getStringExtra("Selected_Date"));
                TextView title = (TextView) findViewById(R.id.actionBarTitle);
                title.setOnClickListener(null);
                // The title shows the selected date, for example a day number followed by the full
                // month name and the year.
                title.setText((String) DateFormat.format("d MMMM yyyy", this.calendar));
                title.setSelected(true);
                // Scrolling movement is set only for left-to-right layouts.
                if (!ZCBaseUtil.isRTL(this.mActivity)) {
                    title.setMovementMethod(ScrollingMovementMethod.getInstance());
                }
                getIntent().getExtras().getBoolean("ISFROMSECTION", false);
                if (this.zcReport != null) {
                    this.layoutBuilder = new RecordItemLayoutBuilder(this.mActivity, this.zcReport, 1);
                    this.layoutBuilder.buildLayoutModel();
                }
                this.calTask = new ZCAsyncTask(this);
                // The result stays 0 (RESULT_CANCELED) until onActivityResult passes on a child
                // screen's result code.
                setResult(0);
                setShowCrouton(false);
                this.listCalRec = (SwipeMenuListView) findViewById(R.id.listRecCal);
                this.noRecordsAvailableTextView = (ZCCustomTextView) findViewById(R.id.textview_to_display_no_records_available);
                this.calTask.executeOnCustomSerialExecutor();
            }
            if (this.zcReport != null) {
                // Paired with the unsubscribe in onDestroy, which uses the same unique id.
                ZCViewUtil.subscribeToReportUpdates(this.zcReport.getUniqueID(), this);
            }
        }
    }

    // Sets this screen's component and report again as current on the shared ZOHOCreator instance,
    // so code reading them sees this screen's values after another screen has run. It closes the
    // screen if the report is missing.
    public void onResume() {
        super.onResume();
        this.mActivity = this;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.printLinearLayout);
        if (linearLayout != null && linearLayout.getVisibility() == 0) {
            linearLayout.setVisibility(8);
        }
        // The shared doCloseMenu flag asks for the open swipe menu to close once, and is reset
        // right after.
        if (ZCViewUtil.doCloseMenu) {
            if (this.listCalRec != null && this.recordPosition != -1) {
                this.listCalRec.smoothCloseMenu(this.recordPosition);
            }
            ZCViewUtil.doCloseMenu = false;
        }
        if (this.zcComponent != null) {
            ZOHOCreator.INSTANCE.setCurrentComponent(this.zcComponent);
        }
        if (this.zcReport != null) {
            ZOHOCreator.INSTANCE.setCurrentView(this.zcReport);
        } else {
            finish();
        }
    }

    // Rebuilds the list for the new configuration, dismisses an open popup, then sets the adapter
    // on the list again.
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.zcReport != null) {
            buildAdapterForList();
        }
        if (this.popup != null && this.popup.isShowing()) {
            this.popup.dismiss();
        }
        if (!(this.listCalRec == null || this.viewAdapter == null)) {
            this.listCalRec.setAdapter(this.viewAdapter);
        }
    }

    public void setListenerForToolbarButtons(Toolbar toolbar) {
        if (toolbar != null) {
            ((RelativeLayout) toolbar.findViewById(R.id.backCancelActionLayout)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CalendarGroupMonthListActivity.this.onBackPressed();
                }
            });
        }
    }

    // Joins the group header values with " - ", writing the empty marker as an empty string. For
    // example, ["A", "$$zc$$empty$$", "B"] gives "A -  - B", a one-item list gives just that item,
    // and an empty list gives "". The result is parsed as HTML by the caller.
    private String getHeaderTitle(List<String> groupHeaderValues) {
        String groupValue = "";
        if (groupHeaderValues.size() > 0) {
            groupValue = (String) groupHeaderValues.get(0);
            if (groupValue.isEmpty() || groupValue.equals("$$zc$$empty$$")) {
                groupValue = "";
            }
            for (int i = 1; i < groupHeaderValues.size(); i++) {
                String groupValueString = groupValue + " - ";
                groupValue = (String) groupHeaderValues.get(i);
                if (groupValue.isEmpty() || groupValue.equals("$$zc$$empty$$")) {
                    groupValue = "";
                }
                groupValue = groupValueString + groupValue;
                if (i == groupHeaderValues.size() - 1) {
                    break;
                }
            }
        }
        return groupValue;
    }

    // A popup open-URL handled in the same window closes this screen. Otherwise the child's result
    // code is passed on as this screen's result before the request is dispatched.
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ZCBaseUtil.isOpenUrlInPopupSameWindowHandled(this.mActivity, resultCode, data)) {
            this.mActivity.finish();
            return;
        }
        setResult(resultCode);
        // A cancelled open-URL (request 21) only sets this screen's component and report as
        // current again and skips the shared handler.
        if (requestCode == 21 && data != null && data.getBooleanExtra("isCancelledOpenUrl", false)) {
            ZOHOCreator.INSTANCE.setCurrentComponent(this.zcComponent);
            ZOHOCreator.INSTANCE.setCurrentView(this.zcReport);
            return;
        }
        ZCCalendarUtil.onActivityResultOfReports(requestCode, resultCode, data, this.mActivity, null, null, false);
    }

    public ZCComponent getZCComponent() {
        return this.zcComponent;
    }

    public ZCReport getZCView() {
        return this.zcReport;
    }

    public void setStateAndStartAsyncTask(int state, ZCViewInterface.ViewInterfaceMethodParam params) {
        runAsyncTaskInState(state, params);
    }

    // A state of -1 keeps the current state. With params, it stores the row id and position and
    // clears the stored dialog; state 13 also takes the custom action id and link name. The task
    // then runs on the thread pool with the crouton shown.
    public void runAsyncTaskInState(int state, ZCViewInterface.ViewInterfaceMethodParam params) {
        if (state != -1) {
            this.state = state;
        }
        if (params != null) {
            this.recordId = params.recordId;
            setDeleteDuplicateParams(params.recordPosition, null);
            if (this.state == 13) {
                setCustomActionParams(params.customActionId, params.recordPosition, params.customActionLinkName);
            }
        }
        this.calTask = new ZCAsyncTask(this);
        ZCBaseUtil.setLoaderType(999);
        setShowCrouton(true);
        this.calTask.execute(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setCustomActionParams(long customActionId, int recordPosition, String customActionLinkName) {
        this.customActionId = customActionId;
        this.recordPosition = recordPosition;
        this.customActionLinkName = customActionLinkName;
    }

    // Sends recordId as a one-element list. State 13 runs the custom action, 3 deletes (passing
    // network availability), and 4 duplicates; any other state leaves the response null. The
    // result is also kept for getZCResponse.
    public ZCActionResult getZCResponseForActionInDoInBackground(int state) throws ZCException, CloneNotSupportedException {
        this.response = null;
        List<String> rowIDs = new ArrayList();
        rowIDs.add(this.recordId);
        if (state == 13) {
            this.response = this.zcReport.customAction(this.customActionId, rowIDs, this.customActionLinkName);
        } else if (state == 3) {
            this.response = this.zcReport.deleteRecords(rowIDs, ZCBaseUtil.isNetworkAvailable(this.mActivity));
        } else if (state == 4) {
            this.response = this.zcReport.duplicateRecords(rowIDs);
        }
        return this.response;
    }

    public ZCActionResult getZCResponse() {
        return this.response;
    }

    public ZOHOUser getZohoUser() {
        return this.zohoUser;
    }

    // recordPosition is shared with setCustomActionParams, so whichever runs last decides the row
    // used in onPostExecute.
    public void setDeleteDuplicateParams(int recordPosition, AlertDialog dialog) {
        this.recordPosition = recordPosition;
        this.dialog = dialog;
    }

    // Refreshes the current adapter, then builds a new one from the report's records.
    public void startOnclickOfNeutralWork() {
        if (this.viewAdapter != null) {
            this.viewAdapter.notifyDataSetChanged();
        }
        buildAdapterForList();
    }

    public AlertDialog getDialog() {
        return this.dialog;
    }

    public void setZCComponentObtained(boolean isZCComponentObtained) {
        this.isZCComponentObtained = isZCComponentObtained;
    }

    public boolean isZCComponentObtained() {
        return this.isZCComponentObtained;
    }

    public void reloadComponent() {
        // Passes state 1001 with no fragment, so the calendar helper acts on this activity.
        ZCCalendarUtil.runSelectedStateInFragmentOrActivity(this.mActivity, null, false, 1001);
    }

    // The record list is the view brought to the front for printing.
    public View getViewToBeFrontForPrint() {
        return this.listCalRec;
    }

    // No fragment: this activity hosts the list itself.
    public Fragment getFragment() {
        return null;
    }

    // These view-interface methods do nothing or return fixed values for this list screen.
    public void setMapListeners() {
    }

    public void loadMap() {
    }

    public boolean handleDisplayRecordSummary(int noOfDayLayouts, int noOfDays, int noOfLocations) {
        return false;
    }

    public void handleScriptRefresh(List<ZCOpenUrl> zcOpenUrlList) {
    }

    // Matches the FROM value this screen puts on the detail intent.
    public String getTypeConstantForIntent() {
        return "CAL";
    }

    public boolean isOpenedAsPopup() {
        return false;
    }

    public void updateRecordCountForBulkAction(boolean isIncrease) {
    }

    public void setRefreshGroupDayEventsRequired(boolean isRefreshGroupDayEventsRequired) {
    }

    public void setEnableStateForReportActions(boolean isEnableState) {
    }

    public void setRecordPosition(int recordPosition) {
    }

    public boolean isInlineViewFlow() {
        return false;
    }

    public boolean isTableViewFragment() {
        return false;
    }

    public void changeZCViewDownloadDetails() {
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return null;
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
    }

    public void onExecuteReportAction() {
    }

    public void onPreExecuteReportActions() {
    }

    public void setBulkActionMode(boolean enable, ZCAction bulkAction, Long selectedItemsCount, String updatedActionBarText, String updatedSelectAllWithCount) {
    }

    public void showOfflineView() {
    }

    protected void onToggleOfflineAndOnlineMode(boolean toOfflineView, boolean isFromAnyReportAddScreen) {
    }

    public void toggleShowingOfflineAndOnlineView(ZCReport zcReport, ZCAction action) {
    }

    public boolean isListReportFragment() {
        return false;
    }

    public boolean isFooterLayoutExists() {
        return false;
    }

    // Takes the updated report, then copies its calendar so that later changes to the report's
    // instance do not alter the title date. It rebuilds with noRecordsHandleRequired set, so a
    // group left empty closes the screen.
    public void onReportUpdated(ZCReport updatedReport) {
        this.zcReport = updatedReport;
        TextView title = (TextView) findViewById(R.id.actionBarTitle);
        this.calendar = (GregorianCalendar) this.zcReport.getCalendarInstance().clone();
        title.setText((String) DateFormat.format("d MMMM yyyy", this.calendar));
        buildAdapterForList(true);
    }

    // Unsubscribes with the report's unique id before the activity is torn down.
    protected void onDestroy() {
        if (this.zcReport != null) {
            ZCViewUtil.unsubscribeToReportUpdates(this.zcReport.getUniqueID(), this);
        }
        super.onDestroy();
    }
}
