/*
 * Lists the records of one calendar group for one selected day, opened with the group index and
 * date string from the month grid. onCreate reads the current component and view from ZOHOCreator,
 * titles the toolbar with the date and starts a ZCAsyncTask that has this activity as its invoker.
 * doInBackground and onPostExecute pass the shared state field to MobileUtil's report helpers.
 * State selects the work: the initial load, a custom action (13), delete (3) or duplicate (4).
 * buildAdapterForList fills the swipe list from MobileUtil.getRecords after scoping the view to
 * the group. Record taps open a summary screen, and configuration changes and neutral-dialog work
 * rebuild the list.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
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

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.android.zmlpagebuilder.parser.ZMLPageComponentsBuilder;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLayout;
import com.zoho.creator.jframework.Datablock;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCGroup;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCResponse;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Node;

@SuppressLint("NewApi")
public class CalendarGroupMonthListActivity extends ZCActionBarActivity implements ZCTaskInvoker  {

	private SwipeMenuListView listCalRec;
	private ZCView zcView;
	private BaseAdapter viewAdapter;
	private ZCComponent zcComponent = null;
	/**
	 * Task mode shared by doInBackground, onPostExecute and
	 * getZCResponseForActionInDoInBackground; it starts at 1 and is changed by setState or
	 * runAsyncTaskInState.
	 */
	private int state = 1;
	private long customActionId;
	private boolean isZCComponentObtained = false;
	private boolean isAccessedComponent = false;
	public static final int ADD = 996;
	private boolean doSync = false;
	private static final int LINK_NAME_ERROR = 1002;
	private LinearLayout footerActionAndTotalLayout;
	private AlertDialog dialog;
	private ZOHOUser zohoUser;
	private ZCResponse response;
	private ZCAsyncTask calTask;
	/**
	 * Row the swipe menu and record actions refer to; set by setCustomActionParams or
	 * setDeleteDuplicateParams before a task runs.
	 */
	private int recordPosition = 0;
	/**
	 * Group index from the "Group_Position" extra; it stays -1 if the extra is absent.
	 */
	private int groupPosition = 0;
	private ProximaNovaTextView noRecordsAvailableTextView;

	private List<ZCRecord> resultRecords = new ArrayList<ZCRecord>();
	
	private ZCActionBarActivity mActivity;
	private PopupWindow popup = null;

	private float activityFontScale = 0;
	
	private int progressBarId;
	private boolean isShowCrouton;
	private int reloadPageId;

	/**
	 * Empty header view kept as the list's single header; buildAdapterForList removes and re-adds
	 * it on each rebuild so it is not added twice.
	 */
	private View dummyHeaderView = null;

	private ZMLPageComponentsBuilder builderObj;
	private ZCPageLayout pageLayout;

	/**
	 * Overwritten by getCalendarFromDate with the parsed selected date.
	 */
	private Calendar calendar;

	private boolean isFromCached;

	private boolean isRefreshGroupDayEventsRequired;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// When the app must restart from its splash screen, setup stops here, so calTask and
		// listCalRec remain null.
		if (MobileUtil.startAppFromSplashIfAppKilled(this)) {
			return;
		}

		mActivity = this;

		// System font scale set by the user is obtained here.
		activityFontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1);

		isAccessedComponent = getIntent().getBooleanExtra("isAccessedComponent", false);

		popup = new PopupWindow(mActivity);

		zcComponent = ZOHOCreator.getCurrentComponent();
		zcView = ZOHOCreator.getCurrentView();

		groupPosition=getIntent().getIntExtra("Group_Position", -1);

		dummyHeaderView = new View(getContext());

		zohoUser = getIntent().getParcelableExtra("ZOHOUSER");

		ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
		if (zcApp != null) {
			MobileUtil.setTheme(zcApp.getThemeColor(), mActivity);
		}

		// Both the current component and the current view are needed to build the screen;
		// otherwise the activity closes at once.
		if (zcComponent != null && zcView != null) {

			setContentView(R.layout.calendar_fragmetn_group_month_list_layout);

			setProgressBarId(R.id.relativelayout_progressbar);
			setReloadPageId(R.id.networkerrorlayout);

			// Sets toolbar, the home button and title bar.
			Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBarStartScreen);
			mToolbar.setTitle("");
			setSupportActionBar(mToolbar);
			MobileUtil.setTitleBarFromTheme(this, mToolbar, 1, "");
			setListenerForToolbarButtons(mToolbar);

			// Get selected date to set title for list.
			String selDate = getIntent().getStringExtra("Selected_Date");
			// The "Selected_Date" extra must be in "yyyy-MM-dd" form; it is shown in the title as
			// "d MMMM yyyy".
			Calendar calender = getCalendarFromDate(selDate);

			TextView titleTextView = (TextView) findViewById(R.id.actionBarTitle);

			titleTextView.setOnClickListener(null);

			String title = (String) DateFormat.format("d MMMM yyyy",calender);

			titleTextView.setText(title);

			titleTextView.setSelected(true);
			titleTextView
			.setMovementMethod(ScrollingMovementMethod.getInstance());

			if(getIntent().getExtras().getBoolean("ISFROMSECTION", false)){
				doSync = true;
			}

			if (zcView != null && zcView.isLayoutsTagFound()) {
				Node customLayoutNode = null;

				// A custom layout builder is created only when the view has exactly one quick-view
				// datablock; in any other case pageLayout stays null.
				if (zcView.getQuickViewDatablocksList().size() == 1) {
					customLayoutNode = ((Datablock) zcView.getQuickViewDatablocksList()
							.get(0)).getCustomLayoutXmlNode();
					builderObj = new ZMLPageComponentsBuilder();
					builderObj.setActivity(CalendarGroupMonthListActivity.this);
				}

				if (customLayoutNode != null) {
					Node layoutNode = customLayoutNode.getFirstChild();
					// Only a custom layout whose first child node is named "panel" is turned into
					// a page layout.
					if (layoutNode.getNodeName().equals("panel")) {

						// do the panel related work
						pageLayout = builderObj.getLayoutObject(layoutNode);
					}
				}
			}

			calTask = new ZCAsyncTask(CalendarGroupMonthListActivity.this);
			// The default result is canceled; onActivityResult can later replace it with a child
			// screen's result code.
			setResult(RESULT_CANCELED);
			setShowCrouton(false);
			listCalRec = (SwipeMenuListView) findViewById(R.id.listRecCal);
			noRecordsAvailableTextView = (ProximaNovaTextView)findViewById(R.id.textview_to_display_no_records_available);
			// Starts the first load in the initial state 1; the task's callbacks are
			// doInBackground and onPostExecute below.
			calTask.execute();

		} else {
			finish();
		}
	}

	/**
	 * Parses "yyyy-MM-dd" with a US locale into a fresh Calendar, also stored in the calendar
	 * field; a parse failure is only printed.
	 */
	private Calendar getCalendarFromDate(String selDate) {

		// Convert String into Date object.
		SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Date dateSel = null;
		try {
			dateSel = parser.parse(selDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Set selected date as current object.
		calendar = Calendar.getInstance();
		calendar.setTime(dateSel);
		return calendar;
	}

	@Override
	public void onPostExecute() {
		
		
		if(zcView!=null && zcView.isPadding()){
			RelativeLayout fragmentContainerView = (RelativeLayout) mActivity
					.findViewById(R.id.fragment_container_callistRec);
			if (fragmentContainerView != null) {
				fragmentContainerView.setBackgroundColor(Color
						.parseColor("#EAEAEA"));
			}
		}
		// After a custom action (state 13) the swipe menu of the acted-on row is removed.
		if (listCalRec!=null && state == 13) {
			listCalRec.vanishMenu(recordPosition);
		}

		// The current calendar object is passed in as a GregorianCalendar, so whatever was stored
		// there must be one.
		MobileUtil.onPostExecuteOfReports(mActivity, null, state, zcView, (GregorianCalendar) MobileUtil.getCurrentCalObject() , null , null, zcComponent);
	
		
		
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			onBackPressed();
			break;
		}

		return true;
	}

	@Override
	public Context getContext() {
		return mActivity;
	}

	@Override
	public void doInBackground() throws ZCException,
	CloneNotSupportedException {

		// Runs the report work for the current state, reading the calendar object stored by the
		// month grid or by buildAdapterForList.
		MobileUtil.doInBackgroundOfReports(mActivity, null, state,
				isAccessedComponent, zcView, isFromCached, MobileUtil.getCurrentCalObject(), zcComponent);
	}

	/**
	 * Stores selCal as the current calendar, scopes zcView to groupPosition and lists the records
	 * MobileUtil.getRecords returns for it. It uses the custom page layout when the view has
	 * layouts, otherwise a row built by MobileUtil.constructRow.
	 */
	public void buildAdapterForList(Calendar selCal) {

		MobileUtil.setCurrentCalObject(selCal);
		ProximaNovaTextView titleHeader1 = (ProximaNovaTextView) findViewById(R.id.title_list);

		titleHeader1.setTextColor(MobileUtil.getThemeColor(this));

		// The header title is set only when groupPosition is below the group count.
		if(zcView.getGroups().size() > groupPosition){
			titleHeader1.setText(Html.fromHtml(getHeaderTitle(((ZCGroup) zcView.getGroups().get(groupPosition)).getGroupHeaderValues())));
		}

		zcView.setCalendarReportGroupPosition(groupPosition);

		// Copied into a new list, so this screen's adapter holds its own list of the returned
		// records.
		resultRecords = new ArrayList<ZCRecord>(MobileUtil.getRecords(zcView));
		// With no records the list is hidden, the empty-state text is shown and taps are disabled.
		if (resultRecords.isEmpty()) {
			listCalRec.setVisibility(View.GONE);
			noRecordsAvailableTextView.setVisibility(View.VISIBLE);
			listCalRec.setOnItemClickListener(null);
		}
		else {

			listCalRec.setVisibility(View.VISIBLE);

			// Removes the dummy header before adding it again, so rebuilding the list keeps
			// exactly one header.
			if(listCalRec.getHeaderViewsCount() > 0){
				listCalRec.removeHeaderView(dummyHeaderView);
			}

			listCalRec.addHeaderView(dummyHeaderView);

			if (zcView != null && zcView.isLayoutsTagFound()) {
				viewAdapter = new MCRecordListAdapter(mActivity, resultRecords,
						zcView, null, null, builderObj,
						pageLayout);
				((MCRecordListAdapter) viewAdapter).setListDrawableForC4(false);
			} else {
				viewAdapter = new MCRecordListAdapter(mActivity, resultRecords,
						zcView, null, null,
						MobileUtil.constructRow(zcView, getContext()), true);
				((MCRecordListAdapter) viewAdapter).setListDrawableForC4(false);
			}
			listCalRec.setAdapter(viewAdapter);

			noRecordsAvailableTextView.setVisibility(View.GONE);
			listCalRec.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Shifts the list position past the header because viewAdapter is indexed
					// without it; a tap on the header gives a negative position and is ignored.
					position -= listCalRec.getHeaderViewsCount();

					if (position >= 0) {
						Intent intent = new Intent(mActivity, RecordsSummaryActivity.class);
						long recId = ((ZCRecord) viewAdapter.getItem(position)).getRecordId();
						// The record's position in the whole view, looked up from its id, since
						// the position in this filtered list is not the same.
						int recPosition = MobileUtil.getRecordPositionFromRecordId(recId, zcView);
						intent.putExtra("POSITION", recPosition);
						intent.putExtra("RECID", ((ZCRecord) viewAdapter.getItem(position)).getRecordId());
						intent.putExtra("FROM", "CAL");
						intent.putExtra("openAsPopup", getIntent().getBooleanExtra("openAsPopup", false));

						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						// Request code 10; the result comes back through onActivityResult.
						startActivityForResult(intent, 10);
					}
				}
			});
		}
	}

	@Override
	public void setProgressBarId(int progressBarId) {
		this.progressBarId = progressBarId;
	}

	@Override
	public int getProgressBarId() {
		return progressBarId;
	}

	@Override
	public void setReloadPageId(int reloadPageId) {
		this.reloadPageId = reloadPageId;
	}

	@Override
	public int getReloadPageId() {
		return reloadPageId;
	}

	@Override
	public void setShowCrouton(boolean isShowCrouton) {
		this.isShowCrouton = isShowCrouton;
	}

	@Override
	public boolean getShowCrouton() {
		return isShowCrouton;
	}

	/**
	 * Only the exact string "LINK_NAME_ERROR" changes the state, to 1002; any other string leaves
	 * it as it was.
	 */
	public void setState(String state) {
		if (state.equals("LINK_NAME_ERROR")) {
			this.state = LINK_NAME_ERROR; // for Link Name Invalid
		}
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public void onBackPressed() {

		// Cancel the running task before closing.
		if(calTask!=null){
			// Cancels the task with interruption, then closes the screen; both happen only when
			// calTask was created in onCreate or runAsyncTaskInState.
			calTask.cancel(true);
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		mActivity = this;

		// Reapplies the system configuration when the app's configuration differs from it, which
		// also rebuilds the list.
		if (MobileUtil.isAppConfigurationDifferentFromSystem(mActivity)) {
			onConfigurationChanged(Resources.getSystem().getConfiguration());
		}

		LinearLayout printLayout = (LinearLayout)findViewById(R.id.printLinearLayout);
		if (printLayout != null) {
			if (printLayout.getVisibility() == View.VISIBLE) {
				printLayout.setVisibility(View.GONE);
			}
		}

		if(MobileUtil.doCloseMenu){

			// Closes the open swipe menu at recordPosition when another screen has set
			// MobileUtil.doCloseMenu, then clears the flag so this runs once.
			if (listCalRec!=null && recordPosition != -1) {
				// To close only the action buttons layout
				listCalRec.smoothCloseMenu(recordPosition);
			}

			MobileUtil.doCloseMenu = false;
		}

		// Sets this screen's component and view as current again in ZOHOCreator, so the shared
		// helpers work on them after returning from another screen.
		if (zcComponent != null) {
			ZOHOCreator.setCurrentComponent(zcComponent);
		}

		if (zcView != null) {
			ZOHOCreator.setCurrentView(zcView);
		}
		else {
			finish();
		}
	}

	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		MobileUtil.changeDisplayMetricsForConfiguration(mActivity, newConfig);

		if(zcView != null){
			// Rebuilds the list for the stored calendar so rows use the new display metrics.
			buildAdapterForList(MobileUtil.getCurrentCalObject());
		}

		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}

		// Keep track of the current system font scale.
		float currentDeviceFontScale = Settings.System.getFloat(
				getContentResolver(), Settings.System.FONT_SCALE, 1);

		// The new font scale is stored so later changes are compared against it.
		if (currentDeviceFontScale != activityFontScale) {
			activityFontScale = currentDeviceFontScale;
		}

		if(listCalRec!=null && viewAdapter != null){
			// Setting the adapter again makes the list redraw its rows.
			listCalRec.setAdapter(viewAdapter);
		}
	}

	public BaseAdapter getAdapter() {
		return viewAdapter;
	}

	public ZCView getZcView() {
		return zcView;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {

		// To open url in popup window.
		if (MobileUtil.isOpenUrlInPopupSameWindowHandled(mActivity, resultCode, data)) {

			// When the result opened a URL in a popup in the same window, this screen closes.
			mActivity.finish();

		} else {

			// Passes the child screen's result code on as this screen's result, then lets the
			// shared handler act on the request.
			setResult(resultCode);

			MobileUtil.onActivityResultOfReports(requestCode, resultCode, data, mActivity, null, false);

		}
	}

	public void setListenerForToolbarButtons(Toolbar mToolbar){
		if (mToolbar != null) {
			RelativeLayout cancelLayout = (RelativeLayout) mToolbar
					.findViewById(R.id.backCancelActionLayout);

			cancelLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
	}
	/**
	 * Same join as the month adapter's title, with " - " between values and empty markers blanked,
	 * but an empty list yields "".
	 */
	private String getHeaderTitle(List<String> groupList) {

		String secName = "";

		if(groupList.size() > 0){
			secName = groupList.get(0);

			if (secName.isEmpty() || secName.equals("$$zc$$empty$$")) {
				secName = "";
			}

			for (int j = 1; j < groupList.size(); j++) {
				secName += " - ";
				String sec = groupList.get(j);

				if (sec.isEmpty() || sec.equals("$$zc$$empty$$")) {
					sec = "";
				}
				secName += sec;
				if (j == groupList.size() - 1) {
					break;
				}
			}
		}

		return secName;
	}

	/**
	 * Passing -1 keeps the current state; any other value replaces it before a new task is built
	 * and started.
	 */
	public void runAsyncTaskInState(int stateToLoad) {

		if(stateToLoad != -1) {

			state = stateToLoad;
		}

		calTask = new ZCAsyncTask(CalendarGroupMonthListActivity.this);

		MobileUtil.setLoaderType(999);

		// Crouton should be shown where ever this method is called.
		setShowCrouton(true);

		// The crouton flag set just before lets the task's result show a message, unlike the first
		// load started in onCreate.
		MobileUtil.executeTask(calTask);
	}

	public void setCustomActionParams(long customActionId, int recordPosition) {
		this.customActionId = customActionId;
		this.recordPosition = recordPosition;
	}

	/**
	 * Runs the action for state 13, 3 or 4 on the record ids found for recordPosition; any other
	 * state returns null. The result is kept for getZCResponse.
	 */
	public ZCResponse getZCResponseForActionInDoInBackground(int state) throws ZCException, CloneNotSupportedException {

		response = null;

		List<Long> recordIDs = MobileUtil.getRecordIdsForAction(zcView, recordPosition);

		if (state == 13) {
			response = zcView.customAction(customActionId, recordIDs);
		} else if (state == 3) {
			response = zcView.deleteRecords(recordIDs, MobileUtil.isNetworkAvailable(mActivity));
		}else if (state == 4) {
			response = zcView.duplicateRecords(recordIDs);
		}

		return response;
	}

	public ZCResponse getZCResponse() {
		return response;
	}

	public ZOHOUser getZohoUser() {
		return zohoUser;
	}

	/**
	 * Stores the row and the dialog a delete or duplicate refers to; getDialog returns that
	 * dialog.
	 */
	public void setDeleteDuplicateParams(int recordPosition, AlertDialog dialog) {
		this.recordPosition = recordPosition;
		this.dialog = dialog;
	}

	/**
	 * Refreshes the current adapter and then rebuilds the list from the stored calendar, so
	 * changed records are shown.
	 */
	public void startOnclickOfNeutralWork() {

		if (viewAdapter != null) {
			viewAdapter.notifyDataSetChanged();
		}

		buildAdapterForList(MobileUtil.getCurrentCalObject());
	}

	public AlertDialog getDialog(){
		return dialog;
	}
	
	public void setZCComponentObtained(boolean isZCComponentObtained) {
		this.isZCComponentObtained = isZCComponentObtained;
	}

	public boolean isZCComponentObtained() {
		return isZCComponentObtained;
	}
	
	public void setRefreshGroupDayEventsRequired(boolean isRefreshGroupDayEventsRequired) {
		this.isRefreshGroupDayEventsRequired = isRefreshGroupDayEventsRequired;
	}
	
	public View getViewToBeFrontForPrint() {
		return listCalRec;
	}
	
}
