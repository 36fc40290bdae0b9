/*
 * Runs after user records are loaded and either re-applies a stored consent record or shows a
 * consent prompt. If allUInfo already holds an entry for the user's email, that entry is
 * reprocessed unchanged, consentReview (if set) is told consent was already granted, and nothing
 * is shown. Otherwise the user is first recorded as anonymous with tracking and crash sending on,
 * and an opt-in task is queued. A themed dialog inflated from the data-binding layout is then
 * shown through the shared ZAnalytics.alertDialog. Its single review button is handled by
 * ReviewButtonListener.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.UInfo;
import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.zoho.zanalytics.databinding.ZanalyticsUserConsentBinding;

import java.lang.ref.WeakReference;

class ConsentPromptCallback implements ZAnalytics.UserTaskResult<Boolean> {
    ZAnalytics.User user;
    /**
     * Held weakly so that a pending callback does not keep the activity alive; if it has been
     * cleared by the time the callback runs, no dialog is built.
     */
    WeakReference activityReference;
    /**
     * Zero means the builder's default theme is used and the colorPrimary tinting below is
     * skipped.
     */
    int consentTheme;
    ZAnalytics.UserConsentReview consentReview;
    /**
     * Passed to openSettings only when the review button finds no consentReview to call.
     */
    int settingsTheme;

    @Override
    public void onComplete(Boolean result) {
        // The email match is exact and case-sensitive, and the first match ends the method, so an
        // existing record never triggers the prompt.
        for (UInfo info : UInfoProcessor.allUInfo) {
            if (info.getEmailId().equals(user.emailId)) {
                UInfoProcessor.processUserInfo(info.getEmailId(), info.isCurrent(), info.getAnonymous(), info.getDontSend(), info.getSendCrash());
                if (consentReview != null) {
                    consentReview.onAlreadyGrantedConsent();
                }
                return;
            }
        }

        Activity activity = (Activity) activityReference.get();
        if (activity == null) {
            return;
        }
        // The default record (anonymous true, dontSend false, sendCrash true) is stored before the
        // dialog appears, so the user is tracked anonymously even if the dialog is never answered.
        UInfoProcessor.processUserInfo(user.emailId, user.isCurrent, "true", "false", "true");

        // The opt-in task is queued at once with the default record rather than waiting for a
        // button press.
        Singleton.engine.submitTask(LPRunner.USER_OPT_IN_OR_OUT);

        AlertDialog.Builder alertDialog;
        if (consentTheme != 0) {
            alertDialog = new AlertDialog.Builder(activity, consentTheme);
        } else {
            alertDialog = new AlertDialog.Builder(activity);
        }
        // Not cancelable, so the dialog can only be left through its button.
        alertDialog.setCancelable(false);

        LayoutInflater inflater =
                LayoutInflater.from(Utils.getContext());

        final ZanalyticsUserConsentBinding dialogViewBinding =
                DataBindingUtil.inflate(inflater, R.layout.zanalytics_user_consent, null, false);
        dialogViewBinding.setDialogVar(new UserConsentModel());

        if (consentTheme != 0) {
            Resources.Theme currentTheme = new ContextThemeWrapper(activity.getBaseContext(), consentTheme).getTheme();
            TypedValue typedValue = new TypedValue();
            currentTheme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
            // A -1 image setting on the engine means no custom image was configured, and only then
            // is the built-in image tinted with the theme's colorPrimary.
            if (Singleton.engine.userConsentImageDrawable == -1) {
                dialogViewBinding.privacyImage.setColorFilter(typedValue.data);
            }
            if (Singleton.engine.logoImage == -1) {
                dialogViewBinding.logoImage.setColorFilter(typedValue.data);
            }
            typedValue = new TypedValue();
            currentTheme.resolveAttribute(R.attr.colorAccent, typedValue, true);
        }

        // A null typeface or a -1 colour resource leaves the layout's own styling in place.
        if (Singleton.engine.userConsentTypeface != null) {
            dialogViewBinding.userConsentTitle.setTypeface(Singleton.engine.userConsentTypeface);
            dialogViewBinding.userConsentDescription.setTypeface(Singleton.engine.userConsentTypeface);
        }
        if (Singleton.engine.userConsentTextTitleColorRes != -1) {
            dialogViewBinding.userConsentTitle.setTextColor(activity.getResources().getColor(Singleton.engine.userConsentTextTitleColorRes));
        }
        if (Singleton.engine.userConsentTextDescColorRes != -1) {
            dialogViewBinding.userConsentDescription.setTextColor(activity.getResources().getColor(Singleton.engine.userConsentTextDescColorRes));
        }
        alertDialog.setView(dialogViewBinding.getRoot());

        // The review button receives this callback so the listener can read consentReview and
        // settingsTheme from it.
        alertDialog.setPositiveButton(R.string.zanalytics_privacy_onboarding_button_title_reviewprivacy, new ReviewButtonListener(this, activity));
        // Only one prompt is tracked in ZAnalytics.alertDialog, so a still-visible earlier one is
        // dismissed before it is replaced.
        if (alertDialog != null && ZAnalytics.alertDialog != null && ZAnalytics.alertDialog.isShowing()) {
            ZAnalytics.alertDialog.dismiss();
        }
        ZAnalytics.alertDialog = alertDialog.create();
        // Any exception from show is swallowed; in that case the stored dialog is created but
        // never displayed.
        try {
            ZAnalytics.alertDialog.show();
        } catch (Exception ex) {
        }
    }
}
