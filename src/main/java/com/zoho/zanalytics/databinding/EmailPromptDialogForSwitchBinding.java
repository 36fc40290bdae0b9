/*
 * Abstract binding for the email prompt shown from a toggle: it exposes the frame, prompt text and
 * two buttons as final fields and declares setDialogVar, which a subclass implements to attach the
 * SupportModel that button clicks go to.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;
import android.widget.Button;

public abstract class EmailPromptDialogForSwitchBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.LinearLayout emailPromptFrame;

    public final android.widget.TextView emailPromptText;

    public final Button negativeButton;

    public final Button positiveButton;

    /**
     * Model set through setDialogVar and read when click listeners are wired.
     */
    protected com.zoho.zanalytics.SupportModel mDialogVar;

    protected EmailPromptDialogForSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout emailPromptFrame, android.widget.TextView emailPromptText, Button negativeButton
        , Button positiveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailPromptFrame = emailPromptFrame;
        this.emailPromptText = emailPromptText;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }
    public abstract void setDialogVar(com.zoho.zanalytics.SupportModel dialogVar);

}
