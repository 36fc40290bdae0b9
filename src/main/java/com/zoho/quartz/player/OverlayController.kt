package com.zoho.quartz.player

import android.content.Context
import com.zoho.quartz.editor.model.OverlayMediaClip
import com.zoho.quartz.editor.model.Timeline
import com.zoho.quartz.editor.ui.overlay.MaskOverlayWidget
import com.zoho.quartz.editor.ui.overlay.OverlayEditorView
import com.zoho.quartz.editor.ui.overlay.OverlayWidget
import com.zoho.quartz.editor.ui.overlay.OverlayWidgetFactory

/**
 * Controller class to handle [OverlayWidget] over player
 */
internal class OverlayController(
    private val context: Context,
    private val player: QuartzMediaPlayer,
    private val overlayEditorView: OverlayEditorView
) : MediaPlayerFrameTimeListener {

    /**
     * Registering before building means the first frame update after prepare already sees the
     * widgets.
     */
    fun prepare() {
        player.addFrameTimeUpdateListener(this)
        buildOverlayWidgets(player.timeline)
    }

    //region Timeline

    /**
     * Builds the [OverlayWidget]s from the timeline and add them to overlay editor view.
     *
     * @param timeline The video & audio timeline.
     */
    private fun buildOverlayWidgets(timeline: Timeline) {
        timeline.overlayMediaTracks.forEach { overlayTrack ->
            overlayTrack.mediaItems.forEach { overlayItem ->

                val overlayClip = overlayItem.mediaClip
                // The cast throws ClassCastException if an overlay track holds a clip that is not
                // an OverlayMediaClip.
                val overlayWidget =
                    OverlayWidgetFactory.getWidget(context, overlayClip as OverlayMediaClip)

                if (overlayWidget is MaskOverlayWidget) {
                    // Mask widgets draw through the player's shader renderer, so they must share
                    // the surface view's renderer.
                    overlayWidget.setShaderRenderer(player.surfaceView.renderer)
                }

                // Visibility updates read this item's timeline range, so it must be set before the
                // widget receives frame updates.
                overlayWidget.timelineMediaItem = overlayItem
                overlayEditorView.addOverlayWidget(overlayWidget, false)
            }
        }
    }

    /**
     * Updates the visibility of [OverlayWidget] based on the playback position.
     *
     * If an [OverlayWidget] should be visible at the current position, it's shown. If it shouldn't be visible, it's hidden.
     *
     * @param position The current playback position in the video.
     */
    private fun updateOverlayWidgetsVisibility(position: Long) {
        var anyChanges = false
        overlayEditorView.overlayWidgets.forEach { overlayWidget ->
            val shouldShow =
                overlayWidget.timelineMediaItem.timelinePositionMs.contains(position)
            // This compares the wanted visibility with the current one, so only widgets whose
            // state actually flips are touched.
            if (shouldShow != !overlayWidget.isHidden) {
                anyChanges = true
                overlayWidget.isHidden = !shouldShow
            }
        }

        // One redraw after the loop covers all flipped widgets; frames with no change skip the
        // redraw.
        if (anyChanges) {
            overlayEditorView.invalidate()
        }
    }

    //endregion

    //region MediaPlayerFrameTimeListener

    override fun onFrameTimeUpdate(
        frameTimeMs: Long,
        totalTimeMs: Long,
        currentPositionMs: Long,
        bufferPositionMs: Long
    ) {
        // Only the playback position matters here; frame, total and buffer times are ignored.
        updateOverlayWidgetsVisibility(currentPositionMs)
    }

    //endregion
}
