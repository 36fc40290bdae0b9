/*
 * Shows a datablock's related records as a RecyclerView list, optionally followed by one
 * caller-supplied load-more row. setRecords copies records into an internal list.
 * onCreateViewHolder builds each record row through DetailViewUtil and the layout builder, and
 * onBindViewHolder fills that row from the record at its position. Bind also sets margins and
 * backgrounds by position: the first row gets rounded top corners, and the last record gets
 * rounded bottom corners only when there is no load-more row, which then takes the bottom margin
 * instead. Setting the load-more view changes both the item count and the view type of the final
 * position.
 */
package com.zoho.creator.ui.report.base.detailview.relatedrecords

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.customviews.customrecyclerview.BaseViewHolder
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.layoutbuilder.AbstractLayoutBuilder
import com.zoho.creator.ui.report.base.utils.DetailViewUtil

class RelatedRecordsRecyclerAdapter(private val mActivity: ZCBaseActivity,
                                    private val relatedReport: ZCReport,
                                    private val datablock: ZCDatablock,
                                    private val layoutBuilder: AbstractLayoutBuilder,
                                    zcRecords: List<ZCRecord>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Builds and fills the row views of related records for a screen that lays them out itself. */
    interface RelatedDatablockUIHelper {
        fun getViewForRelatedRecord(): View

        fun setRecordValuesToRelatedRecordLayout(parentLayout: View, position: Int)
    }

    companion object {
        /**
         * View type of the load-more row; other rows use the base adapter's default type, which is
         * 0.
         */
        private val VIEW_TYPE_LOAD_MORE = 50
    }

    /**
     * Null turns the load-more row off; otherwise this same View instance is given to the holder
     * created for that row.
     */
    private var loadMoreView: View? = null

    /**
     * Built lazily by their getters and then reused for every row that takes a rounded background.
     */
    private var topCornerDrawable: GradientDrawable? = null
    private var bottomCornerDrawable: GradientDrawable? = null

    /**
     * A 3dp corner radius converted to pixels, used for the rounded first and last rows.
     */
    private val radius = ZCBaseUtil.dp2px(3, mActivity).toFloat()

    // Margins indexed as left, top, right, bottom
    private val recyclerMargins = IntArray(4)

    /**
     * Holds the adapter's own copy of the records, so later changes to a list passed in do not
     * reach the adapter.
     */
    private val zcRecords = mutableListOf<ZCRecord>()

    private val isLoadMoreEnabled: Boolean
        get() = loadMoreView != null

    /**
     * Left and right margins are both 8dp; the 18dp top margin goes above the first row and the
     * 25dp bottom margin below the last row.
     */
    init {
        recyclerMargins[0] = ZCBaseUtil.dp2px(8, mActivity)
        recyclerMargins[2] = recyclerMargins[0]
        recyclerMargins[1] = ZCBaseUtil.dp2px(18, mActivity)
        recyclerMargins[3] = ZCBaseUtil.dp2px(25, mActivity)
        setRecords(zcRecords)
    }

    /**
     * A null list leaves the current records unchanged, while an empty list clears them. No notify
     * call is made here, so the caller must notify the adapter before visible rows change.
     */
    fun setRecords(recordsList: List<ZCRecord>?) {
        if (recordsList == null) return
        this.zcRecords.clear()
        this.zcRecords.addAll(recordsList)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View? = null
        if (viewType == VIEW_TYPE_LOAD_MORE) {
            view = loadMoreView
        } else {
            view = DetailViewUtil.getViewUsingLayoutBuilder(
                mActivity,
                relatedReport,
                datablock,
                layoutBuilder
            )
        }
        // Falls back to an empty View when the load-more view is unset or the layout builder
        // returns nothing, so every holder gets a view.
        if (view == null) {
            view = View(
                mActivity
            )
        }
        ViewCompat.setElevation(view, ZCBaseUtil.dp2px(2, mActivity).toFloat())
        // New params replace any the view already had; only the side margins are set here, because
        // top and bottom margins depend on position and are set in onBindViewHolder.
        val layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = recyclerMargins[0]
        layoutParams.rightMargin = recyclerMargins[2]
        view.layoutParams = layoutParams
        return BaseViewHolder(view)
    }

    /**
     * Each record branch writes the top margin, the bottom margin and the background because
     * holders are recycled; without this, a holder that was the first row would keep its 18dp top
     * margin when reused in a middle position.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val layoutParams = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
        if (getItemViewType(position) == VIEW_TYPE_LOAD_MORE) {
            layoutParams.bottomMargin = recyclerMargins[3]
        } else {
            // With a single record and no load-more row this branch wins, so that row gets top
            // corners and no bottom margin.
            if (position == 0) {
                layoutParams.topMargin = recyclerMargins[1]
                layoutParams.bottomMargin = 0
                viewHolder.itemView.background = getTopCornerDrawable()
            } else if (!isLoadMoreEnabled && position + 1 == zcRecords!!.size) {
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = recyclerMargins[3]
                viewHolder.itemView.background = getBottomCornerDrawable()
            } else {
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = 0
                viewHolder.itemView.background =
                    ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(mActivity, R.color.detail_view_related_records_item_bg_color, R.color.nine_percent_white)
            }
            // Fills the row from the record at this position; the load-more branch skips this step
            // because it has no record.
            DetailViewUtil.setRecordUsingLayoutBuilder(viewHolder.itemView, layoutBuilder, relatedReport, datablock, zcRecords!![position])
        }
    }

    private fun getTopCornerDrawable(): GradientDrawable {
        if (topCornerDrawable == null) {
            topCornerDrawable = GradientDrawable()
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the two top corners are rounded.
            topCornerDrawable!!.setCornerRadii(floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f))
            topCornerDrawable!!.setColor(
                ContextCompat.getColor(mActivity, R.color.detail_view_related_records_item_bg_color)
            )
            ZCBaseUtilKt.applyTintIfDarkMode(mActivity, topCornerDrawable!!, R.color.nine_percent_white)
        }
        topCornerDrawable!!.mutate()
        return topCornerDrawable!!
    }

    private fun getBottomCornerDrawable(): GradientDrawable {
        if (bottomCornerDrawable == null) {
            bottomCornerDrawable = GradientDrawable()
            // Mirrors the top drawable: the first four values are zero, so only the two bottom
            // corners are rounded.
            bottomCornerDrawable!!.setCornerRadii(
                floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    radius,
                    radius,
                    radius,
                    radius
                )
            )
            bottomCornerDrawable!!.setColor(
                ContextCompat.getColor(mActivity, R.color.detail_view_related_records_item_bg_color)
            )
            ZCBaseUtilKt.applyTintIfDarkMode(mActivity, bottomCornerDrawable!!, R.color.nine_percent_white)
        }
        bottomCornerDrawable!!.mutate()
        return bottomCornerDrawable!!
    }

    override fun getItemCount(): Int {
        // Example: 3 records plus a load-more view gives 4 items, and the last of them is the
        // load-more row.
        return zcRecords!!.size + if (isLoadMoreEnabled) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The load-more row is always the final position, whose index equals the record count.
        if (isLoadMoreEnabled && position == itemCount - 1) {
            return VIEW_TYPE_LOAD_MORE
        }
        return super.getItemViewType(position)
    }

    /**
     * Changes the item count and the view types together, and passing null removes the row; no
     * notify call is made here.
     */
    fun setLoadMoreView(loadMoreView: View?) {
        this.loadMoreView = loadMoreView
    }
}
