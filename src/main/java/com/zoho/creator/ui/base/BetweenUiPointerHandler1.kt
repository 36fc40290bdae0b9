package com.zoho.creator.ui.base

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import unnamed.BetweenUiSearchAction
import unnamed.ChoiceList

/**
 * Tap handler for the first input of a Between field; every tap runs the search action with input
 * index 0.
 */
private class BetweenUiPointerHandler1(
    val fragment: NewThemeSearchFragment,
    val criteriaModel: NewThemeSearchCriteriaModel,
    val inputValues: ChoiceList
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = BetweenUiSearchAction(fragment, criteriaModel, inputValues, 0))
    }
}
