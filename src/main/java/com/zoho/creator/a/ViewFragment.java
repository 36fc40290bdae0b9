/*
 * Declares a fragment, built on InlineViewFragment, that acts as a ZCTaskInvoker, a list scroll
 * listener and a ZCViewInterface, and carries the request codes and per-instance state for a list
 * of records. Integer constants give each operation or request its own code, while the instance
 * fields hold the component, view, record, group and section lists, the list widget, footer and
 * menu references, and flags for offline, cached, popup and search modes. The one lifecycle step
 * here is onCreate: it defers to the superclass first, stops early if the app must be restarted
 * from the splash screen, and otherwise enables the options menu and shows the floating button.
 */
package com.zoho.creator.a;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.util.LruCache;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.android.zmlpagebuilder.parser.ZMLPageComponentsBuilder;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLayout;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLinearLayout;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCGroup;
import com.zoho.creator.jframework.ZCOpenUrl;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCResponse;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implementing AbsListView.OnScrollListener means the fragment itself can be registered to receive
 * scroll events from a list such as lstView.
 */
public class ViewFragment extends InlineViewFragment
        implements ZCTaskInvoker, AbsListView.OnScrollListener, ZCViewInterface {

    /**
     * Key string under which the global-search flag can be stored in or read from a Bundle; its
     * value is separate from the GLOBAL_SEARCH_RESULT request code below.
     */
    private static final String IS_GLOBAL_SEARCH_RESULT = "isGlobalSearchResult";
    /**
     * Operation and request codes; every value in this block and the 1000 range below is distinct,
     * so a handler can tell them apart by comparing against these ints.
     */
    public static final int NOTIFY = 12;
    public static final int LINK_NAME_ERROR = 8;
    public static final int BULKACTION = 9;
    public static final int CUSTOMFILTER = 10;
    public static final int UPDATE = 11;
    public static final int DELETE = 3;
    public static final int DUPLICATE = 4;
    public static final int EDIT = 5;
    public static final int LOADMORE = 6;
    public static final int GROUPED = 7;
    public static final int CUSTOM_ACTIONS = 13;
    public static final int BULK_EDIT = 14;
    public static final int STATE_SORT_ASCENDING = 15;
    public static final int STATE_SORT_DECENDING = 16;
    public static final int SAVE_OFFLINE = 17;
    public static final int GLOBAL_SEARCH_RESULT = 18;
    public static final int LOADMORE_GLOBAL_SEARCH_RESULT = 19;
    public static final int DISABLE_PUSH_NOTIFICATION = 21;
    public static final int ENABLE_PUSH_NOTIFICATION = 22;
    /**
     * The 1000-range codes stay clear of the small operation codes above, so both sets can share
     * one switch or one request-code channel without collisions.
     */
    public static final int BULK_ACTION_ACTIONS = 1002;
    public static final int BULK_ACTION_BULKEDIT = 1003;
    public static final int LOAD_OFFLINE_ENTRIES = 1004;
    public static final int LOAD_UNSYNCED_ENTRIES = 1005;
    public static final int LOAD_STORED_RECORDS_CODE = 1007;
    public static final int BULK_ACTION_OPEN_URL_CUSTOM_ACTION = 1008;
    public static final int EXPORT = 1010;
    public static final int EXPORT_WHOLE_REPORT = 1011;
    public static final int EXPORT_SELECTED_RECORD = 1012;
    public static final int EXPORT_SELECTED_RECORD_BULK_ACTION = 1013;
    public static final int SORT = 23;

    /**
     * Named booleans for the grouped and ungrouped cases, so call sites can pass a label instead
     * of a bare true or false.
     */
    private static final boolean ISGROUPED_FALSE = false;
    private static final boolean ISGROUPED_TRUE = true;
    /**
     * Request code for the storage permission asked before saving offline; at 3000 it cannot
     * collide with any operation code above.
     */
    public static final int PERMISSION_REQUEST_CODE_STORAGE_SAVE_OFFLINE = 3000;
    private ZCComponent zcComponent = null;
    private SwipeMenuListView lstView = null;
    private ZCView zcView = null;
    private List<ZCRecord> zcRecords = null;
    private List<ZCGroup> zcGroups = null;
    private ZCResponse response = null;
    /**
     * -1 marks that no record position has been chosen yet; any valid list index is zero or
     * greater.
     */
    private int recordPosition = -1;
    /**
     * -1 marks that no custom action id is set.
     */
    private long customActionId = -1;
    private LinearLayout layoutButton = null;
    private RelativeLayout footer = null;
    private RelativeLayout footerErrMes = null;
    private ProgressBar footerProgressBar = null;
    private Menu menu = null;
    private SubMenu subMenu = null;
    private boolean menuVisibility = false;
    private int actionsFlag = 0;
    private boolean isOpenedAsPopup = false;
    private boolean isFromMap = false;
    private BaseAdapter viewAdap = null;
    private ZCAsyncTask viewTask = null;
    public ZOHOUser zohoUser = null;
    private ProximaNovaTextView noRecordstextView = null;
    private LayoutInflater inflater = null;
    private AlertDialog dialog = null;
    private View fragmentView = null;
    private boolean isZCComponentObtained = false;
    RelativeLayout buttonThreeRelLayout = null;
    RelativeLayout buttonTwoRelLayout = null;
    RelativeLayout buttonOneRelLayout = null;
    /**
     * -1 marks that no group position is set, matching the sentinel used for recordPosition.
     */
    private int grpPosition = -1;
    /**
     * Starts as an empty list rather than null, unlike zcRecords and zcGroups, which start null
     * until filled.
     */
    private List<ZCRecord> resultRecords = new ArrayList<ZCRecord>();
    private Toolbar mToolbar;
    private String titleString = "";
    private boolean isOfflineEntries = false;
    private boolean isScrolling = false;
    private boolean isFromCached = false;
    private boolean isStoredView = false;
    private boolean doSync = false;
    private boolean isOnBackPressed = false;
    private SwipeRefreshLayout swiperefreshview = null;
    private FrameLayout backToTopLayout = null;
    private ProximaNovaTextView backToTopLayoutImgView = null;
    private int recordsCount = 0;
    /**
     * Starts at 1, a value distinct from the sort state codes 15 and 16.
     */
    private int state = 1;
    private PopupWindow popup = null;
    /**
     * 0 until a font scale is recorded, so a zero here can be read as not yet set.
     */
    private float activityFontScale = 0;
    /**
     * -1 marks that no request code has been assigned for opening a URL in another app.
     */
    private int openUrlOtherAppRequestCode = -1;
    private List<ZCSection> zcSections = null;
    private List<ZCRecord> selectedRecords = null;
    private List<Long> selectedRecordsID = null;
    private boolean menuItemEnabledState = false;
    private boolean isOpenRecSummary = false;
    View dummyHeaderView = null;
    private List<Integer> widthList = new ArrayList<Integer>();
    private List<ZCColumn> sortByColoumns = new ArrayList<ZCColumn>();
    private String offlineSavedViewTableName = null;
    /**
     * Static, so a single bitmap cache is shared by every ViewFragment instance in the process; it
     * starts null until some code assigns it.
     */
    private static LruCache<String, Bitmap> mMemoryCache;
    private int totalRecordsCountForDownload = 0;
    /**
     * Starts false on each new fragment instance, so a fresh instance begins with no view marked
     * as fetched.
     */
    private boolean isViewAlreadyFetched = false;
    private boolean isGlobalSearchResult = false;
    private List<String> oldTableNamesList = null;
    private boolean isBlinkShownForGoOnline = false;
    private boolean isBlinkShouldShownForMenuItem = true;
    private boolean menuEnableState = false;
    /**
     * Starts as an empty list, so code can iterate it or append maps of menu id to label without a
     * null check.
     */
    private List<HashMap<Integer, String>> exportMenuMap = new ArrayList<HashMap<Integer, String>>();
    private MCSpriteImageDownloader mcSpriteImageDownloader = null;
    private int lastFirstVisibleItem = 0;
    AbsListView.LayoutParams lastFooterparams = null;
    AbsListView.LayoutParams loadMoreFooterparams = null;

    private ZMLPageComponentsBuilder builderObj = null;
    private ZCPageLayout pageLayout = null;
    /**
     * Both coordinates start at 0.0 until a location is stored.
     */
    private double currentViewLat = 0.0;
    private double currentViewLng = 0.0;
    private boolean isSmoothScrollToTop = false;
    private int previousFirstVisibleItem = 0;
    private long previousEventTime = 0;
    private double speed = 0;
    private double absSpeed = 0;

    private boolean isRecordPdfOrPrint = false;
    private ProximaNovaTextView downIndicatorForRecords = null;
    private RelativeLayout inlineViewHeaderLayout = null;
    private NestedScrollView htmlPageScrollContainer = null;
    private int selectedRecordsCount = 0;
    private Intent permissionRequestPendingIntent = null;
    private List<ZCOpenUrl> openUrlLsit = new ArrayList<ZCOpenUrl>();
    private int progressBarId;
    private int totalWidth;

    private ZCAction action;
    private String appLinkName;
    private String appOwnerName;
    private ProximaNovaTextView bulkSelectionRecordsCountView;
    private String compLinkName;
    private ZCComponent currentComponentBeforeOpenUrl;
    private ZCView currentViewBeforeOpenUrl;
    private Display display;
    private ZCView dummyZCView;
    private String fieldLinkName;
    private LinearLayout footerLoadMoreLayout;
    private LinearLayout footerMenuLayout;
    private HorizontalScrollView horizontalScrollView;
    private int individualFlowRecordsCount;
    private int individualFlowRecordsDefaultDisplayCount;
    private boolean isOpenUrlContainsPage;
    private boolean isindividualFlowLoadMoreNeedApiFetch;
    private ZCActionBarActivity mactivity;
    private String openUrlOtherAppWindowType;
    View overFlowView;
    private ZMLPageComponentsBuilder pageComponentsBuilder;
    private ZCPageLinearLayout panelLayoutObject;
    private String queryString;
    private int reloadPageId;
    float scale;
    private View shadowView;
    private Snackbar snackbar;
    private int themeColorBeforeOpenUrl;
    private long time11;
    private PopupWindow tooltipPopupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass must run first; the early return below would otherwise skip the base
        // fragment setup.
        super.onCreate(savedInstanceState);
        // Nothing more to set up when the app has to be restarted from the splash screen
        if (MobileUtil.startAppFromSplashIfAppKilled(getActivity())) {
            return;
        }
        // Runs only when the app did not need a splash restart; without it the fragment would not
        // take part in building the activity's options menu.
        setHasOptionsMenu(true);
        // Passing true asks MobileUtil to show the floating button once this fragment is created
        // normally.
        MobileUtil.showHideFloatingButton(true);
    }
}
