/*
 * Builds the Android view for a form field by handing the fragment, field and layout type to
 * ZCFieldlLayoutAndroid's companion getInstance.
 */
package com.zoho.creator.ui.form;

import com.zoho.creator.framework.model.components.form.ZCField;

public abstract class FieldViewFactory {

    public static ZCFieldlLayoutAndroid createFieldView(FormFragment formFragment, ZCField formField, int formLayoutType) {
        return ZCFieldlLayoutAndroid.Companion.getInstance(formFragment, formField, formLayoutType);
    }
}
