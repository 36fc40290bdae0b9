/*
 * Adapter whose rows are disabled placeholders, each showing a no-records message at a given fixed
 * height. The text comes from a string resource unless setNoRecordsText replaces it.
 */
package com.zoho.creator.ui.report.calendarreport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class NoRecordsAvailableAdapter extends ArrayAdapter<String> {
    private LayoutInflater inflater;
    private float gridheight = 0.0f;
    private String noRecordsText = "";

    public NoRecordsAvailableAdapter(Context context, List<String> list, float viewheight) {
        super(context, 0, list);
        this.gridheight = viewheight;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.noRecordsText = context.getString(R.string.commonerror_norecords);
    }

    /**
     * Every position reports disabled, so the rows cannot be clicked or selected.
     */
    public boolean isEnabled(int position) {
        return false;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh view and ignores convertView, so every row gets its own
        // layout with the current height and text.
        convertView = this.inflater.inflate(R.layout.calender_no_records_available_view, null);
        // Full width and a height equal to the given grid height, truncated
        // to int.
        convertView.findViewById(R.id.norecordslayout).setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) this.gridheight));
        convertView.setEnabled(false);
        ((TextView) convertView.findViewById(R.id.textview_to_display_no_records_available)).setText(this.noRecordsText);
        return convertView;
    }

    /**
     * Applies only to rows drawn after this call; views already shown keep the old text.
     */
    public void setNoRecordsText(String text) {
        this.noRecordsText = text;
    }
}
