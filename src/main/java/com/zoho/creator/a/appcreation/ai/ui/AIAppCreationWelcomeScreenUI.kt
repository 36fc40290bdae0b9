/*
 * Builds the Compose welcome screen for creating an app with AI: a header message with an image,
 * an app-description component, a horizontal row of suggestion chips and a tappable bottom
 * container. ConstructUI wraps everything in a vertically scrolling Box and passes it to
 * ConstructUIInternal. That function places every piece in one ConstraintLayout, hands the bottom
 * container to BuildBottomLayout and the chips to BuildAppSuggestionList, which draws each chip
 * with BuildSuggestionItem. Every user action goes out through sendMsgToParentView with code 1:
 * data is null for taps on the bottom container or when a non-null selected-files value arrives,
 * and is the chip text for suggestion taps. The description and the bottom container carry
 * sharedBounds keys so they can animate inside the caller's SharedTransitionScope.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zoho.creator.a.R
import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity
import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel

/**
 * The opt-in is required because sharedBounds and rememberSharedContentState, used below, are
 * experimental shared-transition APIs.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
object AIAppCreationWelcomeScreenUI {

    /**
     * Public entry point; the two scopes are passed straight down to the sharedBounds modifiers,
     * and the default callback ignores every message.
     */
    @Composable
    fun ConstructUI(windowInsets: PaddingValues,
                    viewModel: AIAppCreationViewModel,
                    helper: AIAppCreationActivity.AIAppCreationScreenHelper,
                    sharedTransitionScope: SharedTransitionScope,
                    animatedVisibilityScope: AnimatedVisibilityScope,
                    sendMsgToParentView: (sendMsgObj: Int, data: String?) -> Unit = { _, _ -> }) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Scrolling goes on the modifier handed down, so the whole ConstraintLayout scrolls as
            // one piece; windowInsets is used only to size the bottom padding.
            ConstructUIInternal(windowInsets, viewModel, helper,
                sharedTransitionScope, animatedVisibilityScope,
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                sendMsgToParentView = sendMsgToParentView)
        }
    }

    /**
     * Most items link to invisible 20dp-high Spacers used as anchors, not to fixed offsets, so
     * moving a spacer shifts everything linked to it.
     */
    @Composable
    private fun ConstructUIInternal(paddingValues: PaddingValues,
                    aiAppCreationViewModel: AIAppCreationViewModel,
                    mScreenHelper:AIAppCreationActivity.AIAppCreationScreenHelper,
                    sharedTransitionScope: SharedTransitionScope,
                    animatedVisibilityScope: AnimatedVisibilityScope,
                    modifier: Modifier,
                    sendMsgToParentView: (sendMsgObj:Int, data:String?) -> Unit = { _, _ -> }) {
        // Bottom padding is the larger of 30dp and the bottom inset plus 10dp
        val constrainedModifier = modifier.padding(bottom = max(Dp(30f), paddingValues.calculateBottomPadding() + Dp(10f)))
        // Worked example of the padding above: a 48dp bottom inset gives max(30, 58) = 58dp, while
        // a 0dp inset gives max(30, 10) = 30dp.
        ConstraintLayout(constrainedModifier) {
            // createRefs supports destructuring of at most 16 references, so adding more items
            // beyond that needs a second createRefs call.
            val (appCreationMessage, spaceAboveAppCreationMessage,
                useSuggestionMessage, spaceBelowUseSuggestionMessage, describeAppWorkFlow, inputBox,
                suggestionList, spaceBelowSuggestionList, appCreationAIImage) = createRefs()
            // Vertical guideline at 42% of the layout width. On a 400dp-wide layout it sits 168dp
            // from the start, and both the header message and the description column begin there.
            val startGuideLine = createGuidelineFromStart(0.42f)
            // Sits 56dp in from the end edge and bounds only the header message's right side.
            val endGuideLine = createGuidelineFromEnd(56.dp)

            // fillToConstraints stretches the message between the two guidelines, so on a 400dp
            // layout it is 400 − 168 − 56 = 176dp wide. Vertically it is linked to both the bottom
            // and the top of the spaceAboveAppCreationMessage reference.
            Box(modifier = Modifier.constrainAs(appCreationMessage) {
                top.linkTo(spaceAboveAppCreationMessage.bottom)
                start.linkTo(startGuideLine)
                end.linkTo(endGuideLine)
                bottom.linkTo(spaceAboveAppCreationMessage.top)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }){
                createMessage(
                    headerText = stringResource(id = R.string.ai_app_creation_title_description_header),
                    secondaryLineText = stringResource(id = R.string.ai_app_creation_title_description_secondary_line)
                )
            }
            Spacer(modifier = Modifier.fillMaxWidth().height(20.dp).constrainAs(spaceAboveAppCreationMessage) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            })
            // Decorative image with a null contentDescription, so accessibility services skip it.
            // Its fixed 145dp square is placed around the message's top edge (−20dp and +30dp
            // margins), and its end reaches 35dp past the message's end.
            Image(painter = painterResource(id = R.drawable.ai_app_creation_top_image),
                contentDescription = null,
                modifier = Modifier.size(width = 145.dp, height = 145.dp).constrainAs(appCreationAIImage) {
                    top.linkTo(appCreationMessage.top, margin = (-20).dp)
                    bottom.linkTo(appCreationMessage.top, margin = 30.dp)
                    start.linkTo(appCreationMessage.start)
                    end.linkTo(appCreationMessage.end, margin = (-35).dp)}
            )
            // Anchored 50dp below the top of the suggestion row.
            Spacer(modifier = Modifier.fillMaxWidth().height(20.dp).constrainAs(spaceBelowSuggestionList) {
                top.linkTo(suggestionList.top, margin = 50.dp)
                start.linkTo(suggestionList.start)
                end.linkTo(suggestionList.end)
            })
            // isKeyboardOpened() is read during composition, so this spacer is added or removed
            // only on recomposition. When present it sits 55dp below the description column's top.
            if (!isKeyboardOpened()) {
                Spacer(modifier = Modifier.fillMaxWidth().height(20.dp).constrainAs(spaceBelowUseSuggestionMessage) {
                    top.linkTo(describeAppWorkFlow.top, margin = 55.dp)
                    start.linkTo(describeAppWorkFlow.start)
                    end.linkTo(describeAppWorkFlow.end)
                })
            }
            Spacer(modifier = Modifier.fillMaxWidth().height(20.dp).constrainAs(spaceAboveAppCreationMessage) {
                top.linkTo(parent.top, margin = 125.dp)
                start.linkTo(parent.start)
            })
            // The useSuggestionMessage reference is a spacer placed 4dp above the description
            // column's top, because the margin is negative.
            Spacer(modifier = Modifier.fillMaxWidth().height(20.dp).constrainAs(useSuggestionMessage) {
                top.linkTo(describeAppWorkFlow.top, margin = (-4).dp)
                start.linkTo(describeAppWorkFlow.start)
                end.linkTo(describeAppWorkFlow.end)
            })
            // The description column hangs from the parent top, spans from the 42% guideline to
            // the parent end, and its bottom is linked to the top of spaceAboveAppCreationMessage.
            Column(modifier = Modifier.constrainAs(describeAppWorkFlow) {
                top.linkTo(parent.top)
                start.linkTo(startGuideLine)
                end.linkTo(parent.end)
                bottom.linkTo(spaceAboveAppCreationMessage.top)}){
                // The weighted Spacer takes any spare height in the column, so the description
                // sits at the column's bottom edge.
                Spacer(Modifier.weight(1f))
                AppDescriptionBaseUI.ConstructUI(
                    with(sharedTransitionScope) {
                        Modifier.fillMaxWidth().wrapContentHeight()
                            .sharedBounds(
                            rememberSharedContentState(key = "description_workflow"),
                            animatedVisibilityScope = animatedVisibilityScope
                        )
                    },
                    aiAppCreationViewModel = aiAppCreationViewModel, navigateToAppPreview = {})
            }
            // Placed 8dp below the description column, with 21dp side margins that match the
            // bottom container's 21dp start padding.
            Box(modifier = Modifier.fillMaxWidth().constrainAs(suggestionList) {
                top.linkTo(describeAppWorkFlow.bottom, margin = 8.dp)
                start.linkTo(parent.start, margin = 21.dp)
                end.linkTo(parent.end, margin = 21.dp)
            }) {
                BuildAppSuggestionList(sendMsgToParentView)
            }
            // Pinned to the parent bottom. The bottom padding on the scrolling modifier keeps it
            // above the bottom inset.
            BuildBottomLayout(
                aiAppCreationViewModel,
                mScreenHelper,
                sharedTransitionScope,
                animatedVisibilityScope,
                Modifier.fillMaxWidth().constrainAs(inputBox) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)},
                sendMsgToParentView
            )
        }
    }

    /**
     * Draws the bottom container: a tappable rounded box showing hint text and the send/upload
     * icon. It holds no editable field, so a tap only reports code 1 with null data to the parent.
     */
    @Composable
    private fun BuildBottomLayout(aiAppCreationViewModel: AIAppCreationViewModel,
                          mScreenHelper : AIAppCreationActivity.AIAppCreationScreenHelper,
                          sharedTransitionScope: SharedTransitionScope,
                          animatedVisibilityScope: AnimatedVisibilityScope,
                          modifier: Modifier,
                          sendMsgToParentView: (sendMsgObj:Int, data:String?) -> Unit
    ) {

        // observeAsState starts from the LiveData's current value and triggers recomposition
        // whenever selectedFiles emits.
        val selectedFilesLiveData = aiAppCreationViewModel.selectedFiles.observeAsState()

        // Keyed on the observed value, so the effect runs on first composition and again on every
        // change. A null value sends nothing. Example: null, then a list, sends one (1, null); a
        // later, different non-null value sends another.
        LaunchedEffect(selectedFilesLiveData.value) {
            // Let the parent know once files have been selected
            if (selectedFilesLiveData.value != null) {
                sendMsgToParentView.invoke(1, null)
            }
        }

        // Order matters: sharedBounds wraps the outer bounds before padding and clip, so the
        // animated bounds include the 21dp/19dp side padding, while the clip rounds only the
        // padded area. RemeasureToBounds re-measures the content to the animating bounds each
        // frame, and fadeIn/fadeOut fade the content during the transition.
        Box(modifier = with(sharedTransitionScope) {
                modifier
                    .fillMaxWidth()
                    .sharedBounds(
                        rememberSharedContentState(key = "input_container_layout"),
                        animatedVisibilityScope = animatedVisibilityScope,
                        enter = fadeIn(),
                        exit = fadeOut(),
                        resizeMode = SharedTransitionScope.ResizeMode.RemeasureToBounds
                    )
            }
            .padding(start = 21.dp, end = 19.dp)
            .clip(shape = RoundedCornerShape(28.dp))
            .clickable(interactionSource = null, indication = null) { sendMsgToParentView.invoke(1, null) }) {
            // This empty Column only paints the rounded background colour. matchParentSize makes
            // it take the Box's size without affecting how the Box is measured.
            Column(modifier = Modifier.matchParentSize().background(colorResource(id = R.color.ai_app_creation_bottom_layout_bg_color), RoundedCornerShape(28.dp)),
                )
            {
            }
            // The inner layout has its own clickable that sends the same (1, null). A tap inside
            // is consumed by this innermost clickable, so each tap yields one message, whichever
            // layer receives it.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(interactionSource = null, indication = null) { sendMsgToParentView.invoke(1, null) },
            ) {
                // The send icon receives selectedFiles' value read directly from the LiveData,
                // plus the helper and the callback. Its reference comes from createRefFor with the
                // shared constant id, so the input area below can link to it by that same id.
                createSendIcon(
                    aiAppCreationViewModel.selectedFiles.value, modifierToUse = Modifier
                        .constrainAs(
                            createRefFor(
                                AppDescriptionBaseUI.AppDescriptionLayoutConstraints.UPLOAD_IMAGE_CONTAINER_LAYOUT)
                            )
                        {
                            // Sits 20dp from the end, with margins of 24dp above and 14dp below.
                            end.linkTo(parent.end, margin = 20.dp)
                            top.linkTo(parent.top, margin = 24.dp)
                            bottom.linkTo(parent.bottom, margin = 14.dp)

                        }.semantics {
                            // A fixed literal contentDescription, read by accessibility services
                            // and by semantics-based lookups.
                            contentDescription = "AICreationLayoutConstraints.SEND_ICON"
                        }, mScreenHelper, sendMsgToParentView
                )
                Spacer(modifier = Modifier.padding(start = 20.dp, end = 20.dp))
                // Its end is linked first to the parent end and then to the icon container's start
                // with a 20dp gap. The later link sets the final end, so fillToConstraints spans
                // from the parent start to 20dp before the icon.
                Box(modifier = Modifier
                    .semantics {
                        this.contentDescription =
                            "AICreationLayoutConstraints.AI_CREATION_USER_INPUT_FIELD"
                    }
                    .fillMaxWidth()
                    .constrainAs(
                        createRefFor(
                            AppDescriptionBaseUI.AppDescriptionLayoutConstraints.USER_INPUT_FIELD))
                    {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                        end.linkTo(
                            createRefFor(
                                AppDescriptionBaseUI.AppDescriptionLayoutConstraints.UPLOAD_IMAGE_CONTAINER_LAYOUT)
                            .start,
                            margin = 20.dp)
                    },
                    contentAlignment = Alignment.CenterStart) {
                        Column(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            verticalArrangement = Arrangement.Center
                        ) {
                            // Static grey hint text from resources. Typing is not possible here;
                            // the whole container acts as a single tap target.
                            Text(stringResource(R.string.ai_app_creation_user_input_demotext),
                                modifier = Modifier.fillMaxSize(),
                                fontSize = 16.41.sp,
                                color = colorResource(R.color.ai_app_creation_gray_text_color))

                        }
                    }
            }
        }
    }

    /**
     * One chip. The background is applied before clickable, which is applied before padding, so
     * both the rounded coloured area and the tap target include the 16dp/10dp padding. A tap sends
     * (1, the chip text).
     */
    @Composable
    private fun BuildSuggestionItem(text: String,
                            sendMsgToParentView: (sendMsgObj:Int, data:String?) -> Unit) {
        Text(
            text = text,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            color = colorResource(R.color.ai_app_creation_primary_text_color),
            fontStyle = null,
            modifier = Modifier
                .background(
                    color = colorResource(id = R.color.ai_app_creation_app_suggestion_item_bg_color),
                    shape = RoundedCornerShape(Dp(10f))
                )
                .clickable { sendMsgToParentView.invoke(1, text) }
                .padding(horizontal = Dp(16f), vertical = Dp(10f)),
            lineHeight = 16.41.sp)
    }

    @Composable
    private fun BuildAppSuggestionList(sendMsgToParentView: (sendMsgObj:Int, data:String?) -> Unit)
    {
        // Chip texts come from a string array resource, so they vary with locale and need nothing
        // from the view model; an empty array gives an empty row.
        val suggestions = stringArrayResource(R.array.ai_app_creation_app_suggestion_array)
        LazyRow {
            // The index is ignored, and each chip is keyed by its position in the array.
            itemsIndexed(suggestions) { _, suggestion ->
                BuildSuggestionItem(suggestion, sendMsgToParentView)
            }
        }
    }
}
