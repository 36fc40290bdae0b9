/*
 * Drop-down adapter for address suggestions that looks addresses up through MobileUtil's geocoder
 * search as the user types. In getFilter, performFiltering runs the lookup on the Filter's
 * background thread and records the query in currentSearchString. publishResults then runs on the
 * UI thread, swaps in the result list and redraws. The third constructor also adds a per-row arrow
 * that copies the row's address into the given edit text.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.creator.ui.base.SearchedAddress;

import java.util.ArrayList;
import java.util.List;

public class AddressAutoCompleteAdapter extends BaseAdapter implements Filterable {
	/**
	 * Maximum number of addresses requested per lookup; every constructor overwrites the default
	 * of 10.
	 */
	private int mLimit = 10;
	private boolean isDividerNeeded = false;
	private Context mContext;
	private List<SearchedAddress> addressList = new ArrayList<SearchedAddress>();
	private ProximaNovaEditText locationText = null;
	private boolean isUseIconNeeded = false;
	/**
	 * Latest query handed to performFiltering, used to drop results of older queries.
	 */
	private String currentSearchString = "";
	public AddressAutoCompleteAdapter(Context context, int limit) {
		mContext = context;
		mLimit = limit;
	}
	
	public AddressAutoCompleteAdapter(Context context, int limit, boolean isDividerNeeded) {
		mContext = context;
		mLimit = limit;
		this.isDividerNeeded = isDividerNeeded;
	}

	public AddressAutoCompleteAdapter(Context context, int limit, boolean isDividerNeeded, ProximaNovaEditText locationText) {
		mContext = context;
		mLimit = limit;
		this.isDividerNeeded = isDividerNeeded;
		this.locationText = locationText;
		isUseIconNeeded = true;
	}

	@Override
	public int getCount() {
		return addressList != null ? addressList.size() : 0;
	}

	@Override
	public SearchedAddress getItem(int index) {
		return addressList.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.address_autocomplete_list_item, parent, false);
		}
		LinearLayout arrowLay = (LinearLayout) convertView.findViewById(R.id.autoCompleteselectArrowLay);
		final TextView text1 = (TextView) convertView.findViewById(R.id.text1);
		text1.setText(getItem(position).getDisplayAddress());
		if(isDividerNeeded)
			convertView.findViewById(R.id.listviewdivider).setVisibility(View.VISIBLE);
		// The arrow click clears locationText and appends the row's shown address, so the edit
		// text ends up holding exactly that text.
		if(isUseIconNeeded) {
			arrowLay.setVisibility(View.VISIBLE);
			arrowLay.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					locationText.setText("");
					locationText.append("" + text1.getText());
				}
			});
			
		}
		else
			arrowLay.setVisibility(View.GONE);
		return convertView;
	}

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				// A null constraint returns empty results with null values and a count of 0.
				if (constraint != null) {
					currentSearchString = constraint.toString();
					List<SearchedAddress> mAddressList = findAddress(mContext, constraint.toString());

					// Assign the data to the FilterResults
					filterResults.values = mAddressList;
					filterResults.count = mAddressList.size();
				}
				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				if (results != null) {
					// Results are applied only when their constraint matches the newest query.
					// Example: if typing "Mai" has already started its lookup when the results for
					// "Ma" reach publishResults, the "Ma" results are ignored.
					if(constraint != null && constraint.toString().equals(currentSearchString)) {
						addressList = (List<SearchedAddress>) results.values;
						notifyDataSetChanged();
					}
				} else {
					notifyDataSetInvalidated();
				}
			}
		};
		return filter;
	}

	private List<SearchedAddress> findAddress(Context context, String address) {
		// Delegates to MobileUtil with mLimit as the cap on results.
		return MobileUtil.getSearchedAddressFromGeocoder(context, address, mLimit);
	}
}
