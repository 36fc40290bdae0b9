/*
 * Text-selection action-mode callback for a ContentWebView. It lets the mode open and clears the
 * view's focus each time the mode is prepared, while adding no menu items and handling no clicks.
 */
package com.zoho.desk.platform.sdk.ui.classic.webview;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class WebViewActionModeCallback implements ActionMode.Callback {
    public final ContentWebView webView;

    public WebViewActionModeCallback(ContentWebView contentWebView) {
        this.webView = contentWebView;
    }

    @Override // android.view.ActionMode.Callback
    public final void onDestroyActionMode(ActionMode actionMode) {
        // Nothing to release when the action mode ends.
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Returning false leaves item clicks unhandled by this callback.
        return false;
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning true lets the action mode start, with the supplied menu left as it is.
        return true;
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // The system calls this after the mode is created and again whenever it is invalidated, so
        // focus is cleared on each of those calls.
        this.webView.clearFocus();
        return true;
    }
}
