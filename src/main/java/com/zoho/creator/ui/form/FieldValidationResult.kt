package com.zoho.creator.ui.form

import com.zoho.creator.framework.model.components.form.ZCField

/**
 * The outcome of validating a form's fields before a submit: valid, or the first field that failed
 * and its message (the form scrolls to that field and shows the message).
 */
class FieldValidationResult(
    @JvmField val isValid: Boolean,
    @JvmField val errorField: ZCField?,
    @JvmField val errorText: String?
)
