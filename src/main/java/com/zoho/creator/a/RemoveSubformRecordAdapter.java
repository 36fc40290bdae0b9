/*
 * List adapter that shows subform records as rows with a title, a subtitle and a check box, so the
 * user can pick records to remove. Check state is a map from position to Boolean, with all
 * positions starting unchecked. toggleChecked flips an entry and redraws, and the getters return
 * checked records or positions in list order. Each row is built from scratch on every getView
 * call.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemoveSubformRecordAdapter extends ArrayAdapter<ZCRecord> {
    private Context context;
    private List<ZCRecord> zcRecords;
    private ZCField zcField;
    private HashMap<Integer, Boolean> recsChecked = new HashMap<Integer, Boolean>();
    private LayoutInflater inflater;

    public RemoveSubformRecordAdapter(Context context,
                                      List<ZCRecord> zcRecords, ZCField zcField) {
        super(context, 0, zcRecords);
        this.context = context;
        this.zcRecords = zcRecords;
        this.zcField = zcField;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One entry per record at construction. Records added later get no entry.
        for (int i = 0; i < this.zcRecords.size(); i++) {
            recsChecked.put(i, false);
        }
    }

    public void toggleChecked(int position) {
        // An unknown position unboxes a null Boolean and throws NullPointerException.
        if (recsChecked.get(position)) {
            recsChecked.put(position, false);
        } else {
            recsChecked.put(position, true);
        }
        notifyDataSetChanged();
    }

    public List<ZCRecord> getCheckedItems() {
        List<ZCRecord> mTemp = new ArrayList<ZCRecord>();
        // Loops 0..map size-1, so the result follows list order, e.g. positions 0 and 2 checked
        // gives those two records.
        for (int i = 0; i < recsChecked.size(); i++) {
            if (recsChecked.get(i)) {
                mTemp.add(zcRecords.get(i));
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new row is inflated for every call.
        View v = inflater.inflate(R.layout.list_view_multiselect, null);
        ViewHolder holder = new ViewHolder();
        holder.title = v.findViewById(R.id.list_item_entry_title_mulsel);
        holder.checkbox = v.findViewById(R.id.checkbox);
        holder.subtitle = v.findViewById(R.id.list_item_entry_summary_mulsel);
        if(holder.title != null)
        {
            // Title and subtitle come from the record's primary and secondary display, each called
            // with a null argument.
            holder.title.setText(zcRecords.get(position).getPrimaryDisplay(null));
        }
        if(holder.subtitle != null)
        {
            holder.subtitle.setText(zcRecords.get(position).getSecondaryDisplay(null));
        }
        Boolean check = recsChecked.get(position);
        // A position with no entry leaves the check box in the state the layout gives it.
        if (check !=null)
            holder.checkbox.setChecked(check);
        return v;
    }

    private class ViewHolder {
        ProximaNovaTextView title;
        CheckBox checkbox;
        ProximaNovaTextView subtitle;
    }
}
