/*
 * Turns a list of strings into checkbox rows for a multi-select search list, looking up each row's
 * checked state by position in a map. Layout changes are made only when a row is first inflated;
 * text and checked state are bound on every call, so recycled rows show the current data.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.MediaUtils;

public final class MultiSearchSelectAdapter extends ArrayAdapter<String> {
    public boolean compactMode;
    public float density;
    public HashMap<Integer, Boolean> checkedStates;
    public ArrayList<String> items;
    public LayoutInflater inflater;

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        float f = this.density;
        viewGroup.getClass();
        if (view == null) {
            LayoutInflater inflater = this.inflater;
            inflater.getClass();
            // Inflated with no parent, so RelativeLayout.LayoutParams come from the row's own
            // layout.
            view = inflater.inflate(R.layout.adv_search_condition_select, null);
            view.getClass();
            View findViewById = view.findViewById(R.id.multi_search_field_select);
            findViewById.getClass();
            TextView textView = (TextView) findViewById;
            findViewById = view.findViewById(R.id.multi_search_checkbox);
            findViewById.getClass();
            CheckBox checkBox = (CheckBox) findViewById;
            checkBox.setBackgroundColor(0);
            // Non-compact rows put the text right of the checkbox (rule 1 is RIGHT_OF), pin the
            // checkbox to the parent's left (9) and clear right alignment (11 with 0).
            if (!this.compactMode) {
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                layoutParams.getClass();
                ((RelativeLayout.LayoutParams) layoutParams).addRule(1, checkBox.getId());
                // dp to px with rounding: density 2 gives 20.5, truncated to 20 px of padding on
                // each side.
                int i2 = (int) ((f * 10.0f) + 0.5f);
                textView.setPadding(i2, i2, i2, i2);
                layoutParams = checkBox.getLayoutParams();
                layoutParams.getClass();
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                layoutParams2.addRule(9);
                layoutParams2.addRule(11, 0);
                // 8 dp side margins: density 1.5 gives 12.5, truncated to 12 px.
                i2 = (int) ((8.0f * f) + 0.5f);
                layoutParams2.setMargins(i2, 0, i2, 0);
            }
        }
        // The lookups are repeated outside the inflate block so that recycled rows are rebound as
        // well.
        View findViewById2 = view.findViewById(R.id.multi_search_field_select);
        findViewById2.getClass();
        TextView textView2 = (TextView) findViewById2;
        findViewById2 = view.findViewById(R.id.multi_search_checkbox);
        findViewById2.getClass();
        CompoundButton compoundButton = (CheckBox) findViewById2;
        ArrayList<String> arrayList = this.items;
        arrayList.getClass();
        textView2.setText((CharSequence) arrayList.get(i));
        // The box is checked only when MediaUtils.areEqual finds this position's entry equal to
        // Boolean.TRUE.
        compoundButton.setChecked(MediaUtils.areEqual((Boolean) this.checkedStates.get(i), Boolean.TRUE));
        return view;
    }

    public MultiSearchSelectAdapter(Context context, int i, List<String> list) {
        super(context, i, list);
    }
}
