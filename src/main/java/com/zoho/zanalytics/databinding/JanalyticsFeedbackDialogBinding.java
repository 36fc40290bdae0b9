/*
 * Holds the binding's reference to the dialog's feedback text field, passed in by the subclass
 * constructor. The layout declares no variables, so nothing else is kept.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

/**
 * The feedback text dialog of the shake prompt.
 */
public abstract class JanalyticsFeedbackDialogBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.EditText etJanalyticsFeedback;

    protected JanalyticsFeedbackDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etJanalyticsFeedback) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etJanalyticsFeedback = etJanalyticsFeedback;
    }

}
