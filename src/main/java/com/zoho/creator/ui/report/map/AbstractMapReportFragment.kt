/*
 * A base Android fragment for map-style reports: it builds the map screen, puts a sliding record
 * list under the map, and keeps both in step with the report data held in MapReportViewModel.
 * Subclasses supply the concrete map through the abstract camera, marker and center/radius
 * methods, which loadRecords, focusOnCurrentLocation and the search handlers call. Data flows from
 * the visible map area (center and radius) into the MapReportData filter and then through
 * view-model fetches; results come back through onResourceUpdated and reloadRecords, which
 * recompute records and refresh the list, count text and panel. In split layout, state is pushed
 * to the view model's bottom-bar state; otherwise views in the inflated layout are shown and
 * hidden directly. The lateinit view fields are assigned in onViewCreated, so the UI methods rely
 * on that having run.
 */
package com.zoho.creator.ui.report.map

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.animation.doOnEnd
import androidx.fragment.app.BackStackRecord
import androidx.lifecycle.ViewModelProvider
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentUtil
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.analytics.customscreentracker.CreatorAnalyticsScreenNameUtil
import com.zoho.creator.ui.base.analytics.customscreentracker.constants.ContextSpecificScreenConstants
import com.zoho.creator.ui.base.analytics.customscreentracker.helperimpl.ComponentValueBuilder
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer
import com.zoho.creator.ui.base.location.CustomGeocoder
import com.zoho.creator.ui.base.location.LocationProviderInterface
import com.zoho.creator.ui.base.location.LocationRequest
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.theme.getSplitPaneInfo
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.ReportLayoutFactory
import com.zoho.creator.ui.report.base.ReportUtils
import unnamed.ActionInfo
import unnamed.ActionSource
import unnamed.ActionType
import unnamed.ActivityContainerStrategy
import unnamed.AreaAnimationListener
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.map.staterestoration.MapReportStateRestorationModuleHelperImpl
import unnamed.CameraCallback
import unnamed.ChildFragmentAttachListener
import unnamed.CoroutineLauncher
import unnamed.CriteriaNameTransform
import unnamed.DelayedReportLoadRunnable
import unnamed.DialogButtonClickListener
import unnamed.EmbedContainerStrategy
import unnamed.ErrorDetails
import unnamed.LayoutHost
import unnamed.ListViewModel
import unnamed.LocationPoint
import unnamed.MapBottomBarState
import unnamed.MapContainerStrategy
import unnamed.MapEventForwarder
import unnamed.MapFragmentAction
import unnamed.MapReadyCallback
import unnamed.MapRecordListHelper
import unnamed.MapRecordLocation
import unnamed.MapReportActions
import unnamed.MapReportData
import unnamed.MapReportRecordModel
import unnamed.MapReportStateRestorationHelper
import unnamed.MapTouchWrapperLayout
import unnamed.NumberFormatter
import unnamed.RecentLocationTask
import unnamed.RecordAdapter
import unnamed.RecordClickHandler
import unnamed.RecordListCallback
import unnamed.RecordListListener
import unnamed.RecordSummaryFragment
import unnamed.RecordSummaryNavigator
import unnamed.RecordsActionTask
import unnamed.RefreshableFragment
import unnamed.ReportData
import unnamed.ReportFragmentHost
import unnamed.ReportOverlayController
import unnamed.ResultActionCallback
import unnamed.SizeAnimation
import unnamed.ViewModelScopes

/**
 * Shared UI state lives in mutable fields read across methods: for example, records set by
 * reloadRecords, focusOnSearchResult or exitLocationSearch is what updateRecordsFoundText,
 * showRecordSummary and updatePanelTouchState later read.
 */
abstract class AbstractMapReportFragment : ReportBaseFragment<MapReportCustomProperties>(),
    MapReportActions,
    ReportFragmentHost,
    LayoutHost {
    lateinit var slideUpLayout: LinearLayout
    lateinit var searchCancelLayout: LinearLayout
    lateinit var searchIconLayout: LinearLayout
    lateinit var searchIconImage: ZCCustomTextView
    lateinit var recordListHeaderDivider: View
    lateinit var quickFilterComposeHeader: ComposeView
    lateinit var newThemeComposeContainer: ComposeView
    /**
     * Built in onViewCreated around swipeMenuListView and null before that, so updateRecordList
     * does nothing until the view exists, while reloadRecords dereferences it with !! when records
     * are present.
     */
    var recordListController: MapRecordListHelper? = null
    /**
     * When set, it is notified through onRecordsReloaded at the end of each reloadRecords call.
     */
    var refreshCallback: ReportOverlayController? = null
    /**
     * Records currently shown in the list, reassigned from ReportUtils.getFilteredRecords
     * according to the report's isLocationFiltered flag; it is null until the first reload or
     * search.
     */
    var records: List<MapRecordLocation>? = null
    /**
     * One-shot flag set before a programmatic camera move, so the next handleMapMoved call clears
     * it and skips showing the search-this-area prompt.
     */
    var suppressAreaSearch = false
    var hasPendingUpdate = false
    var hasLoadedRecords = false
    /**
     * Set when focusOnSearchResult starts its slide-up and checked there so the slide is not
     * started again.
     */
    var isAnimating = false
    var wasSearchingArea = false
    var isLocationSearchOpen = false
    var pendingVisibility = View.GONE
    /**
     * Slide-up offset copied from recordsFoundLayout on the first focusOnSearchResult; zero means
     * it has not been measured yet.
     */
    var panelHeight = 0
    /**
     * Full width of mapHeaderLayout, captured the first time animateLocationSearch runs and used
     * as the open width of the search box.
     */
    var headerWidth = 0
    /**
     * Screen width in pixels from onCreate; reloadRecords subtracts it from the map container's
     * bottom when sizing the anchor point.
     */
    var screenWidth = 0
    /**
     * While true, onMapSearchRequested ignores requests.
     */
    var isAreaSearchActive = false
    /**
     * Applied by onPrepareOptionsMenu to each menu item and its action view, in the activity
     * container only.
     */
    var menuEnabled = true
    var isRefreshPending = false

    /**
     * Builds the analytics screen name for this report.
     */
    fun getScreenName(): String? {
        // Returns null when no report component is set, so callers must allow a missing screen
        // name.
        val reportComponent = viewModel.reportComponent ?: return null
        // The component builder is cast to the report-specific builder so that setReport is
        // available; the cast throws if setComponentType returns another builder type.
        val builder = CreatorAnalyticsScreenNameUtil.ScreenNameBuilder()
            .componentBuilder()
            .setComponentType(CreatorAnalyticsScreenNameUtil.CreatorComponentType.REPORT_L1) as ComponentValueBuilder.ReportValueBuilder
        builder.setReport(reportComponent)
        val screenNameBuilder = builder.build()
        screenNameBuilder.appendConstant(ContextSpecificScreenConstants.Report.L1.REPORT)
        return screenNameBuilder.screenName.toString()
    }

    /**
     * A getter that reads supportsRefresh on each access, so declaring that value below it has no
     * effect on initialization order.
     */
    override val isFeatureEnabled: Boolean get() = supportsRefresh
    private val supportsRefresh: Boolean = true

    /**
     * Obtained from the hosting activity in onCreate; when it is null, requestCurrentLocation does
     * nothing.
     */
    var locationProvider: LocationProviderInterface? = null
    /**
     * Created lazily by requestCurrentLocation and reused for later requests.
     */
    var locationCallback: CurrentLocationCallback? = null

    /**
     * Set in both onAttach and onCreate from requireContext, so it is available from attachment
     * onward.
     */
    lateinit var fragmentContext: Context
    /**
     * Assigned in onCreate; nothing that reads it may run before then.
     */
    lateinit var viewModel: MapReportViewModel
    /**
     * Must be set before showRecordSummary builds a summary fragment, because that method
     * dereferences it with !!.
     */
    var recordClickListener: RecordClickHandler? = null
    /**
     * Built around this fragment and handed to the container strategy in onCreateOptionsMenu.
     */
    val locationTextWatcher = MapEventForwarder(this)

    // UI components
    var mapContainerStrategy: MapContainerStrategy? = null
    /**
     * onCreateView adds the map wrapper here; its visibility is swapped with the suggestion list,
     * and its bottom edge drives the panel sizing in reloadRecords.
     */
    lateinit var mapViewContainer: LinearLayout
    /**
     * Result of createMapView; null means the concrete map could not be created, and onViewCreated
     * then shows an error layout instead of the map UI.
     */
    var mapFragmentView: View? = null
    /**
     * Record list panel whose state is changed by back presses, resource loading, searches and
     * reloads.
     */
    lateinit var slidingLayout: SlidingUpPanelLayout
    lateinit var recordsFoundLayout: LinearLayout
    lateinit var slidingAnimLayout: LinearLayout
    lateinit var mapTypeLayout: MotionLayout
    lateinit var currentLocationLayout: LinearLayout
    lateinit var locationSearchLayout: RelativeLayout
    lateinit var searchThisAreaLayout: LinearLayout
    lateinit var locationText: ZCCustomEditText
    lateinit var searchThisAreaText: ZCCustomTextView
    lateinit var searchProgress: ProgressBar
    lateinit var searchCancelText: ZCCustomTextView
    lateinit var autoCompleteListLayout: LinearLayout
    lateinit var mapHeaderLayout: RelativeLayout
    lateinit var recordsFoundText: ZCCustomTextView
    lateinit var swipeMenuListView: CustomRecyclerView
    lateinit var cacheRefreshView: View
    lateinit var recordsListLayout: LinearLayout

    /**
     * Linked to viewModel in onCreate and handed to MapRecordListHelper as the list's data source.
     */
    val recordListViewModel = ListViewModelImplForMapReport()

    val recordListListener = RecordListListener(this)

    /**
     * Keys the list view model by the qualified name of ListViewModelImplForMapReport.
     */
    override fun getViewModelKey(): String? =
        ListViewModelImplForMapReport::class.qualifiedName

    override fun provideContainerViewModel(): ZCComponentContainerViewModel {
        // Scoped to this fragment, so the view model survives configuration changes but not
        // removal of the fragment.
        return ViewModelProvider(this)[MapReportViewModel::class.java]
    }

    /**
     * Implemented by subclasses and called at the end of focusOnCurrentLocation, after the camera
     * move has started.
     */
    abstract fun updateMapOverlay()

    /**
     * A null return is treated as an unusable map: onCreateView adds no wrapper and onViewCreated
     * shows the dependency error layout.
     */
    abstract fun createMapView(inflater: LayoutInflater, parent: ViewGroup?, parentSavedInstanceState: Bundle?): View?

    abstract fun getCurrentZoom(): Float

    abstract fun setMapCenter(latitude: Double, longitude: Double)

    abstract fun setMapType(mapType: Int)

    /**
     * focusOnCurrentLocation passes its callback through here; the other callers in this class
     * pass null.
     */
    abstract fun moveCamera(latitude: Double, longitude: Double, zoomLevel: Double, duration: Int, callback: CameraCallback?)

    /**
     * Registered in onViewCreated with a MapReadyCallback built from this fragment and the root
     * view.
     */
    abstract fun setMapReadyCallback(callback: MapReadyCallback)

    abstract fun clearSearchResults()

    abstract fun refreshMarkers()

    abstract fun resetMapView()

    abstract fun clearMapMarkers()

    abstract fun clearMapState()

    /**
     * Chooses between the area-count wording and the this-location wording in
     * updateRecordsFoundText, and gates exitLocationSearch.
     */
    abstract fun isLocationSearchActive(): Boolean

    /**
     * loadRecords and saveRecentLocation read the center and radius to build the report's distance
     * filter.
     */
    abstract fun getCenterLatitude(): Double

    abstract fun getCenterLongitude(): Double

    abstract fun getSearchRadius(): Double

    /**
     * updateRecordsFoundText compares this with the total record count to pick a message.
     */
    abstract fun getAreaRecordCount(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here as well as in onCreate, so code running between attach and create already has a
        // context.
        fragmentContext = requireContext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContext = requireContext()
        // Registers for menu callbacks so that onCreateOptionsMenu and onPrepareOptionsMenu are
        // invoked.
        setHasOptionsMenu(true)
        // The cast holds because provideContainerViewModel creates a MapReportViewModel.
        viewModel = getContainerViewModel() as MapReportViewModel
        viewModel.appComponent = getAppComponent()
        viewModel.reportComponent = getMapReportComponent()
        viewModel.geocoder = CustomGeocoder(fragmentContext, 10)
        recordListViewModel.mapReportViewModel = viewModel
        // Only the x component, the screen width, is kept.
        screenWidth = ZCBaseUtil.getScreenDimensions(fragmentContext).x
        setupViewModelObservers(viewModel)
        locationProvider = getBaseActivity().getLocationProvider(this)
        childFragmentManager.b(ChildFragmentAttachListener(this, 4))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val packageManager = getBaseActivity().packageManager
        // Both the GPS feature and the general location feature must be present; otherwise an
        // alert is shown and no view is created.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
            && packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)
        ) {
            // Only the ReportMapFragment subclass also requires Google Play services; if that
            // check fails, null is returned and no layout is inflated.
            if (this is ReportMapFragment && !ZCBaseUtil.isGooglePlayServicesAvailable(
                    fragmentContext,
                    fragmentContext.resources.getString(R.string.mapview_message_unabletoload))
            ) {
                return null
            }

            val view = inflater.inflate(R.layout.activity_map_report_fragment, container, false)
            mapViewContainer = view.findViewById(R.id.mapViewContainer)
            mapFragmentView = createMapView(inflater, container, savedInstanceState)
            val mapView = mapFragmentView
            if (mapView != null) {
                // The map view is wrapped in a MapTouchWrapperLayout that carries a
                // MapFragmentAction bound to this fragment.
                val mapReportContainer = MapTouchWrapperLayout(fragmentContext, MapFragmentAction(this, 6))
                // -1 for both dimensions is MATCH_PARENT, so the wrapper fills mapViewContainer.
                mapReportContainer.layoutParams = LinearLayout.LayoutParams(-1, -1)
                mapReportContainer.addView(mapView)
                mapViewContainer.addView(mapReportContainer)
            }
            return view
        }
        val dialog = AlertDialogUtil.showAlertDialog(
            fragmentContext,
            fragmentContext.resources.getString(R.string.mapview_message_gpserror),
            "",
            false)
        AlertDialogUtil.getButton(dialog, -3).setOnClickListener(DialogButtonClickListener(22, this, dialog))
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a report component nothing is wired, so the lateinit views stay unassigned and
        // later UI methods must not be called.
        if (viewModel.reportComponent == null) {
            return
        }
        // Reached when createMapView returned null: the error layout is shown and the rest of the
        // setup is skipped.
        if (mapFragmentView == null) {
            val errorMessage = fragmentContext.getString(R.string.map_dependency_missingerror)
            val errorDetails = ErrorDetails(errorMessage, null, 5, 12)
            val errorLayout = view.findViewById<RelativeLayout>(R.id.networkerrorlayout)
            val properties = AsyncProperties(viewModel)
            properties.errorLayoutId = R.id.networkerrorlayout
            ZCBaseUtilKt.showErrorLayout(getBaseActivity(), this, view, errorDetails, errorLayout, properties)
            return
        }
        // A strategy that was set earlier is kept; a new one is only created while the field is
        // still null.
        var containerStrategy: MapContainerStrategy? = mapContainerStrategy
        if (containerStrategy == null) {
            // The activity strategy is chosen for the default activity container or when the
            // IS_ACTIVITY_CONTAINER argument is true, the embed strategy for the default embed
            // container, and no strategy otherwise.
            containerStrategy = if (getComponentViewContainer().type == ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER
                || arguments?.getBoolean("IS_ACTIVITY_CONTAINER", false) == true
            ) {
                ActivityContainerStrategy(getBaseActivity(), this, 1)
            } else if (getComponentViewContainer().type == ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER) {
                val reportComponent = if (::viewModel.isInitialized) viewModel.reportComponent else null
                // The embed strategy needs a non-null report component; that holds here because
                // the method returned earlier when it was null.
                EmbedContainerStrategy(fragmentContext, this, reportComponent!!)
            } else {
                null
            }
        }
        mapContainerStrategy = containerStrategy
        // A strategy may supply its own record model; without one, a plain MapReportRecordModel is
        // built from reportConfig.
        recordModel = if (containerStrategy != null) {
            containerStrategy.createReportModel(reportConfig) as MapReportRecordModel
        } else {
            MapReportRecordModel(reportConfig)
        }
        cacheRefreshView = view.findViewById(R.id.reportcache_refreshnow_layout)
        cacheRefreshView.setClickable(true)
        cacheRefreshView.setEnabled(true)
        slidingLayout = view.findViewById(R.id.sliding_layout)
        quickFilterComposeHeader = view.findViewById(R.id.quick_filter_compose_view_header)
        newThemeComposeContainer = view.findViewById(R.id.new_theme_compose_view_container)

        locationSearchLayout = view.findViewById(R.id.locationSearchLayout)
        locationText = view.findViewById(R.id.location_text)
        currentLocationLayout = view.findViewById(R.id.linlayout2)
        autoCompleteListLayout = view.findViewById(R.id.autoCompleteListLay)
        searchIconLayout = view.findViewById(R.id.searchIconLay)
        searchCancelLayout = view.findViewById(R.id.searchCancelLay)
        searchIconImage = view.findViewById(R.id.searchIconImg)
        recordsFoundText = view.findViewById(R.id.recordsFoundTextView)
        searchProgress = view.findViewById(R.id.search_progress)
        recordsFoundLayout = view.findViewById(R.id.recordsFoundLay)
        recordsListLayout = view.findViewById(R.id.recordsListLayout)
        slidingAnimLayout = view.findViewById(R.id.slidingAnimLayout)
        searchCancelText = view.findViewById(R.id.searchCancelTxtView)
        searchThisAreaText = view.findViewById(R.id.searchThisAreaTextView)
        searchThisAreaLayout = view.findViewById(R.id.searchThisArea)
        slideUpLayout = view.findViewById(R.id.slideupLayout)
        recordListHeaderDivider = view.findViewById(R.id.recordlist_header_divider_view)
        swipeMenuListView = view.findViewById(R.id.listview_slideupLayout)
        mapHeaderLayout = view.findViewById(R.id.mapHeaderLayout)
        mapTypeLayout = view.findViewById(R.id.maptype_options_layout)

        // Created only after swipeMenuListView is found, since the helper takes it as its recycler
        // view.
        recordListController = MapRecordListHelper(
            getBaseActivity(),
            this,
            viewLifecycleOwner,
            swipeMenuListView,
            recordListViewModel,
            recordListListener)

        // Restore the persisted map type preference
        viewModel.mapTypeState.value = fragmentContext.getSharedPreferences(
            "COMPONENT_USER_PREFERENCES",
            Context.MODE_PRIVATE
        ).getInt("MapType", 100)
        // The stored preference, 100 when absent, is placed in mapTypeState before the map type is
        // applied from viewModel.mapType.
        setMapType(viewModel.mapType.value)

        // Work on the map once it is ready is handed to a MapReadyCallback holding the root view.
        setMapReadyCallback(MapReadyCallback(20, this, view))
        // The strategy attaches to the root view and to its parent when that parent is a
        // ViewGroup, then receives the report's display name as its title.
        mapContainerStrategy?.attachToView(view, view.parent as? ViewGroup)
        mapContainerStrategy?.setTitle(viewModel.reportComponent!!.displayName)
    }

    override fun getToolbarView(): View? {
        return null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is built only once the report, the app component and the report component are
        // all loaded; otherwise the strategy is not asked.
        val report = viewModel.getReport() as MapReportData?
        if (report == null || viewModel.appComponent == null || viewModel.reportComponent == null) {
            return
        }

        mapContainerStrategy?.createOptionsMenu(
            menu,
            inflater,
            viewModel.appComponent!!,
            viewModel.reportComponent!!,
            report,
            requireView(),
            locationTextWatcher
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Only in the activity container are items enabled or disabled from menuEnabled; other
        // containers leave the menu as the strategy built it.
        if (getComponentViewContainer().type == ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER) {
            val size = menu.size()
            for (i in 0 until size) {
                val menuItem = menu.getItem(i)
                menuItem.setEnabled(menuEnabled)
                if (menuItem.actionView != null) {
                    menuItem.actionView!!.isEnabled = menuEnabled
                }
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val container = fragmentContainer
        // If a fragment container handles the result, processing stops here; otherwise the result
        // is handled only when the app component and a report session both exist.
        if (container == null || !container.onActivityResult(requestCode, resultCode, data)) {
            if (viewModel.appComponent != null && viewModel.getReportSession() != null) {
                val activity = getBaseActivity()
                // Script refresh intents take priority; print and open-URL handling and the
                // request-code switch run only when that handler returns false.
                if (!ZCBaseUtilKt.handleScriptRefreshIntent(activity, this, data) { }) {
                    ZCBaseUtilKt.handlePrintOpenUrl(getBaseActivity(), this, data)
                    when (requestCode) {
                        // Code 10 with RESULT_OK refreshes the report details and re-filters the
                        // records already loaded through reloadRecords, without a new fetch.
                        10 -> {
                            if (resultCode == Activity.RESULT_OK) {
                                refreshReportDetails()
                                reloadRecords()
                            }
                        }

                        // Code 13 with RESULT_OK fetches the records again with the refresh
                        // properties.
                        13 -> {
                            if (resultCode == Activity.RESULT_OK) {
                                viewModel.fetchRecords(createRefreshProperties())
                            }
                        }

                        // Codes 21, 25 and 27 reload whatever the resultCode is, unless the
                        // returned intent has isCancelledOpenUrl set to true.
                        21, 25, 27 -> {
                            if (data == null || !data.getBooleanExtra("isCancelledOpenUrl", false)) {
                                refreshReportDetails()
                                loadRecords(createRefreshProperties())
                            }
                        }

                        // Codes 15, 16, 54 and 55 reload the visible area only with RESULT_OK.
                        15, 16, 54, 55 -> {
                            if (resultCode == Activity.RESULT_OK) {
                                refreshReportDetails()
                                loadRecords(createRefreshProperties())
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getModuleHelper(): StateRestorationModuleHelper {
        return MapReportStateRestorationModuleHelperImpl
    }

    override fun getFragmentContainer(): ZCFragmentContainer? = fragmentContainer

    override fun getListItemListener(): RecordListCallback {
        return recordListListener
    }

    override fun getListViewModel(): ListViewModel {
        return recordListViewModel
    }

    /**
     * In phone layout, a back press is consumed in two steps. An expanded or anchored panel
     * collapses first, and an open suggestion list closes only once the panel is collapsed or
     * hidden. Returning false lets the host handle the press.
     */
    override fun interceptBackPress(callback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        // The isInitialized check guards calls made before onViewCreated has assigned the views.
        if (!isSplitLayout() && ::slidingLayout.isInitialized) {
            if (slidingLayout.panelState != PanelState.COLLAPSED && slidingLayout.panelState != PanelState.HIDDEN) {
                slidingLayout.panelState = PanelState.COLLAPSED
                return true
            }
            if (autoCompleteListLayout.visibility == View.VISIBLE) {
                // A hidden panel is restored to collapsed as the search closes.
                if (slidingLayout.panelState == PanelState.HIDDEN) {
                    slidingLayout.panelState = PanelState.COLLAPSED
                }
                hideKeyboard()
                locationText.isFocusable = false
                locationText.isClickable = true
                locationText.clearFocus()
                autoCompleteListLayout.visibility = View.GONE
                mapViewContainer.visibility = View.VISIBLE
                animateLocationSearch(isClose = true)
                return true
            }
        }
        return false
    }

    override fun reloadComponent() {
        // Passing null makes loadRecords use createAsyncProperties(1005).
        loadRecords(null)
    }

    // Applies the visible map area to the report and reloads its records
    fun loadRecords(loadingStateHandler: AsyncProperties?) {
        // For example, a radius of 2500.0 is stored as the text "2500.0" with distanceUnit 2 and
        // the current map center.
        val properties = loadingStateHandler ?: createAsyncProperties(1005)
        val mapViewModel = viewModel
        val radius = getSearchRadius()
        val latitude = getCenterLatitude()
        val longitude = getCenterLongitude()
        val report = mapViewModel.getReport() as MapReportData?
        if (report != null) {
            report.distanceUnit = 2
            report.setDistance(radius.toString())
            report.latitude = latitude
            report.longitude = longitude
            report.isLocationFiltered = false
            mapViewModel.fetchRecords(properties)
            return
        }
        mapViewModel.fetchRecordsInArea(radius, latitude, longitude, properties)
    }

    fun refreshReportDetails() {
        // Does nothing until a report is loaded.
        val report = viewModel.getReport() as MapReportData?
        if (report != null) {
            applyReportChanges(fragmentContext, report)
        }
    }

    fun reloadRecords() {
        // Uses requireReport, so this must only run after a report is loaded.
        val report = viewModel.requireReport() as MapReportData
        clearMapMarkers()
        // The location filter is switched off just long enough to read the full record list, so
        // records holds every record while resetMapView runs. If the filter was on, records is
        // then recomputed as the filtered subset for the list.
        val isLocationFiltered = report.isLocationFiltered
        report.isLocationFiltered = false
        records = ReportUtils.getFilteredRecords(report)
        report.isLocationFiltered = isLocationFiltered
        resetMapView()
        if (isLocationFiltered) {
            records = ReportUtils.getFilteredRecords(report)
        }
        if (!isSplitLayout()) {
            updateRecordList(records)
            updateRecordsFoundText()
            val currentRecords = records
            // Panel sizing needs at least one record: a single item is bound outside the list and
            // measured with unspecified specs to get a row height.
            if (currentRecords != null && currentRecords.size != 0) {
                val adapter = (recordListController!!.recyclerView as CustomRecyclerView).adapter as RecordAdapter
                val viewHolder = adapter.onCreateViewHolder(swipeMenuListView, adapter.getItemViewType(0))
                adapter.f(viewHolder, 0)
                viewHolder.itemView.measure(0, 0)
                // Panel height shows up to two and a half records
                var measuredHeight = viewHolder.itemView.measuredHeight
                // For example, a 100 px row gives 250 for three or more records, 200 for two and
                // 100 for one.
                if (records!!.size > 2) {
                    measuredHeight = (measuredHeight * 2.5).toInt()
                } else if (records!!.size == 2) {
                    measuredHeight *= 2
                }
                val anchorHeight: Int
                // In the activity container the height is capped by the space left above. For
                // example, a container bottom of 1800, a screen width of 1080 and a panel height
                // of 120 give an anchor height of 600, so a 750 measurement becomes 600.
                // Elsewhere, one row plus the panel height is used.
                if (getComponentViewContainer().type == ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER) {
                    anchorHeight = mapViewContainer.bottom - screenWidth - slidingLayout.panelHeight
                    if (measuredHeight > anchorHeight) {
                        measuredHeight = anchorHeight
                    }
                } else {
                    measuredHeight = viewHolder.itemView.measuredHeight + slidingLayout.panelHeight
                    anchorHeight = measuredHeight
                }
                slidingLayout.setParallaxOffset(slidingLayout.panelHeight * 2 + mapViewContainer.bottom / 2)
                slidingLayout.z = measuredHeight.toFloat() / (mapViewContainer.bottom - slidingLayout.e)
                // The anchor point is a fraction of the container above the collapsed panel; with
                // the numbers above, 600 / (1800 - 120) is about 0.36.
                slidingLayout.setAnchorPoint(anchorHeight.toFloat() / (mapViewContainer.bottom - slidingLayout.panelHeight))
            }

            updatePanelTouchState()
            showRecordSummary()
            val context = getBaseActivity()
            // If the report lists removed criteria, their names are joined into one quoted string
            // and shown as a message.
            val removedCriteria = report.getRemovedCriteria()
            if (removedCriteria != null && !removedCriteria.isEmpty()) {
                val criteriaNames = removedCriteria.joinToString(transform = CriteriaNameTransform(13))
                val message = context.getString(
                    com.zoho.creator.ui.report.base.R.string.recordlisting_customsearch_message_criteria_removed,
                    "'$criteriaNames'")
                ZCBaseUtil.showMessage(context, message, "")
            }
        } else {
            // In split layout this fragment has no list: the count goes to recordCountState and
            // the bottom bar is switched to show it.
            viewModel.recordCountState.value = records?.size ?: 0
            viewModel.setBottomBarState(MapBottomBarState.RECORD_COUNT)

            // Refresh any child fragments that support refreshing
            if (isAdded) {
                for (fragment in childFragmentManager.c.f()) {
                    if (fragment is RefreshableFragment) {
                        fragment.refresh()
                    }
                }
            }
        }
        // The menu is rebuilt in both layouts so it reflects the reloaded report.
        getBaseActivity().invalidateOptionsMenu()
        refreshCallback?.onRecordsReloaded()
    }

    fun updateRecordList(list: List<MapRecordLocation>?) {
        val controller = recordListController
        if (controller != null) {
            // The adapter is notified after the helper refreshes, and an empty or null list
            // collapses the panel.
            controller.refreshList()
            val adapter = (controller.recyclerView as CustomRecyclerView).adapter as RecordAdapter?
            adapter?.notifyDataSetChanged()
            if (list == null || list.isEmpty()) {
                slidingLayout.panelState = PanelState.COLLAPSED
            }
            // Posted through a Handler with a 400 ms delay, so the summary check runs after this
            // call returns.
            Handler().postDelayed({ showRecordSummary() }, 400L)
        }
    }

    fun updateSearchViewsState() {
        // In split layout the search controls belong to the bottom bar, so only its state is
        // reset.
        if (isSplitLayout()) {
            viewModel.setBottomBarState(MapBottomBarState.NONE)
            return
        }
        searchCancelLayout.visibility = View.GONE
        searchProgress.visibility = View.GONE
        searchCancelText.visibility = View.VISIBLE
    }

    /**
     * Opens the search by widening locationSearchLayout to the header width, or closes it by
     * shrinking it to the icon width, over 300 ms. The width checks make repeated calls in the
     * same direction do nothing.
     */
    fun animateLocationSearch(isClose: Boolean) {
        if (!isSplitLayout()) {
            // Zero means the header width has not been captured yet; it is read once and then
            // reused.
            if (headerWidth == 0) {
                headerWidth = mapHeaderLayout.width
            }
            if (isClose) {
                // Closing runs only while the box is wider than the icon.
                if (searchIconLayout.width != locationSearchLayout.width) {
                    isLocationSearchOpen = false
                    if (searchCancelLayout.visibility == View.VISIBLE) {
                        searchCancelLayout.visibility = View.GONE
                    }
                    currentLocationLayout.visibility = View.VISIBLE
                    mapTypeLayout.visibility = View.VISIBLE
                    searchIconImage.setTextColor(ZCBaseUtilKt.getAccentColor(fragmentContext))
                    val animation = SizeAnimation(locationSearchLayout, searchIconLayout.width)
                    animation.duration = 300L
                    locationSearchLayout.startAnimation(animation)
                    animation.setAnimationListener(AreaAnimationListener(this, 0))
                }
            } else if (headerWidth != locationSearchLayout.width) {
                isLocationSearchOpen = true
                currentLocationLayout.visibility = View.GONE
                mapTypeLayout.visibility = View.GONE
                // The cancel control appears only when the field already holds text.
                if (searchCancelLayout.visibility == View.GONE && locationText.text!!.length > 0) {
                    searchCancelLayout.visibility = View.VISIBLE
                }
                searchIconImage.setTextColor(
                    fragmentContext.getColor(R.color.map_report_location_search_close_icon_color)
                )
                val animation = SizeAnimation(locationSearchLayout, headerWidth)
                animation.duration = 300L
                locationSearchLayout.startAnimation(animation)
                animation.setAnimationListener(AreaAnimationListener(this, 1))
            }
        }
    }

    /**
     * Centers the map on the first matching record at the current zoom and narrows records to that
     * location; no report, or a null or empty list, does nothing.
     */
    fun focusOnSearchResult(filteredRecords: List<MapRecordLocation>?) {
        val report = viewModel.getReport() as MapReportData?
        if (report == null || filteredRecords == null || filteredRecords.isEmpty()) {
            return
        }

        val firstRecord = filteredRecords[0]
        // Set so that the camera move below does not prompt an area search.
        suppressAreaSearch = true
        val latitude = firstRecord.latitude
        val longitude = firstRecord.longitude
        moveCamera(latitude, longitude, getCurrentZoom().toDouble(), 500, null)
        report.latitude = firstRecord.latitude
        report.longitude = firstRecord.longitude
        report.isLocationFiltered = true
        records = ReportUtils.getFilteredRecords(report)

        // Split layout shows the records in a RecordListBottomSheetFragment that receives the
        // location point with an empty address, and skips the panel animation.
        if (isSplitLayout()) {
            val componentArguments = ZCComponentUtil.createContainerArguments(getBaseActivity(), this)
            val locationPoint = LocationPoint(String(), latitude, longitude)
            val bottomSheet = RecordListBottomSheetFragment()
            val arguments = Bundle()
            arguments.putAll(componentArguments)
            arguments.putParcelable("location_point", locationPoint)
            bottomSheet.arguments = arguments
            bottomSheet.show(childFragmentManager, "RecordListBottomSheetFragment")
            return
        }
        updateRecordList(records)
        updateRecordsFoundText()
        val panelState = slidingLayout.panelState
        if (panelState != PanelState.ANCHORED) {
            slidingLayout.panelState = PanelState.ANCHORED
        }
        if (panelHeight == 0) {
            panelHeight = recordsFoundLayout.height
        }
        if (isAnimating) {
            return
        }
        // Slides slidingAnimLayout up by panelHeight pixels over 300 ms; for example, a
        // panelHeight of 120 ends at translationY -120.
        val slideUp =
            ObjectAnimator.ofFloat(slidingAnimLayout, "translationY", 0.0f, -panelHeight.toFloat())
        val animatorSet = AnimatorSet()
        animatorSet.play(slideUp)
        animatorSet.duration = 300L
        // Nothing slides the layout back down, so the flag stays set once the slide-up starts.
        isAnimating = true
        slideUp.start()
        animatorSet.start()
    }

    fun updateRecordsFoundText() {
        // The message combines the total from allRecords with the subclass's area count; nothing
        // is set while allRecords is null.
        val mapReportData = viewModel.getReport() as MapReportData?
        val allRecords = mapReportData?.allRecords
        if (allRecords != null) {
            val areaRecordCount = getAreaRecordCount()
            val recordCount = allRecords.size
            // Zero total records always shows the no-results text, whatever the search state.
            if (recordCount == 0) {
                recordsFoundText.setText(fragmentContext.resources.getString(R.string.mapview_message_noresults))
            } else if (!isLocationSearchActive()) {
                // Outside a location search, the cases are checked in order. One record gives the
                // singular text. Equal counts, such as 12 and 12, give the plain results text. An
                // area count of 1 with 12 records gives the single-location text with 12 and 1.
                // Anything else, such as 12 and 3, gives the multi-location text.
                if (recordCount == 1) {
                    recordsFoundText.setText(
                        fragmentContext.resources.getString(
                            R.string.mapview_message_resultfound,
                            NumberFormatter.format(recordCount)))
                } else if (areaRecordCount == recordCount) {
                    recordsFoundText.setText(
                        fragmentContext.resources.getString(
                            R.string.mapview_message_results,
                            NumberFormatter.format(recordCount)))
                } else if (areaRecordCount == 1) {
                    recordsFoundText.setText(
                        fragmentContext.resources.getString(
                            R.string.mapview_message_resultsfoundinlocation,
                            NumberFormatter.format(recordCount),
                            NumberFormatter.format(areaRecordCount)))
                } else {
                    recordsFoundText.setText(
                        fragmentContext.resources.getString(
                            R.string.mapview_message_resultsfoundinlocations,
                            NumberFormatter.format(recordCount),
                            NumberFormatter.format(areaRecordCount)))
                }
            } else {
                // During a location search the count comes from records, which must be non-null
                // here; a size of 1 uses the singular text and any other size the plural.
                val locationRecordCount = records!!.size
                if (locationRecordCount == 1) {
                    recordsFoundText.text = fragmentContext.resources.getString(
                        R.string.mapview_message_resultfoundinthislocation,
                        locationRecordCount.toString())
                } else {
                    recordsFoundText.text = fragmentContext.resources.getString(
                        R.string.mapview_message_resultsfoundinthislocation,
                        locationRecordCount.toString())
                }
            }
        }
    }

    fun openLocationSearch() {
        wasSearchingArea = false
        animateLocationSearch(isClose = false)
        if (!locationText.hasFocus()) {
            // Focusable-in-touch-mode must be on before requestFocus, which runs 100 ms later; the
            // field is made non-clickable while it holds focus.
            locationText.isFocusableInTouchMode = true
            locationText.postDelayed({
                locationText.requestFocus()
                locationText.isClickable = false
                // The suggestion list is shown over the map while the field gets focus.
                autoCompleteListLayout.visibility = View.VISIBLE
                mapViewContainer.visibility = View.INVISIBLE
            }, 100L)
        }
    }

    fun saveRecentLocation(location: LocationPoint) {
        val mapViewModel = viewModel
        // Move the chosen location to the top of the recent list, keeping at most ten
        val size = mapViewModel.getRecentLocations().size
        for (i in 0 until size) {
            // Equality uses LocationPoint's equals, and the loop stops after the first match so
            // the shifted indices are never read. For example, with ten entries a new location
            // makes eleven and the last one is dropped; a location already at index 4 moves to
            // index 0 and the size stays ten.
            if (mapViewModel.getRecentLocations()[i] == location) {
                mapViewModel.getRecentLocations().removeAt(i)
                break
            }
        }
        mapViewModel.getRecentLocations().add(0, location)
        if (mapViewModel.getRecentLocations().size > 10) {
            mapViewModel.getRecentLocations().removeAt(mapViewModel.getRecentLocations().size - 1)
        }
        // The location is handed to a RecentLocationTask launched in the view model's scope.
        CoroutineLauncher.launch(ViewModelScopes.getScope(mapViewModel), null, null, RecentLocationTask(location, null, 22), 3)
        // The search UI then closes the same way as on a back press: the box shrinks, the keyboard
        // hides and the map replaces the suggestions.
        pendingVisibility = View.GONE
        animateLocationSearch(isClose = true)
        hideKeyboard()
        autoCompleteListLayout.visibility = View.GONE
        mapViewContainer.visibility = View.VISIBLE
        locationText.isFocusable = false
        locationText.isClickable = true
        locationText.clearFocus()
        // Suppresses the area prompt for the camera move below.
        suppressAreaSearch = true
        if (viewModel.getReport() as MapReportData? != null) {
            val radius = getSearchRadius()
            val report = viewModel.getReport() as MapReportData?
            if (report != null && !report.isLocationFiltered) {
                report.distanceUnit = 2
                report.setDistance(radius.toString())
                report.latitude = location.latitude
                report.longitude = location.longitude
            }
            moveCamera(location.latitude, location.longitude, -1.0, 1500, null)
            val properties = createAsyncProperties(1005)
            viewModel.fetchRecords(properties)
        }
        locationText.setText(location.address)
    }

    /**
     * Moves the camera to the report component's configured location, at a zoom fitted to its
     * configured distance.
     */
    fun focusOnCurrentLocation(callback: MapFragmentAction?) {
        val reportComponent = viewModel.reportComponent!!
        // distance must be non-null; the !! below throws otherwise.
        val distanceUnit = reportComponent.distanceUnit
        val distance = reportComponent.distance
        // Zoom level derived from the configured search distance (miles or kilometres)
        val scaledLog: Double
        val log2: Double
        if (distanceUnit == 1) {
            scaledLog = Math.log(distance!!.toDouble() * 1609.344 / 500.0)
            log2 = Math.log(2.0)
        } else {
            scaledLog = Math.log(distance!!.toDouble() * 1000.0 / 500.0)
            log2 = Math.log(2.0)
        }

        // zoom = 17 - log2(metres / 500). For example, 5 km gives 5000 / 500 = 10 and log2 10 ≈
        // 3.32, so the zoom is about 13.68; 1 mile gives 1609.344 / 500 ≈ 3.22 and log2 ≈ 1.69, so
        // about 15.31.
        val calculatedZoom = (16.0 - scaledLog / log2).toFloat() + 1.0f

        // Reports that use the device location skip setting an explicit center, but the camera
        // still moves to the configured coordinates.
        if (!reportComponent.useDeviceLocation) {
            setMapCenter(reportComponent.latitude, reportComponent.longitude)
        }
        moveCamera(reportComponent.latitude, reportComponent.longitude, calculatedZoom.toDouble(), 1500, callback)
        // In split layout the camera move must not trigger an area search
        if (isSplitLayout()) {
            suppressAreaSearch = true
        }
        updateMapOverlay()
    }

    fun handleMapMoved() {
        // Consumes the one-shot suppression flag, so only the move that directly follows a
        // programmatic camera change is ignored.
        if (suppressAreaSearch) {
            suppressAreaSearch = false
            return
        }
        if (isSplitLayout()) {
            // In split layout the bottom bar switches to area search only from the record-count
            // state; other states are left alone.
            if (viewModel.bottomBarState.value == MapBottomBarState.RECORD_COUNT) {
                viewModel.setBottomBarState(MapBottomBarState.AREA_SEARCH)
            }
            return
        }
        searchThisAreaLayout.visibility = View.VISIBLE
    }

    fun showRecordSummary() {
        val currentRecords = records
        // A summary is shown only for exactly one record, and only when the report's layout offers
        // a record summary action.
        if (currentRecords != null && currentRecords.size == 1 && hasRecordSummary()) {
            val report = viewModel.requireReport() as MapReportData
            val record = records!![0]
            val summaryNavigator = RecordSummaryNavigator(getBaseActivity(), this)
            val summaryFragment = RecordSummaryFragment(
                viewModel,
                report,
                record,
                recordClickListener!!,
                summaryNavigator)
            val supportFragmentManager = getBaseActivity().supportFragmentManager
            // The transaction targets summary_fragment_layout through the activity's fragment
            // manager, not the child fragment manager.
            val fragTransaction = BackStackRecord(supportFragmentManager)
            fragTransaction.f(R.id.summary_fragment_layout, summaryFragment, null)
            fragTransaction.k(true, true)
        }
    }

    fun hideKeyboard() {
        // Does nothing when no view in the activity has focus.
        if (getBaseActivity().currentFocus != null) {
            val inputMethodManager =
                getBaseActivity().application.getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(getBaseActivity().currentFocus!!.windowToken, 0)
        }
    }

    fun isSplitLayout(): Boolean {
        // Split layout is detected by the presence of split pane info for the context.
        return fragmentContext.getSplitPaneInfo() != null
    }

    fun hasRecordSummary(): Boolean {
        val report = viewModel.getReport() as MapReportData?
        if (report != null) {
            // Only the first action of the second action group in the first layout is checked.
            val actionGroup =
                if (!report.layouts.isEmpty() && report.layouts[0].actionGroups.size > 1) {
                    // This reads index 1, so the check above requires at least two groups.
                    report.layouts[0].actionGroups[1]
                } else {
                    null
                }
            if (actionGroup != null && actionGroup.actions.size > 0 && actionGroup.actions[0].type == ActionType.RECORD_SUMMARY) {
                return true
            }
        }
        return false
    }

    // Moves to the configured location and reloads the report if it is not loaded yet
    fun refreshMapRecords() {
        focusOnCurrentLocation(null)
        val reportComponent = viewModel.reportComponent!!

        // When no report is loaded yet, a DelayedReportLoadRunnable is posted after 1500 ms, the
        // same duration as the camera move started just above.
        if (viewModel.getReport() == null) {
            Handler().postDelayed(DelayedReportLoadRunnable(12, this, reportComponent), 1500L)
        }
    }

    fun updatePanelTouchState() {
        // Touch is disabled only when the panel is collapsed and records is an empty list; a null
        // list leaves touch enabled.
        slidingLayout.setTouchEnabled(true)
        if (slidingLayout.panelState == PanelState.COLLAPSED) {
            val currentRecords = records
            if (currentRecords != null && currentRecords.size == 0) {
                slidingLayout.setTouchEnabled(false)
            }
        }
    }

    fun showSearchLoader() {
        if (isSplitLayout()) {
            viewModel.setBottomBarState(MapBottomBarState.AREA_SEARCH_LOADER)
            return
        }
        searchCancelLayout.visibility = View.VISIBLE
        searchProgress.visibility = View.VISIBLE
        searchCancelText.visibility = View.GONE
    }

    fun onMapSearchRequested() {
        // Ignored while the map is hidden behind the suggestion list or while an area search is
        // active; otherwise the loader shows and a location is requested without forcing a
        // refresh.
        if (mapViewContainer.visibility == View.VISIBLE && !isAreaSearchActive) {
            showSearchLoader()
            requestCurrentLocation(forceRefresh = false)
        }
    }

    fun exitLocationSearch() {
        // Does nothing unless the subclass reports an active location search.
        if (isLocationSearchActive()) {
            val report = viewModel.requireReport() as MapReportData
            clearSearchResults()
            // The filter flag is cleared before the markers are refreshed and the records
            // recomputed, so both use the unfiltered report.
            report.isLocationFiltered = false
            refreshMarkers()
            if (!isSplitLayout()) {
                records = ReportUtils.getFilteredRecords(report)
                updateRecordList(records)
                updateRecordsFoundText()
            }
        }
    }

    fun dismissLocationSearch() {
        exitLocationSearch()
        // Only an anchored or below-anchored panel is collapsed; other states are kept.
        if (slidingLayout.panelState != PanelState.ANCHORED && slidingLayout.panelState != PanelState.BELOW_ANCHORED) {
            return
        }
        slidingLayout.panelState = PanelState.COLLAPSED
    }

    /**
     * Builds properties for background loads: no loading indicator, the given action type, the
     * network error layout and request id 701.
     */
    fun createAsyncProperties(actionType: Int): AsyncProperties {
        val properties = AsyncProperties(viewModel)
        properties.showLoading = false
        properties.actionType = actionType
        properties.errorLayoutId = R.id.networkerrorlayout
        properties.requestId = 701
        return properties
    }

    fun createRefreshProperties(): AsyncProperties {
        // Split layout uses loaderType 999 and leaves showLoading at its default; phone layout
        // uses createAsyncProperties(1005).
        if (isSplitLayout()) {
            val properties = AsyncProperties(viewModel)
            properties.loaderType = 999
            properties.actionType = 1005
            properties.errorLayoutId = R.id.networkerrorlayout
            properties.requestId = 701
            return properties
        }
        return createAsyncProperties(1005)
    }

    override fun executeRecordAction(action: ActionInfo) {
        // Runs one action through the view model with a progress dialog whose text depends on the
        // action type and the report.
        val properties = AsyncProperties(viewModel)
        properties.loaderType = 999
        val context = fragmentContext
        val report = viewModel.requireReport() as ReportData
        properties.loaderText = ReportLayoutFactory.getActionLoaderText(action.type, report, context)
        properties.showProgressDialog = true
        ZCBaseUtil.isNetworkAvailable(getBaseActivity())
        viewModel.executeAction(action, properties)
    }

    override fun executeBulkAction(action: ActionInfo) {
        // Always throws, so map reports reject bulk actions.
        throw UnsupportedOperationException("Bulk Action is not supported for Map Report")
    }

    /**
     * Unlike executeRecordAction, this runs the work as a RecordsActionTask in the view model's
     * scope, with network availability sampled once at call time.
     */
    override fun executeActionOnRecords(action: ActionInfo, recordIds: ArrayList<*>, actionSource: ActionSource?) {
        val mapViewModel = viewModel
        val properties = AsyncProperties(viewModel)
        properties.loaderType = 999
        val context = fragmentContext
        val report = viewModel.requireReport() as ReportData
        properties.loaderText = ReportLayoutFactory.getActionLoaderText(action.type, report, context)
        properties.showProgressDialog = true
        val isNetworkAvailable = ZCBaseUtil.isNetworkAvailable(getBaseActivity())
        // The !! on getReport means a report must already be loaded.
        val mapReport = mapViewModel.getReport()!! as MapReportData
        CoroutineLauncher.launch(
            ViewModelScopes.getScope(mapViewModel),
            null,
            null,
            RecordsActionTask(mapViewModel, properties, action, recordIds, isNetworkAvailable, actionSource, mapReport, null),
            3)
    }

    /**
     * Maps each resource update to the UI according to its status, the layout mode and the action
     * type in its AsyncProperties.
     */
    fun onResourceUpdated(resource: Resource<*>) {
        val properties = resource.asyncProperties
        val status = resource.status
        // While loading, split layout sets a loader state on the bottom bar, and phone layout
        // hides the panel and animates the control for the action type.
        if (status == ResourceStatus.LOADING) {
            if (isSplitLayout()) {
                val actionType = properties.actionType
                // Action types 1003, 1004 and 1005 share the area-search loader and 1006 uses the
                // record-count loader; other types leave the bottom bar unchanged.
                if (actionType == 1004 || actionType == 1003 || actionType == 1005) {
                    viewModel.setBottomBarState(MapBottomBarState.AREA_SEARCH_LOADER)
                } else if (actionType == 1006) {
                    viewModel.setBottomBarState(MapBottomBarState.RECORD_COUNT_LOADER)
                }
            } else {
                slidingLayout.panelState = PanelState.HIDDEN
                val actionType = properties.actionType
                if (actionType == 1005) {
                    searchCancelLayout.visibility = View.VISIBLE
                    searchProgress.visibility = View.VISIBLE
                    searchCancelText.visibility = View.GONE
                } else if (actionType == 1004) {
                    // searchThisAreaText fades out over 100 ms, and SearchThisAreaFadeListener
                    // receives the 200 ms fade-in to run next.
                    val fadeOut = AlphaAnimation(1.0f, 0.0f)
                    fadeOut.duration = 100L
                    val fadeIn = AlphaAnimation(0.0f, 1.0f)
                    fadeIn.duration = 200L
                    fadeOut.setAnimationListener(SearchThisAreaFadeListener(this, fadeIn))
                    searchThisAreaText.startAnimation(fadeOut)
                }
            }
        } else if (isSplitLayout()) {
            // Once loading ends in split layout, the area-search types change the bar only on
            // ERROR, back to AREA_SEARCH; type 1006 returns to RECORD_COUNT for any status other
            // than loading.
            val actionType = properties.actionType
            if (actionType == 1004 || actionType == 1003 || actionType == 1005) {
                if (status == ResourceStatus.ERROR) {
                    viewModel.setBottomBarState(MapBottomBarState.AREA_SEARCH)
                }
            } else if (actionType == 1006) {
                viewModel.setBottomBarState(MapBottomBarState.RECORD_COUNT)
            }
        } else {
            // In phone layout, any finished status collapses the panel again and undoes the
            // loading visuals for its type.
            slidingLayout.panelState = PanelState.COLLAPSED
            val actionType = properties.actionType
            if (actionType == 1005) {
                searchCancelLayout.visibility = View.GONE
                searchProgress.visibility = View.GONE
                searchCancelText.visibility = View.VISIBLE
            } else if (actionType == 1004 && !isSplitLayout() && searchThisAreaLayout.visibility == View.VISIBLE) {
                val fadeOut = AlphaAnimation(1.0f, 0.0f)
                fadeOut.interpolator = AccelerateInterpolator()
                fadeOut.duration = 300L
                fadeOut.setAnimationListener(SearchThisAreaHideListener(this))
                searchThisAreaLayout.startAnimation(fadeOut)
            }
        }
    }

    /**
     * Requests a high-accuracy location fix, passing forceRefresh through unchanged.
     */
    fun requestCurrentLocation(forceRefresh: Boolean) {
        val provider = locationProvider
        if (provider != null) {
            val request = LocationRequest()
            request.forceRefresh = forceRefresh
            request.highAccuracy = true
            var callback = locationCallback
            // The callback is created once and cached, so all requests report to the same
            // CurrentLocationCallback.
            if (callback == null) {
                callback = CurrentLocationCallback(this)
                locationCallback = callback
            }
            provider.requestCurrentLocation(request, callback)
        }
    }
}
