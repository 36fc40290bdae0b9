package com.zoho.creator.ui.base

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Tap handler for the second input of a Between field; every tap opens the picker for input
 * index 1.
 */
internal class BetweenToTapHandler(
    val fragment: NewThemeSearchFragment,
    val criteriaModel: NewThemeSearchCriteriaModel,
    val inputValues: SnapshotStateList<String>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { fragment.showDateTimePicker(criteriaModel, inputValues, 1) })
    }
}
