/*
 * Shows a checkable list of choice values for a search condition, followed by an "Others" row and,
 * optionally, a footer row holding an input field. setChoices ends the choice list with a null
 * entry standing for Others, and selectionMap keeps one flag per index of that list. The
 * constructor fills those flags from the preselected values; preselected values that match no
 * choice stay in otherValuesList and turn the Others row on. The toggle methods flip flags, the
 * getters read them back, and binding copies them into checkboxes. The context must be a
 * SearchConditionSelectActivity, whose footer focus state is applied on each footer bind.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.zoho.creator.jframework.ZCChoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiSearchChoiceListAdapter extends RecyclerView.Adapter {
	
	/**
	 * View types; any position at or past the end of the choice list is a footer row.
	 */
	public static final int ITEMVIEW = 10;
	public static final int FOOTERVIEW = 11;
	/**
	 * Values returned by isOtherValues: 1 for an ordinary choice row, 0 for the trailing Others
	 * row.
	 */
	public static final int CHOICE_VALUES = 1;
	public static final int OTHER_VALUES = 0;
	
	private Context context = null;
	
	private List<ZCChoice> choiceList = new ArrayList<ZCChoice>();
	private List<String> selectedChoiceList = new ArrayList<String>();
	private List<String> otherValuesList = new ArrayList<String>();
	/**
	 * Selection flag per index of choiceList, including the Others index. Entries exist only for
	 * indices present when the constructor ran, and the toggle and getter methods unbox these
	 * values, so every index they read needs an entry.
	 */
	private HashMap<Integer,Boolean> selectionMap = new HashMap<Integer, Boolean>();
	
	private LayoutInflater mInflater;
    OnItemClickListener mOnItemClickListener;
    private String othersString = "";
    private boolean isOthersAllowed = true;
    
    /**
     * A single holder is kept and returned for the footer view type, since there is at most one
     * footer row.
     */
    private MultiSearchChoicesFooterViewHolder footerViewHolder = null;
    private int footerViewCount = 0;
    private View footerView;
    private SearchConditionSelectActivity activity = null;
    
    
    /**
     * The context is cast to SearchConditionSelectActivity, so any other context type throws a
     * ClassCastException here.
     */
    public MultiSearchChoiceListAdapter(Context context,List<ZCChoice> choiceList,List<String> selectedChoiceList) {
    	this.context = context;
    	activity = (SearchConditionSelectActivity) context;
    	this.selectedChoiceList = selectedChoiceList;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setChoices(choiceList);
		
		for(int i = 0; i < this.choiceList.size(); i ++){
			selectionMap.put(i, false);
		}
		
		// Each selected value that matches a choice is removed from this copy, leaving only values
		// outside the choice list. remove(Object) drops one occurrence per match, so a value
		// selected twice leaves one copy here and switches Others on.
		otherValuesList = selectedChoiceList != null ? new ArrayList<String>(selectedChoiceList) : new ArrayList<String>();
		// A null selectedChoiceList leaves otherValuesList empty and skips the matching below.
		if(selectedChoiceList != null && choiceList != null){
			// Walks the caller's list rather than this.choiceList; the indices line up because the
			// copy differs only by the Others entry appended at the end.
			for(int i = 0; i < choiceList.size(); i ++){
				String choiceValue = choiceList.get(i).getValue();
				if(choiceValue != null){
					for(int j = 0; j < selectedChoiceList.size(); j ++){
						if(selectedChoiceList.get(j).equals(choiceValue)){
							selectionMap.put(i, true);
							otherValuesList.remove(selectedChoiceList.get(j));
							break;
						}
					}
				}
			}
		}
		
		// Any leftover value marks the last index, the Others row, as selected. Example: choices
		// [a, b] and selected [b, z] give flags {0:false, 1:true, 2:true} and otherValuesList [z].
		if(otherValuesList.size() > 0){
			selectionMap.put((this.choiceList.size() - 1), true);
		}
		
		othersString = context.getString(R.string.sectionsettings_label_others);
	}
    
    public void setChoices(List<ZCChoice> zcChoices){
    	// Copies the given choices, so later changes to the caller's list do not show here; a null
    	// argument makes addAll throw.
    	choiceList.clear();
    	choiceList.addAll(zcChoices);
    	
    	if(isOthersAllowed){
    		choiceList.add(null);
    	}
    }
    
    public List<String> getOtherValuesList(){
    	return otherValuesList;
    }

	/**
	 * Flips the flag for position and redraws every row; the overload below can skip the redraw so
	 * several toggles share one notify.
	 */
	public void toogleSelect(int position){
		if(selectionMap.get(position)){
			selectionMap.put(position, false);
		}
		
		else{
			selectionMap.put(position, true);
		}
		notifyDataSetChanged();
	}
	
	public void toogleSelect(int position,boolean forceNotifyChange){
		if(selectionMap.get(position)){
			selectionMap.put(position, false);
		}
		
		else{
			selectionMap.put(position, true);
		}
		
		if(forceNotifyChange){
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Walks the whole of choiceList, so a selected Others row adds a null entry to the result.
	 */
	public List<ZCChoice> getselectedChoices(){
		List<ZCChoice> selectedChoices = new ArrayList<ZCChoice>();
		for(int i = 0 ; i < choiceList.size(); i ++){
			if(selectionMap.get(i)){
				selectedChoices.add(choiceList.get(i));
			}
		}
		return selectedChoices;
	}
	
	public boolean isSelected(int position){
		return selectionMap.get(position) == null ? false : selectionMap.get(position);
	}
	
	public int getCheckedItemCount(){
		int count = 0;
		// Stops before the last index, so the Others row is not counted.
		for (int i = 0; i < choiceList.size() -1; i++) {
			if(selectionMap.get(i)){
				count++;
			}
		}
		return count;
	}
	
	public boolean isChoiceSelected(String value){
		for (int i = 0; i < choiceList.size(); i++) {
			if(choiceList.get(i) != null && selectionMap.get(i)){
				if(choiceList.get(i).getValue().equals(value)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Values outside the choice list are not included here; getOtherValuesList returns them.
	 */
	public List<String> getSelectedChoicesString(){
		List<String> selectedChoices = new ArrayList<String>();
		for (int i = 0; i < choiceList.size(); i++) {
			if(choiceList.get(i) != null){
				if(selectionMap.get(i)){
					selectedChoices.add(choiceList.get(i).getValue());
				}
			}
		}
		return selectedChoices;
	}
	
	class MultiSearchChoiceListViewHolder extends RecyclerView.ViewHolder  {
        
        int position;
        ProximaNovaTextView choiceTextView;
        RadioButton radioButton;
        CheckBox checkBox;
        
        
        public MultiSearchChoiceListViewHolder(View itemView) {
            super(itemView);
            choiceTextView = (ProximaNovaTextView)itemView.findViewById(R.id.recText);
    		radioButton = (RadioButton)itemView.findViewById(R.id.radioButton);
    		checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
    		checkBox.setVisibility(View.VISIBLE);
    		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
    		params.setMargins(MobileUtil.dp2px(20, context), 0, 0, 0);
    		choiceTextView.setPadding(MobileUtil.dp2px(20, context), MobileUtil.dp2px(15, context), MobileUtil.dp2px(10, context), MobileUtil.dp2px(15, context));
    		if((Build.VERSION.SDK_INT > 16)){
    			checkBox.setBackground(null);
    		}
        }
    }
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		RecyclerView.ViewHolder holder = null;
		
		if(viewType == ITEMVIEW){
			View convertView = mInflater.inflate(R.layout.choice_item_layout, parent ,false);
			holder = new MultiSearchChoiceListViewHolder(convertView);
		}
		
		else if(viewType == FOOTERVIEW){
			// The footer view is wrapped once and the same holder is returned on later calls, so
			// addFooterView must run before the footer row is created.
			if(footerViewHolder == null){
				footerViewHolder = new MultiSearchChoicesFooterViewHolder(footerView);
			}
			holder = footerViewHolder;
		}
		return holder;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
		if(getItemViewType(position) == ITEMVIEW){
			MultiSearchChoiceListViewHolder viewHolder = (MultiSearchChoiceListViewHolder) holder;
			viewHolder.position = position;
			// The last choice index shows the fixed Others text, and every earlier index shows its
			// choice value.
			if(isOtherValues(position) == OTHER_VALUES){
				viewHolder.choiceTextView.setText(othersString);
			}
			else if(isOtherValues(position) == CHOICE_VALUES){
				viewHolder.choiceTextView.setText(choiceList.get(position).getValue());
			}
			
			if(selectionMap.get(position)){
				viewHolder.checkBox.setChecked(true);		
			}
			else{
				viewHolder.checkBox.setChecked(false);		
			}
		}
		
		else{
			// Focus follows the activity's flag on every bind, so a redraw after a toggle restores
			// or clears focus on the footer input.
			MultiSearchChoicesFooterViewHolder footerViewHolder = (MultiSearchChoicesFooterViewHolder) holder;
			if(activity.isFooterEdittextFocused()){
				((MultiSearchChoicesFooterViewHolder)holder).editText.requestFocus();
			}
			
			else{
				((MultiSearchChoicesFooterViewHolder)holder).editText.clearFocus();
			}
		}
    }

	/**
	 * Takes effect in getItemCount, which then adds one footer position after the choices.
	 */
	public void addFooterView(View footerView) {
		 this.footerView = footerView;
		 footerViewCount = 1;
		
	}

	private class MultiSearchChoicesFooterViewHolder extends RecyclerView.ViewHolder {

		MultiSearchInputEditText editText = null;
		
		public MultiSearchChoicesFooterViewHolder(View itemView) {
			super(itemView);
			editText = (MultiSearchInputEditText) itemView.findViewById(R.id.input_edittext);
		}
		
	}
	
	/**
	 * The Others row is the last index of choiceList because setChoices appends it last.
	 */
	public void toogleSelectOtherValues(){
		toogleSelect((choiceList.size() - 1));
	}
	
	public boolean isOtherValuesSelected(){
		return isSelected((choiceList.size() - 1));
	}
	
	public void setOnItemClickListener(OnItemClickListener itemClickListener){
    	this.mOnItemClickListener = itemClickListener;
    }
	 
    public interface OnItemClickListener {
    	void onItemClick(MultiSearchChoiceListViewHolder holder, int position);
    }
    
	@Override
	public int getItemCount() {
		// footerViewCount becomes 1 once a footer view is added, so the footer row follows the
		// choices.
		return (footerView != null ? choiceList.size() + footerViewCount : choiceList.size());
	}
	
	@Override
	public int getItemViewType(int position) {
		// Example: with two choices plus Others, positions 0 to 2 are item rows and position 3 is
		// the footer.
		return choiceList.size() > position ? ITEMVIEW : FOOTERVIEW;
	}
	
	public int isOtherValues(int position){
		// In the same example, position 2 gives OTHER_VALUES, positions 0 and 1 give
		// CHOICE_VALUES, and position 3, the footer, gives -1.
		return choiceList.size() - 1 == position ? OTHER_VALUES : (choiceList.size() > position ? CHOICE_VALUES : -1);
	}
}
