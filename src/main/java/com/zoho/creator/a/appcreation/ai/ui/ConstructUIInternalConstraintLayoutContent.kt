/*
 * Composes the two blocks of a ConstraintLayout welcome screen, with the scope and callbacks
 * passed in by the caller. Each composition runs in a fixed order: it writes the tracker state,
 * snapshots the scope's helper hash, resets the scope and creates fresh references. It then lays
 * out a top column (logo and message), constrained through the bottom block's reference, and a
 * bottom column with suggestions and input controls. If the helper hash changed during this pass,
 * the caller is notified after composition.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.creator.a.R
import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity
import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel

/**
 * Content class for the ConstraintLayout used in the welcome screen of the AI App Creation UI.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
class ConstructUIInternalConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val navigateToInputScreen: (AIAppSuggestion?, String?) -> Unit,
    private val viewModel: AIAppCreationViewModel,
    private val helper: AIAppCreationActivity.AIAppCreationScreenHelper,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
) {
    @Composable
    operator fun invoke() {
        // The state is written on every composition so that anything reading contentTracker can
        // observe that this content ran again.
        contentTracker.value = Unit
        // The hash is read before reset so that the check at the end compares the helpers from the
        // previous pass with those created in this one.
        val helpersHashCode = scope.helpersHashCode
        // Reset clears the references and helpers from the previous pass, so createRefs below
        // starts fresh instead of adding to them.
        scope.reset()
        val (contentConstraint, inputConstraint) = scope.createRefs()
        Column(
            modifier = with(scope) {
                Modifier.fillMaxWidth()
                    .constrainAs(
                        contentConstraint, remember(inputConstraint) {
                            // Remembered with inputConstraint as the key, so the top constraint
                            // object is rebuilt only when the bottom reference changes.
                            WelcomeTopConstraint(
                                inputConstraint
                            )
                        }
                    )
            }
                .padding(vertical = 50.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // A null contentDescription marks the logo as decorative to accessibility services.
            Image(
                painter = painterResource(R.drawable.ai_app_creation_zia_logo),
                contentDescription = null,
                modifier = Modifier.height(55.dp).align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(24.dp))

            Text(
                stringResource(R.string.ai_app_creation_message),
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 15.dp),
                color = colorResource(R.color.ai_app_creation_primary_text_color),
                fontSize = 26.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 35.sp
            )
        }
        Column(
            modifier = with(scope) {
                Modifier.constrainAs(
                    inputConstraint, WelcomeBottomConstraint
                )
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Suggestions come first, with a 16dp gap above the bottom layout, and both receive
            // the same navigation callback.
            AIAppCreationWelcomeScreenUI.BuildAppSuggestionList(navigateToInputScreen)
            Spacer(modifier = Modifier.height(16.dp))
            // A plain Modifier is passed as sharedElementModifier, so this call adds no extra
            // shared-element modifier of its own.
            AIAppCreationWelcomeScreenUI.BuildBottomLayout(
                viewModel = viewModel,
                helper = helper,
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                sharedElementModifier = Modifier,
                navigateToInputScreen = navigateToInputScreen
            )
        }

        // Differing hashes mean this pass created a different set of helpers than the last one.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until the composition is applied, so the caller
            // reacts outside the composition itself.
            SideEffect(onHelpersChanged)
        }
    }
}
