/*
 * Places header rows, then the subclass's content rows, then footer rows in one list, with counts
 * taken from the helper (zero when none is set). getItemViewType maps a list position to a header,
 * content or footer index. It remembers which view types it handed out for headers and footers, so
 * onCreateViewHolder, which receives only a type, can send those to the helper. Binding shifts
 * content positions back by the header count.
 */
package com.zoho.creator.customviews.customrecyclerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose own rows (its content) sit between the header and footer rows a
 * CustomRecyclerViewHeaderFooterHelper supplies. Content positions passed to subclasses start at
 * 0 after the headers.
 */
abstract class AbstractHeaderFooterRecyclerViewAdapter : AbstractBaseAdapter() {

    /**
     * When this is null, every position is content.
     */
    private var helper: CustomRecyclerViewHeaderFooterHelper? = null

    /** View types handed out for header and footer rows, with the kind of row each is. */
    private val headerFooterViewTypes = HashMap<Int, CustomRecyclerViewHeaderFooterHelper.ItemType>()

    val headerFooterHelper: CustomRecyclerViewHeaderFooterHelper?
        get() = helper

    fun setHeaderFooterHelper(headerFooterHelper: CustomRecyclerViewHeaderFooterHelper?) {
        helper = headerFooterHelper
        // Setting a helper changes the counts and shifts every position, so the whole list is
        // refreshed.
        notifyDataSetChanged()
    }

    abstract fun getChildAdapterItemCount(): Int

    abstract fun getItemViewTypeForContent(position: Int): Int

    abstract fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): CustomBaseViewHolder

    abstract fun onBindContentViewHolder(holder: CustomBaseViewHolder, position: Int)

    fun getHeaderItemCount(): Int {
        return helper?.getHeaderCount() ?: 0
    }

    fun getFooterItemCount(): Int {
        return helper?.getFooterCount() ?: 0
    }

    override fun getItemCount(): Int {
        return getHeaderItemCount() + getChildAdapterItemCount() + getFooterItemCount()
    }

    /**
     * With 2 headers, 5 content rows and 1 footer: positions 0 and 1 are header indexes 0 and 1,
     * positions 2 to 6 are content 0 to 4, and position 7 is footer index 0.
     */
    override fun getItemViewType(position: Int): Int {
        val headerCount = getHeaderItemCount()
        val contentCount = getChildAdapterItemCount()
        val helper = this.helper
        if (helper != null && position < headerCount) {
            val viewType = helper.getViewType(CustomRecyclerViewHeaderFooterHelper.ItemType.HEADER, position)
            // This is recorded here because RecyclerView asks for the type before creating a
            // holder. Content types must differ from the helper's types, or a content type would
            // be taken for a header or footer.
            headerFooterViewTypes[viewType] = CustomRecyclerViewHeaderFooterHelper.ItemType.HEADER
            return viewType
        }
        if (helper != null && position >= headerCount + contentCount) {
            val viewType = helper.getViewType(CustomRecyclerViewHeaderFooterHelper.ItemType.FOOTER, position - headerCount - contentCount)
            headerFooterViewTypes[viewType] = CustomRecyclerViewHeaderFooterHelper.ItemType.FOOTER
            return viewType
        }
        return getItemViewTypeForContent(position - headerCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemType = headerFooterViewTypes[viewType]
        val helper = this.helper
        if (itemType != null && helper != null) {
            // A header or footer type for which the helper returns no view throws.
            val view = helper.getView(itemType, viewType) ?: throw IllegalStateException("No view for type $viewType")
            // A helper may hand out the same view again; it can have only one parent.
            (view.parent as? ViewGroup)?.removeView(view)
            return HeaderFooterViewHolder(view)
        }
        return onCreateContentViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderFooterViewHolder) {
            // Header and footer rows are bound by view type, not position.
            helper?.onBindView(holder.itemView, holder.itemViewType)
        } else {
            // The content position counts from 0 after the headers.
            onBindContentViewHolder(holder as CustomBaseViewHolder, position - getHeaderItemCount())
        }
    }

    private class HeaderFooterViewHolder(view: View) : CustomBaseViewHolderWithoutSwipe(view)
}
