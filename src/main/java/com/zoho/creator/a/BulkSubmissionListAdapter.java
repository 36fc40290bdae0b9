/*
 * Shows records queued for bulk submission as list rows, each with a title and a summary rendered
 * from HTML. The record list is also published through MobileUtil.setBulkSubmissionEntries, and
 * the swipe adapter reads it when it is constructed, so both share one list until either is given
 * another. refreshEntry and removeEntry change the list in place. refreshListView then notifies
 * this adapter and pushes the list into the swipe adapter that wraps it.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCTheme;

import java.util.ArrayList;
import java.util.List;

public class BulkSubmissionListAdapter extends ArrayAdapter<ZCRecord> {
    private List<ZCRecord> zcRecords = new ArrayList<ZCRecord>();
    private ZCRecord currentRecord;
    private Drawable firstItemDrawable, lastItemDrawable, singleItemDrawable, noCornerDrawable;
    /**
     * Red is used for records whose sync status is true; otherwise the title is black and the
     * summary grey.
     */
    private int failedRecordcolor = Color.parseColor("#fc0b1a"), primaryTextColor = Color.parseColor("#000000"), secondaryTextColor = Color.parseColor("#686868");
    private Context context;
    private LayoutInflater inflater;

    public BulkSubmissionListAdapter(Context context,
                                     List<ZCRecord> zcRecords) {
       // Resource id 0 is passed because getView inflates its own layout.
       super(context,0,zcRecords);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.zcRecords = zcRecords;
        MobileUtil.setBulkSubmissionEntries(zcRecords);
        // Four corner variants are loaded once and shared by every row.
        firstItemDrawable = context.getResources().getDrawable(R.drawable.bulksubmit_firstitem_drawable);
        lastItemDrawable = context.getResources().getDrawable(R.drawable.bulksubmit_lastitem_drawable);
        singleItemDrawable = context.getResources().getDrawable(R.drawable.bulksubmit_singleitem_drawable);
        noCornerDrawable = context.getResources().getDrawable(R.drawable.bulksubmit_nocorner_drawable);
    }

    @Override
    public ZCRecord getItem(int position) {
        return zcRecords.get(position);
    }

    public void setBulkEntries(List<ZCRecord> zcRecords) {
        this.zcRecords = zcRecords;
    }

    public List<ZCRecord> getRecords() {
        return zcRecords;
    }
    @Override
    public View getView(int position, View convertView,
                        ViewGroup viewGroup) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_entry_offline,null);
            // The background is picked only when a row is inflated. Layout type 3 always gets
            // square corners. Otherwise a lone record gets the single-item shape; with five
            // records, position 0 gets the first-item shape, position 4 the last-item shape and
            // positions 1 to 3 no corners.
            if(ZCTheme.getLayoutType()!=3) {
                if (zcRecords.size() == 1) {
                    MobileUtil.setBackgroundDrawable(convertView, singleItemDrawable);
                } else if (zcRecords.size() > 1) {
                    if (position == 0) {
                        MobileUtil.setBackgroundDrawable(convertView, firstItemDrawable);
                    } else if (position == zcRecords.size() - 1) {
                        MobileUtil.setBackgroundDrawable(convertView, lastItemDrawable);
                    } else {
                        MobileUtil.setBackgroundDrawable(convertView, noCornerDrawable);
                    }
                }
            }else{
                MobileUtil.setBackgroundDrawable(convertView, noCornerDrawable);
            }
        }
        //Find TextViews in the inflated XML to set up values
        ProximaNovaTextView title = (ProximaNovaTextView)
                convertView.findViewById(R.id.list_item_entry_title);
        ProximaNovaTextView summary = (ProximaNovaTextView)
                convertView.findViewById(R.id.list_item_entry_summary);
        title.setTextStyle(ProximaNovaTextStyle.NORMAL);
        summary.setTextStyle(ProximaNovaTextStyle.NORMAL);
        // Text style and colors are set on every call, so a recycled row never keeps the previous
        // record's text or red styling.
        currentRecord = zcRecords.get(position);
        // A true sync status draws both lines in the failed-record red.
        if(currentRecord.getSyncStatus()){
            title.setTextColor(failedRecordcolor);
            summary.setTextColor(failedRecordcolor);
        }else{
            title.setTextColor(primaryTextColor);
            summary.setTextColor(secondaryTextColor);
        }
        // Null is passed to both display getters, and their results are parsed as HTML, so markup
        // in values is rendered instead of shown as tags.
        title.setText(Html.fromHtml(currentRecord.getPrimaryDisplay(null)));
        summary.setText(Html.fromHtml(currentRecord.getSecondaryDisplay(null)));

        //Return the view
        return convertView;
    }

	/**
	 * Call after refreshEntry or removeEntry; the list's adapter must be a
	 * BulkSubmissionListSwipeMenuAdapter, or the cast throws ClassCastException.
	 */
	public void refreshListView(SwipeMenuListView bulkEntryListview) {
		notifyDataSetChanged();
        BulkSubmissionListSwipeMenuAdapter bulkSubmissionListSwipeMenuAdapter = (BulkSubmissionListSwipeMenuAdapter) bulkEntryListview.getAdapter();
        bulkSubmissionListSwipeMenuAdapter.setBulkEntries(zcRecords);
	}

    /**
     * Replaces the record at selectedPosition and keeps the order; a position outside the list
     * throws IndexOutOfBoundsException, and no notification is sent.
     */
    public void refreshEntry(ZCRecord zcRecord, int selectedPosition) {
        zcRecords.remove(selectedPosition);
        zcRecords.add(selectedPosition,zcRecord);
    }

    /**
     * Later records shift up by one; call refreshListView afterwards so the rows redraw.
     */
    public void removeEntry(int position) {
        zcRecords.remove(position);
    }
}
