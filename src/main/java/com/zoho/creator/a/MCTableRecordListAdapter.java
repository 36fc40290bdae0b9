/*
 * Renders each record of a table report as one horizontal row, with one child view per record
 * value, sized in pixels from a per-column width list by value index. Audio, video and file-upload
 * values get a view built by MobileUtil, photo and signature values get an ImageView, and all
 * other values get a TextView of the display value. Building a row also styles the hosting
 * SwipeMenuListView's divider and, when the columns are narrower than the screen, widens the list
 * to the display width. Tapping a row opens RecordsSummaryActivity for result with the tapped
 * position. The context must be an Activity.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCRow;
import com.zoho.creator.jframework.ZCView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <code>MCTableRecordListAdapter</code> used for loading the mobile table
 * rows.
 */
public class MCTableRecordListAdapter extends ArrayAdapter<ZCRecord> {
	
	Context context = null;
	ZCView zcView = null;
	List<ZCRecord> zcRecords = new ArrayList<ZCRecord>();
	List<ZCRow> zcRows = null;
	/**
	 * padding is 10dp converted to pixels in init(); totalWidth is compared with the display width
	 * to decide whether the list is widened.
	 */
	private int padding,totalWidth;
	private SwipeMenuListView lstView;
	/**
	 * Pixel width for each column, read by value index, so it needs at least as many entries as
	 * any record has values, or get(j) throws.
	 */
	private List<Integer> widthList=new ArrayList<Integer>();

	private Display display ;

	public MCTableRecordListAdapter(Context context, ZCView zcView,List<ZCRecord> zcRecords, SwipeMenuListView lstView, int totalWidth, List<Integer> widthList) {
		super(context, 0, zcRecords);
		this.context = context;
		this.zcView = zcView;
		this.zcRecords = zcRecords;
		zcRows = zcView.getRows();
		this.lstView = lstView;
		this.totalWidth = totalWidth;
		this.widthList = widthList;
		init();
	}

	private void init() 
	{
		padding = MobileUtil.dp2px(10, getContext());
		// The context is cast to Activity, so the adapter cannot be built from a non-Activity
		// context.
		display = ((Activity)context).getWindowManager().getDefaultDisplay();
	}

	public int getCount () {
		// The count is taken from the same list handed to the ArrayAdapter superclass.
		return zcRecords.size();
	}

	/**
	 * Return the row view for the record at the given position
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		
		ZCRecord zcRecord = (ZCRecord) zcRecords.get(position);
		// The adapter must be attached to a SwipeMenuListView, since the parent is cast to that
		// type.
		SwipeMenuListView lstView = (SwipeMenuListView) parent;
		
		// Rows are built for every call, so a recycled convertView is replaced by a row built for
		// the current record.
		View view = constructRowForTableReport(zcRecord, position, lstView);
		// The click listener is set again on each getView call; each call installs an equivalent
		// listener that replaces the previous one.
		lstView.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) 
					{
						Intent intent = new Intent(getContext(), RecordsSummaryActivity.class);
						Bundle mBundle = new Bundle();
						intent.putExtras(mBundle);
						intent.putExtra("FROM","VIEW");
						// The receiving screen gets only the clicked list position and the "FROM"
						// marker; the result comes back to the activity under request code 10.
						intent.putExtra("POSITION",position);
						((Activity)getContext()).startActivityForResult(intent,10);
					}

					
				}
				);
		return view;
	}
	
	public View constructRowForTableReport(ZCRecord zcRecord, int position, SwipeMenuListView lstView)
	{
		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View parentView = mInflater.inflate(R.layout.record_item_table_report, null);
		
		LinearLayout parentLayout = (LinearLayout) parentView.findViewById(R.id.parentlinLayout);
		
		// Divider colour and height are applied to the list on every row build; height is 1dp
		// truncated to pixels, so density 2.75 gives 2 px.
		ColorDrawable div = new ColorDrawable(getContext().getResources().getColor(R.color.lst_view_dividercolor_for_components));
		
		lstView.setDivider(div);
		
		float scale = (getContext().getResources().getDisplayMetrics().density);
		lstView.setDividerHeight((int) (1 * scale));
		List<ZCRecordValue> zcRecValues = zcRecord.getValues();
		for(int j=0;j<zcRecValues.size();j++){
			ZCRecordValue zcRecordValue = (ZCRecordValue) zcRecValues.get(j);
			View view;
			// Values are dispatched by field type: media fields first, then photo and signature
			// fields, with text as the fallback.
			if(zcRecordValue.getField().getType().equals(FieldType.AUDIO) || zcRecordValue.getField().getType().equals(FieldType.VIDEO) || zcRecordValue.getField().getType().equals(FieldType.FILE_UPLOAD))
			{
				view=MobileUtil.getViewForMediaField(getContext(), zcRecordValue, null, zcRecord.getRecordId());
			}
			else if(FieldType.isPhotoField(zcRecordValue.getField().getType()) || zcRecordValue.getField().getType().equals(FieldType.SIGNATURE))
			{
				ImageView imageView = new ImageView(getContext());
				String imageName = zcRecordValue.getDisplayValue();
	    		// A null or empty display value shows the placeholder drawable instead of loading
	    		// an image.
	    		if((imageView==null) || (imageName==null) || (imageName.length()<=0) || (zcRecordValue.getDisplayValue() == null))
	    		{
	    			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.imagedrawable));
	    		}
	    		else
	    		{
	    			// Otherwise the image is loaded by its display name and record id.
	    			MobileUtil.loadBitmapFromSpriteIfAvailable(null, context, imageName, imageView, zcRecord.getRecordId(), zcRecordValue, null, null, null);
	    		}
				view = imageView;
			}
			else
			{
				TextView recText = new TextView(getContext());
				recText.setText(zcRecordValue.getDisplayValue());
				view=recText;
			}
			view.measure(0, 0);
			// Each value takes the width stored at its own index, so values line up with the
			// column widths in list order.
			LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(widthList.get(j), LinearLayout.LayoutParams.WRAP_CONTENT);
			viewParams.gravity = Gravity.CENTER;
			view.setLayoutParams(viewParams);
			// The minimum width is also set so that narrow content still fills its column.
			view.setMinimumWidth(widthList.get(j));
			view.setPadding(padding, padding, padding, padding);
			// The tag joins record id and field name, e.g. record 123 and field Name give
			// "123_Name", so a cell can be found by tag.
			view.setTag(zcRecord.getRecordId()+"_"+zcRecordValue.getField().getFieldName());
			parentLayout.addView(view);
		}
		// When the columns are narrower than the screen, e.g. totalWidth 800 on a 1080 px display,
		// the list is resized to 1080 px below the header scroll view, and an empty view is
		// appended to the row.
		if(totalWidth < display.getWidth()){
			View dummyView = new View(getContext());
			RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(display.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
			lParams.addRule(RelativeLayout.BELOW,R.id.headerScrollView);
			lstView.setLayoutParams(lParams);
			parentLayout.addView(dummyView);
		}
		// The row layout is tagged with its adapter position.
		parentLayout.setTag(position);
		return parentView;
		
	}
	
	
}
