/*
 * Backs a single-choice list of strings that shows a radio button on each row, with a checked flag
 * kept for each string value in a map. toggleChecked moves or clears the selection and redraws the
 * list. getView copies the map into each radio button, and getCheckedItem reads the current choice
 * back.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class AlertDialogListAdapter extends ArrayAdapter<String> {

    private List<String> values;
    private LayoutInflater layoutInflater;
    /**
     * Keyed by the string itself, so equal entries in the list share one flag. The constructor
     * fills it with false for every value.
     */
    private HashMap<String, Boolean> checkedChoice = new HashMap<String, Boolean>();

    public AlertDialogListAdapter(Context context, List<String> values) {
        super(context, 0, values);
        this.values = values;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int size = values.size();
        for (int i = 0; i < size; i++) {
            checkedChoice.put(values.get(i), Boolean.FALSE);
        }
    }

    /**
     * Unchecks every other value, then flips the tapped one, so tapping the row that is already
     * checked leaves nothing checked. Example: with A checked, tapping B leaves only B checked;
     * tapping B again leaves none.
     */
    public void toggleChecked(int position) {

        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).equals(values.get(position)) == false) {
                if (checkedChoice.get(values.get(i)) == true) {
                    checkedChoice.put(values.get(i), Boolean.FALSE);
                }
            }
        }

        if (checkedChoice.get(values.get(position)) == true) {
            checkedChoice.put(values.get(position), Boolean.FALSE);
        } else {
            checkedChoice.put(values.get(position), Boolean.TRUE);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first checked value in list order, or null when nothing is checked.
     */
    public String getCheckedItem() {
        for (int i = 0; i < values.size(); i++) {
            if (checkedChoice.get(values.get(i))) {
                return values.get(i);
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // Recycled rows are reused; only their text and radio state are reset.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.chooser_list_view, null);
        }

        ((TextView) view.findViewById(R.id.chooserNameFormProp)).setText(values.get(position));

        RadioButton deviceRadioBtnObj = ((RadioButton) view.findViewById(R.id.chooserRadioButton));
        Boolean isChecked = checkedChoice.get(values.get(position));
        if (isChecked != null && isChecked) {
            deviceRadioBtnObj.setChecked(true);
        } else {
            deviceRadioBtnObj.setChecked(false);
        }

        return view;

    }

}
