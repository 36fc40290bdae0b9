/*
 * Draws one media item on the timeline: a filled rounded body clipped to the view's bounds, then
 * either a centred icon with an optional bold suffix or, when there is no icon, a centred label.
 * After the clip is removed it draws the inherited selection UI if a touch action mode is set, or
 * otherwise an optional side stroke. The inherited paint and the local textPaint are shared by
 * every branch, so each branch sets the style, size, colour and bold flag it needs before drawing.
 */
package com.zoho.quartz.editor.ui.timeline

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.text.TextPaint
import android.view.Gravity
import com.zoho.quartz.editor.ui.GraphicsUtil
import kotlin.math.max

/**
 * Renders a given media item with its icon or label.
 */
open class DefaultTimelineMediaItemRenderer(
    private val mediaItemView: TimelineMediaItemView,
    val properties: TimelineMediaItemUiProperties
) : SelectableTimelineMediaItemRenderer(mediaItemView, properties.selectionUiProperties) {
    /**
     * Lazily created with the label values, but the text branches overwrite size, colour and bold
     * on every draw, so these starting values never decide the output alone.
     */
    private val textPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).also { paint ->
            paint.textSize = properties.labelTextSize
            paint.color = properties.labelTextColor
        }
    }
    /**
     * Scratch rects reused on every draw, so no Rect is allocated per frame: srcRect holds the
     * bounds rounded out to whole pixels, resultRect the centred icon rectangle.
     */
    private val srcRect = Rect()
    private val resultRect = Rect()

    /**
     * Tints the icon with the label colour; SRC_ATOP recolours its opaque pixels and keeps
     * transparent ones. This changes the drawable held by properties, so anything else drawing it
     * sees the tint too.
     */
    init {
        properties.icon?.colorFilter =
            PorterDuffColorFilter(properties.labelTextColor, PorterDuff.Mode.SRC_ATOP)
    }

    override fun draw(canvas: Canvas) {
        // A selected item is drawn even at zero width so its selection stays visible; an
        // unselected item with no width is skipped entirely.
        if (mediaItemView.touchActionMode != null || this.bounds.width() > 0) {
            canvas.save()
            // The clip keeps the body, icon and text inside the item; it is restored before the
            // selection so handles outside the bounds are not cut off.
            canvas.clipRect(bounds)
            paint.style = Paint.Style.FILL
            paint.color = properties.color
            canvas.drawRoundRect(
                bounds,
                properties.cornerRadiusPx,
                properties.cornerRadiusPx,
                paint
            )

            if (properties.icon != null) {
                // The icon needs room for itself plus a margin on each side, e.g. iconSize 24 and
                // margin 8 need width 40. Narrower items show no icon and no label, because the
                // label is only the else branch.
                if ((bounds.width() >= (properties.iconSize + (properties.iconHorizontalMargin * 2)))) {
                    // Gravity.apply works on integer rects, so the float bounds are rounded
                    // outward first, e.g. left 10.4 and right 50.6 become 10 and 51.
                    bounds.roundOut(srcRect)

                    Gravity.apply(
                        Gravity.CENTER,
                        properties.iconSize,
                        properties.iconSize,
                        srcRect,
                        resultRect
                    )

                    properties.icon.bounds = resultRect
                    properties.icon.draw(canvas)

                    if (!properties.iconSuffix.isNullOrBlank()) {
                        textPaint.textSize = properties.suffixTextSize
                        textPaint.color = properties.suffixTextColor
                        textPaint.isFakeBoldText = true
                        GraphicsUtil.drawText(
                            canvas,
                            properties.iconSuffix,
                            (resultRect.right - properties.suffixXOffset),
                            (resultRect.bottom).toFloat(),
                            0f,
                            1f,
                            textPaint,
                            (bounds.right - resultRect.right - properties.minPadding).toInt()
                        )
                    }
                }
            } else if (!properties.label.isNullOrBlank()) {
                // Not null here, because the branch is only entered when isNullOrBlank is false.
                val label = properties.label!!
                textPaint.textSize = properties.labelTextSize
                textPaint.color = properties.labelTextColor
                textPaint.isFakeBoldText = false
                // Centres the label, but max holds it at least one margin from the left edge when
                // it is wider than the item, e.g. left 100, width 60 (centre 130), margin 8, label
                // 80 wide: 130 - 40 = 90, so x becomes 108.
                val textX = max(
                    bounds.left + properties.iconHorizontalMargin,
                    bounds.centerX() - (GraphicsUtil.getLineWidth(label, textPaint) / 2)
                )
                GraphicsUtil.drawText(
                    canvas, label,
                    textX,
                    bounds.top + (bounds.height() / 2),
                    0f, 0.5f,
                    textPaint,
                    maxWidth = (bounds.width() - properties.iconHorizontalMargin * 2).toInt()
                )
            }

            canvas.restore()
            // Drawn after restore, so the selection handles may extend outside the item's bounds.
            if (mediaItemView.touchActionMode != null) {
                drawSelection(canvas)
            } else if (properties.defaultStrokeWidth > 0f) {
                val defaultStrokeWidth: Float = properties.defaultStrokeWidth
                val offset = defaultStrokeWidth / 2
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = defaultStrokeWidth
                paint.color = properties.defaultStrokeColor
                canvas.save()
                // bounds is the view's own RectF and is changed in place, so the insets must
                // cancel out. Trace with stroke 4 on 0..100 × 0..40: the clip becomes -4..104 ×
                // 0..40; the path becomes -2..102 × -2..42; the stroke then covers -4..0 and
                // 100..104 at the sides, while its top and bottom edges fall outside the clip, so
                // only side bars show.
                bounds.inset(-defaultStrokeWidth, 0F)
                canvas.clipRect(bounds)
                bounds.inset(offset, -offset)
                canvas.drawRoundRect(
                    bounds,
                    properties.cornerRadiusPx,
                    properties.cornerRadiusPx,
                    paint
                )
                // Undoes both insets, returning the example to 0..100 × 0..40.
                bounds.inset(offset, offset)
                canvas.restore()
            }
        }
    }
}
