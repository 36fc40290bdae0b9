/*
 * Holds the timeline's scroll padding and its indicator color and width, taken from a dimension
 * resource, the app color scheme and 2 dp.
 */
package com.zoho.quartz.editor.ui.timeline

import android.content.Context

import androidx.annotation.ColorInt

import com.zoho.quartz.R
import com.zoho.quartz.util.QuartzUtil
import com.zoho.quartz.util.getQzColorScheme

class TimelineViewProperties(
    context: Context,
    val scrollVerticalPadding: Int = context.resources.getDimension(R.dimen.editor_timeline_track_container_vertical_padding).toInt(),
    @ColorInt
    val indicatorColor: Int = context.getQzColorScheme().primaryColor,
    val indicatorWidth: Float = QuartzUtil.dpToPx(2f, context)
)
