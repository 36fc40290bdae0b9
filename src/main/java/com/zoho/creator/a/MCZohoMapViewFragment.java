/*
 * Shows the records of a map-type view as markers on a Mapbox map. A sliding panel lists those
 * records under the map, and the screen adds an address search bar with recent searches, a
 * current-location button and a search-this-area button. Records with identical coordinates share
 * one marker, and tapping a marker narrows the list to that spot. Loading and record actions run
 * through ZCAsyncTask: the int field state picks the job, executeAsyncTask starts a fresh task,
 * doInBackground does the work off the UI thread, and onPostExecute redraws markers, list and
 * counts.
 */
package com.zoho.creator.a;

import android.animation.Animator;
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
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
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
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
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
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.MarkerView;
import com.mapbox.mapboxsdk.annotations.MarkerViewOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapboxMap.OnCameraIdleListener;
import com.mapbox.mapboxsdk.maps.MapboxMap.OnMapClickListener;
import com.mapbox.mapboxsdk.maps.MapboxMap.OnMarkerViewClickListener;
import com.mapbox.mapboxsdk.maps.MapboxMap.OnMyLocationChangeListener;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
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
import com.zoho.maps.zohomapslibrary.features.search.ZMapsSearchUtil;
import com.zoho.maps.zohomapslibrary.util.ZMapView;
import com.zoho.maps.zohomapslibrary.util.ZMapsUtil;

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

/**
 * Fragment for Map View
 */
public class MCZohoMapViewFragment extends InlineViewFragment implements ZCTaskInvoker, OnMyLocationChangeListener{

	/**
	 * Host activity, cast once in onCreateView; getContext is overridden to return it, so every
	 * context lookup in this fragment goes through this field.
	 */
	private AppCompatActivity mActivity = null;
	private Toolbar mToolbar;
	private int childPosition;
	private int groupPosition;
	private boolean isOpenUrlContainsPage;

	protected ListView lstView;
	
	private int progressBarId,reloadPageId;
	
	private Bitmap recordMarker,selectedRecordMarker,multiRecordMarker;

	/**
	 * Result of the last delete, duplicate or custom action, written on the background thread by
	 * getZCResponseForActionInDoInBackground and read in onPostExecute for states 3, 4 and 13.
	 */
	private ZCResponse response = null;
	protected static final int REQUEST_CODE = 998;
	protected static final int PLACE_SELECT_REQUEST_CODE = 999;
	protected static final int REQUEST_CODE_LISTING = 1001;
	private SlidingUpPanelLayout sliding_layout;
	private PopupWindow popupWindowInfoWindow;
	ZCComponent comp = null;
	private LocationManager locationManager;
	private MapboxMap mapboxMap;
	private RecordsSummaryFragment summaryFragment;

	/**
	 * Chooses plain Marker objects drawn from the bitmaps built in initializeMarkers instead of
	 * MarkerView objects built from drawable resources; addMarkers and revertSelectedMarker branch
	 * on it.
	 */
	private boolean useMarkerOptions = false;

	/**
	 * Id of the custom action run for state 13; stays -1 until setCustomId is called.
	 */
	private long customActionId = -1;

	private Menu menu = null;
	private SubMenu subMenu = null;
	private ZOHOUser zohoUser = null;
	private List<ZCSection> zcSections = null;

	/**
	 * Job selector shared by executeAsyncTask, doInBackground and onPostExecute: 1 first load,
	 * 1001 reload with the current view settings, 1002 load through the component when no view
	 * exists yet, 1003 open-URL section lookup, 3 delete, 4 duplicate, 13 custom action.
	 */
	private int state = 1;
	
	/**
	 * Three lookups rebuilt together by addMarkers: marker to its records, coordinate key to
	 * records, and coordinate key to marker. A key is latitude + "--zc--" + longitude, for example
	 * "12.5--zc--77.25", so records whose doubles are exactly equal end up on one marker.
	 */
	private HashMap<Marker,List<ZCRecord>> markerHaspMap = new HashMap<Marker,List<ZCRecord>>();
	private HashMap<String,List<ZCRecord>> recordsHaspMap = new HashMap<String,List<ZCRecord>>();
	private HashMap<String,Marker> latLngOfMarkers = new HashMap<String, Marker>();

	private AlertDialog dialog = null;
	private boolean isAccessedComponent = false;
	List<ZCRecordValue> zcRecValues = new ArrayList<ZCRecordValue>();
	
	private View fragmentView = null;
	private MapView mapView = null;
	private ZCApplication zcApplication;

	private ZCView zcView = null;

	/**
	 * Index of the record a swipe-menu action works on; set through setRecordPosition before an
	 * action task runs.
	 */
	private int recordPosition = 0;

	public boolean mMapIsTouched = false;
	private ZCAsyncTask viewTask;
	List<Marker> markers = new ArrayList<Marker>();
	List<Marker> visibleMarkers = new ArrayList<Marker>();
	private List<ZCRecord> zcRecords = null;
	private boolean isInfoWindowVisible = false;

	/**
	 * Marker currently drawn with the selected icon, or null. selectedMarkerLoc keeps its
	 * coordinate key so addMarkers can give the selected icon back to the rebuilt marker at the
	 * same spot after a reload.
	 */
	private Marker selectedMarker = null;
	private String selectedMarkerLoc = null;
	private FrameLayout infoWindowMapContainer = null;
	private ImageView imgArrowToShowPopUpWindow = null;
	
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
	Marker current_loc_marker = null;
	Marker custom_loc_marker = null;
	private LinearLayout autoCompleteListLay = null;
	private LinearLayout history_and_search_layout = null;
	AddressAutoCompleteAdapter addressAutoCompleteAdapter = null;
	private LinearLayout locationTextLay = null;
	private ProximaNovaTextView recent_searches;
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
	 * Raised before camera moves made by the code so the next onCameraIdle consumes it instead of
	 * treating the move as user panning; it starts true, so the first idle after the map opens is
	 * ignored.
	 */
	boolean doNotConsiderMapMovement = true;
	/**
	 * Stays false until the first user-driven camera idle; only idles after that one reveal the
	 * search-this-area button.
	 */
	boolean isShowSearchThisArea = false;
	boolean islocationTextvisible = false;
	boolean isUserLocationFound = false;
	boolean disableCurrentLoc = false;
	/**
	 * Set when the search icon has to hide the panel first; the panel listener expands the search
	 * bar when the HIDDEN state arrives and expandLocSearchBar clears the flag.
	 */
	private boolean callAfterHidden = false;
	/**
	 * False only for reloads started by the search-this-area button, whose own fade-out then
	 * replaces the search-bar spinner; onPostExecute sets it back to true.
	 */
	private boolean showLoaderOnSearchBar = true;
	/**
	 * Raised by a marker tap so the anchoring that follows does not refit every marker on screen;
	 * the panel listener clears it after one use.
	 */
	private boolean markerClicked = false;
	/**
	 * Raised when the records-found bar is tapped while collapsed; that tap already fits the
	 * markers, so the panel listener skips its own refit once and clears the flag.
	 */
	private boolean dragViewclicked = false;
	private AdapterForMapViewRecentSearches adapterForRecentSearches = null;
	private List<SearchedAddress> searchedAddressList = null;
	String searchLatLng = "";
	List<ZCRecord> markerRecords = null;
	Display display = null;
	int screenWidth = 0;
	int screenHeight = 0;
	int infoWindowHeight = 0;
	int infoWindowWidth = 0;
	int infoWindowImgArrowHeight = 0;
	int infoWindowImgArrowWidth = 0;
	/**
	 * Horizontal distance from the info window's left edge to its marker, fixed by
	 * setInitialLocationOfInfoWindow and reused by moveInfoWindow so the window keeps that offset
	 * while following the marker.
	 */
	int markerInfoWindowDiff = 0;
	int locationSearchLayoutWidth = 0;
	int searchIconLayWidth = 0;
	/**
	 * Full height of the records-found bar, read lazily on first animation because the bar reports
	 * 0 before layout.
	 */
	int recordsCountLayoutheight = 0;
	/**
	 * Pending location flow: 209 stores the first fix in the component and loads the map, 210
	 * moves the camera to the fix. The same value is passed on as the permission request code.
	 */
	int locationPermissionRequestMode = 209;
	MCLocation.MCLocationListenerInterface locationListenerInterface = null;
	ZCActionBarActivity superZCActivity = null;
	IconFactory iconFactory = null;
	Icon markerIcon = null;
	/**
	 * Largest list height in pixels when the panel is anchored, computed in showRecordsAfterFetch
	 * and also added to the bottom padding when markers are fitted on screen.
	 */
	int maxht = 0;
	private String locationBarText = "";
    private HashMap<String,String> addrMap = new HashMap<String,String>();
    private ProximaNovaTextView searchThisAreaTextView = null;
	private LinearLayout searchThisArea = null;
    private SwipeMenuListView swipeMenuListView = null;
    MCRecordListAdapter swipeMenuViewAdap = null;
    private boolean menuEnableState = false;
    private LinearLayout slideupLayout = null;
    /**
     * Visibility the search-this-area button had before the search bar expanded; restored when the
     * bar shrinks again.
     */
    private int searchThisAreaVisibility = View.GONE;
    private LinearLayout summary_fragment_layout = null;
    /**
     * True while the records-found bar is slid out of view by translating slidingAnimLayout; the
     * slide and state listeners use it to move the layout back or reset it.
     */
    boolean isRecordsFoundLayoutHided = false;
	private boolean isListAnchoredByClickingMarker = false;
    private boolean isRecordPdfOrPrint = false;
    private String openUrlOtherAppWindowType = null;
    private int openUrlOtherAppRequestCode = -1;
    private boolean isOpenRecSummary = false;
	private String compLinkName = null;
	private String queryString = null;
	private String appLinkName = null;
	private String appOwnerName = null;
	/**
	 * Panel offset from the previous onPanelSlide call; the difference to the new offset drives
	 * the bar's translation.
	 */
	private float previousSlideOffset = 0;
	private List<ZCOpenUrl> openUrlLsit = new ArrayList<ZCOpenUrl>();
	/**
	 * Static so getCacheBitmaps works without an instance; each onCreateView replaces it with a
	 * new empty cache.
	 */
	private static LruCache<String, Bitmap> mMemoryCache;
	/**
	 * Screen density used to turn dp values into pixels, for example 30 dp becomes 60 px at
	 * density 2.
	 */
	float scale;
	PointF screenPoint;
	private int currentZoomLevel;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the fragment to receive onCreateOptionsMenu and onPrepareOptionsMenu, where
        // the add action and the enabled state are set.
        setHasOptionsMenu(true);        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    	mActivity = (AppCompatActivity) getActivity();
		// Without the map permissions the fragment shows an alert and returns before any layout is
		// inflated; the alert button finishes the activity unless it is a
		// ComponentsInBottomBarActivity, then dismisses the alert.
		if(!MobileUtil.isRequiredPermissionsForMapAvailable(mActivity)) {
			final AlertDialog alertDialog = MobileUtil.showAlertDialog(mActivity, getResources().getString(R.string.mapview_message_gpserror), "");
			Button btnNoPermission = MobileUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_NEUTRAL);
			btnNoPermission.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					if(!(mActivity instanceof ComponentsInBottomBarActivity)) {
						mActivity.finish();
					}
					alertDialog.dismiss();
				}
			});
			
			return fragmentView;
		}
		// The maps token is set before the map layout is inflated and MapView.onCreate runs.
		ZMapsUtil.getInstance().setToken(mActivity);
		
        // Inflate the layout for this fragment
		fragmentView=inflater.inflate(R.layout.activity_mapviewfragment, container, false);
		mapViewContainer=(LinearLayout)fragmentView.findViewById(R.id.mapViewContainer);

		View map = inflater.inflate(R.layout.zoho_map_layout, null);
		mapViewContainer.addView(map);
		mapView = (MapView) fragmentView.findViewById(R.id.mapView);

		// MapView must get onCreate with the saved state before use; the other lifecycle calls are
		// forwarded in the overrides at the end of the class. ZMapView.view holds a static
		// reference to this map that onDestroy clears.
		mapView.onCreate(savedInstanceState);
		ZMapView.view = mapView;
		iconFactory = IconFactory.getInstance(mActivity);
		markerIcon = iconFactory.fromResource(R.drawable.map_record_location);
		scale = getResources().getDisplayMetrics().density;
		initilizeMap();
        mToolbar =  (Toolbar) mActivity.findViewById(R.id.toolBarStartScreen);
        setReloadPageId(R.id.networkerrorlayout);
		
		// Screen size in pixels, used for the info window width and for the list height limit in
		// showRecordsAfterFetch.
		display = mActivity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;
		zohoUser = (ZOHOUser) mActivity.getIntent().getParcelableExtra("ZOHOUSER");
		locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);	
		
		// Use a quarter of the maximum heap size, in kilobytes, for this memory cache.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		final int cacheSize = maxMemory / 4;

		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// The cache size is measured in kilobytes rather than number
				// of items.
				return bitmap.getByteCount() / 1024;
			}
		};
		
		// Gets the fix once showPermissionDialogIfGeolocationEnabled has registered it. It
		// unregisters itself first so only one fix is used, then in mode 209 copies the fix into
		// comp (keeping comp's old coordinates if the fix is null) and loads the map, or in mode
		// 210 moves the camera to the fix.
		locationListenerInterface = new MCLocation.MCLocationListenerInterface() {
			
			@Override
			public void onStopLocationUpdates() {
			}
			
			@Override
			public void onLocationRequestStart() {
				
			}
			
			@Override
			public void onLocationChanged(Location location) {
				if(superZCActivity != null && superZCActivity.getMCLocation() != null) {
					superZCActivity.getMCLocation().setMCLocationListenerInterface(null);
					if(locationPermissionRequestMode == 209) {
						if(location != null) {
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
			}
		};
        // Marker bitmaps are only prepared when plain markers are in use.
        if(useMarkerOptions){
        	initializeMarkers();
        }
        zcApplication =  ZOHOCreator.getCurrentApplication();
		// Inline views use the component supplied by the host and show an inline loader;
		// full-screen views take the current component and view from ZOHOCreator's global state
		// and put the component name in the action bar title.
		if(isInlineView){
			comp=dummyZCComponent;
			showInlineLoading(fragmentView);
			setInlineViewTitle(fragmentView, comp);
		}else{
			comp =  ZOHOCreator.getCurrentComponent();
			zcView =  ZOHOCreator.getCurrentView();
			
			ProximaNovaTextView titletextView = (ProximaNovaTextView) mActivity.findViewById(R.id.actionBarTitle);
			if(comp!=null){
				String title = comp.getComponentName();
				if(title != null && titletextView != null){
					titletextView.setText(title);
				}
			}
		}

		((ZCActionBarActivity)mActivity).destroyMCLocation();
    	sliding_layout = (SlidingUpPanelLayout) fragmentView.findViewById(R.id.sliding_layout);
		lstView= (ListView) fragmentView.findViewById(R.id.listview_customInfoWindow);

    	infoWindowMapContainer = (FrameLayout) fragmentView.findViewById(R.id.infoWindowMapContainer);
    	imgArrowToShowPopUpWindow = (ImageView) fragmentView.findViewById(R.id.imgArrowToShowPopUpWindow);
		headerLayout = (RelativeLayout) fragmentView.findViewById(R.id.headerLayout);
		locationSearchLayout = (RelativeLayout) fragmentView.findViewById(R.id.locationSearchLayout);
		location_text = (ProximaNovaEditText) fragmentView.findViewById(R.id.location_text);
		currentLocation = (TextView) fragmentView.findViewById(R.id.currentLocation);
		currentLocationLay = (LinearLayout) fragmentView.findViewById(R.id.linlayout2);
		autoCompleteListLay = (LinearLayout) fragmentView.findViewById(R.id.autoCompleteListLay);
		history_and_search_layout = (LinearLayout) fragmentView.findViewById(R.id.history_and_search_layout);
		lstview_location = (ListView) fragmentView.findViewById(R.id.lstview_location);
		lstview_recent_searches = (ListView) fragmentView.findViewById(R.id.lstview_recent_searches);
		recent_searches = (ProximaNovaTextView) fragmentView.findViewById(R.id.recent_searches);
		locationTextLay = (LinearLayout) fragmentView.findViewById(R.id.locationTextLay);
		searchIconLay = (LinearLayout) fragmentView.findViewById(R.id.searchIconLay);
		searchCancelLay = (LinearLayout) fragmentView.findViewById(R.id.searchCancelLay);
		showPointersText = (ProximaNovaTextView) fragmentView.findViewById(R.id.showPointersText);
		reloadProgressbar = (RelativeLayout) fragmentView.findViewById(R.id.reloadProgressbar);
		searchIconImg = (ProximaNovaTextView) fragmentView.findViewById(R.id.searchIconImg);
		recordsFoundTextView = (ProximaNovaTextView) fragmentView.findViewById(R.id.recordsFoundTextView);
		search_progress = (ProgressBar) fragmentView.findViewById(R.id.search_progress);
		recordsFoundLay = (LinearLayout) fragmentView.findViewById(R.id.recordsFoundLay);
		recordsListLayout = (LinearLayout) fragmentView.findViewById(R.id.recordsListLayout);
		slidingAnimLayout = (LinearLayout) fragmentView.findViewById(R.id.slidingAnimLayout);
		searchCancelTxtView = (ProximaNovaTextView) fragmentView.findViewById(R.id.searchCancelTxtView);
		searchThisAreaTextView = (ProximaNovaTextView) fragmentView.findViewById(R.id.searchThisAreaTextView);
		searchThisArea = (LinearLayout) fragmentView.findViewById(R.id.searchThisArea);
		slideupLayout = (LinearLayout) fragmentView.findViewById(R.id.slideupLayout);
		swipeMenuListView = (SwipeMenuListView) fragmentView.findViewById(R.id.listview_slideupLayout);
		mapHeaderLayout = (RelativeLayout) fragmentView.findViewById(R.id.mapHeaderLayout);
		summary_fragment_layout = (LinearLayout) fragmentView.findViewById(R.id.summary_fragment_layout);
		// The header has not been laid out yet, so this reads 0; animateLocationSearchBar reads
		// the width again when it is still 0.
		locationSearchLayoutWidth = mapHeaderLayout.getWidth();
    	screenPoint = new PointF(0, mapViewContainer.getTop());
		swipeMenuListView.setTouchEventIntercepter(sliding_layout);
		searchIconImg.setTextColor(MobileUtil.getThemeColor(mActivity));
    	currentLocation.setTextColor(MobileUtil.getThemeColor(mActivity));
    	headerLayout.bringToFront();
		sliding_layout.setTouchEnabled(true);
		// In collapsed state a tap fits all markers and sets dragViewclicked so the state listener
		// does not fit them again; in every state the tap is passed on to the panel's drag
		// handler.
		recordsFoundLay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (sliding_layout.getPanelState()==PanelState.COLLAPSED) {
					dragViewclicked=true;					
					showAllMarkersInScreen();
				}
				sliding_layout.dragViewListener();
			}

          
		});
		// Panel listener that keeps the header, the markers' framing, the selection and the
		// records-found bar in step with the panel position.
		sliding_layout.addPanelSlideListener(new PanelSlideListener() {
			
			@Override
			public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
				sliding_layout.setTouchEnabled(true);
				// When anchored the header is hidden, and all markers are fitted only if the panel
				// was not just expanded, not opened by a bar tap and not opened by a marker tap; a
				// marker tap's flag is consumed here.
				if (newState== PanelState.ANCHORED||newState==PanelState.BELOW_ANCHORED){
					mapHeaderLayout.setVisibility(View.GONE);
					if(!dragViewclicked && sliding_layout.getPreviousSlideState()!=PanelState.EXPANDED ){
						if(!markerClicked){
							showAllMarkersInScreen();							
						}else{
							markerClicked=false;
						}
					}
					if(dragViewclicked){
						dragViewclicked=false;
					}
				}else{
					mapHeaderLayout.setVisibility(View.VISIBLE);
				}
				
				
				// Collapsing the panel clears the marker selection and shows the full record list
				// again.
				if (newState== PanelState.COLLAPSED){
					revertSelectedMarker();
					isRecordsFoundLayoutHided = false;
				}
				
				setSlidingLayoutTouch();
				// Completes the search-icon flow: the icon hid the panel first, and only now is
				// the search bar widened and focused.
				if (callAfterHidden){
					if(newState== PanelState.HIDDEN){
						expandLocSearchBar();
					}
				}
				// DRAGGING is never stored as the previous state, so getPreviousSlideState gives
				// the last resting state, which the anchor check above depends on.
				if(previousState!=PanelState.DRAGGING){
					sliding_layout.setPreviousSlideState(previousState);
				}
				// Once fully expanded, a bar that had been slid away is hidden outright and the
				// translation reset, so the list sits flush at the top.
				if (newState == PanelState.EXPANDED && isRecordsFoundLayoutHided){
					recordsFoundLay.setVisibility(View.GONE);
					slidingAnimLayout.setTranslationY(0);
				}
			}
			
			@Override
			public void onPanelSlide(View panel, float slideOffset) {
				if (slideOffset > sliding_layout.getAnchorPoint() && swipeMenuListView.getChildCount() == 1 && isTapActionIsViewRecord()) {
					swipeMenuListView.setVisibility(View.GONE);
					summary_fragment_layout.setVisibility(View.VISIBLE);
					sliding_layout.setScrollableView(summary_fragment_layout);
				} else {
					swipeMenuListView.setVisibility(View.VISIBLE);
					summary_fragment_layout.setVisibility(View.GONE);
					sliding_layout.setScrollableView(swipeMenuListView);
				}
				// Below the anchor the bar moves with the panel. For example, going from offset
				// 0.30 to 0.25 passes 0.05, which with a container bottom of 1800 px adds 90 px to
				// the translation, clamped to the range from minus the bar height up to 0.
				if (slideOffset<sliding_layout.getAnchorPoint() && slideOffset>0 && isRecordsFoundLayoutHided){					
					changeTranslationYofSlidingLayout(previousSlideOffset-slideOffset);
				}
				previousSlideOffset = slideOffset;
			}
		});
		// The panel stays hidden until the first load finishes and onPostExecute collapses it.
		sliding_layout.setPanelState(PanelState.HIDDEN);
		
		// Ignored while a load runs. It leaves the single-location mode, clears the selection,
		// writes the camera centre and radius into the view and reloads, with the button's own
		// text animation used in place of the search-bar spinner.
		searchThisAreaTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(viewTask.getStatus() != Status.RUNNING) {
					if(zcView != null)
						zcView.setRecInSpecificLocOFMap(false);

					selectedMarkerLoc = null;
					selectedMarker=null;
					setMapValues();
					searchingTextAnim();
					showLoaderOnSearchBar = false;
					showPointersClickedAction();
				}
			}
		});
		
		// Opens the record summary for the tapped row of markerRecords, passing the ids of every
		// record in that list plus the position; RECORD_ID is only added for ungrouped views, and
		// the view's location is set to the tapped record first. The result returns with request
		// code 10.
		lstView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            	List<ZCRecord> records = markerRecords;
            	if (records != null) {
            		List<Long> recIDs = new ArrayList<Long>();

            		ZCRecord record = records.get(position);
            		for (int i = 0; i < records.size(); i++) {
            			recIDs.add(records.get(i).getRecordId());
            		}
            		zcView.setLatitude(record.getLatitude());
            		zcView.setLongitude(record.getLongitude());
            		Intent intent = new Intent(getContext(),RecordsSummaryActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putParcelable("ZOHOUSER", zohoUser);
					intent.putExtras(mBundle);
					intent.putExtra("POSITION", position);
					if(!zcView.isGrouped()) {
						intent.putExtra("RECORD_ID", record.getRecordId());
					}
					intent.putExtra("REC_IDS", (Serializable)recIDs);
            		intent.putExtra("FROM","MAP");
            		startActivityForResult(intent, 10);
            	}
            }
        });
		
		// Works only while the map is showing and no task runs; disableCurrentLoc blocks repeat
		// taps during the one-second delay in goToCurrentLocation.
		currentLocationLay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mapViewContainer.getVisibility() == View.VISIBLE && viewTask.getStatus() != Status.RUNNING) {
					if(!disableCurrentLoc) {
						showPermissionDialogIfGeolocationEnabled(210);
					}
				}
			}
		});
				
		// The field starts unfocusable so a tap reaches the click listener, which makes it
		// focusable only when the network is up; offline taps show a toast instead.
		location_text.setEnabled(true);
		location_text.setFocusable(false);
		location_text.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		location_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(MobileUtil.isNetworkAvailable(mActivity)) {
					location_text.setFocusableInTouchMode(true);
					location_text.requestFocus();
					location_text.setClickable(false);
				}
				else {
					Toast.makeText(mActivity,getResources().getString(R.string.mapview_message_networkunavailable), Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Suggestions adapter for typed text; recent searches are read from
		// RecentSearchesFile.json in the app's files directory, and addresses stays null when that
		// file does not exist.
		addressAutoCompleteAdapter = new AddressAutoCompleteAdapter(getContext(), 10, false, location_text);
    	lstview_location.setAdapter(addressAutoCompleteAdapter);
    	
	     recentSearchFile = new File(mActivity.getFilesDir() + "/"
				+ "RecentSearchesFile" + ".json");
	     String addresses = null;
	     if(recentSearchFile.exists()) {
	    	 addresses = ZOHOCreator.readResponseFromFile(recentSearchFile);
	     }
		 searchedAddressList = JSONParser.parseForSearchedAddress(addresses);
		 boolean canPlotCurrLocMarker = true;
		 adapterForRecentSearches = new AdapterForMapViewRecentSearches(getContext(), searchedAddressList, canPlotCurrLocMarker);
		 lstview_recent_searches.setAdapter(adapterForRecentSearches);
		
		 
		// Gaining focus swaps the map for the suggestion lists and opens the soft keyboard.
		location_text.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					autoCompleteListLay.setVisibility(View.VISIBLE);
					mapViewContainer.setVisibility(View.INVISIBLE);
					InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(location_text, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		});
		     
		location_text.addTextChangedListener(new TextWatcher() {
    		
    		
    		@Override
    		public void onTextChanged(CharSequence s, int start, int before,
					int count) {					
    		}
    		
    		@Override
    		public void beforeTextChanged(CharSequence s, int start, int count,
    				int after) {
    		}
    		
			@Override
			public void afterTextChanged(Editable s) {
				// The clear button shows only while the bar is expanded and the text is non-blank.
				if (islocationTextvisible){
					if (s.toString().trim().length()>0){
						searchCancelLay.setVisibility(View.VISIBLE);
					}else{
						searchCancelLay.setVisibility(View.GONE);
					}
				}
					
				// While focused, non-blank text shows live suggestions, and blank text shows the
				// recent searches or the no-recent-search message when the list is empty; the
				// suggestion filter runs on every change.
				if(location_text.hasFocus()) {
					
					if(autoCompleteListLay.getVisibility() == View.GONE) {
						autoCompleteListLay.setVisibility(View.VISIBLE);
						mapViewContainer.setVisibility(View.INVISIBLE);
					}
					
					if(s.toString().trim().length() > 0) {								
						lstview_location.setVisibility(View.VISIBLE);
						history_and_search_layout.setVisibility(View.VISIBLE);
						lstview_recent_searches.setVisibility(View.GONE);
						recent_searches.setVisibility(View.GONE);
					}
					else {
						lstview_location.setVisibility(View.GONE);
						recent_searches.setVisibility(View.VISIBLE);
						if(searchedAddressList.size() == 0) {
    						lstview_recent_searches.setVisibility(View.GONE);
    						recent_searches.setText(R.string.mapview_message_norecentsearch);
    						history_and_search_layout.setVisibility(View.GONE);

    					}
						else {
							history_and_search_layout.setVisibility(View.VISIBLE);
    						recent_searches.setText(R.string.mapview_message_recentsearch);
    						lstview_recent_searches.setVisibility(View.VISIBLE);
    					}
					}	
					addressAutoCompleteAdapter.getFilter().filter(s.toString());   
					lstview_location.setAdapter(addressAutoCompleteAdapter); 
				}
			}
    	});
		
		searchCancelLay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				location_text.setText("");
			}
		});
		
		// Shared by the suggestion list and the recent list. The picked address is saved as a
		// recent search, the search UI is closed and the map shown again, and the view is reloaded
		// around the picked point.
		OnItemClickListener listener =new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				SearchedAddress searchedAddress = (SearchedAddress)adapterView.getItemAtPosition(position);
				ZOHOCreator.updateRecentSearchedAddressesInMapView(searchedAddress.getJSONValueOfAddress(), 10);
				double lat = searchedAddress.getLat();
				double lon = searchedAddress.getLon();

				searchThisAreaVisibility = View.GONE;
				animateLocationSearchBar(true);
				hideKeyboard();
				infoWindowMapContainer.setVisibility(View.GONE);
				autoCompleteListLay.setVisibility(View.GONE);
				mapViewContainer.setVisibility(View.VISIBLE);
				location_text.setFocusable(false);
				location_text.setClickable(true);
				location_text.clearFocus();
				// The camera move below is made by the code, so the next idle must not reveal
				// search-this-area.
				doNotConsiderMapMovement = true;
				if (mapboxMap!=null && zcView != null){
					zcView.setLatitude(lat);
					zcView.setLongitude(lon);
					CameraPosition camposition = mapboxMap.getCameraPosition();
					PointF screenPoint = new PointF(0, mapViewContainer.getTop());
					// The radius is read from the current camera before it moves; the zoom is
					// kept, so the searched area keeps the same on-screen size. Distance unit 2
					// pairs with a radius in kilometres, the unit calculateRadius returns.
					double radius = calculateRadius(screenPoint,camposition.target.getLatitude(), camposition.target.getLongitude());
					zcView.setDistanceUnit(2);
					zcView.setMapRadius(""+ radius);
					CameraPosition cameraPosition = new CameraPosition.Builder()
							.target(new LatLng(lat, lon))      // Sets the new camera position
							.zoom(mapboxMap.getCameraPosition().zoom) // Sets the zoom
							.bearing(0)                // Rotate the camera
							.tilt(0)                   // Set the camera tilt
							.build();
							
					mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1500 , null);
					reloadRecords();
				}
				location_text.setText(searchedAddress.getDisplayAddress());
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
		
		// Reloads the recent searches from the file, then either widens the search bar at once
		// when the panel is hidden or hides the panel first and lets the panel listener widen the
		// bar through callAfterHidden.
		searchIconLay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				recent_searches.setVisibility(View.VISIBLE);
				lstview_location.setVisibility(View.GONE);
				if(recentSearchFile.exists()) {
					String addresses = ZOHOCreator.readResponseFromFile(recentSearchFile);
					searchedAddressList = JSONParser.parseForSearchedAddress(addresses);
					adapterForRecentSearches.updateSearchedAddressList(searchedAddressList);
				}
				if(searchedAddressList.size() == 0) {
					lstview_recent_searches.setVisibility(View.GONE);
					recent_searches.setText(R.string.mapview_message_norecentsearch);
					history_and_search_layout.setVisibility(View.GONE);

				}
				else {
					history_and_search_layout.setVisibility(View.VISIBLE);
					recent_searches.setText(R.string.mapview_message_recentsearch);
					lstview_recent_searches.setVisibility(View.VISIBLE);
				}
				if (sliding_layout.getPanelState()==PanelState.HIDDEN){
					expandLocSearchBar();
				}
				else{
					callAfterHidden = true;
					sliding_layout.setPanelState(PanelState.HIDDEN);
				}
			}
		});
        // Reloads the records around the current camera position.
        showPointersText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPointersClickedAction();
			}
		});
		
		// A fresh task reports PENDING, so the getStatus checks in the listeners above work before
		// the first load; this instance is not executed here, because executeAsyncTask creates a
		// new task each time.
		viewTask=new ZCAsyncTask(MCZohoMapViewFragment.this);
		// For a non-custom location the permission and location flow starts after one second;
		// custom locations are loaded from onMapReady instead.
		if(comp != null && !comp.isCustomLocation()) {
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					showPermissionDialogIfGeolocationEnabled(209);
				}
			}, 1000);
			
		}
		
		
        return fragmentView;
    }
    
    



	
	private RelativeLayout mapHeaderLayout;
	File recentSearchFile;



	/**
	 * Frames every marker: two or more are fitted into bounds, a single one is centred at the
	 * current zoom, and none leaves the camera as it is. doNotConsiderMapMovement keeps this move
	 * from counting as panning.
	 */
	private void showAllMarkersInScreen() {
        doNotConsiderMapMovement = true;
        if (markers.size() > 0) {
            if (markers.size() > 1) {
                LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
                for (int j = 0; j < markers.size(); j++ )
                    latLngBoundsBuilder.include(markers.get(j).getPosition());
                LatLngBounds newLatLngBounds = latLngBoundsBuilder.build();
                slideupLayout.measure(0,0);
                // Padding is left 30 dp, top 60 dp minus the anchor parallax, right 30 dp, and
                // bottom 20 dp plus maxht, parallax and panel height, so markers stay clear of the
                // anchored list. At density 2 the left padding is 60 px.
                mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(newLatLngBounds, (int)(30 * scale),  (int)(60 * scale) - sliding_layout.getParallaxOffsetAtAnchorPoint(), (int)(30 * scale), (int)(20*scale) + maxht + sliding_layout.getParallaxOffsetAtAnchorPoint()+ sliding_layout.getPanelHeight()), 600);
            }
            else {
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(markers.get(0).getPosition())
                        .build();
                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 300, null);
            }
        }
    }





	/**
	 * Widens the search bar and, if it has no focus yet, focuses it, shows the suggestion area
	 * over the map and opens the keyboard.
	 */
	private void expandLocSearchBar(){
		callAfterHidden = false;
		animateLocationSearchBar(false);
	
		if(!location_text.hasFocus()) {
			location_text.setFocusableInTouchMode(true);
			location_text.requestFocus();
			location_text.setClickable(false);
			autoCompleteListLay.setVisibility(View.VISIBLE);
			mapViewContainer.setVisibility(View.INVISIBLE);
			InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(location_text, InputMethodManager.SHOW_IMPLICIT);
		}

	}

	/**
	 * Places a window 3/4 of the screen wide centred over the marker, clamped to the screen. With
	 * screenWidth 1080, half the width is 405: a marker at x 200 gives left -205, clamped to 0,
	 * and markerInfoWindowDiff 200; a marker at x 1000 overflows on the right, so left becomes
	 * 1080 - 810 = 270.
	 */
	private void setInitialLocationOfInfoWindow(PointF screenPosition) {
		
		RelativeLayout.LayoutParams p1=(RelativeLayout.LayoutParams)infoWindowMapContainer.getLayoutParams();
		p1.topMargin = (int)screenPosition.y- (infoWindowHeight + 128);

		int paramLeftMargin = (int)screenPosition.x - screenWidth*3/4 /2;
		int paramRightMargin = (int)screenPosition.x + screenWidth*3/4 /2;
		if (paramLeftMargin < 0){
			paramLeftMargin = 0;
		}else if(paramRightMargin>screenWidth){
			paramLeftMargin = screenWidth - screenWidth*3/4;
		}

		markerInfoWindowDiff = (int) (screenPosition.x - paramLeftMargin);

		p1.leftMargin = paramLeftMargin;
		p1.width = (int) ((int) screenWidth*3/4);
		infoWindowMapContainer.setLayoutParams(p1);
		
		RelativeLayout.LayoutParams p2=(RelativeLayout.LayoutParams)imgArrowToShowPopUpWindow.getLayoutParams();
    	// The arrow is shifted so it points at the marker inside the window.
    	p2.leftMargin = ((int)screenPosition.x - p1.leftMargin-infoWindowImgArrowWidth);
    	imgArrowToShowPopUpWindow.setLayoutParams(p2);
	}

	/**
	 * Shows the reload spinner, removes the searched-address pin and reloads around the camera;
	 * onPostExecute for 1001 or 1002 brings the show-pointers text back.
	 */
	private void showPointersClickedAction() {
		showPointersText.setVisibility(View.GONE);
		reloadProgressbar.setVisibility(View.VISIBLE);
		if (custom_loc_marker!=null){
			custom_loc_marker.remove();
		}
		setMapValuesAndReloadRecords();
	}
	
	/**
	 * Hides the panel while loading; the spinner replaces the clear button only when the search
	 * bar is meant to show it.
	 */
	private void showLoader() {
		sliding_layout.setPanelState(PanelState.HIDDEN);
		if (showLoaderOnSearchBar){
			searchCancelLay.setVisibility(View.VISIBLE);
			search_progress.setVisibility(View.VISIBLE);
			searchCancelTxtView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * A page layout is built only when the node's first child is a panel element; with a null node
	 * the builder is replaced but pageLayout keeps its old value.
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
     * Runs the action chosen by state on the record ids that MobileUtil derives from
     * recordPosition: 13 custom action, 3 delete with the current network state, 4 duplicate. Any
     * other state returns null because response is reset first.
     */
    public ZCResponse getZCResponseForActionInDoInBackground(int state) throws ZCException, CloneNotSupportedException {
    	response = null;
		List<Long> recordIDs = MobileUtil.getRecordIdsForAction(zcView, recordPosition);
		if(state == 13) {
			response = zcView.customAction(customActionId, recordIDs);
		}else if(state == 3) {
    		response = zcView.deleteRecords(recordIDs, MobileUtil.isNetworkAvailable(mActivity));
    	}else if(state == 4) {
    		response = zcView.duplicateRecords(recordIDs);
    	} 
		return response;
    }




	@Override
	public void doInBackground() throws ZCException, CloneNotSupportedException {
		if (state == 1 || state == 1002) {
				zcView =  ZOHOCreator.loadSelectedView(MobileUtil.isNetworkAvailable(mActivity),false,comp);
				if (zcView.isCustomLayout() && zcView.isLayoutsTagFound()) {
					Node customLayoutNode = null;
					// A custom row layout is taken only when there is exactly one quick-view
					// datablock; otherwise setPageLayout gets null.
					if (zcView.getQuickViewDatablocksList().size() == 1) {
						customLayoutNode = zcView.getQuickViewDatablocksList().get(0).getCustomLayoutXmlNode();
					}
					setPageLayout(customLayoutNode);
				}
		} else if (state == 1003) {
				// Sections are fetched only when both the app link name and the owner are
				// non-empty; otherwise zcSections keeps its previous value.
				if(appLinkName != null && appOwnerName != null && appLinkName.length() > 0 && appOwnerName.length() > 0) {
				zcSections = ZOHOCreator.getSectionList(appLinkName,appOwnerName,false,MobileUtil.isZohoBoxApp(getContext()));
			}
		} else {
			ZCViewUtil.doInBackgroundOfMapView(mActivity, this, state, zcView, comp);
		}
	}


	public void setCurrentTask(ZCAsyncTask viewTask) {
		this.viewTask=viewTask;
	}

	public void setCustomId(long customActionId) {
		this.customActionId = customActionId;
	}


	@Override
	public void onPostExecute() {
		// First load: collapses the panel, restores the clear button, draws markers, builds the
		// list adapter (ZML page layout when layout tags exist, otherwise a generated row), loads
		// the summary and sizes the panel.
		if (state == 1) {
			sliding_layout.setPanelState(PanelState.COLLAPSED);
			searchCancelLay.setVisibility(View.GONE);
			search_progress.setVisibility(View.GONE);
			searchCancelTxtView.setVisibility(View.VISIBLE);
			if (zcView != null) {
				zcRecords = zcView.getRecords();
			}
			removeMarkers();
			addMarkers(zcRecords);
			location_text.setText(locationBarText);
			if (zcView.isLayoutsTagFound()) {
				swipeMenuViewAdap = new MCRecordListAdapter(mActivity,
						zcRecords, zcView, this, null, builderObj, pageLayout);
			} else {
				swipeMenuViewAdap = new MCRecordListAdapter(mActivity,
						zcRecords, zcView, this, null,
						MobileUtil.constructRow(zcView, getContext()));
			}

			swipeMenuListView.setAdapter(swipeMenuViewAdap);
			if (zcView != null && zcView.isPadding()
					&& recordsListLayout != null && !isInlineView) {
				recordsListLayout.setBackgroundColor(Color
						.parseColor(ZCTheme.getRecordListingBackgroundColor()));
			}
			loadSummary();
			setFetchedRecordsCount();
			
				// After the first load, any open-URL entries attached to the component are handed
				// to MobileUtil.openUrl.
				if (comp != null && comp.getOpenUrlList().size() > 0) {
					MobileUtil.openUrl("", mActivity, zohoUser, "",
							"",
							25, comp.getOpenUrlList());
				}
	
		} else if (state == 1001) {
			sliding_layout.setPanelState(PanelState.COLLAPSED);
			if (showLoaderOnSearchBar){
			searchCancelLay.setVisibility(View.GONE);
			search_progress.setVisibility(View.GONE);
			searchCancelTxtView.setVisibility(View.VISIBLE);
			} else{
				searchingFadeOutAnim();
				showLoaderOnSearchBar = true;
			}
			removeMarkers();
			zcRecords = MobileUtil.getRecords(zcView);
			addMarkers(zcRecords);
			showPointersText.setVisibility(View.VISIBLE);
			reloadProgressbar.setVisibility(View.GONE);
			// The bar's text is only overwritten when the reload came from user map movement, so a
			// searched address stays in the bar.
			if (!doNotConsiderMapMovement) {
				location_text.setText(locationBarText);
			}
			updateAdapter(zcRecords);
			setFetchedRecordsCount();
		} else if (state == 1002) {
			sliding_layout.setPanelState(PanelState.COLLAPSED);
			if (showLoaderOnSearchBar){
				searchCancelLay.setVisibility(View.GONE);
				search_progress.setVisibility(View.GONE);
				searchCancelTxtView.setVisibility(View.VISIBLE);
			} else{
				searchingFadeOutAnim();
				showLoaderOnSearchBar = true;
			}
			removeMarkers();
			zcRecords = zcView.getRecords();
			addMarkers(zcRecords);
			showPointersText.setVisibility(View.VISIBLE);
			reloadProgressbar.setVisibility(View.GONE);
			location_text.setText(locationBarText);
			doNotConsiderMapMovement = false;
			if (zcView.isLayoutsTagFound()){
				swipeMenuViewAdap = new MCRecordListAdapter(mActivity, zcRecords, zcView, this, null, builderObj,pageLayout);
			}else{ 
				swipeMenuViewAdap = new MCRecordListAdapter(mActivity, zcRecords, zcView, this, null, MobileUtil.constructRow(zcView,getContext()));
			}
			swipeMenuListView.setAdapter(swipeMenuViewAdap);
			if (zcView != null && zcView.isPadding() && recordsListLayout!=null && !isInlineView){
				recordsListLayout.setBackgroundColor(Color.parseColor(ZCTheme.getRecordListingBackgroundColor()));
			}
			loadSummary();
			setFetchedRecordsCount();
			try{
			setMapListeners();
			}catch (Exception e){
				e.printStackTrace();
			}
		} else if (state == 4) {
			displayAlertDialogForAction(getResources().getString(R.string.recordsummary_duplicate_successmessage));
			dismissActionProgressBar();
		} else if (state == 3) {
			if(response.getActionsSuccessMessage().equals("")) {
				displayAlertDialogForAction(getResources().getString(R.string.recordsummary_delete_successmessage));
			}
			else {
				displayAlertDialogForAction(response.getActionsSuccessMessage());
			}
			dismissActionProgressBar();
		} else if (state == 1003) {
			MobileUtil.setCurrentComponentForOpenUrlOtherApps(zcSections,appOwnerName,appLinkName ,compLinkName, queryString,isOpenUrlContainsPage, mActivity, openUrlOtherAppWindowType, openUrlOtherAppRequestCode, isOpenRecSummary, isRecordPdfOrPrint, false, openUrlLsit);
		}else if (state == 13) {
			if (swipeMenuListView != null) {
				swipeMenuListView.vanishMenu(recordPosition);
			}
			if(response != null) {
				String successMessage = response.getSuccessMessage();
				if(MobileUtil.isInfoValuesArePresent(response)) {
					for(int i=0;i < response.getInfoValues().size();i++) {
						MobileUtil.handleInfoValues(mActivity, response.getInfoValues().get(i), new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								MobileUtil.performActionsAfterCustomAction(response, zohoUser, mActivity);
							}
						});
					}
				}
				else {
					if(successMessage!=null && successMessage.equals("")) {
						MobileUtil.performActionsAfterCustomAction(response, zohoUser, mActivity);
					} 
					else {
						final AlertDialog alertDialog = MobileUtil.showAlertDialog(mActivity , successMessage,"");
	                	alertDialog.setCancelable(false);
	                	Button btnSuccess = MobileUtil.getAlertDialogButton(alertDialog,DialogInterface.BUTTON_NEUTRAL);
	    	        	btnSuccess.setOnClickListener(new OnClickListener() {
						
	    	        		@Override
	    	        		public void onClick(View arg0) {
	    	        			MobileUtil.performActionsAfterCustomAction(response, zohoUser, mActivity);
	    	        			alertDialog.dismiss();
	    	        		}	
	    	        	});
					}
				}
				// Records are re-read from the view after the action, and list, markers and counts
				// are redrawn.
				zcRecords = MobileUtil.getRecords(zcView);
				updateAdapter(zcRecords);
				enableActions();
				removeMarkers();
				addMarkers(zcRecords);
				setRecordsFoundText();
			}
			
			
		}
		// Rebuilt after every task because the view's navigation actions are only known once it
		// has loaded.
		addMenuOptions();
		
	}

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.navigation_menu, menu);
        this.menu = menu;
        MenuItem menuItem = menu.getItem(1);
    	subMenu = menuItem.getSubMenu(); 
    	if(zcView != null) {
    		addMenuOptions();
    	}
        super.onCreateOptionsMenu(menu, inflater);
    }


	



	/**
	 * Toggles the records-found bar by animating its height open or closed.
	 */
	public void changeRecordsFoundLayoutVisibility(){
		if (recordsFoundLay.getVisibility()==View.VISIBLE){
			animateRecordsFoundLayout(false);
		}
		else{
			animateRecordsFoundLayout(true);
		}
		
	}
    
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
	   if(viewTask.getStatus()== Status.FINISHED){
		   if (item.getItemId() == android.R.id.home) {
			   onBackPressed();
		   }   
	   }
		return true;
	}

   
   /**
    * Inline views get their own navigation menu. Otherwise both default items are hidden and item
    * 0 is turned into a custom icon view for the view's ADD action; with several ADD actions the
    * last one configures it.
    */
   private void addMenuOptions() {
       if(isInlineView) {
    	   	setInlineViewNavigationMenu(fragmentView);
       } else{
	       if(subMenu != null){
	    		subMenu.clear();
	    	}    	
	    	if(menu != null){
				menu.getItem(0).setVisible(false);
				menu.getItem(1).setVisible(false);
			}
			// Icon colours: white and black by default, the app theme colour for both when an
			// application is loaded, then the theme's menu icon and badge colours win when they
			// are hex strings starting with "#".
			int colorToSetForIcons = Color.WHITE;
			int colorToSetForCountView = Color.BLACK;
			if (zcApplication!=null){
				colorToSetForIcons  = MobileUtil.getThemeColor(zcApplication.getThemeColor(),mActivity);
				colorToSetForCountView  = colorToSetForIcons;
			}
			if (ZCTheme.getMenuIconColor().startsWith("#")){
				colorToSetForIcons  = Color.parseColor(ZCTheme.getMenuIconColor());
			}
			if (ZCTheme.getRecordListingHeaderNotificationTextBackgroundColor().startsWith("#")){
				colorToSetForCountView  = Color.parseColor(ZCTheme.getRecordListingHeaderNotificationTextBackgroundColor());
			}
			if(zcView != null && menu != null){
				ZCRecordAction navigationMenuAction = zcView.getNavigationMenuAction();
				MenuItem addMenuItem = menu.getItem(0);
				for(int i=0;i< navigationMenuAction.getActions().size();i++){
					final ZCAction action = navigationMenuAction.getActions().get(i);
					if(action.getType() == ActionType.ADD) {
						ActionType actionType = action.getType();
						
						MenuItemCompat.setActionView(addMenuItem, R.layout.layout_for_menu_icon);
						RelativeLayout menuLayout = (RelativeLayout) MenuItemCompat.getActionView(addMenuItem);
						ProximaNovaTextView countView = (ProximaNovaTextView) menuLayout.findViewById(R.id.actionbar_notifcation_textview);
						countView.setIsFixedFontSize(true);
						ProximaNovaTextView imageView = (ProximaNovaTextView) menuLayout.findViewById(R.id.actionbar_menu_image);
						addMenuItem.setTitle(navigationMenuAction.getActionDisplayLablesMap().get(action.getId()));						
						imageView.setText(MobileUtil.getStringForActionType(actionType,mActivity));
						imageView.setTextColor(colorToSetForIcons);
						countView.setTextColor(Color.parseColor(ZCTheme.getRecordListingHeaderNotificationTextColor()));
						GradientDrawable gradientDrawable = (GradientDrawable)countView.getBackground();
						gradientDrawable.setColor(colorToSetForCountView);
						menuLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Taps are ignored while MobileUtil.getLoaderType() returns 1000.
								if(MobileUtil.getLoaderType() != 1000) {
									MobileUtil.executeAction(mActivity, action, -1, -1, -1, null, zcView, false);
								}
							}
						});
						addMenuItem.setVisible(true);
					}
				}
			}
       }
	}

	/**
	 * Each marker bitmap is redrawn onto a canvas twice its height with the icon in the top half,
	 * leaving the lower half transparent.
	 */
	private void initializeMarkers() {
		
		recordMarker=BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_record_marker);
		Bitmap loc_img = Bitmap.createBitmap(recordMarker.getWidth(),recordMarker.getHeight()*2, Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas=new Canvas(loc_img);
		Bitmap tempBitmap = recordMarker.copy(Bitmap.Config.ARGB_8888,false);
		bitmapCanvas.drawBitmap(tempBitmap, 0, 0, null);
		recordMarker=loc_img;

		multiRecordMarker=BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_multi_record_marker);
		Bitmap loc_img_1 = Bitmap.createBitmap(multiRecordMarker.getWidth(),multiRecordMarker.getHeight()*2, Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas_1=new Canvas(loc_img_1);
		Bitmap tempBitmap_1 = multiRecordMarker.copy(Bitmap.Config.ARGB_8888,false);
		bitmapCanvas_1.drawBitmap(tempBitmap_1, 0, 0, null);
		multiRecordMarker=loc_img_1;

		selectedRecordMarker=BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_selected_marker);			
		Bitmap loc_img_2 = Bitmap.createBitmap(selectedRecordMarker.getWidth(),selectedRecordMarker.getHeight()*2, Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas_2=new Canvas(loc_img_2);
		Bitmap tempBitmap_2 = selectedRecordMarker.copy(Bitmap.Config.ARGB_8888,false);
		bitmapCanvas_2.drawBitmap(tempBitmap_2, 0, 0, null);
		selectedRecordMarker=loc_img_2;
	}
    
	/**
	 * Gets the map asynchronously, styles the attribution, reveals the map frame and keeps the
	 * MapboxMap for every later call; custom-location components load one second after the map is
	 * ready.
	 */
	private void initilizeMap() {
		ZMapsUtil.getInstance().getMap(mActivity,null);
		mapView.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(MapboxMap mMapboxMap){


				mMapboxMap.getUiSettings().setAttributionEnabled(true);
				mMapboxMap.getUiSettings().setAttributionGravity(Gravity.START | Gravity.BOTTOM);
				mMapboxMap.getUiSettings().setAttributionMargins((int)(5 * scale), 0, 0, (int)(5 * scale));
				mMapboxMap.getUiSettings().setAttributionTintColor(getResources().getColor(R.color.colorZmapsTransparent));
				fragmentView.findViewById(R.id.mapFragment).setVisibility(View.VISIBLE);

				mapboxMap= mMapboxMap;

                if (comp != null && comp.isCustomLocation()){
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							loadMap();
						}
					}, 1000);
				}
				if (mMapboxMap == null) {
					Toast.makeText(
							mActivity.getApplicationContext(),
							getResources().getString(
									R.string.mapview_message_unabletocreatemaps),
							Toast.LENGTH_SHORT).show();

				}
			}
		});

	}
	
	/**
	 * Centres the camera on the component's coordinates at a zoom derived from its radius (unit 1
	 * means miles, any other unit kilometres), shows the device location for non-custom
	 * components, attaches listeners and starts the first load once the 1500 ms camera animation
	 * has had time to finish.
	 */
	private void loadMap() {
		if(mapboxMap != null) {
			{
				LatLng initLatLong = new LatLng(comp.getLatitude(),
						comp.getLongitude());
				
				float initZoomLevel ;
				if (comp.getDistanceUnit() == 1) {
					initZoomLevel = getZoomLevel(convertMilesToMeters(comp
							.getMapRadius()));
				} else{
					initZoomLevel = getZoomLevel(convertKmsToMeters(comp
							.getMapRadius()));
				} 
				if(!comp.isCustomLocation()) {
					plotLocationOnMap(comp.getLatitude(),comp.getLongitude(),true);
				}
				CameraPosition cameraPosition = new CameraPosition.Builder()
						.target(initLatLong) // Sets the new camera position
						.zoom(initZoomLevel) // Sets the zoom
						.bearing(0) // Rotate the camera
						.tilt(0) // Set the camera tilt
						.build();
				mapboxMap.animateCamera(
						CameraUpdateFactory.newCameraPosition(cameraPosition), 1500,null);
				
				setMapListeners();
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						state = 1;
						executeAsyncTask();
					}
				}, 1500);
			}

		}	
	}
	

	@Override
	public View getFragmentView() {
		return fragmentView;
	}

	/**
	 * Wires marker taps, map taps and camera idles; called again from onPostExecute for state
	 * 1002.
	 */
	private void setMapListeners(){
		if(mapboxMap != null) {
			
			mapboxMap.getMarkerViewManager().setOnMarkerViewClickListener(new OnMarkerViewClickListener() {
                // Swaps the previously selected marker back to its single or multi icon, marks the
                // tapped one, and once no task is pending narrows the view to this spot: the
                // camera centres on its first record, the list shows only its records and the
                // panel anchors. Returning true consumes the tap.
                @Override
                public boolean onMarkerClick(@NonNull Marker marker, @NonNull View view,
                                             @NonNull MapboxMap.MarkerViewAdapter adapter) {
                    hideKeyboard();
                    markerClicked = true;
                    doNotConsiderMapMovement = true;
                    if(selectedMarker != null) {
                        List<ZCRecord> zcRecords = markerHaspMap.get(selectedMarker);
                        if(zcRecords != null && zcRecords.size() > 1) {
                            selectedMarker.setIcon(iconFactory.fromResource(R.drawable.ic_multi_record_marker));
                        }
                        else {
                            selectedMarker.setIcon(iconFactory.fromResource(R.drawable.ic_record_marker));
                        }
                    }
                    marker.setIcon(iconFactory.fromResource(R.drawable.ic_selected_marker));
                    String key =  marker.getPosition().getLatitude()+"--zc--"+ marker.getPosition().getLongitude();
                    selectedMarker = marker;
                    selectedMarkerLoc = key;
                    if (zcView!=null && viewTask.getStatus()==Status.FINISHED) {
                        List<ZCRecord> records = markerHaspMap.get(latLngOfMarkers.get(key));
						if(records != null && records.size() > 0) {
							ZCRecord record = records.get(0);
							doNotConsiderMapMovement = true;
	        				double newLat = record.getLatitude();
		        			double newLng = record.getLongitude();
		        			CameraPosition cameraPosition = new CameraPosition.Builder()
									.target(new LatLng(newLat,newLng))
									.build();

		        			mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 300, null);
                            
							zcView.setLatitude(record.getLatitude());
							zcView.setLongitude(record.getLongitude());
							// With this flag on, MobileUtil.getRecords reads the view's records at
							// the set point; revertSelectedMarker and the search-this-area button
							// switch it off.
							zcView.setRecInSpecificLocOFMap(true);
							zcRecords = MobileUtil.getRecords(zcView);
							setRecordsFoundText();
							updateAdapter(zcRecords);
                            if (sliding_layout.getPanelState() != PanelState.ANCHORED) {
                                isListAnchoredByClickingMarker = true;
                                sliding_layout.setPanelState(PanelState.ANCHORED);
                            }
                            // The records-found bar is slid out of view by translation while a
                            // single spot is shown.
                            changeRecordsFoundLayoutVisibility(false);
                        }
                    }
                    return true;
                }
            });
            // A tap on empty map clears the selection and collapses an anchored panel.
            mapboxMap.setOnMapClickListener(new OnMapClickListener() {

				@Override
				public void onMapClick(LatLng arg0) {
					revertSelectedMarker();
					
					if (sliding_layout.getPanelState()==PanelState.ANCHORED ||sliding_layout.getPanelState()==PanelState.BELOW_ANCHORED){
						sliding_layout.setPanelState(PanelState.COLLAPSED);
						
					}
				}
            });
			// A code-made move only consumes the flag; the first user move only arms
			// isShowSearchThisArea, and later user moves show search-this-area when no task is
			// running.
			mapboxMap.setOnCameraIdleListener(new OnCameraIdleListener() {

				@Override
				public void onCameraIdle() {
                    
					if (doNotConsiderMapMovement) {
						doNotConsiderMapMovement = false;
					} else {
						
						if (isShowSearchThisArea) {
							if  (viewTask!=null && viewTask.getStatus() != Status.RUNNING) {
								searchThisArea.setVisibility(View.VISIBLE);
							}
						} else
							isShowSearchThisArea = true;
					}
				}
			});

		}

	}
	
	/**
	 * Same as setMapValuesAndReloadRecords but with a given centre instead of the camera target.
	 */
	private void setMapValuesAndReloadRecordsCurrentLoc(PointF screenPoint, double currentLat, double currentLong) {
		if (mapboxMap != null) {
			double radius = calculateRadius(screenPoint, currentLat, currentLong);
			if (zcView != null) {
				zcView.setDistanceUnit(2);
				zcView.setMapRadius("" + radius);
				zcView.setLatitude(currentLat);
				zcView.setLongitude(currentLong);
				reloadRecords();
			} else if (comp != null) {
				comp.setDistanceUnit(2);
				comp.setMapRadius("" + radius);
				comp.setLatitude(currentLat);
				comp.setLongitude(currentLong);
				state = 1002;
				executeAsyncTask();
			}
		}
	}
	
	/**
	 * Writes the camera centre and its radius in kilometres into the view without reloading;
	 * skipped while the view is limited to a single marker's spot.
	 */
	private void setMapValues() {
		if (mapboxMap != null) {
			CameraPosition position = mapboxMap.getCameraPosition();
			PointF screenPoint = new PointF(0, mapViewContainer.getTop());
			double radius = calculateRadius(screenPoint, position.target.getLatitude(), position.target.getLongitude());
			if (zcView != null
					&& !zcView.isGetRecInSpecificLocOFMap()) {
				zcView.setDistanceUnit(2);
				zcView.setMapRadius("" + radius);
				zcView.setLatitude(position.target.getLatitude());
				zcView.setLongitude(position.target.getLongitude());
			}
		}
	}
	
	/**
	 * Slides slidingAnimLayout up by the bar height to hide the records-found bar, or back down to
	 * show it, over 300 ms; the hidden flag changes only when the animation ends, and calls that
	 * would not change the state do nothing.
	 */
	private void objectAnimateRecordsFoundLayout(final boolean isVisible){
		if (recordsCountLayoutheight==0){
			recordsCountLayoutheight = recordsFoundLay.getHeight();
		}
		if (isVisible){
			if (isRecordsFoundLayoutHided){
				ObjectAnimator va = ObjectAnimator.ofFloat(slidingAnimLayout, "translationY", -recordsCountLayoutheight, 0);
				AnimatorSet animSetXY = new AnimatorSet();
				animSetXY.play(va);
				animSetXY.setDuration(300);
				animSetXY.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animator) {
						recordsFoundLay.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationEnd(Animator animator) {
						isRecordsFoundLayoutHided=false;
					}

					@Override
					public void onAnimationCancel(Animator animator) {
					}

					@Override
					public void onAnimationRepeat(Animator animator) {
					}
				});
				va.start();
				animSetXY.start();
			}
		}
		else{
				if (!isRecordsFoundLayoutHided){
					ObjectAnimator va = ObjectAnimator.ofFloat(slidingAnimLayout, "translationY", 0, -recordsCountLayoutheight);
					AnimatorSet animSetXY = new AnimatorSet();
					animSetXY.play(va);
					animSetXY.setDuration(300);
					animSetXY.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animator) {
						}

						@Override
						public void onAnimationEnd(Animator animator) {
							isRecordsFoundLayoutHided=true;
						}

						@Override
						public void onAnimationCancel(Animator animator) {
						}

						@Override
						public void onAnimationRepeat(Animator animator) {
						}
					});
					va.start();
					animSetXY.start();
			}
		}
	}
	
	
	
	/**
	 * Grows or shrinks the bar's height between 0 and its measured height over 500 ms; the bar
	 * becomes visible when growing starts and GONE when shrinking ends.
	 */
	private void animateRecordsFoundLayout(final boolean isVisible){
		if (recordsCountLayoutheight==0){
			recordsCountLayoutheight = recordsFoundLay.getHeight();
		}
		if (isVisible){
			if (recordsFoundLay.getVisibility() == View.GONE){
				ValueAnimator va = ValueAnimator.ofInt(0, recordsCountLayoutheight);
				va.setDuration(500);
				va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						Integer value = (Integer) animation.getAnimatedValue();
						recordsFoundLay.getLayoutParams().height = value.intValue();
						recordsFoundLay.requestLayout();
					}
				});
				va.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animator) {
						recordsFoundLay.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationEnd(Animator animator) {

					}

					@Override
					public void onAnimationCancel(Animator animator) {
					}

					@Override
					public void onAnimationRepeat(Animator animator) {
					}
				});
				va.start();
			}
		}
		else{
				if (recordsFoundLay.getVisibility() == View.VISIBLE){
					ValueAnimator va = ValueAnimator.ofInt(recordsCountLayoutheight, 0);
					va.setDuration(500);
					va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							Integer value = (Integer) animation.getAnimatedValue();
							recordsFoundLay.getLayoutParams().height = value.intValue();
							recordsFoundLay.requestLayout();
						}
					});
					va.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animator) {
						}

						@Override
						public void onAnimationEnd(Animator animator) {
							recordsFoundLay.setVisibility(View.GONE);

						}

						@Override
						public void onAnimationCancel(Animator animator) {
						}

						@Override
						public void onAnimationRepeat(Animator animator) {
						}
					});
					va.start();
				}
			}
	}

	/**
	 * Translation-based counterpart of the height-based toggle above, used when a marker is
	 * tapped.
	 */
	public void changeRecordsFoundLayoutVisibility(final boolean isVisible){

		objectAnimateRecordsFoundLayout(isVisible);
	}

	/**
	 * Writes the camera centre and radius into the view and reloads as state 1001; before the view
	 * exists they go into the component and load as state 1002.
	 */
	private void setMapValuesAndReloadRecords() {
		if (mapboxMap != null) {
			CameraPosition position = mapboxMap.getCameraPosition();
			PointF screenPoint = new PointF(0, mapViewContainer.getTop());
			double radius = calculateRadius(screenPoint, position.target.getLatitude(), position.target.getLongitude());

			if (zcView != null) {
				zcView.setDistanceUnit(2);
				zcView.setMapRadius("" + radius);
				zcView.setLatitude(position.target.getLatitude());
				zcView.setLongitude(position.target.getLongitude());
				reloadRecords();
			} else if (comp != null) {
				comp.setDistanceUnit(2);
				comp.setMapRadius("" + radius);
				comp.setLatitude(position.target.getLatitude());
				comp.setLongitude(position.target.getLongitude());
				state = 1002;
				executeAsyncTask();
			}
		}
	}
	
	private void reloadRecords() {
		state = 1001;
		executeAsyncTask();
	}
	
	/**
	 * Does nothing once the fragment is detached. Load states show the loader first, and a new
	 * task is created each time because an AsyncTask can run only once.
	 */
	private void executeAsyncTask() {
		if (isAdded()){
		if (state == 1 || state == 1001 || state == 1002) {
			showLoader();
		}
		viewTask=new ZCAsyncTask(MCZohoMapViewFragment.this);
		MobileUtil.executeTask(viewTask);
		}
	}
	
	/**
	 * Clamps the bar height to 0..50 dp: below 0 hides it, above 50 shows it fully, and values in
	 * between count as partly hidden. For example, 30 at density 2 gives a 60 px bar.
	 */
	private void changeRecordsFoundLayoutMargin(int marginTop){
		if (marginTop<0){
			isRecordsFoundLayoutHided=true;
			marginTop=0;
		}else if (marginTop>50){
			isRecordsFoundLayoutHided=false;
			marginTop=50;
		} else{
			isRecordsFoundLayoutHided=true;
		}
		if (marginTop>=0 && marginTop<=50){
			recordsFoundLay.setVisibility(View.VISIBLE);
			recordsFoundLay.getLayoutParams().height = (int) (marginTop*scale);
			recordsFoundLay.requestLayout();
		}

	}
	
	/**
	 * Adds the panel movement to the layout's translation and clamps it between minus the bar
	 * height and 0, so the bar never moves below its resting place or further than its own height.
	 */
	private void changeTranslationYofSlidingLayout(float offset){
		recordsFoundLay.setVisibility(View.VISIBLE);
		float translateY = (slidingAnimLayout.getTranslationY()+getHeightFromOffset(offset));
		if (translateY>0){
			translateY = 0;
		}
		if (translateY<-recordsCountLayoutheight){
			translateY = -recordsCountLayoutheight;
		}

		if(translateY<=0){
			slidingAnimLayout.setTranslationY(translateY);
		}
	}
	
	/**
	 * Turns a fraction of panel travel into pixels using the map container's bottom, for example
	 * 0.05 × 1800 = 90 px.
	 */
	private float getHeightFromOffset(float offset){
		return offset*mapViewContainer.getBottom();
	}

	/**
	 * Keeps the window at the offset fixed by setInitialLocationOfInfoWindow as the marker moves
	 * on screen, with the arrow under the marker.
	 */
	private void moveInfoWindow(PointF screenPosition){
		RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) infoWindowMapContainer
				.getLayoutParams();
		p1.topMargin = (int) screenPosition.y- (infoWindowHeight + 128);
		p1.leftMargin= (int) (screenPosition.x-markerInfoWindowDiff);
		p1.width = (int) ((int) screenWidth*3/4);
		infoWindowMapContainer.setLayoutParams(p1);

		RelativeLayout.LayoutParams p2 = (RelativeLayout.LayoutParams) imgArrowToShowPopUpWindow
				.getLayoutParams();

		p2.leftMargin = ((int) screenPosition.x - p1.leftMargin-infoWindowImgArrowWidth);
		imgArrowToShowPopUpWindow.setLayoutParams(p2);
	}
	
	/**
	 * Returns the stored activity, so a context is available even when the fragment is detached
	 * from it.
	 */
	@Override
	public Context getContext() {
		return mActivity;
	}
	
	 @Override
	 public  void setProgressBarId(int id){
        progressBarId =id;
    }
  
    @Override
    public int getProgressBarId(){
        return progressBarId;
    }
    
    @Override
    public void setReloadPageId(int id){
    	reloadPageId =id;
    }
    
    @Override
    public int getReloadPageId(){
        return reloadPageId;
    	
    }

	/**
	 * Croutons are not used by this fragment: the setter ignores its value and the getter always
	 * returns false.
	 */
	@Override
	public void setShowCrouton(boolean isShowCrouton) {
	}

	@Override
	public boolean getShowCrouton() {
		return false;
	}
    
	/**
	 * Remembers the mode, checks the location permission, then creates the activity's location
	 * helper, checks the GPS settings and registers the listener when they pass. Returns true only
	 * when both checks pass; the permission result and the settings result come back through
	 * onRequestPermissionsResult and onActivityResult.
	 */
	private boolean showPermissionDialogIfGeolocationEnabled(int reqCode) {
		boolean isLocationPermissionCheckPassed = false;
		boolean isGeoLocationCheckPassed = true;
		
		locationPermissionRequestMode = reqCode;
		isLocationPermissionCheckPassed = MobileUtil.checkAppPermission(mActivity, this, 102, reqCode,true);
		if(isLocationPermissionCheckPassed && (mActivity instanceof ZCActionBarActivity)){
			 superZCActivity = (ZCActionBarActivity)mActivity;
			 superZCActivity.initializeMCLocation();
			 if(superZCActivity.getMCLocation() != null) {
				 
				 isGeoLocationCheckPassed = superZCActivity.getMCLocation().checkGPSLocationSettings();
			 	 if(isGeoLocationCheckPassed) {
			 	 	superZCActivity.getMCLocation().setMCLocationListenerInterface(locationListenerInterface);
			 	 }
			 }
		}
		return (isLocationPermissionCheckPassed && isGeoLocationCheckPassed);
	
	}
	
    /**
     * Zoom is truncated and offset from radius/500 m on a log2 scale. For 5 km, 5000/500 = 10,
     * log2 10 ≈ 3.32, 16 - 3.32 = 12.68 truncates to 12, plus 1 gives 13; for 500 m the result is
     * 17.
     */
    public float getZoomLevel(Double radius) {
        return (int) (16 - Math.log(radius / 500) / Math.log(2)) + 1;
	 }
	 
	 /**
	  * Parses the radius text, for example "2.5" becomes 2500 m; text that is not a number makes
	  * Double.parseDouble throw NumberFormatException.
	  */
	 public Double convertKmsToMeters(String radius) {
		 Double radiusInMeters = 1000 * Double.parseDouble(radius);
		 return radiusInMeters;
	 }
	 
	 /**
	  * One mile is 1609.344 m, so "2" becomes 3218.688 m.
	  */
	 public Double convertMilesToMeters(String radius) {
		 Double radiusInMeters = 1609.344 * Double.parseDouble(radius);
		 return radiusInMeters;
	 }
	 
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 9339) {
		    if(resultCode == Activity.RESULT_OK){
		    	showPermissionDialogIfGeolocationEnabled(locationPermissionRequestMode);
		    }else if(resultCode == Activity.RESULT_CANCELED){
		    	if(locationPermissionRequestMode == 209) {
		    		searchThisArea.setVisibility(View.VISIBLE);
		    	}
		    }
		}
		else if (requestCode == 10 ) {
			if(resultCode == Activity.RESULT_OK){ 
				removeMarkers();
				zcRecords = MobileUtil.getRecords(zcView);
				addMarkers(zcRecords);
				setRecordsFoundText();
				updateAdapter(zcRecords);
			}
		} else if (requestCode == 15) {
			if(resultCode == Activity.RESULT_OK){
				setMapValuesAndReloadRecords();
			}
		} else if (requestCode == 21) {
			if (comp != null) {
				ZOHOCreator.setCurrentComponent(comp);
				ZOHOCreator.setCurrentView(zcView);
			}
			setMapValuesAndReloadRecords();
		}
	}
	
	@SuppressLint("NewApi")
	public void onBackPressed() {
		if(sliding_layout.getPanelState()==PanelState.COLLAPSED || sliding_layout.getPanelState()==PanelState.HIDDEN){
			if (sliding_layout.getPanelState()==PanelState.HIDDEN){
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
				if(viewTask!=null){
					viewTask.cancel(true);
				}
				mActivity.finish();
			}	
			
		}else{
			sliding_layout.setPanelState(PanelState.COLLAPSED);
		}
	}
	
	/**
	 * Groups the view's records by exact coordinate key, then adds one marker per key: selected
	 * icon when the key matches selectedMarkerLoc, multi icon for more than one record, plain icon
	 * otherwise. The maps and markers list are replaced, so removeMarkers must run first to take
	 * the old markers off the map.
	 */
	private void addMarkers( List<ZCRecord> zcRecords) {
		if (mapboxMap != null) {
			List<ZCRecord> records = zcView.getRecords();
			markerHaspMap = new HashMap<Marker,List<ZCRecord>>();
			recordsHaspMap = new HashMap<String,List<ZCRecord>>();
			latLngOfMarkers = new HashMap<String, Marker>();
			markers = new ArrayList<Marker>();
			for (int i = 0; i < records.size(); i++) {
				ZCRecord record = records.get(i);
				double latit = record.getLatitude();
				double longi = record.getLongitude();
				String concat = latit+"--zc--"+longi;
				if (!recordsHaspMap.containsKey(concat)) {
					List<ZCRecord> recsLst = new ArrayList<ZCRecord>();
					recsLst.add(record);
					recordsHaspMap.put(concat,recsLst);
				}
				else {
					List<ZCRecord> recsLst = recordsHaspMap.get(concat);
					recsLst.add(record);
					recordsHaspMap.put(concat,recsLst);
				}
			}
			
			// The coordinates are parsed back from the key, so two records at 12.5, 77.25 give one
			// marker whose list has size 2.
			Iterator it = recordsHaspMap.entrySet().iterator();
		    while (it.hasNext()) {
		        Map.Entry pair = (Map.Entry)it.next();
		        String key = (String)pair.getKey();
		        List<ZCRecord> recsLst = (List<ZCRecord>) pair.getValue();
		        String[] token = key.split("--zc--");
		        double lati = Double.parseDouble(token[0]);
		        double longti = Double.parseDouble(token[1]);
		        LatLng latilong=new LatLng(lati,longti);
				
				if(useMarkerOptions){
					Marker marker = mapboxMap.addMarker(new MarkerOptions()
									.position(latilong)
									.icon(iconFactory.fromBitmap(recordMarker)));
							if(selectedMarkerLoc != null && selectedMarkerLoc.equals(key)) {
								marker.setIcon(iconFactory.fromBitmap(selectedRecordMarker));
								selectedMarker = marker;
							}
							else if(recsLst.size() > 1){
								marker.setIcon(iconFactory.fromBitmap(multiRecordMarker));
							}
							markers.add(marker);
							markerHaspMap.put(marker, recsLst);
							latLngOfMarkers.put(key,marker);
				}
				else {
					MarkerView marker = mapboxMap.addMarker(
							new MarkerViewOptions()
							.position(latilong)
							.icon(iconFactory.fromResource(R.drawable.ic_record_marker)));
					if(selectedMarkerLoc != null && selectedMarkerLoc.equals(key)) {

						marker.setIcon(iconFactory.fromResource(R.drawable.ic_selected_marker));
						selectedMarker = marker;
					}
					else if(recsLst.size() > 1) {
						marker.setIcon(iconFactory.fromResource(R.drawable.ic_multi_record_marker));
					}
					markers.add(marker);
					markerHaspMap.put(marker, recsLst);
					latLngOfMarkers.put(key,marker);
				}
				
				
		    }
		}
	}
	
	/**
	 * Takes every marker in the current list off the map; the list itself is replaced by the next
	 * addMarkers call.
	 */
	private void removeMarkers() {
		for(Marker marker : markers) {
			marker.remove();
		}	
	}
	
	 @Override
	 public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
	  super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	  boolean isAllPermissionGranted = true;
	  for(int grant=0; grant < grantResults.length; grant++) {
	   if(grantResults[grant] != PackageManager.PERMISSION_GRANTED) {
	    isAllPermissionGranted = false;
	    break;
	   }
	  }
	  
	  switch (requestCode) {
	  case 209:
			if(isAllPermissionGranted) {
				showPermissionDialogIfGeolocationEnabled(209);
			}else {
	    		searchThisArea.setVisibility(View.VISIBLE);
			}
		break;
	  case 210:
			if(isAllPermissionGranted) {
				showPermissionDialogIfGeolocationEnabled(210);
			}
		break;

	  default:
		  break;
	}

	}
	 
	 /**
	  * Hides the keyboard for the focused view, if any.
	  */
	 private void hideKeyboard() {
			// Check if no view has focus:
			if (mActivity.getCurrentFocus() != null) {
				InputMethodManager inputManager = (InputMethodManager) mActivity.getApplication()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
	            inputManager.hideSoftInputFromWindow((null == mActivity
	                    .getCurrentFocus()) ? null : mActivity.getCurrentFocus()
	                    .getWindowToken(), 0);
			}
		}
	 
	 /**
	  * Shows the device location, centres on it at zoom 13 over one second, and when no task runs
	  * reloads around the new centre after one second, keeping the button disabled meanwhile.
	  */
	 private void goToCurrentLocation(Location currLoc) {
		 if(mapboxMap != null && currLoc != null) {
			 searchThisArea.setVisibility(View.GONE);
				doNotConsiderMapMovement = true;
				infoWindowMapContainer.setVisibility(View.GONE);
				plotLocationOnMap(currLoc.getLatitude(),currLoc.getLongitude(),true);
				CameraPosition cameraPosition = new CameraPosition.Builder()
						.target(new LatLng(currLoc.getLatitude(), currLoc.getLongitude()))      // Sets the new camera position
						.zoom(13) // Sets the zoom
						.bearing(0)                // Rotate the camera
						.tilt(0)                   // Set the camera tilt
						.build();
				mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000 , null);
				if(viewTask.getStatus() != Status.RUNNING ) {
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
	 
	 /**
	  * For the current location the map's own location layer is switched on once, with the
	  * accuracy circle made transparent and a custom icon; for any other point the previous
	  * searched-address marker is replaced by a new one.
	  */
	 private void plotLocationOnMap(double lat, double lon, boolean isCurrentLocation) {
		 if(mapboxMap != null) {
			 if(isCurrentLocation){
				 if (!mapboxMap.isMyLocationEnabled()){
					 ZMapsSearchUtil.INSTANCE.initializeLocation(this);
					 mapboxMap.getMyLocationViewSettings().setAccuracyAlpha(0);
					 mapboxMap.getMyLocationViewSettings().setForegroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_current_location),null);
				 }
			 }
			 else{
				if (custom_loc_marker != null){
					custom_loc_marker.remove();
				}

				 MarkerView marker =mapboxMap.addMarker(new MarkerViewOptions()
								 .position(new LatLng(lat,lon))
								 .icon(iconFactory.fromResource(R.drawable.ic_searched_location)));
	                    custom_loc_marker = marker;
			 }
		 }
	 }
	 
	 /**
	  * Haversine distance in kilometres on a sphere of radius 6371 km. One degree of latitude
	  * along a meridian gives dLat ≈ 0.017453 rad, c ≈ 0.017453 and a result of about 111.2 km.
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
			double valueResult = (double) (Radius * c);

			return valueResult;
		}
	    
	    /**
	     * Projects the centre to the screen, takes the left edge at the same height and returns
	     * the distance between them in kilometres, that is half the visible width at that
	     * latitude.
	     */
	    public double calculateRadius(PointF screenPoint, double center_lat, double center_lng){
			PointF centreScreenPoint = mapboxMap.getProjection().toScreenLocation(new LatLng(center_lat, center_lng));
			PointF screenPoint1 = new PointF(0, centreScreenPoint.y);
			LatLng top_left = mapboxMap.getProjection().fromScreenLocation(screenPoint1);
			return CalculationByDistance(top_left.getLatitude(), top_left.getLongitude(), center_lat, center_lng);
	    }

	    /**
	     * Gives the selected marker back its single or multi icon, leaves the single-spot mode and
	     * shows the full record list again; does nothing when no marker is selected.
	     */
	    private void revertSelectedMarker() {
	    	if(selectedMarker != null) {
	    		List<ZCRecord> selectedRecords = markerHaspMap.get(selectedMarker);
				if (useMarkerOptions){
					if(selectedRecords != null && selectedRecords.size() > 1) {
                        selectedMarker.setIcon(iconFactory.fromBitmap(multiRecordMarker));
                    }
                    else {
                        selectedMarker.setIcon(iconFactory.fromBitmap(recordMarker));
                    }
				}else {
					if(selectedRecords != null && selectedRecords.size() > 1) {
						selectedMarker.setIcon(iconFactory.fromResource(R.drawable.ic_multi_record_marker));
					}
					else {
						selectedMarker.setIcon(iconFactory.fromResource(R.drawable.ic_record_marker));
					}
				}

                zcView.setRecInSpecificLocOFMap(false);
                selectedMarkerLoc = null;
                selectedMarker = null;
                zcRecords = MobileUtil.getRecords(zcView);
                setRecordsFoundText();
                updateAdapter(zcRecords);
	    	}
		}
	    
	    /**
	     * Reverse-geocodes to one address whose lines are joined with ", ", for example lines A
	     * and B become "A, B". Returns "" when offline, when nothing is found or when the lookup
	     * throws.
	     */
	    private String getLocationFromPoint(double latitude, double longitude) {
	    	String strAdd = "";
			Geocoder geocoder = new Geocoder(mActivity, Locale.getDefault());
	    	if(MobileUtil.isNetworkAvailable(getContext())) {
				try {
					List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
					if (addresses != null && addresses.size()>0) {
						Address returnedAddress = addresses.get(0);
						StringBuilder strReturnedAddress = new StringBuilder("");
						for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
			 				if(i == returnedAddress.getMaxAddressLineIndex()) {
			 					strReturnedAddress.append(returnedAddress.getAddressLine(i));
			 				}
			 				else {
			 					strReturnedAddress.append(returnedAddress.getAddressLine(i)).append(", ");
			 				}					
						}
						strAdd = strReturnedAddress.toString();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
	    	}
			return strAdd;
	    }
	    
	    /**
	     * Returns the southernmost and northernmost visible markers as [min, max]; with no visible
	     * markers both are empty LatLng objects.
	     */
	    private LatLng[] getLatDifferenceValues() {
	    	LatLng[]  latVal = new LatLng[2];
	    	LatLng minVal = new LatLng();
	    	LatLng maxVal = new LatLng();
	    	double maxLat = 0;
	    	double minLat = 0;
	    	for(int i = 0; i<visibleMarkers.size(); i++) {
	    		LatLng latLng = visibleMarkers.get(i).getPosition();
	    		if(i == 0) {
	    			maxLat = latLng.getLatitude();
	    			minLat = maxLat;
	    			maxVal = latLng;
	    			minVal = latLng;
	    		}
	    		else{
	    			if(latLng.getLatitude() > maxLat) {
		    			maxLat = latLng.getLatitude();
		    			maxVal = latLng;
		    		}
		    		if(latLng.getLatitude() < minLat) {
		    			minLat = latLng.getLatitude();
		    			minVal = latLng;
		    		}
	    		}	    		
	    	}
	    	latVal[0] = minVal;
	    	latVal[1] = maxVal;
	    	return latVal;
	    }
	    
	    /**
	     * Visible area runs from 30 dp below the top to the top of the slide-up list. When a
	     * visible marker falls outside it, the camera either recentres on the markers' middle
	     * latitude at the same zoom, when their latitude span fits, or fits all visible markers
	     * into bounds; either way it stops after the first marker found outside.
	     */
	    private void adjustMapViewToShowVisibleMarkers() {
	    	if (mapboxMap != null) {
	    		doNotConsiderMapMovement = true;
	    		slideupLayout.measure(0,0);
	    		mapViewContainer.measure(0,0);

	    		PointF topLeft = new PointF(0, (int)(30 * scale) - sliding_layout.getCurrentParallaxOffset());
	    		PointF bottomRight = new PointF(screenWidth, (slideupLayout.getTop()) - sliding_layout.getCurrentParallaxOffset());

	    		LatLng topLeftLatLng = mapboxMap.getProjection().fromScreenLocation(topLeft);
	    		LatLng bottomRightLatLng = mapboxMap.getProjection().fromScreenLocation(bottomRight);

	    		LatLngBounds latLngBounds = new LatLngBounds.Builder()
	    				.include(topLeftLatLng)
	    				.include(bottomRightLatLng)
	    				.build();

	    		for(int i = 0; i < visibleMarkers.size(); i++) {
	    			if(!latLngBounds.contains(visibleMarkers.get(i).getPosition())) {
	    				LatLng[] markersLatDiffValues = getLatDifferenceValues();
	    				double markersLatDiff = markersLatDiffValues[1].getLatitude() - markersLatDiffValues[0].getLatitude();
	    				if((topLeftLatLng.getLatitude() - bottomRightLatLng.getLatitude()) > (markersLatDiff)) {
	    					double centreLat = (markersLatDiffValues[1].getLatitude()+markersLatDiffValues[0].getLatitude())/2;
	    					CameraPosition cameraPosition = new CameraPosition.Builder()
	    							.target(new LatLng(centreLat, mapboxMap.getCameraPosition().target.getLongitude()))
	    							.zoom(mapboxMap.getCameraPosition().zoom)
									.build();
							mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 300);
	    					return;
	    				}
	    				LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
	    				for(int j = 0; j < visibleMarkers.size(); j++) {
	    					latLngBoundsBuilder.include(visibleMarkers.get(j).getPosition());
	    				}
	    				latLngBounds = latLngBoundsBuilder.build();
	    				mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50, 400, 50, maxht), 300);
	    				return;
	    			}
	    		}
	    	}
	    }
	    
	    /**
	     * Collects the records of every marker inside the visible region and shows only those in
	     * the list and the count.
	     */
	    private void updateVisibleMarkersRecords() {
	    	if (mapboxMap != null) {
	    		List<ZCRecord> visibleRecords = new ArrayList<ZCRecord>();
	    		visibleMarkers = new ArrayList<Marker>();
	    		LatLngBounds latLngBounds = mapboxMap.getProjection().getVisibleRegion().latLngBounds;
	    		for(int i = 0; i < markers.size(); i++) {
	    			if(latLngBounds.contains(markers.get(i).getPosition())) {
	    				List<ZCRecord> records = markerHaspMap.get(markers.get(i));
                            if (records != null) {
                                visibleRecords.addAll(markerHaspMap.get(markers.get(i)));
                                visibleMarkers.add(markers.get(i));
                            }
	    			}	    			
	    		}
	    		zcRecords = visibleRecords;
	    		setRecordsFoundText();
	    		updateAdapter(zcRecords);
	    	}
	    }
	    
	    /**
	     * Picks the count message: no results for 0; without a selection, one result, one result
	     * per marker, n results in one location, or n results in m locations (for example 5
	     * records on 3 markers); with a selection, one or n results in this location.
	     */
	    private void setRecordsFoundText() {
	    	int noOfMarkers = markers.size();
	    	int noOfRecords = zcRecords.size();
	    	if(selectedMarker != null) {
	    		noOfRecords = zcRecords.size();
	    	}
	    	if( zcRecords != null) {
		    	if(noOfRecords == 0) {
		    		recordsFoundTextView.setText(mActivity.getResources().getString(R.string.mapview_message_noresults));
		    	}
		    	else if(selectedMarker == null) {
		    		if(noOfRecords == 1) {
		    			recordsFoundTextView.setText(mActivity.getResources().getString(R.string.mapview_message_resultfound,""+noOfRecords));
		    		}
		    		else if(noOfMarkers == noOfRecords) {
		    			recordsFoundTextView.setText(mActivity.getResources().getString(R.string.mapview_message_results,""+noOfRecords));
		    		}
		    		else if(noOfMarkers == 1) {
		    			recordsFoundTextView.setText(mActivity.getResources().getString(R.string.mapview_message_resultsfoundinlocation,""+noOfRecords,""+noOfMarkers));
		    		}
		    		else {
		    			recordsFoundTextView.setText(mActivity.getResources().getString(R.string.mapview_message_resultsfoundinlocations,""+noOfRecords,""+noOfMarkers));
		    		}
		    	}
		    	else {
		    		if(noOfRecords == 1) {
		    			recordsFoundTextView.setText(mActivity.getResources().getString(R.string.mapview_message_resultfoundinthislocation,""+noOfRecords));
		    		}
		    		else {
		    			recordsFoundTextView.setText(mActivity.getResources().getString(R.string.mapview_message_resultsfoundinthislocation,""+noOfRecords));
		    		}
		    	}
	    	}	    	
	    }
	    
		/**
		 * Updates the count text, resizes the panel for the new records and locks it when
		 * collapsed and empty; the order matters because the panel sizing reads the current
		 * records.
		 */
		private void setFetchedRecordsCount() {			
			setRecordsFoundText();
			showRecordsAfterFetch();
			setSlidingLayoutTouch();
		}
		
		/**
		 * Sizes the panel from the first row: 2.5 rows for more than two records, 2 rows for two,
		 * one row otherwise, capped at maxht. With 100 px rows and 4 records, ht is 250; with
		 * bottom 1800, screenWidth 1080 and panel 120, maxht is 600 and the anchor point is
		 * 600/1680 ≈ 0.357.
		 */
		private void showRecordsAfterFetch() {
			if(zcRecords != null && zcRecords.size() != 0) {
				View item = swipeMenuViewAdap.getView(0, null, swipeMenuListView);
				item.measure(0, 0);
				int ht = item.getMeasuredHeight();
				
				if(zcRecords.size() > 2) {
					ht *= 2.5;
				} else if(zcRecords.size() == 2) {
					ht *= 2;
				}
				maxht = mapViewContainer.getBottom() - screenWidth - sliding_layout.getPanelHeight();
				if(ht > maxht) {
					ht = maxht;
				}
				sliding_layout.setParallaxOffset(mapViewContainer.getBottom()/2 + sliding_layout.getPanelHeight()*2);

				
				
				sliding_layout.moveSlideUpLayout(mapViewContainer.getBottom(),ht);
				sliding_layout.setAnchorPoint( (float) maxht / (mapViewContainer.getBottom() - sliding_layout.getPanelHeight() ));
			}
		}
		
		/**
		 * The panel can always be dragged, except when it is collapsed with no records to show.
		 */
		private void setSlidingLayoutTouch() {
			sliding_layout.setTouchEnabled(true);
			if(sliding_layout.getPanelState() == PanelState.COLLAPSED && zcRecords != null && zcRecords.size() == 0) {
				sliding_layout.setTouchEnabled(false);
			}
		}
		
		/**
		 * Fades the button text out in 100 ms, switches it to the searching text and fades it back
		 * in over 200 ms.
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
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					searchThisAreaTextView.setText(getResources().getString(R.string.mapview_message_searching) + "...");
					searchThisAreaTextView.startAnimation(fadeInText);
				}
			});

			searchThisAreaTextView.startAnimation(out);
		}
		
		/**
		 * Fades the visible button out over 300 ms, then hides it and restores its
		 * search-this-area text.
		 */
		private void searchingFadeOutAnim () {
			if (searchThisArea.getVisibility() == View.VISIBLE) {
				Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		        fadeOut.setInterpolator(new AccelerateInterpolator());
		        fadeOut.setDuration(300);
		        fadeOut.setAnimationListener(new Animation.AnimationListener() {
		            public void onAnimationEnd(Animation animation) {
		            	
		                searchThisArea.setVisibility(View.GONE);
		                searchThisAreaTextView.setText(R.string.mapview_message_searchthisarea);
		            }
		 
		            public void onAnimationRepeat(Animation animation) {

		            }
		 
		            public void onAnimationStart(Animation animation) {
		            	 
		            }
		        }); 
		        
		        searchThisArea.startAnimation(fadeOut);
			}
		}
		
		/**
		 * Shrinking animates the bar to the search icon's width, shows the current-location
		 * button, restores the saved search-this-area visibility and clears the text at the end.
		 * Widening animates to the header width, hides the current-location button and hides
		 * search-this-area after saving its visibility; each branch is skipped when the bar
		 * already has that width.
		 */
		private void animateLocationSearchBar(boolean reduceSize) {
			if(locationSearchLayoutWidth == 0) {
				locationSearchLayoutWidth = mapHeaderLayout.getWidth();
			}
			if(reduceSize) {
				if(searchIconLay.getWidth() != locationSearchLayout.getWidth()) {
					islocationTextvisible = false;
					if (searchCancelLay.getVisibility() == View.VISIBLE){
						searchCancelLay.setVisibility(View.GONE);
					}
					currentLocationLay.setVisibility(View.VISIBLE);
					 searchIconImg.setTextColor(MobileUtil.getThemeColor(mActivity));
					 ResizeWidthAnimation anim = new ResizeWidthAnimation(locationSearchLayout, searchIconLay.getWidth());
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
			}else {
				if(locationSearchLayoutWidth != locationSearchLayout.getWidth()) {
					islocationTextvisible = true;
					currentLocationLay.setVisibility(View.GONE);
					if (searchCancelLay.getVisibility() == View.GONE && location_text.getText().length()>0){
					searchCancelLay.setVisibility(View.VISIBLE);
					}
					searchIconImg.setTextColor(Color.parseColor("#B2B2B2"));
			    	ResizeWidthAnimation anim = new ResizeWidthAnimation(locationSearchLayout, locationSearchLayoutWidth);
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
		
		/**
		 * Slides the count bar in over 300 ms, keeps it visible for 3 seconds, then slides it out
		 * and hides it.
		 */
		private void animateResultCountLayout(boolean isShow) {
			if(recordsCountLayoutheight == 0) {
				recordsCountLayoutheight = recordsFoundLay.getHeight();
			}
			if(isShow) {
		        Animation show = new TranslateAnimation(0,0, recordsCountLayoutheight,0);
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
				if(recordsFoundLay.getVisibility() == View.VISIBLE) {
					Animation hide = new TranslateAnimation(0,0, 0,recordsCountLayoutheight);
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
  
	
	/**
	 * Only "OPENURL" changes the job, to 1003; any other text leaves state unchanged.
	 */
	public void setState(String state) {
		if(state.equals("OPENURL")) {
			this.state = 1003;
		}
	}
	
	public void setState(int state){

		this.state = state;
	}

	public void setRecordPosition(int position) {
		this.recordPosition = position;
		
	}

	/**
	 * Wraps the id of the record at recordPosition in a one-element list.
	 */
	private List<Long> getRecordIdsForAction() {
		ZCRecord zcRecord = zcRecords.get(recordPosition);

		List<Long> recordIDs = new ArrayList<Long>();
		recordIDs.add(zcRecord.getRecordId());
		
		return recordIDs;
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		if(menu != null) {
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
	 * Invalidating the menu makes the system call onPrepareOptionsMenu again with the new state.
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
	 * Shows a non-cancelable loader dialog with the given text, sized to the width and height of
	 * the layout's root.
	 */
	public void showActionProgressBar(String loaderText) {
   		ContextThemeWrapper ctw = new ContextThemeWrapper(getContext(), R.style.ZohoCreatorTheme);
    	AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
    	LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	View view = inflater.inflate(R.layout.layout_action_loader, null);
    	builder.setView(view);
   		dialog = builder.create();
   		dialog.show();
   		TextView loadingText = (TextView)(dialog.findViewById(R.id.textViewLoadingProgressBar));
   		loadingText.setText(loaderText);
   		RelativeLayout relLayout = (RelativeLayout)dialog.findViewById(R.id.relLayoutActionLoader);
   		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
   		lp.copyFrom(dialog.getWindow().getAttributes());
   		lp.width = relLayout.getLayoutParams().width;
   		lp.height = relLayout.getLayoutParams().height;
   		dialog.getWindow().setAttributes(lp);
   		dialog.setCancelable(false);
   		dialog.setCanceledOnTouchOutside(false);
	}
	
	public void dismissActionProgressBar() {
		if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	/**
	 * On error the message is the status minus its first comma-separated part, for example
	 * "Failed,Record locked" shows "Record locked", or the whole status when it has no comma. On
	 * success a non-cancelable dialog is shown whose button redraws list, markers and count, and
	 * which closes itself after the server-given duration.
	 */
	private void displayAlertDialogForAction(String successMessage) {
			if(response.isError()) {
					String status = response.getStatus();
					String[] failureMessages = response.getStatus().split(",");
					response.getMainErrorMessage();
					
					String errorMessage = "";
					if(failureMessages != null && failureMessages.length > 1 && status != null && status.length() > failureMessages[0].length() + 1) {
						errorMessage += status.substring(failureMessages[0].length() + 1);
					}
					else {
						errorMessage += status;
					}
					AlertDialog alertDialog = MobileUtil.showAlertDialog(mActivity, errorMessage, "");
					
					if(!MobileUtil.isNativeAlertDialog){
	    	        	TextView messageText = (TextView) (alertDialog.findViewById(R.id.textViewDialogMessageOneBtn));
	    	        	messageText.setGravity(Gravity.CENTER);
	                }
					enableActions();
			}
			else {
				final AlertDialog alertDialog = MobileUtil.showAlertDialog(mActivity,successMessage, "");
				if(!MobileUtil.isNativeAlertDialog){
	    	        	TextView messageText = (TextView) (alertDialog.findViewById(R.id.textViewDialogMessageOneBtn));
	    	        	messageText.setGravity(Gravity.CENTER);
	    	        }
				alertDialog.setCancelable(false);
	        	Button btnNoPermission = MobileUtil.getAlertDialogButton(alertDialog,DialogInterface.BUTTON_NEUTRAL);
	        	btnNoPermission.setOnClickListener(new OnClickListener() {
				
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
				MobileUtil.dismissAlertDialogForSuccessMsg(alertDialog, response.getActionsSuccessMessageDuration(), mActivity);
			}
	        
	}
	
	/**
	 * Swaps the adapter's records, collapses the panel when the list is empty and reloads the
	 * embedded summary after 400 ms; without an adapter nothing happens.
	 */
	private void updateAdapter(List<ZCRecord> zcRecords) {

		if (swipeMenuViewAdap != null) {
			swipeMenuViewAdap.setRecords(zcRecords);
			swipeMenuViewAdap.notifyDataSetChanged();
			if (zcRecords == null || zcRecords.size() <= 0){
				sliding_layout.setPanelState(PanelState.COLLAPSED);
			}
		
			new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadSummary();
			}
		},400);
		}
	}


	/**
	 * Exactly one record with a view-record tap action puts its summary into the panel; any other
	 * count cancels the current summary's task.
	 */
	private void loadSummary() {
		if(zcRecords != null && zcRecords.size() == 1 && isTapActionIsViewRecord()) {
			ZCRecord zcRecord = zcRecords.get(0);
			summaryFragment = new RecordsSummaryFragment(zcRecord, 1, zcView.getZCTabs(), null, zcView, true);
			FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
			 fragmentTransaction.replace(R.id.summary_fragment_layout, summaryFragment);
			 fragmentTransaction.commit();
		} else {
			if(summaryFragment != null) {
				summaryFragment.cancelTask();
			}
		}
	}

	/**
	 * Only the first on-tap action is checked, and it must be RECORD_SUMMARY.
	 */
	private boolean isTapActionIsViewRecord() {
		if(zcView != null) {
			ZCRecordAction recordAction = zcView.getQuickViewOnTapRecordAction();
			if(recordAction != null && recordAction.getActions().size() > 0) { 
				
				if(recordAction.getActions().get(0).getType() == ActionType.RECORD_SUMMARY) { 
					return true;
				}
			}
		}
		return false;
	}

	
	void setOpenUrlContainsPage(boolean isOpenUrlContainsPage) {
		this.isOpenUrlContainsPage  = isOpenUrlContainsPage;
		
	}


	void setQueryString(String queryString) {
		this.queryString = queryString;
	}


	void setComponentLinkName(String compLinkName) {
		this.compLinkName = compLinkName;
	}


	void setAppLinkName(String appLinkName) {
		this.appLinkName  = appLinkName;
	}


	void setAppOwner(String appOwnerName) {
		this.appOwnerName  = appOwnerName;
		
	}
	
	public void setOpenUrlOtherAppRequestCode(int openUrlOtherAppRequestCode) {
		this.openUrlOtherAppRequestCode = openUrlOtherAppRequestCode;
	}
	
	public void setOpenUrlOtherAppWindowType(String openUrlOtherAppWindowType) {
		this.openUrlOtherAppWindowType = openUrlOtherAppWindowType;
	}
	
	public void setIsRecordPdfOrPrint(boolean isRecordPdfOrPrint) {
		this.isRecordPdfOrPrint  = isRecordPdfOrPrint;
		
	}
	
	public void setIsOpenRecordSummary(boolean isOpenRecSummary) {
		this.isOpenRecSummary = isOpenRecSummary;
	}
	
	public void setOpenURlList(List<ZCOpenUrl> openUrlList) {
		this.openUrlLsit  = openUrlList;	
	}
	
	/**
	 * Stores every open-URL setting and starts a task; the job becomes 1003 only when openurl is
	 * "OPENURL", otherwise the current state runs.
	 */
	public void setValuesforOpenUrl(boolean isOpenUrlContainsPage, String openurl,String queryString, String compLinkName, String appLinkName, String appOwnerName, boolean showCrouton,int requestCode, String openUrlWindowType,boolean isOpenRecSummary, boolean isRecordPdfOrPrint, List<ZCOpenUrl> openUrlList) {
		setOpenUrlContainsPage(isOpenUrlContainsPage);
		setState(openurl);
		setQueryString(queryString);
		setComponentLinkName(compLinkName);
		setAppLinkName(appLinkName);
		setAppOwner(appOwnerName);
		setShowCrouton(showCrouton);
		setOpenUrlOtherAppRequestCode(requestCode);
		setOpenUrlOtherAppWindowType(openUrlWindowType);
		setIsOpenRecordSummary(isOpenRecSummary);
		setIsRecordPdfOrPrint(isRecordPdfOrPrint);
		setOpenURlList(openUrlList);
		executeAsyncTask();
	}
	
	/**
	 * Adds the bitmap only when the key has no entry yet and neither key nor bitmap is null, so an
	 * existing entry is never replaced.
	 */
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (getBitmapFromMemCache(key) == null && key!=null && bitmap!=null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	
	public static LruCache<String, Bitmap> getCacheBitmaps() {
		return mMemoryCache;
	}
	
	/**
	 * Because sizeOf counts kilobytes, this is the cached size in KB, not the number of bitmaps.
	 */
	public  int getCacheSize() {
		return mMemoryCache.size();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if(getActivity()==null){
			this.mActivity.finish();
		}else{
			super.onConfigurationChanged(newConfig);
			MobileUtil.changeDisplayMetricsForConfiguration(mActivity, newConfig);
		}
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onResume() {
		LinearLayout printLayout = fragmentView != null ? (LinearLayout) fragmentView.findViewById(R.id.printLinearLayout) : null;
    	if(printLayout != null) {
    		if(printLayout.getVisibility() == View.VISIBLE) {
    			printLayout.setVisibility(View.GONE);
    		}
    	}
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}
	

	@Override
	public void onStart() {
		super.onStart();
		if (mapView != null) {
			mapView.onStart();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mapView != null) {
			mapView.onStop();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (viewTask!=null){
			viewTask.cancel(true);
		}
		if (mapView != null) {
			mapView.onDestroy();
			if (ZMapView.view == mapView) {
				ZMapView.view = null;
			}
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (mapView != null) {
			mapView.onLowMemory();
		}
	}

	@Override
	public void onMyLocationChange(@Nullable Location location) {
		if(location != null) {
			ZMapsSearchUtil.INSTANCE.setLocation(location);
		}
	}

	/**
	 * Gives the record list to the print flow.
	 */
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
}
