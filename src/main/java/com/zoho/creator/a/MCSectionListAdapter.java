/*
 * Backs a pinned-header sectioned list in which each section is one integer key of a map from keys
 * to rows, ordered by ascending key. Section and position indexes are resolved to a key through
 * the sorted key list, and then to a row in that key's list. getItemView turns a row's cells into
 * absolutely placed child views whose sizes and margins are percentages of the display width.
 * startActivity opens the form or record-list screen for a component of type "form" or "view".
 */
package com.zoho.creator.a;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCCell;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCRow;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class MCSectionListAdapter extends SectionedBaseAdapter {

	private List<ZCSection> mcSections = new ArrayList<ZCSection>();
	private List<ZCRow> rows = new ArrayList<ZCRow>();
	private LayoutInflater lInfalter = null;
	private Context context = null;
	/**
	 * Rows grouped by section key; the adapter reads the caller's map directly, so its keys must
	 * stay as they were when the adapter was built.
	 */
	private HashMap<Integer, List<ZCRow>> mcMap = new HashMap<Integer, List<ZCRow>>();
	/**
	 * Keys of mcMap in ascending order, so section index n maps to the n-th smallest key; for keys
	 * {5, 1, 3} this holds [1, 3, 5] and section 1 reads key 3.
	 */
	private List<Integer> keySet = new ArrayList<Integer>();

	public MCSectionListAdapter(Context context,List<ZCSection> mcSections,HashMap<Integer, List<ZCRow>> mcMap) 
	{
		this.mcSections = mcSections;
		this.context = context;
		this.mcMap = mcMap;
		// A TreeSet sorts the keys so the section order does not depend on HashMap iteration
		// order; a null key would make the TreeSet throw.
		SortedSet<Integer> keys = new TreeSet<Integer>(mcMap.keySet());
		for(Integer key : keys)
		{
			keySet.add(key);
		}
		lInfalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public Object getItem(int section, int position) 
	{
		return null;
	}

	public long getItemId(int section, int position) 
	{
		return 0;
	}

	public int getSectionCount() 
	{
		// The count comes from the map, but indexes are resolved through keySet, which is filled
		// only in the constructor, so the two agree only while the map's keys stay unchanged.
		return mcMap.size();
	}

	public int getCountForSection(int section) 
	{
		// Section index goes to its key and then to that key's row list; a key that maps to a null
		// list would throw here.
		return mcMap.get(keySet.get(section)).size();
	}

	/**
	 * The row is built on every call; a recycled view is not reused, since it holds the columns
	 * of the row it was first built for.
	 */
	public View getItemView(int section, int position, View convertView, ViewGroup parent) 
	{
		View v = null;
		if (v == null) 
		{
			float scale = context.getResources().getDisplayMetrics().density;
			//Inflate it
			v = lInfalter.inflate(R.layout.sectionitemlayout, null);
			// This second layout collects the cell views and is attached to the first layout's
			// relative container once all cells are placed.
			View view = lInfalter.inflate(R.layout.sectionitemlayoutwithlin, null);
			RelativeLayout parentrelLayout = (RelativeLayout) v.findViewById(R.id.relativelayout);
			RelativeLayout linLayout = (RelativeLayout) view.findViewById(R.id.rellinlayout);
			ZCRow row = mcMap.get(keySet.get(section)).get(position);
			// The context must be an MCSectionListActivity, or this cast throws
			// ClassCastException.
			Display display = ((MCSectionListActivity)context).getWindowManager().getDefaultDisplay();
			int i = (int)(display.getWidth() * (scale) + 0.5f);
			int j = (int)(display.getHeight() * (scale) + 0.5f);
			// Row height is a percentage of display width in pixels: a width of 1080 and a row
			// height of 20 give (int)(0.01*1080*20) = 216 px.
			RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT , (int)((0.01)*display.getWidth()*row.getHeight()));
			List<ZCCell> columns = row.getColumns();
			for(int i1=0;i1<columns.size();i1++)
			{
				ZCCell column = columns.get(i1);
				// Cell width and height also scale by display width, not height; componentWidth 50
				// on a 1080 px display gives 540 px.
				RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams((int)((0.01)*display.getWidth()*column.getComponentWidth()), (int)((0.01)*display.getWidth()*column.getComponentHeight()));
				// Each cell is pinned to the container's top-left corner and placed by its
				// margins, which are percentages of width too, e.g. marginLeft 10 gives 108 px.
				rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				rp.leftMargin=(int)((column.getMarginLeft()*0.01)*display.getWidth());
				rp.topMargin=(int)((column.getMarginTop()*0.01)*display.getWidth());
				// display type 2: image only
				if(column.getDisplayType()==2)
				{
					View imageviewonly = lInfalter.inflate(R.layout.imageviewonly, null);
					LinearLayout imageOnlyLayout = (LinearLayout)imageviewonly.findViewById(R.id.linlayoutimageview);
					imageOnlyLayout.setOnClickListener(new View.OnClickListener() {
					
						public void onClick(View v) {
							
							
						}
					});
					
					ImageView view1 = (ImageView)imageviewonly.findViewById(R.id.imageview_image);
					
					// Horizontal and vertical alignment are OR-ed into a single gravity value for
					// the cell container.
					imageOnlyLayout.setGravity(column.getHorizontalAlignment() | column.getVerticalAlignment());
					
					linLayout.addView(imageviewonly, rp);
				}
				// display type 3: image with text
				else if(column.getDisplayType()==3)
				{
					// The location is compared ignoring case; any value other than "top" or "left"
					// adds no view for this cell.
					if(column.getIconLocation().equalsIgnoreCase("top"))
					{
						View imageTextViewTop = lInfalter.inflate(R.layout.imagetextviewtop, null);
						LinearLayout imageTextTopLayout = (LinearLayout)imageTextViewTop.findViewById(R.id.imagetextlinlayouttop);
						ImageView view1 = (ImageView)imageTextViewTop.findViewById(R.id.imagetextviewtop_image);
						TextView textView = (TextView)imageTextViewTop.findViewById(R.id.imagetextviewtop_text);
						textView.setText(column.getDisplayName());
						imageTextTopLayout.setOnClickListener(new View.OnClickListener() {
							
							
							public void onClick(View v) {
								
							}
						});
						
						
						imageTextTopLayout.setGravity(column.getHorizontalAlignment() | column.getVerticalAlignment());
						
						linLayout.addView(imageTextViewTop, rp);
					}
					else if(column.getIconLocation().equalsIgnoreCase("left"))
					{
						View imageTextViewLeft = lInfalter.inflate(R.layout.imagetextviewleft, null);
						LinearLayout imageTextLeftLayout = (LinearLayout)imageTextViewLeft.findViewById(R.id.imagetextviewlinlayoutleft);
						ImageView view1 = (ImageView)imageTextViewLeft.findViewById(R.id.imagetextviewleft_image);
						TextView textView = (TextView) imageTextViewLeft.findViewById(R.id.imagetextviewleft_text);
						textView.setText(column.getDisplayName());
						imageTextViewLeft.setOnClickListener(new View.OnClickListener() {
							
							
							public void onClick(View v) {
								
							}
						});
						imageTextLeftLayout.setGravity(column.getHorizontalAlignment() | column.getVerticalAlignment());
						linLayout.addView(imageTextViewLeft, rp);
					}
				}
				else
				{
					// Every display type other than 2 and 3 is drawn as the cell's display name
					// only.
					View textView = lInfalter.inflate(R.layout.textviewonly, null);
					LinearLayout imageTextLeftLayout = (LinearLayout)textView.findViewById(R.id.textviewlinlayout);
					TextView textview = (TextView)textView.findViewById(R.id.textview_text);
					textview.setText(column.getDisplayName());
					imageTextLeftLayout.setOnClickListener(new View.OnClickListener() {
				
						public void onClick(View v) {
							
						}
					});
					imageTextLeftLayout.setGravity(column.getHorizontalAlignment() | column.getVerticalAlignment());
					linLayout.addView(textView, rp);
				}
				
			}
			// The filled cell container is added with the row-height parameters computed above.
			parentrelLayout.addView(view, lparams);
		}
		return v;
	}

	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) 
	{
		// Headers reuse a recycled view; no section-specific content is set, so each header shows
		// the list_item layout as inflated.
		View v = convertView;
		if (convertView == null) 
		{
			v = lInfalter.inflate(R.layout.list_item, null);
		}
		return v;
	}

	void startActivity(ZCComponent comp, Context context)
	{
		Intent intent = null;
		// Only "form" and "view" components lead anywhere; any other type leaves intent null and
		// nothing starts.
		if(comp.getType().equals("form") || comp.getType().equals("view"))
		{
			// The intent carries no extras, so the component is registered as current before the
			// screen is started.
			ZOHOCreator.setCurrentComponent(comp);
			if(comp.getType().equals("form"))
			{
				intent = new Intent(context,FormActivity.class);
			}
			else if(comp.getType().equals("view"))
			{
				intent = new Intent(context,MCRecordListActivity.class);
			}
		}
		if(intent!=null)
		{
			context.startActivity(intent);
		}
	}
}
