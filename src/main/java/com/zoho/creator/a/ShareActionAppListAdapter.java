/*
 * Lists share target apps, where each item is a map from an app name to its icon and the row shows
 * one name with its icon. The base class is built without the list, so getCount is overridden to
 * report the size of the adapter's own list, and getView reads its entries from that same list.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ShareActionAppListAdapter extends ArrayAdapter<List<HashMap<String, Drawable>>> {

    Context context;
    List<HashMap<String, Drawable>> appList;

    public ShareActionAppListAdapter(Context context,List<HashMap<String, Drawable>> appList){
        super(context, 0);
        this.context=context;
        this.appList=appList;
    }

    /**
     * Without this override, the base adapter was created with no items and would report zero
     * rows.
     */
    public int getCount() {
        return appList.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        HashMap<String,Drawable> appItem;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_share_window,null,false);

        }
        ImageView appIcon = (ImageView)convertView.findViewById(R.id.list_item_share_app_icon);
        TextView appText = (TextView)convertView.findViewById(R.id.list_item_share_app_name);

        appItem = appList.get(position);

        Set<String> itemKey = appList.get(position).keySet();

        // A HashMap has no defined iteration order, so when a map holds more than one app, which
        // name appears is not fixed.
        Iterator<String> iterator = itemKey.iterator();

        // Only the first entry of the item is shown
        if (iterator.hasNext()){

            String text = iterator.next();
            Drawable icon = appItem.get(text);

            appIcon.setImageDrawable(icon);
            appText.setText(text);
        }

        return convertView;

    }
}
