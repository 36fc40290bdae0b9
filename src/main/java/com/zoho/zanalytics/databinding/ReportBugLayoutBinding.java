/*
 * Holds the view references of the bug report form, handed in by the portrait and landscape Impl
 * constructors in a fixed argument order. No layout variable is kept.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

/**
 * The bug report form: the screenshot to mark (with scribble, arrow and blur tools) and the description.
 */
public abstract class ReportBugLayoutBinding extends androidx.databinding.ViewDataBinding {
    public final com.zoho.zanalytics.TouchView reportScreenshot;

    public final android.widget.ImageView reportScribble;

    public final android.widget.ImageView reportArrow;

    public final android.widget.ImageView reportBlur;

    public final android.widget.EditText reportMessage;

    /**
     * Each Impl must pass views in this order: the screenshot, then the scribble, arrow and blur
     * tools, then the message.
     */
    protected ReportBugLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zoho.zanalytics.TouchView reportScreenshot, android.widget.ImageView reportScribble, android.widget.ImageView reportArrow, android.widget.ImageView reportBlur, android.widget.EditText reportMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reportScreenshot = reportScreenshot;
        this.reportScribble = reportScribble;
        this.reportArrow = reportArrow;
        this.reportBlur = reportBlur;
        this.reportMessage = reportMessage;
    }

}
