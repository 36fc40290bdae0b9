package com.zoho.creator.ui.base.connection

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil

/**
 * Draws a thin line between the rows of the auth options sheet: under every row that another row
 * of the [adapter] follows, none under the last.
 */
class ConnectionAuthOptionsDividerDecoration(
    context: Context,
    private val adapter: RecyclerView.Adapter<*>
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.connection_detail_view_horizontal_line_color)
        strokeWidth = ZCBaseUtil.dp2px(1, context).toFloat()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount - 1) {
                continue
            }
            val y = child.bottom.toFloat()
            canvas.drawLine(child.left.toFloat(), y, child.right.toFloat(), y, paint)
        }
    }
}
