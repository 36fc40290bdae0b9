/*
 * Backs a sectioned list with pinned headers from a map of section number to records. The section
 * count is the map size, each section's row count is its list's size, and each row shows a
 * record's primary and secondary display text parsed as HTML. Section 0's header reads as entries
 * still to submit, and every other section's as failed entries, each followed by its record count.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.creator.jframework.ZCRecord;

import java.util.HashMap;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class GroupedOfflineFormArrayAdapter extends SectionedBaseAdapter {
	Context context = null;
	/**
	 * Looked up by section number, so the keys must run from 0 to size minus 1; a missing key
	 * gives null, and the size calls on it then throw.
	 */
	HashMap<Integer, List<ZCRecord>> recordsHashMap = null;
	LayoutInflater inflater = null;
	public GroupedOfflineFormArrayAdapter(Context context,HashMap<Integer, List<ZCRecord>> recordsHashMap) {
		this.context = context;
		this.recordsHashMap = recordsHashMap;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Only replaces the reference. Nothing here calls notifyDataSetChanged, so the caller has to
	 * refresh the list.
	 */
	void setRecordsHashmap(HashMap<Integer, List<ZCRecord>> recordsHashMap){
		this.recordsHashMap = recordsHashMap;
	}
	@Override
	public Object getItem(int section, int position) {
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return(0);
	}

	@Override
	public int getSectionCount() {
		return recordsHashMap.size();
	}

	@Override
	public int getCountForSection(int section) {
		return (recordsHashMap.get(section).size());
	}
	
	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_entry, null);
		}
		
		ProximaNovaTextView textView = (ProximaNovaTextView) convertView.findViewById(R.id.list_item_entry_title);
		ProximaNovaTextView summary = (ProximaNovaTextView) convertView.findViewById(R.id.list_item_entry_summary);
		
		// Style and text are set on every call, so a recycled row never keeps an earlier record's
		// content.
		textView.setTextStyle(ProximaNovaTextStyle.NORMAL);
		summary.setTextStyle(ProximaNovaTextStyle.NORMAL);
		List<ZCRecord> small = recordsHashMap.get(section);
		{
			textView.setText(Html.fromHtml(small.get(position).getPrimaryDisplay(null)));
			summary.setText(Html.fromHtml(small.get(position).getSecondaryDisplay(null)));
		}
		return (convertView);
	}
	
	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.offlineformentriessectionheader, null);
		}
		
		// Example: lists of 3 and 2 records under keys 0 and 1 give headers ending in "(3)" and
		// "(2)".
		if(section == 0){
			((ProximaNovaTextView)convertView.findViewById(R.id.textview)).setText(context.getResources().getString(R.string.entries_to_be_submitted)+" ("+recordsHashMap.get(section).size()+")");
		}else{
			((ProximaNovaTextView)convertView.findViewById(R.id.textview)).setText(context.getResources().getString(R.string.ui_label_failedentries)+" ("+recordsHashMap.get(section).size()+")");	
		}
		return (convertView);
	}

}
