/*
 * Dismisses the dialog, if still showing, once the observed lifecycle is destroyed; executeAsync
 * registers it on a fragment during a call.
 */
package com.zoho.creator.ui.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.appcompat.app.AlertDialog as CustomAlertDialog

class DialogDismissObserver(private val dialog: CustomAlertDialog) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
