/*
 * Builds the sticky header for a section-based RecyclerView adapter from the current scroll state
 * of a LinearLayoutManager. The generic entry point casts the cached header to
 * AdapterItemStickyHeader and passes it to the typed overload. That overload finds the section
 * owning the first visible row and reuses the cached holder when its view type matches, otherwise
 * creating a new one. It rebinds the holder only when the section changed, then computes a
 * vertical offset so the next section's header pushes it up. A null result means no sticky header
 * is shown.
 */
package com.zoho.creator.customviews.customrecyclerview.impl

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.customviews.customrecyclerview.AbstractSectionBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.stickyheader.AdapterItemStickyHeader
import com.zoho.creator.customviews.customrecyclerview.stickyheader.StickyHeaderData
import com.zoho.creator.customviews.customrecyclerview.stickyheader.StickyHeaderLayoutBuilder

class StickyHeaderLayoutBuildForSectionAdapter(private val adapter: AbstractSectionBaseAdapter) :
    StickyHeaderLayoutBuilder {

    override fun getStickerHeaderData(
        recyclerView: RecyclerView,
        layoutManager: RecyclerView.LayoutManager,
        cacheHeaderViewInfo: StickyHeaderData?
    ): StickyHeaderData? {
        // The cast throws ClassCastException if a different StickyHeaderData subtype is passed as
        // the cache; null passes through unchanged.
        return getStickerHeaderData(recyclerView, layoutManager, cacheHeaderViewInfo as AdapterItemStickyHeader?)
    }

    fun getStickerHeaderData(
        recyclerView: RecyclerView,
        layoutManager: RecyclerView.LayoutManager,
        cacheHeaderViewInfo: AdapterItemStickyHeader?
    ): AdapterItemStickyHeader? {
        // Only linear layouts are supported, and any other LayoutManager throws ClassCastException
        // here.
        val linearLayoutManager = layoutManager as LinearLayoutManager

        // No visible row, as with an empty or not-yet-laid-out list, leaves nothing to pin.
        if (linearLayoutManager.findFirstVisibleItemPosition() == -1) {
            return null
        }

        //Here section is subset of adapter itemPositions
        val firstVisibleSectionPosition = adapter.getModifiedAdapterPosition(linearLayoutManager.findFirstVisibleItemPosition())
        val lastVisibleSectionPosition = adapter.getModifiedAdapterPosition(linearLayoutManager.findLastVisibleItemPosition())
        val firstCompletelyVisibleSectionPosition = adapter.getModifiedAdapterPosition(linearLayoutManager.findFirstCompletelyVisibleItemPosition())

        val currentSectionDetails = adapter.getSectionDetailForPosition(firstVisibleSectionPosition)

        // When the section's own header row is the first fully visible row, it already shows in
        // place, so no sticky copy is returned; the same holds when the adapter is empty.
        if (currentSectionDetails.adapterPosition != firstCompletelyVisibleSectionPosition && adapter.getItemCount() != 0) {
            val sectionViewType = adapter.getSectionViewType(currentSectionDetails.sectionNumber)
            val headerViewData: AdapterItemStickyHeader
            // Reusing the cached holder avoids creating a view on every frame, while a different
            // view type needs a new holder because its layout differs.
            if (cacheHeaderViewInfo == null || cacheHeaderViewInfo.mHeaderViewType != sectionViewType) {
                headerViewData = createHeaderViewHolder(currentSectionDetails, sectionViewType)
            } else {
                headerViewData = cacheHeaderViewInfo
            }
            bindDataIfRequired(currentSectionDetails, headerViewData)
            offSetHeader(
                currentSectionDetails,
                headerViewData,
                recyclerView,
                firstVisibleSectionPosition,
                lastVisibleSectionPosition
            )
            return headerViewData
        }

        return null
    }

    private fun createHeaderViewHolder(
        currentSectionDetails: AbstractSectionBaseAdapter.SectionDetail,
        sectionViewType: Int
    ): AdapterItemStickyHeader {
        val holderSticky = AdapterItemStickyHeader()
        // The holder is created with no parent view group.
        holderSticky.mHeaderViewHolder = adapter.onCreateViewHolderForSection(null, currentSectionDetails.adapterPosition)
        holderSticky.mHeaderViewType = sectionViewType
        // A new holder's mHeaderUniqueObj is null, which never equals the section detail, so
        // bindDataIfRequired always binds it on first use.
        holderSticky.mHeaderAdapterPosition = RecyclerView.NO_POSITION
        return holderSticky
    }

    private fun bindDataIfRequired(
        currentSectionDetails: AbstractSectionBaseAdapter.SectionDetail,
        stickyAdapterHeaderData: AdapterItemStickyHeader
    ) {
        // Rebinding is skipped only when both the header position and an equal SectionDetail
        // match; scrolling into another section changes them and triggers onBindViewHolder.
        if (stickyAdapterHeaderData.mHeaderAdapterPosition == currentSectionDetails.adapterPosition &&
            stickyAdapterHeaderData.mHeaderUniqueObj == currentSectionDetails
        ) {
            return
        }

        adapter.onBindViewHolder(stickyAdapterHeaderData.mHeaderViewHolder!!, currentSectionDetails.adapterPosition)
        stickyAdapterHeaderData.mHeaderUniqueObj = currentSectionDetails
        stickyAdapterHeaderData.mHeaderAdapterPosition = currentSectionDetails.adapterPosition
    }


    private fun offSetHeader(
        currentSectionDetails: AbstractSectionBaseAdapter.SectionDetail,
        cachedStickyHeaderData: AdapterItemStickyHeader,
        recyclerView: RecyclerView,
        firstVisibleSectionPosition: Int,
        lastVisibleSectionPosition: Int
    ) {
        val holderSticky = cachedStickyHeaderData.mHeaderViewHolder!!

        // Reset on each call so a push-up offset from an earlier frame does not linger once the
        // next header moves away.
        cachedStickyHeaderData.mHeaderViewOffSetDy = 0f
        // Position right after the current header and its items, for example a header at 5 with 3
        // items (6 to 8) gives 9.
        val nextSectionPos = (currentSectionDetails.adapterPosition + currentSectionDetails.getItemCount()) + 1
        if (nextSectionPos in firstVisibleSectionPosition..lastVisibleSectionPosition) {
            // Child index relative to the first visible position, for example position 9 with
            // first visible 7 gives child 2.
            val nextChildItemPostion = nextSectionPos - firstVisibleSectionPosition
            if (adapter.isSectionHeader(nextSectionPos)) {
                val child: View = recyclerView.getChildAt(nextChildItemPostion) ?: return
                val headerHeight = holderSticky.itemView.measuredHeight
                // Applies only while the next header overlaps the sticky header's height: with
                // height 48 and child top 20 the offset is -28, sliding the sticky header up,
                // while a top of 0 or less or above 48 leaves it at 0.
                if (child.top in 1..headerHeight) {
                    cachedStickyHeaderData.mHeaderViewOffSetDy = child.top.toFloat() - holderSticky.itemView.measuredHeight.toFloat()
                }
            }
        }
    }

    companion object
}
