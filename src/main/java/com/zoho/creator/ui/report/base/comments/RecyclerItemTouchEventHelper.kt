package com.zoho.creator.ui.report.base.comments

import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.customviews.customrecyclerview.RecyclerItemViewClickListener

/**
 * Taps and long presses on the rows of the comments list (CommentsAdapter); a long press also
 * gives the point inside the row where it happened, so a menu can open next to the finger.
 */
interface RecyclerItemTouchEventHelper : RecyclerItemViewClickListener {
    fun onItemLongClick(v: View, position: Int, holder: RecyclerView.ViewHolder, touchPoint: PointF): Boolean
}
