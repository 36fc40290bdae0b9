package com.zoho.creator.ui.base

import com.zoho.creator.framework.model.components.form.ZCFieldType
import java.io.Serializable

/**
 * One field offered on the new-theme search screen, passed to it in SEARCH_FIELDS_LIST.
 * fieldLabel is the field's link name (rules carry it as their name), displayName is shown,
 * items are the operator labels (the first is the initial one), options are the two choices of
 * a decision box, and criteriaLogicFields are the sub fields of a grouped field.
 */
class SearchFieldsNewTheme(
    val fieldLabel: String,
    val displayName: String,
    val fieldType: ZCFieldType,
    val items: List<String>,
    val options: List<String> = emptyList(),
    val criteriaLogicFields: List<SearchFieldsNewTheme>? = null
) : Serializable
