/*
 * Declares the consent dialog's two images and two text views, which the concrete binding sets
 * once. It also holds the model that setDialogVar stores and getDialogVar returns, which is null
 * until a model is set.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

/**
 * The user-consent dialog: images, title and description, styled by ConsentPromptCallback.
 */
public abstract class ZanalyticsUserConsentBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView privacyImage;

    public final android.widget.ImageView logoImage;

    public final android.widget.TextView userConsentTitle;

    public final android.widget.TextView userConsentDescription;

    /**
     * Protected so the concrete subclass can assign it in setDialogVar.
     */
    protected com.zoho.zanalytics.UserConsentModel mDialogVar;

    protected ZanalyticsUserConsentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView privacyImage, android.widget.ImageView logoImage, android.widget.TextView userConsentTitle, android.widget.TextView userConsentDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.privacyImage = privacyImage;
        this.logoImage = logoImage;
        this.userConsentTitle = userConsentTitle;
        this.userConsentDescription = userConsentDescription;
    }

    /**
     * Implemented by ZanalyticsUserConsentBindingImpl, which also watches the model and requests a
     * rebind.
     */
    public abstract void setDialogVar(com.zoho.zanalytics.UserConsentModel dialogVar);

    public com.zoho.zanalytics.UserConsentModel getDialogVar() {
        return mDialogVar;
    }
}
