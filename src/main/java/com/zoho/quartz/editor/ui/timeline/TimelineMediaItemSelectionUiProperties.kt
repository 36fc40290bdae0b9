/*
 * Holds the stroke, corner and handle styling used to draw a selected timeline item. Every value
 * defaults to a dimension or colour resource read from the given context at construction, and any
 * one of them can be overridden by name. handleSize and dragLineSize truncate their dimensions to
 * whole pixels with toInt.
 */
package com.zoho.quartz.editor.ui.timeline

import android.content.Context
import android.util.Size
import androidx.core.content.ContextCompat
import com.zoho.quartz.R

/**
 * The context is only used to build the defaults and is not stored.
 */
class TimelineMediaItemSelectionUiProperties(
    context: Context,
    val highlightStrokeWidth: Float = context.resources.getDimension(R.dimen.editor_timeline_selection_stroke_width),
    val highlightStrokeColor: Int = ContextCompat.getColor(
        context, R.color.editor_timeline_media_item_selection_color
    ),
    val cornerRadiusPx: Float = context.resources.getDimension(
        R.dimen.editor_timeline_media_item_selection_corner_radius
    ),

    /**
     * Handle Ui properties.
     */
    val handleSize: Size = Size(
        context.resources.getDimension(R.dimen.editor_timeline_drag_handle_width).toInt(),
        context.resources.getDimension(R.dimen.editor_timeline_drag_handle_height).toInt(),
    ),
    val handleCornerRadius: Float = context.resources.getDimension(
        R.dimen.editor_timeline_drag_handle_radius
    ),
    val handleColor: Int = ContextCompat.getColor(
        context,
        R.color.editor_timeline_drag_handle_color
    ),
    val dragLineSize: Size = Size(
        context.resources.getDimension(R.dimen.editor_timeline_drag_line_width).toInt(),
        context.resources.getDimension(R.dimen.editor_timeline_drag_line_height).toInt(),
    ),
    val dragLineColor: Int = ContextCompat.getColor(
        context,
        R.color.editor_timeline_drag_handle_line_color
    ),
)
