/*
 * Shows Material 3 alert dialogs for the AI app-creation screens, visible only while a
 * caller-owned MutableState<Boolean> is true. Two public composables build the dialog: one has
 * confirm and dismiss buttons, the other has a single full-width confirm button. Private helpers
 * render the title, message and button text with shared sizes and colours, so both dialogs look
 * alike. A caller shows a dialog by setting the state to true, and a handler hides it by setting
 * the state to false, as the default handlers do.
 */
package com.zoho.creator.a.appcreation.ai.utils

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.creator.a.R

object AIAppCreationAlertDialogUtil {

    @Composable
    private fun ConstructTitleView(message: String) {
        Text(
            text = message,
            fontSize = 20.sp
        )
    }

    /**
     * The message is drawn at half opacity so it reads as secondary to the 20sp title.
     */
    @Composable
    private fun ConstructMessageView(message: String) {
        Text(
            text = message,
            modifier = Modifier.alpha(0.5f),
            fontSize = 16.sp
        )
    }

    /**
     * Differs from the positive button only in colour resource and normal weight, which marks it
     * as the less emphasised action.
     */
    @Composable
    private fun ConstructNegativeBtnView(
        btnName: String,
        onClick: () -> Unit
    ) {
        TextButton(onClick = onClick) {
            Text(
                text = btnName,
                color = colorResource(R.color.ai_app_creation_dialog_negative_btn_text_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }

    @Composable
    private fun ConstructPositiveBtnView(
        btnName: String,
        onClick: () -> Unit
    ) {
        TextButton(onClick = onClick) {
            Text(
                text = btnName,
                color = colorResource(R.color.ai_app_creation_dialog_positive_btn_text_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }

    /**
     * The button labels default to string resources resolved during composition.
     * positiveBtnClickListener has no default and does not touch alertDialogState, so the caller
     * must set the state to false if confirming should close the dialog.
     */
    @Composable
    fun ShowAlertDialogIfRequired(
        alertDialogState: MutableState<Boolean>,
        title: String?,
        message: String,
        positiveBtnName: String = stringResource(R.string.ui_label_ok),
        negativeBtnName: String = stringResource(R.string.ui_label_cancel),
        positiveBtnClickListener: () -> Unit,
        onNegativeBtnClick: () -> Unit = { alertDialogState.value = false },
    ) {
        // Reading alertDialogState.value here subscribes this composable to the state, so flipping
        // it recomposes and shows or removes the dialog.
        if (alertDialogState.value) {
            // A back press or outside tap goes through onNegativeBtnClick, so dismissing acts like
            // pressing the negative button. By default that sets the state to false.
            AlertDialog(
                onDismissRequest = onNegativeBtnClick,
                confirmButton = { ConstructPositiveBtnView(positiveBtnName, positiveBtnClickListener) },
                modifier = Modifier.padding(0.dp),
                dismissButton = { ConstructNegativeBtnView(negativeBtnName, onNegativeBtnClick) },
                title = if (title.isNullOrEmpty()) null else {
                    { ConstructTitleView(title) }
                },
                text = { ConstructMessageView(message) },
                containerColor = colorResource(R.color.ai_app_creation_dialog_bg_color),
                iconContentColor = colorResource(R.color.ai_app_creation_primary_text_color),
                titleContentColor = colorResource(R.color.ai_app_creation_primary_text_color),
                textContentColor = colorResource(R.color.ai_app_creation_primary_text_color),
                tonalElevation = 0.dp
            )
        }
    }

    /**
     * A single-button variant whose default click handler just closes the dialog by clearing
     * alertDialogState.
     */
    @Composable
    fun ShowAlertDialogWithOneButtonIfRequired(
        alertDialogState: MutableState<Boolean>,
        title: String?,
        message: String,
        positiveBtnName: String = stringResource(R.string.ui_label_okay),
        onPositiveBtnClick: () -> Unit = { alertDialogState.value = false },
    ) {
        if (alertDialogState.value) {
            // A dismiss request runs the same handler as the button, so a back press or outside
            // tap counts as confirming. A custom onPositiveBtnClick must clear the state itself,
            // or the dialog stays open.
            AlertDialog(
                onDismissRequest = { onPositiveBtnClick.invoke() },
                confirmButton = {
                    TextButton(onClick = onPositiveBtnClick, modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = positiveBtnName,
                            color = colorResource(R.color.ai_app_creation_dialog_positive_btn_text_color),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                },
                modifier = Modifier.padding(0.dp),
                title = if (title.isNullOrEmpty()) null else {
                    { ConstructTitleView(title) }
                },
                text = { ConstructMessageView(message) },
                containerColor = colorResource(R.color.ai_app_creation_dialog_bg_color),
                iconContentColor = colorResource(R.color.ai_app_creation_primary_text_color),
                titleContentColor = colorResource(R.color.ai_app_creation_primary_text_color),
                textContentColor = colorResource(R.color.ai_app_creation_primary_text_color),
                tonalElevation = 0.dp
            )
        }
    }
}
