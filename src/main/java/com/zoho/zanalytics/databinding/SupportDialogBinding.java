/*
 * Declares the support dialog's views, which the concrete binding's constructor sets once, and the
 * model field that the concrete binding fills through setDialogVar. getDialogVar returns whatever
 * was last set, or null before any set.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

/**
 * The dialog offered on a shake: send feedback, report a bug, turn the prompt off, or dismiss; coloured from the model.
 */
public abstract class SupportDialogBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView supportTitle;

    public final android.view.View supportSeparator;

    public final android.widget.Button supportFeedback;

    public final android.widget.Button supportReport;

    public final android.widget.Button supportDisable;

    public final android.widget.Button supportDismiss;

    /**
     * Protected so the concrete subclass can assign it in setDialogVar and read it in
     * executeBindings.
     */
    protected com.zoho.zanalytics.SupportDialogModel mDialogVar;

    protected SupportDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView supportTitle, android.view.View supportSeparator, android.widget.Button supportFeedback, android.widget.Button supportReport, android.widget.Button supportDisable, android.widget.Button supportDismiss) {
        super(_bindingComponent, _root, _localFieldCount);
        this.supportTitle = supportTitle;
        this.supportSeparator = supportSeparator;
        this.supportFeedback = supportFeedback;
        this.supportReport = supportReport;
        this.supportDisable = supportDisable;
        this.supportDismiss = supportDismiss;
    }

    /**
     * Implemented by SupportDialogBindingImpl, which also marks the binding dirty and requests a
     * rebind.
     */
    public abstract void setDialogVar(com.zoho.zanalytics.SupportDialogModel dialogVar);

    public com.zoho.zanalytics.SupportDialogModel getDialogVar() {
        return mDialogVar;
    }
}
