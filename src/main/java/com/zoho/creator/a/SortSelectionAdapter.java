/*
 * Backs a single-choice list of labels with radio buttons. selectionMap holds one flag per index.
 * The constructor marks the index of selectedStr, and toogleSelect either clears the tapped row or
 * makes it the only marked one. getView reads the map, so callers call notifyDataSetChanged after
 * toggling to redraw the radio buttons.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import java.util.HashMap;
import java.util.List;

public class SortSelectionAdapter extends BaseAdapter {

    LayoutInflater mInflater;
    HashMap<Integer, Boolean> selectionMap = new HashMap<Integer, Boolean>();
    List<String> choiceList;
    boolean isFixedFontSize = false;
    Context context;

    public SortSelectionAdapter(Context context, List<String> choiceString,String selectedStr, boolean makeTextSizeFixedAndNotChange) {
        
        this.context = context;
        choiceList = choiceString;
        mInflater   = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Every index gets a false entry first, so later reads of the map never unbox a null.
        for (int i = 0; i < choiceString.size(); i++) {
            selectionMap.put(i, false);
        }
        // A null or unmatched label leaves nothing marked; with duplicate labels, indexOf picks
        // the first.
        if (selectedStr != null) {
            int index = choiceString.indexOf(selectedStr);
            if(index != -1){
                selectionMap.put(index, true);
            }
        }
        isFixedFontSize = makeTextSizeFixedAndNotChange;
    }

    @Override
    public int getCount() {
        return choiceList.size();
    }

    @Override
    public Object getItem(int position) {
        return choiceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the newly marked label, or null when the tapped row was already marked and is now
     * cleared. For example, with Ascending marked, tapping Descending returns Descending and
     * leaves only index 1 true; tapping it again returns null and leaves no row marked.
     */
    public String toogleSelect(int position) {

        String toReturn = null;

        if (selectionMap.get(position)) {
            selectionMap.put(position, false);
        } else {
            for (int i = 0; i < choiceList.size(); i++) {
                if (i == position) {
                    selectionMap.put(i, true);
                    toReturn = choiceList.get(position);
                } else {
                    selectionMap.put(i, false);
                }
            }
                     
        }
        return toReturn;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        if(v==null) {
            v = mInflater.inflate(R.layout.single_select_choice_item_layout, null);
        }
        else {
            v = convertView;
        }

        ProximaNovaTextView itemName;

        itemName = (ProximaNovaTextView) v.findViewById(R.id.recText);
        itemName.setText(choiceList.get(position));

        RadioButton radioButton = (RadioButton)v.findViewById(R.id.radioButton);
        // Sets the radio button both ways because a recycled view keeps its old state.
        if (selectionMap.get(position)) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }
        return v;
    }
}
