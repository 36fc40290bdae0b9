/*
 * Shows the update prompt described by the AppticsAppUpdateAlertData passed under the "updateData"
 * argument. That data supplies every label and decides which of the three actions appear. Each
 * action dismisses the dialog and reports a stat for the update id through AppticsInAppUpdates.
 * Cancelling the dialog is reported like ignore, and onStart sizes the window to 90% of the screen
 * width.
 */
package com.zoho.apptics.appupdates

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.appupdates.AppticsInAppUpdates.AppticsInAppUpdateStats as UpdatePromptAction

/**
 * Dialog that asks the user to update the app, with update, ignore and remind-later actions.
 *
 * @see AppticsAppUpdateAlertData
 */
internal class AppUpdateDialogFragment : DialogFragment() {
    /**
     * Read on first use; requireNotNull throws if the argument is missing, so the fragment must be
     * created with it.
     */
    private val updateInfo by lazy {
        requireNotNull(
            arguments?.getParcelable<AppticsAppUpdateAlertData>("updateData")
        )
    }

    /**
     * Runs when the dialog is cancelled, for example with back, and does the same bookkeeping as
     * the ignore action plus the completion callback.
     */
    override fun onCancel(dialog: DialogInterface) {
        AppticsInAppUpdates.markUpdateIgnored()
        AppticsInAppUpdates.sendStats(updateInfo.updateId, UpdatePromptAction.IGNORE_CLICKED)
        AppticsInAppUpdates.callCompletionCallback()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val theme:Int = R.style.AppticsInAppUpdatePopupTheme
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        // Falls back to the plain builder when the Material builder is not available
        val builder: AlertDialog.Builder = try {
            MaterialAlertDialogBuilder(requireContext(),theme)
        } catch (e: NoClassDefFoundError) {
            DebugLogger.error("AppticsAppUpdate", e)
            AlertDialog.Builder(requireContext(),theme)
        }
        // Inflating through the popup theme gives the custom layout that theme's attributes.
        val inflater =
            LayoutInflater.from(
                ContextThemeWrapper(requireContext(), theme)
            )
        val customView = inflater.inflate(R.layout.version_alert, null, false)
        val updateLbl = customView.findViewById<TextView>(R.id.update)
        updateLbl.text = updateInfo.updateNowText

        val ignoreLbl = customView.findViewById<TextView>(R.id.ignore)
        ignoreLbl.text = updateInfo.neverAgainText

        val laterLbl = customView.findViewById<TextView>(R.id.remind_later)
        laterLbl.text = updateInfo.remindMeLaterText

        val title = customView.findViewById<TextView>(R.id.version_alert_title)
        title.text = updateInfo.featureTitle

        val desc = customView.findViewById<TextView>(R.id.version_alert_desc)
        desc.text = updateInfo.features

        // Option "2" hides ignore, and "3" also hides remind later so only update stays; any other
        // value shows all three.
        if (updateInfo.option == "2") {
            ignoreLbl.visibility = View.GONE
        } else if (updateInfo.option == "3") {
            ignoreLbl.visibility = View.GONE
            laterLbl.visibility = View.GONE
        }
        updateLbl.setOnClickListener {
            dismiss()
            // Reports UPDATE_CLICKED first, then passes the whole alert data to openStore.
            AppticsInAppUpdates.sendStats(updateInfo.updateId, UpdatePromptAction.UPDATE_CLICKED)
            AppticsInAppUpdates.openStore(requireActivity(), updateInfo)
        }

        // Unlike onCancel, this path does not call callCompletionCallback.
        ignoreLbl.setOnClickListener {
            val updateId = updateInfo.updateId
            AppticsInAppUpdates.markUpdateIgnored()
            dismiss()
            AppticsInAppUpdates.sendStats(updateId, UpdatePromptAction.IGNORE_CLICKED)
        }

        // Only reports the stat; unlike ignore, markUpdateIgnored is not called.
        laterLbl.setOnClickListener {
            dismiss()
            AppticsInAppUpdates.sendStats(
                updateInfo.updateId,
                UpdatePromptAction.REMIND_LATER_CLICKED
            )
        }
        builder.setView(customView)
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            if (window != null) {
                // The width is 90% of the display width, for example 972 px on a 1080 px screen,
                // and it is set after super.onStart has shown the dialog.
                val width = resources.displayMetrics.let { dis ->
                    (dis.widthPixels * 0.9).toInt()
                }
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }
}
