/*
 * Delegates measurement and placement to a Measurer2 for one constraint set. measure solves the
 * layout, fills a map of placeables and reports the solved size. Its placement block then lays
 * children out from that map. It reads two snapshot states, so writes to either one invalidate
 * this measurement. One is the content tracker, read before measuring. The other is the remeasure
 * flag, read after measuring and toggled by ConstructUIInternalRemeasureRequest.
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

class ConstructUIInternalMeasurePolicy(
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
        // A fresh map is made on each pass. performMeasure fills it with each measurable's
        // placeable, and performLayout reads it when placing.
        val ref = LinkedHashMap<Measurable, Placeable>()

        // Read so that content changes trigger a new measurement
        contentTracker.value
        val size = this@ConstructUIInternalMeasurePolicy.measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            ref,
            optimizationLevel
        )

        // Read so that a remeasure request invalidates this measurement
        remeasureRequesterState.value
        // The width and height solved by performMeasure become this layout's size.
        return layout(size.width, size.height) {
            with(measurer) {
                performLayout(measurables, ref)
            }
        }

    }
}
