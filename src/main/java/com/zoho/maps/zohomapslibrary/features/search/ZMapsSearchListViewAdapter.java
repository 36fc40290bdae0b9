package com.zoho.maps.zohomapslibrary.features.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.maps.zohomapslibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * It is the adapter class that fills the search result list.
 * It also helps to render the view.
 */
public class ZMapsSearchListViewAdapter extends BaseAdapter {
    /**
     * Backs every count, item and row lookup; it is the caller's list itself, so changes to it
     * show up here.
     */
    private List<MarkerDetails> markerDetail = null;
    private ArrayList<MarkerDetails> arraylist;
    private Context mContext;
    private LayoutInflater layoutInflater;

    /** Constructor */
    public ZMapsSearchListViewAdapter(Context context, List<MarkerDetails> markerArrayList) {
        mContext = context;
        layoutInflater=LayoutInflater.from(mContext);
        markerDetail = markerArrayList;
        // A separate copy of the list as it was at construction; later changes to the caller's
        // list do not reach it.
        arraylist = new ArrayList<>();
        arraylist.addAll(markerArrayList);

    }


    /**
     * It used to give the length of markerDetails ArrayList
     * @return It returns the size of markerDetails ArrayList
     */
    public int getCount() {
        return markerDetail.size();
    }

    /**
     * Get data from particular position in the markerDetails ArrayList
     * @param position It is the parameter for position.
     * @return It returns the data from particular position in the markerDetails ArrayList
     */
    public MarkerDetails getItem(int position) {
        return markerDetail.get(position);
    }

    /**
     * It used to assign the index position value of the particular row object
     * @param position It takes the position as specified in the Listview
     * @return It returns the particular position of the row object inside the view.
     */
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable if the list contents change.
        return position;
    }

    /**
     * It used to return the View for a particular row in the Listview
     * @param position It takes the position as specified in the Listview
     * @param view It takes View on which we need to perform action.
     * @param parent It takes the parent ViewGroup.
     * @return View It returns the same View after Modification
     */
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are recycled: only a new row is inflated and given a holder, reused rows fetch it
        // from their tag.
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so layout params of the root in the item layout are not
            // applied.
            view = layoutInflater.inflate(R.layout.zmaps_searchlist_item, null);

            holder.name = view.findViewById(R.id.zmaps_list_itemName);
            holder.icon = view.findViewById(R.id.zmaps_list_leftDrawable);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Set the results into TextViews
        holder.name.setText(markerDetail.get(position).getMarkerName());
        return view;
    }

    /** It is the class marker details to fill the ListView */
    public static class MarkerDetails {
        private String markerName;

        public MarkerDetails(String markerName) {
            this.markerName = markerName;
        }

        //Getting Text
        public String getMarkerName() {
            return markerName;
        }
    }

    /** The IDs used to reference a list item. */
    public class ViewHolder {
        TextView name;
        ImageView icon;
    }
}
