/*
 * Turns a list of choices into list rows that show each choice's display value, choosing the row
 * layout from the form layout type.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zoho.creator.framework.model.components.form.ZCChoice;

import java.util.List;

public class SelectedChoiceArrayAdapter extends ArrayAdapter<ZCChoice>{

	private LayoutInflater layoutInflater;
	private List<ZCChoice> zcChoices;
	private int formLayoutType; 

	public SelectedChoiceArrayAdapter(Context context, List<ZCChoice> zcChoices, int formLayoutType){
		// Passes 0 as the layout resource because getView inflates its own rows; the same list
		// backs both the superclass and the lookup in getView.
		super(context, 0, zcChoices);
		this.zcChoices = zcChoices;	
		this.formLayoutType = formLayoutType;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A layout is inflated only for new rows, and recycled rows keep theirs. Any type other
		// than 1 or 3 gets the generic layout.
		if (convertView == null) {
			// layout type 3 is the iOS form layout, 1 the Android one
			if(formLayoutType == 3){
				convertView = layoutInflater.inflate(R.layout.list_of_selected_item_ios, null);
			} else if(formLayoutType == 1){
				convertView = layoutInflater.inflate(R.layout.list_of_selected_items_android, null);
			} else {
				convertView = layoutInflater.inflate(R.layout.list_of_selected_items_adapter, null);
			}
		}
		TextView textview = (TextView)convertView.findViewById(R.id.textview);
		textview.setTextSize(16);

		if(textview!=null){
			textview.setText(zcChoices.get(position).getDisplayValue());
		}
		return convertView;
	}

}
