/*
 * Holds the binding, drawing view and optional feedback text field that a BugreportEditor returns
 * for the bug-report screen.
 */
package com.zoho.janalytics;

import com.zoho.zanalytics.TouchView;
import androidx.databinding.ViewDataBinding;
import android.widget.EditText;

public class BugReportBundle {

    public ViewDataBinding viewDataBinding;
    public TouchView touchView;
    public EditText feedbackText;

    public BugReportBundle(ViewDataBinding viewDataBinding, TouchView touchView) {
        // Only this constructor rejects nulls. The three-argument one stores whatever it is given,
        // and feedbackText stays null when this one is used.
        if (viewDataBinding == null || touchView == null) {
          throw new IllegalArgumentException("Binding or TouchView cannot be null");
        }
        this.viewDataBinding = viewDataBinding;
        this.touchView = touchView;
     }
    public BugReportBundle(ViewDataBinding viewDataBinding, TouchView touchView, EditText feedbackText) {
        this.viewDataBinding = viewDataBinding;
        this.touchView = touchView;
        this.feedbackText = feedbackText;
     }

    public ViewDataBinding getViewDataBinding() {
        return viewDataBinding;
    }

    public TouchView getTouchView() {
        return touchView;
    }

    public EditText getEditText() {
        return feedbackText;
    }
}
