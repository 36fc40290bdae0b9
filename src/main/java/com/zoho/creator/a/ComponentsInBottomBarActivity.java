/*
 * Builds the startup screen that holds an application's components in a bottom bar. onCreate works
 * out which application is current: from saved state, a notification, the launching intent or an
 * open-URL extra. It publishes that choice to the framework's global holders, sets flags that
 * later steps read, inflates the layout and finally starts a ZCAsyncTask with this activity as its
 * invoker. setOfflineEntriesLayout fills a banner and a toolbar badge with the count of offline or
 * failed entries. Two animation listeners give the content layout its final size once a slide
 * animation ends.
 */
package com.zoho.creator.a;

import android.content.Intent;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCNotification;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ComponentsInBottomBarActivity extends ZCActionBarActivity implements ZCTaskInvoker{
	public static final int COLUMN_COMPONENT_PULL_TO_REFERESH = 15;
	private static final int DIRECT_COMPONENT_LOADING = 1001;
	private static final int REQUEST_APP_SETTINGS = 998;
	/**
	 * 00 is an octal literal and equals 0.
	 */
	private static final int REQUST_CODE_ACTIVITY_CALLING = 00;
	private static final int FROM_NOTIFICATION_BACK = 1000;

	public static final int DOWNLOADS_APP_MENU = 0;
	public static final int NOTIFICATIONS_APP_MENU = 1;
	public static final int OFFLINE_ENTRIES_APP_MENU = 2;

	public static final int SUMMARY_ACTIVITY_TASK = 13;
	public static final int SUMMARY_TASK = 12;
	public static final int VIEW_TASK = 14;
	private DrawerLayout mSlideHolder;
	private Toolbar mToolbar;
	private ZOHOUser zohoUser;
	/**
	 * Replaced in onCreate by the saved-state list or by a copy of the global section list.
	 */
	private List<ZCSection> zcSections = new ArrayList<ZCSection>();
	private List<ZCComponent> zcComponents = new ArrayList<ZCComponent>();
	private int layoutType = 1;
	private List<ZCComponent> listCompmoreThanThree = new ArrayList<ZCComponent>();
	private ZCComponent component;
	private ZCComponent notificationComponent;
	private HamburgerListAdapter adapComponents;
	private LinearLayout navigationLayout;
	private LinearLayout transparentView;
	private ZCAsyncTask asyncTask;
	private AlertDialog dialog;
	private Menu optionsMenu;
	private Snackbar snackbar;
	private ProximaNovaTextView navigationIcon;
	private String rfidWithAppOwner;
	private String searchString;
	private float scale;
	FrameLayout searchLayoutInToolbar;
	private ListView lstView = null;
	private List<ZCComponent> comps = new ArrayList<ZCComponent>();
	private RelativeLayout parentLayoutForComponentsActivity = null;
	private RelativeLayout relativeLayout = null;
	int statusBarHeight = 0;
	private Calendar cal = null;
	private boolean isAppOptionsVisible = false;
	private boolean isCached = false;
	private boolean isIllegalStateExceptionOccured = false;
	SwipeRefreshLayout swiperefreshlayout = null;
	private boolean isCodeFlow = false;
	private boolean isConfigurationChangeFlow = false;
	private float activityFontScale=0;
	private ListView listViewAppOPtions = null;
	private int state = 1;
	public PageFragment pageFrag = null;
	private int tabBarSelectionPosition = 0;
	private boolean isMoreOptions = false;
	/**
	 * Read once at construction; onCreate reassigns it after the intent extras have been handled.
	 */
	private ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();
	/**
	 * Set together with previousSectionList only when an OPENURL_ZCAPPLICATION extra arrives,
	 * keeping what was current before the switch.
	 */
	private ZCApplication previousApplication = null;
	private List<ZCSection> previousSectionList = null;
	/**
	 * Set true by an external notification, an open-URL extra, a notification back-press or the
	 * portal fetch extra.
	 */
	private boolean isSectionListFetchNeeded = false;
	private boolean isLoadSectionsFromCache = false;
	private boolean isSectionListLoadedInOfflineMode=false;
	private boolean isFromNotificationBack = false;
	private boolean isNotificationBackHandled = false;
	private String intentNotificationCompLinkName = null;
	private ZCNotification zcNotification = null;
	private boolean showSearchMenu = true;
	private boolean isShowSearchMenuAfterActivityStart = false;
	RelativeLayout offlineEntriesLayout = null;
	ProximaNovaTextView offlineEntriesCountTextView = null;
	private boolean isOfflineToOnlineSwitching=false;
	private boolean isFromNotification=false;
	private boolean isStartComponentCalledAtLoad=false;
	private final Boolean loadOnlyComponentsInBottomBar = true;
	private HashMap<Integer, ZCComponent> positionHashMap = null;
	HashMap<String, List<ZCComponent>> compHashMapForOffline = null;

	private int progressBarId ;
	private int reloadPageId ;

	/**
	 * When a slide-down ends, relativeLayout is pinned to the lower half of the screen.
	 */
	private Animation.AnimationListener slideDownAnimationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			relativeLayout.getLeft();
			relativeLayout.getTop();
			relativeLayout.getRight();
			relativeLayout.getBottom();

			Display display = getWindowManager().getDefaultDisplay(); 
			@SuppressWarnings("deprecation")
			int height = display.getHeight();  // deprecated

			relativeLayout.clearAnimation();
			// For a display 1920 px tall and statusBarHeight 0, the layout gets a 960 px top
			// margin and is 960 px tall.
			RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height / 2 + statusBarHeight);
			lParams.setMargins(0, height / 2, 0, 0);
			relativeLayout.setLayoutParams(lParams);
		}
	};

	/**
	 * Undoes the slide-down placement by giving relativeLayout MATCH_PARENT in both directions
	 * with no margins.
	 */
	private Animation.AnimationListener slideUpAnimationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			relativeLayout.getLeft();
			relativeLayout.getTop();
			relativeLayout.getRight();
			relativeLayout.getBottom();

			Display display = getWindowManager().getDefaultDisplay(); 
			display.getHeight();  // deprecated

			relativeLayout.clearAnimation();
			RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			relativeLayout.setLayoutParams(lParams);
		}
	};
	@SuppressWarnings("deprecation")
	private PopupWindow popupWindowInBottomBarWithPopup = null;
	private int tabBarPopupPositionInBottomBarPopup = 0;

	/**
	 * Everything after super.onCreate and the font setup is skipped when
	 * startAppFromSplashIfAppKilled returns true. In that case no layout is inflated and no task
	 * is started.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsFixedFontScale(true);
		// Reads the system font scale, falling back to 1 when the setting is absent.
		activityFontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1f);
		MobileUtil.changeDisplayMetricsForConfiguration(this, Resources.getSystem().getConfiguration());

		if(!MobileUtil.startAppFromSplashIfAppKilled(this)){
			// The window does not resize when the soft keyboard opens.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
			// Stores the internal files directory when the property is null or has length 0.
			if(ZOHOCreator.getUserProperty("FILES_DIR_PATH") == null || ZOHOCreator.getUserProperty("FILES_DIR_PATH") != null && ZOHOCreator.getUserProperty("FILES_DIR_PATH").length() == 0){
				ZOHOCreator.setUserProperty("FILES_DIR_PATH", this.getFilesDir().getPath().toString());
			}

			// Values restored after recreation are written back to the global holders, so code
			// that reads the current application or section list sees them.
			if(savedInstanceState!=null){
				zcApplication=savedInstanceState.getParcelable("ZCAPPLICATION");
				zohoUser=savedInstanceState.getParcelable("ZOHOUSER");
				zcSections=savedInstanceState.getParcelableArrayList("ZCSECTIONS");
				ZOHOCreator.setCurrentApplication(zcApplication);
				ZOHOCreator.setCurrentSectionList(zcSections);
				ZOHOCreator.setStartScreenLayout(savedInstanceState.getInt("LAYOUT_TYPE"));
			}
			if(getIntent().getBooleanExtra("EXTERNAL_NOTIFICATION",false)){
				zcNotification = getIntent().getParcelableExtra("ZC_NOTIFICATION");
				isFromNotification = true;

				// A notification intent without its ZCNotification ends the activity before any
				// view is set up.
				if (zcNotification == null) {
					finish();
					return;
				}
				// A temporary application is built from the notification's owner, display name and
				// link name. Its sections must then be fetched.
				ZCApplication tempZCApplication = new ZCApplication(zcNotification.getAppOwnerName(),zcNotification.getAppDisplayName(),zcNotification.getAppLinkName(), false,null);
				ZOHOCreator.setCurrentApplication(tempZCApplication);
				isSectionListFetchNeeded = true;
			}
			else if(getIntent().getBooleanExtra("notificationList",false)) {
				isFromNotification=true;
				// Joins the two extras with a comma, e.g. "r1,owner". A missing extra becomes the
				// text "null" through string concatenation.
				rfidWithAppOwner=getIntent().getStringExtra("RFIDCONTENT")+","+getIntent().getStringExtra("APP_OWNER");
			}

			isFromNotificationBack = getIntent().getBooleanExtra("IS_FROM_NOTIFICATION_BACKPRESS", false);
			intentNotificationCompLinkName = getIntent().getStringExtra("NOTIFICATION_COMP_LINKNAME");
			// Re-read from the global holder, so an application set by the notification branch
			// replaces the field's initial value.
			zcApplication=ZOHOCreator.getCurrentApplication();

			// The intent's ZCAPPLICATION extra is used only when nothing is current globally.
			if(zcApplication == null){
				zcApplication=getIntent().getParcelableExtra("ZCAPPLICATION");

				ZOHOCreator.setCurrentApplication(zcApplication);
			}

			if(getIntent().hasExtra("OPENURL_ZCAPPLICATION")){
				previousApplication=zcApplication;
				previousSectionList=ZOHOCreator.getCurrentSectionList();
				// Switching applications clears the global section list and flags a fetch, so the
				// previous app's sections are not shown for the new one.
				zcApplication=(ZCApplication) getIntent().getParcelableExtra("OPENURL_ZCAPPLICATION");
				ZOHOCreator.setCurrentApplication(zcApplication);
				ZOHOCreator.setCurrentSectionList(null);
				isSectionListFetchNeeded = true;
			}

			if(getIntent().hasExtra("FROM_OPENURL") && getIntent().getBooleanExtra("FROM_OPENURL",false)){
				// Section listing type 1 applies only when FROM_OPENURL is present and true.
				ZCTheme.setSectionListingType(1);

			}
			ZCTheme.setLayoutType(1);
			// The theme is applied only when an application was resolved.
			if(zcApplication!=null) MobileUtil.setTheme(zcApplication.getThemeColor(), this);
			zohoUser=(ZOHOUser) getIntent().getParcelableExtra("ZOHOUSER");

			// Without the extra, isCached keeps its default false.
			if(getIntent().hasExtra("ISCACHED")){
				isCached = getIntent().getBooleanExtra("ISCACHED",false);
			}


			setContentView(R.layout.sections_layout);
			setReloadPageId(R.id.networkerrorlayout);
			setProgressBarId(R.id.relativelayout_progressbar);
			mSlideHolder =(DrawerLayout) findViewById(R.id.startup_drawer_layout);		
			// Locked closed, so the drawer cannot be swiped open.
			mSlideHolder.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			// Pixels per dp, e.g. 3.0 on a 480 dpi screen.
			scale = getResources().getDisplayMetrics().density;
			// allow all operations, including network access, on the main thread
			if(android.os.Build.VERSION.SDK_INT>9){
				StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}

			setReloadPageId(R.id.networkerrorlayout);
			setProgressBarId(R.id.relativelayout_progressbar);
			mToolbar = (Toolbar)findViewById(R.id.toolBarStartScreen);
			mToolbar.setTitle("");
			setSupportActionBar(mToolbar);
			if(ZOHOCreator.getCurrentSectionList()!= null){
				// Copied into a new list, so adding or removing entries in zcSections leaves the
				// global list as it was.
				zcSections=new ArrayList<ZCSection>(ZOHOCreator.getCurrentSectionList());
				removeEmptySection();
			}

			// The toolbar title is replaced only when the title view exists and a portal display
			// name is set.
			if(MobileUtil.isCustomerPortalApp(getContext())) {
				TextView titleTextView = (TextView) mToolbar.findViewById(R.id.actionBarTitle) ;
				if(titleTextView != null && ZOHOCreator.getPortalAppDisplayName() != null) {
					titleTextView.setText(ZOHOCreator.getPortalAppDisplayName());
				}
			}
			if(isFromNotificationBack || getIntent().getBooleanExtra("IS_PORTAL_SECTION_LIST_FETCH_NEEDED", false) ) {
				isSectionListFetchNeeded = true;
			}
			isSectionListLoadedInOfflineMode=getIntent().getBooleanExtra("IS_SECTION_LIST_LOADED_IN_OFFLINE_MODE",false);

			MobileUtil.setLoaderType(REQUEST_APP_SETTINGS);
			// Started last, after the views, flags and current application are in place, with this
			// activity passed as the ZCTaskInvoker.
			asyncTask=new ZCAsyncTask(this);
			asyncTask.execute();
		}

	}

	/**
	 * Does nothing unless both banner views are set, a records helper exists and the
	 * offline_action table is present. Online it counts failed entries; offline it counts unsynced
	 * ones. A count of 0 hides the banner and badge. An SQLException prints its stack and returns,
	 * leaving the banner as it was.
	 */
	void setOfflineEntriesLayout(){

		ZCRecordsDBHelper recordsDBHelper = ZOHOCreator.getRecordDBHelper();
		if(offlineEntriesLayout != null && offlineEntriesCountTextView != null && recordsDBHelper != null &&  recordsDBHelper.isTableAvailable("offline_action")){

			offlineEntriesLayout.bringToFront();
			offlineEntriesLayout.requestFocus();
			boolean isNetworkAvailable = MobileUtil.isNetworkAvailable(ComponentsInBottomBarActivity.this);

			int recordsCount = 0;
			try {
				if(isNetworkAvailable){
					recordsCount  = recordsDBHelper.getAllFailedEntriesCount();
				}
				else {
					recordsCount = recordsDBHelper.getOfflineUnsyncedEntriesCount();
				}
			} catch (SQLException e) {
				e.printStackTrace();
				return;
			}
			// The badge is looked up in the toolbar each time the banner is refreshed.
			ProximaNovaTextView batchcount=(ProximaNovaTextView) mToolbar.findViewById(R.id.actionbar_notifcation_textview);
			if(recordsCount > 0){
				offlineEntriesLayout.setVisibility(View.VISIBLE);
				batchcount.setVisibility(View.VISIBLE);

				if(!isNetworkAvailable) {
					// Offline and failed states get different banner colors and badge drawables,
					// so the two counts can be told apart.
					offlineEntriesLayout.setBackgroundColor(Color.parseColor("#0076FF"));
					batchcount.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_offline_batch_icon));
				}
				else {
					offlineEntriesLayout.setBackgroundColor(Color.parseColor("#FF6C6C"));
					batchcount.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),R.drawable.bg_falied_entries_batch_icon));
				}

				if(!isNetworkAvailable){						
					// Exactly one entry uses the singular string. For 3 unsynced entries the text
					// is "3 " followed by the plural label, and the badge shows "3".
					if(recordsCount == 1){
						offlineEntriesCountTextView.setText(getString(R.string.one_offline_entry));
					}
					else{
						offlineEntriesCountTextView.setText(recordsCount + " " +getString(R.string.applicationlist_label_offlineentries));
					}
					batchcount.setText(String.valueOf(recordsCount));
				}
				else {
					if(recordsCount == 1){
						offlineEntriesCountTextView.setText(getString(R.string.one_failed_entry));
					}
					else{
						offlineEntriesCountTextView.setText(recordsCount + " " +getString(R.string.ui_label_failedentries));
					}
					batchcount.setText(String.valueOf(recordsCount));
				}

			}
			else {
				offlineEntriesLayout.setVisibility(View.GONE);
				batchcount.setVisibility(View.GONE);
			}

			// Replaces any earlier listener on each call. A tap opens RecentlyVisitedActivity at
			// position 2 with load screen 101 and the current user.
			offlineEntriesLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ComponentsInBottomBarActivity.this, RecentlyVisitedActivity.class);
					intent.putExtra("POSITION", 2);
					intent.putExtra("FROM_OFFLINE", false);
					intent.putExtra("OFFLINE_ENTRY_EDIT", false);
					intent.putExtra("FROM_COMPONENTS", true);
					Bundle mBundle = new Bundle();
					mBundle.putParcelable("ZOHOUSER", zohoUser);
					intent.putExtras(mBundle);
					intent.putExtra("LOAD_SCREEN", 101);
					startActivity(intent);
				}
			});

		}	
	}


}
