/*
 * Bundles the drawing values for a video item on the timeline, each taken from app resources
 * unless passed in.
 */
package com.zoho.quartz.editor.ui.timeline

import android.content.Context

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.zoho.quartz.R

class TimelineVideoItemUiProperties(
    context: Context,
    val cornerRadiusPx: Float = context.resources.getDimension(R.dimen.editor_timeline_track_corner_radius),
    @ColorInt
    val trimOverlayColor: Int = ContextCompat.getColor(context, R.color.editor_trim_overlay_color),
    val selectionUiProperties: TimelineMediaItemSelectionUiProperties = TimelineMediaItemSelectionUiProperties(context),
)
