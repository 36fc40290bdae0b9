package com.zoho.creator.ui.base

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.zoho.creator.framework.model.components.form.ZCFieldType as FieldType
import java.util.concurrent.atomic.AtomicInteger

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
    val searchText = mutableStateOf(initialSearchText)
    val isMatchCase = mutableStateOf(false)
    val isWholeWord = mutableStateOf(false)
    val isInverted = mutableStateOf(false)
    var selectedValue: String? = null
    var history: ArrayList<Any>? = null
    val state = AtomicInteger(1)

    var items: List<*> = items


    val listeners = mutableStateListOf<Any>()

    /** The values typed or picked for this row, one per value box. */
    val inputValues = mutableStateListOf<String>()

    /** How many value boxes the row shows. */
    val operatorState = mutableIntStateOf(1)

    /** The field name of the grouped row this row belongs to, if any. */
    var parentFieldName: String? = null

}
