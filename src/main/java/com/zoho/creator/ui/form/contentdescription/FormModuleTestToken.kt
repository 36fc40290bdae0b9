package com.zoho.creator.ui.form.contentdescription

import com.zoho.creator.ui.base.contentdescription.testidprovider.TestIdToken

/**
 * Test-id tokens of the form screens and field views; the id is "form_" plus the lower-case name.
 */
enum class FormModuleTestToken : TestIdToken {
    CONTAINER,
    VALUE,
    CHOICE_VALUE,
    OTHER_CHOICE_ENTER_VALUE,
    CURRENCY_TYPE,
    BARCODE_SCANNER_ICON,
    PHONE_CODE,
    NAME_PREFIX,
    NAME_FIRST,
    NAME_LAST,
    NAME_SUFFIX,
    ADDRESS_LINE1,
    ADDRESS_LINE2,
    ADDRESS_CITY,
    ADDRESS_STATE,
    ADDRESS_POSTAL,
    ADDRESS_COUNTRY,
    ADDRESS_LATLNG,
    SUBFORM_ADD_NEW,
    SUBFORM_SHOW_MORE,
    SUBFORM_DELETE_ENTRY,
    SUBFORM_DONE,
    SUBFORM_UPDATE,
    DRAFT_ITEM,
    DRAFT_DELETE_ICON,
    BOTTOM_SHEET_SEARCH;

    override val key: String
        get() = name.lowercase()
}
