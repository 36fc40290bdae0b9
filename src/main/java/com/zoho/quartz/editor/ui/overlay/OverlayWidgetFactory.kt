/*
 * Chooses the widget class for a clip by the runtime type of its overlay. Rectangle, oval and
 * arrow shape overlays, masks and text each get their own widget, built from the given context and
 * the overlay itself.
 */
package com.zoho.quartz.editor.ui.overlay

import android.content.Context
import com.zoho.quartz.editor.model.ArrowOverlay
import com.zoho.quartz.editor.model.MaskOverlay
import com.zoho.quartz.editor.model.OvalOverlay
import com.zoho.quartz.editor.model.OverlayMediaClip
import com.zoho.quartz.editor.model.RectangleOverlay
import com.zoho.quartz.editor.model.ShapeOverlay
import com.zoho.quartz.editor.model.TextOverlay

internal abstract class OverlayWidgetFactory {

    companion object {

        /**
         * Only the clip's overlay is passed on; the widget does not receive the clip itself.
         */
        fun getWidget(context: Context, overlayMediaClip: OverlayMediaClip): OverlayWidget {
            return when (val overlay = overlayMediaClip.overlay) {
                is ShapeOverlay -> {
                    // Shape overlays are split again by their concrete shape kind.
                    when (overlay) {
                        is RectangleOverlay -> {
                            return RectangleOverlayWidget(context, overlay)
                        }

                        is OvalOverlay -> {
                            return OvalOverlayWidget(context, overlay)
                        }

                        is ArrowOverlay -> {
                            return ArrowOverlayWidget(context, overlay)
                        }
                    }
                }

                is MaskOverlay -> {
                    return MaskOverlayWidget(context, overlay)
                }

                is TextOverlay -> {
                    return TextOverlayWidget(context, overlay)
                }
            }
        }
    }
}
