/*
 * Pairs a FormSearchCriteriaFragment with a LinearLayoutManager as a ScrollCallback, keeping both
 * in final fields set once at construction.
 */
package com.zoho.creator.ui.form;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.ScrollCallback;

public final class ScrollLayoutBinder implements ScrollCallback {
    public final FormSearchCriteriaFragment owner;
    public final LinearLayoutManager layoutManager;

    public ScrollLayoutBinder(FormSearchCriteriaFragment formSearchCriteriaFragment, LinearLayoutManager linearLayoutManager) {
        this.owner = formSearchCriteriaFragment;
        this.layoutManager = linearLayoutManager;
    }
}
