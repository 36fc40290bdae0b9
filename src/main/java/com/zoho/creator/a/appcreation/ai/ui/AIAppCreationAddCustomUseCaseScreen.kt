/*
 * Shows a sheet where the user types a custom use case and submits it. ConstructUI owns the text
 * state and an enabled flag derived from it. It passes that state down to
 * ConstructInputTextFieldLayout, which wraps ConstructInputField in a fixed-height bordered box.
 * When the add button is pressed, ConstructUI hands the typed text to onClickListener. The caller
 * supplies the FocusRequester, which is attached to the text field and also used by the tap area
 * below it, and the close icon reports dismissal through onDismissListener.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.creator.a.R
import com.zoho.creator.a.appcreation.ai.utils.AIAppCreationUIUtil

object AIAppCreationAddCustomUseCaseScreen {
    @Composable
    fun ConstructUI(
        textFieldFocusRequester: FocusRequester,
        onDismissListener: () -> Unit,
        onClickListener: (String) -> Unit
    ) {
        // The state is kept as a TextFieldValue rather than a String, so cursor and selection
        // persist between recompositions; remember does not keep the value across configuration
        // changes.
        val customUseCaseMsg = remember { mutableStateOf(TextFieldValue("")) }
        val isAddButtonEnabled = remember { mutableStateOf(false) }
        // This effect runs again whenever the TextFieldValue changes, including changes to the
        // selection alone. It runs after composition, so the flag can trail the text by one frame.
        // For example, typing "a" sets the flag to true and deleting it sets it back to false. A
        // value of only spaces, such as " ", counts as non-empty and enables the button.
        LaunchedEffect ( customUseCaseMsg.value ) {
            isAddButtonEnabled.value = customUseCaseMsg.value.text.isNotEmpty()
        }
        Column {
            Box(
                modifier = Modifier.fillMaxWidth().sizeIn(minHeight = 60.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Because the title fills the whole width and uses centred text alignment, it is
                // centred across the full row. The close icon is declared later, so it is drawn on
                // top at the end of the row.
                Text(
                    modifier = Modifier.fillMaxWidth().align(Alignment.CenterEnd),
                    text = stringResource(
                        id = R.string.ai_app_creation_add_usecase_label,
                    ),
                    color = colorResource(id = R.color.ai_app_creation_primary_text_color),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
                // The outer padding comes before clip and clickable, so that margin does not
                // respond to taps. The inner 10dp padding enlarges the circular touch target
                // around the icon. With a null contentDescription, the icon has no spoken label.
                Image(
                    painter = painterResource(id = R.drawable.ai_app_creation_close_icon),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd)
                        .padding(horizontal = 11.dp, vertical = 5.dp)
                        .clip(CircleShape)
                        .clickable(
                            onClick = onDismissListener
                        ).padding(10.dp)
                )
            }
            Column(
                modifier = Modifier.padding(
                    horizontal = 20.dp,
                    vertical = 0.dp
                ),
            ) {
                ConstructInputTextFieldLayout(customUseCaseMsg, textFieldFocusRequester)
                Spacer(Modifier.height(24.dp))
                // The enabled argument and the 0.5 alpha both follow isAddButtonEnabled, so the
                // dimmed look and the disabled state switch together. The click passes the raw
                // text, untrimmed, to the caller.
                AIAppCreationUIUtil.BuildButton(
                    null,
                    stringResource(id = R.string.ai_app_creation_add_usecase_add_btn_label),
                    {
                        onClickListener(customUseCaseMsg.value.text)
                    },
                    if (isAddButtonEnabled.value) {
                        Modifier.fillMaxWidth().height(56.dp)
                    } else {
                        Modifier
                            .fillMaxWidth()
                            .height(56.dp).alpha(0.5f)
                    },
                    isAddButtonEnabled.value
                )
                Spacer(Modifier.height(20.dp))
            }
        }
    }

    @Composable
    private fun ConstructInputTextFieldLayout(
        customUseCaseMsg: MutableState<TextFieldValue>,
        textFieldFocusRequester: FocusRequester
    ) {
        val softKeyBoard = LocalSoftwareKeyboardController.current
        // The box has a fixed 186dp height. The field takes its natural height and the weighted
        // Spacer fills the rest. The background is applied before the border, so the border is
        // drawn over the fill with the same 16dp corners.
        Column(
            modifier = Modifier.height(186.dp).fillMaxWidth().background(
                colorResource(
                    id = R.color.ai_app_creation_add_usecase_input_container_bg_color
                ),
                RoundedCornerShape(16.dp)
            ).border(
                1.dp,
                colorResource(
                    id = R.color.ai_app_creation_add_usecase_input_container_border_color
                ),
                RoundedCornerShape(16.dp)
            )
        ) {
            ConstructInputField(customUseCaseMsg, textFieldFocusRequester, Modifier)
            // Tapping the empty area below the field focuses it and opens the keyboard
            Spacer(
                Modifier.fillMaxWidth().weight(1f).clickable(
                    interactionSource = null,
                    indication = null
                ) {
                    textFieldFocusRequester.requestFocus()
                    // The keyboard controller can be null, and in that case the ?. skips showing
                    // the keyboard while the focus request still runs.
                    softKeyBoard?.show()
                })
        }
    }

    @Composable
    private fun ConstructInputField(
        customUseCaseMsg: MutableState<TextFieldValue>,
        textFieldFocusRequester: FocusRequester,
        modifier: Modifier
    ) {
        // This is a controlled field: every edit is written back into the shared state, which
        // drives both the text shown here and the enabled flag in ConstructUI. Input length is not
        // limited, and sentence capitalization is only a hint to the keyboard.
        TextField(
            value = customUseCaseMsg.value,
            onValueChange = { newValue ->
                customUseCaseMsg.value = newValue
            },
            modifier = modifier.fillMaxWidth().focusRequester(textFieldFocusRequester),
            textStyle = TextStyle.Default.copy(
                color = colorResource(id = R.color.ai_app_creation_input_screen_edittext_text_color),
                fontSize = 16.sp,
                lineHeight = 24.sp
            ),
            placeholder = {
                Text(
                    text = stringResource(id = R.string.ai_app_creation_add_usecase_input_hint)
                )
            },
            colors = AIAppCreationUIUtil.GetTextFieldColors(),
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Sentences
            )
        )
    }
}
