/*
 * Handles selections in the feedback screen's account spinner. Position 0 can show a dismiss-only
 * alert with the anonymous-alert message, but only when the feature flag is on and this is not the
 * first callback. The last list entry opens the system chooser for Google accounts. Every other
 * position is stored in the activity's view model as the selected account.
 */
package com.zoho.apptics.feedback.ui

import android.accounts.AccountManager
import android.content.Intent
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.feedback.R

internal class AccountItemSelectedListener(private val activity: AppticsFeedbackActivity) : AdapterView.OnItemSelectedListener {
    // Skips the alert for the spinner's initial selection callback.
    private var checkIsAnonymous: Boolean = false

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The flag is still false on the first callback, so the selection made when the spinner is
        // first populated shows no alert.
        if(position == 0 && checkIsAnonymous && AppticsFeedback.isAnonymousAlertEnabled){
            try {
                val alertDialog = MaterialAlertDialogBuilder(activity)
                    .setMessage(activity.getString(R.string.apptics_anonymous_alert))
                    .setPositiveButton(
                        activity.getString(R.string.apptics_no_txt_warning_action)
                    ) { _, _ ->
                    }
                    .create()
                alertDialog.show()
            } catch (e: NoClassDefFoundError) {
                // Falls back to an AppCompat dialog when the Material component classes cannot be
                // loaded at runtime.
                DebugLogger.error("AppticsFeedback:\n " + e.stackTraceToString())
                val alertDialog = AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.apptics_anonymous_alert))
                    .setPositiveButton(activity.getString(R.string.apptics_no_txt_warning_action)) { _, _ -> }
                    .create()
                alertDialog.show()
            }
        }
        checkIsAnonymous = true
        // The last entry opens the system account chooser instead of selecting an account.
        if(position == activity.viewModel.accountsList.size -1){
            val googleAccount: Intent = AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"), null, null, null, null)
            // With three entries, position 2 lands here and leaves currentSelectedAccountPosition
            // unchanged. The chosen account comes back through the activity's onActivityResult
            // with request code 502.
            activity.startActivityForResult(googleAccount, 502)
        }else{
            activity.viewModel.currentSelectedAccountPosition = position
        }

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
