/*
 * Measures and places the children of a constraint-based layout by handing sizing to a Measurer2,
 * with a fixed constraint set and optimization level. The state reads inside measure make the
 * layout observe those states, so writing contentTracker or flipping remeasureRequesterState (as
 * ToggleRemeasure does) schedules a new measure pass.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Any?>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // performMeasure fills this map with each measurable's placeable, and the placement block
        // then reads it, so both must use this same map.
        val measureResult = LinkedHashMap<Measurable, Placeable>()
        // Read so that content changes trigger a remeasure
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            measureResult,
            optimizationLevel)
        // Read so that remeasure requests are observed
        remeasureRequesterState.value
        return layout(size.width, size.height, placementBlock = constraintPlacement(measurer, measurables, measureResult))
    }
}
