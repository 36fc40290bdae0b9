/*
 * Radio-button list adapter for a dialog that tracks the checked state per string value rather
 * than per position. toggleChecked clears every other value and flips the tapped one,
 * getCheckedItem returns the first checked value or null, and getView sets each row's radio button
 * from that map.
 */
package com.zoho.creator.a;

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

	private Context context;
	private LayoutInflater vi;
	private List<String> values;
	/**
	 * Keyed by value, so equal strings in values share one flag and are checked or cleared
	 * together.
	 */
	private HashMap<String, Boolean> checkedChoice = new HashMap<String, Boolean>();

	public AlertDialogListAdapter(Context context, List<String> values) {
		super(context, 0, values);
		this.context = context;
		this.values = values;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < values.size(); i++) {
			checkedChoice.put(values.get(i), false);
		}
	}

	public void toggleChecked(int position) {
		for (int i = 0; i < values.size(); i++) {
			if (!values.get(i).equals(values.get(position)) && checkedChoice.get(values.get(i))) {
				checkedChoice.put(values.get(i), false);
			}
		}
		// Tapping the checked value again clears it and leaves nothing selected. Example: with B
		// checked, toggleChecked on B leaves all false and getCheckedItem returns null.
		if (checkedChoice.get(values.get(position))) {
			checkedChoice.put(values.get(position), false);
		} else {
			checkedChoice.put(values.get(position), true);
		}
		this.notifyDataSetChanged();

	}

	public String getCheckedItem() {
		for (int i = 0; i < values.size(); i++) {
			if (checkedChoice.get(values.get(i))) {
				return values.get(i);
			}
		}
		return null;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		View view;
		if (convertview == null) {
			view = vi.inflate(R.layout.chooser_list_view, null);
		} else {
			view = convertview;
		}

		TextView txtViewItem = (TextView) view.findViewById(R.id.chooserNameFormProp);

		txtViewItem.setText(values.get(position));

		RadioButton radioButton = (RadioButton) view.findViewById(R.id.chooserRadioButton);
		Boolean isChecked = checkedChoice.get(values.get(position));

		if (isChecked != null && isChecked) {
			radioButton.setChecked(true);
		} else {
			radioButton.setChecked(false);
		}

		return view;
	}

}
