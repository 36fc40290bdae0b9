/*
 * Redraw callback that the fetch and post-load actions call after applying a server response.
 */
package com.zoho.sheet.android.integration.editor.userAction;

public interface GridListenerPreview {
    void updateGrid();
}
