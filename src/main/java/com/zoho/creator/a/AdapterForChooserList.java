/*
 * Shows a list of strings as radio rows and records the checked rows in a position-keyed map. One
 * constructor checks the row at a given index. The other checks the rows equal to currentString
 * and remembers the match in selPos. toggleChecked moves the single check. getSelectedString turns
 * the checked position back into a string, and falls back to currentString when no row is checked.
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

public class AdapterForChooserList extends ArrayAdapter<String>{

	private List<String> chooserList;
	String currentString;
	private LayoutInflater vi; 
	private Context context;
	private HashMap<Integer,Boolean> checked = new HashMap<Integer, Boolean>();
	/**
	 * Stays -1 when nothing matches; getSelectedString then returns currentString.
	 */
	private int selPos = -1;
	
	public AdapterForChooserList(Context context, List<String> chooserList, int selPos) {
		super(context, 0, chooserList);
		this.context = context;
		this.chooserList = chooserList;
		currentString = "";
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// An index outside 0 to size-1 leaves every row unchecked. The selPos parameter shadows
		// the field, so the field stays -1 until getSelectedPosition finds a checked row.
		for(int i=0;i<chooserList.size();i++){
			if(selPos==i){
				checked.put(i,true);
			}
			else{
				checked.put(i, false);
			}
		}
		
	}
	
	public AdapterForChooserList(Context context, List<String> chooserList, String currentString) {
		super(context, 0, chooserList);
		this.context = context;
		this.chooserList = chooserList;
		this.currentString = currentString;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setInitialValue();
	}
	
	public void setInitialValue(){
		for(int i=0;i<chooserList.size();i++){
			checked.put(i, false);
		}
		// If several entries equal currentString, all of them are checked and selPos ends at the
		// last one.
		for(int j=0;j<chooserList.size();j++){
			if(currentString.equals(chooserList.get(j))){
				checked.put(j, true);
				selPos = j;
			}
		}
	}
	
	/**
	 * Keeps the last checked index found. If nothing is checked, it returns the previous selPos,
	 * which starts at -1.
	 */
	public int getSelectedPosition(){
		for(int i=0;i<checked.size();i++){
			if(checked.get(i)){
				selPos = i;
			}
		}
		return selPos;
	}
	
	/**
	 * Afterwards exactly one row is checked, even if that row was already checked; this call never
	 * unchecks a row.
	 */
	public void toggleChecked(int position){
		for(int i=0;i<chooserList.size();i++){
			if(i!=position){
				checked.put(i,false);
			}
			else{
				checked.put(i, true);
			}
		}
		notifyDataSetChanged();
	}
	
	public boolean isChecked(int position){
		return checked.get(position).booleanValue();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		if (v == null) {
			v = vi.inflate(R.layout.chooser_list_view, null);
		} else {
			v = convertView;
		}
		TextView chooserNameFormProp = (TextView) v.findViewById(R.id.chooserNameFormProp);
		chooserNameFormProp.setText(chooserList.get(position));
		RadioButton chooserRadioButton = (RadioButton) v.findViewById(R.id.chooserRadioButton);
		// The radio button is reset first because a recycled view may still carry the previous
		// row's state.
		chooserRadioButton.setChecked(false);
		
		if(checked.get(position)){
			chooserRadioButton.setChecked(true);
		}
		
		
		return v;
	}
	
	public List<String> getChooserList(){
		return chooserList;
	}
	
	public String getCurrentString(){
		return currentString;
	}
	
	/**
	 * For example, with no row checked and selPos -1, the range test fails and currentString is
	 * returned.
	 */
	public String getSelectedString(){
		int pos = getSelectedPosition();
		if(pos < 0 || pos >= chooserList.size()){
			return currentString;
		}
		return chooserList.get(pos);
	}
}
