package com.zoho.creator.ui.form.choice

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.util.toTextStyle

/*
 * New-theme inline choice lists of the form's choice field views: the radio list of a single-choice
 * field and the checkbox list of a checkbox field with at most inlineChoiceMaxCount choices. The Java
 * views (unnamed.SingleChoiceFieldView, unnamed.ChoiceFieldView) host them in their ComposeView
 * through showInlineSingleChoiceList / showInlineMultiChoiceList and keep the record value and the
 * form updates in their own handlers.
 */

/**
 * Puts the inline radio list into [composeView], under the theme of the view's screen. The selection
 * is kept across recreation (saved by choice key) and starts again from [choiceToDisplay] when that
 * changes; the "other" text likewise from [otherChoiceValue]. [shouldAnimateBorder] is read inside
 * the composition, so flipping it recomposes the list.
 */
fun showInlineSingleChoiceList(
    composeView: ComposeView,
    choices: List<ZCChoice>,
    choiceToDisplay: ZCChoice?,
    otherChoiceValue: String?,
    shouldAnimateBorder: State<Boolean>,
    onChoiceSelected: (ZCChoice) -> Unit,
    onOtherValueChanged: (String) -> Unit,
    onOtherValueDone: (String) -> Unit,
) {
    composeView.setContent {
        ZCComposeTheme.Provide(composeView.context) {
            InlineSingleChoiceContent(
                choices, choiceToDisplay, otherChoiceValue, shouldAnimateBorder.value,
                onChoiceSelected, onOtherValueChanged, onOtherValueDone
            )
        }
    }
}

/**
 * Puts the inline checkbox list into [composeView], under the theme of the view's screen. The
 * checked choices are kept across recreation (saved as their keys joined with ",") and start again
 * from [selectedChoices] when that list changes.
 */
fun showInlineMultiChoiceList(
    composeView: ComposeView,
    choices: List<ZCChoice>,
    selectedChoices: List<ZCChoice>,
    shouldAnimateBorder: State<Boolean>,
    onChoiceChecked: (ZCChoice) -> Unit,
) {
    composeView.setContent {
        ZCComposeTheme.Provide(composeView.context) {
            InlineMultiChoiceContent(choices, selectedChoices, shouldAnimateBorder.value, onChoiceChecked)
        }
    }
}

/** The radio list with its remembered selection and "other" text. */
@Composable
fun InlineSingleChoiceContent(
    choices: List<ZCChoice>,
    choiceToDisplay: ZCChoice?,
    otherChoiceValue: String?,
    shouldAnimateBorder: Boolean,
    onChoiceSelected: (ZCChoice) -> Unit,
    onOtherValueChanged: (String) -> Unit,
    onOtherValueDone: (String) -> Unit,
) {
    val choiceSaver = remember(choices) {
        Saver<MutableState<ZCChoice?>, String>(
            save = { it.value?.key },
            // A key no longer among the choices restores as no selection.
            restore = { key -> mutableStateOf(choices.firstOrNull { it.key == key }) }
        )
    }
    val selectedState = rememberSaveable(choiceToDisplay, saver = choiceSaver) { mutableStateOf(choiceToDisplay) }
    // A null other value starts the text empty.
    val otherText = otherChoiceValue ?: ""
    val otherState = rememberSaveable(otherText, stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(otherText)) }
    InlineChoiceList(
        choices = choices,
        selectedChoice = selectedState.value,
        onChoiceSelected = { choice ->
            selectedState.value = choice
            onChoiceSelected(choice)
        },
        otherChoiceValue = otherState.value,
        onOtherValueChanged = { value ->
            otherState.value = value
            onOtherValueChanged(value.text)
        },
        onOtherValueDone = { value -> onOtherValueDone(value.text) },
        shouldAnimateBorder = shouldAnimateBorder,
    )
}

/** The checkbox list with its remembered checked choices. */
@Composable
fun InlineMultiChoiceContent(
    choices: List<ZCChoice>,
    selectedChoices: List<ZCChoice>,
    shouldAnimateBorder: Boolean,
    onChoiceChecked: (ZCChoice) -> Unit,
) {
    val selectionSaver = remember(choices) {
        Saver<MutableState<List<ZCChoice>>, String>(
            save = { state -> state.value.joinToString(",") { it.key } },
            // Keys no longer among the choices are dropped; an empty string restores as no choice.
            restore = { keys ->
                mutableStateOf(if (keys.isEmpty()) emptyList() else keys.split(",").mapNotNull { key -> choices.firstOrNull { it.key == key } })
            }
        )
    }
    val selectedState = rememberSaveable(selectedChoices, saver = selectionSaver) { mutableStateOf(selectedChoices) }
    InlineMultiChoiceList(
        choices = choices,
        selectedChoices = selectedState.value,
        onChoiceChecked = { choice ->
            val current = selectedState.value
            selectedState.value = if (current.any { it.key == choice.key }) current.filter { it.key != choice.key } else current + choice
            onChoiceChecked(choice)
        },
        shouldAnimateBorder = shouldAnimateBorder,
    )
}

/**
 * One radio row a choice. The "other" choice, when selected, shows a text box under its row for the
 * typed value; [onOtherValueDone] runs on the keyboard's done action and when the box loses focus.
 */
@Composable
fun InlineChoiceList(
    choices: List<ZCChoice>,
    selectedChoice: ZCChoice?,
    onChoiceSelected: (ZCChoice) -> Unit,
    otherChoiceValue: TextFieldValue,
    onOtherValueChanged: (TextFieldValue) -> Unit,
    onOtherValueDone: (TextFieldValue) -> Unit,
    shouldAnimateBorder: Boolean,
    modifier: Modifier = Modifier,
) {
    val theme = ZCComposeTheme.requireTheme()
    val colors = theme.colors
    InlineListBox(shouldAnimateBorder, modifier) {
        for (choice in choices) {
            val selected = selectedChoice != null && choice.key == selectedChoice.key
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(selected = selected, role = Role.RadioButton) { onChoiceSelected(choice) }
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = selected,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Color(colors.content.accent),
                        unselectedColor = Color(colors.border.strokeColor),
                    ),
                )
                Text(
                    text = choice.displayValue,
                    style = theme.typography.body.toTextStyle(),
                    color = Color(colors.textColors.textColor),
                    modifier = Modifier.padding(start = 8.dp),
                )
            }
            if (selected && choice.key == ChoiceRecordValue.allowOtherChoiceKey) {
                OtherChoiceTextField(otherChoiceValue, onOtherValueChanged, onOtherValueDone)
            }
        }
    }
}

/** One checkbox row a choice; a tap toggles it through [onChoiceChecked]. */
@Composable
fun InlineMultiChoiceList(
    choices: List<ZCChoice>,
    selectedChoices: List<ZCChoice>,
    onChoiceChecked: (ZCChoice) -> Unit,
    shouldAnimateBorder: Boolean,
    modifier: Modifier = Modifier,
) {
    val theme = ZCComposeTheme.requireTheme()
    val colors = theme.colors
    InlineListBox(shouldAnimateBorder, modifier) {
        for (choice in choices) {
            val checked = selectedChoices.any { it.key == choice.key }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .toggleable(value = checked, role = Role.Checkbox) { onChoiceChecked(choice) }
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(
                    checked = checked,
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(
                        checkedColor = Color(colors.content.accent),
                        uncheckedColor = Color(colors.border.strokeColor),
                    ),
                )
                Text(
                    text = choice.displayValue,
                    style = theme.typography.body.toTextStyle(),
                    color = Color(colors.textColors.textColor),
                    modifier = Modifier.padding(start = 8.dp),
                )
            }
        }
    }
}

/**
 * The rounded box around an inline list, like the field's value box (12dp corners, 1dp stroke). While
 * [shouldAnimateBorder] is set the stroke fades to the accent colour and back, as the value box's
 * border does when the field is highlighted.
 */
@Composable
private fun InlineListBox(shouldAnimateBorder: Boolean, modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    val colors = ZCComposeTheme.requireTheme().colors
    val borderColor by animateColorAsState(
        targetValue = Color(if (shouldAnimateBorder) colors.content.accent else colors.border.strokeColor),
        animationSpec = tween(durationMillis = 500),
        label = "inlineChoiceBorder",
    )
    val shape = RoundedCornerShape(12.dp)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(colors.surface.base), shape)
            .border(1.dp, borderColor, shape)
            .padding(vertical = 4.dp),
        content = content,
    )
}

@Composable
private fun OtherChoiceTextField(
    value: TextFieldValue,
    onValueChanged: (TextFieldValue) -> Unit,
    onDone: (TextFieldValue) -> Unit,
) {
    val theme = ZCComposeTheme.requireTheme()
    val colors = theme.colors
    val focusManager = LocalFocusManager.current
    val hadFocus = remember { mutableStateOf(false) }
    OutlinedTextField(
        value = value,
        onValueChange = onValueChanged,
        singleLine = true,
        textStyle = theme.typography.body.toTextStyle(),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color(colors.textColors.textColor),
            unfocusedTextColor = Color(colors.textColors.textColor),
            focusedBorderColor = Color(colors.border.accent),
            unfocusedBorderColor = Color(colors.border.strokeColor),
            cursorColor = Color(colors.content.accent),
        ),
        shape = RoundedCornerShape(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 44.dp, end = 12.dp, bottom = 8.dp)
            .onFocusChanged { state ->
                // Leaving the box (done action or a tap elsewhere) hands the typed value on.
                if (hadFocus.value && !state.isFocused) {
                    onDone(value)
                }
                hadFocus.value = state.isFocused
            },
    )
}
