/*
 * Shows a native in-app update alert built from the "updateData" argument, whose buttons and
 * cancel behaviour depend on its option value ("1", "2" or "3"). Each user choice, and a cancel,
 * reports a stat to AppticsInAppUpdates and then calls the completion callback. Option "3" offers
 * only the update button and keeps the dialog open after it is pressed. onResume re-binds the
 * positive button after the dialog is shown, so that pressing it does not close the dialog on its
 * own.
 */
package com.zoho.apptics.appupdates

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.apptics.appupdates.AppticsInAppUpdates.AppticsInAppUpdateStats

internal class AppticsNativeAlertFragment : DialogFragment() {

    /**
     * Resolved on first access; throws if the fragment was created without a parcelable under
     * "updateData".
     */
    val updateData by lazy {
        requireArguments().getParcelable<AppticsAppUpdateAlertData>("updateData")!!
    }

    /**
     * Reached only while the fragment is cancelable, so only when option is not "2" or "3"; a back
     * press or outside tap counts as ignoring the update.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AppticsInAppUpdates.apply {
            markUpdateIgnored()
            sendStats(updateData.updateId, AppticsInAppUpdateStats.IGNORE_CLICKED)
            callCompletionCallback()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the plain AppCompat builder when the Material components classes cannot be loaded
        // at runtime.
        val builder: AlertDialog.Builder = try {
            MaterialAlertDialogBuilder(requireActivity())
        } catch (e: NoClassDefFoundError) {
            AlertDialog.Builder(requireActivity())
        }

        builder.setTitle(updateData.featureTitle).setMessage(updateData.features)
            .setPositiveButton(updateData.updateNowText, DialogInterface.OnClickListener { dialog, id ->
                AppticsInAppUpdates.apply {
                    openStore(requireActivity(), updateData)
                    sendStats(updateData.updateId, AppticsInAppUpdateStats.UPDATE_CLICKED)
                    callCompletionCallback()
                    // With option "3" the alert stays up after the store opens, so the user cannot
                    // get past it.
                    if (updateData.option != "3") {
                        dismiss()
                    }
                }
            })

        // Option "2" adds only "remind me later"; option "1" also adds a neutral "never again"
        // that records the update as ignored.
        if (this.updateData.option == "2") {
            builder.setNegativeButton(updateData.remindMeLaterText, DialogInterface.OnClickListener { dialog, id ->
                AppticsInAppUpdates.apply {
                    updateRemindLaterStatus()
                    sendStats(updateData.updateId, AppticsInAppUpdateStats.REMIND_LATER_CLICKED)
                    callCompletionCallback()
                    dismiss()
                }
            })
        } else if (this.updateData.option == "1") {

            builder.setNegativeButton(updateData.remindMeLaterText, DialogInterface.OnClickListener { dialog, id ->
                AppticsInAppUpdates.apply {
                    updateRemindLaterStatus()
                    sendStats(updateData.updateId, AppticsInAppUpdateStats.REMIND_LATER_CLICKED)
                    callCompletionCallback()
                    dismiss()
                }
            })

            builder.setNeutralButton(updateData.neverAgainText, DialogInterface.OnClickListener { dialog, id ->
                AppticsInAppUpdates.apply {
                    markUpdateIgnored()
                    sendStats(updateData.updateId, AppticsInAppUpdateStats.IGNORE_CLICKED)
                    callCompletionCallback()
                    dismiss()
                }
            })
        }

        // Options "2" and "3" block back and outside-tap dismissal, so onCancel never runs for
        // them.
        if (this.updateData.option == "3" || this.updateData.option == "2") {
            this.isCancelable = false
        }

        return builder.create()
    }

    override fun onResume() {
        super.onResume()
        // Buttons exist only once the dialog has been shown, which is why this is done here rather
        // than in onCreateDialog.
        val alertDialog = dialog as AlertDialog? ?: return
        val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) ?: return
        // Replacing the button's own listener stops AlertDialog from closing the dialog
        // automatically on click; the code below repeats the builder's handler so that dismissal
        // is left to the option check.
        positiveButton.setOnClickListener {
            AppticsInAppUpdates.apply {
                openStore(requireActivity(), updateData)
                sendStats(updateData.updateId, AppticsInAppUpdateStats.UPDATE_CLICKED)
                callCompletionCallback()
                if (updateData.option != "3") {
                    alertDialog.dismiss()
                }
            }
        }
    }
}
