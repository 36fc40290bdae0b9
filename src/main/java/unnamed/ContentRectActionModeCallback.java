/*
 * Action mode callback that reports a fixed rectangle as the content area for floating action
 * modes. Creating and preparing the mode always succeed, and item clicks are never reported as
 * handled.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class ContentRectActionModeCallback extends ActionMode.Callback2 {
    public final Rect contentRect;
    public ContentRectActionModeCallback(Rect rect) {
        this.contentRect = rect;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        item.getItemId();
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
    }

    @Override
    public final void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        // The super call fills outRect with its default first, and the stored rect then overwrites
        // it; a null outRect is left alone.
        super.onGetContentRect(mode, view, outRect);
        if (outRect != null) {
            // Copies the coordinates on each query, so later changes to contentRect show up the
            // next time the system asks.
            outRect.set(this.contentRect);
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }
}
