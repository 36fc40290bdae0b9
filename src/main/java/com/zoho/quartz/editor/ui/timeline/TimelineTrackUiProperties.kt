/*
 * Holds a timeline track's background color and corner radius, both defaulting to app resources
 * read through the given context.
 */
package com.zoho.quartz.editor.ui.timeline

import android.content.Context

import androidx.core.content.ContextCompat

import com.zoho.quartz.R

class TimelineTrackUiProperties(context: Context,
                                val color: Int = ContextCompat.getColor(context, R.color.editor_timeline_overlay_layer_background_color),
                                val cornerRadius: Float = context.resources.getDimension(R.dimen.editor_timeline_track_corner_radius))
