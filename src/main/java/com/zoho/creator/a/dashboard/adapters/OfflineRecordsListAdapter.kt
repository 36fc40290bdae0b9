/*
 * Shows offline records as a swipeable list. Each row holds a record's primary and secondary
 * display text, a checkbox for multi-selection and a right-side delete menu.
 * onCreateContentViewHolder builds each row and its menu once, and onBindViewHolderForSwipeItem
 * fills it per position, storing the record on the menu item so a swipe can report it. Selection
 * lives in a position-keyed map filled in init, flipped by toggleChecked and read back by
 * getCheckedItems. isDeleteEnabled decides whether a tap toggles selection or calls onItemClick,
 * while a swipe reaching state 3 calls onDeleteAction.
 */
package com.zoho.creator.a.dashboard.adapters

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.zoho.creator.a.R
import com.zoho.creator.customviews.customrecyclerview.AbstractSwipeMenuBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout
import com.zoho.creator.customviews.customrecyclerview.SwipeMenuStateChangeListener
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl
import unnamed.FrameLayoutParams
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView

/**
 * Entries is typed List<*>, but getItem casts each element to ZCRecord, so a non-record element
 * throws ClassCastException when its row is bound.
 */
class OfflineRecordsListAdapter(private val activity: ZCBaseActivity, private val entries: List<*>) : AbstractSwipeMenuBaseAdapter() {
    /**
     * Maps list position to checked state. It has keys only for positions 0 until entries.size as
     * they stood at construction.
     */
    private val recsChecked: HashMap<Int, Boolean> = HashMap()

    var onItemClickListener: OnItemClickListener? = null
    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * Pixels per density-independent pixel, used for the checkbox slide-in offset.
     */
    private val deviceScale: Float = activity.resources.displayMetrics.density
    /**
     * Selection mode: checkboxes show and taps toggle them instead of opening the record. It
     * applies to rows as they are bound.
     */
    var isDeleteEnabled: Boolean = false
    /**
     * When true together with isDeleteEnabled, each bound checkbox plays a slide-in animation.
     */
    var isAnimationRunningForOffline: Boolean = false

    /**
     * Starts every position unchecked, so toggleChecked and getCheckedItems can unwrap map values
     * with !!.
     */
    init {
        val entrySize = entries.size
        for (i in 0 until entrySize) {
            recsChecked.put(i, false)
        }
    }

    fun getItem(position: Int): ZCRecord {
        return entries[position] as ZCRecord
    }

    /**
     * Inflates one row, looks up its views and applies fixed text sizes, styles and backgrounds.
     * It then builds the delete menu and wires a listener so backgrounds and delete follow the
     * swipe state. Runs once per holder, not per bind.
     */
    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): CustomBaseViewHolder {
        val swipeMenuLayout =
            inflater.inflate(R.layout.list_item_entry_offline, parent, false) as SwipeMenuLayout

        val viewHolder = ViewHolder(swipeMenuLayout, swipeMenuLayout)
        viewHolder.title = swipeMenuLayout.findViewById(R.id.list_item_entry_title)
        viewHolder.checkbox = swipeMenuLayout.findViewById(R.id.failedcheckbox)
        viewHolder.subtitle = swipeMenuLayout.findViewById(R.id.list_item_entry_summary)
        viewHolder.swipeMenuLayout =
            swipeMenuLayout.findViewById(R.id.linearlayoutforlistitementry)
        viewHolder.containerLayout =
            swipeMenuLayout.findViewById(R.id.list_item_content_parent_layout)
        viewHolder.title.setTextSize(16.0f)
        viewHolder.subtitle.setTextSize(12.0f)
        viewHolder.title.setTextStyle(ZCCustomTextStyle.NORMAL)
        viewHolder.subtitle.setTextStyle(ZCCustomTextStyle.NORMAL)
        viewHolder.swipeMenuLayout.setBackgroundColor(
            ContextCompat.getColor(
                activity,
                R.color.settings_offline_records_listing_item_bg_color
            )
        )
        viewHolder.containerLayout.setBackgroundColor(
            ContextCompat.getColor(
                activity,
                R.color.settings_offline_records_listing_item_bg_color
            )
        )
        // Flat card with no elevation, so the row's look comes only from the backgrounds set here
        // and in setShadowAndBg.
        val swipeLayout = viewHolder.swipeMenuLayout
        swipeLayout.setElevation(0.0f)
        swipeLayout.setMaxCardElevation(0.0f)
        // Must run after swipeMenuLayout is assigned above, because it adds the menu view into
        // that layout.
        viewHolder.constructSwipeMenuLayout()
        viewHolder.swipeMenuLayout.onSwipeMenuStateChangeListener = object :
            SwipeMenuStateChangeListener {
            override fun onSwipeMenuStateChanged(state: Int) {
                // State 1 switches both layouts to plain colours; every other state reapplies the
                // drawables from setShadowAndBg(true).
                if (state == 1) {
                    viewHolder.setShadowAndBg(false)
                } else {
                    viewHolder.setShadowAndBg(true)
                }
                // The layout tells a full swipe only as the right menu's open state 3.
                if (state == 3) {
                    onSwiped(state)
                }
            }

            // Reads the record set by the latest bind through setDataToSwipeMenuItem. Nothing is
            // reported when no listener is set.
            fun onSwiped(menuPosition: Int) {
                if (menuPosition == 3) {
                    // The swiped menu item carries the record to delete
                    val smLayout: ViewGroup = viewHolder.swipeMenuLayout.getMRightMenuLayout()!!
                    val smItem: SwipeMenuItemImpl = smLayout.getChildAt(0) as SwipeMenuItemImpl
                    onItemClickListener?.onDeleteAction(smItem.dataObj as ZCRecord)
                }
            }
        }
        return viewHolder
    }

    override fun getChildAdapterItemCount(): Int {
        return entries.size
    }

    /**
     * Sets the text, checked state and checkbox visibility, hands the record to the swipe menu and
     * sets the tap action. Recycled holders are overwritten here, so each view state is set in
     * both branches.
     */
    override fun onBindViewHolderForSwipeItem(holder: CustomBaseViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val entry = getItem(position)
        // Display strings are parsed as HTML so markup in them renders as styled text.
        viewHolder.title.text = Html.fromHtml(entry.getPrimaryDisplay(null))
        viewHolder.subtitle.text = Html.fromHtml(entry.getSecondaryDisplay(null))
        // Positions without a map entry show as unchecked.
        viewHolder.checkbox.isChecked = recsChecked[position] ?: false
        if (isDeleteEnabled) {
            viewHolder.checkbox.visibility = View.VISIBLE
            if (isAnimationRunningForOffline) {
                val x = viewHolder.checkbox.x.toInt()
                val y = viewHolder.checkbox.y.toInt()
                // The horizontal start offset reduces to 100 * deviceScale and the vertical one to
                // 0. At density 2.0 the checkbox starts 200 px to the right and slides into place
                // over 300 ms.
                val anim: Animation = TranslateAnimation(
                    x.toFloat() + 100 * deviceScale - x,
                    0f,
                    y.toFloat() - y,
                    0f
                )
                anim.setDuration(300)
                // Without fill-after, the checkbox stays at its laid-out position once the
                // animation ends.
                anim.setFillAfter(false)
                viewHolder.checkbox.startAnimation(anim)
            }
        } else {
            viewHolder.checkbox.visibility = View.GONE
        }

        viewHolder.setDataToSwipeMenuItem(entry)
        // The lambda captures this bind's position and entry. The mode is read at tap time, so
        // changing isDeleteEnabled changes tap behaviour without a rebind.
        viewHolder.itemView.setOnClickListener {
            if (isDeleteEnabled) {
                toggleChecked(position)
            } else {
                onItemClickListener?.onItemClick(position, entry)
            }
        }
    }

    /**
     * Flips the stored flag and rebinds the row so the checkbox redraws. If init put no entry for
     * the position, the !! throws NullPointerException.
     */
    fun toggleChecked(position: Int) {
        recsChecked.put(position, !recsChecked[position]!!)
        notifyItemChanged(position)
    }

    /**
     * Walks positions 0 until the map size and returns the checked entries in list order. With
     * three entries and positions 0 and 2 checked it returns [entries[0], entries[2]]; with none
     * checked it returns an empty list.
     */
    fun getCheckedItems(): List<Any?> {
        val checked: MutableList<Any?> = ArrayList()
        val checkedSize = recsChecked.size
        for (index in 0 until checkedSize) {
            val isItemChecked = recsChecked[index]!!
            if (isItemChecked) {
                checked.add(entries[index])
            }
        }
        return checked
    }

    /**
     * All rows share one content view type.
     */
    override fun getItemViewTypeForContent(position: Int): Int {
        return 0
    }

    /**
     * Callbacks for the owner: onItemClick for a tap outside selection mode, onDeleteAction for a
     * swipe reaching state 3.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, entry: ZCRecord)

        fun onDeleteAction(entry: ZCRecord)
    }

    /**
     * Holds the views of one row. Its lateinit fields are set in onCreateContentViewHolder;
     * reading one before that throws UninitializedPropertyAccessException.
     */
    class ViewHolder : CustomBaseViewHolder {
        lateinit var title: ZCCustomTextView

        lateinit var checkbox: CheckBox

        lateinit var subtitle: ZCCustomTextView

        lateinit var swipeMenuLayout: SwipeMenuLayout

        lateinit var containerLayout: RelativeLayout

        val isDragEnabled: Boolean
            get() = false
        /**
         * Rows offer only the right swipe menu.
         */
        override fun isLeftSwipeMenuExists(): Boolean = false
        override fun isRightSwipeMenuExists(): Boolean = true

        /**
         * The swipeMenuLayout argument is not stored; the adapter assigns the field after
         * construction.
         */
        constructor(itemView: View, swipeMenuLayout: SwipeMenuLayout) : super(itemView)

        /**
         * Builds the right menu: a full-size menu view inserted as child 0 of the swipe layout,
         * holding one Delete item with white, centred text. A second call adds a second menu view.
         */
        fun constructSwipeMenuLayout() {
            val scale = itemView.context.resources.displayMetrics.density
            val swipeMenuViewImpl: SwipeMenuViewImpl = SwipeMenuViewImpl(itemView.context)
            swipeMenuViewImpl.setBackground(
                ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(
                    itemView.context,
                    R.color.black,
                    R.color.fifteen_percent_white
                )
            )
            swipeMenuViewImpl.swipeType = 4
            // 50 dp in pixels, e.g. 100 px at density 2.0. It is the minimum width of both the
            // menu and its label.
            val actionElementWidth: Int = (50 * scale).toInt()
            swipeMenuViewImpl.setMinimumWidth(actionElementWidth)
            val swipeMenuViewLayoutParam: FrameLayoutParams =
                FrameLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            swipeMenuViewLayoutParam.index = 3
            swipeMenuLayout.addView(
                swipeMenuViewImpl,
                0,
                swipeMenuViewLayoutParam
            )
            val swipeMenuItemImpl = SwipeMenuItemImpl(itemView.context)
            swipeMenuItemImpl.textView.text =
                itemView.context.resources.getString(R.string.ui_label_delete)
            swipeMenuItemImpl.textView.setTextSize(14F)
            swipeMenuItemImpl.textView.setMinimumWidth(actionElementWidth)
            // 5 dp of horizontal padding on each side of the label.
            val paddingValueForMenuItemTextView: Int = (5 * scale).toInt()
            swipeMenuItemImpl.textView.setPadding(
                paddingValueForMenuItemTextView,
                0,
                paddingValueForMenuItemTextView,
                0
            )
            swipeMenuItemImpl.textView.setTextColor(Color.WHITE)
            swipeMenuItemImpl.textView.gravity = Gravity.CENTER
            val layoutParamsForMenuItem: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            layoutParamsForMenuItem.gravity = Gravity.CENTER
            swipeMenuViewImpl.addView(swipeMenuItemImpl, layoutParamsForMenuItem)
        }

        /**
         * Stores the record on the first child of the right menu so the swipe handler can read it.
         * constructSwipeMenuLayout must have run first; if the menu layout is null or its first
         * child is not a SwipeMenuItemImpl, the cast throws.
         */
        fun setDataToSwipeMenuItem(record: ZCRecord) {
            val smLayout: ViewGroup? = swipeMenuLayout.getMRightMenuLayout()
            val swipeMenuItemImpl: SwipeMenuItemImpl =
                smLayout?.getChildAt(0) as SwipeMenuItemImpl
            swipeMenuItemImpl.dataObj = record
        }

        /**
         * True applies drawables from getColorDrawableWithDarkModeSupport, giving the container a
         * different second colour than the swipe layout. False applies the plain list background
         * colour to both layouts.
         */
        fun setShadowAndBg(isToMakeShadow: Boolean) {
            if (isToMakeShadow) {
                swipeMenuLayout.background = ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(
                    itemView.context,
                    R.color.settings_offline_records_listing_item_bg_color,
                    R.color.fifteen_percent_white
                )
                containerLayout.background = ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(
                    itemView.context,
                    R.color.settings_offline_records_listing_item_bg_color,
                    R.color.eight_percent_white
                )
            } else {
                swipeMenuLayout.background = ColorDrawable(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.settings_offline_records_listing_item_bg_color
                    )
                )
                containerLayout.background = ColorDrawable(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.settings_offline_records_listing_item_bg_color
                    )
                )
            }
        }
    }
}
