package com.zoho.creator.framework.model.components.form.recordValue

/** The kind of value a saved field state holds, so the value can be rebuilt after restoration. */
enum class FieldValueType {
    TEXT,
    SINGLE_CHOICE,
    MULTI_CHOICE,
    FILE,
    MULTI_FILE,
    NAME,
    ADDRESS,
    URL,
    PHONE_NUMBER,
    AR,
    SUB_FORM
}
