/*
 * Constraints that stretch the input text field from the top of the text field layout down to the
 * bottom of the bottom layout.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class InputTextFieldConstraints(private val inputTextFieldLayout: ConstrainedLayoutReference, private val bottomLayout: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(this.inputTextFieldLayout.top)
        constrainScope.start.linkTo(this.inputTextFieldLayout.start)
        constrainScope.end.linkTo(this.inputTextFieldLayout.end)
        constrainScope.bottom.linkTo(this.bottomLayout.bottom)
        // fillToConstraints makes the size follow the linked edges, so the field spans the full
        // width and the whole vertical gap.
        constrainScope.height = Dimension.fillToConstraints
        constrainScope.width = Dimension.fillToConstraints
    }
}
