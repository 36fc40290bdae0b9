/*
 * Defers a ViewListManager's first build until its container is attached to a window. On attach it
 * unregisters itself, so the rebuild runs once, and then calls rebuildViews; detaching does
 * nothing.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

import android.view.View;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final ViewListManager listManager;

    public ViewAttachListener(View view, ViewListManager viewListManager) {
        this.view = view;
        this.listManager = viewListManager;
    }

    public final void onViewAttachedToWindow(View view) {
        this.view.removeOnAttachStateChangeListener(this);
        this.listManager.rebuildViews();
    }

    public final void onViewDetachedFromWindow(View view) {
    }
}
