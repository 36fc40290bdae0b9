/*
 * Measures the decorated-icon constraint layout by handing the children and incoming constraints
 * to the shared measurer, which fills a map of placeables and returns the layout size. Reading the
 * content tracker and the remeasure flag ties measurement to both states, so a change to either
 * one makes this policy measure again.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstructAppIconWithDecorationMeasurePolicy(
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
        val layoutSize: IntSize
        // Filled by performMeasure; the placement block later uses it to position each measurable.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Read so that content changes trigger a new measurement
        contentTracker.value
        with(measurer) {
            // Computes the size from the constraint set and optimization level, taking the current
            // layout direction into account.
            layoutSize = performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )
        }
        // Read so that remeasure requests trigger a new measurement
        remeasureRequesterState.value
        // Placement is delegated to a block built from the same measurer, measurables and
        // placeables map.
        return layout(width = layoutSize.width, height = layoutSize.height, placementBlock = constructAppIconWithDecorationPlacement(measurer, measurables, placeables))
    }
}
