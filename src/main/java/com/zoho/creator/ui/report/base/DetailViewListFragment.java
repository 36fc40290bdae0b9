/*
 * Shows the records of a report one per page in a swipeable pager and runs record actions (edit,
 * delete, duplicate, print, custom and blueprint actions) from the toolbar menu. Each piece of
 * background work is started by setting the numeric state field and launching a ZCAsyncTask bound
 * to this fragment. doInBackground branches on that state to fetch or change data, and
 * onPostExecute branches on it again to rebuild the pages, handle an action response or finish.
 * onCreateView reads the launching intent to pick the first state: plain report list, global
 * search, map, notification, link URL or inline view, subform summary, or choice picker. Results
 * of screens opened from here come back through onActivityResult, which sets a reload state and
 * starts another task. The current component, view and application live in the shared
 * ZOHOCreator.INSTANCE, so they are saved before open-URL flows and put back afterwards, and
 * onResume writes this screen's own component and report back into it.
 */
package com.zoho.creator.ui.report.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.interfaces.TaskStatusCallback;
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCDemoUserIdNamePair;
import com.zoho.creator.framework.model.ZCEnvironment;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.model.components.ZCNotificationRecordInfo;
import com.zoho.creator.framework.model.components.ZCOpenUrl;
import com.zoho.creator.framework.model.components.form.ZCActionResult;
import com.zoho.creator.framework.model.components.form.ZCChoice;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCActionType;
import com.zoho.creator.framework.model.components.report.ZCGroup;
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCRecordAction;
import com.zoho.creator.framework.model.components.report.ZCRecordValue;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.model.components.report.ZCTab;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZCOfflineUtil;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil;
import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.FontIconDrawable;
import com.zoho.creator.ui.base.OpenUrlValueHolder;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCAsyncTaskHelper;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCTaskInvoker;
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper;
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;

import java.net.MalformedURLException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the task invoker for its own ZCAsyncTask runs, as the pager's page listener so
 * scrolling updates the title and starts loading more, and as a report-update observer registered
 * under the report's unique id.
 */
@SuppressLint("NewApi")
public class DetailViewListFragment extends InlineViewFragment implements ZCTaskInvoker,
		ViewPager.OnPageChangeListener, ReportUpdateObserver {

	private int progressBarId;
	private int reloadPageId;
	private ZCBaseActivity mActivity;
	private SummaryViewPager pager;
	private RecordsPageAdapter pageAdapter;
	private ZOHOUser zohoUser;
	private List<Fragment> fragmentsforPager;
	private ZCComponent zcComponent = null;
	/**
	 * Records backing the pager pages, index for index; a trailing load-more page, when present,
	 * sits at index records.size().
	 */
	private List<ZCRecord> records = new ArrayList<ZCRecord>();
	/**
	 * Holds the page returned by a state 1004 load-more until onPostExecute appends it to the
	 * report.
	 */
	private List<ZCRecord> resultRecords = new ArrayList<ZCRecord>();
	/**
	 * Blueprint transition arguments, copied from the action parameters for state 2999 and used by
	 * doInBackground.
	 */
	private String transitionId = "-1";
	private String blueprintId = "-1";
	private String recordIdForBlueprint = "-1";
	private Toolbar mToolbar;
	private AlertDialog dialog;
	private ZCActionResult response;
	/**
	 * Selects the work done by doInBackground and the UI update done by onPostExecute; it is set
	 * before each task starts, and some branches change it mid-task, e.g. 1007 switches to 1 and
	 * 1011 to 1 or 1018 so onPostExecute takes the matching path.
	 */
	private int state = 1;
	private long customActionID;
	private boolean isShowCrouton;
	/**
	 * Options menu inflated in onCreateOptionsMenu; addMenuOptions uses its first three items as
	 * the edit, delete and more slots.
	 */
	private Menu menu_2;
	/**
	 * Set to 1 once an action or reload may have changed data; finish then reports RESULT_OK to
	 * the caller instead of RESULT_CANCELED.
	 */
	private int flagAction = 0;
	private ZCAsyncTask recordsTask;
	private HashMap<String, Bitmap> imagesLoaded = new HashMap<String, Bitmap>();
	private ZCCustomTextView noRecordsTextView;
	private List<ZCSection> zcSections = null;
	/**
	 * Tabs of the report, passed to every page fragment built in getFragments.
	 */
	private List<ZCTab> zcTabs = new ArrayList<ZCTab>();
	private boolean isGlobalSearchResult = false;
	private String customActionLinkName = "";
	/**
	 * Index of the record whose actions fill the menu; set from the intent, from scrolling and by
	 * callers, and -1 when the no-records message is shown.
	 */
	private int recordPosition = -1;
	private ZCReport zcReport = null;
	private SubMenu subMenu;
	private boolean menuVisibility = false;
	/**
	 * Page index captured before an edit, delete or print so the pager can return there after a
	 * reload.
	 */
	private int currentEditRecordPosition;
	private ZCCustomTextView primaryTitileTextView = null;
	private ZCCustomTextView secondaryTitleTextView1 = null;
	private ZCCustomTextView secondaryTitleTextView2 = null;
	private ZCCustomTextView secondaryTitleTextView3 = null;
	private ZCCustomTextView secondaryTitleTextViewComma1 = null;
	private ZCCustomTextView secondaryTitleTextViewComma2 = null;
	private boolean isOffline = false;
	DisplayMetrics metrics = new DisplayMetrics();
	/**
	 * Screen density used to turn dp sizes into pixels, e.g. 40 dp at density 2.0 gives 80 px.
	 */
	float scale = 0;
	/**
	 * Value of the app-started flag from before onCreateView marked the app as started, used to
	 * tell a cold launch by notification from a running app.
	 */
	boolean isAppStarted = false;
	private OpenUrlValueHolder openUrlValueHolder;
	private ZCComponent currentComponentBeforeOpenUrl;
	private ZCReport currentViewBeforeOpenUrl;
	/**
	 * Theme color saved with the component and view so restoreCurrentComponentAfterOpenUrl can put
	 * it back after another app's URL changed it.
	 */
	private int themeColorBeforeOpenUrl = 1;
	private PopupWindow popup = null;
	/**
	 * Applied to every menu item in onPrepareOptionsMenu; actions stay disabled while a task runs.
	 */
	private boolean menuEnableState = false;
	private MCSpriteImageDownloader mcSpriteImageDownloader = null;
	private boolean intent_notification = false;
	private boolean intent_notificationlist = false;
	private boolean intent_external_notification = false;
	private String intent_viewLinkName = "";
	private String intent_appLinkName = "";
	private String intent_appOwner = "";
	private String intent_recordId = "";
	private String intent_appId = "";
	private String intent_appDispName = "";
	private String intent_rfid = "";
	private boolean intent_storedView = false;
	private String intent_subFormRecordId = "-1";
	private String intent_subformAppLinkName = "";
	private String intent_subformViewLinkName = "";
	private long intent_subformViewComponentId = -1;
	private boolean intent_isLinkedSubform = false;
	private boolean intent_isInlineSubform;
	private String intent_subformBaseViewLinkName = "";
	private String intent_BaseViewAppLinkName = "";
	private String intent_BaseFormRecId = "-1";
	/**
	 * When set, only the page for intent_recordPosition is built, so the pager index no longer
	 * matches the record index and action code uses intent_recordPosition instead.
	 */
	private boolean intent_openSummaryDirectly;
	/**
	 * Report loaded for a subform record summary in state 1009; menus and actions use it instead
	 * of zcReport when intent_subformSummary is set.
	 */
	private ZCReport subformView;
	private View summaryFragmentView;
	private boolean intent_isFormLinkURL = false;
	private boolean intent_isRecordPdfOrPrint = false;
	private ZCPrintDocumentAdapter zcPrintDocumentAdapter;
	private boolean isOpenedAsPopup = false;
	/**
	 * Content from getCustomSummaryPrintContent: shown as HTML in state 1018 and passed on as the
	 * file to print in state 1013, where an empty value makes the record pages print instead.
	 */
	private String custom_print_content = "";
	private boolean isFromMapView = false;
	private boolean isFromHtmlView = false;
	/**
	 * Set when a print requested by the intent has started, so the next onResume closes the
	 * screen.
	 */
	private boolean recordPdfOrPrintFinishOnBackPressed = false;
	/**
	 * Marks a return from an offline edit so the state 1 reload first refreshes the form's offline
	 * records and then reselects the edited page.
	 */
	private boolean isfromOfflineEdit = false;
	private boolean intent_subformSummary = false;
	/**
	 * Application built from notification data, handed to the activity after the task and used
	 * again when backing out to the dashboard.
	 */
	private ZCApplication notificationAppObj = null;
	private String notificationCompLinkName = null;
	private ZCNotificationRecordInfo zcNotificationRecordInfo;
	/**
	 * POSITION from the intent, kept apart from recordPosition because scrolling overwrites that
	 * one.
	 */
	private int intent_recordPosition = -1;
	private ZCField subFormField = null;
	private boolean isRTLMode = false;
	/**
	 * Report id used to subscribe for updates; non-null only after subscribing, so onDestroyView
	 * knows whether to unsubscribe.
	 */
	private String uniqueID = null;
	ApplicationUIHelper applicationUIHelper = ZCBaseDelegate.getHelper(ApplicationUIHelper.class);
	// Allows opening a downloaded media file only when the fragment still shows the record it belongs to
	private ZCViewUtil.OnPostSummaryFileDownloadActionsHelper onPostSummaryFileDownloadActionsHelper = new ZCViewUtil.OnPostSummaryFileDownloadActionsHelper() {
		@Override
		public boolean canExecuteOpenActionForMediaFileOnDownloadCompletion(String recordId) {
			// A record id of "-1" never matches; otherwise the check passes only while the
			// fragment is visible and in the foreground and the pager's current page holds the
			// record with this id.
			if (!recordId.equals("-1") && isVisible() && isFragmentInForeground()
					&& pager != null && records != null) {
				int currentItem = pager.getCurrentItem();
				// The pager can rest on the trailing load-more page, whose index equals
				// records.size(), so the index is checked before reading.
				if (currentItem < records.size()) {
					ZCRecord record = records.get(currentItem);
					if (record != null && record.getRecordId().equals(recordId)) {
						return true;
					}
				}
			}
			return false;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the app process was killed, the helper restarts from the splash screen and the
		// options menu is never enabled.
		if (ZCBaseUtil.startAppFromSplashIfAppKilled(getActivity())) {
			return;
		}

		setHasOptionsMenu(true);
	}

	/**
	 * Reads the launching intent into the intent_* fields, binds the shared component and report,
	 * builds the custom toolbar title, picks the starting state, and then either fills the pager
	 * at once (subform edit, choice picker) or starts a task to load records.
	 */
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The previous flag is kept before marking the app started, so
		// isNotificationFromAppNotStartedState can tell a cold launch from an external
		// notification.
		isAppStarted = ZCBaseUtil.isAppStarted();
		ZCBaseUtil.setAppStarted(true);
		mActivity = (ZCBaseActivity) getActivity();
		zohoUser = mActivity.getIntent().getParcelableExtra("ZOHOUSER");
		ZCApplication currentApplication = ZOHOCreator.INSTANCE
				.getCurrentApplication();
		// An external notification skips the splash restart and theme setup; every other launch
		// restarts from splash if the app was killed and applies the current application's theme,
		// or theme 1 when there is none.
		if (mActivity.getIntent().hasExtra("EXTERNAL_NOTIFICATION")
				&& mActivity.getIntent().getBooleanExtra("EXTERNAL_NOTIFICATION", false)) {
			ZOHOCreator.INSTANCE.setIsAppMemoryNotCleared(true);
		} else {
			if (ZCBaseUtil.startAppFromSplashIfAppKilled(mActivity)) {
				finish();
			}
			if (currentApplication != null) {
				ZCBaseUtil.getThemeColor(ZOHOCreator.INSTANCE
						.getCurrentApplication().getThemeColor(), mActivity);
				ZCBaseUtil.setTheme(currentApplication.getThemeColor(),
						mActivity);
			} else {
				ZCBaseUtil.getThemeColor(1, mActivity);
			}
		}
		Intent intent = mActivity.getIntent();
		Bundle b = intent.getExtras();
		intent_notification = mActivity.getIntent().getBooleanExtra("notification", false);
		intent_notificationlist = mActivity.getIntent().getBooleanExtra("notificationList", false);
		intent_external_notification = mActivity.getIntent().getBooleanExtra("EXTERNAL_NOTIFICATION", false);
		intent_storedView = mActivity.getIntent().getBooleanExtra("STORED_VIEW", false);
		intent_isFormLinkURL = mActivity.getIntent().getBooleanExtra("FROM_LINK_URL", false);
		intent_isRecordPdfOrPrint = mActivity.getIntent().getBooleanExtra("IS_RECORD_PDF_OR_PRINT", false);
		intent_viewLinkName = b.getString("VIEW_LINK_NAME", "");
		intent_appLinkName = b.getString("APP_LINK_NAME", "");
		intent_appOwner = b.getString("APP_OWNER", "");
		intent_recordId = b.getString("RECORD_ID", "");
		intent_appId = b.getString("APP_ID", "");
		intent_appDispName = b.getString("APP_DISP_NAME", "");
		intent_rfid = b.getString("RFIDCONTENT", "");
		zcNotificationRecordInfo = intent.getParcelableExtra("ZC_NOTIFICATION_DETAIL");
		// A missing subform record id becomes "-1", the placeholder used for absent ids
		// throughout.
		intent_subFormRecordId = intent.getStringExtra("SUBFORM_REC_ID") == null ? "-1" : intent.getStringExtra("SUBFORM_REC_ID");
		intent_subformAppLinkName = b.getString("LINKED_VIEW_APP_LINKNAME","");
		intent_subformViewLinkName = b.getString("LINKED_VIEW_LINK_NAME","");
		intent_subformViewComponentId = intent.getLongExtra("LINK_SUB_VIEW_COMPONENT_ID", -1);
		intent_isLinkedSubform = intent.getBooleanExtra("IS_LINKED_SUBFORM", false);
		intent_isInlineSubform = intent.getBooleanExtra("IS_INLINE_SUBFORM", false);
		intent_subformBaseViewLinkName = b.getString("LINKED_BASE_VIEW_LINK_NAME","");
		b.getString("BASE_VIEW_LINK_NAME","");
		intent_BaseViewAppLinkName =  b.getString("BASE_VIEW_APP_LINK_NAME","");
		intent_BaseFormRecId =  intent.getStringExtra("BASEFORM_REC_ID") != null ? intent.getStringExtra("BASEFORM_REC_ID") : "-1";
		intent_subformSummary = intent.getBooleanExtra("IS_SUBFORM_RECORD_SUMMAR", false);
		intent_openSummaryDirectly = mActivity.getIntent().getBooleanExtra("IS_OPEN_SUMMARY_DIRECTLY", false);
		// The subform field is only read for subform summaries, where state 1009 walks its
		// base-view chain.
		if (intent_subformSummary) {
			subFormField = (ZCField) ZCBaseUtil.getUserObject("SUB_FIELD");
		}
		AppCompatActivity appCurrentActivity = ZCBaseUtil.INSTANCE.getCurrentActivity();
		// For an external notification tapped while the app is already running, the current
		// activity is switched into notification flow and reloads its objects.
		if (isAppStarted) {	
			if (intent_external_notification && appCurrentActivity != null
					&& appCurrentActivity instanceof ZCBaseActivity) {
				ZCBaseActivity detailViewActivity = (ZCBaseActivity) appCurrentActivity;
				detailViewActivity.setNotificationFlow(true);
				detailViewActivity.setActivityZCObjects();
			}
		}
		
		ArrayList<String> recordIds = (ArrayList<String>) mActivity.getIntent().getSerializableExtra("REC_IDS");
		
		// Inline views use the component held by the inline base class and count as default height
		// unless the container wraps its content.
		if(isInlineView) {
			if (container != null && container.getLayoutParams() != null && container.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT)
			{
			    setIsDefaultHeight(true);
			}
			zcComponent = dummyZCComponent;
		} else if(ZOHOCreator.INSTANCE.getCurrentComponent()!=null) {
			zcComponent = ZOHOCreator.INSTANCE.getCurrentComponent();
			// A summary opened from an inline report uses the current view as its component when
			// the two link names differ.
			if(mActivity.getIntent().getBooleanExtra("IS_SUMMARY_LOADED_FROM_INLINE_REPORT", false) && ZOHOCreator.INSTANCE.getCurrentView() != null && !zcComponent.getComponentLinkName().equals(ZOHOCreator.INSTANCE.getCurrentView().getComponentLinkName())){
				zcComponent = ZOHOCreator.INSTANCE.getCurrentView();
			}
			storeCurrentComponentDetailsForOpenUrl();
		}
		DownloadManager downloadManager = (DownloadManager) mActivity
				.getSystemService(Context.DOWNLOAD_SERVICE);
		summaryFragmentView = inflater.inflate(
				R.layout.activity_records_detail, container, false);

		setProgressBarId(R.id.relativelayout_progressbar);
		setReloadPageId(R.id.networkerrorlayout);
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		noRecordsTextView = (ZCCustomTextView) summaryFragmentView
				.findViewById(R.id.textview_to_display_no_components_available);
		noRecordsTextView.setIsFixedFontSize(false);
		isOffline = mActivity.getIntent().getBooleanExtra("OFFLINE_ENTRIES",
				false);
		mToolbar = (Toolbar) summaryFragmentView.findViewById(R.id.toolBar);
		mToolbar.setTitle("");
		mToolbar.setVisibility(View.GONE);

		// Notification and inline launches start without a report; their task fetches one and
		// stores it in zcReport.
		zcReport = intent_notification || isInlineView ? null : ZOHOCreator.INSTANCE
				.getCurrentView();
		Toolbar bottomToolbar = isInlineView ? null :  (Toolbar) mActivity.findViewById(R.id.toolbar);
		// The detail list activity and the dashboard use the start-screen toolbar in place of the
		// bottom toolbar.
		if (mActivity instanceof DetailViewListActivity
				|| ZCBaseDelegate.getHelper(ApplicationUIHelper.class).getAppDashboardClass() == mActivity
						.getClass()) {
			bottomToolbar = (Toolbar) mActivity
					.findViewById(R.id.toolBarStartScreen);
		}
		if (zcReport != null && bottomToolbar != null) {
			ZCBaseUtil.changeToolbarDrawable(mActivity,
					bottomToolbar, false, false);
			mActivity.toggleOfflineAndOnlineMode(
					zcReport.isShowingOfflineView(),
					ZCBaseUtil.isNetworkAvailable(mActivity));
		}
		scale = getContext().getResources().getDisplayMetrics().density;

		if (mActivity.getIntent().hasExtra("isGlobalSearchResult")) {
			isGlobalSearchResult = mActivity.getIntent().getBooleanExtra(
					"isGlobalSearchResult", false);
		}
		mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		mActivity.getSupportActionBar().setDisplayShowHomeEnabled(false);
		mActivity.getSupportActionBar().setDisplayShowCustomEnabled(true);
		mActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
		mActivity.getSupportActionBar().setDisplayUseLogoEnabled(false);
		mActivity.getSupportActionBar().setDisplayShowHomeEnabled(false);

		pager = (SummaryViewPager)summaryFragmentView.findViewById(R.id.viewpager);

		// In RTL layouts the pager is mirrored and isRTLMode is passed to every page fragment.
		if (ZCBaseUtil.isRTL(mActivity)) {
			pager.setRotationY(180);
			isRTLMode = true;
		}
		// A record summary component opens at index 0; other launches take POSITION from the
		// intent, -1 when absent, and also keep it in intent_recordPosition for the
		// open-summary-directly case.
		if (ZOHOCreator.INSTANCE.getCurrentComponent()!=null && ZOHOCreator.INSTANCE.getCurrentComponent().getType().equals(ZCComponentType.RECORD_SUMMARY)) {
			recordPosition = 0;
		} else {
			recordPosition = mActivity.getIntent().getIntExtra(
					"POSITION", -1);
			intent_recordPosition = recordPosition;
		}

		View actionBarView = mActivity.getLayoutInflater().inflate(
				R.layout.actionbar_layout_recordsummary, null);

		primaryTitileTextView =	(ZCCustomTextView) actionBarView.findViewById(R.id.actionBarTitle);
		primaryTitileTextView.setIsFixedFontSize(true);
		primaryTitileTextView.setEllipsize(TextUtils.TruncateAt.END);
		primaryTitileTextView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD);
		secondaryTitleTextView1 =	(ZCCustomTextView) actionBarView.findViewById(R.id.secondaryTitle1);
		secondaryTitleTextView1.setIsFixedFontSize(true);
		secondaryTitleTextView2 =	(ZCCustomTextView) actionBarView.findViewById(R.id.secondaryTitle2);
		secondaryTitleTextView2.setIsFixedFontSize(true);
		secondaryTitleTextView3 =	(ZCCustomTextView) actionBarView.findViewById(R.id.secondaryTitle3);
		secondaryTitleTextView3.setIsFixedFontSize(true);
		secondaryTitleTextViewComma1 =	(ZCCustomTextView) actionBarView.findViewById(R.id.secondaryTitleComma1);
		secondaryTitleTextViewComma1.setIsFixedFontSize(true);
		secondaryTitleTextViewComma2 =	(ZCCustomTextView) actionBarView.findViewById(R.id.secondaryTitleComma2);
		secondaryTitleTextViewComma2.setIsFixedFontSize(true);
		
		// The top toolbar is restyled only when the opening record has header menu actions.
		if (zcReport != null
				&& recordPosition >= 0
				&& recordPosition < ZCViewUtil.getRecords(zcReport).size()
				&& ZCViewUtil.getRecords(zcReport).get(recordPosition)
						.getHeaderMenuActionInSummary() != null
				&& ZCViewUtil.getRecords(zcReport).get(recordPosition)
						.getHeaderMenuActionInSummary().getActions().size() > 0) {

			Toolbar topToolbar = mActivity instanceof DetailViewListActivity ? (Toolbar) mActivity.findViewById(R.id.toolBarStartScreen) : null;
			if (topToolbar != null) {
				ZCBaseUtil.changeToolbarDrawable(mActivity, topToolbar, true,
						true);
				mActivity.toggleOfflineAndOnlineMode(zcReport.isShowingOfflineView(), ZCBaseUtil.isNetworkAvailable(mActivity));

			}
		}
		boolean isNetworkNotAvailable = !ZCBaseUtil.isNetworkAvailable(mActivity);
		// Only full-screen summaries install the custom title view; inline summaries set their
		// title through the inline base class.
		if (!isInlineView) {
			RelativeLayout primaryRelativeLayout = (RelativeLayout) actionBarView
					.findViewById(R.id.actionBarTitleRecordSummaryPrimaryParentRelativeLayout);
			RelativeLayout secondaryRelativeLayout = (RelativeLayout) actionBarView
					.findViewById(R.id.actionBarTitleRecordSummarySecondaryParentRelativeLayout);
			ZCBaseUtil.setTitleTextViewPropertiesFromTheme(null, false,
					primaryRelativeLayout, true, isNetworkNotAvailable);
			ZCBaseUtil.setTitleTextViewPropertiesFromTheme(null, false,
					secondaryRelativeLayout, true, isNetworkNotAvailable);
			ZCBaseUtil.setTitleTextViewPropertiesFromTheme(
					primaryTitileTextView, false, null, false,
					isNetworkNotAvailable);
			ZCBaseUtil.setTitleTextViewPropertiesFromTheme(
					secondaryTitleTextView1, false, null, false,
					isNetworkNotAvailable);
			ZCBaseUtil.setTitleTextViewPropertiesFromTheme(
					secondaryTitleTextView2, false, null, false,
					isNetworkNotAvailable);
			ZCBaseUtil.setTitleTextViewPropertiesFromTheme(
					secondaryTitleTextView3, false, null, false,
					isNetworkNotAvailable);
			ZCBaseUtil.setTitleTextViewPropertiesFromTheme(
					secondaryTitleTextViewComma1, false, null, false,
					isNetworkNotAvailable);
			ZCBaseUtil.setTitleTextViewPropertiesFromTheme(
					secondaryTitleTextViewComma2, false, null, false,
					isNetworkNotAvailable);
			
			RelativeLayout titleLayout = (RelativeLayout) mActivity.findViewById(R.id.customToolbarTitleLayout);
			titleLayout.removeAllViews();
			titleLayout.addView(actionBarView);
		}
		isFromHtmlView = mActivity.getIntent().getBooleanExtra("ISFROMHTMLVIEW",false);
		if (mActivity.getIntent().getStringExtra("FROM") != null
				&& mActivity.getIntent()
						.getStringExtra("FROM")
						.equals("MAP")) {
			isFromMapView = true;
		}
		// Later checks override earlier ones: global search gives 2001, map 1014, otherwise 1; a
		// notification then forces 1007, and an inline view or link URL forces 1011, so a
		// notification opened through a link URL ends in 1011.
		if (isGlobalSearchResult) {
			state = 2001;
		} else if (isFromMapView) {
			state = 1014;
		} else {
			state = 1;
		}
		if (mActivity.getIntent().getBooleanExtra("notification",
				false)) {
			state = 1007;
		}
		if (isInlineView || (mActivity.getIntent().hasExtra("FROM_LINK_URL") && mActivity.getIntent().getBooleanExtra("FROM_LINK_URL",false))){
			state = 1011;
		}
		if (mActivity.getIntent().hasExtra("openAsPopup")) {
			isOpenedAsPopup = mActivity.getIntent().getBooleanExtra(
					"openAsPopup", false);
		}

		// Subform editing needs no task: the pages are built directly from the entries of the
		// shared BASESUBFORMFIELD object, and the screen closes if that object is missing.
		if (mActivity.getIntent().getBooleanExtra("SubFormedit", false)) {
			int position = mActivity.getIntent().getIntExtra(
					"POSITION", 0);
			ZCField baseSubFormfield = (ZCField) ZCBaseUtil
					.getUserObject("BASESUBFORMFIELD");
			if (baseSubFormfield == null) {
				finish();
			} else {
				records = new ArrayList<ZCRecord>();
				for (int i = 0; i < baseSubFormfield.getSubFormEntriesSize(); i++) {
					records.add(baseSubFormfield.getSubFormEntry(i));
				}
				setAdapterForPager();
				dismissProgressBar();
				pager.setCurrentItem(position);
				pager.setOnPageChangeListener(this);

			}
		} else if (mActivity.getIntent()
				.getBooleanExtra("ISCRMCHOICES", false)) {
			// The choice picker shows a single page holding the choice at POSITION from the shared
			// ZCRECORDVALUE object.
			state = 1006;
			int position = mActivity.getIntent().getIntExtra(
					"POSITION", 0);
			ZCRecordValue rv = (ZCRecordValue) ZCBaseUtil.getUserObject(
					"ZCRECORDVALUE");
			if (rv == null) {
				finish();
			} else {
				List<ZCChoice> choices = rv.getChoices();
				records = new ArrayList<ZCRecord>();
				records.add(choices.get(position));
				setAdapterForPager();
				dismissProgressBar();
				pager.setCurrentItem(position);
				pager.setOnPageChangeListener(this);
				primaryTitileTextView.setText("");
			}
		} else if (mActivity.getIntent()
				.getBooleanExtra("IS_SUBFORM_RECORD_SUMMAR", false)) {
			// Subform record summaries load on the serial executor in state 1009.
			primaryTitileTextView.setText("");
			state = 1009;
			recordsTask = new ZCAsyncTask(this);
			recordsTask.executeOnCustomSerialExecutor();

		} else if (zcReport != null || isInlineView || mActivity.getIntent().getBooleanExtra("notification",
				false) || mActivity.getIntent()
				.getBooleanExtra("IS_SUBFORM_RECORD_SUMMAR", false) || mActivity.getIntent().getBooleanExtra("FROM_LINK_URL",false)) {
			
			// Every other launch with a report, inline view, notification or link URL loads on the
			// thread pool; anything else has nothing to show and closes.
			showInlineLoading(summaryFragmentView);
			isOffline = mActivity.getIntent().getBooleanExtra(
					"OFFLINE_ENTRIES", false);
			recordsTask = new ZCAsyncTask(this);
			recordsTask.execute(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			finish();
		}

		final ViewPager containerTemp = pager;
		ViewTreeObserver vto = containerTemp.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				containerTemp.getViewTreeObserver()
						.removeGlobalOnLayoutListener(this);
			}
		});
		// Only a plain report listing subscribes for report updates; onReportUpdated then rebuilds
		// the pages.
		if (zcReport != null && state == 1) {
			uniqueID = zcReport.getUniqueID();
			ZCViewUtil.subscribeToReportUpdates(uniqueID, this);
		}
		return summaryFragmentView;
	}

	/**
	 * Chooses the menu by launch mode: none for inline views, delete and edit for offline entries,
	 * select and cancel for the choice picker, delete and edit for subform editing outside
	 * notifications, and otherwise the summary navigation menu whose slots addMenuOptions fills
	 * from the record's actions.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		ZCReport zcReportForMenu = intent_subformSummary ? subformView :zcReport;
		if (isInlineView) {
			return;
		}
		int color = -1;
		if (isOffline) {
			inflater.inflate(R.menu.delete_and_edit_menu, menu);
			MenuItem deleteRecords = menu.findItem(R.id.action_delete);
			MenuItem editRecords = menu.findItem(R.id.action_edit);
			ZCApplication application = ZOHOCreator.INSTANCE
					.getCurrentApplication();
			if (application != null) {
				color = ZCBaseUtil.getThemeColor(
						application.getThemeColor(), mActivity);
			}
			// The theme's menu icon color overrides the application color when it is a '#' color
			// string.
			if (ZCTheme.INSTANCE.getMenuIconColor().startsWith("#")) {
				color = Color.parseColor(ZCTheme.INSTANCE
						.getMenuIconColor());
			}
			deleteRecords.setIcon(new FontIconDrawable(mActivity,
					getString(R.string.icon_delete), 17, color));
			editRecords.setIcon(new FontIconDrawable(mActivity,
					getString(R.string.icon_edit), 17, color));
			menu_2 = menu;
		} else if (mActivity.getIntent().getBooleanExtra("ISCRMCHOICES", false)) {
			inflater.inflate(R.menu.select_and_cancel_menu, menu);
			menu_2 = menu;
		} else {
			// Subform editing opened from a notification inflates nothing, so no actions appear.
			if (mActivity.getIntent().getBooleanExtra("SubFormedit", false)) {
				if (!mActivity.getIntent().getBooleanExtra(
						"notification", false)) {
					mActivity.getMenuInflater()
							.inflate(R.menu.delete_and_edit_menu, menu);
					menu_2 = menu;
					MenuItem deleteRecords = menu.findItem(R.id.action_delete);
					MenuItem editRecords = menu.findItem(R.id.action_edit);

					deleteRecords.setIcon(new FontIconDrawable(mActivity,
							getString(R.string.icon_delete), 18, Color.WHITE));
					editRecords.setIcon(new FontIconDrawable(mActivity,
							getString(R.string.icon_edit), 18, Color.WHITE));
					if (mActivity.getIntent().hasExtra(
							"isSubformDeleteEntryHidden")) {
						menu.findItem(R.id.action_delete)
								.setVisible(
										!mActivity
												.getIntent()
												.getBooleanExtra(
														"isSubformDeleteEntryHidden",
														false));
					}
				}

			}else{

				inflater.inflate(R.menu.navigation_menu_summary, menu);
				menu_2 = menu;
				// The third item of the summary menu carries the overflow submenu that
				// addMenuOptions clears.
				MenuItem settingsMenuItem = menu.getItem(2);
				subMenu = settingsMenuItem.getSubMenu();
				if (zcReportForMenu != null) {
					addMenuOptions();
				}
				mActivity.getIntent().getBooleanExtra(
						"OFFLINE_ENTRIES", false);
				// Stored views hide the refresh item.
				if(mActivity.getIntent().getBooleanExtra("STORED_VIEW", false)){
					MenuItem refreshMenuItem = menu.findItem(R.id.action_overflow_formlisting);
					refreshMenuItem.setVisible(false);
				}
			}
		}
	}

	/**
	 * Rebuilds the three action slots for the record at recordPosition: slot 0 edit, slot 1
	 * delete, slot 2 a more button opening a popup of the other actions. validItems counts actions
	 * placed directly, and the more button appears only when the action list is longer. For [EDIT,
	 * DELETE, custom] validItems is 2 and the popup lists the custom action.
	 */
	@SuppressLint("NewApi")
	private void addMenuOptions() {
		menuVisibility = false;
		if (subMenu != null) {
			subMenu.clear();
		}
		// All slots start hidden so a record without actions shows none.
		if (menu_2 != null) {
			menu_2.getItem(0).setVisible(false);
			menu_2.getItem(1).setVisible(false);
			menu_2.getItem(2).setVisible(false);
		}
		
		ZCReport zcReportForMenu = intent_subformSummary ? subformView :zcReport;
		records = getRecords(zcReportForMenu);
		ZCApplication application = ZOHOCreator.INSTANCE
				.getCurrentApplication();
		int color = -1;
		if (application != null) {
			color = ZCBaseUtil.getThemeColor(application.getThemeColor(),
					mActivity);
		}
		if (ZCTheme.INSTANCE.getMenuIconColor().startsWith("#")) {
			color = Color.parseColor(ZCTheme.INSTANCE
					.getMenuIconColor());
		}
		if (zcReportForMenu != null && recordPosition >= 0 && records != null && records.size()>recordPosition) {
			final ZCRecordAction navigationMenuActionInsummary = records.get(recordPosition)
					.getNavigationMenuActionInSummary();
			// Subform summaries keep only custom actions; the filter edits the record's own action
			// list.
			if (intent_subformSummary) {
				removeSubformSummaryUnsupportedActionsInHeader(navigationMenuActionInsummary);
			}
			int validItems = 0;
			// A single action that is not a custom action takes slot 0 whatever its type and
			// leaves no more button; a single custom action falls through, matches neither slot,
			// and ends up in the more popup.
			if (navigationMenuActionInsummary != null
					&& navigationMenuActionInsummary.getActions().size() == 1
					&& (navigationMenuActionInsummary.getActions().get(0))
							.getType() != ZCActionType.CUSTOM_ACTION) {
				MenuItem item1 = menu_2.getItem(0);
				final ZCAction action = navigationMenuActionInsummary
						.getActions().get(0);
				ZCActionType actionType = action.getType();
				MenuItemCompat.setActionView(item1,
						R.layout.layout_for_menu_icon);
				RelativeLayout actionView = (RelativeLayout) MenuItemCompat
						.getActionView(item1);
				ZCCustomTextView iconTextView = (ZCCustomTextView) actionView
						.findViewById(R.id.actionbar_menu_image);
				item1.setTitle(action.getActionDisplayName());
				iconTextView.setText(ZCViewUtil.getStringForActionType(
						actionType, mActivity));
				item1.setVisible(true);
				actionView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						executeAction(action);
					}
				});
				iconTextView.setTextColor(color);
				validItems++;
			} else if (navigationMenuActionInsummary != null) {
				for (int i = 0; i < navigationMenuActionInsummary.getActions()
						.size(); i++) {
					final ZCAction action = navigationMenuActionInsummary
							.getActions().get(i);
					ZCActionType actionType = action.getType();
					if (actionType == ZCActionType.EDIT) {
						MenuItem item1 = menu_2.getItem(0);
						MenuItemCompat.setActionView(item1,
								R.layout.layout_for_menu_icon);
						RelativeLayout actionView = (RelativeLayout) MenuItemCompat
								.getActionView(item1);
						ZCCustomTextView iconTextView = (ZCCustomTextView) actionView
								.findViewById(R.id.actionbar_menu_image);
						item1.setTitle(action.getActionDisplayName());
						iconTextView.setText(ZCViewUtil.getStringForActionType(
								actionType, mActivity));
						iconTextView.setTextColor(color);
						item1.setVisible(true);
						validItems++;
						actionView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								executeAction(action);
							}
						});
					} else if (actionType == ZCActionType.DELETE) {
						MenuItem item2 = menu_2.getItem(1);
						MenuItemCompat.setActionView(item2,
								R.layout.layout_for_menu_icon);
						RelativeLayout actionView = (RelativeLayout) MenuItemCompat
								.getActionView(item2);
						ZCCustomTextView iconTextView = (ZCCustomTextView) actionView
								.findViewById(R.id.actionbar_menu_image);
						item2.setTitle(action.getActionDisplayName());
						iconTextView.setText(ZCViewUtil.getStringForActionType(
								actionType, mActivity));
						iconTextView.setTextColor(color);
						item2.setVisible(true);
						validItems++;
						actionView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								executeAction(action);

							}
						});
					}

				}

			}
			// Actions left over after the direct slots go in the more popup.
			if (navigationMenuActionInsummary != null
					&& navigationMenuActionInsummary.getActions().size() > validItems) {
				menuVisibility = true;
				MenuItem item3 = menu_2.getItem(2);
				MenuItemCompat.setActionView(item3, R.layout.layout_for_menu_icon);
				final RelativeLayout actionView = (RelativeLayout) MenuItemCompat
						.getActionView(item3);
				// The more button is 40 dp wide, e.g. 80 px at density 2.0.
				actionView.getLayoutParams().width =(int) (40 * scale);
				actionView.setGravity(Gravity.CENTER);
				ZCCustomTextView textViewFornotification = (ZCCustomTextView) actionView
						.findViewById(R.id.actionbar_notifcation_textview);
				textViewFornotification.setVisibility(View.GONE);
				ZCCustomTextView iconTextView = (ZCCustomTextView) actionView
						.findViewById(R.id.actionbar_menu_image);
				iconTextView.setPadding(0, 0, ZCBaseUtil.dp2px(8, mActivity), 0);
				iconTextView.setText(getString(R.string.icon_more));
				iconTextView.setTextColor(color);
				final ZCReport zcReport_temp = zcReportForMenu;
				
				final int finalRevealedActionCount = validItems;
				actionView.setOnClickListener(new View.OnClickListener() {
					@SuppressLint("ResourceAsColor")
					@Override
					public void onClick(View v) {
						zcReport_temp.getNavigationMenuActionInSummary()
								.isRevealFirstAction();
						popup = new PopupWindow(mActivity);
						View layout = mActivity.getLayoutInflater().inflate(
								R.layout.action_more_popup, null);
						ListView popuopList = (ListView) layout
								.findViewById(R.id.action_more_popup_window);
						ZCCustomTextView titleView = (ZCCustomTextView) layout
								.findViewById(R.id.action_more_titleView);
						titleView.setVisibility(View.GONE);
							List<String> actionNames = new ArrayList<String>();
							final List<ZCAction> zcActions = new ArrayList<ZCAction>();
							// EDIT and DELETE stay out of the popup since they have slots of their
							// own; actionNames and zcActions are filled together so a tapped row
							// index maps to its action.
							for (int i = 0; i < navigationMenuActionInsummary
									.getActions().size(); i++) {
								if((navigationMenuActionInsummary
										.getActions().get(i).getType() != ZCActionType.EDIT) && (navigationMenuActionInsummary
										.getActions().get(i).getType() != ZCActionType.DELETE)){
									actionNames.add(navigationMenuActionInsummary
											.getActions().get(i).getActionDisplayName());
									zcActions.add(navigationMenuActionInsummary
											.getActions().get(i));
								}
							}
							ZCViewUtil.ActionsListViewAdapter listViewAdapter = new ZCViewUtil.ActionsListViewAdapter(
									mActivity, actionNames, true, zcReport_temp,
									zcActions);
							popuopList.setDivider(null);
							popuopList.setAdapter(listViewAdapter);
							popuopList
									.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(
												AdapterView<?> arg0,
												View arg1, int position,
												long arg3) {
											executeAction(zcActions
													.get(position));
											popup.dismiss();
										}
									});

						// The popup is half the display width, or half the display height in
						// landscape; e.g. a 1920x1080 landscape display gives 540 px.
						if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							popup.setWidth(mActivity.getWindowManager()
									.getDefaultDisplay().getHeight() / 2);
						} else {
							popup.setWidth(mActivity.getWindowManager()
									.getDefaultDisplay().getWidth() / 2);
						}
						popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
						// Closes the popup window when touched outside of it
						popup.setOutsideTouchable(true);
						popup.setFocusable(true);
						popup.setContentView(layout);
						boolean isRTL = ZCBaseUtil.isRTL(mActivity);
						if (isRTL) {
							popup.setAnimationStyle(R.style.popup_overflow_animation_rtl);
						} else {
							popup.setAnimationStyle(R.style.popup_overflow_animation);
						}

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							popup.setBackgroundDrawable(getResources()
									.getDrawable(
											R.drawable.bg_single_line_edittext_round_corner));
							popup.setElevation(ZCBaseUtil.dp2px(7, getContext()));
						} else {
							popup.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.profile_view_bg));
						}



						// A 4 dp margin keeps the popup off the screen edges.
						int margin = (int) (4 * scale);
						if (isRTL) {
							popup.getContentView().setLayoutDirection(
									View.LAYOUT_DIRECTION_RTL);
						}

						// RTL puts the popup at the left margin; LTR aligns its right edge with
						// the screen edge minus the margin, e.g. width 1080, popup 540 and margin
						// 8 give x = 532. It sits just below the status bar.
						int xPosition = margin;
						if (!isRTL) {
							xPosition = mActivity.getWindowManager()
									.getDefaultDisplay().getWidth()
									- popup.getWidth();
							xPosition = xPosition - margin;
						}
						int yPosition = ZCBaseUtil.getStatusBarHeight(mActivity)
								+ margin;
						popup.showAtLocation(v, Gravity.NO_GRAVITY, xPosition,
								yPosition);
					}
				});
			}
			// The more slot is shown or hidden to match menuVisibility, and its icon, if any, is
			// tinted with the menu color.
			MenuItem menuItem = menu_2.getItem(2);
			menuItem.setVisible(menuVisibility);
			if (menuItem.getIcon() != null) {
				menuItem.getIcon().setColorFilter(color,
						PorterDuff.Mode.SRC_ATOP);
			}
		} else {
			// Without a report or a record at recordPosition, the more slot is hidden.
			menu_2.getItem(2).setVisible(false);
		}
	}	
	
	/**
	 * Filters the action list in place; the index steps back after each removal so the element
	 * that shifted into that slot is checked too, e.g. [EDIT, CUSTOM, DELETE] becomes [CUSTOM].
	 */
	private void removeSubformSummaryUnsupportedActionsInHeader(ZCRecordAction navigationMenuActionInSummary) {
		if (navigationMenuActionInSummary == null
				|| navigationMenuActionInSummary.getActions() == null) {
			return;
		}
		List<ZCAction> actions = navigationMenuActionInSummary.getActions();
		for (int i = 0; i < actions.size(); i++) {
			if(!(isSupportedActionForSubformSummary(actions.get(i)))){
				actions.remove(i);
				i--;
			}
		}
	}

	/**
	 * Only custom actions are offered in a subform summary; a null action or type counts as
	 * unsupported.
	 */
	private boolean isSupportedActionForSubformSummary(ZCAction zcAction) {
		if (zcAction == null || zcAction.getType() == null) {
			return false;
		}
		switch (zcAction.getType()) {
		case CUSTOM_ACTION:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * Builds one DetailViewFragment per record, numbered from 1, or only the page at
	 * intent_recordPosition when the summary opens directly. For launches from a view (FROM "VIEW"
	 * or empty) or a record summary component, a trailing EmptyFragment is added while more
	 * records exist, e.g. 3 records with more pending give 4 pages, and onPageScrolled loads more
	 * on reaching index 3.
	 */
	@SuppressLint("NewApi")
	private List<Fragment> getFragments() {
		List<Fragment> fList = new ArrayList<Fragment>();
		for (int i = 0; i < records.size(); i++) {
			if (!intent_openSummaryDirectly
					|| intent_recordPosition == i) {
				DetailViewFragment f = new DetailViewFragment(records.get(i), i + 1, zcTabs, subformView, onPostSummaryFileDownloadActionsHelper,DetailViewListFragment.this, isRTLMode);
				fList.add(f);
			}
		}
		// A trailing empty page is used to load more records
		if ((mActivity != null && mActivity.getIntent().hasExtra(
				"FROM"))
				|| ((ZOHOCreator.INSTANCE.getCurrentComponent()!=null) && ZOHOCreator.INSTANCE.getCurrentComponent().getType() == ZCComponentType.RECORD_SUMMARY)) {
			if ((mActivity.getIntent().getStringExtra(
					"FROM") != null
					&& (mActivity.getIntent()
							.getStringExtra("FROM")
							.equals("VIEW")    || (mActivity.getIntent().getStringExtra("FROM")
									.equals(""))))  ||   (ZOHOCreator.INSTANCE.getCurrentComponent()!=null && ZOHOCreator.INSTANCE.getCurrentComponent().getType()== ZCComponentType.RECORD_SUMMARY)) {
				if (!isLastReached(zcReport) || (zcReport != null && zcReport.isGlobalSearchResultView() && zcReport.isHasMoreElements())
						) {
					fList.add(new EmptyFragment(isNetworkAvailable()));
				}

			}
		}

		return fList;
	}

	/**
	 * Task entry point; the id is ignored and the work is chosen by state.
	 */
	public void doInBackground(int taskID, final ZCAsyncTaskHelper task) throws ZCException, CloneNotSupportedException {
		doInBackground();
	}

	// reloadRecords suspends now; doInBackground runs on the task's background thread, so waiting for it is fine here.
	private void reloadRecordsBlocking(final boolean ignorePagination, final boolean ignoreTask, final ZCComponent component) {
		try {
			BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
					(scope, continuation) -> zcReport.reloadRecords(ignorePagination, ignoreTask, component, continuation));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Runs the work for the current state. It starts from the shared current view and saves
	 * component, view and theme for open-URL restore both before and after the work, because
	 * notification and link branches replace them. Results go to records, resultRecords, response,
	 * subformView, zcSections or custom_print_content for onPostExecute to consume.
	 */
	@Override
	public void doInBackground() throws ZCException, CloneNotSupportedException {
		zcReport = ZOHOCreator.INSTANCE.getCurrentView();
		storeCurrentComponentDetailsForOpenUrl();
		
		if(state == 1){
			// After an offline edit the form's offline records are reloaded first, then the
			// refreshed current view is read.
			if(isfromOfflineEdit){
				ZOHOCreator creator = ZOHOCreator.INSTANCE;
				creator.getFormOfflinedRecords(creator.getCurrentForm(),ZCBaseUtil.isNetworkAvailable(mActivity));
				zcReport = ZOHOCreator.INSTANCE.getCurrentView();
			}	
			records = getRecords(zcReport);
		} else if(state == 1007){
			
			// Notification launch: the report is fetched for one record and published as the
			// shared current component and view.
			if(intent_notification)
			{
				// Once loaded, a notification is shown through the normal state 1 path of
				// onPostExecute.
				state = 1;
				// The user is fetched again only when this screen is the task root and not opened
				// from the notification list.
				if(mActivity.isTaskRoot()&& !intent_notificationlist){
					zohoUser = ZOHOCreator.getZohoUser(true);
				}
				String view_link_name = this.intent_viewLinkName;
				String app_link_name = this.intent_appLinkName;
				String app_owner_name = this.intent_appOwner;
				ZCEnvironment appEnvironment = ZCEnvironment.PRODUCTION;
				ZCDemoUserIdNamePair appDemoUser= null;
				String record_Id = this.intent_recordId;
				// Details carried in the notification object take precedence over the plain intent
				// extras.
				if(zcNotificationRecordInfo != null)
				{
					app_link_name = zcNotificationRecordInfo.getAppLinkName();
					app_owner_name = zcNotificationRecordInfo.getAppOwnerName();
					view_link_name = zcNotificationRecordInfo.getViewLinkName();
					record_Id = zcNotificationRecordInfo.getRecordId();
					zcNotificationRecordInfo.getAppId();
					zcNotificationRecordInfo.getAppDisplayName();
					zcNotificationRecordInfo.getFormLinkName();
					appEnvironment = zcNotificationRecordInfo.getAppEnvironment();
					appDemoUser = zcNotificationRecordInfo.getDemoUser();
				}
				
				if(intent_notification)
				{	
					boolean isRecordInfoLookupNeeded;
					// External notifications need a server lookup only when owner, app or view
					// name is missing; in-app notifications look up whenever they come from the
					// notification list.
					if(intent_external_notification)
					{
						isRecordInfoLookupNeeded = app_owner_name == null || app_owner_name.isEmpty() || 
						   app_link_name == null || app_link_name.isEmpty() ||
						   view_link_name == null || view_link_name.isEmpty();
					} else {
						isRecordInfoLookupNeeded = intent_notificationlist;
					}
					
					if (isRecordInfoLookupNeeded){
						String ref_id=this.intent_rfid;
						// External notifications carry "refId,owner" in RFIDCONTENT, e.g. "r1,o1"
						// looks up ref id r1 for owner o1; the value must contain a comma.
						if(intent_external_notification){
							String [] array=ref_id.split(",");
							ref_id=array[0];
							app_owner_name = array[1];
						}
						zcNotificationRecordInfo=ZOHOCreator.getRecordInfoFromRefId(ref_id,app_owner_name);
						// A failed lookup aborts the task with a ZCException.
						if(zcNotificationRecordInfo==null){
							throw new ZCException(mActivity.getString(R.string.commonerror_erroroccured), 2, "Notification Object is null");
						}
						app_link_name=zcNotificationRecordInfo.getAppLinkName();
						app_owner_name=zcNotificationRecordInfo.getAppOwnerName();
						view_link_name=zcNotificationRecordInfo.getViewLinkName();
						record_Id=zcNotificationRecordInfo.getRecordId();
						zcNotificationRecordInfo.getAppId();
						zcNotificationRecordInfo.getAppDisplayName();
						zcNotificationRecordInfo.getFormLinkName();
						appEnvironment = zcNotificationRecordInfo.getAppEnvironment();
						appDemoUser = zcNotificationRecordInfo.getDemoUser();
						// With no owner the task stops here; onPostExecute then sees the empty
						// owner and shows the no-records message.
						if (zcNotificationRecordInfo.getAppOwnerName() == null || zcNotificationRecordInfo.getAppOwnerName().isEmpty()) {
							return;
						}
					}
					notificationCompLinkName = view_link_name;
					
				}
				// The app link name fills both name arguments of the application object.
				ZCApplication app_obj = new ZCApplication(app_owner_name,app_link_name, app_link_name, false, null);
				app_obj.setCurrentEnvironment(appEnvironment);
				app_obj.setCurrentDemoUser(appDemoUser);
				if(intent_notification){
					notificationAppObj = app_obj;
					notificationCompLinkName = view_link_name;
					boolean isSetCurrentApplicationFromNotification = ZCBaseDelegate.getHelper(ApplicationUIHelper.class).isSetCurrentApplicationFromNotification(mActivity);
					// The notification's application replaces the current one only when the helper
					// allows it.
					if (isSetCurrentApplicationFromNotification) {
						ZOHOCreator.INSTANCE.setCurrentApplication(app_obj);
					}
				}
				
				ZCComponent comp_obj = new ZCComponent(app_obj, ZCComponentType.REPORT,view_link_name, view_link_name, 0);
				// The report is fetched for the single record id, then published and shown from
				// index 0.
				zcReport = ZOHOCreatorReportUtil.INSTANCE.getReport(comp_obj, true,record_Id, true);
				
				ZOHOCreator.INSTANCE.setCurrentComponent(comp_obj);
				ZOHOCreator.INSTANCE.setCurrentView(zcReport);
				recordPosition = 0;
				zcComponent = comp_obj;
				
				if (zcReport != null && !intent_notification) {
					if (zcReport.getRecords() != null && zcReport.getRecords().size() >= 1) {
						for (ZCRecord rec : zcReport.getRecords()) {
							rec.setNavigationMenuActionInSummary(null);
							rec.setHeaderMenuActionInSummary(null);
							rec.setFooterMenuActionInSummary(null);
							rec.setOnTapRecordActionInSummary(null);
							rec.setOnLongPressRecordActionInSummary(null);
						}
					} else {
						ArrayList<ZCRecordValue> recordValue = new ArrayList<ZCRecordValue>();
						List<ZCRecord> recordList = new ArrayList<ZCRecord>();
						recordList.add(new ZCRecord(record_Id, recordValue));
						zcReport.addRecords(recordList);
					}
				}

				// The report is marked as a notification view with the selected record id.
				records = getRecords(zcReport);
				if(zcReport != null){
					zcReport.setNotificationView(true);
					zcReport.setSelectedNotificationRecId(record_Id);
				}
			}
			// The profile picture is downloaded when a user is known; a malformed profile URL is
			// logged and null is passed on.
			if(zohoUser != null){
				URL url;
				try {
					url = new URL(ZOHOCreator.getUserProfileImageURL());
				} catch (MalformedURLException e) {
					Log.e("",e.toString());
				    url = null;
				}
				ZOHOUser.setProfilePicImage(
						ZCBaseUtil.downloadBitmapFromUrl(url, true, true, zcReport.getComponentName(),true, true));
				}
		} else if(state == 1014){
			// Map launches read the records already held by the current view.
			records = getRecords(zcReport);
		} else if (state == 1004) {
			if (zcReport != null) {
				if(intent_storedView){
					resultRecords = zcReport.loadMore(false, false, zcComponent);
				}else{
					resultRecords = zcReport.loadMore(ZCBaseUtil.isNetworkAvailable(mActivity), false, zcComponent);
				}
			}
		} else if (state == 8001) {
		// Kanban load more fetches the next page of the current column; nothing is returned, so
		// onPostExecute only rebuilds the pages.
		if (zcReport != null) {
				if(intent_storedView){
					zcReport.loadMoreKanbanColumnRecords(zcComponent, zcReport.getCurrentKanbanColumn(), false, false);
				}else{
					zcReport.loadMoreKanbanColumnRecords(zcComponent, zcReport.getCurrentKanbanColumn(), ZCBaseUtil.isNetworkAvailable(mActivity), false);
				}
			}
		} else if (state == 2002) {
			// Global search load more; the returned list replaces records and is appended to the
			// current view in onPostExecute.
			if (zcReport != null) {
				records = zcReport.loadMoreGlobalSearchResult();
			}
		} else if (state == 1001) {
			// Delete. Offline entries are removed from the form's table named
			// zc_<app>_<owner>_<form> (e.g. app a, owner o, form f give zc_a_o_f) and from
			// offline_action, then the report's records are rebuilt from the form's offline data.
			// Online deletes call the report and reload only when the response has no error.
			if (isOffline) {
				ZCRecordsDBHelper recordDBHelper = ZOHOCreator.INSTANCE.getRecordDBHelper();
				int position = pager.getCurrentItem();
				ZCRecord recordTODelete = records.get(position);
				if (ZOHOCreator.INSTANCE.getCurrentForm() != null) {
					recordDBHelper.deleteValueFromOfflineSubmissionsTable("zc_"
							+ ZOHOCreator.INSTANCE.getCurrentForm()
									.getAppLinkName()
							+ "_"
							+ ZOHOCreator.INSTANCE.getCurrentForm()
									.getAppOwner()
							+ "_"
							+ ZOHOCreator.INSTANCE.getCurrentForm()
									.getComponentLinkName(), ""
							+ recordTODelete.getRecordId(), ZCOfflineUtil.INSTANCE.getDBSyncStatus());
					recordDBHelper.deleteValueFromOfflineSubmissionsTable("offline_action", ""
							+ recordTODelete.getRecordId(), ZCOfflineUtil.INSTANCE.getDBSyncStatus());
					ZCViewUtil.getRecords(zcReport).clear();
					ZOHOCreator creator = ZOHOCreator.INSTANCE;
					creator.getFormOfflinedRecords(creator.getCurrentForm(), false);
				}
				zcReport = ZOHOCreator.INSTANCE.getCurrentView();
				records = getRecords(zcReport);
			} else {
				if (zcReport != null) {
					List<String> recordIds = getRecordIdsForAction();
					response = zcReport.deleteRecords(recordIds,
							ZCBaseUtil.isNetworkAvailable(mActivity));
					if (!response.isError()) {
						reloadRecordsBlocking(
								ZCBaseUtil.isNetworkAvailable(mActivity),
								false, zcComponent);
					}
				}
			}
		} else if (state == 1002) {
			// Duplicate; the bitmap cache is cleared and records reload on success.
			if (zcReport != null) {
				List<String> recordIds = getRecordIdsForAction();
				response = zcReport.duplicateRecords(recordIds);
				imagesLoaded.clear();
				if (!response.isError()) {
					reloadRecordsBlocking(ZCBaseUtil.isNetworkAvailable(mActivity), false, zcComponent);
					
				}
			}
		} else if (state == 13){
			// Custom action, run against the subform view in subform summaries; flagAction makes
			// finish report RESULT_OK.
			ZCReport subFormView = intent_subformSummary ? subformView : zcReport;
			if (subFormView != null) {
				List<String> recordIds = getRecordIdsForAction();
				response = subFormView.customAction(customActionID,
						recordIds, customActionLinkName);
				flagAction = 1;
			}
		} else if(state == 1013){
			// Prepares print content for the current record; onPostExecute prints the pages
			// instead when it comes back empty.
			List<String> recordIds = getRecordIdsForAction();
			custom_print_content = ZCViewUtil.getCustomSummaryPrintContent(recordIds,zcReport,true);
		} else if (state == 1003){
			// Reload after an edit that returned no data.
			if (zcReport != null) {
			reloadRecordsBlocking(ZCBaseUtil.isNetworkAvailable(mActivity), false, zcComponent);
			imagesLoaded.clear();
			}
		} else if (state == 18) {
			ZCBaseUtil.getUserObject("BASESUBFORMFIELD");
		} else if(state == 4003){
			// Open URL into another app: that app's sections are loaded and, if needed, extended
			// with the target component before onPostExecute switches to it.
			if(openUrlValueHolder != null && openUrlValueHolder.isAppDetailsValid()){
				zcSections = ZOHOCreator.getSectionList(openUrlValueHolder.getOpenUrlInfo().getZcApp(), ZCBaseUtil.isNetworkAvailable(mActivity));
				ZCBaseUtilKt.INSTANCE.checkAndAddComponentsIfRequired(openUrlValueHolder.getOpenUrlInfo().getZcApp(), zcSections, openUrlValueHolder.getOpenUrlInfo().getComponentLinkName());
			}
		}else if (state == 2001) {
			// Global search results are read from the current view as they stand.
			records = getRecords(zcReport);
		} else if (state == 1009) {
			// Walks base-view lookups up to the outermost one and uses its application, e.g. field
			// A's base view has lookup B whose base view belongs to app X with no further lookup,
			// so X is used.
			ZCApplication baseViewApp = ZOHOCreator.INSTANCE
					.getCurrentApplication();
			ZCField subField = subFormField;
			while (subField != null) {
				baseViewApp = subField.getBaseView().getZCApp();
				subField = subField.getBaseView().getBaseLookupField();
			}

			subformView = ZOHOCreatorReportUtil.INSTANCE.getReportForSubformRecord(baseViewApp,
					intent_subformAppLinkName, intent_subformViewLinkName,
					intent_subformViewComponentId, intent_subFormRecordId,
					intent_isLinkedSubform,
					ZCBaseUtil.isNetworkAvailable(getContext()),
					intent_subformBaseViewLinkName,zcReport, intent_isInlineSubform,intent_BaseFormRecId,intent_BaseViewAppLinkName,subFormField);
			// The loaded view is attached to the field and stored as SUBFORM_VIEW for other
			// screens.
			if (subformView != null && subFormField != null) {
				subFormField.setLookupView(subformView);
			}
			if (subformView != null) {
				records = getRecords(subformView);
				
				zcTabs = subformView.getZcTabs();

			}
			ZCBaseUtil.setUserObject("SUBFORM_VIEW", subformView);
		} else if (state == 1011) {
			// Inline views and link URLs carry the record id in the component's query string,
			// which is cleared before the fetch. The report is then shown through state 1, or
			// through 1018 as an HTML custom summary when it has records and a custom record
			// summary.
			if (isInlineView || intent_isFormLinkURL) {
				ZCComponent currentCompo = isInlineView ? zcComponent
						: ZOHOCreator.INSTANCE.getCurrentComponent();
				if (currentCompo != null) {
					String rec_id = currentCompo.getQueryString();
					currentCompo.setQueryString(null);
					zcReport = ZOHOCreatorReportUtil.INSTANCE.getReport(currentCompo, true, rec_id, true);
		            ZOHOCreator.INSTANCE.setCurrentView(zcReport);
		            state = 1;
		            
		            if (zcReport != null) {
		            	records = getRecords(zcReport);
		            	zcReport.setNotificationView(true);
		            	zcReport.setSelectedNotificationRecId(rec_id);
		            	if (!records.isEmpty() && zcReport.isCustomRecordSummary()) {
		            		List<String> recordIds = new ArrayList<String>();
		            		recordIds.add(rec_id);
		            		custom_print_content = ZCViewUtil.getCustomSummaryPrintContent(recordIds, zcReport, false);
		            		state = 1018;
		            	}
		            }
				}
            }
		} else if (state == 1012) {
			// Reload after an open URL or print.
			if (zcReport != null) {
			reloadRecordsBlocking(ZCBaseUtil.isNetworkAvailable(mActivity), false, zcComponent);
			}
		}  else if (state == 2999) {
				// Blueprint transition for the stored record id.
				response = zcReport.blueprintTransition(
						blueprintId, transitionId, recordIdForBlueprint);
		}
		// Saved again because the branches above may have replaced the shared component or view.
		storeCurrentComponentDetailsForOpenUrl();
		ZCBaseUtil.storeZCObjectsForNotificationFlow(mActivity);
	}

	public void onPostExecute(int taskID) {
		onPostExecute();
	}

	/**
	 * Applies the result of the finished task, branching on state. It bails out if the host
	 * activity is gone or the fragment is detached, shows the no-records message when a
	 * notification lookup found no owner or a record summary component has no records, and
	 * otherwise rebuilds the pages or handles the action response. Paths that reach the end
	 * dismiss the loader and re-enable menu actions.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onPostExecute() {
		if (getActivity() == null) {
			mActivity.finish();
			return;
		}
		if(!this.isAdded()){
			return;
		}
		// A finished notification load hands its application object to the detail list activity.
		if (state == 1 && intent_notification) {
			ZCBaseActivity zcBaseActivity = this.mActivity;
			if (zcBaseActivity instanceof DetailViewListActivity) {
				((DetailViewListActivity) zcBaseActivity).setApplicationObjectSet(this.notificationAppObj, true);
			}
		}
		ZCReport current_report = zcReport;
		
		if(zcNotificationRecordInfo != null && (zcNotificationRecordInfo.getAppOwnerName() == null || zcNotificationRecordInfo.getAppOwnerName().isEmpty()))
		{
			noRecordsTextView.setVisibility(View.VISIBLE);
			pager.setVisibility(View.GONE);
			noRecordsTextView.bringToFront();
		}else if(ZOHOCreator.INSTANCE.getCurrentComponent()!=null && ZOHOCreator.INSTANCE.getCurrentComponent().getType().equals(ZCComponentType.RECORD_SUMMARY) && zcReport!=null && ZCViewUtil.getRecords(zcReport).size()==0){
			// An empty record summary component swaps the record title bar for a plain title
			// showing the component name.
			noRecordsTextView.setVisibility(View.VISIBLE);
			pager.setVisibility(View.GONE);
			noRecordsTextView.bringToFront();
			recordPosition = -1;
			if(ZOHOCreator.INSTANCE.getCurrentComponent()!=null ){
				View actionBarView = mActivity.getLayoutInflater().inflate(R.layout.actionbar_layout_components_in_bottom_bar, null);			
				RelativeLayout titleLayout = (RelativeLayout) mActivity.findViewById(R.id.customToolbarTitleLayout);
				titleLayout.removeAllViews();
				titleLayout.addView(actionBarView);
				TextView primaryTitleTextView = (TextView) mActivity.findViewById(R.id.actionBarTitle);
			    if( mActivity.findViewById(R.id.actionBarTitleRecordSummarySecondaryParentRelativeLayout)!=null){
			    	 mActivity.findViewById(R.id.actionBarTitleRecordSummarySecondaryParentRelativeLayout).setVisibility(View.GONE);
			    }
				primaryTitleTextView.setText(ZOHOCreator.INSTANCE.getCurrentComponent().getComponentName());
			}
		}
		
		else {
		
			pager.setVisibility(View.VISIBLE);
			noRecordsTextView.setVisibility(View.GONE);
			// Initial load for list, choice picker and map. If the loaded report is not the shared
			// current view, as after a notification fetch, records are reread from it; an empty
			// result shows the no-records message, otherwise the pager opens at recordPosition, or
			// at the edited record after an offline edit.
			if (state == 1 || state == 1006 || state == 1014) {
				setInlineViewTitleForRecSummary(summaryFragmentView, zcComponent);
				finishInlineLoading(summaryFragmentView);
				if(zcReport!=ZOHOCreator.INSTANCE.getCurrentView() && !isInlineView){
					records = ZCViewUtil.getRecords(zcReport);
				}
				ZCReport report = isInlineView ? zcReport : ZOHOCreator.INSTANCE.getCurrentView();
				if (report != null) {
					zcTabs = report.getZcTabs();
				}
				if (report != null && records.size() == 0) {
					pager.setVisibility(View.GONE);
					noRecordsTextView.setVisibility(View.VISIBLE);
					noRecordsTextView.bringToFront();
					recordPosition = -1;
				} else {
					setAdapterForPager();
					pager.setCurrentItem(recordPosition);
					if (isfromOfflineEdit) {
						pager.setCurrentItem(currentEditRecordPosition);
						isfromOfflineEdit = false;
					}
					pager.setOnPageChangeListener(this);
				}
				// Open URLs queued on the component by the load run once the pages are in place.
				if (zcComponent != null  && zcComponent.getOpenUrlList().size()>0) {
					ZCBaseUtil.openUrl("",mActivity,DetailViewListFragment.this,zohoUser,null,"",25,zcComponent.getOpenUrlList());
				}
			} else if (state == 1004 || state == 2002 || state == 8001) {
				// Load more finished: new records are appended (global search to the shared
				// current view, pagination from resultRecords, kanban already held by the report)
				// and the pages are rebuilt on the same index.
				flagAction = 1;
				if (state == 2002) {
					zcReport = ZOHOCreator.INSTANCE.getCurrentView();
					if (zcReport != null) {
						zcReport.addRecords(records);
					}
				} else if (state == 1004) {
					zcReport.addRecords(resultRecords);
				} 
				int currentPosition = pager.getCurrentItem();
				pageAdapter.clearFragments();
				setAdapterForPager();
				pager.setCurrentItem(currentPosition);
				enableActions();
				ZCBaseUtil.setShowLoading(true);
			} else if (state == 10003) {
				// Rebuilds the pages and returns to the edited record.
				pageAdapter.clearFragments();
				setAdapterForPager();
				enableActions();
				pager.setCurrentItem(currentEditRecordPosition);
			} else if (state == 1001) {
				// Offline deletes rebuild the pages and close the screen when none remain; online
				// deletes go through the shared action response handling.
				if (isOffline) {
					pageAdapter.clearFragments();
					setAdapterForPager();
					enableActions();
					if(records != null && records.size()==0){
						finish();
					}
				} else {
					handleActionAfterExecutingZCAction(ZCActionType.DELETE, response, false);
				}
			} else if (state == 1009) {
				// Subform summary loaded: the first record is shown, or the no-records message
				// when the reload left none.
				if(records!=null && records.size()>0){
				    setAdapterForPager();
					primaryTitileTextView.setText("");
					pager.setCurrentItem(0);
					pager.setOnPageChangeListener(this);
				}else if (zcReport != null
						&& records.size() == 0) {
					pager.setVisibility(View.GONE);
					noRecordsTextView.setVisibility(View.VISIBLE);
					noRecordsTextView.bringToFront();
					recordPosition = -1;
				}
				ZCComponent compo = zcComponent;
				if (compo != null  && compo.getOpenUrlList().size()>0) {
					ZCBaseUtil.openUrl("",mActivity,DetailViewListFragment.this,zohoUser,null,"",25,compo.getOpenUrlList());
				}
			} else if (state == 1002) {
				// Duplicate results go through the shared action response handling, which can
				// reload or rebuild the pages.
				handleActionAfterExecutingZCAction(ZCActionType.DUPLICATE,
						response, false);
			} else if (state == 13) {
				if (response != null) {
					handleActionAfterExecutingZCAction(ZCActionType.CUSTOM_ACTION, response, true);
				}
			} else if (state == 2999) {
				if (response != null) {
					handleActionAfterExecutingZCAction(ZCActionType.BLUEPRINT_TRANSITION, response, true);	
				}
			} else if (state == 1013) {
				// Print. Without prepared content the current record's page is printed through the
				// print adapter after the audit log succeeds; otherwise the prepared file is
				// printed.
				String pdfFilePath = custom_print_content;
				if (pdfFilePath == null || pdfFilePath.isEmpty()) {
					View rootLayout = summaryFragmentView
							.findViewById(R.id.framelayout);
					rootLayout.bringToFront();
					final List<ZCRecord> selectedRecords = new ArrayList<ZCRecord>();
					currentEditRecordPosition = pager.getCurrentItem();
					if (intent_openSummaryDirectly) {
						currentEditRecordPosition = intent_recordPosition;
					}
					selectedRecords.add(records
							.get(currentEditRecordPosition));
					ZCViewUtil.performAuditLog(mActivity, zcReport, selectedRecords.size(), new TaskStatusCallback() {
						
						@Override
						public void onSuccess() {
							ZCViewUtil.setSettingsToZCPrintDocumentAdapter(
									mActivity, false, null, "",
									selectedRecords, zcReport,
									summaryFragmentView
											.findViewById(R.id.framelayout));
						}
						
						@Override
						public void onFailure() {
							
						}
					});
				} else {
					ZCViewUtil.printCustomSummary(pdfFilePath,mActivity);
				}
			} else if (state == 18) {
				// Subform row delete after the on-delete script: the same page index is removed
				// from the shared field and from records before the pages are rebuilt, and the
				// screen closes when none remain.
				ZCField subForm = (ZCField) ZCBaseUtil
						.getUserObject("BASESUBFORMFIELD");
				subForm.removeSubFormEntry(pager.getCurrentItem());
				records.remove(pager.getCurrentItem());
				pageAdapter.clearFragments();
				setAdapterForPager();
				if (records.size() == 0) {
					finish();
				}
			} else if (state == 4003) {
				// The screen closes when the open URL could not be carried out in the other app.
				boolean isOpenUrlExecuted = ZCBaseUtil.setCurrentComponentForOpenUrlOtherApps(zcSections, mActivity, openUrlValueHolder);
				openUrlValueHolder = null;
				if (!isOpenUrlExecuted) {
					finish();
				}
			} else if (state == 2001) {
				// Global search pages open at the POSITION extra.
				ZCReport report = zcReport;
				if (report != null) {
					zcTabs = report.getZcTabs();
				}
				setAdapterForPager();
				int position = mActivity.getIntent().getIntExtra(
						"POSITION", 0);
				zcReport = ZOHOCreator.INSTANCE.getCurrentView();
				pager.setCurrentItem(position);
				pager.setOnPageChangeListener(this);

			} else if (state == 1003) {
			
					// Reload after edit: a vanished kanban column closes the screen, empty records
					// close it too, otherwise the pages return to the edited index.
					checkForKanbanViewRecordChanges();
					
					records = getRecords(zcReport);
					if (records.size() > 0) {
						pageAdapter.clearFragments();
						setAdapterForPager();
						enableActions();
						pager.setCurrentItem(currentEditRecordPosition);
					} else {
						finish();
					}	
				
			} else if (state == 1012) {
		
				checkForKanbanViewRecordChanges();
				records = getRecords(zcReport);
				
				if (records.size() > 0) {
					pageAdapter.clearFragments();
					setAdapterForPager();
					pager.setCurrentItem(currentEditRecordPosition);
					enableActions();
					ZCComponent compo = zcComponent;
					if (compo != null  && compo.getOpenUrlList().size()>0) {
						ZCBaseUtil.openUrl("",mActivity,DetailViewListFragment.this,zohoUser,null,"",25,compo.getOpenUrlList());
					}
				} else {
					finish();
				}
		
		} else if(state == 1018){
			// Custom summary: the pager frame is hidden and the HTML content is shown in a web
			// view; a print requested by the intent starts once and marks the screen to close on
			// the next resume.
			if (!isInlineView) {
				((TextView) mActivity.findViewById(R.id.actionBarTitle)).setText(zcReport.getComponentName());
			} else {
				setInlineViewTitleForRecSummary(summaryFragmentView, zcComponent);
				finishInlineLoading(summaryFragmentView);
			}
			summaryFragmentView.findViewById(R.id.framelayout).setVisibility(View.GONE);
			WebView webview = (WebView)summaryFragmentView.findViewById(R.id.custom_summary_webview);
			webview.setVisibility(View.VISIBLE);
			webview = getWebviewForCustomSummary(this.custom_print_content, false, webview);
			
			if (intent_isRecordPdfOrPrint) {
				intent_isRecordPdfOrPrint = false;
				recordPdfOrPrintFinishOnBackPressed = true;
				executePrintAction();
			}
		}
		}
		dismissActionProgressBar();
		enableActions();
	}

	/**
	 * Returns the stored activity, so code here keeps a context even after the fragment's own host
	 * is gone.
	 */
	@Override
	public Context getContext() {
		return mActivity;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		for (int i = 0; i < grantResults.length && grantResults[i] == 0; i++) {
		}
	}

	/**
	 * Handles results of screens started from here. Popup same-window open URLs finish the
	 * activity; script open URLs and refreshes handled elsewhere stop here; a script open URL
	 * returned to an HTML view is passed on to its caller. The rest dispatch on request code: 16
	 * online edit, 54 and 55 alongside it, 17 image print, 19 offline edit, 20 subform edit, 21
	 * and 1016 open URL, 4003 cross-app open URL.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (getActivity() == null || ZCBaseUtil.isOpenUrlInPopupSameWindowHandled(mActivity, resultCode, data)) {
			mActivity.finish();
			return;
		}
		if (ZCBaseUtil.isScriptOpenUrlExecutedInPage(isInlineViewFlow(), getParentPageFragment(), data)) {
			return;
		}
		if (ZCBaseUtil.handleScriptRefreshResult(mActivity, this, data, resultCode, requestCode)) {
			return;
		}
		if (data != null && mActivity.getIntent().getBooleanExtra("ISFROMHTMLVIEW", false)
				&& data.hasExtra("script_openurl") && !data.getStringExtra("script_openurl").isEmpty()) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("script_openurl", data.getStringExtra("script_openurl"));
			mActivity.setResult(Activity.RESULT_OK, resultIntent);
			mActivity.finish();
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 16:
		case 54:
		case 55:
			if (resultCode == Activity.RESULT_OK) {
				mActivity.setResult(Activity.RESULT_OK);
				if (data != null) {
					// Without offline markers only a returned print URL is acted on; it is opened
					// with request code 21, so its result comes back through that case.
					if (!data.getBooleanExtra("OFFLINE_EDIT", false) && !data.getBooleanExtra("RECORDSTATUS", false)) {
						if (data.hasExtra("PRINT_OPEN_URL")) {
							state = 1003;
							String printOpenUrl = data.getStringExtra("PRINT_OPEN_URL");
							storeCurrentComponentDetailsForOpenUrl();
							ZCBaseUtil.openUrl(printOpenUrl, mActivity, zohoUser, "New window", "", 21, false, null,
									false, this, null, false);
						}
					} else {
						// Offline or status changes reload the form's offline submissions when a
						// status is returned, then reload in state 1.
						if (ZOHOCreator.INSTANCE.getCurrentForm() != null
								&& data.getBooleanExtra("RECORDSTATUS", false)) {
							ZOHOCreator creator = ZOHOCreator.INSTANCE;
							creator.loadRecordsFromOfflineSubmissions(creator.getCurrentForm(), true);
						}
						ZCAsyncTask task = new ZCAsyncTask(this);
						flagAction = 1;
						state = 1;
						task.execute(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				} else {
					// With no data the shared component is restored and records reload in state
					// 1003 behind a loader.
					restoreCurrentComponentAfterOpenUrl();
					recordsTask = new ZCAsyncTask(this);
					flagAction = 1;
					state = 1003;
					ZCBaseUtil.setLoaderText(getResources().getString(R.string.ui_label_loading) + "...");
					ZCBaseUtil.setLoaderType(999);
					disableActions();
					recordsTask.execute(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
			break;
		case 17:
			ZCViewUtil.printImage(ZCViewUtil.getRecordSummaryTableLayoutList(), mActivity);
			break;
		case 19:
			if (resultCode == Activity.RESULT_OK) {
				mActivity.setResult(Activity.RESULT_OK);
				if (data != null) {
					// Offline edit results reload in state 1, which reselects the edited page; a
					// result without offline markers does nothing, and a result with no data
					// reloads in state 1003.
					isfromOfflineEdit = true;
					if (!data.getBooleanExtra("OFFLINE_EDIT", false)
							&& !data.getBooleanExtra("RECORDSTATUS", false)) {
						return;
					}
					if (ZOHOCreator.INSTANCE.getCurrentForm() != null
							&& data.getBooleanExtra("RECORDSTATUS", false)) {
						ZOHOCreator creator = ZOHOCreator.INSTANCE;
						creator.loadRecordsFromOfflineSubmissions(creator.getCurrentForm(), true);
					}
					ZCAsyncTask task = new ZCAsyncTask(this);
					flagAction = 1;
					state = 1;
					task.executeOnCustomSerialExecutor();
					return;
				}
				ZCAsyncTask task = new ZCAsyncTask(this);
				flagAction = 1;
				state = 1003;
				showProgressBar();
				disableActions();
				task.executeOnCustomSerialExecutor();
			}
			break;
		case 20:
			// Subform edits rebuild the pages from the updated shared field without a task.
			if (resultCode == Activity.RESULT_OK) {
				mActivity.setResult(Activity.RESULT_OK);
				pageAdapter.clearFragments();
				ZCField baseSubFormfield = (ZCField) ZCBaseUtil.getUserObject("BASESUBFORMFIELD");
				records = new ArrayList<ZCRecord>();
				for (int i = 0; i < baseSubFormfield.getSubFormEntriesSize(); i++) {
					records.add(baseSubFormfield.getSubFormEntry(i));
				}
				setAdapterForPager();
				pager.setCurrentItem(currentEditRecordPosition);
				pager.setOnPageChangeListener(this);
			}
			break;
		case 21:
		case 1016:
			restoreCurrentComponentAfterOpenUrl();
			ZCViewUtil.setOpenURLValueCustomAction(false);
			if (resultCode == Activity.RESULT_OK) {
				// In a popup, a script refresh is passed on to the caller and the popup closes.
				if (isOpenedAsPopup && data != null && data.getBooleanExtra("IS_SCRIPT_REFRESH", false)) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra("IS_SCRIPT_REFRESH", true);
					mActivity.setResult(Activity.RESULT_OK, resultIntent);
					mActivity.finish();
					return;
				}
				// A print URL returned from the opened page is opened next, with the reload state
				// chosen for subform or normal summaries; otherwise the records reload.
				if (data != null && data.hasExtra("PRINT_OPEN_URL")) {
					if (intent_subformSummary) {
						state = 1009;
					} else {
						state = 1012;
					}
					String printOpenUrl = data.getStringExtra("PRINT_OPEN_URL");
					storeCurrentComponentDetailsForOpenUrl();
					ZCBaseUtil.openUrl(printOpenUrl, mActivity, zohoUser, "New window", "", 21, false, null,
							false, this, null, false);
					return;
				}
			}
			reloadRecords();
			break;
		case 4003:
			restoreCurrentComponentAfterOpenUrl();
			break;
		default:
			break;
		}
	}

	/**
	 * Closes the host activity after setting its result. Offline returns RESULT_OK with OFFLINE; a
	 * FROM extra other than CAL picks OK or CANCELED from flagAction; FROM CAL or no FROM sets OK
	 * only when flagAction is 1. A task that hit an error overrides this with CANCELED and
	 * IS_ERROR_OCCURED. A cold-start notification first opens the dashboard to return to.
	 */
	public void finish() {
		startNotificationBackIntentIfNeeded();
		if (isOffline) {
			Intent intent = new Intent();
			intent.putExtra("OFFLINE", true);
			mActivity.setResult(Activity.RESULT_OK, intent);
		} else if (mActivity.getIntent().getCharSequenceExtra("FROM") != null) {
			if (!mActivity.getIntent().getCharSequenceExtra("FROM").equals("CAL")) {
				if (flagAction == 1) {
					mActivity.setResult(Activity.RESULT_OK);
				} else {
					mActivity.setResult(Activity.RESULT_CANCELED);
				}
			} else if (flagAction == 1) {
				mActivity.setResult(Activity.RESULT_OK);
			}
		} else if (flagAction == 1) {
			mActivity.setResult(Activity.RESULT_OK);
		}
		// Unfinished loads and sprite downloads are cancelled before the activity closes.
		if (recordsTask != null && recordsTask.getStatus() != AsyncTask.Status.FINISHED) {
			recordsTask.cancel(true);
		}
		if (mcSpriteImageDownloader != null) {
			mcSpriteImageDownloader.cancelAllTasks();
		}
		if (recordsTask != null && recordsTask.isErrorOccured() && mActivity != null) {
			Intent intent = new Intent();
			intent.putExtra("IS_ERROR_OCCURED", recordsTask.isErrorOccured());
			mActivity.setResult(Activity.RESULT_CANCELED, intent);
		}
		mActivity.finish();
	}

	/**
	 * Tells whether no more records can be loaded: a missing report or a global search view counts
	 * as not last (search uses its own more flag), kanban reports use the current column's flag
	 * and others their own.
	 */
	private boolean isLastReached(ZCReport report) {
		if (report == null || report.isGlobalSearchResultView()) {
			return false;
		}
		if (report.getType() != null && report.getType().equals(ZCComponentType.KANBAN)){
			if(report.getCurrentKanbanColumn() ==null || !report.getCurrentKanbanColumn().isLastReached())
				return false;
		} else if (!report.isLastReachedForReport()) {
			return false;
		}
		return true;
	}
	
	/**
	 * True only when an active network is connected.
	 */
	public boolean isNetworkAvailable() {

		ConnectivityManager connectivityManager = (ConnectivityManager) getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Replaces the pager adapter with pages from getFragments. For append, offline and subform
	 * states the old adapter's fragments are cleared first. The adapter is only created while the
	 * fragment is added, since it needs the child fragment manager. Notification launches keep the
	 * title empty once records exist.
	 */
	private void setAdapterForPager() {
		fragmentsforPager = new ArrayList<Fragment>();
		fragmentsforPager = getFragments();
		if (state == 1004 || state == 2002 ||  state == 8001 || isOffline
				|| state == 1009) {
			if (pageAdapter != null) {
				pageAdapter.clearFragments();
			}
		}
		if (isAdded()) {
			pageAdapter = new RecordsPageAdapter(getChildFragmentManager(),
					fragmentsforPager);
			pager.setAdapter(pageAdapter);
			if (mcSpriteImageDownloader != null) {
				mcSpriteImageDownloader.clearCacheMemory();
			}
			pager.setOnPageChangeListener(this);
		}
		if (mActivity.getIntent() != null
				&& mActivity.getIntent().getBooleanExtra(
						"notification", false)
				&& primaryTitileTextView != null && records.size() > 0) {

			primaryTitileTextView.setText("");
		}
		
	}

	/**
	 * Starts a load-more task unless a state 1004 task is already running.
	 */
	public void loadMoreTaskRestart() {
		if (state == 1004) {
			if (recordsTask != null
					&& recordsTask.getStatus() == AsyncTask.Status.RUNNING) {
					return;
			} 
		}
		recordsTask = new ZCAsyncTask(this);
		ZCBaseUtil.setShowLoading(false);
		disableActions();
		state = 1004;
		recordsTask.executeOnCustomSerialExecutor();
	}

	/**
	 * Shows the spinner on the current page, found by the tag holding its record; nothing happens
	 * when that view is not found.
	 */
	private void showProgressBar() {
		View view = pager.findViewWithTag(records.get(pager
				.getCurrentItem()));
		if (view != null) {
			view.findViewById(R.id.relativelayout_recsummaryprogress).setVisibility(
					View.VISIBLE);
		}
	}

	/**
	 * Hides the spinner only in the custom-action state.
	 */
	private void dismissProgressBar() {
		if (state == 13) {
			View view = pager.findViewWithTag(records.get(pager
					.getCurrentItem()));
			view.findViewById(R.id.relativelayout_recsummaryprogress).setVisibility(
					View.GONE);
		}
	}

	
	/**
	 * Loader and network-error layout ids, returned through the invoker getters below.
	 */
	public void setProgressBarId(int progressBarId) {
		this.progressBarId = progressBarId;
	}

	@Override
	public int getProgressBarId() {
		return progressBarId;
	}

	public void setReloadPageId(int reloadPageId) {
		this.reloadPageId = reloadPageId;
	}

	@Override
	public int getReloadPageId() {
		return reloadPageId;
	}

	@Override
	public void setShowCrouton(boolean isCrouton) {
		isShowCrouton = isCrouton;
	}

	@Override
	public boolean getShowCrouton() {
		return isShowCrouton;
	}

	/**
	 * Menu items pick up the new state in onPrepareOptionsMenu after the menu is invalidated.
	 */
	public void disableActions() {
		menuEnableState = false;

		mActivity.supportInvalidateOptionsMenu();
	}

	public void enableActions() {
		menuEnableState = true;
		mActivity.supportInvalidateOptionsMenu();
	}

	/**
	 * Entry used by page fragments and shared action code. When parameters are given, the record
	 * position is taken from them, the custom action id and link name only for 13, and the
	 * blueprint ids only for 2999. The task runs on the serial executor.
	 */
	@Override
	public void setStateAndStartAsyncTask(int state,
			ZCViewInterface.ViewInterfaceMethodParam param) {
		this.state = state;
		if(param != null){
			setRecordPosition(param.recordPosition);
			if (state == 13) {
				customActionID = param.customActionId;
				customActionLinkName = param.customActionLinkName;
			}
			if (state == 2999) {
				transitionId = param.transitionId;
				blueprintId = param.blueprintId;
				recordIdForBlueprint = param.recordId;
			}
		}
		recordsTask = new ZCAsyncTask(this);
		recordsTask.executeOnCustomSerialExecutor();
	}

	/**
	 * Queues a cross-app open URL; onPostExecute then switches to the target component or closes
	 * the screen.
	 */
	public void setValuesForOpenUrl(OpenUrlValueHolder openUrlValueHolder,
			final boolean showCrouton) {
		this.openUrlValueHolder = openUrlValueHolder;
		state = 4003;
		ZCBaseUtil.setLoaderType(999);
		setShowCrouton(showCrouton);
		recordsTask = new ZCAsyncTask(this);
		recordsTask.taskId = state;
		recordsTask.executeOnCustomSerialExecutor();

	}

	/**
	 * Adds script open URLs to the component and reloads, after which onPostExecute runs them.
	 */
	public void handleScriptRefresh(List<ZCOpenUrl> openUrlList) {
		setOpenUrlListInComp(openUrlList);
		reloadComponent();
	}

	/**
	 * Shows a modal loader sized to the loader layout's declared width and height; back cancels
	 * it, outside touches do not. The dialog is kept in the field so dismissActionProgressBar can
	 * close it.
	 */
	private AlertDialog showActionProgressBar(String displayText) {
		ContextThemeWrapper themedContext;
		themedContext = new ContextThemeWrapper(getContext(),
				R.style.ZohoCreatorTheme);
		AlertDialog.Builder builder1 = new AlertDialog.Builder(themedContext);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialoglayoutview_pogress = inflater.inflate(
				R.layout.layout_action_loader_old, null);
		builder1.setView(dialoglayoutview_pogress);
		dialog = builder1.create();
		dialog.show();
		TextView progressBarText = (TextView) dialog
				.findViewById(R.id.textViewLoadingProgressBar);

		progressBarText.setText(displayText);
		RelativeLayout r = (RelativeLayout) dialog
				.findViewById(R.id.relLayoutActionLoader);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = r.getLayoutParams().width;
		lp.height = r.getLayoutParams().height;
		dialog.getWindow().setAttributes(lp);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
	
	public void dismissActionProgressBar(){
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	/**
	 * Handles menu taps; home runs the back handling first. Offline entries use ids below 1000 for
	 * record custom actions, plus edit, delete, duplicate (1002), choice select and cancel, and
	 * print (1008). Online, refresh does nothing here, select and cancel serve the choice picker,
	 * and any other item maps to a navigation action of the current record.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			interceptBackPressed();
		}
		if (isOffline) {
			// The item id indexes the report's record custom actions, e.g. id 2 runs
			// actions.get(2) in state 13.
			if (item.getItemId() < 1000) {
					currentEditRecordPosition = pager.getCurrentItem();
					state = 13;
					zcReport = ZOHOCreator.INSTANCE.getCurrentView();
					if (zcReport != null) {
						List<ZCAction> actions = zcReport
								.getRecordCustomActions();
						customActionID = Long.parseLong(actions.get(item.getItemId())
								.getId());
						customActionLinkName = actions.get(item.getItemId()).getWorkflowLinkName();
					}

					ZCAsyncTask appTask = new ZCAsyncTask(this);
					disableActions();
					showProgressBar();
					appTask.executeOnCustomSerialExecutor();
					
				return super.onOptionsItemSelected(item);
			}
			int itemId = item.getItemId();
			// Offline entries edit with request code 19 and the sync status; subform rows edit
			// with 20 after the field stores the row position; other records edit with 16.
			if (itemId == R.id.action_edit) {
					Intent intent = ZCBaseDelegate.getHelper(FormModuleUIHelper.class)
							.getIntent(mActivity, null,null);
					currentEditRecordPosition = pager.getCurrentItem();
					ZCRecord recordTOEdit = records
							.get(currentEditRecordPosition);
					if (mActivity.getIntent().getBooleanExtra(
							"OFFLINE_ENTRIES", false)) {
						intent.putExtra("TOCONSTRUCTCOMP", mActivity.getIntent()
								.getStringExtra("TOCONSTRUCTCOMP"));
						intent.putExtra("RECORDLINKID",
								getRecordIdsForAction().get(0));
						intent.putExtra("OFFLINE_ENTRY_EDIT", true);
						intent.putExtra("IS_OFFLINE_ENTRIES_UNSYNCED", mActivity.getIntent().getExtras().getBoolean("IS_OFFLINE_ENTRIES_UNSYNCED", false));
						intent.putExtra("COMPCOMPLETELINK", mActivity.getIntent().getExtras().getString("COMPCOMPLETELINK", ""));
						intent.putExtra("RECORDSTATUS", recordTOEdit.getSyncStatus());
						startActivityForResult(intent, 19);
					} else {

						intent.putExtra("RECORDLINKID",getRecordIdsForAction().get(0));
						intent.putExtra(
								"FORM_ENTRY_TYPE",
								3);
						if (mActivity.getIntent().getBooleanExtra(
								"SubFormedit", false)) {
							ZCBaseDelegate.getHelper(FormModuleUIHelper.class)
									.setSubformRecordListingStateModified(true);
							ZCField baseSubFormfield = (ZCField) ZCBaseUtil.getUserObject("BASESUBFORMFIELD");
							ZCField tempSubFormfield = baseSubFormfield;
							for (int i = 0; i < baseSubFormfield.getSubForm()
									.getFields().size(); i++) {

							}
							tempSubFormfield
									.setSubFormEntryPosition(currentEditRecordPosition);
							ZCBaseUtil.setUserObject("TEMPSUBFORMFIELD",
									tempSubFormfield);
							startActivityForResult(intent, 20);

						} else {
							intent.putExtra("ISFORMSUBFORM", false);
							DetailViewFragment.cancelAllImageFillingTask();
							startActivityForResult(intent, 16);
						}
					}

			} else if (itemId == R.id.action_delete) {
					// Subform rows with an on-delete script run state 18 so the script runs first;
					// otherwise the row is dropped at once. Other records ask for confirmation
					// before the delete task.
					flagAction = 1;
					if (mActivity.getIntent().getBooleanExtra("SubFormedit",
							false)) {
						ZCBaseDelegate.getHelper(FormModuleUIHelper.class)
						.setSubformRecordListingStateModified(true);
						ZCField baseSubFormfield = (ZCField) ZCBaseUtil.getUserObject("BASESUBFORMFIELD");
						if (baseSubFormfield.isOnDeleteRowExists()) {
							ZCAsyncTask recordsTask = new ZCAsyncTask(DetailViewListFragment.this);
							state = 18;
							showProgressBar();
							recordsTask.executeOnCustomSerialExecutor();
						} else {
							baseSubFormfield.removeSubFormEntry(pager
									.getCurrentItem());
							records.remove(pager.getCurrentItem());
							pageAdapter.clearFragments();
							setAdapterForPager();
							if (records.size() == 0) {
								finish();
							}
						}
					} else {
						final AlertDialog alertDialog = ZCBaseUtil
								.showAlertDialogWithPositiveAndNegativeButtons(
										mActivity, "",
										ZCViewUtil.getMessage(mActivity,zcReport, R.string.recordsummary_deleteconfirmation),
										getContext().getString(
												R.string.ui_label_delete));
						ZCBaseUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener(
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										recordsTask = new ZCAsyncTask(
												DetailViewListFragment.this);
										setShowCrouton(true);
										state = 1001;
										if (isNetworkAvailable()) {
											showActionProgressBar(ZCViewUtil.getMessage(mActivity,zcReport, R.string.recordsummary_label_deleting));
											disableActions();
										}
										recordsTask
												.execute(AsyncTask.THREAD_POOL_EXECUTOR);
										alertDialog.dismiss();
									}
								});

					}

			} else if (itemId == 1002) {
					// Duplicate asks for confirmation first; the loader shows only when a network
					// is available.
					flagAction = 1;
					
					final AlertDialog alertDialogDuplicate = ZCBaseUtil
							.showAlertDialogWithPositiveAndNegativeButtons(
									mActivity, "",
									ZCViewUtil.getMessage(mActivity,zcReport, R.string.recordsummary_duplicate_confirmation),
									getResources().getString(
											R.string.ui_label_duplicate));
					ZCBaseUtil.getAlertDialogButton(alertDialogDuplicate, DialogInterface.BUTTON_POSITIVE).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {

									recordsTask = new ZCAsyncTask(DetailViewListFragment.this);
									setShowCrouton(true);
									state = 1002;
									if (isNetworkAvailable()) {
										showActionProgressBar(ZCViewUtil.getMessage(mActivity,zcReport, R.string.recordsummary_label_duplicating));
										disableActions();
									}
									recordsTask.execute(AsyncTask.THREAD_POOL_EXECUTOR);
									alertDialogDuplicate.dismiss();
								}
							});
			} else if (itemId == R.id.action_select) {
					// Picks the choice shown on the current page.
					final ZCRecordValue rv = (ZCRecordValue) ZCBaseUtil
							.getUserObject("ZCRECORDVALUE");
					rv.setChoiceValue(rv.getChoices().get(pager.getCurrentItem()));
					mActivity.setResult(Activity.RESULT_OK);
					finish();
			} else if (itemId == R.id.action_cancel) {
					mActivity.setResult(Activity.RESULT_CANCELED);
					finish();
			} else if (itemId == 1008) {
					ZOHOCreatorReportUtil.INSTANCE.addReportJAnalyticsEvent(zcReport, 18001);
					final List<ZCRecord> selectedRecords = new ArrayList<ZCRecord>();
					currentEditRecordPosition = pager.getCurrentItem();
					if (intent_openSummaryDirectly) {
						currentEditRecordPosition = intent_recordPosition;
					}
					selectedRecords.add(records
							.get(currentEditRecordPosition));
					ZCViewUtil.performAuditLog(mActivity, zcReport, selectedRecords.size(), new TaskStatusCallback() {
						
						@Override
						public void onSuccess() {
							zcPrintDocumentAdapter = ZCViewUtil.setSettingsToZCPrintDocumentAdapter(
									mActivity, false, null, "",
									selectedRecords, zcReport,
									summaryFragmentView
											.findViewById(R.id.framelayout));
						}
						
						@Override
						public void onFailure() {
							
						}
					});
			} else {
					return super.onOptionsItemSelected(item);
			}
			return true;
		} else {
			// The online branch leaves refresh unhandled here.
			if (item.getItemId() == R.id.action_overflow_formlisting) {
				
				
			} else if (item.getItemId() == R.id.action_select) {
				if (mActivity.getIntent().getBooleanExtra("ISCRMCHOICES",
						false)) {
					ZCRecordValue rv = (ZCRecordValue) ZCBaseUtil
							.getUserObject("ZCRECORDVALUE");
					if (rv != null) {
						int currentPosition = mActivity.getIntent()
								.getIntExtra("POSITION", 0);
						rv.setChoiceValue(rv.getChoices().get(currentPosition));
						mActivity.setResult(Activity.RESULT_OK);
						finish();
					} else {
						mActivity.setResult(Activity.RESULT_CANCELED);
						finish();
					}
				}
			} else if (item.getItemId() == R.id.action_cancel) {
				mActivity.setResult(Activity.RESULT_CANCELED);
				finish();
			}
			else {

				// The item's order maps to an action index: the order itself when the first action
				// is revealed, else one less, e.g. order 3 without reveal runs actions.get(2).
				records = getRecords(zcReport);

				ZCRecordAction actionRef = null;
				if (records.size() > 0 && records.size() > recordPosition
						&& records.get(recordPosition).getNavigationMenuActionInSummary() != null) {
					actionRef = records.get(recordPosition).getNavigationMenuActionInSummary();
				}
				ZCAction action = null;
				if (actionRef.isRevealFirstAction()) {
					action = actionRef.getActions().get(item.getOrder());

				} else {
					action = actionRef.getActions().get(item.getOrder() - 1);

				}
				return executeAction(action);
			}
			return true;
		}

	}

	/**
	 * Returns the id of the current record, or an empty list when the index is past the records,
	 * as on the load-more page. It also stores that index in currentEditRecordPosition for the
	 * reload that follows.
	 */
	private List<String> getRecordIdsForAction() {
		List<String> recordIds = new ArrayList<String>();

		currentEditRecordPosition = pager.getCurrentItem();
		if (intent_openSummaryDirectly) {
			currentEditRecordPosition = intent_recordPosition;
		}
		if (records.size() > 0 && records.size() > currentEditRecordPosition) {
			recordIds.add(records.get(currentEditRecordPosition).getRecordId());
		}
		return recordIds;
	}
	
	/**
	 * Returns a fresh empty list for a null report, so callers can read its size without a null
	 * check.
	 */
	public List<ZCRecord> getRecords(ZCReport zcReport) {
		ArrayList<ZCRecord> recordsTemp = new ArrayList<ZCRecord>();
		if (zcReport != null) {
			return ZCViewUtil.getRecords(zcReport);
		}
		return recordsTemp;
	}

	public void setCurrentEditRecordPosition() {
		currentEditRecordPosition = pager.getCurrentItem();
		if (intent_openSummaryDirectly) {
			currentEditRecordPosition = intent_recordPosition;
		}
	}

	/**
	 * Builds a form intent for editing the current record. Online records start it with request
	 * code 16, subform rows with 20 after storing the row position in TEMPSUBFORMFIELD.
	 */
	public void editRecordAction() {
		Intent intent = ZCBaseDelegate.getHelper(FormModuleUIHelper.class)
				.getIntent(mActivity, null,null);
		currentEditRecordPosition = pager.getCurrentItem();
		if (intent_openSummaryDirectly) {
			currentEditRecordPosition = intent_recordPosition;
		}
		ZCRecord recordTOEdit = records.get(currentEditRecordPosition);
		if (mActivity.getIntent().getBooleanExtra("OFFLINE_ENTRIES", false)) {
			intent.putExtra("TOCONSTRUCTCOMP", mActivity.getIntent()
					.getStringExtra("TOCONSTRUCTCOMP"));
			intent.putExtra("RECORDLINKID",getRecordIdsForAction().get(0));
			intent.putExtra("OFFLINE_ENTRY_EDIT", true);
			intent.putExtra("IS_OFFLINE_ENTRIES_UNSYNCED", mActivity.getIntent().getExtras().getBoolean("IS_OFFLINE_ENTRIES_UNSYNCED", false));
			intent.putExtra("COMPCOMPLETELINK", mActivity.getIntent().getExtras().getString("COMPCOMPLETELINK", ""));
			intent.putExtra("RECORDSTATUS", recordTOEdit.getSyncStatus());
			
		} else {

			intent.putExtra("RECORDLINKID",getRecordIdsForAction().get(0));
			intent.putExtra(
					"FORM_ENTRY_TYPE",
					3);
			if (mActivity.getIntent().getBooleanExtra("SubFormedit", false)) {
				ZCBaseDelegate.getHelper(FormModuleUIHelper.class)
				.setSubformRecordListingStateModified(true);
				ZCField baseSubFormfield = (ZCField) ZCBaseUtil
						.getUserObject("BASESUBFORMFIELD");
				ZCField tempSubFormfield = baseSubFormfield;
				for (int i = 0; i < baseSubFormfield.getSubForm()
						.getFields().size(); i++) {

				}
				tempSubFormfield
						.setSubFormEntryPosition(currentEditRecordPosition);
				ZCBaseUtil.setUserObject("TEMPSUBFORMFIELD",
						tempSubFormfield);
				startActivityForResult(intent, 20);

			} else {
				intent.putExtra("ISFORMSUBFORM", false);
				startActivityForResult(intent, 16);
			}
		}

	}
	
	/**
	 * Runs a record action on the subform view or the report. Edit checks app permissions and
	 * edits once they are granted; delete and duplicate confirm, then run state 1001 or 1002;
	 * print uses a server PDF for templates and custom summaries and the page print adapter
	 * otherwise; other types go to ZCViewUtil.executeAction with the current record. Returns true
	 * for edit, delete and duplicate.
	 */
	public boolean executeAction(final ZCAction action) {
		final ZCReport zcReportForAction = intent_subformSummary ? subformView
				: zcReport;
		if (action.getType() == ZCActionType.EDIT) {
			final AppPermissionRequestCallback permissionCallback = new AppPermissionRequestCallback() {
				
				@Override
				public void onPermissionRequestDenied() {
				}
				
				@Override
				public void onPermissionGranted() {
					editRecordAction();
				}
			};
			// If permissions are already held the edit starts now; otherwise the callback starts
			// it once granted.
			if (AppPermissionsUtil.checkAppPermission(mActivity, DetailViewListFragment.this, 103, 211, true, false,null,permissionCallback)) {
				permissionCallback.onPermissionGranted();
			}
			return true;
		} else if (action.getType() == ZCActionType.DELETE) {
			flagAction = 1;
			// Subform rows delete without confirmation, the same as the menu path.
			if (mActivity.getIntent().getBooleanExtra("SubFormedit",
							false)) {
						ZCBaseDelegate.getHelper(FormModuleUIHelper.class)
						.setSubformRecordListingStateModified(true);
						ZCField baseSubFormfield = (ZCField) ZCBaseUtil
								.getUserObject("BASESUBFORMFIELD");
						if (baseSubFormfield.isOnDeleteRowExists()) {
							ZCAsyncTask recordsTask = new ZCAsyncTask(
									DetailViewListFragment.this);
							state = 18;
							showProgressBar();
							recordsTask.executeOnCustomSerialExecutor();
						} else {
						currentEditRecordPosition = pager.getCurrentItem();
						if (intent_openSummaryDirectly) {
							currentEditRecordPosition = intent_recordPosition;
						}
						baseSubFormfield
								.removeSubFormEntry(currentEditRecordPosition);
						records.remove(currentEditRecordPosition);
						pageAdapter.clearFragments();
						setAdapterForPager();
						if (records.size() == 0) {
							finish();
						}

					}
			} else {
				final AlertDialog	deleteAlertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity, "", ZCViewUtil.getMessage(mActivity,zcReportForAction, R.string.recordsummary_deleteconfirmation), getResources().getString(R.string.ui_label_delete));
				ZCBaseUtil.getAlertDialogButton(deleteAlertDialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener(
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mActivity.setResult(Activity.RESULT_OK);
										recordsTask = new ZCAsyncTask(
												DetailViewListFragment.this);
										setShowCrouton(true);
										state = 1001;
										if (isNetworkAvailable()) {
											showActionProgressBar(ZCViewUtil.getMessage(mActivity,zcReportForAction, R.string.recordsummary_label_deleting));
											ZCBaseUtil.setLoaderType(999);
											ZCBaseUtil.setLoaderText(ZCViewUtil.getMessage(mActivity,zcReportForAction, R.string.recordsummary_label_deleting));
											disableActions();
										}
										recordsTask.executeOnCustomSerialExecutor();
										deleteAlertDialog.dismiss();
									}
								});
				
			}
			return true;
		} else if (action.getType() == ZCActionType.DUPLICATE) {
			flagAction = 1;
			
			final AlertDialog duplicateAlertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity, "", ZCViewUtil.getMessage(mActivity,zcReportForAction,R.string.recordsummary_duplicate_confirmation), getResources().getString(R.string.ui_label_duplicate));
			ZCBaseUtil.getAlertDialogButton(duplicateAlertDialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mActivity.setResult(Activity.RESULT_OK);
									recordsTask = new ZCAsyncTask(
											DetailViewListFragment.this);
									setShowCrouton(true);
									state = 1002;
									if (isNetworkAvailable()) {
										showActionProgressBar(ZCViewUtil.getMessage(mActivity,zcReportForAction, R.string.recordsummary_label_duplicating));
										ZCBaseUtil.setLoaderType(999);
										ZCBaseUtil.setLoaderText(ZCViewUtil.getMessage(mActivity,zcReportForAction, R.string.recordsummary_label_duplicating));
										disableActions();
									}
									recordsTask.executeOnCustomSerialExecutor();
									duplicateAlertDialog.dismiss();
								}
							});
			return true;
		} else if (action.getType() == ZCActionType.PRINT) {	
				ZOHOCreatorReportUtil.INSTANCE.addReportJAnalyticsEvent(zcReportForAction, 18001);
				// Templates and custom summaries print from a server PDF, with a loader shown
				// while it downloads.
				if (zcReportForAction.isCustomRecordSummary() || zcReportForAction.isPrintTemplate()) {
					ZCViewUtil.fetchPdfFileAndShowPrintScreen(mActivity, zcReportForAction, getRecordIdsForAction().get(0), new ZCViewUtil.PrintNetworkCallback() {

						AlertDialog dialog = null;

						@Override
						public void showOrHideLoader(boolean show) {
							if (show) {
								dialog = ZCViewUtil.showActionProgressBar(getResources().getString(R.string.downloadsoffline_label_preparing) + "...", mActivity);
							} else {
								if (dialog != null) {
									dialog.dismiss();
								}
							}
						}
					}, null);
				} else if (zcReportForAction != null && (zcReportForAction.isCustomRecordSummary() || zcReportForAction.isPrintTemplate()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					recordsTask = new ZCAsyncTask(this);
					setShowCrouton(true);
					state = 1013;
					if (isNetworkAvailable()) {
						showActionProgressBar(getResources().getString(R.string.downloadsoffline_label_preparing) + "...");
						ZCBaseUtil.setLoaderType(999);
						ZCBaseUtil.setLoaderText(mActivity.getResources()
								.getString(R.string.downloadsoffline_label_preparing) + "...");
						disableActions();
					}
					recordsTask.executeOnCustomSerialExecutor();
				} else {
					// Other reports print the current record's page after the audit log succeeds.
					final List<ZCRecord> selectedRecords = new ArrayList<ZCRecord>();
					currentEditRecordPosition = pager.getCurrentItem();
					if (intent_openSummaryDirectly) {
						currentEditRecordPosition = intent_recordPosition;
					}
					selectedRecords.add(records
							.get(currentEditRecordPosition));
					ZCViewUtil.performAuditLog(mActivity, zcReportForAction, selectedRecords.size(), new TaskStatusCallback() {
						
						@Override
						public void onSuccess() {
							ZCViewUtil.setSettingsToZCPrintDocumentAdapter(
									mActivity, false, null, "",
									selectedRecords, zcReportForAction,
									summaryFragmentView
											.findViewById(R.id.framelayout));
						}
						
						@Override
						public void onFailure() {
							
						}
					});
					
				}
		
		} else {
			currentEditRecordPosition = pager.getCurrentItem();
			// The record is read after the open-summary-directly override, so it matches the
			// position passed on.
			if (intent_openSummaryDirectly) {
				currentEditRecordPosition = intent_recordPosition;
			}
			ZCRecord rec = records.get(currentEditRecordPosition);
			
			if (action != null && action.getType() != null) {
				// Custom actions log different analytics events for subform and normal summaries.
				if (action.getType().equals(ZCActionType.CUSTOM_ACTION)) {
					if (intent_subformSummary){
						ZOHOCreatorReportUtil.INSTANCE.addReportJAnalyticsEvent(zcReportForAction, 18003);
					} else {
						ZOHOCreatorReportUtil.INSTANCE.addReportJAnalyticsEvent(zcReportForAction, 18002);
					}
				}
			}
			
			ZCViewUtil.executeAction(mActivity, this, action,
					rec, currentEditRecordPosition, -1, -1, null,
					zcReportForAction, false, this);
		}
		return false;

	}

	/**
	 * Prints when the intent asked for it. Templates and custom summaries download a PDF;
	 * otherwise state 1013 is set and onPostExecute is called directly to print the pages or the
	 * prepared content.
	 */
	public void executePrintAction() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (zcReport.isPrintTemplate() || zcReport.isCustomRecordSummary()) {
				ZCViewUtil.fetchPdfFileAndShowPrintScreen(mActivity, zcReport, getRecordIdsForAction().get(0), new ZCViewUtil.PrintNetworkCallback() {

					AlertDialog dialog = null;

					@Override
					public void showOrHideLoader(boolean show) {
						if (show) {
							dialog = ZCViewUtil.showActionProgressBar(getResources().getString(R.string.downloadsoffline_label_preparing) + "...", mActivity);
						} else {
							if (dialog != null) {
								dialog.dismiss();
							}
						}
					}
				}, null);
			} else {
				state = 1013;
				onPostExecute();
			}

		}
	}
	
	/**
	 * Cancels the current page's task, the records task, sprite downloads and any print adapter,
	 * then closes; the back press is always consumed.
	 */
	@Override
	public boolean interceptBackPressed() {
		if (fragmentsforPager != null && pager != null && pager.getCurrentItem() < fragmentsforPager.size()) {
			if (fragmentsforPager.get(pager.getCurrentItem()) instanceof DetailViewFragment) {
				DetailViewFragment fragment = (DetailViewFragment) fragmentsforPager.get(pager.getCurrentItem());
				if (fragment != null) {
					fragment.cancelTask();
				}
			}
		}
		if (recordsTask != null && recordsTask.getStatus() != AsyncTask.Status.FINISHED) {
			recordsTask.cancel(true);
		}
		if (mcSpriteImageDownloader != null) {
			mcSpriteImageDownloader.cancelAllTasks();
		}
		if (zcPrintDocumentAdapter != null) {
			zcPrintDocumentAdapter.onFinish();
		}
		finish();
		return true;
	}
	
	/**
	 * True for an external notification that launched the app from a stopped state.
	 */
	private boolean isNotificationFromAppNotStartedState() {
		return intent_notification && intent_external_notification && !this.isAppStarted;
	}

	/**
	 * On a cold-start notification, opens the app dashboard with the notification's component, or
	 * the creator dashboard when none is known (not for work apps), so back lands inside the app.
	 * Returns whether an activity was started.
	 */
	private boolean startNotificationBackIntentIfNeeded() {
		if (isNotificationFromAppNotStartedState()) {
			
			Intent i;
			String notifCompLinkName = this.notificationCompLinkName;
			if (notifCompLinkName != null && !notifCompLinkName.isEmpty()) {
				boolean isSetCurrentApplicationFromNotification = ZCBaseDelegate
						.getHelper(ApplicationUIHelper.class).isSetCurrentApplicationFromNotification(mActivity);
				if (isSetCurrentApplicationFromNotification) {
					ZOHOCreator.INSTANCE.setCurrentApplication(this.notificationAppObj);
				}
				i = new Intent(mActivity, applicationUIHelper.getAppDashboardClass());
				i.putExtra("NOTIFICATION_COMP_LINKNAME", this.notificationCompLinkName);
			} else {
				if (ZCBaseDelegate.getHelper(UIProjectHelper.class).isWorkApp()) {
					return false;
				}
				i = new Intent(mActivity, applicationUIHelper.getCreatorDashboardClass());
			}
			i.putExtra("IS_FROM_NOTIFICATION_BACKPRESS", true);
			i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION );
			Bundle b = new Bundle();
			b.putParcelable("ZOHOUSER", this.zohoUser);
			i.putExtras(b);
			mActivity.startActivity(i);
			return true;
		}
		return false;
	}

	public void setRecordPosition(int position) {
		recordPosition = position;
		
	}
	
	/**
	 * Writes this screen's component and report back into the shared state, since other screens
	 * may have replaced them; offline entries and the choice picker leave the component alone. A
	 * finished intent print closes the screen, and a pending print refresh reloads the records.
	 */
	@Override
	public void onResume() {
		if (getActivity() == null) {
			mActivity.finish();
			return;
		}
		super.onResume();
		LinearLayout layout = (LinearLayout) summaryFragmentView
				.findViewById(R.id.printLinearLayout);
		layout.setVisibility(View.GONE);
		if (recordPdfOrPrintFinishOnBackPressed) {
			recordPdfOrPrintFinishOnBackPressed = false;
			finish();
		}
		if (zcComponent != null && !isOffline
				&& !mActivity.getIntent().getBooleanExtra("ISCRMCHOICES", false)) {
			ZOHOCreator.INSTANCE.setCurrentComponent(zcComponent);
		}
		if (zcReport != null) {
			ZOHOCreator.INSTANCE.setCurrentView(zcReport);
		}
		if(getRefreshAfterPrint()){
			setRefreshAfterPrint(false);
			reloadRecordsAfterPrint();
		}		
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		ZCBaseUtil.addBitmapToDetailViewMemoryCache(key,bitmap);
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return ZCBaseUtil.getBitmapFromDetailViewMemCache(key);
		
	}

	@Override
	public ZCReport getZCView() {
		return zcReport;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	/**
	 * Runs while the pager scrolls: keeps recordPosition in step, rereads records, updates the
	 * group title and starts loading more when the trailing page is reached.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {

		recordPosition = position;
		enableActions();
		if (ZOHOCreator.INSTANCE.getCurrentView() != null) {
			if (!mActivity.getIntent().getBooleanExtra(
					"IS_SUBFORM_RECORD_SUMMAR", false)) {
				records = getRecords(zcReport);
			}
			if (records.size() == 0) {
				finish();
				return;
			}
			if (position < records.size()) {
				if (!mActivity.getIntent().getBooleanExtra(
						"IS_SUBFORM_RECORD_SUMMAR", false)) {
					// The group is found from running totals, e.g. group sizes [3, 2] and position
					// 4 give totals 3 then 5, so group 1. Calendar and timeline reports use their
					// own group position.
					if(this.zcReport != null && zcReport.isGrouped()){
						int currentListCount = 0;
						int groupPosition;
						for (groupPosition = 0; groupPosition < zcReport.getGroups().size(); groupPosition++) {
							
							currentListCount = currentListCount
									+ zcReport.getGroups().get(groupPosition)
											.getGroupRecords().size();
							if (position < currentListCount) {
								break;
							}
						}
						if (zcReport.getType().equals(ZCComponentType.CALENDAR) || zcReport.getType().equals(ZCComponentType.TIMELINE)) {
							groupPosition = zcReport.getCalendarReportGroupPosition();
						}
						primaryTitileTextView.setText(ZCViewUtil.getTitle(zcReport, zcReport.getGroups(), groupPosition, mActivity, false));
					} else {
						primaryTitileTextView.setText("");
					}
				} else {
					primaryTitileTextView.setText("");
				}
			} else {
				primaryTitileTextView.setText("");
				
			}
		}
		// The load-more logic applies only to launches from views and to record summary
		// components, not to calendar or form launches.
		if(mActivity.getIntent().getBooleanExtra("ISCRMCHOICES", false))
		{
			primaryTitileTextView.setText("");
		}
		else if ((mActivity.getIntent().hasExtra("FROM")
				&& (!(mActivity.getIntent().getStringExtra("FROM").equals("CAL") || (mActivity.getIntent().getStringExtra("FROM").equals("Form")))))
				|| ((ZOHOCreator.INSTANCE.getCurrentComponent()!=null) && ZOHOCreator.INSTANCE.getCurrentComponent().getType() == ZCComponentType.RECORD_SUMMARY)) {
			if ((mActivity.getIntent().getStringExtra("FROM") != null  && mActivity.getIntent()
					.getStringExtra("FROM")
					.equals("VIEW")) || (ZOHOCreator.INSTANCE.getCurrentComponent()!=null && ZOHOCreator.INSTANCE.getCurrentComponent().getType()== ZCComponentType.RECORD_SUMMARY)) {
				ZCReport reportForPagers = ZOHOCreator.INSTANCE.getCurrentView();
				if (reportForPagers != null
						&& reportForPagers.isGlobalSearchResultView() && reportForPagers.isHasMoreElements()) {
					// Reaching index records.size() means reaching the trailing page: online a
					// load task starts unless one of the same kind is running; offline the page
					// shows its network error and reload icon.
					if (position == ZCViewUtil.getRecords(ZOHOCreator.INSTANCE.getCurrentView()).size()) {
						if (isNetworkAvailable()) {
							if (state != 2002 || recordsTask == null
									|| (recordsTask.getStatus() != AsyncTask.Status.RUNNING)) {
								state = 2002;
								recordsTask = new ZCAsyncTask(this);
								ZCBaseUtil.setShowLoading(false);
								disableActions();
								recordsTask.executeOnCustomSerialExecutor();
							}
						} else {
							if (state != 1004) {
								View v = pager
										.findViewWithTag("emptyview");
								v.findViewById(R.id.progressBarLBE).setVisibility(
										View.GONE);
								v.findViewById(R.id.networkerrormessage)
										.setVisibility(View.VISIBLE);
								v.findViewById(R.id.imageViewReloadForNetwork)
										.setVisibility(View.VISIBLE);
							}
						}
					}
				} else if (!isLastReached(reportForPagers)) {
					if (position == ZCViewUtil.getRecords(ZOHOCreator.INSTANCE.getCurrentView()).size()) {
						if (isNetworkAvailable()) {
							if ((state != 1004 && state != 8001) || recordsTask == null
									|| (recordsTask.getStatus() != AsyncTask.Status.RUNNING)) {
								if (reportForPagers.getType() != null && reportForPagers.getType().equals(ZCComponentType.KANBAN)) {
									state = 8001;
								} else {
									state = 1004;
								}
								recordsTask = new ZCAsyncTask(this);
								ZCBaseUtil.setShowLoading(false);
								disableActions();
								recordsTask.execute(AsyncTask.THREAD_POOL_EXECUTOR);
							}
						} else {
							if ((state != 1004 && state != 8001) || recordsTask == null
									|| (recordsTask.getStatus() != AsyncTask.Status.RUNNING)) {
								View v = pager.findViewWithTag("emptyview");
								v.findViewById(R.id.progressBarLBE).setVisibility(View.GONE);
								v.findViewById(R.id.networkerrormessage).setVisibility(View.VISIBLE);
								v.findViewById(R.id.imageViewReloadForNetwork).setVisibility(View.VISIBLE);
							}
						}
					}
				}
				// If the pager rests on the empty page with no task running and the network up,
				// the pages are rebuilt in place.
				if (((recordsTask == null || recordsTask
						.getStatus() != AsyncTask.Status.RUNNING))
						&& pageAdapter.getCount() > 0
						&& pageAdapter.getItem(pager
								.getCurrentItem()) instanceof EmptyFragment && isNetworkAvailable()) {

					int position2 = pager.getCurrentItem();
					pageAdapter.clearFragments();
					setAdapterForPager();
					pager.setCurrentItem(position2);
					enableActions();
					ZCBaseUtil.setShowLoading(true);
				}
			}
		}
		// A print requested by the intent starts on the first scroll callback and marks the screen
		// to close on resume.
		if (intent_isRecordPdfOrPrint) {
			intent_isRecordPdfOrPrint = false;
			recordPdfOrPrintFinishOnBackPressed = true;
			executePrintAction();
		}
	}

	/**
	 * A visible more popup is dismissed because its size and position were computed for the old
	 * orientation.
	 */
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		if (getActivity() == null) {
			mActivity.finish();
			return;
		}
		super.onConfigurationChanged(configuration);
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	/**
	 * Saves the component, the shared current view and the theme color before work that may switch
	 * them.
	 */
	public void storeCurrentComponentDetailsForOpenUrl() {
		currentComponentBeforeOpenUrl = zcComponent;
		currentViewBeforeOpenUrl = ZOHOCreator.INSTANCE.getCurrentView();
		if (ZOHOCreator.INSTANCE.getCurrentApplication() != null) {
			themeColorBeforeOpenUrl = ZOHOCreator.INSTANCE
					.getCurrentApplication().getThemeColor();
		}
	}

	/**
	 * Puts the saved values back into the shared state; zcReport also returns to the saved view.
	 */
	public void restoreCurrentComponentAfterOpenUrl() {
		if (currentComponentBeforeOpenUrl != null) {
			ZOHOCreator.INSTANCE
					.setCurrentComponent(currentComponentBeforeOpenUrl);
		}
		if (currentViewBeforeOpenUrl != null) {
			ZOHOCreator.INSTANCE.setCurrentView(currentViewBeforeOpenUrl);
			zcReport = currentViewBeforeOpenUrl;
		}
		if (ZOHOCreator.INSTANCE.getCurrentApplication() != null) {
			ZOHOCreator.INSTANCE.getCurrentApplication().setThemeColor(
					themeColorBeforeOpenUrl);
		}
	}

	@Override
	public View getFragmentView() {
		return summaryFragmentView;
	}

	/**
	 * Enables or disables every item and its action view to match menuEnableState.
	 */
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		if (menu != null) {
			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				item.setEnabled(menuEnableState);
				if (item.getActionView() != null) {
					item.getActionView().setEnabled(menuEnableState);
				}
			}
		}
		super.onPrepareOptionsMenu(menu);
	}

	public void setOpenUrlListInComp(List<ZCOpenUrl> list) {
		if (zcComponent != null) {
			zcComponent.addOpenUrlList(list);
		}
	}

	/**
	 * Reload after printing, in state 1012 behind a loader.
	 */
	public void reloadRecordsAfterPrint() {
		restoreCurrentComponentAfterOpenUrl();
		state = 1012;
		recordsTask = new ZCAsyncTask(this);
		flagAction = 1;
		ZCBaseUtil.setLoaderText(getResources().getString(R.string.ui_label_loading) + "...");
		ZCBaseUtil.setLoaderType(999);
		disableActions();
		recordsTask.execute(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Subform summaries reload in state 1009, others in 1012, on the serial executor.
	 */
	public void reloadRecords() {
		if (intent_subformSummary) {
			state = 1009;
		} else {
			state = 1012;
		}
		recordsTask = new ZCAsyncTask(this);
		ZCBaseUtil.setLoaderType(999);
		ZCBaseUtil.setLoaderText(mActivity.getResources().getString(R.string.ui_label_loading)	+ "...");
		recordsTask.executeOnCustomSerialExecutor();
	}

	/**
	 * Stops sprite downloads and unsubscribes from report updates before the view is destroyed.
	 */
	@Override
	public void onDestroyView() {
	    if( mcSpriteImageDownloader != null){
            mcSpriteImageDownloader.cancelAllTasks();
            mcSpriteImageDownloader.clearCacheMemory();
            mcSpriteImageDownloader = null;
        }
        if (uniqueID != null) {
			ZCViewUtil.unsubscribeToReportUpdates(uniqueID, this);
		}
		super.onDestroyView();
	}

	public MCSpriteImageDownloader getMCSpriteImageDownloader() {
		return mcSpriteImageDownloader;
	}
	
	/**
	 * Prints the web view on A4 paper under the app name, skipped while the activity is finishing.
	 */
	private void createWebPrintJob(WebView webView) {
			PrintManager printManager = (PrintManager) mActivity
					.getPrimaryBaseContext().getSystemService(
							Context.PRINT_SERVICE);
	 
			PrintDocumentAdapter printAdapter = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				printAdapter = webView
						.createPrintDocumentAdapter(mActivity.getResources()
								.getString(R.string.ui_label_appname));
			} else {
				printAdapter = webView.createPrintDocumentAdapter();
			}
	 
			PrintAttributes.Builder builder = new PrintAttributes.Builder();
			builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
			String jobName = mActivity.getResources().getString(
					R.string.ui_label_appname)
					+ "\n";
	 
			if (!mActivity.isFinishing()) {
				printManager.print(jobName, printAdapter, builder.build());
			}
		}

	/**
	 * After a reload, looks up the current kanban column again by key; if it is gone the screen
	 * closes with RESULT_OK, otherwise the report points at the fresh column.
	 */
	private void checkForKanbanViewRecordChanges() {
		if (zcReport != null && zcReport.getCurrentKanbanColumn() != null && ZCComponentType.KANBAN.equals(zcReport.getType())) {
			ZCKanbanColumn updatedKanbanCol = zcReport.getKanbanColumnWithKey(zcReport.getCurrentKanbanColumn().getKanbanColumnKey());
			if (updatedKanbanCol == null) {
				mActivity.setResult(Activity.RESULT_OK);
				finish();
			}
			zcReport.setCurrentKanbanColumn(updatedKanbanCol);
		}
	}

	 public boolean isOfflineFlow(){
	      return isOffline;
	 }
	 
	 
	 /**
	  * Cancels the current page's task, the records task and sprite downloads when the fragment is
	  * destroyed.
	  */
	 @Override
	public void onDestroy() {
		 
		 if (fragmentsforPager != null && pager != null && pager.getCurrentItem() < fragmentsforPager.size()) {
				if (fragmentsforPager.get(pager.getCurrentItem()) instanceof DetailViewFragment) {
					DetailViewFragment fragment = (DetailViewFragment) fragmentsforPager.get(pager.getCurrentItem());
					if (fragment != null) {
						fragment.cancelTask();
					}
				}
			}
			if (recordsTask != null && recordsTask.getStatus() != AsyncTask.Status.FINISHED) {
				recordsTask.cancel(true);
			}
			if (mcSpriteImageDownloader != null) {
				mcSpriteImageDownloader.cancelAllTasks();
			}
		super.onDestroy();
	}
	/**
	 * Loads the HTML into the given or a new web view with JavaScript and DOM storage on and zoom
	 * without controls. Requests go through the shared interceptor when OAuth is enabled or a
	 * portal user is signed in; with isPrint the page prints once loaded.
	 */
	private WebView getWebviewForCustomSummary(final String printContent, final boolean isPrint, WebView webView) {
		if (webView == null) {
			webView = new WebView(mActivity);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			webView.setLayoutParams(params);
		}
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setBuiltInZoomControls(true); 
		settings.setDisplayZoomControls(false);  
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadDataWithBaseURL(null, printContent, "text/HTML","UTF-8", null);
				final WebView finalWebView = webView;
				webView.setWebViewClient(new WebViewClient(){
					@Override
					public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
						return super.shouldInterceptRequest(view, request);
					}

					@Override
					public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
						try {
							if (ZOHOCreator.INSTANCE.getOAuthImplementationEnabled() || (ZOHOCreator.getPortalID() != 0 && ZOHOCreator.getZohoUser(true) != null)) {
								return ZCBaseUtil.shouldInterceptRequestMethod(view, url);
							}
						} catch (ZCException e) {
							Log.e("", e.toString());
						}
						return super.shouldInterceptRequest(view, url);
					}
					
					@Override
					public void onPageFinished(WebView view, String url) {
						if (isPrint) {
							createWebPrintJob(finalWebView);
						} else {
							super.onPageFinished(view, url);
						}

					}
				});
				return webView;
	}

	/**
	 * Menu selections from the inline base class run as record actions.
	 */
	@Override
	protected void handleMenuSelection(final ZCAction zcAction) {
		executeAction(zcAction);
	}
	
	/**
	 * Restores the shared component before reloading so the reload targets this screen's report.
	 */
	@Override
	public void reloadComponent() {
		restoreCurrentComponentAfterOpenUrl();
		reloadRecords();
	}

	/**
	 * Returns -1 before the pager exists.
	 */
	public int getCurrentItem(){
		return pager != null ? pager.getCurrentItem() : -1;
	}

	public void onAsyncTaskFinished(int taskId, ZCException exception) {
		dismissActionProgressBar();
	}

	public View getViewToBeFrontForPrint() {
		return null;
	}

	@Override
	public ZCComponent getZCComponent() {
		return null;
	}

	public boolean isOpenedAsPopup() {
		return false;
	}

	public String getTypeConstantForIntent() {
		return null;
	}

	@Override
	public boolean handleDisplayRecordSummary(int arg0, int arg1, int arg2) {
		return false;
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	public void setBulkActionMode(boolean isBulkActionMode, ZCAction zcAction, Long recordActionID, String selectedRecRowID, String recordActionLinkName) {
		
	}

	/**
	 * Applies a report pushed by the update subscription: it becomes the shared current view, the
	 * screen closes when it has no records, and otherwise the pages are rebuilt.
	 */
	@Override
	public void onReportUpdated(ZCReport updatedZCReport) {
		if(!this.isAdded()){
			return;
		}
		zcReport = updatedZCReport;
		ZOHOCreator.INSTANCE.setCurrentView(zcReport);
		records = ZCViewUtil.getRecords(zcReport);
		if (records == null || records.isEmpty()) {
			finish();
		}
		if (pageAdapter != null) {
			pageAdapter.clearFragments();
			if (zcReport != null
					&& records.size() == 0) {
				pager.setVisibility(View.GONE);
				noRecordsTextView.setVisibility(View.VISIBLE);
				noRecordsTextView.bringToFront();
				recordPosition = -1;
			} else {
				setAdapterForPager();
			}
		}
	}

	/**
	 * Passes an action result to the shared handler and reacts to its success button: nothing more
	 * when a record is being opened or the handler dealt with it, a reload for network actions,
	 * back handling for direct summaries, and otherwise a page rebuild, or a close when no records
	 * remain.
	 */
	private void handleActionAfterExecutingZCAction(ZCActionType actionType, ZCActionResult actionResult, boolean isNetworkMandatory) {
		ZCReportUIUtil.INSTANCE.handleActionResponse(mActivity, this, zcReport, actionType, actionResult, new ZCReportUIUtil.HandleActionHandlingCallback() {
			@Override
			public void onSuccessBtnClick(boolean openRecId, boolean isActionHandled) {
				if(openRecId){
					enableActions();
					return;
				}
				if(isActionHandled){
					return;
				}
				if(isNetworkMandatory){
					enableActions();
					reloadRecords();
					return;
				}
				if (intent_openSummaryDirectly) {
					interceptBackPressed();
				} else {
					checkForKanbanViewRecordChanges();
					records = getRecords(zcReport);
					if(records.size() > 0) {
						pageAdapter.clearFragments();
						enableActions();
						setAdapterForPager();
					} else {
						finish();
					}
				}

			}

			@Override
			public void beforeExecutingOpenUrl() {
				// Marks the open URL as coming from a custom action and saves the state to restore
				// on return.
				ZCViewUtil.setOpenURLValueCustomAction(true);
				storeCurrentComponentDetailsForOpenUrl();
			}

			@Override
			public boolean isFromHtmlView() {
				return isFromHtmlView;
			}
		});
	}
}
