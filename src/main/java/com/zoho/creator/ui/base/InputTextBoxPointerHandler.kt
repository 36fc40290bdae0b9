package com.zoho.creator.ui.base

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import unnamed.ChoiceList
import unnamed.SearchFieldCallback

/**
 * Tap handler that runs the search callback for the input at the given index.
 */
private class InputTextBoxPointerHandler(
    val fragment: NewThemeSearchFragment,
    val criteriaModel: NewThemeSearchCriteriaModel,
    val inputValues: ChoiceList,
    val index: Int
) :
    PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = SearchFieldCallback(fragment, criteriaModel, inputValues, index))
    }
}
