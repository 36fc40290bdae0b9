package com.zoho.creator.ui.base.compose.common.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/**
 * A secure [Dialog] that hosts [content].
 *
 * @param onDismissRequest Called when the dialog is asked to dismiss.
 * @param properties       Controls dialog behaviour.
 * @param content          The content to display inside the dialog.
 */
@Composable
fun ZCSecureDialog(
    onDismissRequest: () -> Unit,
    properties: SecureDialogProperties = SecureDialogProperties(),
    content: @Composable () -> Unit
) {
    // Properties pass straight through, so dismiss behaviour is set entirely by the caller's
    // SecureDialogProperties.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties       = properties,
        content          = { content() }
    )
}
