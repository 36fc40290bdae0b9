/*
 * Handles the back key on a permission dialog: it reports a denial through the callback, dismisses
 * the dialog and consumes the event, while every other key passes through unhandled.
 */
package com.zoho.creator.ui.base.permissions

import android.content.DialogInterface
import android.view.KeyEvent

internal class AlertDialogKeyListener(private val callback: InAppPermissionDialogCallback) :
    DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            callback.reportDenied()
            dialog?.dismiss()
            return true
        }
        return false
    }
}
