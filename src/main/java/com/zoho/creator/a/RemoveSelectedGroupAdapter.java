/*
 * List adapter that shows one check box row per column so the user can pick columns to remove.
 * Check state lives in a map from list position to Boolean, with every position starting
 * unchecked. toggleChecked flips one entry and redraws, and the two getters read the map in index
 * order. getView puts the check box on the left unless the theme asks for it on the right.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCTheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemoveSelectedGroupAdapter extends ArrayAdapter<ZCColumn> {
    private Context context;
    private List<ZCColumn> zcColumn;
    /**
     * Keys must be 0..n-1 without gaps, because the getters loop from 0 to the map size. After the
     * list grows, updateMap adds the new keys.
     */
    private HashMap<Integer, Boolean> recsChecked = new HashMap<Integer, Boolean>();
    private LayoutInflater vi;
    private boolean isChkBoxPositionRight;

    public RemoveSelectedGroupAdapter(Context context,
                              List<ZCColumn> zcColumn) {
        super(context, 0, zcColumn);
        this.context = context;
        this.zcColumn = zcColumn;
        vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < this.zcColumn.size(); i++) {
                recsChecked.put(i, false);
            }
        // Read before rows are built. It converts dp values to pixels in getView.
        deviceScale = context.getResources().getDisplayMetrics().density;
        initializeVariableForNewLayout();
    }

    public void toggleChecked(int position) {
        // The position must already have an entry, otherwise unboxing the null Boolean throws
        // NullPointerException.
        if (recsChecked.get(position)) {
            recsChecked.put(position, false);
        } else {
            recsChecked.put(position, true);
        }
        notifyDataSetChanged();
    }

    public List<ZCColumn> getCheckedItems() {
        List<ZCColumn> mTemp = new ArrayList<ZCColumn>();
        // Returns columns in list order. For example, 3 columns with only position 1 checked gives
        // just the second column.
        for (int i = 0; i < recsChecked.size(); i++) {
            if (recsChecked.get(i)) {
                mTemp.add(zcColumn.get(i));
            }
        }
        return mTemp;
    }

    public List<Integer> getCheckedItemPositions() {
        List<Integer> mTemp = new ArrayList<Integer>();
        for (int i = 0; i < recsChecked.size(); i++) {
            if (recsChecked.get(i)) {
                mTemp.add(i);
            }
        }
        return mTemp;
    }
    boolean pressFlag = false;
    private float deviceScale = 1;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A fresh holder is made per call and re-filled below, so recycled rows never rely on a
        // stale tag.
        ViewHolder holder = new ViewHolder();
        if (v == null) {
            v = vi.inflate(R.layout.list_item_remove_selected_group, null);
            holder.title = v.findViewById(R.id.list_item_entry_title);
            holder.checkBox = v.findViewById(R.id.list_item_remove_selected_group_checkbox);
            // Only newly inflated rows are rearranged, and recycled rows keep the layout they got
            // here. Padding and margins are dp scaled and rounded, e.g. 7dp at density 1.5 gives
            // (int)(10.5 + 0.5) = 11 px.
            if(!isChkBoxPositionRight){
                ((RelativeLayout.LayoutParams) holder.title.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, holder.checkBox.getId());
                holder.title.setPadding((int)(7 * deviceScale + 0.5f), (int)(4 * deviceScale + 0.5f), (int)(12 * deviceScale + 0.5f), (int)(4 * deviceScale + 0.5f));

                RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) holder.checkBox.getLayoutParams());
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // A rule value of 0 removes ALIGN_PARENT_RIGHT, so the check box aligns only to
                // the left edge.
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                lp.setMargins((int)(15 * deviceScale + 0.5f), (int)(10 * deviceScale + 0.5f), (int)(10 * deviceScale + 0.5f), (int)(10 * deviceScale + 0.5f));
            }
        }
        else {
            v = convertView;
        }
        holder.title = v.findViewById(R.id.list_item_entry_title);
        holder.checkBox = v.findViewById(R.id.list_item_remove_selected_group_checkbox);
        v.setTag(holder);
        if(holder.title != null)
        {
            holder.title.setText(zcColumn.get(position).getDisplayName());
        }
        // Throws NullPointerException for a position without an entry, which is why updateMap must
        // follow any list growth.
        Boolean check = recsChecked.get(position);
        if (check)
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);
        return v;
    }

    private class ViewHolder {
        ProximaNovaTextView title;
        CheckBox checkBox;
    }

    /**
     * Adds unchecked entries for new positions and keeps existing choices. Keys for removed items
     * are not deleted.
     */
    public void updateMap(){
        for(int i =0; i< zcColumn.size();i++){
            if(!recsChecked.containsKey(i)){
                recsChecked.put(i, false);
            }
        }
    }

    /**
     * Theme value 2 means the check box goes on the right, and any other value puts it on the
     * left.
     */
    private void initializeVariableForNewLayout() {
        if(ZCTheme.getFilterGroupScreenCheckBoxPosition() == 2){
            isChkBoxPositionRight = true;
        } else {
            isChkBoxPositionRight = false;
        }
    }
}
