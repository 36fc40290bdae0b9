/*
 * Drives a RecyclerView list of search fields in two sections: fields that already carry a search
 * condition come first, then a header row, then the fields without one. setDisplayFields reorders
 * the incoming list and records how many fields have conditions in searchConditionCount.
 * getItemViewType treats that index as the header, and onCreateViewHolder and onBindViewHolder
 * build and fill either a programmatic header text view or an inflated item row. Click and delete
 * listeners are handed to each item holder only when it is created, so they must be set before the
 * list is laid out.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.customviews.customrecyclerview.AbstractBaseAdapter
import com.zoho.creator.framework.model.components.form.DisplayFieldForSearch
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.base.FormUtilBase
import java.util.ArrayList

/**
 * A null context fails at the non-null assertion in init. The list passed in is reordered in place
 * and gets a null header entry, so the caller's list changes too.
 */
class AdvancedLookUpSearchAdapter constructor(context: Context?, list: List<DisplayFieldForSearch?>?, themeColor: Int) : AbstractBaseAdapter() {

    private var textLeftPadding = 0

    /**
     * Applied to the delete icon text only when an item holder is created. It is overwritten with
     * the constructor value at the end of init.
     */
    var themeColor = Color.GRAY
        private set
    /**
     * Number of leading fields that have a condition. When any field lacks one, this is also the
     * adapter position of the header row.
     */
    var searchConditionCount: Int = 0
        private set
    private val context: Context?
    private val displayFieldsForSearch = ArrayList<DisplayFieldForSearch?>()
    private var layoutInflater: LayoutInflater? = null
    /**
     * Header padding in left, top, right, bottom order: 20, 8, 15 and 8 dp converted to pixels.
     */
    private val padding = IntArray(4)
    private var onMultiSearchItemClickListener: OnMultiSearchItemClickListener? = null
    private var onDeleteClickListener: OnDeleteClickListener? = null

    init {
        this.context = context
        setDisplayFields(list as MutableList<DisplayFieldForSearch?>?)
        layoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        padding[0] = ZCBaseUtil.dp2px(20, context)
        padding[1] = ZCBaseUtil.dp2px(8, context)
        padding[2] = ZCBaseUtil.dp2px(15, context)
        padding[3] = ZCBaseUtil.dp2px(8, context)
        textLeftPadding = ZCBaseUtil.dp2px(15, context)
        this.themeColor = themeColor
    }

    /**
     * View type 0 gets a fresh header text view. Type 1 inflates an item row and captures the
     * listeners current at that moment, so listeners set later never reach holders already
     * created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return MultiSearchHeaderViewHolder(sectionHeaderView)
        }

        val view = layoutInflater!!.inflate(R.layout.multisearch_singleitem_layout, parent, false)
        val holder = MultiSearchItemViewHolder(view)
        holder.setOnclickListener(onMultiSearchItemClickListener)
        holder.setDeleteLayoutclickListener(onDeleteClickListener)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val headerViewHolder = holder as MultiSearchHeaderViewHolder
                val textView = headerViewHolder.sectionHeaderTextView
                textView.text = context!!.getString(R.string.multisearch_label_chooseafield)
                // A header at position 0 means no field has a condition, so it gets 18dp top
                // padding instead of the usual 8dp.
                if (position == 0) {
                    textView.setPadding(padding[0], ZCBaseUtil.dp2px(18, context), padding[2], padding[3])
                } else {
                    textView.setPadding(padding[0], padding[1], padding[2], padding[3])
                }
            }
            1 -> {
                val conditionViewHolder = holder as MultiSearchItemViewHolder
                conditionViewHolder.setPos(position)
                // Margins are set on every branch because holders are recycled between positions.
                // The first row gets 20dp top and 10dp bottom, the last row gets 20dp bottom, and
                // the rest get 10dp bottom only; a single-row list takes the first-row case.
                val itemViewLayoutParams = conditionViewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                if (position == 0) {
                    itemViewLayoutParams.topMargin = ZCBaseUtil.dp2px(20, context!!)
                    itemViewLayoutParams.bottomMargin = ZCBaseUtil.dp2px(10, context!!)
                } else if (position == displayFieldsForSearch.size - 1) {
                    itemViewLayoutParams.topMargin = 0
                    itemViewLayoutParams.bottomMargin = ZCBaseUtil.dp2px(20, context!!)
                } else {
                    itemViewLayoutParams.bottomMargin = ZCBaseUtil.dp2px(10, context!!)
                    itemViewLayoutParams.topMargin = 0
                }
                val currentItem = displayFieldsForSearch[position]!!
                val fieldNameTextView = conditionViewHolder.fieldNameTextView
                fieldNameTextView.text = currentItem.displayName
                // Without a condition, the delete icon and the condition text are hidden. With
                // one, both are shown and the text reads the operator string, a space, then the
                // search value.
                if (currentItem.zcCondition == null) {
                    conditionViewHolder.deleteIconContainer.visibility = View.GONE
                    val searchConditionTextView = conditionViewHolder.conditionValueTextView
                    searchConditionTextView.visibility = View.GONE
                    fieldNameTextView.setPadding(textLeftPadding, 0, 0, 0)
                    searchConditionTextView.setPadding(textLeftPadding, 0, 0, 0)
                } else {
                    conditionViewHolder.deleteIconContainer.visibility = View.VISIBLE
                    val searchConditionTextView = conditionViewHolder.conditionValueTextView
                    searchConditionTextView.visibility = View.VISIBLE
                    searchConditionTextView.text = getSearchValue(currentItem)
                    fieldNameTextView.setPadding(textLeftPadding, 0, 0, 0)
                    searchConditionTextView.setPadding(textLeftPadding, 0, 0, 0)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return displayFieldsForSearch.size
    }

    /**
     * Example: the list [B(c), D(c), null, A, C] has a count of 2, so position 2 is the header.
     * When every field has a condition, the count equals the size and no position returns 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == searchConditionCount) {
            return 0
        }
        return 1
    }

    // Fields with a condition are moved to the front; a null entry after them marks the section header.
    fun setDisplayFields(list: MutableList<DisplayFieldForSearch?>?) {
        displayFieldsForSearch.clear()
        if (list == null) {
            return
        }
        var i = 0
        var fieldSearch: DisplayFieldForSearch
        searchConditionCount = 0
        val size = list.size
        // The loop bound is taken before any moves. A condition field at i is pulled back to index
        // searchConditionCount, which shifts the skipped fields right by one, so relative order is
        // kept in both groups. Example: [A, B(c), C, D(c)] becomes [B, D, A, C] with a count of 2.
        while (i < size) {
            // A null entry throws here, so the input must not already contain a header null, such
            // as a list this method has already processed.
            fieldSearch = list[i]!!
            if (fieldSearch.zcCondition != null) {
                if (searchConditionCount != i) {
                    list.removeAt(i)
                    list.add(searchConditionCount, fieldSearch)
                }
                searchConditionCount += 1
            }
            i++
        }
        // The header null is added only when some field lacks a condition. An empty list gets no
        // header.
        if (searchConditionCount != list.size) {
            list.add(searchConditionCount, null)
        }
        displayFieldsForSearch.addAll(list)
    }

    /**
     * Builds a new text view on each read, using the same 20/8/15/8 dp padding as the padding
     * array; onBindViewHolder then sets the padding again.
     */
    private val sectionHeaderView: View
        get() {
            val textView = ZCCustomTextView(context, null)
            val textViewLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.setPadding(ZCBaseUtil.dp2px(20, context!!), ZCBaseUtil.dp2px(8, context!!), ZCBaseUtil.dp2px(15, context!!), ZCBaseUtil.dp2px(8, context!!))
            textView.layoutParams = textViewLayoutParams
            return textView
        }

    /**
     * Returns null outside the range and also at the header position, whose entry is null.
     */
    fun getItem(position: Int): DisplayFieldForSearch? {
        if (position > -1 && position < displayFieldsForSearch.size) {
            return displayFieldsForSearch[position]
        }
        return null
    }

    fun setOnItemClickListener(onMultiSearchItemClickListener: OnMultiSearchItemClickListener?) {
        this.onMultiSearchItemClickListener = onMultiSearchItemClickListener
    }

    fun setOnDeleteClickListener(onDeleteClickListener: OnDeleteClickListener?) {
        this.onDeleteClickListener = onDeleteClickListener
    }

    /**
     * The view must be a ZCCustomTextView, as built by sectionHeaderView, or the cast fails.
     */
    class MultiSearchHeaderViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        val sectionHeaderTextView: ZCCustomTextView = itemView as ZCCustomTextView
    }

    inner class MultiSearchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fieldNameTextView: ZCCustomTextView
            = itemView.findViewById(R.id.fieldName_textview)
        val conditionValueTextView: ZCCustomTextView = itemView.findViewById(R.id.search_condition_textview)
        val deleteIconContainer: FrameLayout = itemView.findViewById(R.id.delete_icon_container)
        /**
         * Updated on each bind and read when the delete icon is clicked, so the callback reports
         * the position last bound to this holder. It stays -1 until the first bind.
         */
        private var pos = -1

        init {
            val deleteIconText: ZCCustomTextView = deleteIconContainer.findViewById(R.id.search_condition_delete_icon)
            deleteIconText.setTextColor(themeColor)
        }

        fun setPos(pos: Int) {
            this.pos = pos
        }

        fun setOnclickListener(listener: OnMultiSearchItemClickListener?) {
            if (listener == null) {
                return
            }

            // The item click passes only the view, not a position.
            itemView.setOnClickListener({ v -> listener.onItemClick(v) })
        }

        fun setDeleteLayoutclickListener(listener: OnDeleteClickListener?) {
            if (listener == null) {
                // Clears any earlier delete handler when no listener is given.
                deleteIconContainer.setOnClickListener(null)
                return
            }
            deleteIconContainer.setOnClickListener({ v -> listener.onDeleteClick(v, pos) })
        }
    }

    /**
     * Needs a non-null condition and context. It is called only from the bind branch where
     * zcCondition is set.
     */
    private fun getSearchValue(search: DisplayFieldForSearch): String {
        return FormUtilBase.getSearchOperatorString(search.zcCondition!!, context!!) + " " + search.searchValue
    }

    interface OnMultiSearchItemClickListener {
        fun onItemClick(v: View)
    }

    interface OnDeleteClickListener {
        fun onDeleteClick(v: View, position: Int)
    }

    companion object
}
