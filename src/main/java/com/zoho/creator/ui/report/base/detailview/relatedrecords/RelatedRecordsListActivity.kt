/*
 * Lists the records of a related report that are linked to one base record, for one datablock of a
 * detail view. onCreate builds the toolbar, the divided list and a load-more footer, then waits
 * for this screen's report. loadLinkedView reads the related view, datablock and base record id
 * from intent extras, stores them in the view model and attaches the adapter. Paging goes through
 * loadMore, which asks the view model for the next page, and onMoreRecordsLoaded, which gets that
 * page from moreRecordsLiveData and clears the recycler's loadMoreHandled flag. An OK result from
 * any screen this one starts is passed back to the caller, which then closes.
 */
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
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewSwitcher

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.divider.MaterialDividerItemDecoration
import com.zoho.creator.app.CreatorOfflineManager
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.util.CustomToolBarUtil
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.CustomRecyclerView
import com.zoho.creator.ui.report.base.PinnedHeaderRecyclerView
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper
import com.zoho.creator.ui.report.base.utils.DetailViewUtil
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import com.zoho.creator.ui.report.base.zcmodelsession.model.ReportUIModelHolder
import com.zoho.creator.ui.report.base.android.ReportContainerActivity

class RelatedRecordsListActivity : ReportContainerActivity(), CustomRecyclerView.OnLoadMoreListener, ReportActionClientUIHelper {
    /**
     * Assigned in onCreate from getContainerViewModel, which returns the instance made by
     * provideContainerViewModel. Reading it before onCreate throws.
     */
    lateinit var viewModel: RelatedRecordsViewModel
    /**
     * Footer of the list. Child 0 shows while a page loads and child 1 is the retry view. It stays
     * null until onCreate inflates it.
     */
    var loadMoreSwitcher: ViewSwitcher? = null
    /** The datablock listed; set only once every lookup in loadLinkedView has succeeded. */
    var linkedRecordContext: ZCDatablock? = null
    /**
     * Same object as this. The action methods pass it to the online-mode check.
     */
    lateinit var mContext: RelatedRecordsListActivity
    /**
     * Set in loadLinkedView only after every lookup has passed. onOptionsItemSelected falls back
     * to it when the view model has no related report.
     */
    lateinit var baseReport: ZCReport
    /**
     * Null until loadLinkedView creates it. updateLoadMoreView dereferences it with !!, so that
     * method must not run before then.
     */
    var adapter: RelatedRecordsRecyclerAdapter? = null
    lateinit var mRecyclerView: PinnedHeaderRecyclerView
    var toolbar: Toolbar? = null
    var actionHandler: ReportActionHandler? = null

    /**
     * ViewModelProvider scoped to this activity keeps the same view model across configuration
     * changes.
     */
    override fun provideContainerViewModel(): ZCComponentContainerViewModel {
        return ViewModelProvider(this)[RelatedRecordsViewModel::class.java]
    }

    fun updateToolbar(showFilterIcon: Boolean, showEditIcon: Boolean) {
        CustomToolBarUtil.applyToolbarStyle(this, toolbar!!, false, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getContainerViewModel() as RelatedRecordsViewModel
        mContext = this
        // When restartApp returns true, onCreate stops here, before any layout, toolbar or
        // observer is set up.
        if (ZCBaseUtil.restartApp(this)) {
            return
        }

        // The theme is applied before setContentView, so the inflated layout picks it up.
        ZCBaseUtil.applyThemeToActivity(getZCApplication()?.appCategory ?: 1, this, false)
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this, com.zoho.creator.ui.report.base.R.layout
            .activity_related_records_list))
        // Copies the app and component of this screen's session into the view model, which loads
        // the records and runs the actions.
        viewModel.zcApp = viewModel.getAppObject()
        viewModel.zcComponent = viewModel.getComponentObject()
        toolbar = findViewById(com.zoho.creator.ui.report.base.R.id.toolBar)
        mRecyclerView = findViewById<View>(com.zoho.creator.ui.report.base.R.id.related_records_recyclerView) as PinnedHeaderRecyclerView
        setSupportActionBar(toolbar)
        // The title starts empty. loadLinkedView later sets it to the datablock title.
        ZCBaseUtil.setupCustomToolbar(this, toolbar!!, 1, "",
            -1)
        // The back action shows the close icon and finishes without setting a result.
        toolbar?.let {
            val backCancelActionLayout = it.findViewById<RelativeLayout>(com.zoho.creator.ui.report.base.R.id
                .backCancelActionLayout)
            var backCancelActionIcon =
                backCancelActionLayout.findViewById<TextView>(com.zoho.creator.ui.report.base.R.id.backCancelActionIcon)
            backCancelActionIcon.text = getResources().getString(com.zoho.creator.ui.report.base.R.string.icon_close)
            backCancelActionLayout.setOnClickListener { finish() }
        }
        // The system bars are drawn by the screen container set above.
        mRecyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        // This drawable is never drawn. It only carries the divider color and a height of 1, which
        // become the decoration's color and 1-pixel thickness.
        val drawable = ShapeDrawable(RectShape()).apply {
            this.paint.color = getColor(com.zoho.creator.ui.report.base.R.color.detail_view_related_records_list_divider_color)
            intrinsicHeight = 1
        }
        val dividerDecoration = MaterialDividerItemDecoration(this, LinearLayoutManager.VERTICAL)
        dividerDecoration.dividerColor = drawable.paint.color
        dividerDecoration.dividerThickness = drawable.intrinsicHeight
        // Both insets are 8 dp converted to pixels, so dividers stop short of each edge by the
        // same amount.
        val separatorHeight = ZCBaseUtil.dpToPxInt(this, 8)
        val endSeparatorHeight = ZCBaseUtil.dpToPxInt(this, 8)
        dividerDecoration.dividerInsetStart = separatorHeight
        dividerDecoration.dividerInsetEnd = endSeparatorHeight
        mRecyclerView.addItemDecoration(dividerDecoration)

        mRecyclerView.setLoadMoreListener(this)
        // Inflated against mRecyclerView with attachToRoot false. The view gets the recycler's
        // layout params, but the adapter decides whether to show it.
        loadMoreSwitcher = LayoutInflater.from(this).inflate(
            com.zoho.creator.ui.report.base.R.layout
                .footer_loadmore_viewswitcher, mRecyclerView, false
        ) as ViewSwitcher
        loadMoreSwitcher!!.setBackgroundColor(getColor(com.zoho.creator.ui.report.base.R.color.detail_view_related_records_load_more_bg_color))
        // A retry tap goes through loadMore, so it is subject to the same guards as a
        // scroll-triggered load.
        loadMoreSwitcher!!.findViewById<View>(com.zoho.creator.ui.report.base.R.id.retryLayout).setOnClickListener {
            loadMore()
        }
        // An event whose content comes back null from getContentIfNotHandled is skipped, so a page
        // is applied only while the event still hands out its content.
        viewModel.moreRecordsLiveData.observe(this) { event ->
            val resource = event.getContentIfNotHandled() ?: return@observe
            onMoreRecordsLoaded(resource)
        }
        // The list is built only when the report of this screen's session arrives, so onCreate
        // itself shows no records.
        viewModel.initiateRequireReportObject().observe(this) { holder ->
            loadLinkedView((holder as? ReportUIModelHolder)?.report)
        }
    }

    fun loadLinkedView(report: ZCReport?) {
        // Each lookup below ends the screen on a miss: the report, the resolved related view,
        // the datablock and the base record.
        if(report == null) {
            finish()
            return
        }

        val queryJson = intent.getStringExtra("LINKED_VIEW_JSON")
        // The query JSON may be null. It is passed as-is to resolve the related view from the base
        // report.
        val linkedView = ZCReportBusinessUtil.getReportFromBaseReport(report, queryJson)
        val datablockIdentifier =
            intent.getStringExtra("DATABLOCK_IDENTIFIER")
        val baseRecordId = intent.getStringExtra("BASE_RECORD_ID")
        if(linkedView == null || baseRecordId == null) {
            finish()
            return
        }

        // When several datablocks share the identifier, the first match wins. A missing extra
        // leaves datablockIdentifier null and matches no datablock.
        val datablock =
            report.detailViewDatablocksList.firstOrNull { it.getBaseIdentifier() == datablockIdentifier }


        if(datablock == null) {
            if (ZOHOCreator.mobileInterface != null) {
                CreatorOfflineManager.logMessage("Datablock identifier not found", null, null)
            }
            finish()
            return
        }


        // Both the toolbar and its title view are dereferenced with !!. The title becomes the
        // datablock title.
        toolbar!!.findViewById<ZCCustomTextView>(R.id.actionBarTitle)!!.text = datablock.title
        // Must be set before updateLoadMoreView, loadMore and onCreateOptionsMenu run. Each of
        // them reads it.
        viewModel.relatedReport = linkedView
        viewModel.datablock = datablock
        viewModel.baseRecordId = baseRecordId
        baseReport = report
        // Ties the view model's work to this layout's progress view and network error layout.
        val asyncProperties = AsyncProperties(viewModel)
        asyncProperties.loaderViewId = com.zoho.creator.ui.report.base.R.id.relativelayout_progressbar
        asyncProperties.errorLayoutId = com.zoho.creator.ui.report.base.R.id.networkerrorlayout


        // Marks the report as loaded so the record actions run against it, with the progress and
        // error layouts set above.
        viewModel.reportLiveData.setValue(
            Resource.success(ReportBaseViewModel.ReportObjectHolder(linkedView, false, false), asyncProperties))

        linkedRecordContext = datablock
        // This activity is passed in two argument positions. It also implements
        // ReportActionClientUIHelper, whose methods below run the actions.
        val handler = ReportActionHandler(this, null, viewModel.getComponentObject(), linkedView, this, null)
        actionHandler = handler
        // The last argument is the related view's first datablock, or the selected datablock when
        // the related view has none.
        val layoutBuilder = DetailViewUtil.getLayoutBuilder(
            this,
            report,
            null,
            handler,
            LayoutBuilderHelper(this, null),
            datablock,
            linkedView,
            linkedView.detailViewDatablocksList.getOrNull(0) ?: datablock
        )


        // The adapter starts with the records the related view already holds, so the first page
        // needs no request from here.
        adapter = RelatedRecordsRecyclerAdapter(
            this, linkedView,
            datablock,
            layoutBuilder,
            linkedView.getRecords()
        )

        // Runs before setAdapter, so the footer is decided before the first layout.
        updateLoadMoreView()
        mRecyclerView.setAdapter(adapter)
        // onCreateOptionsMenu returned false while linkedRecordContext was null. This call
        // rebuilds the menu now that it is set.
        invalidateOptionsMenu()
    }

    /**
     * Called by the recycler when scrolling nears the end. All the guarding happens in loadMore.
     */
    override fun onLoadMore(recyclerView: CustomRecyclerView) {
        loadMore()
    }

    fun loadMore() {
        // Guards against overlapping page requests: loadMoreHandled stays true until the next
        // page is handled. It also skips the request once all records are loaded.
        if (mRecyclerView.loadMoreHandled || viewModel.isAllLoaded()) {
            return
        }
        // In online mode the footer switches to its loading child and the flag is raised before
        // the request starts.
        if (ZCBaseUtil.isOnlineMode(this)) {
            loadMoreSwitcher!!.displayedChild = 0
            mRecyclerView.loadMoreHandled = true
            val properties = AsyncProperties(viewModel)
            // No full-screen loader is shown because the footer's child 0 shows progress. Errors
            // still use the network error layout.
            properties.showLoading = false
            properties.errorLayoutId = com.zoho.creator.ui.report.base.R.id.networkerrorlayout
            viewModel.loadMoreRecords(properties)
        } else {
            // When offline, shows the retry view without fetching, and loadMoreHandled stays
            // false so a later tap can retry.
            loadMoreSwitcher!!.displayedChild = 1
        }
    }

    /**
     * Any other status changes nothing: the footer and the flag stay as loadMore left them.
     */
    private fun onMoreRecordsLoaded(resource: Resource<ZCReport>) {
        val data = resource.data
        if (resource.status == ResourceStatus.SUCCESS && data != null) {
            // The records are read again from the related report, which now holds the new page.
            adapter?.setRecords(data.getRecords())
            updateLoadMoreView()
            // A full refresh is used because setRecords replaces the whole list rather than
            // appending to it.
            adapter?.notifyDataSetChanged()
            mRecyclerView.loadMoreHandled = false
        } else if (resource.status == ResourceStatus.ERROR) {
            loadMoreSwitcher!!.displayedChild = 1
            // Showing retry and clearing the flag lets a retry tap or a further scroll request the
            // same page again.
            mRecyclerView.loadMoreHandled = false
        }
    }

    /**
     * The footer is added only while records remain. After the last page the adapter gets null, so
     * the list ends without a footer.
     */
    fun updateLoadMoreView() {
        if (viewModel.isAllLoaded()) {
            adapter!!.setLoadMoreView(null)
        } else {
            adapter!!.setLoadMoreView(loadMoreSwitcher)
        }
    }

    /**
     * The online flag tells the view model whether to run the action online. Results are handled
     * by the view model.
     */
    override fun executeReportActionAsync(action: ZCAction) {
        val asyncProperties = AsyncProperties(viewModel)
        // onActivityResult reacts to RESULT_OK for any request code of the screens an action starts.
        viewModel.executeAction(action, asyncProperties, ZCBaseUtil.isOnlineMode(mContext))
    }

    /**
     * Same as the single-action variant, but for a given list of records.
     */
    override fun executeReportActionAsync(action: ZCAction, records: List<ZCRecord>) {
        val params = AsyncProperties(viewModel)
        viewModel.executeAction(action, records, params,
            ZCBaseUtil.isOnlineMode(mContext))
    }

    /**
     * Any request for bulk selection ends in this exception, so callers must not offer bulk
     * actions here.
     */
    override fun showOptionForBulkSelection(action: ZCAction) {
        throw UnsupportedOperationException("Bulk action not support")
    }

    /**
     * RESULT_OK from any started screen is forwarded with its data, and this screen closes. Other
     * result codes leave it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    /**
     * Returns false until loadLinkedView has set linkedRecordContext, so no menu is shown before
     * the list exists.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val linkedRecordContext = linkedRecordContext ?: return false
        // Slot 8 of the datablock's actions holds the action list this screen checks. The add
        // item is shown only when the first entry of that list is an ADD action.
        val actionList = linkedRecordContext.datablockActionsMap[8]
        val showEditOption = actionList != null && actionList.actions.size > 0 &&
                actionList.actions[0].type == ZCActionType.ADD

            if(showEditOption) {
                // The menu is cleared only when the add item is added. Otherwise it is left as it
                // was and true is still returned.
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
            54 -> {
                // The variable named activity holds a report. Only its zcApp is read, taking it
                // from the related report when one is set.
                val activity = viewModel.relatedReport ?: baseReport
                val linkedRecordContext = linkedRecordContext!!
                // For a relatedFieldName of Order and a base record id of 42, the key is
                // "Order=42". It is passed to the form component as its last argument.
                val key = "${linkedRecordContext.relatedFieldName}=${viewModel.baseRecordId}"
                try {
                    val componentDetailModel = ZCComponent(
                        activity.zcApp,
                        ZCComponentType.FORM,
                        linkedRecordContext.formLinkName,
                        linkedRecordContext.formLinkName,
                        key
                    )
                    ZCBaseDelegate.getHelper(UIProjectHelper::class.java).openComponent(
                        this@RelatedRecordsListActivity,
                        componentDetailModel
                    )
                } catch (apiException: ZCException) {
                    Log.e("ZC View Util", apiException.message ?: "")
                    Toast.makeText(this@RelatedRecordsListActivity, apiException.message, Toast.LENGTH_SHORT).show()
                }

                return true
            }

            else ->
                return super.onOptionsItemSelected(item)
        }
    }

}
