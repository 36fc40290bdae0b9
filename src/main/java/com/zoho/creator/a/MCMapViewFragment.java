/*
 * Shows the records of a view as markers on a Google map, with a sliding-up panel that lists the
 * records and a search bar for jumping to addresses. onCreateView builds the UI. loadMap then
 * centres the camera and starts the first background load, once location permission and a fix
 * arrive, or once the map is ready for a custom location. A single state field picks what
 * doInBackground fetches and how onPostExecute redraws. Each redraw rebuilds the marker maps,
 * which group records sharing exact coordinates under one marker, then refreshes the list adapter
 * and the count bar. Before reloads, the camera's centre and a radius are written back into the
 * view, and the doNotConsiderMapMovement flag tells programmatic camera moves apart from user
 * pans, which offer "search this area".
 */
package com.zoho.creator.a;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.LruCache;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.zoho.android.zmlpagebuilder.parser.ZMLPageComponentsBuilder;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLayout;
import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.Datablock;
import com.zoho.creator.jframework.JSONParser;
import com.zoho.creator.jframework.SearchedAddress;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCOpenUrl;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordAction;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCResponse;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Node;

public class MCMapViewFragment extends InlineViewFragment implements
		ZCTaskInvoker,OnScrollListener  {

	/**
	 * Result of the last delete, duplicate or custom action, set in
	 * getZCResponseForActionInDoInBackground and read by onPostExecute and
	 * displayAlertDialogForAction; reset to null at the start of each action call.
	 */
	private ZCResponse response = null;

	/**
	 * Action id passed to zcView.customAction when the action type is 13; stays -1 until
	 * setCustomId is called.
	 */
	private long customActionId = -1;

	private Menu menu = null;

	private SubMenu subMenu = null;

	/**
	 * Chooses the marker icons: false uses drawable resources directly, true uses the bitmaps
	 * prepared by initializeMarkers. addMarkers and revertSelectedMarker both branch on it, so the
	 * two must agree.
	 */
	private boolean useMarkerOptions = false;

	private ZOHOUser zohoUser = null;

	private List<ZCSection> zcSections = null;

	/**
	 * Selects the work of the background task: 1 and 1002 load the view, 1003 loads sections for
	 * an open-url, and every other value (such as 1001) goes to ZCViewUtil. onPostExecute redraws
	 * differently for 1, 1001, 1002, 1003, 3, 4 and 13.
	 */
	private int state = 1;

	/**
	 * Maps each record marker to the records sharing its exact coordinates; replaced wholesale by
	 * addMarkers, so Marker objects from an earlier draw no longer resolve.
	 */
	private HashMap<Marker, List<ZCRecord>> markerHaspMap = new HashMap<Marker, List<ZCRecord>>();

	/**
	 * Groups records by the key latitude + "--zc--" + longitude, e.g. 12.5 and 77.25 give
	 * "12.5--zc--77.25"; addMarkers splits that key back into the marker position.
	 */
	private HashMap<String, List<ZCRecord>> recordsHaspMap = new HashMap<String, List<ZCRecord>>();

	/**
	 * Maps the same coordinate key to its marker, so a clicked marker's position can be turned
	 * back into its record list.
	 */
	private HashMap<String, Marker> latLngOfMarkers = new HashMap<String, Marker>();

	private AlertDialog dialog = null;

	private boolean isAccessedComponent = false;

	List<ZCRecordValue> zcRecValues = new ArrayList<ZCRecordValue>();

	private ZCView zcView = null;

	/**
	 * Index of the record a swipe-menu action targets; used to collect record ids and to close
	 * that row's menu after a custom action.
	 */
	private int recordPosition = 0;

	public boolean mMapIsTouched = false;

	/**
	 * Record markers currently drawn; the current-location and searched-location markers are never
	 * added here, so fitting, counting and removal ignore them.
	 */
	List<Marker> markers = new ArrayList<Marker>();
	/**
	 * Markers inside the visible region, filled by updateVisibleMarkersRecords and read by the
	 * camera-adjusting helpers.
	 */
	List<Marker> visibleMarkers = new ArrayList<Marker>();
	private AppCompatActivity mActivity;
	private List<ZCRecord> zcRecords = null;
	private boolean isInfoWindowVisible = false;
	/**
	 * The highlighted marker, or null when nothing is selected; a non-null value switches the
	 * count text to the "in this location" wording.
	 */
	private Marker selectedMarker = null;
	/**
	 * Coordinate key of the selection; it survives a reload, so addMarkers can highlight the newly
	 * created Marker at the same position.
	 */
	private String selectedMarkerLoc = null;
	private FrameLayout infoWindowMapContainer = null;
	private ImageView imgArrowToShowPopUpWindow = null;

	private GoogleMap googleMap;
	private ZMLPageComponentsBuilder builderObj = null;
	private ZCPageLayout pageLayout = null;
	private RelativeLayout headerLayout = null;
	private RelativeLayout locationSearchLayout = null;
	private ProximaNovaEditText location_text = null;
	private ListView lstview_location = null;
	private ListView lstview_recent_searches = null;
	private TextView currentLocation = null;
	private LinearLayout currentLocationLay = null;
	private LinearLayout mapViewContainer = null;

	ZCComponent comp = null;
	/**
	 * Blue-dot marker for the device position; its snippet "current_loc" lets the marker click
	 * handler ignore it.
	 */
	Marker current_loc_marker = null;

	Marker custom_loc_marker = null;

	private LinearLayout autoCompleteListLay = null;

	private LinearLayout history_and_search_layout = null;
	AddressAutoCompleteAdapter addressAutoCompleteAdapter = null;

	private LinearLayout locationTextLay = null;
	private ProximaNovaTextView recent_searches = null;
	private FrameLayout mapLoadingLay = null;
	private LinearLayout searchIconLay = null;
	private ProximaNovaTextView searchIconImg = null;
	private ProximaNovaTextView showPointersText = null;
	private RelativeLayout reloadProgressbar = null;
	private LinearLayout searchCancelLay = null;
	private ProximaNovaTextView searchCancelTxtView = null;
	private ProximaNovaTextView recordsFoundTextView = null;
	private LinearLayout recordsFoundLay = null;
	private ProgressBar search_progress = null;
	private LinearLayout recordsListLayout = null;
	private LinearLayout slidingAnimLayout = null;
	/**
	 * One-shot flag: set before a programmatic camera move so that the next camera-idle event does
	 * not offer "search this area"; onCameraIdle clears it when consuming it.
	 */
	boolean doNotConsiderMapMovement = true;
	boolean isShowSearchThisArea = false;
	boolean islocationTextvisible = false;
	boolean isUserLocationFound = false;
	boolean disableCurrentLoc = false;
	/**
	 * Set when the search icon is tapped while the panel is still showing; the panel listener
	 * expands the search bar once the panel reaches HIDDEN.
	 */
	private boolean callAfterHidden = false;
	/**
	 * When false, the next reload result fades out the "search this area" button instead of hiding
	 * the spinner in the search bar; onPostExecute resets it to true.
	 */
	private boolean showLoaderOnSearchBar = true;
	/**
	 * Set by a marker tap so that the anchoring it triggers does not also zoom out to fit every
	 * marker; the panel listener clears it.
	 */
	private boolean markerClicked = false;
	/**
	 * Set when the count bar is tapped from collapsed; the tap already fitted all markers, so the
	 * panel listener skips fitting once and clears it.
	 */
	private boolean dragViewclicked = false;
	private AdapterForMapViewRecentSearches adapterForRecentSearches = null;
	private List<SearchedAddress> searchedAddressList = null;
	/**
	 * Bitmap cache shared by all instances because it is static; each onCreateView replaces it
	 * with a new, empty cache.
	 */
	private static LruCache<String, Bitmap> mMemoryCache;

	String searchLatLng = "";
	List<ZCRecord> markerRecords = null;
	Display display = null;
	int screenWidth = 0;
	int screenHeight = 0;
	int infoWindowHeight = 0;
	int infoWindowWidth = 0;
	int infoWindowImgArrowHeight = 0;
	int infoWindowImgArrowWidth = 0;
	int markerInfoWindowDiff = 0;
	int locationSearchLayoutWidth = 0;
	int searchIconLayWidth = 0;
	int recordsCountLayoutheight = 0;
	/**
	 * Decides what the next location fix does: 0x000d1 stores it in the component and loads the
	 * map, 0x000d2 moves the camera to it. showPermissionDialogIfGeolocationEnabled sets it.
	 */
	int locationPermissionRequestMode = 0x000d1;

	protected static final int REQUEST_CODE = 998;
	protected static final int PLACE_SELECT_REQUEST_CODE = 999;

	protected static final int REQUEST_CODE_LISTING = 1001;
	Point screenPoint;
	float scale;
	MCLocation.MCLocationListenerInterface locationListenerInterface = null;
	ZCActionBarActivity superZCActivity = null;
	int maxht = 0;
	File recentSearchFile;
	private SlidingUpPanelLayout sliding_layout;
	protected ListView lstView;
	private String locationBarText = "";
	private HashMap<String, String> addrMap = new HashMap<String, String>();
	private int childPosition;
	private int groupPosition;
	private ZCAsyncTask viewTask;
	private int currentZoomLevel;
	private View fragmentView = null;
	private int progressBarId;
	private int reloadPageId;
	private ProximaNovaTextView searchThisAreaTextView = null;
	private LinearLayout searchThisArea = null;
	private SwipeMenuListView swipeMenuListView = null;
	MCRecordListAdapter swipeMenuViewAdap = null;
	private boolean menuEnableState = false;
	private RelativeLayout mapHeaderLayout;
	private LinearLayout slideupLayout = null;
	/**
	 * Remembers the "search this area" visibility while the search bar is expanded, so shrinking
	 * the bar can restore it.
	 */
	private int searchThisAreaVisibility = View.GONE;
	private RecordsSummaryFragment summaryFragment;
	private LinearLayout summary_fragment_layout = null;
	private Toolbar mToolbar;
	private ZCApplication zcApplication;
	/**
	 * True while the count bar is translated or shrunk out of view; the panel slide and expand
	 * handlers read it to move or hide the bar.
	 */
	boolean isRecordsFoundLayoutHided = false;
	private boolean isListAnchoredByClickingMarker = false;
	private PopupWindow popupWindowInfoWindow;
	private boolean isRecordPdfOrPrint = false;
	private String openUrlOtherAppWindowType = null;
	private int openUrlOtherAppRequestCode = -1;
	private boolean isOpenRecSummary = false;
	private String compLinkName = null;
	private String queryString = null;
	private String appLinkName = null;
	private String appOwnerName = null;
	/**
	 * Slide offset from the previous onPanelSlide call; the difference from the current offset
	 * drives the count bar's translation.
	 */
	private float previousSlideOffset = 0;
	private List<ZCOpenUrl> openUrlLsit = new ArrayList<ZCOpenUrl>();
	private boolean isOpenUrlContainsPage;
	private Bitmap recordMarker;
	private Bitmap multiRecordMarker;
	private Bitmap selectedRecordMarker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called for the fragment and the add button
		// never appears.
		setHasOptionsMenu(true);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host is cast to AppCompatActivity; other hosts fail here.
		mActivity = (AppCompatActivity) getActivity();
		// Without the map permissions only an alert is shown, and fragmentView stays null, which
		// is what the method returns.
		if (!MobileUtil.isRequiredPermissionsForMapAvailable(mActivity)) {
			final AlertDialog alertDialog = MobileUtil.showAlertDialog(
					mActivity, getResources().getString(
							R.string.mapview_message_gpserror), "");
			MobileUtil.getAlertDialogButton(alertDialog,
					DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Hosts of type ComponentsInBottomBarActivity keep running after the alert;
					// any other host is closed.
					if (!(mActivity instanceof ComponentsInBottomBarActivity)) {
						mActivity.finish();
					}
					alertDialog.dismiss();
				}
			});
		} else {

			fragmentView = inflater.inflate(R.layout.activity_mapviewfragment,
					container, false);
			// Pixel density, used to turn dp constants (30, 35, 50, 100) into pixels for padding
			// and offsets.
			scale = getResources().getDisplayMetrics().density;

			mapViewContainer = (LinearLayout) fragmentView
					.findViewById(R.id.mapViewContainer);
			// The map layout is attached before initilizeMap so the SupportMapFragment can be
			// found by id in the child fragment manager.
			View map = inflater.inflate(R.layout.google_map_layout, null);
			mapViewContainer.addView(map);
			initilizeMap();

			mToolbar = (Toolbar) mActivity.findViewById(R.id.toolBarStartScreen);

			setReloadPageId(R.id.networkerrorlayout);

			// Screen size in pixels; screenWidth also serves as the side of the square that camera
			// bounds are fitted into.
			display = mActivity.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
			// The user object travels on to the summary screens and to post-action handling.
			zohoUser = (ZOHOUser) mActivity.getIntent().getParcelableExtra(
					"ZOHOUSER");
			locationManager = (LocationManager) mActivity
					.getSystemService(Context.LOCATION_SERVICE);

			// Creating an instance of LruCache
			int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
			// A quarter of the maximum heap in KB, e.g. a 256 MB heap gives 262144 KB and a 65536
			// KB cache; sizeOf also reports KB, so the limit and the entries use the same unit.
			int cacheSize = maxMemory / 4;
			mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// The cache size will be measured in kilobytes rather than
					// number of items.
					return bitmap.getByteCount() / 1024;
				}
			};

			locationListenerInterface = new MCLocation.MCLocationListenerInterface() {
				@Override
				public void onStopLocationUpdates() {
				}

				@Override
				public void onLocationRequestStart() {
				}

				// The listener detaches itself on the first fix, so only one update is handled per
				// request. A null fix in mode 0x000d1 still loads the map using the component's
				// stored coordinates.
				@Override
				public void onLocationChanged(Location location) {
					if (superZCActivity == null
							|| superZCActivity.getMCLocation() == null) {
						return;
					}
					superZCActivity.getMCLocation()
							.setMCLocationListenerInterface(null);
					if (locationPermissionRequestMode == 0x000d1) {

						if (location != null) {
							comp.setLatitude(location.getLatitude());
							comp.setLongitude(location.getLongitude());
						}
						loadMap();
					} else if (locationPermissionRequestMode == 0x000d2) {
						goToCurrentLocation(location);
					}
				}

				@Override
				public void onGPSEnableRequestCanceled() {
				}
			};
			// useMarkerOptions starts false and is read before any code here changes it.
			if (useMarkerOptions)
				initializeMarkers();
			zcApplication = ZOHOCreator.getCurrentApplication();
			// Inline views use the base class's dummy component and show its loader. Full-screen
			// views take the current component and view from global state and show the component
			// name as the title.
			if (isInlineView) {
				comp = dummyZCComponent;
				MCMapViewFragment.this.showInlineLoading(fragmentView);
				MCMapViewFragment.this
						.setInlineViewTitle(fragmentView, comp);
			} else {
				comp = ZOHOCreator.getCurrentComponent();
				zcView = ZOHOCreator.getCurrentView();

				ProximaNovaTextView titletextView = (ProximaNovaTextView) mActivity
						.findViewById(R.id.actionBarTitle);
				if (comp != null) {
					String title = comp.getComponentName();
					if (title != null && titletextView != null) {
						titletextView.setText(title);
					}
				}
			}
			((ZCActionBarActivity) mActivity).destroyMCLocation();
			sliding_layout = (SlidingUpPanelLayout) fragmentView
					.findViewById(R.id.sliding_layout);
			lstView = (ListView) fragmentView
					.findViewById(R.id.listview_customInfoWindow);

			infoWindowMapContainer = (FrameLayout) fragmentView
					.findViewById(R.id.infoWindowMapContainer);
			imgArrowToShowPopUpWindow = (ImageView) fragmentView
					.findViewById(R.id.imgArrowToShowPopUpWindow);

			headerLayout = (RelativeLayout) fragmentView
					.findViewById(R.id.headerLayout);
			locationSearchLayout = (RelativeLayout) fragmentView
					.findViewById(R.id.locationSearchLayout);

			location_text = (ProximaNovaEditText) fragmentView
					.findViewById(R.id.location_text);

			currentLocation = (TextView) fragmentView
					.findViewById(R.id.currentLocation);
			currentLocationLay = (LinearLayout) fragmentView
					.findViewById(R.id.linlayout2);

			autoCompleteListLay = (LinearLayout) fragmentView
					.findViewById(R.id.autoCompleteListLay);

			history_and_search_layout = (LinearLayout) fragmentView
					.findViewById(R.id.history_and_search_layout);
			lstview_location = (ListView) fragmentView
					.findViewById(R.id.lstview_location);

			lstview_recent_searches = (ListView) fragmentView
					.findViewById(R.id.lstview_recent_searches);

			recent_searches = (ProximaNovaTextView) fragmentView
					.findViewById(R.id.recent_searches);

			locationTextLay = (LinearLayout) fragmentView
					.findViewById(R.id.locationTextLay);

			searchIconLay = (LinearLayout) fragmentView
					.findViewById(R.id.searchIconLay);
			searchCancelLay = (LinearLayout) fragmentView
					.findViewById(R.id.searchCancelLay);

			showPointersText = (ProximaNovaTextView) fragmentView
					.findViewById(R.id.showPointersText);
			reloadProgressbar = (RelativeLayout) fragmentView
					.findViewById(R.id.reloadProgressbar);
			searchIconImg = (ProximaNovaTextView) fragmentView
					.findViewById(R.id.searchIconImg);

			recordsFoundTextView = (ProximaNovaTextView) fragmentView
					.findViewById(R.id.recordsFoundTextView);

			search_progress = (ProgressBar) fragmentView
					.findViewById(R.id.search_progress);
			recordsFoundLay = (LinearLayout) fragmentView
					.findViewById(R.id.recordsFoundLay);

			recordsListLayout = (LinearLayout) fragmentView
					.findViewById(R.id.recordsListLayout);
			slidingAnimLayout = (LinearLayout) fragmentView
					.findViewById(R.id.slidingAnimLayout);

			searchCancelTxtView = (ProximaNovaTextView) fragmentView
					.findViewById(R.id.searchCancelTxtView);
			searchThisAreaTextView = (ProximaNovaTextView) fragmentView
					.findViewById(R.id.searchThisAreaTextView);
			searchThisArea = (LinearLayout) fragmentView
					.findViewById(R.id.searchThisArea);
			slideupLayout = (LinearLayout) fragmentView
					.findViewById(R.id.slideupLayout);

			swipeMenuListView = (SwipeMenuListView) fragmentView
					.findViewById(R.id.listview_slideupLayout);
			mapHeaderLayout = (RelativeLayout) fragmentView
					.findViewById(R.id.mapHeaderLayout);

			summary_fragment_layout = (LinearLayout) fragmentView
					.findViewById(R.id.summary_fragment_layout);
			// The header has not been laid out yet, so this width may be 0;
			// animateLocationSearchBar reads the width again whenever it is 0.
			locationSearchLayoutWidth = mapHeaderLayout.getWidth();
			screenPoint = new Point(0, mapViewContainer.getTop());
			// The swipe list and the sliding layout hold each other so that each can decide who
			// handles a touch.
			swipeMenuListView.setTouchEventIntercepter(sliding_layout);
			sliding_layout.setSwipeMenuListView(swipeMenuListView);

			searchIconImg.setTextColor(MobileUtil.getThemeColor(mActivity));
			currentLocation.setTextColor(MobileUtil.getThemeColor(mActivity));

			headerLayout.bringToFront();
			sliding_layout.setTouchEnabled(true);
			recordsFoundLay.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// From collapsed, the tap first fits all markers into view; dragViewclicked
					// stops the state listener from fitting a second time.
					if (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
						dragViewclicked = true;
						showAllMarkersInScreen();
					}
					sliding_layout.dragViewListener();
				}
			});

			sliding_layout
					.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

						@Override
						public void onPanelSlide(View panel, float slideOffset) {
							// With exactly one row shown, the record-summary tap action set, and
							// the panel above its anchor, the single row is swapped for the
							// embedded summary fragment, which also becomes the panel's scroll
							// target.
							if (slideOffset > sliding_layout.getAnchorPoint()
									&& swipeMenuListView.getChildCount() == 1
									&& isTapActionIsViewRecord()) {
								swipeMenuListView.setVisibility(View.GONE);
								summary_fragment_layout
										.setVisibility(View.VISIBLE);
								sliding_layout
										.setScrollableView(summary_fragment_layout);
							} else {
								swipeMenuListView.setVisibility(View.VISIBLE);
								summary_fragment_layout.setVisibility(View.GONE);
								sliding_layout
										.setScrollableView(swipeMenuListView);
							}
							// Between collapsed and anchored, a hidden count bar follows the
							// panel. A downward slide gives a positive difference and moves it
							// back toward 0, clamped in changeTranslationYofSlidingLayout.
							if (slideOffset < sliding_layout.getAnchorPoint()
									&& slideOffset > 0
									&& isRecordsFoundLayoutHided) {
								changeTranslationYofSlidingLayout(previousSlideOffset
										- slideOffset);
							}
							previousSlideOffset = (float) slideOffset;
						}

						@Override
						public void onPanelStateChanged(View panel,
								PanelState previousState, PanelState newState) {
							sliding_layout.setTouchEnabled(true);
							// At or below the anchor the map header is hidden and, unless a
							// count-bar tap or a marker tap caused the move or the panel came down
							// from expanded, every marker is fitted into view.
							if (newState == SlidingUpPanelLayout.PanelState.ANCHORED
									|| newState == SlidingUpPanelLayout.PanelState.BELOW_ANCHORED) {
								mapHeaderLayout.setVisibility(View.GONE);
								if (!dragViewclicked) {
									if (sliding_layout
													.getPreviousSlideState() != PanelState.EXPANDED) {
										if (!markerClicked)
											showAllMarkersInScreen();
										else
											markerClicked = false;
									}
								}
								if (dragViewclicked) {
									dragViewclicked = false;
								}

							}

							else {
								mapHeaderLayout.setVisibility(View.VISIBLE);
							}
							// Collapsing clears any marker selection, which also restores the full
							// record list and the count text.
							if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
								revertSelectedMarker();
								isRecordsFoundLayoutHided = false;
							}
							setSlidingLayoutTouch();
							// Completes a search-icon tap that first had to hide the panel.
							if (callAfterHidden) {
								if (newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
									expandLocSearchBar();
								}
							}
							// DRAGGING is never stored, so the saved previous state is always the
							// last resting state.
							if (previousState != SlidingUpPanelLayout.PanelState.DRAGGING)
								sliding_layout
										.setPreviousSlideState(previousState);

							// Once expanded, a bar that was sliding out is hidden outright and the
							// translation reset, so it does not show above the list.
							if (newState == SlidingUpPanelLayout.PanelState.EXPANDED
									&& isRecordsFoundLayoutHided) {
								recordsFoundLay.setVisibility(View.GONE);
								slidingAnimLayout.setTranslationY(0);
							}
						}
					});
			// The panel starts hidden; the first load's onPostExecute collapses it to show the
			// count bar.
			sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
			searchThisAreaTextView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Ignored while a load runs. Clearing the selection and the pinned-location
					// flag lets setMapValues write the camera centre and radius;
					// showLoaderOnSearchBar false makes the result fade this button out.
					if (viewTask.getStatus() != Status.RUNNING) {
						if (zcView != null)
							zcView.setRecInSpecificLocOFMap(false);
						selectedMarkerLoc = null;
						selectedMarker = null;
						setMapValues();
						searchingTextAnim();
						showLoaderOnSearchBar = false;
						showPointersClickedAction();
					}
				}
			});

			// Opens the record summary with request code 10 for the tapped row of markerRecords,
			// passing every id in that list and the position; a RESULT_OK comes back through
			// onActivityResult and redraws markers and list.
			lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					List<ZCRecord> records = markerRecords;
					List<Long> recIDs = new ArrayList<Long>();
					if (records != null) {
						ZCRecord record = records.get(position);
						for (int i = 0; i < records.size(); i++) {
							recIDs.add(records.get(i).getRecordId());
						}
						zcView.setLatitude(record.getLatitude());
						zcView.setLongitude(record.getLongitude());
						Intent intent = new Intent(getContext(),
								RecordsSummaryActivity.class);
						Bundle mBundle = new Bundle();
						mBundle.putParcelable("ZOHOUSER", zohoUser);
						intent.putExtras(mBundle);
						intent.putExtra("POSITION", position);
						// Grouped views get no single RECORD_ID, only the position and the id
						// list.
						if (!zcView.isGrouped()){
							intent.putExtra(
									"RECORD_ID",
									record.getRecordId());
						}
						intent.putExtra("REC_IDS",
								(Serializable) recIDs);
						intent.putExtra("FROM", "MAP");
						startActivityForResult(intent, 10);
					}
				}
			});

			currentLocationLay.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Requires the map to be visible, no load running, and the one-second cooldown
					// after a previous jump (disableCurrentLoc) to be over.
					if (mapViewContainer.getVisibility() == View.VISIBLE
							&& viewTask.getStatus() != Status.RUNNING
							&& !disableCurrentLoc) {
						showPermissionDialogIfGeolocationEnabled(0x000d2);
					}
				}
			});

			// Not focusable at first, so the first tap reaches the click listener, which checks
			// the network before allowing input and then stops acting as a button.
			location_text.setEnabled(true);
			location_text.setFocusable(false);
			location_text.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			location_text.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (MobileUtil.isNetworkAvailable(mActivity)) {
						location_text.setFocusableInTouchMode(true);
						location_text.requestFocus();
						location_text.setClickable(false);
					} else {
						Toast.makeText(
								mActivity,
								getResources()
										.getString(
												R.string.mapview_message_networkunavailable),
								Toast.LENGTH_SHORT).show();
					}
				}
			});
			// The suggestion adapter writes into the same EditText that drives its filter.
			addressAutoCompleteAdapter = new AddressAutoCompleteAdapter(
					getContext(), 10, false, location_text);
			lstview_location.setAdapter(addressAutoCompleteAdapter);
			// Recent searches persist in a JSON file in app storage; without the file, null is
			// passed to the parser.
			recentSearchFile = new File(mActivity.getFilesDir()
					+ "/RecentSearchesFile.json");
			String addresses = null;
			if (recentSearchFile.exists()) {
				addresses = ZOHOCreator.readResponseFromFile(recentSearchFile);
			}
			searchedAddressList = JSONParser
					.parseForSearchedAddress(addresses);
			adapterForRecentSearches = new AdapterForMapViewRecentSearches(
					getContext(), searchedAddressList, true);
			lstview_recent_searches.setAdapter(adapterForRecentSearches);
			location_text
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							// The suggestion overlay replaces the map while typing; INVISIBLE
							// keeps the map's size so it needs no new layout when it returns.
							if (hasFocus) {
								autoCompleteListLay.setVisibility(View.VISIBLE);
								mapViewContainer.setVisibility(View.INVISIBLE);
								InputMethodManager imm = (InputMethodManager) mActivity
										.getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.showSoftInput(location_text,
										InputMethodManager.SHOW_IMPLICIT);
							}
						}
					});

			location_text.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable text) {
					// The clear button appears only while the bar is expanded and holds non-blank
					// text.
					if (islocationTextvisible) {
						if (text.toString().trim().length() > 0) {
							searchCancelLay.setVisibility(View.VISIBLE);
						} else {
							searchCancelLay.setVisibility(View.GONE);
						}
					}
					if (location_text.hasFocus()) {
						if (autoCompleteListLay.getVisibility() == View.GONE) {
							autoCompleteListLay.setVisibility(View.VISIBLE);
							mapViewContainer.setVisibility(View.INVISIBLE);
						}
						// Blank text, after trimming, switches from live suggestions to the
						// recent-search list, or to a "no recent search" message when that list is
						// empty.
						if (text.toString().trim().length() > 0) {
							lstview_location.setVisibility(View.VISIBLE);
							history_and_search_layout.setVisibility(View.VISIBLE);
							lstview_recent_searches.setVisibility(View.GONE);
							recent_searches.setVisibility(View.GONE);
						} else {
							lstview_location.setVisibility(View.GONE);
							recent_searches.setVisibility(View.VISIBLE);

							if (searchedAddressList.size() == 0) {
								lstview_recent_searches.setVisibility(View.GONE);
								recent_searches
										.setText(R.string.mapview_message_norecentsearch);
								history_and_search_layout
										.setVisibility(View.GONE);
							} else {
								history_and_search_layout.setVisibility(View.VISIBLE);
								recent_searches
										.setText(R.string.mapview_message_recentsearch);
								lstview_recent_searches.setVisibility(View.VISIBLE);
							}
						}
						// Every change re-filters the suggestions; the list adapter is set again
						// after starting the filter.
						addressAutoCompleteAdapter.getFilter().filter(
								text.toString());
						lstview_location.setAdapter(addressAutoCompleteAdapter);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence text, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence text, int start,
						int before, int count) {
				}
			});

			searchCancelLay.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					location_text.setText("");
				}
			});

			// Shared by the suggestion list and the recent-search list, so both kinds of entry
			// lead to the same jump.
			AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int individualRecordPosition, long id) {
					SearchedAddress searchedAddress;
					searchedAddress = (SearchedAddress) adapterView
							.getItemAtPosition(individualRecordPosition);
					double lat = searchedAddress.getLat();
					double lon = searchedAddress.getLon();

					// Only entries whose coordinates are not both 0, or that have no place id,
					// reach showSelectedLocation.
					if (lat == 0 && lon == 0
							&& searchedAddress.getPlaceID() != null
							&& !searchedAddress.getPlaceID().isEmpty()) {

						Thread thread = new Thread(new Runnable() {
							@Override
							public void run() {
							}
						});
						thread.start();
					} else {
						showSelectedLocation(searchedAddress);
					}
				}
			};

			lstview_location.setOnItemClickListener(listener);
			lstview_recent_searches.setOnItemClickListener(listener);

			autoCompleteListLay.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					hideKeyboard();
				}
			});

			// The recent list is re-read from the file on each tap, so addresses saved by
			// showSelectedLocation since creation appear. A visible panel is hidden first and
			// callAfterHidden finishes the expansion.
			searchIconLay.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					recent_searches.setVisibility(View.VISIBLE);
					lstview_location.setVisibility(View.GONE);
					if (recentSearchFile.exists()) {
						String addresses = ZOHOCreator
								.readResponseFromFile(recentSearchFile);
						searchedAddressList = JSONParser
								.parseForSearchedAddress(addresses);
						adapterForRecentSearches
								.updateSearchedAddressList(searchedAddressList);
					}

					if (searchedAddressList.size() == 0) {
						lstview_recent_searches.setVisibility(View.GONE);
						recent_searches
								.setText(R.string.mapview_message_norecentsearch);
						history_and_search_layout.setVisibility(View.GONE);
					} else {
						history_and_search_layout.setVisibility(View.VISIBLE);
						recent_searches
								.setText(R.string.mapview_message_recentsearch);
						lstview_recent_searches.setVisibility(View.VISIBLE);
					}
					if (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
						expandLocSearchBar();
					} else {
						callAfterHidden = true;
						sliding_layout
								.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
					}
				}
			});
			showPointersText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showPointersClickedAction();
				}
			});
			// A task that is created but not run reports PENDING, which passes the "not RUNNING"
			// checks in the click handlers before the first load starts.
			viewTask = new ZCAsyncTask(MCMapViewFragment.this);
			// Device-location maps start the permission and fix flow after a one-second delay;
			// custom-location maps instead load from onMapReady.
			if (comp != null && !comp.isCustomLocation()) {
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						showPermissionDialogIfGeolocationEnabled(0x000d1);
					}
				}, 1000);
			}
			return fragmentView;
		}
		return fragmentView;
	}

	/**
	 * Saves the picked address to the recent list, collapses the search UI, and moves the camera
	 * to the address at the current zoom. It also stores the address and a radius in the view and
	 * starts a 1001 reload.
	 */
	private void showSelectedLocation(SearchedAddress searchedAddress) {
		ZOHOCreator.updateRecentSearchedAddressesInMapView(
				searchedAddress.getJSONValueOfAddress(),
				10);
		// Once the bar shrinks, "search this area" stays gone, because the search has already
		// moved the map.
		searchThisAreaVisibility = View.GONE;
		animateLocationSearchBar(true);
		hideKeyboard();
		infoWindowMapContainer.setVisibility(View.GONE);
		autoCompleteListLay.setVisibility(View.GONE);
		mapViewContainer.setVisibility(View.VISIBLE);
		location_text.setFocusable(false);
		location_text.setClickable(true);
		location_text.clearFocus();
		// The camera animation below is programmatic, so the next idle must not offer "search this
		// area".
		doNotConsiderMapMovement = true;
		if (googleMap != null && zcView != null) {
			zcView.setLatitude(searchedAddress.getLat());
			zcView.setLongitude(searchedAddress.getLon());
			// The radius comes from the camera before it moves; the zoom is kept, so the visible
			// width stays the same after the move.
			CameraPosition camposition = googleMap
					.getCameraPosition();
			Point screenPoint = new Point(0,
					mapViewContainer.getTop());
			double radius = calculateRadius(
					screenPoint,
					camposition.target.latitude,
					camposition.target.longitude);
			// Distance unit 2 falls into the kilometre branch of loadMap, matching the km result
			// of calculateRadius.
			zcView.setDistanceUnit(2);
			zcView.setMapRadius(radius + "");

			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(new LatLng(searchedAddress
							.getLat(), searchedAddress.getLon()))
					.zoom(googleMap.getCameraPosition()
							.zoom).bearing(0)
					.tilt(0).build();
			googleMap.animateCamera(
					CameraUpdateFactory
							.newCameraPosition(cameraPosition),
					1500, null);
			// reloadRecords fires at once, while the 1500 ms camera animation is still running.
			reloadRecords();
		}
		location_text.setText(searchedAddress
				.getDisplayAddress());
	}

	/**
	 * Fits every record marker into a screenWidth-square viewport with 30 dp padding, or centres
	 * on the only marker at the current zoom; with no markers the camera stays put.
	 */
	private void showAllMarkersInScreen() {
		// get latlngbounds instance
		LatLngBounds newLatLngBounds = null;
		doNotConsiderMapMovement = true;
		if (markers.size() > 0) {

			// Bounds need at least two points to fit; one marker is centred instead of zoomed to a
			// point.
			if (markers.size() > 1) {
				LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();

				for (int j = 0; j < markers.size(); j++) {
					latLngBoundsBuilder.include(markers.get(j).getPosition());
				}
				newLatLngBounds = latLngBoundsBuilder.build();
				slideupLayout.measure(0, 0);
				// Both the width and the height are screenWidth, so the fitted area is a square.
				int height1 = screenWidth;
				googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
						newLatLngBounds, screenWidth, height1, (int) (scale*30)), 600,
						null);
			} else {
				CameraPosition cameraPosition = new CameraPosition.Builder()
						.target(markers.get(0).getPosition())
						.zoom(googleMap.getCameraPosition().zoom).bearing(0)
						.tilt(0).build();
				googleMap.animateCamera(
						CameraUpdateFactory
								.newCameraPosition(cameraPosition), 300,
						null);
			}
		}
	}

	/**
	 * Clears the pending flag, widens the bar, and gives it focus with the keyboard and the
	 * suggestion overlay, unless it already has focus.
	 */
	private void expandLocSearchBar() {
		callAfterHidden = false;
		animateLocationSearchBar(false);
		if (!location_text.hasFocus()) {
			location_text.setFocusableInTouchMode(true);
			location_text.requestFocus();
			location_text.setClickable(false);
			autoCompleteListLay.setVisibility(View.VISIBLE);
			mapViewContainer.setVisibility(View.INVISIBLE);
			InputMethodManager imm = (InputMethodManager) mActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(location_text, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * Swaps the button for a spinner, removes the searched-address pin, then reloads around the
	 * current camera centre.
	 */
	private void showPointersClickedAction() {
		showPointersText.setVisibility(View.GONE);
		reloadProgressbar.setVisibility(View.VISIBLE);
		if (custom_loc_marker != null) {
			custom_loc_marker.remove();
		}
		setMapValuesAndReloadRecords();
	}

	/**
	 * A builder is created even when there is no node; the layout is parsed only when the node's
	 * first child is a "panel" element, otherwise pageLayout keeps its previous value.
	 */
	public void setPageLayout(Node customLayoutNode) {
		builderObj = new ZMLPageComponentsBuilder();
		builderObj.setActivity(mActivity);
		if (customLayoutNode != null) {
			Node layoutNode = customLayoutNode.getFirstChild();
			if (layoutNode.getNodeName().equals("panel")) {
				pageLayout = builderObj.getLayoutObject(layoutNode);
			}
		}
	}

	/**
	 * Every load hides the panel; the search-bar spinner appears only when showLoaderOnSearchBar
	 * is true.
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
	 * Runs one record action for the ids at recordPosition: type 13 runs the custom action, 3
	 * deletes (passing network availability), 4 duplicates. Any other type returns null.
	 */
	public ZCResponse getZCResponseForActionInDoInBackground(int type)
			throws ZCException, CloneNotSupportedException {
		response = null;
		List<Long> recordIDs = MobileUtil.getRecordIdsForAction(zcView,
				recordPosition);
		if (type == 13) {
			response = zcView.customAction(customActionId, recordIDs);
		} else if (type == 3) {
			boolean isNetworkAvailable = MobileUtil
					.isNetworkAvailable((Activity) getContext());

			response = zcView.deleteRecords(recordIDs, isNetworkAvailable);
		} else if (type == 4) {
			response = zcView.duplicateRecords(recordIDs);
		}
		return response;
	}

	/**
	 * Called by ZCAsyncTask off the main thread; the results are read back in onPostExecute.
	 */
	@Override
	public void doInBackground() throws ZCException, CloneNotSupportedException {
		// 1 and 1002 both reload the whole view from the component, replacing zcView.
		if (state == 1
				|| state == 1002) {
			zcView = ZOHOCreator.loadSelectedView(MobileUtil.isNetworkAvailable(mActivity), false, comp);
			if (zcView.isCustomLayout()) {
				if (zcView.isLayoutsTagFound()) {
					Node customLayoutNode = null;
					// A custom layout node is taken only when there is exactly one quick-view
					// datablock; otherwise setPageLayout receives null.
					if (zcView.getQuickViewDatablocksList().size() == 1) {
						Datablock datablock = zcView
								.getQuickViewDatablocksList().get(0);
						customLayoutNode = datablock.getCustomLayoutXmlNode();

					}
					setPageLayout(customLayoutNode);

				}

			}
		} else if (state == 1003) {
			// Load the sections of the application the open-url points to
			if (appLinkName != null && appOwnerName != null
					&& appLinkName.length() > 0 && appOwnerName.length() > 0) {
				// Both the owner and the link name must be non-empty; otherwise zcSections keeps
				// its previous value.
				zcSections = ZOHOCreator.getSectionList(appLinkName,
						appOwnerName, false, MobileUtil.isZohoBoxApp(getContext()));
			}
		} else {
			// Other states, 1001 included, fetch through ZCViewUtil using the view's current
			// location values.
			ZCViewUtil.doInBackgroundOfMapView(mActivity, this, state, zcView,
					comp);
		}
	}

	/**
	 * Replaces the task whose status the click handlers and the back handling check.
	 */
	public void setCurrentTask(ZCAsyncTask task) {
		viewTask = task;
	}

	public void setCustomId(long actionId) {
		customActionId = actionId;
	}

	/**
	 * Runs on the main thread after each task and redraws according to state; the menu is
	 * refreshed at the end in every case.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onPostExecute() {
		// First load: collapse to the count bar, stop the search spinner, draw markers and list,
		// then write the camera centre into the view and open any open-urls attached to the
		// component.
		if (state == 1) {
			sliding_layout
					.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			searchCancelLay.setVisibility(View.GONE);
			search_progress.setVisibility(View.GONE);
			searchCancelTxtView.setVisibility(View.VISIBLE);
			if (zcView != null) {
				zcRecords = zcView.getRecords();
			}
			// Old markers must be removed first, because addMarkers replaces the list that tracks
			// them.
			removeMarkers();
			addMarkers(zcRecords);
			location_text.setText(locationBarText);
			// A layouts tag selects rows built from the parsed page layout; otherwise rows are
			// built from the view's columns.
			if (zcView.isLayoutsTagFound()) {
				swipeMenuViewAdap = new MCRecordListAdapter(mActivity,
						zcRecords, zcView, this, null, builderObj, pageLayout);
			} else {
				swipeMenuViewAdap = new MCRecordListAdapter(mActivity,
						zcRecords, zcView, this, null,
						MobileUtil.constructRow(zcView, getContext()));
			}
			swipeMenuListView.setAdapter(swipeMenuViewAdap);
			// A padded view gets the themed list background, except when shown inline.
			if (zcView != null && zcView.isPadding() && recordsListLayout != null && !isInlineView){
				recordsListLayout.setBackgroundColor(Color
						.parseColor(ZCTheme.getRecordListingBackgroundColor()));
			}
			// The count and the panel sizing need the adapter set above; setMapValues goes last so
			// the current camera centre and radius are stored.
			loadSummary();
			setFetchedRecordsCount();
			setMapValues();

			if (comp != null && comp.getOpenUrlList().size() > 0) {
				MobileUtil.openUrl("", mActivity, zohoUser, "", "", 25,
						comp.getOpenUrlList());
			}
		} else if (state == 1001) {
			sliding_layout
					.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			// A "search this area" reload fades that button out; other reloads hide the spinner in
			// the search bar.
			if (showLoaderOnSearchBar) {
				searchCancelLay.setVisibility(View.GONE);
				search_progress.setVisibility(View.GONE);
				searchCancelTxtView.setVisibility(View.VISIBLE);
			} else {
				searchingFadeOutAnim();
				showLoaderOnSearchBar = true;
			}
			removeMarkers();
			// Unlike the first load, the adapter is kept and only its records are replaced.
			zcRecords = MobileUtil.getRecords(zcView);
			addMarkers(zcRecords);
			showPointersText.setVisibility(View.VISIBLE);
			reloadProgressbar.setVisibility(View.GONE);
			// The address text is written back only when the map was moved by the user.
			if (!doNotConsiderMapMovement)
				location_text.setText(locationBarText);
			updateAdapter(zcRecords);
			setFetchedRecordsCount();

		} else if (state == 1002) {
			sliding_layout
					.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			if (showLoaderOnSearchBar) {
				searchCancelLay.setVisibility(View.GONE);
				search_progress.setVisibility(View.GONE);
				searchCancelTxtView.setVisibility(View.VISIBLE);

			} else {
				searchingFadeOutAnim();
				showLoaderOnSearchBar = true;
			}
			removeMarkers();

			zcRecords = zcView.getRecords();
			addMarkers(zcRecords);
			showPointersText.setVisibility(View.VISIBLE);
			reloadProgressbar.setVisibility(View.GONE);
			location_text.setText(locationBarText);
			// Clears the flag here, so the next camera idle after this rebuild counts as a user
			// move.
			doNotConsiderMapMovement = false;
			if (zcView.isLayoutsTagFound()) {
				swipeMenuViewAdap = new MCRecordListAdapter(mActivity,
						zcRecords, zcView, this, null, builderObj, pageLayout);
			} else {
				swipeMenuViewAdap = new MCRecordListAdapter(mActivity,
						zcRecords, zcView, this, null,
						MobileUtil.constructRow(zcView, getContext()));
			}
			swipeMenuListView.setAdapter(swipeMenuViewAdap);
			if (zcView != null && zcView.isPadding() && recordsListLayout != null && !isInlineView){
				recordsListLayout.setBackgroundColor(Color
						.parseColor(ZCTheme.getRecordListingBackgroundColor()));
			}
			loadSummary();
			setFetchedRecordsCount();
			setMapValues();
			// Listeners are attached again, with any failure logged, because this state can run
			// before loadMap ever attached them.
			try {
				setMapListeners();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (state == 4) {
			// States 4 and 3 show the outcome dialog; a successful result redraws once the
			// dialog's button is pressed.
			displayAlertDialogForAction(getResources().getString(
					R.string.recordsummary_duplicate_successmessage));
			dismissActionProgressBar();
		} else if (state == 3) {
			// An empty success message from the server falls back to the built-in delete text.
			if (response.getActionsSuccessMessage().equals("")) {
				displayAlertDialogForAction(getResources().getString(
						R.string.recordsummary_delete_successmessage));
			} else {
				displayAlertDialogForAction(response.getActionsSuccessMessage());
			}
			dismissActionProgressBar();
		} else if (state == 1003) {

			// Hands the sections and the stored open-url values to MobileUtil, which picks and
			// opens the target component.
			MobileUtil.setCurrentComponentForOpenUrlOtherApps(zcSections,
					appOwnerName, appLinkName, compLinkName, queryString,
					isOpenUrlContainsPage, mActivity, openUrlOtherAppWindowType, openUrlOtherAppRequestCode, isOpenRecSummary, isRecordPdfOrPrint, false, openUrlLsit);
		} else if (state == 13) {

			// Closes the swipe menu of the row the action ran on.
			if (swipeMenuListView != null) {
				swipeMenuListView.vanishMenu(recordPosition);
			}
			if (response != null) {
				String successMessage = response.getSuccessMessage();

				// Each info value gets its own dialog, and the follow-up action is attached to
				// each of them.
				if (MobileUtil.isInfoValuesArePresent(response)) {
					for (int index = 0; index < response.getInfoValues().size(); index++) {
						MobileUtil.handleInfoValues(mActivity, response
								.getInfoValues().get(index),
								new OnClickListener() {

									@Override
									public void onClick(View arg0) {
										MobileUtil
												.performActionsAfterCustomAction(
														response, zohoUser,
														mActivity);
									}
								});
					}
				} else if (successMessage != null
						&& successMessage.equals("")) {
					// An empty success message runs the follow-up at once; a non-empty one shows
					// it first and runs the follow-up from its button.
					MobileUtil.performActionsAfterCustomAction(response,
							zohoUser, mActivity);
				} else {
					final AlertDialog alertDialog = MobileUtil.showAlertDialog(
							mActivity, successMessage, "");
					alertDialog.setCancelable(false);
					MobileUtil.getAlertDialogButton(
							alertDialog, DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							MobileUtil
									.performActionsAfterCustomAction(response,
											zohoUser, mActivity);
							alertDialog.dismiss();
						}
					});
				}
				// After any custom action the list, menu state, markers and count are refreshed.
				zcRecords = MobileUtil.getRecords(zcView);
				updateAdapter(zcRecords);
				enableActions();
				removeMarkers();
				addMarkers(zcRecords);
				setRecordsFoundText();
			}
		}
		// Runs for every state so the add button reflects the view just loaded.
		addMenuOptions();
	}

	/**
	 * Item 0 is used as the add button and item 1 holds the overflow submenu; addMenuOptions
	 * depends on that order.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu_temp, MenuInflater inflater) {
		inflater.inflate(R.menu.navigation_menu, menu_temp);
		menu = menu_temp;
		// The submenu is kept so addMenuOptions can clear it on each refresh.
		MenuItem moreMenu = menu.getItem(1);
		subMenu = moreMenu.getSubMenu();
		if (zcView != null) {
			addMenuOptions();
		}
		super.onCreateOptionsMenu(menu_temp, inflater);
	}

	/**
	 * Toggles the height animation of the count bar according to its current visibility.
	 */
	public void changeRecordsFoundLayoutVisibility() {
		if (recordsFoundLay.getVisibility() == View.VISIBLE) {
			animateRecordsFoundLayout(false);
		} else {
			animateRecordsFoundLayout(true);
		}
	}

	/**
	 * Menu taps are ignored while a task is pending or running; the event is always reported as
	 * handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (viewTask.getStatus() == AsyncTask.Status.FINISHED) {
			switch (item.getItemId()) {
			case android.R.id.home:
				// app icon in action bar clicked
				this.onBackPressed();
				break;
			}
		}
		// Always true, so no other handler sees menu events.
		return true;
	}

	/**
	 * Inline views build their own menu. Otherwise both items are hidden, and item 0 is shown
	 * again only for an ADD navigation action, with icon and badge colours taken from the theme.
	 */
	private void addMenuOptions() {
		if (isInlineView) {
			this.setInlineViewNavigationMenu(fragmentView);
		} else {
			if (subMenu != null)
				subMenu.clear();

			if (menu != null) {
				menu.getItem(0).setVisible(false);
				menu.getItem(1).setVisible(false);
			}
			// Defaults: white icons and a black badge, replaced by the app theme colour when an
			// application is set.
			int colorToSetForIcons = Color.WHITE;
			int colorToSetForCountView = Color.BLACK;
			ZCApplication app = zcApplication;
			if (app != null) {
				colorToSetForIcons = MobileUtil.getThemeColor(
						app.getThemeColor(), mActivity);
				colorToSetForCountView = colorToSetForIcons;
			}
			// Theme overrides apply only when the value is a "#"-prefixed colour string, which
			// Color.parseColor accepts.
			if (ZCTheme.getMenuIconColor().startsWith("#")) {
				colorToSetForIcons = Color.parseColor(ZCTheme
						.getMenuIconColor());
			}
			if (ZCTheme
					.getRecordListingHeaderNotificationTextBackgroundColor()
					.startsWith("#")) {
				colorToSetForCountView = Color
						.parseColor(ZCTheme
								.getRecordListingHeaderNotificationTextBackgroundColor());
			}
			if (zcView != null) {
				if (menu != null) {
					final ZCRecordAction navigationMenuAction = zcView
							.getNavigationMenuAction();
					MenuItem addMenuItem = menu.getItem(0);

					for (int index = 0; index < navigationMenuAction
							.getActions().size(); index++) {

						final ZCAction action = navigationMenuAction
								.getActions().get(index);
						// Only ADD actions are rendered; other navigation actions add nothing to
						// the menu.
						if (action.getType() == ActionType.ADD) {
							ActionType actionType = action.getType();
							MenuItemCompat.setActionView(addMenuItem,
									R.layout.layout_for_menu_icon);
							RelativeLayout menuLayout = (RelativeLayout) MenuItemCompat
									.getActionView(addMenuItem);
							ProximaNovaTextView countView = (ProximaNovaTextView) menuLayout
									.findViewById(R.id.actionbar_notifcation_textview);
							countView.setIsFixedFontSize(true);

							ProximaNovaTextView imageView = (ProximaNovaTextView) menuLayout
									.findViewById(R.id.actionbar_menu_image);
							addMenuItem.setTitle(navigationMenuAction
									.getActionDisplayLablesMap().get(
											action.getId()));
							imageView.setText(MobileUtil
									.getStringForActionType(actionType,
											mActivity));
							imageView.setTextColor(colorToSetForIcons);
							countView.setTextColor(Color
									.parseColor(ZCTheme
											.getRecordListingHeaderNotificationTextColor()));
							GradientDrawable gradientDrawable = (GradientDrawable) countView
									.getBackground();
							gradientDrawable
									.setColor(colorToSetForCountView);
							menuLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Clicks are ignored while MobileUtil.getLoaderType() returns
									// 1000.
									if (MobileUtil.getLoaderType() != 1000) {
										MobileUtil.executeAction(mActivity,
												action, -1, -1, -1, null,
												zcView, false);
									}
								}
							});
							addMenuItem.setVisible(true);
						}
					}
				}
			}
		}
	}

	/**
	 * Redraws each marker image onto a new transparent bitmap twice as tall, with the image in the
	 * top half, e.g. 48x64 becomes 48x128. Runs only when useMarkerOptions is true.
	 */
	private void initializeMarkers() {

		Bitmap loc_img_1;
		recordMarker = BitmapFactory.decodeResource(mActivity.getResources(),
				R.drawable.ic_record_marker);
		// A freshly created ARGB_8888 bitmap is fully transparent, so the lower half stays empty.
		loc_img_1 = Bitmap.createBitmap(recordMarker.getWidth(),
				recordMarker.getHeight() * 2, Bitmap.Config.ARGB_8888);

		Canvas bitmapCanvas = new Canvas(loc_img_1);
		Bitmap tempBitmap = recordMarker.copy(Bitmap.Config.ARGB_8888, false);
		bitmapCanvas.drawBitmap(tempBitmap, 0.0f, 0.0f, null);
		recordMarker = loc_img_1;

		multiRecordMarker = BitmapFactory.decodeResource(mActivity.getResources(),
				R.drawable.ic_multi_record_marker);
		loc_img_1 = Bitmap.createBitmap(multiRecordMarker.getWidth(),
				multiRecordMarker.getHeight() * 2, Bitmap.Config.ARGB_8888);

		bitmapCanvas = new Canvas(loc_img_1);
		tempBitmap = multiRecordMarker.copy(Bitmap.Config.ARGB_8888,
				false);
		bitmapCanvas.drawBitmap(tempBitmap, 0.0f, 0.0f, null);
		multiRecordMarker = loc_img_1;

		selectedRecordMarker = BitmapFactory.decodeResource(mActivity.getResources(),
				R.drawable.ic_selected_marker);
		loc_img_1 = Bitmap.createBitmap(selectedRecordMarker.getWidth(),
				selectedRecordMarker.getHeight() * 2, Bitmap.Config.ARGB_8888);

		bitmapCanvas = new Canvas(loc_img_1);
		tempBitmap = selectedRecordMarker.copy(
				Bitmap.Config.ARGB_8888, false);
		bitmapCanvas.drawBitmap(tempBitmap, 0.0f, 0.0f, null);
		selectedRecordMarker = loc_img_1;

	}

	/**
	 * Requests the map asynchronously; googleMap stays null until onMapReady, and every map method
	 * checks for that.
	 */
	private void initilizeMap() {

		SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
				.findFragmentById(R.id.mapView);
		mapFragment.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap mGoogleMap) {
				// On a null map only a toast appears and googleMap stays null, so later map calls
				// do nothing.
				if (mGoogleMap == null) {
					Toast.makeText(mActivity.getApplicationContext(),
							getResources().getString(R.string.mapview_message_unabletocreatemaps), Toast.LENGTH_SHORT).show();
				} else {
					googleMap = mGoogleMap;
					// Custom-location components skip the permission flow, so the map is loaded
					// from here after a one-second delay.
					if (comp != null && comp.isCustomLocation()) {
						final Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								loadMap();
							}
						}, 1000);
					}
				}
			}
		});
	}

	/**
	 * Centres on the component's stored coordinates at a zoom derived from its radius, attaches
	 * the map listeners, and starts the state 1 load 1500 ms later, which equals the camera
	 * animation time.
	 */
	private void loadMap() {

		if (googleMap != null) {
			LatLng initLatLong = new LatLng(comp.getLatitude(),
					comp.getLongitude());
			float initZoomLevel;
			float zm;
			// Unit 1 is read as miles; any other value as kilometres.
			if (comp.getDistanceUnit() == 1) {
				zm = getZoomLevel(convertMilesToMeters(comp.getMapRadius()));
				initZoomLevel = zm;
			} else {
				zm = getZoomLevel(convertKmsToMeters(comp.getMapRadius()));
				initZoomLevel = zm;
			}
			// Custom-location maps get no current-location dot.
			if (!comp.isCustomLocation())
				plotLocationOnMap(comp.getLatitude(),
						comp.getLongitude(), true);
			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(initLatLong).zoom(initZoomLevel).bearing(0).tilt(0)
					.build();
			googleMap.animateCamera(
					CameraUpdateFactory.newCameraPosition(cameraPosition),
					1500, null);

			setMapListeners();

			// The load starts after the camera animation, so its radius and centre match the final
			// view.
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					state = 1;
					executeAsyncTask();
				}
			}, 1500);

		}

	}

	@Override
	public View getFragmentView() {
		return fragmentView;
	}

	/**
	 * Picks a point 35 dp above the selected marker on screen and uses its distance as a crowding
	 * radius. If other markers fall inside it, the selected one and its nearest neighbour are
	 * framed with 100 dp padding; otherwise the camera centres on the first marker.
	 */
	public void showSelectedMarkerSeparately() {
		// Expects selectedMarker and googleMap to be set.
		Point markerScreenPoint = googleMap.getProjection().toScreenLocation(
				selectedMarker.getPosition());
		// Screen y grows downward, so subtracting moves the point up.
		Point topPoint = new Point(markerScreenPoint.x, markerScreenPoint.y
				- ((int) (35 * scale)));
		LatLng markerPoint = googleMap.getProjection().fromScreenLocation(
				markerScreenPoint);
		LatLng top = googleMap.getProjection().fromScreenLocation(topPoint);
		Marker nearestMarker = getNearestMarker(top, markerPoint);

		// getNearestMarker returns null unless at least two markers lie inside the radius.
		if (nearestMarker != null) {
			LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
			latLngBoundsBuilder.include(selectedMarker.getPosition());
			latLngBoundsBuilder.include(nearestMarker.getPosition());
			LatLngBounds newLatLngBounds;
			newLatLngBounds = latLngBoundsBuilder.build();
			slideupLayout.measure(0, 0);

			googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
					newLatLngBounds, screenWidth, screenWidth, (int)(scale*100)), 600,
					null);
		} else {
			// The fallback centres on markers.get(0), the first marker drawn, at the current zoom.
			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(markers.get(0).getPosition())
					.zoom(googleMap.getCameraPosition().zoom).bearing(0)
					.tilt(0).build();
			googleMap.animateCamera(
					CameraUpdateFactory.newCameraPosition(cameraPosition), 300,
					null);
		}
	}

	/**
	 * Returns the marker closest to markerPoint, but only when more than one marker lies closer
	 * than the distance from top to markerPoint; otherwise null. The selected marker itself counts
	 * toward that number.
	 */
	public Marker getNearestMarker(LatLng top, LatLng markerPoint) {
		double shortestDistance = 0;
		int noOfMarkers = 0;
		Marker newMarkerPos = null;
		double radius = CalculationByDistance(top.latitude, top.longitude,
				markerPoint.latitude, markerPoint.longitude);
		for (Marker marker : markers) {
			double dist = CalculationByDistance(markerPoint.latitude,
					markerPoint.longitude, marker.getPosition().latitude,
					marker.getPosition().longitude);
			// 0 doubles as "nothing found yet", so a marker at distance 0 is replaced by the next
			// one examined.
			if (shortestDistance == 0 || shortestDistance > dist) {
				shortestDistance = dist;
				newMarkerPos = marker;
			}
			if (dist < radius) {
				noOfMarkers++;
			}
		}
		// A single marker inside the radius is just the selected one, so there is no neighbour.
		if (noOfMarkers <= 1)
			newMarkerPos = null;
		return newMarkerPos;
	}

	/**
	 * Starts from the current zoom; if another marker lies within the 35 dp radius, the zoom is
	 * recomputed from the shortest distance to it.
	 */
	public float getZoomForSelectedMarker() {

		float zoom = googleMap.getCameraPosition().zoom;
		double dist = 0;
		Point markerScreenPoint = googleMap.getProjection().toScreenLocation(
				selectedMarker.getPosition());
		Point topPoint = new Point(markerScreenPoint.x, markerScreenPoint.y
				- ((int) (35 * scale)));
		LatLng top = googleMap.getProjection().fromScreenLocation(topPoint);
		dist = getShortestLatLngDistance(top, selectedMarker.getPosition());
		// A distance of 0 means no neighbour inside the radius, and the current zoom is kept.
		if (dist != 0) {
			dist = dist * 6371;
			float newZoom = getZoomLevel(dist);
			zoom = newZoom;
		}
		return zoom;
	}

	/**
	 * Shortest distance in km from markerPoint to any other marker, or 0 when no other marker lies
	 * closer than the top-to-markerPoint distance.
	 */
	public double getShortestLatLngDistance(LatLng top, LatLng markerPoint) {
		double shortestDistance = 0;
		int noOfMarkers = 0;
		double radius = CalculationByDistance(top.latitude, top.longitude,
				markerPoint.latitude, markerPoint.longitude);
		for (Marker marker : markers) {
			LatLng m = marker.getPosition();
			// Markers at exactly the same position are skipped, so the selected marker does not
			// count as its own neighbour.
			if (m.latitude == markerPoint.latitude
					&& m.longitude == markerPoint.longitude) {
				continue;
			}
			double dist = CalculationByDistance(markerPoint.latitude,
					markerPoint.longitude, marker.getPosition().latitude,
					marker.getPosition().longitude);
			if (shortestDistance == 0 || shortestDistance > dist) {
				shortestDistance = dist;
			}
			if (dist < radius) {
				noOfMarkers++;
			}
		}
		// Without a neighbour inside the radius the result is reset to 0, which callers read as
		// "none".
		if (noOfMarkers <= 0)
			shortestDistance = 0;
		return shortestDistance;
	}

	/**
	 * Returns 2 as soon as two markers lie within the top-to-centre distance, and 1 otherwise,
	 * including when no marker qualifies.
	 */
	public int noOfMarkerBetweenLatLng(LatLng top, LatLng center) {

		int noOfMarkers = 0;
		// Both distances are scaled by 1000, so the comparison gives the same result as in km.
		double radius = CalculationByDistance(top.latitude, top.longitude,
				center.latitude, center.longitude) * 1000;

		for (Marker marker : markers) {
			double dist = CalculationByDistance(center.latitude,
					center.longitude, marker.getPosition().latitude,
					marker.getPosition().longitude) * 1000;
			if (dist < radius) { // compare the distance with the distance from
				// the latLng to the center
				if (++noOfMarkers > 1) {
					return 2;
				}
			}
		}

		return 1;
	}

	/**
	 * Attaches the marker, map-click and camera-idle listeners; calling it again replaces the
	 * previous ones.
	 */
	private void setMapListeners() {
		if (googleMap != null) {
			googleMap
					.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
						@Override
						public boolean onMarkerClick(Marker marker) {
							hideKeyboard();
							// The location pins are ignored; only record markers can be selected.
							if ((current_loc_marker == null || !current_loc_marker
									.getSnippet().equals(marker.getSnippet()))
									&& (custom_loc_marker == null || !custom_loc_marker
											.getSnippet().equals(
													marker.getSnippet()))) {
								markerClicked = true;

								doNotConsiderMapMovement = true;
								// The previous selection gets its normal icon back, multi or
								// single according to how many records share it.
								if (selectedMarker != null) {

									List<ZCRecord> zcRecords1 = markerHaspMap
											.get(selectedMarker);
									if (zcRecords1 != null
											&& zcRecords1.size() > 1) {
										selectedMarker
												.setIcon(BitmapDescriptorFactory
														.fromResource(R.drawable.ic_multi_record_marker));
									} else {
										selectedMarker
												.setIcon(BitmapDescriptorFactory
														.fromResource(R.drawable.ic_record_marker));
									}
								}
								marker.setIcon(BitmapDescriptorFactory
										.fromResource(R.drawable.ic_selected_marker));
								// The key format must match the one built in addMarkers, or the
								// lookup below finds no records.
								String key = marker.getPosition().latitude
										+ "--zc--"
										+ marker.getPosition().longitude;
								selectedMarker = marker;
								selectedMarkerLoc = key;
								// Records are shown only when no task is pending or running; the
								// icon still changes either way.
								if (zcView != null
										&& viewTask.getStatus() == Status.FINISHED) {
									List<ZCRecord> records = markerHaspMap
											.get(latLngOfMarkers.get(key));
									if (records != null && records.size() > 0) {
										ZCRecord record = records.get(0);
										doNotConsiderMapMovement = true;
										double newLat = ((ZCRecord) record)
												.getLatitude();
										double newLng = ((ZCRecord) record)
												.getLongitude();
										CameraPosition cameraPosition = new CameraPosition.Builder()
												.target(new LatLng(newLat,
														newLng))
												.zoom(getZoomForSelectedMarker())
												.bearing(0).tilt(0).build();
										googleMap.animateCamera(
												CameraUpdateFactory
														.newCameraPosition(cameraPosition),
												500, null);
										zcView.setLatitude(record.getLatitude());
										zcView.setLongitude(record
												.getLongitude());
										// With this flag set, setMapValues leaves the view's
										// coordinates alone, so reloads stay on the selected
										// location until revertSelectedMarker clears it.
										zcView.setRecInSpecificLocOFMap(true);
										zcRecords = MobileUtil
												.getRecords(zcView);
										updateAdapter(zcRecords);
										setRecordsFoundText();
										// isListAnchoredByClickingMarker records that the
										// anchoring came from a marker tap.
										if(sliding_layout.getPanelState() != SlidingUpPanelLayout.PanelState.ANCHORED){
											isListAnchoredByClickingMarker = true;
											sliding_layout
											.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
										}
										changeRecordsFoundLayoutVisibility(false);
									}
								}
							}
							// Returning true consumes the click, so the map shows no default info
							// window or camera move.
							return true;
						}
					});
			// Tapping the map clears the selection and collapses an anchored panel back to the
			// count bar.
			googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
				@Override
				public void onMapClick(LatLng arg0) {
					revertSelectedMarker();
					if (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED
							|| sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.BELOW_ANCHORED) {
						sliding_layout
								.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
					}

				}
			});
			// A camera move that no code announced reveals "search this area", unless a load is
			// running. An announced move only consumes the flag.
			googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
				@Override
				public void onCameraIdle() {
					if (!doNotConsiderMapMovement) {
						if (viewTask != null
								&& viewTask.getStatus() != Status.RUNNING) {
							searchThisArea.setVisibility(View.VISIBLE);
						}
					} else
						doNotConsiderMapMovement = false;
				}
			});

		}
	}

	/**
	 * Like setMapValuesAndReloadRecords, but for an explicit centre. Without a loaded view, the
	 * values go into the component and state 1002 loads the view.
	 */
	private void setMapValuesAndReloadRecordsCurrentLoc(Point screenPoint,
			double lat, double lng) {
		if (googleMap != null) {
			double radius = calculateRadius(screenPoint, lat, lng);
			if (zcView != null) {
				zcView.setDistanceUnit(2);
				zcView.setMapRadius(radius + "");
				zcView.setLatitude(lat);
				zcView.setLongitude(lng);
				reloadRecords();
			} else if (comp != null) {
				// State 1002 reloads the view from the component, so the component must hold the
				// new centre and radius first.
				comp.setDistanceUnit(2);
				comp.setMapRadius(radius + "");
				comp.setLatitude(lat);
				comp.setLongitude(lng);
				state = 1002;
				executeAsyncTask();
			}
		}
	}

	/**
	 * Writes the camera centre and a km radius (unit 2) into the view without reloading. It is
	 * skipped while a marker selection has the view pinned to one location.
	 */
	private void setMapValues() {
		if (googleMap != null) {
			CameraPosition position = googleMap.getCameraPosition();
			Point screenPoint = new Point(0, mapViewContainer.getTop());
			double radius = calculateRadius(screenPoint, position.target.latitude,
					position.target.longitude);
			// The radius is the distance from the centre to the left screen edge; see
			// calculateRadius.
			if (zcView != null && !zcView.isGetRecInSpecificLocOFMap()) { 
				zcView.setDistanceUnit(2);
				zcView.setMapRadius(radius + "");
				zcView.setLatitude(position.target.latitude);
				zcView.setLongitude(position.target.longitude);
			}
		}
	}

	/**
	 * Slides the whole sliding content up by the count bar's height (hide) or back to 0 (show)
	 * over 300 ms; each direction runs only from the opposite hidden state.
	 */
	private void objectAnimateRecordsFoundLayout(boolean show) {
		// The bar height is measured on first use, after layout; the cached value is reused
		// afterwards.
		if (recordsCountLayoutheight == 0) {
			recordsCountLayoutheight = recordsFoundLay.getHeight();
		}
		if (show) {
			if (isRecordsFoundLayoutHided) {

				// The bar becomes visible when the animation starts, and the hidden flag clears
				// when it ends.
				ObjectAnimator va = ObjectAnimator.ofFloat(slidingAnimLayout,
						"translationY", -recordsCountLayoutheight, 0);
				AnimatorSet animSetXY = new AnimatorSet();
				animSetXY.play(va);
				animSetXY.setDuration(300);
				animSetXY.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator arg0) {
						recordsFoundLay.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationEnd(Animator arg0) {
						isRecordsFoundLayoutHided = false;
					}

					@Override
					public void onAnimationCancel(Animator arg0) {
					}
				});
				va.start();
				animSetXY.start();
			}
		} else {
			if (!isRecordsFoundLayoutHided) {
				// The hidden flag is set only at the end, so a second call during the 300 ms
				// animation starts another animation.
				ObjectAnimator va = ObjectAnimator.ofFloat(slidingAnimLayout,
						"translationY", 0, -recordsCountLayoutheight);
				AnimatorSet animSetXY = new AnimatorSet();
				animSetXY.play(va);
				animSetXY.setDuration(300);
				animSetXY.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator arg0) {
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationEnd(Animator arg0) {
						isRecordsFoundLayoutHided = true;
					}

					@Override
					public void onAnimationCancel(Animator arg0) {
					}
				});
				va.start();
				animSetXY.start();
			}
		}
	}

	/**
	 * Animates the count bar's own height between 0 and its measured height over 500 ms, becoming
	 * visible at the start of a show and gone at the end of a hide.
	 */
	private void animateRecordsFoundLayout(boolean show) {
		if (recordsCountLayoutheight == 0) {
			recordsCountLayoutheight = recordsFoundLay.getHeight();
		}
		if (show) {
			if (recordsFoundLay.getVisibility() == View.GONE) {

				// Each frame writes the height into the layout params and requests a layout, so
				// the content below follows.
				ValueAnimator va = ValueAnimator
						.ofInt(0, recordsCountLayoutheight);
				int mDuration = 500;
				va.setDuration(mDuration);
				va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					public void onAnimationUpdate(ValueAnimator animation) {
						Integer value = (Integer) animation.getAnimatedValue();
						recordsFoundLay.getLayoutParams().height = value
								.intValue();
						recordsFoundLay.requestLayout();
					}
				});
				va.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator arg0) {
						recordsFoundLay.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationEnd(Animator arg0) {
					}

					@Override
					public void onAnimationCancel(Animator arg0) {
					}
				});
				va.start();
			}
		} else {
			if (recordsFoundLay.getVisibility() == View.VISIBLE) {
				ValueAnimator va = ValueAnimator
						.ofInt(recordsCountLayoutheight, 0);
				int mDuration = 500;
				va.setDuration(mDuration);
				va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					public void onAnimationUpdate(ValueAnimator animation) {
						Integer value = (Integer) animation.getAnimatedValue();
						recordsFoundLay.getLayoutParams().height = value
								.intValue();
						recordsFoundLay.requestLayout();
					}
				});
				va.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator arg0) {
					}

					@Override
					public void onAnimationRepeat(Animator arg0) {
					}

					@Override
					public void onAnimationEnd(Animator arg0) {
						recordsFoundLay.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationCancel(Animator arg0) {
					}
				});
				va.start();
			}
		}
	}

	/**
	 * Used by marker clicks; it goes through the translation animation rather than the height
	 * animation.
	 */
	public void changeRecordsFoundLayoutVisibility(boolean show) {
		objectAnimateRecordsFoundLayout(show);
	}

	/**
	 * Stores the camera centre and radius and starts a 1001 reload. Without a view, the values go
	 * into the component and a 1002 load runs instead.
	 */
	private void setMapValuesAndReloadRecords() {
		if (googleMap != null) {
			CameraPosition position = googleMap.getCameraPosition();
			Point screenPoint = new Point(0, mapViewContainer.getTop());
			double radius = calculateRadius(screenPoint, position.target.latitude,
					position.target.longitude);
			if (zcView != null) {
				zcView.setDistanceUnit(2);
				zcView.setMapRadius(radius + "");
				zcView.setLatitude(position.target.latitude);
				zcView.setLongitude(position.target.longitude);
				reloadRecords();
			} else if (comp != null) {
				comp.setDistanceUnit(2);
				comp.setMapRadius(radius + "");
				comp.setLatitude(position.target.latitude);
				comp.setLongitude(position.target.longitude);
				state = 1002;
				executeAsyncTask();
			}

		}
	}

	/**
	 * 1001 goes to ZCViewUtil in doInBackground and keeps the existing adapter in onPostExecute.
	 */
	private void reloadRecords() {
		state = 1001;
		executeAsyncTask();
	}

	/**
	 * Does nothing while the fragment is detached. Load states hide the panel and may show the
	 * search spinner first.
	 */
	private void executeAsyncTask() {
		if (isAdded() == true) {
			if (state == 1
					|| state == 1001
					|| state == 1002) {
				showLoader();
			}
			// An AsyncTask runs only once, so each call creates a new task and replaces the
			// reference that status checks read.
			viewTask = new ZCAsyncTask(MCMapViewFragment.this);
			MobileUtil.executeTask(viewTask);
		}
	}

	/**
	 * Clamps a dp height to 0..50 and sets the bar to it in pixels, e.g. 30 gives 30*scale px and
	 * the flag true, 60 gives 50 dp and the flag false, -5 gives 0 and the flag true.
	 */
	private void changeRecordsFoundLayoutMargin(int height) {

		if (height < 0) {
			isRecordsFoundLayoutHided = true;
			height = 0;
		} else if (height > 50) {
			isRecordsFoundLayoutHided = false;
			height = 50;
		} else {
			isRecordsFoundLayoutHided = true;
		}

		// Always true after the clamping above.
		if (height >= 0 && height <= 50) {
			recordsFoundLay.setVisibility(View.VISIBLE);
			recordsFoundLay.getLayoutParams().height = (int) (height * scale);
			recordsFoundLay.requestLayout();
		}

	}

	/**
	 * Moves the sliding content by a slide-offset difference converted to pixels, keeping the
	 * translation between -recordsCountLayoutheight and 0, e.g. -40 plus 16 gives -24.
	 */
	private void changeTranslationYofSlidingLayout(float ydiff) {
		recordsFoundLay.setVisibility(View.VISIBLE);
		float translateY = slidingAnimLayout.getTranslationY()
				+ getHeightFromOffset(ydiff);
		// Positive translation would push the content below its resting place, so it is capped at
		// 0.
		if (translateY > 0)
			translateY = 0;
		if (translateY < -recordsCountLayoutheight) {
			translateY = -recordsCountLayoutheight;
		}
		if (translateY <= 0) {
			slidingAnimLayout.setTranslationY(translateY);
		}
	}

	/**
	 * Converts a slide-offset fraction to pixels using the map container's bottom, e.g. 0.01 with
	 * a bottom of 1600 gives 16.
	 */
	private float getHeightFromOffset(float offset) {

		return (mapViewContainer.getBottom()) * offset;
	}

	/**
	 * Places the info window three quarters of the screen wide, centred on the marker and clamped
	 * to the screen edges. With a 1080 px screen (810 px window), x=200 gives left 0 and x=1000
	 * gives left 270.
	 */
	private void setInitialLocationOfInfoWindow(Point screenPosition) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) infoWindowMapContainer
				.getLayoutParams();
		// Margin from top of info Window layout to bottom of map
		// container is 128(dimen)
		params.topMargin = screenPosition.y - (infoWindowHeight + 128);
		// Half of the 3/4-width window on each side of the marker's x.
		int paramLeftMargin = screenPosition.x - (screenWidth * 3 / 4) / 2;
		int paramRightMargin = screenPosition.x + (screenWidth * 3 / 4) / 2;
		if (paramLeftMargin < 0) {
			paramLeftMargin = 0;
		} else if (paramRightMargin > screenWidth) {
			paramLeftMargin = screenWidth - (screenWidth * 3 / 4);
		}
		// The marker's offset inside the window is kept so moveInfoWindow can follow the marker
		// without re-centring.
		markerInfoWindowDiff = screenPosition.x - paramLeftMargin;
		params.leftMargin = paramLeftMargin;
		params.width = screenWidth * 3 / 4;
		infoWindowMapContainer.setLayoutParams(params);
		// Setting margins for arrow
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) imgArrowToShowPopUpWindow
				.getLayoutParams();
		// The arrow sits under the marker, shifted left by its own width.
		params1.leftMargin = screenPosition.x - params.leftMargin
				- infoWindowImgArrowWidth;
		imgArrowToShowPopUpWindow.setLayoutParams(params1);
	}

	/**
	 * Follows the marker using the offset saved by setInitialLocationOfInfoWindow, without
	 * clamping to the screen.
	 */
	private void moveInfoWindow(Point screenPosition) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) infoWindowMapContainer
				.getLayoutParams();
		// Margin from top of info Window layout to bottom of map
		// container is 128(dimen)
		params.topMargin = screenPosition.y - (infoWindowHeight + 128);
		// Keeps the marker at the same horizontal spot inside the window as when it was first
		// placed.
		params.leftMargin = screenPosition.x - markerInfoWindowDiff;
		params.width = screenWidth * 3 / 4;
		infoWindowMapContainer.setLayoutParams(params);
		// Setting margins for arrow
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) imgArrowToShowPopUpWindow
				.getLayoutParams();

		params1.leftMargin = screenPosition.x - params.leftMargin
				- infoWindowImgArrowWidth;
		imgArrowToShowPopUpWindow.setLayoutParams(params1);
	}

	/**
	 * Obtained in onCreateView from the system location service.
	 */
	private LocationManager locationManager;

	/**
	 * Returns the stored activity rather than the fragment's current host, so it still answers
	 * after detachment.
	 */
	@Override
	public Context getContext() {
		return mActivity;
	}

	@Override
	public void setProgressBarId(int progressBarId) {
		this.progressBarId = progressBarId;
	}

	@Override
	public int getProgressBarId() {
		return this.progressBarId;
	}

	@Override
	public void setReloadPageId(int reloadPageId) {
		this.reloadPageId = reloadPageId;
	}

	@Override
	public int getReloadPageId() {
		return this.reloadPageId;
	}

	/**
	 * No-op; crouton messages are never shown by this fragment.
	 */
	@Override
	public void setShowCrouton(boolean shwCrt) {
	}

	@Override
	public boolean getShowCrouton() {
		return false;
	}

	/**
	 * Records the request mode, then asks MobileUtil to check or request the location permission.
	 * Only with permission, and when hosted by a ZCActionBarActivity, does it create the location
	 * helper, check the GPS settings and, if they pass, listen for a fix.
	 */
	@SuppressWarnings("unused")
	private boolean showPermissionDialogIfGeolocationEnabled(int reqCode) {
		boolean isGeoLocationCheckPassedIfEnabled = true;
		long startTime  = System.currentTimeMillis();
		// Set before the permission check so onRequestPermissionsResult and the fix handler know
		// which flow they continue.
		locationPermissionRequestMode = reqCode;
		// When permission is missing, the request's answer comes back later through
		// onRequestPermissionsResult.
		if (MobileUtil.checkAppPermission((Activity) mActivity, this,
				102, reqCode, true)) {
			if (mActivity instanceof ZCActionBarActivity) {
				superZCActivity = (ZCActionBarActivity) mActivity;
				superZCActivity.initializeMCLocation();
				if (superZCActivity.getMCLocation() != null) {
					startTime  = System.currentTimeMillis();
					isGeoLocationCheckPassedIfEnabled = superZCActivity
							.getMCLocation().checkGPSLocationSettings();
					// The listener is attached only when the settings check passes; otherwise
					// nothing waits for a fix here.
					if (isGeoLocationCheckPassedIfEnabled) {
						superZCActivity
								.getMCLocation()
								.setMCLocationListenerInterface(
										locationListenerInterface);
					}
				}
			}

		} else { // Geolocation permission not given yet
			// False tells the caller that no location request is running yet.
			isGeoLocationCheckPassedIfEnabled = false;
		}
		return isGeoLocationCheckPassedIfEnabled;
	}

	/**
	 * Zoom for a radius in metres: 16 minus log2(radius/500), truncated, plus 1. For example 1000
	 * m gives 15 then 16; 500 m gives 17; 5000 m gives 12.68, so 13.
	 */
	public float getZoomLevel(Double radius) {
		double scale = radius / 500;
		double zoom = 16 - Math.log(scale) / Math.log(2);
		return (int) zoom + 1;
	}

	/**
	 * Parses the radius string and multiplies by 1000, e.g. "2.5" gives 2500.0; text that is not a
	 * number throws NumberFormatException.
	 */
	public Double convertKmsToMeters(String kms) {
		Double m = Double.parseDouble(kms);
		Double meters = m * 1000;
		return meters;
	}

	/**
	 * Parses and multiplies by 1609.344, e.g. "2" gives 3218.688.
	 */
	public Double convertMilesToMeters(String miles) {
		Double m = Double.parseDouble(miles);
		Double meters = m * 1609.344;
		return meters;
	}

	/**
	 * Routes results by request code; 9339 and 10 also look at the result code, while 21 reloads
	 * whatever the result.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An OK result repeats the location flow in the mode stored earlier.
		if (requestCode == 9339) {
			if (resultCode == Activity.RESULT_OK) {
				showPermissionDialogIfGeolocationEnabled(locationPermissionRequestMode);
			} else if (resultCode == Activity.RESULT_CANCELED
					&& locationPermissionRequestMode == 0x000d1) {
				// Cancelling during the initial-location flow leaves the map where it is and
				// offers a manual area search.
				searchThisArea.setVisibility(View.VISIBLE);
			}
		} else if (requestCode == 10) {
			// Returning OK from the record summary redraws markers, list and count from the view's
			// records.
			if (resultCode == Activity.RESULT_OK) {
				removeMarkers();
				zcRecords = MobileUtil.getRecords(zcView);
				addMarkers(zcRecords);
				updateAdapter(zcRecords);
				setRecordsFoundText();
			}
		} else if (requestCode == 15) {
			if (resultCode == Activity.RESULT_OK) {
				setMapValuesAndReloadRecords();
			}
		}  else if (requestCode == 21) {
			// The global current component and view are restored before reloading, since other
			// screens may have changed them.
			if (comp != null) {
				ZOHOCreator.setCurrentComponent(comp);
				ZOHOCreator.setCurrentView(zcView);
			}
			setMapValuesAndReloadRecords();
		}
	}

	/**
	 * Closes one layer per press: an open panel collapses, then an open search overlay closes, and
	 * only after that is the running task cancelled and the activity finished.
	 */
	@SuppressLint("NewApi")
	public void onBackPressed() {
		// Any panel state other than collapsed or hidden is brought back to collapsed.
		if (sliding_layout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED
				&& sliding_layout.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
			sliding_layout
					.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
		} else {
			// A hidden panel is collapsed too, but the press keeps going, so the search overlay or
			// the activity is handled in the same press.
			if (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN)
				sliding_layout
						.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			location_text.setFocusable(false);
			location_text.setClickable(true);
			location_text.clearFocus();
			// A visible suggestion overlay is closed instead of leaving the screen.
			if (autoCompleteListLay.getVisibility() == View.VISIBLE) {
				autoCompleteListLay.setVisibility(View.GONE);
				mapViewContainer.setVisibility(View.VISIBLE);
				hideKeyboard();
				animateLocationSearchBar(true);

			} else {
				// Cancelling stops a load from delivering results to a finished activity.
				if (viewTask != null)
					viewTask.cancel(true);

				mActivity.finish();
			}
		}
	}

	/**
	 * Groups the view's records by exact coordinates and draws one marker per distinct position,
	 * multi-record icon for shared spots, selected icon for the remembered key. All four lookup
	 * structures are replaced, so earlier Marker objects no longer resolve.
	 */
	private void addMarkers(List<ZCRecord> zcRecords) {

		if (googleMap != null) {
			List<ZCRecord> records = zcView.getRecords();
			// Fresh maps, rather than cleared ones, so an older reference held elsewhere stays
			// unchanged.
			markerHaspMap = new HashMap<Marker, List<ZCRecord>>();
			recordsHaspMap = new HashMap<String, List<ZCRecord>>();
			latLngOfMarkers = new HashMap<String, Marker>();
			markers = new ArrayList<Marker>();
			for (int i = 0; i < records.size(); i++) {
				ZCRecord record = records.get(i);
				double latit = record.getLatitude();
				double longi = record.getLongitude();
				String concat = latit + "--zc--" + longi;
				// Equal coordinates make equal keys, so records at the same spot share one list.
				if (!recordsHaspMap.containsKey(concat)) {
					List<ZCRecord> recsLst = new ArrayList<ZCRecord>();
					recsLst.add(record);
					recordsHaspMap.put(concat, recsLst);
				} else {
					List<ZCRecord> recsLst = recordsHaspMap.get(concat);
					recsLst.add(record);
					recordsHaspMap.put(concat, recsLst);
				}
			}
			Iterator<Map.Entry<String, List<ZCRecord>>> it = recordsHaspMap
					.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, List<ZCRecord>> pair = (Map.Entry<String, List<ZCRecord>>) it
						.next();
				String key = pair.getKey();
				List<ZCRecord> recsLst = pair.getValue();
				// The key holds exactly one separator, giving two tokens that parse back to the
				// coordinates.
				String[] token = key.split("--zc--");
				double lati = Double.parseDouble(token[0]);
				double longti = Double.parseDouble(token[1]);
				LatLng latilong = new LatLng(lati, longti);
				// Both branches choose the icon the same way; they differ in the icon source and
				// in the z-index bump.
				if (!useMarkerOptions) {
					Marker marker = googleMap.addMarker(new MarkerOptions()
							.position(latilong).icon(
									BitmapDescriptorFactory
											.fromResource(R.drawable.ic_record_marker)));
					// The remembered selection key wins over the multi-record icon, and the new
					// marker becomes selectedMarker.
					if (selectedMarkerLoc != null
							&& selectedMarkerLoc.equals(key)) {
						marker.setIcon(BitmapDescriptorFactory
								.fromResource(R.drawable.ic_selected_marker));
						selectedMarker = marker;
					} else if (recsLst.size() > 1) {
						marker.setIcon(BitmapDescriptorFactory
								.fromResource(R.drawable.ic_multi_record_marker));
					}
					// Raises record markers above markers added with the default z-index.
					marker.setZIndex(marker.getZIndex() + 1);
					markers.add(marker);
					markerHaspMap.put(marker, recsLst);
					latLngOfMarkers.put(key, marker);
				} else {
					Marker marker = googleMap.addMarker(new MarkerOptions()
							.position(latilong).icon(
									BitmapDescriptorFactory
											.fromBitmap(recordMarker)));

					if (selectedMarkerLoc != null
							&& selectedMarkerLoc.equals(key)) {
						marker.setIcon(BitmapDescriptorFactory
								.fromBitmap(selectedRecordMarker));
						selectedMarker = marker;
					} else if (recsLst.size() > 1) {
						marker.setIcon(BitmapDescriptorFactory
								.fromBitmap(multiRecordMarker));
					}
					markers.add(marker);
					markerHaspMap.put(marker, recsLst);
					latLngOfMarkers.put(key, marker);
				}
			}
		}

	}

	/**
	 * Takes the markers off the map; the list keeps the removed objects until addMarkers replaces
	 * it.
	 */
	private void removeMarkers() {
		for (Marker marker : markers) {
			marker.remove();
		}
	}

	/**
	 * Every requested permission must be granted; an empty result array counts as granted, since
	 * the loop then finds no denial.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		boolean isAllPermissionGranted = true;
		for (int grant = 0; grant < grantResults.length; grant++) {
			if (grantResults[grant] != PackageManager.PERMISSION_GRANTED) {
				isAllPermissionGranted = false;
				break;
			}
		}

		// The request code is the mode passed to checkAppPermission, so a grant resumes the same
		// flow.
		switch (requestCode) {
		case 0x000d1:
			if (isAllPermissionGranted) { // Permission given , go ahead and
											// load map
				showPermissionDialogIfGeolocationEnabled(0x000d1);
			} else {
				// Refusal during the initial flow offers a manual "search this area" instead.
				searchThisArea.setVisibility(View.VISIBLE);
			}
			break;
		case 0x000d2:
			if (isAllPermissionGranted) { // Permission given
											// locate the current location
											// in
											// map
				showPermissionDialogIfGeolocationEnabled(0x000d2);
			}
			break;
		}
	}

	/**
	 * Does nothing when no view in the activity has focus.
	 */
	private void hideKeyboard() {
		if (mActivity.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) mActivity.getApplication()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
					.getWindowToken(), 0);
		}
	}

	/**
	 * Pins the fix, animates to it at zoom 13 over 1000 ms, and 1000 ms later reloads around the
	 * camera centre, if no load is running. Current-location taps are blocked until then.
	 */
	private void goToCurrentLocation(Location location) {

		if (googleMap != null && location != null) {
			searchThisArea.setVisibility(View.GONE);
			// Announces the jump so the idle after it does not offer "search this area".
			doNotConsiderMapMovement = true;
			infoWindowMapContainer.setVisibility(View.GONE);
			plotLocationOnMap(location.getLatitude(), location.getLongitude(),
					true);
			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(new LatLng(location.getLatitude(), location
							.getLongitude())).zoom(13f).bearing(0).tilt(0)
					.build();
			googleMap.animateCamera(
					CameraUpdateFactory.newCameraPosition(cameraPosition),
					1000, null);
			// With a load already running, the camera still moves but no reload is scheduled.
			if (viewTask.getStatus() != Status.RUNNING) {
				disableCurrentLoc = true;
				searchCancelLay.setVisibility(View.VISIBLE);
				search_progress.setVisibility(View.VISIBLE);
				searchCancelTxtView.setVisibility(View.GONE);
				final Handler h = new Handler();
				h.postDelayed(new Runnable() {
					public void run() {
						showPointersClickedAction();
						disableCurrentLoc = false;
					}
				}, 1000);

			}

		}
	}

	/**
	 * Keeps at most one current-location pin and one searched-address pin, replacing whichever one
	 * is asked for.
	 */
	private void plotLocationOnMap(double lat, double lon,
			boolean isCurrentLocation) {
		if (googleMap != null) {
			if (isCurrentLocation) {
				if (current_loc_marker != null)
					current_loc_marker.remove();
				Marker marker_inter = googleMap.addMarker(new MarkerOptions()
						.position(new LatLng(lat, lon))
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.ic_current_location))
						.anchor(0.5f, 0.5f));
				// The snippet is how the marker click handler recognises this pin.
				marker_inter.setSnippet("current_loc");
				current_loc_marker = marker_inter;
			} else {
				if (custom_loc_marker != null)
					custom_loc_marker.remove();
				Marker marker = googleMap.addMarker(new MarkerOptions()
						.position(new LatLng(lat, lon)).icon(
								BitmapDescriptorFactory
										.fromResource(R.drawable.ic_searched_location)));
				custom_loc_marker = marker;
			}
		}
	}

	/**
	 * Great-circle (haversine) distance in km using an earth radius of 6371, e.g. (0,0) to (0,1)
	 * gives about 111.19 km.
	 */
	public double CalculationByDistance(double lat1, double lon1, double lat2,
			double lon2) {
		int Radius = 6371;// radius of earth in Km
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLon / 2) * Math.sin(dLon / 2);
		double c = 2 * Math.asin(Math.sqrt(a));
		double valueResult = Radius * c;

		return Radius * c;
	}

	/**
	 * Returns the km distance from the centre to the point on the screen's left edge at the
	 * centre's row, i.e. half the visible width at that latitude. Needs googleMap to be set.
	 */
	public double calculateRadius(Point screenPoint, double center_lat,
			double center_lng) {
		Point centreScreenPoint = googleMap.getProjection().toScreenLocation(
				new LatLng(center_lat, center_lng));
		Point screenPoint1 = new Point(0, centreScreenPoint.y);
		LatLng top_left = googleMap.getProjection().fromScreenLocation(
				screenPoint1);
		return CalculationByDistance(top_left.latitude, top_left.longitude,
				center_lat, center_lng);
	}

	/**
	 * Restores the normal icon of the selected marker and unpins the view. It then refills the
	 * list with the view's records and updates the count; without a selection it does nothing.
	 */
	private void revertSelectedMarker() {
		if (selectedMarker != null) {
			List<ZCRecord> zcRecords1 = markerHaspMap.get(selectedMarker);
			if (useMarkerOptions) {

				if (zcRecords1 != null && zcRecords1.size() > 1) {
					selectedMarker.setIcon(BitmapDescriptorFactory
							.fromBitmap(multiRecordMarker));
				} else {
					selectedMarker.setIcon(BitmapDescriptorFactory
							.fromBitmap(recordMarker));
				}

			} else {
				if (zcRecords1 != null && zcRecords1.size() > 1) {
					selectedMarker
							.setIcon(BitmapDescriptorFactory
									.fromResource(R.drawable.ic_multi_record_marker));
				} else if (zcRecords1 != null && zcRecords1.size() == 1) {
					selectedMarker.setIcon(BitmapDescriptorFactory
							.fromResource(R.drawable.ic_record_marker));
				}
			}
			// Assumes zcView is loaded whenever a marker is selected.
			zcView.setRecInSpecificLocOFMap(false);
			selectedMarkerLoc = null;
			selectedMarker = null;
			zcRecords = MobileUtil.getRecords(zcView);
			updateAdapter(zcRecords);
			setRecordsFoundText();
		}
	}

	/**
	 * Reverse-geocodes one result and joins its address lines with ", "; it returns an empty
	 * string when offline, when nothing is found, or when the lookup throws.
	 */
	private String getLocationFromPoint(double latitude, double longitude) {
		String strAdd = "";
		Geocoder geocoder = new Geocoder(mActivity, Locale.getDefault());

		if (MobileUtil.isNetworkAvailable((Activity) this.getContext())) {
			try {
				List<Address> addresses = geocoder.getFromLocation(latitude,
						longitude, 1);
				if (addresses != null && addresses.size() > 0) {
					Address returnedAddress = addresses.get(0);
					StringBuilder strReturnedAddress = new StringBuilder(
							"");
					for (int i = 0; i <= returnedAddress
							.getMaxAddressLineIndex(); i++) {
						if (i == returnedAddress.getMaxAddressLineIndex())
							strReturnedAddress.append(returnedAddress
									.getAddressLine(i));
						else
							strReturnedAddress.append(
									returnedAddress.getAddressLine(i)).append(
									", ");
					}
					strAdd = strReturnedAddress.toString();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return strAdd;
	}

	/**
	 * Returns the positions with the lowest and highest latitude among the visible markers; with
	 * none, both are (0,0).
	 */
	private LatLng[] getLatDifferenceValues() {
		LatLng minVal = new LatLng(0.0, 0.0);
		LatLng maxVal = new LatLng(0.0, 0.0);
		double maxLat = 0.0, minLat = 0.0;
		for (int i = 0; i < visibleMarkers.size(); i++) {
			LatLng latLng = visibleMarkers.get(i).getPosition();
			if (i == 0) {
				maxLat = minLat = latLng.latitude;
				maxVal = minVal = latLng;
			} else {
				if (latLng.latitude > maxLat) {
					maxLat = latLng.latitude;
					maxVal = latLng;
				}
				if (latLng.latitude < minLat) {
					minLat = latLng.latitude;
					minVal = latLng;
				}
			}
		}
		return new LatLng[] { minVal, maxVal };
	}

	/**
	 * Checks the visible markers against the strip between 30 dp below the top and the top of the
	 * slide-up layout, both shifted by the parallax offset. When one falls outside, the camera
	 * makes a single move.
	 */
	private void adjustMapViewToShowVisibleMarkers() {
		if (googleMap != null) {
			doNotConsiderMapMovement = true;
			slideupLayout.measure(0, 0);
			mapViewContainer.measure(0, 0);
			// The parallax offset is subtracted so the strip matches where the map is actually
			// drawn while the panel is raised.
			Point myPoint1 = new Point(0, (int) (scale * 30) - sliding_layout.getCurrentParallaxOffset());
			Point myPoint2 = new Point(screenWidth, slideupLayout.getTop() - sliding_layout.getCurrentParallaxOffset());
			LatLng topLeftLatLng = googleMap.getProjection().fromScreenLocation(
					myPoint1);
			LatLng bottomRightLatLng = googleMap.getProjection()
					.fromScreenLocation(myPoint2);
			LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder()
					.include(topLeftLatLng).include(bottomRightLatLng);
			LatLngBounds latLngBounds;
			latLngBounds = latLngBoundsBuilder.build();
			int markersSize = visibleMarkers.size();
			for (int i = 0; i < markersSize; i++) {
				// The loop stops after the first marker outside the strip, so at most one camera
				// move runs.
				if (!latLngBounds.contains(visibleMarkers.get(i).getPosition())) {
					LatLngBounds.Builder latLngBoundsBuilder1 = new LatLngBounds.Builder();
					LatLng[] markersLatDiffValues = getLatDifferenceValues();
					double markersLatDiff = markersLatDiffValues[1].latitude
							- markersLatDiffValues[0].latitude;

					// If the markers' latitude span fits in the strip, only the latitude is
					// re-centred, keeping the longitude and zoom; otherwise all visible markers
					// are fitted into a screenWidth square.
					if ((topLeftLatLng.latitude - bottomRightLatLng.latitude) > markersLatDiff) {
						double centreLat = (markersLatDiffValues[1].latitude + markersLatDiffValues[0].latitude) / 2;
						CameraPosition cameraPosition = new CameraPosition.Builder()
								.target(new LatLng(centreLat, googleMap
										.getCameraPosition().target.longitude))
								.zoom(googleMap.getCameraPosition().zoom)
								.build();
						googleMap.animateCamera(
								CameraUpdateFactory
										.newCameraPosition(cameraPosition),
								300, null);
					} else {
						for (int j = 0; j < visibleMarkers.size(); j++) {
							latLngBoundsBuilder1.include(visibleMarkers.get(j)
									.getPosition());
						}
						LatLngBounds newLatLngBounds;
						newLatLngBounds = latLngBoundsBuilder1.build();
						googleMap.animateCamera(CameraUpdateFactory
								.newLatLngBounds(newLatLngBounds, screenWidth,
										screenWidth, (int) (scale * 30)), 300,
								null);
					}
					break;
				}
			}
		}
	}

	/**
	 * Lists only the records whose markers lie in the visible region and refreshes the list and
	 * count; visibleMarkers is rebuilt alongside.
	 */
	private void updateVisibleMarkersRecords() {
		if (googleMap != null) {
			List<ZCRecord> visibleRecords = new ArrayList<ZCRecord>();
			visibleMarkers = new ArrayList<Marker>();
			LatLngBounds latLngBounds = googleMap.getProjection()
					.getVisibleRegion().latLngBounds;

			for (int i = 0; i < markers.size(); i++) {
				if (latLngBounds.contains(markers.get(i).getPosition())) {
					List<ZCRecord> records = markerHaspMap.get(markers.get(i));
					if (records != null) {
						visibleRecords.addAll(markerHaspMap.get(markers.get(i)));
						visibleMarkers.add(markers.get(i));
					}
				}
			}
			zcRecords = visibleRecords;
			updateAdapter(zcRecords);
			setRecordsFoundText();
		}
	}

	/**
	 * Picks the count wording: no results; one result; N results when every marker holds one
	 * record; results in one location or in N locations; and separate wording while a marker is
	 * selected.
	 */
	private void setRecordsFoundText() {
		int noOfMarkers = markers.size();
		int noOfRecords = zcRecords.size();
		if (selectedMarker != null) {
			noOfRecords = zcRecords.size();
		}
		// zcRecords has already been read above.
		if (zcRecords != null) {
			if (noOfRecords == 0) {
				recordsFoundTextView.setText(mActivity.getResources().getString(
						R.string.mapview_message_noresults));
			} else if (selectedMarker == null) {
				if (noOfRecords == 1) {
					recordsFoundTextView
							.setText(mActivity.getResources().getString(
									R.string.mapview_message_resultfound,
									noOfRecords + ""));
				} else if (noOfMarkers == noOfRecords) { // if results are equal
															// to no.of markers
					recordsFoundTextView
							.setText(mActivity.getResources().getString(
									R.string.mapview_message_results,
									noOfRecords + ""));
				} // 50 results found in 2 location
				else if (noOfMarkers == 1) {
					recordsFoundTextView.setText(mActivity.getResources()
							.getString(
									R.string.mapview_message_resultsfoundinlocation,
									noOfRecords + "", noOfMarkers + ""));
				} else {
					recordsFoundTextView.setText(mActivity.getResources()
							.getString(
									R.string.mapview_message_resultsfoundinlocations,
									noOfRecords + "", noOfMarkers + ""));
				}
			} else {

				if (noOfRecords == 1) {
					recordsFoundTextView.setText(mActivity.getResources()
							.getString(
									R.string.mapview_message_resultfoundinthislocation,
									noOfRecords + ""));
				} else {
					recordsFoundTextView.setText(mActivity.getResources()
							.getString(
									R.string.mapview_message_resultsfoundinthislocation,
									noOfRecords + ""));
				}
			}

		}
	}

	/**
	 * Order matters: the text first, then panel sizing from the adapter, then the touch rule,
	 * which depends on the record count.
	 */
	private void setFetchedRecordsCount() {
		setRecordsFoundText();
		showRecordsAfterFetch();
		setSlidingLayoutTouch();
	}

	/**
	 * Sizes the panel from the first row's measured height: 2.5 rows for more than two records, 2
	 * rows for two, 1 row for one. The height is capped at maxht, and the anchor point is set from
	 * it.
	 */
	private void showRecordsAfterFetch() {
		if (zcRecords != null && zcRecords.size() != 0) {
			// The row is built only to measure it; it is never added to the list.
			View item = swipeMenuViewAdap.getView(0, null, swipeMenuListView);
			item.measure(0, 0);
			int ht = item.getMeasuredHeight();
			// Showing half of a third row hints that the list scrolls.
			if (zcRecords.size() > 2) {
				ht = (int) (ht * 2.5);
			} 
			else if (zcRecords.size() == 2) {
				ht = ht * 2;
			}
			// Space left above the square map area: e.g. a bottom of 1800, width 1080 and panel
			// height 120 give 600.
			maxht = mapViewContainer.getBottom() - screenWidth
					- sliding_layout.getPanelHeight();
			if (ht > maxht) {
				ht = maxht;
			}
			// The parallax offset is half the map height plus twice the panel height.
			sliding_layout
					.setParallaxOffset(mapViewContainer.getBottom() / 2
							+ sliding_layout.getPanelHeight() * 2);
			sliding_layout.moveSlideUpLayout(mapViewContainer.getBottom(), ht);
			// Anchor as a fraction of the slidable range, e.g. 600 / (1800 - 120) is about 0.357.
			sliding_layout
					.setAnchorPoint((float) maxht
							/ (mapViewContainer.getBottom() - sliding_layout
									.getPanelHeight()));
		}
	}

	/**
	 * Dragging is disabled only when the panel is collapsed and there is nothing to list.
	 */
	private void setSlidingLayoutTouch() {
		sliding_layout.setTouchEnabled(true);
		if (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED
				&& zcRecords != null && zcRecords.size() == 0)
			sliding_layout.setTouchEnabled(false);
	}

	/**
	 * Fades the button text out over 100 ms, swaps in "Searching...", then fades it back in over
	 * 200 ms.
	 */
	private void searchingTextAnim() {
		Animation out = new AlphaAnimation(1.0f, 0.0f);
		out.setDuration(100);

		final Animation fadeInText = new AlphaAnimation(0.0f, 1.0f);
		fadeInText.setDuration(200);

		out.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override

			public void onAnimationEnd(Animation animation) {
				searchThisAreaTextView.setText(getResources().getString(
						R.string.mapview_message_searching)
						+ "...");
				searchThisAreaTextView.startAnimation(fadeInText);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		searchThisAreaTextView.startAnimation(out);
	}

	/**
	 * Fades out the "search this area" button over 300 ms when it is visible; a hidden button is
	 * left as it is.
	 */
	private void searchingFadeOutAnim() {
		if (searchThisArea.getVisibility() == View.VISIBLE) {
			Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
			fadeOut.setInterpolator(new AccelerateInterpolator());
			fadeOut.setDuration(300);
			fadeOut.setAnimationListener(new AnimationListener() {
				@Override

				public void onAnimationEnd(Animation animation) {
					// The label is restored after hiding so the next appearance does not still
					// read "Searching...".
					searchThisArea.setVisibility(View.GONE);
					searchThisAreaTextView
							.setText(R.string.mapview_message_searchthisarea);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationStart(Animation animation) {
				}
			});
			searchThisArea.startAnimation(fadeOut);
		}
	}

	/**
	 * Shrinks the search bar to the icon width (true) or widens it to the full header width
	 * (false) over 300 ms, switching the current-location button, the cancel button and the icon
	 * colour.
	 */
	private void animateLocationSearchBar(boolean reduceSize) {
		// The header width is read lazily, because it is 0 before layout.
		if (locationSearchLayoutWidth == 0)
			locationSearchLayoutWidth = mapHeaderLayout.getWidth();

		if (reduceSize) {
			// Shrinking is skipped when the bar is already icon-sized.
			if (searchIconLay.getWidth() != locationSearchLayout.getWidth()) {
				islocationTextvisible = false;
				if (searchCancelLay.getVisibility() == View.VISIBLE)
					searchCancelLay.setVisibility(View.GONE);
				currentLocationLay.setVisibility(View.VISIBLE);
				searchIconImg.setTextColor(MobileUtil
						.getThemeColor(mActivity));
				ResizeWidthAnimation anim = new ResizeWidthAnimation(
						locationSearchLayout, searchIconLay.getWidth());
				anim.setDuration(300);
				locationSearchLayout.startAnimation(anim);
				anim.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						searchThisArea
								.setVisibility(searchThisAreaVisibility);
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
			// Widening is skipped when the bar is already full width.
			if (locationSearchLayoutWidth != locationSearchLayout.getWidth()) {
				islocationTextvisible = true;
				currentLocationLay.setVisibility(View.GONE);
				if (searchCancelLay.getVisibility() == View.GONE
						&& location_text.getText().length() > 0)
					searchCancelLay.setVisibility(View.VISIBLE);
				searchIconImg.setTextColor(Color.parseColor("#B2B2B2"));
				ResizeWidthAnimation anim = new ResizeWidthAnimation(
						locationSearchLayout, locationSearchLayoutWidth);
				anim.setDuration(300);
				locationSearchLayout.startAnimation(anim);
				anim.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						// The button's visibility is saved and then hidden, so shrinking can
						// restore it.
						searchThisAreaVisibility = searchThisArea
								.getVisibility();
						searchThisArea.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
					}
				});
			}
		}
	}

	/**
	 * Slides the count bar in from below over 300 ms and hides it again 3 s after that; hiding
	 * runs only when the bar is visible.
	 */
	private void animateResultCountLayout(boolean show) {

		if (recordsCountLayoutheight == 0) {
			recordsCountLayoutheight = recordsFoundLay.getHeight();
		}
		if (show) {
			Animation show1 = new TranslateAnimation(0, 0,
					recordsCountLayoutheight, 0);
			show1.setInterpolator(new AccelerateInterpolator());
			show1.setDuration(300);
			recordsFoundLay.startAnimation(show1);
			show1.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					recordsFoundLay.setVisibility(View.VISIBLE);
					// The automatic hide is posted on the bar, so it fires even when no other hide
					// is requested.
					recordsFoundLay.postDelayed(new Runnable() {

						@Override
						public void run() {
							animateResultCountLayout(false);
						}
					}, 3000);
				}
			});
		} else {
			if (recordsFoundLay.getVisibility() == View.VISIBLE) {
				Animation hide1 = new TranslateAnimation(0, 0, 0,
						recordsCountLayoutheight);
				hide1.setInterpolator(new AccelerateInterpolator());
				hide1.setDuration(300);
				recordsFoundLay.startAnimation(hide1);
				hide1.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						recordsFoundLay.setVisibility(View.GONE);
					}
				});
			}
		}
	}

	/**
	 * Any text other than "OPENURL" leaves the state unchanged.
	 */
	public void setState(String openUrl) {
		if (openUrl.equals("OPENURL")) {
			this.state = 1003;
		}
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setRecordPosition(int position) {
		this.recordPosition = position;
	}

	/**
	 * Single-element id list for the record at recordPosition in the list currently shown.
	 */
	private List<Long> getRecordIdsForAction() {
		ZCRecord zcRecord = zcRecords.get(recordPosition);
		List<Long> recordIDs = new ArrayList<Long>();
		recordIDs.add(zcRecord.getRecordId());
		return recordIDs;
	}

	/**
	 * Enables or disables every item and its action view together, following menuEnableState.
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

	/**
	 * Invalidating the menu makes onPrepareOptionsMenu apply the new state.
	 */
	public void disableActions() {
		menuEnableState = false;
		mActivity.invalidateOptionsMenu();
	}

	private void enableActions() {
		menuEnableState = true;
		mActivity.invalidateOptionsMenu();
	}

	/**
	 * Shows a modal loader that cannot be cancelled, with the given text, sized to the width and
	 * height declared on the loader layout's root.
	 */
	public void showActionProgressBar(String loaderText) {

		final ContextThemeWrapper ctw = new ContextThemeWrapper(getContext(), R.style.ZohoCreatorTheme);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctw);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_action_loader, null);
		alertDialogBuilder.setView(view);
		dialog = alertDialogBuilder.create();
		dialog.show();
		TextView actionLoaderTextView = (TextView) dialog.findViewById(R.id.textViewLoadingProgressBar);
		actionLoaderTextView.setText(loaderText);
		RelativeLayout relLayout = (RelativeLayout) dialog.findViewById(R.id.relLayoutActionLoader);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		// The window takes the layout's declared size, so declared sizes rather than measured ones
		// apply.
		lp.width = (int) relLayout.getLayoutParams().width;
		lp.height = (int) relLayout.getLayoutParams().height;
		dialog.getWindow().setAttributes(lp);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Safe to call when no loader exists or it is already closed.
	 */
	public void dismissActionProgressBar() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

	}

	/**
	 * On error, shows the status text after its first comma, e.g. "failure,Record locked" gives
	 * "Record locked", or the whole status when there is no second part. On success, shows the
	 * message and refreshes from its button.
	 */
	private void displayAlertDialogForAction(String positiveMessage) {
		String errorMsg;
		if (response.isError()) {
			String status = response.getStatus();
			String[] failureMessages = response.getStatus().split(",");
			String mainErrorMsg = response.getMainErrorMessage();
			// The text after the comma is used only when there is something after it.
			if (failureMessages != null
					&& failureMessages.length > 1
					&& status != null
					&& status.length() > (failureMessages[0].length() + 1)) {
				errorMsg = status.substring(failureMessages[0].length()
						+ 1);
			} else {
				errorMsg = status;
			}

			final AlertDialog alertDialog = MobileUtil.showAlertDialog(
					mActivity, errorMsg, "");
			if (!MobileUtil.isNativeAlertDialog) {
				TextView messageText = (TextView) alertDialog
						.findViewById(R.id.textViewDialogMessageOneBtn);
				messageText.setGravity(Gravity.CENTER);
			}
			enableActions();
		} else {
			final AlertDialog alertDialog = MobileUtil.showAlertDialog(
					mActivity, positiveMessage, "");
			if (!MobileUtil.isNativeAlertDialog) {
				TextView messageText = (TextView) alertDialog
						.findViewById(R.id.textViewDialogMessageOneBtn);
				messageText.setGravity(Gravity.CENTER);
			}
			alertDialog.setCancelable(false);
			MobileUtil.getAlertDialogButton(alertDialog,
					DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					zcRecords = MobileUtil.getRecords(zcView);
					updateAdapter(zcRecords);
					enableActions();
					removeMarkers();
					addMarkers(zcRecords);
					setRecordsFoundText();
					alertDialog.dismiss();
				}
			});

			MobileUtil.dismissAlertDialogForSuccessMsg(alertDialog,
					response.getActionsSuccessMessageDuration(), mActivity);
		}
	}

	/**
	 * Swaps the adapter's records, collapses the panel when none are left, and reloads the summary
	 * 400 ms later. Before the first adapter exists it does nothing.
	 */
	private void updateAdapter(List<ZCRecord> zcRecords) {
		if (swipeMenuViewAdap != null) {
			swipeMenuViewAdap.setRecords(zcRecords);
			swipeMenuViewAdap.notifyDataSetChanged();
			// Null or empty lists collapse the panel to the count bar.
			if (zcRecords == null || zcRecords.size() <= 0) {
				sliding_layout
						.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			}
			// The delay lets the list finish redrawing before the summary fragment is replaced.
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadSummary();
				}
			}, 400);
		}
	}

	/**
	 * One record with the record-summary tap action gets an embedded summary fragment; in any
	 * other case a previous summary's task is cancelled.
	 */
	private void loadSummary() {
		if (zcRecords != null && zcRecords.size() == 1 && isTapActionIsViewRecord()) {
			ZCRecord zcRecord = zcRecords.get(0);
			summaryFragment = new RecordsSummaryFragment(zcRecord,
					1, zcView.getZCTabs(), null,
					zcView, true);

			FragmentManager fm = mActivity.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fm.beginTransaction();
			fragmentTransaction.replace(R.id.summary_fragment_layout,
					summaryFragment);
			fragmentTransaction.commit();
		} else {
			if (summaryFragment != null) {
				summaryFragment.cancelTask();
			}
		}
	}

	/**
	 * True only when the first tap action of the view is RECORD_SUMMARY.
	 */
	private boolean isTapActionIsViewRecord() {
		if (zcView != null) {
			ZCRecordAction recordAction = zcView
					.getQuickViewOnTapRecordAction();
			if (recordAction != null && recordAction.getActions().size() > 0) {
				if (recordAction.getActions().get(0).getType() == ActionType.RECORD_SUMMARY) {
					return true;
				}
			}
		}
		return false;
	}

	void setOpenUrlContainsPage(boolean isOpenUrlContainsPage) {
		this.isOpenUrlContainsPage = isOpenUrlContainsPage;
	}

	void setQueryString(String queryString) {
		this.queryString = queryString;
	}

	void setComponentLinkName(String componentLinkName) {
		this.compLinkName = componentLinkName;
	}

	void setAppLinkName(String appLinkName) {
		this.appLinkName = appLinkName;
	}

	void setAppOwner(String appOwner) {
		this.appOwnerName = appOwner;
	}

	public void setOpenUrlOtherAppRequestCode(int requestCode) {
		this.openUrlOtherAppRequestCode = requestCode;
	}

	public void setOpenUrlOtherAppWindowType(String windowType) {
		this.openUrlOtherAppWindowType = windowType;

	}

	public void setIsRecordPdfOrPrint(boolean isRecordPdfOrPrint) {
		this.isRecordPdfOrPrint = isRecordPdfOrPrint;
	}

	public void setIsOpenRecordSummary(boolean isOpenRecSummary) {
		this.isOpenRecSummary = isOpenRecSummary;

	}
	
	public void setOpenURlList(List<ZCOpenUrl> openUrlList){
		openUrlLsit = openUrlList;
	}

	/**
	 * Stores every open-url parameter, then starts a task; the task does open-url work only when
	 * mapviewState was "OPENURL", otherwise it runs the current state.
	 */
	public void setValuesforOpenUrl(boolean isOpenUrlContainsPage,
			String mapviewState, String queryString,
			String componentLinkName, String appLinkName, String appOwner,
			boolean showCrouton, int openUrlOtherRequestCode,String openUrlOtherAppWindowType, boolean isOpenRecSummary, boolean isRecordPdfOrPrint, List<ZCOpenUrl> openUrlList) {
		setOpenUrlContainsPage(isOpenUrlContainsPage);
		setState(mapviewState);
		setQueryString(queryString);
		setComponentLinkName(componentLinkName);
		setAppLinkName(appLinkName);
		setAppOwner(appOwner);
		setShowCrouton(showCrouton);
		setOpenUrlOtherAppRequestCode(openUrlOtherRequestCode);
		setOpenUrlOtherAppWindowType(openUrlOtherAppWindowType);
		setIsOpenRecordSummary(isOpenRecSummary);
		setIsRecordPdfOrPrint(isRecordPdfOrPrint);
		setOpenURlList(openUrlList);
		// The task is created only when the fragment is attached; otherwise the call has no
		// effect.
		executeAsyncTask();
	}

	/**
	 * Keeps the first bitmap stored under a key; later puts with the same key, and null bitmaps,
	 * are ignored.
	 */
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (getBitmapFromMemCache(key) == null && key != null && bitmap != null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	/**
	 * Exposes the shared static cache to other classes.
	 */
	public static LruCache<String, Bitmap> getCacheBitmaps() {
		return mMemoryCache;
	}

	public int getCacheSize() {
		return mMemoryCache.size();
	}

	/**
	 * Without a host activity the stored one is finished; otherwise display metrics are adjusted
	 * for the new configuration.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (getActivity() == null) {
			mActivity.finish();
		} else {
			super.onConfigurationChanged(newConfig);
			MobileUtil.changeDisplayMetricsForConfiguration(mActivity, newConfig);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * A print layout left visible is hidden again on return.
	 */
	@Override
	public void onResume() {
		LinearLayout printLayout = fragmentView == null ? null : (LinearLayout) fragmentView.findViewById(R.id.printLinearLayout);
		if (printLayout != null) {
			if (printLayout.getVisibility() == View.VISIBLE) {
				printLayout.setVisibility(View.GONE);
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

	/**
	 * Cancelling stops a pending load from touching views that no longer exist.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (viewTask != null)
			viewTask.cancel(true);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	public View getViewToBeFrontForPrint() {
		return swipeMenuListView;
	}
	
	@Override
	public ZCComponent getZCComponent() {
		return comp;
	}
	
	@Override
	public ZCView getZCView(){
		return zcView;
	}

	/**
	 * Any scroll other than idle tells the swipe list that a scroll happened.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState != SCROLL_STATE_IDLE){
			swipeMenuListView.setScrollDetected(true);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}
}
