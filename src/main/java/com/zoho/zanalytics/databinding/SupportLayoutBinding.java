package com.zoho.zanalytics.databinding;

import android.view.View;

/**
 * The support screen: the frame that holds the feedback, bug report or details fragment.
 */
public abstract class SupportLayoutBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.FrameLayout sentimentFrame;

    protected SupportLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout sentimentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sentimentFrame = sentimentFrame;
    }

}
