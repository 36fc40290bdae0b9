package com.zoho.creator.framework.model.components.form.recordValue;

/** The value a form field holds; each kind of field has its own subclass (text, choice, file, ...). */
public abstract class FormFieldValue {
}
