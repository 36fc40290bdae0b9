/*
 * Builds the dashboard screen for the current application: onCreate gathers the application, user,
 * section list and launch flags from the saved bundle, the intent extras and the
 * ZOHOCreator.INSTANCE singleton, then either shows a setup or error page or starts a ZCAsyncTask
 * with this activity as its invoker. The ZOHOCreator.INSTANCE current application and section
 * list, and the ZCTheme.INSTANCE layout settings, are read and written along the way, so the order
 * of these steps decides which source wins. For the Bookings service, a view model's live data can
 * later replace the application and sections and restart the task. A static helper narrows a
 * section-to-components map to components that hold offline entries.
 */
package com.zoho.creator.a;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.creator.a.viewmodel.BookingsAppDashboardViewModel;
import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCNotificationRecordInfo;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCTaskInvokerExtended;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * An activity that also serves as the ZCTaskInvokerExtended for its own ZCAsyncTask instances.
 * Most fields are launch flags that onCreate fills from intent extras before deciding which load
 * path to take.
 */
public class ApplicationDashBoardActivity extends InAppUpdateActivity implements ZCTaskInvokerExtended {

	/**
	 * Pixel density of the display, read from the display metrics once the layout is set.
	 */
	private float scale = 0;

	RelativeLayout offlineEntriesLayout = null;
	ZCCustomTextView offlineEntriesCountTextView = null;

	/**
	 * Replaced either from the saved bundle or by a copy of the singleton's current section list,
	 * and by the Bookings observer when fresh sections arrive.
	 */
	private List<ZCSection> zcSections = new ArrayList<ZCSection>();
	private List<ZCComponent> zcComponents = new ArrayList<ZCComponent>();
	private int layoutType = 1;
	private ZOHOUser zohoUser;
	private ZCException previousActivityException;
	private boolean isCached = false;
	private boolean isIllegalStateExceptionOccured = false;
	SwipeRefreshLayout swiperefreshlayout = null;

	private boolean isConfigurationChangeFlow = false;
	private float activityFontScale = 0;
	private int state = 1;
	private int tabBarSelectionPosition = 0;
	private boolean isMoreOptions = false;
	/**
	 * Read from the singleton when the instance is constructed, but onCreate reassigns it from the
	 * saved state, the singleton or the intent.
	 */
	private ZCApplication zcApplication = ZOHOCreator.INSTANCE.getCurrentApplication();
	private boolean isSectionListFetchNeeded = false;
	private boolean isLoadSectionsFromCache = false;
	private boolean isSectionListLoadedInOfflineMode = false;
	private boolean isFromNotificationBack = false, isNotificationBackHandled = false;
	private String intentNotificationCompLinkName = null;

	private ZCNotificationRecordInfo zcNotificationRecordInfo = null;

	private boolean showSearchMenu = true;
	private boolean isShowSearchMenuAfterActivityStart = false;

	private boolean isOfflineToOnlineSwitching = false;
	private boolean isFromNotification = false;
	private boolean isStartComponentCalledAtLoad = false;
	private final Boolean loadOnlyComponentsInBottomBar = Boolean.TRUE;
	private boolean isOpenDashboardOnBackPress = false;

	private HamburgerListAdapter adapComponents;

	private DrawerLayout mSlideHolder;
	private Toolbar mToolbar;
	private LinearLayout transparentView;

	private ZCCustomTextView navigationIcon;
	private LinearLayout navigationLayout;

	private ZCComponent notificationComponent;

	/**
	 * The running load task; the Bookings observer cancels an unfinished one before creating a new
	 * instance.
	 */
	private ZCAsyncTask asyncTask;

	private Menu optionsMenu;
	private int progressBarId;
	private int reloadPageId;
	private String rfidWithAppOwner;
	FrameLayout searchLayoutInToolbar;
	private String searchString;

	private String componentToLoadFromDeeplinking = null;
	private String queryStringFromDeepLinking = null;
	private ZCComponent openUrlZCComponent = null;
	private boolean isFromSectionOpenUrl = false;

	private boolean isSectionsLayoutUpdateCancelled = false;

	/**
	 * The NFC adapter and the three dispatch values below are built only in onCreate; any of them
	 * stays null if that setup throws.
	 */
	NfcAdapter mNfcAdapter;
	PendingIntent pendingIntent = null;
	IntentFilter[] intentFiltersArray = null;
	String[][] techListsArray = null;

	private Snackbar snackbar;

	private boolean isSingleCreatorWorkApp = false;
	private boolean isNoWorkAppInstalled = false;

	private boolean isNotificationListIntentStarted = false;
	private boolean isShowSetupPendingErrorForWorkApp = false;

	private boolean isRTLEnabledForPreviousActivity = false;
	private boolean isRTLEnabledOnCreate = false;
	private boolean isActivityRecreateFlowEnabledForRTL = true;
	private boolean recreateActivityForResourceUpdate = false;
	private boolean isRecreatedActivityForResourceUpdate = false;
	private ArrayList<ZCSection> sectiosToSaveState = null;

	private boolean disableOfflineToggle = false;

	private boolean isBookingsAppLoadedFromCache = false;
	private BookingsAppDashboardViewModel viewModel = null;

	private boolean shouldNavigateToFirstComponentBeforeExit = false;

	private PopupWindow popupWindowInBottomBarWithPopup = null;
	private int tabBarPopupPositionInBottomBarPopup = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The saved RTL flag is applied to the application context before super.onCreate, so the
		// direction is already in place while the superclass sets up the activity.
		if (savedInstanceState != null) {
			boolean isRTL = savedInstanceState.getBoolean("IS_RTL_ENABLED_FOR_APP");
			ZCBaseUtil.setLayoutDirectionInContext(getApplicationContext(), isRTL);
		}
		super.onCreate(savedInstanceState);
		// Read after super.onCreate so it reflects the context as configured; it is compared again
		// after setContentView to restore the direction if inflation changed it.
		isRTLEnabledOnCreate = ZCBaseUtil.isRTL(ApplicationDashBoardActivity.this);
		// On a fresh start the previous RTL state equals the current one; on recreation both flags
		// come from the bundle and default to false.
		if (savedInstanceState == null) {
			isRTLEnabledForPreviousActivity = isRTLEnabledOnCreate;
		} else {
			isRTLEnabledForPreviousActivity = savedInstanceState.getBoolean("IS_RTL_ENABLED_PREVIOUSLY", false);
			isRecreatedActivityForResourceUpdate = savedInstanceState.getBoolean("IS_RESOURCE_RECREATE_FLOW", false);
		}
		setIsFixedFontScale(true);
		// System font scale, with 1.0f used when the setting is absent.
		activityFontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
		ZCBaseUtil.changeDisplayMetricsForConfiguration(ApplicationDashBoardActivity.this, getResources().getConfiguration());

		// A launch from a notification marks app memory as kept and forces layout type 1 when the
		// theme is a dashboard theme or uses another layout type.
		if (getIntent().getBooleanExtra("notification", false)) {
			isFromNotification = true;
			ZOHOCreator.INSTANCE.setIsAppMemoryNotCleared(true);
			if (ZCTheme.INSTANCE.isDashBoardTheme() || ZCTheme.INSTANCE.getLayoutType() != 1) {
				ZCTheme.INSTANCE.setLayoutType(1);
			}
		}
		// The work-app flags keep their current false values when the extras are missing.
		if (MobileUtil.isWorkApp()) {
			isSingleCreatorWorkApp = getIntent().getBooleanExtra("isSingleCreatorWorkApp", isSingleCreatorWorkApp);
			isNoWorkAppInstalled = getIntent().getBooleanExtra("isNoCreatorWorkAppInstalled", isNoWorkAppInstalled);
		}

		// Foreground dispatch setup for NDEF/NfcF tags
		try {
			// The pending intent relaunches this same activity class with
			// FLAG_ACTIVITY_SINGLE_TOP, so a tag found while it is on top goes to the existing
			// instance; FLAG_MUTABLE lets the system add the tag data to that intent.
			pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
			IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
			// The MIME type pattern matches NDEF messages of any type.
			tech.addDataType("*/*");
			intentFiltersArray = new IntentFilter[]{tech,};
			techListsArray = new String[][]{new String[]{NfcF.class.getName()}};
			mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
		} catch (Exception e) {
		}

		// When the helper restarts the app from the splash screen, nothing else here runs.
		if (ZCBaseUtil.startAppFromSplashIfAppKilled(ApplicationDashBoardActivity.this)) {
			return;
		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

		isOpenDashboardOnBackPress = getIntent().getBooleanExtra("IS_OPEN_DASHBOARD_ON_BACK_PRESS", false);
		componentToLoadFromDeeplinking = getIntent().getStringExtra("DEEPLINKING_COMPONENT_LINK_NAME");
		queryStringFromDeepLinking = getIntent().getStringExtra("DEEPLINKING_QUERY_STRING");
		isLoadSectionsFromCache = getIntent().getBooleanExtra("LOAD_SECTIONLIST_FROM_CACHE", false);
		isBookingsAppLoadedFromCache = getIntent().getBooleanExtra("isBookingsAppLoadedFromCache", isBookingsAppLoadedFromCache);

		if (savedInstanceState != null) {
			// Restoring from the bundle: the loop walks from the end and removes at most one
			// section, the first found whose ID is -1 and whose name equals the localized Others
			// label. For example, [Home(5), Others(-1)] becomes [Home]; a section with ID -1 and
			// another name is kept.
			zcApplication = savedInstanceState.getParcelable("ZCAPPLICATION");
			zohoUser = savedInstanceState.getParcelable("ZOHOUSER");
			zcSections = savedInstanceState.getParcelableArrayList("ZCSECTIONS");
			if (zcSections != null) {
				ZCSection other = null;
				for (int i = zcSections.size() - 1; i >= 0; i--) {
					if (zcSections.get(i).getSectionID() == -1) {
						other = zcSections.get(i);
						if (getString(R.string.sectionsettings_label_others).equals(other.getSectionName())) {
							zcSections.remove(other);
							break;
						}
					}
				}
			}
			// The restored application and list are published to the singleton so later reads of
			// the current application see them.
			ZOHOCreator.INSTANCE.setCurrentApplication(zcApplication);
			ZOHOCreator.INSTANCE.setCurrentSectionList(zcSections);
		}

		// An exception handed over from the previous screen is stored under this id; it is removed
		// once taken, so it is used only once.
		String id = getIntent().getStringExtra("ExceptionToHandle");
		if (id != null && ZCBaseUtil.getUserObject(id) instanceof ZCException) {
			previousActivityException = (ZCException) ZCBaseUtil.getUserObject(id);
			ZCBaseUtil.removeUserObject(id);
		}

		// With notification details, an application is built from the details' owner, display and
		// link names and the notification's component becomes the deep-link target. Without
		// details an RFID string is required, else the activity finishes. Both cases force a
		// section fetch.
		if (getIntent().getBooleanExtra("EXTERNAL_NOTIFICATION", false)) {
			zcNotificationRecordInfo = getIntent().getParcelableExtra("ZC_NOTIFICATION_DETAIL");
			if (zcNotificationRecordInfo == null) {
				rfidWithAppOwner = getIntent().getStringExtra("RFIDCONTENT");
				if (rfidWithAppOwner == null || rfidWithAppOwner.isEmpty()) {
					this.finish();
					return;
				}
			} else {
				ZCApplication storedZCApplication = new ZCApplication(zcNotificationRecordInfo.getAppOwnerName(), zcNotificationRecordInfo.getAppDisplayName(), zcNotificationRecordInfo.getAppLinkName(), false, null);
				ZOHOCreator.INSTANCE.setCurrentApplication(storedZCApplication);
				componentToLoadFromDeeplinking = zcNotificationRecordInfo.getCompLinkName();
			}
			isSectionListFetchNeeded = true;
		} else if (getIntent().getBooleanExtra("notificationList", false)) {
			// The RFID content and app owner are joined with a comma, for example "abc" and
			// "owner1" give "abc,owner1"; a missing extra appears as the text null.
			rfidWithAppOwner = getIntent().getStringExtra("RFIDCONTENT") + "," + getIntent().getStringExtra("APP_OWNER");
		}

		isFromNotificationBack = getIntent().getBooleanExtra("IS_FROM_NOTIFICATION_BACKPRESS", false);
		intentNotificationCompLinkName = getIntent().getStringExtra("NOTIFICATION_COMP_LINKNAME");

		// The field is re-read from the singleton, which may have been set above from the bundle
		// or the notification; only when that is still null does the intent's application fill it.
		if ((zcApplication = ZOHOCreator.INSTANCE.getCurrentApplication()) == null) {
			zcApplication = getIntent().getParcelableExtra("ZCAPPLICATION");
			ZOHOCreator.INSTANCE.setCurrentApplication(zcApplication);
		}

		// The current objects are stored before the open-URL application replaces the current one;
		// the section list is cleared so it has to be fetched again.
		if (getIntent().hasExtra("OPENURL_ZCAPPLICATION")) {
			isFromSectionOpenUrl = true;
			storeOldZCObjects();
			zcApplication = getIntent().getParcelableExtra("OPENURL_ZCAPPLICATION");
			ZOHOCreator.INSTANCE.setCurrentApplication(zcApplication);
			ZOHOCreator.INSTANCE.setCurrentSectionList(null);
			isSectionListFetchNeeded = true;
		}

		if (getIntent().getBooleanExtra("OTHERAPPLICATION_OPENURL", false)) {
			// The current component is captured before later steps can change it.
			openUrlZCComponent = ZOHOCreator.INSTANCE.getCurrentComponent();
		}

		if (getIntent().hasExtra("FROM_OPENURL") && getIntent().getBooleanExtra("FROM_OPENURL", false)) {
			ZCTheme.INSTANCE.setSectionListingType(1);
		}

		// Every launch leaves the layout type at 1, whatever the notification branch did.
		ZCTheme.INSTANCE.setLayoutType(1);

		if (zcApplication != null) {
			ZCBaseUtil.setTheme(zcApplication.getThemeColor(), this);
		}

		// When the intent carries no user, one is requested from the framework; if that throws,
		// zohoUser stays null.
		zohoUser = getIntent().getParcelableExtra("ZOHOUSER");
		if (zohoUser == null) {
			try {
				zohoUser = ZOHOCreator.getZohoUser(false);
			} catch (ZCException e) {
			} catch (NetworkOnMainThreadException inst) {
				inst.printStackTrace();
			}
		}

		if (getIntent().hasExtra("ISCACHED")) {
			isCached = getIntent().getBooleanExtra("ISCACHED", false);
		}

		setContentView(R.layout.sections_layout);

		// Inflating the layout can change the direction, so the one seen at creation is applied
		// again.
		if (ZCBaseUtil.isRTL(ApplicationDashBoardActivity.this) != isRTLEnabledOnCreate) {
			ZCBaseUtil.setLayoutDirectionInContext(ApplicationDashBoardActivity.this, isRTLEnabledOnCreate);
		}

		setReloadPageId(R.id.networkerrorlayout);
		setProgressBarId(R.id.relativelayout_progressbar);

		mSlideHolder = (DrawerLayout) findViewById(R.id.startup_drawer_layout);
		mSlideHolder.setBackgroundColor(getResources().getColor(R.color.bg));
		// The drawer is locked closed, so it cannot be swiped open.
		mSlideHolder.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		scale = getResources().getDisplayMetrics().density;

		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		setReloadPageId(R.id.networkerrorlayout);
		setProgressBarId(R.id.relativelayout_progressbar);

		mToolbar = findViewById(R.id.toolBarStartScreen);
		mToolbar.setTitle("");
		setSupportActionBar(mToolbar);
		// For work apps and the Bookings service, the title is the application name, the generic
		// app label for a single-creator work app without one, or else empty.
		if (MobileUtil.isWorkApp() || MobileUtil.isBookingsService()) {
			String appName = "";
			if (zcApplication != null) {
				appName = zcApplication.getAppName();
			} else if (isSingleCreatorWorkApp) {
				appName = getString(R.string.ui_label_appname);
			}
			ZCBaseUtil.setTitleBarFromTheme(ApplicationDashBoardActivity.this, mToolbar, 0, appName);
		}
		if (ZOHOCreator.INSTANCE.getCurrentSectionList() != null) {
			// A new list is made, so adding to or removing from zcSections does not change the
			// singleton's list.
			zcSections = new ArrayList<ZCSection>(ZOHOCreator.INSTANCE.getCurrentSectionList());
		}

		if (ZCBaseUtil.isCustomerPortalApp(getContext())) {
			TextView titleTxtView = (TextView) mToolbar.findViewById(R.id.actionBarTitle);
			if (titleTxtView != null && ZOHOCreator.getPortalAppDisplayName() != null) {
				titleTxtView.setText(ZOHOCreator.getPortalAppDisplayName());
			}
		}

		// Coming back from a notification, or the portal and translation flags below, each force a
		// fresh section list.
		if (isFromNotificationBack || getIntent().getBooleanExtra("IS_PORTAL_SECTION_LIST_FETCH_NEEDED", false)) {
			isSectionListFetchNeeded = true;
		}

		if (getIntent().getBooleanExtra("IS_SECTION_LIST_FETCH_NEEDED", false) || getIntent().getBooleanExtra("IS_FOR_TRANSLATION_CHANGE", false)) {
			isSectionListFetchNeeded = true;
		}

		isSectionListLoadedInOfflineMode = getIntent().getBooleanExtra("IS_SECTION_LIST_LOADED_IN_OFFLINE_MODE", false);

		ZCBaseUtil.setLoaderType(998);
		// The error path runs for a single-creator work app with no work app installed or no
		// application, and for the Bookings service with no application or a handed-over
		// exception. It exposes the profile navigation and never starts the load task.
		if ((isSingleCreatorWorkApp && (isNoWorkAppInstalled || zcApplication == null)) || (MobileUtil.isBookingsService() && (zcApplication == null || previousActivityException != null))) {
			LinearLayout toolbarNavigationLayout = (LinearLayout) mToolbar.findViewById(R.id.navigationLayout);
			toolbarNavigationLayout.setVisibility(View.VISIBLE);
			setListenerForProfileViewLayout(toolbarNavigationLayout, (RelativeLayout) findViewById(R.id.activityProfileViewLayout));

			// An incomplete work-app setup gets a message panel; every other case shows the reload
			// page, with a generic exception when none was handed over.
			if (MobileUtil.isWorkApp() && isNoWorkAppInstalled) {
				ViewStub viewLayout = (ViewStub) findViewById(R.id.message_layout_container);
				viewLayout.setVisibility(View.VISIBLE);
				ZCCustomTextView mainTextView = (ZCCustomTextView) findViewById(R.id.title_msg_textview);
				mainTextView.setText(R.string.sectionlist_workapp_incompletesetup_titlemsg);

				ZCCustomTextView subTextView = (ZCCustomTextView) findViewById(R.id.description_msg_textview);
				subTextView.setText(R.string.sectionlist_workapp_incompletesetup_errormsg);
			} else {
				if (previousActivityException == null) {
					previousActivityException = (new ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "ZCApplication not found."));
				}
				ZCBaseUtil.showReloadPage((RelativeLayout) findViewById(getReloadPageId()), previousActivityException, null, ApplicationDashBoardActivity.this);
			}

			showDialogForZAnalytics();
		} else {

			// The Bookings service has the offline toggle disabled and listens for fresh
			// application details. An update is applied only when it asks for a UI refresh and
			// carries at least one section; an unfinished task is cancelled and a new one is
			// started with state set back to 1, since an AsyncTask instance can run only once.
			if (MobileUtil.isBookingsService()) {
				disableOfflineToggle = true;
				viewModel = ViewModelProviders.of(this).get(BookingsAppDashboardViewModel.class);
				viewModel.getBookingsAppInfo().observe(this, new Observer<BookingsAppInfo>() {
					@Override
					public void onChanged(BookingsAppInfo bookingsAppInfo) {
						if (bookingsAppInfo.getRefreshUI() && bookingsAppInfo.getZcSetions() != null && bookingsAppInfo.getZcSetions().size() > 0) {
							if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
								asyncTask.cancel(true);
							}
							zcApplication = bookingsAppInfo.getZcApplication();
							ZOHOCreator.INSTANCE.setCurrentApplication(zcApplication);
							zcSections = bookingsAppInfo.getZcSetions();
							asyncTask = new ZCAsyncTask(ApplicationDashBoardActivity.this);
							state = 1;
							asyncTask.execute();
						}
					}
				});
				// A background fetch starts only when the app came from cache and the view model's
				// fetch state is 1; a null section list is passed as an empty one.
				if (isBookingsAppLoadedFromCache && viewModel.getBookingsAppDetailsFetchState() == 1) {
					viewModel.fetchBookingsAppDetailsInBackground(zcApplication, zcSections != null ? zcSections : new ArrayList<ZCSection>());
				}
			}

			// A recreation for a resource update sets the title with an empty name and skips the
			// section fetch; otherwise the title is set with the application name only when a
			// fetch is needed.
			if (isRecreatedActivityForResourceUpdate) {
				ZCBaseUtil.setTitleBarFromTheme(ApplicationDashBoardActivity.this, mToolbar, 0, "");
			} else {
				if (isSectionListFetchNeeded) {
					String appName = "";
					if (zcApplication != null) {
						appName = zcApplication.getAppName();
					}
					ZCBaseUtil.setTitleBarFromTheme(ApplicationDashBoardActivity.this, mToolbar, 1, appName);
				}
			}
			if (isRecreatedActivityForResourceUpdate) {
				isSectionListFetchNeeded = false;
			}
			// The normal path runs the load with this activity as its invoker.
			asyncTask = new ZCAsyncTask(ApplicationDashBoardActivity.this);
			asyncTask.execute();
		}
	}

	/**
	 * Returns a new map holding, per section, only the components that have offline entries.
	 * Sections left without such components are dropped.
	 *
	 * @param hashMap          The hashmap containing section component data
	 * @param onlyBottomPanels Not used by this filter
	 */
	private static HashMap<String, List<ZCComponent>> filterComponentsHashMap(HashMap<String, List<ZCComponent>> hashMap, boolean onlyBottomPanels) {
		// A new map is filled and returned; the input map and its lists are not changed.
		Iterator keys = hashMap.keySet().iterator();
		HashMap<String, List<ZCComponent>> filteredSectionsHashMap = new HashMap<>();
		while (keys.hasNext()) {
			String sectionName = (String) keys.next();
			List<ZCComponent> zcComponents = hashMap.get(sectionName);
			List<ZCComponent> newZcComponents = new ArrayList<>();
			for (ZCComponent component : zcComponents) {
				// Only components with a positive offline entry count are kept, for example a
				// section "S" holding a(2) and b(0) keeps only a.
				if (component.getOfflineEntriesCount() > 0) {
					newZcComponents.add(component);
				}
			}
			// A section whose components all have zero offline entries is left out of the result,
			// so the result may be empty.
			if (newZcComponents.size() > 0) {
				filteredSectionsHashMap.put(sectionName, newZcComponents);
			}
		}
		return filteredSectionsHashMap;
	}
}
