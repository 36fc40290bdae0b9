/*
 * Backs a list of components where each row shows the component's name and a tick that is visible
 * only while that row is checked. Checked state lives in a map keyed by row position and seeded
 * from each component's notification flag. toggleChecked flips one entry and redraws, and
 * getCheckedItems walks the positions in order to return the checked components.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zoho.creator.jframework.ZCComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppShareAdapter extends ArrayAdapter<ZCComponent>{
	private Context context;
	private List<ZCComponent> zcComponents;
	private LayoutInflater vi;
	/**
	 * Keyed by index into zcComponents as it was at construction, so entries exist only for
	 * positions 0 to size-1.
	 */
	private HashMap<Integer, Boolean> compsChecked = new HashMap<Integer, Boolean>();
	public AppShareAdapter(Context context, List<ZCComponent> zcComponents) {
                super(context,0,zcComponents);

                this.context=context;
                this.zcComponents = zcComponents;
                vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // components with notifications enabled start out checked
                for(int i=0;i<this.zcComponents.size();i++){
                	compsChecked.put(i, false);
                	if(zcComponents.get(i).isNotificationEnabled()){
                		compsChecked.put(i, true);
                	}
                }
        	
        }
	/**
	 * Position must have an entry in compsChecked, so it must lie within the list size seen by the
	 * constructor; e.g. with three components, toggling 1 turns false into true and the next
	 * redraw shows its tick.
	 */
	public void toggleChecked(int position) {
		if (compsChecked.get(position)) {
			compsChecked.put(position, false);
		} else {
			compsChecked.put(position, true);
		}

		notifyDataSetChanged();
	}
	public List<ZCComponent> getCheckedItems() {
		List<ZCComponent> checkedItems = new ArrayList<ZCComponent>();

		// Positions run 0 to size-1, matching the constructor's keys, so the result keeps list
		// order.
		for (int i = 0; i < compsChecked.size(); i++) {
			if (compsChecked.get(i)) {
				checkedItems.add(zcComponents.get(i));
			}
		}

		return checkedItems;
	}
	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (v == null) {

			v = vi.inflate(R.layout.choice_single_select, null);

		}

		ViewHolder holder = new ViewHolder();
		holder.title = (ProximaNovaTextView) v.findViewById(R.id.recText);
		holder.checkbox = (ProximaNovaTextView) v.findViewById(R.id.tickImg);
		holder.title.setTextStyle(ProximaNovaTextStyle.NORMAL);
		v.setTag(holder);

		if (holder.title != null) {
			holder.title.setText(zcComponents.get(position).getComponentName());

		}
		Boolean checked = compsChecked.get(position);
		// Hidden first so a recycled row never keeps the tick of the row it showed before; rows
		// with no map entry stay unticked.
		holder.checkbox.setVisibility(View.INVISIBLE);

		if (checked != null) {
			if(checked)
				holder.checkbox.setVisibility(View.VISIBLE);
		}
		
		return v;
	}
	private class ViewHolder {
		ProximaNovaTextView checkbox;
		ProximaNovaTextView title;
	}

}
