/*
 * Shows saved drafts in a RecyclerView, each as a card with its modified time and a table of field
 * names and values. Listeners for item clicks, long clicks and the delete icon are stored on the
 * adapter and handed to each holder in onCreateViewHolder, so they must be set before holders are
 * created; holders made earlier keep the old ones. The holder forwards taps with its current
 * position, which callers can map back to a draft through getDraft.
 */
package com.zoho.creator.ui.form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TableLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.customviews.customrecyclerview.AbstractBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.RecyclerItemViewClickListener
import com.zoho.creator.framework.model.components.form.DraftForPreview
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView

class PreviewDraftsAdapter(private val activity: ZCBaseActivity, draftsList: List<DraftForPreview>) : AbstractBaseAdapter() {

    private val layoutInflater: LayoutInflater
    /**
     * Own copy of the drafts, filled in init and replaced by setDraftList, so later changes to the
     * caller's list do not show.
     */
    private val draftsList = ArrayList<DraftForPreview>()
    private var onDeleteClickListener: OnDeleteClickListener? = null
    private var itemClickListener: RecyclerItemTouchEventHelper? = null

    init {

        layoutInflater = LayoutInflater.from(activity)

        this.draftsList.addAll(draftsList)
    }

    fun setItemClickListener(itemClickListener: RecyclerItemTouchEventHelper?) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.preview_draft_list_item, parent, false)
        val holder = ViewHolder(view, itemClickListener)
        holder.itemView.setOnClickListener(holder)
        holder.itemView.setOnLongClickListener(holder)
        holder.setDeleteLayoutClickListener(onDeleteClickListener)
        return holder
    }

    override fun getItemCount(): Int {
        return draftsList.size
    }

    /**
     * Returns null rather than throwing when position is out of range, e.g. NO_POSITION (-1) from
     * a holder being removed.
     */
    fun getDraft(position: Int): DraftForPreview? {
        return draftsList.getOrNull(position)
    }

    /**
     * Replaces contents with no notify call of its own; rows change only when the RecyclerView
     * rebinds.
     */
    fun setDraftList(draftsList: List<DraftForPreview>) {
        this.draftsList.clear()
        this.draftsList.addAll(draftsList)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val textview = viewHolder.modifiedTimeTextView
        textview.text = activity.resources.getString(R.string.form_draft_modifiedtime, draftsList[position].modifiedDate)
        val tableLayout = viewHolder.tablelayout
        // The table is cleared first, so a recycled holder shows only the rows of this draft.
        tableLayout.removeAllViews()
        constructTable(tableLayout, draftsList[position].displayValues)
    }

    fun setOnDeleteClickListener(onDeleteClickListener: OnDeleteClickListener?) {
        this.onDeleteClickListener = onDeleteClickListener
    }

    /**
     * Adds one row per map entry in insertion order; the map keys are not shown, only the values.
     */
    private fun constructTable(tablelayout: TableLayout, entries: LinkedHashMap<String, String>) {
        for (entry in entries.entries) {
            val row = layoutInflater.inflate(R.layout.preview_draft_table_row, null, false)
            val k = row.findViewById<View>(R.id.fieldName) as ZCCustomTextView
            val v = row.findViewById<View>(R.id.fieldValue) as ZCCustomTextView
            val value = entry.value
            // Each value holds the field name and its value joined by a separator.
            val values = value.split("@zc-sep@")
            k.text = values[0]
            if (values.size == 2) {
                v.text = values[1]
            } else {
                v.text = ""
            }
            tablelayout.addView(row)
        }
    }

    /**
     * Adds long-click handling to the item click callback; its Boolean result is returned from
     * onLongClick.
     */
    interface RecyclerItemTouchEventHelper : RecyclerItemViewClickListener {
        fun onItemLongClick(v: View, position: Int, holder: RecyclerView.ViewHolder): Boolean
    }

    interface OnDeleteClickListener {
        fun onDeleteClick(view: View, position: Int)
    }

    private class ViewHolder(view: View, private val touchListener: RecyclerItemTouchEventHelper?) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {
        val modifiedTimeTextView: ZCCustomTextView
        val tablelayout: TableLayout
        private val deleteLayout: FrameLayout
        private val deleteIcon: ZCCustomTextView

        init {
            modifiedTimeTextView = view.findViewById<View>(R.id.modifiedTimeTextView) as ZCCustomTextView
            tablelayout = view.findViewById<View>(R.id.tablelayoutInPreviewDraft) as TableLayout
            deleteLayout = view.findViewById<View>(R.id.delete_layout) as FrameLayout
            deleteIcon = view.findViewById<View>(R.id.delete_icon) as ZCCustomTextView
        }

        override fun onClick(v: View) {
            if (touchListener != null) {
                // Both positions are passed: adapterPosition reflects pending data changes,
                // layoutPosition what is on screen.
                touchListener.onItemClick(v, adapterPosition, layoutPosition, this)
            }
        }

        override fun onLongClick(v: View?): Boolean {
            return if (touchListener != null) {
                touchListener.onItemLongClick(v!!, adapterPosition, this)
            } else false
        }

        fun setDeleteLayoutClickListener(onDeleteClickListener: OnDeleteClickListener?) {
            if (onDeleteClickListener == null) {
                deleteIcon.setOnClickListener(null)
                return
            }
            // The position is read when the icon is tapped, not when the listener is set, so
            // recycled holders report their current row.
            deleteIcon.setOnClickListener { onDeleteClickListener.onDeleteClick(it, layoutPosition) }
        }
    }
}
