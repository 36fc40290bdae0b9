/*
 * Lists searched addresses by their display text in the map search row layout, showing the recent
 * search icon only when the constructor flag is set. updateSearchedAddressList refills the list
 * the adapter was built on and redraws, so the row count follows the new contents.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import com.zoho.creator.jframework.SearchedAddress;

import java.util.HashMap;
import java.util.List;

public class AdapterForMapViewRecentSearches extends ArrayAdapter<SearchedAddress> {
	private LayoutInflater vi;
	private Context context;
	private List<SearchedAddress> searchedAddressList;
	private HashMap<Integer, Boolean> checked = new HashMap<Integer, Boolean>();
	private boolean isShowRecentSearchIcon = false;
		
	public AdapterForMapViewRecentSearches(Context context, List<SearchedAddress> searchedAddressList, boolean isRecentSearch) {
		super(context,0,searchedAddressList);
		this.context = context;
		this.searchedAddressList = searchedAddressList;
		// Fixed for the adapter's lifetime; it decides the icon for every row.
		this.isShowRecentSearchIcon = isRecentSearch;
		vi= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		
		if(v==null){
			v = vi.inflate(R.layout.list_item_map_search_list_item, null);
		}
	
		ProximaNovaTextView fieldNameTxtView = (ProximaNovaTextView)v.findViewById(R.id.choiceNameMultiSelect);
		// A null entry leaves a recycled row's previous text in place.
		if(fieldNameTxtView!=null && searchedAddressList.get(position) != null){
			fieldNameTxtView.setText(searchedAddressList.get(position).getDisplayAddress());
		}
		ProximaNovaTextView recent_search_icon = (ProximaNovaTextView) v.findViewById(R.id.recent_search_icon);
		if(isShowRecentSearchIcon){
			recent_search_icon.setVisibility(View.VISIBLE);
		}else{
			recent_search_icon.setVisibility(View.GONE);
		}
		RadioButton chkBox = (RadioButton) v.findViewById(R.id.tickImgchoiceNameMultiSelect);
		chkBox.setVisibility(View.GONE);
		return v;
	
	}
	
	public void updateSearchedAddressList(List<SearchedAddress> searchedAddressList){
		// Refills the same list object given to super, so ArrayAdapter sees the new items. If the
		// argument is that very list, clear empties it first and the adapter ends up with no rows.
		this.searchedAddressList.clear();
		this.searchedAddressList.addAll(searchedAddressList);
		notifyDataSetChanged();
	}

	
	
}
