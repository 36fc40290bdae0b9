/*
 * Forces a new measurement of the decorated-icon layout: flipping the boolean invalidates the
 * measure policy that reads it, and marking the constraint set dirty makes it be applied again.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstructAppIconWithDecorationRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        remeasureRequesterState.value = remeasureRequesterState.value.not()
        constraintSet.knownDirty = true
    }
}
