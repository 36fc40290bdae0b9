package com.zoho.creator.ui.base.contentdescription

import com.zoho.creator.ui.base.contentdescription.testidprovider.TestIdToken

/**
 * Test-id tokens of the shared UI base; the id is "base_module_" plus the lower-case name.
 */
enum class BaseModuleTestToken : TestIdToken {
    NEW_THEME,
    CLASSIC_THEME,
    SKELETON_LOADER,
    ALERT_POSITIVE_BUTTON,
    ALERT_NEGATIVE_BUTTON,
    SEARCH_APPLY_BUTTON,
    SEARCH_CANCEL_BUTTON,
    SEARCH_HISTORY_BUTTON,
    SEARCH_FIELD_ITEM,
    SEARCH_FIELDS_FILTER_EDIT_TEXT,
    SEARCH_FILTER_CLEAR_ICON,
    SEARCH_OPERATOR_SELECTOR,
    SEARCH_VALUE_EDIT_TEXT,
    SEARCH_REMOVE_VALUE_ICON,
    SEARCH_BETWEEN_FROM_VIEW,
    SEARCH_BETWEEN_TO_VIEW,
    SEARCH_BETWEEN_CLEAR_ICON;

    override val key: String
        get() = name.lowercase()
}
