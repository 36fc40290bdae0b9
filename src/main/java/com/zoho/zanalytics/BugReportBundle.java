/*
 * Carries the data binding, the TouchView and an optional feedback EditText, which implementations
 * of BugreportEditor return through getBugReportBinding.
 */
package com.zoho.zanalytics;

import androidx.databinding.ViewDataBinding;
import android.widget.EditText;

public class BugReportBundle {
    public ViewDataBinding viewDataBinding;
    public TouchView touchView;
    public EditText feedbackText;

    /**
     * This constructor rejects a null binding or TouchView and leaves feedbackText null.
     */
    public BugReportBundle(ViewDataBinding binding,TouchView touchView) {
        if(binding==null || touchView ==null){
            throw new  IllegalArgumentException("Binding or TouchView cannot be null");
        }
        this.viewDataBinding = binding;
        this.touchView = touchView;
    }

    /**
     * This constructor performs no null checks and also stores the feedback text field.
     */
    public BugReportBundle(ViewDataBinding viewDataBinding, TouchView touchView, EditText editText) {
        this.viewDataBinding = viewDataBinding;
        this.touchView = touchView;
        this.feedbackText = editText;
    }



    public ViewDataBinding getViewDataBinding(){
        return viewDataBinding;
    }
    public TouchView getTouchView(){
        return touchView;
    }
    public EditText getEditText(){
        return feedbackText;
    }
}
