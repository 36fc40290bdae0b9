/*
 * Wraps a SignInStatusListener, passing setActive and reset straight through and passing attach
 * through unless a failed scope enhancement should prompt the user. In that case it shows a titled
 * two-button alert built from the activity's strings and the given message, and the delegate hears
 * nothing until a button is pressed. The positive button starts another device verification, whose
 * callbacks either reset the delegate or call attach again. Because each failure re-enters attach,
 * the prompt can repeat any number of times.
 */
package com.zoho.creator.ui.base

import android.app.Activity
import android.content.DialogInterface
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import unnamed.CrmScopeStatus
import unnamed.SignInStatusListener
import unnamed.ZCDeviceVerificationHelperListener

class DeviceVerificationWrapper(private val delegate: SignInStatusListener, private val activity: Activity, private val message: String, private val showDialog: Boolean) : SignInStatusListener {

    override fun setActive(activated: Boolean) {
        delegate.setActive(activated)
    }

    override fun reset() {
        delegate.reset()
    }

    override fun attach(status: CrmScopeStatus) {

        if (showDialog && status == CrmScopeStatus.SCOPE_ENHANCEMENT_FAILED) {

            val title = activity.getString(R.string.common_device_verification_title)
            val positiveButton = activity.getString(R.string.common_device_verification_positive_btn_label)
            val negativeButton = activity.getString(R.string.common_device_verification_negative_btn_label)

            // Each button's listener below calls dismiss itself, so both paths close the dialog
            // explicitly.
            val dialog = ZCBaseUtil.showTwoButtonAlertWithTitle(activity, title, message, positiveButton, negativeButton)

            // The !! means the dialog returned by the helper must have a positive button, or this
            // throws.
            AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)!!.setOnClickListener {
                // Verification is asked for again (not forced); a success resets the delegate, a
                // failure comes back here and asks again.
                ZCBaseUtilKt.checkDeviceVerification(object : ZCDeviceVerificationHelperListener {
                    override fun onVerificationSuccess() {
                        delegate.reset()
                    }

                    override fun onVerificationFailure() {
                        attach(CrmScopeStatus.SCOPE_ENHANCEMENT_FAILED)
                    }
                }, activity, message, false)
                // The dialog closes right after verification starts; a later failure opens a new
                // dialog through attach rather than reusing this one.
                dialog.dismiss()
            }
            // Declining reports a cancelled verification to the delegate.
            AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_NEGATIVE)!!.setOnClickListener {
                delegate.attach(CrmScopeStatus.USER_CANCELLED)
                dialog.dismiss()
            }

        } else {
            // Reached when showDialog is false or the status is anything other than
            // SCOPE_ENHANCEMENT_FAILED.
            delegate.attach(status)
        }
    }
}
