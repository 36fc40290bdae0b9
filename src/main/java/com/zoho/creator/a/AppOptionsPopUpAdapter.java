/*
 * Supplies the rows of AppOptionsActivity's options list. Each row shows a label from the given
 * list and an icon glyph, chosen by matching that label against the same four string resources the
 * activity uses.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppOptionsPopUpAdapter extends BaseAdapter {

    Context context;
    /**
     * The constructor replaces this initial list with the caller's list reference, so changes the
     * caller makes to that list appear on the next getView.
     */
    List<String> menuItems = new ArrayList<String>();
    private LayoutInflater mInflater;

    public AppOptionsPopUpAdapter(Context context, List<String> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row gives a null item and id 0, so callers must read the label from the row view,
        // as AppOptionsActivity does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams") public View getView(int position, View convertView, ViewGroup parent) {

        View mRow = convertView;
        // A new row is inflated only when no recycled view is passed in.
        if (mRow == null) {
            mRow = mInflater.inflate(R.layout.app_options_list_item, null);
        }
        ProximaNovaTextView item = (ProximaNovaTextView) mRow.findViewById(R.id.itemName);
        item.setText(menuItems.get(position));

        ProximaNovaTextView iconImageview = (ProximaNovaTextView) mRow.findViewById(R.id.iconImageview);

        // The icon is a text glyph picked by label; for example, the downloads label gets
        // icon_downloads.
        if (menuItems.get(position).equals(context.getResources().getString(R.string.ui_label_downloads))) {
            iconImageview.setText(context.getString(R.string.icon_downloads));
        } else if (menuItems.get(position).equals(context.getResources().getString(R.string.applicationlist_label_offlineentries))) {
            iconImageview.setText(context.getString(R.string.icon_offline));
        } else if (menuItems.get(position).equals(context.getResources().getString(R.string.appsettings_label_notifications))) {
            iconImageview.setText(context.getString(R.string.icon_notification));
        } else if (menuItems.get(position).equals(context.getResources().getString(R.string.appsettings_label_signout))) {
            iconImageview.setText(context.getString(R.string.icon_signout));
        }

        return mRow;
    }
}
