/*
 * Draws a video item as a strip of thumbnails, one for each second of media, tiled side by side at
 * the provider's destination frame size inside a rounded clip. Only tiles that meet the canvas
 * clip are fetched and drawn. A frame the provider cannot return yet is skipped, and the callback
 * asks the parent to invalidate the view so it is drawn again. Areas outside the trimmable bounds
 * are then dimmed, and the base renderer draws the selection on top. onBoundsChanged must run
 * before draw, since it builds the clip path and reads the frame size.
 */
package com.zoho.quartz.editor.ui.timeline

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size

class TimelineVideoTrackRenderer(
    private val mediaItemView: TimelineMediaItemView,
    durationMs: Long,
    private val videoFrameProvider: VideoFrameProvider,
    private val videoItemUiProperties: TimelineVideoItemUiProperties
) : SelectableTimelineMediaItemRenderer(mediaItemView, videoItemUiProperties.selectionUiProperties) {

    private val frameReceivedCallback = object : VideoFrameReceivedCallback {
        override fun onVideoFrameReceived(timeMs: Long, bitmap: Bitmap) {
            mediaItemView.parent?.invalidate(mediaItemView)
        }
    }

    private val frameIntervalMs = 1000L

    /**
     * For example, 4500 ms gives 4 + 1 = 5 frames, at 0, 1, 2, 3 and 4 seconds.
     */
    private val frameCount = (durationMs / frameIntervalMs) + 1

    private val clipPath = Path()

    private val clipBounds = Rect()

    private var frameSize = Size(0, 0)

    private val trimOverlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = videoItemUiProperties.trimOverlayColor
    }

    private var tRectF = RectF()

    override fun onBoundsChanged(bounds: RectF) {
        super.onBoundsChanged(bounds)
        // update the clip path
        clipPath.reset()
        clipPath.addRoundRect(
            bounds, videoItemUiProperties.cornerRadiusPx, videoItemUiProperties.cornerRadiusPx,
            Path.Direction.CW
        )
        frameSize = videoFrameProvider.getDestinationFrameSize()
    }

    override fun draw(canvas: Canvas) {
        // The canvas's visible area, used to skip tiles that lie entirely off screen.
        canvas.getClipBounds(clipBounds)
        canvas.save()
        canvas.clipPath(clipPath)
        val startMs = 0
        val startFrame = startMs / frameIntervalMs.toInt()
        var startX = bounds.left - (frameSize.width * (startMs % frameIntervalMs.toInt()) / frameIntervalMs).toFloat()
        var frameIndex = startFrame.toLong()
        while (frameIndex < frameCount) {
            // A tile wholly left of the visible area is passed over without asking the provider
            // for a frame.
            if (startX + frameSize.width < clipBounds.left) {
                startX += frameSize.width.toFloat()
                frameIndex++
                continue
            }
            // The time is passed as milliseconds times 1000, so frame 3 asks for 3,000,000.
            val bitmap = videoFrameProvider.getFrameAtTime(frameIntervalMs * frameIndex * 1000, frameReceivedCallback)
            if (bitmap != null) {
                // draw the bitmap only if it is in the range of clip bounds
                if (startX < clipBounds.right && startX + frameSize.width > clipBounds.left) {
                    // A bitmap matching the tile width is drawn as it is and centered vertically;
                    // otherwise it is centered in a clip the size of the tile, so a 140 px bitmap
                    // in a 100 px tile loses 20 px on each side.
                    if (frameSize.width == bitmap.width) {
                        val top = bounds.top + (frameSize.height - bitmap.height) / 2
                        canvas.drawBitmap(bitmap, startX, top.toFloat(), null)
                    } else {
                        val clipSaveCount = canvas.save()
                        canvas.clipRect(startX, bounds.top, startX + frameSize.width, bounds.bottom)
                        val left = startX + (frameSize.width - bitmap.width) / 2
                        val top = bounds.top + (frameSize.height - bitmap.height) / 2
                        canvas.drawBitmap(bitmap, left, top.toFloat(), null)
                        canvas.restoreToCount(clipSaveCount)
                    }
                }
            }
            startX += frameSize.width
            // Stop once the next tile would start past the visible right edge.
            if (startX > clipBounds.right) {
                break
            }
            frameIndex++
        }
        // Dim the part left of the trim start and the part right of the trim end.
        if (mediaItemView.trimmableBounds.left > bounds.left) {
            tRectF.set(bounds.left, bounds.top, mediaItemView.trimmableBounds.left, bounds.bottom)
            canvas.drawRect(tRectF, trimOverlayPaint)
        }
        if (mediaItemView.trimmableBounds.right < bounds.right) {
            tRectF.set(mediaItemView.trimmableBounds.right, bounds.top, bounds.right, bounds.bottom)
            canvas.drawRect(tRectF, trimOverlayPaint)
        }
        // Restoring before super.draw keeps the selection drawing outside the rounded clip.
        canvas.restore()
        super.draw(canvas)
    }
}
