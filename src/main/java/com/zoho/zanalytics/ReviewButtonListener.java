/*
 * Handles the review button of the consent dialog built by ConsentPromptCallback. It defers to the
 * owner's consentReview when one is set. Otherwise it opens the settings screen over the captured
 * activity, using the owner's settingsTheme.
 */
package com.zoho.zanalytics;

import android.app.Activity;
import android.content.DialogInterface;

class ReviewButtonListener implements DialogInterface.OnClickListener {
    final ConsentPromptCallback owner;
    final Activity activity;

    ReviewButtonListener(ConsentPromptCallback consentPromptCallback,Activity activity) {
        this.owner = consentPromptCallback;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (owner.consentReview != null) {
            owner.consentReview.onReviewButtonClicked();
        } else {
            ZAnalytics.openSettings(activity, owner.settingsTheme);
        }
    }
}
