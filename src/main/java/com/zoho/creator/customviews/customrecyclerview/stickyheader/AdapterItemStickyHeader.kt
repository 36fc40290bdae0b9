/*
 * Holds the cached sticky header state: the view holder, its view type, and the section detail and
 * adapter position it was last bound to. The header builder compares these to decide whether to
 * reuse or rebind the holder.
 */
package com.zoho.creator.customviews.customrecyclerview.stickyheader

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.customviews.customrecyclerview.AbstractSectionBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolder

class AdapterItemStickyHeader : StickyHeaderData() {

    var mHeaderUniqueObj: AbstractSectionBaseAdapter.SectionDetail? = null
    var mHeaderViewHolder: CustomBaseViewHolder? = null

    var mHeaderAdapterPosition : Int = RecyclerView.NO_POSITION
    var mHeaderViewType: Int = -1


    override fun getHeaderView(): View? {
        if (this.mHeaderViewHolder != null) {
            return this.mHeaderViewHolder!!.itemView
        } else {
            return null
        }

    }

    companion object
}
