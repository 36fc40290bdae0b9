/*
 * Holds the Compose state and callbacks that the alert dialog UI reads and writes when its buttons
 * are clicked.
 */
package com.zoho.creator.ui.base.alertdialog

import android.view.View
import androidx.compose.runtime.mutableStateOf

class AlertDialogCallbackHolder {
    /**
     * Both proxies must be assigned before any click, since the click handlers read them and
     * lateinit throws otherwise.
     */
    lateinit var positiveButton: ComposeAlertDialogButtonProxy
    lateinit var negativeButton: ComposeAlertDialogButtonProxy
    /**
     * Runs when a clicked button has no listener in its state.
     */
    var dismissCallback: (() -> Unit)? = null
    val positiveClickState = mutableStateOf<ComposeAlertDialogButtonProxy?>(null)
    val negativeClickState = mutableStateOf<ComposeAlertDialogButtonProxy?>(null)

    /** The listeners the owner set on the positive and negative button proxies. */
    val primaryButtonState = mutableStateOf<View.OnClickListener?>(null)
    val secondaryButtonState = mutableStateOf<View.OnClickListener?>(null)
}
