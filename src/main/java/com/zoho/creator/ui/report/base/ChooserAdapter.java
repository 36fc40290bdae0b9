/*
 * Shows a list of strings as single-choice rows with radio buttons, starting with the rows equal
 * to a given value checked. The selection lives in selectionStates, a map from position to Boolean
 * that getView reads on each bind. selectPosition rewrites that map and asks the list to redraw.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChooserAdapter extends ArrayAdapter {
    /**
     * The last position whose item equals selectedValue at construction, or -1 when none matches.
     * selectPosition does not change it.
     */
    public int selectedIndex;

    public final HashMap selectionStates;

    public final ArrayList items;

    public final String selectedValue;

    public final LayoutInflater inflater;

    public ChooserAdapter(Context context, String value, ArrayList list)
    {
        super(context, 0, list);
        selectedIndex = -1;
        selectionStates = new HashMap();
        items = list;
        selectedValue = value;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each position gets a false entry first, so getView's map lookup finds a key for every
        // row of the original list.
        int size0 = list.size();
        for (int i = 0; i < size0; i++) {
            selectionStates.put(i, Boolean.FALSE);
        }

        size0 = list.size();
        for (int i = 0; i < size0; i++) {
            // The comparison uses Intrinsics.areEqual, so a null value matches null items. When
            // there are duplicate matches, all of them start checked and selectedIndex ends on the
            // last one.
            if (Intrinsics.areEqual(selectedValue, list.get(i))) {
                selectionStates.put(i, Boolean.TRUE);
                selectedIndex = i;
            }
        }
    }

    // Marks only the given position as selected.
    public final void selectPosition(int position) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (i != position) {
                selectionStates.put(i, Boolean.FALSE);
            } else {
                selectionStates.put(i, Boolean.TRUE);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chooser_list_view, parent, false);
        }

        TextView nameView = (TextView) convertView.findViewById(R.id.chooserNameFormProp);
        nameView.setText((CharSequence) items.get(position));
        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.chooserRadioButton);
        radioButton.setBackground(null);
        // The radio button is unchecked first because a recycled row may carry the previous row's
        // check.
        radioButton.setChecked(false);
        // getValue throws when the position has no entry, which is why the constructor fills one
        // for each item.
        if ((Boolean) MapsKt.getValue(selectionStates, position)) {
            radioButton.setChecked(true);
        }

        return convertView;
    }
}
