package com.zoho.creator.customviews.customrecyclerview.expandablerecycler

/**
 * An expanded group of an ExpandableRecyclerAdapter: its group index, the adapter positions of its
 * group row and of its last child row, and the header and footer rows inside the group.
 */
class ExpandedGroupInfo(
    groupPosition: Int,
    groupAdapterPosition: Int,
    lastChildAdapterPosition: Int,
    headerCount: Int,
    footerCount: Int
) {
    var groupPosition: Int = 0
        private set
    var groupAdapterPosition: Int = 0
        private set
    var lastChildAdapterPosition: Int = 0
        private set
    var headerCount: Int = 0
        private set
    var footerCount: Int = 0
        private set

    init {
        setValues(groupPosition, groupAdapterPosition, lastChildAdapterPosition, headerCount, footerCount)
    }

    fun setValues(
        groupPosition: Int,
        groupAdapterPosition: Int,
        lastChildAdapterPosition: Int,
        headerCount: Int,
        footerCount: Int
    ) {
        this.groupPosition = groupPosition
        this.groupAdapterPosition = groupAdapterPosition
        this.lastChildAdapterPosition = lastChildAdapterPosition
        this.headerCount = headerCount
        this.footerCount = footerCount
    }
}
