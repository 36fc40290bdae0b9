/*
 * Fills a hamburger-menu popup list with display names, one plain text row per name. The names are
 * kept in a field rather than passed to the superclass, so getCount is overridden to report how
 * many there are.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdapterForPopUpListViewHamburger extends ArrayAdapter<String> {

	private List<String> popUpComponents;
	private int selectedPos ;
	private Context context;
	private LayoutInflater inflater;

	public AdapterForPopUpListViewHamburger(Context context , List<String> popUpComponentsDispName , int selectedPos) 
	{
		super(context, 0);
		this.context = context;
		this.popUpComponents = popUpComponentsDispName;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selectedPos = selectedPos;
	}

	@Override
	public int getCount() {
		// Without this override the row count would be zero, since the superclass was given no
		// items.
		return popUpComponents.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{


		View view = null;
		if (convertView == null)
		{
			// A given convertView is reused instead; the text is reset on every call, so a
			// recycled row shows the name for its new position.
			view = inflater.inflate(R.layout.list_item_hamburger_popup, null);
		}
		else
		{
			view = convertView;
		}

		TextView popUpComponentTextView = (TextView) view.findViewById(R.id.listItemLeftPaneActionTitle);
		popUpComponentTextView.setText(popUpComponents.get(position));
		
		
		return view;
	}

}
