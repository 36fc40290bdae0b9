package com.zoho.creator.ui.base.alertdialog

import unnamed.mutableStateOf

/**
 * Shared between the dialog UI and its owner: clicks only write to the click states, and the owner
 * reacts to them.
 */
class AlertDialogCallbackHolder {
    /**
     * Both buttons must be set before a click happens, or reading them throws.
     */
    lateinit var positiveButton: ComposeAlertDialogButtonProxy
    lateinit var negativeButton: ComposeAlertDialogButtonProxy
    var dismissCallback: (() -> Unit)? = null
    val positiveClickState = mutableStateOf<ComposeAlertDialogButtonProxy?>(null)
    val negativeClickState = mutableStateOf<ComposeAlertDialogButtonProxy?>(null)
}
