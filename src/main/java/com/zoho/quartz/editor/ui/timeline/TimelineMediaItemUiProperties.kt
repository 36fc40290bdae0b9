/*
 * Holds the drawing settings for one timeline media item: fill color, optional label, icon and
 * suffix text, corner radius, stroke, text sizes and colors, and spacing. Each setting defaults to
 * an app resource or to a fixed size passed to QuartzUtil helpers, all read through the given
 * context. Only the label can change after construction. Selection styling comes from a nested
 * properties object built from the same context.
 */
package com.zoho.quartz.editor.ui.timeline

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.zoho.quartz.R
import com.zoho.quartz.util.QuartzUtil

/**
 * Defaults are evaluated once at construction, so resource or density changes need a new instance.
 */
class TimelineMediaItemUiProperties(
    context: Context,
    var label: String? = null,
    val color: Int = ContextCompat.getColor(context, R.color.editor_timeline_media_item_color),
    val icon: Drawable? = null,
    val iconSuffix: String? = null,
    val cornerRadiusPx: Float = context.resources.getDimension(R.dimen.editor_timeline_track_corner_radius),
    val defaultStrokeColor: Int = ContextCompat.getColor(context, R.color.editor_timeline_media_item_outline_color),
    val defaultStrokeWidth: Float = context.resources.getDimension(R.dimen.editor_timeline_media_item_stroke_width),
    val labelTextSize: Float = context.resources.getDimension(R.dimen.editor_timeline_media_item_text_size),
    val labelTextColor: Int = ContextCompat.getColor(context, R.color.editor_timeline_media_item_text_color),
    val suffixTextSize: Float = context.resources.getDimension(R.dimen.editor_timeline_media_item_suffix_text_size),
    val suffixTextColor: Int = ContextCompat.getColor(context, R.color.editor_timeline_media_item_suffix_text_color),
    val suffixXOffset: Float = QuartzUtil.dpToPxFloat(2f, context),
    val iconHorizontalMargin: Int = context.resources.getDimension(R.dimen.editor_timeline_media_item_label_margin).toInt(),
    val iconSize: Int = QuartzUtil.dpToPx(20, context),
    val minPadding: Int = QuartzUtil.dpToPx(2, context),
    val selectionUiProperties: TimelineMediaItemSelectionUiProperties = TimelineMediaItemSelectionUiProperties(context)
)
