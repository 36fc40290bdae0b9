package com.zoho.creator.ui.report.base.detailview.relatedrecords

import com.zoho.creator.framework.businessusecase.ZCReportBusinessUtil
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewSwitcher

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.app.CreatorOfflineManager
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.observeWith
import com.zoho.creator.ui.base.util.CustomToolBarUtil
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.PinnedHeaderRecyclerView
import com.zoho.creator.ui.report.base.ReportActions
import com.zoho.creator.ui.report.base.ReportUtils

import kotlinx.coroutines.launch

import unnamed.Action
import unnamed.ActionList
import unnamed.ApiException
import unnamed.AppContext
import unnamed.Assertions
import unnamed.BottomDividerDecoration
import unnamed.ComponentType
import unnamed.ExportAction
import unnamed.FormLayout
import unnamed.FormQuery
import unnamed.FormRecord
import unnamed.LinkedViewData
import unnamed.LoadMoreListener
import unnamed.MapReportActions
import unnamed.RelatedRecordsAdapter
import unnamed.RelatedRecordsViewModel
import unnamed.Report
import unnamed.StorageHelper
import unnamed.TaskQueue
import unnamed.ViewComponent
import com.zoho.creator.ui.report.base.android.ReportContainerActivity

/**
 * Screen listing the records linked through one datablock of a related view. It loads records page
 * by page and can offer an "add record" action. Required inputs are the intent extras
 * "LINKED_VIEW_JSON" and "DATABLOCK_IDENTIFIER". If either cannot be resolved, the screen finishes
 * itself instead of showing an empty list.
 */
class RelatedRecordsListActivity : ReportContainerActivity(), LoadMoreListener, MapReportActions {
    lateinit var viewModel: RelatedRecordsViewModel
    var loadMoreSwitcher: ViewSwitcher? = null
    var linkedRecordContext: FormLayout? = null
    lateinit var mContext: RelatedRecordsListActivity
    lateinit var baseReport: Report
    var adapter: RelatedRecordsAdapter? = null
    lateinit var mRecyclerView: PinnedHeaderRecyclerView
    var toolbar: Toolbar? = null
    public override fun createViewModel(): ZCComponentContainerViewModel {
        return ViewModelProvider(this)[RelatedRecordsViewModel::class.java]
    }

    override fun updateToolbar(showFilterIcon: Boolean, showEditIcon: Boolean) {
        CustomToolBarUtil.applyToolbarStyle(this, toolbar, false, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getContainerViewModel() as RelatedRecordsViewModel
        mContext = this
        // Returns before any view or view-model setup when the app must restart. Code after
        // onCreate must not assume the toolbar, recycler or footer exist in that case.
        if (ZCBaseUtil.restartApp(this)) {
            return
        }

        // Falls back to category 1 when appDetails is absent.
        ZCBaseUtil.applyThemeToActivity(getZCApplication()?.appCategory ?: 1, this, false)
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this, com.zoho.creator.ui.report.base.R.layout
            .activity_related_records_list))
        // Copies appDetails and sessionInfo into the view model, which loads the records and runs
        // the actions.
        viewModel.appDetails = appDetails
        viewModel.sessionInfo = sessionInfo
        toolbar = findViewById(com.zoho.creator.ui.report.base.R.id.toolBar)
        mRecyclerView = findViewById<View>(com.zoho.creator.ui.report.base.R.id.related_records_recyclerView) as PinnedHeaderRecyclerView
        setSupportActionBar(toolbar)
        ZCBaseUtil.setupCustomToolbar(this, toolbar, 1, "",
            -1)
        toolbar?.let {
            val backCancelActionLayout = it.findViewById<RelativeLayout>(com.zoho.creator.ui.report.base.R.id
                .backCancelActionLayout)
            var backCancelActionIcon =
                backCancelActionLayout.findViewById<TextView>(com.zoho.creator.ui.report.base.R.id.backCancelActionIcon)
            // Shows a close glyph in place of the back arrow. Tapping the layout finishes the
            // screen without setting a result.
            backCancelActionIcon.text = getResources().getString(com.zoho.creator.ui.report.base.R.string.icon_close)
            backCancelActionLayout.setOnClickListener { finish() }
        }
        val window: Window = window
        ZCBaseUtilKt.initSystemBars(this, null, viewModel, window.decorView)
        mRecyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        val drawable = ShapeDrawable(RectShape()).apply {
            this.paint.color = getColor(com.zoho.creator.ui.report.base.R.color.detail_view_related_records_list_divider_color)
            // Sets the divider line to 1 px tall. Each item gets an 8 dp inset on both ends.
            intrinsicHeight = 1
        }
        val dividerDecoration = BottomDividerDecoration(this, drawable)
        val separatorHeight = ZCBaseUtil.dpToPxInt(this, 8)
        val endSeparatorHeight = ZCBaseUtil.dpToPxInt(this, 8)
        dividerDecoration.startInset = separatorHeight
        dividerDecoration.endInset = endSeparatorHeight
        mRecyclerView.addItemDecoration(dividerDecoration)

        mRecyclerView.setLoadMoreListener(this)
        // Inflates the footer once and reuses it. Child 0 is the loading state and child 1 is the
        // retry state, as loadMore switches between them. Tapping retry calls loadMore again.
        loadMoreSwitcher = LayoutInflater.from(this).inflate(
            com.zoho.creator.ui.report.base.R.layout
                .footer_loadmore_viewswitcher, mRecyclerView, false
        ) as ViewSwitcher
        loadMoreSwitcher!!.setBackgroundColor(getColor(com.zoho.creator.ui.report.base.R.color.detail_view_related_records_load_more_bg_color))
        loadMoreSwitcher!!.findViewById<View>(com.zoho.creator.ui.report.base.R.id.retryLayout).setOnClickListener {
            loadMore()
        }
        initLoadMoreFooter()
        // The list is built only when a pending load arrives, so onCreate itself shows no records.
        viewModel.pendingLoads.observeWith(this) { report ->
            loadLinkedView(report)
        }
    }

    override fun loadLinkedView(data: LinkedViewData?) {
        val report = data?.report
        // Each lookup below ends the screen on a miss: the report, the resolved linked view, its
        // formLinkName, the datablock and the record info.
        if(report == null) {
            finish()
            return
        }

        val queryJson = intent.getStringExtra("LINKED_VIEW_JSON")
        val linkedView = ZCReportBusinessUtil.getReportFromBaseReport(report, queryJson) as FormQuery?
        val formLinkName = linkedView?.formLinkName
        if(linkedView == null || formLinkName == null) {
            finish()
            return
        }

        val contentOptions = linkedView.contentOptions
        val datablockIdentifier =
            intent.getStringExtra("DATABLOCK_IDENTIFIER")


        // When several datablocks share the identifier, the first match wins. A missing extra
        // leaves datablockIdentifier null and matches only a datablock whose identifier is null.
        val datablock =
            linkedView.datablocks.firstOrNull { it.identifier == datablockIdentifier }


        if(datablock == null) {
            // Logs the miss only when an analytics tracker is configured. The screen finishes
            // either way.
            if (AppContext.analyticsTracker != null) {
                CreatorOfflineManager.logMessage("Datablock identifier not found", null, null)
            }
            finish()
            return
        }


        toolbar!!.findViewById<ZCCustomTextView>(R.id.actionBarTitle)!!.text = datablock.title
        // Must be set before updateLoadMoreView, loadMore and onCreateOptionsMenu run. Each of
        // them dereferences it with !!.
        viewModel.linkedViewLoader = linkedView
        baseReport = report
        val asyncProperties = AsyncProperties(viewModel)
        asyncProperties.progressbarLayoutId = com.zoho.creator.ui.report.base.R.id.relativelayout_progressbar
        asyncProperties.errorLayoutId = com.zoho.creator.ui.report.base.R.id.networkerrorlayout


        // Marks the component as loaded so the progress and error layouts set above are resolved
        // by the view model.
        viewModel.resourceLiveData.setValue(
            Resource.success(Action(report, false, false), asyncProperties))


        val recordInfo = linkedView.report.findRecordInfo(formLinkName)
        if(recordInfo == null) {
            finish()
            return
        }

        // Set only when every lookup has succeeded. onCreateOptionsMenu returns false while it is
        // null, so no menu shows until the list is built.
        linkedRecordContext = FormLayout(linkedView, report, recordInfo, datablock)
        val appConfig = Assertions.createConfig(
            this,
            report,
            TaskQueue(this, null, null, linkedView, this, null),
            StorageHelper(this, null),
            contentOptions,
            linkedView
            , contentOptionsItem = datablock
        )


        adapter = RelatedRecordsAdapter(
            this, linkedView,
            datablock,
            appConfig,
            linkedView.allDisplayItems
        )

        // Decides whether to attach the footer before the adapter is set, so the first layout
        // already shows or hides it.
        updateLoadMoreView()
        mRecyclerView.setAdapter(adapter)
        // Rebuilds the menu now that linkedRecordContext exists.
        invalidateOptionsMenu()
    }

    fun loadMore() {
        // Guards against overlapping page requests: isLoadMoreHandled stays true until the next
        // page is handled. It also skips the request once all records are loaded.
        if (mRecyclerView.isLoadMoreHandled || viewModel.linkedViewLoader!!.isAllLoaded()) {
            return
        }
        if (ZCBaseUtil.isOnlineMode(this)) {
            loadMoreSwitcher!!.displayedChild = 0
            mRecyclerView.isLoadMoreHandled = true
            lifecycleScope.launch {
                viewModel.loadMoreRecords()
            }
        } else {
            // When offline, shows the retry view without fetching, and isLoadMoreHandled stays
            // false so a later tap can retry.
            loadMoreSwitcher!!.displayedChild = 1
        }
    }

    fun updateLoadMoreView() {
        if (viewModel.linkedViewLoader!!.isAllLoaded()) {
            // Removes the footer once every record is loaded, so no further load-more requests are
            // triggered.
            adapter!!.footerView = null
        } else {
            adapter!!.footerView = loadMoreSwitcher
        }
    }

    override fun onEditAction(formRecord: FormRecord) {
        val report = viewModel.getReport() as? Report ?: return
        val editParams: AsyncProperties = AsyncProperties(viewModel)
        // Requests use code 999. onActivityResult reacts to RESULT_OK for any request code.
        editParams.requestCode = 999
        editParams.intent = ReportActions.createActionIntent(formRecord.type, report, mContext)
        val connected: Boolean = ZCBaseUtil.isOnlineMode(mContext)
        viewModel.executeAction(formRecord, editParams)
    }

    override fun onBulkAction(formRecord: FormRecord) {
        // Bulk actions are not offered on this screen, and calling this throws.
        throw UnsupportedOperationException("Bulk action not support")
    }

    override fun onSubmitAction(
        formRecord: FormRecord,
        displayParams: ArrayList<String?>?,
        linkedView: FormQuery?
    ) {
        val report = viewModel.getReport() as? Report ?: return
        val params = AsyncProperties(viewModel)
        params.requestCode = 999
        params.intent = ReportActions.createActionIntent(formRecord.type, report, mContext)
        params.isCustomAction = true
        viewModel.executeSubmitAction(formRecord, displayParams, params,
            ZCBaseUtil.isOnlineMode(mContext), linkedView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On success, passes the result data up to the caller and closes, so the caller can
        // refresh. Any other result keeps the screen open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val linkedRecordContext = linkedRecordContext ?: return false
        val optionsBarConfig = linkedRecordContext.contentOptions
        // Slot 8 of actionLists holds the action list this screen checks. The add item is shown
        // only when the first entry of that list is an ADD action.
        val actionList = optionsBarConfig.actionLists[8] as ActionList?
        val showEditOption = actionList != null && actionList.items.size > 0 &&
                (actionList.items[0] as FormRecord).type == ExportAction.ADD

            if(showEditOption) {
                // Clears the menu before adding the add item, so repeated invalidations do not
                // stack duplicate items.
                menu.clear()
                menu.add(0, 54, 0, getResources().getString(com.zoho.creator.ui.report.base.R.string.ui_label_addrecord))
                    .setIcon(
                        FontIconDrawable(
                            this@RelatedRecordsListActivity,
                            getResources().getString(com.zoho.creator.ui.report.base.R.string.icon_add),
                            17,
                            Color.WHITE
                        )
                    )
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The id 54 must match the one assigned in onCreateOptionsMenu.
            54 -> {
                val activity = baseReport
                // This branch can be reached only after linkedRecordContext is set, because the
                // item exists only then.
                val linkedRecordContext = linkedRecordContext!!
                val recordInfo = linkedRecordContext.recordInfo
                val optionsBarConfig = linkedRecordContext.contentOptions
                val dialogShowing: Boolean = ReportUtils.dialogShowing
                // Pre-fills the new record's lookup field with the parent record id. For example,
                // lookup field "Customer" and id 42 give "Customer=42".
                val key = "${optionsBarConfig.lookupFieldName}=${recordInfo.id}"
                try {
                    val selectedAppDetails = activity.findAppDetails(optionsBarConfig.linkName)
                    val componentDetailModel = ViewComponent(
                        selectedAppDetails,
                        ComponentType.FORM,
                        optionsBarConfig.formName,
                        optionsBarConfig.formName,
                        key
                    )
                    ReportActions.launchForm(
                        this@RelatedRecordsListActivity,
                        activity.appDetails, componentDetailModel
                    )
                } catch (apiException: ApiException) {
                    Log.e("ZC View Util", apiException.message)
                    Toast.makeText(this@RelatedRecordsListActivity, apiException.message, Toast.LENGTH_SHORT).show()
                }

                return true
            }

            else ->
                return super.onOptionsItemSelected(item)
        }
    }

}
