/*
 * List adapter that shows each ZCSection by its section name in a list_item row.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCSection;

import java.util.List;

public class SectionAsNewActivityAdapter extends ArrayAdapter<ZCSection>{

	private LayoutInflater vi;
	private Context context;
	private LinearLayout linearLayout;
	private List<ZCSection> zcSections;
	
	public SectionAsNewActivityAdapter(Context context, List<ZCSection> sections) {
		super(context, 0, sections);
		this.context = context;
		this.zcSections = sections;
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	}

	/**
	 * Reuses convertView when given, or else inflates list_item with no parent. The name is set
	 * only if the row has a list_item_section TextView; otherwise the row is returned as it is.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		
        if (v == null) {
            v = vi.inflate(R.layout.list_item, null);
        }
        
        ZCSection zcSection = zcSections.get(position);
        
        TextView title = (TextView) v.findViewById(R.id.list_item_section);
        if(title!=null){
            title.setText(zcSection.getSectionName());
        }
        return v;
    }
}
