/*
 * Compose entry points that draw an alert inside a ZCSecureDialog window. showDialog and
 * showSecureDialog render AlertDialogWithButtons with one positive label, while
 * showDialogWithCancel renders a two-button NewThemeAlertDialog. Each passes onDismiss and the
 * DialogProperties to ZCSecureDialog, and passes the texts, modifier and click callbacks on to the
 * content composable.
 */
package com.zoho.creator.ui.base.alertdialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.compose.common.ui.components.ZCSecureDialog

object AlertDialogComposeUtil {

    /**
     * One shared DialogProperties instance built with its constructor defaults, used whenever a
     * caller passes none.
     */
    val defaultDialogProperties = DialogProperties()

    /**
     * Fills in the OK label and the default properties, then delegates unchanged to
     * showSecureDialog; stringResource runs during composition, so the default label follows the
     * current resources.
     */
    @Composable
    fun showDialog(
        title: String?,
        message: String?,
        onDismiss: () -> Unit,
        modifier: Modifier = Modifier,
        positiveButtonText: String = stringResource(R.string.ui_label_ok),
        dialogProperties: DialogProperties = defaultDialogProperties,
        onPositiveClick: () -> Unit = {}
    ) {
        showSecureDialog(
            title = title,
            message = message,
            onDismiss = onDismiss,
            modifier = modifier,
            positiveButtonText = positiveButtonText,
            dialogProperties = dialogProperties,
            onPositiveClick = onPositiveClick
        )
    }

    /**
     * Has no defaults, so every argument must be supplied; onDismiss goes both to the window and
     * to the content.
     */
    @Composable
    fun showSecureDialog(
        title: String?,
        message: String?,
        onDismiss: () -> Unit,
        modifier: Modifier,
        positiveButtonText: String,
        dialogProperties: DialogProperties,
        onPositiveClick: () -> Unit
    ) {
        ZCSecureDialog(
            onDismiss,
            dialogProperties
        ) {

            AlertDialogWithButtons(
                title = title,
                message = message,
                positiveButtonText = positiveButtonText,
                onPositiveClick = onPositiveClick,
                onDismiss = onDismiss,
                modifier = modifier
            )

        }
    }

    /**
     * onDismiss reaches only ZCSecureDialog, not NewThemeAlertDialog; the cancel button reports
     * only through onCancelClick, which does nothing by default.
     */
    @Composable
    fun showDialogWithCancel(
        title: String,
        message: String?,
        positiveButtonText: String,
        onDismiss: () -> Unit,
        onPositiveClick: () -> Unit,
        modifier: Modifier = Modifier,
        negativeButtonText: String = stringResource(R.string.ui_label_cancel),
        dialogProperties: DialogProperties = defaultDialogProperties,
        onCancelClick: () -> Unit = {}
    ) {
        ZCSecureDialog(
            onDismiss,
            dialogProperties
        ) {
            NewThemeAlertDialog(
                title = title,
                message = message,
                positiveButtonText = positiveButtonText,
                onPositiveClick = onPositiveClick,
                modifier = modifier,
                negativeButtonText = negativeButtonText,
                onNegativeClick = onCancelClick
            )
        }
    }
}
