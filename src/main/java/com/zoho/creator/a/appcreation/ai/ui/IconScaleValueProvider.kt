/*
 * Returns the current animated scale, read from the state on each call.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.State

internal class IconScaleValueProvider(private val scaleAnimationState: State<Float>) : Function0<Float> {
    override fun invoke(): Float = scaleAnimationState.value
}
