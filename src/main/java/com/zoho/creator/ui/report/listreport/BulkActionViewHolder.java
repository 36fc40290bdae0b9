/*
 * Holds one row's bulk-action views: the selection checkbox, the ViewSwitcher around it and the
 * record menu view, each looked up once when the holder is built.
 */
package com.zoho.creator.ui.report.listreport;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

import com.zoho.creator.customviews.customrecyclerview.BaseViewHolder;

public final class BulkActionViewHolder extends BaseViewHolder {
    public final CheckBox bulkActionCheckBox;
    public final ViewSwitcher checkboxContainer;
    public final View recordMenuView;
    public final ArrayList selectedRecords = new ArrayList<>();

    public BulkActionViewHolder(View view) {
        super(view);
        // Each getClass() throws NullPointerException when the row layout lacks the id, so a wrong
        // layout fails here rather than leaving a null field.
        View findViewById = view.findViewById(R.id.table_report_bulkaction_checkbox);
        findViewById.getClass();
        this.bulkActionCheckBox = (CheckBox) findViewById;
        View findViewById2 = view.findViewById(R.id.checkbox_container);
        findViewById2.getClass();
        this.checkboxContainer = (ViewSwitcher) findViewById2;
        View findViewById3 = view.findViewById(R.id.tablet_record_menu_view);
        findViewById3.getClass();
        this.recordMenuView = findViewById3;
    }
}
