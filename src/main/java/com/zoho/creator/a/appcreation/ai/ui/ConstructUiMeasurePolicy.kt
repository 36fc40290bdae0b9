/*
 * Measures and places the children through the ConstraintLayout measurer. It reads two states so
 * that a change in either one forces a new measure: the content tracker and a boolean that
 * ConstructUiRemeasureAction flips.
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

class ConstructUiMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // performMeasure fills this map and performLayout reads it back, so both calls must share
        // the same instance.
        val placeholders = LinkedHashMap<Measurable, Placeable>()

        // State reads so that changes trigger a new measure pass
        contentTracker.value

        val size = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, placeholders, optimizationLevel
        )

        // Only the read matters here; the boolean's value is never used, and flipping it simply
        // invalidates this measurement.
        remeasureRequesterState.value
        return layout(
            size.width,
            size.height
        ) {
            with(measurer) {
                performLayout(measurables, placeholders)
            }
        }
    }
}
