/*
 * Backs a list of downloaded views from which some can be picked for deletion. Each row shows a
 * view's filter and search criteria, its download time, its local record count and a checkbox. The
 * list of view names backs the adapter, and each name keys both a detail map in downloadedViews
 * and an entry in the checked map, which starts all false. toggleChecked flips one entry and
 * redraws, and getCheckedItems reads the map back in list order for the caller. Every name needs a
 * detail map holding TIME_STAMP, SEARCH_CRITERIA, FILTER_CRITERIA, CUSTOM_FILTER_NAME and STATUS.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.creator.framework.utils.ZOHOCreator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AdapterForOflineViewsDelete extends ArrayAdapter<String> {


	private List<String> viewsCriteriaList ;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Selection state keyed by view name rather than position; duplicate names in the list share
	 * one entry, so toggling one toggles both.
	 */
	private HashMap<String,Boolean> checked = new HashMap<String,Boolean>();
	HashMap<String,HashMap<String,String>> downloadedViews = new HashMap<String,HashMap<String, String>>();

	public AdapterForOflineViewsDelete(Context context,List<String> viewsCriteriaList , HashMap<String,HashMap<String,String>> downloadedViews) {
		super(context,0, viewsCriteriaList);
		this.context = context;
		this.viewsCriteriaList = viewsCriteriaList;
		this.downloadedViews = downloadedViews;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Seeds every name as unchecked so the lookups in getView, toggleChecked and
		// getCheckedItems find a Boolean to unbox.
		for(int i =0 ; i< viewsCriteriaList.size();i++)
		{
			checked.put(viewsCriteriaList.get(i), false);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{

		View view = convertView;

		if (convertView == null) 
		{
			view = inflater.inflate(R.layout.list_item_downloaded_view_delete, null);
		}

		ProximaNovaTextView entryTitle = (ProximaNovaTextView) view.findViewById(R.id.list_item_entry_title_view);
		ProximaNovaTextView downloadedRecs = (ProximaNovaTextView) view.findViewById(R.id.offlineRecsBadgeCount);
		ProximaNovaTextView entrySummary = (ProximaNovaTextView) view.findViewById(R.id.list_item_entry_summary_view);
		ProximaNovaTextView downloadedTimeDsp = (ProximaNovaTextView) view.findViewById(R.id.downloadedTimeDisp);
		ProximaNovaTextView filterByLabel = (ProximaNovaTextView) view.findViewById(R.id.list_item_filter_by_label); 
		CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox_del);
		
		checkbox.setVisibility(View.VISIBLE);
		
		String viewName = viewsCriteriaList.get(position);
		
		
		HashMap<String,String> viewDetails = downloadedViews.get(viewName);
		String timeStamp = viewDetails.get("TIME_STAMP");
		String srchCrit = viewDetails.get("SEARCH_CRITERIA");
		String filterCrit = viewDetails.get("FILTER_CRITERIA");
		String customFilterName = viewDetails.get("CUSTOM_FILTER_NAME");


		// TIME_STAMP holds epoch milliseconds as a decimal string; a non-numeric value makes
		// parseLong throw NumberFormatException. The formatter is built anew for each row and uses
		// the device's default time zone.
		long timeVal = Long.parseLong(timeStamp);
		Date d = new Date(timeVal);
		SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String format = s.format(d);
		
		entrySummary.setText("Downloaded at "+format);

		// The view name also serves as the local table name whose rows are counted.
		downloadedRecs.setText(ZOHOCreator.getRecordDBHelper().getRowsCount(viewName)+"");
		
		downloadedTimeDsp.setText(format);

		// The four branches cover each mix of empty and non-empty criteria: the filter goes in the
		// title, the search in the summary, and None replaces whichever is empty. For example, an
		// empty filter with search x gives title None and summary x.
		if(srchCrit.isEmpty() && filterCrit.isEmpty())
		{
			entryTitle.setText("None");
			entrySummary.setText("None");
		}
		else if (!srchCrit.isEmpty() && !filterCrit.isEmpty()) {
			entryTitle.setText(filterCrit);
			entrySummary.setText(srchCrit);

		} else if (!srchCrit.isEmpty() && filterCrit.isEmpty()) {
			entryTitle.setText("None");
			entrySummary.setText(srchCrit);
		} else {
			entryTitle.setText(filterCrit);
			entrySummary.setText("None");
		}

		// The checkbox state comes from the map rather than from the recycled view, so a reused
		// row shows the state of its own view name.
		Boolean check =checked.get(viewsCriteriaList.get(position));
		if(check)
		{
			checkbox.setChecked(true);
		}
		else
		{
			checkbox.setChecked(false);
		}


		ProximaNovaTextView customFilterNameTV = (ProximaNovaTextView) view.findViewById(R.id.list_item_custom_view_name);
		ProximaNovaTextView customFilterLabelTV = (ProximaNovaTextView) view.findViewById(R.id.list_item_custom_view_label);
		// Both custom-filter views are hidden first because rows are recycled; they are shown
		// again only when this view has a custom filter name.
		customFilterNameTV.setVisibility(View.GONE);
		customFilterLabelTV.setVisibility(View.GONE);
		
		
		if(!customFilterName.isEmpty())
		{
			customFilterNameTV.setVisibility(View.VISIBLE);
			customFilterLabelTV.setVisibility(View.VISIBLE);
			customFilterNameTV.setText(customFilterName);
			
		}
		else
		{
			// The cast requires the label's parent to be a LinearLayout; any other parent makes it
			// throw ClassCastException.
			android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) filterByLabel.getLayoutParams();
			lp.setMargins(0, 0, 0, 0);
			filterByLabel.setLayoutParams(lp);
		}
		
		
		RelativeLayout downloadProgressView = (RelativeLayout) view.findViewById(R.id.downloadProgressView);	
		RelativeLayout downloadViewListItemContainer = (RelativeLayout) view.findViewById(R.id.download_view_list_item_container);	
		// Status "0" shows progress and dims the row; other values hide the progress view and clear
		// any dimming a recycled row already had.
		String status = viewDetails.get("STATUS");
		// Status "0": show the progress view and dim the item
		if(status.equals("0"))
		{
			downloadProgressView.setVisibility(View.VISIBLE);
			
			// Animating from 0.4 to 0.4 with fill-after holds the container at 40% opacity with no
			// visible fade; clearAnimation in the other branch removes it when the row is reused.
			AlphaAnimation alpha = new AlphaAnimation(0.4F,0.4F);
			alpha.setFillAfter(true);
			
			downloadViewListItemContainer.startAnimation(alpha);
			
			// In this state the dots and conversion indicators inside the progress area stay
			// hidden.
			view.findViewById(R.id.containerForProgressDots).setVisibility(View.GONE);
			view.findViewById(R.id.displayConversionProgress).setVisibility(View.GONE);
			
		}
		else
		{
			downloadProgressView.setVisibility(View.GONE);
			downloadViewListItemContainer.clearAnimation();
		}

		return view;
	}

	/**
	 * Flips the entry for the name at this position, then redraws so getView shows the new
	 * checkbox state; a name missing from the map would throw when its null is unboxed.
	 */
	public void toggleChecked(int position) {
		if (checked.get(viewsCriteriaList.get(position))) {
			checked.put(viewsCriteriaList.get(position),false);
		} else {
			
			checked.put(viewsCriteriaList.get(position),true);
		}
		notifyDataSetChanged();
	}

	/**
	 * Walks the list rather than the map, so the checked names come back in list order, and a
	 * duplicated name appears once for each time it occurs.
	 */
	public List<String> getCheckedItems()
	{

		List<String> viewsToBeDeleted = new ArrayList<String>();

		for(int i =0 ; i<viewsCriteriaList.size();i++)
		{
			if(checked.get(viewsCriteriaList.get(i)))
			{
				viewsToBeDeleted.add(viewsCriteriaList.get(i));
			}
		}

		return viewsToBeDeleted;
	}




}
