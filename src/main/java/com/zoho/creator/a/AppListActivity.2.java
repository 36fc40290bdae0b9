/*
 * Builds the main app-listing screen: a slide-out pane whose entries each pick a listing category,
 * a shared search header, and a background task that loads the chosen listing. The active category
 * is held in groupPosition and a sub-group in childPosition. Each pane entry resets the search
 * header, calls setGroupPosition with its own code and starts a new ZCAsyncTask bound to this
 * activity. The shared and workspace categories also offer a dropdown popup of sub-groups, which
 * updates childPosition and starts another task. Start-up reads the category and user from the
 * launching intent, restores the list and user after recreation, and ends by either opening the
 * pane in syncing mode or running the first load.
 */
package com.zoho.creator.a;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.agimind.widget.SlideHolder;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCNavList;
import com.zoho.creator.jframework.ZCSharedGroup;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class AppListActivity extends ZCActionBarActivity implements SearchView.OnQueryTextListener,ZCTaskInvoker, OnRefreshListener {
	/**
	 * Fade from full to 0.2 opacity with zero duration and fill-after. Starting it dims the search
	 * icon at once, and the icon stays dimmed until clearAnimation runs when the dropdown popup
	 * closes.
	 */
	AlphaAnimation alpha;
	private ScrollView appListEmpty;
	private PullToRefreshLayout appListPullToRefreshLayout;
	private RelativeLayout downloadedViewaLayout;
	private ImageView downloadsImageView;
	private ProximaNovaTextView downloadsTextView;
	private RelativeLayout feedbackLayout;
	private RelativeLayout frequentlyVisited;
	private ImageView frequentlyVisitedAppsImageView;
	private ProximaNovaTextView frequentlyVisitedAppsTextView;
	private RelativeLayout logoutlayout;
	private LinearLayout noDownloadsAvailable;
	private LinearLayout noFormsOrReportsAvailable;
	private LinearLayout noResultsFoundAppList;
	private LinearLayout noResultsFoundLayout;
	private ImageView notificationsListImageView;
	private ProximaNovaTextView notificationsListTextView;
	private ListView notificationsListView;
	private RelativeLayout notificationslayout;
	private RelativeLayout offlineLayout;
	private ListView offlineStoredViewsListView;
	private LinearLayout offlineStoredViewsListViewLayout;
	private ImageView personalAppsImageView;
	private RelativeLayout personalAppsLayout;
	private ProximaNovaTextView personalAppsTextView;
	private ImageView recenltyVisitedAppsImageView;
	private RelativeLayout recentlyViewed;
	private ProximaNovaTextView recentlyVisitedAppsTextView;
	private View searchHeaderLayout;
	private LinearLayout searchResultLayout;
	private ImageView sharedAppsImageView;
	private RelativeLayout sharedAppsLayout;
	private ProximaNovaTextView sharedAppsTextView;
	private RelativeLayout sliderLayout;
	private TextView textViewCancel;
	private TextView titleTextView;
	private RelativeLayout unsyncedLayout;
	private ProximaNovaTextView userEmailAddress;
	private ImageView workSpaceAppsImageView;
	private ProximaNovaTextView workSpaceAppsTextView;
	private RelativeLayout workspaceAppsLayout;
	/**
	 * Listing category chosen from the pane. The pane handlers below set 0 for personal, 1 for
	 * shared, 2 for workspace, 3 for frequently visited, 4 for recently visited, 5 for offline, 6
	 * for unsynced, 7 for downloads and 8 for notifications. The launching intent may supply the
	 * starting value.
	 */
	private int groupPosition = 0; 
	/**
	 * Sub-group index chosen in the dropdown for categories 1 and 2. Every pane entry passes 0 as
	 * the sub-group when it switches category.
	 */
	private int childPosition = 0;
	/**
	 * Starts empty and is replaced by the saved list when the activity is recreated.
	 */
	private List<ZCApplication> zcApplicationList = new ArrayList<ZCApplication>();
	/**
	 * Set only when onCreate receives saved state.
	 */
	private boolean isSavedinstanceState = false;
	private ZOHOUser zohoUser=null;
	private ListView appListView = null;
	private ZCAsyncTask appTask;
	private EditText editTxtSearch = null;
	private RelativeLayout dropdownsearchLayout = null;
	private ProximaNovaTextView dropdownText = null;
	private RelativeLayout searchimageLayout = null;
	private RelativeLayout dropDownTextImageLayout = null;
	/**
	 * Whether this is empty decides what happens when the keyboard hides. Non-empty text keeps the
	 * search field left-aligned and its cancel link visible.
	 */
	private String searchedString = "";
	private PinnedHeaderListView recentlyVisitedListView = null;
	private PinnedHeaderListView downloadedViewListView = null;
	private ListView frequentlyVisitedListView = null;
	private SlideHolder mSlideHolder;
	/**
	 * Holds the dropdown label while the popup shows a heading in its place, so the dismiss
	 * listener can put the label back.
	 */
	private String childName = "";
	private SharedAppsListAdapter sharedAppListAdapter = null;
	private boolean isFromLoginOrSplash = false;
	/**
	 * While this flag or isAppFetchRunning is true, the toolbar navigation button ignores taps.
	 */
	private boolean isPullToRefreshRunning = false;
	private boolean isAppFetchRunning = false;
	private boolean isZohoCreator = false;
	private LinearLayout textViewLayout = null;
	private ProximaNovaTextView unsyncedLayoutTextView = null;
	private ProximaNovaTextView unsyncedLayoutEntryTextView = null;
	private ImageView unsyncedLayoutImageView = null;
	/**
	 * Display density factor, read once in onCreate.
	 */
	private float scale = 0;
	private View clickView = null;
	private View menuView = null;
	private View downloadView = null;
	private TextView offlineInfoTextView = null;
    
	/**
	 * Sets up the screen in a fixed order: intent and saved state, layout and view lookups, search
	 * header, keyboard and toolbar handling, the dropdown and pane-entry listeners, and finally
	 * the first load or the syncing pane.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The start category, sub-group and user come from the launching intent. The category and
		// sub-group default to 0 when absent.
		groupPosition = getIntent().getIntExtra("GROUPPOSITION",0);
		childPosition = getIntent().getIntExtra("CHILDPOSITION",0);
		zohoUser = (ZOHOUser) getIntent().getParcelableExtra("ZOHOUSER");		
		// Installs a records database helper only if none exists yet; a restored activity replaces
		// it below regardless.
		if (ZOHOCreator.getRecordDBHelper() == null) {
			ZOHOCreator.setRecordsDBHelper(new RecordsDBHelper(this));
		}
	    // After recreation, the saved list and the saved user take over from the intent's user.
	    // The files path, file helper and records helper are also set again on ZOHOCreator.
	    if (savedInstanceState != null) {
			isSavedinstanceState=true;
			zcApplicationList = savedInstanceState.getParcelableArrayList("ZCAPPLICATIONLIST");
			zohoUser = (ZOHOUser) savedInstanceState.getParcelable("ZOHOUSER");
			ZOHOCreator.setUserProperty("FILES_DIR_PATH", getFilesDir().getPath().toString());
			ZOHOCreator.setFileHelper(new FileHelperImpl());
			ZOHOCreator.setRecordsDBHelper(new RecordsDBHelper(this));
		}
	    alpha = new AlphaAnimation(1.0F, 0.2F);
	    alpha.setDuration(0);
		alpha.setFillAfter(true);
		isZohoCreator = getIntent().getBooleanExtra("ISZOHOCREATOR",false);
		// The content view must be set before any of the findViewById calls below.
		setContentView(R.layout.activity_sliding_personal);
		scale = getResources().getDisplayMetrics().density;
		// Registers this activity with MobileUtil and gives the base class the ids of its progress
		// bar and network-error layouts.
		MobileUtil.setActivity(this);
		setProgressBarId(R.id.relativelayout_progressbar);
		setReloadPageId(R.id.networkerrorlayout);
		appListPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullToRefreshLayoutApplisting);
		textViewLayout = (LinearLayout) findViewById(R.id.applistscreentext);
		appListEmpty = (ScrollView) findViewById(R.id.listAppempty);
		noResultsFoundLayout = (LinearLayout) findViewById(R.id.listAppNoResultsFound);
		noResultsFoundAppList = (LinearLayout) findViewById(R.id.listAppNoResultsFoundAppList);
		noFormsOrReportsAvailable = (LinearLayout) findViewById(R.id.accessed_component_empty);
		noDownloadsAvailable = (LinearLayout) findViewById(R.id.no_downloads_available);
		sliderLayout = (RelativeLayout) findViewById(R.id.layout_for_slidingdrawer_new);
		personalAppsLayout=(RelativeLayout)findViewById(R.id.layoutpersonalapps);
		sharedAppsLayout=(RelativeLayout)findViewById(R.id.layoutsharedapps);
		workspaceAppsLayout=(RelativeLayout)findViewById(R.id.layoutworkspaceapps);
		recentlyViewed=(RelativeLayout)findViewById(R.id.layoutrecent);
		frequentlyVisited=(RelativeLayout)findViewById(R.id.layoutfrequent);
		offlineLayout = (RelativeLayout) findViewById(R.id.layoutoffline);
		unsyncedLayout = (RelativeLayout) findViewById(R.id.layoutunsynced);
		downloadedViewaLayout = (RelativeLayout)findViewById(R.id.layoutDownloadedViews);
		notificationslayout = (RelativeLayout)findViewById(R.id.layoutNotifications);
		logoutlayout = (RelativeLayout)findViewById(R.id.layout_logout);
		personalAppsTextView = (ProximaNovaTextView) findViewById(R.id.slide_title_personal_apps);
		sharedAppsTextView = (ProximaNovaTextView) findViewById(R.id.slide_title_shared_apps);
		workSpaceAppsTextView = (ProximaNovaTextView) findViewById(R.id.slide_title_workspace_apps);
		recentlyVisitedAppsTextView = (ProximaNovaTextView) findViewById(R.id.slide_title_recently_visited);
		frequentlyVisitedAppsTextView = (ProximaNovaTextView) findViewById(R.id.slide_title_frequently_visited);
		downloadsTextView = (ProximaNovaTextView) findViewById(R.id.slide_title_downloads);
		notificationsListTextView = (ProximaNovaTextView) findViewById(R.id.slide_title_notifications);
		unsyncedLayoutTextView = (ProximaNovaTextView) findViewById(R.id.slide_title);
		unsyncedLayoutEntryTextView = (ProximaNovaTextView) findViewById(R.id.offline_entries_size);
		personalAppsImageView = (ImageView) findViewById(R.id.imageViewPersonalApps);
		sharedAppsImageView = (ImageView) findViewById(R.id.imageViewSharedApps);
		workSpaceAppsImageView = (ImageView) findViewById(R.id.imageViewWorkSpace);
		recenltyVisitedAppsImageView = (ImageView) findViewById(R.id.imageViewRecentlyVisited);
		frequentlyVisitedAppsImageView = (ImageView) findViewById(R.id.imageViewFrequentlyVisited);
		downloadsImageView = (ImageView) findViewById(R.id.imageViewDownloads);
		notificationsListImageView = (ImageView) findViewById(R.id.imageViewNotifications);
		unsyncedLayoutImageView = (ImageView) findViewById(R.id.imageViewPhotoDisp);
		feedbackLayout=(RelativeLayout)findViewById(R.id.feedback_selector);
		offlineInfoTextView = (ProximaNovaTextView)findViewById(R.id.noComponentsAvailableTextview2);
		userEmailAddress = (ProximaNovaTextView)findViewById(R.id.userNameDisplayLeftPane);
		clickView = findViewById(R.id.overflowiconclickview);
		downloadView = findViewById(R.id.downloadiconclickview);
		menuView = findViewById(R.id.menulist);
		// Shows the first e-mail address only when a user exists with at least one address;
		// otherwise the label keeps its layout text.
		if (zohoUser != null && zohoUser.getEmailAddresses().size() > 0) {
			userEmailAddress.setText(zohoUser.getEmailAddresses().get(0));
		}
		frequentlyVisitedListView = (ListView)findViewById(R.id.frequently_visited_listview);
		recentlyVisitedListView = (PinnedHeaderListView)findViewById(R.id.recently_visited);
		downloadedViewListView = (PinnedHeaderListView)findViewById(R.id.downloaded_views_lstView);
		offlineStoredViewsListView = (ListView)findViewById(R.id.offline_views_listview);
		offlineStoredViewsListViewLayout = (LinearLayout) findViewById(R.id.layoutForOfflineViewListView);
		notificationsListView = (ListView)findViewById(R.id.notifications_listview);
		appListView=(ListView)findViewById(R.id.list_app);
		// One inflated search header is added to the app, recently visited and frequently visited
		// lists. Its search field, dropdown, search icon, cancel link and result area are looked
		// up inside that header, not in the activity layout.
		searchHeaderLayout = (View) getLayoutInflater().inflate(R.layout.search_textview_applisting, null);
		appListView.addHeaderView(searchHeaderLayout);
		recentlyVisitedListView.addHeaderView(searchHeaderLayout);
		frequentlyVisitedListView.addHeaderView(searchHeaderLayout);
		editTxtSearch = (EditText) searchHeaderLayout.findViewById(R.id.edittextSearch);
		dropdownsearchLayout = (RelativeLayout) searchHeaderLayout.findViewById(R.id.dropdownsearchlayout);
		dropdownText = (ProximaNovaTextView) searchHeaderLayout.findViewById(R.id.dropdowntext);
		dropDownTextImageLayout = (RelativeLayout) searchHeaderLayout.findViewById(R.id.dropdownlayout);
		searchimageLayout = (RelativeLayout) searchHeaderLayout.findViewById(R.id.searchimage);
		textViewCancel = (TextView) searchHeaderLayout.findViewById(R.id.textViewSearchCancel);
		searchResultLayout = (LinearLayout) searchHeaderLayout.findViewById(R.id.searchResultLayout);
		// Pull-to-refresh is wired only for users who are not edit-support users, with this
		// activity as the refresh listener.
		if (!MobileUtil.isEditSupportUser()) {
			ActionBarPullToRefresh.from(this).allChildrenArePullable().listener(this).setup(appListPullToRefreshLayout);
		}
		SoftKeyboardHandledLinearLayout mainView = (SoftKeyboardHandledLinearLayout) findViewById(R.id.softKeyboardHandledLinearLayout);
		mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {

			@Override
			public void onSoftKeyboardShow() {
			}

			@Override
			public void onSoftKeyboardHide() {
				// Focus moves to the app list container, and then the header is reset by case.
				// With search text, the field stays left-aligned and the cancel link shows. With
				// no text in category 1 or 2, the field is swapped back for the dropdown and
				// search icon. Otherwise the field is centred with its hint and the cancel link is
				// hidden.
				findViewById(R.id.listForZCApplications).requestFocus();
				if (searchedString.length() != 0) {
					editTxtSearch.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					textViewCancel.setVisibility(View.VISIBLE);
				} else if (groupPosition == 1 || groupPosition == 2) {
					editTxtSearch.setVisibility(View.GONE);
					dropdownsearchLayout.setVisibility(View.VISIBLE);
					searchimageLayout.setVisibility(View.VISIBLE);
					dropDownTextImageLayout.setVisibility(View.VISIBLE);
					textViewCancel.setVisibility(View.GONE);					
				}
				else {
					editTxtSearch.setGravity(Gravity.CENTER);
					textViewCancel.setVisibility(View.GONE);
					editTxtSearch.setHint(getResources().getString(R.string.ui_label_search));
				}
			}
		});
		// The toolbar's own title is blanked and titleTextView is used for the screen title. A
		// hamburger font icon replaces the home-as-up arrow.
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolbar.setTitle("");
		mToolbar.setTitleTextAppearance(this,R.id.actionBarTitleAppListing);
		titleTextView = (TextView) findViewById(R.id.actionBarTitleAppListing);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(new FontIconDrawable(this, getString(R.string.icon_humberger), 18,Color.WHITE));
		// Swiping and touch interception are turned off, so the pane opens and closes only through
		// the toggle and open calls in this class.
		mSlideHolder = (SlideHolder)findViewById(R.id.drawer_layoutgb);
		mSlideHolder.setEnabled(false);
		mSlideHolder.setAllowInterceptTouch(false);
		mToolbar.setNavigationIcon(new FontIconDrawable(this, getString(R.string.icon_humberger), 18,Color.WHITE));
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ignored while launched from a receiver or while a refresh or app fetch runs. The
				// network is checked on each tap, and the feedback and logout entries show only
				// when it is available.
				if (!MobileUtil.isFromReceiver() && !isPullToRefreshRunning && !isAppFetchRunning) {
					if (!MobileUtil.isNetworkAvailable(AppListActivity.this)) {
						feedbackLayout.setVisibility(View.GONE);
						logoutlayout.setVisibility(View.GONE);
					} else {
						feedbackLayout.setVisibility(View.VISIBLE);
						logoutlayout.setVisibility(View.VISIBLE);
					}
					hideKeyBoard();
					// The badge count only changes while the pane is closed and about to open.
					// Online it shows failed entries; offline it shows pending offline entries. A
					// zero count hides the badge, and a non-zero count shows it again.
					if (!mSlideHolder.isOpened() && MobileUtil.isNetworkAvailable(AppListActivity.this)) {					
						int size  = ZOHOCreator.getRecordDBHelper().getAllFailedEntriesCount();
						if (size > 0) {
							((ProximaNovaTextView)findViewById(R.id.offline_entries_size)).setText(""+size);
							((ProximaNovaTextView)findViewById(R.id.offline_entries_size)).setVisibility(View.VISIBLE);
						} else {
							((ProximaNovaTextView)findViewById(R.id.offline_entries_size)).setVisibility(View.GONE);
						}
					} else if (!mSlideHolder.isOpened() && !MobileUtil.isNetworkAvailable(AppListActivity.this)) {
						int size  = ZOHOCreator.getRecordDBHelper().getCurrentOfflineEntriesCount();
						if (size > 0) {
							((ProximaNovaTextView)findViewById(R.id.offline_entries_size)).setText(""+size);
							((ProximaNovaTextView)findViewById(R.id.offline_entries_size)).setVisibility(View.VISIBLE);
						} else {
							((ProximaNovaTextView)findViewById(R.id.offline_entries_size)).setVisibility(View.GONE);
						}
					}
					// The toggle runs 150 ms after the tap, once focus has moved to the list and
					// the search field's focus is cleared.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							findViewById(R.id.listForZCApplications).requestFocus();
							clearFocusForSearchEditText();
							mSlideHolder.toggle();
						}
					}, 150);
				}	
			}
		});
		// Swaps the dropdown row for the text field, focuses it and shows the keyboard. The
		// keyboard-hide handler swaps them back in category 1 or 2 if no text was typed.
		searchimageLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchimageLayout.setVisibility(View.GONE);
				dropDownTextImageLayout.setVisibility(View.GONE);
				dropdownsearchLayout.setVisibility(View.GONE);
				editTxtSearch.setVisibility(View.VISIBLE);
				editTxtSearch.requestFocus();
				showKeyBoard();
			}

		});
		dropDownTextImageLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) { 
				// In the shared category, the current label is kept in childName and a heading is
				// shown while the popup is open.
				if ( groupPosition == 1) {
					childName = dropdownText.getText().toString();
					dropdownText.setText(getResources().getString(R.string.applicationlist_apps_sharedwith));
				}
				((ImageView) searchHeaderLayout.findViewById(R.id.searchimage_imageview)).startAnimation(alpha);
				// For category 1, the choices are a "me" label at index 0 followed by each shared
				// group name in list order. With two groups, index 2 is therefore the second
				// group. Any other category lists the workspace entries directly.
				ZCNavList navList = ZOHOCreator.getCurrentNavigationListForApps();
				List<ZCSharedGroup> zcSharedGroupsList = navList.getSharedWithGroupList();
				List<String> zcsharedgroupListNames = new ArrayList<String>();
				zcsharedgroupListNames.add(getResources().getString(R.string.applicationlist_label_me));
				for (int i=0; i< zcSharedGroupsList.size(); i++) {
					zcsharedgroupListNames.add(zcSharedGroupsList.get(i).getGroupName());
				}
				LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View view = layoutInflater.inflate(R.layout.spinner_layout_shared_apps, null);
				ListView listview = (ListView) view.findViewById(R.id.spinnerlistView);
				if (groupPosition == 1) {
					sharedAppListAdapter=new SharedAppsListAdapter(getContext(), zcsharedgroupListNames, childPosition);
				} else {
					sharedAppListAdapter=new SharedAppsListAdapter(getContext(), navList.getSharedWithWorkSpaceList(), childPosition);
				}
				listview.setAdapter(sharedAppListAdapter);
				// The popup matches the parent's width, wraps its height and takes focus. It is
				// anchored just below the dropdown row.
				final PopupWindow popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
				popupWindow.setFocusable(true);
				popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_btn_selector));
				popupWindow.showAsDropDown(dropDownTextImageLayout, 0, 0);
				popupWindow.update();
				// On close, category 1 gets its saved label back and the search icon's dimming is
				// removed.
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						if (groupPosition == 1) {
							dropdownText.setText(childName);
						}
						((ImageView) searchHeaderLayout.findViewById(R.id.searchimage_imageview)).clearAnimation();
					}
				});
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> listView, View arg1, int position, long arg3) {
						// Dismissing first lets the dismiss listener restore the old label before
						// the chosen label is written. Index 0 in category 1 shows the
						// shared-with-me label; any other choice shows the text of its item.
						popupWindow.dismiss();
						childPosition = position;
						if(childPosition == 0 && groupPosition == 1) {
							dropdownText.setText(getResources().getString(R.string.applicationlist_apps_sharedwithme));
						} else {
							dropdownText.setText(listView.getItemAtPosition(position).toString());
						}
						// A fresh task loads the listing for the new sub-group. It is not kept in
						// appTask.
						ZCAsyncTask asyncTask = new ZCAsyncTask(AppListActivity.this);
						asyncTask.execute();

					}
				});

			}
		});
		// The workspace entry is hidden only when a navigation list exists and has no workspace
		// entries. With no navigation list it stays visible.
		if(ZOHOCreator.getCurrentNavigationListForApps() != null && ZOHOCreator.getCurrentNavigationListForApps().getSharedWithWorkSpaceList().size() == 0)
			workspaceAppsLayout.setVisibility(View.GONE);
		// Registering a listener makes the pane clickable, so taps on its empty areas are taken by
		// the pane and do nothing.
		sliderLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		// Final so that the delayed runnables below can hide the network error layout.
		final RelativeLayout errorLayout = (RelativeLayout)findViewById(R.id.networkerrorlayout);
		personalAppsLayout.setClickable(true);
		personalAppsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the login/splash, unsynced and receiver flags, stops syncing and closes
				// the pane. After 155 ms, it resets the search header, selects category 0 and
				// starts a fresh task kept in appTask. Most entries below repeat this sequence
				// with their own category code.
				isFromLoginOrSplash=false;
				ZOHOCreator.setUnSyncedLayout(false);
				MobileUtil.setFromReceiver(false);
				mSlideHolder.setSyncing(false);
				mSlideHolder.toggle();
				offlineInfoTextView.setVisibility(View.GONE);
				stopGifAnimation();
				personalAppsLayout.postDelayed(new Runnable() {

					@Override
					public void run() {
						textViewLayout.setVisibility(View.GONE);
						textViewCancel.setVisibility(View.GONE);
						editTxtSearch.setGravity(Gravity.CENTER);
						editTxtSearch.clearFocus();
						editTxtSearch.setText("");
						childPosition=0;
						MobileUtil.hideCrouton();
						setGroupPosition(0,0);
						appTask = new ZCAsyncTask(AppListActivity.this);
						appTask.execute();	

					}
				},155);
				// Set at tap time, before the delayed task starts. Recently visited, frequently
				// visited and notifications set it to true; the other entries set it to false.
				ZOHOCreator.setAccessedComponents(false);

			}
		});
		sharedAppsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same sequence as the personal entry but with category 1, and textViewLayout is
				// left as it is.
				isFromLoginOrSplash=false;
				ZOHOCreator.setUnSyncedLayout(false);
				MobileUtil.setFromReceiver(false);
				mSlideHolder.setSyncing(false);
				offlineInfoTextView.setVisibility(View.GONE);
				mSlideHolder.toggle();
				stopGifAnimation(); 
				sharedAppsLayout.postDelayed(new Runnable() {

					@Override
					public void run() {
						textViewCancel.setVisibility(View.GONE);
						editTxtSearch.setGravity(Gravity.CENTER);
						editTxtSearch.clearFocus();
						editTxtSearch.setText("");
						childPosition = 0;
						MobileUtil.hideCrouton();
						setGroupPosition(1,childPosition);
						appTask = new ZCAsyncTask(AppListActivity.this);
						appTask.execute();															
					}
				},155);
				ZOHOCreator.setAccessedComponents(false);

			}
		});
		workspaceAppsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Category 2 also hides the network error layout and textViewLayout before its
				// task starts.
				isFromLoginOrSplash=false;
				mSlideHolder.setSyncing(false);
				ZOHOCreator.setUnSyncedLayout(false);
				MobileUtil.setFromReceiver(false);
				offlineInfoTextView.setVisibility(View.GONE);
				mSlideHolder.toggle();
				stopGifAnimation();
				workspaceAppsLayout.postDelayed(new Runnable() {

					@Override
					public void run() {
						textViewCancel.setVisibility(View.GONE);
						editTxtSearch.setGravity(Gravity.CENTER);
						editTxtSearch.clearFocus();
						editTxtSearch.setText("");
						childPosition=0;
						setGroupPosition(2,0);
						MobileUtil.hideCrouton();
						textViewLayout.setVisibility(View.GONE);
						errorLayout.setVisibility(View.GONE);
						appTask = new ZCAsyncTask(AppListActivity.this);
						appTask.execute();
					}
				},155);
				ZOHOCreator.setAccessedComponents(false);
			}
		});
		recentlyViewed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Category 4; the pane toggles at tap time, before the flags are cleared.
				isFromLoginOrSplash=false;
				mSlideHolder.setSyncing(false);
				mSlideHolder.toggle();
				ZOHOCreator.setUnSyncedLayout(false);
				MobileUtil.setFromReceiver(false);
				offlineInfoTextView.setVisibility(View.GONE);
				stopGifAnimation();
				recentlyViewed.postDelayed(new Runnable() {

					@Override
					public void run() {
						textViewCancel.setVisibility(View.GONE);
						editTxtSearch.setGravity(Gravity.CENTER);
						editTxtSearch.clearFocus();
						editTxtSearch.setText("");
						childPosition=0;
						MobileUtil.hideCrouton();
						setGroupPosition(4,0);
						appTask = new ZCAsyncTask(AppListActivity.this);
						appTask.execute();
					}
				},155);
				ZOHOCreator.setAccessedComponents(true);
			}
		});
		frequentlyVisited.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This entry closes the pane inside the delayed runnable, 155 ms after the tap,
				// rather than at tap time.
				isFromLoginOrSplash=false;
				mSlideHolder.setSyncing(false);
				ZOHOCreator.setUnSyncedLayout(false);
				MobileUtil.setFromReceiver(false);
				offlineInfoTextView.setVisibility(View.GONE);
				stopGifAnimation();
				frequentlyVisited.postDelayed(new Runnable() {

					@Override
					public void run() {
						mSlideHolder.toggle();
						textViewCancel.setVisibility(View.GONE);
						editTxtSearch.setGravity(Gravity.CENTER);
						editTxtSearch.clearFocus();
						editTxtSearch.setText("");
						childPosition=0;
						setGroupPosition(3,0);
						MobileUtil.hideCrouton();
						appTask = new ZCAsyncTask(AppListActivity.this);
						appTask.execute();
					}
				},155);
				ZOHOCreator.setAccessedComponents(true);
			}
		});
		offlineLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the syncing and login/splash flags are cleared at tap time. The unsynced
				// flag is cleared and the pane toggled inside the runnable. The task is registered
				// through setAppTask rather than assigned to appTask. childPosition and the
				// receiver flag are not changed here.
				mSlideHolder.setSyncing(false);
				isFromLoginOrSplash=false;
				stopGifAnimation();
				offlineInfoTextView.setVisibility(View.GONE);
				offlineLayout.postDelayed(new Runnable() {

					@Override
					public void run() {
						ZOHOCreator.setUnSyncedLayout(false);
						mSlideHolder.toggle();
						textViewCancel.setVisibility(View.GONE);
						editTxtSearch.setGravity(Gravity.CENTER);
						editTxtSearch.clearFocus();
						editTxtSearch.setText("");
						textViewLayout.setVisibility(View.GONE);
						setGroupPosition(5,0);
						MobileUtil.hideCrouton();
						ZCAsyncTask apptask = new ZCAsyncTask(AppListActivity.this);
						errorLayout.setVisibility(View.GONE);
						setAppTask(apptask);
						apptask.execute();

					}
				},155);
				ZOHOCreator.setAccessedComponents(false);
			}
		});
		unsyncedLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The only entry that sets the unsynced flag to true. Category 6 is then loaded
				// the same way as the offline entry.
				ZOHOCreator.setUnSyncedLayout(true);
				MobileUtil.setFromReceiver(false);
				isFromLoginOrSplash=false;
				stopGifAnimation();
				offlineInfoTextView.setVisibility(View.GONE);
				unsyncedLayout.postDelayed(new Runnable() {

					@Override
					public void run() {
						mSlideHolder.setSyncing(false);
						mSlideHolder.toggle();
						textViewCancel.setVisibility(View.GONE);
						editTxtSearch.setGravity(Gravity.CENTER);
						editTxtSearch.clearFocus();
						editTxtSearch.setText("");
						textViewLayout.setVisibility(View.GONE);
						setGroupPosition(6,0);
						MobileUtil.hideCrouton();
						ZCAsyncTask apptask = new ZCAsyncTask(AppListActivity.this);
						errorLayout.setVisibility(View.GONE);
						setAppTask(apptask);
						apptask.execute();

					}
				},155);
				ZOHOCreator.setAccessedComponents(false);
			}
		});
		downloadedViewaLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Downloads leaves the syncing and unsynced flags alone and clears the receiver
				// flag only inside the runnable. It detaches the floating download button before
				// loading category 7.
				isFromLoginOrSplash=false;
				mSlideHolder.toggle();
				stopGifAnimation();
				offlineInfoTextView.setVisibility(View.GONE);
				downloadedViewaLayout.postDelayed(new Runnable() {

					@Override
					public void run() {
						MobileUtil.setFromReceiver(false);
						textViewCancel.setVisibility(View.GONE);
						editTxtSearch.setGravity(Gravity.CENTER);
						editTxtSearch.clearFocus();
						editTxtSearch.setText("");
						textViewLayout.setVisibility(View.GONE);
						MobileUtil.detachFloatingButtonForDownload(true);
						setGroupPosition(7, 0);
						MobileUtil.hideCrouton();
						ZCAsyncTask apptask = new ZCAsyncTask(AppListActivity.this);
						errorLayout.setVisibility(View.GONE);
						setAppTask(apptask);
						apptask.execute();
					}
				},155);
				ZOHOCreator.setAccessedComponents(false);
			}
		});
		notificationslayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Loads category 8 with the standard sequence and marks accessed components as
				// true.
				isFromLoginOrSplash=false;
				ZOHOCreator.setUnSyncedLayout(false);
				MobileUtil.setFromReceiver(false);
				mSlideHolder.setSyncing(false);
				mSlideHolder.toggle();
				stopGifAnimation();
				offlineInfoTextView.setVisibility(View.GONE);
				notificationslayout.postDelayed(new Runnable() {

					@Override
					public void run() {
						textViewCancel.setVisibility(View.GONE);
						editTxtSearch.setGravity(Gravity.CENTER);
						editTxtSearch.clearFocus();
						editTxtSearch.setText("");
						childPosition=0;
						MobileUtil.hideCrouton();
						setGroupPosition(8, 0);
						appTask = new ZCAsyncTask(AppListActivity.this);
						appTask.execute();
					}
				},155);
				ZOHOCreator.setAccessedComponents(true);
			}
		});
		logoutlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sign-out runs only from the confirmation dialog's positive button, which also
				// stops the animation and dismisses the dialog. Only that button gets a listener
				// here.
				final AlertDialog dialog=MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(getContext(),"",getResources().getString(R.string.appsettings_logout_conformation),getResources().getString(R.string.appsettings_label_signout));
				MobileUtil.getAlertDialogButton(dialog, AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view) {
						stopGifAnimation();
						dialog.dismiss();
						MobileUtil.signOut(AppListActivity.this,false);
					}

				});
			}
		});
		feedbackLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stopGifAnimation();
				offlineInfoTextView.setVisibility(View.GONE);
				// Opens FormActivity with both feedback extras set to true. The pane and category
				// are not changed.
				Intent intentFeedBack=new Intent(AppListActivity.this, FormActivity.class);
				intentFeedBack.putExtra("IS_FEEDBACKBUTTON_PRESSED", true);
				intentFeedBack.putExtra("IS_FEEDBACK_FORM", true);
				AppListActivity.this.startActivity(intentFeedBack);
			}
		});
		// Applies the start category before the first load. When launched from a receiver, the
		// badge is hidden and the pane opens in syncing mode with no load started; otherwise
		// runAsyncTask starts the load.
		setGroupPosition(groupPosition,childPosition);
		if (MobileUtil.isFromReceiver()) {
			((ProximaNovaTextView)findViewById(R.id.offline_entries_size)).setVisibility(View.GONE);
			mSlideHolder.open();
			mSlideHolder.setSyncing(true);
		} else {
			runAsyncTask();
		}
	}
}
