package com.zoho.creator.framework.model.components.form

/**
 * A form field to move the focus to, with the subfield of a composite field (name, address)
 * that takes the focus; an empty subfield name means the first enabled subfield.
 */
class FocusField(val zcField: ZCField, var subfieldName: String = "")
