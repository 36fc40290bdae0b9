/*
 * Shows a list of records one per page in a ViewPager, with a RecordFragment for each record and,
 * when the view can still load more, a trailing EmptyFragment that starts the next load. Menu
 * actions, pager scrolls and results from the form screen set the int field state and start a
 * ZCAsyncTask. doInBackground does the loading or server work for that state, and onPostExecute
 * rebuilds the pager or shows a message for the same state, so state must be set before each
 * execute. zcRecords, the page adapter and fragmentsforPager always move together: every change to
 * the list is followed by setAdapterForPager. currentView is kept in step with ZOHOCreator's
 * global current view, which other screens can replace.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.creator.jframework.JSONParser;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCChoice;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZCResponse;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class RecordsDetailActivity extends ZCActionBarActivity implements ZCTaskInvoker, ViewPager.OnPageChangeListener
{
	/**
	 * Request code for FormActivity when an ordinary record is edited; its result triggers an EDIT
	 * reload.
	 */
	private static final int REQUEST_CODE_EDITRECORD = 16;
	/**
	 * Request code for editing a subform entry; on return the list is rebuilt from the
	 * BASESUBFORMFIELD entries.
	 */
	public static final int REQUEST_CODE_SUBFORM_EDIT_RECORD = 17;
	/**
	 * Used as a value of state, not as a request code: it runs the base form's on-delete-row
	 * handling for a subform entry.
	 */
	public static final int ON_DELETE_ROW = 18;
	/**
	 * Request code for editing an offline entry; its result can reload the offline records and
	 * restore the page.
	 */
	public static final int REQUEST_CODE_OFFLINE_EDITRECORD = 19;
	
	/**
	 * The constants from here down serve as values of state, as menu item ids added in
	 * onCreateOptionsMenu, or as request codes. Most of them are above 1000, which keeps menu ids
	 * apart from the custom action items, whose ids are list indexes below 1000.
	 */
	private static final int DELETE = 1001;
	private static final int DUPLICATE = 1002;
	private static final int EDIT = 1003;
	private static final int LOADMORE = 1004;
	private static final int CUSTOMACTIONS = 1005;
	private static final int CRM_RECORDS = 1006;
	private static final int LOAD_RECORD_FOR_NOTIFICATION = 1007;
	private static final int PRINT = 1008;
	private static final int SUBFORM_RECORD_SUMMARY = 1009;
	/**
	 * Used both as the request code passed to MobileUtil.openUrl and as the state that reloads
	 * records on return; doInBackground treats it like state 1.
	 */
	public static final int RECORD_SUMMARY_OPEN_URL = 1010;
	/**
	 * State set by setState("OPENURL") to fetch sections for an in-app URL; also handled in
	 * onActivityResult by closing this screen.
	 */
	private static final int OPEN_URL_CODE = 999;
	/**
	 * Starting state when the intent marks the records as global search results.
	 */
	private static final int GLOBAL_SEARCH_RESULT = 2001;
	private static final int LOADMORE_GLOBAL_SEARCH_RESULT = 2002;
	private static final int BLUETOOTH_SHARING = 1011;
	
	public static boolean subform_edit = false;

	/**
	 * Records shown by the pager; index i is page i. Whole lists from the view, the subform field,
	 * the CRM choices or the subform summary view replace it, depending on the entry path.
	 */
	private List<ZCRecord> zcRecords = new ArrayList<ZCRecord>();
	private ViewPager pager;
	/**
	 * Selects the branch run by doInBackground and onPostExecute; 1 means a plain load of the
	 * current view's records.
	 */
	private int state = 1; 
	/**
	 * Pager index saved before an edit, a custom action or an open URL, so the pager can go back
	 * to it after the reload.
	 */
	private int currentEditRecordPosition;
	private RecordsPageAdapter pageAdapter;
	/**
	 * Last task started. onPageScrolled starts a new load-more only when this is null or finished,
	 * and onKeyDown cancels it.
	 */
	private ZCAsyncTask recordsTask;
	private ZCView currentView;
	/**
	 * Set to 1 once a delete, duplicate or edit flow begins; finish reads it to choose RESULT_OK.
	 */
	private int flagAction = 0;
	/**
	 * Kept from onCreateOptionsMenu; disableActions and enableActions change its first item.
	 */
	private Menu menu;
	/**
	 * Bitmaps by file name, filled through setLoadedBitmap; emptied after duplicate and edit
	 * reloads so earlier images are not shown for changed records.
	 */
	private HashMap<String, Bitmap> imagesLoaded = new HashMap<String, Bitmap>();
	/**
	 * Result of the last delete, duplicate or custom action; read later by onPostExecute and
	 * displayAlertDialogForAction.
	 */
	private ZCResponse response;
	private SubMenu  subMenu;
	
	/**
	 * This flag and the names below are set through the setters before an OPEN_URL_CODE task and
	 * are handed to MobileUtil.setCurrentComponentForOpenUrlOtherApps.
	 */
	private boolean isOpenUrlContainsPage = false;
	/**
	 * Saved by openUrl so the RECORD_SUMMARY_OPEN_URL result can put the component back.
	 */
	private ZCComponent currentComponentBeforeOpenUrl;
	private ZOHOUser zohoUser;
	private String compLinkName = null;
	private String queryString = null;
	private String appLinkName = null;
	private String appOwnerName = null;
	/**
	 * Filled by the OPEN_URL_CODE branch of doInBackground.
	 */
	private List<ZCSection> zcSections = null;
	private boolean isFromPrint = false;
	/**
	 * Id of the chosen record custom action, parsed from its string id and used by the
	 * CUSTOMACTIONS branch.
	 */
	private long customActionID;
	/**
	 * Layout ids and the crouton flag are served to the task through the ZCTaskInvoker getters and
	 * setters.
	 */
	private int progressBarId;
	private int reloadPageId;
	private boolean isShowCrouton;
    private boolean menuVisibility=false;
	private ZCView zcView = null;
    private ProximaNovaTextView primaryTitileTextView = null;
	private ProximaNovaTextView secondaryTitleTextView1 = null;
	private ProximaNovaTextView secondaryTitleTextViewComma1 = null;
	private ProximaNovaTextView secondaryTitleTextViewComma2 = null;
	private ProximaNovaTextView secondaryTitleTextView2 = null;
	private ProximaNovaTextView secondaryTitleTextView3 = null;
    /**
     * True for offline entries; changes the menu, the delete path, the pager rebuild and the
     * result set in finish.
     */
    private boolean isOffline = false;
    private boolean isGlobalSearchResult = false;
    /**
     * New records from a global search load-more; appended to the current view in onPostExecute.
     */
    private List<ZCRecord> resultRecords = new ArrayList<ZCRecord>();
    private boolean isCRMChoice = false;
    /**
     * Filled with the default display's metrics in onCreate and used by getDisplayMetrics.
     */
    DisplayMetrics metrics = new DisplayMetrics();
    float scale = 0;
    /**
     * Starts from the POSITION extra, or -1 without it, and then follows every scrolled page; the
     * Bluetooth sharing file names use it as an index into zcRecords.
     */
    private int recordPosition = -1;
    private String openUrlOtherAppWindowType;
    private int openUrlOtherAppRequestCode = -1;
	private boolean isFromForm = false;
	/**
	 * Set when an offline edit returns with data; the next state 1 load then reloads the form's
	 * offline records and moves to the edited page, and onPostExecute clears it.
	 */
	private boolean isfromOfflineEdit = false;
	/**
	 * Taken from the ISFROMSECTION extra and passed to every load, reload and view fetch.
	 */
	boolean isFromCached = false;
	/**
	 * System font scale at creation; onConfigurationChanged compares against it to resize text
	 * only when it changed.
	 */
	private float activityFontScale = 0;
	/**
	 * Action progress dialog from showActionProgressBar; onPostExecute dismisses it at the end of
	 * every state.
	 */
	private AlertDialog dialog;
	private boolean isOpenRecSummary = false;
	private boolean isRecordPdfOrPrint = false;
	/**
	 * Same list the current adapter holds, used to reach the RecordFragment at the pager's current
	 * index.
	 */
	private List<Fragment> fragmentsforPager;
	/**
	 * Stays 1 unless a BASESUBFORMFIELD user object gives the base form's type.
	 */
	private int baseFormEntryType = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Runs before super.onCreate so the inflater factory is installed before any view is
		// inflated; a LayoutInflater accepts a factory only once.
		setMenuTextStyle();
		super.onCreate(savedInstanceState);
		// Falls back to 1 when the system has no font scale setting.
		activityFontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE,1);
		ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
		MobileUtil.setTheme(zcApp.getThemeColor(),this);
		setContentView(R.layout.activity_records_detail);
		setProgressBarId(R.id.relativelayout_progressbar);
		setReloadPageId(R.id.networkerrorlayout);
		((ProximaNovaTextView) findViewById(R.id.textview_to_display_no_components_available)).setIsFixedFontSize(true);
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBar);
		mToolbar.setTitle("");
		setSupportActionBar(mToolbar);
		// CRM choice screens use title bar style 2; all others use style 1.
		if (getIntent().getBooleanExtra("ISCRMCHOICES", false)) 
		{
			MobileUtil.setTitleBarFromTheme(this, mToolbar, 2, "");
		}
		else
		{
			MobileUtil.setTitleBarFromTheme(this, mToolbar, 1, "");
		}
		setListenerForToolbarButtons(mToolbar);
		if(MobileUtil.getIsStandAloneApp())
		{
			getSupportActionBar().setDisplayShowHomeEnabled(false);
		}
		scale = getContext().getResources().getDisplayMetrics().density;
		isOffline = getIntent().getBooleanExtra("OFFLINE_ENTRIES", false);
		zohoUser = (ZOHOUser) getIntent().getParcelableExtra("ZOHOUSER");
		// A subform field left as a shared user object carries the base form, whose form type is
		// kept for getBaseFormEntryType.
		ZCField subformField = (ZCField)MobileUtil.getUserObject("BASESUBFORMFIELD");
		if(subformField != null)
		{
			this.baseFormEntryType = subformField.getBaseForm().getFormType(); 	
		}
		if(getIntent().hasExtra("ISFROMSECTION")){
			isFromCached = getIntent().getBooleanExtra("ISFROMSECTION", false);
		}
		if (getIntent().hasExtra("isGlobalSearchResult")) 
		{
			isGlobalSearchResult = getIntent().getBooleanExtra("isGlobalSearchResult", false);
		}
		// The FROM value must equal "FORM" exactly here, while onPageScrolled compares it to
		// "Form" ignoring case.
		if (getIntent().hasExtra("FROM") && getIntent().getExtras().getString("FROM").equals("FORM")) 
		{
			isFromForm = true;
		}
        // The built-in title, logo and home are hidden because the toolbar shows the custom title
        // view inflated below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		recordPosition = getIntent().getIntExtra("POSITION", -1);
		zcView = ZOHOCreator.getCurrentView();
		//set custom title
        LayoutInflater inflator = (LayoutInflater) getLayoutInflater();
    	View v = inflator.inflate(R.layout.actionbar_layout_recordsummary, null);  
		primaryTitileTextView = (ProximaNovaTextView) v.findViewById(R.id.actionBarTitle);
		primaryTitileTextView.setIsFixedFontSize(true);
		primaryTitileTextView.setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
		secondaryTitleTextView1 = (ProximaNovaTextView) v.findViewById(R.id.secondaryTitle1);
		secondaryTitleTextView1.setIsFixedFontSize(true);
		secondaryTitleTextView2 = (ProximaNovaTextView) v.findViewById(R.id.secondaryTitle2);
		secondaryTitleTextView2.setIsFixedFontSize(true);
		secondaryTitleTextView3 = (ProximaNovaTextView) v.findViewById(R.id.secondaryTitle3);
		secondaryTitleTextView3.setIsFixedFontSize(true);
		secondaryTitleTextViewComma1 = (ProximaNovaTextView) v.findViewById(R.id.secondaryTitleComma1);
		secondaryTitleTextViewComma1.setIsFixedFontSize(true);
		secondaryTitleTextViewComma2 = (ProximaNovaTextView) v.findViewById(R.id.secondaryTitleComma2);
		secondaryTitleTextViewComma2.setIsFixedFontSize(true);
		currentView = ZOHOCreator.getCurrentView();
		if(currentView != null)
		{
			toggleOfflineAndOnlineMode(currentView.isShowingOfflineView(), MobileUtil.isNetworkAvailable(this));
		}
		if (currentView != null && primaryTitileTextView != null) 
		{
			primaryTitileTextView.setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
			primaryTitileTextView.setText(currentView.getComponentName());      
		}
		RelativeLayout primaryTitleTextViewParentRelativeLayout = (RelativeLayout)v.findViewById(R.id.actionBarTitleRecordSummaryPrimaryParentRelativeLayout);
		RelativeLayout secondaryTitleTextViewParentRelativeLayout = (RelativeLayout)v.findViewById(R.id.actionBarTitleRecordSummarySecondaryParentRelativeLayout);
		// With no network the title views get the theme's offline styling.
		boolean isOffflineMode = false;
		if(!MobileUtil.isNetworkAvailable(this))
		{
			isOffflineMode = true;
		}
		MobileUtil.setTitleTextViewPropertiesFromTheme(null, false, primaryTitleTextViewParentRelativeLayout, true, isOffflineMode);
		MobileUtil.setTitleTextViewPropertiesFromTheme(null, false, secondaryTitleTextViewParentRelativeLayout, true, isOffflineMode);
		MobileUtil.setTitleTextViewPropertiesFromTheme(primaryTitileTextView, false, null, false, isOffflineMode);
		MobileUtil.setTitleTextViewPropertiesFromTheme(secondaryTitleTextView1, false, null, false, isOffflineMode);
		MobileUtil.setTitleTextViewPropertiesFromTheme(secondaryTitleTextView2, false, null, false, isOffflineMode);
		MobileUtil.setTitleTextViewPropertiesFromTheme(secondaryTitleTextView3, false, null, false, isOffflineMode);
		MobileUtil.setTitleTextViewPropertiesFromTheme(secondaryTitleTextViewComma1, false, null, false, isOffflineMode);
		MobileUtil.setTitleTextViewPropertiesFromTheme(secondaryTitleTextViewComma2, false, null, false, isOffflineMode);
		RelativeLayout toolBarTitleViewParent = (RelativeLayout)findViewById(R.id.customToolbarTitleLayout);
		// The toolbar's title container is emptied first so only the new title view is shown.
		toolBarTitleViewParent.removeAllViews();
		toolBarTitleViewParent.addView(v);
		pager = (ViewPager)findViewById(R.id.viewpager);
		// The starting state is GLOBAL_SEARCH_RESULT or 1, and a notification launch then
		// overrides both.
		if (isGlobalSearchResult) 
		{
			state = GLOBAL_SEARCH_RESULT;
		}
		else
		{
			state = 1;
		}
        //open from notification
		if (getIntent().getBooleanExtra("notification", false)) 
		{
			state = LOAD_RECORD_FOR_NOTIFICATION;
		}
        // Entry paths are checked in this order: subform edit and CRM choices fill zcRecords
        // directly and build the pager without a task; the subform record summary and the default
        // path start a task; a launch with no current view that is not from a notification closes
        // the screen.
        if(getIntent().getBooleanExtra("SubFormedit", false))
		{
			int displayPosition = getIntent().getIntExtra("POSITION", 0);
			ZCField zcField = (ZCField) MobileUtil.getUserObject("BASESUBFORMFIELD");
			if (zcField == null) 
			{
				finish();
			}
			else
			{
				zcRecords = new ArrayList<ZCRecord>();
				for (int i = 0; i < zcField.getSubFormEntriesSize(); i++) 
				{
					zcRecords.add(zcField.getSubFormEntry(i));
				}
				setAdapterForPager();
			
				dismissProgressBar();
				// The subform edit path shows the entry at the POSITION extra, or the first entry
				// without it.
				pager.setCurrentItem(displayPosition);

				pager.setOnPageChangeListener(this);
			}
		}
		else if (getIntent().getBooleanExtra("ISCRMCHOICES", false))
		{
			isCRMChoice = true;
			state = CRM_RECORDS;
			int displayPosition = getIntent().getIntExtra("POSITION", 0);
			ZCRecordValue recordValue = (ZCRecordValue) MobileUtil.getUserObject("ZCRECORDVALUE");
			if (recordValue == null) 
			{
				finish();
			}
			else
			{
				List<ZCChoice> choices = recordValue.getChoices();
				zcRecords = new ArrayList<ZCRecord>();
				for (int i = 0; i < choices.size(); i++) 
				{
					// The choices of the shared record value become the pages; Done or Select
					// later writes the chosen page back into that record value.
					zcRecords.add(choices.get(i));
				}
				setAdapterForPager();
				dismissProgressBar();
				pager.setCurrentItem(displayPosition);
				pager.setOnPageChangeListener(this);
				// displayPosition must be a valid index into the choices, since the title is read
				// from that record.
				primaryTitileTextView.setText(zcRecords.get(displayPosition).getCrmDisplayName());
			}
		}
		else if(getIntent().getBooleanExtra("IS_SUBFORM_RECORD_SUMMAR", false))
		{
			// The title stays blank until onPostExecute sets it from the first loaded record.
			primaryTitileTextView.setText("");
			state = SUBFORM_RECORD_SUMMARY;
			recordsTask = new ZCAsyncTask(this);
			recordsTask.execute();
		}
		else if (currentView == null && !getIntent().getBooleanExtra("notification", false))
		{
			finish();
		}
		else
		{		
			isOffline = getIntent().getBooleanExtra("OFFLINE_ENTRIES", false);
			recordsTask = new ZCAsyncTask(this); 
			recordsTask.execute();
		}
		final ViewPager layout = pager;
		// Registers a global layout listener that removes itself on the first layout pass and does
		// nothing else.
		ViewTreeObserver vto =layout.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{

					@Override
					public void onGlobalLayout()
					{
						layout.getViewTreeObserver().removeGlobalOnLayoutListener(
								this);
					}
				});
	}
	
	/**
	 * For any position other than -1, posts finish to the pager's message queue so the screen
	 * closes after work already queued there; it needs fragmentsforPager to be set, because the
	 * current fragment is fetched before the pager check.
	 */
	protected void getDrawingBitmap(int recordPosition) 
	{
		if (recordPosition != -1) 
		{
			
			TableLayout layout = (TableLayout) findViewById(R.id.tablelayout);
			RecordFragment fragment1 = (RecordFragment) fragmentsforPager.get(pager.getCurrentItem());		
			if (pager != null) 
			{
				pager.post(new Runnable() 
				{

					@Override
					public void run() 
					{
						finish();
					}
				});
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		currentView = ZOHOCreator.getCurrentView();
		// Four menu setups: offline entries get edit and delete icons; CRM choices get no inflated
		// items; a normal view gets an overflow menu built from its permissions; a subform edit
		// gets tinted edit and delete items. Notification launches and subform summaries get
		// nothing.
		if (isOffline) 
		{
			getMenuInflater().inflate(R.menu.delete_and_edit_menu, menu);
	  	    MenuItem deleteItem=menu.findItem(R.id.action_delete);
	  	    MenuItem editItem=menu.findItem(R.id.action_edit);
			ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();
	  		// The icon colour is white by default, the app theme colour when an application is
	  		// current, and the theme's menu icon colour when that value starts with "#".
	  		int colorToSetForIcons = Color.WHITE;
	  		if(zcApplication != null){
	  			colorToSetForIcons = MobileUtil.getThemeColor(zcApplication.getThemeColor(),this);
	  		}
	  		if(ZCTheme.getMenuIconColor().startsWith("#")){
	  			colorToSetForIcons = Color.parseColor(ZCTheme.getMenuIconColor());
	  		}
			editItem.setIcon(new FontIconDrawable(this, getString(R.string.icon_edit), 17, colorToSetForIcons));
			deleteItem.setIcon(new FontIconDrawable(this, getString(R.string.icon_delete), 17, colorToSetForIcons));
			this.menu = menu;

		}
		else if(getIntent().getBooleanExtra("ISCRMCHOICES", false))
		{
			this.menu = menu;			
		}
		else if (!getIntent().getBooleanExtra("SubFormedit", false) && !getIntent().getBooleanExtra("notification", false) && !getIntent().getBooleanExtra("IS_SUBFORM_RECORD_SUMMAR", false)) 
		{
	  		getMenuInflater().inflate(R.menu.view_summary_menu, menu);
	  		// Item 0 is the overflow whose submenu receives all entries below; it stays hidden
	  		// unless at least one entry is added, and disableActions works on this same item.
	  		MenuItem menuItem =  menu.getItem(0);
			MenuItem menuItem1 = menu.findItem(R.id.action_overflow_view_summary);
			menuItem1.setIcon(new FontIconDrawable(this, getString(R.string.icon_more), 17, Color.WHITE));
			this.menu = menu;
			this.subMenu = menuItem.getSubMenu();
			boolean menuVisiblity = false;
			// The order counter keeps the entries in the sequence edit, delete, duplicate, print,
			// then custom actions.
			int order = 1;
			menuItem.setVisible(false);	
			if(currentView != null){
				if (currentView.isEditAllowed()) 
				{
					menuVisiblity = true;
					subMenu.add(0, R.id.action_edit, order++, getResources().getString(R.string.ui_label_edit));
				}
				if(currentView.isDeleteAllowed()) 
				{
					menuVisiblity = true;
					subMenu.add(0, R.id.action_delete, order++, getResources().getString(R.string.ui_label_delete));
				}
				if(currentView.isDuplicateAllowed()) 
				{
					menuVisiblity = true;
					subMenu.add(0, DUPLICATE, order++, getResources().getString(R.string.ui_label_duplicate));
				}
				// if condition to check the device OS version running on
				// device, and hide the option if device os less than 4.4
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) 
				{
					menuVisiblity = true;
					subMenu.add(0, PRINT, order++, getResources().getString(R.string.ui_label_print));
				}
				List<ZCAction> listCustomActions = currentView.getRecordCustomActions();
				// Each custom action gets its list index as item id, which onOptionsItemSelected
				// maps back to the same list; for example the third action gets id 2.
				for (int i = 0; i < listCustomActions.size(); i++) 
				{
					menuVisiblity = true;
					subMenu.add(0, i, order++, listCustomActions.get(i).getCustomActionDisplayName());
				}
				menuItem.setVisible(menuVisiblity);
			}
            getIntent().getBooleanExtra("OFFLINE_ENTRIES", false);
            // Stored views hide the whole overflow menu.
            if(getIntent().getBooleanExtra("STORED_VIEW", false))
            {
            	menu.findItem(R.id.action_overflow_view_summary).setVisible(false);
            }
		}
		else if (!getIntent().getBooleanExtra("notification", false) && !getIntent().getBooleanExtra("IS_SUBFORM_RECORD_SUMMAR", false)) 
		{
			getMenuInflater().inflate(R.menu.delete_and_edit_menu, menu);
			this.menu = menu;
			ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();
	  		int colorToSetForIcons = Color.WHITE;
	  		if(zcApplication != null){
	  			colorToSetForIcons = MobileUtil.getThemeColor(zcApplication.getThemeColor(),this);
	  		}
	  		if(ZCTheme.getMenuIconColor().startsWith("#")){
	  			colorToSetForIcons = Color.parseColor(ZCTheme.getMenuIconColor());
	  		}
	  		
	  		MenuItem editEntryButton = menu.findItem(R.id.action_edit);
	  		if (editEntryButton.getIcon() != null) 
	  		{
				editEntryButton.getIcon().setColorFilter(colorToSetForIcons, PorterDuff.Mode.SRC_ATOP);
			}
	  		// Delete visibility is changed only when the launcher passed
	  		// isSubformDeleteEntryHidden; otherwise the item keeps the menu file's setting.
	  		if (getIntent().hasExtra("isSubformDeleteEntryHidden")) 
	  		{
	  			MenuItem deleteEntryButton = menu.findItem(R.id.action_delete);
	  			deleteEntryButton.setVisible(!getIntent().getBooleanExtra("isSubformDeleteEntryHidden", false));
	  			if (deleteEntryButton.getIcon() != null) 
		  		{
	  				deleteEntryButton.getIcon().setColorFilter(colorToSetForIcons, PorterDuff.Mode.SRC_ATOP);	  						
		  		}
			}
		}
        return true;
	}
	
	/**
	 * Builds one RecordFragment per record and, when more records can be fetched, one extra empty
	 * page at the end.
	 */
	private List<Fragment> getFragments()
	{
		List<Fragment> fList = new ArrayList<Fragment>();
		for(int i = 0; i < zcRecords.size(); i++)
		{
			// Each fragment gets its record and a 1-based page number.
			RecordFragment recordFragment = new RecordFragment(zcRecords.get(i), i+1);
			fList.add(recordFragment);
		}
		//If there is more records to load, then add this empty fragment
		if (getIntent().hasExtra("FROM") && getIntent().getStringExtra("FROM") != null && getIntent().getStringExtra("FROM").equals("VIEW")) 
		{
			currentView = ZOHOCreator.getCurrentView();
			if ((!currentView.isGlobalSearchResultView() && !currentView.isLastReached()) || (currentView.isGlobalSearchResultView() && currentView.isHasMoreElements())) 
			{
				fList.add(new EmptyFragment(isNetworkAvailable()));
			}
		}
		return fList;
	}
	
	@Override
	public void doInBackground()throws ZCException, CloneNotSupportedException
	{
		// The global current view is read again at the start of every run, since other screens can
		// replace it.
		currentView = ZOHOCreator.getCurrentView();
		// A plain load and the return from an open URL both take the current view's records; after
		// an offline edit the form's offline records are loaded first and the view is fetched
		// again.
		if(state == 1 || state == RECORD_SUMMARY_OPEN_URL)
		{
			if (isfromOfflineEdit) 
			{
				ZOHOCreator.loadFormOfflinedRecords(ZOHOCreator.getCurrentForm(), MobileUtil.isNetworkAvailable(this));
				currentView = ZOHOCreator.getCurrentView();
			}
			zcRecords = currentView.getRecords();
			for (int i = 0; i < zcRecords.size(); i++) 
			{
				ZCRecord record = zcRecords.get(i);
			}
		}
		else if (state == LOAD_RECORD_FOR_NOTIFICATION)
		{
            if (getIntent().getBooleanExtra("notification", false)) 
            {
            	// With no activity beneath this one and no notification list in front, the
            	// ZOHOCreator settings are loaded here from the raw zc properties resource before
            	// any server call.
            	if (this.isTaskRoot() && !(getIntent().getBooleanExtra("notificationList", false))) 
            	{
        			ZOHOCreator.setUserProperty("FILES_DIR_PATH", this.getFilesDir().getPath().toString());
            		MobileUtil.getAppDeviceDetails(this);
            		ZOHOCreator.setFileHelper(new FileHelperImpl());
        			InputStream zcappInpStream = getResources().openRawResource(R.raw.zc);
        			Properties zcappProps = new Properties();
        			try
        			{
        				zcappProps.load(zcappInpStream);
        			} 
        			catch (IOException e1)
        			{
        				
        				e1.printStackTrace();
        			}
        			finally
        			{
        				try
        				{
        					zcappInpStream.close();
        				}
        				catch (IOException e2)
        				{
        					e2.printStackTrace();
        				}
        			}
        			// Only the six keys below are used; any other key in the properties file is
        			// ignored.
        			Set<?> keys = zcappProps.keySet();
        			Iterator<?> keysIterator=keys.iterator();
        			while (keysIterator.hasNext()) 
        			{
						String key = (String) keysIterator.next(); 
						String value = zcappProps.getProperty(key);
						if (key.equals("AccountsURL")) 
						{
							ZOHOCreator.setAccountsURL(value);
						}
						else if (key.equals("CreatorURL")) 
						{
							ZOHOCreator.setCreatorURL(value);
						}
						else if (key.equals("ServiceName")) 
						{
							ZOHOCreator.setServiceName(value);
						}
						else if (key.equals("prefix")) 
						{
							ZOHOCreator.setPrefix(value);
						}
						else if (key.equals("production")) 
						{
							ZOHOCreator.setUserProperty("production", value);
						}
						else if (key.equals("scope")) 
						{
							ZOHOCreator.setUserProperty("scope", value);
						}

					}
        			// Fetches the signed-in user, which onKeyDown later passes to the app list.
        			zohoUser = ZOHOCreator.getZohoUser(true);
            	}
        			// RFIDCONTENT is comma-separated and token[1] below is read as the app owner,
        			// so the value needs at least one comma; from the notification list the owner
        			// is appended, e.g. "ref" becomes "ref,owner" and token[1] is "owner".
        			String rfid=getIntent().getStringExtra("RFIDCONTENT");
        			if (getIntent().getBooleanExtra("notificationList", false)) 
        			{
        				String owner=getIntent().getStringExtra("APP_OWNER");
        				rfid=rfid+","+owner;
	 				}
		        	// The server's JSON is parsed into a map whose APP_LINK_NAME, VIEW_LINK_NAME
		        	// and RECORD_ID entries locate the view and the record.
		        	String jsonNotification=ZOHOCreator.getRecordInfoFromRefId(rfid);
		        	HashMap<String, String> notificationMap=JSONParser.parseFornotificationMap(jsonNotification);
		        	String s=notificationMap.get("APP_TYPE");
		        	String viewLinkName=notificationMap.get("VIEW_LINK_NAME");
		        	String token[] = rfid.split(",");
		        	// The view's link name is used for both the name and the link name of the
		        	// component.
		        	ZCComponent comp=new ZCComponent(token[1], notificationMap.get("APP_LINK_NAME"), "view", viewLinkName, viewLinkName, 0);
		        	currentView = ZOHOCreator.getView(comp, true, isFromCached, null, false);
        			ZCRecord record = ZOHOCreator.loadRecordForNotification(notificationMap.get("RECORD_ID"), currentView, isFromCached);
		        	// The single notification record is added to the existing list.
		        	zcRecords.add(record);
        	}
			// Reset to 1 so onPostExecute builds the pager as for a plain load.
			state = 1;
		}
		else if (state == LOADMORE)
		{
			// Stored views load the next page with the network flag false; other views pass the
			// current network state.
			boolean storedView = getIntent().getBooleanExtra("STORED_VIEW", false);
			if (storedView)
			{
				currentView.loadMore(false, isFromCached, ZOHOCreator.getCurrentComponent());	
			}
			else 
			{
				currentView.loadMore(MobileUtil.isNetworkAvailable(getContext()), isFromCached, ZOHOCreator.getCurrentComponent());
			}
		}
		else if (state == LOADMORE_GLOBAL_SEARCH_RESULT) 
		{
			// Returns only the new search results; onPostExecute appends them to the view.
			resultRecords = currentView.loadMoreGlobalSearchResult();
		}
		else if (state == DELETE)
		{
			// An offline delete removes the current record from the form's offline table, named
			// zc_ plus app link name, owner and component link name joined by underscores (e.g.
			// zc_app_owner_comp), and from offline_action, then empties the view's list and
			// reloads the offline records from the database.
			if (isOffline) 
			{
				ZCRecordsDBHelper dbHelper = ZOHOCreator.getRecordDBHelper();
				int curentPosition = pager.getCurrentItem();
				ZCRecord zcRecord = zcRecords.get(curentPosition);
				dbHelper.deleteValueFromOfflineSubmissionsTable("zc_" + ZOHOCreator.getCurrentForm().getAppLinkName() + "_" + ZOHOCreator.getCurrentForm().getAppOwner() + "_" + ZOHOCreator.getCurrentForm().getComponentLinkName(), zcRecord.getRecordId() + "", ZOHOCreator.getDBSyncStatus());
				dbHelper.deleteValueFromOfflineSubmissionsTable("offline_action", zcRecord.getRecordId() + "", ZOHOCreator.getDBSyncStatus());
				currentView.getRecords().clear();
				ZOHOCreator.loadFormOfflinedRecords(ZOHOCreator.getCurrentForm(), false);
				currentView = ZOHOCreator.getCurrentView();
				zcRecords = currentView.getRecords();
			}
			else
			{
				// Online delete works on the current page's record only; records are reloaded only
				// on success, so an error response stays in response for the alert.
				List<Long> recordIDs = getRecordIdsForAction();
				response = currentView.deleteRecords(recordIDs, MobileUtil.isNetworkAvailable(getContext()));
				if (!response.isError()) 
				{
					currentView.reloadRecords(MobileUtil.isNetworkAvailable(getContext()), isFromCached, ZOHOCreator.getCurrentComponent());	
				}
			}
		}
		else if (state == DUPLICATE)
		{
			// Duplicate here uses zcView, the view captured in onCreate, for both the server call
			// and the reload.
			List<Long> recordIDs = getRecordIdsForAction();
			response = zcView.duplicateRecords(recordIDs);
			imagesLoaded.clear();
			if (!response.isError()) 
			{
				zcView.reloadRecords(MobileUtil.isNetworkAvailable(getContext()), isFromCached, ZOHOCreator.getCurrentComponent());
			}
		}
		else if (state == CUSTOMACTIONS)
		{
			// The custom action's response may be null; records are reloaded only for a non-error
			// response.
			List<Long> recordIDs=getRecordIdsForAction();
			response=currentView.customAction(customActionID, recordIDs);
			if (response != null) 
			{
				if(!response.isError())
				currentView.reloadRecords(MobileUtil.isNetworkAvailable(getContext()), isFromCached, ZOHOCreator.getCurrentComponent());
			}
		}
		else if(state == DUPLICATE)
		{
			List<Long> recordIDs = getRecordIdsForAction();
			response = currentView.duplicateRecords(recordIDs);
			imagesLoaded.clear();
			if (!response.isError()) 
			{
				currentView.reloadRecords(MobileUtil.isNetworkAvailable(getContext()), isFromCached, ZOHOCreator.getCurrentComponent());
			}
		}
		else if(state == EDIT)
		{
			if (currentView != null) 
			{
				currentView.reloadRecords(MobileUtil.isNetworkAvailable(getContext()), isFromCached, ZOHOCreator.getCurrentComponent());
				// Images are dropped so edited records load their pictures again.
				if (state == EDIT) 
				{
					imagesLoaded.clear();
				}
			}
		}
		else if(state == ON_DELETE_ROW)
		{
			// Runs the base form's on-delete-row handling for the subform entry on the current
			// page; the entry itself is removed in onPostExecute.
			ZCField baseSubFormField = (ZCField) MobileUtil.getUserObject("BASESUBFORMFIELD");
			baseSubFormField.getBaseForm().onDeleteRowForSubFormNew(baseSubFormField, getSubFormRecordId(), getCurrentPosition(), baseSubFormField.getSubForm());
		}
		else if (state == OPEN_URL_CODE) 
		{
			// Sections are fetched only when both the app link name and the owner are non-empty;
			// otherwise zcSections keeps its earlier value.
			if (appLinkName != null && appOwnerName != null && appLinkName.length() > 0 && appOwnerName.length() > 0) 
			{
				//Get the section so that, we can open the url.
				zcSections = ZOHOCreator.getSectionList(appLinkName, appOwnerName, false, MobileUtil.isZohoBoxApp(getContext()));	
			}
		}
		else if (state == GLOBAL_SEARCH_RESULT) 
		{
			zcRecords = currentView.getRecords();	
		}else if(state == SUBFORM_RECORD_SUMMARY){
			// Each extra is optional: a missing id stays -1 and a missing name stays empty. The
			// loaded summary view's records replace zcRecords.
			Intent intent = getIntent();
			long subFormRecId = -1;
			String subFormlinkedAppLinkName ="";
			String linkedViewLinkName = "";
			long linkedSubViewComponentId = -1;
			String baseLinkedViewLinkName1 = "";
			String baseAppLinkName1 = "";
			long baseFormRecID1 = -1;
			boolean isLinkedSubform = false;
			boolean isInLineSubform = false;
			if (intent.hasExtra("SUBFORM_REC_ID")) 
			{
				subFormRecId = intent.getLongExtra("SUBFORM_REC_ID", -1);
			}
			if (intent.hasExtra("LINKED_VIEW_APP_LINKNAME")) 
			{
				subFormlinkedAppLinkName = intent.getStringExtra("LINKED_VIEW_APP_LINKNAME");
			}
			if (intent.hasExtra("LINKED_VIEW_LINK_NAME")) 
			{
				linkedViewLinkName = intent.getStringExtra("LINKED_VIEW_LINK_NAME");
			}	
			if (intent.hasExtra("LINK_SUB_VIEW_COMPONENT_ID")) 
			{
				linkedSubViewComponentId = intent.getLongExtra("LINK_SUB_VIEW_COMPONENT_ID", -1);
			}	
			if (intent.hasExtra("IS_LINKED_SUBFORM")) 
			{
				isLinkedSubform = intent.getBooleanExtra("IS_LINKED_SUBFORM", false);
			}	
			if (intent.hasExtra("IS_INLINE_SUBFORM")) 
			{
				isInLineSubform = intent.getBooleanExtra("IS_INLINE_SUBFORM", false);
			}
			if (intent.hasExtra("LINKED_BASE_VIEW_LINK_NAME")) 
			{
				baseLinkedViewLinkName1 = intent.getStringExtra("LINKED_BASE_VIEW_LINK_NAME");
			}
			if (intent.hasExtra("BASEFORM_REC_ID")) 
			{
				baseFormRecID1 = intent.getLongExtra("BASEFORM_REC_ID", -1);
			}
			if(intent.hasExtra("BASE_VIEW_APP_LINK_NAME"))
			{
				baseAppLinkName1 = intent.getStringExtra("BASE_VIEW_APP_LINK_NAME");
			}
			ZCField  zcField = (ZCField)MobileUtil.getUserObject("SUB_FIELD");
			ZCView subformView = ZOHOCreator.loadViewForSubformSummary(subFormlinkedAppLinkName,linkedViewLinkName,linkedSubViewComponentId,subFormRecId,isLinkedSubform,MobileUtil.isNetworkAvailable(getContext()),baseLinkedViewLinkName1, zcView, isInLineSubform, baseFormRecID1, baseAppLinkName1, zcField);
			zcRecords = subformView.getRecords();	
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onPostExecute()
	{
		// The page to show starts from POSITION. For launches with FROM, a grouped view not opened
		// from the calendar maps that group position to a flat index; otherwise the record whose
		// id equals RECID is searched for, e.g. RECID 42 found at index 3 gives page 3, and with
		// no match POSITION is kept.
		if (state == 1 || state == RECORD_SUMMARY_OPEN_URL) 
		{
			setAdapterForPager();
			int displayPosition = getIntent().getIntExtra("POSITION", 0);
			currentView = ZOHOCreator.getCurrentView();
			if (getIntent().hasExtra("FROM") ) 
			{
				if (currentView.isGrouped() && !getIntent().getStringExtra("FROM").equals("CAL")) 
				{
					displayPosition = currentView.getRecordPositionForGroup(displayPosition);
				}
				else if(!currentView.isGrouped() || getIntent().getCharSequenceExtra("FROM").equals("CAL"))
				{
					for (int j = 0; j < zcRecords.size(); j++) 
					{
						if (zcRecords.get(j).getRecordId() == getIntent().getLongExtra("RECID", 0)) 
						{
							displayPosition = j;
							break;
						}
					}
				}
			}
			pager.setCurrentItem(displayPosition);
			
			// After an offline edit the saved edit position wins over the computed one, and the
			// flag is cleared so later loads use the normal position.
			if (isfromOfflineEdit) 
			{
				pager.setCurrentItem(currentEditRecordPosition);
				isfromOfflineEdit = false;
			}
			pager.setOnPageChangeListener(this);
		}
		else if (state == SUBFORM_RECORD_SUMMARY) 
		{
			// With no records the pager is left as it was.
			if(zcRecords != null && zcRecords.size() > 0)
			{
				setAdapterForPager();
				primaryTitileTextView.setText(zcRecords.get(0).getPrimaryDisplay(null));
				pager.setCurrentItem(0);
				pager.setOnPageChangeListener(this);
			}
		}
		else if (state == EDIT)
		{
			// The old fragments are removed from the FragmentManager first; FragmentPagerAdapter
			// otherwise reuses fragments it finds there, and the pages would keep showing the
			// records from before the edit.
			pageAdapter.clearFragments();
			setAdapterForPager();
			enableActions();
			pager.setCurrentItem(currentEditRecordPosition);
		}
		else if (state == DELETE)
		{
			// An offline delete rebuilds the pages at once and closes the screen when no record is
			// left.
			if (isOffline) 
			{		
				
				// remove element from pageadapter
				pageAdapter.clearFragments();
				setAdapterForPager();
				enableActions();
				if (zcRecords != null && zcRecords.size() == 0) 
				{
					finish();
				}
			}
			else
			{
				// An online delete only shows the result; the pager is rebuilt when the dialog's
				// button is pressed.
				displayAlertDialogForAction(getResources().getString(R.string.recordsummary_delete_successmessage));
			}
		}
		else if (state == DUPLICATE)
		{
			displayAlertDialogForAction(getResources().getString(R.string.recordsummary_duplicate_successmessage));
		}
		else if(state == ON_DELETE_ROW)
		{
			// The entry at the current page is removed from both the field and zcRecords before
			// the old fragments are cleared and the pager rebuilt; the screen closes when the last
			// entry goes.
			ZCField zcField = (ZCField) MobileUtil.getUserObject("BASESUBFORMFIELD");
			zcField.removeSubFormEntry(pager.getCurrentItem());
			zcRecords.remove(pager.getCurrentItem());
			pageAdapter.clearFragments();
			setAdapterForPager();
			if (zcRecords.size() == 0) 
			{
				finish();
			}
		}
		else if(state == LOADMORE || state == LOADMORE_GLOBAL_SEARCH_RESULT)
		{
			if (state == LOADMORE_GLOBAL_SEARCH_RESULT) 
			{
				currentView = ZOHOCreator.getCurrentView();
				currentView.addRecords(resultRecords);
			}
			// A new adapter puts the pager back at item 0, so the page is saved first and restored
			// after the rebuild.
			int pos = pager.getCurrentItem();
			pageAdapter.clearFragments();
			setAdapterForPager();
			pager.setCurrentItem(pos);			
			enableActions();
			// Turns the shared loading indicator back on after load-more switched it off.
			MobileUtil.setShowLoading(true);
		}
		else if (state == CUSTOMACTIONS)
		{
			// With a success message the dialog's button opens any returned URL and rebuilds the
			// pages; without one, a successful action opens the returned URL or closes the screen,
			// and an error changes nothing but the menu state.
			if (response != null) 
			{
				enableActions();
				String successMessage = response.getSuccessMessage();
				if (successMessage != null && !successMessage.equals(""))
				{
					final AlertDialog alertDialog = MobileUtil.showAlertDialog(RecordsDetailActivity.this, successMessage, "");
					MobileUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View arg)
						{
							if (!response.isError()) 
							{
								// The open-URL flag is reset first and set only when a URL comes
								// back; finish reads it and then reports RESULT_CANCELED.
								MobileUtil.setOpenURLValueCustomAction(false);
								if(response.getOpenURLValueForCustomAction() != null && !response.getOpenURLValueForCustomAction().isEmpty())
								{
									String openURLValue = response.getOpenURLValueForCustomAction();
									MobileUtil.setOpenURLValueCustomAction(true);
									openUrl(openURLValue);
								}
							}
							pageAdapter.clearFragments();
							setAdapterForPager();
							alertDialog.dismiss();
						}
					});
					TextView messageText = (TextView) alertDialog.findViewById(R.id.textViewDialogMessageOneBtn);
					messageText.setGravity(Gravity.CENTER);
				}
				else
				{
					if (!response.isError()) 
					{
						MobileUtil.setOpenURLValueCustomAction(false);
						if(response.getOpenURLValueForCustomAction() != null && !response.getOpenURLValueForCustomAction().isEmpty())
						{
							String openURLValue = response.getOpenURLValueForCustomAction();
							MobileUtil.setOpenURLValueCustomAction(true);
							pageAdapter.clearFragments();
							openUrl(openURLValue);
						}
						else
						{
							finish();
						}
					}
				}
				enableActions();
			}
		}
		else if (state == OPEN_URL_CODE) 
		{
			// Hands the collected app, component and window settings to MobileUtil to open the
			// target, then closes this screen.
			MobileUtil.setCurrentComponentForOpenUrlOtherApps(zcSections, appOwnerName, appLinkName, compLinkName, queryString, isOpenUrlContainsPage, this, openUrlOtherAppWindowType, openUrlOtherAppRequestCode, isOpenRecSummary, isRecordPdfOrPrint, false, null);
			finish();
		}
		else if(state == GLOBAL_SEARCH_RESULT)
		{
			setAdapterForPager();
			int displayPosition = getIntent().getIntExtra("POSITION", 0);
			currentView = ZOHOCreator.getCurrentView();
			pager.setCurrentItem(displayPosition);
			pager.setOnPageChangeListener(this);
		}
		// Runs for every state, so the action progress dialog never outlives a task.
		dismissActionProgressBar();
	}
	@Override
	public Context getContext() {
		return this;
	}
	
	private int getCurrentPosition()
    {
    	return pager.getCurrentItem();
    }
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId())
		{
		// There is no return here, so the home id then goes through the checks below.
		case android.R.id.home:
        	onBackPressed();
		}	
		// item ids below 1000 are the indexes of record custom actions
		if (item.getItemId() < 1000) 
		{
			// The page is saved so the reload after the action can return to it; the item id is
			// the index into the same custom action list that built the menu.
			currentEditRecordPosition = pager.getCurrentItem();
			state = CUSTOMACTIONS;
			currentView = ZOHOCreator.getCurrentView();
			List<ZCAction> listCustomActions = currentView.getRecordCustomActions();
			customActionID = (Long.parseLong(listCustomActions.get(item.getItemId()).getId()));
			ZCAsyncTask customActionTask = new ZCAsyncTask(this);
			disableActions();
			showProgressBar();
			customActionTask.execute();
			return super.onOptionsItemSelected(item);
		}
		switch (item.getItemId())
		{
		case DUPLICATE:
			
			// flagAction is set as soon as the confirmation shows, so finish will report
			// RESULT_OK.
			flagAction = 1;
			final AlertDialog alertDialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(this, "", getResources().getString(R.string.recordsummary_duplicate_confirmation),getResources().getString(R.string.ui_label_ok));
			MobileUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View arg0)
				{
					recordsTask = new ZCAsyncTask(RecordsDetailActivity.this);
					setShowCrouton(true);
					state = DUPLICATE;
					// The progress dialog and disabled menu are shown only when online; the task
					// runs either way.
					if (isNetworkAvailable()) 
					{
						showActionProgressBar(getResources().getString(R.string.recordsummary_label_duplicating)+"...");
						disableActions();
					}
					
					recordsTask.execute();
					alertDialog.dismiss();
				}
				
			});
		
			return true;
		case R.id.action_edit:
			Intent intent = new Intent(this, FormActivity.class);
			currentEditRecordPosition = pager.getCurrentItem();
			// On the trailing empty page the index equals zcRecords.size(), so there is no record
			// to edit.
			if (currentEditRecordPosition >= zcRecords.size()) 
			{
				return true;
			}
			ZCRecord currentEditRecord = zcRecords.get(currentEditRecordPosition);
			// Offline entries are edited with their link, sync state and record status; the result
			// comes back under REQUEST_CODE_OFFLINE_EDITRECORD.
			if (getIntent().getBooleanExtra("OFFLINE_ENTRIES", false)) 
			{
				intent.putExtra("TOCONSTRUCTCOMP", getIntent().getStringExtra("TOCONSTRUCTCOMP"));
				intent.putExtra("recordposition", currentEditRecordPosition);
				intent.putExtra("RECORDLINKID", getRecordIdsForAction().get(0).longValue());
				intent.putExtra("OFFLINE_ENTRY_EDIT", true);
				intent.putExtra("IS_OFFLINE_ENTRIES_UNSYNCED", getIntent().getExtras().getBoolean("IS_OFFLINE_ENTRIES_UNSYNCED", false));
				intent.putExtra("COMPCOMPLETELINK", getIntent().getExtras().getString("COMPCOMPLETELINK", ""));
				intent.putExtra("RECORDSTATUS", currentEditRecord.getSyncStatus());
				startActivityForResult(intent, REQUEST_CODE_OFFLINE_EDITRECORD);	
			}
			else
			{
				intent.putExtra("recordposition", currentEditRecordPosition);
				intent.putExtra("RECORDLINKID", getRecordIdsForAction().get(0).longValue());
				intent.putExtra("FORM_ENTRY_TYPE", 3);
				if(getIntent().getBooleanExtra("SubFormedit", false))
				{
					// Marks the subform listing as changed, records the edited position on the
					// field and stores the field as TEMPSUBFORMFIELD before setting the current
					// subform built from this entry.
					SUBFormRecordListingActivity.subFormRecordListingStateModified = true;
					ZCField subFormField = (ZCField) MobileUtil.getUserObject("BASESUBFORMFIELD");
					for (int i = 0; i < subFormField.getSubForm().getFields().size(); i++) 
					{
					}
					subFormField.setSubFormEntryPosition(currentEditRecordPosition);
					MobileUtil.setUserObject("TEMPSUBFORMFIELD",subFormField);
					ZOHOCreator.setCurrentSubForm(subFormField.getSubForm(currentEditRecord));
					startActivityForResult(intent, REQUEST_CODE_SUBFORM_EDIT_RECORD);
				}	
				else
				{
					intent.putExtra("ISFORMSUBFORM", false);
					// Stops the record pages' image loading before leaving for the form.
					RecordFragment.cancelAllImageFillingTask();
					startActivityForResult(intent, REQUEST_CODE_EDITRECORD);	
				}
			}
			return true;
		case R.id.action_delete:
			
			flagAction = 1;
			final AlertDialog alertDialogForDelete = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(this, "", getResources().getString(R.string.recordsummary_deleteconfirmation),getResources().getString(R.string.ui_label_ok));
			MobileUtil.getAlertDialogButton(alertDialogForDelete, DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View arg0)
				{
					// A subform entry with an on-delete-row handler is removed through an
					// ON_DELETE_ROW task; without one it is removed right here and the pager
					// rebuilt.
					if (getIntent().getBooleanExtra("SubFormedit", false))
					{
						SUBFormRecordListingActivity.subFormRecordListingStateModified = true;
						ZCField zcField = (ZCField) MobileUtil.getUserObject("BASESUBFORMFIELD");
						if (zcField.isOnDeleteRowExists()) 
						{
							ZCAsyncTask deleteTask = new ZCAsyncTask(RecordsDetailActivity.this);
							state = ON_DELETE_ROW;
							MobileUtil.setLoaderText(getResources().getString(R.string.ui_label_loading)+"...");
							MobileUtil.setLoaderType(999);
							deleteTask.execute();
						}
						else
						{
							zcField.removeSubFormEntry(pager.getCurrentItem());
							zcRecords.remove(pager.getCurrentItem());
							pageAdapter.clearFragments();
							setAdapterForPager();
							if (zcRecords.size() == 0) 
							{
								finish();
							}	
						}
						alertDialogForDelete.dismiss();
					}
					else
					{
						// Non-subform deletes go through the DELETE task, which handles both
						// offline and online records.
						recordsTask = new ZCAsyncTask(RecordsDetailActivity.this);
						setShowCrouton(true);
						state = DELETE;
						if (isNetworkAvailable()) 
						{
							showActionProgressBar(getResources().getString(R.string.recordsummary_label_deleting)+"...");
							disableActions();
						}
						recordsTask.execute();
						alertDialogForDelete.dismiss();
					}
				}
			});
			
			return true;
			
		case R.id.action_cancel:
			setResult(RESULT_CANCELED);
			finish();
			return true;
		// The chosen CRM choice is the one on the current page; it is written into the shared
		// record value before returning RESULT_OK.
		case R.id.action_select:
			ZCRecordValue recValue = (ZCRecordValue) MobileUtil.getUserObject("ZCRECORDVALUE");
			recValue.setChoiceValue(recValue.getChoices().get(pager.getCurrentItem()));
			setResult(RESULT_OK);
			finish();
			return true;
		
		case PRINT:
			// Prints the current page's table on A4 through ZCPrintDocumentAdapter.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			{
				PrintManager printManager = (PrintManager) getPrimaryBaseContext()
						.getSystemService(Context.PRINT_SERVICE);
				String jobName = this.getString(R.string.ui_label_appname) + "\n";
				PrintAttributes.Builder b = new PrintAttributes.Builder();
				b.setMediaSize(PrintAttributes.
						MediaSize.ISO_A4);
				TableLayout table = getCurrentRecordTable();
				List<TableLayout> tableList=new ArrayList<TableLayout>();
				tableList.add(table);
				printManager.print(jobName, new ZCPrintDocumentAdapter(this, tableList),
						b.build());
			}
			return true;
			
		case BLUETOOTH_SHARING:
			// Draws each table row's drawing cache onto screen-sized bitmaps, starting a new
			// bitmap when the next row would pass the screen height. For example, with a
			// 1000-pixel screen and 400-pixel rows, two rows fit (800) and the third (1200) starts
			// a new page. Each page is written to external storage and all files are sent to the
			// Bluetooth app.
			List<Bitmap> bitmapArray = new ArrayList<Bitmap>();
			List<Integer> bitmapHeightArray = new ArrayList<Integer>();
			TableLayout table = getCurrentRecordTable();
			View v = (View)table;
			v.getWidth();
			Display display = getWindowManager().getDefaultDisplay();
			Bitmap bitmap = Bitmap.createBitmap(display.getWidth(),
			        display.getHeight(), Bitmap.Config.ARGB_8888);
			bitmap = Bitmap.createScaledBitmap(bitmap, display.getWidth(), display.getHeight(), false);
			Canvas comboImage = new Canvas(bitmap);
			v.getWidth();
			int shiftedHeight = 0;
			int j=0;
			ArrayList<Uri> arrayUri= new ArrayList<Uri>();
			Bitmap b1;
			for (int i = 0; i < table.getChildCount(); i++)
			{
		        TableRow row = (TableRow)table.getChildAt(i);
		        	row.setDrawingCacheEnabled(true);
		        	row.setDrawingCacheQuality(1048576);
		            b1 = row.getDrawingCache();
		            b1 = Bitmap.createScaledBitmap(b1, row.getWidth(),row.getHeight(), false); 
		            comboImage.drawBitmap(b1, 0, shiftedHeight, null);
		            shiftedHeight += row.getHeight();
		            // The last row has no next row, so nextHeight stays 0 and it never forces a
		            // break; the remaining bitmap is written after the loop.
		            int nextHeight=0;
		            if((i+1)<table.getChildCount())
		            nextHeight=((TableRow)table.getChildAt(i+1)).getHeight();
		            if((shiftedHeight+nextHeight)>display.getHeight())
		            {
		            	//the next row does not fit, so save this page as an image
		            	ByteArrayOutputStream stream = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
						File f = new File(Environment.getExternalStorageDirectory()
								+ File.separator +zcRecords.get(recordPosition).getPrimaryDisplay(null)+ ""+ (j+1) +".jpg");
						arrayUri.add(Uri.fromFile(f));
						j++;
						FileOutputStream fo = null;
						try
						{
						f.createNewFile();
						fo = new FileOutputStream(f);
						fo.write(stream.toByteArray());
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
						finally
						{
							if (fo != null)
							{
								try
								{
									fo.close();
								}
								catch (IOException e)
								{
									e.printStackTrace();
								}
							}
						}
		            	
		            	
		            	bitmapArray.add(bitmap);
		            	bitmapHeightArray.add(shiftedHeight);
		            	bitmap = Bitmap.createBitmap(display.getWidth(),
						        display.getHeight(), Bitmap.Config.ARGB_8888);
		            	bitmap = Bitmap.createScaledBitmap(bitmap, display.getWidth(), display.getHeight(), false);
		            	comboImage = new Canvas(bitmap);
		            	shiftedHeight=0;
		            }
		    }
			// The last bitmap is kept and written even when only part of it holds rows.
			bitmapArray.add(bitmap);
        	bitmapHeightArray.add(shiftedHeight);
        	ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			File f = new File(Environment.getExternalStorageDirectory()
					+ File.separator + zcRecords.get(recordPosition).getPrimaryDisplay(null)+ ""+ (j+1) +".jpg");
			arrayUri.add(Uri.fromFile(f));
			FileOutputStream fo = null;
			try
			{
			f.createNewFile();
			fo = new FileOutputStream(f);
			fo.write(stream.toByteArray());
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (fo != null)
				{
					try
					{
						fo.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		    try
		    {
		        // Without an adapter only a message is shown; the send intent below is still
		        // started.
		        if(BluetoothAdapter.getDefaultAdapter()==null)
		        {
		         Toast.makeText(this, "No bluetooth adapter available", 1000).show();
		        }           
		    }
		    catch(NullPointerException e)
		    {
		    	e.printStackTrace();
		    }catch(Exception e){
		    	e.printStackTrace();
		    }
		    // The Bluetooth settings action is replaced below; the package restriction makes only
		    // the Bluetooth app receive the images.
		    Intent intent1=new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);  
		    if(arrayUri.isEmpty())
		    {
		    intent1.setAction(Intent.ACTION_SEND);
			intent1.setType("image/jpeg");
		    }
		    else
		    {
		    intent1.setAction(Intent.ACTION_SEND_MULTIPLE);
		    intent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayUri);
		    intent1.setType("image/jpeg");
		    }
		    intent1.setPackage("com.android.bluetooth");
		    startActivity(intent1);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The form screen can replace the global current view, so this screen's view is put back
		// first.
		ZOHOCreator.setCurrentView(currentView);	
		switch (requestCode) {
		case REQUEST_CODE_EDITRECORD: 
			// With result data, an offline edit or a record status flag reloads offline
			// submissions (for the status flag) and runs a plain state 1 load; with no data the
			// records are reloaded through EDIT. Data with neither flag leaves the pages
			// unchanged.
			if (resultCode == RESULT_OK) 
			{
				if (data != null) {
					if (data.getBooleanExtra("OFFLINE_EDIT", false) || data.getBooleanExtra("RECORDSTATUS", false)) 
					{
						if (data.getBooleanExtra("RECORDSTATUS", false)) 
						{
							ZOHOCreator.loadRecordsFromOfflineSubmissions(ZOHOCreator.getCurrentForm(), true);
						}
						ZCAsyncTask editRecordTask = new ZCAsyncTask(this);
						flagAction = 1;
						state = 1;
						editRecordTask.execute();
					}
				}
				else
				{
					recordsTask = new ZCAsyncTask(this);
					flagAction = 1;
					state = EDIT;
					showProgressBar();
					disableActions();
					recordsTask.execute();
				}
			}
			break;
		case REQUEST_CODE_SUBFORM_EDIT_RECORD:
			if (resultCode == RESULT_OK) 
			{
				// The subform field already holds the edited entries, so the pages are rebuilt
				// from it and the pager returns to the edited entry.
				pageAdapter.clearFragments();
				ZCField zcField = (ZCField) MobileUtil.getUserObject("BASESUBFORMFIELD");
				zcRecords = new ArrayList<ZCRecord>();
				for (int i = 0; i < zcField.getSubFormEntriesSize(); i++) 
				{
					zcRecords.add(zcField.getSubFormEntry(i));
				}
				setAdapterForPager();
				pager.setCurrentItem(currentEditRecordPosition);
				pager.setOnPageChangeListener(this);
			}
			break;
		case REQUEST_CODE_OFFLINE_EDITRECORD:
			if (resultCode == RESULT_OK) 
			{
				// When the edit came through the receiver path, the OK result is passed straight
				// up and this screen closes.
				if (MobileUtil.isFromReceiver()) 
				{
					setResult(RESULT_OK);
					finish();	
					break;
				}
				if (data != null) 
				{
					// Marks the next state 1 load to reload the form's offline records and return
					// to the edited page.
					isfromOfflineEdit = true;
					if (data.getBooleanExtra("OFFLINE_EDIT", false) || data.getBooleanExtra("RECORDSTATUS", false)) 
					{
						if (data.getBooleanExtra("RECORDSTATUS", false)) 
						{
							ZOHOCreator.loadRecordsFromOfflineSubmissions(ZOHOCreator.getCurrentForm(), true);
						}
						ZCAsyncTask editRecordTask = new ZCAsyncTask(this);
						flagAction = 1;
						state = 1;
						// A new map is used so bitmaps of the edited entry are loaded again.
						imagesLoaded = new HashMap<String, Bitmap>();
						editRecordTask.execute();
					}
				}
				else
				{
					ZCAsyncTask editRecordTask = new ZCAsyncTask(this);
					flagAction = 1;
					state = EDIT;
					showProgressBar();
					disableActions();
					editRecordTask.execute();
				}
			}
			break;			
		case OPEN_URL_CODE:		
			finish();
			break;
		case RECORD_SUMMARY_OPEN_URL:
			//set current view.
			if (currentComponentBeforeOpenUrl != null && currentView != null) 
			{
				ZOHOCreator.setCurrentComponent(currentComponentBeforeOpenUrl);
				ZOHOCreator.setCurrentView(currentView);
				recordsTask = new ZCAsyncTask(this);
				state = RECORD_SUMMARY_OPEN_URL;
				disableActions();
				recordsTask.execute();
			}
			break;
			
		default:
			break;
		}

	}

	@Override
	public void finish() 
	{
		// Offline screens return RESULT_OK with an OFFLINE flag. With any FROM other than CAL the
		// result is RESULT_OK, or RESULT_CANCELED after a custom action opened a URL. From the
		// calendar, or with no FROM, RESULT_OK is set only when flagAction is 1. Because this runs
		// after any caller's setResult, it can replace that result.
		if (isOffline) 
		{
			Intent data = new Intent();
			data.putExtra("OFFLINE", true);
			setResult(RESULT_OK, data);
		}
		else if (!(getIntent().getCharSequenceExtra("FROM")==null))
		{
			if(!getIntent().getCharSequenceExtra("FROM").equals("CAL"))
			{
				setResult(RESULT_OK);
				if (MobileUtil.isOpenURLCustomAction()) 
				{
					setResult(RESULT_CANCELED);
				}
			}
			else if (flagAction == 1)
			{
			   setResult(RESULT_OK);
			}
		}
		else if (flagAction==1)
		{
			setResult(RESULT_OK);
		}
		super.finish();
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0)
	{
		
	}

	@Override
	public void onPageScrolled(final int position, float arg1, int arg2)
	{
		// Every scroll callback updates recordPosition and, for view launches, the title and the
		// check for the empty last page.
		recordPosition = position;
		if (getIntent().hasExtra("FROM") && !getIntent().getStringExtra("FROM").equals("CAL") && !getIntent().getStringExtra("FROM").equalsIgnoreCase("Form")) 
		{
			if (position < zcRecords.size()) 
			{
				// The record's primary display is HTML, so it is converted to plain text for the
				// title.
				primaryTitileTextView.setText(Html.fromHtml(zcRecords.get(position).getPrimaryDisplay(null)).toString());
			}
			if (getIntent().getStringExtra("FROM") != null && getIntent().getStringExtra("FROM").equals("VIEW")) 
			{
				ZCView currentView = ZOHOCreator.getCurrentView();
				if ((currentView != null && currentView.isGlobalSearchResultView() && currentView.isHasMoreElements())) 
				{
					// Reaching the page whose index equals the view's record count, the trailing
					// empty page, starts loading more search results unless a task is still
					// running. Example: with 20 records, page 20 is the empty page.
					if (position == ZOHOCreator.getCurrentView().getRecords().size() && (recordsTask == null || recordsTask.getStatus() == AsyncTask.Status.FINISHED)) 
					{
						if (isNetworkAvailable()) 
						{
							state = LOADMORE_GLOBAL_SEARCH_RESULT;
							recordsTask = new ZCAsyncTask(this);
							MobileUtil.setShowLoading(false);
							disableActions();
							recordsTask.execute();
						}
						else 
						{
							// Offline, the empty page swaps its spinner for the network error
							// message and reload icon, unless a load-more is already the current
							// state.
							if (state != LOADMORE) 
							{
								View view = (View)pager.findViewWithTag("emptyview");
								view.findViewById(R.id.progressBarLBE).setVisibility(View.GONE);
								view.findViewById(R.id.networkerrormessage).setVisibility(View.VISIBLE);
								view.findViewById(R.id.imageViewReloadForNetwork).setVisibility(View.VISIBLE);
								
							}
						}
							
					}
				}
				else if (currentView != null && !currentView.isLastReached() && !currentView.isGlobalSearchResultView()) 
				{
					// Same trigger as above for ordinary views that have not reached their last
					// record.
					if (position == ZOHOCreator.getCurrentView().getRecords().size() && (recordsTask == null || recordsTask.getStatus() == AsyncTask.Status.FINISHED)) 
					{
						if (isNetworkAvailable()) 
						{
							state = LOADMORE;
							recordsTask = new ZCAsyncTask(this);
							MobileUtil.setShowLoading(false);
							disableActions();
							recordsTask.execute();
						}
						else 
						{
							if (state != LOADMORE) 
							{
								View view = (View)pager.findViewWithTag("emptyview");
								view.findViewById(R.id.progressBarLBE).setVisibility(View.GONE);
								view.findViewById(R.id.networkerrormessage).setVisibility(View.VISIBLE);
								view.findViewById(R.id.imageViewReloadForNetwork).setVisibility(View.VISIBLE);
								
							}
						}
					}	
				}
			}
		}
	}

	@Override
	public void onPageSelected(int arg0)
	{
		
	}
	
	/**
	 * True only when there is an active network that is connected.
	 */
	public boolean isNetworkAvailable() 
	{
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
	
	/**
	 * Returns a one-element list with the current page's record id; it must be called on a record
	 * page, not on the trailing empty page.
	 */
	private List<Long> getRecordIdsForAction()
	{
		int curentPosition = pager.getCurrentItem();
		ZCRecord zcRecord = zcRecords.get(curentPosition);
		List<Long> recordIDs = new ArrayList<Long>();
		recordIDs.add(zcRecord.getRecordId());
		return recordIDs;
	}
	
	/**
	 * Finds the current record's page by its tag, which is the record object, and returns its
	 * table; when that fails, the first table found in the activity is returned.
	 */
	private TableLayout getCurrentRecordTable()
	{
		int position = pager.getCurrentItem();
		if (position < zcRecords.size()) 
		{
			View pageView = pager.findViewWithTag(zcRecords.get(position));
			if (pageView != null) 
			{
				return (TableLayout) pageView.findViewById(R.id.tablelayout);
			}
		}
		return (TableLayout) findViewById(R.id.tablelayout);
	}
	
	private long getSubFormRecordId()
	{
		int currentPosition = pager.getCurrentItem();
		ZCRecord zcRecord = zcRecords.get(currentPosition);
		return zcRecord.getRecordId();
	}
	
	/**
	 * Builds the fragments from zcRecords and sets a new adapter. Only load-more and offline
	 * rebuilds clear the old adapter's fragments here; the other callers clear them beforehand.
	 */
	private void setAdapterForPager()
	{
		fragmentsforPager = new ArrayList<Fragment>();
		fragmentsforPager = getFragments();
		if ((state == LOADMORE || state == LOADMORE_GLOBAL_SEARCH_RESULT || isOffline) && pageAdapter != null) 
		{
			pageAdapter.clearFragments();
		}
		pageAdapter = new RecordsPageAdapter(getSupportFragmentManager(), fragmentsforPager);
		pager.setAdapter(pageAdapter);
		pager.setOnPageChangeListener(this);
		if (getIntent().getBooleanExtra("notification", false) && primaryTitileTextView != null) 
		{
			// Notification launches show one record, so the title comes from the first record.
			primaryTitileTextView.setText(Html.fromHtml(zcRecords.get(0).getPrimaryDisplay(null)));
		}
	}
	
	/* This Method is used for restarting the loadmore task 
	 * 
	 *  */
	
	public void loadMoreTaskRestart()
	{
		recordsTask = new ZCAsyncTask(this);
		MobileUtil.setShowLoading(false);
		disableActions();
		state = LOADMORE;
		recordsTask.execute();
	}
	
	private void showProgressBar()
	{
		// Needs the current record's page to be attached to the pager, since it is looked up by
		// its tag.
		pager.findViewWithTag(zcRecords.get(pager.getCurrentItem())).findViewById(R.id.relativelayout_recsummaryprogress).setVisibility(View.VISIBLE);
	}
	private void dismissProgressBar()
	{
		// Has an effect only in the CUSTOMACTIONS state; in any other state it does nothing.
		if (state == CUSTOMACTIONS) 
		{
			pager.findViewWithTag(zcRecords.get(pager.getCurrentItem())).findViewById(R.id.relativelayout_recsummaryprogress).setVisibility(View.GONE);	
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			// Offline screens with every record deleted report RESULT_OK before closing.
			if (isOffline && zcRecords != null && zcRecords.size() == 0) 
		  	{
				Intent intent = new Intent();
				intent.putExtra("RECORDSSIZEZERO", true);
				setResult(RESULT_OK);
				finish();		
			}
			else
			{
				if (recordsTask != null) 
				{
					recordsTask.cancel(true);	
				}
				// As the only activity in its task, the screen opens the app list in a fresh task
				// instead of simply closing, after stopping the current page's task.
				if (isTaskRoot()) 
				{
					Intent intent = new Intent(getContext(), AppListActivity.class);
					if (fragmentsforPager != null && fragmentsforPager.get(pager.getCurrentItem()) instanceof RecordFragment) 
					{
						RecordFragment recFrag = (RecordFragment)fragmentsforPager.get(pager.getCurrentItem());
						recFrag.cancelTask();
					}
					intent.putExtra("notification", "true");
					intent.putExtra("GROUPPOSITION", 0);
					intent.putExtra("ZOHOUSER", zohoUser);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
				else 
				{
					if (fragmentsforPager != null && pager != null) 
					{
						if (getIntent().getBooleanExtra("OFFLINE_ENTRIES", false) && zcRecords != null && zcRecords.size() == 0) 
						{
							Intent intent = new Intent();
							intent.putExtra("RECORDSSIZEZERO", true);
							setResult(RESULT_OK);
							finish();
						}	
						else
						{
							if (fragmentsforPager != null && pager != null && fragmentsforPager.get(pager.getCurrentItem()) instanceof RecordFragment) 
							{
								RecordFragment recFrag = (RecordFragment)fragmentsforPager.get(pager.getCurrentItem());
								recFrag.cancelTask();
							}
							setResult(RESULT_CANCELED);
							finish();	
						}
						if (fragmentsforPager.get(pager.getCurrentItem()) instanceof RecordFragment) 
						{
							RecordFragment recFrag = (RecordFragment)fragmentsforPager.get(pager.getCurrentItem());
							recFrag.cancelTask();
						}
					}
					setResult(RESULT_CANCELED);
					finish();
				}
			}
			// Back presses still reach the superclass after the result is set; other keys return
			// false.
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
	
	/**
	 * Pager adapter over a fixed fragment list, which this class replaces as a whole on every
	 * rebuild.
	 */
	private class RecordsPageAdapter extends FragmentPagerAdapter 
	{
		private List<Fragment> fragments;
		
		public RecordsPageAdapter(FragmentManager fm, List<Fragment> fragments)
		{
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position)
		{
			return fragments.get(position);
		}

		@Override
		public int getCount()
		{
			return fragments.size();
		}
		
		/**
		 * Removes every fragment of this adapter from the FragmentManager and commits at once, so
		 * a new adapter's getItem supplies fresh fragments; allowing state loss lets this run
		 * after the activity state was saved.
		 */
		public void clearFragments()
		{
		    int pagerCount = getCount();
	        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
		    for(int i = 0; i < pagerCount; i++)
		    {
		        Fragment fragment = (Fragment) getItem(i);
		        fTransaction.remove(fragment);
		    }
		    fTransaction.commitNowAllowingStateLoss();
		}
	}
	
	/**
	 * @param progressBarid the ProgressBar id
	 */
	@Override
	public void setProgressBarId(int progressBarid) 
	{
		progressBarId = progressBarid;
	}

	/**
	 * @return the respective Progress bar id to show in controller based on the respective state
	 */
	@Override
	public int getProgressBarId() 
	{
		return progressBarId;
	}
	
	/**
	 * @param relaodPageId the Reload page id
	 */
	@Override
	public void setReloadPageId(int relaodPageId) {
		reloadPageId = relaodPageId;
	}

	/**
	 * @return the respective Reload page id to show in controller based on the respective state
	 */
	@Override
	public int getReloadPageId() 
	{
		return reloadPageId;
	}
	
	@Override
	public void setShowCrouton(boolean showCrouton) 
	{
		isShowCrouton = showCrouton;
	}
	
	@Override
	public boolean getShowCrouton()
	{
		return isShowCrouton;
	}

	/*
	 * This Method is used for disabling Actions Items in menu.
	 * 
	 */
	private void disableActions() {
		// Changes the menu's first item only, which is the overflow in the view menu; the menu
		// must have been created.
		menu.getItem(0).setEnabled(false);

	}
	/*
	 * This Method is used for Enabling Actions Items in menu.
	 * 
	 */
	private void enableActions() {
		menu.getItem(0).setEnabled(true);
	}
	
	public void setLoadedBitmap(String fileName, Bitmap bmp) {
		imagesLoaded.put(fileName, bmp);
	}

	public HashMap<String, Bitmap> getLoadedBitmaps() {
		return imagesLoaded;
	}
	
	/**
	 * The below method is to display Alertdialog on response for duplicate and Delete Action.
	 */

	private void displayAlertDialogForAction(String successMessage)
	{       if (response.isError())
	        {
		   		String status=response.getStatus();
		   		String[] failureMessages=response.getStatus().split(",");
		   		response.getMainErrorMessage();
		   		if(failureMessages!=null&&failureMessages.length>1)
		   		{
		   			if(status!=null&&status.length()>failureMessages[0].length()+1)
		   			status=status.substring(failureMessages[0].length()+1);
		   		}
		    	final AlertDialog alertDialog = MobileUtil.showAlertDialog(RecordsDetailActivity.this, status, "");
                // The message is centred only in the app's own dialog layout, not in the native
                // one.
                if(!MobileUtil.isNativeAlertDialog)
                {
                 TextView messageText = (TextView) alertDialog.findViewById(R.id.textViewDialogMessageOneBtn);
                 messageText.setGravity(Gravity.CENTER);
                }
		    	enableActions();
	    
	        } 
	        else 
	        {
		    	final AlertDialog alertDialog = MobileUtil.showAlertDialog(RecordsDetailActivity.this, successMessage, "");
                if(!MobileUtil.isNativeAlertDialog)
                 {
                  TextView messageText = (TextView) alertDialog.findViewById(R.id.textViewDialogMessageOneBtn);
                  messageText.setGravity(Gravity.CENTER);
                 }
                // The success dialog cannot be cancelled, so the rebuild or close in its button
                // handler always runs.
                alertDialog.setCancelable(false);
		    	MobileUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_NEUTRAL

		    	).setOnClickListener(
				   new View.OnClickListener() 
				   {
					   public void onClick(View arg) 
					   {
						   // Rebuilds the pages when records remain, otherwise closes the screen.
						   if (zcRecords.size()>0) 
						   {
						   pageAdapter.clearFragments();
						   setAdapterForPager();
						   enableActions();
						   alertDialog.dismiss();
						   } 
						   else 
						   {
						   finish();
						       alertDialog.dismiss();
						   }
				   }
		    	});
	       }
        }
	
	/**
	 * Saves the view, component and page, then opens the URL with RECORD_SUMMARY_OPEN_URL as
	 * request code so the return reloads these records; the argument is returned unchanged.
	 */
	private String openUrl(String openUrl)
	{
		currentView = ZOHOCreator.getCurrentView();
		currentComponentBeforeOpenUrl = ZOHOCreator.getCurrentComponent();
		currentEditRecordPosition = pager.getCurrentItem();
		MobileUtil.openUrl(openUrl, this, zohoUser, "New window", "", RECORD_SUMMARY_OPEN_URL, null);
		return openUrl;
	}
	/*
	 * This method is to handle in App OpenURL .
	 * @Param status -string that indicate the state of record summary page.
	 */

	void setState(String status)
	{        
		// Only "OPENURL" and "LOAD" change state; any other value leaves it as it was.
		if(status.equals("OPENURL"))
		{
		state = OPEN_URL_CODE;
		}
		if(status.equals("LOAD"))
		{
		state = 1;
		}
	}
	/*
	 * This method is to handle in App OpenURL .
	 * @Param appLinkName -String that indicates applink name to be open.
	 */

	void setAppLinkName(String appLinkName)
	{
		this.appLinkName = appLinkName;
	}
	/*
	 * This method is to handle in App OpenURL .
	 * @Param AppOwner -String that indicates app-owner name.
	 */
	void setAppOwner(String AppOwner)
	{
		appOwnerName = AppOwner;
	}
	/*
	 * This method is to handle in App OpenURL .
	 * @Param String queryString -Query String to pass on open Record summary from homepage.
	 */

	void setQueryString(String queryString)
	{
		this.queryString = queryString;
	}
	
	/*
	 * This method is to handle in App OpenURL .
	 * @Param String compLinkName -string that indicates component linkName.
	 */
	void setComponentLinkName(String compLinkName)
	{
		this.compLinkName = compLinkName;
	}
	
	/*
	 * This method is to handle in App OpenURL .
	 * @Param boolean isPage -Boolean value that identifies whether the open url points to a page.
	 */
	void setOpenUrlContainsPage(boolean isPage)
	{
		isOpenUrlContainsPage = isPage;
	}
	
	/*
	 * This method is to handle in App OpenURL .
	 * Returns whether the open url points to a page.
	 */
	boolean isOpenUrlContainsPage()
	{
		return isOpenUrlContainsPage;
	}
	private void showActionProgressBar(String loaderText)
	{
		// Builds a non-cancellable loader dialog whose window takes the width and height of the
		// loader layout's own layout params.
		ContextThemeWrapper ctw = new ContextThemeWrapper( getContext(), R.style.ZohoCreatorTheme );
		AlertDialog.Builder builder  = new AlertDialog.Builder(ctw);
		LayoutInflater applyOkTemplate = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View  view = applyOkTemplate.inflate(R.layout.layout_action_loader, null);
		builder.setView(view);
		dialog = builder.create();
		dialog.show();
		((TextView)dialog.findViewById(R.id.textViewLoadingProgressBar)).setText(loaderText);
		RelativeLayout relLayout = (RelativeLayout)dialog.findViewById(R.id.relLayoutActionLoader);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = relLayout.getLayoutParams().width;
		lp.height = relLayout.getLayoutParams().height;
		dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
	}
	private void dismissActionProgressBar() {
		if(dialog!=null&&dialog.isShowing())
		dialog.dismiss();
	}
	@SuppressLint("NewApi")
	private void setMenuTextStyle() 
	{
		// Inflates TextViews and icon menu item views normally and applies the Proxima Nova
		// Regular font in a posted runnable, after the view exists. Returning null for other
		// names, or after an inflate error, lets the inflater use its default.
		getLayoutInflater().setFactory(new LayoutInflater.Factory(){
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public View onCreateView(String name, Context context, AttributeSet attrs) {
				if ((name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")) 
						|| (name.equalsIgnoreCase("TextView"))) 
				{
					try 
					{
						View view = LayoutInflater.from(context).createView(name, null, attrs);
						final View v = view;
						(new Handler()).post(new Runnable() {
							public void run() {
								((TextView) v).setTypeface(Typeface.createFromAsset(getAssets(),"proximanova/ProximaNova-Regular.otf"));
							}
						});
						return view;
					} catch (InflateException e) {
					} catch (ClassNotFoundException e) {} 
					
				}
				return null;
			}
		});
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		// The hardware menu key opens the overflow when a menu exists.
		if(keyCode==KeyEvent.KEYCODE_MENU && menu != null){
			menu.performIdentifierAction(R.id.action_overflow_view_summary, 0);
			return true;
		}
		else 
			return super.onKeyUp(keyCode, event);
}

	/**
	 * @return the zcRecords
	 */
	public List<ZCRecord> getRecords() {
		return zcRecords;
	}
	
	public ZCView getView()
	{
		return currentView;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Other screens may have replaced the global current view while this one was hidden, so it
		// is published again.
		ZOHOCreator.setCurrentView(currentView);
		// When the app's configuration no longer matches the system's, the system configuration is
		// applied as if it had just changed.
		if(MobileUtil.isAppConfigurationDifferentFromSystem(this)){
			onConfigurationChanged(Resources.getSystem().getConfiguration());
		}
	}
	

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		MobileUtil.changeDisplayMetricsForConfiguration(this,newConfig);
		float currentFontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE,1);
		// Text is rescaled only when the system font scale differs from the one last applied.
		if(currentFontScale!=activityFontScale){
			MobileUtil.updateFontSize(findViewById(R.id.recordsummary_parent_layout), currentFontScale, activityFontScale);
			activityFontScale = currentFontScale;
		}
		
	}
	
	
	/**
	 * Half the screen width minus 20 dp in pixels; e.g. 1080 pixels wide at density 3 gives 540 -
	 * 60 = 480.
	 */
	int getDisplayMetrics() {
		return metrics.widthPixels/2-((int)(20*scale));
	}
	
	float getScale() {
		return scale;
	}
	
	public void setOpenUrlOtherAppRequestCode(int openUrlForInAppRequestCode) {
		this.openUrlOtherAppRequestCode = openUrlForInAppRequestCode;
	}
	
	public void setOpenUrlOtherAppWindowType(String openUrlOtherAppWindowType) {
		this.openUrlOtherAppWindowType = openUrlOtherAppWindowType;
	}
	
	public void setIsOpenRecordSummary(boolean isOpenRecordSummary) {
		this.isOpenRecSummary = isOpenRecordSummary;
	}


	public void setIsRecordPdfOrPrint(boolean isRecordPdfOrPrint) {
		this.isRecordPdfOrPrint = isRecordPdfOrPrint;
	}
	
	public boolean isFromForm(){
		return isFromForm;
	}
	
	/**
	 * Sets the toolbar's Done and Back/Cancel buttons; their labels change only for CRM choices.
	 */
	public void setListenerForToolbarButtons(Toolbar mToolbar) {
		if(mToolbar != null){
			RelativeLayout doneLayout = (RelativeLayout) mToolbar.findViewById(R.id.doneActionLayout);
			final RelativeLayout cancelLayout = (RelativeLayout) mToolbar.findViewById(R.id.backCancelActionLayout);
			ProximaNovaTextView doneTextView = (ProximaNovaTextView) doneLayout.findViewById(R.id.doneActionTextView);
			ProximaNovaTextView backCancelTextView = (ProximaNovaTextView) cancelLayout.findViewById(R.id.backCancelActionTextView);
			if (getIntent().getBooleanExtra("ISCRMCHOICES", false)) {
				MobileUtil.setTextAllCaps(doneTextView, getResources().getString(R.string.ui_label_select), MobileUtil.isToolbarButtonTextCaps());
				MobileUtil.setTextAllCaps(backCancelTextView, getResources().getString(R.string.ui_label_cancel), MobileUtil.isToolbarButtonTextCaps());
			}
			doneLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Done acts only for CRM choices: the current page's choice is stored in the
					// shared record value and the screen returns RESULT_OK.
					if (getIntent().getBooleanExtra("ISCRMCHOICES", false)) {
						ZCRecordValue recValue = (ZCRecordValue) MobileUtil.getUserObject("ZCRECORDVALUE");
						recValue.setChoiceValue(recValue.getChoices().get(pager.getCurrentItem()));
						setResult(RESULT_OK);
						finish();
					}
				}
			});
			cancelLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel returns RESULT_CANCELED for CRM choices and behaves as back
					// everywhere else.
					if (getIntent().getBooleanExtra("ISCRMCHOICES", false)) {
						setResult(RESULT_CANCELED);
						finish();
					}else {
						onBackPressed();
					}
				}
			});
		}
	}


	/**
	 * Empty, so switching between offline and online mode changes nothing on this screen after
	 * onCreate.
	 */
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) 
	{
		
	}
	
	public int getBaseFormEntryType(){
		return baseFormEntryType;
	}


	public void loadUrl(final String urlString) {
		// Opens the URL from the UI thread, so callers on any thread can use it.
		RecordsDetailActivity.this.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				MobileUtil.openUrl(urlString, RecordsDetailActivity.this,zohoUser, "", "", 27, null);			
			}
			
		});
	}
}
