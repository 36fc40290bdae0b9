package com.zoho.creator.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Whether the "search across apps" hand-off to the separate search app is offered, built once by
 * the project helper (UIProjectHelper.getNavigationHelper): only the full app offers it, a
 * customer portal or an individual-app build does not.
 */
public final class LayoutConfig {
    /** The one configuration, built on first use. */
    public static LayoutConfig instance;

    /** The package of the search app that the query is handed to. */
    public static final String SEARCH_APP_PACKAGE = "com.zoho.ask.zia.search";

    public boolean searchEnabled;

    /** Opens the search app's store page; without a store app on the device nothing happens. */
    public static void launch(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + SEARCH_APP_PACKAGE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no store app
        }
    }

    public static void showInstallPrompt(Context context) {
        new AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.ziasearch_installapp_suggestionmsg))
            .setPositiveButton(context.getString(R.string.common_gotoplaystore_label), (DialogInterface dialog, int which) -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + SEARCH_APP_PACKAGE));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No store app on the device: the prompt only closes.
                }
                dialog.dismiss();
            })
            .setNegativeButton(context.getString(R.string.ui_label_cancel), null)
            .show();
    }
}
