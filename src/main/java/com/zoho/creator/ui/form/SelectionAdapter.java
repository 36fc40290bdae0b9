/*
 * Array adapter that shows each SelectionOption as a row with two text views: the option's value
 * in the view with id image_selection_icon and its key in itemTextView.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;

import unnamed.SelectionOption;

public final class SelectionAdapter extends ArrayAdapter {
    public final ArrayList items;
    public final LayoutInflater inflater;

    public SelectionAdapter(Context context, ArrayList arrayList) {
        // The layout resource is 0 because getView inflates its own row layout and does not rely
        // on the superclass.
        super(context, 0, arrayList);
        // The adapter keeps the same list object passed in, and getView reads rows from it by
        // position.
        this.items = arrayList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and a layout is inflated only when no row is handed in. With a
        // null parent, the root's layout params from XML are not applied.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.textview_for_adapter, null);
        }
        View iconView = convertView.findViewById(R.id.image_selection_icon);
        ((ZCCustomTextView) iconView).setText(((SelectionOption) this.items.get(position)).value);
        View itemView = convertView.findViewById(R.id.itemTextView);
        ((ZCCustomTextView) itemView).setText(((SelectionOption) this.items.get(position)).key);
        return convertView;
    }
}
