package com.zoho.creator.customviews.customrecyclerview.expandablerecycler

/**
 * Where an adapter position falls in an ExpandableRecyclerAdapter: rawViewType is 1 for a group
 * row and 2 for a child row; childPosition is -1 for group rows; groupInfo is set only when the
 * group is expanded.
 */
class ExpandableItemPositionInfo(
    adapterPosition: Int,
    groupPosition: Int,
    childPosition: Int,
    rawViewType: Int,
    groupInfo: ExpandedGroupInfo?
) {
    var adapterPosition: Int = 0
        private set
    var groupPosition: Int = 0
        private set
    var childPosition: Int = 0
        private set
    var rawViewType: Int = 0
        private set
    var groupInfo: ExpandedGroupInfo? = null
        private set

    init {
        setValues(adapterPosition, groupPosition, childPosition, rawViewType, groupInfo)
    }

    fun setValues(
        adapterPosition: Int,
        groupPosition: Int,
        childPosition: Int,
        rawViewType: Int,
        groupInfo: ExpandedGroupInfo?
    ) {
        this.adapterPosition = adapterPosition
        this.groupPosition = groupPosition
        this.childPosition = childPosition
        this.rawViewType = rawViewType
        this.groupInfo = groupInfo
    }
}
