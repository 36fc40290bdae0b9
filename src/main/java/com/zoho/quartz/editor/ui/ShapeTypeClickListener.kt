/*
 * Creates a new shape overlay from a tap in the shape options list and hands it to the helper as
 * the selected tool. Every shape starts from a 160 by 160 dp rect that the manager centres, and
 * positions beyond 2 throw IllegalStateException.
 */
package com.zoho.quartz.editor.ui

import android.graphics.PointF

import androidx.recyclerview.widget.RecyclerView

import com.zoho.quartz.editor.model.ArrowOverlay
import com.zoho.quartz.editor.model.LineShape
import com.zoho.quartz.editor.model.OvalOverlay
import com.zoho.quartz.editor.model.RectShape
import com.zoho.quartz.editor.model.RectangleOverlay
import com.zoho.quartz.editor.model.ShapeOverlay
import com.zoho.quartz.editor.model.Stroke
import com.zoho.quartz.util.QuartzUtil

internal class ShapeTypeClickListener(
    private val manager: EditorToolbarManager
) : RecyclerViewItemClickListener<OptionsRecyclerViewAdapter> {

    override fun onItemClicked(
        adapter: OptionsRecyclerViewAdapter,
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val rect = manager.getCenteredRectForOverlay(
            QuartzUtil.dpToPx(160, manager.context),
            QuartzUtil.dpToPx(160, manager.context)
        )
        // Each new shape gets its own stroke built from the manager's default overlay colour,
        // Stroke.Type.SOLID and the value 4.
        val stroke = Stroke(manager.overlayDefaultColor, Stroke.Type.SOLID, 4)
        // Positions map to rectangle, oval and a horizontal arrow through the center
        val overlay: ShapeOverlay = when (position) {
            0 -> RectangleOverlay(RectShape(rect), stroke)
            1 -> OvalOverlay(RectShape(rect), stroke)
            // The arrow spans the rect's full width at its vertical middle. For example, a rect
            // with top 100 and bottom 420 has height 320, so both ends sit at y = 100 + 160 = 260.
            2 -> ArrowOverlay(
                LineShape(
                    PointF(rect.left, rect.top + rect.height() / 2),
                    PointF(rect.right, rect.top + rect.height() / 2)
                ), stroke
            )
            else -> throw IllegalStateException()
        }
        // The overlay is only handed to the helper here; it is not added to the manager directly.
        manager.helper.onOverlayToolSelected(overlay)
    }
}
