/*
 * Abstract holder for the feedback layout's views: the email spinner, the feedback EditText, the
 * attachments RecyclerView and its section, and the diagnostic and logcat rows with their
 * ZAnalyticsSwitch toggles, dividers and labels, all exposed as final fields on top of
 * ViewDataBinding. A subclass resolves the views and hands them to the protected constructor,
 * which forwards the binding component, root and local field count to ViewDataBinding and then
 * stores the views.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

public abstract class FeedbackLayoutBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView attachmentsTitle;

    public final android.widget.TextView diagnosticAction;

    public final android.view.View diagnosticDivider;

    public final android.widget.TextView diagnosticText;

    public final android.widget.LinearLayout diagnosticView;

    public final android.view.View emailIdDivider;

    public final android.widget.Spinner emailIdSpinner;

    public final android.widget.EditText feedback;

    public final android.widget.LinearLayout feedbackFrame;

    public final android.widget.LinearLayout feedbackLayout;

    public final com.zoho.zanalytics.ZAnalyticsSwitch includeDiagnostic;

    public final com.zoho.zanalytics.ZAnalyticsSwitch includeLogcat;

    public final android.view.View logcatDivider;

    public final android.widget.TextView logcatInfo;

    public final android.widget.TextView logcatText;

    public final android.widget.LinearLayout logcatView;

    /**
     * Nothing in this binding sets an adapter or layout manager on the list.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final android.widget.LinearLayout recyclerViewLayout;

    /**
     * Parameters follow alphabetical order, not layout order; feedbackScrollView is the only one
     * not stored, so the scroll view can be reached only through the view hierarchy.
     */
    protected FeedbackLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView attachmentsTitle, android.widget.TextView diagnosticAction, android.view.View diagnosticDivider
        , android.widget.TextView diagnosticText, android.widget.LinearLayout diagnosticView, android.view.View emailIdDivider
        , android.widget.Spinner emailIdSpinner, android.widget.EditText feedback, android.widget.LinearLayout feedbackFrame
        , android.widget.LinearLayout feedbackLayout, android.widget.ScrollView feedbackScrollView, com.zoho.zanalytics.ZAnalyticsSwitch includeDiagnostic
        , com.zoho.zanalytics.ZAnalyticsSwitch includeLogcat, android.view.View logcatDivider, android.widget.TextView logcatInfo
        , android.widget.TextView logcatText, android.widget.LinearLayout logcatView, androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.LinearLayout recyclerViewLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachmentsTitle = attachmentsTitle;
        this.diagnosticAction = diagnosticAction;
        this.diagnosticDivider = diagnosticDivider;
        this.diagnosticText = diagnosticText;
        this.diagnosticView = diagnosticView;
        this.emailIdDivider = emailIdDivider;
        this.emailIdSpinner = emailIdSpinner;
        this.feedback = feedback;
        this.feedbackFrame = feedbackFrame;
        this.feedbackLayout = feedbackLayout;
        this.includeDiagnostic = includeDiagnostic;
        this.includeLogcat = includeLogcat;
        this.logcatDivider = logcatDivider;
        this.logcatInfo = logcatInfo;
        this.logcatText = logcatText;
        this.logcatView = logcatView;
        this.recyclerView = recyclerView;
        this.recyclerViewLayout = recyclerViewLayout;
    }

}
