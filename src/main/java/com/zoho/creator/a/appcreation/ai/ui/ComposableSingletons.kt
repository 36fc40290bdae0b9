/*
 * Holds reusable lazy-list item bodies for the use case screen: a top spacer and two loading
 * placeholder rows, each animated through animateItem, so they only run inside a LazyItemScope.
 * Both placeholder lambdas draw the same padded column, and the indexed one ignores its index, so
 * its signature suits index-based item builders.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zoho.creator.a.R

// Animated spacer placed at the top of the use case list
internal val topSpacerItem: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(20.dp).animateItem())
}

// Loading placeholder row repeated for each list position while use cases load
internal val loadingUseCaseListItem: @Composable (LazyItemScope.(Int) -> Unit) = { _ ->
    Column(
        modifier = Modifier.padding(horizontal = 20.dp).animateItem(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Equal 16dp gaps above and below keep the placeholder vertically centred between
        // dividers.
        Spacer(modifier = Modifier.height(16.dp))
        AIAppCreationUseCasesScreen.ConstructLoadingUseCaseItem()
        Spacer(modifier = Modifier.height(16.dp))
        // A 1dp divider closes each row, so stacked placeholders read as a separated list.
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.ai_app_creation_usecase_item_divider_color)
        )
    }
}

// Single loading placeholder row
internal val loadingUseCaseItem: @Composable (LazyItemScope.() -> Unit) = {
    Column(
        modifier = Modifier.padding(horizontal = 20.dp).animateItem(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Same layout as the indexed placeholder; edit both together so single and repeated
        // loading rows stay visually identical.
        Spacer(modifier = Modifier.height(16.dp))
        AIAppCreationUseCasesScreen.ConstructLoadingUseCaseItem()
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.ai_app_creation_usecase_item_divider_color)
        )
    }
}
