/*
 * Supplies input streams for a Timeline. getOverlayAsImage draws an overlay clip into a PNG in the
 * Quartz cache directory and returns a stream over that file. getInputStream opens a URI either as
 * a plain file path or through the content resolver. The overlay widget's parent reports the
 * timeline's target size as its bounds.
 */
package com.zoho.quartz.ui.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import androidx.core.graphics.createBitmap
import com.zoho.quartz.core.interfaces.TimelineMediaProvider
import com.zoho.quartz.editor.model.OverlayMediaClip
import com.zoho.quartz.editor.model.Timeline
import com.zoho.quartz.editor.ui.overlay.OverlayCanvasParent
import com.zoho.quartz.editor.ui.overlay.OverlayWidgetFactory
import com.zoho.quartz.util.QuartzUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import kotlin.math.max

internal class DefaultTimelineMediaProvider(private val context: Context, private val timeline: Timeline) :
    TimelineMediaProvider {

    @Throws(IOException::class)
    override fun getOverlayAsImage(overlayMediaClip: OverlayMediaClip, fileName: String): InputStream {
        val widget = OverlayWidgetFactory.getWidget(context, overlayMediaClip).apply {
            parent = (object : OverlayCanvasParent {
                // Reports bounds from the origin to the target size, so a 1920x1080 target gives
                // (0, 0, 1920, 1080).
                override fun getOverlayParentBounds(bounds: RectF) {
                    bounds.set(0f, 0f, timeline.targetSize.width.toFloat(), timeline.targetSize.height.toFloat())
                }
            })
        }

        val shapeBounds = widget.overlay.shape.areaBounds
        // Sizes are truncated to Int and kept at 1 or more, since createBitmap rejects a zero
        // dimension; an area of 0.4 by 10.7 gives a 1x10 bitmap.
        val width = max(1, shapeBounds.width().toInt())
        val height = max(1, shapeBounds.height().toInt())
        val overlayBitmap = createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val overlayCanvas = Canvas(overlayBitmap)

        // Shift the canvas so the overlay's area starts at the bitmap origin
        val offsetX = -shapeBounds.left
        val offsetY = -shapeBounds.top
        // Saving and restoring to this count undoes the translation even if draw throws.
        val save = overlayCanvas.save()
        overlayCanvas.translate(offsetX, offsetY)
        try {
            widget.draw(overlayCanvas)
        } finally {
            overlayCanvas.restoreToCount(save)
        }
        val overlayFile = File(QuartzUtil.getQuartzCacheDir(context), fileName)

        // An earlier file with the same name is deleted and recreated, so reusing a fileName
        // overwrites the earlier image.
        if (overlayFile.exists()) {
            overlayFile.delete()
        }

        overlayFile.createNewFile()
        // PNG is lossless, so the quality value is ignored; use closes the output stream before
        // the file is reopened for reading.
        overlayFile.outputStream().use { overlayBitmap.compress(Bitmap.CompressFormat.PNG, 96, it) }

        // The caller owns the returned stream and must close it.
        return overlayFile.inputStream()
    }
    override fun getInputStream(uri: Uri): InputStream? {
        try {
            // Treats the URI string as a file path; content URIs fail here with
            // FileNotFoundException and fall back to the resolver, which may return null.
            return File(uri.toString()).inputStream()
        } catch (e: FileNotFoundException) {
            return context.contentResolver.openInputStream(uri)
        }
    }
}
