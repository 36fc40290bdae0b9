package com.zoho.creator.ui.base;

import android.view.View;

/**
 * Toolbar back or close button; behaves exactly like the system back action.
 */
class LoadWebViewActivity$6 implements View.OnClickListener {
    public final LoadWebViewActivity activity;

    public LoadWebViewActivity$6(LoadWebViewActivity loadWebViewActivity) {
        this.activity = loadWebViewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
