/*
 * Shows the records of the report held as ZOHOCreator's current view in a ListView, with search,
 * filter and group buttons as a list header, an overflow menu of record actions, paging on scroll,
 * a custom-filter title dropdown and export downloads. Control runs through the single int field
 * state. A caller such as onCreate, a menu or popup listener, onActivityResult or onScroll sets
 * state and then executes a new ZCAsyncTask built over this activity. doInBackground loads or
 * reloads data into ZOHOCreator's current view and into resultRecords, and onPostExecute branches
 * on the same state value to rebuild the adapter, footer, header and menu. The load branches end
 * by setting state to EMPTY, and onStop, onDestroy and cancelAsyncTask do the same and cancel the
 * task, so state must not change between execute and onPostExecute.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.agimind.widget.SlideHolder;
import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCCustomFilter;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCFilter;
import com.zoho.creator.jframework.ZCFilterValue;
import com.zoho.creator.jframework.ZCForm;
import com.zoho.creator.jframework.ZCGroup;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewActivity extends ZCActionBarActivity implements ZCTaskInvoker, AbsListView.OnScrollListener, ActionBar.OnNavigationListener{
	/**
	 * ADD, ACTION, EDIT and EDIT+3 (10003) are used as overflow sub-menu item ids in
	 * addMenuOptions. onOptionsItemSelected treats every id below 10000 as an index into the
	 * view's header custom actions, so these ids stay at or above 10000 to keep clear of that
	 * range.
	 */
	private static final int ADD = 10001;
	private static final int ACTION = 10002;
	private static final int EDIT = 10000;
	/**
	 * Load state set by onActivityResult after an action, search, filter or add screen returns, so
	 * doInBackground reloads the records and onPostExecute redraws the list, badges and menu.
	 */
	private static final int BULKACTION = 10002;
	/**
	 * EXPORT is a sub-menu item; its two children, EXPORT_WHOLE_REPORT and EXPORT_SELECTED_RECORD,
	 * are the ids onOptionsItemSelected reacts to, while EXPORT itself does nothing there.
	 */
	private static final int EXPORT = 11000;
	private static final int EXPORT_WHOLE_REPORT = 11001;
	private static final int EXPORT_SELECTED_RECORD = 11002;
	/**
	 * Set by either custom-filter popup before it clears the records and starts a reload with the
	 * newly chosen filter.
	 */
	private static final int CUSTOMFILTER = 9999;
	/**
	 * Set by onScroll when the last row becomes visible: LOADMORE pages a normal view,
	 * LOADMORE_GLOBAL_SEARCH_RESULT pages a global search result.
	 */
	private static final int LOADMORE = 1001;
	private static final int LOADMORE_GLOBAL_SEARCH_RESULT = 2;
	/**
	 * Idle marker. No branch of doInBackground or onPostExecute matches it, so a late callback
	 * after onStop, onDestroy or cancelAsyncTask does no loading work.
	 */
	private static final int EMPTY = 999;
	private static final int GLOBAL_SEARCH_RESULT = 1;
	private static final int LINK_NAME_ERROR = 1002;
	/**
	 * Modes passed to setTitleView; the second also puts a dropdown icon beside the title.
	 */
	private static final int TITLE_WITHOUT_CUSTOMFILTER = 99;
	private static final int TITLE_WITH_CUSTOMFILTER = 100;
	private static final int GROUPED = 998;
	/**
	 * Static because the static downloadFile methods enqueue through it; it is assigned in
	 * onCreate, so those methods need an activity to have been created first.
	 */
	private static DownloadManager downloadManager = null;
	/**
	 * Holds the id returned by the most recent enqueue; each new download overwrites it.
	 */
	static long downloadReferenceId = -1;
	/**
	 * Selected through setState("OPENURL"); doInBackground then loads the target application's
	 * sections and onPostExecute hands them to MobileUtil.setCurrentComponentForOpenUrlOtherApps.
	 */
	public static final int OPEN_URL_CUSTOM_ACTION = 19;
	public static final int OPEN_URL_REQUEST = 20;
	/**
	 * Modes picked in onCreate from the OFFLINE_ENTRIES, UNSYNCED_ENTRIES and STORED_VIEW intent
	 * extras, plus STORE_RECORDS_CODE, which starts StoreRecordsInDBService when its task
	 * completes.
	 */
	private static final int LOAD_OFFLINE_ENTRIES = 1004;
	private static final int LOAD_UNSYNCED_ENTRIES = 1005;
	private static final int STORE_RECORDS_CODE = 1003;
	private static final int LOAD_STORED_RECORDS_CODE = 1007;	
	private static final int REQUEST_CODE_UNSYNCED = 1006;
	/**
	 * Public intent extra keys so other screens can use the same names when passing data.
	 */
	public static final String BASE_SUBFORM_FIELD_LINK_NAME = "BASE_SUBFORM_FIELD_LINK_NAME";
	public static final String BASEFORM_REC_ID = "BASEFORM_REC_ID";
	public static final String BASE_VIEW_LINK_NAME = "BASE_VIEW_LINK_NAME";
	public static final String LINKED_BASE_VIEW_LINK_NAME = "LINKED_BASE_VIEW_LINK_NAME";
	public static final String SUBFORM_REC_ID = "SUBFORM_REC_ID";
	public static final String LINK_SUB_VIEW_COMPONENT_ID = "LINK_SUB_VIEW_COMPONENT_ID";
	public static final String  LINKED_VIEW_LINK_NAME = "LINKED_VIEW_LINK_NAME";
	public static final String  IS_LINKED_SUBFORM = "IS_LINKED_SUBFORM";
    public static final String BASE_VIEW_APP_LINK_NAME = "BASE_VIEW_APP_LINK_NAME";
    public static final String LINKED_VIEW_APP_LINKNAME = "LINKED_VIEW_APP_LINKNAME";	
	public static final String ADDRESS_LAT_LNG = "ADDRESS_LAT_LNG";
	public static final String DISPLAY_ADDRESS = "DISPLAY_ADDRESS";
	public static final String IS_INLINE_SUBFORM = "IS_INLINE_SUBFORM";
	public static final String IS_SUBFORM_RECORD_SUMMAR = "IS_SUBFORM_RECORD_SUMMAR";
	public static final String SUBFORM_SUMMARY_TITLE = "SUBFORM_SUMMARY_TITLE";
	public static final String SUB_FIELD = "SUB_FIELD";
	public static final String IS_SAME_WINDOW_OPEN_URL_TYPE = "IS_SAME_WINDOW_OPEN_URL_TYPE";
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult to decide
     * between a grouped reload, a list refresh, a plain redraw and a bulk reload.
     */
    private static final int REQUEST_CODE = 10;
	private static final int REQUEST_CODE_SEARCH = 11;
	private static final int REQUEST_CODE_FILTER = 13;
	private static final int REQUEST_CODE_GROUP = 14;
	private static final int REQUEST_CODE_ACTION = 12;
	private static final int REQUEST_CODE_ADDRECORD = 15;
	public static final String IS_GLOBAL_SEARCH_RESULT = "isGlobalSearchResult";
	/**
	 * Static, so one bitmap cache is shared by every ViewActivity instance and outlives any single
	 * one.
	 */
	private static 	LruCache<String, Bitmap> mMemoryCache;	
	/**
	 * Target of an open-URL custom action, filled through the setters at the end of the class and
	 * read only in the OPEN_URL_CUSTOM_ACTION branches.
	 */
	private String appLinkName;
	private String appOwnerName;
	private String compLinkName; 
	private String queryString; 
	private boolean isOpenUrlContainsPage;
	private String openUrlOtherAppWindowType;
	/**
	 * Starts at 1, which is a plain first load unless onCreate picks another mode.
	 */
	private int state = GLOBAL_SEARCH_RESULT;
	private ListView recordsListView;
	private List<ZCRecord> zcRecords;
	private List<ZCGroup> zcGroups;
	private RelativeLayout footer;
	private BaseAdapter viewAdap = null;
	private LinearLayout thrbtn = null;
	private LinearLayout twbtn = null;
	/**
	 * Records returned by the last reload or page load; doInBackground replaces the list at the
	 * start of every run, so onPostExecute appends only that run's records.
	 */
	private List<ZCRecord> resultRecords = new ArrayList<ZCRecord>();
	/**
	 * -1 after add or delete, so a reload that leaves no records shows the listRecempty view; 0
	 * after search, filter, group, export or other actions; 1 once a custom filter has been
	 * picked. The custom-filter popups reload only while it is nonzero, so picking the unfiltered
	 * entry first, with the flag at 0, reloads nothing.
	 */
	private int actionsFlag = 0;
	/**
	 * Tracks whether the overflow has anything to show; empty-list paths set it false before
	 * invalidating the menu.
	 */
	private boolean menuVisibility = false;
	private TextView noRecordstextView = null;
	private int progressBarId;
	private int reloadPageId;
	private int groupPosition = 0;
	private int childPosition = 0;
	public ZOHOUser zohoUser = null;
	/**
	 * Set by the LINK_NAME_ERROR pass of doInBackground when a view with the same display name is
	 * found; onPostExecute then retries as a plain load and clears the flag.
	 */
	private boolean isZCComponentObtained = false;
	/**
	 * When true, each doInBackground first refreshes ZOHOCreator's section list for the current
	 * application.
	 */
	private boolean isAccessedComponent = false;
	private ZCView zcView;
	private ZCAsyncTask viewTask;
	RelativeLayout buttonThreeRelLayout = null;
	RelativeLayout buttonTwoRelLayout = null;
	RelativeLayout buttonOneRelLayout = null;
	private SlideHolder mSlideHolder;
	private AlertDialog dialog = null;
	private LayoutInflater inflater;
	private Menu menu;
	private SubMenu subMenu;
	/**
	 * Header values read from the offline submissions table for the unsynced component; an empty
	 * map makes onPostExecute finish with RESULT_OK.
	 */
	private HashMap<String, String> offlineMap = new HashMap<String, String>();
	private boolean isGlobalSearchResult = false;
	private boolean doSync = false;
	private boolean isOfflineEntries = false;
	private ZCView currentView = null;
	private String titleString = "";
	/**
	 * True when opened with ISFROMSECTION; loads then use the table name
	 * zc_<owner>_<app>_<component>_cache and the loaded view is passed to CacheViewService.
	 */
	private boolean isFromCached = false;
	/**
	 * Stays -1 unless a caller sets it through setOpenUrlOtherAppRequestCode.
	 */
	private int openUrlOtherAppRequestCode = -1;
	/**
	 * Sections loaded by doInBackground in the open-URL state and handed on in onPostExecute.
	 */
	private List<ZCSection> zcSections = null;
	private boolean isOpenRecSummary = false;
	private boolean isRecordPdfOrPrint = false;
	private RelativeLayout btnSearch, btnFilter,btnGroup;
	private LinearLayout layoutButton;
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so this inflater factory is set first; a LayoutInflater
		// accepts a factory only once.
		setMenuTextStyle();
		super.onCreate(savedInstanceState);
		// When this returns true none of the setup below happens: no layout, no download receiver
		// and no task for this instance.
		if (!MobileUtil.startAppFromSplashIfAppKilled(this)) {
			if(savedInstanceState != null){
				// The ZOHOUSER intent extra read below replaces this restored value.
				zohoUser = savedInstanceState.getParcelable("ZOHOUSER");
			} 
			groupPosition = getIntent().getIntExtra("GROUPPOSITION", 0);
			childPosition = getIntent().getIntExtra("CHILDPOSITION", 0);
			zohoUser = getIntent().getParcelableExtra("ZOHOUSER");
			isAccessedComponent = getIntent().getBooleanExtra("isAccessedComponent", false);
			isOfflineEntries = getIntent().getBooleanExtra("OFFLINE_ENTRIES", false);
			boolean isUnsyncedEntries = getIntent().getBooleanExtra("UNSYNCED_ENTRIES", false);
			boolean isStoredView = getIntent().getBooleanExtra("STORED_VIEW", false);
			inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Opening from a section turns on cache mode, which changes the table name used by
			// loads and starts CacheViewService after them.
			if (getIntent().hasExtra("ISFROMSECTION") && getIntent().hasExtra("ISFROMSECTION") && getIntent().getExtras().getBoolean("ISFROMSECTION", false)) {
				doSync = true;
				isFromCached = true;
			}

			isGlobalSearchResult = getIntent().getBooleanExtra("isGlobalSearchResult", false);

			// Offline and unsynced listings build their data from intent extras, so only the
			// remaining modes need a current component; without one the activity closes at once.
			if(ZOHOCreator.getCurrentComponent() == null && !isUnsyncedEntries && !isOfflineEntries) {
				finish();
			} else {

				zcView = ZOHOCreator.getCurrentView();
				setContentView(R.layout.activity_view);
				Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarViewActivity);
				// Global search results keep the drawer layout but stop it from intercepting
				// touches instead of building the hamburger drawer.
				if(isGlobalSearchResult){
					mSlideHolder = (SlideHolder) findViewById(R.id.drawer_layout_view_activity);
					mSlideHolder.setAllowInterceptTouch(false);
				}else{
					mSlideHolder = MobileUtil.getHamburger(this, R.id.toolbarViewActivity, R.id.drawer_layout_view_activity, zohoUser, groupPosition,null);
				}
				setTitleView(TITLE_WITHOUT_CUSTOMFILTER);
				recordsListView = (ListView)findViewById(R.id.list_view);
				recordsListView.setDivider(null);
				noRecordstextView = (TextView)findViewById(R.id.textview_to_display_no_records_available);
				setProgressBarId(R.id.relativelayout_progressbar);
				setReloadPageId(R.id.networkerrorlayout);
				
				
				// Checked in this order, so offline entries win over unsynced entries, which win
				// over a stored view; a global search result set below overrides all three.
				if(isOfflineEntries) {
					state = LOAD_OFFLINE_ENTRIES;
				}
				else if(isUnsyncedEntries) {
					state = LOAD_UNSYNCED_ENTRIES;
				}
				else if(isStoredView) {
					state = LOAD_STORED_RECORDS_CODE;
				}
				// The receiver is registered for every instance that reaches this point and
				// unregistered in onDestroy.
				downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
				registerReceiver(broadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
				if(isGlobalSearchResult){
					currentView = ZOHOCreator.getCurrentView();
					state = GLOBAL_SEARCH_RESULT;
				}
				// First load; its onPostExecute builds the list for whichever state was chosen
				// above.
				viewTask = new ZCAsyncTask(this);
				viewTask.execute(); 
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Same key that onCreate reads back from the saved state.
		outState.putParcelable("ZOHOUSER", zohoUser);
		
	}
	
	/**
	 * Drawer group and child positions, passed to MobileUtil.getHamburger whenever the drawer is
	 * rebuilt.
	 */
	void setGroupPosition(int groupPosition) {
		this.groupPosition = groupPosition;
	}
	
	int getGroupPosition() {
		return groupPosition;
	}
	
	void setChildPosition(int childPosition) {
		this.childPosition = childPosition;
	}
	
	int getChildPosition() {
		return childPosition;
	}
	
	@SuppressLint("NewApi")
	@Override
	@SuppressWarnings("deprecation")
	public void onPostExecute() {
		// doInBackground leaves its results in ZOHOCreator rather than in fields, so the view is
		// read again here before any branch uses it.
		zcView = ZOHOCreator.getCurrentView();
		currentView = zcView;
		if(zcView.isPadding()){
			LinearLayout fragmentContainerView = (LinearLayout) findViewById(R.id.fragment_container_view);
			// View.setBackground exists only from API 16, so older devices use the deprecated
			// setBackgroundDrawable for the same padding colour.
			if (Build.VERSION.SDK_INT < 16) {
				fragmentContainerView.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.recordsummarybgcolor)));
			}else{
				fragmentContainerView.setBackground(new ColorDrawable(getResources().getColor(R.color.recordsummarybgcolor)));
			}
		}
		// Link-name recovery: if doInBackground matched the component by display name the load is
		// simply restarted; otherwise the user sees an alert, and closing it records
		// ISLINKNAMEERROR and finishes.
		if(state == LINK_NAME_ERROR) {
			if(isZCComponentObtained) {
				viewTask = new ZCAsyncTask(this);
				isZCComponentObtained = false;
				// A value of 1 doubles as the plain load state and as GLOBAL_SEARCH_RESULT; both
				// constants equal 1. The global search branch also needs isGlobalSearchResult, so
				// setting state to 1 here is handled as a plain load.
				state = 1;
				viewTask.execute();
			} else {
				AlertDialog dialog = MobileUtil.showAlertDialog(this, "Unable to find " +ZOHOCreator.getCurrentComponent().getComponentName(), "");//No I18N
				MobileUtil.getAlertDialogButton(dialog, AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MobileUtil.setUserObject("ISLINKNAMEERROR", true);
						dialog.dismiss();
						finish();
					}
				});
			}
		} else if(state == GLOBAL_SEARCH_RESULT && isGlobalSearchResult){
			zcRecords = currentView.getRecords();
			viewAdap = new ViewArrayAdapter(this, zcRecords);
			recordsListView.setAdapter(viewAdap);
			recordsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ViewActivity.this.getContext(), RecordsSummaryActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putParcelable("ZOHOUSER", zohoUser);
					intent.putExtras(mBundle);
					intent.putExtra("isGlobalSearchResult", true);
					intent.putExtra("POSITION", position);
					intent.putExtra("FROM", "VIEW");
					startActivity(intent);
				}
			});
			// The footer is attached only while the search has more elements; onScroll uses the
			// same check before paging.
			footer = (RelativeLayout)inflater.inflate(R.layout.footer, null);
			if(currentView.isHasMoreElements()) {
				recordsListView.addFooterView(footer);
			}
			// No scroll listener for an empty result, so paging never starts on an empty list.
			if(viewAdap.getCount()>0){
				recordsListView.setOnScrollListener(this);
			}
		}else if(state == LOADMORE_GLOBAL_SEARCH_RESULT) {
			currentView = ZOHOCreator.getCurrentView();
			currentView.addRecords(resultRecords);
			if(isNetworkAvailable()){
				viewAdap.notifyDataSetChanged();
				if(currentView != null && !currentView.isHasMoreElements()) {
					recordsListView.setOnScrollListener(null);
					recordsListView.removeFooterView(footer);
				}
			}else{
				recordsListView.removeFooterView(footer);
				final RelativeLayout footerErrMes = (RelativeLayout) inflater.inflate(R.layout.networkerror_layout_loadmore, null);
				// Added as a non-selectable footer so tapping the row does nothing; only its
				// reload image restarts the load.
				recordsListView.addFooterView(footerErrMes,null,false);
				
				recordsListView.setOnScrollListener(null);
				//Handling Event(if their is no internet connection after load more)
				footerErrMes.findViewById(R.id.imageViewReloadForNetwork).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(isNetworkAvailable()) {
							
							recordsListView.removeFooterView(footerErrMes);
							recordsListView.addFooterView(footer);
							viewTask=  new ZCAsyncTask(ViewActivity.this);
							state = LOADMORE_GLOBAL_SEARCH_RESULT;
							recordsListView.setOnScrollListener(ViewActivity.this);
							// Turned off for the retried page; the branch sets it back to true
							// after the retry's onPostExecute.
							MobileUtil.setShowLoading(false);
							viewTask.execute();
						}
					}
				});
			}
			MobileUtil.setShowLoading(true);
		} else if(state == STORE_RECORDS_CODE) {
			Intent intent = new Intent(this, StoreRecordsInDBService.class);
			startService(intent);
			AlertDialog dialog = MobileUtil.showAlertDialog(getContext(), "Download complete. It is getting converted to native mobile format. Check \"Downloads\" sections in the menu after sometime. ", "");
			View btnView = MobileUtil.getAlertDialogButton(dialog, AlertDialog.BUTTON_NEUTRAL);
			if(btnView instanceof Button) {
				((Button) btnView).setText(getResources().getString(R.string.ui_label_close));
			} else if(btnView instanceof ViewGroup) {
				btnView = (ViewGroup)btnView;
				TextView negativeTextView = (TextView)((ViewGroup)btnView).findViewById(R.id.dialogMessageNegativeBtnTxt);
				negativeTextView.setText(getResources().getString(R.string.ui_label_close));
			}
		} else if((state == OPEN_URL_CUSTOM_ACTION) ) {
			MobileUtil.setCurrentComponentForOpenUrlOtherApps(zcSections, appOwnerName, appLinkName, compLinkName, queryString, isOpenUrlContainsPage, this, openUrlOtherAppWindowType, openUrlOtherAppRequestCode,isOpenRecSummary,isRecordPdfOrPrint,false,null);
		}else {
			currentView = ZOHOCreator.getCurrentView();
			addMenuOptions();
			// Plain first load, also reached by stored views whose doInBackground switches state
			// to 1.
			if(state == 1) {
				if (currentView != null &&  isFromCached) {
					Intent intent = new Intent(this, CacheViewService.class);
					intent.addCategory("zc_"+currentView.getAppOwner()+"_"+currentView.getAppLinkName()+"_"+currentView.getComponentLinkName()+"_cache");// No I18N
					MobileUtil.setUserObject("CACHEDZCVIEW", currentView);
					startService(intent);
				}
				if(currentView!=null&&currentView.getFilters().size()>0){
					// The three-button header is inflated either way; without filters the filter
					// button is hidden rather than left out, so btnFilter is never null after
					// this.
					layoutButton = (LinearLayout)inflater.inflate(R.layout.three_buttons, null); 
					btnFilter = (RelativeLayout)layoutButton.findViewById(R.id.btnThree);
					((ProximaNovaTextView)btnFilter.findViewById(R.id.txtButtonThree)).setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
				}else{
					layoutButton = (LinearLayout)inflater.inflate(R.layout.three_buttons, null); 
					btnFilter = (RelativeLayout)layoutButton.findViewById(R.id.btnThree);	
					btnFilter.setVisibility(View.GONE);
				}
				btnSearch =  (RelativeLayout)layoutButton.findViewById(R.id.btnOne);
				btnGroup = (RelativeLayout)layoutButton.findViewById(R.id.btnTwo);
				if(btnSearch!=null)
					((ProximaNovaTextView)btnSearch.findViewById(R.id.txtButtonOne)).setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
				if(btnGroup!=null)
					((ProximaNovaTextView)btnGroup.findViewById(R.id.txtButtonTwo)).setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
				// Grouping is not offered for report components or for record, grid and
				// spreadsheet views.
				if(currentView.isReportComponent() || currentView.getType().equals("record") || currentView.getType().equals("grid") || currentView.getType().equals("spreadsheet")){
					if(btnGroup!= null){
						btnGroup.setVisibility(View.GONE);
					}
				}
				// A grouped view swaps in the group_by_records layout, so the drawer, title,
				// progress bar and list view are looked up again in that layout.
				if(currentView != null && currentView.isGrouped()) {
					setContentView(R.layout.group_by_records);
					mSlideHolder = MobileUtil.getHamburger(this, R.id.toolbarViewActivityGroupBy, R.id.drawer_layout_groupby_activity, zohoUser, groupPosition,null);
					getSupportActionBar().setHomeAsUpIndicator(new FontIconDrawable(this, getString(R.string.icon_humberger), 17, Color.WHITE));
					setTitleView(TITLE_WITHOUT_CUSTOMFILTER);
					noRecordstextView = (TextView)findViewById(R.id.textview_to_display_no_records_available);
					getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_bg));
					setProgressBarId(R.id.relativelayout_progressbar);
					recordsListView = (ListView)findViewById(R.id.groupbylistview);
					zcGroups = currentView.getGroups();
					viewAdap = new GroupByArrayAdapter(this, zcGroups, currentView.getGroupedListLinkNames());
					MobileUtil.dismissProgressBar((RelativeLayout)findViewById(R.id.relativelayout_progressbar));
				} else {
					zcRecords = currentView.getRecords();
					viewAdap = new ViewArrayAdapter(this, zcRecords);
				}
				

				// A fresh footer each load; buildListView and the paging branches add and remove
				// this instance.
				footer = (RelativeLayout)inflater.inflate(R.layout.footer, null);
				// The custom-filter dropdown is offered only online and not for stored views; it
				// replaces the toolbar title with actionbar_layout_dropdown_menu and is built
				// after setCustomFilterView binds its own popup to the title.
				if(currentView != null && currentView.getCustomFilters().size() > 0 && !(getIntent().getBooleanExtra("STORED_VIEW", false)) && MobileUtil.isNetworkAvailable(this)) {
					setCustomFilterView(currentView);
					float scale = getContext().getResources().getDisplayMetrics().density;
					Display display = ((ViewActivity)getContext()).getWindowManager().getDefaultDisplay();
					int width = display.getWidth();
					View v =  getLayoutInflater().inflate(R.layout.actionbar_layout_dropdown_menu, null);
					List<String> custFiltersList = new ArrayList<String>();
					custFiltersList.add(currentView.getComponentName());
					List<ZCCustomFilter> zcCustomFilters = currentView.getCustomFilters();
					for(int i = 0; i< zcCustomFilters.size(); i++){
						custFiltersList.add(zcCustomFilters.get(i).getName());
					}
					RelativeLayout cutomFilterLayout = (RelativeLayout)v.findViewById(R.id.actionBarLayoutReportListingWithMenu);
					ProximaNovaTextView view1 = (ProximaNovaTextView) v.findViewById(R.id.actionBarMenu);
					final ProximaNovaTextView textView = (ProximaNovaTextView) v.findViewById(R.id.actionBarReportTitleWithMenu);
					// Caps the title at the screen width minus 180dp; for example density 2 and
					// width 1080 give 1080 - (int)(360.5) = 720 pixels.
					textView.setMaxWidth(width-(int)(180 * scale + 0.5f));
					textView.setText(Html.fromHtml(currentView.getComponentName()));
					final PopupMenu popupMenu = new PopupMenu(getContext(), textView);
					int count =0;
					// Every item shares id 0, so the order tells them apart: order 0 is the
					// unfiltered view and order i+1 is custom filter i, which is why the listener
					// looks up order-1.
					popupMenu.getMenu().add(0, 0,count, Html.fromHtml(currentView.getComponentName()));count++;
					for(int i = 0; i< zcCustomFilters.size(); i++){
						popupMenu.getMenu().add(0, 0, count, Html.fromHtml(zcCustomFilters.get(i).getName()));
						count++;
					}
					popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

						@Override
						public boolean onMenuItemClick(MenuItem item) {
							textView.setText(Html.fromHtml(item.getTitle().toString()));

							// Choosing the unfiltered entry clears the filter without touching
							// actionsFlag, so it reloads only if a filter was picked before.
							if(item.getOrder() == 0){
								ZOHOCreator.getCurrentView().setSelectedCustomFilter(null);
							}
							else{
								ZCCustomFilter custFil = zcCustomFilters.get(item.getOrder()-1);
								ZOHOCreator.getCurrentView().setSelectedCustomFilter(custFil);

								actionsFlag = 1;
							
							}
							if(actionsFlag !=0){
								state = CUSTOMFILTER;
								ZOHOCreator.getCurrentView().clearRecords();
								viewAdap.notifyDataSetChanged();
								disableActions();
								viewTask= new ZCAsyncTask(ViewActivity.this);
								viewTask.execute();

							}
							return false;
						}
					});
					cutomFilterLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							popupMenu.show();	
						}
					});
					// Clears the toolbar's title container before adding the dropdown so only one
					// title view is shown.
					RelativeLayout toolBarTitleViewParent = (RelativeLayout)findViewById(R.id.customToolbarTitleLayout);
					toolBarTitleViewParent.removeAllViews();
					toolBarTitleViewParent.addView(v);
				}
				// Adds the header and footer and sets the adapter; needs footer, layoutButton and
				// viewAdap already assigned.
				buildListView();
				// menu is null until onCreateOptionsMenu has run, hence the check before hiding
				// the overflow for stored views.
				if(menu != null && getIntent().getBooleanExtra("STORED_VIEW", false)) {
					menu.findItem(R.id.action_overflow_formlisting).setVisible(false);
				}
			} else if(state == LOAD_OFFLINE_ENTRIES) {
				currentView = ZOHOCreator.getCurrentView();
				recordsListView = (ListView)findViewById(R.id.list_view);
				zcRecords = currentView.getRecords();
				viewAdap = new ViewArrayAdapter(this, zcRecords);
				invalidateOptionsMenu();
				// The list is shown only when there are offline records; otherwise the
				// listRecempty placeholder appears instead.
				if(zcRecords.size() > 0) {
					recordsListView.setAdapter(viewAdap);
				} else {
					findViewById(R.id.listRecempty).setVisibility(View.VISIBLE);
				}
			} else if(state == LOAD_UNSYNCED_ENTRIES) {
				if(offlineMap.size() > 0) {
					recordsListView = (ListView)findViewById(R.id.list_view);
					zcRecords = currentView.getRecords();
					viewAdap = new ViewArrayAdapter(this, zcRecords);
					invalidateOptionsMenu();
					if(zcRecords.size() > 0) {
						recordsListView.setAdapter(viewAdap);
					} else {
						findViewById(R.id.listRecempty).setVisibility(View.VISIBLE);
					}
				} else {
					// Nothing left to sync, so the caller gets RESULT_OK and this screen closes.
					setResult(RESULT_OK);
					finish();
				}
			} 
			else if(state == LOAD_STORED_RECORDS_CODE){
				recordsListView = (ListView)findViewById(R.id.list_view);
				zcRecords = currentView.getRecords();
				viewAdap = new ViewArrayAdapter(this, zcRecords);
				invalidateOptionsMenu();
				if(zcRecords.size() > 0) {
					recordsListView.setAdapter(viewAdap);
				} else {
					findViewById(R.id.listRecempty).setVisibility(View.VISIBLE);
				}
				if(menu != null){
					menu.findItem(R.id.action_overflow_formlisting).setVisible(false);
				}
			}
			else if(state == BULKACTION) {
				currentView.addRecords(resultRecords);
				zcGroups = currentView.getGroups();
				zcRecords = currentView.getRecords();
				if(viewAdap != null){
					viewAdap.notifyDataSetChanged();
				}else{
					finish();
				}
				
				if(recordsListView.getFooterViewsCount() == 0){
					recordsListView.addFooterView(footer);
				}
				recordsListView.setOnScrollListener(this);
				if (ZOHOCreator.getCurrentView().isLastReached()) {
					recordsListView.setOnScrollListener(null);
					if(recordsListView.getFooterViewsCount() > 0) {
						recordsListView.removeFooterView(footer);
					}
				}
				// After add or delete (actionsFlag -1), an empty result hides both the list and
				// the text and shows listRecempty; any other empty result shows the no-records
				// text instead.
				if(actionsFlag == -1 && (zcRecords == null || zcRecords.isEmpty()) && (zcGroups == null || zcGroups.isEmpty())){
					noRecordstextView.setVisibility(View.GONE);
					recordsListView.setVisibility(View.GONE);
					findViewById(R.id.listRecempty).setVisibility(View.VISIBLE);
					menuVisibility = false;
					supportInvalidateOptionsMenu();

				}else if((zcRecords == null || zcRecords.isEmpty()) && (zcGroups == null || zcGroups.isEmpty())){
					menuVisibility = false;
					supportInvalidateOptionsMenu();
					if(noRecordstextView != null){
						recordsListView.setLayoutParams(new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						noRecordstextView = (TextView)findViewById(R.id.textview_to_display_no_records_available);
						noRecordstextView.setVisibility(View.VISIBLE);
					}
				}else{
					recordsListView.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					noRecordstextView = (TextView)findViewById(R.id.textview_to_display_no_records_available);
					noRecordstextView.setVisibility(View.GONE);
					recordsListView.setVisibility(View.VISIBLE);
					findViewById(R.id.listRecempty).setVisibility(View.GONE);
					// Records without groups get a flat adapter, records with groups a grouped
					// one; if there are groups but no records the previous adapter is kept.
					if(!(zcRecords == null || zcRecords.isEmpty()) && (zcGroups == null || zcGroups.isEmpty())){
						viewAdap = new ViewArrayAdapter(this, zcRecords);
					}else if(!(zcRecords == null || zcRecords.isEmpty()) && !(zcGroups == null || zcGroups.isEmpty())){
						viewAdap = new GroupByArrayAdapter(this, zcGroups, currentView.getGroupedListLinkNames());
					}
					recordsListView.setAdapter(viewAdap);
				}
				// Refreshes the search and filter count badges on the header buttons to match the
				// reloaded view.
				updateNotification();
				enableActions();
				if(menu != null && getIntent().getBooleanExtra("STORED_VIEW", false)) {
					menu.findItem(R.id.action_overflow_formlisting).setVisible(false);
				}
				addMenuOptions();
			}else if(state == CUSTOMFILTER){
				currentView.addRecords(resultRecords);
				viewAdap.notifyDataSetChanged();
				if((zcRecords == null || zcRecords.isEmpty()) && (zcGroups == null || zcGroups.isEmpty())){
					currentView.addRecords(resultRecords);
					viewAdap.notifyDataSetChanged();
					if (currentView.isLastReached()) {
						recordsListView.setOnScrollListener(null);
						recordsListView.removeFooterView(footer);
					}
					menuVisibility = false;
					supportInvalidateOptionsMenu();
					recordsListView.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					(findViewById(R.id.textview_to_display_no_records_available)).setVisibility(View.VISIBLE);
				}else{
					recordsListView.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					recordsListView.setVisibility(View.VISIBLE);
					findViewById(R.id.listRecempty).setVisibility(View.GONE);
					viewAdap.notifyDataSetChanged();
					if(recordsListView.getFooterViewsCount() == 0){
						recordsListView.addFooterView(footer);
					}
					if (currentView.isLastReached()) {
						recordsListView.setOnScrollListener(null);
						recordsListView.removeFooterView(footer);
					}
					enableActions();
					addMenuOptions();
				}
			}else if(state == LOADMORE) {
				
				// In cache mode each page loaded online is also handed to CacheViewService with
				// ISLOADMORE, but only when the view has a non-empty records string.
				if (isNetworkAvailable() && isFromCached) {
					if (currentView.getRecordsString() != null && currentView.getRecordsString().length() > 0) {
						Intent intent = new Intent(this, CacheViewService.class);
						intent.addCategory("zc_"+currentView.getAppOwner()+"_"+currentView.getAppLinkName()+"_"+currentView.getComponentLinkName()+"_cache");// No I18N
						intent.putExtra("ISLOADMORE", true);
						MobileUtil.setUserObject("CACHEDZCVIEW", currentView);
						startService(intent);
					}
				}

				// No network for a view not stored offline means doInBackground fetched nothing,
				// so a retry footer replaces the loading footer and paging stops until the user
				// taps reload.
				if(!isNetworkAvailable() && !currentView.isStoredInOffline()) { 						
					recordsListView.removeFooterView(footer);
					final RelativeLayout footerErrMes = (RelativeLayout) inflater.inflate(R.layout.networkerror_layout_loadmore, null);
					recordsListView.addFooterView(footerErrMes,null,false);
					recordsListView.setOnScrollListener(null);
					//Handling Event(if their is no internet connection after load more)
					footerErrMes.findViewById(R.id.imageViewReloadForNetwork).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(isNetworkAvailable()) {
								recordsListView.removeFooterView(footerErrMes);
								recordsListView.addFooterView(footer);
								viewTask=  new ZCAsyncTask(ViewActivity.this);
								state = LOADMORE;
								recordsListView.setOnScrollListener(ViewActivity.this);
								MobileUtil.setShowLoading(false);
								viewTask.execute();
							}
						}
					});
				} else {
					viewAdap.notifyDataSetChanged();
					if (currentView.isLastReached()) {
						recordsListView.setOnScrollListener(null);
						recordsListView.removeFooterView(footer);
					}
					enableActions();
				} 
				MobileUtil.setShowLoading(true);
			} else if(state == GROUPED) {
				currentView.addRecords(resultRecords);
				viewAdap.notifyDataSetChanged();
				if(currentView != null && currentView.isGrouped()) {
					setContentView(R.layout.group_by_records);
					mSlideHolder = MobileUtil.getHamburger(this, R.id.toolbarViewActivityGroupBy, R.id.drawer_layout_groupby_activity, zohoUser, groupPosition,null);
					getSupportActionBar().setHomeAsUpIndicator(new FontIconDrawable(this, getString(R.string.icon_humberger), 17, Color.WHITE));
					setTitleView(TITLE_WITHOUT_CUSTOMFILTER);
					if(currentView != null && currentView.getCustomFilters().size() > 0 && !(getIntent().getBooleanExtra("STORED_VIEW", false)) && MobileUtil.isNetworkAvailable(this)) {
						setCustomFilterView(currentView);
					}
					noRecordstextView = (TextView)findViewById(R.id.textview_to_display_no_records_available);
					getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_bg));
					recordsListView = (ListView)findViewById(R.id.groupbylistview);
					zcGroups = currentView.getGroups();
					if(zcGroups!=null){
						if(currentView!=null && currentView.getGroupByColumns()!=null){
							List<ZCColumn> zcCol = currentView.getGroupByColumns();
							if(zcCol.size()>0){
								((TextView)layoutButton.findViewById(R.id.textViewGrp)).setVisibility(View.VISIBLE);
								((TextView)layoutButton.findViewById(R.id.textViewGrp)).setText(zcCol.size()+"");
							}else{
								((TextView)layoutButton.findViewById(R.id.textViewGrp)).setVisibility(View.GONE);
							}
						}
					}else{
						((TextView)layoutButton.findViewById(R.id.textViewGrp)).setVisibility(View.GONE);
					}
					
					viewAdap = new GroupByArrayAdapter(this, zcGroups, currentView.getGroupedListLinkNames());
					MobileUtil.dismissProgressBar((RelativeLayout)findViewById(R.id.relativelayout_progressbar));
				} else {
					setContentView(R.layout.activity_view);
					mSlideHolder = MobileUtil.getHamburger(this, R.id.toolbarViewActivity, R.id.drawer_layout_view_activity, zohoUser, groupPosition,null);
					getSupportActionBar().setHomeAsUpIndicator(new FontIconDrawable(this, getString(R.string.icon_humberger), 17, Color.WHITE));
					setTitleView(TITLE_WITHOUT_CUSTOMFILTER);
					if(currentView != null && currentView.getCustomFilters().size() > 0 && !(getIntent().getBooleanExtra("STORED_VIEW", false)) && MobileUtil.isNetworkAvailable(this)) {
						setCustomFilterView(currentView);
					}
					noRecordstextView = (TextView)findViewById(R.id.textview_to_display_no_records_available);
					getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_bg));
					recordsListView = (ListView)findViewById(R.id.list_view);
					zcGroups = currentView.getGroups();
					if(zcGroups!=null){
						if(currentView!=null && currentView.getGroupByColumns()!=null){
							List<ZCColumn> zcCol = currentView.getGroupByColumns();
							if(zcCol.size()>0){
								((TextView)layoutButton.findViewById(R.id.textViewGrp)).setVisibility(View.VISIBLE);
								((TextView)layoutButton.findViewById(R.id.textViewGrp)).setText(zcCol.size()+"");
							}else{
								((TextView)layoutButton.findViewById(R.id.textViewGrp)).setVisibility(View.GONE);
							}
						}
						
					}else{
						((TextView)layoutButton.findViewById(R.id.textViewGrp)).setVisibility(View.GONE);
					}
					
					zcRecords = currentView.getRecords();
					viewAdap = new ViewArrayAdapter(this, zcRecords);
					MobileUtil.dismissProgressBar((RelativeLayout)findViewById(R.id.relativelayout_progressbar));
				}
				
				// Rebuilds header, footer and adapter on the layout just set, since setContentView
				// replaced the old list view.
				buildListView();
				enableActions();
			}  
			// Shared item-click handler for every load state that reaches this branch.
			recordsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					boolean isUnsyncedEntries = getIntent().getBooleanExtra("UNSYNCED_ENTRIES", false);
					if(!isUnsyncedEntries) {
						boolean flag = true;
						if(currentView.isGrouped()){
							// Row 0 is the header view, so position-1 is the adapter index;
							// section headers of a grouped list do not open a record.
							if(((GroupByArrayAdapter)viewAdap).isSectionHeader(position-1)) {
								flag = false;
							}
						}
						if(flag){
							Intent intent = new Intent(ViewActivity.this.getContext(),RecordsSummaryActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							// With the header view present, tapping position 3 opens adapter item
							// 2; with no header the position is used as is.
							int pos = position-1;
							if(recordsListView.getHeaderViewsCount() == 0){
								pos = position;
							}
							intent.putExtra("POSITION", pos);
							boolean offline = getIntent().getBooleanExtra("OFFLINE_ENTRIES", false);
							boolean storedView = getIntent().getBooleanExtra("STORED_VIEW", false);
							intent.putExtra("STORED_VIEW", storedView);
							if(offline) {
								intent.putExtra("OFFLINE_ENTRIES", true);
								if(getIntent().hasExtra("ISFROMAPPLISTACTIVITY") && getIntent().getExtras().getBoolean("ISFROMAPPLISTACTIVITY")){
									String formId = getIntent().getStringExtra("TOCONSTRUCTCOMP");
									// Keeps the first three _split_ parts joined by underscores,
									// so a value shaped a_split_b_split_c_split_d gives a_b_c;
									// fewer than three parts throws here.
									String[] formIdArray = formId.split("_split_");
									formId = formIdArray[0]+"_"+formIdArray[1]+"_"+formIdArray[2];
									intent.putExtra("COMPCOMPLETELINK", formId);
								}
								Bundle mBundle = new Bundle();
								mBundle.putParcelable("ZOHOUSER", zohoUser);
								intent.putExtras(mBundle);
							}
							// A record id is sent only for flat lists; for grouped lists the
							// summary screen works from POSITION alone.
							if(!(ZOHOCreator.getCurrentView()).isGrouped()){
								intent.putExtra("RECID", ((ZCRecord)viewAdap.getItem(pos)).getRecordId());
							}
							if(getIntent().hasExtra("IS_OFFLINE_ENTRIES_UNSYNCED")) {
								intent.putExtra("IS_OFFLINE_ENTRIES_UNSYNCED", getIntent().getExtras().getBoolean("IS_OFFLINE_ENTRIES_UNSYNCED", false));
							}
							intent.putExtra("FROM", "VIEW");
							startActivityForResult(intent, REQUEST_CODE);
						}
					} else {
						final Intent intent = new Intent(ViewActivity.this.getContext(),FormActivity.class);
						intent.putExtra("RECID", ((ZCRecord)viewAdap.getItem(position)).getRecordId());
						intent.putExtra("UNSYNCED_ENTRIES", true);
						final String compLinkName = getIntent().getStringExtra("UNSYNCED_COMP_LINK_NAME");
						final String compId = getIntent().getStringExtra("UNSYNCED_COMP_ID");
						intent.putExtra("UNSYNCED_COMP_ID", compId);
						intent.putExtra("UNSYNCED_COMP_LINK_NAME", compLinkName);
						startActivityForResult(intent, REQUEST_CODE_UNSYNCED);

					}
				}
			});

			// Search and filter open only with network and once the draw-over-other-apps
			// permission check passes; the result comes back through onActivityResult.
			if(btnSearch != null) btnSearch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (MobileUtil.isNetworkAvailable(getContext()) && MobileUtil.checkDrawOverOtherAppsPermission(ViewActivity.this, null, 2, 104, true)) {
						final Intent intent = new Intent(ViewActivity.this,SearchFilterActivity.class);
						actionsFlag = 0;
						intent.putExtra("isSearch", true);
						startActivityForResult(intent, REQUEST_CODE_SEARCH);
					}
				}
			});
			if(currentView!=null&&currentView.getFilters().size()>0&&btnFilter!=null){
				btnFilter.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (MobileUtil.isNetworkAvailable(getContext()) && MobileUtil.checkDrawOverOtherAppsPermission(ViewActivity.this, null, 3, 104, true)) {
							final Intent intent = new Intent(ViewActivity.this,SearchFilterActivity.class);
							actionsFlag = 0;
							intent.putExtra("isSearch", false);
							startActivityForResult(intent, REQUEST_CODE_FILTER);
						}
					}
				});
			}
			// With no group-by columns yet the column picker opens; otherwise the screen for the
			// already selected columns.
			if(btnGroup!=null){
				btnGroup.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ZCView zcView = ZOHOCreator.getCurrentView();
						actionsFlag = 0;
						Class<?> nextActivity = GroupRecordsSelectedActivity.class;
						if(zcView != null && zcView.getGroupByColumns().isEmpty()){
							nextActivity = GroupRecordsActivity.class;
						}
						Intent intent = new Intent(ViewActivity.this,nextActivity);
						startActivityForResult(intent, REQUEST_CODE_GROUP);
					}
				});
			}
			// Marks the load as handled; onPrepareOptionsMenu and addMenuOptions read state, so
			// after this only the STORED_VIEW extra hides the overflow.
			state = EMPTY;
			if(getIntent().getBooleanExtra("STORED_VIEW", false) && menu!= null){
				menu.findItem(R.id.action_overflow_formlisting).setVisible(false);
			}
		}
	}

	@Override
	public Context getContext() {
		// Returns this activity as the context the task and the MobileUtil helpers work with.
		return this;
	}

	@Override
	public void doInBackground() throws ZCException, CloneNotSupportedException {
		// A new list each run so a failed or skipped load leaves onPostExecute with nothing from
		// an earlier run to append.
		resultRecords = new ArrayList<ZCRecord>();
		if(isAccessedComponent){
			ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();
			// The section list is refreshed only when the application has a non-empty link name
			// and owner.
			if(zcApplication != null && zcApplication.getAppLinkName() != null && zcApplication.getAppOwner() != null && zcApplication.getAppLinkName().length() > 0 && zcApplication.getAppOwner().length() > 0) {
				ZOHOCreator.setCurrentSectionList(ZOHOCreator.getSectionList(zcApplication, false, MobileUtil.isZohoBoxApp(getContext())));
			}
		}
		// Plain load; cache mode first points the component at its cache table so loadSelectedView
		// reads and writes that table.
		if(state == 1) {
			if (isFromCached) {
				ZOHOCreator.getCurrentComponent().setOfflineStoredTableName("zc_"+ZOHOCreator.getCurrentComponent().getAppOwner()+"_"+ZOHOCreator.getCurrentComponent().getAppLinkName()+"_"+ZOHOCreator.getCurrentComponent().getComponentLinkName()+"_cache");// No I18N
			}
			ZOHOCreator.loadSelectedView(MobileUtil.isNetworkAvailable(getContext()), isFromCached, ZOHOCreator.getCurrentComponent());
		} else if(state == LOAD_STORED_RECORDS_CODE){
			// Stored views load from the named offline table with network forced off, then switch
			// to state 1 so onPostExecute builds the list as for a plain load.
			ZOHOCreator.getCurrentComponent().setStoredInOffline(true);
			ZOHOCreator.getCurrentComponent().setOfflineStoredTableName(getIntent().getStringExtra("TABLE_NAME"));
			ZOHOCreator.loadSelectedView(false, isFromCached, ZOHOCreator.getCurrentComponent());
			ZOHOCreator.getCurrentView().setStoredInOffline(true);
			state = 1;
		} else if(state == LOAD_OFFLINE_ENTRIES){
			ZCForm zcForm = ZOHOCreator.getCurrentForm();
			// Without a current form the component is rebuilt from the TOCONSTRUCTCOMP extra,
			// which must split on _split_ into at least four parts.
			if(zcForm == null) {
				String formId = getIntent().getStringExtra("TOCONSTRUCTCOMP");
				String[] formIdArray = formId.split("_split_");
				ZCComponent zcComp = new ZCComponent(formIdArray[1], formIdArray[0], "form", formIdArray[3], formIdArray[2], 0);
				ZOHOCreator.setCurrentComponent(zcComp);
				ZOHOCreator.loadSelectedForm(false, ZOHOCreator.getCurrentComponent());
				zcForm = ZOHOCreator.getCurrentForm();
			}
			ZOHOCreator.loadRecordsFromOfflineSubmissions(zcForm, true);
		} else if(state == LOAD_UNSYNCED_ENTRIES) {		
			String compLinkName = getIntent().getStringExtra("UNSYNCED_COMP_LINK_NAME");
			String compId = getIntent().getStringExtra("UNSYNCED_COMP_ID");
			ZCRecordsDBHelper dbHelper = ZOHOCreator.getRecordDBHelper();
			// Rows for this component live in table zc_<component id>; FORM_TYPE is parsed with
			// Integer.parseInt, so a missing or non-numeric value throws NumberFormatException.
			offlineMap = dbHelper.readValuesFromOfflineSubmissionsTable("zc_"+compId);// No I18N
			if(offlineMap.size() > 0) {
				String appLinkName = offlineMap.get("APP_LINK_NAME");// No I18N
				String appOwner = offlineMap.get("APP_OWNER");// No I18N
				int formType = Integer.parseInt(offlineMap.get("FORM_TYPE"));// No I18N
				ZCForm form = ZOHOCreator.getZCFormFromCompLinkName(compLinkName, appLinkName, appOwner, formType);
				ZOHOCreator.loadRecordsFromOfflineSubmissions(form, true);
			}
		} else if(state == STORE_RECORDS_CODE) {
			ZOHOCreator.getCurrentView();
		}  
		else if(state == LOADMORE) {
			if (isFromCached) {
				ZOHOCreator.getCurrentComponent().setOfflineStoredTableName("zc_"+ZOHOCreator.getCurrentComponent().getAppOwner()+"_"+ZOHOCreator.getCurrentComponent().getAppLinkName()+"_"+ZOHOCreator.getCurrentComponent().getComponentLinkName()+"_cache");// No I18N
			}
			currentView = ZOHOCreator.getCurrentView();
			if(currentView != null && currentView.isStoredInOffline()){
				currentView.loadMore(false, isFromCached, ZOHOCreator.getCurrentComponent());
			}else if(currentView!= null && isNetworkAvailable() && !currentView.isStoredInOffline()){
				currentView.loadMore(MobileUtil.isNetworkAvailable(getContext()), isFromCached, ZOHOCreator.getCurrentComponent());
			}
			
		} 
		else if(state == LOADMORE_GLOBAL_SEARCH_RESULT) {
			// Without network resultRecords stays the empty list from the start of this run, so
			// onPostExecute appends nothing.
			if(isNetworkAvailable()){
				currentView = ZOHOCreator.getCurrentView();
				resultRecords.clear();
				resultRecords = currentView.loadMoreGlobalSearchResult();
			}
		}else  if(state == BULKACTION || state == GROUPED || state == CUSTOMFILTER) {
			currentView = ZOHOCreator.getCurrentView(); 
			if(getIntent().getBooleanExtra("STORED_VIEW", false)){
				currentView.setStoredInOffline(true);
				resultRecords = currentView.getReloadRecords(false, isFromCached, ZOHOCreator.getCurrentComponent());
			}else{
				resultRecords = currentView.getReloadRecords(MobileUtil.isNetworkAvailable(getContext()), isFromCached, ZOHOCreator.getCurrentComponent());
			}

		}else if(state == LINK_NAME_ERROR) {
			// The saved sections file for this application is deleted before its sections are
			// loaded again.
			File sectionsFile = new File(getFilesDir().getPath().toString()+"/"+"sections_"+ZOHOCreator.getCurrentApplication().getAppOwner()+"_"+ZOHOCreator.getCurrentApplication().getAppLinkName()+"List.xml");// No I18N
			if(sectionsFile.exists()) {
				sectionsFile.delete();
			}
			List<ZCSection> sections = ZOHOCreator.loadSelectedApplication(ZOHOCreator.getCurrentApplication(), false, MobileUtil.isZohoBoxApp(getContext()));
			// The first component of type view whose display name matches the current one becomes
			// current; the return skips the rest of the search.
			for(int i=0; i<sections.size(); i++) {
				List<ZCComponent> components = sections.get(i).getComponents();
				String compDispName = ZOHOCreator.getCurrentComponent().getComponentName();
				for(int j=0; j<components.size(); j++) {
					ZCComponent zccomp =  components.get(j);					
					if(zccomp.getType().equals("view"))// No I18N
					{
						if(zccomp.getComponentName().equals(compDispName)) {
							ZOHOCreator.setCurrentComponent(zccomp);	
							isZCComponentObtained = true;
							return;
						}
					}
				}
			}
		}else if((state == OPEN_URL_CUSTOM_ACTION) && (appLinkName != null && appOwnerName != null && appLinkName.length()>0 && appOwnerName.length()>0)) {
			zcSections = ZOHOCreator.getSectionList(appLinkName, appOwnerName, false, MobileUtil.isZohoBoxApp(getContext()));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Checked in order: a group result reloads grouped, a record-summary result refreshes
			// from the view, a cancel redraws, and every other result falls through to the last
			// branch.
			if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GROUP) {
				state = GROUPED ;
				ZOHOCreator.getCurrentView().clearRecords();
				viewAdap.notifyDataSetChanged();
				viewTask= new ZCAsyncTask(ViewActivity.this);
				disableActions();
				viewTask.execute();
			} else if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE ) {
				 zcRecords = ZOHOCreator.getCurrentView().getRecords();
				if(zcRecords.isEmpty()){
					buildListView();
				}else{
					viewAdap.notifyDataSetChanged();
				}
			}else if(resultCode == Activity.RESULT_CANCELED && (requestCode == REQUEST_CODE_GROUP || requestCode == REQUEST_CODE_FILTER
					|| requestCode == REQUEST_CODE_SEARCH || requestCode == REQUEST_CODE_ACTION || requestCode == REQUEST_CODE_ADDRECORD) ){
				if(viewAdap.getCount()>0){
					viewAdap.notifyDataSetChanged();
				}
			} else {
				// Defaults to true; only an action result carrying IS_SAME_WINDOW_OPEN_URL_TYPE
				// can make it false. A search returning RESULT_OK, for example, reaches this
				// branch and triggers a BULKACTION reload.
				boolean isSameWindowTypeOpenUrl = true;
				if(requestCode == REQUEST_CODE_ACTION && resultCode == Activity.RESULT_OK){
					if(data != null && data.hasExtra(IS_SAME_WINDOW_OPEN_URL_TYPE)){
						isSameWindowTypeOpenUrl = data.getBooleanExtra(IS_SAME_WINDOW_OPEN_URL_TYPE, true);
					}
				}		
				if(MobileUtil.isOpenURLCustomAction() && isSameWindowTypeOpenUrl) {
					MobileUtil.setOpenURLValueCustomAction(false);
					finish();
				} 
				else {
					if(MobileUtil.isOpenURLCustomAction()) {
						MobileUtil.setOpenURLValueCustomAction(false);
					}
					state = BULKACTION;
					ZOHOCreator.getCurrentView().clearRecords();
					viewAdap.notifyDataSetChanged();
					viewTask= new ZCAsyncTask(ViewActivity.this);
					disableActions();
					viewTask.execute();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}




	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// The last row, footer included, is on screen when first + visible equals total; for
		// example 12 + 8 = 20 rows starts a page load.
		final int loadedItems = firstVisibleItem + visibleItemCount;
		if ((loadedItems == totalItemCount)
				&& (viewTask.getStatus() == AsyncTask.Status.FINISHED)) {
			// Global search results page while isHasMoreElements is true, other views while
			// isLastReached is false.
			if(currentView.isGlobalSearchResultView()){
				if(currentView.isHasMoreElements()){
					viewTask = new ZCAsyncTask(this);
					MobileUtil.setShowLoading(false);
					setShowCrouton(true);
					state= LOADMORE_GLOBAL_SEARCH_RESULT;viewTask.execute();
				}
			}else{
				if (currentView.isLastReached() == false) {
					viewTask= new ZCAsyncTask(this);
					MobileUtil.setShowLoading(false);
					setShowCrouton(true);
					state= LOADMORE;viewTask.execute();
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Offline, unsynced and stored listings never show the overflow menu.
		if(state == LOAD_OFFLINE_ENTRIES || state == LOAD_UNSYNCED_ENTRIES || getIntent().getBooleanExtra("STORED_VIEW", false)) {
			menu.findItem(R.id.action_overflow_formlisting).setVisible(false);
		}	
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.view_menu, menu);

		this.menu = menu;
		// Item 0 of view_menu must carry a sub-menu; it is kept in subMenu and filled by
		// addMenuOptions.
		MenuItem menuItem = menu.getItem(0);
		subMenu  = menuItem.getSubMenu();
		ZCRecordsDBHelper dbH = ZOHOCreator.getRecordDBHelper();
		if(currentView != null){
			addMenuOptions();
		}
		if(menu != null && getIntent().getBooleanExtra("STORED_VIEW", false)){
			menu.findItem(R.id.action_overflow_formlisting).setVisible(false);
		}
		// The overflow is hidden for offline and unsynced listings and whenever there is no
		// network.
		if(getIntent().getBooleanExtra("OFFLINE_ENTRIES", false)|| getIntent().getBooleanExtra("UNSYNCED_ENTRIES", false) || !MobileUtil.isNetworkAvailable(getContext())) {
			menu.findItem(R.id.action_overflow_formlisting).setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Taps are ignored while a load is running; every path returns true, so the item counts as
		// handled.
		if(viewTask.getStatus() == AsyncTask.Status.FINISHED){
			if (item.getItemId() == android.R.id.home){
				onBackPressed();
			}else if (item.getItemId() == R.id.action_offline_reclisting) {// No I18N
				// Offline download needs network and the draw-over-other-apps permission check
				// before the confirm dialog appears.
				if(MobileUtil.isNetworkAvailable(getContext()) && MobileUtil.checkDrawOverOtherAppsPermission(this, null, 1, 104, true)) {
					String downloadAlertString = "";
					if(ZOHOCreator.getCurrentView() != null && ZOHOCreator.getCurrentView().getTotalNoOfRecords() <= 2000) {
						downloadAlertString = "";
					}
					final AlertDialog alertDialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(this, "", downloadAlertString, getResources().getString(R.string.ui_label_download));//No I18N
					MobileUtil.getAlertDialogButton(alertDialog, AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Records 0 to 2000 are requested as strings; the view itself is
							// passed to the service as the ZCVIEW user object.
							String from = "0";
							String to = "2000";
							MobileUtil.setUserObject("ZCVIEW", ZOHOCreator.getCurrentView());
							Intent intent = new Intent(ViewActivity.this, StoreRecordsInDBService.class);
							intent.putExtra("COMP_LINK_NAME",ZOHOCreator.getCurrentView().getComponentLinkName());// No I18N
							intent.putExtra("APP_LINK_NAME", ZOHOCreator.getCurrentView().getAppLinkName());// No I18N
							intent.putExtra("APP_OWNER", ZOHOCreator.getCurrentView().getAppOwner());// No I18N
							intent.putExtra("START", from);// No I18N
							intent.putExtra("END", to);// No I18N
							startService(intent); 
							alertDialog.dismiss();
						}
					});
				}				
			}else if (item.getItemId() == ADD) {
				// Set to -1 so an empty reload after adding shows the listRecempty placeholder.
				actionsFlag = -1;
				Intent intent = new Intent(this,FormActivity.class);
				intent.putExtra("FORM_ENTRY_TYPE", 2);// No I18N
				startActivityForResult(intent, REQUEST_CODE_ADDRECORD);
			}else if(item.getItemId() == EXPORT_SELECTED_RECORD){
				List<ZCAction> listCustomActions = ZOHOCreator.getCurrentView().getHeaderCustomActions();
				Intent intent = new Intent(this,RecordsActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putParcelable("ZOHOUSER", zohoUser);
				intent.putExtras(mBundle);
				intent.putExtra("menuItemName", getResources().getString(R.string.ui_label_export));
				actionsFlag = 0;
				startActivity(intent);
			}else if (item.getItemId() == EXPORT_WHOLE_REPORT) {
				// Native dialogs use the builder's Export and Cancel buttons; otherwise the custom
				// layout supplies its own button containers, and both cases are wired up below.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				View dialogView = null;
				if(!MobileUtil.isNativeAlertDialog) {
					dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_dialog_with_listview_two_buttons, null);
				} else {
					dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alert_dialog_listview, null);
					builder.setPositiveButton(getString(R.string.ui_label_export), null);
					builder.setNegativeButton(getString(R.string.ui_label_cancel), null);
				}
				
				builder.setView(dialogView);
				ListView fileFormatChooser = (ListView) dialogView.findViewById(R.id.listViewFileFormatChooser);
				List<String> fileFormatsList = new ArrayList<String>();
				fileFormatsList.add("pdf");
				fileFormatsList.add("xls");
				fileFormatsList.add("csv");
				final AlertDialogListAdapter adapter = new AlertDialogListAdapter(this, fileFormatsList);
				fileFormatChooser.setAdapter(adapter);
				final AlertDialog dialog = builder.show();
				
				fileFormatChooser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						adapter.toggleChecked(position);
					}
				});
				
				View negativeButton = null;
				if(!MobileUtil.isNativeAlertDialog) {
					negativeButton = dialogView.findViewById(R.id.containernegativebtnDialogMessage);
				} else {
					negativeButton = MobileUtil.getAlertDialogButton(dialog, AlertDialog.BUTTON_NEGATIVE);
					if(ZOHOCreator.getCurrentApplication() != null){
						((Button) negativeButton).setTextColor(MobileUtil.getThemeColor(this));
					}	
				}
				
				negativeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				
				View possitiveButton = null;
				if(!MobileUtil.isNativeAlertDialog) {
					possitiveButton = dialogView.findViewById(R.id.containerpositivebtnDialogMessage);
				} else {
					possitiveButton = MobileUtil.getAlertDialogButton(dialog, AlertDialog.BUTTON_POSITIVE);	
					if(ZOHOCreator.getCurrentApplication() != null){
						((Button)	possitiveButton).setTextColor(MobileUtil.getThemeColor(this));
					}
					
				}
				
				MobileUtil.customizeTextInAlertDialog(dialog, this);				
				possitiveButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// With no format checked the dialog stays open; otherwise the chosen
						// format is exported for the whole report and the dialog closes.
						if(adapter.getCheckedItem() == null) {
							dialog.setTitle("");
						} else {
							downloadFile(adapter.getCheckedItem(), ViewActivity.this,null);
							dialog.dismiss();
						}
					}
				});
			}else if (item.getItemId() == R.id.action_overflow_formlisting || item.getItemId() == EXPORT ){
			}
			else {
				List<ZCAction> listCustomActions = currentView.getHeaderCustomActions();
				Intent intent = new Intent(getApplicationContext(),RecordsActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putParcelable("ZOHOUSER", zohoUser);
				intent.putExtras(mBundle);
				intent.putExtra("menuItemType", ActionType.UNKNOWN);
				intent.putExtra("menuItemName", item.getTitle());
				actionsFlag = 0;
				if(item.getTitle().toString().equalsIgnoreCase(getResources().getString(R.string.ui_label_delete))){
					actionsFlag = -1;
				}
				// Ids below 10000 are custom action indexes, so id 2 sends
				// listCustomActions.get(2)'s id; edit, delete and duplicate ids carry no customId.
				if(item.getItemId() < 10000)
					intent.putExtra("customId", listCustomActions.get(item.getItemId()).getId());// No i18n
				startActivityForResult(intent, REQUEST_CODE_ACTION);
			}
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The hardware menu key opens the overflow item instead of the default options menu.
		if(keyCode == KeyEvent.KEYCODE_MENU) {
			menu.performIdentifierAction(R.id.action_overflow_formlisting, 0);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@SuppressLint("NewApi")
	private void addMenuOptions() {
		// Rebuilds the overflow sub-menu from the current view's permissions; the order counter
		// starts at 1 and grows with each added item.
		Boolean newMenu = false;
		if(subMenu != null){
			subMenu.clear();
		}
		int i = 0;
		currentView = ZOHOCreator.getCurrentView();
		if(currentView != null && null != subMenu){
			i = 1;
			// Adding a record needs the permission, network and a created menu.
			if(currentView.isAddAllowed() && MobileUtil.isNetworkAvailable(getContext())&& menu != null ) {
				menuVisibility = true;
				subMenu.add(0, ADD, i, getResources().getString(R.string.ui_label_addrecord));i++;
			}
			// Edit, delete, duplicate, custom actions, export and download appear only when the
			// view has records.
			if(currentView.getRecords() != null && currentView.getRecords().size() > 0){
				if(currentView.isBulkEditAllowed()){
					menuVisibility = true;
					subMenu.add(0, EDIT, i, getResources().getString(R.string.ui_label_edit));i++;
				}
				if(currentView.isDeleteAllowed()) {
					menuVisibility = true;
					subMenu.add(0, ACTION, i, getResources().getString(R.string.ui_label_delete));i++;
				}
				if(currentView.isDuplicateAllowed()){
					menuVisibility = true;
					subMenu.add(0, EDIT+3, i , getResources().getString(R.string.ui_label_duplicate));i++;
				}
				List<ZCAction> listCustomActions = currentView.getHeaderCustomActions();
				// Custom actions use their list index as the item id, which onOptionsItemSelected
				// turns back into the action.
				for(int index = 0; index < listCustomActions.size(); index++){
					subMenu.add(0, index, i, listCustomActions.get(index).getCustomActionDisplayName());i++;
					menuVisibility = true;
				}
				
				subMenu.addSubMenu(0, EXPORT, i, getResources().getString(R.string.ui_label_export));i++;
				subMenu.findItem(EXPORT).getSubMenu().add(0, EXPORT_WHOLE_REPORT, 1, "Export full report");// No i18n
				subMenu.findItem(EXPORT).getSubMenu().add(0, EXPORT_SELECTED_RECORD, 2, "Export selected record");// No i18n
				
				
				if (MobileUtil.isNetworkAvailable(getContext()) && subMenu != null) {
					menuVisibility = true;
					subMenu.add(0, R.id.action_offline_reclisting, i, getResources().getString(R.string.ui_label_download));i++;
				} 
			}
			
			if(menu != null) {
				MenuItem overFlowIcon = menu.getItem(0);
				overFlowIcon.setVisible(menuVisibility);
			}
		}
		// Reset to true here, so unless the intent is a stored view item 0 ends up visible
		// whatever the checks above set.
		menuVisibility = true;
		if((state == LOAD_OFFLINE_ENTRIES || state == LOAD_UNSYNCED_ENTRIES || state == LOAD_STORED_RECORDS_CODE) && menu != null) {
			menu.findItem(R.id.action_overflow_formlisting).setVisible(false);
		}
		if(menu != null && !getIntent().getBooleanExtra("STORED_VIEW", false))
			menu.getItem(0).setVisible(menuVisibility);
	}

	@Override
	public void onBackPressed() {	
		// An open drawer is closed first and nothing else happens on that press.
		if ((mSlideHolder != null) && mSlideHolder.isOpened()) {
			mSlideHolder.toggle();
		} else {
			// Offline listings report RESULT_OK before finishing; the steps below still run and
			// cancel the task.
			if (getIntent().hasExtra("OFFLINE_ENTRIES") && getIntent().getExtras().getBoolean("OFFLINE_ENTRIES", false)) {
				setResult(Activity.RESULT_OK);
				finish();
			}
			if(viewTask != null) {
				viewTask.cancel(true);
			}
			// Offline and opened from a section, the activity finishes directly instead of taking
			// the default back behaviour.
			if (!MobileUtil.isNetworkAvailable(this) && getIntent().hasExtra("ISFROMSECTION") && getIntent().getExtras().getBoolean("ISFROMSECTION", false)) {
				finish();
			} else {
				super.onBackPressed();
			}

		}
	}
	@SuppressLint("NewApi")
	private void buildListView(){
		currentView = ZOHOCreator.getCurrentView();
		// Grouped and flat lists differ only in which collection decides emptiness; both add the
		// footer just when more pages remain.
		if(currentView.isGrouped()) {
			if(!(zcGroups.isEmpty())) {
				if(!currentView.isLastReached()) {
					recordsListView.addFooterView(footer);}
			} else {
				menuVisibility = false;
				supportInvalidateOptionsMenu();
				recordsListView.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				findViewById(R.id.listRecempty).setVisibility(View.VISIBLE);;
			}
			// Any existing header is taken as layoutButton and removed, then re-added, so the
			// button row appears once after repeated rebuilds.
			if(recordsListView.getHeaderViewsCount() > 0){
				recordsListView.removeHeaderView(layoutButton);
			}
			if(recordsListView.getHeaderViewsCount() == 0)
				recordsListView.addHeaderView(layoutButton);
			
		}
		else {
			if(!(zcRecords.isEmpty())) {
				if(!currentView.isLastReached()) {
					recordsListView.addFooterView(footer);}
			} else {
				menuVisibility = false;
				invalidateOptionsMenu();
				// Empty results after an action or grouping show the no-records text; other empty
				// loads show the listRecempty placeholder.
				if(state == BULKACTION || state == GROUPED)
				{
					recordsListView.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					findViewById(R.id.textview_to_display_no_records_available).setVisibility(View.VISIBLE);;
				}
				else
					findViewById(R.id.listRecempty).setVisibility(View.VISIBLE);;
					
			}
			if(recordsListView.getHeaderViewsCount() > 0){
				recordsListView.removeHeaderView(layoutButton);
			}
			if(recordsListView.getHeaderViewsCount() == 0)
				recordsListView.addHeaderView(layoutButton);
		}
		// Header and footer are added before setAdapter, which older Android versions require for
		// ListView.
		recordsListView.setAdapter(viewAdap);
		if(viewAdap.getCount()>0){
			recordsListView.setOnScrollListener(this);
		}
	}

	
	private int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
		// Converts with the horizontal dpi rather than the density bucket; at 320 xdpi, 10dp gives
		// 10 * 320 / 160 = 20 pixels.
		int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));      
		return px;
	}
	private int getStatusBarHeight() { 
		int result = 0;
		// Reads the platform's status_bar_height dimension and returns 0 when the resource id
		// cannot be found.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		} 
		return result;
	}

	/**
	 * Search badge counts columns with a condition; filter badge counts selected filter values, so
	 * two filters with 1 and 2 selected values show "3".
	 */
	private void updateNotification(){
		currentView = ZOHOCreator.getCurrentView();
		int i;
		int searchCount = 0;
		List<ZCColumn> zcColoumns = currentView.getColumns();
		for(i= 0; i < zcColoumns.size(); i++){
			if(zcColoumns.get(i).getCondition() != null){
				searchCount++;
			}
		}
		// Needs layoutButton set when a condition exists, and btnFilter set when the view has
		// filters.
		if(searchCount > 0){
			((TextView)layoutButton.findViewById(R.id.search_notification)).setVisibility(View.VISIBLE);
			((TextView)layoutButton.findViewById(R.id.search_notification)).setText(searchCount+"");
		}else{
			if(layoutButton != null){
				if(((TextView)layoutButton.findViewById(R.id.search_notification)) != null){
					((TextView)layoutButton.findViewById(R.id.search_notification)).setVisibility(View.GONE);
				}
			}
		}
		if(currentView.getFilters() != null && currentView.getFilters().size() > 0){
			TextView textViewFilter = (TextView)btnFilter.findViewById(R.id.TextViewFltr);
			int count = 0;
			List<ZCFilter> zcFilters = currentView.getFilters();
			for(i = 0; i < zcFilters.size(); i++){
				List<ZCFilterValue> zcFilVal = zcFilters.get(i).getValues();
				for(int j=0; j < zcFilVal.size(); j++){
					if(zcFilVal.get(j).isSelected()){
						count++;
					}
				}
			}
			if(count > 0){
				textViewFilter.setVisibility(View.VISIBLE);
				textViewFilter.setText(count+"");
			}else{
				textViewFilter.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// Returns false, so navigation list selections are left unhandled.
		return false;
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

	public boolean isNetworkAvailable() {
		return MobileUtil.isNetworkAvailable(getContext());
	}

	@Override
	public void setShowCrouton(boolean isShowCrouton) {
	}

	@Override
	public boolean getShowCrouton() {
		return false;
	}

	/**
	 * Disable actions.
	 */
	public void disableActions() {
		// Needs onCreateOptionsMenu to have run, as menu is dereferenced; only top-level items are
		// changed.
		for (int i = 0; i < menu.size(); i++) {
			menu.getItem(i).setEnabled(false);
		}
	}

	/**
	 * Enable actions.
	 */
	private void enableActions() {
		for (int i = 0; i < menu.size(); i++) {
			menu.getItem(i).setEnabled(true);
		}
	}

	private void setCustomViewForActionBar() {
		// Shows the current component's name in the action bar title when one is available.
		ProximaNovaTextView titleTextView = (ProximaNovaTextView) findViewById(R.id.actionBarTitleViewActivity);
		if(ZOHOCreator.getCurrentComponent() != null && ZOHOCreator.getCurrentComponent().getComponentName() != null){
			titleTextView.setText(ZOHOCreator.getCurrentComponent().getComponentName());
		}
	}

	ZOHOUser getZOHOUser(){
		return zohoUser;
	}

	/**
	 * Sets the state from its name.
	 * 
	 * @param state
	 *            Any string that indicates the state
	 */
	public void setState(final String state) {
		// Three independent checks; any other string leaves state unchanged, and LOAD selects the
		// plain load value 1.
		if (state.equals("LINK_NAME_ERROR")) {
			this.state = LINK_NAME_ERROR;;
		} 
		if(state.equals("OPENURL")) {
			this.state = OPEN_URL_CUSTOM_ACTION;
		} if(state.equals("LOAD")) {
			this.state = 1;
		}
	}

	private void setTitleView(int type)
	{
		ProximaNovaTextView titleTextView = (ProximaNovaTextView) findViewById(R.id.actionBarTitleViewActivity);
		TextView customFilterTitleTextView = (TextView) findViewById(R.id.actionBarReportTitleWithMenu);

		MobileUtil.setTitleTextViewPropertiesFromTheme(titleTextView, true, null, false, !MobileUtil.isNetworkAvailable(this));
		MobileUtil.setTitleTextViewPropertiesFromTheme((ProximaNovaTextView)customFilterTitleTextView, true, null, false, !MobileUtil.isNetworkAvailable(this));
		customFilterTitleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
				new FontIconDrawable(this, getString(R.string.icon_dropdown), 6, Color.BLACK), null);
		// A title picked from a custom-filter popup (titleString) wins over the component name;
		// offline listings without a component use part 3 of TOCONSTRUCTCOMP.
		if(type == TITLE_WITHOUT_CUSTOMFILTER){
			if(ZOHOCreator.getCurrentComponent() != null && ZOHOCreator.getCurrentComponent().getComponentName() != null){
				if(!titleString.equals("")){
					titleTextView.setText(titleString);
				}else{
					titleTextView.setText(ZOHOCreator.getCurrentComponent().getComponentName());	
				}

			}else if(isOfflineEntries) {
				titleTextView.setText(getIntent().getStringExtra("TOCONSTRUCTCOMP").split("_split_")[3]);
			}
			titleTextView.setVisibility(View.VISIBLE);
		}else if(type == TITLE_WITH_CUSTOMFILTER){
			if(ZOHOCreator.getCurrentComponent().getComponentName() != null){
				if(!titleString.equals("")){
					titleTextView.setText(titleString);
				}else{
					titleTextView.setText(ZOHOCreator.getCurrentComponent().getComponentName());	
				}
			}
			titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					new FontIconDrawable(this, getString(R.string.icon_dropdown), 6, Color.BLACK), null);
			titleTextView.setVisibility(View.VISIBLE);
		}
	}

	private void setCustomFilterView(ZCView zcView){

		float scale = getContext().getResources().getDisplayMetrics().density;
		Display display = ((ViewActivity)getContext()).getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		setTitleView(TITLE_WITH_CUSTOMFILTER);
		List<String> custFiltersList = new ArrayList<String>();
		custFiltersList.add(zcView.getComponentName());
		final List<ZCCustomFilter> zcCustomFilters = zcView.getCustomFilters();
		for(int i = 0; i< zcCustomFilters.size(); i++){
			custFiltersList.add(zcCustomFilters.get(i).getName());
		}		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.actionBarLayoutReportListingWithMenu);
		final ProximaNovaTextView textView = (ProximaNovaTextView) findViewById(R.id.actionBarTitleViewActivity);
		final PopupMenu popupMenu = new PopupMenu(getContext(), textView,Gravity.CENTER);
		int count =0;
		Menu menu = popupMenu.getMenu();
		menu.add(0, 0,count, zcView.getComponentName());count++;
		for(int i = 0; i< zcCustomFilters.size(); i++){
			menu = popupMenu.getMenu();
			menu.add(0, 0, count, zcCustomFilters.get(i).getName());
			count++;
		}
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				titleString = item.getTitle().toString();
				textView.setText(item.getTitle().toString());
				if(item.getOrder() == 0){
					currentView.setSelectedCustomFilter(null);
				}
				else{
					ZCCustomFilter custFil = zcCustomFilters.get(item.getOrder()-1);
					currentView.setSelectedCustomFilter(custFil);
					// Only a real filter sets the flag, so a reload from the unfiltered entry
					// happens just after an earlier filter pick.
					actionsFlag = 1;
				}
				if(actionsFlag !=0){
					state = CUSTOMFILTER;
					currentView.clearRecords();
					viewAdap.notifyDataSetChanged();
					disableActions();
					viewTask= new ZCAsyncTask(ViewActivity.this);
					viewTask.execute();

				}

				return false;
			}
		});
		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupMenu.show();	
			}
		});
	}

	/**
	 * Sets the state
	 * 
	 * @param state
	 *            the state code
	 */
	public void setState(int state) {
		// Used by callers that set a raw state code before starting a task.
		this.state = state;
	}
	
	public void showActionProgressBar(String loaderText){
		ContextThemeWrapper ctw = new ContextThemeWrapper(getContext(), R.style.ZohoCreatorTheme);
		AlertDialog.Builder builder=new AlertDialog.Builder( ctw );
		View view=((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate( R.layout.layout_action_loader, null );
		builder.setView(view);
		dialog=builder.create();
		// The dialog is shown before its views are looked up, because an AlertDialog's content
		// views exist only once it has been created.
		dialog.show();
		((TextView)dialog.findViewById(R.id.textViewLoadingProgressBar)).setText( loaderText );
		final WindowManager.LayoutParams lp=new WindowManager.LayoutParams();
		RelativeLayout relLayout = (RelativeLayout)dialog.findViewById(R.id.relLayoutActionLoader);
		lp.copyFrom( dialog.getWindow().getAttributes() );
		// The window takes the loader layout's declared width and height; back can cancel it, a
		// touch outside cannot.
		lp.width = relLayout.getLayoutParams().width;
		lp.height = relLayout.getLayoutParams().height;
		dialog.getWindow().setAttributes( lp );
		dialog.setCancelable( true );
		dialog.setCanceledOnTouchOutside(false);
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// First write wins: a key already present is not replaced, and null bitmaps are skipped.
		if (getBitmapFromMemCache(key) == null) {
			if(bitmap != null){
				mMemoryCache.put(key, bitmap);
			}
		}
		// Also sets ZOHOCreator's current view to this activity's currentView on every call.
		ZOHOCreator.setCurrentView(currentView);
	}

	/**
	 * Exports the current view through DownloadManager into the public Downloads folder, named
	 * <component name>.<format>. Only the latest reference id is kept.
	 */
	@SuppressLint("NewApi")
	static void downloadFile(String fileFormat, Context context,List<Long> selectedRecords){
		try {
			String downLoadFileURL = ZOHOCreator.getExportURLString(ZOHOCreator.getCurrentView().getAppOwner(), fileFormat,ZOHOCreator.getCurrentView().getComponentLinkName(), 0, 1,ZOHOCreator.getCurrentView().getAppLinkName(),selectedRecords);
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downLoadFileURL));
			// The Authorization header is added only for a non-zero portal id with a known user.
			if (ZOHOCreator.getPortalID() != 0 && ZOHOCreator.getZohoUser(true)!= null) {
				request.addRequestHeader("Authorization", ZOHOCreator.getZohoUser(true).getAuthToken());
			}
			request.setTitle(ZOHOCreator.getCurrentView().getComponentName());
			request.setDescription("Report from creator");
			request.allowScanningByMediaScanner();
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
					ZOHOCreator.getCurrentView().getComponentName()+"."+fileFormat);

			// Any ZCException from building the export URL is printed and nothing is enqueued.
			downloadReferenceId = downloadManager.enqueue(request);

		}catch (ZCException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	static void downloadFile(String url, String fileName) {
		try {
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			if (ZOHOCreator.getPortalID() != 0 && ZOHOCreator.getZohoUser(true)!= null) {
				request.addRequestHeader("Authorization", ZOHOCreator.getZohoUser(true).getAuthToken());
			}
			request.setTitle(fileName);
			request.setDescription(fileName);
			request.allowScanningByMediaScanner();
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
					fileName);
			downloadReferenceId = downloadManager.enqueue(request);
		}catch (ZCException e){
			e.printStackTrace();
		}
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent arg1) {
			String action = arg1.getAction();DownloadManager.Query query;
			Cursor cursor;
			// This queries the id in the broadcast, so each completion reports its own status.
			if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
				long downloadId = arg1.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
				query = new DownloadManager.Query();
				query.setFilterById(downloadId);
				cursor = downloadManager.query(query);
				// Pending or running statuses show no toast; the cursor is closed whatever the
				// status.
				if(cursor.moveToFirst()){
					int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
					if(DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(columnIndex)){
						Toast.makeText(ViewActivity.this, "Download completed!", Toast.LENGTH_LONG).show();
					}
					else if(DownloadManager.STATUS_FAILED == cursor.getInt(columnIndex)){
						Toast.makeText(ViewActivity.this, "Download Failed", Toast.LENGTH_LONG).show();
					}
				}
				cursor.close();
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		state = EMPTY;
		// Cancels the running load so no late onPostExecute touches a destroyed activity.
		if(viewTask!= null){
			viewTask.cancel(true);
		}
		if(broadcastReceiver != null){
			try {
				// Unregistering throws IllegalArgumentException when onCreate never registered,
				// for example after finishing at once with no current component; that case is
				// caught.
				unregisterReceiver(broadcastReceiver);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	private void setMenuTextStyle() {
		getLayoutInflater().setFactory(new LayoutInflater.Factory() {
			@Override
			public View onCreateView(String name, Context context, AttributeSet attrs) {
				// Only IconMenuItemView and TextView are created here; returning null for others
				// lets normal inflation proceed.
				if ((name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")) || name.equalsIgnoreCase("TextView")) { // No I18N
					try{ // Ask our inflater to create the view
						// Names without a dot get the android.widget. prefix, so TextView resolves
						// to android.widget.TextView.
						View textView = LayoutInflater.from(context).createView(name, name.indexOf('.') < 0 ? "android.widget." : null, attrs);
						// The typeface is posted, so it is applied after inflation has returned
						// the view.
						new Handler().post(new Runnable() {
							public void run() {
								((TextView) textView).setTypeface( Typeface.createFromAsset(getAssets(), "proximanova/ProximaNova-Regular.otf")); //No I18n
							}
						});
						return textView;
					}catch (InflateException e){}
					// Just pass it on
					catch (ClassNotFoundException e) {}
				}	
				// Inflation failures are swallowed and fall back to default creation by returning
				// null.
				return null;
			}
		});
	}
	
	@Override
	public void onStop(){
		super.onStop();
		// Leaving the screen idles the state and cancels the load, so a returning task does
		// nothing.
		state = EMPTY;
		if(viewTask!= null){
			viewTask.cancel(true);
		}
	}
	
	public void cancelAsyncTask(){
		// Same as onStop's cleanup, available to other callers.
		state = EMPTY;
		if(viewTask!= null){
			viewTask.cancel(true);
		}
	}
	
	public Bitmap getBitmapFromMemCache(String key) {
		// Returns whatever the shared cache holds for key, null when absent.
		return (Bitmap)mMemoryCache.get(key);
	}
	
	/**
	 * Empty hook; switching between offline and online mode does nothing on this screen.
	 */
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) {
		
	}
	
	public static LruCache<String, Bitmap> getCacheBitmaps(){
		return mMemoryCache;
	}
	
	public int getCacheSize(){
		// Counts entries by the cache's own size measure.
		return mMemoryCache.size();
	}
	
	public void onResume(){
		super.onResume();
		// When the app configuration differs from the system's, the system configuration is
		// applied again on every resume.
		if(MobileUtil.isAppConfigurationDifferentFromSystem(this))
			onConfigurationChanged(Resources.getSystem().getConfiguration());
	}
	
	/**
	 * Open-URL parameters; set before setState("OPENURL") and a task run, which read them in
	 * doInBackground and onPostExecute.
	 */
	void setOpenUrlContainsPage(boolean isOpenUrlContainsPage) {
		this.isOpenUrlContainsPage = isOpenUrlContainsPage;
	}
	
	public void setIsOpenRecordSummary(boolean isOpenRecSummary){
		this.isOpenRecSummary = isOpenRecSummary;
	}
	
	public void setIsRecordPdfOrPrint(boolean isRecordPdfOrPrint){
		this.isRecordPdfOrPrint = isRecordPdfOrPrint;
	}
	
	boolean isOpenUrlContainsPage() {
		return isOpenUrlContainsPage;
	}
	
	void setAppLinkName(String appLinkName) {
		this.appLinkName = appLinkName;
	}
	
	void setAppOwner(String appOwnerName) {
		this.appOwnerName = appOwnerName;
	}
	
	void setQueryString(String queryString) {
		this.queryString = queryString;
	}
	
	void setComponentLinkName(String compLinkName) {
		this.compLinkName = compLinkName;
	}
	
	public void setOpenUrlOtherAppRequestCode(int requestCode){
		this.openUrlOtherAppRequestCode = requestCode;
	}
	
	public void setOpenUrlOtherAppWindowType(String openUrlWindowType){
		this.openUrlOtherAppWindowType = openUrlWindowType;
	}
}
