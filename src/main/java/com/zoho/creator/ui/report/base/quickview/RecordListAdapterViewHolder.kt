/*
 * Holds the views for one row of a quick-view record list and builds that row's swipe menus from
 * the bound record's actions. setZCRecord must be called on every bind. It records whether the
 * record has left or right swipe actions and creates the menu views inside the SwipeMenuLayout
 * only when they are first needed. It then fills those menus, reusing existing items and hiding
 * any left over. The two swipe-exists overrides combine the constructor flags with those
 * per-record flags, so they reflect the last record bound. setSelection keeps the bulk-selection
 * checkbox and, for padded card layouts, the card highlight in step with selection.
 */
package com.zoho.creator.ui.report.base.quickview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.R
import unnamed.FrameLayoutParams

internal class RecordListAdapterViewHolder(itemView: View,
swipeMenuLayout: SwipeMenuLayout,
private val isPadding: Boolean,
private val isLeftSwipeMenuAllowed: Boolean,
private val isRightSwipeMenuAllowed: Boolean) :
        CustomBaseViewHolder(itemView) {
    val arrayList: MutableList<Any> = arrayListOf()
    var divider: View? = null
    var bulkSelectionCheckbox: CheckBox? = null
    var bulkSelectionCheckboxContainer: View? = null
    var cardLayoutBulkScreenCheckBoxContainer: FrameLayout? = null
    var cardLayoutBulkScreenCheckBoxView: ZCCustomTextView? = null
    var itemContentView: RecordListingItemView? = null
    lateinit var leftPanelPrimaryTextView: ZCCustomTextView
    lateinit var leftPanelSecondaryTextView: ZCCustomTextView
    lateinit var leftPanelLinearLayout: LinearLayout
    var topContainerLayout: LinearLayout? = null
    var singleRecordMenuRelLayout: FrameLayout? = null
    var builderGeneratedView: View? = null
    /**
     * Must be non-null whenever a record with swipe actions is bound, because creating menu views
     * and sizing multi-action menus dereference it with !!.
     */
    var swipeMenuLayout: SwipeMenuLayout? = swipeMenuLayout
    /**
     * Recomputed on every setZCRecord, so a recycled holder never keeps the previous record's
     * value.
     */
    private var isRecordHasLeftSwipe: Boolean = false
    private var isRecordHasRightSwipe: Boolean = false
    private val context: Context

    /**
     * True only when the adapter allows a left swipe menu and the current record has at least one
     * left-swipe action.
     */
    override fun isLeftSwipeMenuExists(): Boolean {
        return isLeftSwipeMenuAllowed && isRecordHasLeftSwipe
    }

    override fun isRightSwipeMenuExists(): Boolean {
        return isRightSwipeMenuAllowed && isRecordHasRightSwipe
    }

    /**
     * Always returns false, so rows from this holder are never draggable.
     */
    fun isDragEnabled(): Boolean {
        return false
    }

    init {
        context = itemView.context
    }

    /**
     * Call before the swipe-exists checks are read for this record, since they depend on the flags
     * set here.
     */
    fun setZCRecord(record: ZCRecord) {
        configureSwipeMenuLayout(record)
    }

    private fun configureSwipeMenuLayout(zcRecord: ZCRecord) {
        val leftSwipeOnRecordActionList: List<ZCAction>? = zcRecord.onLeftSwipeRecordAction?.actions
        val rightSwipeOnRecordActionList: List<ZCAction>? = zcRecord.onRightSwipeRecordAction?.actions
        // A missing action list and an empty one both count as having no swipe.
        isRecordHasLeftSwipe = leftSwipeOnRecordActionList !=null && !leftSwipeOnRecordActionList.isEmpty()
        isRecordHasRightSwipe = rightSwipeOnRecordActionList != null && !rightSwipeOnRecordActionList.isEmpty()
        // The left menu is revealed by a right swipe, so it holds the right-swipe actions (and vice versa)
        var leftMenuSwipeView = swipeMenuLayout?.getMLeftMenuLayout();
        // The menu view is created only once, when the layout has none yet, and is reused when
        // this holder is rebound to other records.
        if (leftMenuSwipeView == null && isRightSwipeMenuAllowed && isRecordHasRightSwipe) {
            val lp = FrameLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            lp.index = 1
            leftMenuSwipeView = getNewSwipeMenuView()
            // Inserting at child index 0 places the menu first, so it is drawn beneath the row
            // content added later.
            swipeMenuLayout?.addView(leftMenuSwipeView, 0, lp)
        }
        // An existing menu is configured even when the record has no actions; a null list then
        // hides all of its items.
        if (leftMenuSwipeView != null) {
            configureActionsInSwipeMenuView(leftMenuSwipeView, rightSwipeOnRecordActionList)
        }
        var rightMenuSwipeView = swipeMenuLayout?.getMRightMenuLayout()
        if (rightMenuSwipeView == null && isLeftSwipeMenuAllowed && isRecordHasLeftSwipe) {
            val lp = FrameLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            lp.index = 3
            rightMenuSwipeView = getNewSwipeMenuView()
            swipeMenuLayout?.addView(rightMenuSwipeView, 0, lp)
        }
        if (rightMenuSwipeView != null) {
            configureActionsInSwipeMenuView(rightMenuSwipeView, leftSwipeOnRecordActionList)
        }
    }

    /**
     * The minimum width is 50 dp converted to pixels, e.g. density 2.0 gives 100 px.
     */
    private fun getNewSwipeMenuView(): SwipeMenuViewImpl {
        val newSwipeMenuView = SwipeMenuViewImpl(itemView.context)
        newSwipeMenuView.setBackgroundColor(Color.BLACK)
        newSwipeMenuView.minimumWidth = (50 * swipeMenuLayout!!.getResources().getDisplayMetrics().density).toInt()
        return newSwipeMenuView
    }

    private fun addAndGetNewSwipeMenuItem(newSwipeMenuView: SwipeMenuViewImpl): SwipeMenuItemImpl {
        val newSwipeMenuItem = SwipeMenuItemImpl(itemView.context)
        newSwipeMenuItem.textView.setTextColor(Color.WHITE)
        newSwipeMenuItem.textView.minimumWidth = (50 * swipeMenuLayout!!.getResources().getDisplayMetrics().density).toInt()
        // Zero width with weight 1 makes all items share the menu width equally once weightSum is
        // set to the action count.
        val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        lp.gravity = Gravity.CENTER
        lp.weight = 1f
        newSwipeMenuView.addView(newSwipeMenuItem, lp)
        return newSwipeMenuItem
    }

    /**
     * Items are matched to actions by child index, so every child of the menu view must be a
     * SwipeMenuItemImpl or the cast fails. The outer i is shadowed inside the loop and only
     * carries the swipe type afterwards.
     */
    private fun configureActionsInSwipeMenuView(swipeMenuView: SwipeMenuViewImpl, actionList: List<ZCAction>?) {
        var i = 0
        if (actionList != null) {
            for (i in 0..actionList.size - 1) {
                val action = actionList[i]
                val swipeMenuItem: SwipeMenuItemImpl
                // Reuse existing menu items before adding new ones
                if (i < swipeMenuView.childCount) {
                    swipeMenuItem = swipeMenuView.getChildAt(i) as SwipeMenuItemImpl
                } else {
                    swipeMenuItem = addAndGetNewSwipeMenuItem(swipeMenuView)
                }
                swipeMenuItem.textView.text = action.actionDisplayName
                // The action is kept on the item as dataObj, so a later tap can find which action
                // the item stands for.
                swipeMenuItem.dataObj = action
                swipeMenuItem.visibility = View.VISIBLE
            }
            swipeMenuView.weightSum = actionList.size.toFloat()
            // A single action makes the menu span the full row. Otherwise its width is capped at
            // the layout's maximum swipe distance, and a different swipe type is stored.
            if (actionList.size == 1) {
                swipeMenuView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                i = 4
            }else {
                swipeMenuView.layoutParams.width = swipeMenuLayout!!.maxSwipeForSwipeMenuView.toInt()
                i = 1
            }
            swipeMenuView.swipeType = i
        }
        // Hides items left over from an earlier record, e.g. 3 existing children and 1 action
        // leaves children 1 and 2 GONE; a null list hides them all.
        var start = actionList?.size ?: 0
        val childCount = swipeMenuView.childCount
        while (start < childCount) {
            swipeMenuView.getChildAt(start).setVisibility(View.GONE)
            start++
        }
    }


    /**
     * The card border, triangle and check mark are only updated when isPadding is set, but the
     * checkbox is always synced.
     */
    fun setSelection(isSelected: Boolean, highlightColor: Int) {
        if (isPadding) {
            var triangle: GradientDrawable? = null
            if (cardLayoutBulkScreenCheckBoxContainer?.getBackground() != null) {
                // Assumes the container background is a LayerDrawable whose bulkActionTriangle
                // layer is a RotateDrawable wrapping a GradientDrawable; any other drawable makes
                // these casts throw.
                triangle = ((cardLayoutBulkScreenCheckBoxContainer!!.getBackground() as LayerDrawable).findDrawableByLayerId(R.id.bulkActionTriangle) as RotateDrawable).drawable as GradientDrawable
            }
            if (isSelected) {
                cardLayoutBulkScreenCheckBoxView?.setVisibility(View.VISIBLE)
                itemContentView?.setBorderColor(highlightColor)
                if (triangle != null) {
                    triangle.setColor(highlightColor)
                }
            } else {
                cardLayoutBulkScreenCheckBoxView?.setVisibility(View.GONE)
                // Deselection puts the border and triangle back to the shared bulk-selection
                // colour rather than clearing them.
                itemContentView?.setBorderColor(ContextCompat.getColor(context, R.color.cardview_bulkselection_color))
                if (triangle != null) {
                    triangle.setColor(ContextCompat.getColor(context, R.color.cardview_bulkselection_color))
                }
            }
        }
        if (bulkSelectionCheckbox != null) {
            bulkSelectionCheckbox!!.setChecked(isSelected)
        }
    }

}
