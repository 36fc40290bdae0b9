package com.zoho.creator.customviews.customrecyclerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter of a list made of sections: each section is a header row followed by its item rows.
 * Subclasses give the counts and build and bind headers and items; this class maps adapter
 * positions to (section, item) and back. An adapter that says it is not section based right now
 * shows a flat list: the items of section -1, with no headers. A header/footer helper's footer rows
 * follow the sections.
 */
abstract class AbstractSectionBaseAdapter : AbstractBaseAdapter() {

    /**
     * A section's header position in the adapter and the number of items under it.
     */
    class SectionDetail(
        val sectionNumber: Int,
        @get:JvmName("getSectionItemCount") val itemCount: Int,
        val adapterPosition: Int
    ) {
        fun getItemCount(): Int {
            return itemCount
        }
    }

    /** Gives the footer rows shown after the sections (a loading row while more pages come, say). */
    @set:JvmName("assignHeaderFooterHelper")
    var headerFooterHelper: CustomRecyclerViewHeaderFooterHelper? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setHeaderFooterHelper(helper: CustomRecyclerViewHeaderFooterHelper?) {
        headerFooterHelper = helper
    }

    private val footerViewTypes = HashSet<Int>()

    private fun getFooterItemCount(): Int = headerFooterHelper?.getFooterCount() ?: 0

    private fun getContentItemCount(): Int {
        if (!isSectionBasedAdapter()) {
            return getItemCountForSection(FLAT_LIST_SECTION)
        }
        var count = 0
        for (section in 0 until getSectionCount()) {
            count += getItemCountForSection(section) + 1
        }
        return count
    }

    abstract fun getSectionCount(): Int

    abstract fun getItemCountForSection(section: Int): Int

    abstract fun onCreateViewHolderForSection(parent: ViewGroup?, viewType: Int): CustomBaseViewHolder

    abstract fun onCreateViewHolderForItem(parent: ViewGroup, viewType: Int): CustomBaseViewHolder

    abstract fun onBindViewHolderForSection(holder: CustomBaseViewHolder, section: Int)

    abstract fun onBindViewHolderForItem(holder: CustomBaseViewHolder, section: Int, position: Int)

    open fun getSection(index: Int): Any? {
        return null
    }

    open fun getItem(sectionIndex: Int, itemIndex: Int): Any? {
        return null
    }

    /**
     * Whether the header of the section at the top stays pinned while its items scroll.
     */
    open fun getShouldPinHeader(): Boolean {
        return false
    }

    override fun isSectionBasedAdapter(): Boolean {
        return true
    }

    open fun getSectionViewType(section: Int): Int {
        return 0
    }

    open fun getItemViewType(section: Int, position: Int): Int {
        return 0
    }

    /**
     * The position in this adapter of a position in the list (the same unless a wrapping
     * adapter puts rows before these).
     */
    open fun getModifiedAdapterPosition(position: Int): Int {
        return position
    }

    fun getSectionDetails(): List<SectionDetail> {
        val details = ArrayList<SectionDetail>()
        var adapterPosition = 0
        for (section in 0 until getSectionCount()) {
            val itemCount = getItemCountForSection(section)
            details.add(SectionDetail(section, itemCount, adapterPosition))
            adapterPosition += itemCount + 1
        }
        return details
    }

    /**
     * The section that holds the row at position (the header itself or one of its items).
     */
    fun getSectionDetailForPosition(position: Int): SectionDetail {
        val details = getSectionDetails()
        for (detail in details) {
            if (position <= detail.adapterPosition + detail.itemCount) {
                return detail
            }
        }
        throw IndexOutOfBoundsException("No section at position $position")
    }

    override fun isSectionHeader(adapterPosition: Int): Boolean {
        if (!isSectionBasedAdapter() || adapterPosition < 0 || adapterPosition >= getContentItemCount()) {
            return false
        }
        return getSectionDetailForPosition(adapterPosition).adapterPosition == adapterPosition
    }

    override fun getItemCount(): Int = getContentItemCount() + getFooterItemCount()

    override fun getItemViewType(position: Int): Int {
        val contentCount = getContentItemCount()
        val helper = headerFooterHelper
        if (helper != null && position >= contentCount) {
            val viewType = helper.getViewType(CustomRecyclerViewHeaderFooterHelper.ItemType.FOOTER, position - contentCount)
            footerViewTypes.add(viewType)
            return viewType
        }
        if (!isSectionBasedAdapter()) {
            return getItemViewType(FLAT_LIST_SECTION, position)
        }
        val detail = getSectionDetailForPosition(position)
        return if (detail.adapterPosition == position) {
            SECTION_VIEW_TYPE_OFFSET + getSectionViewType(detail.sectionNumber)
        } else {
            getItemViewType(detail.sectionNumber, position - detail.adapterPosition - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val helper = headerFooterHelper
        if (helper != null && viewType in footerViewTypes) {
            val view = helper.getView(CustomRecyclerViewHeaderFooterHelper.ItemType.FOOTER, viewType)
                ?: throw IllegalStateException("No view for type $viewType")
            // A helper may hand out the same view again; it can have only one parent.
            (view.parent as? ViewGroup)?.removeView(view)
            return FooterViewHolder(view)
        }
        return if (viewType >= SECTION_VIEW_TYPE_OFFSET) {
            onCreateViewHolderForSection(parent, viewType - SECTION_VIEW_TYPE_OFFSET)
        } else {
            onCreateViewHolderForItem(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder) {
            headerFooterHelper?.onBindView(holder.itemView, holder.itemViewType)
            return
        }
        if (!isSectionBasedAdapter()) {
            onBindViewHolderForItem(holder as CustomBaseViewHolder, FLAT_LIST_SECTION, position)
            return
        }
        val detail = getSectionDetailForPosition(position)
        if (detail.adapterPosition == position) {
            onBindViewHolderForSection(holder as CustomBaseViewHolder, detail.sectionNumber)
        } else {
            onBindViewHolderForItem(holder as CustomBaseViewHolder, detail.sectionNumber, position - detail.adapterPosition - 1)
        }
    }

    private class FooterViewHolder(view: View) : CustomBaseViewHolderWithoutSwipe(view)

    companion object {
        /** Header view types are offset by this so they never meet an item's view type. */
        const val SECTION_VIEW_TYPE_OFFSET = 100000

        /** The section of every row of a list that is not section based. */
        const val FLAT_LIST_SECTION = -1
    }
}
