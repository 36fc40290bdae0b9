/*
 * Shows a report's records one per page in a ViewPager2 detail screen and decides how to load them
 * from the launching intent and the fragment arguments. onCreate binds the SessionViewModel to a
 * list helper class named in the intent. onViewCreated then wires the views and the observers of
 * the view model's load and event streams, and starts exactly one load path: a pending link
 * record, an explicit record summary, a linked subform view, or the plain report view. The view
 * model's linkRecordId and linkedSubViewInfo remember which path was taken, so fetchRecords can
 * repeat it on refresh and after returning activities. Record actions are forwarded to the view
 * model with AsyncProperties carrying action code 999.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.zoho.creator.framework.businessusecase.LinkedReportLevelInfo
import com.zoho.creator.framework.businessusecase.ZCReportBusinessUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentUtil
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.analytics.customscreentracker.CreatorAnalyticsScreenNameUtil
import com.zoho.creator.ui.base.analytics.customscreentracker.constants.ContextSpecificScreenConstants
import com.zoho.creator.ui.base.analytics.customscreentracker.helperimpl.ComponentValueBuilder
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.observeEvent
import com.zoho.creator.ui.base.common.observeOnce
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.ListViewModelHelperImplForListReport
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ReportActionUtil

import java.util.ArrayList

/**
 * Detail screen for report records; the MapReportActions callbacks below do no work themselves and
 * hand each action to the view model.
 */
class RecordsDetailFragment : BaseReportFragment<RecordsFragmentState>(), MapReportActions {
    /**
     * Assigned in onCreate before the session check, so every later callback can read it even when
     * the rest of setup was skipped.
     */
    lateinit var viewModel: SessionViewModel
    /**
     * pagerHelper and pageAdapterHelper are built on the first showRecordsPage call that has a
     * loaded report, then reused each time the adapter is rebuilt; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerHelper: CalendarDataGuard
    lateinit var pageAdapterHelper: ActivityFragmentHolder
    /**
     * Stays null for containers that are neither the default activity nor the default embed type,
     * and then no options menu items are created.
     */
    var menuHelper: MenuHelperProvider? = null

    /**
     * fragmentContext is set in onAttach; the view fields are set only in onViewCreated when
     * AppSessionState.isInitialized, so code touching them assumes that branch ran.
     */
    lateinit var fragmentContext: Context
    lateinit var fragmentView: View
    lateinit var viewPager: ViewPager2
    lateinit var noRecordsTextView: ZCCustomTextView

    override fun getAnalyticsScreenName(): String? {
        // Returns null until a report component is known; otherwise builds an L1 report screen
        // name with the REPORT context appended.
        val component = viewModel.reportComponent ?: return null
        val builder = CreatorAnalyticsScreenNameUtil.ScreenNameBuilder().componentValue()
            .ofType(CreatorAnalyticsScreenNameUtil.CreatorComponentType.REPORT_L1) as ComponentValueBuilder.ReportValueBuilder
        builder.withComponent(component)
        val screenNameBuilder = builder.done()
        screenNameBuilder.appendContext(ContextSpecificScreenConstants.Report.L1.REPORT)
        return screenNameBuilder.screenName.toString()
    }

    override fun onRefresh() {
        // -1 is the fetch mode used for every full reload in this class, including those after
        // activity results.
        fetchRecords(-1)
    }

    override fun createViewModel(): ZCComponentContainerViewModel {
        // Scoped to this fragment, so the view model outlives configuration changes but not the
        // fragment's removal.
        return ViewModelProvider(this)[SessionViewModel::class]
    }

    fun loadRecordSummary(viewComponent: ViewComponent?, recId: String?) {
        val asyncProperties =
            AsyncProperties(viewModel).apply {
                progressBarLayoutId = R.id.relativelayout_progressbar
                networkErrorLayoutId = R.id.networkerrorlayout
            }
        // The async layout is initialised before the fetch so its progress and network error
        // layouts exist when load states arrive. recId must be non-null; a null value throws at
        // the !! before any request is made.
        ZCComponentUtil.initAsyncLayout(fragmentView, viewComponent, asyncProperties)
        viewModel.fetchRecordSummary(viewComponent, ZCBaseUtil.isOnlineMode(fragmentContext), asyncProperties, false, recId!!)
    }

    fun loadComponentView(componentView: ComponentViewData?) {
        val report = componentView?.report
        // A missing report is published as an error resource with code 5 and a generic message,
        // using the same progress and error layouts as a normal load.
        if (report == null) {
            viewModel.viewLoadState.setValue(
                Resource.Companion.error(
                    ApiException(
                        resources.getString(R.string.commonerror_erroroccured),
                        "Current view is null", 5
                    ),
                    AsyncProperties(viewModel).apply {
                        progressBarLayoutId = R.id.relativelayout_progressbar
                        networkErrorLayoutId = R.id.networkerrorlayout
                    }
                )
            )
        } else {
            val bundle = requireBaseActivity().intent.extras
            // Subform record summary: the intent flag plus extras describe a record reached
            // through a subform field of the current report.
            if (bundle != null && bundle.getBoolean("IS_SUBFORM_RECORD_SUMMAR", false)) {
                val appItem = bundle.getString("LINKED_VIEW_APP_LINKNAME", "")
                val viewItem = bundle.getString("LINKED_VIEW_LINK_NAME", "")
                val compId = bundle.getLong("LINK_SUB_VIEW_COMPONENT_ID", -1)
                val recID = bundle.getString("SUBFORM_REC_ID", "")
                val hasEditAccess = bundle.getBoolean("IS_LINKED_SUBFORM", false)
                val isInlineSubForm = bundle.getBoolean("IS_INLINE_SUBFORM", false)
                val baseComponentLinkName = bundle.getString("LINKED_BASE_VIEW_LINK_NAME", "")
                // Falls back to "-1" when the base record id is absent.
                val baseRecordID = bundle.getString("BASEFORM_REC_ID", "-1")
                val baseViewAppLinkName = bundle.getString("BASE_VIEW_APP_LINK_NAME", "")
                var baseSubFormField: FormField3?
                val fieldLinkName = bundle.getString("BASE_SUBFORM_FIELD_LINK_NAME")!!
                val linkedViewJson = bundle.getString("LINKED_VIEW_JSON")
                // With linked view JSON the field is found by walking a chain of linked reports.
                // Example: baseFieldLinkName F and linked levels [A, B] give
                // report.getSubFormField(F), then that field's linkedReport.getSubFormField(A),
                // then the next field's linkedReport.getSubFormField(B).
                if (linkedViewJson != null) {
                    val linkRecordMap = ZCReportBusinessUtil.parseJsonForReport(linkedViewJson)
                    if (linkRecordMap != null) {
                        val linkedFieldLinkString: String = linkRecordMap.baseFieldLinkName!!
                        baseSubFormField = report.getSubFormField(linkedFieldLinkString)
                        val linkedSubFields: List<LinkedReportLevelInfo>? = linkRecordMap.linkedReportInfoList

                        if (!linkedSubFields.isNullOrEmpty()) {
                            for (subField in linkedSubFields) {
                                // A missing nested report means the linked field can't be resolved
                                val parentReport = baseSubFormField?.linkedReport
                                // Any level without a linked report ends the walk with no field,
                                // which sends control to the plain report path below.
                                if (parentReport == null) {
                                    baseSubFormField = null
                                    break
                                }
                                baseSubFormField = parentReport.getSubFormField(subField.linkingFieldLinkName)
                            }
                        }
                        if (linkRecordMap.destination != null) {
                            // A non-null destination adds one final hop from the last field's
                            // linked report to the field named by BASE_SUBFORM_FIELD_LINK_NAME.
                            baseSubFormField = baseSubFormField?.linkedReport?.getSubFormField(fieldLinkName)
                        }
                    } else {
                        // JSON that does not parse leaves no field, so the plain report path is
                        // used.
                        baseSubFormField = null
                    }
                } else {
                    baseSubFormField = report.getSubFormField(fieldLinkName)
                }
                // Only a resolved field starts the linked subview load and returns; otherwise
                // control falls through to the plain report success below.
                if (baseSubFormField != null) {
                    baseSubFormField.baseRecordId = baseRecordID
                    val linkedSubViewInfo = LinkedSubViewInfo(
                        appItem!!,
                        viewItem!!,
                        compId,
                        recID!!,
                        hasEditAccess,
                        ZCBaseUtil.isOnlineMode(activity),
                        baseComponentLinkName!!,
                        report,
                        isInlineSubForm,
                        baseRecordID,
                        baseViewAppLinkName!!,
                        baseSubFormField,
                    )
                    // Progress bar hidden and fetch type 3 for the linked subview load.
                    val asyncProperties =
                        AsyncProperties(viewModel).apply {
                            progressBarLayoutId = R.id.relativelayout_progressbar
                            networkErrorLayoutId = R.id.networkerrorlayout
                            showProgressBar = false
                            fetchType = 3
                        }
                    // Stored before loading so later fetchRecords calls reload this subview and
                    // onCreateOptionsMenu skips building the menu.
                    viewModel.linkedSubViewInfo = linkedSubViewInfo
                    viewModel.loadLinkedSubView(linkedSubViewInfo, asyncProperties)
                    return
                }
            }
            val asyncProperties =
                AsyncProperties(viewModel).apply {
                    progressBarLayoutId = R.id.relativelayout_progressbar
                    networkErrorLayoutId = R.id.networkerrorlayout
                }
            // Plain report path: success is published directly with the already-loaded report; no
            // request is made here.
            viewModel.viewLoadState.setValue(
                Resource.Companion.success(Action(report, false, false), asyncProperties)
            )
        }
    }

    fun fetchRecords(fetchMode: Int) {
        // Action code 999 matches the record action calls, and fetchMode is passed through as the
        // fetch type.
        val asyncProperties =
            AsyncProperties(viewModel).apply {
                actionCode = 999
                fetchType = fetchMode
            }
        // Priority order: a link record summary first, then a linked subview, then the normal
        // record list. A link record whose component is gone makes the call return without loading
        // anything.
        if (viewModel.linkRecordId != null) {
            val component = viewModel.getRecordComponent() ?: return
            viewModel.fetchRecordSummary(
                component,
                ZCBaseUtil.isOnlineMode(viewModel.getApplication<Application>()),
                asyncProperties,
                false,
                viewModel.linkRecordId!!
            )
        } else if (viewModel.linkedSubViewInfo != null) {
            viewModel.loadLinkedSubView(viewModel.linkedSubViewInfo!!, asyncProperties)
        } else {
            viewModel.loadRecords(asyncProperties, ZCBaseUtil.isOnlineMode(viewModel.getApplication<Application>()))
        }
    }

    fun showRecordsPage(isFromEdit: Boolean = false, isFromDelete: Boolean = false) {
        // With no loaded report the data list is empty, and the code below clears the adapter and
        // shows the empty label.
        val currentReport = viewModel.getLoadedModel() as Report?
        val data = if (currentReport != null) { viewModel.getRecords() } else { mutableListOf() }

        // After an edit leaves no records, the container is asked first through IS_RECORDS_EMPTY;
        // if it reports the event handled, nothing else happens. A null container returns null, so
        // the page is updated as usual.
        if ((currentReport == null || data.isEmpty()) && isFromEdit) {
            val bundle = Bundle()
            bundle.putBoolean("IS_RECORDS_EMPTY", true)
            if (fragmentContainer?.onFragmentEvent(this, bundle) == true) {
                return
            }
        }

        if (currentReport != null) {
            // The helpers are created only once, on the first pass with a report; every pass still
            // installs a fresh adapter holding the current data list.
            if (viewPager.adapter == null) {
                val actionHandler = RecordActionHandler(requireBaseActivity(), currentReport, this)
                // The offline flag must be copied after creation, since the guard is built without
                // it.
                val dataGuard = CalendarDataGuard(requireBaseActivity(), this, viewModel.reportComponent, currentReport, this, requireUiState())
                dataGuard.actionHandler = actionHandler
                pagerHelper = dataGuard
                pagerHelper.isOffline = viewModel.isOfflineEntries

                pageAdapterHelper = ActivityFragmentHolder(requireBaseActivity(), this)
                viewPager.adapter = RecordPagerAdapter(requireBaseActivity(), this, viewModel, pagerHelper, pageAdapterHelper, currentReport, data, requireUiState())
            } else {
                viewPager.adapter = RecordPagerAdapter(requireBaseActivity(), this, viewModel, pagerHelper, pageAdapterHelper, currentReport, data, requireUiState())
            }
        } else {
            // No report means no pages; the adapter is cleared.
            viewPager.adapter = null
        }

        // Keeps the saved position in range. Example: position 5 with 3 records resets to 0, and
        // an empty list also resets to 0.
        if (viewModel.currentPosition >= data.size) {
            viewModel.currentPosition = 0
        }
        viewPager.setCurrentItem(viewModel.currentPosition, false)
        // Rebuilds the options menu so it matches the record now shown.
        requireBaseActivity().invalidateOptionsMenu()
        if (currentReport != null && data.isNotEmpty()) {
            noRecordsTextView.visibility = View.GONE
            viewPager.visibility = View.VISIBLE
        } else {
            // After a delete the empty label is left as it was, but the pager is still hidden.
            if (!isFromDelete) {
                noRecordsTextView.visibility = View.VISIBLE
            }
            viewPager.visibility = View.GONE
        }
    }

    override fun onRecordEvent(actionType: EventType, transitionInfo: TransitionRequest) {
        // Record events show a blocking dialog with the localised loading label plus "...".
        val asyncProperties =
            AsyncProperties(viewModel).apply {
                actionCode = 999
                progressMessage = fragmentContext.resources.getString(R.string.ui_label_loading) + "..."
                isDialogProgress = true
            }
        viewModel.executeEvent(actionType, transitionInfo, asyncProperties, ZCBaseUtil.isOnlineMode(viewModel.getApplication<Application>()))
    }

    override fun onExecuteBulkAction(entryInfo: FormRecord) {
        // Bulk actions are not offered on this screen; any call throws.
        throw UnsupportedOperationException("Bulk action is not supported")
    }

    override fun onExecuteActionWithInputs(entryInfo: FormRecord, options: ArrayList<Any>?, fieldCallback: FieldCallback?) {
        // Requires a loaded report; the cast throws when no model has been loaded.
        val report = viewModel.getLoadedModel() as Report
        val asyncProperties =
            AsyncProperties(viewModel).apply {
                actionCode = 999
                // The progress text depends on the record's custom action and the report.
                progressMessage = ReportActionUtil.getProgressMessage(entryInfo.customAction, report, fragmentContext)
                isDialogProgress = true
            }
        viewModel.executeActionWithInputs(
            entryInfo, options, asyncProperties,
            ZCBaseUtil.isOnlineMode(fragmentContext), fieldCallback,
        )
    }

    override fun onExecuteAction(recordData: FormRecord) {
        // Same as the method above but without dialog progress and without inputs or a field
        // callback.
        val report = viewModel.getLoadedModel() as Report
        val asyncProperties =
            AsyncProperties(viewModel).apply {
                actionCode = 999
                progressMessage = ReportActionUtil.getProgressMessage(recordData.customAction, report, fragmentContext)
            }
        viewModel.executeAction(recordData, asyncProperties)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The container gets the first chance at every result; the fragment handles it only when
        // the container does not.
        val isHandled = fragmentContainer?.handleActivityResult(requestCode, resultCode, data) ?: false
        if (isHandled.not()) {
            // Nothing is handled until both the app and a loaded view exist.
            if (viewModel.creatorApp != null && viewModel.getLoadedView() != null) {
                // A script refresh result is fully handled by the helper and ends processing; the
                // print or open URL helper below does not stop the request code handling.
                if (ZCBaseUtilKt.handleScriptRefreshIntent(requireBaseActivity(), this, data, IdpErrorTitle(5))) {
                    return
                }
                ZCBaseUtilKt.handlePrintOpenUrl(requireBaseActivity(), this, data)
                when (requestCode) {
                    15, 16, 29, 54, 55 -> {
                        // These request codes reload only on RESULT_OK, and pass RESULT_OK on to
                        // the host activity's own result.
                        if (resultCode == Activity.RESULT_OK) {
                            requireBaseActivity().setResult(Activity.RESULT_OK)
                            fetchRecords(-1)
                        }
                    }

                    21, 25, 27 -> {
                        // Reloads unless the returned intent marks the open URL as cancelled; a
                        // result with no intent also reloads.
                        if (data != null) {
                            val isCancel = data.getBooleanExtra("isCancelledOpenUrl", false)
                            if (!isCancel) {
                                fetchRecords(-1)
                            }
                        } else {
                            fetchRecords(-1)
                        }
                    }

                    30 -> {
                        // Refreshes only the page currently shown, in place, without fetching;
                        // with no attached RecyclerView or no holder at that position nothing
                        // changes.
                        val position = viewPager.currentItem
                        val adapter = viewPager.adapter
                        if (adapter is RecordPagerAdapter) {
                            val recyclerView = adapter.recyclerView
                            if (recyclerView != null) {
                                val itemHolder = recyclerView.L(position) ?: return
                                val itemHelper = adapter.itemHelper
                                itemHelper.refreshItem(itemHolder.itemView)
                            }
                        } else {
                            // Any other adapter, including none, rebuilds the pages from the view
                            // model's data.
                            showRecordsPage()
                        }
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Taken at attach time, when requireContext cannot fail; later methods read resources and
        // online mode from it.
        fragmentContext = requireContext()
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is ZCFragment) {
            // Each ZCFragment child receives the inherited componentCloseListener.
            childFragment.attachCloseListener(componentCloseListener)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both landscape and portrait rebuild the pages with the same data and position; undefined
        // orientations are ignored.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE,
            Configuration.ORIENTATION_PORTRAIT,
            -> showRecordsPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtained before the session check so viewModel is always initialised, even when the rest
        // of onCreate returns early.
        viewModel = obtainViewModel() as SessionViewModel
        if (!AppSessionState.isInitialized) {
            return
        }
        // The helper class name comes from the intent, defaulting to the list report
        // implementation; it is created by reflection, so it needs a public no-argument
        // constructor, and an unknown name throws ClassNotFoundException.
        val listViewModelClass = requireBaseActivity().intent.extras?.getString(
            "LIST_VIEW_MODEL_HELPER", ListViewModelHelperImplForListReport::class.qualifiedName
        )
        viewModel.listViewModelHelper = Class.forName(listViewModelClass!!).newInstance() as ListViewModelProvider
        viewModel.listViewModelHelper?.bind(viewModel)
        viewModel.creatorApp = getCurrentApplication()
        setHasOptionsMenu(true)

        requireBaseActivity().intent.let {
            if (it.getBooleanExtra("IS_SUBFORM_RECORD_SUMMAR", false)) {
                it.getStringExtra("LINKED_VIEW_APP_LINKNAME")!!
                it.getStringExtra("LINKED_VIEW_LINK_NAME")!!
                it.getLongExtra("LINK_SUB_VIEW_COMPONENT_ID", -1)
                if (it.getStringExtra("SUBFORM_REC_ID") != null) {
                    it.getStringExtra("SUBFORM_REC_ID")!!
                }
                it.getBooleanExtra("IS_INLINE_SUBFORM", false)
            }
        }

        // Stored before setupViewModel; showRecordsPage copies it to the pager helper.
        viewModel.isOfflineEntries = requireBaseActivity().intent.getBooleanExtra("OFFLINE_ENTRIES", false)
        setupViewModel(viewModel)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        val report = viewModel.getLoadedModel() as Report?
        if (viewModel.creatorApp != null && viewModel.reportComponent != null && report != null && viewModel.linkedSubViewInfo == null) {
            val pos = viewPager.currentItem
            val entryInfoList = viewModel.getRecords()
            // Null when the pager position is past the loaded records, so the helper receives no
            // record.
            val entryData = entryInfoList.getOrNull(pos)
            menuHelper?.createOptionsMenu(
                menu,
                inflater,
                viewModel.creatorApp!!,
                viewModel.reportComponent!!,
                report,
                entryData,
                view!!,
                WrapperAdapter(this),
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflation only; all wiring happens in onViewCreated, which needs the session to be
        // initialised.
        val detailView = inflater.inflate(R.layout.fragment_records_detail_new, container, false)
        return detailView
    }

    override fun onResume() {
        super.onResume()
        // A component close caught while the fragment was away triggers one reload, and the flag
        // is cleared so later resumes do not reload again.
        if (isComponentCloseIntercepted) {
            isComponentCloseIntercepted = false
            fetchRecords(-1)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (AppSessionState.isInitialized) {
            // Chosen once per fragment: the activity container type or the IS_ACTIVITY_CONTAINER
            // argument gives the toolbar helper, the embed container type gives Counter6, anything
            // else gives no menu helper.
            if (menuHelper == null) {
                menuHelper =
                    if (getViewContainer().type == ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER ||
                        arguments?.getBoolean("IS_ACTIVITY_CONTAINER", false) == true
                    ) {
                        ReportToolbarHelper(requireBaseActivity())
                    } else if (getViewContainer().type == ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER) {
                        Counter6(14)
                    } else {
                        null
                    }
            }
            menuHelper?.bindApplication(viewModel.creatorApp)
            fragmentView = view
            viewPager = view.findViewById(R.id.viewpager)
            noRecordsTextView = view.findViewById(R.id.textview_to_display_no_components_available)

            // The menu helper supplies the UI state when present; otherwise an empty
            // RecordsFragmentState is used.
            uiState = menuHelper?.createState() ?: RecordsFragmentState(null)

            noRecordsTextView.setIsFixedFontSize(false)

            uiState = menuHelper?.createState() ?: RecordsFragmentState(null)
            // Every stream is observed with the view's lifecycle owner, so the observers detach
            // when the view is destroyed; the two load states are watched continuously, and the
            // three event streams go through observeEvent.
            viewModel.viewLoadState.observe(
                this.getViewLifecycleOwner(),
                ObserverWrapper(
                    7, DetailStateObserver(this, view, 0),
                ),
            )

            viewModel.recordsLoadState.observe(
                this.getViewLifecycleOwner(),
                ObserverWrapper(
                    7, DetailStateObserver(this, view, 1),
                ),
            )

            viewModel.recordUpdateEvent.observeEvent(
                this.getViewLifecycleOwner(),
                DetailStateObserver(this, view, 2),
            )

            viewModel.actionEvent.observeEvent(
                this.getViewLifecycleOwner(),
                DetailStateObserver(this, view, 3),
            )

            viewModel.pageEvent.observeEvent(
                this.getViewLifecycleOwner(),
                DetailStateObserver(this, view, 4),
            )

            // Starting page from the intent, default 0; showRecordsPage resets it to 0 when it is
            // out of range.
            viewModel.currentPosition = requireBaseActivity().intent.getIntExtra("POSITION", 0)

            viewPager.b(PageChangeDispatcher(this, 2))

            // Keeps a component already held by the view model, such as after recreation, and
            // falls back to the current component.
            val componentInfo = viewModel.reportComponent ?: getCurrentComponent()
            viewModel.reportComponent = componentInfo
            viewModel.commentId = requireBaseActivity().intent?.getStringExtra("COMMENT_ID")

            // The load paths below are tried in order, and each returns as soon as it starts a
            // load.
            if (requireBaseActivity().intent.getBooleanExtra("FROM_LINK_URL", false)) {
                val component = getCurrentComponent()
                if (component != null) {
                    // The pending id is cleared so a later view creation does not reopen it, and
                    // it is kept as linkRecordId so fetchRecords refreshes the same record.
                    val linkRecordId = component.pendingRecordId
                    if (linkRecordId != null) {
                        component.pendingRecordId = null
                        viewModel.linkRecordId = linkRecordId
                        loadRecordSummary(component, linkRecordId)
                        return
                    }
                }
            }

            val launchIntent = requireBaseActivity().intent
            val appOwner = launchIntent.getStringExtra("APP_OWNER")
            val recordId = launchIntent.getStringExtra("RECORD_ID")
            if (appOwner != null) {
                val appLinkName = launchIntent.getStringExtra("APP_LINK_NAME")
                val viewLinkName = launchIntent.getStringExtra("VIEW_LINK_NAME")
                // With an owner, the owner, app, view and record id must all be non-empty;
                // otherwise the arguments path is tried next.
                if (appOwner.isNotEmpty() && !appLinkName.isNullOrEmpty() && !viewLinkName.isNullOrEmpty() &&
                    !recordId.isNullOrEmpty()
                ) {
                    val viewComponent =
                        ViewComponent(
                            appOwner,
                            appLinkName,
                            ComponentType.REPORT,
                            viewLinkName,
                            viewLinkName,
                        )
                    loadRecordSummary(viewComponent, recordId)
                    return
                }
            } else {
                val application = getCurrentApplication()
                val viewLinkName = launchIntent.getStringExtra("VIEW_LINK_NAME")
                // Without an owner, the current application stands in for owner and app, and a
                // view name and record id are still required.
                if (!recordId.isNullOrEmpty() && !viewLinkName.isNullOrEmpty() && application != null) {
                    val viewComponent = ViewComponent(application, ComponentType.REPORT, viewLinkName, viewLinkName)
                    loadRecordSummary(viewComponent, recordId)
                    return
                }
            }

            val bundle = arguments
            if (bundle != null) {
                // Arguments name a record either with an explicit COMPONENT or with the current
                // component; both a component and RECORD_ID are needed.
                val viewComponent = bundle.getParcelable<ViewComponent>("COMPONENT") ?: getCurrentComponent()
                val recID = bundle.getString("RECORD_ID")
                if (viewComponent != null && recID != null) {
                    viewModel.reportComponent = viewComponent
                    loadRecordSummary(viewComponent, recID)
                    return
                }
            }
            // When the view model has no view data yet it is fetched asynchronously, with the
            // parsed linked view JSON when present, and the callback is delivered once; otherwise
            // the view is shown directly.
            val viewData = viewModel.getComponentViewData()
            if (viewData == null) {
                val linkedViewJson = requireBaseActivity().intent.getStringExtra("LINKED_VIEW_JSON")
                val linkedViewInput = linkedViewJson?.let {
                    InputDataWrapper(ZCReportBusinessUtil.parseJsonForReport(it))
                }
                val viewDataChannel = ResultChannel<ComponentViewData?>()
                viewModel.fetchComponentViewData(viewDataChannel, linkedViewInput)
                viewDataChannel.observeOnce(this.getViewLifecycleOwner(), ComponentViewCallback(this, 27))
                return
            }
            loadComponentView(viewData)
        }
    }

    public override fun getContainerView(): View? {
        // Returns the root view; this throws if called before onViewCreated has set it.
        return fragmentView
    }
}
