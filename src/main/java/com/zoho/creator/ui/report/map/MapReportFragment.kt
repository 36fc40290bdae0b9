/*
 * Shows a report's records as markers on a map, with a sliding bottom panel that lists records and
 * a location search bar above the map; subclasses supply the map engine through the abstract
 * members, and this class drives them. onCreate binds the fragment to MapReportViewModel, and
 * onViewCreated wires views and observers, then doInitialHandling chooses the first load. A
 * successful reportLiveData value runs performOnReportUpdate, which positions the camera and ends
 * in performActionsAfterRecordsUpdate to redraw markers, list, count text and panel size.
 * zcRecords and the report's specific-location flag decide whether the list holds all records or
 * those at a selected marker.
 */
package com.zoho.creator.ui.report.map

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCCustomFilter
import com.zoho.creator.framework.model.components.report.ZCFilter
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.framework.model.components.report.type.ZCMapReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZCFileUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.ui.base.AddressAutoCompleteAdapter
import com.zoho.creator.ui.base.OutsideTouchTarget
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.MCLocation
import com.zoho.creator.ui.base.SearchedAddress
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.base.ReportCustomProperties
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ListReportZCActionUIHolder
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.DetailViewFragment
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper
import com.zoho.creator.ui.report.base.interfaces.OnCustomFilterListener
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentHelper
import com.zoho.creator.ui.report.base.listview.ListViewImplHelperForRecyclerView
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import com.zoho.creator.ui.report.map.staterestoration.MapReportStateRestorationModuleHelperImpl

import java.io.File

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements ReportActionClientUIHelper so that the ReportActionHandler built in onViewCreated can
 * route actions back to executeReportActionAsync. Subclasses must implement the map members below;
 * most UI state lives in plain fields shared by the listeners set up in onViewCreated.
 */
abstract class MapReportFragment : ReportBaseFragment<MapReportCustomProperties>(), ReportActionClientUIHelper {

    /**
     * Fades out while the panel is ANCHORED and fades back in otherwise; its width is the expanded
     * width of the location search bar.
     */
    private lateinit var mapHeaderLayout: RelativeLayout
    protected lateinit var mapViewContainer: LinearLayout
    protected lateinit var locationText: ZCCustomEditText
    internal lateinit var mapTypeLayout: MotionLayout
    protected lateinit var searchThisArea: LinearLayout
    /**
     * The panel's state (HIDDEN, COLLAPSED, ANCHORED, EXPANDED) drives the header, the
     * records-found bar, touch handling and whether the summary or the list is shown.
     */
    protected lateinit var slidingLayout: SlidingUpPanelLayout
    /** The last state the panel settled in before the current one (dragging is skipped). */
    private var previousSlideState: SlidingUpPanelLayout.PanelState? = null
    protected lateinit var slideupLayout: LinearLayout
    protected lateinit var autoCompleteListLay: LinearLayout
    protected lateinit var searchCancelLay:LinearLayout
    /**
     * Records the bottom list shows right now: every record, or the subset ZCViewUtil.getRecords
     * returns while a marker location is selected. It is also read for panel touch, panel sizing
     * and the single-record summary.
     */
    protected var zcRecords: List<ZCRecord>? = null
        private set
    /**
     * Device width from onCreate; showRecordsAfterFetch subtracts it from the map height to leave
     * room above the panel.
     */
    var screenWidth=0
        private set
    protected lateinit var fragmentContext: Context
        private set

    private lateinit var locationSearchLayout: RelativeLayout
    private lateinit var slidingAnimLayout: LinearLayout
    private lateinit var currentLocationLay: LinearLayout
    private lateinit var searchCancelTxtView: ZCCustomTextView
    private lateinit var searchIconLay:LinearLayout
    private lateinit var searchIconImg: ZCCustomTextView
    private lateinit var recordsFoundTextView: ZCCustomTextView
    private lateinit var searchProgress: ProgressBar
    private lateinit var recordsFoundLay: LinearLayout
    private lateinit var recordsListLayout: LinearLayout
    private lateinit var searchThisAreaTextView: ZCCustomTextView
    /**
     * True while the search bar is expanded; the text watcher shows the cancel button only in that
     * state.
     */
    var islocationTextvisible=false
        private set
    /**
     * Visibility of the search-this-area button saved when the search bar expands and restored
     * when it collapses.
     */
    protected var searchThisAreaVisibility=View.GONE
    /**
     * Non-null while a marker location is selected; it switches setRecordsFoundText to
     * per-location counts and lets revertSelectedMarker act.
     */
    protected var selectedMarkerLoc: String? = null
    private var fragmentHelper: ReportFragmentHelper = MapReportFragmentHelperImpl()
    private lateinit var recordListHeaderDividerView: View
    private lateinit var swipeMenuListView: CustomRecyclerView
    private lateinit var cacheRefreshView: View
    /**
     * Full width of the expanded search bar. It may still be 0 when read in onViewCreated before
     * layout, so animateLocationSearchBar reads it again while it is 0.
     */
    private var locationSearchLayoutWidth = 0
    /**
     * Height of the records-found bar, taken on first use when non-zero; it bounds how far
     * slidingAnimLayout is shifted up.
     */
    private var recordsCountLayoutheight =0
    /**
     * True once the records-found bar has been slid out of view; it is reset when the panel
     * collapses or the bar slides back.
     */
    private var isRecordsFoundLayoutHided = false
    /**
     * Set when the search icon is tapped while the panel is visible; the listener's HIDDEN branch
     * then opens the search bar, which clears the flag.
     */
    private var callAfterHidden = false
    /**
     * Set after a location error so the next current-location result refetches the report from the
     * network instead of only reloading records.
     */
    private var isReportFetchRequired = false
    var mLocation: MCLocation? = null
    private var locationListenerInterface: MCLocation.MCLocationListener? = null
    /**
     * When true, the next move to ANCHORED skips showAllMarkersInScreen once and resets the flag.
     */
    var markerClicked = false
    /**
     * One-shot guard: cameraIdleListenerAction clears it and skips showing search-this-area after
     * a camera move this class started itself.
     */
    private var doNotConsiderMapMovement = false
    /**
     * Blocks the current-location button from the start of goToCurrentLocation until its delayed
     * reload has been requested.
     */
    private var disableCurrentLoc = false
    private var reportActionHandler: ReportActionHandler? = null
    private var listViewImplHelperForRecyclerView: ListViewImplHelperForRecyclerView? = null
    /**
     * Attached to the view model in onCreate and handed to the recycler-view helper in
     * onViewCreated.
     */
    private val listViewModelHelperImpl = ListViewModelImplForMapReport()
    /**
     * Applied to every menu item in onPrepareOptionsMenu, and only for the activity container
     * type.
     */
    private var _menuEnableState = true

    // Opening a downloaded media file is allowed only while the summary of the single listed record is expanded
    private val onPostSummaryFileDownloadActionsHelper = object : ZCViewUtil.OnPostSummaryFileDownloadActionsHelper {
        override fun canExecuteOpenActionForMediaFileOnDownloadCompletion(recordId: String?): Boolean {
            // Answers false for the id "-1", before resume, while hidden or before records exist.
            if (recordId != "-1" && isResumed && isVisible && slidingLayout != null && zcRecords != null) {
                val record = zcRecords?.getOrNull(0)
                if (slidingLayout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED
                    && zcRecords!!.size == 1 && record?.recordId == recordId && isTapActionIsViewRecord()) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Set in onCreate from the container view model; zcComponent below returns null until then.
     */
    protected lateinit var viewModel: MapReportViewModel
    /**
     * Chosen once by provideFragmentContainerImpl; when it is null, every title, menu and
     * custom-filter call on it does nothing.
     */
    private var fragmentContainerUIBuilderImpl: MapReportFragmentContainerUIBuilderHelper? = null
    override fun getFragmentView(): View? = null
    /**
     * Current map centre; together with getRadius it is sent to the view model whenever records
     * are reloaded or refetched for the visible area.
     */
    abstract val mapLatitude: Double
    abstract val mapLongitude: Double
    /**
     * Marks that the panel was opened by tapping the records-found bar, so reaching ANCHORED does
     * not fit markers a second time; it is cleared at that state change.
     */
    private var dragViewclicked = false
    override fun isStateRestorationEnabled(): Boolean = true

    /**
     * Reads through the view model, so it is null before onCreate has run.
     */
    protected val zcComponent: ZCComponent?
        get() {
            if (this::viewModel.isInitialized) {
                return viewModel.zcComponent
            }
            return null
        }

    /**
     * Called at the end of every loadMapNew, after the camera has been told where to go.
     */
    abstract fun setMapListeners()

    /**
     * Radius passed with the map centre to each setMapValues, reload and network fetch.
     */
    abstract fun getRadius(): Double

    /**
     * Its result is added into mapViewContainer during onCreateView.
     */
    abstract fun getMapView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    abstract fun initializeMap()

    /**
     * Number of markers on the map; setRecordsFoundText compares it with the record count to word
     * the text.
     */
    abstract fun getMarkersSize(): Int

    abstract fun revertMarkerIcon()

    /**
     * Zoom used by markerClickAction when moving the camera to a tapped marker.
     */
    abstract fun getZoomForSelectedMarker(): Float

    abstract fun removeMarkers()

    /**
     * Called by performActionsAfterRecordsUpdate while zcRecords holds the full record set.
     */
    abstract fun addMarkers()

    abstract fun showAllMarkersInScreen()

    /**
     * fitScreen is true on every call in this class: from loadMapNew for a non-custom location and
     * from goToCurrentLocation.
     */
    abstract fun plotLocationOnMap(latitude: Double, longitude: Double, fitScreen: Boolean)

    /**
     * Returns whether the map accepted the type; the type picker saves the preference only on
     * true.
     */
    abstract fun setMapType(mapType: Int): Boolean

    abstract fun setSelectedMarkerAsNull()

    /**
     * Durations used here are 500, 1000 and 1500 ms; showSelectedLocation passes a zoom of -1.0.
     */
    abstract fun animateCameraToPosition(latitude: Double, longitude: Double, zoomLevel: Double, duration: Int)

    /**
     * Lets subclasses suppress the next search-this-area prompt before moving the camera
     * themselves.
     */
    fun setDoNotConsiderMapMovement(doNotConsiderMapMovement: Boolean) {
        this.doNotConsiderMapMovement = doNotConsiderMapMovement
    }

    fun setDisableCurrentLoc(disableCurrentLoc: Boolean){
        this.disableCurrentLoc = disableCurrentLoc
    }

    /**
     * Context is stored here and again in onCreate, so it is set before any view or menu callback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentContext = requireContext()
    }

    /**
     * The view model must be assigned before zcComponent, listViewModelHelperImpl or the open-url
     * interceptor can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContext = requireContext()
        setHasOptionsMenu(true)
        viewModel = getContainerViewModel() as MapReportViewModel
        viewModel.zcApp = getZCApplication()
        viewModel.zcComponent = getZCComponent()
        listViewModelHelperImpl.attachToViewModelReport(viewModel)

        screenWidth = ZCBaseUtil.getDeviceSize(fragmentContext).x
        initializeOpenUrlInterceptor(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Without the map permissions no view is built; the dialog's neutral button closes the
        // host activity unless it is the app dashboard.
        if(!ZCBaseUtil.isRequiredPermissionsForMapAvailable(mActivity)){

            val dialog: AlertDialog = ZCBaseUtil.showAlertDialog(
                    fragmentContext, fragmentContext.resources.getString(R.string.mapview_message_gpserror), "")


            ZCBaseUtil.getAlertDialogButton(dialog, AlertDialog.BUTTON_NEUTRAL).setOnClickListener(View.OnClickListener {
                if(ZCBaseDelegate.getHelper(ApplicationUIHelper::class.java).getAppDashboardClass() != mActivity.javaClass) {

                    mActivity.finish()
                }

                dialog.dismiss()
            })

            // A null view means the fragment framework does not call onViewCreated, so none of the
            // lateinit views are initialised for this instance.
            return null
        }

        // The Google Maps based report needs Google Play services; the MapLibre one is shown without them.
        if (this is GoogleMapReportFragment && !ZCBaseUtil.isGooglePlayServicesAvailable(fragmentContext,
                    fragmentContext.resources.getString(R.string.mapview_message_unabletoload))
        ) {
            return null
        }

        // The map engine's view is nested inside mapViewContainer so the rest of the layout can
        // hide or show it as a unit.
        val view = inflater.inflate(R.layout.activity_map_report_fragment, container, false)

        mapViewContainer = view.findViewById(R.id.mapViewContainer)
        mapViewContainer.addView(getMapView(inflater, container, savedInstanceState))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no component nothing can be loaded, so the whole UI setup is skipped.
        if(viewModel.zcComponent == null){
            return
        }

        // The elvis keeps a builder that already exists when the view is created again.
        fragmentContainerUIBuilderImpl = fragmentContainerUIBuilderImpl ?: provideFragmentContainerImpl()

        // Needs fragmentContainerUIBuilderImpl to be set first, because getCustomProperties asks
        // it before falling back.
        customProperties = getCustomProperties(reportProperties)

        cacheRefreshView = view.findViewById(R.id.reportcache_refreshnow_layout)
        cacheRefreshView.isClickable = true
        cacheRefreshView.isEnabled = true
        slidingLayout = view.findViewById(R.id.sliding_layout)

        val headerLayout: RelativeLayout = view.findViewById(R.id.headerLayout)
        locationSearchLayout = view.findViewById(R.id.locationSearchLayout)
        locationText = view.findViewById(R.id.location_text)
        val currentLocation : TextView = view.findViewById(R.id.currentLocation)
        currentLocationLay = view.findViewById(R.id.linlayout2)
        autoCompleteListLay = view.findViewById(R.id.autoCompleteListLay)

        val historyAndSearchLayout: LinearLayout = view.findViewById(R.id.history_and_search_layout)
        val lstviewLocation : ListView= view.findViewById(R.id.lstview_location)
        val lstviewRecentSearche : ListView= view.findViewById(R.id.lstview_recent_searches)
        val recentSearches : ZCCustomTextView= view.findViewById(R.id.recent_searches)
        searchIconLay = view.findViewById(R.id.searchIconLay)
        searchCancelLay = view.findViewById(R.id.searchCancelLay)
        searchIconImg = view.findViewById(R.id.searchIconImg)
        recordsFoundTextView = view.findViewById(R.id.recordsFoundTextView)
        searchProgress = view.findViewById(R.id.search_progress)
        recordsFoundLay = view.findViewById(R.id.recordsFoundLay)
        recordsListLayout = view.findViewById(R.id.recordsListLayout)
        slidingAnimLayout = view.findViewById(R.id.slidingAnimLayout)
        searchCancelTxtView = view.findViewById(R.id.searchCancelTxtView)
        searchThisAreaTextView = view.findViewById(R.id.searchThisAreaTextView)
        searchThisArea = view.findViewById(R.id.searchThisArea)
        slideupLayout = view.findViewById(R.id.slideupLayout)
        recordListHeaderDividerView = view.findViewById(R.id.recordlist_header_divider_view)
        swipeMenuListView = view.findViewById(R.id.listview_slideupLayout)
        mapHeaderLayout = view.findViewById(R.id.mapHeaderLayout)
        val summaryFragmentLayout : LinearLayout = view.findViewById(R.id.summary_fragment_layout)


        mapTypeLayout = view.findViewById(R.id.maptype_options_layout)

        // Usually 0 at this point because layout has not happened yet.
        locationSearchLayoutWidth = mapHeaderLayout.width
        val mapTypeIcon = mapTypeLayout.findViewById<ZCCustomTextView>(R.id.maptype_icon)

        recordsFoundLay.background = ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(fragmentContext,
            R.color.map_report_bottom_records_found_container_bg,
            R.color.nine_percent_white
        )

        recordListHeaderDividerView.visibility = View.GONE
        recordListHeaderDividerView.background = ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(fragmentContext,
            R.color.map_report_bottom_records_header_divider_color,
            R.color.twelve_percent_white
        )

        val themeColor = ZCBaseUtilKt.getThemeTextColor(fragmentContext)
        searchIconImg.setTextColor(themeColor)
        currentLocation.setTextColor(themeColor)

        // The header is raised above the map and panel so the search bar stays tappable.
        headerLayout.bringToFront()
        slidingLayout.setTouchEnabled(true)
        // The panel starts HIDDEN and is collapsed only after the report arrives in
        // performOnReportUpdate.
        slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
        locationText.isEnabled = true
        // The search field takes focus only after a tap, so the keyboard does not open when the
        // screen appears.
        locationText.isFocusable = false
        locationText.imeOptions = EditorInfo.IME_ACTION_SEARCH

        // One adapter instance serves the whole view; the text watcher filters it on each edit.
        val adapter = AddressAutoCompleteAdapter(context, 10,false,locationText )
        lstviewLocation.adapter = adapter

        // Recent searches are kept as JSON in the user's private directory; a missing file gives
        // null content to the parser.
        var recentSearchesFile = File(ZCFileUtil.userPrivateDirectory,
            "RecentSearchesFile.json")

        var file_content: String? = null
        if(recentSearchesFile.exists()) {

            file_content = ZOHOCreator.readResponseFromFile(recentSearchesFile)
        }
        // A var because the search-icon listener replaces it with a fresh parse, and the text
        // watcher reads whichever list is current.
        var searchedAddressList = SearchedAddress.parseForSearchedAddress(file_content)
        val adapter2 = AdapterForMapViewRecentSearches(fragmentContext, searchedAddressList, true)
        lstviewRecentSearche.adapter = adapter2

        // Falls back to type 100 when no preference has been stored.
        viewModel.mapType = ZCViewUtil.getMapTypePreference(fragmentContext, 100)
        setMapType(viewModel.mapType)

        mapTypeIcon.setTextColor(themeColor)
        mapTypeIcon.background = ZCViewUtil.getRoundedSelector(
            fragmentContext.resources.getColor(com.zoho.creator.ui.report.base.R.color.black_ripple_color),
            fragmentContext.resources.getDimension(R.dimen.map_actions_btncorner).toInt(),
            mapTypeIcon.background
        )

        // Tapping the bar while the panel is collapsed fits all markers first, and dragViewclicked
        // stops the ANCHORED handler from doing it again.
        recordsFoundLay.setOnClickListener {
            if(slidingLayout.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED){
                dragViewclicked = true
                showAllMarkersInScreen()
            }
            slidingLayout.dragViewListener()
        }

        // Keeps the list, the summary and the records-found bar in step with the panel as it
        // moves.
        slidingLayout.addPanelSlideListener(object  : SlidingUpPanelLayout.PanelSlideListener{
            private var  slideOffsetVal =0F
            override fun onPanelSlide(panel: View, slideOffset: Float) {
                val anchorPoint = slidingLayout.anchorPoint

                // Above the anchor with exactly one list row and a summary tap action, the summary
                // replaces the list and becomes the panel's scroll target.
                if(slideOffset > anchorPoint && swipeMenuListView.childCount == 1 && isTapActionIsViewRecord()){
                    swipeMenuListView.visibility = View.GONE
                    summaryFragmentLayout.visibility = View.VISIBLE
                    slidingLayout.setScrollableView(summaryFragmentLayout)
                }
                else{
                    swipeMenuListView.visibility = View.VISIBLE
                    summaryFragmentLayout.visibility = View.GONE
                    slidingLayout.setScrollableView(swipeMenuListView)
                }

                // Between 0 and the anchor, with the bar slid away, it slides back in proportion
                // to the drop. Example: 0.30 to 0.28 passes 0.02, which changes translationY by
                // 0.02 × the map's bottom.
                if(slideOffset < slidingLayout.getAnchorPoint() && slideOffset > 0 && isRecordsFoundLayoutHided){
                    changeTranslationYofSlidingLayout(slideOffsetVal - slideOffset)
                }

                // Kept for the next callback, so each call sees only the change since the previous
                // one.
                slideOffsetVal = slideOffset
            }

            // Touch is re-enabled at every state change; setSlidingLayoutTouch below may turn it
            // off again.
            override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
                slidingLayout.setTouchEnabled(true)
                // The header is visible in every state except ANCHORED, where it fades over 150 ms
                // and then becomes GONE.
                if(newState != SlidingUpPanelLayout.PanelState.ANCHORED){
                    mapHeaderLayout.visibility =View.VISIBLE
                    mapHeaderLayout.animate().alpha(1.0f).setDuration(150).start()
                }else{
                    mapHeaderLayout.animate().alpha(0.0f).setDuration(150).withEndAction { mapHeaderLayout.visibility = View.GONE }.start()
                    // previousSlideState is updated only further down, so here it is still the
                    // state the panel left before dragging. EXPANDED→DRAGGING→ANCHORED sees
                    // EXPANDED and leaves the camera alone.
                    if(!dragViewclicked && previousSlideState != SlidingUpPanelLayout.PanelState.EXPANDED){
                        if(!markerClicked)
                        {
                            showAllMarkersInScreen()
                        }
                        else{
                            markerClicked = false
                        }                    }
                    if(dragViewclicked)
                        dragViewclicked = false
                }

                // Collapsing drops any marker selection so the list and count return to every
                // record.
                if(newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    revertSelectedMarker()
                    isRecordsFoundLayoutHided = false
                }
                setSlidingLayoutTouch()

                // Once the panel is fully hidden the records-found bar is restored, and a pending
                // search-icon tap opens the search bar.
                if(newState == SlidingUpPanelLayout.PanelState.HIDDEN) {

                    if (isRecordsFoundLayoutHided) {
                        recordsFoundLay.visibility = View.VISIBLE
                        slidingAnimLayout .translationY = 0f
                    }

                    if (callAfterHidden){
                        expandLocSearchBar()
                    }
                }

                // DRAGGING is never stored, so previousSlideState always holds a settled state.
                if(previousState != SlidingUpPanelLayout.PanelState.DRAGGING) {

                    previousSlideState = previousState
                }
                // Fully expanded, the hidden bar is removed from layout rather than left shifted.
                if(newState == SlidingUpPanelLayout.PanelState.EXPANDED && isRecordsFoundLayoutHided){
                    recordsFoundLay.visibility = View.GONE
                    slidingAnimLayout .translationY = 0f
                }
            }
        })

        // Clears marker selection and the specific-location flag before reloading for the visible
        // area with action 1004.
        searchThisAreaTextView.setOnClickListener {

            setSelectedMarkerAsNull()
            (viewModel.requireReportFromLiveData() as ZCMapReport).setRecInSpecificLocOFMap(false)
            setMapValuesAndReloadRecords(1004)
        }

        currentLocationLay.setOnClickListener {

            // Ignored while the search list covers the map or a current-location reload is
            // pending.
            if(mapViewContainer.visibility == View.VISIBLE && !disableCurrentLoc)
                showPermissionDialogIfGeolocationEnabled(211, false)
        }

        // Without a network the field stays unfocused and only a toast is shown.
        locationText.setOnClickListener {


            if(ZCBaseUtil.isNetworkAvailable(fragmentContext)){

                locationText.isFocusableInTouchMode = true
                locationText.requestFocus()
                locationText.isClickable=false
            }else{
                ZCToast.makeText(
                    fragmentContext,
                    fragmentContext.resources.getString(R.string.mapview_message_networkunavailable),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Gaining focus swaps the map for the suggestions panel and asks for the soft keyboard.
        locationText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                autoCompleteListLay.visibility = View.VISIBLE
                mapViewContainer.visibility = View.INVISIBLE
                val imm = fragmentContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(locationText, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // The watcher reacts only in afterTextChanged; the other two callbacks are left empty.
        locationText.addTextChangedListener (object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

                // The cancel button appears only for non-blank text while the bar is expanded.
                // Whitespace-only text counts as blank, because trim drops every char up to a
                // space.
                if(islocationTextvisible) {
                    if (editable.toString().trim { it <= ' ' }.length > 0)
                        searchCancelLay.visibility = View.VISIBLE
                    else
                        searchCancelLay.visibility = View.GONE
                }

                // Edits made while unfocused, such as clearing the text after a collapse, leave
                // the lists untouched.
                if(locationText.hasFocus()) {
                    if (autoCompleteListLay.visibility == View.GONE) {
                        autoCompleteListLay.visibility = View.VISIBLE
                        mapViewContainer.visibility = View.INVISIBLE
                    }

                    // Non-blank text shows address suggestions. Blank text shows recent searches,
                    // or only the no-recent-search label when the list is empty.
                    if (editable.toString().trim { it <= ' ' }.isNotEmpty()) {
                        lstviewLocation.visibility = View.VISIBLE
                        historyAndSearchLayout .visibility = View.VISIBLE
                        lstviewRecentSearche.visibility = View.GONE
                        recentSearches .visibility = View.GONE
                    } else {
                        lstviewLocation .visibility = View.GONE

                        recentSearches .visibility = View.VISIBLE
                        if (searchedAddressList.size == 0) {
                            lstviewRecentSearche.visibility = View.GONE
                            recentSearches.setText(R.string.mapview_message_norecentsearch)
                            historyAndSearchLayout .visibility = View.GONE
                        } else {
                            historyAndSearchLayout .visibility = View.VISIBLE
                            recentSearches.setText(R.string.mapview_message_recentsearch)
                            lstviewRecentSearche.visibility = View.VISIBLE
                        }
                    }

                    // The filter runs on the raw text, untrimmed, and the adapter is set on the
                    // list again after each filter call.
                    adapter.getFilter().filter(editable.toString())
                    lstviewLocation.adapter = adapter
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Only clears the text; the watcher then hides this button and switches to recent
        // searches.
        searchCancelLay.setOnClickListener {
            locationText.setText("")
        }

        // Suggestions and recent searches share one handler, since both adapters hold
        // SearchedAddress items.
        val listener =
            AdapterView.OnItemClickListener { adapterView, view, i, l ->

                val selectedAdr = adapterView.getItemAtPosition(i) as SearchedAddress
                showSelectedLocation(selectedAdr);
            }

        lstviewLocation.onItemClickListener = listener
        lstviewRecentSearche.onItemClickListener = listener
        // A tap on the empty area of the suggestions panel only dismisses the keyboard.
        autoCompleteListLay.setOnClickListener {
            hideKeyboard()
        }

        // Rereads the recent-searches file so entries saved since the view was built appear, then
        // opens the search bar.
        searchIconLay.setOnClickListener {
            recentSearches .visibility = View.VISIBLE
            lstviewLocation .visibility = View.GONE

            if(recentSearchesFile.exists()) {

                file_content = ZOHOCreator.readResponseFromFile(recentSearchesFile)
                searchedAddressList = SearchedAddress.parseForSearchedAddress(file_content)
                adapter2.updateSearchedAddressList(searchedAddressList)
            }
            if (searchedAddressList.size == 0) {
                lstviewRecentSearche.visibility = View.GONE
                recentSearches.setText(R.string.mapview_message_norecentsearch)
                historyAndSearchLayout .visibility = View.GONE
            } else {
                historyAndSearchLayout .visibility = View.VISIBLE
                recentSearches.setText(R.string.mapview_message_recentsearch)
                lstviewRecentSearche.visibility = View.VISIBLE
            }

            // The search bar opens only once the panel is HIDDEN; if the panel is visible, hiding
            // it first leaves the opening to the HIDDEN branch of the panel listener.
            if(slidingLayout.panelState != SlidingUpPanelLayout.PanelState.HIDDEN){
                callAfterHidden = true
                slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            }else {
                expandLocSearchBar()
            }
        }

        val maptypeOptionsContainer = mapTypeLayout.findViewById<ViewGroup>(R.id.maptype_options_container)
        // Map types: 100 basic, 101 satellite, 103 terrain
        val mapTypeClickListener = View.OnClickListener { view ->
            var mapType = viewModel.mapType
            when (view.id) {
                R.id.maptype_option_basicview -> mapType = 100
                R.id.maptype_option_satelliteview -> mapType = 101
                R.id.maptype_option_terrainview -> mapType = 103
            }
            // Tapping the current type, or a type setMapType rejects, changes nothing and leaves
            // the options open.
            if (mapType != viewModel.mapType && setMapType(mapType)) {
                viewModel.mapType = mapType
                ZCViewUtil.updateUserSpecificReportPreference(fragmentContext,
                    "MapType", viewModel.mapType)
                for (i in 0 until maptypeOptionsContainer.childCount) {
                    val child = maptypeOptionsContainer.getChildAt(i)
                    child.isSelected = child.id == view.id
                }
                // Closing the options is a MotionLayout transition back to its start state.
                mapTypeLayout.transitionToStart()
            }
        }
        // -1 for an unknown stored type, so no option starts selected.
        val selectedMapTypeViewId = getSelectedMapTypeViewId()

        // Every option shares one click listener and gets its own selector drawable, because the
        // getter builds a new one on each access.
        for (i in 0 until maptypeOptionsContainer.childCount) {
            val child = maptypeOptionsContainer.getChildAt(i)
            child.setOnClickListener(mapTypeClickListener)
            child.background = mapTypeOptionsSelectorDrawable
            child.isSelected = child.id == selectedMapTypeViewId
        }

        // Registered on the activity so a touch anywhere while the options are open can close
        // them.
        mActivity.addOutsideTouchTarget(object : OutsideTouchTarget {
            // Touches are watched only while the map-type options are open.
            override fun dispatchTouch(event: MotionEvent): Boolean = mapTypeLayout.progress > 0f

            override fun getTargetView(): View = maptypeOptionsContainer

            // A tap outside the open options closes them; the tap still reaches its own target.
            override fun isOutsideTouchEnabled(): Boolean {
                mapTypeLayout.transitionToStart()
                return false
            }
        })

        // The action handler is created lazily by the helper; reportActionHandler stays null until
        // provideActionHandler runs, and later code dereferences it with !!.
        listViewImplHelperForRecyclerView = ListViewImplHelperForRecyclerView(mActivity, this,
            viewLifecycleOwner, swipeMenuListView, listViewModelHelperImpl, object : ListViewImplHelperForRecyclerView.ClientHelper {
                override fun provideActionHandler(report: ZCReport): ReportActionHandler {

                    reportActionHandler = ReportActionHandler(mActivity, this@MapReportFragment,
                        viewModel.zcComponent, report, this@MapReportFragment, (customProperties as ReportCustomProperties))
                    return reportActionHandler!!
                }
            })

        // Observers are attached before doInitialHandling, because that method may post a report
        // value at once.
        addObservers(view)
        doInitialHandling()
        initializeMap()

        // The builder gets the view after all listeners are set and then titles it with the
        // component name.
        fragmentContainerUIBuilderImpl?.onFragmentViewCreated(view, view.parent as? ViewGroup)
        fragmentContainerUIBuilderImpl?.configureTitleView(viewModel.zcComponent!!.componentName)
    }

    /**
     * Runs again after invalidateOptionsMenu.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateOptionsMenu(menu : Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // No menu is built until a report, the app and the component are all present.
        val report = viewModel.getReportFromLiveData() as ZCMapReport? ?: return
        val zcApp = viewModel.zcApp ?: return
        val zcComponent = viewModel.zcComponent ?: return

        fragmentContainerUIBuilderImpl?.onCreateOptionsMenu(menu, inflater, zcApp, zcComponent,
            report, view!!, fragmentHelper)
    }

    /**
     * Menu items are enabled or disabled only for the activity container type; other containers
     * keep their items as they are.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {

        if(viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER) {
            for (i in 0 until menu.size()) {
                menu.getItem(i)?.isEnabled = _menuEnableState
                menu.getItem(i)?.actionView?.isEnabled = _menuEnableState
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * The activity builder wins when either the container type or the IS_ACTIVITY_CONTAINER
     * argument asks for it; the embed builder is next; any other container gets null.
     */
    protected open fun provideFragmentContainerImpl(): MapReportFragmentContainerUIBuilderHelper? {
        if (viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER
            || arguments?.getBoolean("IS_ACTIVITY_CONTAINER",false) == true) {

            return MapReportActivityContainerUIBuilder(mActivity, this)
        }

        if (viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER) {

            return MapReportEmbedContainerUIBuilderImpl(fragmentContext, this,
                zcComponent!!)
        }

        return null
    }

    /**
     * Picks one of three first loads: post a report fetched from cache, start from the current
     * location, or fetch through the view model's cache path. Without arguments nothing is loaded.
     */
    private fun doInitialHandling() {


        val args = arguments?: return

        val isFetchedViewFromCache = args.getBoolean("IS_FETCHED_VIEW_FROM_CACHE",
            false)

        val isCurrentLocationConfigured = args.getBoolean(
            "IS_CURRENT_LOCATION_CONFIGURED_FOR_MAP_REPORT", false)

        val asyncProperties = asyncProperties(viewModel) {
            showLoading = false
        }
        if (isFetchedViewFromCache) {
            // report already fetched from cache
            asyncProperties.actionID = 1003
        }

        // The report passed in is preferred; otherwise the one held by the component UI model
        // holder is used.
        var initialDataToLoad: ZCBaseReport? = reportToLoad

        if (initialDataToLoad == null && viewModel.getComponentUIModelHolder() != null) {
            initialDataToLoad = viewModel.getComponentUIModelHolder()!!.report
        }

        // Only a ZCMapReport can be posted directly; any other type falls through to the location
        // or fetch paths.
        if (isFetchedViewFromCache && initialDataToLoad is ZCMapReport) {

            viewModel.reportLiveData.postValue(Resource.success(
                ReportBaseViewModel.ReportObjectHolder(
                    initialDataToLoad, isFetchedFromOffline = false, isFetchedFromCache = false)
                , asyncProperties))
            return
        }

        // The report is then loaded by goToCurrentLocation after the first location arrives.
        if (isCurrentLocationConfigured) {
            showPermissionDialogIfGeolocationEnabled(211, true)
            return
        }

        // The view model is told whether a network is available.
        viewModel.fetchReportFromCache(zcComponent!!,
            ZCBaseUtil.isNetworkAvailable(fragmentContext), asyncProperties)
    }

    /**
     * Observes the whole report, appended records and action results, each bound to the view
     * lifecycle.
     */
    private fun addObservers(view: View) {

        val reportLiveData = viewModel.reportLiveData
        // A value counts as from cache when its action id is 1003 or its holder says so; either
        // one later triggers a background refresh.
        reportLiveData.observe(viewLifecycleOwner, Observer { dataResource ->

            val isReportFetchedFromCache = dataResource.properties.actionID ==
                1003 || dataResource.data?.isFetchedFromCache == true

            if (dataResource.status == ResourceStatus.SUCCESS) {


                // The UI is updated only after the list helper has taken the new report.
                listViewImplHelperForRecyclerView?.updateReportAsync(dataResource.data!!){
                    performOnReportUpdate()

                    // Pending open-url entries on the component are opened in a new window once
                    // the report is shown.
                    if(viewModel.zcComponent!=null && !viewModel.zcComponent!!.openUrlList.isEmpty()){

                        ZCBaseUtil.openUrl("",mActivity,this,null,ZCOpenUrl.WindowType.NEW_WINDOW,"",25,
                            viewModel.zcComponent!!.openUrlList)
                    }

                    if (isReportFetchedFromCache) {
                        initiateBackgroundRefresh()
                    }

                    // Only the first result not from cache counts as the first load. Example:
                    // cache, then server, gives false and then true.
                    val firstReportLoaded = !isReportFetchedFromCache
                        && !viewModel.isInitialFetchCompleted
                    dispatchReportLoadedState(fragmentContext,
                        viewModel.getReportFromLiveData(), null, firstReportLoaded)
                    viewModel.isInitialFetchCompleted = !isReportFetchedFromCache
                }
            } else if (dataResource.status == ResourceStatus.ERROR) {

                val ex = dataResource.error

                // location error
                if (ex != null && ex.type == 3300) {

                    // The custom location is dropped and a network fetch is flagged before the
                    // current location is requested.
                    zcComponent?.let {  component ->  component.isCustomLocation = false }
                    isReportFetchRequired = true
                    showPermissionDialogIfGeolocationEnabled(211, true)
                } else {

                    // Every other error gets the shared error screen and is still reported as a
                    // load result.
                    ZCBaseUtilKt.doDefaultHandlingForError(mActivity, this,
                        view, dataResource.error!!, view.findViewById<RelativeLayout>(R.id.networkerrorlayout),
                        dataResource.properties)

                    val firstReportLoaded = !isReportFetchedFromCache
                        && !viewModel.isInitialFetchCompleted
                    dispatchReportLoadedState(fragmentContext, null, dataResource.error, firstReportLoaded)
                    viewModel.isInitialFetchCompleted = !isReportFetchedFromCache
                }
            }
        })

        val recordsUpdated = viewModel.recordsUpdated
        // LOADING values also pass through here, so the search progress UI starts before any data
        // arrives.
        recordsUpdated.observerEvent(viewLifecycleOwner) {

            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view, it)
            val result = it.data as ReportDataParsedModel?

            handleRecordsRefreshUILogic(it)

            // Parsed records are appended to the report and then everything is redrawn from it.
            if (it.status == ResourceStatus.SUCCESS && result != null) {

                (viewModel.requireReportFromLiveData() as ZCMapReport).addRecords(result)
                performActionsAfterRecordsUpdate()
            }
        }

        val actionResultLiveData = viewModel.actionResultLiveData
        // Only successful action results are handled here; the default handler covers the other
        // states.
        actionResultLiveData.observerEvent(viewLifecycleOwner) {
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view, it)

            if (it.status == ResourceStatus.SUCCESS) {
                handleActionAfterExecutingZCAction(it.data!!, false, it.properties)
            }
        }
    }

    /**
     * Full refresh for a new report: panel, search bar, title, location, list styling, menu
     * actions and filters, then camera and markers.
     */
    private fun performOnReportUpdate() {

        slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        searchCancelLay.visibility = View.GONE
        searchProgress.visibility = View.GONE
        searchCancelTxtView.visibility = View.VISIBLE
        doNotConsiderMapMovement = false

        val report = viewModel.requireReportFromLiveData() as ZCMapReport

        // With a custom filter selected the title is left to the filter view.
        if (report.selectedCustomFilter == null) {
            fragmentContainerUIBuilderImpl?.configureTitleView(report.componentName)
        }

        // Unless the component uses a custom location, the report's centre is reset to the
        // component's location before the camera moves.
        zcComponent?.let {

            if (!it.isCustomLocation) {

                report.latitude = it.latitude
                report.longitude = it.longitude
            }
        }

        zcRecords = report.records

        // Padded reports get a card-coloured list background without the divider; unpadded ones
        // show the divider.
        if (report.isPadding) {
            recordListHeaderDividerView.visibility = View.GONE
            recordsListLayout.background = ZCBaseUtilKt.getColorDrawableWithDarkModeSupportUsingColorInt(
                ContextCompat.getColor(fragmentContext, R.color.map_report_recordlisting_cardview_bgcolor),
                ContextCompat.getColor(fragmentContext, R.color.five_percent_white)
            )
        } else {
            recordListHeaderDividerView.visibility = View.VISIBLE
            recordsListLayout.background = ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(fragmentContext,
                R.color.map_report_bottom_records_container_bg_for_list_type,
                R.color.five_percent_white
            )
        }

        // Must run before the menu is built, because it rewrites the report's navigation actions
        // in place.
        filterUnSupportedNavigationActions(report)

        // Choosing a custom filter stores it on the report and reloads records with action 1005.
        if (!report.customFilters.isNullOrEmpty()) {
            fragmentContainerUIBuilderImpl?.setCustomFilterView(report, object : OnCustomFilterListener {
                override fun onCustomFilterSelected(customFilter: ZCCustomFilter?) {
                    report.selectedCustomFilter = customFilter
                    initiateRecordsRefresh()
                }
            })
        } else {
            fragmentContainerUIBuilderImpl?.removeCustomFilterView(report)
        }

        loadMapNew()

        performActionsAfterRecordsUpdate()
    }

    /**
     * LOADING hides the panel and shows the progress state for the action id; any other status
     * collapses it and undoes that state.
     */
    private fun handleRecordsRefreshUILogic(resource: Resource<*>) {

        val updateProperties = resource.properties
        val status = resource.status

        // 1005: records reload, 1004: search in the visible map area
        if (status == ResourceStatus.LOADING) {
            slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN

            if (updateProperties.actionID == 1005) {
                searchCancelLay.visibility = View.VISIBLE
                searchProgress.visibility = View.VISIBLE
                searchCancelTxtView.visibility = View.GONE
            } else if (updateProperties.actionID == 1004) {
                searchingTextAnim()
            }
        } else {
            slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED

            if (updateProperties.actionID == 1005) {
                searchCancelLay.visibility = View.GONE
                searchProgress.visibility = View.GONE
                searchCancelTxtView.visibility = View.VISIBLE
            } else if (updateProperties.actionID == 1004) {
                searchingFadeOutAnim()
            }
        }
    }

    /**
     * Redraws markers, list, count, panel size and summary from the report, then refreshes the
     * menu.
     */
    private fun performActionsAfterRecordsUpdate() {

        val report = viewModel.requireReportFromLiveData() as ZCMapReport
        removeMarkers()
        // The flag is lowered so zcRecords holds every record while markers are drawn, then
        // restored so a selection survives a data refresh.
        val isRecInSpecificLocOfMap = report.isGetRecInSpecificLocOFMap()
        report.setRecInSpecificLocOFMap(false)
        zcRecords = ZCViewUtil.getRecords(report) as List<ZCRecord>?
        report.setRecInSpecificLocOFMap(isRecInSpecificLocOfMap)
        addMarkers()
        // With a selection, the list is read again with the flag raised.
        if (isRecInSpecificLocOfMap) {
            zcRecords = ZCViewUtil.getRecords(report) as List<ZCRecord>?
        }
        updateAdapter(zcRecords)
        setRecordsFoundText()
        showRecordsAfterFetch()
        setSlidingLayoutTouch()
        loadSummaryIfRequired()

        ZCReportUIUtil.handleUIRelatedActionForReportDataModel(mActivity, report)
        mActivity.invalidateOptionsMenu()
    }

    private fun fetchReportFromNetwork() {

        val asyncProperties = asyncProperties(viewModel) {
            showLoading = false
        }
        viewModel.setMapValuesAndFetchReportFromNetwork(getRadius(), mapLatitude,
            mapLongitude, asyncProperties)
    }

    private fun setMapValuesAndReloadRecords(actionId: Int = 1005) {

        val asyncProperties = asyncProperties(viewModel) {
            showLoading = false
            actionID = actionId
        }
        viewModel.setMapValuesAndReload(getRadius(), mapLatitude, mapLongitude, asyncProperties)
    }

    private fun initiateRecordsRefresh() {

        val asyncProperties = asyncProperties(viewModel) {
            showLoading = false
            actionID = 1005
        }
        viewModel.reloadRecords(asyncProperties)
    }

    /**
     * Zoom comes from the radius in metres. Example: radius "5" with a distance unit other than 1
     * gives 5000 m and zoom 16 − log2(10) + 1 ≈ 13.68.
     */
    private fun loadMapNew() {
        var zoomLevel: Float
        val report = viewModel.zcComponent!!
        zoomLevel = if (report.distanceUnit == 1) getZoomLevel(
            convertMilesToMeters(
                report.mapRadius
            )
        ) else getZoomLevel(convertKmsToMeters(report.mapRadius))

        // A custom location is not plotted; the camera still moves to the component's coordinates
        // over 1500 ms.
        if (!report.isCustomLocation)
            plotLocationOnMap(report.latitude, report.longitude, true)
        animateCameraToPosition(report.latitude, report.longitude, zoomLevel.toDouble(), 1500)
        setMapListeners()
    }

    /**
     * Public entry that recentres the map and fetches the report if none has loaded yet.
     */
    fun loadMap() {

        loadMapNew()

        val report = viewModel.zcComponent!!
        if (viewModel.getReportFromLiveData() == null) {

            // The fetch waits the same 1500 ms as the camera animation started by loadMapNew.
            Handler().postDelayed( {

                val asyncProperties = asyncProperties(viewModel) {
                    showLoading = false
                    actionID = 1005
                }

                viewModel.fetchReportFromCache(report,
                    ZCBaseUtil.isNetworkAvailable(fragmentContext), asyncProperties)
            }, 1500)
        }
    }

    /** Puts the address first in the recent-searches file, keeping at most maxCount entries. */
    private fun updateRecentSearchedAddresses(addressJSON: String, maxCount: Int) {
        val recentSearchesFile = File(ZCFileUtil.userPrivateDirectory, "RecentSearchesFile.json")
        val content = if (recentSearchesFile.exists()) ZOHOCreator.readResponseFromFile(recentSearchesFile) else null
        recentSearchesFile.writeText(SearchedAddress.addToRecentSearches(content, addressJSON, maxCount))
    }

    /**
     * Saves the choice to recent searches, closes the search UI, moves the camera there and
     * reloads records if a report is loaded.
     */
    private fun showSelectedLocation(selectedAdr: SearchedAddress) {
        updateRecentSearchedAddresses(selectedAdr.jsonValueOfAddress, 10)

        searchThisAreaVisibility = View.GONE

        animateLocationSearchBar(true)

        hideKeyboard()
        autoCompleteListLay.visibility = View.GONE
        mapViewContainer.visibility = View.VISIBLE
        locationText.isFocusable = false
        locationText.isClickable=true
        locationText.clearFocus()

        // The camera move below must not bring up search-this-area.
        doNotConsiderMapMovement = true

        // Before a report has loaded, only the UI changes; no centre is stored and no reload
        // starts.
        if (viewModel.getReportFromLiveData() != null) {

            viewModel.setMapValues(getRadius(), selectedAdr.lat, selectedAdr.lon)
            animateCameraToPosition(selectedAdr.lat, selectedAdr.lon, -1.0, 1500)

            initiateRecordsRefresh()
        }

        locationText.setText(selectedAdr.displayAddress)
    }

    /**
     * Slides the layout holding the records-found bar up by the bar's height (hide) or back down
     * (show). Each direction runs only from the opposite state.
     */
    private fun objectAnimateRecordsFoundLayout(recordCountSet: Boolean) {
        // Reads the height again on each call while it is still 0.
        if(recordsCountLayoutheight == 0){
            recordsCountLayoutheight = recordsFoundLay.getHeight()
        }
        // Showing runs from -height to 0; the bar becomes visible as the animation starts.
        if(recordCountSet){
            if(isRecordsFoundLayoutHided){
                val animator = ObjectAnimator.ofFloat(slidingAnimLayout, "translationY",
                    -recordsCountLayoutheight.toFloat(), 0.0f)
                val animatorSet = AnimatorSet()
                animatorSet.play(animator)
                animatorSet.duration = 300
                animatorSet.addListener(object : Animator.AnimatorListener{
                    override fun onAnimationEnd(p0: Animator) {
                        isRecordsFoundLayoutHided = false
                    }
                    override fun onAnimationStart(p0: Animator) {
                        recordsFoundLay.visibility = View.VISIBLE
                    }
                    override fun onAnimationCancel(p0: Animator) {
                    }
                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
                animator.start()
                animatorSet.start()
            }
        }else{
            // Hiding runs from 0 to -height; the flag is set only when the animation ends.
            if(!isRecordsFoundLayoutHided) {
                val animator = ObjectAnimator.ofFloat(
                    slidingAnimLayout, "translationY",
                    0.0f, -recordsCountLayoutheight.toFloat()
                )
                val animatorSet = AnimatorSet()
                animatorSet.play(animator)
                animatorSet.duration = 300
                animatorSet.addListener(object : Animator.AnimatorListener{
                    override fun onAnimationStart(p0: Animator) {
                    }
                    override fun onAnimationEnd(p0: Animator) {
                        isRecordsFoundLayoutHided = true
                    }
                    override fun onAnimationCancel(p0: Animator) {
                    }
                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
                animator.start()
                animatorSet.start()
            }
        }

    }

    /**
     * Open hook; markerClickAction calls it with false to hide the bar.
     */
    open fun changeRecordsFoundLayoutVisibility(recordCountSet: Boolean) {
        objectAnimateRecordsFoundLayout(recordCountSet)
    }

    /**
     * Reverse of the map-type click mapping, used to mark the initial selection.
     */
    private fun getSelectedMapTypeViewId(): Int {
        return when (viewModel.mapType) {
            100 -> R.id.maptype_option_basicview
            101 -> R.id.maptype_option_satelliteview
            103 -> R.id.maptype_option_terrainview
            else -> -1
        }
    }

    /**
     * A new selector on every access: selected state gets the theme text colour at alpha 30 of
     * 255, about 12% opacity, inside a ripple.
     */
    private val mapTypeOptionsSelectorDrawable: Drawable
        get() {
            val fillDrawable = ZCViewUtil.getGradientDrawable(
                ZCBaseUtilKt.getThemeTextColor(fragmentContext),
                0,
                0
            )
            fillDrawable.alpha = 30

            val selectorDrawable = StateListDrawable()
            selectorDrawable.addState(intArrayOf(android.R.attr.state_selected), fillDrawable)
            return ZCViewUtil.getRoundedSelector(
                fragmentContext.resources.getColor(com.zoho.creator.ui.report.base.R.color.black_ripple_color),
                0,
                selectorDrawable
            )
        }

    /**
     * Adds the pixel shift of the offset change and clamps to the range
     * -recordsCountLayoutheight..0. Example: -80 plus 36 gives -44; +20 clamps to 0.
     */
    private fun changeTranslationYofSlidingLayout(value: Float) {
        recordsFoundLay.visibility = View.VISIBLE
        var newTranslationY = slidingAnimLayout.translationY + getHeightFromOffset(value)

        if(newTranslationY > 0f){
            newTranslationY = 0f
        }

        if(newTranslationY < -recordsCountLayoutheight){
            newTranslationY = -recordsCountLayoutheight.toFloat()
        }

        if(newTranslationY <= 0f){
            slidingAnimLayout .translationY = newTranslationY
        }
    }

    /**
     * Converts a fraction of the panel range into pixels using the map container's bottom.
     */
    private fun getHeightFromOffset(slideOffset: Float): Float{
        return mapViewContainer.bottom*slideOffset
    }

    /**
     * Dragging is turned off only while collapsed with an empty record list; every other case
     * leaves it on.
     */
    private fun setSlidingLayoutTouch() {

        slidingLayout.setTouchEnabled(true)
        if (slidingLayout.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            if (zcRecords != null && zcRecords!!.isEmpty()) {
                slidingLayout.setTouchEnabled(false)
            }
        }
    }

    /**
     * Clears the pending flag first, then widens the bar; focus comes 100 ms later, so a request
     * while the field is unfocused still lands.
     */
    private fun expandLocSearchBar(){
        callAfterHidden = false
        animateLocationSearchBar(false)
        if(!locationText.hasFocus()){
            locationText.isFocusableInTouchMode = true
            locationText.postDelayed({
                locationText.requestFocus()
                locationText.isClickable=false
                autoCompleteListLay.visibility = View.VISIBLE
                mapViewContainer.visibility = View.INVISIBLE
            },100)
        }
    }

    /**
     * Runs only if the button is visible; after 300 ms it hides it and puts back the
     * search-this-area label that searchingTextAnim changed.
     */
    private fun searchingFadeOutAnim() {
        if (searchThisArea.visibility == View.VISIBLE) {
            val fadeOutText: Animation = AlphaAnimation(1f, 0f)
            fadeOutText.interpolator = AccelerateInterpolator()
            fadeOutText.duration = 300
            fadeOutText.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    searchThisArea.visibility = View.GONE
                    searchThisAreaTextView.setText(R.string.mapview_message_searchthisarea)
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            searchThisArea.startAnimation(fadeOutText)
        }
    }

    /**
     * true shrinks the bar to the search icon's width and brings back the location and map-type
     * buttons; false widens it to the header width and hides them. Each does nothing when the bar
     * is already at its target width.
     */
    protected open fun animateLocationSearchBar(show: Boolean) {
        if(locationSearchLayoutWidth == 0)
            locationSearchLayoutWidth = mapHeaderLayout.width

        // The collapse clears the search text when its 300 ms animation ends and restores the
        // saved search-this-area visibility when it starts.
        if (show && !(searchIconLay.width == locationSearchLayout.width)) {
            islocationTextvisible =false

            if(searchCancelLay.visibility  == View.VISIBLE)
                searchCancelLay.visibility = View.GONE
            currentLocationLay.visibility = View.VISIBLE
            mapTypeLayout.visibility = View.VISIBLE

            searchIconImg.setTextColor(ZCBaseUtilKt.getThemeTextColor(fragmentContext))

            val animation = ResizeWidthAnimation(locationSearchLayout, searchIconLay.width)
            animation.duration = 300L
            locationSearchLayout.startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                    searchThisArea.visibility = searchThisAreaVisibility
                }
                override fun onAnimationEnd(animation: Animation) {
                    locationText.setText("")
                }
                override fun onAnimationRepeat(animation: Animation) {

                }
            })
        } else if (!show && !(locationSearchLayoutWidth == locationSearchLayout.width)) {
            islocationTextvisible =true
            currentLocationLay.visibility = View.GONE
            mapTypeLayout.visibility = View.GONE

            if(searchCancelLay.visibility  == View.GONE && (locationText.text?.length ?: 0)>0)
                searchCancelLay.visibility = View.VISIBLE

            searchIconImg.setTextColor(ContextCompat.getColor(fragmentContext, R.color.map_report_location_search_close_icon_color))

            val animation = ResizeWidthAnimation(locationSearchLayout, locationSearchLayoutWidth)
            animation.duration = 300L
            locationSearchLayout.startAnimation(animation)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    searchThisAreaVisibility = searchThisArea.visibility
                    searchThisArea.visibility = View.INVISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    /**
     * A tap on empty map drops the selection and lowers an anchored panel to collapsed.
     */
    protected open fun mapClickAction(){
        revertSelectedMarker()
        if(slidingLayout.panelState == SlidingUpPanelLayout.PanelState.ANCHORED){
            slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
    }

    /**
     * Does nothing without a selection; otherwise restores the marker icon and shows every record
     * again.
     */
    protected open fun revertSelectedMarker() {
        if(selectedMarkerLoc != null) {
            val report = viewModel.requireReportFromLiveData() as ZCMapReport
            revertMarkerIcon()
            report.setRecInSpecificLocOFMap(false)

            setSelectedMarkerAsNull()
            zcRecords = ZCViewUtil.getRecords(report) as List<ZCRecord>?
            updateAdapter(zcRecords)
            setRecordsFoundText()
        }
    }

    /**
     * Fades the label out in 100 ms, swaps in the searching text and fades it in over 200 ms.
     */
    private fun searchingTextAnim() {

        val fadeOutText: Animation = AlphaAnimation(1f, 0f)
        fadeOutText.duration = 100
        val fadeInText: Animation = AlphaAnimation(0f, 1f)
        fadeInText.duration = 200
        fadeOutText.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                searchThisAreaTextView.setText(fragmentContext.resources.getString(R.string.mapview_message_searching) + "...")
                searchThisAreaTextView.startAnimation(fadeInText)
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        searchThisAreaTextView.startAnimation(fadeOutText)
    }

    /**
     * True only when the first quick-view tap action is RECORD_SUMMARY; an empty action list or no
     * report gives false.
     */
    private fun isTapActionIsViewRecord(): Boolean{

        val report = viewModel.getReportFromLiveData() as ZCMapReport?
        if(report != null) {

            val quickViewOnTapRecordAction = report.quickViewOnTapRecordAction
            if (quickViewOnTapRecordAction != null && quickViewOnTapRecordAction.actions.size > 0 && (quickViewOnTapRecordAction.actions[0] as ZCAction).type == ZCActionType.RECORD_SUMMARY) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the activity's focused view, so nothing happens when nothing has focus.
     */
    protected open fun hideKeyboard() {
        if (mActivity.currentFocus != null) {
            val imm = mActivity.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mActivity.currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Wording depends on counts. Example: 5 records over 3 markers uses the plural locations text
     * with "5" and "3"; with a selection, the size of zcRecords decides singular or plural.
     */
    protected open fun setRecordsFoundText() {
        val report = viewModel.getReportFromLiveData() as ZCMapReport?
        val records = report?.records ?: return
        val markersSize = getMarkersSize()

        // A record count equal to the marker count means each record has its own marker, so only
        // the total is shown.
        if (records.size == 0) {
            recordsFoundTextView.text = fragmentContext.resources.getString(R.string.mapview_message_noresults)
        } else if (selectedMarkerLoc == null) {
            if (records.size == 1) {
                recordsFoundTextView.text = fragmentContext.resources
                    .getString(R.string.mapview_message_resultfound, records.size.toString() + "")
            } else if (markersSize == records.size) {
                recordsFoundTextView.text = fragmentContext.resources
                    .getString(R.string.mapview_message_results, records.size.toString() + "")
            } else {
                if (markersSize == 1) {
                    recordsFoundTextView.text = fragmentContext.resources
                        .getString(R.string.mapview_message_resultsfoundinlocation, records.size.toString() + "", markersSize.toString() + "")
                } else {
                    recordsFoundTextView.text = fragmentContext.resources
                        .getString(R.string.mapview_message_resultsfoundinlocations, records.size.toString() + "", markersSize.toString() + "")
                }
            }
        } else {
            val countInCurrentLoc = zcRecords!!.size
            if (countInCurrentLoc == 1) {
                recordsFoundTextView.text = fragmentContext.resources
                    .getString(R.string.mapview_message_resultfoundinthislocation, countInCurrentLoc.toString() + "")
            } else {
                recordsFoundTextView.text = fragmentContext.resources
                    .getString(R.string.mapview_message_resultsfoundinthislocation, countInCurrentLoc.toString() + "")
            }
        }
    }

    /**
     * Sizes the panel from one measured list row: 1 record uses one row, 2 use two, more use 2.5.
     * Example: a 100 px row with 5 records gives 250 px.
     */
    private fun showRecordsAfterFetch() {
        zcRecords ?: return
        // Returns early for an empty list.
        zcRecords!!.isEmpty() && return

        val adapter = listViewImplHelperForRecyclerView!!.adapter!!
        val viewHolder = adapter.onCreateViewHolder(swipeMenuListView, adapter.getItemViewType(0))
        adapter.onBindViewHolder(viewHolder, 0)

        // Measures with unspecified width and height, since the row is built outside the list.
        viewHolder.itemView.measure(0, 0)
        var height = viewHolder.itemView.measuredHeight

        if (zcRecords!!.size > 2) {
            height = (height * 2.5).toInt()
        } else if (zcRecords!!.size == 2) {
            height *= 2
        }

        val actualHeight: Int

        // In the activity container the height is capped at map bottom minus screen width minus
        // panel height. Example: 1800 − 1080 − 120 gives 600.
        if (viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER) {

            val heightDiff = mapViewContainer.bottom - screenWidth - slidingLayout.panelHeight

            actualHeight = heightDiff

            if (height > heightDiff) {
                height = heightDiff
            }

        } else {
            // Other containers size to one row plus the panel header, whatever the record count.
            actualHeight = viewHolder.itemView.measuredHeight + slidingLayout.panelHeight
            height = actualHeight
        }

        slidingLayout.setParallaxOffset(mapViewContainer.bottom / 2 + slidingLayout.panelHeight * 2)

        slidingLayout.moveSlideUpLayout(mapViewContainer.bottom, height)
        // Anchor as a fraction of the travel. Example: 600 / (1800 − 120) ≈ 0.357.
        slidingLayout.setAnchorPoint(actualHeight.toFloat() / (mapViewContainer.bottom - slidingLayout.panelHeight))
    }

    /**
     * Shows the detail view inline when exactly one record is listed and tapping opens its
     * summary; it needs reportActionHandler to exist already.
     */
    private fun loadSummaryIfRequired() {

        zcRecords ?: return

        if (zcRecords!!.size == 1 && isTapActionIsViewRecord()) {
            val report = viewModel.requireReportFromLiveData() as ZCMapReport
            val record = zcRecords!![0] as ZCRecord

            val binderHelper = LayoutBuilderHelper(mActivity,this)
            val detailViewFragment = DetailViewFragment(viewModel, report,
                null, record, reportActionHandler!!, binderHelper)
            val fragmentTransaction = mActivity.supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.summary_fragment_layout, detailViewFragment)
            // The commit is allowed after state saving, since updateAdapter also calls this after
            // a delay.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * The observer is attached before the fetch starts so no result is missed; it is bound to the
     * fragment's lifecycle, not the view's.
     */
    private fun initiateBackgroundRefresh() {

        viewModel.updatedReport.observerEvent(this) { resource ->

            val asyncProperties = asyncProperties(viewModel) {
                showLoading = false
            }

            when (resource.status) {
                ResourceStatus.LOADING -> {
                    cacheRefreshView.visibility = View.VISIBLE
                }

                ResourceStatus.SUCCESS -> {

                    // Without an activity the result is dropped and the refresh bar stays.
                    activity ?: return@observerEvent
                    val mapReportFromServer = resource.data

                    ZCViewUtil.dismissRefreshBar(fragmentContext, cacheRefreshView)

                    if (mapReportFromServer != null && isAdded) {

                        // The holder is marked as not from cache before going through the normal
                        // report observer.
                        viewModel.reportLiveData.value = Resource.success(
                            ReportBaseViewModel.ReportObjectHolder(mapReportFromServer,
                                isFetchedFromOffline = false, isFetchedFromCache = false)
                            , asyncProperties)

                        ZCViewUtil.notifyReportUpdateObservers(mapReportFromServer as ZCReport)
                    }
                }

                ResourceStatus.ERROR -> {

                    ZCViewUtil.dismissRefreshBar(fragmentContext, cacheRefreshView)
                    // A failed refresh is reported as a report error through the same observer.
                    viewModel.reportLiveData.value = Resource.failure(resource.error!!,
                        asyncProperties)
                }
            }
        }

        viewModel.executeReportFetchTask()
    }

    /**
     * Refreshes the list from the helper's data; an empty or null list collapses the panel, and
     * the summary check runs 400 ms later.
     */
    protected open fun updateAdapter(records: List<ZCRecord>?) {
        listViewImplHelperForRecyclerView?.let {  listViewHelper ->
            listViewHelper.updateRecordsInAdapter()
            listViewHelper.adapter?.notifyDataSetChanged()
            if (records == null || records.isEmpty()) {
                slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }

            Handler().postDelayed({
                loadSummaryIfRequired()
            }, 400)
        }
    }

    /**
     * Called when the camera stops; after a move this class started, the flag is consumed and the
     * prompt is skipped.
     */
    protected open fun cameraIdleListenerAction(){
        if (doNotConsiderMapMovement) {
            doNotConsiderMapMovement = false
            return
        }
        searchThisArea.visibility = View.VISIBLE
    }

    /**
     * Centres on the first record's coordinates and anchors the panel. A null report or an empty
     * or null list does nothing.
     */
    protected open fun markerClickAction(records: List<ZCRecord>?) {

        val report = viewModel.getReportFromLiveData() as ZCMapReport?
        records ?: return

        report ?: return
        if(records.isEmpty()) return

        var record = records[0] as ZCRecord

        doNotConsiderMapMovement = true
        animateCameraToPosition(record.latitude!!, record.longitude!!, getZoomForSelectedMarker().toDouble(),500)

        report.latitude = record.latitude!!
        report.longitude = record.longitude!!
        // The report's centre is moved to the marker and the specific-location flag raised before
        // the list is read.
        report.setRecInSpecificLocOFMap(true)

        zcRecords = ZCViewUtil.getRecords(report) as List<ZCRecord>?
        updateAdapter(zcRecords)
        setRecordsFoundText()

        if (slidingLayout.panelState != SlidingUpPanelLayout.PanelState.ANCHORED) {
            slidingLayout.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
        }

        // The records-found bar slides away once the panel anchors.
        changeRecordsFoundLayoutVisibility(false)
    }

    /**
     * The network state is sampled at the time the action is run.
     */
    override fun executeReportActionAsync(action: ZCAction) {

        viewModel.executeAction(action, getAsyncPropertiesForActionExecution(action),
            ZCBaseUtil.isNetworkAvailable(mActivity))
    }

    override fun executeReportActionAsync(action: ZCAction, records: List<ZCRecord>) {

        viewModel.executeAction(action, records , getAsyncPropertiesForActionExecution(action),
            ZCBaseUtil.isNetworkAvailable(mActivity))
    }

    /**
     * Action calls use loader type 999 with action-specific text, and errors are shown in an alert
     * dialog.
     */
    private fun getAsyncPropertiesForActionExecution(action: ZCAction): AsyncProperties {

        return asyncProperties(viewModel) {
            loaderType = 999
            loaderText = ZCReportUIUtil.getLoaderMessageForAction(fragmentContext, this@MapReportFragment.viewModel.requireReportFromLiveData() as ZCReport,
                action.type)
            isShowAlertDialogForErrorOccurredCase = true
        }
    }

    /**
     * Bulk selection is refused for map reports and throws every time.
     */
    override fun showOptionForBulkSelection(action: ZCAction) {
        throw UnsupportedOperationException("Bulk Action is not supported for Map Report")
    }

    override fun getListViewModelHelperClass(): String? {
        return ListViewModelImplForMapReport::class.qualifiedName
    }

    /**
     * When the view loads, the container may take over the request; otherwise checkAppPermission
     * returning true means the permission is already granted and the callback runs here.
     */
    private fun showPermissionDialogIfGeolocationEnabled(requestCode: Int, isActivityOnLoad: Boolean) {

        val permissionCallback = object : AppPermissionRequestCallback {
            override fun onPermissionGranted() {
                // The listener is built once and reused for later requests.
                if (locationListenerInterface == null) {
                    initializeLocationListener()
                }

                mLocation = fragmentContainer?.requestLocationUpdates(
                    locationListenerInterface!!, isActivityOnLoad)
            }

            override fun onPermissionRequestDenied() {
            }
        }

        if (isActivityOnLoad && fragmentContainer?.interceptAppPermissionRequest(102, requestCode, permissionCallback) == true) {
            return
        }

        if (AppPermissionsUtil.checkAppPermission(mActivity, this, AppPermissionsUtil.PERMISSION_LOCATION,
                requestCode, true, false, null, permissionCallback)) {

            permissionCallback.onPermissionGranted()
        }
    }

    /**
     * A null location is ignored. Otherwise the location is plotted, the camera moves over 1000
     * ms, and after the same delay records are reloaded, or refetched when isReportFetchRequired
     * is set and a network is available.
     */
    open fun goToCurrentLocation(currentLoc: Location?) {

        if(currentLoc != null) {

            searchThisArea.visibility = View.GONE
            doNotConsiderMapMovement = true
            // Both flags block repeats until the delayed block below has run.
            disableCurrentLoc = true
            searchCancelLay.visibility = View.VISIBLE
            searchProgress.visibility = View.VISIBLE
            searchCancelTxtView.visibility = View.GONE

            plotLocationOnMap(currentLoc.latitude, currentLoc.longitude, true)
            animateCameraToPosition(currentLoc.latitude, currentLoc.longitude, 13.0, 1000)

            if (isAdded) {
                // The coroutine is cancelled with the fragment's lifecycle, so no reload follows a
                // destroyed fragment.
                lifecycleScope.launch {
                    delay(1000)
                    if (isReportFetchRequired && ZCBaseUtil.isNetworkAvailable(mActivity)) {
                        fetchReportFromNetwork()
                    } else
                        setMapValuesAndReloadRecords()
                    isReportFetchRequired = false
                    setDisableCurrentLoc(false)
                }
            }
        }
    }

    /**
     * A one-shot listener: it removes itself on the first location, and on stop, connection
     * failure or mock location.
     */
    private fun initializeLocationListener() {
        locationListenerInterface = object : MCLocation.MCLocationListener {
            // Locations arriving before mLocation is assigned are ignored and do not remove the
            // listener.
            override fun onLocationChanged(p0: Location?) {
                if(mLocation != null) {
                    mLocation?.removeLocationListener(this)
                    if(p0 != null){
                        goToCurrentLocation(p0)
                    }
                }
            }

            override fun onLocationRequestStart() {
            }

            override fun onGPSEnableRequestCanceled() {

                mLocation?.removeLocationListener(this)
            }

            override fun onStopLocationUpdates() {
                removeListener()
                mActivity.destroyMCLocation(mLocation)
            }

            override fun onConnectionFailed() {
                removeListener()
                mActivity.destroyMCLocation(mLocation)
            }

            override fun onMockLocationEnabled() {
                removeListener()
                MCLocation.showAlertDialogForDisablingMockLocation(mActivity, -1)
            }

            // Try again restarts updates with this listener; cancel removes it.
            override fun onLocationUnAvailable() {
                val dialog: AlertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                    fragmentContext, "",
                    fragmentContext.getString(R.string.mapview_message_retrylocationupdates),
                    fragmentContext.getString(R.string.ui_label_tryagain)
                )
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener {
                        mLocation?.startLocationUpdates(this, false)
                        dialog.dismiss()
                    }
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setOnClickListener {
                        removeListener()
                        dialog.dismiss()
                    }
            }

            private fun removeListener() {
                mLocation?.removeLocationListener(this)
            }
        }
    }

    /**
     * Container, view-model check and script or pending-url handlers get first claim on the
     * result; only then do the request codes below refresh the map.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (fragmentContainer?.interceptOnActivityResult(requestCode, resultCode, data) == true)
            return

        if (isViewModelDestroyed(viewModel)) return

        if (ZCReportUIUtil.handleScriptActionsOrPendingUrlsInReport(mActivity, this,
                requestCode, resultCode, data, viewModel)) {
            return
        }
        ZCBaseUtilKt.executeDefaultHandlingActionsForOnActivityResult(mActivity, this, requestCode, resultCode,
            data)
        when (requestCode) {

            // For these codes, only RESULT_OK announces the change and reloads around the current
            // map centre.
            15, 16, 54, 55 -> {

                if (resultCode == Activity.RESULT_OK) {

                    onReportDataChangeActionCompleted()
                    setMapValuesAndReloadRecords()
                }
            }
            // Reloads unless the result says an open-url was cancelled; missing data counts as not
            // cancelled.
            21, 25, 27 -> {
                if (data == null || !data.getBooleanExtra("isCancelledOpenUrl",
                        false)
                ) {

                    onReportDataChangeActionCompleted()
                    setMapValuesAndReloadRecords()
                }
            }
            // Reloads records without sending the data-change event.
            13 -> {

                if (resultCode == Activity.RESULT_OK) {

                    initiateRecordsRefresh()
                }
            }
            // Redraws from the report already held, without a network call.
            10 -> {

                if (resultCode == Activity.RESULT_OK) {

                    onReportDataChangeActionCompleted()
                    performActionsAfterRecordsUpdate()
                }
            }
        }
    }

    /**
     * Re-enables menu items and rebuilds the menu so onPrepareOptionsMenu applies it.
     */
    private fun enableActions() {

        _menuEnableState = true
        mActivity.invalidateOptionsMenu()
    }

    /**
     * The handler's own result handling runs first; only if it declines is the shared response
     * dialog shown here.
     */
    private fun handleActionAfterExecutingZCAction(
        actionHolder: ListReportZCActionUIHolder, isNetworkRefreshNeeded: Boolean,
        refreshDataProperties: AsyncProperties
    ) {
        if (reportActionHandler!!.handleReportActionResult(actionHolder)) {
            return
        }

        val report = viewModel.getReportFromLiveData()!! as ZCMapReport

        // Count sent for bulk results. Example: 3 record ids give 3, a single id gives 0.
        val listSize = if (actionHolder.recordIds.size > 1) actionHolder.recordIds.size else 0

        ZCReportUIUtil.handleActionResponse(mActivity, this, report,
            actionHolder.action.type, listSize, actionHolder.actionResult!!,
            object : ZCReportUIUtil.HandleActionHandlingCallback {
                override fun onSuccessBtnClick(shouldEnableActions: Boolean, shouldSkipRefresh: Boolean) {

                    if (shouldEnableActions) {

                        enableActions()
                        return
                    }

                    onReportDataChangeActionCompleted()

                    if (shouldSkipRefresh)
                        return

                    // The observer in addObservers passes false, so from there a refresh uses
                    // refreshedRecords when present and otherwise just redraws.
                    if(isNetworkRefreshNeeded){
                        // reload report from server
                        refreshDataProperties.actionID = 1000
                        refreshDataProperties.hideLoaderOnComplete = true
                        viewModel.onReportActionsExecuted(refreshDataProperties)
                        return
                    }
                    else if(actionHolder.refreshedRecords != null){
                        // The view model's records are cleared before the refreshed ones are added
                        // to the report.
                        viewModel.clearRecords()
                        report.addRecords(actionHolder.refreshedRecords!!)
                    }
                    performActionsAfterRecordsUpdate()
                }

                override fun isFromHtmlView() :Boolean {
                    return false
                }

                override fun beforeExecutingOpenUrl() {

                }
            }
        )
    }

    /**
     * The builder's properties are used when it returns a MapReportCustomProperties; otherwise
     * defaults are built from reportProperties.
     */
    open fun getCustomProperties(reportProperties: ReportProperties?): MapReportCustomProperties {

        return fragmentContainerUIBuilderImpl?.getReportCustomProperties(
            this.reportProperties) as MapReportCustomProperties? ?: MapReportCustomProperties(fragmentContext, this.reportProperties)
    }

    /**
     * Sends the data-change event only once a report is loaded.
     */
    protected open fun onReportDataChangeActionCompleted() {

        val report = viewModel.getReportFromLiveData() as ZCMapReport?
        if (report != null) {

            dispatchReportDataChangeActionEvent(fragmentContext, report)
        }
    }

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment instance.
     */
    override fun provideContainerViewModel(): ZCComponentContainerViewModel {

        return ViewModelProvider(this).get(MapReportViewModel::class.java)
    }

    /**
     * Back closes UI in order: an open panel collapses, then the search panel closes, and only
     * then the base fragment handles it.
     */
    override fun interceptBackPress(callback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        if(slidingLayout.panelState != SlidingUpPanelLayout.PanelState.COLLAPSED
                && slidingLayout.panelState != SlidingUpPanelLayout.PanelState.HIDDEN){
            slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            return true
        }

        // Closing search also brings back a hidden panel as collapsed and shrinks the bar.
        if(autoCompleteListLay.visibility == View.VISIBLE){
            if(slidingLayout.panelState == SlidingUpPanelLayout.PanelState.HIDDEN){
                slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }
            hideKeyboard()
            locationText.isFocusable = false
            locationText.isClickable=true
            locationText.clearFocus()
            autoCompleteListLay.visibility = View.GONE
            mapViewContainer.visibility = View.VISIBLE
            animateLocationSearchBar(true)
            return true
        }
        return super.interceptBackPress(callback)
    }

    /**
     * A container reload refreshes records for the current centre and radius with action 1005.
     */
    override fun reloadComponent() {
        setMapValuesAndReloadRecords()
    }

    override fun getAnchorView(): View? {
        return view
    }

    override fun getModuleHelper(): StateRestorationModuleHelper {
        return MapReportStateRestorationModuleHelperImpl
    }

    /**
     * Lets the container's menu trigger actions through the handler once it exists; before that,
     * the call does nothing.
     */
    private inner class MapReportFragmentHelperImpl: ReportFragmentHelper{

        override fun onClickForActionExecution(action: ZCAction) {

            reportActionHandler?.executeAction(action)
        }

    }

    companion object {
        /**
         * Example: "2.5" gives 2500.0 m; a non-numeric string throws NumberFormatException.
         */
        fun convertKmsToMeters(radius: String): Double {
            return  (1000*radius.toDouble())
        }


        /**
         * Example: "1" gives 1609.344 m.
         */
        fun convertMilesToMeters(radius: String): Double {
            return  (1609.344 * radius.toDouble())
        }

        /**
         * Each halving of distance adds one zoom level, with 500 m at zoom 17. Example: 1000 m
         * gives 16, 4000 m gives 14.
         */
        fun getZoomLevel(distnce: Double): Float {
            return (16 - Math.log(distnce / 500) / Math.log(2.0)).toFloat() + 1.0f
        }

        /**
         * Haversine great-circle distance in kilometres on a 6371 km sphere. Example: one degree
         * of latitude at equal longitude gives about 111.19 km.
         */
        fun CalculationByDistance(initialLat: Double, initialLong: Double,
                                             finalLat: Double, finalLong: Double): Double {
            val R = 6371 // km
            val dLat = Math.toRadians(finalLat - initialLat)
            val dLon = Math.toRadians(finalLong - initialLong)
            val a = (Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + (Math.cos(Math.toRadians(initialLat))
                    * Math.cos(Math.toRadians(finalLat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2)))
            val c = 2 * Math.asin(Math.sqrt(a))
            return R * c
        }

        /**
         * Keeps only ADD actions in the navigation menu; if the report has filters, it also moves
         * header FILTER actions to the front of that menu.
         */
        private fun filterUnSupportedNavigationActions(report: ZCReport){
            val navigationMenuAction: ZCRecordAction? = report.navigationMenuAction

            if (navigationMenuAction != null && navigationMenuAction.actions != null
                && !navigationMenuAction.actions.isEmpty()) {

                val actionsIterate = navigationMenuAction.actions.iterator()
                while (actionsIterate.hasNext()) {
                    // Removal goes through the iterator so the list can be changed while it is
                    // walked.
                    val zcAction = actionsIterate.next() as ZCAction
                    if (zcAction.type != ZCActionType.ADD) {
                        actionsIterate.remove()
                    }
                }
            }

            val headerMenuAction = report.headerMenuAction
            val identifiedFilters: List<ZCFilter>? = report.filters
            // Without filters, or with no header actions, no filter action is added.
            if (identifiedFilters != null && !identifiedFilters.isEmpty()) {
                if (headerMenuAction == null || headerMenuAction.actions == null
                    || headerMenuAction.actions.isEmpty()) {
                    return
                }

                for (headerMenuAction1 in headerMenuAction.actions) {
                    val zcAction = headerMenuAction1 as ZCAction
                    // Each match is inserted at index 0, which reverses their order: header F1, F2
                    // gives navigation F2, F1, then ADD.
                    if (zcAction.type == ZCActionType.FILTER) {
                        (report.navigationMenuAction?.actions as MutableList<ZCAction>?)?.add(0, zcAction)
                    }
                }
            }
        }

    }
}
