/*
 * Single-choice list adapter over strings that shows a tick glyph next to the chosen entry. The
 * constructor marks selPosition as checked, toggleChecked moves the mark to a new position and
 * redraws, and getCheckedItem and getCheckedItemPosition scan for the first checked index,
 * returning null when none is checked.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class AdapterForStringSingleSelection extends ArrayAdapter<String> {

	private Context context;
	private LayoutInflater vi;
	private List<String> actions;
	/**
	 * Maps each position to its checked flag; toggleChecked leaves the given position as the only
	 * true key.
	 */
	private HashMap<Integer, Boolean> checked = new HashMap<Integer, Boolean>();

	public AdapterForStringSingleSelection(Context context, List<String> actions, int selPosition) {
		super(context, 0, actions);
		this.context = context;
		this.actions = actions;
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < this.actions.size(); i++) {
			checked.put(i, false);
		}		
		checked.put(selPosition, true);
	}

	/**
	 * Unlike a toggle, tapping the checked row keeps it checked, so one entry always stays
	 * selected after this call.
	 */
	public void toggleChecked(int position) {
		for (int i = 0; i < this.actions.size(); i++) {
			checked.put(i, false);
		}
		checked.put(position, true);
		this.notifyDataSetChanged();
	}
	
	public String getCheckedItem() {
		// The scan uses checked.size(). An extra out-of-range key leaves an index with no entry,
		// which is treated as unchecked.
		for (int i = 0; i < checked.size(); i++) {
			if (Boolean.TRUE.equals(checked.get(i))) {
				return actions.get(i);
			}
		}
		return null;
	}
	
	public Integer getCheckedItemPosition() {
		for (int i = 0; i < checked.size(); i++) {
			if (Boolean.TRUE.equals(checked.get(i))) {
				return i;
			}
		}
		return null;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		View view;
		if (convertview == null) {
			view = vi.inflate(R.layout.list_item_string_single_select, null);
		} else {
			view = convertview;
		}

		TextView title = (TextView) view.findViewById(R.id.titleDispForSingleSelect);
		ProximaNovaTextView image = (ProximaNovaTextView) view.findViewById(R.id.tickImgStringSingleSelect);

		if (title != null) {
			title.setText(this.actions.get(position));
		}

		// Unboxed without a null check; positions below actions.size() always have an entry from
		// the constructor.
		Boolean check = checked.get(position);

		if (check) {
			image.setVisibility(View.VISIBLE);
		} else {
			image.setVisibility(View.GONE);
		}
		
		return view;
	}
}
