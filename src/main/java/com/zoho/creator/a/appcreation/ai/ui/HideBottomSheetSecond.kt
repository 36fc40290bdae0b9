/*
 * Suspends while the given bottom sheet runs its hide(); it behaves the same as
 * HideBottomSheetFirst.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
class HideBottomSheetSecond(private val sheetState: SheetState) {
    internal suspend operator fun invoke() {
        sheetState.hide()
    }
}
