/*
 * Shows a reorderable list of report columns for sorting: columns that already have a sort come
 * first, then a header row, then the columns with no sort yet. The adapter holds a two-entry list
 * whose first entry is the sorted columns and whose second is the unsorted ones, and it caches the
 * first entry's size as the header's position. View types, getItem and binding all work out each
 * row's meaning from that cached size. Drags, clicks and delete taps are passed through
 * OnItemTouchListener, so the listener owns the data changes and feeds the new lists back through
 * toggleChecked or setChangedData.
 */
package com.zoho.creator.ui.report.base.actions.ui

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.customviews.customrecyclerview.AbstractBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil.dp2px
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.ItemTouchHelperCallback
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil

/**
 * sortListValueList must hold at least two entries, because the constructor reads entry 0 and
 * getItemCount reads entry 1.
 */
class GroupSortAdapter(private val mActivity: ZCBaseActivity, private val themeColor: Int, private val supportColumnsList: List<ZCColumn?>, private var sortListValueList: MutableList<List<ZCColumn>>) : AbstractBaseAdapter(), ItemTouchHelperCallback.ItemTouchHelperAdapter {

    /**
     * Number of sorted columns, which is also the adapter position of the header row; it is
     * refreshed whenever the lists are replaced.
     */
    private var arrangedColumnsListSize: Int = 0
    private val layoutInflater : LayoutInflater = LayoutInflater.from(mActivity)

    private var onItemTouchListener: OnItemTouchListener? = null

    init {
        arrangedColumnsListSize = sortListValueList[0].size
    }

    fun setOnItemTouchListener(onItemTouchListener: OnItemTouchListener?) {
        this.onItemTouchListener = onItemTouchListener
    }

    /**
     * Casts to the base holder type and hands off to the overload below, which does the real
     * binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as CustomBaseViewHolderWithoutSwipe, position);
    }

    /**
     * Type 1 is the header, and type 2 is any column row on either side of it. For example, with
     * two sorted columns, position 2 is the header.
     */
    override fun getItemViewType(position: Int): Int {
        return if(arrangedColumnsListSize == position) {
            1
        } else {
            2
        }
    }

    /**
     * With no unsorted columns there is no header, so the count is just the sorted rows. Otherwise
     * the count is the supported columns plus one header row.
     */
    override fun getItemCount(): Int {
        return if (sortListValueList[1].isEmpty()) {
            sortListValueList[0].size
        } else {
            supportColumnsList.size + 1
        }

    }

    /**
     * With arrangedColumnsListSize 2, positions 0 and 1 map to sorted[0] and sorted[1], and
     * position 4 maps to unsorted[4 - 2 - 1] = unsorted[1]. Calling this for the header position
     * itself would read past the sorted part.
     */
    fun getItem(position: Int): ZCColumn {
        return if(position < arrangedColumnsListSize) {
           sortListValueList[0].get(position)
        } else {
           // The header row sits between the sorted and unsorted columns
           sortListValueList[1].get(position - arrangedColumnsListSize - 1)
        }
    }

    /**
     * Headers are built in code as a plain text view. Column rows are inflated cards whose action
     * icon is set to the delete glyph.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomBaseViewHolderWithoutSwipe {
        return if(viewType == 1){
            val headerTextView = ZCCustomTextView(mActivity, null)
            headerTextView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            headerTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.multi_search_header_text_color))
            HeaderViewHolder(headerTextView)

        }else{
            val view = layoutInflater.inflate(R.layout.tablet_actions_listing_layout, parent, false) as CardView
            view.foreground = ZCViewUtil.getSelectorDrawableForRecordListing(null)
            val viewHolder: ItemViewHolder = ItemViewHolder(view)
            viewHolder.secondaryTextView.textSize = 14f
            viewHolder.actionIcon.setText(mActivity.resources.getString(R.string.icon_delete))
            viewHolder.actionIcon.setTextColor(ZCBaseUtilKt.getThemeTextColor(mActivity))
            viewHolder
        }
    }

    fun onBindViewHolder(holder: CustomBaseViewHolderWithoutSwipe, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                (holder.itemView as TextView).text = mActivity.getString(R.string.multisearch_label_chooseafield)
                // Sorted rows sit above the header, so it gets 15dp of top padding. With none
                // above it, the header starts at the top of the list with no top padding.
                if (arrangedColumnsListSize > 0){
                    holder.itemView.setPadding(dp2px(20, mActivity), dp2px(15, mActivity), dp2px(20, mActivity), dp2px(4, mActivity))
                }else{
                    holder.itemView.setPadding(dp2px(20, mActivity), dp2px(0, mActivity), dp2px(20, mActivity), dp2px(10, mActivity))
                }
            }
            is ItemViewHolder -> {
                // The header position is stored on the holder, because canDropOver needs it during
                // a drag.
                holder.setSectionPosition(arrangedColumnsListSize);
                holder.setOnItemTouchListener(onItemTouchListener)
                val item = getItem(position)
                holder.primaryTextview.text = item.displayName
                val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams

                // Only a first row gets a zero top margin: 3dp below it when it is the only sorted
                // column, otherwise 6dp. Every other row gets dp2px(12) / 2, which is 6dp on each
                // side.
                if (position == 0 && arrangedColumnsListSize == 1) {
                    layoutParams.topMargin = dp2px(0, mActivity)
                    layoutParams.bottomMargin = dp2px(3, mActivity)
                } else if (position == 0 && arrangedColumnsListSize >= 1) {
                    layoutParams.topMargin = dp2px(0, mActivity)
                    layoutParams.bottomMargin = dp2px(6, mActivity)
                } else {
                    layoutParams.topMargin = dp2px(12, mActivity) / 2
                    layoutParams.bottomMargin = layoutParams.topMargin
                }
                // A single sorted column has nothing to reorder against, so only the delete icon
                // shows and the text gets padding on both sides. With more sorted columns, the
                // text's left padding is dropped to make room for the drag handle.
                if (arrangedColumnsListSize == 1) {
                    holder.actionIconContainer.visibility = View.VISIBLE
                    holder.dragIconContainer.visibility = View.GONE
                    holder.textContainer.setPadding(dp2px(15, mActivity), dp2px(4, mActivity), dp2px(15, mActivity), dp2px(4, mActivity))
                } else {
                    // Rows past the header keep their earlier visibility here. The sortValue
                    // branch below hides both containers when the value is neither 1 nor 2.
                    if (position < arrangedColumnsListSize) {
                        holder.actionIconContainer.visibility = View.VISIBLE
                        holder.dragIconContainer.visibility = View.VISIBLE
                    }
                    holder.textContainer.setPadding(dp2px(0, mActivity), dp2px(4, mActivity), dp2px(15, mActivity), dp2px(4, mActivity))
                }
                // A sortValue of 1 labels the row as ascending and 2 as descending. Any other
                // value hides the label and both icons and adds taller vertical padding.
                when(item.sortValue){
                    1 -> {
                        holder.secondaryTextView.text = mActivity.resources.getString(R.string.recordlisting_label_ascending)
                        holder.secondaryTextView.visibility = View.VISIBLE
                    }
                    2 ->
                    {
                        holder.secondaryTextView.text = mActivity.resources.getString(R.string.recordlisting_label_descending)
                        holder.secondaryTextView.visibility = View.VISIBLE
                    }else -> {
                    holder.secondaryTextView.visibility = View.GONE
                    holder.dragIconContainer.visibility = View.GONE
                    holder.actionIconContainer.visibility = View.GONE
                    holder.textContainer.setPadding(dp2px(15, mActivity), dp2px(11, mActivity), dp2px(15, mActivity), dp2px(11, mActivity));
                    }
                }
                // The listener captures the item and the position from bind time, so a later move
                // without a rebind would report the old position.
                holder.actionIconContainer.setOnClickListener {
                    onItemTouchListener?.onDeleteIconClick(item, position);
                }
            }
        }
    }

    private class HeaderViewHolder(itemView: View) :
            CustomBaseViewHolderWithoutSwipe(itemView) {
        private var sectionHeaderTextView : ZCCustomTextView = itemView as ZCCustomTextView
    }

    /**
     * A column row that can start a drag from its handle, report clicks, and limit where it can be
     * dropped.
     */
    class ItemViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView), View.OnClickListener, ItemTouchHelperCallback.ItemTouchHelperViewHolder {
        private var onItemTouchListener: OnItemTouchListener? = null
        val primaryTextview : ZCCustomTextView = itemView.findViewById(R.id.primaryTextView)
        val secondaryTextView : ZCCustomTextView = itemView.findViewById(R.id.secondayTextView)
        val dragIconContainer : FrameLayout = itemView.findViewById(R.id.drag_icon_container)
        private val dragIcon: ZCCustomTextView = itemView.findViewById(R.id.action_drag_icon)
        val textContainer: LinearLayout = itemView.findViewById(R.id.text_container)
        val actionIconContainer: FrameLayout = itemView.findViewById(R.id.action_icon_container)
        val actionIcon : ZCCustomTextView = itemView.findViewById(R.id.action_icon)
        /**
         * Stays -1 until the first bind. At -1, canDropOver returns false for every position.
         */
        private var sectionPosition: Int = -1

        init {
            itemView.setOnClickListener(this)
            // Pressing the handle starts a drag at once, without a long press. The listener
            // returns true, so it consumes every touch event on the handle.
            itemView.findViewById<FrameLayout>(R.id.drag_icon_container).setOnTouchListener(View.OnTouchListener { v, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN &&
                        onItemTouchListener != null) {
                    onItemTouchListener!!.onStartDrag(this@ItemViewHolder)
                }
                true
            })
        }

        fun setOnItemTouchListener(onItemTouchListener: OnItemTouchListener?) {
            this.onItemTouchListener = onItemTouchListener
        }

        fun setSectionPosition(sectionPosition: Int) {
            this.sectionPosition = sectionPosition
        }

        /**
         * Forwards the holder's current adapterPosition, not the position it was bound at.
         */
        override fun onClick(view: View) {
            if (onItemTouchListener != null) {
                onItemTouchListener!!.onItemClick(adapterPosition, view)
            }
        }

        /**
         * Drops are allowed only above the header, so rows can be reordered only among the sorted
         * columns.
         */
        override fun canDropOver(): Boolean {
            return if (adapterPosition < sectionPosition) {
                true
            } else {
                false
            }
        }

        override fun onItemSelected() {

        }
    }

     /**
      * Moves no data and sends no change notice itself; the listener must reorder the lists. The
      * move is always reported as accepted.
      */
     override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if(onItemTouchListener != null) onItemTouchListener!!.onItemMoved(fromPosition, toPosition)
        return true
    }

     /**
      * A full rebind after the drag recomputes margins, icons and captured positions for the new
      * order.
      */
     override fun onItemTouchFinished() {
        notifyDataSetChanged()
    }

    /**
     * Callbacks through which the host applies drags, clicks and deletions to the underlying
     * lists.
     */
    interface OnItemTouchListener {
        fun onItemMoved(fromPosition: Int, toPosition: Int)
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)
        fun onItemClick(adapterPosition: Int, view: View?)
        fun onDeleteIconClick(columnToDelete: ZCColumn?, adapterPosition: Int)
    }

    companion object {
    }

    /**
     * Replaces the whole list reference, recomputes the header position and rebinds every row.
     */
    fun toggleChecked(sortListValueList: MutableList<List<ZCColumn>>) {
        this.sortListValueList = sortListValueList
        arrangedColumnsListSize = sortListValueList[0].size
        notifyDataSetChanged()
    }

    /**
     * Writes the new lists into the existing outer list and updates the header position, but sends
     * no change notice. The RecyclerView shows the new data only after a later notify, such as the
     * one in onItemTouchFinished.
     */
    fun setChangedData(sortedList: List<ZCColumn>, unsortedList: List<ZCColumn>) {
        sortListValueList[0] = sortedList
        sortListValueList[1] = unsortedList
        arrangedColumnsListSize = sortListValueList[0].size
    }
}
