/*
 * Backs the push-notification list with one check-box row per component, keeping check state in a
 * map from position to boolean. The constructor seeds each position from the component's enabled
 * flag. toggleChecked flips one position and redraws, and getCheckedItems returns the checked
 * components in list order for the save task.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComponentsForPushNotificationAdapter extends ArrayAdapter<ZCComponent> {

    private Context context;
    private List<ZCComponent> zcComponents;
    private LayoutInflater inflater;
	private HashMap<Integer, Boolean> compsChecked = new HashMap<Integer, Boolean>();

	public ComponentsForPushNotificationAdapter(Context context, List<ZCComponent> zcComponents){
		super(context,0,zcComponents);
		this.context = context;
		this.zcComponents = zcComponents;
		inflater = ( LayoutInflater )context.getSystemService( Context.LAYOUT_INFLATER_SERVICE  );
		
		// Every position from 0 to size-1 gets an entry, so the map's size matches the list length
		// that getCheckedItems loops over.
		for (int i = 0; i < this.zcComponents.size(); i++) {
			compsChecked.put(i, false);
			ZCComponent zcComponent = zcComponents.get(i);
			if(zcComponent.isNotificationEnabled()){
				compsChecked.put(i, true);
			}
		}
		
	}

	/**
	 * position is an adapter index, and the activity passes the list index minus one because of
	 * its header. A position with no map entry makes the unboxing in the condition throw
	 * NullPointerException.
	 */
	public void toggleChecked(int position) {
		if (compsChecked.get(position)) {
			compsChecked.put(position, false);
		} else {
			compsChecked.put(position, true);
		}
		this.notifyDataSetChanged();
	}

	public List<ZCComponent> getCheckedItems() {
		List<ZCComponent> mTempArry = new ArrayList<ZCComponent>();
		for (int i = 0; i < this.compsChecked.size(); i++) {
			if (compsChecked.get(i)) {
				mTempArry.add(this.zcComponents.get(i));
			}
		}
		return mTempArry;
	}

	private class ViewHolder {
		ZCCustomTextView title;
		CheckBox checkbox;
		ZCCustomTextView componentIcon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder = null;

		// A recycled row view is reused, but a fresh holder is still built and its views looked up
		// on every call. The check box is always set from the map, so recycled rows show the
		// correct state.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.comp_share_select, null);
		}

		holder = new ViewHolder();
		holder.title = (ZCCustomTextView) vi.findViewById(R.id.recText);
		holder.checkbox = (CheckBox) vi.findViewById(R.id.item_checkbox);
		holder.componentIcon = (ZCCustomTextView) vi.findViewById(R.id.compicon);
		
		ZCComponent zcComponent = zcComponents.get(position);
		ZCComponentType zcComponentType = zcComponent.getType();
		
		MobileUtil.setIconForComponent(zcComponent, context, holder.componentIcon);
		holder.title.setTextStyle(ZCCustomTextStyle.NORMAL);

		vi.setTag(holder);

		TextView txtview = holder.title;
		if (txtview != null) {
			txtview.setText(zcComponents.get(position).getComponentName());
		}

		holder.checkbox.setChecked(compsChecked.get(position));

		return vi;
	}

}
