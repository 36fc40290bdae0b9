/*
 * Gates an action behind the device's biometric or screen-lock check and reports the outcome to an
 * AppLockListener. triggerAppLock first asks BiometricManager whether the chosen authenticator set
 * is usable, and only then appLock builds a BiometricPrompt and shows it on the main executor. The
 * enableAppLock flag picks the same set in both steps: weak biometrics plus device credential when
 * true, and biometrics only when false. Every outcome, including a failed pre-check, reaches the
 * listener as either onAuthenticationSuccess or onAuthenticationFailure.
 */
package com.zoho.accounts

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.R

class AppLockUtil {
    fun triggerAppLock(
        activity: androidx.fragment.app.FragmentActivity,
        listener: AppLockListener,
        enableAppLock: Boolean
    ) {
        // The same flag selects the same authenticator set in appLock, so this check covers
        // exactly what the prompt will offer.
        val canAuthStatus = if (enableAppLock) {
            BiometricManager.from(activity).canAuthenticate(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
        } else {
            BiometricManager.from(activity).canAuthenticate(BIOMETRIC_WEAK or BIOMETRIC_STRONG)
        }
        if (canAuthStatus == BiometricManager.BIOMETRIC_SUCCESS) {
            appLock(activity, listener, enableAppLock)
        } else {
            // Any status other than success, such as no enrolled biometric or no hardware, ends
            // here with code 11, and no prompt is shown.
            listener.onAuthenticationFailure(
                11,
                IAMErrorCodes.no_device_lock_enrolled.description
            )
        }
    }

    /**
     * Reached only after canAuthenticate reported success for the matching authenticator set.
     */
    private fun appLock(
        activity: androidx.fragment.app.FragmentActivity,
        listener: AppLockListener,
        enableAppLock: Boolean
    ) {
        val promptInfo: BiometricPrompt.PromptInfo

        val builder = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.android_sso_bio_metric_dialog_title))
            .setSubtitle(activity.getString(R.string.android_sso_bio_metric_dialog_description))

        // With device credential allowed, the builder must not get a negative button because the
        // system offers its own PIN or pattern fallback; with biometrics only, negative button
        // text is required, and build() throws without it.
        if (enableAppLock) {
            builder.setAllowedAuthenticators(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
        } else {
            builder.setAllowedAuthenticators(BIOMETRIC_WEAK or BIOMETRIC_STRONG)
            builder.setNegativeButtonText(activity.getString(R.string.common_cancel))
        }

        promptInfo = builder.build()

        val executor = ContextCompat.getMainExecutor(activity)
        // Callbacks run on the main executor, so listener methods are called on the UI thread.
        val biometricPrompt = BiometricPrompt(
            activity,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    listener.onAuthenticationSuccess()
                }

                // Called for a rejected biometric while the prompt stays open, so the listener may
                // get several -1 failures before a final success or error.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    listener.onAuthenticationFailure(
                        -1,
                        IAMErrorCodes.device_lock_authentication_failed.description
                    )
                }

                // Covers terminal outcomes such as user cancel, the negative button or lockout,
                // passing the prompt's own code and message through unchanged.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    listener.onAuthenticationFailure(errorCode, errString.toString())
                }
            })

        biometricPrompt.authenticate(promptInfo)
    }
}
