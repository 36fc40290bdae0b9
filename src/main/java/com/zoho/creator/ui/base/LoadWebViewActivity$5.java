package com.zoho.creator.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the current URL in an external app via a chooser; it uses the normalised URL, not any page
 * navigated to later.
 */
class LoadWebViewActivity$5 implements View.OnClickListener {
    public final LoadWebViewActivity activity;

    public LoadWebViewActivity$5(LoadWebViewActivity loadWebViewActivity) {
        this.activity = loadWebViewActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent browserIntent = new Intent("android.intent.action.VIEW");
        browserIntent.setData(Uri.parse(this.activity.url));
        this.activity.startActivity(Intent.createChooser(browserIntent, this.activity.getResources().getString(R.string.generalinfo_choosermessage_choosetocompleteaction)));
    }
}
