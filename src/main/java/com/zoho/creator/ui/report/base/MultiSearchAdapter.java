/*
 * Presents a list of strings as single-selection rows. The selection is kept in selectionStates, a
 * map from position to Boolean that the constructor fills for every item. toggleItem moves the
 * selection and getSelectedItem reads it back; both tell the list to redraw, so getView can check
 * the matching row. getView has two row styles, chosen by the built flag: a checkbox row from
 * multi_search_select, or a radio-button row from choice_item_layout whose views are cached in a
 * ChoiceViewHolder.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.HashMap;


public final class MultiSearchAdapter extends ArrayAdapter {

    public final Context context;
    public final HashMap selectionStates = new HashMap();
    public final ArrayList items;
    public final LayoutInflater inflater;
    /**
     * Captured from items at construction, so getCount keeps this size even if the list changes
     * later.
     */
    public final int count;
    /**
     * Screen density, used with +0.5 rounding to turn dp into pixels in the checkbox row layout.
     */
    public float density = 1.0F;
    /**
     * True when the theme's layout type is 2; only the checkbox rows read it.
     */
    public final boolean compact;
    /**
     * Set to true as the constructor's last step; getView picks its row style from this flag.
     */
    public boolean built = false;

    public MultiSearchAdapter(Context context, String selectedValue, ArrayList items) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.count = items.size();

        int i;
        // With a value, each position whose item equals it is selected and all others are cleared.
        // For example, items A, B, C with value B select only position 1.
        if (selectedValue != null) {
            i = items.size();

            for (int index = 0; i > index; ++index) {
                if (((String) items.get(index)).equals(selectedValue)) {
                    this.selectionStates.put(index, true);
                } else {
                    this.selectionStates.put(index, false);
                }
            }
        } else {
            // With no value, the first position is selected. This entry is written even for an
            // empty list, where getSelectedItem still returns null because it also stops at the
            // size of items.
            this.selectionStates.put(0, true);
            i = 1;

            for (int size = items.size(); i < size; ++i) {
                this.selectionStates.put(i, false);
            }
        }

        this.density = this.context.getResources().getDisplayMetrics().density;
        this.compact = ZCTheme.INSTANCE.getLayoutType() == 2;
        this.built = true;
    }

    public String getSelectedItem() {
        int i = 0;

        // Returns the first selected item scanning from position 0, or null when none is selected.
        // Both exits notify the adapter, so the rows are redrawn whenever the selection is read.
        for (; i < this.selectionStates.size() && i < this.items.size(); ++i) {
            if ((Boolean) this.selectionStates.get(i)) {
                notifyDataSetChanged();
                return (String) this.items.get(i);
            }
        }

        notifyDataSetChanged();

        return null;
    }

    public void toggleItem(int position) {
        int i = 0;

        // Clearing every entry first makes the selection single. For a position in the map, the
        // check below then finds false, so that position becomes selected even when it already
        // was, and tapping a selected row keeps it selected.
        for (; i < this.selectionStates.size(); ++i) {
            this.selectionStates.put(i, false);
        }

        if ((Boolean) this.selectionStates.get(position)) {
            this.selectionStates.put(position, false);
        } else {
            this.selectionStates.put(position, true);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(built != true) {
            if(convertView == null) {
                convertView = this.inflater.inflate(R.layout.multi_search_select, (ViewGroup) null);
                TextView ft = (TextView)convertView.findViewById(R.id.multi_search_field_select);
                CheckBox sb = (CheckBox)convertView.findViewById(R.id.multi_search_checkbox);
                sb.setBackgroundColor(Color.TRANSPARENT);
                // In the non-compact style the checkbox moves to the left edge, and the text gets
                // 10 dp of padding on every side.
                if(!this.compact) {
                    RelativeLayout.LayoutParams paddingValue = (RelativeLayout.LayoutParams)ft.getLayoutParams();
                    // The text sits RIGHT_OF the checkbox; the checkbox is aligned to the parent
                    // left, and anchor 0 removes ALIGN_PARENT_RIGHT.
                    paddingValue.addRule(RelativeLayout.RIGHT_OF, sb.getId());
                    int paddingValue1 = (int)(10F * this.density + 0.5F);
                    ft.setPadding(paddingValue1, paddingValue1, paddingValue1, paddingValue1);
                    paddingValue = (RelativeLayout.LayoutParams)sb.getLayoutParams();
                    paddingValue.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    paddingValue.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    // Side margins of 8 dp keep the checkbox off the row edges.
                    paddingValue1 = (int)(this.density * 8.0F + 0.5F);
                    paddingValue.setMargins(paddingValue1, 0, paddingValue1, 0);
                }
            }

            TextView nameView = (TextView)convertView.findViewById(R.id.multi_search_field_select);
            CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.multi_search_checkbox);
            if(nameView != null) {
                nameView.setText((CharSequence) this.items.get(position));
            }

            // The checked state is set on every bind because a recycled row keeps the state of the
            // row it showed before.
            if ((Boolean) this.selectionStates.get(position)) {
                checkBox.setChecked(true);
                return convertView;
            }

            checkBox.setChecked(false);
            return convertView;
        }

        View rowView = convertView;
        ChoiceViewHolder holder = null;

        if (convertView == null) {
            rowView = this.inflater.inflate(R.layout.choice_item_layout, parent, false);
            holder = new ChoiceViewHolder();
            holder.nameView = null;
            holder.radioButton = null;
            ZCCustomTextView nameView = (ZCCustomTextView) rowView.findViewById(R.id.recText);
            holder.nameView = nameView;
            RadioButton rb = (RadioButton) rowView.findViewById(R.id.radioButton);
            holder.radioButton = rb;
            CheckBox cb = (CheckBox)rowView.findViewById(R.id.checkBox);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)rb.getLayoutParams();
            // The radio button gets a start margin of 15 dp; the text padding is 20 dp at the
            // start, 15 dp at the top and bottom, and 10 dp at the end.
            params.setMargins(ZCBaseUtil.dpToPxInt(context, 15),0,0,0);
            nameView.setPadding(ZCBaseUtil.dpToPxInt(context, 20), ZCBaseUtil.dpToPxInt(context, 15), ZCBaseUtil.dpToPxInt(context, 10), ZCBaseUtil.dpToPxInt(context, 15));
            rb.setVisibility(View.VISIBLE);
            rb.setBackgroundColor(Color.TRANSPARENT);
            nameView.setTextColor(context.getColor(R.color.multi_search_condition_dialog_condition_text_color));
            // The holder set as the tag lets recycled rows skip the lookups; the styling above is
            // applied only when a row is first inflated.
            rowView.setTag(holder);
        } else {
            holder = (ChoiceViewHolder) convertView.getTag();
        }

        holder.nameView.setText((CharSequence) this.items.get(position));

        // The radio button is set both ways so that a check left from the row this view showed
        // before is cleared.
        boolean boolValue = (Boolean) this.selectionStates.get(position);

        if (boolValue) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        return rowView;
    }
}
