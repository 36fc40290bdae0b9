package com.zoho.creator.framework.model.components.form.recordValue

/** The value a form field holds; each kind of field has its own subclass (text, choice, file, ...). */
abstract class FormFieldValue {

    /** Local-store columns shared by every value table (recordValueID, baseFormFieldValueDbId, subformFieldValueDbId). */
    var recordValueID: String? = null
    var baseFormFieldValueDbId: Long? = null
    var subformFieldValueDbId: String? = null
}
