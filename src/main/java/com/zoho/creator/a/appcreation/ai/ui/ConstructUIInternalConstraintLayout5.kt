/*
 * Supplies the content of a Compose ConstraintLayout for the AI app-creation input screen. It
 * places a rounded background column, an empty tap area, the text-field column and the controls
 * column against four shared references. Each invocation first marks the content as recomposed
 * through the tracker state, then resets the scope and rebuilds its references and vertical chain.
 * It compares the helpers hash before and after, so the layout owner learns through
 * onHelpersChanged when the helpers changed.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.creator.a.R
import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity
import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel

/**
 * Keeps everything the layout content needs as constructor state so the instance can serve as a
 * composable lambda; every field is read only inside invoke.
 */
class ConstructUIInternalConstraintLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val textFieldFocusRequester: FocusRequester,
    private val viewModel: AIAppCreationViewModel,
    private val inputScreen: AIAppCreationScreen.InputScreen,
    private val helper: AIAppCreationActivity.AIAppCreationScreenHelper,
    private val isVoiceInputActive: State<Boolean>,
    private val windowInsets: PaddingValues,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val onNavigationToGeneratingUseCase: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the tracker tells the ConstraintLayout that its content was recomposed
        contentTracker.value = Unit
        // Captures the helpers hash before the reset so that a change in the helpers created
        // below, such as the chain, can be detected at the end.
        val helpersHashCode = scope.helpersHashCode
        // Clears the references and helpers left from the previous composition; without it
        // createRefs and createVerticalChain would add to stale state.
        scope.reset()
        with(scope) {
            // The destructuring order fixes which reference is the background, the tap area, the
            // text field and the controls row in the constrainAs calls below.
            val (box, clickableRef, textFieldRef, controlsRowRef) = scope.createRefs()
            // SpreadInside pins the text field to the chain start and the controls row to its end,
            // with the free space between them.
            scope.createVerticalChain(textFieldRef, controlsRowRef, chainStyle = ChainStyle.SpreadInside)
            // This empty column is declared first, so it is drawn under its siblings; the 7dp end
            // and bottom padding insets the 28dp rounded background.
            Column(modifier = Modifier.constrainAs(box) { constructUIInternalConstrain1(textFieldRef, controlsRowRef) }.padding(end = 7.dp, bottom = 7.dp).background(colorResource(R.color.ai_app_creation_bottom_layout_bg_color), RoundedCornerShape(28.dp)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            }
            // This empty column has no ripple or indication; its tap handler is built from the
            // focus requester and the keyboard controller.
            Column(modifier = Modifier.constrainAs(clickableRef) { constructUIInternalConstrain3(textFieldRef, controlsRowRef) }.clickable(interactionSource = null, indication = null, onClick = constructUIInternalClick4(textFieldFocusRequester, keyboardController)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            }
            Column(modifier = Modifier.fillMaxWidth().constrainAs(textFieldRef) { constructUIInternalConstrain6(controlsRowRef) }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Column(modifier = Modifier.fillMaxSize().padding(end = 7.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Reading isVoiceInputActive.value here makes a change of that state recompose
                    // this content.
                    AIAppCreationInputScreen.ConstructInputTextFieldLayout(viewModel, inputScreen, helper, isVoiceInputActive.value, textFieldFocusRequester, Modifier.fillMaxWidth())
                }
            }
            Column(modifier = Modifier.fillMaxWidth().constrainAs(controlsRowRef) { constructUIInternalConstrain8() }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Column(modifier = Modifier.fillMaxWidth().padding(end = 7.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    AIAppCreationInputScreen.BuildMediaLayout(viewModel, helper)
                    Spacer(Modifier.height(5.dp))
                }
                // The click callback is built from the keyboard controller together with the
                // navigation callback.
                AIAppCreationInputScreen.BuildBottomLayout(windowInsets, viewModel, helper, sharedTransitionScope, animatedVisibilityScope, Modifier.fillMaxWidth().padding(top = 15.dp), constructUIInternalClick9(keyboardController, onNavigationToGeneratingUseCase))
            }
        }
        // SideEffect runs onHelpersChanged only after this composition is applied, not while
        // composing.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
