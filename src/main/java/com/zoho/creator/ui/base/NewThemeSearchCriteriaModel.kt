package com.zoho.creator.ui.base

import unnamed.ChoiceList
import unnamed.Counter
import unnamed.FieldType
import unnamed.StateFactory

class NewThemeSearchCriteriaModel(
    val fieldName: String ,
    val fieldLabel: String,
    val fieldType: FieldType,
    val values: List<*>?,
    initialSearchText: String,
    items: List<*>
) {
    /**
     * Each search option is observable state, so a change in any of them refreshes its observers.
     */
    val searchText = StateFactory.mutableStateOf(initialSearchText)
    val isMatchCase = StateFactory.mutableStateOf(false)
    val isWholeWord = StateFactory.mutableStateOf(false)
    val isInverted = StateFactory.mutableStateOf(false)
    var selectedValue: String? = null
    var history: ArrayList<Any>? = null
    val state = Counter(1)

    var items: List<*> = items


    val listeners = ChoiceList<Any>()

}
