/*
 * Shows a list of addresses as search rows, each with its address text, a recent-search icon and a
 * hidden selection tick. The constructor copies the given list into its own items list, which
 * getView reads. The row count comes from the list handed to ArrayAdapter, so the two lists should
 * hold the same entries.
 */
package com.zoho.creator.ui.report.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Address2;

public final class MapSearchAdapter extends ArrayAdapter {
    /**
     * A snapshot taken at construction, and positions index straight into it.
     */
    public final ArrayList items;
    public final LayoutInflater inflater;
    public final boolean showRecentIcon;

    public MapSearchAdapter(Context context, List list) {
        // Resource id 0 is passed because getView inflates its own row layout and never uses
        // ArrayAdapter's default one.
        super(context, 0, list);
        // Throws NullPointerException for a null list before any copy is made.
        list.getClass();
        // Always true here, so the recent icon is visible on every row.
        this.showRecentIcon = true;
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(list);
        this.items = arrayList;
        Object systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        systemService.getClass();
        this.inflater = (LayoutInflater) systemService;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        parent.getClass();
        if (convertView == null) {
            // With a null parent, the layout attributes on the row's root are not applied.
            convertView = this.inflater.inflate(R.layout.list_item_map_search_list_item, null);
            convertView.getClass();
        }
        View findViewById = convertView.findViewById(R.id.choiceNameMultiSelect);
        findViewById.getClass();
        TextView textView = (ZCCustomTextView) findViewById;
        // A null entry clears the text, so a recycled view does not keep the previous row's
        // address.
        if (this.items.get(position) != null) {
            Object obj = this.items.get(position);
            obj.getClass();
            textView.setText(((Address2) obj).getAddress());
        } else {
            textView.setText("");
        }
        View findViewById2 = convertView.findViewById(R.id.recent_search_icon);
        findViewById2.getClass();
        TextView textView2 = (ZCCustomTextView) findViewById2;
        if (this.showRecentIcon) {
            textView2.setVisibility(View.VISIBLE);
        } else {
            textView2.setVisibility(View.GONE);
        }
        // The selection tick is never shown in the search list
        View findViewById3 = convertView.findViewById(R.id.tickImgchoiceNameMultiSelect);
        findViewById3.getClass();
        ((RadioButton) findViewById3).setVisibility(View.GONE);
        return convertView;
    }
}
