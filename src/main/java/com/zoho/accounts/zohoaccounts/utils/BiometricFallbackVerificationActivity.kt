/*
 * Confirms the device's screen-lock credential for a stored user before logging them in again, and
 * falls back to the login screen when no lock is set or no prompt can be created. onCreate loads
 * the user named by the "mzuid" extra. onPostCreate then either fails, launches the system
 * credential prompt or opens the login screen. onActivityResult turns the prompt's outcome into a
 * login or a user_cancelled failure.
 */
package com.zoho.accounts.zohoaccounts.utils

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zoho.accounts.zohoaccounts.DBHelper
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.R
import com.zoho.accounts.zohoaccounts.UserData

class BiometricFallbackVerificationActivity : AppCompatActivity() {

    /**
     * Stays null when the lookup in onCreate finds no user, and onPostCreate checks it before
     * anything else.
     */
    private var user: UserData? = null
    private lateinit var iamoAuth2SDKImpl: IAMOAuth2SDKImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        iamoAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(this)
        val zuid = intent.getStringExtra("mzuid")
        user = DBHelper.getInstance(this).getUser(zuid)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        if (user == null) {
            val iamOAuth2SDKImpl = iamoAuth2SDKImpl
            iamOAuth2SDKImpl.handleFailureTokenCallback(null, IAMErrorCodes.no_user)
            finish()
            return
        }

        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // With no secure lock there is nothing to confirm, so the user goes to the login screen
        // instead.
        if (keyguardManager.isDeviceSecure) {
            val intent = keyguardManager.createConfirmDeviceCredentialIntent(
                getString(R.string.android_sso_bio_metric_dialog_title),
                getString(R.string.android_sso_bio_metric_dialog_description)
            )
            if (intent != null) {
                // The result arrives in onActivityResult under request code 1324
                startActivityForResult(intent, 1324)
            } else {
                val iam1 = iamoAuth2SDKImpl
                // tokenCallback must already be set here, because the !! throws otherwise.
                val engageCallback = IAMOAuth2SDKImpl.tokenCallback!!
                iam1.presentLoginScreen(this, engageCallback, null)
                finish()
            }
        } else {
            val iam2 = iamoAuth2SDKImpl
            val engageCallback = IAMOAuth2SDKImpl.tokenCallback!!
            iam2.presentLoginScreen(this, engageCallback, null)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1324) {
            val iam = iamoAuth2SDKImpl
            if (resultCode == Activity.RESULT_OK) {
                // user is non-null here, since onPostCreate finishes before launching the prompt
                // when it is null.
                iam.loginUserWithVerification(this, user!!.zuid, IAMOAuth2SDKImpl.tokenCallback)
            } else {
                iam.handleFailureTokenCallback(null, IAMErrorCodes.user_cancelled)
            }
            finish()
        }
    }
}
