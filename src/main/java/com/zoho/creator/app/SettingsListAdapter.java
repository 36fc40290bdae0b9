/*
 * Renders each settings item as a row with its name and an indicator view shown only when
 * showIndicator is true. A new row stores its looked-up views in a ViewHolder tag, and reused rows
 * read them back. inflater and items are public fields that must be assigned before getView runs.
 */
package com.zoho.creator.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettingsItem;
import unnamed.ViewHolder;

public final class SettingsListAdapter extends ArrayAdapter
{
    public LayoutInflater inflater;
    public ArrayList items;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewholder;
        AppSettingsItem appsetingsitem;
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.app_settings_layout_list_item, null);
            viewholder = new ViewHolder();
            viewholder.textView = (ZCCustomTextView)convertView.findViewById(R.id.settings_item);
            viewholder.view = convertView.findViewById(R.id.deprecated_connection_indicator_view);
            convertView.setTag(viewholder);
        } else
        {
            viewholder = (ViewHolder)convertView.getTag();
        }
        appsetingsitem = (AppSettingsItem)items.get(position);
        viewholder.textView.setText(appsetingsitem.name);

        // GONE rather than INVISIBLE, so a hidden indicator takes up no space in the row.
        int visibility = appsetingsitem.showIndicator? View.VISIBLE: View.GONE;
        viewholder.view.setVisibility(visibility);
        return convertView;
    }

    public SettingsListAdapter(Context context, int resource, List list)
    {
        super(context, resource, list);
    }
}
