/*
 * Acts as a placeholder that finds the report for a component and then replaces itself with the
 * fragment that fits the report's type. onCreate reads launch flags from the activity intent,
 * copies offline storage state onto the component and sets up the records count view model.
 * onCreateView inflates the shell layout and picks a container view builder and custom properties.
 * It then either reuses a report that is already available or fetches one through loadComponent.
 * showReportFragment builds the child's arguments, hands over the component, report, container and
 * listeners, and swaps the child in through the parent fragment manager.
 */
package com.zoho.creator.ui.report.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.framework.model.components.report.type.ZCPivotReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.FragmentStateListener
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentUtil
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.common.addIfAbsent
import com.zoho.creator.ui.base.interfaces.ZCComponentEventListener
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.zcmaps.ZCMapUtil
import com.zoho.creator.ui.report.base.container.ReportFragmentActivityContainerUIBuilderHelperImpl
import com.zoho.creator.ui.report.base.container.ReportFragmentEmbedContainerUIBuilderHelperImpl
import com.zoho.creator.ui.report.base.interfaces.CalendarReportInterface
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentContainerUIBuilderHelper
import com.zoho.creator.ui.report.base.zcmodelsession.model.ReportUIModelHolder
import com.zoho.creator.ui.report.base.skeleton.ReportSkeletonRecyclerView
import com.zoho.creator.ui.report.calendarreport.CalendarReportFragment
import com.zoho.creator.ui.report.kanban.KanbanFragment
import com.zoho.creator.ui.report.kanban.KanbanReportFragment
import com.zoho.creator.ui.report.listreport.ListReportFragment
import com.zoho.creator.ui.report.listreport.TableViewFragment
import com.zoho.creator.ui.report.map.GoogleMapReportFragment
import com.zoho.creator.ui.report.map.MapLibreMapReportFragment
import com.zoho.creator.ui.report.pivot.PivotReportFragment
import kotlinx.coroutines.launch
import unnamed.KanbanModule
import unnamed.ListReportModule
import unnamed.MapService
import unnamed.PivotModule
import unnamed.ModuleRegistry

import java.util.ArrayList

open class ReportFragment : ReportBaseFragment<ReportCustomProperties>(), CoroutineTaskInvoker {
    final override fun getFragment(): Fragment = this

    // ZCFragment.getFragmentView() returns the same root view; this getter is named apart so the two do not clash.
    @get:JvmName("getFragmentRootView") @set:JvmName("setFragmentRootView")
    lateinit var fragmentView: View

    /**
     * Set in onCreate from the inherited component. onCreateView checks isInitialized before using
     * it, but reloadComponent and refreshRecordsCount read it directly, so they rely on onCreate
     * having found a component.
     */
    lateinit var zcComponent: ZCComponent

    /**
     * True when the activity intent carries FROM=MAP. In that case onCreateView shows a report
     * that is already available directly as REPORT and skips the fetch.
     */
    var isMapReport: Boolean = false
    /**
     * Comes from the ISCACHED or FROM_SAVE_OFFLINE intent extras. It gates the offline table
     * lookup in onCreate and is passed to the child as IS_OFFLINE_VIEW_CAN_LOAD.
     */
    var isCachedView: Boolean = false
    /**
     * True only when the view is saved offline and the user is viewing the offline copy.
     * refreshRecordsCount then fetches no counts.
     */
    var isOfflineStored: Boolean = false
    /**
     * Set in onCreateView when the component should load from cache and the custom properties
     * allow it. It feeds the IS_FETCHED_VIEW_FROM_CACHE argument.
     */
    var isFetchedFromCache: Boolean = false
    /**
     * Created lazily in onCreateView for activity or embed containers. It stays null for any other
     * container type, and plain ReportCustomProperties are used then.
     */
    var viewBuilder: ReportFragmentContainerUIBuilderHelper? = null

    /**
     * Obtained from ViewModelProvider scoped to the activity, so every fragment in the same
     * activity gets the same instance.
     */
    lateinit var recordsCountViewModel: RecordsCountViewModel

    final override fun getAnchorView(): View {
        return fragmentView
    }

    final override fun reloadComponent() {
        loadComponent(zcComponent)
    }

    /**
     * Shows the loader and skeleton for the component's type, fetches the report on the lifecycle
     * coroutine scope, and passes the result, which may be null, to showReportFragment. The retry
     * action reruns this method with the same component, so a failure shown in the network error
     * layout can be retried.
     */
    fun loadComponent(component: ZCComponent) {
        val callback = { loadComponent(component) }
        val props = AsyncProperties(this)
        props.retryFun = callback
        props.showLoader = true
        props.loaderViewId = R.id.relativelayout_progressbar
        props.messageLayoutId = R.id.networkerrorlayout
        ZCComponentUtil.setLoaderText(fragmentView, component, props)
        // The nullable lookup skips this when the layout has no skeleton view.
        fragmentView.findViewById<ReportSkeletonRecyclerView?>(R.id.skeleton_loader_layout)?.setComponentType(component.type)
        lifecycle.coroutineScope.launch {
            // The coroutine belongs to the fragment's lifecycle scope, so it is cancelled when the
            // fragment is destroyed and showReportFragment is then not reached.
            val report = executeAsync(requireContext(), props) { ZOHOCreatorReportUtil.getReportNew(ZCBaseUtil.isOnlineMode(context), component) }
            showReportFragment(component, component.type, report)
        }
    }

    /**
     * Counts are fetched only while online and not viewing an offline-stored copy, and only for
     * report, grid, spreadsheet and kanban components; any other type returns early. The last
     * argument tells the view model whether a report object was supplied.
     */
    fun refreshRecordsCount(report: ZCReport?) {
        if (ZCBaseUtil.isOnlineMode(context) && !isOfflineStored) {
            when (zcComponent.type) {
                ZCComponentType.REPORT, ZCComponentType.GRID, ZCComponentType.SPREADSHEET, ZCComponentType.KANBAN -> {}
                else -> return
            }
            recordsCountViewModel.fetchRecordCount(zcComponent, report, report != null)
        }
    }

    /**
     * Nothing is shown if no module is registered for the type, if the type is not handled, or if
     * this fragment is no longer added. The call then ends without a transaction.
     */
    fun showReportFragment(
        component: ZCComponent, type: ZCComponentType, value: ZCBaseReport?
    ) {
        var extType: ZCComponentType? = type
        val extras: Bundle = Bundle()
        // The child's arguments start as a copy of whatever this fragment writes into its instance
        // state, and the flags below are added on top.
        onSaveInstanceState(extras)
        // The child opens the component session this fragment was handed (an embedded report's own).
        arguments?.getString("ZC_COMPONENT_SESSION_ID")?.let { extras.putString("ZC_COMPONENT_SESSION_ID", it) }
        var fragment: ReportBaseFragment<*>? = null
        // Pick the fragment for the report type, only when its module is registered
        when (extType) {
            ZCComponentType.REPORT, ZCComponentType.GRID, ZCComponentType.SUMMARY, ZCComponentType.RECORD_SUMMARY, ZCComponentType.SPREADSHEET -> {
                // A grid report is shown as a table; every other report, and a value that is no
                // report, as a list.
                val isGridView = (value as? ZCReport)?.isGridView ?: false
                if (ModuleRegistry.modulesByClass[ListReportModule::class.java] != null) {
                    fragment = if (isGridView) TableViewFragment() else ListReportFragment()
                }
            }
            ZCComponentType.PIVOT_TABLE, ZCComponentType.PIVOT_CHART -> if (ModuleRegistry.modulesByClass[
                    PivotModule::class.java
                ] != null
            ) {
                if (context == null) requireActivity()
                fragment = PivotReportFragment()
            }

            ZCComponentType.CALENDAR, ZCComponentType.TIMELINE -> if (ModuleRegistry.modulesByClass[
                    CalendarReportInterface::class.java
                ] != null
            ) {
                if (context == null) requireActivity()
                fragment = CalendarReportFragment()
            }

            // needsLocationPrompt on the current context decides between the MapLibre and Google
            // map fragments.
            ZCComponentType.MAP -> if (ModuleRegistry.modulesByClass[MapService::class.java] != null) {
                fragment = if (ZCMapUtil.needsLocationPrompt(
                        context ?: requireActivity()
                    )
                ) {
                    MapLibreMapReportFragment()
                } else {
                    GoogleMapReportFragment()
                }
            }

            // If theme details are found on the context, KanbanFragment is used; otherwise
            // KanbanReportFragment is used.
            ZCComponentType.KANBAN -> if (ModuleRegistry.modulesByClass[KanbanModule::class.java] != null) {
                fragment = if (
                        (
                        context ?: requireActivity()
                    ).findThemeDetails() != null) {
                    KanbanFragment()
                } else {
                    KanbanReportFragment()
                }
            }

            else -> {}
        }
        if (isAdded && fragment != null) {
            extras.putBoolean("IS_OFFLINE_VIEW_CAN_LOAD", this.isCachedView)
            if (value != null) {
                extras.putBoolean("IS_VIEW_ALREADY_FETCHED", true)
                // Example: with isFetchedFromCache true, a ZCReport whose isCachedReport is false
                // gives false. A value that is not a ZCReport keeps the flag true.
                extras.putBoolean("IS_FETCHED_VIEW_FROM_CACHE",
                    isFetchedFromCache &&
                            (value !is ZCReport || value.isCachedReport)
                )
            }
            // Both flags are read from the activity intent and default to false when absent.
            extras.putBoolean("IS_STORED_VIEW", requireActivity().intent.getBooleanExtra("IS_STORED_VIEW", false))
            extras.putBoolean("IS_CACHED", requireActivity().intent.getBooleanExtra("IS_CACHED", false))
            // The component's type is reset from the chosen type before the child gets it. For a
            // map report shown from onCreateView with REPORT, the component's type becomes REPORT.
            val pageType = ZCComponentType.getComponentType(extType!!.typeConstant)
            component.type = pageType
            if (value is ZCPivotReport) {
                extras.putString("URL_STRING", value.urlString)
            }
            if (extType == ZCComponentType.MAP) {
                // The flag is true exactly when no report was passed. A loaded report instead
                // copies its custom location, radius, coordinates and distance unit onto the
                // component.
                extras.putBoolean(
                    "IS_CURRENT_LOCATION_CONFIGURED_FOR_MAP_REPORT", value == null
                )
                if (value != null) {
                    component.isCustomLocation = value.isCustomLocation
                    component.mapRadius = value.mapRadius
                    component.latitude =
                        value.latitude
                    component.longitude = value.longitude
                    component.distanceUnit = value.distanceUnit
                }
            }
            // Arguments must be set before the transaction adds the child, because Fragment
            // rejects new arguments once its state is saved.
            fragment.setArguments(extras)
            fragment.component = component
            fragment.reportToLoad = value as? ZCReport
            fragment.viewContainer = viewContainer
            fragment.reportProperties = reportProperties
            // Hand the listeners over to the new fragment without duplicating them
            val stateListeners = this.stateListeners
            // If the child already has a list, listeners are appended with addIfAbsent; otherwise
            // a new list is built. Either way the child never holds this fragment's own list
            // object.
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
            val componentEventListeners = this.componentListeners
            if (componentEventListeners != null) {
                if (fragment.componentListeners != null) {
                    for (listener in componentEventListeners) {
                        fragment.componentListeners?.let { addIfAbsent(listener, it) }
                    }
                } else {
                    val copiedListeners = ArrayList<ZCComponentEventListener>()
                    for (listener in componentEventListeners) {
                        addIfAbsent(listener, copiedListeners)
                    }
                    fragment.componentListeners = copiedListeners
                }
            }
            var fm: FragmentManager? = null
            fm = if (isAdded) getParentFragmentManager() else null
            if (fm != null) {
                fm.beginTransaction().apply {
                    // The child takes this fragment's container id and tag, so it occupies the
                    // same slot. commitAllowingStateLoss lets the swap run even after state is
                    // saved, though the change may then be lost on restore.
                    replace(id, fragment, tag)
                    commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Returns early, leaving zcComponent uninitialised and the view model unset, when no component
     * was given to this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = requireActivity().intent
        if (intent != null) {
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
        zcComponent = component ?: return

        val appStore = ZOHOCreator.getRecordDBHelper()
        if (appStore != null) {
            val tableName = appStore.getSavedViewTableName(
                zcComponent.appOwner,
                zcComponent.appLinkName,
                zcComponent.componentLinkName
            )

            // Offline state is resolved only for cached views that have a saved view table. A view
            // saved offline is marked as stored when the user is viewing the offline copy or the
            // device is offline, and only the first case sets isOfflineStored. A view that is not
            // saved is told not to store, and its table name is cleared.
            if (tableName != null && this.isCachedView) {
                val isNeedToClear = true
                if (ZCOfflineUtil.isZCViewSavedOffline(zcComponent)) {
                    if (appStore.getIsUserViewingOfflineView(tableName)) {
                        this.isOfflineStored = true
                        zcComponent.isStoredInOffline = true
                        zcComponent.offlineStoredTableName = tableName
                    } else if (!ZCBaseUtil.isOnlineMode(context)) {
                        zcComponent.isStoredInOffline = true
                        zcComponent.offlineStoredTableName = tableName
                    }
                } else {
                    zcComponent.shouldStoredInOffline = false
                    zcComponent.offlineStoredTableName = null
                }
            }
        }

        recordsCountViewModel = ViewModelProvider(requireActivity())[RecordsCountViewModel::class.java]
        recordsCountViewModel.init(zcComponent.zcApp, zcComponent)
    }

    /**
     * Always returns the inflated shell. Loading starts only when onCreate has set the component,
     * so a missing component leaves just the empty layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        fragmentView =
            inflater.inflate(R.layout.report_fragment_layout, container, false)
        val view = fragmentView.findViewById<View>(R.id.error_textview) as TextView
        if (!this::zcComponent.isInitialized) {
            return fragmentView
        }

        // Activity and embed containers each get their own view builder
        if (viewBuilder == null) {
            // The activity builder is chosen when the container is the default activity container
            // or the arguments set IS_ACTIVITY_CONTAINER. The embed builder needs the host
            // activity to be an AppCompatActivity.
            viewBuilder = (if ((viewContainer.type ==
                      ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER) || (getArguments() != null && getArguments()!!.getBoolean(
                    "IS_ACTIVITY_CONTAINER", false
                ))
            ) (ReportFragmentActivityContainerUIBuilderHelperImpl(requireActivity())) else ((if (viewContainer.type ==
                      ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER) ReportFragmentEmbedContainerUIBuilderHelperImpl(
                requireActivity() as AppCompatActivity
            ) else null)))
        }

        viewBuilder?.onFragmentViewCreated(fragmentView, container)

        val currentFieldSetting = reportProperties
        val builder = viewBuilder
        // The builder can adjust the custom properties derived from reportProperties; without a
        // builder they are built directly from them.
        val viewState = if (builder != null) builder.getReportCustomProperties(currentFieldSetting) else ReportCustomProperties(currentFieldSetting)
        customProperties = viewState
        if (ZCOfflineUtil.shouldLoadFromCache(zcComponent, false) && viewState.loadFromCacheIfAvailable) {
            this.isFetchedFromCache = true
        }

        // A report handed to this fragment directly takes precedence over the one held by the
        // container view model.
        val holder = provideContainerViewModel().getComponentUIModelHolder() as ReportUIModelHolder?
        var report: ZCBaseReport? = this.reportToLoad
        if (report == null) {
            report = holder?.report
        }

        // The fetch is skipped only for a map launch that already has a report; every other case
        // loads the component, including a map launch without a report.
        if (this.isMapReport && report != null) {
            showReportFragment(zcComponent, ZCComponentType.REPORT, report)
        } else {
            loadComponent(zcComponent)
        }
        return fragmentView
    }
}
