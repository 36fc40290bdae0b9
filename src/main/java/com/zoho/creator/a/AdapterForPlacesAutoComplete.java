/*
 * Shows autocomplete suggestions keyed by place id: the id list backs the adapter, and each row
 * displays the text that placesMap holds for that id.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class AdapterForPlacesAutoComplete extends ArrayAdapter<String> implements Filterable
{

	private List<String> placeIds;
	private Context context;
	private LayoutInflater inflater;
	HashMap<String, String> placesMap = new HashMap<String, String>();


	public AdapterForPlacesAutoComplete(Context context,List<String> placeIds , HashMap<String, String> placesMap) 
	{
		super(context,0, placeIds);
		this.context = context;
		this.placeIds = placeIds;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.placesMap = placesMap;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{

		// A new row is inflated on every call, ignoring convertView, and its text is set to black.
		View view = inflater.inflate(android.R.layout.simple_list_item_1, null);
		final TextView text = (TextView) view.findViewById(android.R.id.text1);
		text.setTextColor(Color.BLACK);
		// getItem returns the place id at this position, and that id is looked up in placesMap to
		// get the text shown.
		text.setText(placesMap.get(getItem(position)));
		return view;
	}
}
