/*
 * Feeds a RecyclerView that lists report columns for multi-field search. Columns with a search
 * condition, on the column itself or on its subfields, come first. If any column lacks one, a
 * single header row follows them, and the rest of the columns come after it. setZcColumns sorts
 * the input and records searchConditionCount, which getItemCount, getItemViewType,
 * onBindViewHolder, getItem and getAdapterPositionForZCColumn all use to map between adapter
 * positions and column indices. Conditioned rows show either a condition text or a subfield
 * condition list, with a delete icon. The two listeners are attached to each row holder as it is
 * created.
 */
package com.zoho.creator.ui.report.base.actions.ui

import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.customviews.customrecyclerview.AbstractBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.CustomTypefaceSpan
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil

/**
 * isSubfieldSearch only selects which label the header row shows.
 */
class MultiSearchAdapter(private val context: Context, zcColumns: MutableList<ZCColumn>, private val themeColor: Int, private val isSubfieldSearch: Boolean) : AbstractBaseAdapter() {
    private val zcColumns: MutableList<ZCColumn> = ArrayList<ZCColumn>()
    /**
     * The columns at indices 0 until this value in zcColumns are the conditioned ones, and the
     * header occupies the adapter position equal to this value.
     */
    private var searchConditionCount: Int = 0

    private var onMultiSearchItemClickListener: OnMultiSearchItemClickListener? = null
    private var onCheckBoxClickListener: OnCheckBoxClickListener? = null
    private var layoutInflater: LayoutInflater? = LayoutInflater.from(context)
    private var subfieldSpan: CustomTypefaceSpan? = null
    /**
     * Header padding in setPadding order (left, top, right, bottom), filled in init as 20, 8, 15
     * and 8 dp.
     */
    private var padding: IntArray = IntArray(4)
    private var textLeftPadding: Int = 0

    init {
        setZcColumns(zcColumns)
        padding[0] = ZCBaseUtil.dp2px(20, context)
        padding[1] = ZCBaseUtil.dp2px(8, context)
        padding[2] = ZCBaseUtil.dp2px(15, context)
        padding[3] = ZCBaseUtil.dp2px(8, context)
        textLeftPadding = ZCBaseUtil.dp2px(15, context)
    }

    /**
     * When every column has a condition there is nothing to separate, so no header row exists.
     * With 4 columns and 2 conditioned it is 1, giving 5 rows.
     */
    private val headerCount: Int
        get() = if (searchConditionCount == zcColumns.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomBaseViewHolderWithoutSwipe {
        var viewHolder: CustomBaseViewHolderWithoutSwipe
        when (viewType) {
            TYPE_HEADER -> {
                // A new header view is built in code for each header holder rather than inflated.
                val sectionHeaderView = sectionHeaderView
                viewHolder = MultiSearchHeaderViewHolder(sectionHeaderView)
            }
            TYPE_ITEM -> {
                val multiSearchItemView = layoutInflater!!.inflate(R.layout.multisearch_singleitem_layout, parent, false)
                val textColor = ZCBaseUtilKt.getThemeTextColor(context)
                val itemViewHolder = MultiSearchItemViewHolder(multiSearchItemView, textColor)
                val itemView = itemViewHolder.itemView
                // The selector is set as a foreground, so it only applies when the inflated root
                // is a FrameLayout.
                if (itemView is FrameLayout && ZCViewUtil.IS_ABOVE_LOLLIPOP) {
                    itemView.foreground = ZCViewUtil.getSelectorDrawableForRecordListing(null)
                }
                val conditionValueTextView = itemViewHolder.conditionValueTextView
                // Reuse already spannable text instead of copying it
                conditionValueTextView!!.setSpannableFactory(object : Spannable.Factory() {
                    override fun newSpannable(source: CharSequence): Spannable {
                        return if (source is Spannable) source else super.newSpannable(source)
                    }
                })
                // Listeners are read here, at creation time, so they must be set before the list
                // first creates its rows. Holders created earlier keep whatever listener they got.
                itemViewHolder.setOnclickListener(onMultiSearchItemClickListener)
                itemViewHolder.setCheckBoxLayoutclickListener(onCheckBoxClickListener)
                viewHolder = itemViewHolder
            }
            else -> throw IllegalStateException("Illegal state")
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MultiSearchHeaderViewHolder) {
            if (isSubfieldSearch) {
                holder.sectionHeaderTextView!!.text = context.getString(R.string.recordlisting_customsearch_compositefield_choosesubfield)
            } else {
                holder.sectionHeaderTextView!!.text = context.getString(R.string.multisearch_label_chooseafield)
            }
            if (position == 0) {
                holder.sectionHeaderTextView!!.setPadding(padding[0], ZCBaseUtil.dp2px(18, this.context), padding[2], padding[3])
            } else {
                holder.sectionHeaderTextView!!.setPadding(padding[0], padding[1], padding[2], padding[3])
            }
        } else if (holder is MultiSearchItemViewHolder) {
            // Holders are recycled between positions, so each branch sets both margins. Position 0
            // gets 20 dp on top, the last row gets 20 dp below, and every other row gets 10 dp
            // below.
            var layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            when {
                position == 0 -> {
                    layoutParams.topMargin = ZCBaseUtil.dp2px(20, context)
                    layoutParams.bottomMargin = ZCBaseUtil.dp2px(10, context)
                }
                position == itemCount - 1 -> {
                    layoutParams.topMargin = 0
                    layoutParams.bottomMargin = ZCBaseUtil.dp2px(20, context)
                }
                else -> {
                    layoutParams.bottomMargin = ZCBaseUtil.dp2px(10, context)
                    layoutParams.topMargin = 0
                }
            }

            // Positions before the header map directly to column indices, and later ones skip the
            // header. For [B, D | A, C] with searchConditionCount 2, position 1 is D and position
            // 3 maps to index 2, A.
            var itemPos = position
            if (position > searchConditionCount) {
                itemPos = position - headerCount
            }
            val itemHolder = holder as MultiSearchItemViewHolder?
            itemHolder!!.itemPosition = itemPos
            val zcColumn = zcColumns.get(itemPos)
            itemHolder.fieldNameTextView!!.text = zcColumn.displayName

            // A row counts as conditioned if the column or any of its subfields has a condition.
            // Otherwise the delete icon and both condition views are hidden.
            if ((zcColumn.condition == null)
                    && (!ZCViewUtil.isSubFieldsHasCondition(zcColumn))
            ) {
                itemHolder.deleteIconContainer.visibility = View.GONE
                itemHolder.conditionValueTextView!!.visibility = View.GONE
                itemHolder.subfieldConditionListContainer!!.visibility = View.GONE
            } else {
                itemHolder.deleteIconContainer.visibility = View.VISIBLE
                if (zcColumn.condition != null) {
                    val text = ZCViewUtil.getSearchValueWithOperator(context, zcColumn, false)
                    itemHolder.conditionValueTextView!!.text = text
                    setDeleteIconPosition(itemHolder.deleteIconContainer, false)
                    itemHolder.conditionValueTextView!!.visibility = View.VISIBLE
                    itemHolder.subfieldConditionListContainer!!.visibility = View.GONE
                } else if (ZCViewUtil.isSubFieldsHasCondition(zcColumn)) {
                    // The subfield conditions are written into the container, and the returned
                    // count decides the icon placement.
                    val conditionCount = ZCViewUtil.setSubfieldConditionsInLayout(context, itemHolder.subfieldConditionListContainer, zcColumn, subfieldSpan)

                    // With more than one subfield condition the icon is no longer vertically
                    // centred; with one it stays centred.
                    setDeleteIconPosition(itemHolder.deleteIconContainer, conditionCount > 1)
                    itemHolder.subfieldConditionListContainer!!.visibility = View.VISIBLE
                    itemHolder.conditionValueTextView!!.visibility = View.GONE
                } else {
                    itemHolder.deleteIconContainer.visibility = View.GONE
                    itemHolder.conditionValueTextView!!.visibility = View.GONE
                    itemHolder.subfieldConditionListContainer!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The rule is set in both directions because a recycled icon may carry the previous row's
     * rule. addRule with 0 removes CENTER_VERTICAL. Params that are not
     * RelativeLayout.LayoutParams are left untouched.
     */
    private fun setDeleteIconPosition(view: View, removeCenterVerticalRule: Boolean) {
        if (view.layoutParams is RelativeLayout.LayoutParams) {
            val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
            if (removeCenterVerticalRule) {
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0)
            } else {
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            }
        }
    }

    override fun getItemCount(): Int {
        return zcColumns.size + headerCount
    }

    override fun getItemViewType(position: Int): Int {
        // Only the slot right after the conditioned columns is a header. When headerCount is 0,
        // this position equals itemCount and is never requested.
        return if (position == searchConditionCount) {
            TYPE_HEADER
        } else {
            TYPE_ITEM
        }
    }

    /**
     * This must run before getItemCount, getItemViewType and the position maps are used. They all
     * rely on the conditioned columns occupying the first searchConditionCount slots. A null list
     * leaves the adapter empty, and searchConditionCount is reset to 0.
     */
    fun setZcColumns(zcColumns: MutableList<ZCColumn>?) {
        // The caller's list is reordered in place below, and a copy of the result is kept here.
        this.zcColumns.clear()
        searchConditionCount = 0
        if (zcColumns == null) {
            return
        }
        var i = 0
        val columnCount = zcColumns.size
        // Move columns that have a search condition to the front, keeping their order
        while (i < columnCount) {
            val zcColumn = zcColumns.get(i)
            if (zcColumn.condition != null || ZCViewUtil.isSubFieldsHasCondition(zcColumn)) {
                // Removing at i and inserting at searchConditionCount, which is at most i, only
                // shifts already-checked items one place to the right. Index i+1 therefore still
                // holds the next unchecked column. Trace for [A, B*, C, D*]: B moves to 0, giving
                // [B, A, C, D], then D moves to 1, giving [B, D, A, C], and the count is 2.
                if (searchConditionCount != i) {
                    zcColumns.removeAt(i)
                    zcColumns.add(searchConditionCount, zcColumn)
                }
                searchConditionCount++
            }
            i++
        }
        this.zcColumns.addAll(zcColumns)
    }

    /**
     * Each read creates a new ZCCustomTextView whose padding equals the padding array values. Its
     * top padding is overridden when bound.
     */
    private val sectionHeaderView: View
        get() {
            val sectionHeader = ZCCustomTextView(context, null)
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            sectionHeader.setPadding(ZCBaseUtil.dp2px(20, context), ZCBaseUtil.dp2px(8, context), ZCBaseUtil.dp2px(15, context), ZCBaseUtil.dp2px(8, context))
            sectionHeader.layoutParams = layoutParams
            sectionHeader.setTextColor(ContextCompat.getColor(context, R.color.multi_search_header_text_color))
            return sectionHeader
        }

    /**
     * The position mapping is the same as in onBindViewHolder. Null is returned for the header
     * position and for positions outside the list.
     */
    fun getItem(position: Int): ZCColumn? {
        var itempos = position
        if (position > searchConditionCount) {
            itempos = position - headerCount
        }
        var `object`: Any? = null
        // For [B, D | A, C], position 2 is the header and returns null, and position 4 returns C.
        if (position != searchConditionCount && itempos > -1 && itempos < zcColumns.size) {
            `object` = zcColumns.get(itempos)
        }
        return `object` as ZCColumn?
    }

    /**
     * This inverts getItem, matching by equals. For [B, D | A, C], D returns 1 and A returns 3,
     * shifted past the header. A column not in the list returns -1.
     */
    fun getAdapterPositionForZCColumn(zcColumn: ZCColumn?): Int {
        if (zcColumn != null) {
            var i = 0
            val columnListSize = zcColumns.size
            while (i < columnListSize) {
                val column = zcColumns.get(i)
                if (zcColumn == column) {
                    return if (i < searchConditionCount) {
                        i
                    } else i + headerCount
                }
                i++
            }
        }
        return -1
    }

    fun setOnItemClickListener(onMultiSearchItemClickListener: OnMultiSearchItemClickListener) {
        this.onMultiSearchItemClickListener = onMultiSearchItemClickListener
    }

    fun setOnCheckBoxClickListener(onCheckBoxClickListener: OnCheckBoxClickListener) {
        this.onCheckBoxClickListener = onCheckBoxClickListener
    }

    class MultiSearchHeaderViewHolder(view: View?) : CustomBaseViewHolderWithoutSwipe(view!!) {
        /**
         * The cast requires the header view to be a ZCCustomTextView, which sectionHeaderView
         * supplies.
         */
        var sectionHeaderTextView: ZCCustomTextView? = view as ZCCustomTextView
            private set
    }

    class MultiSearchItemViewHolder(itemView: View, textColor: Int) : CustomBaseViewHolderWithoutSwipe(itemView) {
        /**
         * This is the index in zcColumns, not the adapter position. It is -1 until the holder is
         * first bound, and each bind updates it.
         */
        var itemPosition: Int = -1
        var fieldNameTextView: ZCCustomTextView? = itemView.findViewById(R.id.fieldName_textview)
            private set
        var conditionValueTextView: ZCCustomTextView? = itemView.findViewById(R.id.search_condition_textview)
            private set
        val deleteIconContainer: FrameLayout = itemView.findViewById(R.id.delete_icon_container)
        var subfieldConditionListContainer: LinearLayout? = itemView.findViewById(R.id.subfields_condition_list_container)
            private set

        init {
            (deleteIconContainer.findViewById<View>(R.id.search_condition_delete_icon) as ZCCustomTextView).setTextColor(textColor)
        }

        /**
         * A null listener leaves any existing click listener in place.
         */
        fun setOnclickListener(listener: OnMultiSearchItemClickListener?) {
            if (listener == null) {
                return
            }
            itemView.setOnClickListener { view -> listener.onItemClick(view!!) }
        }

        fun setCheckBoxLayoutclickListener(listener: OnCheckBoxClickListener?) {
            if (listener == null) {
                // Unlike the row click, a null listener here actively clears the delete icon's
                // click handler.
                deleteIconContainer.setOnClickListener(null)
                return
            }
            deleteIconContainer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The CheckBox argument is always null here, and the position passed is the
                    // column index stored at bind time.
                    listener.onCheckboxClick(v, null, itemPosition)
                }
            })
        }
    }

    fun interface OnMultiSearchItemClickListener {
        fun onItemClick(view: View)
    }

    interface OnCheckBoxClickListener {
        fun onCheckboxClick(parent: View, checkBox: CheckBox?, position: Int)
    }

    companion object {

        /**
         * Header and row view types returned by getItemViewType and checked in onCreateViewHolder.
         * Any other value throws.
         */
        private const val TYPE_HEADER: Int = 0
        private const val TYPE_ITEM: Int = 1
    }
}
