package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Pins this element to the left of the icon with a 16.35dp gap, bottom-aligned with it, so it sits
 * beside the icon's lower edge.
 */
internal class IconEndBottomConstraint(
    private val iconLayout: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
            // End of this element to the START of the icon
            constrainAs.end.linkTo(
                anchor = iconLayout.start,
                margin = 16.35.dp
            )

            // BOTTOM of this element to the BOTTOM of the icon
            constrainAs.bottom.linkTo(
                anchor = iconLayout.bottom,
            )
    }
}
