/*
 * Shows subform records as list rows. Each row's text comes from
 * FormFragment.getFormattedRecordValueSubform, and its background changes to the error drawable
 * when the record is flagged with an error.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecord;

import java.util.List;

public class SubFormRecordListingArrayAdapter extends ArrayAdapter<ZCRecord>
{
	private Context context;
	private LayoutInflater inflater;
	private List<ZCRecord> zcRecords;	
	private ZCField zcField;	
	
	public SubFormRecordListingArrayAdapter(Context context, List<ZCRecord> zcRecords, ZCField zcField)
	{
		// Resource id 0 is passed because getView builds every row itself.
		super(context, 0, zcRecords);
		this.context = context;
		this.zcRecords = zcRecords;
		this.zcField = zcField;		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{			
		// A new row is inflated on each call, and convertView is not used.
		View v = inflater.inflate(R.layout.subform_record_list_item, null);
		
		ZCRecord zcRecord = zcRecords.get(position);		
		String recordValuesString = FormFragment.getFormattedRecordValueSubform(zcRecord);
				
		ProximaNovaTextView recordValuesTextView = (ProximaNovaTextView) v.findViewById(R.id.recordValuesTextView);
		recordValuesTextView.setText(recordValuesString);
		LinearLayout subformEntryContainer = (LinearLayout) v.findViewById(R.id.subformEntryContainer);
		// Records without an error get the normal background, and the rest get the error
		// background.
		if(!zcRecords.get(position).isRecordError()){
			
				subformEntryContainer.setBackgroundResource(R.drawable.subform_entry_bg);
		}
		else{	
			
				subformEntryContainer.setBackgroundResource(R.drawable.subform_entry_error_bg);
		}	
			
		return v;
	}
}
