package com.zoho.zanalytics.databinding;

import android.view.View;

/**
 * One row of the logs or diagnostic list: a title (section or entry name) and a value.
 */
public abstract class SingleDiagnosticInfoBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView diagnosticTitle;

    public final android.widget.TextView diagnosticValue;

    protected SingleDiagnosticInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView diagnosticTitle, android.widget.TextView diagnosticValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.diagnosticTitle = diagnosticTitle;
        this.diagnosticValue = diagnosticValue;
    }

}
