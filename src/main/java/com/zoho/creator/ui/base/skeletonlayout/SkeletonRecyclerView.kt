package com.zoho.creator.ui.base.skeletonlayout

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The list that holds a screen's loading placeholders. It starts with a vertical list layout;
 * subclasses set the placeholder adapter, and may swap the layout (a kanban's columns run
 * horizontally).
 */
open class SkeletonRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
}
