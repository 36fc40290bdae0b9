/*
 * Forces a new layout pass by flipping the boolean that ConstraintMeasurePolicy reads during
 * measure, and marks the constraint set dirty. Only the change matters, not the resulting value.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ToggleRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
