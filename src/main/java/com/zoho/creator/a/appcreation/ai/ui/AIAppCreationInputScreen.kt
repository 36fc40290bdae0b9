/*
 * The screen binds a text field straight to the view model's inputText LiveData, so typed text and
 * text the activity appends from speech both land in one value. The outer column pushes everything
 * to the bottom with a weighted spacer. The input box shares its bounds with the welcome screen's
 * box, so during the transition it grows out of that box. The mic icon toggles the speech helper
 * and shows as selected while it is listening. Next only calls back to the caller, which moves the
 * flow on to the use cases.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import com.zoho.creator.a.R
import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity
import com.zoho.creator.a.appcreation.ai.utils.AIAppCreationUIUtil
import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel

/**
 * Input screen of the AI app creation flow: the user describes the app, then Next asks for the
 * use cases (onNextButtonClicked).
 */
@OptIn(ExperimentalSharedTransitionApi::class)
object AIAppCreationInputScreen {

    /**
     * Both scopes come from the caller's transition, and sharedBounds needs both of them to match
     * this box with the other box that uses the same key.
     */
    @Composable
    fun ConstructUI(
        inputScreen: AIAppCreationScreen.InputScreen,
        windowInsets: PaddingValues,
        viewModel: AIAppCreationViewModel,
        helper: AIAppCreationActivity.AIAppCreationScreenHelper,
        sharedTransitionScope: SharedTransitionScope,
        animatedVisibilityScope: AnimatedVisibilityScope,
        onNextButtonClicked: () -> Unit
    ) {
        // observeAsState recomposes this screen on every inputText change; its value is null until
        // the LiveData holds one, hence the empty-string fallbacks below.
        val inputText = viewModel.inputText.observeAsState()
        // remember keeps one FocusRequester across recompositions, so the effect and the field's
        // modifier refer to the same object; LaunchedEffect(Unit) runs once each time the screen
        // enters composition.
        val focusRequester = remember { FocusRequester() }
        // The field takes focus when the screen opens, so the keyboard comes up for typing.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
        // The bottom padding is the larger of 30dp and the bottom inset plus 10dp: an inset of
        // 48dp gives 58dp, while an inset of 0 gives 30dp.
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(start = 21.dp, end = 19.dp,
                    bottom = max(Dp(30f), windowInsets.calculateBottomPadding() + Dp(10f)))
        ) {
            // The weighted spacer takes all the height that is left, so the input box and the Next
            // button sit at the bottom.
            Spacer(Modifier.weight(1f))
            // Paired with the welcome screen's input box through the same shared key.
            Column(modifier = with(sharedTransitionScope) {
                // With RemeasureToBounds the content is measured again to the animating bounds, so
                // the field reflows as the box grows, while the fades cross-fade the two boxes'
                // contents.
                Modifier.fillMaxWidth()
                    .sharedBounds(
                        rememberSharedContentState(key = "input_container_layout"),
                        animatedVisibilityScope = animatedVisibilityScope,
                        enter = fadeIn(),
                        exit = fadeOut(),
                        resizeMode = SharedTransitionScope.ResizeMode.RemeasureToBounds
                    )
            }.background(colorResource(R.color.ai_app_creation_bottom_layout_bg_color), RoundedCornerShape(28.dp))
                .padding(12.dp)) {
                // Edits are written to the LiveData and come back through observeAsState; the
                // field shows them on the next recomposition.
                TextField(
                    value = inputText.value ?: "",
                    onValueChange = { viewModel.inputText.value = it },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp).focusRequester(focusRequester),
                    placeholder = {
                        Text(stringResource(R.string.ai_app_creation_user_input_demotext),
                            fontSize = 16.sp,
                            color = colorResource(R.color.ai_app_creation_gray_text_color))
                    },
                    colors = AIAppCreationUIUtil.GetTextFieldColors()
                )
                // Reading isListening.value here, which is compose state, recomposes the row
                // whenever listening starts or stops.
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The spacer pushes the mic icon to the end of the row.
                    Spacer(Modifier.weight(1f))
                    // Voice input: recognised text is appended to the prompt by the activity.
                    AIAppCreationUIUtil.BuildIconView(
                        iconResource = painterResource(R.drawable.ai_app_creation_voice_icon),
                        modifier = Modifier.clickable { helper.speechRecognizerComposeHelper.toggleStartStop() },
                        isSelected = helper.speechRecognizerComposeHelper.isListening.value
                    )
                }
            }
            // This gives a 15dp gap between the input box and the button.
            Spacer(Modifier.padding(top = 15.dp))
            AIAppCreationUIUtil.BuildButton(
                painter = painterResource(R.drawable.ai_app_creation_ai_icon),
                text = stringResource(R.string.ui_label_next),
                onClick = onNextButtonClicked,
                // Next is enabled once there is a description or a selected file to send.
                isEnabled = inputText.value?.isNotBlank() == true || viewModel.selectedFiles.value?.isNotEmpty() == true
            )
        }
    }
}
