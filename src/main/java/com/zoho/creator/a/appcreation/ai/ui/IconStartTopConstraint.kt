/*
 * Positions an element off the icon's bottom-end corner, with its start 11dp past the icon's end
 * and its top 3dp below the icon's bottom.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class IconStartTopConstraint(private val iconLayout: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
            // Placed after the END of the icon and below its BOTTOM
            constrainAs.start.linkTo(
                anchor = iconLayout.end,
                margin = 11.dp
            )
            // The top is linked to the icon's bottom, so the element hangs beneath the icon.
            constrainAs.top.linkTo(
                anchor = iconLayout.bottom,
                margin = 3.dp
            )
    }
}
