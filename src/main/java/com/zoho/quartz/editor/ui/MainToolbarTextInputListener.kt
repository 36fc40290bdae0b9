/*
 * Binds a text input sheet to one text overlay. Each typed value replaces the overlay's text and
 * resets its shape to a rect centred by the manager. Dismissal hands the overlay to the helper
 * only when its text is not null or blank.
 */
package com.zoho.quartz.editor.ui

import com.zoho.quartz.editor.model.RectShape
import com.zoho.quartz.editor.model.TextOverlay

internal class MainToolbarTextInputListener(
    private val textOverlay: TextOverlay,
    private val manager: EditorToolbarManager
) : TextInputBottomSheet.TextInputListener {

    override fun onTextValueUpdated(value: String) {
        textOverlay.text = value
        textOverlay.shape.set(RectShape(manager.getCenteredRectForOverlay(10, 10)))
    }

    override fun onDismiss() {
        if (!textOverlay.text.isNullOrBlank()) {
            manager.helper.onOverlayToolSelected(textOverlay)
        }
    }
}
