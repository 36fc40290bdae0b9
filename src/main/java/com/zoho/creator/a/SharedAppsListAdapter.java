/*
 * Shows shared app names and marks one row: the one whose position equals the childPosition given
 * at construction, by making its select view visible. Rows are inflated only when no recycled view
 * is passed in, and both views are looked up again on every call.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class SharedAppsListAdapter  extends ArrayAdapter<String>
{
    private Context context;
    private LayoutInflater vi;
    private List<String> sharedAppsList;
    private int childPosition;

    public SharedAppsListAdapter(Context context, List<String> sharedAppsList,int childPosition)
    {
        super(context, 0, sharedAppsList);
        this.context = context;
        this.sharedAppsList = sharedAppsList;
        this.childPosition = childPosition;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ShareappViewHolder shareappViewHolder = null;
        View view = convertView;
        if (view == null){
            view = vi.inflate(R.layout.shared_list_item,null);
        }
        else
        {
            view = convertView;
        }

        // The holder is built fresh on each call and is never attached to the view, so it only
        // groups the two lookups within this call.
        shareappViewHolder = new ShareappViewHolder();
        shareappViewHolder.sharedAppName = (ProximaNovaTextView)view.findViewById(R.id.sharedAppName);
        shareappViewHolder.sharedAppSelectImg = (ProximaNovaTextView)view.findViewById(R.id.sharedAppSelectImg);

        shareappViewHolder.sharedAppName.setText(sharedAppsList.get(position));
        // A childPosition outside the list range leaves every row unmarked.
        if (childPosition == position){
            shareappViewHolder.sharedAppSelectImg.setVisibility(View.VISIBLE);
        }
        else
        {
            shareappViewHolder.sharedAppSelectImg.setVisibility(View.GONE);
        }

        return view;
    }


    private class ShareappViewHolder
    {
        ProximaNovaTextView sharedAppName,sharedAppSelectImg;
    }
}
