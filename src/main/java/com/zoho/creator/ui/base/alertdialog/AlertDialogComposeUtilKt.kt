/*
 * Picks the alert style from the composition: a non-null LocalZCTheme selects NewThemeAlertDialog,
 * otherwise AlertDialogWithButtons is used. @file:JvmName fixes the class name Java callers use
 * for these top-level functions.
 */
@file:JvmName("AlertDialogComposeUtilKt")

package com.zoho.creator.ui.base.alertdialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zoho.creator.ui.base.compose.theme.LocalZCTheme

@Composable
fun showAlertDialog(
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    modifier: Modifier,
) {
    // Read during composition, so the choice follows whatever theme the nearest provider supplies.
    val isNewTheme = LocalZCTheme.current != null
    if (isNewTheme) {
        NewThemeAlertDialog(
            title = title,
            message = message,
            positiveButtonText = positiveButtonText,
            onPositiveClick = onPositiveClick,
            modifier = modifier,
            negativeButtonText = negativeButtonText,
            onNegativeClick = onNegativeClick
        )
    } else {
        // This dialog takes no separate negative callback, so onNegativeClick also serves as its
        // onDismiss.
        AlertDialogWithButtons(
            title = title,
            message = message,
            positiveButtonText = positiveButtonText,
            onPositiveClick = onPositiveClick,
            onDismiss = onNegativeClick,
            modifier = modifier,
            negativeButtonText = negativeButtonText
        )
    }
}
