/*
 * Keeps a single-select tick list over report columns, with ticks held in a map from row position
 * to checked flag. The constructor seeds the map and toggleChecked rewrites it; rows show each
 * column's display name and a tick image for checked positions. Callers read the selection back
 * through getCheckedItem or getCheckedItemPositions.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.creator.framework.model.components.report.ZCColumn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectionArrayAdapter extends ArrayAdapter<ZCColumn> {

    private Context context;
    private List<ZCColumn> zcColoumns;
    private LayoutInflater vi;
    private HashMap<Integer, Boolean> checked = new HashMap<Integer, Boolean>();

    public SelectionArrayAdapter(Context context, List<ZCColumn> zcColoumns) {
        super(context, 0, zcColoumns);
        this.context = context;
        this.zcColoumns = zcColoumns;
        this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int columnCount = 0;

        for (int i = 0; i < zcColoumns.size(); i++) {
            if (zcColoumns.get(i).getCondition() != null) {
                columnCount++;
            }
        }

        // When no column has a condition, the first column is ticked by default; otherwise every
        // column with a condition is ticked, so several can start checked. Example: four columns
        // with conditions on 1 and 3 give {0:false, 1:true, 2:false, 3:true}.
        if (columnCount == 0) {
            checked.put(0, true);
            int j = 1;
            while (j < zcColoumns.size()) {
                checked.put(j, false);
                j++;
            }
        } else {
            for (int j = 0; j < zcColoumns.size(); j++) {
                if (zcColoumns.get(j).getCondition() != null) {
                    checked.put(j, true);
                } else {
                    checked.put(j, false);
                }
            }
        }
    }

    public void toggleChecked(int position) {
        // Every flag is cleared first, so the check below finds false for a position in range and
        // the tapped row becomes the only ticked one; tapping a ticked row leaves it ticked.
        for (int j = 0; j < checked.size(); j++) {
            checked.put(j, false);
        }
        if (checked.get(position)) {
            checked.put(position, false);

        } else {
            checked.put(position, true);

        }
        notifyDataSetChanged();
    }

    public ZCColumn getCheckedItem() {

        // Returns the column at the lowest ticked position, which is column 1 in the seeding
        // example above.
        for (int i = 0; i < checked.size(); i++) {
            if (checked.get(i)) {
                return zcColoumns.get(i);
            }

        }
        return null;
    }

    public List<Integer> getCheckedItemPositions() {

        List<Integer> checkedPositions = new ArrayList<>();
        for (int i = 0; i < checked.size(); i++) {
            if (checked.get(i)) {
                checkedPositions.add(i);
            }
        }
        return checkedPositions;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so tick visibility always comes from the map
        // rather than from a recycled view.
        View view = this.vi.inflate(R.layout.select_records, null);
        TextView tv = (TextView) view.findViewById(R.id.recText);
        ImageView iv = (ImageView) view.findViewById(R.id.tickImg);
        if (tv != null) {
            tv.setText(zcColoumns.get(position).getDisplayName());
        }
        Boolean checkedString = checked.get(position);
        if (checkedString) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        return view;

    }
}
