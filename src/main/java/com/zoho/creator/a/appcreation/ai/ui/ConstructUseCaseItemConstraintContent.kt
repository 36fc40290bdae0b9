/*
 * Renders one AI app-creation use case with a ConstraintLayout, placing each child only through
 * links to its siblings or the parent. The title and spacer are tied to each other, and the
 * description hangs below the spacer. The displayed text comes from the use case's title and
 * description, both in the same primary text colour.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zoho.creator.a.R
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationUseCase

// Star icon and title on the first row, a spacer, then the faded description below.
@Composable
internal fun ConstructUseCaseItem(useCase: AIAppCreationUseCase) {
    ConstraintLayout {
        // Destructures four references from one createRefs call, one for each child constrained
        // below.
        val (iconRef, titleRef, spacerRef, descriptionRef) = createRefs()
        Image(
            painter = painterResource(R.drawable.ai_app_creation_star_icon),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(iconRef) {
                    start.linkTo(parent.start)
                    // Aligning the icon's top to the title's top keeps the star level with the
                    // first line of a title that wraps.
                    top.linkTo(titleRef.top)
                }
                .padding(end = 7.dp)
        )
        Text(
            text = useCase.title,
            modifier = Modifier
                .constrainAs(titleRef) {
                    start.linkTo(iconRef.end)
                    // The title is placed vertically only through the spacer, whose top is in turn
                    // linked to the title's bottom.
                    bottom.linkTo(spacerRef.top)
                }
                .padding(end = 17.dp),
            color = colorResource(R.color.ai_app_creation_primary_text_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 19.sp
        )
        Spacer(
            modifier = Modifier
                .constrainAs(spacerRef) {
                    top.linkTo(titleRef.bottom)
                }
                .height(7.dp)
                .fillMaxWidth()
        )
        Text(
            text = useCase.description ?: "",
            modifier = Modifier
                .alpha(0.65f)
                .constrainAs(descriptionRef) {
                    // Starting at the parent's start lets the description run beneath the star
                    // instead of indenting under the title.
                    start.linkTo(parent.start)
                    top.linkTo(spacerRef.bottom)
                }
                .padding(end = 17.dp),
            color = colorResource(R.color.ai_app_creation_primary_text_color),
            fontSize = 16.sp,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp
        )
    }
}
