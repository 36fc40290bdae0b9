package com.zoho.creator.ui.base.alertdialog

import android.view.View
import unnamed.AlertDialogHost
import unnamed.ButtonClickForwarder

/**
 * Stands in as the dialog's button view so that a listener attached to it is routed into the
 * holder's Compose button state instead of a real view.
 */
class ComposeAlertDialogButtonProxy(
    val callbackHolder: AlertDialogCallbackHolder,
    val isPrimary: Boolean,
    dialog: AlertDialogHost
) : View(dialog.context) {

    override fun setOnClickListener(listener: View.OnClickListener?) {
        if (isPrimary) {
            // The primary button gets index 0 and the secondary gets index 1, and the proxy itself
            // is passed along with the listener.
            callbackHolder.primaryButtonState.value = ButtonClickForwarder(listener, this, 0)
            return
        }
        callbackHolder.secondaryButtonState.value = ButtonClickForwarder(listener, this, 1)
    }
}
