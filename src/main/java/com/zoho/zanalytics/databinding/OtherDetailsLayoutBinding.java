package com.zoho.zanalytics.databinding;

import android.view.View;

/**
 * The list of log lines or diagnostic entries sent with feedback.
 */
public abstract class OtherDetailsLayoutBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView otherDetailsList;

    protected OtherDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView otherDetailsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.otherDetailsList = otherDetailsList;
    }

}
