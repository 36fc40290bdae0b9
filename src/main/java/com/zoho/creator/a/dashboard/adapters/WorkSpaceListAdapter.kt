/*
 * Binds a list of ZCWorkSpace items into radio-button rows and moves the super admin workspace to
 * the top. The constructor scans the list once to record that workspace's index. onBindViewHolder
 * then uses the index to map each adapter position to a list entry. The radio button marks the row
 * whose workSpaceId matches currentWorkSpace. Row taps go to the registered OnItemClickListener,
 * and then every row is redrawn so the check marks follow any change made through
 * setCurrentWorkSpace.
 */
package com.zoho.creator.a.dashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.R
import com.zoho.creator.customviews.customrecyclerview.AbstractBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView

class WorkSpaceListAdapter(private val activity: Context, private val workSpaceList: List<ZCWorkSpace>,
                           private var currentWorkSpace: ZCWorkSpace?) : AbstractBaseAdapter() {

    private val layoutInflater : LayoutInflater
    /**
     * Index of the super admin workspace in workSpaceList, or -1 when there is none; it is set
     * only during init.
     */
    private var initialDefaultorkSpacePosition : Int = 0
    private var onItemClickListener:OnItemClickListener? = null


    init {
        layoutInflater = LayoutInflater.from(activity)
        setDefaultWorkSpacePosition()
    }

    /**
     * Only stores the value; rows show it after the next rebind, such as the one a row click
     * triggers.
     */
    fun setCurrentWorkSpace(currentWorkSpace: ZCWorkSpace?) {
        this.currentWorkSpace = currentWorkSpace
    }

    fun setOnItemClickListener(listener: OnItemClickListener?){
        onItemClickListener = listener
    }
    interface OnItemClickListener {
        fun onItemClick(workSpace: ZCWorkSpace)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.default_workspace_list_item_layout, parent, false)
        var itemHolder = ItemHolder(view)
        itemHolder.itemView.background = ZCBaseUtil.getRippleDrawable(null)
        // The row itself handles taps, so the radio button only displays the selection.
        itemHolder.selectionRadioButton.isClickable = false
        return itemHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemHolder

        // The super admin workspace is shown first; the ones before it shift down by one
        val workSpace = if (initialDefaultorkSpacePosition != -1) {
            // With [A, B, S, C] and S at index 2, position 0 shows S, 1 shows A, 2 shows B and 3
            // shows C, so the item count stays the list size.
            if (position == 0) {
                workSpaceList[initialDefaultorkSpacePosition]
            } else if (position <= initialDefaultorkSpacePosition) {
                workSpaceList[position - 1]
            } else {
                workSpaceList[position]
            }
        } else {
            workSpaceList[position]
        }

        itemHolder.textView.text = workSpace.name
        itemHolder.myWorkSpaceTextView.visibility = if(workSpace.isSuperAdmin) View.VISIBLE else View.GONE

        // The divider separates the pinned super admin row from the rest; other rows set it back
        // to GONE because holders are recycled.
        if (position == 0 && initialDefaultorkSpacePosition != -1) {
            itemHolder.dividerView.visibility = View.VISIBLE
        } else {
            itemHolder.dividerView.visibility = View.GONE
        }

        var layoutParams = itemHolder.itemView.layoutParams
        var marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // Row 0 gets 8dp above and below, converted to pixels by screen density (16px at density
        // 2). Other rows are set back to 0 because a recycled holder may still carry row 0's
        // margins.
        var  margin  = 0
        if (position == 0) {
            margin = (8 * activity.resources.displayMetrics.density).toInt()
        }
        marginLayoutParams.topMargin = margin
        marginLayoutParams.bottomMargin = margin

        // Ids are compared rather than objects, so a different instance of the same workspace
        // still shows as selected.
        itemHolder.selectionRadioButton.isChecked = workSpace.workSpaceId == currentWorkSpace?.workSpaceId

        itemHolder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(workSpace)
            // Rebinds all rows after the callback so every radio state is recomputed from
            // currentWorkSpace.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return workSpaceList.size
    }

    /**
     * Scans the whole list; if several workspaces are super admin, the last one's index wins.
     */
    private fun setDefaultWorkSpacePosition() {
        initialDefaultorkSpacePosition = -1
        var position = 0
        for (workSpace in workSpaceList) {
            if (workSpace.isSuperAdmin) {
                initialDefaultorkSpacePosition = position
            }
            position++
        }
    }

    private class ItemHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView) {

        val selectionRadioButton: RadioButton
        val textView : ZCCustomTextView
        val myWorkSpaceTextView : ZCCustomTextView
        val dividerView : View

        init {
            this.selectionRadioButton = itemView.findViewById(R.id.settings_screen_default_workspace_layout_radio_button)
            this.textView = itemView.findViewById(R.id.settings_screen_default_workspace_layout_textView)
            this.myWorkSpaceTextView = itemView.findViewById(R.id.settings_screen_default_workspace_layout_my_workspace_notify_textView)
            this.dividerView = itemView.findViewById(R.id.settings_screen_default_workspace_layout_divider_view)
        }
    }

}
