/*
 * Holds the state of a screen built on ZCActionBarActivity that handles search-view queries,
 * ZCTaskInvoker callbacks and pull-to-refresh events. The fields fall into four groups: loaded
 * data, view references, boolean flags, and animation objects. The loaded data covers
 * applications, sections, notifications, accessed components, and offline and unsynced entries.
 * The view references cover the slide-out panel, the list views and the empty or no-result
 * layouts. The animation objects are AnimatorSet fields and Handler and Runnable pairs. Only the
 * list and map fields are created at declaration; views, adapters, handlers and tasks start as
 * null and must be assigned before use.
 */
package com.zoho.creator.a;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.agimind.widget.SlideHolder;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCNavList;
import com.zoho.creator.jframework.ZCNotification;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCSharedGroup;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * The listener interfaces come from the Android support SearchView and the ActionBar-PullToRefresh
 * library. The SearchView interface requires onQueryTextSubmit and onQueryTextChange, and the
 * pull-to-refresh interface requires onRefreshStarted, so this class must supply those callbacks.
 */
public class AppListActivity extends ZCActionBarActivity implements
		SearchView.OnQueryTextListener, ZCTaskInvoker, OnRefreshListener {
	private ZOHOUser zohoUser = null;
	private int progressBarId;
	private int groupPosition = 0;
	private int childPosition = 0;

	private ListView appListView = null;
	private int reloadPageId;

	/**
	 * Starts as an empty list rather than null, so any code that iterates it before applications
	 * are loaded sees zero entries instead of failing.
	 */
	private List<ZCApplication> zcApplicationList = new ArrayList<>();
	private PullToRefreshLayout appListPullToRefreshLayout;
	private boolean isSavedinstanceState = false;
	private View searchHeaderLayout;
	private EditText editTxtSearch = null;

	/**
	 * The two request codes differ, so a result handed back to this activity can be matched to the
	 * screen that produced it.
	 */
	private static final int REQUEST_CODE_UNSYNCED = 999;
	private static final int REQUEST_CODE_DOWNLOADED_VIEWS = 998;

	private RecentlyVisitedComponentsAdapter recentlyAccessedComponentsAdapter;

	private LinearLayout noDownloadsAvailable;
	private LinearLayout noFormsOrReportsAvailable;
	private LinearLayout searchResultLayout;
	private LinearLayout noResultsFoundAppList;
	private LinearLayout noResultsFoundLayout;
	private LinearLayout offlineStoredViewsListViewLayout;
	private FrequentlyVisitedComponentsListAdapter frequentlyAccessedAdapter = null;
	private List<ZCSection> zcSections = new ArrayList<>();
	private PinnedHeaderListView recentlyVisitedListView = null;
	private PinnedHeaderListView downloadedViewListView = null;
	private List<AccessedComponents> componentsList = new ArrayList<>();
	private AdapterForOfflineStoredViews offlineStoredViewsAdapter = null;
	private OfflineCompListAdapter offlineUnsyncedArrayAdap = null;
	/**
	 * Keyed twice by strings: the outer key picks an entry, and the inner map holds that entry's
	 * string attributes. An empty outer map means nothing is stored.
	 */
	private HashMap<String, HashMap<String, String>> offlineStoredView = new HashMap<>();
	private RelativeLayout offlineLayout;
	private RelativeLayout unsyncedLayout;
	private LinearLayout textViewLayout = null;
	private boolean isFailedEntries = false;

	/**
	 * These lists start as null, not empty, unlike the lists above, so every reader has to
	 * null-check them before iterating.
	 */
	private List<String> workspaceAppsList = null;
	private List<ZCSharedGroup> sharedAppsList = null;

	private RelativeLayout logoutlayout;
	private RelativeLayout notificationslayout;
	private RelativeLayout sliderLayout;
	private RelativeLayout syncLayout;
	private Menu menu;
	private boolean isNetworkAvailableOnstart = false;
	private ImageView downloadsImageView;
	private ProximaNovaTextView downloadsTextView;
	private ImageView recenltyVisitedAppsImageView;
	private ProximaNovaTextView recentlyVisitedAppsTextView;
	private ImageView frequentlyVisitedAppsImageView;
	private ProximaNovaTextView frequentlyVisitedAppsTextView;
	private ImageView notificationsListImageView;
	private ProximaNovaTextView notificationsListTextView;
	private RelativeLayout workspaceAppsLayout;
	private ImageView workSpaceAppsImageView;
	private ProximaNovaTextView workSpaceAppsTextView;
	private RelativeLayout recentlyViewed;
	private RelativeLayout frequentlyVisited;
	private RelativeLayout downloadedViewaLayout;
	private ScrollView appListEmpty;
	private ListView offlineStoredViewsListView;

	private ListView notificationsListView;
	private TextView offlineInfoTextView = null;
	private ProximaNovaTextView unsyncedLayoutTextView = null;
	private ImageView unsyncedLayoutImageView = null;

	/**
	 * Package-private, unlike most fields, so other classes in the same package can read or
	 * replace this map directly.
	 */
	HashMap<String, HashMap<String, String>> downloadedViews = new HashMap<>();
	private ZCRecord record = null;
	private String buttonLink = "";
	private boolean isFromLoginOrSplash = false;
	private ZCNavList navigationListForApps = null;
	private int tempChildPosition = 0;
	/**
	 * These are separate flags, so a pull-to-refresh and an application fetch can each be tracked
	 * while the other is in progress.
	 */
	private boolean isPullToRefreshRunning = false;
	private boolean isAppFetchRunning = false;
	private boolean isShowCrouton = false;

	private boolean isZohoCreator = false;
	
	private List<ZCNotification> zcNotifications = new ArrayList<>();

	ZCRecord appUpdaterecord = null;

	private String searchValue = null;

	private boolean isZohoUserNull = false;

	HashMap<String, Integer> filesHashMap = null;

	private float scale = 0;

	AlphaAnimation alpha;
	private ZCAsyncTask appTask;
	private RelativeLayout feedbackLayout;
	private SlideHolder mSlideHolder;
	private ImageView personalAppsImageView;
	private RelativeLayout personalAppsLayout;
	private ProximaNovaTextView personalAppsTextView;
	private ImageView sharedAppsImageView;
	private RelativeLayout sharedAppsLayout;
	private ProximaNovaTextView sharedAppsTextView;
	private TextView textViewCancel;
	private TextView titleTextView;
	private ProximaNovaTextView userEmailAddress;

	private AppArrayAdapter appListViewAdapter = null;
	List<ZCApplication> temp = new ArrayList<>();
	private ZCSharedGroup zcSharedGroup = null;
	private String workSpaceOwnerName = null;
	private RelativeLayout dropdownsearchLayout = null;
	private HashMap<String, String> notificationMap = new HashMap<>();
	private ProximaNovaTextView dropdownText = null;
	private RelativeLayout searchimageLayout = null;
	private RelativeLayout dropDownTextImageLayout = null;
	private String searchedString = "";
	/**
	 * Both values lie in the 0 to 1 range that View.setAlpha accepts. At 0.2 a view draws at one
	 * fifth opacity, and at 1.0 it is fully opaque.
	 */
	private float alphaDisable = 0.2F;
	private float alphaEnable = 1.0F;
	private List<AccessedComponents> accessedComponentsList = new ArrayList<>();
	private Class nextActivityClass = null;
	private int state = 0;
	private ListView frequentlyVisitedListView = null;
	/**
	 * The keys are boxed Integer positions, so looking one up with an int autoboxes it. A position
	 * that was never put returns null.
	 */
	private HashMap<Integer, AccessedComponents> mapPosition = new HashMap<>();
	private List<AccessedComponents> sectionHeaderForSearch = new ArrayList<>();
	/**
	 * Each Integer key maps to its own list of AccessedComponents, which lets one key carry
	 * several components rather than one.
	 */
	private HashMap<Integer, List<AccessedComponents>> sectionMapForSearch = new HashMap<>();
	private String childName = "";
	private SharedAppsListAdapter sharedAppListAdapter = null;
	private HashMap<String, String> unsyncedForms = new HashMap<>();
	/**
	 * Three levels deep: two string keys lead to a list of strings. A missing key at either level
	 * yields null from get, so a lookup has to check each step.
	 */
	private HashMap<String, HashMap<String, List<String>>> unSyncedRecList = new HashMap<>();
	/**
	 * These maps start as null, not empty. They must be built before any lookup, or a get call
	 * throws a NullPointerException.
	 */
	private HashMap<String, List<ZCComponent>> compHashMap = null;
	private HashMap<Integer, ZCComponent> positionHashMap = null;
	private ProximaNovaTextView unsyncedLayoutEntryTextView = null;

	private AnimatorSet animSetXY = null;
	private AnimatorSet animSetXYiconClick = null;
	private AnimatorSet animSetXYmenuClick = null;
	private AnimatorSet animSetXYdownloadiconClick = null;
	private RelativeLayout gifParent = null;
	private View clickView = null;
	private View menuView = null;
	private View downloadView = null;
	private AnimatorSet animSetXYReverse = null;
	/**
	 * A Handler runs posted Runnables on the looper of the thread it is created on, so one built
	 * on the main thread can update views. Each Handler here is null until it is created.
	 */
	Handler gifHandler = null;
	Handler menuHandler = null;
	Handler overflowiconHandler = null;
	Handler downloadIconHandler = null;
	Handler repeatHanler = null;
	Handler resetHandler = null;
	Runnable repeatRunnable = null;
	Runnable gifRunnable = null;
	Runnable downloadiconRunnable = null;
	Runnable menuRunnable = null;
	Runnable overflowrunnable = null;
	Runnable resetRunnable = null;
	/**
	 * Starts false, so this flag stays off until something sets it.
	 */
	boolean performAnim = false;
}
