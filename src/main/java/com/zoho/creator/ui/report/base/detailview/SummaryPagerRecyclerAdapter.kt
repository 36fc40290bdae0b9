/*
 * Supplies the pages of a record summary list: each loaded record gets a detail page, and while
 * the view model reports that more records remain, one extra trailing page shows a spinner or a
 * network retry button. A single DetailViewBuilder is created in init from the fragment's
 * lifecycle owner, child fragment manager and view model. It builds the view tree once in
 * onCreateViewHolder and fills it for each record in onBindViewHolder. The attached RecyclerView
 * is cached so updateComments can refresh the comment count of a page that is currently bound, and
 * it is cleared again on detach.
 */
package com.zoho.creator.ui.report.base.detailview

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.uibuilder.DatablockUIBuilder
import com.zoho.creator.ui.report.base.detailview.uibuilder.DetailViewViewContainerInfo
import com.zoho.creator.ui.report.base.layoutbuilder.DetailViewBuilder
import com.zoho.creator.ui.report.base.viewmodels.RecordSummaryViewModel

class SummaryPagerRecyclerAdapter(
    private val mActivity: ZCBaseActivity,
    private val fragment: ZCFragment,
    private val viewModel: RecordSummaryViewModel,
    private val actionHandler: ReportActionHandler,
    private val layoutBuilderHelper: LayoutBuilderHelper,
    private val report: ZCReport,
    private val records: List<@JvmWildcard ZCRecord>,
    private val customProperties: DetailViewCustomProperties
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView only when the
     * detaching list is this same instance, so a detach from a different list leaves it in place.
     */
    private var recyclerView: RecyclerView? = null
    private val detailViewBuilder: DetailViewBuilder
    private val inflater = LayoutInflater.from(mActivity)
    /**
     * Handed to the builder so that related datablocks are fetched through the view model; the
     * result is cast to ZCRelatedReport, so any other result type throws ClassCastException.
     */
    private val callback: DatablockUIBuilder.Callback = object : DatablockUIBuilder.Callback {
        override suspend fun fetchRelatedDatablockSync(
            datablock: ZCDatablock,
            zcRecord: ZCRecord
        ): Any {
            return viewModel.fetchRelatedDatablockSync(datablock, zcRecord) as ZCRelatedReport
        }
    }

    init {
        val viewContainerInfo = DetailViewViewContainerInfo(
            fragment.viewLifecycleOwner,
            fragment.childFragmentManager,
            viewModel
        )

        detailViewBuilder = DetailViewBuilder(
            fragment.requireContext(),
            report,
            actionHandler,
            layoutBuilderHelper,
            null,
            viewContainerInfo,
            callback
        )
        detailViewBuilder.detailsViewCustomProperties = customProperties
        // The custom record summary flow is on only when the launching intent carries
        // FROM_LINK_URL as true and the report is a custom record summary; a missing extra counts
        // as false.
        detailViewBuilder.config.isCustomRecordSummaryFlow =
            mActivity.intent.getBooleanExtra("FROM_LINK_URL", false)
                    && report.isCustomRecordSummary
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2 comes from getItemViewType for the trailing load-more slot; every other type
        // builds a record page.
        if (viewType == 2) {
            val progressView = inflater.inflate(R.layout.progressar_for_pager, parent, false)
            progressView.setBackgroundColor(detailViewBuilder.detailViewBackgroundColor)
            return LoadMoreViewHolder(progressView)
        }

        val view = inflater.inflate(R.layout.myfragmentsummary_layout, parent, false)
        // The layout is built once per holder, and setRecord fills it on each bind, so a reused
        // holder is not rebuilt.
        detailViewBuilder.buildViews(view)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val record = records[position] as ZCRecord
            // A recycled page can keep the previous record's scroll offset, so it is reset to the
            // top before the new record is shown.
            holder.scrollView.scrollTo(0, 0)
            // The total is passed only once all records are loaded and is -1 otherwise; for
            // example, position 4 of 10 fully loaded records shows index 5 with total 10.
            val totalRecordsCount =
                if (viewModel.isAllRecordsLoaded()) viewModel.getTotalRecordsCount() else -1
            detailViewBuilder.setRecord(holder.itemView, record, position + 1, totalRecordsCount)
            // This is read on every bind of a record page, and a non-empty id opens the comments
            // screen for the record being bound.
            val commentIdFromNotification = viewModel.getAndResetCommentId()
            if (!commentIdFromNotification.isNullOrEmpty()) {
                detailViewBuilder.openCommentsScreen(record, commentIdFromNotification)
            }
        } else if (holder is LoadMoreViewHolder) {
            // The listener is set again on each bind. With a network, it hides the retry UI, shows
            // the spinner and requests more records with actionID 1 and no loading overlay.
            // Without one, it keeps the retry UI visible.
            holder.imageViewReloadForNetworkBtn.setOnClickListener {
                if (ZCBaseUtil.isNetworkAvailable(mActivity)) {
                    holder.imageViewReloadForNetworkBtn.visibility = View.GONE
                    holder.networkErrorMessageTextView.visibility = View.GONE
                    holder.progressBarView.visibility = View.VISIBLE
                    val asyncProperties = viewModel.asyncProperties {
                        showLoading = false
                        actionID = 1
                    }
                    viewModel.loadMoreRecords(
                        ZCBaseUtil.isNetworkAvailable(mActivity),
                        asyncProperties
                    )
                } else {
                    holder.imageViewReloadForNetworkBtn.visibility = View.VISIBLE
                    holder.networkErrorMessageTextView.visibility = View.VISIBLE
                    holder.progressBarView.visibility = View.GONE
                }
            }

            // When offline at bind time, the retry UI is shown unless the latest records update
            // carries actionID 1, which is the id the retry click uses.
            val event = viewModel.recordsUpdated.value
            if (!ZCBaseUtil.isNetworkAvailable(mActivity) && event != null) {
                if (event.peekContent().properties.actionID != 1) {
                    holder.showReloadPage()
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position records.size is the extra slot that getItemCount adds; for example, with 20
        // records not all loaded the count is 21 and position 20 returns type 2.
        if (position == records.size && !viewModel.isAllRecordsLoaded()) {
            return 2
        }
        return 1
    }

    override fun getItemCount(): Int {
        if (viewModel.isAllRecordsLoaded()) {
            return records.size
        }
        return records.size + 1
    }

    /**
     * Does nothing if the adapter is detached or no holder is currently laid out at the position.
     */
    fun updateComments(position: Int) {
        val cachedRecyclerView = recyclerView
        if (cachedRecyclerView != null) {
            val holder = cachedRecyclerView.findViewHolderForAdapterPosition(position)
            if (holder != null) {
                detailViewBuilder.updateCommentsCount(holder.itemView)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null
        }
    }

    /**
     * Keeps the record page's scroll container so that bind can reset it.
     */
    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val scrollView: NestedScrollView = itemView.findViewById(R.id.layoutScroll)
    }

    private class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val retryLinearLayout: LinearLayout =
            itemView.findViewById(R.id.retryLinLayout)
        val imageViewReloadForNetworkBtn: View =
            itemView.findViewById(R.id.imageViewReloadForNetwork)
        val networkErrorMessageTextView: ZCCustomTextView =
            itemView.findViewById(R.id.networkerrormessage)
        val progressBarView: ProgressBar = itemView.findViewById(R.id.progressBarLBE)

        /**
         * The retry container gets a themed background with a 2dp corner radius converted to
         * pixels (density 3 gives 6px), and the item view is tagged "emptyview".
         */
        init {
            val context = itemView.context
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = 2 * context.resources.displayMetrics.density
            gradientDrawable.setColor(ZCBaseUtil.getThemeColor(context))
            retryLinearLayout.background = gradientDrawable
            itemView.tag = "emptyview"
        }

        /**
         * Puts the page in its offline state, with the retry button and message shown and the
         * spinner hidden.
         */
        fun showReloadPage() {
            imageViewReloadForNetworkBtn.visibility = View.VISIBLE
            networkErrorMessageTextView.visibility = View.VISIBLE
            progressBarView.visibility = View.GONE
        }
    }
}
