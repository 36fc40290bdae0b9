/*
 * Backs a list of a form field's choices and keeps a position-to-boolean map of which rows are
 * ticked. The constructor seeds that map from the field's record value. For multi-choice fields it
 * ticks every choice whose value matches one of the record's choice values; for other fields it
 * ticks the one matching the record's single choice. toggleChecked and the two setItem methods
 * change the map. getView draws each row's tick and background from it, and getCheckedItems reads
 * it back as a list of choices.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCChoice;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecordValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdapterForChoiceField extends ArrayAdapter<ZCChoice>{
	
	private List<ZCChoice> choices;
	private ZCField zcField;
	private LayoutInflater vi;
	private Context context;
	/**
	 * One entry per choice index, keyed 0 to size-1. getView and getCheckedItems unbox these
	 * values directly, so an index with no entry would throw a NullPointerException.
	 */
	private HashMap<Integer,Boolean> checked = new HashMap<Integer, Boolean>();
	

	public AdapterForChoiceField(Context context, List<ZCChoice> data, ZCField zcField) {
		super(context, 0, data);
		this.context = context;
		this.choices = data;
		this.zcField = zcField;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Every position is seeded false first, so later lookups by index always find a value.
		for(int i=0;i<choices.size();i++){
			checked.put(i, false);
		}
		
		
		// Matching here compares getValue, while setItemsCheckedMultiSelect and
		// setItemCheckedSingleSelect compare getKey.
		if(FieldType.isMultiChoiceField(zcField.getType())){
			ZCRecordValue recValue = zcField.getRecordValue();
			List<ZCChoice> initialChoice = recValue.getChoiceValues();
			for(int i=0;i<choices.size();i++){
				ZCChoice choice = choices.get(i);
				// A choice is ticked if its value equals any of the record's values. For example,
				// choices A, B, C with record values B and C give {0:false, 1:true, 2:true}.
				for(int j=0;j<initialChoice.size();j++){
					if(choice.getValue().equals(initialChoice.get(j).getValue())){
						checked.put(i,true);
					}
				}
			}
		}
		else{
			for(int i=0;i<choices.size();i++){
				ZCChoice choice = choices.get(i);
				// The choice value is compared against the value of the record's chosen choice.
				ZCChoice recChoice = zcField.getRecordValue().getChoiceValue();
				// If the record has no chosen choice, every row stays false.
				if(recChoice != null && choice.getValue().equals(recChoice.getValue())){
					checked.put(i,true);
				}
			}
		}
	}
	
	public List<ZCChoice> getChoices(){
		return choices;
	}
	
	/**
	 * In multi-choice mode only this row flips. Otherwise every other row is cleared first, so at
	 * most one row stays ticked, and tapping the ticked row again leaves none ticked.
	 * notifyDataSetChanged makes the list redraw with the new ticks.
	 */
	public void toggleChecked(int position) {
		if(FieldType.isMultiChoiceField(zcField.getType())){
			if (checked.get(position)) {
				checked.put(position, false);
			} else {
				checked.put(position, true);
			}
		}
		else{
			for(int i=0;i<choices.size();i++){
				if(i!=position){
					checked.put(i,false);
				}
			}
			if (checked.get(position)) {
				checked.put(position, false);
			} else {
				checked.put(position, true);
			}
		}

		notifyDataSetChanged();
	}
	
	/**
	 * Clears every row and then ticks rows whose key matches any key in choiceList. It does not
	 * call notifyDataSetChanged, so the caller must refresh the list.
	 */
	public void setItemsCheckedMultiSelect(List<ZCChoice> choiceList) {
		
		for(int i=0;i<choices.size();i++){
			checked.put(i,false);
		}
		
		for(int i=0;i<choices.size();i++){
			for(int j=0;j<choiceList.size();j++){
				if(choices.get(i).getKey().equals(choiceList.get(j).getKey())){
					checked.put(i,true);
				}
			}
		}
	}
	
	/**
	 * Ticks rows whose key equals choiceValue's key. Other entries are left unchanged and the list
	 * is not notified.
	 */
	public void setItemCheckedSingleSelect(ZCChoice choiceValue) {
		for(int i=0;i<choices.size();i++){
			if(choices.get(i).getKey().equals(choiceValue.getKey())){
				checked.put(i,true);
			}
		}
	}
	
	public List<ZCChoice> getCheckedItems(){
		List<ZCChoice> checkedItems = new ArrayList<ZCChoice>();
		// Indices 0 to checked.size()-1 line up with choice indices because the constructor puts
		// one entry per choice. The result keeps list order.
		for(int i=0;i<checked.size();i++){
			if(checked.get(i)){
				checkedItems.add(choices.get(i));
			}
		}
		return checkedItems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		if (v == null) {
			// A new row is inflated only when the list offers no recycled view.
			v = vi.inflate(R.layout.list_item_choice_liveform, null);
		} else {
			v = convertView;
		}

		LinearLayout choiceContainer = (LinearLayout) v
				.findViewById(R.id.choicelinearlayout);
		ProximaNovaTextView fieldNameTxtView = (ProximaNovaTextView) v
				.findViewById(R.id.choiceNameFormLive);
		if (fieldNameTxtView != null) {
			fieldNameTxtView.setText(choices.get(position).getValue());
			fieldNameTxtView.setTextStyle(ProximaNovaTextStyle.NORMAL);
		}

		ProximaNovaTextView imgClose = (ProximaNovaTextView) v
				.findViewById(R.id.tickImgchoiceNameFormLive);
		
		View dividerBeforeSelect = (View) v.findViewById(R.id.divider_berfore_select);
		View dividerAfterSelect = (View) v.findViewById(R.id.divider_after_select);
		
		// The background is chosen by position: rounded top for row 0, rounded bottom for the last
		// row, and plain otherwise. With a single choice, position 0 wins. Ticked rows show the
		// tick and the after-divider. Unticked rows hide the tick with INVISIBLE, so it keeps its
		// space, and show the before-divider.
		if (checked.get(position)) {
			imgClose.setVisibility(View.VISIBLE);
			if (position == 0) {
				choiceContainer.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.bg_for_listview_item_tl_tr_selected));
			} else if (position == choices.size() -1) {
				choiceContainer.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.bg_for_listview_item_bl_br_selected));
			} else {
				choiceContainer.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.bg_for_listview_item_middle_selected));
			}
			dividerAfterSelect.setVisibility(View.VISIBLE);
			dividerBeforeSelect.setVisibility(View.GONE);
		} else {
			imgClose.setVisibility(View.INVISIBLE);
			if (position == 0) {
				choiceContainer.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.bg_for_listview_item_tl_tr));
			} else if (position == choices.size() -1 ) {
				choiceContainer.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.bg_for_listview_item_bl_br));
			} else {
				choiceContainer.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.bg_for_listview_item_middle));
			}
			dividerAfterSelect.setVisibility(View.GONE);
			dividerBeforeSelect.setVisibility(View.VISIBLE);
		}
		
		return v;
	}
	
	/**
	 * Returns the live map itself, so a caller's edits change what getView draws after the next
	 * refresh.
	 */
	public HashMap<Integer,Boolean> getCheckedHashMap(){
		return checked;
	}
}
