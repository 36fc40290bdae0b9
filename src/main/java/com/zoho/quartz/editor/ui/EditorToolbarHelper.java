/*
 * Callbacks from the editor toolbar to its host. They cover tool selection, returning to the main
 * toolbar, and text overlay label changes and deletion. They also query the overlay container
 * bounds, with or without margins, and the current overlay scale factor.
 */
package com.zoho.quartz.editor.ui;

import android.graphics.Rect;

import com.zoho.quartz.editor.model.Overlay;
import com.zoho.quartz.editor.ui.overlay.OverlayWidget;
import com.zoho.quartz.editor.ui.overlay.TextOverlayWidget;

public interface EditorToolbarHelper {
    void onOverlayToolSelected(Overlay overlay);

    void onAudioRecordToolSelected();

    void onVideoCutToolSelected();

    Rect getOverlayContainerBounds(boolean includeMargins);

    float getCurrentOverlayScaleFactor();

    void onTextOverlayLabelChanged(OverlayWidget textOverlayWidget);

    void onNavigatedBackToMainToolbar();

    void deleteOverlayWidget(TextOverlayWidget textOverlayWidget);
}
