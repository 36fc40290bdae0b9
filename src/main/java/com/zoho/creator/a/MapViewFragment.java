/*
 * Shows a view's records as map markers, with a sliding list panel under the map, and leaves the
 * map SDK work to subclasses through the abstract methods. onCreateView checks map permissions,
 * builds the layout and wires the search bar, the panel and the buttons. Once a location is known,
 * loadMap places the camera and starts a fetch. Each fetch sets the int state first and then calls
 * executeAsyncTask; doInBackground and onPostExecute both branch on that state to load data and
 * then redraw markers, list, counts and menu. Boolean flags such as doNotConsiderMapMovement keep
 * the app's own camera moves from showing the "search this area" button.
 */
package com.zoho.creator.a;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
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
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.zoho.android.zmlpagebuilder.parser.ZMLPageComponentsBuilder;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLayout;
import com.zoho.creator.jframework.ActionType;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Node;

/**
 * Implementing ZCTaskInvoker lets a ZCAsyncTask built with this fragment call back into
 * doInBackground, onPostExecute and the progress or reload id accessors. The OnScrollListener
 * callbacks at the end of the class only pass the scroll state to the swipe menu list.
 */
public abstract class MapViewFragment extends InlineViewFragment implements ZCTaskInvoker, OnScrollListener
{
	/** Variable declaration part begins **/

	protected static final int REQUEST_CODE = 998;

	private boolean openurl_isOpenUrlContainsPage;
	private ZCApplication zcApplication;
	private LocationManager locationManager;
	/**
	 * Static, so every instance shares one cache. onCreateView replaces it each time, which drops
	 * any bitmaps cached by an earlier instance.
	 */
	private static LruCache<String, Bitmap> mMemoryCache = null;

	protected AppCompatActivity mActivity = null;
	protected ZCAsyncTask viewTask = null;
	private Toolbar mToolbar;
	private RelativeLayout mapHeaderLayout;
	private Bitmap recordMarker;
	private Bitmap multiRecordMarker;
	private Bitmap selectedRecordMarker;
	private ZCResponse response = null;
	/**
	 * Stays -1 until setCustomId is called. It is read only by the state 13 branch of
	 * getZCResponseForActionInDoInBackground.
	 */
	private long customActionId = -1L;
	private Menu menu = null;
	private SubMenu subMenu = null;
	private boolean useMarkerOptions = false;
	private ZOHOUser zohoUser = null;
	private List<ZCSection> zcSections = null;
	/**
	 * Selects the branch that both doInBackground and onPostExecute take, so it must be set before
	 * executeAsyncTask runs. It starts at 1, the first full load of the view.
	 */
	private int state = 1;
	protected HashMap<String, List<ZCRecord>> recordsHaspMap = new HashMap<String, List<ZCRecord>>();
	private AlertDialog dialog = null;
	List<ZCRecordValue> zcRecValues = new ArrayList<ZCRecordValue>();
	protected View fragmentView = null;
	protected ZCView zcView = null;
	private int recordPosition = 0;
	protected List<ZCRecord> zcRecords = null;
	protected String selectedMarkerLoc = null;

	private FrameLayout infoWindowMapContainer = null;
	private ImageView imgArrowToShowPopUpWindow = null;
	private ZMLPageComponentsBuilder builderObj = null;
	private ZCPageLayout pageLayout = null;
	private RelativeLayout headerLayout = null;
	private RelativeLayout locationSearchLayout = null;
	protected ProximaNovaEditText location_text = null;
	private ListView lstview_location = null;
	private ListView lstview_recent_searches = null;
	private TextView currentLocation = null;
	private LinearLayout currentLocationLay = null;
	protected LinearLayout mapViewContainer = null;
	protected ZCComponent comp = null;
	protected LinearLayout autoCompleteListLay = null;
	private LinearLayout history_and_search_layout = null;
	AddressAutoCompleteAdapter addressAutoCompleteAdapter = null;
	private LinearLayout locationTextLay = null;
	private ProximaNovaTextView recent_searches = null;
	private FrameLayout mapLoadingLay = null;
	private LinearLayout searchIconLay = null;
	private ProximaNovaTextView searchIconImg = null;
	private ProximaNovaTextView showPointersText = null;
	private RelativeLayout reloadProgressbar = null;
	protected LinearLayout searchCancelLay = null;
	protected ProximaNovaTextView searchCancelTxtView = null;
	private ProximaNovaTextView recordsFoundTextView = null;
	private LinearLayout recordsFoundLay = null;
	protected ProgressBar search_progress = null;
	private LinearLayout recordsListLayout = null;
	private LinearLayout slidingAnimLayout = null;
	/**
	 * Starts true, so the camera-idle callback after the first programmatic camera move is
	 * swallowed. cameraIdleListenerAction clears it once, and the next user pan can then show the
	 * "search this area" button.
	 */
	boolean doNotConsiderMapMovement = true;
	boolean isShowSearchThisArea = false, islocationTextvisible = false, isUserLocationFound = false;
	boolean disableCurrentLoc = false;
	/**
	 * callAfterHidden makes the panel's HIDDEN callback open the search bar. When
	 * showLoaderOnSearchBar is false, the spinner in the search bar is skipped and the "search
	 * this area" text fades out instead.
	 */
	private boolean callAfterHidden = false, showLoaderOnSearchBar = true;
	protected boolean markerClicked = false;
	private boolean dragViewclicked = false;
	private AdapterForMapViewRecentSearches adapterForRecentSearches = null;
	private List<SearchedAddress> searchedAddressList = null;
	Display display = null;
	protected SlidingUpPanelLayout sliding_layout = null;
	protected ListView lstView;
	/**
	 * recordsCountLayoutheight is cached on first use and read again while it is still 0.
	 * locationPermissionRequestMode records which location request (209 or 210) is in progress;
	 * the location listener and the permission and activity results all branch on it.
	 */
	int screenWidth = 0, screenHeight = 0,
			infoWindowHeight = 0,
			infoWindowImgArrowWidth = 0,
			markerInfoWindowDiff = 0,
			locationSearchLayoutWidth = 0,
			recordsCountLayoutheight = 0,
			locationPermissionRequestMode = 209;
	MCLocation.MCLocationListenerInterface locationListenerInterface = null;
	ZCActionBarActivity superZCActivity = null;
	float scale;
	int maxht = 0;
	private String LocationBarText = "";
	private ProximaNovaTextView searchThisAreaTextView = null;
	protected LinearLayout searchThisArea = null;
	private SwipeMenuListView swipeMenuListView = null;
	MCRecordListAdapter swipeMenuViewAdap = null;
	private boolean menuEnableState = false;
	protected LinearLayout slideupLayout = null;
	/**
	 * Holds the visibility the "search this area" button had when the search bar expanded, so it
	 * can be restored when the bar shrinks again.
	 */
	protected int searchThisAreaVisibility = View.GONE;
	private LinearLayout summary_fragment_layout = null;
	private RecordsSummaryFragment summaryFragment;
	Point screenPoint;
	boolean isRecordsFoundLayoutHided = false;
	protected boolean isListAnchoredByClickingMarker = false;
	private boolean isRecordPdfOrPrint = false;
	private String openUrlOtherAppWindowType = null;
	private int openUrlOtherAppRequestCode = -1;
	private boolean isOpenRecSummary = false;
	private String componentLinkName = null;
	private String queryString = null;
	private String appLinkName = null, appOwnerName = null;
	File recentSearchFile;
	/**
	 * The panel offset from the previous onPanelSlide call. The difference from the current offset
	 * drives the translation of the records-found bar.
	 */
	private float previousSlideOffset = 0f;
	private int progressBarId;
	private int reloadPageId;
	/**
	 * Open-URL entries saved by setValuesforOpenUrl and passed on in the state 1003 branch of
	 * onPostExecute.
	 */
	private List<ZCOpenUrl> openUrlLsit = new ArrayList<ZCOpenUrl>();
	/** Variable declaration part Ends **/
	
	public MapViewFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call the fragment would not receive onCreateOptionsMenu or
		// onPrepareOptionsMenu, and the add action and the enable/disable of actions would never
		// appear.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


		mActivity = (AppCompatActivity) getActivity();

		// When the map permissions are missing, only a dialog is shown and nothing is inflated, so
		// the method returns whatever fragmentView already holds (null on first creation).
		if (!MobileUtil.isRequiredPermissionsForMapAvailable(mActivity)) {
			final AlertDialog alertDialog = MobileUtil.showAlertDialog(
					mActivity,
					getResources().getString(
							R.string.mapview_message_gpserror), "");
			Button neutralButton = MobileUtil.getAlertDialogButton(
					alertDialog,
					AlertDialog.BUTTON_NEUTRAL);
			neutralButton
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Closes the whole activity unless it is the bottom-bar host, where
							// the map is one tab among others and finishing would close the other
							// tabs too.
							if (!(mActivity instanceof ComponentsInBottomBarActivity)) {
								mActivity.finish();
							}
							alertDialog.dismiss();
						}
					});

		} else {

			fragmentView = inflater.inflate(
					R.layout.activity_mapviewfragment, container, false);
			scale = getResources().getDisplayMetrics().density;
			mapViewContainer = (LinearLayout) fragmentView
					.findViewById(R.id.mapViewContainer);
			View map = getMapView(inflater, container, savedInstanceState);
			mapViewContainer.addView(map);
			// Called straight after the map view is added to its container, so the subclass can
			// set up its map before any other view here is looked up.
			initializeMap();

			mToolbar = (Toolbar) mActivity
					.findViewById(R.id.toolBarStartScreen);
			setReloadPageId(R.id.networkerrorlayout);
			display = mActivity.getWindowManager()
					.getDefaultDisplay();
			// Screen size in pixels. Later it sizes the info window at three quarters of the width
			// and caps the list panel height in showRecordsAfterFetch.
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;

			zohoUser = (ZOHOUser) mActivity.getIntent()
					.getParcelableExtra("ZOHOUSER");

			locationManager = (LocationManager) mActivity
					.getSystemService(Context.LOCATION_SERVICE);

			// Runtime.maxMemory is in bytes, so dividing by 1024 gives kilobytes. For example, a
			// 256 MB heap gives 262144 KB and a cache limit of 65536 KB, a quarter of the heap.
			final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

			final int cacheSize = maxMemory / 4;

			mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// Measures entries in kilobytes so they match the limit above; a 100×100
					// ARGB_8888 bitmap takes 40000 bytes and counts as 39.
					return bitmap.getByteCount() / 1024;
				}

			};

			// Receives location fixes once showPermissionDialogIfGeolocationEnabled has attached
			// it to the activity's location helper.
			locationListenerInterface = new MCLocation.MCLocationListenerInterface() {
				public void onStopLocationUpdates() {

				};

				public void onLocationRequestStart() {
				};

				public void onLocationChanged(Location location) {
					if (superZCActivity != null)
						if (superZCActivity.getMCLocation() != null) {
							// Detaches itself on the first fix, so each permission request handles
							// exactly one location.
							superZCActivity
									.getMCLocation()
									.setMCLocationListenerInterface(
											null);
							// Mode 209 is the startup request: it moves the component's centre to
							// the fix, or keeps the stored centre when the fix is null, and then
							// loads the map. Mode 210 comes from the current-location button and
							// only moves the camera.
							if (locationPermissionRequestMode == 209) {
								if (location != null) {
									comp.setLatitude(location
											.getLatitude());
									comp.setLongitude(location
											.getLongitude());
								}
								loadMap();
							} else if (locationPermissionRequestMode == 210) {
								goToCurrentLocation(location);
							}
						}
				};

				@Override
				public void onGPSEnableRequestCanceled() {

				}
			};

			// Only when useMarkerOptions is true are the padded marker bitmaps built.
			if (useMarkerOptions) {
				initializeMarkers();
			}
			zcApplication = ZOHOCreator.getCurrentApplication();
			// An inline view uses the dummy component and its own title area. Otherwise the
			// current component and view come from the framework's static state, and the component
			// name becomes the action bar title.
			if (isInlineView) {
				comp = dummyZCComponent;
				showInlineLoading(fragmentView);
				setInlineViewTitle(fragmentView, comp);
			} else {
				comp = ZOHOCreator.getCurrentComponent();
				zcView = ZOHOCreator.getCurrentView();
				ProximaNovaTextView titletextView = (ProximaNovaTextView) mActivity
						.findViewById(R.id.actionBarTitle);
				if (comp != null) {
					String title = comp.getComponentName();
					if (title != null && titletextView != null)
						titletextView.setText(title);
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
			mapHeaderLayout = (RelativeLayout) fragmentView.findViewById(R.id.mapHeaderLayout);
			summary_fragment_layout = (LinearLayout) fragmentView
					.findViewById(R.id.summary_fragment_layout);
			// Before the first layout pass getWidth returns 0, so this value is often 0 here.
			// animateLocationSearchBar reads the width again while the cached value is still 0.
			locationSearchLayoutWidth = mapHeaderLayout.getWidth();
			screenPoint = new Point(0, mapViewContainer.getTop());
			// Links the swipe list and the sliding panel both ways, so the list can pass on
			// touches meant for dragging the panel and the panel knows which list to scroll.
			swipeMenuListView
					.setTouchEventIntercepter(sliding_layout);
			sliding_layout
					.setSwipeMenuListView(swipeMenuListView);
			searchIconImg.setTextColor(MobileUtil
					.getThemeColor(mActivity));
			currentLocation.setTextColor(MobileUtil
					.getThemeColor(mActivity));

			headerLayout.bringToFront();

			sliding_layout.setTouchEnabled(true);

			// When the collapsed bar is tapped, dragViewclicked is set before the markers are
			// fitted. The state listener checks this flag so it does not fit them again when the
			// panel reaches the anchor.
			recordsFoundLay.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (sliding_layout.getPanelState() == PanelState.COLLAPSED) {
						dragViewclicked = true;
						showAllMarkersInScreen();
					}
					sliding_layout.dragViewListener();
				}
			});

			sliding_layout
					.addPanelSlideListener(new PanelSlideListener() {

						@Override
						public void onPanelSlide(View panel, float slideOffset) {
							// Above the anchor point, if the list holds one child view and tapping
							// a record opens its summary, the list is replaced by the embedded
							// summary fragment. The sliding layout is then told which view
							// scrolls, so drag and scroll do not conflict.
							if (slideOffset > sliding_layout
									.getAnchorPoint()
									&& swipeMenuListView
											.getChildCount() == 1
									&& isTapActionIsViewRecord()) {

								swipeMenuListView
										.setVisibility(View.GONE);
								summary_fragment_layout
										.setVisibility(View.VISIBLE);
								sliding_layout
										.setScrollableView(summary_fragment_layout);
							} else {
								swipeMenuListView
										.setVisibility(View.VISIBLE);
								summary_fragment_layout
										.setVisibility(View.GONE);
								sliding_layout
										.setScrollableView(swipeMenuListView);
							}

							// Below the anchor, while the records-found bar is tucked away, the
							// bar follows the drag. For example, going from offset 0.30 to 0.28
							// passes 0.02 to changeTranslationYofSlidingLayout.
							if (slideOffset < sliding_layout
									.getAnchorPoint()
									&& slideOffset > 0
									&& isRecordsFoundLayoutHided) {
								changeTranslationYofSlidingLayout(previousSlideOffset
										- slideOffset);
							}
							previousSlideOffset = slideOffset;
						}

						@Override
						public void onPanelStateChanged(View panel,
								PanelState previousState,
								PanelState newState) {
							// Touch is enabled on every state change; setSlidingLayoutTouch,
							// called below, may turn it off again when the list is empty.
							sliding_layout.setTouchEnabled(true);
							if (newState == PanelState.ANCHORED
									|| newState == PanelState.BELOW_ANCHORED) {
								mapHeaderLayout.setVisibility(View.GONE);
								// Markers are fitted on screen only when the panel reached the
								// anchor without a tap on the records bar and not by coming down
								// from EXPANDED. When markerClicked is set, the fit is skipped
								// once and the flag cleared, so the camera stays on the tapped
								// marker.
								if (!dragViewclicked
										&& sliding_layout
												.getPreviousSlideState() != PanelState.EXPANDED)
								if(!markerClicked)
									showAllMarkersInScreen();
								else markerClicked = false;
								if (dragViewclicked)
									dragViewclicked = false;
							} else {
								mapHeaderLayout.setVisibility(View.VISIBLE);
							}
							// Collapsing the panel also clears any marker selection, so the list
							// goes back to all fetched records.
							if (newState == PanelState.COLLAPSED) {
								revertSelectedMarker();
								isRecordsFoundLayoutHided = false;
							}
							setSlidingLayoutTouch();
							// The search icon handler set callAfterHidden before hiding the panel.
							// The search bar opens only once the panel has actually reached
							// HIDDEN.
							if (callAfterHidden
									&& newState == PanelState.HIDDEN) {
								expandLocSearchBar();
							}
							// DRAGGING is not stored, so the previous slide state is always the
							// last settled state, which the anchor check above compares with
							// EXPANDED.
							if(previousState != PanelState.DRAGGING)
							sliding_layout.setPreviousSlideState(previousState);
							if(newState == PanelState.EXPANDED && isRecordsFoundLayoutHided) {
								recordsFoundLay.setVisibility(View.GONE);
								slidingAnimLayout.setTranslationY(0f);
							}
						}
					});
			// The panel stays hidden until the first fetch finishes; onPostExecute collapses it
			// then.
			sliding_layout.setPanelState(PanelState.HIDDEN);
			searchThisAreaTextView
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Ignored while a fetch is running. Otherwise it clears any marker
							// filter and selection, stores the current map centre and radius,
							// changes the button text to "Searching..." and reloads the records.
							if (viewTask.getStatus() != AsyncTask.Status.RUNNING) {
								if (zcView != null)
									zcView.setRecInSpecificLocOFMap(false);
								setSelectedMarkerAsNull();
								setMapValues();
								searchingTextAnim();
								// Turned off so showLoader leaves the search bar alone. The
								// button's own fade-out in onPostExecute signals the end of
								// loading and turns the flag back on.
								showLoaderOnSearchBar = false;
								showPointersClickedAction();
							}

						}

					});
			
			currentLocationLay
			  .setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only works while the map is showing, no fetch is running and
					// goToCurrentLocation's one-second debounce is over. Mode 210 only moves the
					// camera when the fix arrives.
					if (mapViewContainer.getVisibility() == View.VISIBLE) {
						if (viewTask.getStatus() != AsyncTask.Status.RUNNING) {
							if(!disableCurrentLoc) showPermissionDialogIfGeolocationEnabled(210);
						}
					}
				}
			});
			
			location_text
			  .setEnabled(true);
			// Not focusable at first, so the first tap reaches the click listener below instead of
			// opening the keyboard.
			location_text.setFocusable(false);
			  location_text.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			
			location_text.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// When the network is available, the field becomes editable and takes
						// focus. setClickable(false) lets later taps edit the text without calling
						// this listener again.
						if (MobileUtil.isNetworkAvailable(mActivity)) {
							location_text.setFocusableInTouchMode(true);
							location_text.requestFocus();
							location_text.setClickable(false);
						} else {
							Toast.makeText(mActivity,
									getResources()
									 .getString(R.string.mapview_message_networkunavailable),
									Toast.LENGTH_SHORT).show();
						}
					}
			});
			
			// The address suggestion adapter is bound to location_text and receives 10 as its
			// second argument; the recent-search list below is capped at 10 as well.
			addressAutoCompleteAdapter = new AddressAutoCompleteAdapter(
					getContext(),
					10, false, location_text);
			lstview_location.setAdapter(addressAutoCompleteAdapter);
			// Recent searches are kept as JSON in the app's files directory. When the file does
			// not exist, null is passed to the parser.
			recentSearchFile = new File(mActivity.getFilesDir()
					+ "/RecentSearchesFile.json");
			String addresses = null;
			if (recentSearchFile != null && recentSearchFile.exists()) {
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
					// Taking focus swaps the map for the suggestion list. INVISIBLE rather than
					// GONE keeps the map's size, so getBottom-based values stay valid.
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
			
			location_text
			.addTextChangedListener(new TextWatcher() {

				public void afterTextChanged(Editable s) {
					// The clear button is shown only while the bar is expanded
					// (islocationTextvisible) and holds non-blank text.
					if (islocationTextvisible) {

						if (s.toString().trim().length() > 0) {
							searchCancelLay.setVisibility(View.VISIBLE);
						} else
							searchCancelLay.setVisibility(View.GONE);
					}
					if (location_text.hasFocus()) {
						if (autoCompleteListLay.getVisibility() == View.GONE) {
							autoCompleteListLay.setVisibility(View.VISIBLE);
							mapViewContainer.setVisibility(View.INVISIBLE);
						}
						// Non-blank text shows address suggestions. Blank text shows recent
						// searches, or a "no recent search" label when the saved list is empty.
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
						// Every edit starts a new filter pass with the full text, and the adapter
						// is attached again so the list shows the filtered results.
						addressAutoCompleteAdapter.getFilter().filter(
								s.toString());
						lstview_location.setAdapter(addressAutoCompleteAdapter);
					}
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

			});

		searchCancelLay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text makes the TextWatcher hide the clear button and show the
				// recent searches again.
				location_text.setText("");
			}
		});

		// One handler serves both the suggestion list and the recent-search list, because both
		// hold SearchedAddress items.
		OnItemClickListener listener = new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				SearchedAddress searchedAddress = (SearchedAddress) adapterView
						.getItemAtPosition(position);
				final double lat = searchedAddress.getLat();
				final double lon = searchedAddress.getLon();
				// An entry whose coordinates are both 0 but that has a place id takes a separate
				// path. Entries with usable coordinates go straight to showSelectedLocation.
				if (lat == 0 && lon == 0&& searchedAddress.getPlaceID() != null && !searchedAddress.getPlaceID().isEmpty()) {
					new Thread(new Runnable() {

								@Override
								public void run() {
								}
							}).start();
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
				// Tapping the empty part of the suggestion overlay only closes the keyboard; the
				// overlay stays open.
				hideKeyboard();
			}
		});

		searchIconLay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reads the recent searches from the file again, since showSelectedLocation may
				// have added entries since the adapter was built.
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
				// The search bar can only expand while the panel is hidden, so an open panel is
				// hidden first and the state listener finishes the job.
				if(sliding_layout.getPanelState() == PanelState.HIDDEN)
					expandLocSearchBar();
				else {
					callAfterHidden = true;
					sliding_layout.setPanelState(PanelState.HIDDEN);
				}
			}
		});

		showPointersText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPointersClickedAction();
			}
		});

		// Created now so the status checks in the click handlers always find a task. An AsyncTask
		// instance runs only once, so executeAsyncTask replaces it before each run.
		viewTask = new ZCAsyncTask(this);
		// Only components without a custom location ask for the device location, one second after
		// the view is created. The mode-209 fix later calls loadMap.
		if (comp != null && !comp.isCustomLocation()) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					showPermissionDialogIfGeolocationEnabled(209);
				}
			}, 1000);
		}
	  }
		return fragmentView;
	}

	private void expandLocSearchBar() {
		// Clears the pending flag first, so a later HIDDEN state does not open the bar again.
		callAfterHidden = false;
		animateLocationSearchBar(false);
		// Does the same as tapping the field: focus, the suggestion overlay and the keyboard. It
		// is skipped when the field already has focus.
		if (!location_text.hasFocus()) {
			location_text.setFocusableInTouchMode(true);
			location_text.requestFocus();
			location_text.setClickable(false);
			autoCompleteListLay.setVisibility(View.VISIBLE);
			mapViewContainer.setVisibility(View.INVISIBLE);
			InputMethodManager imm = (InputMethodManager) mActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(location_text,
					InputMethodManager.SHOW_IMPLICIT);
		}
	}

	protected void showPointersClickedAction() {
		// The "show pointers" text is swapped for a progress bar until onPostExecute restores it.
		showPointersText.setVisibility(View.GONE);
		reloadProgressbar.setVisibility(View.VISIBLE);
		setMapValuesAndReloadRecords();
	}

	private void setMapValues() {
		// While a marker filter is active (isGetRecInSpecificLocOFMap), the view's centre and
		// radius are left alone, so the filtered query is not overwritten. Distance unit 2 is not
		// 1, so loadMap would read the radius as kilometres.
		double radius = getRadius();
		if (zcView != null && !zcView.isGetRecInSpecificLocOFMap()) {
			zcView.setDistanceUnit(2);
			// The radius is stored as a string by concatenation, for example 2.5 becomes "2.5".
			zcView.setMapRadius("" + radius);
			zcView.setLatitude(getMapLatitude());
			zcView.setLongitude(getMapLongitude());
		}
	}

	private void setMapValuesAndReloadRecords() {
		double radius = getRadius();
		// With a loaded view, only records are reloaded (state 1001). Without one, the component
		// gets the values and state 1002 reloads the whole view with the new centre.
		if (zcView != null) {
			zcView.setDistanceUnit(2);
			zcView.setMapRadius("" + radius);
			zcView.setLatitude(getMapLatitude());
			zcView.setLongitude(getMapLongitude());
			reloadRecords();
		} else if (comp != null) {
			comp.setDistanceUnit(2);
			comp.setMapRadius("" + radius);
			comp.setLatitude(getMapLatitude());
			comp.setLongitude(getMapLongitude());
			setState(1002);
			executeAsyncTask();
		}
	}

	public void setPageLayout(Node customLayoutNode) {
		builderObj = new ZMLPageComponentsBuilder();
		builderObj.setActivity(mActivity);
		// The custom layout is built only when the first child of the node is a "panel" element.
		// When the node is null, pageLayout keeps its earlier value.
		if (customLayoutNode != null) {
			Node layoutNode = customLayoutNode.getFirstChild();
			if (layoutNode.getNodeName().equals("panel")) {
				pageLayout = builderObj.getLayoutObject(layoutNode);
			}
		}
	}

	private void showLoader() {
		// The panel is hidden on every load. onPostExecute brings it back to COLLAPSED for states
		// 1, 1001 and 1002.
		sliding_layout.setPanelState(PanelState.HIDDEN);
		if (showLoaderOnSearchBar) {
			searchCancelLay.setVisibility(View.VISIBLE);
			search_progress.setVisibility(View.VISIBLE);
			searchCancelTxtView.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs the record action that matches state on the IDs from MobileUtil.getRecordIdsForAction
	 * at recordPosition: 13 runs the custom action customActionId, 3 deletes and 4 duplicates. Any
	 * other state returns null. The result is also kept in response for onPostExecute.
	 */
	public ZCResponse getZCResponseForActionInDoInBackground(int state)
			throws ZCException, CloneNotSupportedException {
		response = null;
		List<Long> recordIDs = MobileUtil.getRecordIdsForAction(zcView,
				recordPosition);
		if (state == 13) {
			response = zcView.customAction(customActionId, recordIDs);
		} else if (state == 3) {
			response = zcView.deleteRecords(recordIDs, MobileUtil.isNetworkAvailable(mActivity));
		} else if (state == 4) {
			response = zcView.duplicateRecords(recordIDs);
		}
		return response;
	}

	@Override
	public void doInBackground() throws ZCException, CloneNotSupportedException {

		// States 1 and 1002 load the whole view for the current component. A custom layout uses
		// the layout node of the single quick-view data block; with any other block count,
		// setPageLayout gets null and keeps the earlier page layout.
		if (state == 1
				|| state == 1002) {
			zcView = ZOHOCreator.loadSelectedView(
					MobileUtil.isNetworkAvailable(mActivity), false, comp);
			if (zcView.isCustomLayout() && zcView.isLayoutsTagFound()) {
				Node customLayoutNode = null;
				if (zcView.getQuickViewDatablocksList().size() == 1) {
					customLayoutNode = zcView.getQuickViewDatablocksList().get(0).getCustomLayoutXmlNode();
				}
				setPageLayout(customLayoutNode);
			}
		} else if (state == 1003) {
			// State 1003 loads the section list of another application, but only when both link
			// name and owner are non-empty; otherwise zcSections is not changed.
			if (appLinkName != null && appOwnerName != null
					&& appLinkName.length() > 0 && appOwnerName.length() > 0) {
				zcSections = ZOHOCreator.getSectionList(appLinkName,
						appOwnerName, false, MobileUtil.isZohoBoxApp(getContext()));
			}
		} else {
			// Every other state goes to ZCViewUtil.doInBackgroundOfMapView with this fragment, the
			// view and the component.
			ZCViewUtil.doInBackgroundOfMapView(mActivity, this, state, zcView, comp);
		}
	}

	public void setCurrentTask(ZCAsyncTask viewTask) {
		this.viewTask = viewTask;
	}

	public void setCustomId(long customActionId) {
		this.customActionId = customActionId;
	}

	@Override
	public void onPostExecute() {

		// First load: restores the search bar, takes the view's records, redraws markers and
		// builds a new list adapter. The adapter uses the parsed page layout when the view has a
		// layouts tag, otherwise a row built from the view's fields.
		if (state == 1) {
			sliding_layout.setPanelState(PanelState.COLLAPSED);
			searchCancelLay.setVisibility(View.GONE);
			search_progress.setVisibility(View.GONE);
			searchCancelTxtView.setVisibility(View.VISIBLE);

			if (zcView != null)
				zcRecords = zcView.getRecords();
			removeMarkers();
			addMarkers();
			location_text.setText(LocationBarText);
			if (zcView.isLayoutsTagFound()) {
				swipeMenuViewAdap = new MCRecordListAdapter(
						mActivity, zcRecords, zcView, this, null,
						builderObj, pageLayout);
			} else
				swipeMenuViewAdap = new MCRecordListAdapter(
						mActivity, zcRecords, zcView, this, null,
						MobileUtil.constructRow(zcView,getContext()));
			swipeMenuListView.setAdapter(swipeMenuViewAdap);
			if (zcView != null && zcView.isPadding()
					&& recordsListLayout != null && !isInlineView) {
				recordsListLayout.setBackgroundColor(Color
						.parseColor(ZCTheme.getRecordListingBackgroundColor()));
			}
			loadSummary();
			setFetchedRecordsCount();
			// Stores the centre and radius the map now shows, so a reload without a pan queries
			// the same area.
			setMapValues();
			// Open-URL entries attached to the component are handled once the first load has
			// finished.
			if(comp!=null && comp.getOpenUrlList().size()>0){
				MobileUtil.openUrl("", mActivity, zohoUser, "", "",
						25, comp.getOpenUrlList());
			}
		}
		else if (state == 1001) {
			sliding_layout.setPanelState(PanelState.COLLAPSED);
			if (showLoaderOnSearchBar) {
				searchCancelLay.setVisibility(View.GONE);
				search_progress.setVisibility(View.GONE);
				searchCancelTxtView.setVisibility(View.VISIBLE);
			} else {
				searchingFadeOutAnim();
				showLoaderOnSearchBar = true;
			}
			removeMarkers();
			// MobileUtil.getRecords is used here, while states 1 and 1002 read zcView.getRecords
			// directly.
			zcRecords = MobileUtil.getRecords(zcView);
			addMarkers();
			showPointersText.setVisibility(View.VISIBLE);
			reloadProgressbar.setVisibility(View.GONE);
			if (!doNotConsiderMapMovement)
				location_text.setText(LocationBarText);
			updateAdapter(zcRecords);
			setFetchedRecordsCount();
		}
		else if (state == 1002) {
			sliding_layout.setPanelState(PanelState.COLLAPSED);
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
			addMarkers();
			showPointersText.setVisibility(View.VISIBLE);
			reloadProgressbar.setVisibility(View.GONE);
			location_text.setText(LocationBarText);
			doNotConsiderMapMovement = false;
			if (zcView.isLayoutsTagFound()) {
				swipeMenuViewAdap = new MCRecordListAdapter(
						mActivity, zcRecords, zcView, this, null,
						builderObj, pageLayout);
			} else
				swipeMenuViewAdap = new MCRecordListAdapter(
						mActivity, zcRecords, zcView, this, null,
						MobileUtil.constructRow(zcView,getContext()));
			swipeMenuListView.setAdapter(swipeMenuViewAdap);
			if (zcView != null && zcView.isPadding()
					&& recordsListLayout != null && !isInlineView) {
				recordsListLayout.setBackgroundColor(Color
						.parseColor(ZCTheme.getRecordListingBackgroundColor()));
			}
			
			loadSummary();
			setFetchedRecordsCount();
			setMapValues();
			try {
				setMapListeners();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (state == 4) {
			displayAlertDialogForAction(getResources().getString(
					R.string.recordsummary_duplicate_successmessage));
			dismissActionProgressBar();
		}
		else if (state == 3){
			// Delete shows the server's success message and falls back to the built-in text when
			// the message is empty.
			if (response.getActionsSuccessMessage().equals("")) {
				displayAlertDialogForAction(getResources().getString(
						R.string.recordsummary_delete_successmessage));
			} else {
				displayAlertDialogForAction(response
						.getActionsSuccessMessage());
			}
			dismissActionProgressBar();
		}
		else if (state == 1003) {
			// Passes the sections loaded in state 1003 and every stored open-URL value to the
			// open-URL routine.
			MobileUtil.setCurrentComponentForOpenUrlOtherApps(zcSections,
					appOwnerName, appLinkName, componentLinkName, queryString,
					openurl_isOpenUrlContainsPage, mActivity,
					openUrlOtherAppWindowType, openUrlOtherAppRequestCode,
					isOpenRecSummary, isRecordPdfOrPrint, false, openUrlLsit);
		}else if (state == 13) {
			if(swipeMenuListView != null)
			swipeMenuListView.vanishMenu(recordPosition);
			if (response != null) {
				String successMessage = response.getSuccessMessage();

				// Each info value gets its own dialog, and closing one of them runs the follow-up
				// actions of the custom action.
				if (MobileUtil.isInfoValuesArePresent(response)) {
					for (int i = 0; i < response.getInfoValues().size(); i++) {
						MobileUtil.handleInfoValues(mActivity, response
								.getInfoValues().get(i),
								new OnClickListener() {

									@Override
									public void onClick(View v) {
										MobileUtil
												.performActionsAfterCustomAction(
														response, zohoUser,
														mActivity);
									}
								});
					}

				} else {
					// An empty success message runs the follow-up actions at once. Any other
					// message, null included, first shows a dialog whose button runs them.
					if (successMessage != null && successMessage.equals("")) {
						MobileUtil.performActionsAfterCustomAction(response,
								zohoUser, mActivity);
					} else {
						final AlertDialog alertDialog = MobileUtil
								.showAlertDialog(mActivity, successMessage, "");
						alertDialog.setCancelable(false);
						Button neutralButton = MobileUtil
								.getAlertDialogButton(alertDialog,
										AlertDialog.BUTTON_NEUTRAL);
						neutralButton
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										MobileUtil
												.performActionsAfterCustomAction(
														response, zohoUser,
														mActivity);
										alertDialog.dismiss();
									}
								});
					}
				}
				// Reloads the list, markers and counts after the custom action, because it may
				// have changed or removed records.
				zcRecords = MobileUtil.getRecords(zcView);
				updateAdapter(zcRecords);
				enableActions();
				removeMarkers();
				addMarkers();
				setRecordsFoundText();
			}
		}
		addMenuOptions();
	}

	// Method to add menu options under the UI
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// navigation_menu is expected to hold at least two items; the second has a submenu.
		inflater.inflate(R.menu.navigation_menu, menu);
		this.menu = menu;
		MenuItem menuItem = menu.getItem(1);
		subMenu = menuItem.getSubMenu();
		// Options are added now only when a view has loaded; otherwise the onPostExecute after the
		// first fetch adds them.
		if (zcView != null) {
			addMenuOptions();
		}
		super.onCreateOptionsMenu(menu, inflater);
	}
	
 public void changeRecordsFoundLayoutVisibility() {
	     // Toggles the records bar by animating its height; see animateRecordsFoundLayout.
	     if(recordsFoundLay.getVisibility() == View.VISIBLE) {
	    	 animateRecordsFoundLayout(false);
	     } else {
	    	 animateRecordsFoundLayout(true);
	     }
   }

	// Method to handle option items under the UI
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu taps are ignored while a task is unfinished, and every item is reported as handled,
		// including those ignored.
		if (viewTask.getStatus() == AsyncTask.Status.FINISHED) {
			switch (item.getItemId()) {
			case android.R.id.home:
				this.onBackPressed();
				break;
			}
		}
		return true;
	}

	private void addMenuOptions() {
		if (isInlineView) {
			setInlineViewNavigationMenu(fragmentView);
		} else {
			// Both items are cleared and hidden first, so running this again after each fetch does
			// not leave stale actions behind.
			if (subMenu != null)
				subMenu.clear();
			if (menu != null) {
				menu.getItem(0).setVisible(false);
				menu.getItem(1).setVisible(false);
			}
			// Default colours are white icons and a black count badge. The app theme colour
			// replaces both, and a ZCTheme value starting with "#" replaces each of them.
			int colorToSetForIcons = Color.WHITE;
			int colorToSetForCountView = Color.BLACK;
			if (zcApplication != null) {
				colorToSetForIcons = MobileUtil.getThemeColor(
						zcApplication.getThemeColor(), mActivity);
				colorToSetForCountView = colorToSetForIcons;
			}
			if (ZCTheme.getMenuIconColor().startsWith("#"))
				colorToSetForIcons = Color.parseColor(ZCTheme
						.getMenuIconColor());
			if (ZCTheme.getRecordListingHeaderNotificationTextBackgroundColor()
					.startsWith("#"))
				colorToSetForCountView = Color
						.parseColor(ZCTheme
								.getRecordListingHeaderNotificationTextBackgroundColor());
			if (zcView != null && menu != null) {
				ZCRecordAction navigationMenuAction = zcView
						.getNavigationMenuAction();
				MenuItem addMenuItem = menu.getItem(0);
				for (int i = 0; i < navigationMenuAction.getActions().size(); i++) {
					final ZCAction action = navigationMenuAction.getActions()
							.get(i);
					// Only ADD actions are shown, and all use item 0, so with several ADD actions
					// the last one's label and click handler win.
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
						imageView.setText(MobileUtil.getStringForActionType(
								actionType, mActivity));
						imageView.setTextColor(colorToSetForIcons);
						countView.setTextColor(Color
								.parseColor(ZCTheme
										.getRecordListingHeaderNotificationTextColor()));
						GradientDrawable gradientDrawable = (GradientDrawable) countView
								.getBackground();
						gradientDrawable.setColor(colorToSetForCountView);
						menuLayout.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The action is skipped when MobileUtil.getLoaderType() returns
								// 1000.
								if (MobileUtil.getLoaderType() != 1000) {
									MobileUtil.executeAction(mActivity,
											action, -1, -1, -1, null, zcView,
											false);
								}
							}
						});
						addMenuItem.setVisible(true);
					}
				}
			}
		}
	}

	private void initializeMarkers() {
		// Each marker bitmap gets twice the icon's height, with the icon drawn at the top and the
		// lower half left transparent. A 40×60 icon becomes 40×120.
		recordMarker = BitmapFactory.decodeResource(mActivity.getResources(),
				R.drawable.ic_record_marker);
		Bitmap recordMarkerWithPadding = Bitmap.createBitmap(
				recordMarker.getWidth(), recordMarker.getHeight() * 2,
				Config.ARGB_8888);
		Canvas recordMarkerCanvas = new Canvas(recordMarkerWithPadding);
		Bitmap recordMarkerCopy = recordMarker.copy(Bitmap.Config.ARGB_8888,
				false);
		recordMarkerCanvas.drawBitmap(recordMarkerCopy, 0, 0, null);
		recordMarker = recordMarkerWithPadding;

		multiRecordMarker = BitmapFactory.decodeResource(
				mActivity.getResources(), R.drawable.ic_multi_record_marker);
		Bitmap multiRecordMarkerWithPadding = Bitmap.createBitmap(
				multiRecordMarker.getWidth(), multiRecordMarker.getHeight() * 2,
				Config.ARGB_8888);
		Canvas multiRecordMarkerCanvas = new Canvas(
				multiRecordMarkerWithPadding);
		Bitmap multiRecordMarkerCopy = multiRecordMarker.copy(
				Bitmap.Config.ARGB_8888, false);
		multiRecordMarkerCanvas.drawBitmap(multiRecordMarkerCopy, 0, 0, null);
		multiRecordMarker = multiRecordMarkerWithPadding;

		selectedRecordMarker = BitmapFactory.decodeResource(
				mActivity.getResources(), R.drawable.ic_selected_marker);
		Bitmap selectedRecordMarkerWithPadding = Bitmap.createBitmap(
				selectedRecordMarker.getWidth(),
				selectedRecordMarker.getHeight() * 2, Config.ARGB_8888);
		Canvas selectedRecordMarkerCanvas = new Canvas(
				selectedRecordMarkerWithPadding);
		Bitmap selectedRecordMarkerCopy = selectedRecordMarker.copy(
				Bitmap.Config.ARGB_8888, false);
		selectedRecordMarkerCanvas
				.drawBitmap(selectedRecordMarkerCopy, 0, 0, null);
		selectedRecordMarker = selectedRecordMarkerWithPadding;
	}

	protected void loadMap() {
		float initZoomLevel;
		// A distance unit of 1 reads the stored radius as miles; any other value reads it as
		// kilometres. Example: "2" km is 2000 m, which gives zoom 15.
		if (comp.getDistanceUnit() == 1) {
			initZoomLevel = getZoomLevel(convertMilesToMeters((comp
					.getMapRadius())));
		} else {
			initZoomLevel = getZoomLevel(convertKmsToMeters((comp
					.getMapRadius())));
		}

		// Without a custom location, the device fix stored in the component is marked on the map
		// before the camera moves to it.
		if (!comp.isCustomLocation()) {
			plotLocationOnMap(comp.getLatitude(), comp.getLongitude(), true);
		}
		animateCameraToPosition(comp.getLatitude(), comp.getLongitude(),
				initZoomLevel, 1500);

		setMapListeners();
		// The first fetch starts 1.5 s later, when the 1500 ms camera animation has ended, so the
		// map centre and radius it stores describe the final view.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				setState(1);
				executeAsyncTask();
			}
		}, 1500);
	}

	private void showSelectedLocation(final SearchedAddress searchedAddress) {
		// The picked address is saved to the recent searches with a limit of 10 before the bar
		// shrinks and the map comes back.
		ZOHOCreator.updateRecentSearchedAddressesInMapView(
				searchedAddress.getJSONValueOfAddress(),
				10);
		searchThisAreaVisibility = View.GONE;
		animateLocationSearchBar(true);
		hideKeyboard();
		autoCompleteListLay.setVisibility(View.GONE);
		mapViewContainer.setVisibility(View.VISIBLE);
		location_text.setFocusable(false);
		location_text.setClickable(true);
		location_text.clearFocus();
		// The camera move to the address must not show the "search this area" button, so the next
		// camera-idle callback is swallowed.
		doNotConsiderMapMovement = true;
		
		if(zcView != null){
			zcView.setLatitude(searchedAddress.getLat());
		  	zcView.setLongitude(searchedAddress.getLon());
		  	double radius = getRadius();
		  	zcView.setDistanceUnit(2);
			zcView.setMapRadius("" + radius);
		  	// A zoom of -1 is passed to the subclass, which decides what it means. The records
		  	// reload right away with the new centre and the radius read before the move.
		  	animateCameraToPosition(searchedAddress.getLat(), searchedAddress.getLon(), -1, 1500);
		  	reloadRecords();
		}
		location_text.setText(searchedAddress.getDisplayAddress());
	}
	
	@Override
	public View getFragmentView() {
		return fragmentView;
	}
	private void objectAnimateRecordsFoundLayout(boolean isVisible) {
		// Hides the records bar by sliding the panel content up by the bar's height, and shows it
		// by sliding back to 0 (300 ms). The flag is set only when the animation ends, so a second
		// call during the animation starts another one.
		if (recordsCountLayoutheight == 0)
			recordsCountLayoutheight = recordsFoundLay.getHeight();
		if (isVisible) {
			if (isRecordsFoundLayoutHided) {
				ObjectAnimator va = 
						ObjectAnimator.ofFloat(slidingAnimLayout, "translationY", -recordsCountLayoutheight, 0);
				AnimatorSet animSetXY = new AnimatorSet();
				animSetXY.play(va);
				animSetXY.setDuration(300);
				animSetXY.addListener(new AnimatorListener() {
					
					@Override
					public void onAnimationStart(Animator animation) {
						recordsFoundLay.setVisibility(View.VISIBLE);
					}
					
					@Override
					public void onAnimationRepeat(Animator animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animator animator) {
						isRecordsFoundLayoutHided = false;
					}
					
					@Override
					public void onAnimationCancel(Animator animation) {
						
					}
				});
				va.start();
				animSetXY.start();
			}
		} else {
			if(!isRecordsFoundLayoutHided) {
				ObjectAnimator va = 
						ObjectAnimator.ofFloat(slidingAnimLayout, "translationY", 0, -recordsCountLayoutheight);
				AnimatorSet animSetXY = new AnimatorSet();
				animSetXY.play(va);
				animSetXY.setDuration(300);
				animSetXY.addListener(new AnimatorListener() {
					
					@Override
					public void onAnimationStart(Animator animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animator animator) {
						
					}
					
					@Override
					public void onAnimationEnd(Animator animator) {
						isRecordsFoundLayoutHided = true;
					}
					
					@Override
					public void onAnimationCancel(Animator animation) {
						
					}
				});
				va.start();
				animSetXY.start();
			}
		}
	}
	
	private void animateRecordsFoundLayout(boolean isVisible) {
		if (recordsCountLayoutheight == 0)
			recordsCountLayoutheight = recordsFoundLay.getHeight();
		if (isVisible) {
			// Grows or shrinks the bar's height between 0 and its measured height over 500 ms,
			// calling requestLayout each frame. GONE is set only once the shrink animation ends.
			if(recordsFoundLay.getVisibility() == View.GONE) {
				ValueAnimator va = ValueAnimator.ofInt(0, recordsCountLayoutheight);
				va.setDuration(500);
				va.addUpdateListener(new AnimatorUpdateListener() {
					
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						Integer value = (Integer) animation.getAnimatedValue();
						recordsFoundLay.getLayoutParams().height = value.intValue();
						recordsFoundLay.requestLayout();
					}
				});
				va.addListener(new AnimatorListener() {
					
					@Override
					public void onAnimationStart(Animator animation) {
						recordsFoundLay.setVisibility(View.VISIBLE);
					}
					
					@Override
					public void onAnimationRepeat(Animator animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animator animation) {
						
					}
					
					@Override
					public void onAnimationCancel(Animator animation) {
						
					}
				});
				va.start();
			}
		    } else {
		    	if(recordsFoundLay.getVisibility() == View.VISIBLE) {
		    		ValueAnimator va = ValueAnimator.ofInt(recordsCountLayoutheight, 0);
					va.setDuration(500);
					va.addUpdateListener(new AnimatorUpdateListener() {
						
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							Integer value = (Integer) animation.getAnimatedValue();
							recordsFoundLay.getLayoutParams().height = value.intValue();
							recordsFoundLay.requestLayout();
						}
					});
					va.addListener(new AnimatorListener() {
						
						@Override
						public void onAnimationStart(Animator animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animator animator) {
							recordsFoundLay.setVisibility(View.GONE);
						}
						
						@Override
						public void onAnimationCancel(Animator animation) {
							
						}
					});
					va.start();
	    }
	}
}
	
	/**
	 * The public toggle uses the translation animation, not the height animation of the overload
	 * with no parameters.
	 */
	public void changeRecordsFoundLayoutVisibility(boolean isVisible) {
		objectAnimateRecordsFoundLayout(isVisible);
	}

	protected void reloadRecords() {
		// State 1001 reloads only records for the view's current centre and radius.
		state = 1001;
		executeAsyncTask();
	}

	protected void executeAsyncTask() {
		// Does nothing once the fragment is detached. The three loading states first show the
		// loader, which also hides the panel.
		if (isAdded()) {
			if (state == 1
					|| state == 1001
					|| state == 1002) {
				showLoader();
			}
			viewTask = new ZCAsyncTask(this);
			MobileUtil.executeTask(viewTask);
		}
	}
	
   private void changeTranslationYofSlidingLayout(float offset) {
	   recordsFoundLay.setVisibility(View.VISIBLE);
	   // Adds the drag distance to the current translation and keeps the result between
	   // -recordsCountLayoutheight and 0. With a 120 px bar at -100, a +32 px step gives -68, and
	   // a -32 px step stops at -120.
	   float translateY = slidingAnimLayout.getTranslationY()+getHeightFromOffset(offset);
	   if(translateY > 0) translateY = 0;
	   if(translateY < -recordsCountLayoutheight) translateY = -recordsCountLayoutheight;
	   if(translateY <= 0) {
		   slidingAnimLayout.setTranslationY(translateY);
	   }
	   
   }
   
   private float getHeightFromOffset(float offset) {
	   // Turns a change in panel offset into pixels relative to the map container's bottom. With a
	   // bottom of 1600 px, 0.02 becomes 32 px.
	   return mapViewContainer.getBottom()*offset;
   }

	private void setInitialLocationOfInfoWindow(Point screenPosition) {
		// Places the info window above the marker, three quarters of the screen wide and kept
		// inside the screen. With a 1080 px screen the width is 810: a marker at x=200 gives left
		// 0 and offset 200, and at x=1000 the right edge would be 1405, so left becomes 270 and
		// the offset 730.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) infoWindowMapContainer
				.getLayoutParams();
		params.topMargin = screenPosition.y - (infoWindowHeight + 128);
		int paramLeftMargin = screenPosition.x - ((screenWidth * 3) / 4) / 2;
		int paramRightMargin = screenPosition.x + ((screenWidth * 3) / 4) / 2;
		if (paramLeftMargin < 0)
			paramLeftMargin = 0;
		else if (paramRightMargin > screenWidth)
			paramLeftMargin = screenWidth - ((screenWidth * 3) / 4);
		markerInfoWindowDiff = screenPosition.x - paramLeftMargin;
		params.leftMargin = paramLeftMargin;
		params.width = ((screenWidth * 3) / 4);
		infoWindowMapContainer.setLayoutParams(params);
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) imgArrowToShowPopUpWindow
				.getLayoutParams();
		// The arrow's left margin puts it under the marker, inside the window.
		params1.leftMargin = screenPosition.x - params.leftMargin
				- infoWindowImgArrowWidth;
		imgArrowToShowPopUpWindow.setLayoutParams(params1);
	}

	private void moveInfoWindow(Point screenPosition) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) infoWindowMapContainer.getLayoutParams();
		params.topMargin = screenPosition.y - (infoWindowHeight + 128);
		// Keeps the marker's offset from setInitialLocationOfInfoWindow, so the window moves with
		// the marker and is not clamped again.
		params.leftMargin = screenPosition.x - markerInfoWindowDiff;
		params.width = ((screenWidth * 3) / 4);
		infoWindowMapContainer.setLayoutParams(params);

		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) imgArrowToShowPopUpWindow
				.getLayoutParams();
		params1.leftMargin = screenPosition.x - params.leftMargin
				- infoWindowImgArrowWidth;
		imgArrowToShowPopUpWindow.setLayoutParams(params1);
	}

	public abstract void initializeMap();

	public abstract double getMapLatitude();

	public abstract double getMapLongitude();

	public abstract View getMapView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	public abstract double getRadius();

	public abstract double calculateRadius(Point point, double swLong,
			double latitude);

	public abstract float getZoomForSelectedMarker();

	public abstract void revertMarkerIcon();

	public abstract void setSelectedMarkerAsNull();

	public abstract void addMarkers();

	public abstract void removeMarkers();

	public abstract void plotLocationOnMap(double latitude, double longitude,
			boolean isCustomLocation);

	public abstract void animateCameraToPosition(double latitude,
			double longitude, double zoomLevel, int durationInMillis);

	public abstract int getMarkersSize();

	public abstract void showAllMarkersInScreen();

	public abstract void setMapListeners();

	@Override
	public Context getContext() {
		// Returns the activity captured in onCreateView, so it is null before that call.
		return mActivity;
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

	@Override
	public void setShowCrouton(boolean isShowCrouton) {

	}

	@Override
	public boolean getShowCrouton() {
		return false;
	}
	
	private boolean showPermissionDialogIfGeolocationEnabled(int reqCode) {

		long startTime = System.currentTimeMillis();

		// Stores the mode before any asynchronous step, so the location listener and both result
		// callbacks know which request they answer.
		locationPermissionRequestMode = reqCode;
		boolean isGeoLocationCheckPassedIfEnabled = true;
		// When the permission is present, the activity's location helper is created and the GPS
		// settings are checked. The listener is attached only when that check passes; otherwise it
		// resumes in onActivityResult with request code 9339. The result is false without
		// permission.
		if (MobileUtil.checkAppPermission(mActivity, this,
				102, reqCode, true)) {
			if (mActivity instanceof ZCActionBarActivity) {
				superZCActivity = (ZCActionBarActivity) mActivity;
				superZCActivity.initializeMCLocation();
				if (superZCActivity.getMCLocation() != null) {
					startTime = System.currentTimeMillis();
					isGeoLocationCheckPassedIfEnabled = superZCActivity
							.getMCLocation().checkGPSLocationSettings();
					if (isGeoLocationCheckPassedIfEnabled) {
						superZCActivity
								.getMCLocation()
								.setMCLocationListenerInterface(
										locationListenerInterface);
					}

				}
			}
		} else {
			isGeoLocationCheckPassedIfEnabled = false;
		}

		return isGeoLocationCheckPassedIfEnabled;
	}
	
	public float getZoomLevel(Double radius) {

		// zoom 16 for a radius of R0 meters, one level less for each doubling
		final double R0 = 500;
		// Subtracts the number of doublings over 500 m from 16, truncates, and adds 1. 1000 m
		// gives 16, 2000 m gives 15, 4000 m gives 14, and 300 m gives 17, because 16.74 truncates
		// to 16.
		return ((int) (16 - Math.log(radius / R0) / Math.log(2)) + 1);
	}

	public Double convertKmsToMeters(String radius) {
		// Double.parseDouble throws for null or non-numeric text, so the stored radius must be a
		// plain number, for example "2.5" becomes 2500.0.
		Double radiusInMeters = 1000 * (Double.parseDouble(radius));
		return radiusInMeters;
	}

	public Double convertMilesToMeters(String radius) {
		// 1 mile is 1609.344 m, so "1" becomes 1609.344.
		Double radiusInMeters = 1609.344 * (Double.parseDouble(radius));
		return radiusInMeters;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_CANCELED (0) from the GPS settings prompt shows the "search this area" button
		// when the startup location was requested. RESULT_OK (-1) runs the request again in the
		// same mode.
		if (requestCode == 9339) {
			if (resultCode == 0) {
				if (locationPermissionRequestMode == 209)
					searchThisArea.setVisibility(View.VISIBLE);
			} else if (resultCode == -1) {
				showPermissionDialogIfGeolocationEnabled(locationPermissionRequestMode);
			}
		} else if (requestCode == 10) {
			if (resultCode == -1) {
				removeMarkers();
				zcRecords = MobileUtil.getRecords(zcView);
				addMarkers();
				updateAdapter(zcRecords);
				setRecordsFoundText();
			}
		} else if (requestCode == 15) {
			if (resultCode == -1) {
				setMapValuesAndReloadRecords();
			}
		} else if(requestCode == 21) {
			if (comp != null) {
				ZOHOCreator.setCurrentComponent(comp);
				ZOHOCreator.setCurrentView(zcView);
			}
			setMapValuesAndReloadRecords();
		}
	}

	@SuppressLint("NewApi")
	public void onBackPressed() {
		// Back closes in steps: first an open panel, then the search overlay, and only then it
		// cancels the task and finishes the activity. A hidden panel comes back collapsed.
		if (!(sliding_layout.getPanelState() == PanelState.COLLAPSED) && !(sliding_layout.getPanelState() == PanelState.HIDDEN)) {
			sliding_layout.setPanelState(PanelState.COLLAPSED);
		} else {
			if (sliding_layout.getPanelState() == PanelState.HIDDEN){
				sliding_layout.setPanelState(PanelState.COLLAPSED);
			}
			location_text.setFocusable(false);
			location_text.setClickable(true);
			location_text.clearFocus();
			if (autoCompleteListLay.getVisibility() == View.VISIBLE) {
				autoCompleteListLay.setVisibility(View.GONE);
				mapViewContainer.setVisibility(View.VISIBLE);
				hideKeyboard();
				animateLocationSearchBar(true);
			} else {
				if (viewTask != null) {
					viewTask.cancel(true);
				}
				mActivity.finish();
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		boolean isAllPermissionGranted = true;
		// The request counts as granted only if every entry in grantResults is PERMISSION_GRANTED.
		for (int grant = 0; grant < grantResults.length; grant++) {
			if (grantResults[grant] != PackageManager.PERMISSION_GRANTED) {
				isAllPermissionGranted = false;
				break;
			}
		}
		switch (requestCode) {
		case 209:
			if (isAllPermissionGranted) {
				showPermissionDialogIfGeolocationEnabled(209);
			} else {
				// A refused startup permission leaves the map where it is and offers the "search
				// this area" button instead.
				searchThisArea.setVisibility(View.VISIBLE);
			}
			break;
		case 210:
			if (isAllPermissionGranted) {
				showPermissionDialogIfGeolocationEnabled(210);
			}
			break;
		}

	}
	
	protected void hideKeyboard() {
		// Only closes the keyboard when a view has focus, since its window token is needed.
		if (mActivity.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) mActivity.getApplication()
					  .getSystemService(Context.INPUT_METHOD_SERVICE);
	    	imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
		}
	}

	public void goToCurrentLocation(Location location) {
		if (location != null) {
			// Moves the camera to the fix at zoom 13. When no fetch is running, the
			// current-location button is disabled and the records reload one second later with the
			// new centre, and the button is enabled again.
			searchThisArea.setVisibility(View.GONE);
			doNotConsiderMapMovement = true;
			plotLocationOnMap(location.getLatitude(), location.getLongitude(), true);
			animateCameraToPosition(location.getLatitude(),
					location.getLongitude(), 13, 1000);
			if (viewTask.getStatus() != AsyncTask.Status.RUNNING) {
				disableCurrentLoc = true;
				searchCancelLay.setVisibility(View.VISIBLE);
				search_progress.setVisibility(View.VISIBLE);
				searchCancelTxtView.setVisibility(View.GONE);
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						showPointersClickedAction();
						disableCurrentLoc = false;
					}
				}, 1000);
				
			}
		}
	}

	public double CalculationByDistance(final double lat1, final double lon1,
			final double lat2, final double lon2) {
		// Haversine distance in kilometres. Points (0,0) and (0,1) give a = 7.615e-5, c ≈
		// 0.017453, and about 111.19 km.
		int Radius = 6371;// radius of earth in Km
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLon / 2) * Math.sin(dLon / 2);
		double c = 2 * Math.asin(Math.sqrt(a));

		return Radius * c;

	}

	private String getLocationFromPoint(double latitude,
			double longitude) {

		// Returns "" when offline, when nothing is found or when the lookup throws. Otherwise it
		// joins every address line of the first match with ", ", for example "12 Main St,
		// Springfield".
		String strAdd = "";
		Geocoder geocoder = new Geocoder(mActivity,
				Locale.getDefault());
		if (MobileUtil.isNetworkAvailable(getContext())) {
			try {
				List<Address> addresses = geocoder.getFromLocation(latitude,
						longitude, 1);
				if (addresses != null && addresses.size() > 0) {
					Address returnedAddress = addresses.get(0);
					StringBuilder strReturnedAddress = new StringBuilder("");
					for (int i = 0; i <= returnedAddress
							.getMaxAddressLineIndex(); i++) {
						if(i == returnedAddress.getMaxAddressLineIndex())
							strReturnedAddress
							.append(returnedAddress
									.getAddressLine(i));
						else
						strReturnedAddress
								.append(returnedAddress.getAddressLine(i)).append(", ");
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


	protected void setRecordsFoundText() {
		if (zcRecords != null) {
			// Compares the record count with the marker count to pick the message. With nothing
			// selected: 1 record gives "result found", equal counts give the plain count, and 6
			// records on 2 markers give "6 … in 2 locations". With a marker selected, the text
			// says "in this location".
			int noOfMarkers = getMarkersSize(); // use marker count
			int noOfRecords = zcRecords.size();
			if (noOfRecords == 0) {
				recordsFoundTextView.setText(mActivity.getResources()
						.getString(R.string.mapview_message_noresults));
			} else if (selectedMarkerLoc == null) {
				if (noOfRecords == 1) {
					recordsFoundTextView
							.setText(mActivity.getResources()
									.getString(
											R.string.mapview_message_resultfound,
											"" + noOfRecords));
				} else if (noOfMarkers == noOfRecords) {
					recordsFoundTextView.setText(mActivity.getResources()
							.getString(R.string.mapview_message_results,
									"" + noOfRecords));
				} else if (noOfMarkers == 1) {
					recordsFoundTextView
							.setText(mActivity
									.getResources()
									.getString(
											R.string.mapview_message_resultsfoundinlocation,
											"" + noOfRecords, "" + noOfMarkers));
				} else {
					recordsFoundTextView
							.setText(mActivity
									.getResources()
									.getString(
											R.string.mapview_message_resultsfoundinlocations,
											"" + noOfRecords, "" + noOfMarkers));
				}
			} else {
				if (noOfRecords == 1)
					recordsFoundTextView
							.setText(mActivity
									.getResources()
									.getString(
											R.string.mapview_message_resultfoundinthislocation,
											"" + noOfRecords));
				else
					recordsFoundTextView
							.setText(mActivity
									.getResources()
									.getString(
											R.string.mapview_message_resultsfoundinthislocation,
											"" + noOfRecords));
			}
		}

	}

	private void setFetchedRecordsCount() {
		setRecordsFoundText();
		showRecordsAfterFetch();
		setSlidingLayoutTouch();
	}

	private void showRecordsAfterFetch() {
		// Runs only when records exist. It measures the first row and allows 2.5 rows for three or
		// more records, or 2 rows for two.
		if (zcRecords != null && zcRecords.size() != 0) {
			View item = swipeMenuViewAdap.getView(0, null, swipeMenuListView);
			item.measure(0, 0);
			int ht = item.getMeasuredHeight();
			if (zcRecords.size() > 2)
				ht = (int) (ht * (2.5));
			else if (zcRecords.size() == 2)
				ht = ht * 2;

			// The list height is capped at the container bottom minus the screen width and the
			// panel height. For 1700, 1080 and 120 the cap is 500, and the anchor is 500/1580 ≈
			// 0.316 of the draggable range.
			maxht = mapViewContainer.getBottom() - screenWidth - sliding_layout.getPanelHeight();
			if (ht > maxht)
				ht = maxht;

			sliding_layout.setParallaxOffset(mapViewContainer.getBottom()/2+sliding_layout.getPanelHeight()*2);
			sliding_layout.moveSlideUpLayout(mapViewContainer.getBottom(), ht);

			sliding_layout
					.setAnchorPoint((float) ((float) maxht / (mapViewContainer
							.getBottom() - sliding_layout.getPanelHeight())));
		}
	}

	private void setSlidingLayoutTouch() {
		// A collapsed panel with an empty list cannot be dragged; in every other case touch is on.
		sliding_layout.setTouchEnabled(true);
		if (sliding_layout.getPanelState() == PanelState.COLLAPSED) {
			if (zcRecords != null && zcRecords.size() == 0) {
				sliding_layout.setTouchEnabled(false);
			}
		}
	}

	private void searchingTextAnim() {
		// Fades the button text out in 100 ms, changes it to "Searching..." and fades it back in
		// over 200 ms.
		Animation out = new AlphaAnimation(1.0f, 0.0f);
		out.setDuration(100);
		final Animation fadeInText = new AlphaAnimation(0.0f, 1.0f);
		fadeInText.setDuration(200);
		out.setAnimationListener(new Animation.AnimationListener() {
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

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
		searchThisAreaTextView.startAnimation(out);
	}

	private void searchingFadeOutAnim() {
		// Once results arrive, the visible "search this area" button fades out in 300 ms, is
		// removed and gets its normal label back for the next pan.
		if (searchThisArea.getVisibility() == View.VISIBLE) {
			Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
			fadeOut.setInterpolator(new AccelerateInterpolator());
			fadeOut.setDuration(300);
			fadeOut.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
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

	protected void animateLocationSearchBar(boolean reduceSize) {
		// The full width comes from the header and is read again while it is 0, since it is 0
		// before layout.
		if (locationSearchLayoutWidth == 0)
			locationSearchLayoutWidth = mapHeaderLayout.getWidth();
		if (reduceSize) {
			// Shrinking stops at the search icon's width and brings back the current-location
			// button. The saved visibility of "search this area" is restored when the animation
			// starts, and the text is cleared when it ends.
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
			// Expanding goes back to the full width, greys the search icon, and keeps then hides
			// the "search this area" visibility so it can be restored on shrink.
			if (locationSearchLayoutWidth != locationSearchLayout.getWidth()) {
				islocationTextvisible = true;
				currentLocationLay.setVisibility(View.GONE);
				if (searchCancelLay.getVisibility() == View.GONE) {
					if (location_text.getText().length() > 0)
						searchCancelLay.setVisibility(View.VISIBLE);
				}
				searchIconImg.setTextColor(Color.parseColor("#B2B2B2"));
				ResizeWidthAnimation anim = new ResizeWidthAnimation(
						locationSearchLayout, locationSearchLayoutWidth);
				anim.setDuration(300);
				locationSearchLayout.startAnimation(anim);
				anim.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						searchThisAreaVisibility = searchThisArea.getVisibility();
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

	private void animateResultCountLayout(boolean isShow) {
		// Slides the count bar up into view over 300 ms and hides it again 3 s after it appears.
		// Hiding only runs while the bar is visible.
		if (recordsCountLayoutheight == 0)
			recordsCountLayoutheight = recordsFoundLay.getHeight();
		if (isShow) {
			Animation show = new TranslateAnimation(0, 0,
					recordsCountLayoutheight, 0);
			show.setInterpolator(new AccelerateInterpolator());
			show.setDuration(300);
			recordsFoundLay.startAnimation(show);
			show.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					recordsFoundLay.setVisibility(View.VISIBLE);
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
				Animation hide = new TranslateAnimation(0, 0, 0,
						recordsCountLayoutheight);
				hide.setInterpolator(new AccelerateInterpolator());
				hide.setDuration(300);
				recordsFoundLay.startAnimation(hide);
				hide.setAnimationListener(new AnimationListener() {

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

	public void setState(String state) {
		// Only "OPENURL" changes the state, to 1003; any other text leaves the current state as it
		// is.
		if (state.equals("OPENURL")) {
			this.state = 1003;
		}

	}

	public void setState(int state) {
		this.state = state;
	}

	public void setRecordPosition(int recordPosition) {
		this.recordPosition = recordPosition;
	}
	
	@Override
	public void onPrepareOptionsMenu(final Menu menu) {
		// Applies menuEnableState to every item and its action view. disableActions and
		// enableActions change the flag and invalidate the menu so this runs again.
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
	
	public void disableActions() {
		menuEnableState = false;
		mActivity.invalidateOptionsMenu();
	}

	private void enableActions() {
		menuEnableState = true;
		mActivity.invalidateOptionsMenu();
	}
	
	public void showActionProgressBar(String loaderText) {

		// A blocking loader: the dialog takes the size of the inflated layout's root and cannot be
		// cancelled by back or by tapping outside, so dismissActionProgressBar must close it.
		ContextThemeWrapper ctw = new ContextThemeWrapper(getContext(),
				R.style.ZohoCreatorTheme);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_action_loader, null);
		builder.setView(view);
		dialog = builder.create();
		dialog.show();
		TextView textViewLoadingProgressBar = (TextView) dialog
				.findViewById(R.id.textViewLoadingProgressBar);
		textViewLoadingProgressBar.setText(loaderText);
		RelativeLayout relLayout = (RelativeLayout) dialog
				.findViewById(R.id.relLayoutActionLoader);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = relLayout.getLayoutParams().width;
		lp.height = relLayout.getLayoutParams().height;
		dialog.getWindow().setAttributes(lp);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

	}

	public void dismissActionProgressBar() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void displayAlertDialogForAction(String successMessage) {
		// On error, a comma-separated status loses its first part. "Failure,Record locked" becomes
		// "Record locked"; a status without a comma is shown whole.
		if (response.isError()) {
			String status = response.getStatus();
			String[] failureMessages = response.getStatus().split(",");
			String mainErrorMessage = response.getMainErrorMessage();
			String errorMessage = status;
			if (failureMessages != null && failureMessages.length > 1
					&& status != null
					&& status.length() > failureMessages[0].length() + 1) {
				errorMessage = status.substring(failureMessages[0].length() + 1);
			}
			final AlertDialog alertDialog = MobileUtil.showAlertDialog(
					mActivity, errorMessage, "");
			if (!MobileUtil.isNativeAlertDialog) {
				TextView messageText = (TextView) alertDialog
						.findViewById(R.id.textViewDialogMessageOneBtn);
				messageText.setGravity(Gravity.CENTER);
			}
			enableActions();
		} else {

			final AlertDialog alertDialog = MobileUtil.showAlertDialog(
					mActivity, successMessage, "");
			if (!MobileUtil.isNativeAlertDialog) {
				TextView messageText = (TextView) alertDialog
						.findViewById(R.id.textViewDialogMessageOneBtn);
				messageText.setGravity(Gravity.CENTER);
			}
			alertDialog.setCancelable(false);
			Button neutralButton = MobileUtil.getAlertDialogButton(alertDialog, AlertDialog.BUTTON_NEUTRAL);
			// The button refreshes the list, markers and count from the view's records, enables
			// actions again and closes the dialog. The same dialog also closes by itself after the
			// response's success message duration.
			neutralButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					zcRecords = MobileUtil.getRecords(zcView);
					updateAdapter(zcRecords);
					enableActions();
					removeMarkers();
					addMarkers();
					setRecordsFoundText();
					alertDialog.dismiss();
				}
			});
			MobileUtil.dismissAlertDialogForSuccessMsg(alertDialog,
					response.getActionsSuccessMessageDuration(), mActivity);
		}

	}
	
	protected void updateAdapter(List<ZCRecord> records) {
		// Does nothing until onPostExecute has built an adapter. An empty or null list collapses
		// the panel, and the summary is loaded again 400 ms later.
		if (swipeMenuViewAdap != null) {
			swipeMenuViewAdap.setRecords(records);
			swipeMenuViewAdap.notifyDataSetChanged();
			if(records == null || records.size() <= 0) {
				sliding_layout.setPanelState(PanelState.COLLAPSED);
			}
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
				    loadSummary();
				}
			}, 400);
		}
	}

	private void loadSummary() {
		// Embeds a summary only when exactly one record is listed and tapping a record opens its
		// summary. Otherwise an existing summary's task is cancelled, but its fragment stays in
		// the container.
		if (zcRecords != null && zcRecords.size() == 1
				&& isTapActionIsViewRecord()) {
			ZCRecord zcRecord = zcRecords.get(0);
			summaryFragment = new RecordsSummaryFragment(zcRecord,
					1, zcView.getZCTabs(), null,
					zcView, true);
			FragmentTransaction fragmentTransaction = mActivity
					.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.summary_fragment_layout,
					summaryFragment);
			fragmentTransaction.commit();
		} else {
			if (summaryFragment != null)
				summaryFragment.cancelTask();
		}
	}

	private boolean isTapActionIsViewRecord() {
		if (zcView != null) {
			ZCRecordAction recordAction = zcView
					.getQuickViewOnTapRecordAction();
			// True only when the view's first on-tap action is RECORD_SUMMARY.
			if (recordAction != null && recordAction.getActions().size() > 0
					&& recordAction.getActions().get(0).getType() == ActionType.RECORD_SUMMARY)
				return true;
		}
		return false;
	}

	void setOpenUrlContainsPage(boolean openurl_isOpenUrlContainsPage) {
		this.openurl_isOpenUrlContainsPage = openurl_isOpenUrlContainsPage;
	}

	void setQueryString(String queryString) {
		this.queryString = queryString;
	}

	void setComponentLinkName(String componentLinkName) {
		this.componentLinkName = componentLinkName;
	}

	void setAppLinkName(String appLinkName) {
		this.appLinkName = appLinkName;
	}

	void setAppOwner(String appOwnerName) {
		this.appOwnerName = appOwnerName;
	}

	public void setOpenUrlOtherAppRequestCode(int openUrlOtherAppRequestCode) {
		this.openUrlOtherAppRequestCode = openUrlOtherAppRequestCode;
	}

	public void setOpenUrlOtherAppWindowType(String openUrlOtherAppWindowType) {
		this.openUrlOtherAppWindowType = openUrlOtherAppWindowType;
	}

	public void setIsRecordPdfOrPrint(boolean isRecordPdfOrPrint) {
		this.isRecordPdfOrPrint = isRecordPdfOrPrint;
	}

	public void setIsOpenRecordSummary(boolean isOpenRecSummary) {
		this.isOpenRecSummary = isOpenRecSummary;
	}

	public void setOpenURlList(List<ZCOpenUrl> openUrlList) {
		this.openUrlLsit = openUrlList;
	}

	public void setValuesforOpenUrl(boolean openurl_isOpenUrlContainsPage,
			String openurl, String queryString, String componentLinkName,
			String appLinkName, String appOwnerName,
			boolean isShowCroutonEnabled, int requestCode,
			String openUrlWindowType, boolean isOpenRecSummary,
			boolean isRecordPdfOrPrint,List<ZCOpenUrl> list) {
		// Stores every open-URL value before the task starts, because the state 1003 branches read
		// them in the background step and in onPostExecute. The state becomes 1003 only when
		// openurl is "OPENURL".
		setOpenUrlContainsPage(openurl_isOpenUrlContainsPage);
		setState(openurl);
		setQueryString(queryString);
		setComponentLinkName(componentLinkName);
		setAppLinkName(appLinkName);
		setAppOwner(appOwnerName);
		setShowCrouton(isShowCroutonEnabled);
		setOpenUrlOtherAppRequestCode(requestCode);
		setOpenUrlOtherAppWindowType(openUrlWindowType);
		setIsOpenRecordSummary(isOpenRecSummary);
		setIsRecordPdfOrPrint(isRecordPdfOrPrint);
		setOpenURlList(list);
		executeAsyncTask();
	}
	
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// Puts an entry only when the key is not cached yet and neither key nor bitmap is null, so
		// an existing bitmap for a key is never replaced.
		if (getBitmapFromMemCache(key) == null) {
			if (key != null && bitmap != null) {
				mMemoryCache.put(key, bitmap);
			}
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	public static LruCache<String, Bitmap> getCacheBitmaps() {
		return mMemoryCache;
	}

	public int getCacheSize() {
		return mMemoryCache.size();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Without an attached activity, the stored activity is finished instead of applying the
		// new configuration.
		if(getActivity() == null)
			mActivity.finish();
		else {
		super.onConfigurationChanged(newConfig);
		MobileUtil.changeDisplayMetricsForConfiguration(mActivity, newConfig);}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onResume() {
		// A visible print layout is hidden when the fragment resumes, before the superclass
		// handles onResume.
		LinearLayout printLayout = fragmentView != null
				? (LinearLayout) fragmentView.findViewById(R.id.printLinearLayout) : null;
		if(printLayout != null && printLayout.getVisibility() == View.VISIBLE) {
			printLayout.setVisibility(View.GONE);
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
		// Cancels a fetch or action still in progress, so its callbacks do not touch views that
		// are being torn down.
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
	public ZCView getZCView() {
		return zcView;
	}
	
	protected void cameraIdleListenerAction() {
		// The first idle after a programmatic move only clears the flag. Later idles show "search
		// this area", unless a fetch is running.
		if (doNotConsiderMapMovement) {
			doNotConsiderMapMovement = false;
		} else if (viewTask != null && (viewTask.getStatus() != AsyncTask.Status.RUNNING)) {
			searchThisArea.setVisibility(View.VISIBLE);
		}
	}
	
	protected void mapClickAction() {
		// A map tap clears any marker selection and brings an anchored panel down to collapsed.
		revertSelectedMarker();
		if (sliding_layout.getPanelState() == PanelState.ANCHORED
				|| sliding_layout.getPanelState() == PanelState.BELOW_ANCHORED) {
			sliding_layout.setPanelState(PanelState.COLLAPSED);
		}
	}

	protected void revertSelectedMarker() {
		// Runs only when a marker is selected: it restores the icon, turns off the location filter
		// and refreshes the list and count with all records.
		if (selectedMarkerLoc != null) {
			revertMarkerIcon();
			zcView.setRecInSpecificLocOFMap(false);
			setSelectedMarkerAsNull();
			zcRecords = MobileUtil.getRecords(zcView);
			updateAdapter(zcRecords);
			setRecordsFoundText();
		}
	}


	protected void markerClickAction(List<ZCRecord> records) {
		// Ignored until the task has finished. The view is filtered to the first record's
		// coordinates, the list and count are refreshed from local records, the panel is anchored
		// and the records bar is hidden.
		if (zcView != null && viewTask.getStatus() == AsyncTask.Status.FINISHED) {
			if (records != null && records.size() > 0) {
				ZCRecord record = records.get(0);
				doNotConsiderMapMovement = true;
				double newLat = record.getLatitude();
				double newLng = record.getLongitude();
				
				animateCameraToPosition(newLat, newLng, getZoomForSelectedMarker(), 500);
				zcView.setLatitude(record.getLatitude());
				zcView.setLongitude(record.getLongitude());
				zcView.setRecInSpecificLocOFMap(true);
				zcRecords = MobileUtil.getRecords(zcView);
				updateAdapter(zcRecords);
				setRecordsFoundText();
				if (sliding_layout.getPanelState() != PanelState.ANCHORED) {
					// The flag is set only when this tap moves the panel to ANCHORED.
					isListAnchoredByClickingMarker = true;
					sliding_layout.setPanelState(PanelState.ANCHORED);
				}
				changeRecordsFoundLayoutVisibility(false);
			}
		}
	}
	
	

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any scroll other than idle marks the swipe menu list as scrolled.
		if (scrollState != SCROLL_STATE_IDLE) {
			swipeMenuListView.setScrollDetected(true);

		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
