/*
 * Backs a multi-select list of choices, with each choice's checked state held in a map from its
 * key to a Boolean. The context must be a MultiSelectActivity. The constructor and
 * setZCChoicesAndSelChoice seed the map from the given selection and from the activity's searched
 * selections. toggleChecked flips one entry and mirrors the change into the activity, and
 * getSelectedItems merges both sources back into one list. getView draws each row with either a
 * checkbox or an icon whose visibility shows the state, chosen by formLayoutType.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCChoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoiceArrayAdapter extends ArrayAdapter<ZCChoice> {

	private List<ZCChoice> selectedChoices = null;
	private HashMap<String, Boolean> checkedChoice = new HashMap<String, Boolean>();
	private Context context = null;
	private LayoutInflater vi;
	private ViewHolder holder;
	List<ZCChoice> zcChoices;
	private int formLayoutType;

	public ChoiceArrayAdapter(Context context, int textViewResourceId,
			List<ZCChoice> zcChoices, List<ZCChoice> slctZCchoices,
			boolean selDeselAllItemsState, String value,int formLayoutType) {
		super(context, textViewResourceId, zcChoices);
		this.context = context;
		this.zcChoices = zcChoices;
		this.formLayoutType = formLayoutType;
		selectedChoices = slctZCchoices;
		// The null key is mapped to false up front, so looking up a choice with a null key returns
		// false instead of null.
		checkedChoice.put(null, false);
		// A choice is checked when any selected choice's key matches its key ignoring case. For
		// example, keys "A" and "b" with a selection of "a" map "A" to true and "b" to false.
		for (int i = 0; i < zcChoices.size(); i++) {
			for (int j = 0; j < slctZCchoices.size(); j++) {
				if (zcChoices.get(i).getKey()
						.equalsIgnoreCase(slctZCchoices.get(j).getKey())) {
					checkedChoice.put(zcChoices.get(i).getKey(), true);
					break;
				}
			}
			// False is written only when no match has stored the key, so a duplicate key already
			// set to true by an earlier entry stays true.
			if (!checkedChoice.containsKey(zcChoices.get(i).getKey())) {
				checkedChoice.put(zcChoices.get(i).getKey(), false);
			}
		}
		
		// Searched selections are matched with case-sensitive equality and can only switch entries
		// on, never off.
		if(((MultiSelectActivity)context).getSearchedSelectedChoices() != null){
			List<ZCChoice> selSearchedChoices = ((MultiSelectActivity)context).getSearchedSelectedChoices();
			for (int i = 0; i < zcChoices.size(); i++) {
				for (int j = 0; j < selSearchedChoices.size(); j++) {
					if (zcChoices.get(i).getKey()
							.equals(selSearchedChoices.get(j).getKey())) {
						checkedChoice.put(zcChoices.get(i).getKey(), true);
						break;
					}
				}
			}	
		}
		
		vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setZCChoicesAndSelChoice(List<ZCChoice> zcChoices,
			List<ZCChoice> slctZCchoices) {
		if (this.zcChoices != null) {
			// Copying into the existing list keeps the list shared with the superclass in step.
			// When the same list object is passed in, the copy is skipped, because clearing it
			// first would empty the source before addAll.
			if (this.zcChoices != zcChoices) {
				this.zcChoices.clear();
				this.zcChoices.addAll(zcChoices);
			}
		} else {
			this.zcChoices = zcChoices;
		}
		selectedChoices = slctZCchoices;
		// The map is rebuilt from scratch so that keys from a previous choice list do not linger.
		checkedChoice.clear();
		checkedChoice.put(null, false);
		for (int i = 0; i < zcChoices.size(); i++) {
			for (int j = 0; j < slctZCchoices.size(); j++) {
				if (zcChoices.get(i).getKey()
						.equalsIgnoreCase(slctZCchoices.get(j).getKey())) {
					checkedChoice.put(zcChoices.get(i).getKey(), true);
					break;
				}
			}
			if (!checkedChoice.containsKey(zcChoices.get(i).getKey())) {
				checkedChoice.put(zcChoices.get(i).getKey(), false);
			}
		}
		if(((MultiSelectActivity)context).getSearchedSelectedChoices() != null){
			List<ZCChoice> selSearchedChoices = ((MultiSelectActivity)context).getSearchedSelectedChoices();
			for (int i = 0; i < zcChoices.size(); i++) {
				for (int j = 0; j < selSearchedChoices.size(); j++) {
					if (zcChoices.get(i).getKey()
							.equals(selSearchedChoices.get(j).getKey())) {
						checkedChoice.put(zcChoices.get(i).getKey(), true);
						break;
					}
				}
			}	
		}
	}

	/**
	 * Flips the entry and records the change in the activity: the choice is removed there on
	 * uncheck and added on check. notifyDataSetChanged then redraws the rows.
	 */
	public void toggleChecked(int position) {

		if (checkedChoice.get(zcChoices.get(position).getKey())) {
			checkedChoice.put(zcChoices.get(position).getKey(), false);
			((MultiSelectActivity)context).removeSelectedSearchedChoice(zcChoices.get(position));
		} else {
			checkedChoice.put(zcChoices.get(position).getKey(), true);
			((MultiSelectActivity)context).setSearchedSelectedChoices(zcChoices.get(position));
		}

		notifyDataSetChanged();
	}

	// send data to UI by View
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		// when view is not null, we can reuse it directly, there is no need to
		// re-inflate it.

		if (view == null) {
			// inflate the layout
			if (formLayoutType == 3) {
				// A recycled row keeps whichever layout it was first inflated with, so
				// formLayoutType has to stay fixed for the adapter's lifetime.
				view = vi.inflate(
						R.layout.multi_select_item_new_form_layout,
						null);
			}else if(formLayoutType == 1){
				view = vi.inflate(R.layout.android_choice_list_multiselect, null);
			}else{
				view = vi.inflate(
						R.layout.choice_multi_select, null);
			}
		}

		// set choice into TextView
		final ZCChoice choice = zcChoices.get(position);
		
		
		
		if(formLayoutType==1){
			TextView txtViewItem = (TextView)view.findViewById(R.id.recText);
			txtViewItem.setText(choice.getValue());
			
			CheckBox choiceCheckBox = (CheckBox) view.findViewById(R.id.choiceCheckBox);
			// A key missing from the map gives null here, and that row is shown unchecked.
			Boolean isChecked=checkedChoice.get(choice.getKey());
			if (isChecked!= null && isChecked) {
				choiceCheckBox.setChecked(true);
			} else {
				choiceCheckBox.setChecked(false);
			}
			
		}else{
			// The holder is created anew on every call and is not attached to the row view, so it
			// only groups the two lookups.
			holder = new ViewHolder();
			holder.text = (TextView) view.findViewById(R.id.textview);
			holder.image = (ProximaNovaTextView) view.findViewById(R.id.imageview);

			if (holder.text != null) {
				holder.text.setText(choice.getValue());
			}
			// set icon visibility based on checked or
			// unchecked value
			if (checkedChoice.get(choice.getKey())) {
				// INVISIBLE keeps the icon's space in the layout, so the row text stays aligned
				// whether or not the choice is checked.
				holder.image.setVisibility(View.VISIBLE);
			} else {
				holder.image.setVisibility(View.INVISIBLE);
			}
		}

		return view;
	}

	// get all values that are checked
	public ArrayList<ZCChoice> getSelectedItems() {
		// The first pass collects the checked choices in list order and skips duplicates by
		// equals.
		ArrayList<ZCChoice> array = new ArrayList<ZCChoice>();
		for (int i = 0; i < zcChoices.size(); i++) {

			if (checkedChoice.get(zcChoices.get(i).getKey())) {

				if (!array.contains(zcChoices.get(i))) {
					array.add(zcChoices.get(i));
				}
			}
		}
		List<ZCChoice> searchSelChoices = ((MultiSelectActivity) context).getSearchedSelectedChoices();
		// Searched selections whose keys are not yet in the result are appended, so choices picked
		// from earlier search results are still returned even when the current list lacks them.
		for (int i = 0; i < searchSelChoices.size(); i++) {

			boolean isContains = false;
			for (int j = 0; j < array.size(); j++) {
				if (searchSelChoices.get(i).getKey()
						.equals(array.get(j).getKey())) {
					isContains = true;
					break;
				}
			}
			if (!isContains) {
				array.add(searchSelChoices.get(i));
			}

		}

		return array;
	}

	// holds the views of a row
	private static class ViewHolder {
		TextView text;
		ProximaNovaTextView image;
	}
}
