/*
 * Lists map search results by the display_name value of each result map. The selection radio
 * button in the shared row layout is always hidden, and toggleChecked only asks the list to
 * redraw.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;

import java.util.HashMap;
import java.util.List;

public class AdapterForMapRecentSearchList extends ArrayAdapter<HashMap<String,String>> {
	private LayoutInflater vi;
	private Context context;
	private List<HashMap<String,String>> geoSearchResults;
	private HashMap<Integer, Boolean> checked = new HashMap<Integer, Boolean>();
		
	public AdapterForMapRecentSearchList(Context context, List<HashMap<String,String>> geoSearchResults) {
		super(context,0,geoSearchResults);
		this.context = context;
		this.geoSearchResults = geoSearchResults;
		vi= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		
		if(v==null){
			v = vi.inflate(R.layout.list_item_map_search_list_item, null);
		}
	
		ProximaNovaTextView fieldNameTxtView = (ProximaNovaTextView)v.findViewById(R.id.choiceNameMultiSelect);
		if(fieldNameTxtView!=null){
			// A result without display_name passes null to setText, which shows empty text.
			fieldNameTxtView.setText(geoSearchResults.get(position).get("display_name"));
		}
		RadioButton chkBox = (RadioButton) v.findViewById(R.id.tickImgchoiceNameMultiSelect);
		// The radio button is hidden on every bind, so none is ever shown in this list.
		chkBox.setVisibility(View.GONE);
		return v;
	
	}
	
	/**
	 * Builds a listener that calls toggleChecked for its position; that call triggers a redraw and
	 * changes no stored state.
	 */
	private View.OnClickListener onStateChangedListener(CheckBox checkBox,final int position) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleChecked(position);
			}
		};
	}
	
	public void toggleChecked(int position) {
		notifyDataSetChanged();
	}

	
	
}
