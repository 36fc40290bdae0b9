package com.zoho.creator.ui.report.listreport

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.ui.base.FontScaleChangeHelper
import com.zoho.creator.ui.base.OfflineServiceClientCallback
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt.doDefaultScreenHandlingForResource
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.report.base.CustomDrawerLayout
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.actions.ListReportZCActionUIHolder
import com.zoho.creator.ui.report.base.actions.ReportActionClientInterceptor
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.actions.ReportUIActionHolder
import com.zoho.creator.ui.report.base.quickview.ReportFooterMenuLayoutBuilder
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import com.zoho.creator.ui.report.listreport.interfaces.ListReportFragmentContainerUIBuilderHelper
import com.zoho.creator.ui.report.listreport.viewmodels.TableViewListReportViewModel

open class TableViewFragment : ReportBaseFragment<TableReportCustomProperties>(), ReportActionClientUIHelper, OfflineServiceClientCallback, ReportActionClientInterceptor, FontScaleChangeHelper {

    private var actionHandler: ReportActionHandler? = null

    private lateinit var fragmentContext: Context

    private lateinit var fragmentView: CustomDrawerLayout

    private lateinit var swiperefreshview: SwipeRefreshLayout

    private lateinit var recyclerView: CustomRecyclerView


    private var reportFooterMenuLayoutBuilder: ReportFooterMenuLayoutBuilder? = null

    protected lateinit var viewModel: TableViewListReportViewModel

    /**
     * Null until the view model is initialised, so this is safe to read before setup.
     */
    protected val zcComponent: ZCComponent?
        get() = if (this::viewModel.isInitialized) {
            this.viewModel.getZcComponent()
        } else null

    override fun getFragmentView(): View {
        return fragmentView
    }

    private fun initializeObservers(view: View) {
        this.viewModel.getRecordCountLiveData().observe(this.viewLifecycleOwner, Observer<Resource<Int>> { resource ->
            val report = viewModel.getReportFromLiveData() as ZCListReport?
            if (resource.status !== ResourceStatus.LOADING) {
                viewModel.updateRecordsCountInModel(resource.data)
            }
            reportFooterMenuLayoutBuilder?.updateRecordsCount()
            updateBulkSelectionBottomBarLayout()
            if (resource.status === ResourceStatus.LOADING) {
                // The count animation starts only when the report's total is still -1; a report
                // with a known count keeps showing it while a recount loads.
                if (report != null && report.totalNoOfRecords == -1) {
                    reportFooterMenuLayoutBuilder?.initiateRecordCountLoadAnimation()
                }
            } else {
                reportFooterMenuLayoutBuilder?.endRecordCountLoadAnimation()
            }
        })
        this.viewModel.getReportLiveData().observe(this.viewLifecycleOwner, Observer<Resource<ReportBaseViewModel.ReportObjectHolder?>>() { resource ->
            var isfromCachedData = resource.asyncProperties.actionID == 1003
            if (resource.status !== ResourceStatus.LOADING) {
                // Layout is unsuppressed on any finished result, success or error, so the list
                // never stays frozen after a failed load.
                recyclerView.suppressLayout(false)
            }
            if (resource.status === ResourceStatus.SUCCESS) {
                doDefaultScreenHandlingForResource(getMActivity(), this@TableViewFragment, view, resource)
                val reportObjectHolder = resource.data
                isfromCachedData = isfromCachedData && reportObjectHolder != null && (reportObjectHolder.getReport() as ZCListReport?)?.isCachedReport() == true
                // actionID 1002 is the pull-to-refresh load; the spinner is cleared and the list
                // re-enabled only on its success.
                if (resource.asyncProperties.actionID == 1002) {
                    swiperefreshview.setRefreshing(false)
                    recyclerView.setEnabled(true)
                } else if (resource.asyncProperties.actionID == 1003 && isfromCachedData) {
                    // The report was shown from cache, so fetch fresh data in the background
                    initiateBackgroundRefresh()
                }
                val reportObjectHolder1 = resource.data
                val report = reportObjectHolder1?.getReport() as ZCListReport?
                performReportUpdate()
                // Pending open-URL entries on the component are opened in a new window each time a
                // report load succeeds.
                if (viewModel.getZcComponent() != null && !viewModel.getZcComponent()!!.getOpenUrlList().isEmpty()) {
                    ZCBaseUtil.openUrl("", getMActivity(), this@TableViewFragment, null, ZCOpenUrl.WindowType.NEW_WINDOW, "", 25, viewModel.getZcComponent()!!.getOpenUrlList())
                }

                // The "first load" flag is raised only for a non-cached result before any fetch
                // has completed, so a cached render followed by its background refresh reports
                // first load once, on the fresh data.
                dispatchReportLoadedState(fragmentContext, report, null, !isfromCachedData && !viewModel.isInitialFetchCompleted())
                // A cached result leaves the initial fetch marked incomplete, so the later network
                // result is still treated as the first real fetch.
                viewModel.setInitialFetchCompleted(!isfromCachedData)


                // Old table names are handled once: after prompting, the list is cleared on the
                // holder so a later emission of the same holder does not prompt again. The report
                // and action handler must be non-null here.
                val oldTableNamesList = reportObjectHolder1?.getOldTableNamesList()
                if (oldTableNamesList != null) {
                    ZCReportUIUtil.checkAndPromptUserActionsForDownloadedViews(oldTableNamesList, getMActivity(), this@TableViewFragment, report!!, actionHandler!!)
                    reportObjectHolder1!!.setOldTableNamesList(null)
                }
            } else {
                doDefaultScreenHandlingForResource(getMActivity(), this@TableViewFragment, view, resource)
                if (resource.status === ResourceStatus.ERROR) {
                    // On ERROR the same first-load rule applies as on success, with the exception
                    // passed instead of a report.
                    dispatchReportLoadedState(fragmentContext, null, resource.zcException, !isfromCachedData && !viewModel.isInitialFetchCompleted())
                    viewModel.setInitialFetchCompleted(!isfromCachedData)
                }
            }
        })

        this.viewModel.getRecordsUpdated().observerEvent(this.viewLifecycleOwner) { resource: Resource<*> ->
            doDefaultScreenHandlingForResource(getMActivity(), this@TableViewFragment, view, resource)
            // The footer menu is hidden for loader type 998, except for actionID 1001 loads, which
            // keep it visible.
            if (resource.status === ResourceStatus.LOADING && resource.asyncProperties.loaderType == 998 && resource.asyncProperties.actionID != 1001) {
                updateFooterMenuLayoutVisibility(View.GONE)
            }
            if (resource.status !== ResourceStatus.LOADING) {
                // Once records finish updating a report must already be loaded; this throws if it
                // is missing.
                val report = viewModel.getReportFromLiveData()!! as ZCListReport
                onUpdateRecordsFromResource(resource)
                val responseParsedModel = resource.data as ReportDataParsedModel?
                if (resource.status === ResourceStatus.SUCCESS && responseParsedModel != null) {
                    // New records are merged only for a successful, non-null parse, and the
                    // post-update actions run only after that merge.
                    report.addRecords(responseParsedModel)
                    performActionsAfterRecordsUpdate()
                }
            }
        }
        this.viewModel.getActionResultLiveData().observerEvent(this.viewLifecycleOwner) { resource: Resource<ListReportZCActionUIHolder> ->
            doDefaultScreenHandlingForResource(getMActivity(), this@TableViewFragment, view, resource)
            if (resource.status === ResourceStatus.LOADING && resource.asyncProperties.loaderType == 998) {
                updateFooterMenuLayoutVisibility(View.GONE)
            }
            if (resource.status === ResourceStatus.SUCCESS && resource.data != null) {
                handleActionAfterExecutingZCAction(resource.data!!, false, resource.asyncProperties)
            }
        }

        this.viewModel.getReportLevelActionLiveData().observerEvent(this.viewLifecycleOwner) { resource: Resource<ZCAction> ->
            doDefaultScreenHandlingForResource(getMActivity(), this@TableViewFragment, view, resource)
            if (resource.status === ResourceStatus.SUCCESS) {
                // The options menu is rebuilt only when the report-level action reports success.
                actionHandler!!.handleReportLevelActionResult(resource.data!!) { success ->
                    if (success) {
                        getMActivity().invalidateOptionsMenu()
                    }
                }
            }
        }
        this.viewModel.getUiActionResultViewModel().observerEvent(this.viewLifecycleOwner) { resource: Resource<ReportUIActionHolder> ->
            doDefaultScreenHandlingForResource(getMActivity(), this@TableViewFragment, view, resource)
            if (resource.status === ResourceStatus.SUCCESS && resource.data != null) {
                // Every UI action result reaching this observer is handled as a blueprint
                // transition.
                handleActionAfterExecutingReportUIAction(ZCActionType.BLUEPRINT_TRANSITION, resource.data!!, resource.asyncProperties)
            }
        }
    }


    protected open fun provideFragmentContainerImpl(savedInstance: Bundle?): ListReportFragmentContainerUIBuilderHelper? {
        // The activity container is chosen for a default activity container, or when the saved
        // state says the fragment was last in one, so a restored fragment keeps its earlier
        // container.
        if (getViewContainer().getType() == ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER || savedInstance != null && savedInstance.getBoolean("IS_ACTIVITY_CONTAINER", false)) {
            return TableReportAbstractActivityContainerUIBuilder(getMActivity(), this)
        } else if (getViewContainer().getType() == ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER) {
            // The embed container requires a loaded component; this throws if the view model has
            // none.
            return TableReportEmbedContainerUIBuilder(fragmentContext, this, zcComponent!!)
        }
        // Any other container type gets no builder.
        return null
    }

    override fun reloadComponent() {
        // A reload first clears the records shown in the UI, then refreshes the report.
        initiateReportRefreshAfterClearingRecordsInUI()
    }


}
