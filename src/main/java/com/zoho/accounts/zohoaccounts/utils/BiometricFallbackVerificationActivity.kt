package com.zoho.accounts.zohoaccounts.utils

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zoho.accounts.zohoaccounts.R
import com.zoho.accounts.zohoaccounts.UserProfile

import unnamed.AuthError
import unnamed.HostActivity
import unnamed.SsoLoginManager

/**
 * Confirms the device lock screen credential before switching to the user named by the "mzuid"
 * extra; without a secure lock it falls back to a fresh login.
 */
class BiometricFallbackVerificationActivity : HostActivity() {

    private var user: UserProfile? = null
    private lateinit var iamoAuth2SDKImpl: SsoLoginManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        iamoAuth2SDKImpl = SsoLoginManager.getInstance(this)
        val zuid = intent.getStringExtra("mzuid")
        user = iamoAuth2SDKImpl.findUser(zuid)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // With no matching user the pending callback gets no_user and nothing else is started, so
        // onActivityResult never runs with a null user.
        if (user == null) {
            val iamOAuth2SDKImpl = iamoAuth2SDKImpl
            iamOAuth2SDKImpl.updateFailureCallbackAndFinishActivity(
                AuthError.no_user,
                iamOAuth2SDKImpl.getPendingCallback()
            )
            return
        }

        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val iamOAuth2SDKImpl = iamoAuth2SDKImpl
        val domainConfig = iamOAuth2SDKImpl.getDomainConfig(user!!)
        if (keyguardManager.isDeviceSecure) {
            val intent = keyguardManager.createConfirmDeviceCredentialIntent(
                getString(R.string.android_sso_bio_metric_dialog_title),
                getString(R.string.android_sso_bio_metric_dialog_description)
            )
            // createConfirmDeviceCredentialIntent can return null even on a secure device, so that
            // case falls back to login just like an unsecured device.
            if (intent != null) {
                // The result arrives in onActivityResult under request code 1324
                startActivityForResult(intent, 1324)
            } else {
                val iam1 = iamoAuth2SDKImpl
                val engageCallback = iam1.getPendingCallback()!!
                // The pending callback is asserted non-null here, so reaching this path without
                // one throws.
                SsoLoginManager.startLogin(iam1, this, engageCallback, domainConfig, 12)
                finish()
            }
        } else {
            val iam2 = iamoAuth2SDKImpl
            val engageCallback = iam2.getPendingCallback()!!
            SsoLoginManager.startLogin(iam2, this, engageCallback, domainConfig, 12)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1324) {
            val iam = iamoAuth2SDKImpl
            if (resultCode == Activity.RESULT_OK) {
                // user is non-null here because the confirm intent is only launched after the null
                // check in onPostCreate.
                iam.switchToUser(user!!, iam.getPendingCallback())
            } else {
                iam.updateFailureCallbackAndFinishActivity(
                    AuthError.user_cancelled,
                    iam.getPendingCallback()
                )
            }
            // Finishes for both outcomes so this activity never stays on screen after the
            // credential prompt.
            finish()
        }
    }
}
