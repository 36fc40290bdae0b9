package com.zoho.creator.zml.android.ui.boards

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.zml.android.R

class BoardItemViewHolder(itemLayout: ViewGroup) :
    RecyclerView.ViewHolder(itemLayout) {

    /**
     * Filled once at construction, so views added to the item layout later are never bound.
     */
    val fieldsViewList: MutableList<View> = mutableListOf()

    init {
        // When initializing a Board Item View, the view objects that
        // contain a field's value will be stored in this list for easy
        // access.
        findViewsWithTag(itemLayout, R.id.has_dynamic_view_configuration, fieldsViewList)
    }

    /*
        This method will walk through a ViewGroup object searching for views with a
        specific tag and will add them to a list when found.
    */
    private fun findViewsWithTag(group: ViewGroup, tagId: Int, list: MutableList<View>) {
        // Only leaf views are tested for the tag; a ViewGroup is always descended into and never
        // added itself, even when it carries the tag.
        for (index in 0 until group.childCount) {
            val view = group.getChildAt(index)
            if (view is ViewGroup) {
                findViewsWithTag(view, tagId, list)
            } else if (view.getTag(tagId) != null) {
                list.add(view)
            }
        }
    }

}
