/*
 * Scales a layer evenly about its center by the state's value, read inside the layer block so
 * changes in the value redraw without recomposing.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

internal class BottomLeftStarScale(private val scaleValue: State<Float>) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = scaleValue.value
        graphicsLayer.scaleY = scaleValue.value
        graphicsLayer.transformOrigin = TransformOrigin.Companion.Center
    }
}
