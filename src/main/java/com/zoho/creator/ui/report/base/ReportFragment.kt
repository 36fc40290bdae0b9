package com.zoho.creator.ui.report.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.FragmentStateListener
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentUtil
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.common.addIfAbsent
import com.zoho.creator.ui.base.interfaces.ZCComponentEventListener
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.zcmaps.ZCMapUtil
import com.zoho.creator.ui.report.base.interfaces.CalendarReportInterface
import com.zoho.creator.ui.report.base.skeleton.ReportSkeletonRecyclerView
import com.zoho.creator.ui.report.calendarreport.CalendarReportFragment
import com.zoho.creator.ui.report.kanban.KanbanFragment
import com.zoho.creator.ui.report.kanban.KanbanFragment2
import com.zoho.creator.ui.report.listreport.ReportListFragment
import com.zoho.creator.ui.report.listreport.ReportListFragment2
import com.zoho.creator.ui.report.map.MapReportFragment
import com.zoho.creator.ui.report.map.MapReportFragment2
import com.zoho.creator.ui.report.pivot.PivotReportFragment
import kotlinx.coroutines.launch
import unnamed.ActivityViewBuilder
import unnamed.ApiCalls
import unnamed.BaseReportFragment
import unnamed.ComponentLoader
import unnamed.ComponentType
import unnamed.CreatorApiClient
import unnamed.EmbedViewBuilder
import unnamed.FieldFormatter
import unnamed.KanbanModule
import unnamed.ListReportModule
import unnamed.MapService
import unnamed.OfflineFormUtils
import unnamed.ParcelableItem2
import unnamed.PivotModule
import unnamed.ReportDataHolder
import unnamed.ReportUrlResult
import unnamed.ReportViewState
import unnamed.ScreenCallbacks
import unnamed.ModuleRegistry
import unnamed.ViewComponent

import java.util.ArrayList

/**
 * Hosts a report component: loads its data, then swaps itself out for the fragment matching the
 * report type, passing along arguments, listeners and the loaded report.
 */
open class ReportFragment : BaseReportFragment<ReportViewState>(), CoroutineTaskInvoker {
    final override val fragment: Fragment
        get() = this

    lateinit var fragmentView: View

    lateinit var zcComponent: ViewComponent

    var isMapReport: Boolean = false
    var isCachedView: Boolean = false
    var isOfflineStored: Boolean = false
    var isFetchedFromCache: Boolean = false
    var viewBuilder: ScreenCallbacks? = null

    lateinit var recordsCountViewModel: ComponentLoader

    final override fun anchorView(): View {
        return fragmentView
    }

    final override fun initialize() {
        loadComponent(zcComponent)
    }

    fun loadComponent(component: ViewComponent) {
        // Retry callback for the error layout, so a failed load can be retried with the same
        // component.
        val callback = { loadComponent(component) }
        val props = AsyncProperties(this)
        props.callback = callback
        props.showLoader = true
        props.progressLayoutId = R.id.relativelayout_progressbar
        props.errorLayoutId = R.id.networkerrorlayout
        ZCComponentUtil.setLoaderText(fragmentView, component, props)
        fragmentView.findViewById<ReportSkeletonRecyclerView?>(R.id.skeleton_loader_layout)?.setComponentType(component.type)
        // The coroutine is tied to this fragment's lifecycle, so a load still running when the
        // lifecycle is destroyed is cancelled and never calls showReportFragment.
        lifecycle.coroutineScope.launch {
            val report = ApiCalls.invokeWithRetry(component, ZCBaseUtil.isOnlineMode(context))
            showReportFragment(component, component.type, report)
        }
    }

    fun refreshRecordsCount(report: FieldFormatter?) {
        // Counts are fetched only online and only when the view is not stored offline; other
        // component types return before the view model is touched.
        if (ZCBaseUtil.isOnlineMode(context) && !isOfflineStored) {
            when (zcComponent.type) {
                ComponentType.REPORT, ComponentType.GRID, ComponentType.SPREADSHEET, ComponentType.KANBAN -> {}
                else -> return
            }
            // The third argument says whether a loaded report was passed in.
            recordsCountViewModel.loadCount(zcComponent, report, report != null)
        }
    }

    fun showReportFragment(
        component: ViewComponent, type: ComponentType, value: ParcelableItem2?
    ) {
        var extType: ComponentType? = type
        val extras: Bundle = Bundle()
        // Starts the child's arguments from this fragment's own saved state, so the keys below are
        // added on top of it.
        onSaveInstanceState(extras)
        var fragment: BaseReportFragment<*>? = null
        // Pick the fragment for the report type, only when its module is registered
        when (extType) {
            ComponentType.REPORT, ComponentType.GRID, ComponentType.SUMMARY, ComponentType.RECORD_SUMMARY, ComponentType.SPREADSHEET -> {
                var isPrintMode: Boolean = false
                // A value that is not a FieldFormatter leaves print mode false, so the non-print
                // list fragment is chosen.
                isPrintMode = (value as? FieldFormatter)?.isPrintMode ?: isPrintMode
                if (ModuleRegistry.modulesByClass[ListReportModule::class.java] != null) {
                    fragment = if (isPrintMode) ReportListFragment2() else ReportListFragment()
                }
            }
            ComponentType.PIVOT_TABLE, ComponentType.PIVOT_CHART -> if (ModuleRegistry.modulesByClass[
                    PivotModule::class.java
                ] != null
            ) {
                if (context == null) requireHostActivity()
                fragment = PivotReportFragment()
            }

            ComponentType.CALENDAR, ComponentType.TIMELINE -> if (ModuleRegistry.modulesByClass[
                    CalendarReportInterface::class.java
                ] != null
            ) {
                if (context == null) requireHostActivity()
                fragment = CalendarReportFragment()
            }

            ComponentType.MAP -> if (ModuleRegistry.modulesByClass[MapService::class.java] != null) {
                // With no attached context this goes through requireHostActivity, so the host
                // activity must be reachable here.
                fragment = if (ZCMapUtil.needsLocationPrompt(
                        context ?: requireHostActivity()
                    )
                ) {
                    MapReportFragment2()
                } else {
                    MapReportFragment()
                }
            }

            ComponentType.KANBAN -> if (ModuleRegistry.modulesByClass[KanbanModule::class.java] != null) {
                // Themed hosts get KanbanFragment; when findThemeDetails returns null,
                // KanbanFragment2 is used.
                fragment = if (
                        findThemeDetails(
                        context ?: requireHostActivity()
                    ) != null) {
                    KanbanFragment()
                } else {
                    KanbanFragment2()
                }
            }

            else -> {}
        }
        // If the fragment was detached meanwhile, or no module is registered for the type, nothing
        // is replaced and this fragment stays on screen.
        if (isAdded && fragment != null) {
            extras.putBoolean("IS_OFFLINE_VIEW_CAN_LOAD", this.isCachedView)
            if (value != null) {
                extras.putBoolean("IS_VIEW_ALREADY_FETCHED", true)
                // Marked as from cache only when this fragment loaded from cache and a
                // FieldFormatter value also says so; any other non-null value counts as cached
                // when the flag is set.
                extras.putBoolean("IS_FETCHED_VIEW_FROM_CACHE",
                    isFetchedFromCache &&
                            (value !is FieldFormatter || value.isFromCache)
                )
            }
            extras.putBoolean("IS_STORED_VIEW", requireHostActivity().intent.getBooleanExtra("IS_STORED_VIEW", false))
            extras.putBoolean("IS_CACHED", requireHostActivity().intent.getBooleanExtra("IS_CACHED", false))
            // extType is always non-null here because it is initialised from the non-null type
            // parameter.
            val pageType = ComponentType.fromLabel(extType!!.label)
            component.setComponentType(pageType)
            if (value is ReportUrlResult) {
                extras.putString("URL_STRING", value.url)
            }
            if (extType == ComponentType.MAP) {
                extras.putBoolean(
                    "IS_CURRENT_LOCATION_CONFIGURED_FOR_MAP_REPORT", value == null
                )
                if (value != null) {
                    component.searchLocation = value.searchLocation
                    component.setRadius(value.radius)
                    component.latitude =
                        value.latitude
                    component.longitude = value.longitude
                    component.distanceUnit = value.distanceUnit
                }
            }
            fragment.setArguments(extras)
            fragment.report = value as? FieldFormatter
            fragment.viewContainer = viewContainer
            fragment.fieldSetting = fieldSetting
            // Hand the listeners over to the new fragment without duplicating them
            val stateListeners = this.stateListeners
            // A list the new fragment already has gets only the missing listeners added. Otherwise
            // it gets its own copy, so later edits to either list do not affect the other.
            if (stateListeners != null) {
                if (fragment.stateListeners != null) {
                    for (listener in stateListeners) {
                        fragment.stateListeners?.let { addIfAbsent(listener, it) }
                    }
                } else {
                    val copiedListeners = ArrayList<FragmentStateListener>()
                    for (listener in stateListeners) {
                        addIfAbsent(listener, copiedListeners)
                    }
                    fragment.stateListeners = copiedListeners
                }
            }
            val componentEventListeners = this.componentEventListeners
            if (componentEventListeners != null) {
                if (fragment.componentEventListeners != null) {
                    for (listener in componentEventListeners) {
                        fragment.componentEventListeners?.let { addIfAbsent(listener, it) }
                    }
                } else {
                    val copiedListeners = ArrayList<ZCComponentEventListener>()
                    for (listener in componentEventListeners) {
                        addIfAbsent(listener, copiedListeners)
                    }
                    fragment.componentEventListeners = copiedListeners
                }
            }
            var fm: FragmentManager? = null
            fm = if (isAdded) getParentFragmentManager() else null
            if (fm != null) {
                fm.beginTransaction().apply {
                    // Replaces this fragment in its own container under the same tag, so the
                    // report fragment takes over its slot.
                    replace(id, fragment, tag)
                    // Allows the commit after state is saved, since the load can finish in the
                    // background; the replace may be lost if state is then restored.
                    commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = requireHostActivity().intent
        if (intent != null) {
            // Opened from a map: onCreateView shows an existing report at once instead of
            // reloading it.
            if (intent.hasExtra("FROM") && intent.getStringExtra("FROM") == "MAP") {
                this.isMapReport = true
            }
            if (intent.getBooleanExtra("ISCACHED", false) || intent.getBooleanExtra(
                    "FROM_SAVE_OFFLINE",
                    false
                )
            ) {
                this.isCachedView = true
            }
        }
        // Without a component the offline setup and the count view model are skipped; onCreateView
        // then returns the bare layout.
        zcComponent = component ?: return

        val appStore = CreatorApiClient.appStore
        if (appStore != null) {
            val tableName = appStore.getOfflineViewTableName(
                zcComponent.appOwnerName(),
                zcComponent.appLinkName(),
                zcComponent.componentLinkName
            )

            // Offline handling applies only to views opened as cached or saved offline.
            if (tableName != null && this.isCachedView) {
                val isNeedToClear = true
                if (appStore.isViewOfflineReady(tableName, isNeedToClear)) {
                    // The stored table is used if the user chose offline viewing, or if the device
                    // is offline. Otherwise the component stays online.
                    if (appStore.isUserViewingOffline(tableName)) {
                        this.isOfflineStored = true
                        zcComponent.isOfflineView = true
                        zcComponent.offlineTableName = tableName
                    } else if (!ZCBaseUtil.isOnlineMode(context)) {
                        zcComponent.isOfflineView = true
                        zcComponent.offlineTableName = tableName
                    }
                } else {
                    // If the offline table is not ready, offline is turned off for this component
                    // so no stale table name is used.
                    zcComponent.isOfflineEnabled = false
                    zcComponent.offlineTableName = null
                }
            }
        }

        // Scoped to the activity, so the record count survives this fragment being replaced by the
        // report fragment.
        recordsCountViewModel = ViewModelProvider(requireActivity())[ComponentLoader::class.java]
        recordsCountViewModel.init(zcComponent.app, zcComponent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        fragmentView =
            inflater.inflate(R.layout.report_fragment_layout, container, false)
        val view = fragmentView.findViewById<View>(R.id.error_textview) as TextView
        // onCreate returned early without a component, so there is nothing to load.
        if (!this::zcComponent.isInitialized) {
            return fragmentView
        }

        // Activity and embed containers each get their own view builder
        if (viewBuilder == null) {
            // Activity containers, or arguments flagged IS_ACTIVITY_CONTAINER, get an
            // ActivityViewBuilder. Embed containers get an EmbedViewBuilder, and any other
            // container gets none.
            viewBuilder = (if ((viewContainer.type ==
                      ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER) || (getArguments() != null && getArguments()!!.getBoolean(
                    "IS_ACTIVITY_CONTAINER", false
                ))
            ) (ActivityViewBuilder(requireHostActivity())) else ((if (viewContainer.type ==
                      ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER) EmbedViewBuilder(
                requireHostActivity()
            ) else null)))
        }

        viewBuilder?.attachToContainer(fragmentView, container)

        val currentFieldSetting = fieldSetting
        val builder = viewBuilder
        viewState = if (builder != null) builder.createViewState(currentFieldSetting) else ReportViewState(currentFieldSetting)
        // When the component is available offline and the view state asks for a fetch, the child
        // is told its data came from cache.
        if (OfflineFormUtils.isOfflineAvailable(zcComponent, false) && viewState.shouldFetch) {
            this.isFetchedFromCache = true
        }

        val holder = componentViewModel.componentUIModelHolder as ReportDataHolder?
        var report = this.report
        // A report set directly on the fragment wins over the one held by the component view
        // model.
        if (report == null) {
            report = holder?.report
        }

        if (this.isMapReport && report != null) {
            showReportFragment(zcComponent, ComponentType.REPORT, report)
        } else {
            loadComponent(zcComponent)
        }
        return fragmentView
    }
}
