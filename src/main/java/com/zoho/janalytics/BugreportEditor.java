package com.zoho.janalytics;

/**
 * Implemented to hand the feedback screen its binding, drawing view and text field.
 */
public interface BugreportEditor {

    /*
        To get the ViewDataBinding, TouchView, and EditText instances for the bug report screen.
    */
    BugReportBundle getBugReportBinding();
}
