/*
 * Builds the completed-app screen inside a ConstraintLayout scope, with the app icon and name
 * sitting above a block anchored to the bottom that comes from the completed screen's bottom
 * layout. Each composition writes a shared tracker state that ConstructUiMeasurePolicy reads, so
 * recomposing the content forces a new measure pass. The scope is reset and filled again on every
 * run. When its set of helpers changes, the owner is notified after the composition is applied.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zoho.creator.a.R
import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationZCAppModel

class ConstructUiContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val appModel: AIAppCreationZCAppModel,
    private val windowInsets: PaddingValues,
    private val helper: AIAppCreationActivity.AIAppCreationScreenHelper
) {
    @Composable
    operator fun invoke() {
            // Writing the tracker is what invalidates the measure policy; without it, content
            // changes would keep stale measurements.
            contentTracker.value = Unit

            // The value is taken before reset so that the previous pass's value can be compared
            // with the one built below.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            with(scope) {
            val (iconLayout, screenTexts) = createRefs()

            // Column for the app icon and the app name
            Column(
                modifier = Modifier
                    .constrainAs(iconLayout) {
                        // Linking the top to the parent and the bottom to the texts' top centers
                        // this column vertically in the space above the bottom block.
                        top.linkTo(parent.top)
                        bottom.linkTo(screenTexts.top)
                    }
                    .padding(horizontal = 35.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // App Icon with decoration
                AIAppCreationCompletedScreen.ConstructAppIconWithDecoration(
                    appModel,
                    Modifier.align(Alignment.CenterHorizontally)
                )

                Spacer(modifier = Modifier.height(28.dp))

                // App Name
                Text(
                    text = appModel.displayName,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = colorResource(R.color.ai_app_creation_completed_screen_app_name_text_color),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(16.dp))
            }
            val modifier = Modifier
                .constrainAs(screenTexts) {
                    // Only the bottom is linked, so this block sits on the parent's bottom edge,
                    // and its height decides how much room the icon column gets.
                    bottom.linkTo(parent.bottom)
                }
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AIAppCreationCompletedScreen.ScreenBottomLayout(windowInsets, appModel, helper)
            }
            }
            // SideEffect defers the callback until the composition is applied, so the owner is not
            // changed in the middle of composing.
            if (scope.helpersHashCode != helpersHashCode) {
                SideEffect(onHelpersChanged)
            }
    }
}
