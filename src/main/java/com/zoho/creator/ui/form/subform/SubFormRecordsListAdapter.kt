/*
 * Binds a list of subform records into a RecyclerView, one row per record, showing each record's
 * values, an error or normal background, and rearrange and delete icons that depend on sorting and
 * delete mode. Row clicks, drag starts and delete taps go from each ViewHolder to a shared
 * OnItemTouchListener, which the adapter copies onto every holder when it binds it. Moves reported
 * through ItemTouchHelperAdapter are forwarded to that same listener. A caller marks a position
 * with setAnimationRequiredStatusForRecord before that row is bound, and the next bind of that
 * position flashes a stroke overlay once and clears the mark.
 */
package com.zoho.creator.ui.form.subform

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.form.ItemTouchHelperAdapter
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.subform.util.SubFormUtil

internal class SubFormRecordsListAdapter(
    private val mActivity: ZCBaseActivity,
    private val baseSubFormField: ZCField,
    private val recordsList: List<Any>
) : RecyclerView.Adapter<SubFormRecordsListAdapter.ViewHolder>(), ItemTouchHelperAdapter {

    /**
     * When true, rows show the delete icon and disable the rearrange handle; rows already on
     * screen change only when they are rebound.
     */
    var isDeleteOptionEnabled: Boolean = false

    /**
     * Together with the position below, this marks a one-shot highlight; both are reset after the
     * first matching bind, so a later rebind of that row does not flash again.
     */
    private var isNeedToAnimateNewlyAddedRecordFlag: Boolean = false

    /**
     * -1 means no pending highlight.
     */
    private var subformRecordPositionToAddAnimation: Int = -1

    private val layoutInflater: LayoutInflater = LayoutInflater.from(mActivity)

    var onItemTouchListener: OnItemTouchListener? = null

    override fun getItemCount(): Int {
        return recordsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubFormRecordsListAdapter.ViewHolder {
        val view = layoutInflater.inflate(R.layout.subform_record_list_layout, parent, false)
        if (baseSubFormField.isCustomSortingEnabled) {
            val recordsValueLayout = view.findViewById<View>(R.id.recordsValueLayout)
            recordsValueLayout.setPadding(0, 0, 0, 0)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubFormRecordsListAdapter.ViewHolder, position: Int) {
        // The cast throws ClassCastException if the list holds anything other than ZCRecordForm.
        val recordForm = recordsList[position] as ZCRecordForm
        SubFormUtil.setRecordValue(recordForm, holder.recordValueContainer)
        (holder.recordLayoutContainer.getTag(R.id.recordLayoutContainer) as? ObjectAnimator)?.cancel()
        // A recycled holder may still carry a running flash from another row in its tag. That
        // flash is cancelled just above, which runs its end listener and removes the overlay
        // before this row decides on a new flash.
        if (position == subformRecordPositionToAddAnimation && isNeedToAnimateNewlyAddedRecordFlag) {
            val recordLayoutContainer = holder.recordLayoutContainer
            animateStrokeColor(recordLayoutContainer, mActivity)
            isNeedToAnimateNewlyAddedRecordFlag = false
            subformRecordPositionToAddAnimation = -1
        }
        if (recordForm.isRecordError) {
            holder.recordLayoutContainer.setBackgroundResource(R.drawable.subform_entry_error_bg)
        } else {
            holder.recordLayoutContainer.setBackgroundResource(R.drawable.subform_entry_bg)
        }
        if (baseSubFormField.isCustomSortingEnabled) {
            holder.rearrangeIcon.visibility = View.VISIBLE
        } else {
            holder.rearrangeIcon.visibility = View.GONE
        }
        // Delete mode wins over sorting: the handle may stay visible, but a disabled view gets no
        // onTouch callback, so no drag can start.
        if (isDeleteOptionEnabled) {
            holder.deleteIcon.visibility = View.VISIBLE
            holder.rearrangeIcon.isEnabled = false
        } else {
            holder.deleteIcon.visibility = View.GONE
            holder.rearrangeIcon.isEnabled = true
        }
        // Holders read this field when an event fires, so the adapter's listener must be set
        // before binding or taps are dropped.
        holder.onItemTouchListener = onItemTouchListener
    }

    /**
     * Puts an overlay view at child index 0, behind the row's other children, with a rounded
     * stroke in the theme colour. Its alpha runs 0→255→0 over 650 ms and then once more (repeat
     * count 1), so about 1.3 s in all. The animator is kept in the container's tag so a rebind can
     * cancel it, and on end or cancel the overlay and tag are removed.
     */
    private fun animateStrokeColor(layout: ConstraintLayout, context: Context) {
        val bgDrawable = GradientDrawable()
        val baseThemeColor = ZCBaseUtil.getThemeColor(context)
        // Theme colour with its alpha channel masked by 0x80
        bgDrawable.setStroke(ZCBaseUtil.dp2px(2, context), baseThemeColor and 0x80ffffff.toInt())
        bgDrawable.cornerRadius = ZCBaseUtil.dp2pxFloat(3, context)
        val view = View(context)
        view.setBackground(bgDrawable)
        layout.addView(view, 0)
        val animatedWithBackground = ObjectAnimator.ofPropertyValuesHolder(bgDrawable, PropertyValuesHolder.ofInt("alpha", 0, 255, 0))
        animatedWithBackground.setTarget(bgDrawable)
        animatedWithBackground.setDuration(650L)
        animatedWithBackground.setRepeatCount(1)
        animatedWithBackground.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                layout.removeView(view)
                layout.setTag(R.id.recordLayoutContainer, null)
            }
        })
        // The tag is set before start so that a bind-time cancel can always find the running
        // animator.
        layout.setTag(R.id.recordLayoutContainer, animatedWithBackground)
        animatedWithBackground.start()
    }

    /**
     * Only one pending position is held; a second call before the bind replaces the first. The
     * position must match where the record will next be bound.
     */
    fun setAnimationRequiredStatusForRecord(position: Int) {
        isNeedToAnimateNewlyAddedRecordFlag = true
        subformRecordPositionToAddAnimation = position
    }

    /**
     * recordsList is not reordered here; the listener must move the data, and the rows are rebound
     * when the touch finishes.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        if (onItemTouchListener != null) {
            onItemTouchListener!!.onItemMove(fromPosition, toPosition)
        }
    }

    /**
     * Rebinds every row once a drag ends, refreshing icons and backgrounds after the reorder.
     */
    override fun onItemTouchFinished() {
        notifyDataSetChanged()
    }

    class ViewHolder(itemHolder: View) : RecyclerView.ViewHolder(itemHolder) {

        val recordLayoutContainer: ConstraintLayout
        val recordValueContainer: LinearLayout
        val rearrangeIcon: View
        val deleteIcon: View

        var onItemTouchListener: SubFormRecordsListAdapter.OnItemTouchListener? = null

        init {
            recordLayoutContainer = itemHolder.findViewById(R.id.recordLayoutContainer)
            recordValueContainer = itemHolder.findViewById(R.id.recordsValueLayout)
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is being
            // removed, and it is passed on unchanged.
            recordValueContainer.setOnClickListener { view ->
                if (onItemTouchListener != null) {
                    onItemTouchListener!!.onItemClick(adapterPosition, view)
                }
            }
            rearrangeIcon = itemHolder.findViewById(R.id.rearrangeIconContainer)
            // Returning true consumes every touch on the handle, and only ACTION_DOWN starts a
            // drag, so a plain press begins dragging without a long press.
            rearrangeIcon.setOnTouchListener { view, motionEvent ->
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    if (onItemTouchListener != null) {
                        onItemTouchListener!!.onStartDrag(this)
                    }
                }
                true
            }
            deleteIcon = itemHolder.findViewById(R.id.deleteIconContainer)
            deleteIcon.setOnClickListener {
                if (onItemTouchListener != null) {
                    onItemTouchListener!!.onDeleteIconClick(adapterPosition)
                }
            }
        }
    }

    /**
     * Implemented by the host screen, which owns the record data and carries out clicks, drags,
     * deletes and moves.
     */
    interface OnItemTouchListener {

        fun onItemClick(position: Int, view: View)

        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)

        fun onDeleteIconClick(position: Int)

        fun onItemMove(fromPosition: Int, toPosition: Int)
    }


}
