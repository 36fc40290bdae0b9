/*
 * Shows one record of a report as a detail page inside a parent fragment. The secondary
 * constructors store the view model, report, action handler, layout helper and record.
 * onViewCreated then builds a DetailViewBuilder from them, lays out the views and binds the record
 * with its page position. Later calls such as configurePageView and updateCommentsCount reuse that
 * builder, so they need the view to exist. Session, application and component lookups are
 * forwarded to the parent fragment when it implements ZCCompBasedContainerHelper.
 */
package com.zoho.creator.ui.report.base.detailview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.uibuilder.DatablockUIBuilder
import com.zoho.creator.ui.report.base.detailview.uibuilder.DetailViewViewContainerInfo
import com.zoho.creator.ui.report.base.layoutbuilder.DetailViewBuilder
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel

class DetailViewFragment() : ZCFragment(), ZCCompBasedContainerHelper {
    private var fragmentContext: Context? = null
    internal var viewModel: ReportBaseViewModel? = null
    lateinit var record: ZCRecord
    /**
     * A value of -1 means no page position was given; totalPages and pageNumber go unchanged to
     * the builder's setRecord and setPageNumber.
     */
    private var totalPages = -1
    private var pageNumber = -1
    private var report: ZCReport? = null
    private var actionHandler: ReportActionHandler? = null
    private var subFormReportProperties: SubFormReportProperties? = null
    private var layoutBuilderHelper: LayoutBuilderHelper? = null
    lateinit var detailViewBuilder: DetailViewBuilder
    private var mActivity: ZCBaseActivity? = null
    /**
     * When non-empty at view creation, it opens the record's comments screen once and is then
     * cleared.
     */
    private var commentId: String? = null

    private var detailsViewCustomProperties: DetailViewCustomProperties? = null

    /**
     * Lets callers check the lateinit record first, since reading it unset throws
     * UninitializedPropertyAccessException.
     */
    fun isRecordInitialized(): Boolean {
        return this::record.isInitialized
    }

    fun setPageNumber(pageNumber: Int) {
        this.pageNumber = pageNumber
    }

    fun setTotalPages(totalPages: Int) {
        this.totalPages = totalPages
    }

    /**
     * Only stores references; views are built later in onViewCreated, which asserts these fields
     * are non-null.
     */
    constructor(viewModel: ReportBaseViewModel,
                zcReport: ZCReport,
                subFormReportProperties: SubFormReportProperties?,
                record: ZCRecord,
                actionHandler: ReportActionHandler,
                layoutBuilderHelper: LayoutBuilderHelper) : this() {
        this.record = record
        this.viewModel = viewModel
        this.actionHandler = actionHandler
        this.report = zcReport
        this.subFormReportProperties = subFormReportProperties
        this.layoutBuilderHelper = layoutBuilderHelper
    }

    fun setDetailsViewCustomProperties(detailViewCustomProperties: DetailViewCustomProperties?) {
        this.detailsViewCustomProperties = detailViewCustomProperties
    }

    /**
     * Same as the constructor above, plus the page position the builder displays, for example
     * number 2 with pageTotal 5.
     */
    constructor(viewModel: ReportBaseViewModel,
                zcReport: ZCReport,
                subFormReportProperties: SubFormReportProperties?,
                record: ZCRecord,
                actionHandler: ReportActionHandler,
                layoutBuilderHelper: LayoutBuilderHelper,
                number: Int, pageTotal: Int) : this(viewModel, zcReport, subFormReportProperties, record, actionHandler, layoutBuilderHelper) {
        this.pageNumber = number
        this.totalPages = pageTotal
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host activity is not a ZCBaseActivity.
        mActivity = activity as ZCBaseActivity
        fragmentContext = requireContext()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.myfragmentsummary_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment made through the empty constructor, as Android does when it recreates one,
        // has no view model, so nothing is built and the inflated layout stays empty.
        if(viewModel == null) {
            return
        }
        // Bridges the builder's related-datablock request to the view model; the result is cast to
        // ZCRelatedReport, which throws if the view model returns another type.
        val datablockUIBuilderCallback = object: DatablockUIBuilder.Callback {
            override suspend fun fetchRelatedDatablockSync(
                zcDatablock: ZCDatablock,
                zcRecord: ZCRecord,
            ): ZCRelatedReport {
                return viewModel!!.fetchRelatedDatablockSync(zcDatablock, zcRecord) as ZCRelatedReport
            }
        }
        // Passing viewLifecycleOwner and childFragmentManager ties any nested UI the builder
        // creates to this fragment's view lifecycle.
        val detailViewViewContainerInfo = DetailViewViewContainerInfo(viewLifecycleOwner, childFragmentManager, viewModel!!)
        // The non-null assertions throw unless a secondary constructor set report, actionHandler
        // and layoutBuilderHelper.
        detailViewBuilder = DetailViewBuilder(
            fragmentContext!!,
            report!!,
            actionHandler!!,
            layoutBuilderHelper!!,
            subFormReportProperties,
            detailViewViewContainerInfo,
            datablockUIBuilderCallback)
        // Reads false when there are no arguments or the DYNAMIC_PARENT_LAYOUT key is missing.
        detailViewBuilder.config.dynamicParentLayout = arguments?.getBoolean("DYNAMIC_PARENT_LAYOUT", false) ?: false
        detailViewBuilder.detailsViewCustomProperties = this.detailsViewCustomProperties
        // Views are built first, and then the record is bound to them along with its page
        // position.
        detailViewBuilder.buildViews(view)
        detailViewBuilder.setRecord(view, record, pageNumber, totalPages)
        // Clearing the id after opening keeps a later view recreation from opening the comments
        // screen again.
        if (commentId != null && !commentId!!.isEmpty()) {
            detailViewBuilder.openCommentsScreen(record, commentId)
            commentId = null
        }
    }

    /**
     * Returns null rather than the inflated view.
     */
    override fun getFragmentView(): View? {
        return null
    }

    override fun reloadComponent() {}

    /**
     * Returns true unconditionally.
     */
    override fun canWorkWithoutCurrentObjects(): Boolean {
        return true
    }

    /**
     * Call after setPageNumber or setTotalPages to refresh the shown position. view!! throws
     * before onCreateView or after the view is destroyed, and the lateinit builder throws before
     * onViewCreated has run.
     */
    fun configurePageView() {
        detailViewBuilder.setPageNumber(view!!, pageNumber, totalPages)
    }

    /**
     * The same lifecycle rule as configurePageView applies: the view and builder must already
     * exist.
     */
    fun updateCommentsCount() {
        detailViewBuilder.updateCommentsCount(view!!)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the comments screen
        if (requestCode == 30) {
            val view: View? = this@DetailViewFragment.view
            // The result can arrive while the view is gone or before onViewCreated built the
            // builder, so both are checked before refreshing the count.
            if (view != null && this::detailViewBuilder.isInitialized) {
                detailViewBuilder.updateCommentsCount(view)
            }
        }
    }

    /**
     * Each lookup below goes to the parent fragment. Void forwards do nothing when the parent does
     * not implement ZCCompBasedContainerHelper.
     */
    override fun addZCCompSessionId(intent: Intent) {
        if (parentFragment is ZCCompBasedContainerHelper) {
            (parentFragment as ZCCompBasedContainerHelper).addZCCompSessionId(intent)
        }
    }

    override fun addZCAppSessionId(intent: Intent) {
        if (parentFragment is ZCCompBasedContainerHelper) {
            (parentFragment as ZCCompBasedContainerHelper).addZCAppSessionId(intent)
        }
    }

    override fun addZCAppSessionId(bundle: Bundle) {
        if (parentFragment is ZCCompBasedContainerHelper) {
            (parentFragment as ZCCompBasedContainerHelper).addZCAppSessionId(bundle)
        }
    }

    /**
     * Gives null when no matching parent fragment exists.
     */
    override fun getAppSessionId(): String? {
        if (parentFragment is ZCCompBasedContainerHelper) {
            return (parentFragment as ZCCompBasedContainerHelper).getAppSessionId()
        }
        return null
    }

    override fun getZCApplication(): ZCApplication? {
        if (parentFragment is ZCCompBasedContainerHelper) {
            return (parentFragment as ZCCompBasedContainerHelper).getZCApplication()
        }
        return null
    }

    override fun getZCComponent(): ZCComponent? {
        if (parentFragment is ZCCompBasedContainerHelper) {
            return (parentFragment as ZCCompBasedContainerHelper).getZCComponent()
        }
        return null
    }

    /**
     * Unlike getZCComponent, this throws instead of returning null when the parent fragment does
     * not match.
     */
    override fun requireZCComponent(): ZCComponent {
        if (parentFragment is ZCCompBasedContainerHelper) {
            return (parentFragment as ZCCompBasedContainerHelper).requireZCComponent()
        }
        throw IllegalStateException("Parent fragment not found / not an expected one")
    }

    override fun requireZCAppSessionMgmt(force: Boolean): ZCAppSessionManagement {
        if (parentFragment is ZCCompBasedContainerHelper) {
            return (parentFragment as ZCAppBasedContainerHelper).requireZCAppSessionMgmt(force)
        }
        throw IllegalStateException("Parent fragment not found / not an expected one")
    }

    companion object
}
