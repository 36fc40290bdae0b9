/*
 * Shows the PIN unlock screen. It keeps the failed-attempt count in the default SharedPreferences
 * under "PASSCODE_ATTEMPTS" so the count survives a restart. onCreate restores the count before
 * the base class starts, a failure stores it, and a success removes it. Forgot PIN clears the
 * passcode and the count, then opens the sign-out dialog.
 */
package com.zoho.creator.app

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager

import com.github.orangegangsters.lollipin.lib.managers.AppLock
import com.github.orangegangsters.lollipin.lib.managers.AppLockActivity
import com.github.orangegangsters.lollipin.lib.managers.LockManager
import com.zoho.creator.ui.base.LogoutClickListener
import com.zoho.creator.ui.base.SignOutUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.theme.ZCThemeContextWrapper

class CustomPinActivity : AppLockActivity() {
    /**
     * These defaults hold until onCreate replaces attempts with the stored count.
     */
    init {
        lockState = AppLock.UNLOCK_PIN
        attempts = 0
        codeSuccessful = false
    }

    /**
     * This is assigned first thing in onCreate; the PIN callbacks rely on it being set by then.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun showForgotDialog() {
        val builder = ZCBaseUtil.showTwoButtonAlert(
            this,
            resources.getString(R.string.passcodescreen_dialog_title),
            resources.getString(R.string.passcodescreen_dialog_content),
            resources.getString(R.string.ui_label_ok)
        )
        // On the positive button the passcode is removed and the user signs in
        // again (the sign-out runs at once when online).
        val button = AlertDialogUtil.findButton(builder, DialogInterface.BUTTON_POSITIVE)
        // If the dialog has no positive button, nothing is attached and tapping OK does nothing
        // beyond the dialog's own default.
        button?.setOnClickListener {
            LockManager.getInstance<CustomPinActivity>().appLock?.setPasscode(null)
            sharedPreferences.edit().remove("PASSCODE_ATTEMPTS").apply()
            SignOutUtil.showSignOutDialog(this, resources.getString(R.string.appsettings_logout_conformation), true,
                LogoutClickListener(this, LogoutHelper(this, null)))
            builder.dismiss()
        }
    }

    /** Failed attempts are kept, so a restarted pin screen goes on counting. */
    override fun onPinFailure(attempts: Int) {
        sharedPreferences.edit().putInt("PASSCODE_ATTEMPTS", attempts).apply()
    }

    override fun onPinSuccess(attempts: Int) {
        sharedPreferences.edit().remove("PASSCODE_ATTEMPTS").apply()
    }

    override fun attachBaseContext(baseContext: Context) {
        // The base context is wrapped in ZCThemeContextWrapper before the activity uses it.
        super.attachBaseContext(ZCThemeContextWrapper.create(baseContext))
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The count is read before super.onCreate, so the base lock screen starts from the
        // restored number; with nothing stored it starts at 0.
        attempts = sharedPreferences.getInt("PASSCODE_ATTEMPTS", 0)
        super.onCreate(savedInstanceState)
    }
}
