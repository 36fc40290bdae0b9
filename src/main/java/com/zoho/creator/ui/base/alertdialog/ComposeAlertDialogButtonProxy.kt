package com.zoho.creator.ui.base.alertdialog

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Stands in as the dialog's button view so that a listener attached to it is routed into the
 * holder's Compose button state instead of a real view.
 */
class ComposeAlertDialogButtonProxy(
    val callbackHolder: AlertDialogCallbackHolder,
    val isPrimary: Boolean,
    dialog: AlertDialog
) : View(dialog.context) {

    override fun setOnClickListener(listener: View.OnClickListener?) {
        if (isPrimary) {
            // The listener is kept in the holder; a click on the Compose button calls it with this
            // proxy as the clicked view.
            callbackHolder.primaryButtonState.value = listener
            return
        }
        callbackHolder.secondaryButtonState.value = listener
    }
}
