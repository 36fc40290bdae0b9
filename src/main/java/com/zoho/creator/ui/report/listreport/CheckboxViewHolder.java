/*
 * Row holder that keeps the checkbox container; the lookup is unchecked, so the field is null if
 * the layout lacks that id.
 */
package com.zoho.creator.ui.report.listreport;

import android.view.View;

import java.util.ArrayList;

import com.zoho.creator.customviews.customrecyclerview.BaseViewHolder;

public final class CheckboxViewHolder extends BaseViewHolder {
    public final View checkboxContainer;
    public final ArrayList selectedRecords = new ArrayList<>();

    public CheckboxViewHolder(View view) {
        super(view);
        this.checkboxContainer = view.findViewById(R.id.checkbox_container);
    }
}
