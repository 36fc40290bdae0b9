/*
 * Every tap on the input opens the fragment's date-time picker for the input at index, passing
 * along the shared criteria model and input list.
 */
package com.zoho.creator.ui.base

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Tap handler that opens the picker for the input at the given index.
 */
internal class InputTextBoxPointerHandler(
    val fragment: NewThemeSearchFragment,
    val criteriaModel: NewThemeSearchCriteriaModel,
    val inputValues: SnapshotStateList<String>,
    val index: Int
) :
    PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps listening for taps until the pointer input scope is cancelled.
        detectTapGestures(onTap = { fragment.showDateTimePicker(criteriaModel, inputValues, index) })
    }
}
