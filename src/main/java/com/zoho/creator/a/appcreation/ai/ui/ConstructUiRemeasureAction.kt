package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstructUiRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    /**
     * Flipping the flag, rather than setting it true, changes its value on every call, so each
     * request triggers a new pass.
     */
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value

        // Marks the constraint set as dirty so that it is applied again
        constraintSet.setKnownDirty(true)
    }
}
