/*
 * Lists components with a checkbox each and tracks which are selected. The check state is kept by
 * list position in compsChecked, which starts all false. toggleChecked flips one position and
 * redraws the list, and getCheckedItems returns the checked components in position order.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.zoho.creator.jframework.ZCComponent;

import java.util.ArrayList;
import java.util.List;

public class CompSelectionForShareAdapter extends ArrayAdapter<ZCComponent> {

    private List<ZCComponent> zcComponents;
    private LayoutInflater vi;
    private Context context;
    /**
     * Keys are list positions. The constructor fills 0 to n-1 with false.
     */
    private SparseBooleanArray compsChecked = new SparseBooleanArray();

    public CompSelectionForShareAdapter(Context context, List<ZCComponent> zcComponents) {
        super(context, 0, zcComponents);
        this.context = context;
        this.zcComponents = zcComponents;

        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i=0; i<this.zcComponents.size(); i++){
            compsChecked.put(i, false);
        }

    }

    /**
     * Flips one position and redraws, so getView shows the new checkbox state.
     */
    public void toggleChecked(int position) {
        if (compsChecked.get(position)) {
            compsChecked.put(position, false);
        } else {
            compsChecked.put(position, true);
        }
        notifyDataSetChanged();
    }

    public List<ZCComponent> getCheckedItems(){
        List<ZCComponent> checkedItems = new ArrayList<ZCComponent>();
        // Relies on the keys being 0 to n-1 from the constructor, so i walks them in position
        // order.
        for (int i=0; i<compsChecked.size(); i++){
            if(compsChecked.get(i)){
                checkedItems.add(zcComponents.get(i));
            }
        }
        return checkedItems;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = vi.inflate(R.layout.comp_share_select, null);
        }
        // The holder is rebuilt and re-tagged on every call, and the icon, name and check state
        // are bound again.
        ViewHolder holder = new ViewHolder();
        holder.title = (ProximaNovaTextView) v.findViewById(R.id.recText);
        holder.checkbox = (CheckBox)v.findViewById(R.id.item_checkbox);
        holder.compIcon = (ProximaNovaTextView) v.findViewById(R.id.compicon);
        ZCComponent compoent = zcComponents.get(position);
        compoent.getType();
        MobileUtil.setIconForComponent(compoent,context,holder.compIcon);
        holder.title.setTextStyle(ProximaNovaTextStyle.NORMAL);
        v.setTag(holder);

        if (holder.title != null) {
            holder.title.setText(zcComponents.get(position).getComponentName());
        }
        // SparseBooleanArray reads false for a position it does not hold.
        Boolean checked = compsChecked.get(position);
        if(checked!= null)
            holder.checkbox.setChecked(compsChecked.get(position));
        return v;

    }

    private class ViewHolder {
        ProximaNovaTextView title;
        CheckBox checkbox;
        ProximaNovaTextView compIcon;
    }
}
