/*
 * Help tip kinds for moving, rotating, zooming and annotating models.
 */
package com.zoho.creator.ui.base.ar.model

enum class ARHelpTip {
    MOVE_MODEL,
    ANNOTATE_MODEL,
    ROTATE_MODEL,
    ZOOM_MODEL,
    MOVE_ANNOTATION
}
