package com.zoho.creator.ui.form;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import unnamed.FormField;

public abstract class FormViewFactory {
    /**
     * Builds and initialises a field view. Every field except a section gets the shared
     * field_parent id.
     */
    public static FormFieldView create(int i, FormField formField, FormFragment formFragment) {
        FormFieldView formFieldView = new FormFieldView(i, formField, formFragment);
        formFieldView.initialize();
        if (formField.fieldType != ZCFieldType.SECTION) {
            formFieldView.setId(R.id.field_parent);
        }
        return formFieldView;
    }
}
