/*
 * Feeds a pinned-header sectioned list of sortable columns. sortListHeader fixes the order of the
 * sections, and sortListValueMap maps each header to the columns shown under it, so every lookup
 * by section goes through the header string at that index. Each card shows the column's display
 * name, and a sort value of 1 or 2 marks the card as ascending or descending, with a checked box
 * and a visible delete icon. toggleChecked swaps in a new column map and redraws, while
 * getCheckedItem and getCheckedItemPosition walk the checked list of per-section row maps.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCColumn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class SortRecordAdapter extends SectionedBaseAdapter {

    private LayoutInflater inflator;
    List<String> sortListHeader = new ArrayList<String>(); 
    private View v;
    private Context context;
    /**
     * One map per section, from row index to checked flag; the methods that walk it read keys 0 to
     * size minus one, so each map must hold every such key.
     */
    private List<HashMap<Integer, Boolean>> checked = new ArrayList<HashMap<Integer, Boolean>>();
    HashMap<String, List<ZCColumn>> sortListValueMap = new HashMap<String, List<ZCColumn>>();
    private String selectedTimeZone;

    public SortRecordAdapter(Context context, List<String> sortListHeader, 
            HashMap<String, List<ZCColumn>> sortListValueMap) {
        this.context = context;
        this.sortListHeader = sortListHeader;
        this.sortListValueMap = sortListValueMap;
        this.inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Returns the display name of the first checked row, scanning sections in order and rows
     * within each, or an empty string when no row is checked.
     */
    public String getCheckedItem() {
        String toReturn = "";

        for (int i = 0; i < checked.size(); i++) {
            HashMap<Integer, Boolean> hashMap = checked.get(i);
            for (int j = 0; j < hashMap.size(); j++) {
                if (hashMap.get(j)) {

                    toReturn = sortListValueMap.get(sortListHeader.get(i)).get(j).getDisplayName();
                    break;
                }
            }

            // Stops at the first section that produced a name; a checked column with an empty
            // display name does not stop the scan.
            if(!toReturn.isEmpty()){
                break;
            }
        }
        return toReturn;
    }

    /**
     * count numbers the rows across all sections from 0, and adding i adds one for each earlier
     * section. For example, with two rows in section 0 and row 0 of section 1 checked, the result
     * is count 2 plus 1, so 3. The outer loop does not stop, so the last checked row found wins;
     * with no checked row the result is 0.
     */
    public int getCheckedItemPosition() {

        int toReturn = 0;
        int count = -1;

        for (int i = 0; i < checked.size(); i++) {

            HashMap<Integer, Boolean> hashMap = checked.get(i);

            for (int j = 0; j < hashMap.size(); j++) {

                count ++;
                if (hashMap.get(j)) {

                    toReturn = count + i;
                    break;
                }
            }
        }
        return toReturn;
    }

    @Override
    public Object getItem(int section, int position) {
        return sortListValueMap.get(sortListHeader.get(section)).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return sortListHeader.size();
    }

    /**
     * Replaces the whole column map, so the caller's map is used from now on, and
     * notifyDataSetChanged redraws every card.
     */
    public void toggleChecked( HashMap<String, List<ZCColumn>> sortListValueMap) {

        this.sortListValueMap = sortListValueMap;
        notifyDataSetChanged();
    }
    
    public List<ZCColumn> getSelectedColumns(){
        
        List<ZCColumn> selCols = new ArrayList<ZCColumn>();
        
        return selCols;
        
    }

    @Override
    public int getCountForSection(int section) {
        // Requires every header to have a list in the map; a missing list makes get return null.
        return sortListValueMap.get(sortListHeader.get(section)).size();
    }

    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
        v = convertView;
        TextView itemText;
        TextView itemTextsub;
        if (v == null) {
            v = inflator.inflate(R.layout.sortrecordviewcard, null);
        }
        else {
            v = convertView;
        }
        itemText = (TextView) v.findViewById(R.id.textViewSortFieldName);
        itemTextsub = (TextView) v.findViewById(R.id.textViewSubtitleSort);
        final CheckBox choiceCheckBox = (CheckBox) v.findViewById(R.id.choiceCheckBox);
        final LinearLayout deleteIconContainer = (LinearLayout) v.findViewById(R.id.deleteIconContainer);
        
        v.setTag(sortListValueMap.get(sortListHeader.get(section)).get(position));
        
        
        itemTextsub.setVisibility(View.GONE);
        itemText.setText(sortListValueMap.get(sortListHeader.get(section)).get(position).getDisplayName());
        
        // Sort value 1 means ascending and 2 means descending; any other value shows the card
        // unchecked, with no subtitle and no delete icon. Each branch sets the checkbox both ways
        // because the view may be recycled.
        if(sortListValueMap.get(sortListHeader.get(section)).get(position).getSortValue() == 1) {
            itemTextsub.setVisibility(View.VISIBLE);
            itemTextsub.setText(context.getString(R.string.recordlisting_label_ascending));
            choiceCheckBox.setChecked(true);
            deleteIconContainer.setVisibility(View.VISIBLE);
        }
        else if(sortListValueMap.get(sortListHeader.get(section)).get(position).getSortValue() == 2) {
            itemTextsub.setVisibility(View.VISIBLE);
            itemTextsub.setText(context.getString(R.string.recordlisting_label_descending));
            choiceCheckBox.setChecked(true);
            deleteIconContainer.setVisibility(View.VISIBLE);
        }
        else {
            choiceCheckBox.setChecked(false);
            deleteIconContainer.setVisibility(View.GONE);
        }
        
        CardView table_layout_selection_card = (CardView) v.findViewById(R.id.table_layout_selection_card);
        // Margins are scaled by the screen density, which may be fractional.
        float scale = context.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) table_layout_selection_card.getLayoutParams();
    
        // Only the very first card gets a top margin of 15 units. At density 2, for example, that
        // is 30 pixels against 4 for the other cards, with 20 pixels on the sides and bottom.
        if( section == 0 && position == 0)
        {
            params.setMargins((int) (10 * scale), (int) (15 * scale), (int) (10 * scale), (int) (10 * scale));
            table_layout_selection_card.setLayoutParams(params);
        }
        else
        {
            params.setMargins((int) (10 * scale), (int) (2 * scale), (int) (10 * scale), (int) (10 * scale));
            table_layout_selection_card.setLayoutParams(params);
        }
        
        
        return v;
    }
    

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        v = convertView;
        if (v == null) {
            v = inflator.inflate(R.layout.list_header_sortsectionlist, null);
        }
        else {
            v = convertView;
        }
        
        // The header's content shows only when its title is non-empty and its section has rows;
        // otherwise the inner layout is hidden.
        if(!sortListHeader.get(section).toString().isEmpty() && getCountForSection(section) > 0){
            LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.headerlinearlayout);
            linearLayout.setVisibility(View.VISIBLE);
            ((TextView) v.findViewById(R.id.list_header_title_sectionlist)).setText( sortListHeader.get(section));
        }else{
            LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.headerlinearlayout);
            linearLayout.setVisibility(View.GONE);
        }
        return v;
    }

}
