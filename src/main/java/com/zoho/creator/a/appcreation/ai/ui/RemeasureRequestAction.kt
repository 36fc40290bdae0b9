package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Flips the remeasure requester state and marks the constraint set dirty so the layout is measured again.
 */
class RemeasureRequestAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        // Only the change matters, not the value; flipping guarantees a state write that measure
        // observes.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marking the set dirty makes the measurer rebuild constraints instead of reusing cached
        // ones.
        constraintSet.setKnownDirty(true)
    }
}
