package com.zoho.creator.ui.form;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import unnamed.FormField;

public abstract class FieldViewFactory {

    /**
     * Builds and binds a field view and tags it with the field name. Section fields do not get the
     * shared field_parent id.
     */
    public static FieldLayoutView createFieldView(FormFragment formFragment, FormField formField, boolean flag) {
        FieldLayoutView fieldLayoutView = new FieldLayoutView(formFragment, formField);
        FieldLayoutView.bindField(fieldLayoutView, flag);
        fieldLayoutView.setTag(formField.fieldName);
        if (formField.type != ZCFieldType.SECTION) {
            fieldLayoutView.setId(R.id.field_parent);
        }
        return fieldLayoutView;
    }
}
