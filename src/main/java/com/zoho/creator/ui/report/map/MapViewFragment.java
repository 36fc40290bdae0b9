/*
 * Shows report records on a map, in a sliding panel under the map, and through a location search
 * bar. Subclasses supply the concrete map view, markers, radius and camera moves through the
 * abstract hooks, and this class decides when those hooks run. Each load or record action sets the
 * int field state and then starts a new ZCAsyncTask. That state value picks what doInBackground
 * fetches or executes, and how onPostExecute redraws the markers, the list, the record count text
 * and the menu. Device location, address search with recent searches, map-type switching and a
 * cached-first load that is refreshed afterwards all end up back in this same state-and-task
 * cycle.
 */
package com.zoho.creator.ui.report.map;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.LruCache;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baoyz.swipemenulistview.SwipeMenuAdapter;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCOpenUrl;
import com.zoho.creator.framework.model.components.form.ZCActionResult;
import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCActionType;
import com.zoho.creator.framework.model.components.report.ZCFilter;
import com.zoho.creator.framework.model.components.report.ZCFilterValue;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCRecordAction;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZCFileUtil;
import com.zoho.creator.framework.utils.ZCOfflineUtil;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil;
import com.zoho.creator.ui.base.AddressAutoCompleteAdapter;
import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.MCLocation;
import com.zoho.creator.ui.base.OpenUrlValueHolder;
import com.zoho.creator.ui.base.OutsideTouchTarget;
import com.zoho.creator.ui.base.SearchedAddress;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCAsyncTaskHelper;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCTaskInvokerExtended;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper;
import com.zoho.creator.ui.base.interfaces.report.ZCViewInterface;
import com.zoho.creator.ui.report.base.DetailViewFragment;
import com.zoho.creator.ui.report.base.InlineViewFragment;
import com.zoho.creator.ui.report.base.MCRecordListAdapter;
import com.zoho.creator.ui.report.base.RecordItemLayoutBuilder;
import com.zoho.creator.ui.report.base.ReportFetchTask;
import com.zoho.creator.ui.report.base.ZCReportUIUtil;
import com.zoho.creator.ui.report.base.ZCViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class MapViewFragment extends InlineViewFragment implements ZCTaskInvokerExtended, AbsListView.OnScrollListener, ZCViewUtil.ZCViewCustomFilterHelper {
  /**
   * Result of the last delete, duplicate or custom action. It is written by
   * getZCResponseForActionInDoInBackground and read by onPostExecute for states 3, 4 and 13.
   */
  private ZCActionResult response = null;
  /**
   * Custom action id and link name. setStateAndStartAsyncTask copies them in when it is called
   * with state 13.
   */
  private long customActionId = -1;
  private Menu menu = null;
  private SubMenu subMenu = null;
  private String customActionLinkName = "";
  private boolean useMarkerOptions = false;
  private int themeColor = Color.BLACK;
  private ZOHOUser zohoUser = null;
  private List<ZCSection> zcSections = null;
  /**
   * Selects the branch that doInBackground and onPostExecute take. It starts at 1, and the code
   * also sets it to 1000, 1001, 10, 3, 4, 13 and 4003.
   */
  private int state = 1;
  protected HashMap<String, List<ZCRecord>> recordsHaspMap = new HashMap();
  private AlertDialog dialog = null;
  protected View fragmentView = null;
  protected ZCReport zcReport = null;
  private int recordPosition = 0;
  /**
   * Id of the single record that an action targets. It stays "-1" until setStateAndStartAsyncTask
   * copies one in from its method parameter.
   */
  private String recordId = "-1";
  protected List<ZCRecord> zcRecords = null;
  /**
   * Non-null while a marker is selected. setRecordsFoundText picks the "in this location" wording
   * from it, and revertSelectedMarker only acts when it is set.
   */
  protected String selectedMarkerLoc = null;
  private RecordItemLayoutBuilder layoutBuilder = null;
  private RelativeLayout headerLayout = null;
  private RelativeLayout locationSearchLayout = null;
  protected ZCCustomEditText location_text = null;
  private ListView lstview_location = null;
  private ListView lstview_recent_searches = null;
  private TextView currentLocation = null;
  private LinearLayout currentLocationLay = null;
  protected LinearLayout mapViewContainer = null;
  protected ZCComponent comp = null;
  protected LinearLayout autoCompleteListLay = null;
  private LinearLayout history_and_search_layout = null;
  AddressAutoCompleteAdapter addressAutoCompleteAdapter = null;
  private ZCCustomTextView recent_searches = null;
  private LinearLayout searchIconLay = null;
  private ZCCustomTextView searchIconImg = null;
  protected LinearLayout searchCancelLay = null;
  protected ZCCustomTextView searchCancelTxtView = null;
  private ZCCustomTextView recordsFoundTextView = null;
  private LinearLayout recordsFoundLay = null;
  protected ProgressBar search_progress = null;
  private LinearLayout recordsListLayout = null;
  private LinearLayout slidingAnimLayout = null;
  /**
   * When true, the next cameraIdleListenerAction only clears this flag instead of showing the
   * search-this-area button. This keeps camera moves made by code from offering a new search.
   */
  boolean doNotConsiderMapMovement = false;
  /**
   * True while the search bar is widened. The text watcher only toggles the clear button while it
   * is true.
   */
  boolean islocationTextvisible = false;
  boolean disableCurrentLoc = false;
  /**
   * Set when the search icon is tapped while the panel is showing. The panel's HIDDEN callback
   * then widens the search bar and clears the flag.
   */
  private boolean callAfterHidden = false;
  /**
   * When false, the next reload to finish fades out the search-this-area button instead of hiding
   * the search-bar spinner, and then sets this back to true.
   */
  private boolean showLoaderOnSearchBar = true;
  /**
   * Consumed by the next ANCHORED or BELOW_ANCHORED panel callback, which then skips fitting all
   * markers on screen once.
   */
  protected boolean markerClicked = false;
  /**
   * Set by a tap on the records row, so the panel callback that follows does not fit the markers a
   * second time.
   */
  private boolean dragViewclicked = false;
  private AdapterForMapViewRecentSearches adapterForRecentSearches = null;
  private List<SearchedAddress> searchedAddressList = null;
  Display display = null;
  int screenWidth = 0;
  int locationSearchLayoutWidth = 0;
  int recordsCountLayoutheight = 0;
  /**
   * Pending location request mode, also passed as the permission request code. With 209 the
   * listener stores the fix in the component and calls loadMap; with 210 it only calls
   * goToCurrentLocation.
   */
  int locationPermissionRequestMode = 209;
  private boolean isActivityOnLoadBooleanValueForMCLocation = true;
  MCLocation.MCLocationListener locationListenerInterface = null;
  MCLocation mLocation = null;
  int maxht = 0;
  /**
   * Static, so every instance shares one bitmap cache. Each onCreateView replaces it with a new
   * empty cache.
   */
  private static LruCache<String, Bitmap> mMemoryCache;
  private ZCCustomTextView searchThisAreaTextView = null;
  protected LinearLayout searchThisArea = null;
  private SwipeMenuListView swipeMenuListView = null;
  MCRecordListAdapter swipeMenuViewAdap = null;
  private boolean menuEnableState = false;
  protected LinearLayout slideupLayout = null;
  /**
   * Visibility to give the search-this-area button when the search bar shrinks. It is saved from
   * the button when the bar widens, and set to GONE after an address is picked.
   */
  protected int searchThisAreaVisibility = View.GONE;
  private LinearLayout summary_fragment_layout = null;
  /**
   * True once objectAnimateRecordsFoundLayout has slid the records-found row up out of view. The
   * slide and state callbacks of the panel read it to move or restore that row.
   */
  boolean isRecordsFoundLayoutHided = false;
  /**
   * Offset from the previous onPanelSlide call. A hidden records row is moved by the difference
   * between this and the new offset.
   */
  private float previousSlideOffset = 0;
  private DetailViewFragment summaryFragment = null;
  private Bitmap recordMarker = null;
  private Bitmap selectedRecordMarker = null;
  private Bitmap multiRecordMarker = null;
  /**
   * True when the caller already fetched the report. The first state 1 or 1000 run then reuses the
   * current view instead of fetching, and clears this flag.
   */
  private boolean isViewAlreadyFetched = false;
  private boolean isCurrentLocationResponseError = false;
  /**
   * Set in onCreateView when the component should load from cache. The first fetch then asks
   * getReportNew for cached data.
   */
  private boolean isReportCacheAvailable = false;
  private boolean isShowingCachedView = false;
  /**
   * Cleared once the cached result has been shown, so every later fetch passes false for the cache
   * flag.
   */
  private boolean loadFromCacheIfAvailable = true;
  private boolean isFetchedViewFromCache = true;
  /**
   * Snapshot of the component's custom location, radius and distance unit. It is taken before
   * cached metadata is applied to the component, and is put back before the fresh fetch.
   */
  private boolean isCurrentCustomLocation = false;
  private double currentCustomLocationLatitude = -1;
  private double currentCustomLocationLongitude = -1;
  private String currentCustomLocationRadius = "100";
  private int currentCustomLocationDistanceUnit = 1;
  private int progressBarId;
  private int reloadPageId;
  private View cacheRefreshView;
  /**
   * Current map type: 100, 101 or 103, matching the basic, satellite and terrain options.
   * onCreateView overwrites it from the user preference.
   */
  private int mMapType = 100;

  protected ZCAsyncTask viewTask;
  protected ZCBaseActivity mActivity;
  private RelativeLayout mapHeaderLayout;
  private ZCCustomTextView mapTypeIcon;
  private MotionLayout mapTypeLayout;
  File recentSearchFile;
  private ZCApplication zcApplication;
  float scale;
  protected SlidingUpPanelLayout sliding_layout;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The toolbar add and filter actions are built in addMenuOptions, so this fragment has to take
    // part in the options menu.
    setHasOptionsMenu(true);
    // Without arguments the view counts as fetched from cache, but this only matters when
    // IS_VIEW_ALREADY_FETCHED is also true.
    isFetchedViewFromCache = true;
    if(getArguments() != null) {
      isViewAlreadyFetched = getArguments().getBoolean("IS_VIEW_ALREADY_FETCHED", false);
      isFetchedViewFromCache = getArguments().getBoolean("IS_FETCHED_VIEW_FROM_CACHE", true);
      // When a current location is configured, the report has to be fetched around the device
      // position, so a report fetched earlier is not reused.
      if(getArguments().getBoolean("IS_CURRENT_LOCATION_CONFIGURED_FOR_MAP_REPORT", false)) {
        isViewAlreadyFetched = false;
      }
    }
  }

  @SuppressLint("RestrictedApi")
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mActivity = (ZCBaseActivity) getActivity();
    // Without map permissions, an alert is shown whose neutral button closes the activity unless
    // it is the app dashboard. The method then returns the view field, which is still null on a
    // first creation.
    if (!ZCBaseUtil.isRequiredPermissionsForMapAvailable(mActivity)) {
      final AlertDialog alertDialog = ZCBaseUtil.showAlertDialog(mActivity, mActivity.getResources().getString(R.string.mapview_message_gpserror), "");
      ZCBaseUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (ZCBaseDelegate.getHelper(ApplicationUIHelper.class).getAppDashboardClass() != mActivity.getClass()) {
            mActivity.finish();
          }
          alertDialog.dismiss();
        }
      });
      return fragmentView;
    }
    // On failure the availability check shows the given message, and no layout is inflated.
    if (!ZCBaseUtil.isGooglePlayServicesAvailable(mActivity, mActivity.getResources().getString(R.string.mapview_message_unabletoload)))
      return fragmentView;
    fragmentView = inflater.inflate(R.layout.activity_mapviewfragment, container, false);
    scale = mActivity.getResources().getDisplayMetrics().density;
    mapViewContainer = fragmentView.findViewById(R.id.mapViewContainer);
    // The subclass builds the concrete map view, and it is placed in the container before
    // initializeMap runs.
    View mapView = getMapView(inflater, container, savedInstanceState);
    mapViewContainer.addView(mapView);
    zcApplication = ZOHOCreator.INSTANCE.getCurrentApplication();
    // An inline view takes its component and report from the base class dummies and sets its own
    // title. A full-screen view reads the current ones from ZOHOCreator and writes the name into
    // the toolbar title.
    if(isInlineView) {
      comp = dummyZCComponent;
      zcReport = dummyZCReport;
      ZCBaseUtil.setShowLoading(true);
      fragmentView.setLayoutParams(getLayoutParamsForFragment(fragmentView));
      setInlineViewTitle(fragmentView, comp);
    } else {
      comp = ZOHOCreator.INSTANCE.getCurrentComponent();
      zcReport = ZOHOCreator.INSTANCE.getCurrentView();
      ZCCustomTextView actionBarTitle = mActivity.findViewById(R.id.actionBarTitle);
      if (comp != null) {
        String compName = comp.getComponentName();
        if (compName != null && actionBarTitle != null) {
          actionBarTitle.setText(compName);
        }
      }
    }
    // For a cached-first load, this records the component's custom location, radius and distance
    // unit before setComponentSpecificJsonFromCachedMeta changes the component. The refresh after
    // the cached view can then put the original values back.
    if (comp != null && ZCOfflineUtil.INSTANCE.shouldLoadFromCache(comp)) {
      isReportCacheAvailable = true;
      if(comp.isCustomLocation()) {
        isCurrentCustomLocation = true;
        currentCustomLocationLatitude = comp.getLatitude();
        currentCustomLocationLongitude = comp.getLongitude();
      } else {
        isCurrentCustomLocation = false;
      }
      currentCustomLocationRadius = comp.getMapRadius();
      currentCustomLocationDistanceUnit = comp.getDistanceUnit();
      ZCOfflineUtil.INSTANCE.setComponentSpecificJsonFromCachedMeta(comp);
    }
    // Example: arguments saying already fetched from cache give true; not fetched with a cache
    // available gives true; already fetched from the network gives false.
    isShowingCachedView = (isViewAlreadyFetched && isFetchedViewFromCache) || (!isViewAlreadyFetched && isReportCacheAvailable);
    cacheRefreshView = fragmentView.findViewById(R.id.reportcache_refreshnow_layout);
    cacheRefreshView.setClickable(true);
    cacheRefreshView.setEnabled(true);
    initializeMap();
    Toolbar toolBarStartScreen = mActivity.findViewById(R.id.toolBarStartScreen);
    setReloadPageId(R.id.networkerrorlayout);
    setProgressBarId(R.id.relativelayout_progressbar);
    WindowManager wm = (WindowManager) mActivity.getWindowManager();
    display = wm.getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    screenWidth = size.x;
    zohoUser = mActivity.getIntent().getParcelableExtra("ZOHOUSER");
    LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
    // Use 1/4th of the available memory for this memory cache, in kilobytes.
    final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
    // Example: a 256 MB heap gives 262144 KB, so the cache holds 65536 KB. A 100x100 ARGB_8888
    // bitmap is 40000 bytes and counts as 39 KB.
    final int cacheSize = maxMemory / 4;
    mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
      @Override
      protected int sizeOf(String key, Bitmap bitmap) {
        // The cache size will be measured in kilobytes rather than
        // number of items.
        return bitmap.getByteCount() / 1024;
      }
    };
    // Every callback that receives a fix first removes this listener, so a later update cannot
    // load the map again. Mode 209 stores the fix in the component and calls loadMap; mode 210
    // calls goToCurrentLocation.
    locationListenerInterface = new MCLocation.MCLocationListener() {
      @Override
      public void onLocationChanged(Location location) {
        if (mLocation != null) {
          mLocation.removeLocationListener(this);
          if (locationPermissionRequestMode == 209) {
            if (location != null) {
              // A null fix still reaches loadMap, which then uses the coordinates the component
              // already holds.
              comp.setLatitude(location.getLatitude());
              comp.setLongitude(location.getLongitude());
            }
            loadMap();
          } else if(locationPermissionRequestMode == 210) {
            goToCurrentLocation(location);
          }
        }
      }

      @Override
      public void onGPSEnableRequestCanceled() {
        mLocation.removeLocationListener(this);
        if (locationPermissionRequestMode == 209) {
          setMapListeners();
        }
      }

      @Override
      public void onStopLocationUpdates() {
        removeListener();
        mActivity.destroyMCLocation(false);
      }

      @Override
      public void onConnectionFailed() {
        removeListener();
        mActivity.destroyMCLocation(false);
      }

      @Override
      public void onLocationRequestStart() {

      }

      @Override
      public void onMockLocationEnabled() {
        removeListener();
        MCLocation.showAlertDialogForDisablingMockLocation(mActivity, -1);
      }

      // Offers a retry that restarts updates with this same listener. Declining only detaches the
      // listener.
      @Override
      public void onLocationUnAvailable() {
        final MCLocation.MCLocationListener locationListener = this;
        final AlertDialog alertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity, "", mActivity.getString(R.string.mapview_message_retrylocationupdates), mActivity.getString(R.string.ui_label_tryagain));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            mLocation.startLocationUpdates(locationListener, false);
            alertDialog.dismiss();
          }
        });
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            removeListener();
            alertDialog.dismiss();
          }
        });
      }

      private void removeListener() {
        if (mLocation != null) {
          mLocation.removeLocationListener(this);
        }
      }
    };

    if (useMarkerOptions) {
      initializeMarkers();
    }

    // Releases any location helper the activity still holds before this view starts its own
    // location requests.
    mActivity.destroyMCLocation(false);

    sliding_layout = fragmentView.findViewById(R.id.sliding_layout);
    headerLayout = fragmentView.findViewById(R.id.headerLayout);
    locationSearchLayout = fragmentView.findViewById(R.id.locationSearchLayout);
    location_text = fragmentView.findViewById(R.id.location_text);
    currentLocation = fragmentView.findViewById(R.id.currentLocation);
    currentLocationLay = fragmentView.findViewById(R.id.linlayout2);
    autoCompleteListLay = fragmentView.findViewById(R.id.autoCompleteListLay);
    history_and_search_layout = fragmentView.findViewById(R.id.history_and_search_layout);
    lstview_location = fragmentView.findViewById(R.id.lstview_location);
    lstview_recent_searches = fragmentView.findViewById(R.id.lstview_recent_searches);
    recent_searches = fragmentView.findViewById(R.id.recent_searches);
    searchIconLay = fragmentView.findViewById(R.id.searchIconLay);
    searchCancelLay = fragmentView.findViewById(R.id.searchCancelLay);
    searchIconImg = fragmentView.findViewById(R.id.searchIconImg);
    recordsFoundTextView = fragmentView.findViewById(R.id.recordsFoundTextView);
    search_progress = fragmentView.findViewById(R.id.search_progress);
    recordsFoundLay = fragmentView.findViewById(R.id.recordsFoundLay);
    recordsListLayout = fragmentView.findViewById(R.id.recordsListLayout);
    slidingAnimLayout = fragmentView.findViewById(R.id.slidingAnimLayout);
    searchCancelTxtView = fragmentView.findViewById(R.id.searchCancelTxtView);
    searchThisAreaTextView = fragmentView.findViewById(R.id.searchThisAreaTextView);
    searchThisArea = fragmentView.findViewById(R.id.searchThisArea);
    slideupLayout = fragmentView.findViewById(R.id.slideupLayout);
    swipeMenuListView = fragmentView.findViewById(R.id.listview_slideupLayout);
    mapHeaderLayout = fragmentView.findViewById(R.id.mapHeaderLayout);
    summary_fragment_layout = fragmentView.findViewById(R.id.summary_fragment_layout);
    // The width may still be 0 before layout. animateLocationSearchBar reads it again whenever it
    // is 0.
    locationSearchLayoutWidth = mapHeaderLayout.getWidth();
    // Assigns mapTypeLayout and finds the icon inside it in a single expression.
    mapTypeIcon = (ZCCustomTextView) (mapTypeLayout = fragmentView.findViewById(R.id.maptype_options_layout)).findViewById(R.id.maptype_icon);

    int height = mapViewContainer.getTop();
    Point screenPoint = new Point(0, height);

    swipeMenuListView.setZCViewInterface(this);
    swipeMenuListView.setTouchEventIntercepter(sliding_layout);
    sliding_layout.setSwipeMenuListView(swipeMenuListView);
    themeColor = ZCBaseUtil.getThemeColor(mActivity);
    searchIconImg.setTextColor(themeColor);
    currentLocation.setTextColor(themeColor);
    headerLayout.bringToFront();
    sliding_layout.setTouchEnabled(true);
    // On a collapsed panel, a tap fits all markers first and sets dragViewclicked, so the anchored
    // callback that follows does not fit them again.
    recordsFoundLay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
          dragViewclicked = true;
          showAllMarkersInScreen();
        }
        sliding_layout.dragViewListener();
      }
    });
    sliding_layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
      @Override
      public void onPanelSlide(View panel, float slideOffset) {
        // Past the anchor point, a single child row combined with a record-summary tap action
        // swaps the list for the summary fragment and makes the fragment the scrollable view. In
        // every other case the list is shown and scrolls.
        if (slideOffset > sliding_layout.getAnchorPoint()) {
          if (swipeMenuListView.getChildCount() == 1 && isTapActionIsViewRecord()) {
            swipeMenuListView.setVisibility(View.GONE);
            summary_fragment_layout.setVisibility(View.VISIBLE);
            sliding_layout.setScrollableView(summary_fragment_layout);
          } else {
            swipeMenuListView.setVisibility(View.VISIBLE);
            summary_fragment_layout.setVisibility(View.GONE);
            sliding_layout.setScrollableView(swipeMenuListView);
          }
        } else {
          swipeMenuListView.setVisibility(View.VISIBLE);
          summary_fragment_layout.setVisibility(View.GONE);
          sliding_layout.setScrollableView(swipeMenuListView);
        }
        // Between collapsed and the anchor, a hidden records row follows the drag. The offset
        // change since the last call is turned into pixels by getHeightFromOffset.
        if (slideOffset < sliding_layout.getAnchorPoint()) {
          if (slideOffset > 0f) {
            if (isRecordsFoundLayoutHided) {
              changeTranslationYofSlidingLayout(previousSlideOffset - slideOffset);
            }
          }
        }
        previousSlideOffset = slideOffset;
      }

      @Override
      public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        sliding_layout.setTouchEnabled(true);
        // Anchoring fades the map header out over 150 ms and then removes it. Any other state
        // shows it again and fades it in.
        if (newState == SlidingUpPanelLayout.PanelState.ANCHORED || newState == SlidingUpPanelLayout.PanelState.BELOW_ANCHORED) {
          mapHeaderLayout.animate().alpha(0.0f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
              mapHeaderLayout.setVisibility(View.GONE);
            }
          }).start();
          // Markers are fitted on screen when the panel anchors, except when the records row tap
          // already fitted them, when the panel comes down from EXPANDED, or once after a marker
          // tap.
          if (!dragViewclicked && sliding_layout.getPreviousSlideState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
            if (!markerClicked) {
              showAllMarkersInScreen();
            } else {
              markerClicked = false;
            }
          }
          if (dragViewclicked)
            dragViewclicked = false;
        } else {
          mapHeaderLayout.setVisibility(View.VISIBLE);
          mapHeaderLayout.animate().alpha(1.0f).setDuration(150).start();
        }
        // Collapsing clears any marker selection and restores the records-row flag.
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
          revertSelectedMarker();
          isRecordsFoundLayoutHided = false;
        }
        setSlidingLayoutTouch();
        // Once hidden, a slid-away records row is put back. A search bar expansion that waited for
        // the panel to hide now runs.
        if (newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
          if (isRecordsFoundLayoutHided) {
            recordsFoundLay.setVisibility(View.VISIBLE);
            slidingAnimLayout.setTranslationY(0);
          }
          if (callAfterHidden) {
            expandLocSearchBar();
          }
        }
        // DRAGGING is never stored as the previous state, so getPreviousSlideState reports the
        // last state the panel settled in.
        if (previousState != SlidingUpPanelLayout.PanelState.DRAGGING) {
          sliding_layout.setPreviousSlideState(previousState);
        }
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
          if (isRecordsFoundLayoutHided) {
            recordsFoundLay.setVisibility(View.GONE);
            slidingAnimLayout.setTranslationY(0);
          }
        }
      }
    });
    // The panel stays hidden until the first state 1 or 1000 result collapses it to show the
    // count.
    sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    searchThisAreaTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Ignored while a fetch runs. Otherwise it drops the marker-only filter and the selection,
        // stores the current map centre and radius, shows the searching text and reloads through
        // showPointersClickedAction.
        if (viewTask.getStatus() != AsyncTask.Status.RUNNING) {
          if (zcReport != null) {
            zcReport.setRecInSpecificLocOFMap(false);
          }
          setSelectedMarkerAsNull();
          setMapValues();
          searchingTextAnim();
          // Tells onPostExecute to fade out this button rather than toggle the search-bar spinner.
          showLoaderOnSearchBar = false;
          showPointersClickedAction();
        }
      }
    });

    currentLocationLay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The current-location button only works while the map is visible, no task is running, and
        // goToCurrentLocation has not disabled it. It then requests a fix in mode 210.
        if (mapViewContainer.getVisibility() == View.VISIBLE)
          if (viewTask.getStatus() != AsyncTask.Status.RUNNING) {
            if (!disableCurrentLoc) {
              showPermissionDialogIfGeolocationEnabled(210, false);
            }
          }
      }
    });
    location_text.setEnabled(true);
    // The field can only be focused after a tap, and the tap needs a network connection; otherwise
    // a toast is shown.
    location_text.setFocusable(false);
    location_text.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    location_text.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ZCBaseUtil.isNetworkAvailable(mActivity)) {
          location_text.setFocusableInTouchMode(true);
          location_text.requestFocus();
          location_text.setClickable(false);
        } else {
          ZCToast.makeText(mActivity, mActivity.getResources().getString(R.string.mapview_message_networkunavailable), Toast.LENGTH_SHORT).show();
        }
      }
    });
    // Suggestion adapter bound to this text field, with 10 passed as its size argument.
    addressAutoCompleteAdapter = new AddressAutoCompleteAdapter(getContext(), 10, false, location_text);
    lstview_location.setAdapter(addressAutoCompleteAdapter);
    // Recent searches are stored in RecentSearchesFile.json in the user's private directory. If
    // the file is missing, null is passed to parseForSearchedAddress.
    recentSearchFile = new File(ZCFileUtil.INSTANCE.getUserPrivateDirectory(), "RecentSearchesFile.json");
    String recentSearchAddressesDetails = null;
    if (recentSearchFile.exists()) {
      recentSearchAddressesDetails = ZOHOCreator.INSTANCE.readResponseFromFile(recentSearchFile);
    }
    searchedAddressList = ZCBaseUtil.parseForSearchedAddress(recentSearchAddressesDetails);
    adapterForRecentSearches = new AdapterForMapViewRecentSearches(getContext(), searchedAddressList, true);
    lstview_recent_searches.setAdapter(adapterForRecentSearches);
    location_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus replaces the map with the suggestion list and asks for the soft keyboard.
        if (hasFocus) {
          autoCompleteListLay.setVisibility(View.VISIBLE);
          mapViewContainer.setVisibility(View.INVISIBLE);
          InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.showSoftInput(location_text, InputMethodManager.SHOW_IMPLICIT);
        }
      }
    });
    location_text.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // While the bar is widened, the clear button shows only when the text is not blank.
        if (islocationTextvisible) {
          if (s.toString().trim().length() > 0) {
            searchCancelLay.setVisibility(View.VISIBLE);
          } else {
            searchCancelLay.setVisibility(View.GONE);
          }
        }
        // While focused, non-blank text shows the suggestion list. Blank text shows the recent
        // searches, or the no-recent-search message when the list is empty.
        if (location_text.hasFocus()) {
          if (autoCompleteListLay.getVisibility() == View.GONE) {
            autoCompleteListLay.setVisibility(View.VISIBLE);
            mapViewContainer.setVisibility(View.INVISIBLE);
          }
          if (s.toString().trim().length() > 0) {
            lstview_location.setVisibility(View.VISIBLE);
            history_and_search_layout.setVisibility(View.VISIBLE);
            lstview_recent_searches.setVisibility(View.GONE);
            recent_searches.setVisibility(View.GONE);
          } else {
            lstview_location.setVisibility(View.GONE);
            recent_searches.setVisibility(View.VISIBLE);
            if (searchedAddressList.size() == 0) {
              lstview_recent_searches.setVisibility(View.GONE);
              recent_searches.setText(R.string.mapview_message_norecentsearch);
              history_and_search_layout.setVisibility(View.GONE);
            } else {
              history_and_search_layout.setVisibility(View.VISIBLE);
              recent_searches.setText(R.string.mapview_message_recentsearch);
              lstview_recent_searches.setVisibility(View.VISIBLE);
            }
          }
          // Filters suggestions by the full text and sets the adapter on the list again.
          addressAutoCompleteAdapter.getFilter().filter(s.toString());
          lstview_location.setAdapter(addressAutoCompleteAdapter);
        }
      }
    });
    searchCancelLay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        location_text.setText("");
      }
    });
    // One click listener serves both the suggestions and the recent searches. Both lists hold
    // SearchedAddress items.
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchedAddress selectedAddress = (SearchedAddress) parent.getItemAtPosition(position);
        showSelectedLocation(selectedAddress);
      }
    };
    lstview_location.setOnItemClickListener(onItemClickListener);
    lstview_recent_searches.setOnItemClickListener(onItemClickListener);
    autoCompleteListLay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideKeyboard();
      }
    });

    // Rereads the recent searches from the file, because showSelectedLocation may have added one
    // since they were last read. It then widens the bar, first hiding the panel through
    // callAfterHidden if the panel is showing.
    searchIconLay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        recent_searches.setVisibility(View.VISIBLE);
        lstview_location.setVisibility(View.GONE);
        if (recentSearchFile != null && recentSearchFile.exists()) {
          String recentSearchAddressesDetails = ZOHOCreator.INSTANCE.readResponseFromFile(recentSearchFile);
          searchedAddressList = ZCBaseUtil.parseForSearchedAddress(recentSearchAddressesDetails);
          adapterForRecentSearches.updateSearchedAddressList(searchedAddressList);
        }
        if (searchedAddressList.size() == 0) {
          lstview_recent_searches.setVisibility(View.GONE);
          recent_searches.setText(R.string.mapview_message_norecentsearch);
          history_and_search_layout.setVisibility(View.GONE);
        } else {
          history_and_search_layout.setVisibility(View.VISIBLE);
          recent_searches.setText(R.string.mapview_message_recentsearch);
          lstview_recent_searches.setVisibility(View.VISIBLE);
        }
        if (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
          expandLocSearchBar();
        } else {
          callAfterHidden = true;
          sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
      }
    });

    // Reads the stored map type, defaulting to 100, and applies it through the subclass.
    mMapType = ZCViewUtil.getMapTypePreference(mActivity, 100);
    setMapType(mMapType);

    final int mapTypeSelectionContainerId = R.id.maptype_options_container;

    final ViewGroup mapTypeOptionsContainer = mapTypeLayout.findViewById(mapTypeSelectionContainerId);

    View.OnClickListener mapTypeOptionClickListener = new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Maps the tapped option to a type; for example, the satellite option gives 101. An
        // unknown view keeps the current type, so nothing changes.
        int mapType = mMapType;

        if(v.getId() == R.id.maptype_option_basicview) {
          mapType = 100;
        }
        else if(v.getId() == R.id.maptype_option_satelliteview) {
          mapType = 101;
        }
        else if(v.getId() == R.id.maptype_option_terrainview) {
          mapType = 103;
        }

        // Acts only on a change that the subclass's setMapType accepts. It then stores the type
        // under "MapType", marks only the tapped option as selected, and closes the options panel.
        if(mapType != mMapType) {
          boolean isMapTypeSet = MapViewFragment.this.setMapType(mapType);

          if(isMapTypeSet) {
            mMapType = mapType;
            ZCViewUtil.updateUserSpecificReportPreference(mActivity, "MapType", mMapType);

            //Handle selected state for map type option views
            for (int iter = 0; iter < mapTypeOptionsContainer.getChildCount(); iter++) {
              View mapTypeSelectionView = mapTypeOptionsContainer.getChildAt(iter);
              mapTypeSelectionView.setSelected(mapTypeSelectionView.getId() == v.getId());
            }

            mapTypeLayout.transitionToStart();
          }
        }
      }
    };

    mapTypeIcon.setTextColor(themeColor);
    mapTypeIcon.setBackground(ZCViewUtil.getRoundedSelector(mActivity.getResources().getColor(com.zoho.creator.ui.report.base.R.color.black_ripple_color), (int) mActivity.getResources().getDimension(R.dimen.map_actions_btncorner), mapTypeIcon.getBackground()));

    // getSelectedMapTypeViewId returns -1 for any type other than 100, 101 or 103, which leaves
    // every option unselected.
    int selectedMapTypeViewId = getSelectedMapTypeViewId();

    //Change background for all map type options views.
    for (int iter = 0; iter < mapTypeOptionsContainer.getChildCount(); iter++) {
      View mapTypeSelectionView = mapTypeOptionsContainer.getChildAt(iter);

      mapTypeSelectionView.setOnClickListener(mapTypeOptionClickListener);

      mapTypeSelectionView.setBackground(getMapTypeOptionsSelectorDrawable());

      mapTypeSelectionView.setSelected(mapTypeSelectionView.getId() == selectedMapTypeViewId);
    }

    // While the options panel is fully open (progress 1.0), touches outside it are intercepted and
    // close it.
    mActivity.addOutsideTouchTarget(new OutsideTouchTarget() {
      @Override
      public boolean interceptTouchEvent(MotionEvent ev) {
        return mapTypeOptionsContainer.getVisibility() == View.VISIBLE && mapTypeLayout.getProgress() == 1.0f;
      }

      @Override
      public View getTargetView() {
        return mapTypeOptionsContainer;
      }

      @Override
      public void onOutsideTouchDetected() {
        if(mapTypeOptionsContainer.getVisibility() == View.VISIBLE) {
          mapTypeLayout.transitionToStart();
        }
      }
    });

    // A task object exists before any fetch, so click handlers that read its status do not find it
    // null.
    viewTask = new ZCAsyncTask(this);
    // A full-screen view without a custom location asks for the device location after 1 s in mode
    // 209. Its listener then calls loadMap, which starts the state 1 fetch. An inline view only
    // marks its initial loading as finished.
    if (!isInlineView) {
      if (comp != null) {
        if (!comp.isCustomLocation()) {
          Handler handler = new Handler();
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              showPermissionDialogIfGeolocationEnabled(209, true);
            }
          }, 1000);
        }
      }
    } else {
      setInitialLoadingFinished(true);
    }
    return fragmentView;
  }

  /**
   * Widens the search bar and, if the field is not focused yet, focuses it after 100 ms while
   * swapping the map for the suggestion list. In an inline view it also calls
   * onExecuteReportAction first.
   */
  private void expandLocSearchBar() {
    if (isInlineView) {
          onExecuteReportAction();
    }
    callAfterHidden = false;
    animateLocationSearchBar(false);
    if (!location_text.hasFocus()) {
      location_text.setFocusableInTouchMode(true);
      location_text.postDelayed(new Runnable() {
        @Override
        public void run() {
          location_text.requestFocus();
          location_text.setClickable(false);
          autoCompleteListLay.setVisibility(View.VISIBLE);
          mapViewContainer.setVisibility(View.INVISIBLE);
        }
      }, 100);
    }
  }

  /**
   * By default this stores the map centre and radius and reloads. It is protected so that a
   * subclass can change what a search of the current area does.
   */
  protected void showPointersClickedAction() {
    setMapValuesAndReloadRecords();
  }

  /**
   * Writes the map centre and getRadius into the report with distance unit 2. This is skipped
   * while the report is limited to a tapped marker's location, so that marker's coordinates stay
   * in place.
   */
  private void setMapValues() {
    double radius = getRadius();
    if(zcReport != null) {
      if (!zcReport.isGetRecInSpecificLocOFMap()) {
        zcReport.setDistanceUnit(2);
        zcReport.setMapRadius("" + radius);
        zcReport.setLatitude(getMapLatitude());
        zcReport.setLongitude(getMapLongitude());
      }
    }
  }

  /**
   * With a report, this writes the map values and reloads its records in state 1001. Before any
   * report exists, it writes the values into the component and runs a full fetch in state 1000.
   */
  private void setMapValuesAndReloadRecords() {
    double radius = getRadius();
    if(zcReport != null) {
      zcReport.setDistanceUnit(2);
      zcReport.setMapRadius("" + radius);
      zcReport.setLatitude(getMapLatitude());
      zcReport.setLongitude(getMapLongitude());
      reloadRecords();
    }
    else if(comp != null) {
      comp.setDistanceUnit(2);
      comp.setMapRadius("" + radius);
      comp.setLatitude(getMapLatitude());
      comp.setLongitude(getMapLongitude());
      setState(1000);
      executeAsyncTask();
    }
  }

  /**
   * The panel hides during every fetch. The search-bar spinner only shows when
   * showLoaderOnSearchBar is set, that is, for fetches not started from search-this-area.
   */
  private void showLoader() {
    sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    if (showLoaderOnSearchBar) {
      searchCancelLay.setVisibility(View.VISIBLE);
      search_progress.setVisibility(View.VISIBLE);
      searchCancelTxtView.setVisibility(View.GONE);
    }
  }

  /**
   * Runs the action for the given state on a one-element list holding recordId: 3 deletes, 4
   * duplicates, 13 runs the custom action. Any other state leaves the result null.
   */
  public ZCActionResult getZCResponseForActionInDoInBackground(int currentState) throws ZCException, CloneNotSupportedException {
    response = null;
    List<String> recordsLst = new ArrayList<String>();
    recordsLst.add(recordId);
    if (currentState == 3) {
      response = zcReport.deleteRecords(recordsLst, ZCBaseUtil.isNetworkAvailable(mActivity));
    }
    else if (currentState == 4) {
      response = zcReport.duplicateRecords(recordsLst);
    }
    else if (currentState == 13) {
      response = zcReport.customAction(customActionId,  recordsLst, customActionLinkName);
    }
    return response;
  }

  public void setOpenUrlListInComp(List<ZCOpenUrl>scriptOpenUrls) {
    if (comp != null) {
      comp.addOpenUrlList(scriptOpenUrls);
    }
  }

  /**
   * The task id is ignored; the state field alone decides what runs.
   */
  @Override
  public void doInBackground(int actionTaskId, ZCAsyncTaskHelper helper) throws ZCException, CloneNotSupportedException {
    doInBackground();
  }

  @Override
  public void doInBackground() throws ZCException, CloneNotSupportedException {
    // States 1 and 1000 fetch or reuse the whole report and rebuild the layout model. 1001 and 10
    // reload records. 3, 4 and 13 run a record action. 4003 prepares an open-URL target.
    if (state == 1 || state == 1000) {
      if(isViewAlreadyFetched) {
        isViewAlreadyFetched = false;
        if(!isInlineView) {
          zcReport = ZOHOCreator.INSTANCE.getCurrentView();
        }
      }
      else {
        try {
          // The last argument asks for cached data only on the first fetch of a cached component.
          zcReport = (ZCReport) ZOHOCreatorReportUtil.INSTANCE.getReportNew(ZCBaseUtil.isNetworkAvailable(mActivity), comp, -1, isReportCacheAvailable && loadFromCacheIfAvailable);
        } catch(Exception e) {
          try {
            // If the cached attempt fails, the custom-location snapshot is put back on the
            // component and the fetch is repeated from the server without cache. Without a cache,
            // the original exception is rethrown.
            if (isReportCacheAvailable && loadFromCacheIfAvailable) {
              if (isCurrentCustomLocation) {
                comp.setCustomLocation(true);
                comp.setLatitude(currentCustomLocationLatitude);
                comp.setLongitude(currentCustomLocationLongitude);
                comp.setMapRadius(currentCustomLocationRadius);
                comp.setDistanceUnit(currentCustomLocationDistanceUnit);
              }
              zcReport = (ZCReport) ZOHOCreatorReportUtil.INSTANCE.getReportNew(ZCBaseUtil.isNetworkAvailable(mActivity), comp, -1, false);
            } else {
              throw e;
            }
          } catch(ZCException zce) {
            Log.e("Map Report", zce.getMessage());
            // A ZCException of type 3300 is not thrown. It sets isCurrentLocationResponseError and
            // returns before the layout model is built, and onPostExecute handles it first.
            if (zce.getType() == 3300) {
              isCurrentLocationResponseError = true;
              return;
            } else {
              throw zce;
            }
          }
        }
      }

      // The layout model is rebuilt after every full fetch, because the report object may have
      // been replaced.
      layoutBuilder = new RecordItemLayoutBuilder(mActivity, zcReport, 1);
      layoutBuilder.buildLayoutModel();
    } else if (state == 1001 || state == 10) {
      // Built here only when a reload comes before any full fetch has built it.
      if (layoutBuilder == null) {
        layoutBuilder = new RecordItemLayoutBuilder(mActivity, zcReport, 1);
        layoutBuilder.buildLayoutModel();
      }
      zcReport.reloadRecords(ZCBaseUtil.isNetworkAvailable(mActivity), false, comp);
    }  else if (state == 3 || state == 4 || state == 13) {
      // Records are reloaded only when the action returned a result without an error.
      ZCActionResult zcResponse = getZCResponseForActionInDoInBackground(state);
      if(zcResponse != null && !zcResponse.isError()) {
        zcReport.reloadRecords(ZCBaseUtil.isNetworkAvailable(mActivity), false, comp);
      }
    } else if(state == 4003) {
      // Loads the section list of the app the open URL points to, and adds the target component if
      // required. onPostExecute then switches to it.
      if (openUrlValueHolder != null && openUrlValueHolder.isAppDetailsValid()) {
        zcSections = ZOHOCreator.getSectionList(openUrlValueHolder.getOpenUrlInfo().getZcApp(), ZCBaseUtil.isNetworkAvailable(mActivity));
        ZCBaseUtilKt.INSTANCE.checkAndAddComponentsIfRequired(openUrlValueHolder.getOpenUrlInfo().getZcApp(), zcSections, openUrlValueHolder.getOpenUrlInfo().getComponentLinkName());
      }
    }
  }

  @Override
  public void onPostExecute(int actionTaskId) {
    onPostExecute();
  }

  @Override
  public void onPostExecute() {
    // The 3300 case from doInBackground (full-screen only) resets the search bar and the
    // search-this-area button and asks for the device location again in mode 209. This skips every
    // state branch and the menu update.
    if(!isInlineView && isCurrentLocationResponseError) {
      isCurrentLocationResponseError = false;
      sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
      searchCancelLay.setVisibility(View.GONE);
      search_progress.setVisibility(View.GONE);
      searchCancelTxtView.setVisibility(View.VISIBLE);
      searchingFadeOutAnim();
      showLoaderOnSearchBar = true;
      showPermissionDialogIfGeolocationEnabled(209, true);
      return;
    }
    // First full load: collapses the panel, redraws the markers and a new list adapter, then loads
    // the summary, count, map values, pending open URLs and the custom filter view.
    if (state == 1) {
      sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
      searchCancelLay.setVisibility(View.GONE);
      search_progress.setVisibility(View.GONE);
      searchCancelTxtView.setVisibility(View.VISIBLE);
      if (zcReport != null) {
        zcRecords = zcReport.getRecords();
      }
      removeMarkers();
      addMarkers();
      swipeMenuViewAdap = new MCRecordListAdapter(mActivity, zcRecords, zcReport, this, layoutBuilder);
      swipeMenuListView.setAdapter(swipeMenuViewAdap);
      if (zcReport != null && zcReport.isPadding()) {
        if (recordsListLayout != null && !isInlineView) {
          recordsListLayout.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordListingBackgroundColor()));
        }
      }
      loadSummary();
      setFetchedRecordsCount();
      setMapValues();
      // Open URLs queued on the component, for example by handleScriptRefresh, are opened once the
      // records are shown.
      if(comp != null && comp.getOpenUrlList().size() > 0) {
        ZCBaseUtil.openUrl("",mActivity,this,zohoUser, "","",25, comp.getOpenUrlList());
      }
       ZCViewUtil.setCustomFilterView(this, zcReport, mActivity, isInlineView, fragmentView, zcHtmlTag);
       // After a cached view, the cache is turned off for later fetches. Without a custom
       // location, the component goes back to current-location mode with the original radius and
       // unit, and a location request after 1 s leads through loadMap to a fresh fetch.
       if(isShowingCachedView) {
        loadFromCacheIfAvailable = false;
        if(!isCurrentCustomLocation) {
          comp.setCustomLocation(false);
          comp.setMapRadius(currentCustomLocationRadius);
          comp.setDistanceUnit(currentCustomLocationDistanceUnit);
          isShowingCachedView = false;
          Handler handler = new Handler();
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              showPermissionDialogIfGeolocationEnabled(209, true);
            }
          }, 1000);
        }
        else {
          // With a custom location, ReportFetchTask fetches again. When it starts, the snapshot is
          // restored on the component and the refresh bar shown. On success, the report is
          // replaced and state set to 1, the camera moves as loadMap would, and onPostExecute runs
          // again. isShowingCachedView is false by then, so this branch is not repeated.
          ReportFetchTask reportFetchTask = new ReportFetchTask(comp, new ReportFetchTask.TaskInvokerInterface() {
            @Override
            public void onLoadStart() {
              comp.setCustomLocation(isCurrentCustomLocation);
              comp.setLatitude(currentCustomLocationLatitude);
              comp.setLongitude(currentCustomLocationLongitude);
              comp.setMapRadius(currentCustomLocationRadius);
              comp.setDistanceUnit(currentCustomLocationDistanceUnit);
              cacheRefreshView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadSuccess(@NonNull ZCReport zcReport) {
              if(getActivity() == null)
                return;
              isShowingCachedView = false;
              MapViewFragment.this.zcReport = zcReport;
              MapViewFragment.this.state = 1;
              ZCViewUtil.dismissRefreshBar(mActivity, cacheRefreshView);
              float zoomLevel = -1;
              if (comp.getDistanceUnit() == 1) {
                zoomLevel = getZoomLevel(convertMilesToMeters(comp.getMapRadius()));
              } else {
                zoomLevel = getZoomLevel(convertKmsToMeters(comp.getMapRadius()));
              }
              if(!comp.isCustomLocation()) {
                plotLocationOnMap(comp.getLatitude(), comp.getLongitude(), true);
              }
              animateCameraToPosition(comp.getLatitude(), comp.getLongitude(), zoomLevel, 1500);
              setMapListeners();
              MapViewFragment.this.onPostExecute();
            }

            @Override
            public void onLoadFailure(@NonNull ZCException e) {
              // A 3300 failure is sent back through onPostExecute with the error flag set, which
              // leads to the location request. Other failures go to the shared exception handling.
              if (e.getType() == 3300) {
                isCurrentLocationResponseError = true;
                isShowingCachedView = false;
                comp.setCustomLocation(false);
                MapViewFragment.this.state = 1;
                MapViewFragment.this.onPostExecute();
              } else {
                ReportFetchTask.Companion.doExceptionHandling(e, MapViewFragment.this);
              }
              ZCViewUtil.dismissRefreshBar(mActivity, cacheRefreshView);
            }
          });
          reportFetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
       }
    } else if (state == 1001 || state == 10) {
      sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
      if (showLoaderOnSearchBar) {
        searchCancelLay.setVisibility(View.GONE);
        search_progress.setVisibility(View.GONE);
        searchCancelTxtView.setVisibility(View.VISIBLE);
      } else {
        searchingFadeOutAnim();
        showLoaderOnSearchBar = true;
      }
      removeMarkers();
      zcRecords = ZCViewUtil.getRecords(zcReport);
      addMarkers();
      if (swipeMenuViewAdap == null) {
        swipeMenuViewAdap = new MCRecordListAdapter(mActivity, zcRecords, zcReport, this, layoutBuilder);
        swipeMenuListView.setAdapter(swipeMenuViewAdap);
      }
      updateAdapter(zcRecords);
      setFetchedRecordsCount();
      updateCustomFilterView();
    } else if(state == 1000) {
      sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
      if (showLoaderOnSearchBar) {
        searchCancelLay.setVisibility(View.GONE);
        search_progress.setVisibility(View.GONE);
        searchCancelTxtView.setVisibility(View.VISIBLE);
      } else {
        searchingFadeOutAnim();
        showLoaderOnSearchBar = true;
      }

      removeMarkers();
      zcRecords = zcReport.getRecords();
      addMarkers();
      doNotConsiderMapMovement = false;
      swipeMenuViewAdap = new MCRecordListAdapter(mActivity, zcRecords, zcReport, this, layoutBuilder);
      swipeMenuListView.setAdapter(swipeMenuViewAdap);
      if (zcReport != null && zcReport.isPadding()) {
        if (recordsListLayout != null && !isInlineView) {
          recordsListLayout.setBackgroundColor(Color.parseColor(ZCTheme.INSTANCE.getRecordListingBackgroundColor()));
        }
      }
      loadSummary();
      setFetchedRecordsCount();
      setMapValues();
      updateCustomFilterView();
      try {
        setMapListeners();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (state == 4) {
      // States 4 and 3 pass the action result to the shared response handling and close the
      // progress dialog.
      handleActionAfterExecutingZCAction(ZCActionType.DUPLICATE, response, false);
      dismissActionProgressBar();
    } else if (state == 3) {
      handleActionAfterExecutingZCAction(ZCActionType.DELETE, response, false);
      dismissActionProgressBar();
    } else if(state == 4003) {
      ZCBaseUtil.setCurrentComponentForOpenUrlOtherApps(zcSections, mActivity, openUrlValueHolder);
    } else if (state == 13) {
      // State 13 first closes the swipe menu of the row that was acted on, and then redraws only
      // when a result exists.
      if(swipeMenuListView != null) {
        swipeMenuListView.vanishMenu(recordPosition);
      }
      ZCActionResult actionResponse = this.response;
      if (actionResponse != null) {
        handleActionAfterExecutingZCAction(ZCActionType.CUSTOM_ACTION, actionResponse, false);
        zcRecords = ZCViewUtil.getRecords(zcReport);
        updateAdapter(zcRecords);
        enableActions();
        removeMarkers();
        addMarkers();
        setRecordsFoundText();
      }
    }
    // The menu is rebuilt after every completion that reaches this point, so the add and filter
    // items match the current report.
    addMenuOptions();
  }

  /**
   * An inline view uses its own navigation menu. Otherwise item 0 of navigation_menu serves as the
   * filter action and item 1 as the add action. When no report is loaded yet, addMenuOptions runs
   * later from onPostExecute.
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    if(isInlineView) {
      setInlineViewNavigationMenu(fragmentView);
      return;
    }
    inflater.inflate(R.menu.navigation_menu, menu);
    this.menu = menu;
    this.subMenu = menu.getItem(1).getSubMenu();
    if(zcReport != null) {
      addMenuOptions();
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Menu taps are ignored unless the task has FINISHED. The method returns true in every case,
    // so every item counts as handled here.
    if (viewTask.getStatus() == AsyncTask.Status.FINISHED) {
      switch (item.getItemId()) {
        case android.R.id.home:
          interceptBackPressed();
          break;
      }
    }
    return true;
  }


  /**
   * Clears the submenu and hides both menu items. They are shown again only for an ADD navigation
   * action and for a report with filters.
   */
  private void addMenuOptions() {
    if(isInlineView) {
      setInlineViewNavigationMenu(fragmentView);
      return;
    }
    if(subMenu != null) {
      subMenu.clear();
    }
    if(menu != null) {
      menu.getItem(0).setVisible(false);
      menu.getItem(1).setVisible(false);
    }
    // Icon colour resolution: white with a black badge by default, then the app theme colour for
    // both, then theme values starting with "#" override each one separately.
    int color = Color.WHITE;
    int badgeColor = Color.BLACK;

    if(zcApplication != null) {
      color = ZCBaseUtil.getThemeColor(zcApplication.getThemeColor(), mActivity);
      badgeColor = color;
    }
    if (ZCTheme.INSTANCE.getMenuIconColor().startsWith("#")) {
      color = Color.parseColor(ZCTheme.INSTANCE.getMenuIconColor());
    }
    if (ZCTheme.INSTANCE.getRecordListingHeaderNotificationTextBackgroundColor().startsWith("#")) {
      badgeColor = Color.parseColor(ZCTheme.INSTANCE.getRecordListingHeaderNotificationTextBackgroundColor());
    }

    if(zcReport != null && menu != null) {
      ZCRecordAction navMenuAction = zcReport.getNavigationMenuAction();
      MenuItem actionAddMenuItem = menu.getItem(1);
      // Each ADD action installs a fresh action view on the same item, so with several ADD actions
      // the last one is the one shown.
      for (int k = 0, l = navMenuAction.getActions().size(); k < l; k++) {
        final ZCAction action = navMenuAction.getActions().get(k);
        if (action.getType() == ZCActionType.ADD) {
          ZCActionType actionType = action.getType();
          MenuItemCompat.setActionView(actionAddMenuItem, R.layout.layout_for_menu_icon);
          final RelativeLayout addView = (RelativeLayout) MenuItemCompat.getActionView(actionAddMenuItem);
          ZCCustomTextView crossCount = (ZCCustomTextView) addView.findViewById(R.id.actionbar_notifcation_textview);
          crossCount.setIsFixedFontSize(true);
          TextView crossButton = (ZCCustomTextView) addView.findViewById(R.id.actionbar_menu_image);
          actionAddMenuItem.setTitle(action.getActionDisplayName());
          crossButton.setText(ZCViewUtil.getStringForActionType(actionType, mActivity));
          crossButton.setTextColor(color);
          crossCount.setTextColor(Color.parseColor(ZCTheme.INSTANCE.getRecordListingHeaderNotificationTextColor()));
          ((GradientDrawable) crossCount.getBackground()).setColor(badgeColor);
          addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // While loader type 1000 is set, taps on the add icon do nothing.
              if (ZCBaseUtil.getLoaderType() != 1000) {
                ZCViewUtil.executeAction(mActivity, MapViewFragment.this, action, -1, -1, -1, null, zcReport, true, MapViewFragment.this);
              }
            }
          });
          actionAddMenuItem.setVisible(true);
        }
      }
      if (zcReport.getFilters() != null && !zcReport.getFilters().isEmpty()) {
        MenuItem actionFilterMenuItem = menu.getItem(0);
        ZCActionType actionType = ZCActionType.FILTER;
        ZCAction action = null;
        // Stays -1 when the header actions contain no FILTER action. The badge shows only for
        // counts above 0, and taps do nothing without a filter action.
        int filteredCount = -1;
        ZCRecordAction recAction = zcReport.getHeaderMenuAction();
        List<ZCAction> headerMenuActions = new ArrayList<>();
        if(recAction != null) {
          headerMenuActions = recAction.getActions();
        }

        for (ZCAction zcAction : headerMenuActions) {
          if (zcAction.getType() == ZCActionType.FILTER) {
            filteredCount = ZCViewUtil.getFilteredCount(zcReport);
            action = zcAction;
          }
        }
        MenuItemCompat.setActionView(actionFilterMenuItem, R.layout.layout_for_menu_icon);
        final RelativeLayout filterRel = (RelativeLayout) MenuItemCompat.getActionView(actionFilterMenuItem);
        TextView filterButton = (ZCCustomTextView) filterRel.findViewById(R.id.actionbar_menu_image);
        if (action != null) {
          actionFilterMenuItem.setTitle(action.getActionDisplayName());
        }
        filterButton.setText(ZCViewUtil.getStringForActionType(actionType, mActivity));
        filterButton.setTextColor(color);
        ZCCustomTextView filterCount = (ZCCustomTextView) filterRel.findViewById(R.id.actionbar_notifcation_textview);
        filterCount.setIsFixedFontSize(true);
        filterCount.setTextColor(zcApplication != null ? ZCBaseUtil.getThemeColor(zcApplication.getThemeColor(), mActivity) : ZCBaseUtil.getThemeColor(mActivity));
        filterCount.setTextStyle(ZCCustomTextStyle.BOLD);
        filterCount.setText(Integer.toString(filteredCount));
        if (filteredCount > 0) {
          filterCount.setVisibility(View.VISIBLE);
        } else {
          filterCount.setVisibility(View.GONE);
        }
        if(filterCount.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
          ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) filterCount.getLayoutParams();
          float scale = mActivity.getResources().getDisplayMetrics().density;
          // Example: at density 3 the badge gets margins of 21 px at the top and 27 px on the
          // right.
          marginLayoutParams.setMargins(0, (int) (7 * scale), (int) (9 * scale), 0);
        }
        ((GradientDrawable) filterCount.getBackground()).setColor(Color.WHITE);
        final ZCAction finalFilterAction = action;
        filterRel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (ZCBaseUtil.getLoaderType() != 1000) {
              if (finalFilterAction != null) {
                ZCViewUtil.executeAction(mActivity, MapViewFragment.this, finalFilterAction, -1, -1, -1, null, zcReport, true, MapViewFragment.this);
              }
            }
          }
        });
        actionFilterMenuItem.setVisible(true);
      }
    }
  }

  /**
   * Copies each marker icon into a bitmap twice as tall, drawn at the top. A 40x60 icon becomes
   * 40x120 with a transparent lower half, so the icon's bottom edge lies on the bitmap's vertical
   * middle.
   */
  private void initializeMarkers() {
    recordMarker = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_record_marker);
    Bitmap b = Bitmap.createBitmap(recordMarker.getWidth(), recordMarker.getHeight() * 2, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(b);
    canvas.drawBitmap(recordMarker.copy(Bitmap.Config.ARGB_8888, false), 0, 0, null);
    recordMarker = b;
    multiRecordMarker = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_multi_record_marker);
    Bitmap b1 = Bitmap.createBitmap(multiRecordMarker.getWidth(), multiRecordMarker.getHeight() * 2, Bitmap.Config.ARGB_8888);
    Canvas canvas1 = new Canvas(b1);
    canvas1.drawBitmap(multiRecordMarker.copy(Bitmap.Config.ARGB_8888, false), 0, 0, null);
    multiRecordMarker = b1;
    selectedRecordMarker = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_selected_marker);
    Bitmap b2 = Bitmap.createBitmap(selectedRecordMarker.getWidth(), selectedRecordMarker.getHeight() * 2, Bitmap.Config.ARGB_8888);
    Canvas canvas2 = new Canvas(b2);
    canvas2.drawBitmap(selectedRecordMarker.copy(Bitmap.Config.ARGB_8888, false), 0, 0, null);
    selectedRecordMarker = b2;
  }

  @Override
  public void loadMap() {
    float zoomLevel;
    if (comp.getDistanceUnit() == 1) {
      zoomLevel = getZoomLevel(convertMilesToMeters(comp.getMapRadius()));
    } else {
      zoomLevel = getZoomLevel(convertKmsToMeters(comp.getMapRadius()));
    }
    // The device position is marked only when the component does not use a custom location.
    if(!comp.isCustomLocation()) {
      plotLocationOnMap(comp.getLatitude(), comp.getLongitude(), true);
    }
    animateCameraToPosition(comp.getLatitude(), comp.getLongitude(), zoomLevel, 1500);
    setMapListeners();
    // The state 1 fetch starts after 1.5 s, the same duration as the camera animation.
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        setState(1);
        executeAsyncTask();
      }
    }, 1500);
  }

  /**
   * Saves the address to the recent searches (with 10 passed as the limit argument), shrinks the
   * bar, and brings the map back. It suppresses the search-this-area prompt for the camera move,
   * then reloads records around the address with the current radius in unit 2.
   */
  private void showSelectedLocation(SearchedAddress selectedAddress) {
    ZCBaseUtil.updateRecentSearchedAddressesInMapView(selectedAddress.getJSONValueOfAddress(), 10);
    searchThisAreaVisibility = View.GONE;
    animateLocationSearchBar(true);
    hideKeyboard();
    autoCompleteListLay.setVisibility(View.GONE);
    mapViewContainer.setVisibility(View.VISIBLE);
    location_text.setFocusable(false);
    location_text.setClickable(true);
    location_text.clearFocus();
    doNotConsiderMapMovement = true;
    if(zcReport != null) {
      zcReport.setLatitude(selectedAddress.getLat());
      zcReport.setLongitude(selectedAddress.getLon());
      double radius = getRadius();
      zcReport.setDistanceUnit(2);
      zcReport.setMapRadius("" + radius);
      animateCameraToPosition(selectedAddress.getLat(), selectedAddress.getLon(), -1, 1500);
      reloadRecords();
    }
    location_text.setText(selectedAddress.getDisplayAddress());
  }

  @Override
  public View getFragmentView(){
    return fragmentView;
  }

  /**
   * Slides the records-found row up by its own height to hide it, or back down to show it, over
   * 300 ms. The flag guards stop a second run in the same direction, and the hide flag only
   * changes when the animation ends.
   */
  private void objectAnimateRecordsFoundLayout(boolean showLayout) {
    // The row height is read once and kept. If the row has not been laid out yet, the height stays
    // 0.
    if (recordsCountLayoutheight == 0) {
      recordsCountLayoutheight = recordsFoundLay.getHeight();
    }
    if (showLayout) {
      if (isRecordsFoundLayoutHided) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(slidingAnimLayout, "translationY", -recordsCountLayoutheight, 0);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.play(scaleX);
        animSetXY.setDuration(300);
        animSetXY.addListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {
            recordsFoundLay.setVisibility(View.VISIBLE);
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            isRecordsFoundLayoutHided = false;
          }

          @Override
          public void onAnimationCancel(Animator animation) {

          }

          @Override
          public void onAnimationRepeat(Animator animation) {

          }
        });
        scaleX.start();
        animSetXY.start();
      }
    } else {
      if (!isRecordsFoundLayoutHided) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(slidingAnimLayout, "translationY", 0, -recordsCountLayoutheight);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.play(scaleX);
        animSetXY.setDuration(300);
        animSetXY.addListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {

          }

          @Override
          public void onAnimationEnd(Animator animation) {
            isRecordsFoundLayoutHided = true;
          }

          @Override
          public void onAnimationCancel(Animator animation) {

          }

          @Override
          public void onAnimationRepeat(Animator animation) {

          }
        });
        scaleX.start();
        animSetXY.start();
      }
    }
  }

  public void changeRecordsFoundLayoutVisibility(boolean show) {
    objectAnimateRecordsFoundLayout(show);
  }

  /**
   * Reloads the records of the current report without refetching its definition.
   */
  protected void reloadRecords() {
    state = 1001;
    executeAsyncTask();
  }

  /**
   * Only runs while the fragment is attached. A new ZCAsyncTask is made each time because an
   * AsyncTask instance can execute only once. Loader type 998 turns off the task's own loading
   * indicator.
   */
  protected void executeAsyncTask() {
    if (isAdded()) {
      if (state == 1 || state == 1001 || state == 1000 || state == 10) {
              showLoader();
      }

      viewTask = new ZCAsyncTask(this);
      if (ZCBaseUtil.getLoaderType() == 998) {
        viewTask.setShowLoading(false);
      }
      viewTask.execute(AsyncTask.THREAD_POOL_EXECUTOR);
    }
  }

  /**
   * Adds the pixel change to the row's translation and clamps it to the range from minus the row
   * height to 0. Example: height 120, container bottom 1800, translation -50 and a change of -0.02
   * give -86; a change of -0.05 gives -140, which clamps to -120.
   */
  private void changeTranslationYofSlidingLayout(float slideOff) {
    recordsFoundLay.setVisibility(View.VISIBLE);
    float height = slidingAnimLayout.getTranslationY() + getHeightFromOffset(slideOff);
    if (height > 0) {
      height = 0;
    }
    if (height < -recordsCountLayoutheight) {
      height = -recordsCountLayoutheight;
    }
    if (height <= 0) {
      slidingAnimLayout.setTranslationY(height);
    }
  }

  /**
   * Converts a panel offset fraction into pixels using the container's bottom edge; for example,
   * 0.1 with a bottom of 1800 gives 180.
   */
  private float getHeightFromOffset(float offset) {
    return (float) (((float) mapViewContainer.getBottom()) * offset);
  }

  /**
   * Returns the activity captured in onCreateView, so it is null before that method runs.
   */
  @Override
  public Context getContext(){
    return mActivity;
  }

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

  /**
   * Stores the mode and the flag so that retries from onActivityResult and
   * onRequestPermissionsResult can repeat the same request. The mode is used as the permission
   * request code, and updates start only when the permission check passes and the activity
   * supplies a location helper.
   */
  private void showPermissionDialogIfGeolocationEnabled(int code, boolean isActivityOnLoadBooleanValueForMCLocation) {
    locationPermissionRequestMode = code;
    this.isActivityOnLoadBooleanValueForMCLocation = isActivityOnLoadBooleanValueForMCLocation;
    if (AppPermissionsUtil.checkAppPermission(mActivity, MapViewFragment.this, 102, code, true)) {
      if (mActivity instanceof ZCBaseActivity) {
        mLocation = ((ZCBaseActivity) mActivity).initializeMCLocation();
        if (mLocation != null) {
          mLocation.startLocationUpdates(locationListenerInterface, isActivityOnLoadBooleanValueForMCLocation);
        }
      }
    }
  }

  public abstract void initializeMap();

  public abstract void addMarkers();

  public abstract double getRadius();

  /**
   * Zoom is 16 minus log2(radius / 500), truncated toward zero, plus 1. Examples: 500 m gives 17,
   * 2000 m gives 15, and 700 m gives 16 because 15.51 truncates to 15.
   */
  public float getZoomLevel(Double radius) {
    float zoomFlt = 16f;
    int zoom = (int) (zoomFlt - Math.log(radius / 500) / Math.log(2));
    zoomFlt = (float) zoom + 1.0f;
    return zoomFlt;
  }

  public abstract double getMapLatitude();

  public abstract double getMapLongitude();

  public abstract void animateCameraToPosition(double latitude, double longitude, double zoomLevel, int duration);

  public abstract int getMarkersSize();

  public abstract void showAllMarkersInScreen();

  public abstract void removeMarkers();

  /**
   * Parses the radius text; for example, "2" gives 2000.0. Text that is not numeric throws
   * NumberFormatException.
   */
  public Double convertKmsToMeters(String kms) {
    return Double.parseDouble(kms) * 1000;
  }

  public Double convertMilesToMeters(String miles) {
    return Double.parseDouble(miles) * 1609.344;
  }

  public abstract View getMapView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Script open-URL and popup refresh results are handled elsewhere and stop here.
    if (ZCBaseUtil.isScriptOpenUrlExecutedInPage(isInlineViewFlow(), getParentPageFragment(), data)) {
      return;
    }
    if (ZCBaseUtil.isScriptRefreshActionInPopupWindow(mActivity, this, data, resultCode, requestCode)) {
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
    // For 9339, success repeats the stored location request. Cancelling during the load flow (mode
    // 209) shows the search-this-area button so the user can search by hand.
    if (requestCode == 9339) {
      if (resultCode == Activity.RESULT_OK) {
        showPermissionDialogIfGeolocationEnabled(locationPermissionRequestMode, isActivityOnLoadBooleanValueForMCLocation);
      } else if (resultCode == Activity.RESULT_CANCELED) {
        if (locationPermissionRequestMode == 209) {
          searchThisArea.setVisibility(View.VISIBLE);
        }
      }
    } else if (requestCode == 10) {
      if (data != null && data.getBooleanExtra("OPENURL_AND_FINISH_THIS", false)) {
        mActivity.startActivity(data);
        mActivity.finish();
      } else if (resultCode == Activity.RESULT_OK) {
        refreshRelatedElementsIfAvailableInPage();
        removeMarkers();
        zcRecords = ZCViewUtil.getRecords(zcReport);
        addMarkers();
        updateAdapter(zcRecords);
        setRecordsFoundText();
      }
    } else if (requestCode == 15 || requestCode == 54 || requestCode == 55) {
      if (resultCode == Activity.RESULT_OK) {
        refreshRelatedElementsIfAvailableInPage();
        setMapValuesAndReloadRecords();
      }
    } else if (requestCode == 21) {
      if (comp != null) {
        ZOHOCreator.INSTANCE.setCurrentComponent(comp);
        ZOHOCreator.INSTANCE.setCurrentView(zcReport);
      }
      setMapValuesAndReloadRecords();
      executePendingRelatedElementRefreshIfAny();
    } else if (requestCode == 13) {
      if (resultCode == Activity.RESULT_OK) {
        reloadRecords();
      }
    }
  }

  /**
   * From collapsed or hidden, back closes the search list if it is open; otherwise it cancels the
   * task and closes the activity, and a hidden panel is collapsed first. From any other panel
   * state, back only collapses the panel. Returns true in every case.
   */
  @Override
  public boolean interceptBackPressed() {
    if (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED || sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
      if (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
        sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
      }
      hideKeyboard();
      location_text.setFocusable(false);
      location_text.setClickable(true);
      location_text.clearFocus();
      if (autoCompleteListLay.getVisibility() == View.VISIBLE) {
        autoCompleteListLay.setVisibility(View.GONE);
        mapViewContainer.setVisibility(View.VISIBLE);
        animateLocationSearchBar(true);
      } else {
        if(viewTask != null) {
          viewTask.cancel(true);
        }
        mActivity.finish();
      }
    }
    else {
      sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
    return true;
  }

  @Override
  public String getTypeConstantForIntent() {
    // Type constant this fragment reports for intents.
    return "MAP";
  }

  @Override
  public boolean isOpenedAsPopup() {
    return false;
  }

  @Override
  public boolean getShowCrouton() {
    return false;
  }

  @Override
  public void setShowCrouton(boolean showCrouton) {
  }

  /**
   * An empty grantResults array leaves the flag true. For 209, a refusal still attaches map
   * listeners; for 210, a refusal does nothing.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    boolean isAllPermissionsGranted = true;
    for (int grantResult : grantResults) {
      if (grantResult != PackageManager.PERMISSION_GRANTED) {
        isAllPermissionsGranted = false;
        break;
      }
    }
    if (requestCode == 209) {
      if (isAllPermissionsGranted) {
        showPermissionDialogIfGeolocationEnabled(209, isActivityOnLoadBooleanValueForMCLocation);
      }
      else {
        setMapListeners();
      }
    }
    else if(requestCode == 210) {
      if(isAllPermissionsGranted) {
        showPermissionDialogIfGeolocationEnabled(210, isActivityOnLoadBooleanValueForMCLocation);
      }
    }
  }

  /**
   * Hides the soft keyboard only when a view has focus.
   */
  protected void hideKeyboard() {
    View view = mActivity.getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) mActivity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
    }
  }

  /**
   * Ignores a null fix. Otherwise it marks and zooms to the fix at level 13 over 1 s. If no task
   * is running, it shows the spinner, disables the location button, and after 1 s searches the new
   * area and enables the button again.
   */
  public void goToCurrentLocation(Location location) {
    if (location != null) {
      searchThisArea.setVisibility(View.GONE);
      doNotConsiderMapMovement = true;
      plotLocationOnMap(location.getLatitude(), location.getLongitude(), true);
      animateCameraToPosition(location.getLatitude(), location.getLongitude(), 13, 1000);
      if(this.viewTask.getStatus() != AsyncTask.Status.RUNNING) {
        disableCurrentLoc = true;
        searchCancelLay.setVisibility(View.VISIBLE);
        search_progress.setVisibility(View.VISIBLE);
        searchCancelTxtView.setVisibility(View.GONE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            showPointersClickedAction();
            disableCurrentLoc = false;
          }
        }, 1000);
      }
    }
  }

  /**
   * Great-circle distance in km on a 6371 km sphere (haversine). Example: (0, 0) to (0, 1) gives
   * about 111.19 km.
   */
  public double CalculationByDistance(double lat1, double lng1, double lat2, double lng2) {
    int Radius = 6371; // radius of earth in Km
    double dLat = Math.toRadians(lat2 - lat1);
    double dLon = Math.toRadians(lng2-lng1);
    double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                    Math.sin(dLon/2) * Math.sin(dLon/2);
    double c = 2 * Math.asin(Math.sqrt(a));
    return Radius * c;
  }

  /**
   * Chooses the count wording. Example: 12 records spread over 4 markers, with none selected,
   * gives the "in locations" text with 12 and 4; with a marker selected, only the record count is
   * used.
   */
  protected void setRecordsFoundText() {
    if (zcRecords != null) {
      int markersSize = getMarkersSize();
      int size = zcRecords.size();
      if (size == 0) {
        recordsFoundTextView.setText(mActivity.getResources().getString(R.string.mapview_message_noresults));
      } else {
        if (selectedMarkerLoc == null) {
          if (size == 1) {
            recordsFoundTextView.setText(mActivity.getResources().getString(R.string.mapview_message_resultfound, "" + size));
          } else if (markersSize == size) {
            recordsFoundTextView.setText(mActivity.getResources().getString(R.string.mapview_message_results, "" + size));
          } else {
            if (markersSize == 1) {
              recordsFoundTextView.setText(mActivity.getResources().getString(R.string.mapview_message_resultsfoundinlocation, "" + size, "" + markersSize));
            } else {
              recordsFoundTextView.setText(mActivity.getResources().getString(R.string.mapview_message_resultsfoundinlocations, "" + size, "" + markersSize));
            }
          }
        } else {
          if (size == 1) {
            recordsFoundTextView.setText(mActivity.getResources().getString(R.string.mapview_message_resultfoundinthislocation, "" + size));
          } else {
            recordsFoundTextView.setText(mActivity.getResources().getString(R.string.mapview_message_resultsfoundinthislocation, "" + size));
          }
        }
      }
    }
  }

  /**
   * The count text comes first, then the panel height from the new records, then panel touch is
   * enabled or disabled to match.
   */
  private void setFetchedRecordsCount() {
    setRecordsFoundText();
    showRecordsAfterFetch();
    setSlidingLayoutTouch();
  }

  /**
   * The peek height is one measured row for one record, two rows for two, and 2.5 rows for more.
   * Full-screen, it is capped at container bottom minus screen width minus panel height; for
   * example, 1800 - 1080 - 120 = 600.
   */
  private void showRecordsAfterFetch() {
    if(zcRecords != null && zcRecords.size() != 0) {
      View listItemView = swipeMenuViewAdap.getView(0, null, swipeMenuListView);
      listItemView.measure(0, 0);
      int recordsFoundLayoutHeight = listItemView.getMeasuredHeight();
      if (zcRecords.size() > 2) {
        recordsFoundLayoutHeight = (int) (recordsFoundLayoutHeight * 2.5);
      } else if (zcRecords.size() == 2) {
        recordsFoundLayoutHeight = (recordsFoundLayoutHeight * 2);
      }
      if (isInlineView) {
        recordsFoundLayoutHeight = listItemView.getMeasuredHeight() + sliding_layout.getPanelHeight();
        maxht = recordsFoundLayoutHeight;
      } else {
        maxht = mapViewContainer.getBottom() - screenWidth - sliding_layout.getPanelHeight();
        if (recordsFoundLayoutHeight > maxht) {
          recordsFoundLayoutHeight = maxht;
        }
      }
      // Example: a bottom of 1800 and a panel height of 120 give a parallax offset of 900 + 240 =
      // 1140.
      sliding_layout.setParallaxOffset(mapViewContainer.getBottom() / 2 + sliding_layout.getPanelHeight() * 2);
      sliding_layout.moveSlideUpLayout(mapViewContainer.getBottom(), recordsFoundLayoutHeight);
      // The anchor is the cap as a fraction of the draggable height; for example, 600 / (1800 -
      // 120) is about 0.357.
      sliding_layout.setAnchorPoint((maxht * 1.0f) / (mapViewContainer.getBottom()-sliding_layout.getPanelHeight()));
    }
  }

  /**
   * Touch is turned off only for a collapsed panel whose record list exists and is empty.
   */
  private void setSlidingLayoutTouch() {
    sliding_layout.setTouchEnabled(true);
    if (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
      if (zcRecords != null && zcRecords.size() == 0) {
        sliding_layout.setTouchEnabled(false);
      }
    }
  }

  /**
   * Fades the label out over 100 ms, switches it to the searching text, and fades it back in over
   * 200 ms.
   */
  private void searchingTextAnim() {
    final Animation out = new AlphaAnimation(1.0f, 0.0f);
    out.setDuration(100);
    final Animation in = new AlphaAnimation(0.0f, 1.0f);
    in.setDuration(200);
    out.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation arg0) { }

      @Override
      public void onAnimationRepeat(Animation arg0) {}

      @Override
      public void onAnimationEnd(Animation arg0) {
        searchThisAreaTextView.setText(mActivity.getResources().getString(R.string.mapview_message_searching) + "...");
        searchThisAreaTextView.startAnimation(in);
      }
    });
    searchThisAreaTextView.startAnimation(out);
  }

  /**
   * Does nothing when the button is not visible. Otherwise it fades out over 300 ms, then removes
   * the button and restores its label.
   */
  private void searchingFadeOutAnim() {
    if(searchThisArea.getVisibility() == View.VISIBLE) {
      Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
      fadeOut.setInterpolator(new AccelerateInterpolator());
      fadeOut.setDuration(300);
      fadeOut.setAnimationListener(new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation arg0) {
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationEnd(Animation arg0) {
          searchThisArea.setVisibility(View.GONE);
          searchThisAreaTextView.setText(R.string.mapview_message_searchthisarea);
        }
      });
      searchThisArea.startAnimation(fadeOut);
    }
  }

  public abstract void plotLocationOnMap(double latitude, double longitude, boolean mMarker);

  /**
   * Shrinking narrows the bar to the search icon's width, shows the location and map-type
   * controls, restores the search-this-area visibility and clears the text when done. Widening
   * does the opposite and saves that visibility. Each direction is skipped when the bar already
   * has the target width.
   */
  protected void animateLocationSearchBar(boolean isToShrink) {
    if (locationSearchLayoutWidth == 0) {
      locationSearchLayoutWidth = mapHeaderLayout.getWidth();
    }
    if (isToShrink) {
      if (searchIconLay.getWidth() != locationSearchLayout.getWidth()) {
        islocationTextvisible = false;
        if (searchCancelLay.getVisibility() == View.VISIBLE) {
          searchCancelLay.setVisibility(View.GONE);
        }
        currentLocationLay.setVisibility(View.VISIBLE);
        mapTypeLayout.setVisibility(View.VISIBLE);
        searchIconImg.setTextColor(ZCBaseUtil.getThemeColor(mActivity));
        ResizeWidthAnimation animation = new ResizeWidthAnimation(locationSearchLayout, searchIconLay.getWidth());
        animation.setDuration(300);
        locationSearchLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

          @Override
          public void onAnimationStart(Animation animation) {
            searchThisArea.setVisibility(searchThisAreaVisibility);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            location_text.setText("");
          }
        });
      }
    } else {
      if (locationSearchLayoutWidth != locationSearchLayout.getWidth()) {
        islocationTextvisible = true;
        currentLocationLay.setVisibility(View.GONE);
        mapTypeLayout.setVisibility(View.GONE);
        if (searchCancelLay.getVisibility() == View.GONE) {
          if (location_text.getText().length() > 0) {
            searchCancelLay.setVisibility(View.VISIBLE);
          }
        }
        searchIconImg.setTextColor(Color.parseColor("#B2B2B2"));
        ResizeWidthAnimation animation = new ResizeWidthAnimation(locationSearchLayout, locationSearchLayoutWidth);
        animation.setDuration(300);
        locationSearchLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
            searchThisAreaVisibility = searchThisArea.getVisibility();
            searchThisArea.setVisibility(View.INVISIBLE);
          }

          @Override
          public void onAnimationEnd(Animation animation) {
          }

          @Override
          public void onAnimationRepeat(Animation animation) {

          }
        });
      }
    }
  }

  /**
   * Only stores the state; callers must start the task themselves.
   */
  public void setState(int state) {
    this.state = state;
  }

  @Override
  public void setRecordPosition(int recordPosition) {
    this.recordPosition = recordPosition;
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    // Menu items and their action views follow menuEnableState, which is false until enableActions
    // sets it.
    if (menu != null && !isInlineView) {
      for (int i = 0; i < menu.size(); i++) {
        MenuItem item = menu.getItem(i);
        item.setEnabled(menuEnableState);
        if(item.getActionView() != null) {
          item.getActionView().setEnabled(menuEnableState);
        }
      }
    }
    super.onPrepareOptionsMenu(menu);
  }

  /**
   * Enables the menu and makes the activity rebuild it, which calls onPrepareOptionsMenu again.
   */
  private void enableActions() {
    menuEnableState = true;
    mActivity.invalidateOptionsMenu();
  }

  public void dismissActionProgressBar() {
    if (dialog != null) {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
    }
  }

  /**
   * Gives the records to the list adapter and to the swipe wrapper, when one is present. An empty
   * or null list collapses the panel, and the summary is checked again after 400 ms.
   */
  protected void updateAdapter(List<ZCRecord> records) {
    if (swipeMenuViewAdap != null) {
      swipeMenuViewAdap.setRecords(records);
      swipeMenuViewAdap.notifyDataSetChanged();
      if (swipeMenuListView.getAdapter() instanceof SwipeMenuAdapter) {
        ((SwipeMenuAdapter) swipeMenuListView.getAdapter()).updateRecords(records);
        ((SwipeMenuAdapter) swipeMenuListView.getAdapter()).notifyDataSetChanged();
      }
      if (records == null || records.size() <= 0) {
        sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
      }
      Handler handler = new Handler();
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          loadSummary();
        }
      }, 400);
    }
  }

  /**
   * Exactly one record with a record-summary tap action places a DetailViewFragment in the summary
   * container. commitAllowingStateLoss lets this run even after the activity saved its state.
   * Otherwise any earlier summary's task is cancelled.
   */
  private void loadSummary() {
    if (zcRecords != null && zcRecords.size() == 1 && isTapActionIsViewRecord()) {
      ZCRecord record = zcRecords.get(0);
      summaryFragment = new DetailViewFragment(record, 1, zcReport.getZcTabs(), zcReport, true, onPostSummaryFileDownloadActionsHelper, this);
      FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.replace(R.id.summary_fragment_layout, summaryFragment);
      fragmentTransaction.commitAllowingStateLoss();
    } else {
      if (summaryFragment != null) {
        summaryFragment.cancelTask();
      }
    }
  }

  /**
   * Looks only at the first quick-view tap action.
   */
  private boolean isTapActionIsViewRecord() {
    if (zcReport != null) {
      ZCRecordAction quickViewAction = zcReport.getQuickViewOnTapRecordAction();
      if (quickViewAction != null && quickViewAction.getActions().size() > 0) {
        if (quickViewAction.getActions().get(0).getType() == ZCActionType.RECORD_SUMMARY) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
    // An existing entry for the key is kept and not replaced; null keys and bitmaps are skipped.
    if (key != null && bitmap != null && getBitmapFromMemCache(key) == null) {
      mMemoryCache.put(key, bitmap);
    }
  }

  @Override
  public Bitmap getBitmapFromMemCache(String key) {
    return mMemoryCache.get(key);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // If the fragment is no longer attached, the activity it kept is closed instead of handling
    // the change.
    if (getActivity() == null) {
      mActivity.finish();
      return;
    }
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onResume() {
    if (fragmentView != null) {
      // A print layout left visible is hidden when the fragment returns.
      LinearLayout printLinearLayout = fragmentView.findViewById(R.id.printLinearLayout);
      if (printLinearLayout != null && printLinearLayout.getVisibility() == View.VISIBLE) {
        printLinearLayout.setVisibility(View.GONE);
      }
    }
    super.onResume();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels a running fetch so it does not finish against a destroyed view.
    if (viewTask != null) {
      viewTask.cancel(true);
    }
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
  }

  @Override
  public View getViewToBeFrontForPrint() {
    return swipeMenuListView;
  }

  @Override
  public ZCComponent getZCComponent() {
    return comp;
  }

  @Override
  public ZCReport getZCView() {
    return zcReport;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Any state other than idle (0) tells the swipe list that a scroll happened.
    if (scrollState != 0) {
      swipeMenuListView.setScrollDetected(true);
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
  }

  @Override
  public void reloadComponent() {
    setMapValuesAndReloadRecords();
  }

  /**
   * Stores the open-URL target and runs state 4003 with loader type 999. onPostExecute then
   * switches to the loaded component.
   */
  @Override
  public void setValuesForOpenUrl(OpenUrlValueHolder openUrlValueHolder, boolean showCrouton) {
    this.openUrlValueHolder = openUrlValueHolder;
    this.state = 4003;
    ZCBaseUtil.setLoaderType(999);
    setShowCrouton(showCrouton);
    executeAsyncTask();
  }

  @Override
  public void setBulkActionMode(boolean isBulkActionMode, ZCAction zcAction, Long zcActionId, String actionName, String actionLinkName) {
  }

  @Override
  public void setStateAndStartAsyncTask(int state, @Nullable ZCViewInterface.ViewInterfaceMethodParam methodInterface) {
        this.state = state;
    // State 10 clears every filter selection and the temporary filters, and then reloads through
    // executeAsyncTask. Other states copy the record id and position, and for 13 the custom action
    // too, then run on the custom serial executor.
    if (state == 10) {
      for (ZCFilter filter : zcReport.getFilters()) {
        for (ZCFilterValue filterValues : filter.getValues()) {
          filterValues.setSelected(false);
        }
      }
      zcReport.getZcFiltersTemp().clear();
      executeAsyncTask();
    } else {
      if (methodInterface != null) {
        recordId = methodInterface.recordId;
        recordPosition = methodInterface.recordPosition;
        if (state == 13) {
          customActionId = methodInterface.customActionId;
          customActionLinkName = methodInterface.customActionLinkName;
          ZCBaseUtil.setLoaderType(999);
        }
      }
      viewTask = new ZCAsyncTask(this);
      if (ZCBaseUtil.getLoaderType() == 998) {
        viewTask.setShowLoading(false);
      }
      viewTask.executeOnCustomSerialExecutor();
    }
  }

  /**
   * Called by the subclass when the camera stops. After a move made by code it only clears the
   * suppression; after a user move it offers search-this-area when no task is running.
   */
  protected void cameraIdleListenerAction() {
    if (doNotConsiderMapMovement) {
      doNotConsiderMapMovement = false;
    } else {
      if (viewTask != null && viewTask.getStatus() != AsyncTask.Status.RUNNING) {
        searchThisArea.setVisibility(View.VISIBLE);
      }
    }
  }

  public abstract boolean setMapType(int value);

  public abstract float getZoomForSelectedMarker();

  /**
   * A tap on the map clears any selection and lowers an anchored panel to collapsed.
   */
  protected void mapClickAction() {
    this.revertSelectedMarker();
    if (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED || sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.BELOW_ANCHORED) {
      sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
  }

  public abstract void revertMarkerIcon();

  public abstract void setSelectedMarkerAsNull();

  /**
   * Undoes a marker selection: restores the icon, lifts the location limit and shows all records
   * again.
   */
  protected void revertSelectedMarker() {
    if (selectedMarkerLoc != null) {
      revertMarkerIcon();
      zcReport.setRecInSpecificLocOFMap(false);
      setSelectedMarkerAsNull();
      zcRecords = ZCViewUtil.getRecords(zcReport);
      updateAdapter(zcRecords);
      setRecordsFoundText();
    }
  }

  /**
   * Works only when the last task has FINISHED and the cluster is not empty. It moves to the first
   * item's position, limits the report to that location, refreshes list and count, anchors the
   * panel and slides the records row away.
   */
  protected void markerClickAction(List<ZCRecord> cirClusterItems) {
    if (zcReport != null) {
      if (viewTask.getStatus() == AsyncTask.Status.FINISHED) {
        if (cirClusterItems != null && cirClusterItems.size() > 0) {
          ZCRecord item = cirClusterItems.get(0);

          doNotConsiderMapMovement = true;
          animateCameraToPosition(item.getLatitude(), item.getLongitude(), getZoomForSelectedMarker(), 500);
          zcReport.setLatitude(item.getLatitude());
          zcReport.setLongitude(item.getLongitude());
          zcReport.setRecInSpecificLocOFMap(true);
          zcRecords = ZCViewUtil.getRecords(zcReport);
          updateAdapter(zcRecords);
          setRecordsFoundText();
          if (sliding_layout.getPanelState() != SlidingUpPanelLayout.PanelState.ANCHORED) {
            sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
          }
          changeRecordsFoundLayoutVisibility(false);
        }
      }
    }
  }

  @Override
  public boolean canShowCustomFilterList() {
    // The custom filter list is available only while no fetch is running.
    return viewTask == null || viewTask.getStatus() != AsyncTask.Status.RUNNING;
  }


  @Override
  public void onAsyncTaskFinished(int taskId, @Nullable ZCException exception) {
    dismissActionProgressBar();
  }

  /**
   * Queues the script's open URLs on the component and reloads; the state 1000 path is used only
   * when no report exists yet.
   */
  @Override
  public void handleScriptRefresh(List<ZCOpenUrl> scriptOpenUrls) {
    setOpenUrlListInComp(scriptOpenUrls);
    reloadComponent();
  }

  private Drawable getMapTypeOptionsSelectorDrawable() {
    // Selected options get the theme colour at 12% alpha: 255 * 0.12 is 30.6, stored as 30.
    GradientDrawable selectedDrawable = (GradientDrawable) ZCViewUtil.getGradientDrawable(themeColor, 0, 0);
    selectedDrawable.setAlpha((int) (255 * 0.12f));
    StateListDrawable stateListDrawable = new StateListDrawable();
    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
    return ZCViewUtil.getRoundedSelector(mActivity.getResources().getColor(com.zoho.creator.ui.report.base.R.color.black_ripple_color), 0, stateListDrawable);
  }

  private int getSelectedMapTypeViewId() {
    int id = -1;

    if(mMapType == 100) {
      id = R.id.maptype_option_basicview;
    }
    else if(mMapType == 101) {
      id = R.id.maptype_option_satelliteview;
    }
    else if(mMapType == 103) {
      id = R.id.maptype_option_terrainview;
    } 
    return id;
  }

  /**
   * Opens a downloaded file only when this fragment is visible in the foreground with an expanded
   * panel and one record shown. That record's id must match, and its tap action must be the
   * summary.
   */
  private ZCViewUtil.OnPostSummaryFileDownloadActionsHelper onPostSummaryFileDownloadActionsHelper = new ZCViewUtil.OnPostSummaryFileDownloadActionsHelper() {
    @Override
    public boolean canExecuteOpenActionForMediaFileOnDownloadCompletion(String recordId) {
      if (!(recordId.equals("-1") || !isFragmentInForeground() || !isVisible() || summaryFragment == null || sliding_layout == null || zcRecords == null || sliding_layout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED || zcRecords.size() != 1)) {
        ZCRecord zcRecord = zcRecords.get(0);
        if (!(zcRecord == null || !zcRecord.getRecordId().equals(recordId) || !isTapActionIsViewRecord())) {
          return true;
        }
      }
      return false;
    }
  };

  private void handleActionAfterExecutingZCAction(ZCActionType zcActionType, ZCActionResult zcActionResult, boolean isCreateRecord) {
    // After a successful action, the result dialog can skip the reload, which then only enables
    // the menu. Otherwise the markers, list and count are redrawn from the report and related
    // elements refreshed when requested.
    ZCReportUIUtil.INSTANCE.handleActionResponse(mActivity, this, zcReport, zcActionType, zcActionResult, new ZCReportUIUtil.HandleActionHandlingCallback() {

      @Override
      public boolean isFromHtmlView() {
        return false;
      }

      @Override
      public void beforeExecutingOpenUrl() {
        ZCViewUtil.setOpenURLValueCustomAction(true);
      }

      @Override
      public void onSuccessBtnClick(boolean isSkipReload, boolean refreshRelatedElementIfRequired) {
        if(isSkipReload) {
          enableActions();
        } else {
          checkAndExecuteRelatedElementRefresh(refreshRelatedElementIfRequired);

          zcRecords = ZCViewUtil.getRecords(zcReport);
          updateAdapter(zcRecords);
          enableActions();
          removeMarkers();
          addMarkers();
          setRecordsFoundText();
        }
      }
    });
  }

  private void updateCustomFilterView() {
    // Rebuilds the custom filter view from the current report.
    ZCViewUtil.setCustomFilterView(this, zcReport, mActivity, isInlineView, fragmentView, zcHtmlTag);
  }
}
