/*
 * Shows workspaces as rows with a radio button, a name, a marker for super-admin workspaces and a
 * divider. At construction the adapter finds the last super-admin workspace in the list, and
 * onBindViewHolder moves it to row 0, shifting the earlier entries down one row, so the row count
 * still equals the list size. The radio button is checked on the row whose workspace id matches
 * currentWorkSpace. A row tap goes to onItemClickListener and then rebinds all rows, so a listener
 * that updates currentWorkSpace sees the new selection drawn.
 */
package com.zoho.creator.a.dashboard

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.zoho.creator.a.R
import com.zoho.creator.customviews.customrecyclerview.AbstractBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView

class WorkSpaceListAdapter(private val activity: ZCBaseActivity, private val workSpaceList: List<ZCWorkSpace>, var currentWorkSpace: ZCWorkSpace? = null) : AbstractBaseAdapter() {

    private var mInflater: LayoutInflater? = null
    /**
     * Index in workSpaceList of the workspace moved to row 0, or -1 when no workspace is a super
     * admin; it is computed once, in init.
     */
    private var initialDefaultorkSpacePosition: Int = -1

    var onItemClickListener: OnItemClickListener? = null

    init {
        mInflater = LayoutInflater.from(activity)
        setDefaultWorkSpacePosition()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): CustomBaseViewHolder {

        val itemHolder = mInflater!!.inflate(R.layout.default_workspace_list_item_layout, viewGroup, false)
        val holder = ItemHolder(itemHolder)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.itemView.background = ZCBaseUtil.getRippleDrawable(null)
        }
        // The radio button cannot toggle itself, so its checked state comes only from
        // onBindViewHolder.
        holder.selectionRadioButton.isClickable = false
        return holder
    }

    override fun onBindViewHolder(baseViewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, i: Int) {

        val holder = baseViewHolder as ItemHolder
        // The super-admin workspace, if any, is shown first; the others shift down by one
        val workSpace: ZCWorkSpace
        if (initialDefaultorkSpacePosition != -1) {
            // With the list [A, B, S, C] and S at index 2, row 0 shows S, rows 1 and 2 show A and
            // B through i - 1, and row 3 shows C unchanged.
            if (i == 0) {
                workSpace = workSpaceList[initialDefaultorkSpacePosition]
            } else if (i <= initialDefaultorkSpacePosition) {
                workSpace = workSpaceList[i - 1]
            } else {
                workSpace = workSpaceList[i]
            }
        } else {
            workSpace = workSpaceList[i]
        }
        holder.textView.text = workSpace.name
        if (workSpace.isSuperAdmin) {
            holder.myWorkSpaceTextView.visibility = View.VISIBLE
        } else {
            holder.myWorkSpaceTextView.visibility = View.GONE
        }
        // The divider appears only on row 0, and only when a workspace was moved there.
        if (i == 0 && initialDefaultorkSpacePosition != -1) {
            holder.dividerView.visibility = View.VISIBLE
        } else {
            holder.dividerView.visibility = View.GONE
        }
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        var addMargin = 0
        // Only the first row gets extra top and bottom margins of 8 dp, e.g. 16 px at density 2.0.
        // Every other row is reset to 0, which recycled views need.
        if (i == 0) {
            addMargin = (8 * activity.resources.displayMetrics.density).toInt()
        }
        params.topMargin = addMargin
        params.bottomMargin = addMargin
        // Selection is compared by workSpaceId rather than by instance.
        holder.selectionRadioButton.isChecked = workSpace.workSpaceId == currentWorkSpace?.workSpaceId

        holder.itemView.setOnClickListener {
            // The lambda captures the workspace bound at this position. Rebinding every row
            // afterwards redraws the radio buttons from whatever currentWorkSpace the listener
            // left.
            onItemClickListener?.onItemClick(workSpace)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return workSpaceList.size
    }

    private fun setDefaultWorkSpacePosition() {
        // The loop does not stop at the first match, so with two super-admin workspaces the later
        // index wins.
        initialDefaultorkSpacePosition = -1
        val size = workSpaceList.size
        for (i in 0 until size) {
            if (workSpaceList[i].isSuperAdmin) {
                initialDefaultorkSpacePosition = i
            }
        }
    }

    private class ItemHolder : CustomBaseViewHolderWithoutSwipe {
        val selectionRadioButton: RadioButton
        val textView: ZCCustomTextView
        val myWorkSpaceTextView: ZCCustomTextView
        val dividerView: View

        constructor(itemView: View) : super(itemView) {
            selectionRadioButton = itemView.findViewById(R.id.settings_screen_default_workspace_layout_radio_button)
            textView = itemView.findViewById(R.id.settings_screen_default_workspace_layout_textView)
            myWorkSpaceTextView = itemView.findViewById(R.id.settings_screen_default_workspace_layout_my_workspace_notify_textView)
            dividerView = itemView.findViewById(R.id.settings_screen_default_workspace_layout_divider_view)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(workSpace: ZCWorkSpace)
    }

}
