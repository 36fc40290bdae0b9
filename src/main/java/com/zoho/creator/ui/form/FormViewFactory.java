package com.zoho.creator.ui.form;

import unnamed.FormField;
import unnamed.FieldType3;

public abstract class FormViewFactory {
    /**
     * Builds and initialises a field view. Every field except a section gets the shared
     * field_parent id.
     */
    public static FormFieldView create(int i, FormField formField, FormFragment formFragment) {
        FormFieldView formFieldView = new FormFieldView(i, formField, formFragment);
        formFieldView.initialize();
        if (formField.fieldType != FieldType3.SECTION) {
            formFieldView.setId(R.id.field_parent);
        }
        return formFieldView;
    }
}
