/*
 * Shows the update prompt as a dialog built from the AppticsAppUpdateAlertData stored in its
 * arguments under "updateData", and turns each user choice into calls on AppticsInAppUpdates. The
 * option value decides which buttons are shown, and alertType decides whether Update starts the
 * immediate update flow or opens the store. Each choice sends a stat carrying the update id. Every
 * path that closes the prompt (never again, remind later, cancelling, or Update when option is not
 * "3") ends with callCompletionCallback.
 */
package com.zoho.apptics.appupdates

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule

class AppticsAppUpdateAlertFragment : DialogFragment() {
    /**
     * The property is lazy so the arguments are read only when the dialog first uses them. It
     * throws if "updateData" is missing.
     */
    private val updateData by lazy { requireArguments().getParcelable<AppticsAppUpdateAlertData>("updateData")!! }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A popupThemeRes of 0 means no custom theme was set, so the library's own popup style is
        // used instead.
        val themeToApply =
            if (AppticsModule.popupThemeRes == 0) R.style.AppticsInAppUpdatePopupTheme else AppticsModule.popupThemeRes
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // If the Material components classes are not on the classpath, the code falls back to the
        // AppCompat builder so the dialog can still be shown.
        val dialogBuilder = try {
            MaterialAlertDialogBuilder(requireContext(), themeToApply)
        } catch (ex: NoClassDefFoundError) {
            DebugLogger.error("AppticsAppUpdate", ex)
            AlertDialog.Builder(requireContext(), themeToApply)
        }

        // Inflating through a themed wrapper gives the custom layout the same theme as the dialog
        // around it.
        val layoutInflater = LayoutInflater.from(ContextThemeWrapper(requireContext(), themeToApply))
        dialogBuilder.setView(setupDialogView(layoutInflater))

        return dialogBuilder.create()
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null && dialog!!.window != null) {
            // Widens the window to 90% of the screen width; for example, a 1080 px wide screen
            // gives a 972 px dialog.
            val width: Int = (resources.displayMetrics.widthPixels * 0.90).toInt()
            dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Back press or an outside tap is treated the same as the never-again button: the update is
     * marked ignored and an IGNORE_CLICKED stat is sent.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AppticsInAppUpdates.markUpdateIgnored()
        AppticsInAppUpdates.sendStats(
            updateData.updateId,
            AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED
        )
        AppticsInAppUpdates.callCompletionCallback()
    }

    private fun setupDialogView(layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.version_alert, null, false)
        val updateButton = view.findViewById<TextView>(R.id.update)
        updateButton.text = updateData.updateNowText
        val ignoreButton = view.findViewById<TextView>(R.id.ignore)
        ignoreButton.text = updateData.neverAgainText
        val remindLaterButton = view.findViewById<TextView>(R.id.remind_later)
        remindLaterButton.text = updateData.remindMeLaterText
        val alertTitle = view.findViewById<TextView>(R.id.version_alert_title)
        alertTitle.text = updateData.featureTitle
        val alertMessage = view.findViewById<TextView>(R.id.version_alert_desc)
        alertMessage.text = updateData.features
        // Option "2" hides only never again. Option "3" also hides remind later, leaving Update as
        // the only button. Any other value shows all three buttons.
        when (updateData.option) {
            "2" -> {
                ignoreButton.visibility = View.GONE
            }
            "3" -> {
                ignoreButton.visibility = View.GONE
                remindLaterButton.visibility = View.GONE
            }
        }
        updateButton.setOnClickListener {
            AppticsInAppUpdates.sendStats(
                updateData.updateId,
                AppticsInAppUpdates.AppticsInAppUpdateStats.UPDATE_CLICKED
            )
            // Alert type 2 uses the immediate in-app update flow
            if (updateData.alertType == 2) {
                AppticsInAppUpdates.launchImmediateUpdateFlow(requireActivity())
            } else {
                AppticsInAppUpdates.openStore(requireActivity(), updateData)
            }
            // When option is "3", Update neither dismisses the dialog nor calls the completion
            // callback, so the prompt stays open.
            if (updateData.option != "3") {
                dismiss()
                requireActivity().supportFragmentManager.popBackStack(
                    "appUpdateAlert",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                AppticsInAppUpdates.callCompletionCallback()
            }
        }

        ignoreButton.setOnClickListener {
            dismiss()
            // Pops the "appUpdateAlert" back stack entry together with everything above it.
            requireActivity().supportFragmentManager.popBackStack(
                "appUpdateAlert", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            AppticsInAppUpdates.markUpdateIgnored()
            AppticsInAppUpdates.sendStats(
                updateData.updateId,
                AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED
            )
            AppticsInAppUpdates.callCompletionCallback()
        }

        remindLaterButton.setOnClickListener {
            dismiss()
            requireActivity().supportFragmentManager.popBackStack(
                "appUpdateAlert", 1)
            // Records the remind-later choice instead of marking the update as ignored.
            AppticsInAppUpdates.updateRemindLaterStatus()
            AppticsInAppUpdates.sendStats(
                updateData.updateId,
                AppticsInAppUpdates.AppticsInAppUpdateStats.REMIND_LATER_CLICKED
            )
            AppticsInAppUpdates.callCompletionCallback()
        }
        return view
    }
}
