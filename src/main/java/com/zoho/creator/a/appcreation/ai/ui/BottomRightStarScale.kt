package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/**
 * Same scaling as the bottom-left star layer: the state is read at draw time, so animation frames skip
 * recomposition.
 */
internal class BottomRightStarScale(private val scaleValue: State<Float>) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = scaleValue.value
        graphicsLayer.scaleY = scaleValue.value
        graphicsLayer.transformOrigin = TransformOrigin.Companion.Center
    }
}
