/*
 * Maps flat RecyclerView adapter positions onto groups and onto the rows inside expanded groups,
 * so subclasses can bind and type rows by group and child index. When the cached layout has been
 * cleared, getItemCount rebuilds a list of expanded groups in group order, each holding the
 * adapter positions of its group row and its last row. getItemPositionInfo and
 * getVisibleItemCountTillGroupIndex binary-search that list and work out the collapsed groups
 * between entries by offset. Toggling a group stores its state and then fires change and range
 * events; the adapter observes its own insert and remove events and clears the layout so the next
 * count rebuilds it. Position and group info objects are drawn from small pools and returned to
 * them.
 */
package com.zoho.creator.customviews.customrecyclerview.expandablerecycler

import android.util.SparseBooleanArray

import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.customviews.customrecyclerview.AbstractBaseAdapter

abstract class ExpandableRecyclerAdapter : AbstractBaseAdapter() {
    /**
     * Expanded groups in ascending group index, each with its group row's adapter position and the
     * position of its last row; filled only by getVisibleItemCount and emptied only by
     * recycleExpandedGroupInfo.
     */
    private val expandedGroupInfoList = ArrayList<ExpandedGroupInfo>(0)
    /**
     * Pool of at most five position info objects reused by obtainPositionInfo.
     */
    private val positionCache = ArrayList<ExpandableItemPositionInfo>(0)
    /**
     * Group info objects from the previous layout, reused front first while the layout is rebuilt.
     */
    private val groupInfoCache = ArrayList<ExpandedGroupInfo>(0)
    /**
     * Rows inside all expanded groups together (their headers, children and footers, not the group
     * rows), summed while the layout is built.
     */
    private var expandedChildCount: Int = 0
    private var headerCount: Int = 0
    private var footerCount: Int = 0
    /**
     * True means the next count must rebuild the layout; it is set only together with emptying
     * expandedGroupInfoList, because the rebuild appends to that list without clearing it.
     */
    private var isCacheCleared = true
    var isGroupExpandedByDefault = true
    /**
     * Holds entries only for groups whose state was set; every other group follows
     * isGroupExpandedByDefault.
     */
    private var expandStateArray = SparseBooleanArray()
    private var isObserverRegistered = false

    /**
     * Leading rows before the first group; all group adapter positions are offset by this, which
     * stays 0 unless overridden.
     */
    open fun getHeaderCount(): Int {
        return headerCount
    }

    open fun getFooterCount(): Int {
        return footerCount
    }

    /**
     * Rows must already be laid out by getItemCount. A hit on a group row gives raw type 1; a row
     * inside an expanded group gives type 2, with childPosition counted from 0 across that group's
     * headers, children and footers. A miss is a collapsed group row and carries no group info.
     * The result may come from the pool.
     */
    fun getItemPositionInfo(adapterPositon: Int) : ExpandableItemPositionInfo{
        val expandableGroupCount = expandedGroupInfoList.size
        // With no expanded groups, every row after the leading header rows is a group row.
        if (expandableGroupCount == 0) {
            return obtainPositionInfo(
                adapterPositon,
                adapterPositon - getHeaderCount(),
                -1,
                1,
                null
            )
        }
        var start = 0
        var end = expandableGroupCount - 1
        var middle = 0
        while (start <= end) {
            middle = start + (end - start) / 2
            val expandedGroupInfo = expandedGroupInfoList.get(middle)
            // The position lies past this group's last row, so the search moves to later groups.
            if (adapterPositon > expandedGroupInfo.lastChildAdapterPosition) {
                start = middle + 1
            }
            else if (adapterPositon < expandedGroupInfo.groupAdapterPosition) {
                end = middle - 1
            }
            else if (adapterPositon == expandedGroupInfo.groupAdapterPosition) {

                /**
                 * Position corresponds to group type
                 */

                return obtainPositionInfo(
                    adapterPositon,
                    expandedGroupInfo.groupPosition,
                    -1,
                    1,
                    expandedGroupInfo
                )
            }
            else if (adapterPositon <= expandedGroupInfo.lastChildAdapterPosition) {

                /**
                 * Position corresponds to a child row
                 */
                val childPosition = adapterPositon - (expandedGroupInfo.groupAdapterPosition + 1)
                // Example: with group 1 at adapter 1 holding two rows, adapter 3 gives
                // childPosition 3 - 2 = 1.
                return obtainPositionInfo(
                    adapterPositon,
                    expandedGroupInfo.groupPosition,
                    childPosition,
                    2,
                    expandedGroupInfo
                )
            }
        }
        // On a miss the last step either moved start up, so the row follows entry start - 1, or
        // moved end down, so it precedes entry end + 1. Example: group 1 expanded at adapter 1
        // with its last row at 3; adapter 4 gives 1 + (4 - 3) = 2, and adapter 0 gives 1 - (1 - 0)
        // = 0.
        val groupPosition: Int
        if (start > middle) {
            val lastExpandedGroupInfo = expandedGroupInfoList.get(start - 1)

            /**
             * Position corresponds to a group type and it occurs next to given expanded group
             */
            groupPosition =
                lastExpandedGroupInfo.groupPosition + (adapterPositon - lastExpandedGroupInfo.lastChildAdapterPosition)
        }
        else if (end < middle) {
            val firstExpandedGroupInfo = expandedGroupInfoList.get(end + 1)

            /**
             * Position corresponds to a group type and it occurs before given expanded group
             */
            val prevChildrenCount =
                firstExpandedGroupInfo.groupAdapterPosition - adapterPositon
            groupPosition =
                firstExpandedGroupInfo.groupPosition - prevChildrenCount
        }
        else {
            throw IllegalArgumentException("ExpandableRecycler : Unable to find position info for adapter position $adapterPositon")
        }
        return obtainPositionInfo(
            adapterPositon,
            groupPosition,
            -1,
            1,
            null
        )
    }

    /**
     * Takes the first pooled group info and refills it, or makes a new one when the pool is empty.
     */
    private fun obtainExpandedGroupInfo(
        groupPosition: Int, groupAdapterPosition: Int, lastChildAdapterPosition: Int,
        headerCount: Int, footerCount: Int
    ): ExpandedGroupInfo {
        synchronized(groupInfoCache) {
            return if (groupInfoCache.size > 0) {
                val expandedGroupInfo = groupInfoCache.removeAt(0)
                expandedGroupInfo
                    .setValues(
                        groupPosition,
                        groupAdapterPosition,
                        lastChildAdapterPosition,
                        headerCount,
                        footerCount
                    )
                expandedGroupInfo
            }
            else {
                ExpandedGroupInfo(
                    groupPosition,
                    groupAdapterPosition,
                    lastChildAdapterPosition,
                    headerCount,
                    footerCount
                )
            }
        }
    }

    /**
     * Replaces the pool contents with every current group info and leaves the expanded list empty,
     * so the next rebuild starts fresh.
     */
    private fun recycleExpandedGroupInfo() {
        synchronized(groupInfoCache) {
            groupInfoCache.clear()
            groupInfoCache.addAll(expandedGroupInfoList)
            expandedGroupInfoList.clear()
        }
    }

    /**
     * Pools position info the same way; once recycled, an object may be refilled for another
     * position.
     */
    private fun obtainPositionInfo(
        adapterPosition: Int, groupPosition: Int, childPosition: Int, type: Int,
        expandedGroupInfo: ExpandedGroupInfo?
    ): ExpandableItemPositionInfo {
        synchronized(positionCache) {
            return if (positionCache.size > 0) {
                val expandableItemPositionInfo = positionCache.removeAt(0)
                expandableItemPositionInfo
                    .setValues(adapterPosition, groupPosition, childPosition, type, expandedGroupInfo)
                expandableItemPositionInfo
            }
            else {
                ExpandableItemPositionInfo(
                    adapterPosition,
                    groupPosition,
                    childPosition,
                    type,
                    expandedGroupInfo
                )
            }
        }
    }

    private fun recyclePositionInfo(expandedItemPositionInfo: ExpandableItemPositionInfo) {
        synchronized(positionCache) {
            // The pool is capped at five, and extra objects are dropped.
            if (positionCache.size < 5) {
                positionCache.add(expandedItemPositionInfo)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemPositionInfo = getItemPositionInfo(position)
        onBindViewHolder(holder, itemPositionInfo)
        // The info returns to the pool after binding, so a subclass should not keep it past
        // onBindViewHolder, because a later lookup may refill the same object.
        recyclePositionInfo(itemPositionInfo)
    }

    abstract fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        expandableItemPositionInfo: ExpandableItemPositionInfo
    )

    override fun getItemCount(): Int {
        return getVisibleItemCount()
    }

    /**
     * Counts the header rows, one row per group, the rows inside expanded groups and the footer
     * rows. When the layout was cleared, it first rebuilds expandedGroupInfoList and
     * expandedChildCount from isExpanded and the per-group counts.
     */
    private fun getVisibleItemCount(): Int {
        val adapterPosition = getHeaderCount()
        val groupCount: Int
        val adjustedChildCount: Int
        val totalCount: Int
        val totalFooterCount = getFooterCount()
        if (!isCacheCleared) {
            groupCount = getGroupCount()
            adjustedChildCount = expandedChildCount
        }
        else {
            groupCount = getGroupCount()
            expandedChildCount = 0
            for (i in 0 until groupCount) {
                if (isExpanded(i)) {
                    // Group i sits after i earlier group rows, all rows of earlier expanded groups
                    // and the leading header rows.
                    val groupAdapterPosition = i + expandedChildCount + adapterPosition
                    val headerCount = getHeaderCountInGroup(i)
                    val footerCount = getFooterCountInGroup(i)
                    // This value is the adapter position of the group's last row: the group row
                    // plus its children, headers and footers. Example: group 1 at adapter 1 with
                    // two children gives 3.
                    val groupTotalItemCount =
                        groupAdapterPosition + getChildCountInGroup(i) + headerCount + footerCount
                    val expandedGroupInfo =
                        obtainExpandedGroupInfo(
                            i,
                            groupAdapterPosition,
                            groupTotalItemCount,
                            headerCount,
                            footerCount
                        )
                    // Rows inside this group, excluding the group row itself; in the example, 3 -
                    // 1 = 2.
                    val childCount =
                        expandedGroupInfo.lastChildAdapterPosition - expandedGroupInfo.groupAdapterPosition
                    expandedChildCount += childCount
                    expandedGroupInfoList.add(expandedGroupInfo)
                }
            }
            isCacheCleared = false
            adjustedChildCount = expandedChildCount
        }
        // Example: three groups, with only group 1 expanded and holding two children, and no
        // headers or footers: 3 + 2 + 0 + 0 = 5 rows.
        totalCount = groupCount + adjustedChildCount + adapterPosition + totalFooterCount
        return totalCount
    }

    /**
     * Accepts any row of a group, so toggling from a child row collapses or expands that child's
     * own group.
     */
    fun toggleGroup(adapterPosition: Int) {
        val positionInfo = getItemPositionInfo(adapterPosition)
        if (isExpanded(positionInfo.groupPosition)) {
            collapseGroup(positionInfo)
        }
        else {
            expandGroup(positionInfo)
        }
    }

    /**
     * Reads the group row's position from the layout before the state changes. Setting the state
     * before notifying means the rebuild that follows the removal event counts the group as
     * collapsed. The removed count comes from the cached group info; a group with no inner rows
     * fires no removal, and the cached layout stays correct because no rows disappear.
     */
    private fun collapseGroup(itemPositionInfo: ExpandableItemPositionInfo) {
        val groupStartIndex = getVisibleItemCountTillGroupIndex(itemPositionInfo.groupPosition)
        setExpanded(itemPositionInfo.groupPosition, false)
        notifyItemChanged(groupStartIndex)
        val expandedGroupInfo = itemPositionInfo.groupInfo
        if (expandedGroupInfo != null) {
            val itemCount =
                expandedGroupInfo.lastChildAdapterPosition - expandedGroupInfo.groupAdapterPosition
            if (itemCount > 0) {
                notifyItemRangeRemoved(groupStartIndex + 1, itemCount)
            }
        }
    }

    /**
     * Takes the row count from the data source, since a collapsed group has no cached info. The
     * insert event then clears the layout so the next count includes the new rows. A group with no
     * inner rows fires only the change event.
     */
    protected fun expandGroup(itemPositionInfo: ExpandableItemPositionInfo) {
        val groupStartIndex = getVisibleItemCountTillGroupIndex(itemPositionInfo.groupPosition)
        setExpanded(itemPositionInfo.groupPosition, true)
        val itemCount = getTotalChildCount(itemPositionInfo.groupPosition)
        notifyItemChanged(groupStartIndex)
        if (itemCount > 0) {
            notifyItemRangeInserted(groupStartIndex + 1, itemCount)
        }
    }

    /**
     * Returns the adapter position of a group's row by binary search over the expanded groups by
     * group index; groups between entries are offset from the nearest entry. Example with group 1
     * at adapter 1 and its last row at 3: group 2 gives 3 + (2 - 1) = 4, and group 0 gives 1 - (1
     * - 0) = 0.
     */
    fun getVisibleItemCountTillGroupIndex(groupPosition: Int): Int {
        val expandableItemRemovedCount = expandedGroupInfoList.size
        if (expandableItemRemovedCount == 0) {
            return groupPosition + getHeaderCount()
        }
        var start = 0
        var end = expandableItemRemovedCount - 1
        var middle = 0
        while (start <= end) {
            middle = start + (end - start) / 2
            val expandedInfoList = expandedGroupInfoList.get(middle)
            val givenGroupPosition = groupPosition
            if (givenGroupPosition > expandedInfoList.groupPosition) {
                start = middle + 1
            }
            else if (givenGroupPosition < expandedInfoList.groupPosition) {
                end = middle - 1
            }
            else {
                return expandedInfoList.groupAdapterPosition
            }
        }
        return if (start > middle) {
            val lastExpandedGroupInfo = expandedGroupInfoList.get(start - 1)
            lastExpandedGroupInfo.lastChildAdapterPosition + (groupPosition - lastExpandedGroupInfo.groupPosition)
        }
        else if (end < middle) {
            val firstExpandedGroupInfo = expandedGroupInfoList.get(end + 1)
            firstExpandedGroupInfo.groupAdapterPosition - (firstExpandedGroupInfo.groupPosition - groupPosition)
        }
        else {
            throw IllegalArgumentException("ExpandableRecycler : Unable to find position info for adapter position for group Index$groupPosition")
        }
    }

    /**
     * Clears the layout first, because a full data-set change does not reach the insert and remove
     * handlers of dataObserver.
     */
    fun notifyDataChanges() {
        clearCacheData()
        notifyDataSetChanged()
    }

    /**
     * With false, every group drops its stored state and falls back to isGroupExpandedByDefault;
     * with true, stored states stay keyed by group index.
     */
    fun notifyDataSetChanged(handleExpandState: Boolean) {
        if (!handleExpandState) {
            expandStateArray.clear()
        }
        notifyDataChanges()
    }

    /**
     * Any change to groups, their row counts or their expand states made outside the toggle
     * methods needs this call, or a data change call, before the next count; until then, counts
     * and positions come from the old layout.
     */
    protected fun clearCacheData() {
        recycleExpandedGroupInfo()
        expandedChildCount = 0
        isCacheCleared = true
    }

    private fun getTotalChildCount(groupPosition: Int): Int {
        return getChildCountInGroup(groupPosition) + getHeaderCountInGroup(groupPosition) + getFooterCountInGroup(
            groupPosition
        )
    }

    open fun isExpanded(groupIndex: Int): Boolean {
        return expandStateArray.get(groupIndex, isGroupExpandedByDefault)
    }

    /**
     * Returns true for any input in this class, and the toggle methods ignore the result.
     */
    protected open fun setExpanded(groupIndex: Int, expand: Boolean): Boolean {
        expandStateArray.put(groupIndex, expand)
        return true
    }

    /**
     * Passes the adapter position as the first argument to getParentViewType and getChildViewType.
     * A type 2 row from getItemPositionInfo always carries group info. Rows of neither type map to
     * 0, and the info is returned to the pool afterwards.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType: Int
        val itemPositionInfo = getItemPositionInfo(position)
        if (isParentViewType(itemPositionInfo.rawViewType)) {
            val rawViewType = itemPositionInfo.rawViewType
            viewType = getParentViewType(position, rawViewType)
        }
        else if (isChildViewType(itemPositionInfo.rawViewType)) {
            val rawViewType = itemPositionInfo.rawViewType
            val expandedGroupInfo = itemPositionInfo.groupInfo
            if (expandedGroupInfo == null) {
                throw RuntimeException("Group info not available in expandable adapter for group position:${itemPositionInfo.groupPosition}," + " adapter position:${itemPositionInfo.adapterPosition}")
            }
            viewType =
                getChildViewType(position, rawViewType, expandedGroupInfo, itemPositionInfo.childPosition)
        }
        else {
            viewType = 0
        }
        recyclePositionInfo(itemPositionInfo)
        return viewType
    }

    abstract fun getGroupCount(): Int

    open fun getHeaderCountInGroup(groupPosition: Int): Int {
        return 0
    }

    open fun getFooterCountInGroup(groupPosition: Int): Int {
        return 0
    }

    abstract fun getChildCountInGroup(groupPosition: Int): Int

    open fun getParentViewType(groupPosition: Int, rawViewType: Int): Int {
        return rawViewType
    }

    open fun getChildViewType(
        groupPosition: Int,
        rawViewType: Int,
        expandedGroupInfo: ExpandedGroupInfo,
        childPosition: Int
    ): Int {
        return rawViewType
    }

    // Raw view type 1 marks a group row
    open fun isParentViewType(rawViewType: Int): Boolean {
        return rawViewType == 1
    }

    // Raw view type 2 marks a child row
    open fun isChildViewType(rawViewType: Int): Boolean {
        return rawViewType == 2
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Inserts and removals clear the cached layout so the next count rebuilds it; change and
        // move events do not clear it. The observer is registered once, so attaching the adapter
        // to a list again keeps it and does not register it twice.
        if (!isObserverRegistered) {
            registerAdapterDataObserver(dataObserver)
            isObserverRegistered = true
        }
    }

    /**
     * Observes this adapter's own events, so range inserts and removals, including those from
     * toggling, clear the layout.
     */
    private val dataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            clearCacheData()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            clearCacheData()
        }
    }

    companion object
}
