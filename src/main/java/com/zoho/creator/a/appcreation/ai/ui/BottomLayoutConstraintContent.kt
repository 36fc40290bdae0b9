/*
 * Builds the bottom part of a constraint layout: a hint text, a 27dp spacer and a row of icons,
 * chained top to bottom. invoke records that content was recomposed, clears the scope, creates the
 * three references and emits each child with its constrain block. It then calls onHelpersChanged
 * after composition, but only when the scope's helpers changed. The button row keeps three
 * remembered boolean states. These drive a file-chooser dialog and two one-button alert dialogs.
 * The add icon's click action receives the view model and two of those states. The voice icon's
 * click action receives navigateListener.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zoho.creator.a.R
import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity
import com.zoho.creator.a.appcreation.ai.utils.AIAppCreationAlertDialogUtil
import com.zoho.creator.a.appcreation.ai.utils.AIAppCreationUIUtil
import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel

class BottomLayoutConstraintContent(val contentTracker: MutableState<Unit>, val scope:ConstraintLayoutScope, val onHelpersChanged:()->Unit,val navigateListener:(Any?, Any?) -> Unit,val viewModel:AIAppCreationViewModel,val helper:AIAppCreationActivity.AIAppCreationScreenHelper) {
    @Composable
    operator fun invoke() {
        // Writing the tracker on every composition lets a measure policy that reads it learn that
        // content was recomposed. The value is always Unit, so whether the write counts as a
        // change depends on the state's equality policy.
        contentTracker.value = Unit
        // The hash is captured before reset, which clears helpers. Comparing it with the hash
        // after the children are added shows whether chains or other helpers differ from the
        // previous pass.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // The references are created anew after reset, in the order hint, spacer, row.
        val (inputHintViewRef,spacerViewRef,buttonRowViewRef) = scope.createRefs()
        // SpreadInside pins the hint to the chain's start and the row to its end, with the spacer
        // spread between them.
        scope.createVerticalChain(inputHintViewRef,spacerViewRef,buttonRowViewRef, chainStyle = ChainStyle.SpreadInside)

        val inputHintText = stringResource(R.string.ai_app_creation_input_hint)

        // Calling remember without keys keeps one constrain block instance across recompositions,
        // so the modifier sees the same block each time.
        InputHintView(inputHintText,inputHintViewRef,remember { ConstrainInputHintBlock })
        Spacer(
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .height(27.dp)
                    .constrainAs(
                        spacerViewRef,
                        remember(inputHintViewRef, buttonRowViewRef) {
                            ConstrainSpacerBlock(inputHintViewRef, buttonRowViewRef)
                        }
                    )
            }
        )
        ButtonRowView(buttonRowViewRef,remember { ConstrainButtonRowBlock })

        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs only after this composition is applied, so the callback never fires
            // for a composition that is discarded.
            SideEffect(onHelpersChanged)
        }
    }

    @Composable
    private fun ButtonRowView(
        buttonRowViewRef:ConstrainedLayoutReference,
        constrainBlock:ConstrainScope.() ->Unit
    ) {

        Row(
            modifier = with(scope){
                // constrainAs comes before padding, so the 8dp padding sits inside the row's
                // constrained bounds.
                Modifier
                    .fillMaxWidth()
                    .constrainAs(buttonRowViewRef, constrainBlock)
            }.padding(horizontal = 8.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                // These flags live inside the Box and survive recomposition. They return to false
                // if the Box leaves composition.
                val isFileChooserVisibleState = remember { mutableStateOf(false) }
                val shouldShowOpenAiErrorDialog  = remember { mutableStateOf(false) }
                val showUploadLimitErrorDialog = remember { mutableStateOf(false) }
                AIAppCreationUIUtil.BuildIconView(
                    iconResId = painterResource(R.drawable.ai_app_creation_add_icon),
                    modifier = Modifier.clickable(
                        onClick = remember(viewModel) {
                            // The action receives the state objects, not their current values. The
                            // click action is rebuilt only when viewModel changes.
                            AddIconClickAction(viewModel,isFileChooserVisibleState,shouldShowOpenAiErrorDialog)
                        }
                    ),
                    isSelected = isFileChooserVisibleState.value
                )

                //Dialog block
                AIAppCreationInputScreen.ShowFileChooseOptionDialog(shouldShowChooserDialog = isFileChooserVisibleState,helper)
                // Each dialog helper receives the state itself rather than its value.
                AIAppCreationAlertDialogUtil.ShowAlertDialogWithOneButtonIfRequired(shouldShowOpenAiErrorDialog, stringResource(R.string.ai_app_creation_open_ai_error_dialog_title),stringResource(R.string.ai_app_creation_open_ai_error_dialog_message))
                AIAppCreationAlertDialogUtil.ShowAlertDialogWithOneButtonIfRequired(showUploadLimitErrorDialog, stringResource(R.string.ai_app_creation_upload_limit_error_dialog_title),stringResource(R.string.ai_app_creation_upload_limit_error_dialog_message))
            }
            //Spacer
            Spacer(modifier = Modifier.weight(1f))
            // Trailing voice icon
            AIAppCreationUIUtil.BuildIconView(
                iconResId = painterResource(R.drawable.ai_app_creation_voice_icon),
                modifier = Modifier.clickable(
                    onClick = remember(navigateListener) { VoiceIconClickAction(navigateListener) }
                )
            )
        }
    }

    @Composable
    private fun InputHintView(
        inputHintText: String,
        inputHintViewRef: ConstrainedLayoutReference,
        constrainBlock: ConstrainScope.() -> Unit
    ) {
        // Input hint text shown above the button row

        Text(
            text = inputHintText,
            modifier = with(scope) {
                // As in the button row, the 20dp padding is applied after constrainAs, inside the
                // constrained bounds.
                Modifier.constrainAs(inputHintViewRef, constrainBlock)
            }.padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 20.dp),
            color = colorResource(R.color.ai_app_creation_input_hint_text_color),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 23.sp,
        )
    }
}
