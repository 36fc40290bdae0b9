/*
 * Backs a RecyclerView list of integration fields for searching: fields that already carry a
 * search value come first, then a "choose a field" header, then the remaining fields.
 * setCombinedFields reorders the given list in place and counts the fields that have a value.
 * getItemViewType uses that count as the header's position, and the stored list holds a null entry
 * in that slot. Holders receive whatever click and delete listeners are set when they are created,
 * and onBindViewHolder fills them from the stored list and sets their margins by position.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.framework.model.components.form.CombinedFieldForIntegration
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView

/**
 * The constructor hands list to setCombinedFields, so the caller's list must be mutable at
 * runtime; it gets reordered and may gain a null entry. A null context throws in init.
 */
class IntegrationFieldSearchAdapter(private val context: Context?, list: List<CombinedFieldForIntegration?>?, themeColor: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var layoutInflater: LayoutInflater? = null
    private var onMultiSearchItemClickListener: OnMultiSearchItemClickListener? = null
    /**
     * Number of fields with a non-null searchValue, which is also the header's adapter position.
     * When every field has a value, no position equals it and no header shows.
     */
    var searchConditionCount = 0
        private set
    /**
     * Header text padding in px as left, top, right and bottom, taken from 20, 8, 15 and 8 dp.
     */
    private val padding = IntArray(4)
    private var textLeftPadding:Int = 0
    var themeColor = Color.GRAY
        private set
    private var onDeleteClickListener: OnDeleteClickListener? = null
    /**
     * The reordered list the adapter reads, where the null entry at index searchConditionCount
     * stands for the header.
     */
    private val combinedFieldsForIntegration: MutableList<CombinedFieldForIntegration?>? = ArrayList()

    init {
        setCombinedFields(list as MutableList<CombinedFieldForIntegration?>?)
        layoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        padding[0] = ZCBaseUtil.dp2px(20, context)
        padding[1] = ZCBaseUtil.dp2px(8, context)
        padding[2] = ZCBaseUtil.dp2px(15, context)
        padding[3] = ZCBaseUtil.dp2px(8, context)
        textLeftPadding = ZCBaseUtil.dp2px(15, context)
        // Item holders read themeColor for the delete icon when they are created, so it is set
        // before any holder can exist.
        this.themeColor = themeColor
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            0 -> {
                val view = getSectionHeaderView()
                return MultiSearchHeaderViewHolder(view)
            }
            else -> {
                // Listeners are copied into each holder here. setOnItemClickListener and
                // setOnDeleteClickListener must therefore be called before the RecyclerView
                // creates holders, because holders made earlier keep the listeners they had.
                val view = layoutInflater!!.inflate(R.layout.multisearch_singleitem_layout, parent, false)
                holder = MultiSearchItemViewHolder(view)
                holder.setOnclickListener(onMultiSearchItemClickListener)
                holder.setDeleteLayoutclickListener(onDeleteClickListener)
            }

        }
        return holder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val textView = (holder as MultiSearchHeaderViewHolder).sectionHeaderTextView!!
                textView.text = context!!.getString(R.string.multisearch_label_chooseafield)
                // Position 0 means no field has a search value, so the header opens the list and
                // gets 18 dp of top padding instead of 8.
                if (position == 0) {
                    textView.setPadding(padding[0], ZCBaseUtil.dp2px(18, context), padding[2], padding[3])
                } else {
                    textView.setPadding(padding[0], padding[1], padding[2], padding[3])
                }
            }
            1 -> {
                val multiSearchItemViewHolder = holder as MultiSearchItemViewHolder
                // Stored so the delete listener can report this row's adapter position, which
                // counts the header slot.
                multiSearchItemViewHolder!!.pos = position
                val view = multiSearchItemViewHolder!!.itemView
                val marginLayoutParams = view!!.layoutParams as RecyclerView.LayoutParams
                // The first row gets 20 dp above and 10 below, the last row 20 below, and any
                // other row 10 below. The first check wins, so a one-row list uses the first-row
                // margins.
                if (position == 0) {
                    marginLayoutParams.topMargin = ZCBaseUtil.dp2px(20, context!!)
                    marginLayoutParams.bottomMargin = ZCBaseUtil.dp2px(10, context!!)
                } else if (position == combinedFieldsForIntegration!!.size - 1) {
                    marginLayoutParams.topMargin = 0
                    marginLayoutParams.bottomMargin = ZCBaseUtil.dp2px(20, context!!)
                } else {
                    marginLayoutParams.bottomMargin = ZCBaseUtil.dp2px(10, context!!)
                    marginLayoutParams.topMargin = 0
                }
                val fieldForMultiSearch = combinedFieldsForIntegration!!.get(position)
                multiSearchItemViewHolder!!.fieldNameTextView!!.text = fieldForMultiSearch!!.displayName
                // A field without a search value shows only its name, with the delete icon and the
                // condition text hidden.
                if (fieldForMultiSearch!!.searchValue == null) {
                    multiSearchItemViewHolder!!.deleteIconContainer!!.visibility = View.GONE
                    multiSearchItemViewHolder!!.conditionValueTextView!!.visibility = View.GONE
                    multiSearchItemViewHolder!!.fieldNameTextView!!.setPadding(textLeftPadding, 0, 0, 0)
                    multiSearchItemViewHolder!!.conditionValueTextView!!.setPadding(textLeftPadding, 0, 0, 0)

                } else {
                    multiSearchItemViewHolder!!.deleteIconContainer!!.visibility = View.VISIBLE
                    multiSearchItemViewHolder!!.conditionValueTextView!!.visibility = View.VISIBLE

                    multiSearchItemViewHolder!!.conditionValueTextView!!.text = getSearchValue(fieldForMultiSearch)
                    multiSearchItemViewHolder!!.fieldNameTextView!!.setPadding(textLeftPadding, 0, 0, 0)
                    multiSearchItemViewHolder!!.conditionValueTextView!!.setPadding(textLeftPadding, 0, 0, 0)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return combinedFieldsForIntegration?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // With a stored list of [B, D, null, A, C] the count is 2, so position 2 is the header
        // (type 0) and every other position is a field (type 1).
        return if (position == searchConditionCount) {
            0
        } else {
            1
        }
    }

    // Moves fields that have a search value to the front and inserts a null entry
    // (the section header) before the remaining fields.
    fun setCombinedFields(list: MutableList<CombinedFieldForIntegration?>?) {
        combinedFieldsForIntegration!!.clear()
        // On null the count keeps its previous value and the stored list stays empty, so no rows
        // are shown.
        if (list == null) {
            return
        }
        var length = list!!.size
        searchConditionCount = 0
        // Each removal at i is reinserted at searchConditionCount, which is never greater than i,
        // so only earlier items shift right. The item at i+1 stays put, every item is visited once
        // and relative order is kept. For example, [A, B*, C, D*] where * marks a value becomes
        // [B*, D*, A, C] with a count of 2.
        for (i in 0..length - 1) {
            val combinedFieldForIntegration = list.get(i)
            // A null element in the given list throws here.
            if (combinedFieldForIntegration!!.searchValue != null) {
                if (searchConditionCount != i) {
                    list.removeAt(i)
                    list.add(searchConditionCount, combinedFieldForIntegration)
                }
                searchConditionCount += 1
            }
        }
        // When every field has a value, or the list is empty, no header entry is added.
        if (searchConditionCount != list.size) {
            list.add(searchConditionCount, null)
        }

        combinedFieldsForIntegration!!.addAll(list)
    }

    /**
     * The header is a text view built in code with the same padding as the padding array;
     * onBindViewHolder sets the padding again on each bind.
     */
    private fun getSectionHeaderView(): View {
        val textView = ZCCustomTextView(context, null as AttributeSet?)
        val viewParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setPadding(ZCBaseUtil.dp2px(20, context!!), ZCBaseUtil.dp2px(8, context!!), ZCBaseUtil.dp2px(15, context!!), ZCBaseUtil.dp2px(8, context!!))
        textView.layoutParams = viewParams
        return textView
    }

    /**
     * Returns null outside the valid range and also at the header slot, because that entry is
     * null.
     */
    fun getItem(position: Int): CombinedFieldForIntegration? {
        return if (combinedFieldsForIntegration != null && position > -1 && position < combinedFieldsForIntegration.size) {
            combinedFieldsForIntegration.get(position)
        } else {
            null
        }
    }

    fun setOnItemClickListener(onMultiSearchItemClickListener: OnMultiSearchItemClickListener?) {
        this.onMultiSearchItemClickListener = onMultiSearchItemClickListener
    }

    fun setOnDeleteClickListener(onDeleteClickListener: OnDeleteClickListener?) {
        this.onDeleteClickListener = onDeleteClickListener
    }

    private fun getSearchValue(fieldForMultiSearch: CombinedFieldForIntegration?): String {
        if (fieldForMultiSearch == null || fieldForMultiSearch.searchValue == null) {
            return ""
        }
        val fieldValue = fieldForMultiSearch.searchValue
        // An empty value gives empty text, the same result as a null one.
        if (fieldValue == null || fieldValue.length == 0) {
            return ""
        }
        var conditon = fieldForMultiSearch.criteriaOperator
        // The operator is lowercased and then its first letter uppercased; for example, "CONTAINS"
        // with value "abc" gives "Contains abc".
        if (conditon != null && conditon.length > 0) {
            conditon = conditon.lowercase().substring(0, 1).uppercase() + conditon.lowercase().substring(1)
        }
        // When criteriaOperator is null, only the value is shown.
        if (conditon == null) {
            return fieldValue.toString()
        }
        return conditon + " " + fieldForMultiSearch.searchValue
    }

    /**
     * Inner, so its init can read the adapter's themeColor to color the delete icon.
     */
    inner class MultiSearchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fieldNameTextView: ZCCustomTextView? = null
            private set
        var conditionValueTextView: ZCCustomTextView? = null
            private set
        var deleteIconContainer: FrameLayout? = null
            private set
        /**
         * Holds -1 until the holder is first bound.
         */
        var pos = -1
        init {
            fieldNameTextView = itemView.findViewById<View>(R.id.fieldName_textview) as ZCCustomTextView
            conditionValueTextView = itemView.findViewById<View>(R.id.search_condition_textview) as ZCCustomTextView
            deleteIconContainer = itemView.findViewById<View>(R.id.delete_icon_container) as FrameLayout
            val deleteIcon = deleteIconContainer!!.findViewById<View>(R.id.search_condition_delete_icon) as ZCCustomTextView
            deleteIcon.setTextColor(themeColor)
        }

        fun setOnclickListener(onMultiSearchItemClickListener: OnMultiSearchItemClickListener?) {
            // A null listener leaves any row click listener already set in place, whereas the
            // delete setter below clears its listener.
            if (onMultiSearchItemClickListener == null) {
                return
            }
            // Only the clicked view is passed, so the receiver has to work out which row it is.
            itemView.setOnClickListener { onMultiSearchItemClickListener?.onItemClick(it)}
        }

        fun setDeleteLayoutclickListener(onDeleteClickListener: OnDeleteClickListener?) {
            if (onDeleteClickListener == null) {
                deleteIconContainer!!.setOnClickListener(null)
            } else {
                // pos is read at click time, so it reports the position from this holder's latest
                // bind.
                deleteIconContainer!!.setOnClickListener { onDeleteClickListener!!.onDeleteClick(it, pos) }
            }
        }
    }

    /**
     * The view must be a ZCCustomTextView, as built by getSectionHeaderView, or the cast in init
     * throws.
     */
    class MultiSearchHeaderViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        var sectionHeaderTextView: ZCCustomTextView? = null
            private set

        init {
            sectionHeaderTextView = view as ZCCustomTextView
        }
    }

    interface OnMultiSearchItemClickListener {
        fun onItemClick(view: View)
    }
    /**
     * whichItem is an adapter position, so for rows below the header it is one more than the
     * field's index among the fields.
     */
    interface OnDeleteClickListener {
        fun onDeleteClick(view: View, whichItem: Int)
    }
}
