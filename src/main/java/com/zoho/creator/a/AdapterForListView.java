/*
 * Builds each record row from a markup node through whichever of three builder types
 * zohoMarkUpBuilder is. It tags the row and every descendant with the position, record, view,
 * swipe list and a custom-screen flag, then fills the row's first child with the record's values
 * through MobileUtil. Rows are reused only if they already carry a position tag.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCView;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public class AdapterForListView extends ArrayAdapter<ZCRecord> {
	private LayoutInflater vi;
	private Context context;
	private LinearLayout viewForList;
	private int itemCount;
	private Object zohoMarkUpBuilder;
	private Node node;
	private ZCView zcView;
	private List<ZCRecord> zcRecords = new ArrayList<ZCRecord>();
	private SwipeMenuListView swipeMenuListView;
	private boolean isCard = true;
	private Object zohoCustomScreenBuilder;
		
	public AdapterForListView(Context context, List<ZCRecord> zcRecords, LinearLayout viewForList, int itemCount, Object zohoMarkUpBuilder, Node node, ZCView zcView, SwipeMenuListView swipeMenuListView) {
		super(context, 0, zcRecords);
		this.viewForList = viewForList;
		this.itemCount = itemCount;
		this.context = context;
		this.zohoMarkUpBuilder = zohoMarkUpBuilder;
		this.node = node;
		this.zcView = zcView;
		this.swipeMenuListView = swipeMenuListView;
		this.zcRecords = zcRecords;
		vi= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@SuppressLint("InlinedApi")
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		
		ZCRecord zcRecord = zcRecords.get(position);
		// A convert view without a position tag was not built here, so a fresh row is built from
		// the node instead of reusing it.
		if(v==null || v.getTag(R.id.position_tag_list_view)==null){
			try {
				// If the builder matches no known type, v stays null and the cast below
				// throws.
				if (zohoMarkUpBuilder instanceof ZohoMarkUpBuilder) {					
					v = ((ZohoMarkUpBuilder) zohoMarkUpBuilder).getItemViewForListView(node);
				} else if (zohoMarkUpBuilder instanceof ZohoCustomScreenBuilder) {
					v = ((ZohoCustomScreenBuilder) zohoMarkUpBuilder).getItemViewForListView(node);
				} else if(zohoMarkUpBuilder instanceof ZMLPageBuilder) {
					v = ((ZMLPageBuilder) zohoMarkUpBuilder).getItemViewForListView(node);
				}
			} catch (MarkUpException e) {
				e.printStackTrace();
				// A markup failure shows an empty placeholder view for this position instead of a
				// row.
				return new View(context);
			}
		}
		// The built row must be a ViewGroup; its first child is the layout that receives the
		// record's values.
		View itemLayout = ((ViewGroup)v).getChildAt(0);
		v = setTagValuesForView(v, position, zcRecord);
		v.setTag(R.id.position_tag_list_view, position);
		v.setTag(R.id.data_tag_list_view, zcRecord);
		MobileUtil.setRecordValuesForViews(itemLayout, zcRecord, context,false);
		return v;
	}
	// Tags the item view and all of its descendants with the record data used by click handlers
	private View setTagValuesForView(View itemView, int position, ZCRecord zcRecord) {
		itemView.setTag(R.id.position_tag_list_view, position);
		itemView.setTag(R.id.data_tag_list_view, zcRecord);
		itemView.setTag(R.id.zcview_tag_list_view, zcView);
		itemView.setTag(R.id.swipelistview_tag, swipeMenuListView);
		itemView.setTag(R.id.customscreen_view_tag,true);
		// Recurses depth-first, so every nested view gets the same tags and a click on any of them
		// can find its record.
		if (itemView instanceof ViewGroup) {
			int itemChildCount = ((ViewGroup)itemView).getChildCount();
			for (int i = 0; i < itemChildCount; i++) {
				View childView = ((ViewGroup) itemView).getChildAt(i);
				childView.setTag(R.id.position_tag_list_view, position);
				childView.setTag(R.id.data_tag_list_view, zcRecord);
				setTagValuesForView(childView, position, zcRecord);
			}
		}
		return itemView;
	}

}
