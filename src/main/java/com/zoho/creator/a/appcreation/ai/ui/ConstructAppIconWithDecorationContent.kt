/*
 * Builds the content of a constraint layout that shows an app icon with four star decorations
 * around it, all four stars scaling together from one animated value. On each composition it
 * resets the shared layout scope, creates five references and constrains the icon and stars to
 * them. It also starts a delayed step that raises the scale target away from zero. It writes the
 * content tracker that the measure policy reads, and calls onHelpersChanged when the scope's
 * helper set changed during this pass.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.creator.a.R
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationZCAppModel
import kotlinx.coroutines.delay

/**
 * Used as a composable function object; the scope is shared with the enclosing layout and is
 * cleared and rebuilt on every call.
 */
class ConstructAppIconWithDecorationContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val appModel: AIAppCreationZCAppModel
) : Function0<Unit> {

    @Composable
    override fun invoke() {
        // Pairs with the read of this same state in the measure policy, tying recomposed content
        // to measurement.
        contentTracker.value = Unit
        // Captured before the reset so that, once this pass has added its constraints, a different
        // hash shows the helpers changed.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // Five references: the icon first, then the four stars in the order they are placed below.
        val (iconLayout, starNintyDegreeRef, starFortyTwoDegreesRef, starHundredSeventyDegreesRef, starHundredSeventyFourDegreesRef) = scope.createRefs()
        // Starts at 0, so the stars first render at zero scale until the delayed effect below
        // raises the target.
        val targetScaleState = remember { mutableFloatStateOf(0f) }
        // Passed through animationDuration to set the tween length; it and the target are also
        // handed to the finish listener.
        val animationMultiplierState = remember { mutableIntStateOf(1000) }

        val scaleAnimationState = animateFloatAsState(
            targetValue = AIAppCreationCompletedScreen.targetScale(targetScaleState),
            animationSpec = tween(
                durationMillis = AIAppCreationCompletedScreen.animationDuration(animationMultiplierState),
                delayMillis = 0,
                easing = FastOutSlowInEasing
            ),
            finishedListener = remember {
                // Remembered once, so every recomposition keeps the same listener instance, built
                // with both remembered states.
                ScaleAnimationState(
                    targetScaleState,
                    animationMultiplierState
                )
            }
        )
        val scaleValue = remember {
            // derivedStateOf notifies readers only when the calculated result changes.
            derivedStateOf(ScaleValueCalculation(scaleAnimationState))
        }
        AIAppCreationCompletedScreen.ConstructAppIconView(
            appModel,
            with(scope) { Modifier.constrainAs(iconLayout, IconConstraints) }
        )
        Image(
            painter = painterResource(R.drawable.ai_app_creation_completed_screen_icon_decoration_star_top_left_icon),
            contentDescription = null,
            modifier = with(scope) {
                // Places this star up and to the left of the icon: its end 6 dp before the icon's
                // start and its bottom 11 dp above the icon's top.
                Modifier.constrainAs(starNintyDegreeRef) {
                    end.linkTo(iconLayout.start, margin = 6.dp)
                    bottom.linkTo(iconLayout.top, margin = 11.dp)
                }
            }.graphicsLayer {
                // Reading the scale inside the layer block means animation frames update only the
                // draw layer, without recomposing the image.
                scaleX = scaleValue.value
                scaleY = scaleValue.value
                // Scales about the star's own centre, so it grows in place rather than from a
                // corner.
                transformOrigin = TransformOrigin.Center
            }
        )
        Image(
            painter = painterResource(R.drawable.ai_app_creation_completed_screen_icon_decoration_star_top_right_icon),
            contentDescription = null,
            modifier = with(scope) {
                Modifier.constrainAs(starFortyTwoDegreesRef) {
                    // Mirrors the first star on the right: 10 dp after the icon's end and 7.37 dp
                    // above its top.
                    start.linkTo(iconLayout.end, margin = 10.dp)
                    bottom.linkTo(iconLayout.top, margin = 7.37f.dp)
                }
            }.graphicsLayer {
                scaleX = scaleValue.value
                scaleY = scaleValue.value
                transformOrigin = TransformOrigin.Center
            }
        )
        Image(
            painter = painterResource(R.drawable.ai_app_creation_completed_screen_icon_decoration_star_bottom_left_icon),
            contentDescription = null,
            modifier = with(scope) {
                // The constraint block is remembered per icon reference and rebuilt only when that
                // reference changes.
                Modifier.constrainAs(
                    starHundredSeventyDegreesRef,
                    remember(iconLayout) { BottomLeftStarConstraints(iconLayout) }
                )
            }.graphicsLayer(remember { BottomLeftStarScale(scaleValue) })
        )
        Image(
            painter = painterResource(R.drawable.ai_app_creation_completed_screen_icon_decoration_star_bottom_right_icon),
            contentDescription = null,
            modifier = with(scope) {
                Modifier.constrainAs(
                    starHundredSeventyFourDegreesRef,
                    remember(iconLayout) { BottomRightStarConstraints(iconLayout) }
                )
            }.graphicsLayer(remember { BottomRightStarScale(scaleValue) })
        )

        // Keyed on the current target: with a target of 0 it waits 500 ms and sets 1.2f. That key
        // change restarts the effect, which waits again and then leaves 1.2f alone because it is
        // no longer 0.
        LaunchedEffect(key1 = AIAppCreationCompletedScreen.targetScale(targetScaleState), block = {
            delay(500)
            if (AIAppCreationCompletedScreen.targetScale(targetScaleState) == 0f) {
                AIAppCreationCompletedScreen.setTargetScale(targetScaleState, 1.2f)
            }
        })
        if (scope.helpersHashCode != helpersHashCode) {
            // Runs onHelpersChanged after composition commits, and only when this pass changed the
            // scope's helpers.
            SideEffect(onHelpersChanged)
        }
    }
}
