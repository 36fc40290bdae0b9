/*
 * Measures the constraint layout's children through a shared measurer and lays them out at the
 * size the measurer reports. The children list and placeables map are also handed to the placement
 * block.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

private class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Any?>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(list: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeables: MutableMap<Measurable, Placeable> = LinkedHashMap()
        // Reading this state here makes the measure pass depend on it, so a change to it causes
        // the layout to be measured again.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, list, placeables, optimizationLevel
        )
        // Read for the same reason; RemeasureRequestAction flips this value to force another
        // measure pass.
        remeasureRequesterState.value
        return layout(
            size.width,
            size.height,
            placementBlock = ConstraintLayoutPlacementBlock(measurer, list, placeables)
        )
    }
}
