/*
 * Handles a broadcast from the sign-in tab. A feedback broadcast marks the open ChromeTabActivity
 * with user_feedback and starts it again with CLEAR_TOP. Any other broadcast opens
 * BottomSheetHostActivity with the broadcast's url_for value.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


public class CustomTabReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context ctx, Intent intent) {

        Intent wrapupIntent = new Intent(ctx, ChromeTabActivity.class);

        if (intent.getBooleanExtra("feedback", false)) {
            IAMOAuth2SDKImpl sessionHelper = IAMOAuth2SDKImpl.getInstance(ctx);
            ChromeTabActivity activity = sessionHelper.chromeTabActivity;
            // With no activity registered by TabServiceCallback, a feedback broadcast does
            // nothing.
            if (activity != null) {
                activity.closeReason = IAMErrorCodes.user_feedback;
                activity.resultPending = true;
                Intent wrapup = new Intent(activity.getApplicationContext(), ChromeTabActivity.class);
                wrapup.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NO_ANIMATION
                );
                activity.startActivity(wrapup);
            }
            return;
        }

        Intent tabIntent = new Intent(ctx, BottomSheetHostActivity.class);
        tabIntent.putExtra("com.zoho.accounts.url_for", intent.getIntExtra("com.zoho.accounts.url_for", -1));
        // A receiver context is not an activity, so starting one requires FLAG_ACTIVITY_NEW_TASK.
        tabIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(tabIntent);
    }
}
