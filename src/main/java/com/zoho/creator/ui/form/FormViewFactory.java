/*
 * Builds a form field's layout by delegating to ZCFieldlLayoutAndroid.Companion.getInstance,
 * passing the arguments in the order fragment, field, layout type.
 */
package com.zoho.creator.ui.form;

import com.zoho.creator.framework.model.components.form.ZCField;

public abstract class FormViewFactory {
    public static ZCFieldlLayoutAndroid createFormView(int formLayoutType, ZCField formField, FormFragment formFragment) {
        return ZCFieldlLayoutAndroid.Companion.getInstance(formFragment, formField, formLayoutType);
    }
}
