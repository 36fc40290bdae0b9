/*
 * Holds the report dialog's title and three buttons plus its one layout variable. That variable is
 * the ReportDialogModel whose colours and click handlers the Impl applies.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

/**
 * The dialog offered when a screenshot is taken: report a bug with it, share it, or stop offering; coloured from the model.
 */
public abstract class ReportDialogBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView reportTitle;

    public final android.widget.Button reportBugButton;

    public final android.widget.Button reportShare;

    public final android.widget.Button reportDisable;

    /**
     * Set by the subclass's setDialogVar and null until a model is set. The Impl's bindings treat
     * null as meaning no listeners.
     */
    protected com.zoho.zanalytics.ReportDialogModel mDialogVar;

    protected ReportDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView reportTitle, android.widget.Button reportBugButton, android.widget.Button reportShare, android.widget.Button reportDisable) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reportTitle = reportTitle;
        this.reportBugButton = reportBugButton;
        this.reportShare = reportShare;
        this.reportDisable = reportDisable;
    }

    /**
     * Implementations register the model for change notifications and schedule a rebind.
     */
    public abstract void setDialogVar(com.zoho.zanalytics.ReportDialogModel dialogVar);

    public com.zoho.zanalytics.ReportDialogModel getDialogVar() {
        return mDialogVar;
    }
}
