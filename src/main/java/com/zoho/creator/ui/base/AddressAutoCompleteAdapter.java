/*
 * Binds geocoder suggestions to a dropdown through Android's Filter contract. performFiltering
 * runs the lookup on the filter's worker thread and builds a fresh list; publishResults swaps that
 * list in on the UI thread and notifies the view; getView draws rows from whichever list is
 * current. The filter and the adapter share addressList and currentSearchString, and the latter
 * decides whether a finished lookup may still be shown.
 */
package com.zoho.creator.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.creator.ui.base.location.CustomGeocoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.Address2;

/**
 * Address suggestions for a location search field, looked up through the app's geocoder and
 * capped at the given limit. With a search field, each row shows an arrow that copies the
 * suggestion into the field.
 */
public class AddressAutoCompleteAdapter extends BaseAdapter implements Filterable {
    private final Context mContext;
    private final CustomGeocoder geocoder;
    private final boolean isDividerNeeded;
    private final ZCCustomEditText locationText;
    /**
     * publishResults replaces this list as a whole rather than changing it in place; it starts
     * empty, so the dropdown has no rows before the first finished search.
     */
    private List<SearchedAddress> addressList = new ArrayList<>();
    private String currentSearchString = "";

    public AddressAutoCompleteAdapter(Context context, int limit, boolean isDividerNeeded, ZCCustomEditText locationText) {
        this.mContext = context;
        this.geocoder = new CustomGeocoder(context, limit);
        this.isDividerNeeded = isDividerNeeded;
        this.locationText = locationText;
    }

    @Override
    public int getCount() {
        return addressList != null ? addressList.size() : 0;
    }

    @Override
    public SearchedAddress getItem(int index) {
        // There is no bounds check, so an index at or past getCount() throws.
        return addressList.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the text, divider, arrow visibility and listener are all set on
        // every call; skipping a branch would let a row keep the state of the suggestion it showed
        // before.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.address_autocomplete_list_item, parent, false);
        }
        LinearLayout arrowLay = convertView.findViewById(R.id.autoCompleteselectArrowLay);
        final TextView text1 = convertView.findViewById(R.id.text1);
        text1.setText(getItem(position).getDisplayAddress());
        convertView.findViewById(R.id.listviewdivider).setVisibility(isDividerNeeded ? View.VISIBLE : View.GONE);
        if (locationText != null) {
            arrowLay.setVisibility(View.VISIBLE);
            // The listener reads text1 when clicked, not when bound, so it copies whatever
            // suggestion the row shows at that moment.
            arrowLay.setOnClickListener(v -> {
                locationText.setText("");
                // Appending after clearing leaves the cursor at the end of the inserted address.
                locationText.append(text1.getText());
            });
        } else {
            arrowLay.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves values null and count 0, so publishResults calls
                // notifyDataSetInvalidated instead of showing an empty list.
                if (constraint != null) {
                    // The newest query, so publishResults can drop results of older, slower lookups.
                    currentSearchString = constraint.toString();
                    List<SearchedAddress> found = new ArrayList<>();
                    for (Address2 address : geocoder.findLocationsBlocking(constraint.toString())) {
                        found.add(new SearchedAddress(address.getAddress(), address.getLatitude(), address.getLongitude()));
                    }
                    filterResults.values = found;
                    filterResults.count = found.size();
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.values != null) {
                    // A search with no matches still yields a non-null empty list, so it clears
                    // the rows here. Example: typing "Ro" then "Rom" sets currentSearchString to
                    // "Rom"; if the "Ro" lookup returns last, its constraint no longer matches and
                    // the shown list is left unchanged.
                    if (constraint != null && constraint.toString().equals(currentSearchString)) {
                        addressList = (List<SearchedAddress>) results.values;
                        notifyDataSetChanged();
                    }
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
