/*
 * Shows the waiting screen for AI app generation: a looping Lottie loader above a pulsing caption,
 * centred in a column that clears the bottom window inset. ConstructUI builds the layout and hands
 * the caption to ShowLoadingTextAnimationNew. That helper steps once through entries 0 to 6 of a
 * string array over 48 seconds while fading the text in and out. The caption then stays on entry
 * 6.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.zoho.creator.a.R

object AIAppCreationGeneratingScreen {

    @Composable
    fun ConstructUI(windowInsets: PaddingValues) {
        // Only the bottom inset is applied, so the top of the content can sit under a top system
        // bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    bottom = windowInsets.calculateBottomPadding()
                ),
            verticalArrangement = Arrangement.Center, // Center vertical
            horizontalAlignment = Alignment.CenterHorizontally, // Center horizontal
        ) {

            // The composition loads asynchronously and is null until it is ready; LottieAnimation
            // just draws nothing meanwhile.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.ai_app_creation_app_generating_loader))
            // IterateForever keeps the loader cycling for as long as this screen stays in
            // composition.
            val progress by animateLottieCompositionAsState(
                composition = composition,
                isPlaying = true,
                iterations = LottieConstants.IterateForever
            )

            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.size(235.dp)
            )
            Spacer(modifier = Modifier.height(11.dp))
            ShowLoadingTextAnimationNew(Modifier)


        }
    }

    @Composable
    private fun ShowLoadingTextAnimationNew(modifier: Modifier) {

        val infiniteTransition = rememberInfiniteTransition(label = "loading")
        // The flag starts false so that animateIntAsState first settles at index 0; if the target
        // were 6 from the start, it would begin at 6 and never animate.
        val loadingTextMessage = remember{ mutableStateOf(false) }
        val targetValue = if (loadingTextMessage.value) {
            6
        } else {
            0
        }
        // A linear 48000 ms run from 0 to 6 spends roughly 8000 ms on each caption index.
        val titleValue by animateIntAsState(
            targetValue = targetValue,
            animationSpec = tween(durationMillis = 48000, easing = LinearEasing),
            label = ""
        )

        // Reverse mode fades 0.1 to 1 and back, 2000 ms each way, indefinitely.
        val alpha: Float by infiniteTransition.animateFloat(
            initialValue = 0.1f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 2000, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),

            )

        val loadingTitles = stringArrayResource(R.array.ai_app_creation_generating_message_array)

        // This runs once after the first composition, and flipping the flag is what starts the
        // index animation.
        LaunchedEffect(Unit) {
            loadingTextMessage.value = true
        }

        // The array must hold at least 7 entries, because titleValue reaches 6 and indexing past
        // the end throws.
        val displayedText = loadingTitles[titleValue]

        Text(
            text = displayedText,
            modifier = modifier
                .alpha(alpha),
            color = colorResource(R.color.ai_app_creation_primary_text_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }

}
