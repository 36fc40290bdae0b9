/*
 * Renders filter items as text rows or as color-swatch rows, chosen by the layout resource id,
 * each row with a checkbox. A checkbox change is copied into the item's checked flag and, when one
 * was given, into the checkedFilterData list. When a root view is given, it also updates the
 * select-all checkbox and the neutral (partly checked) indicator. The constructor first marks
 * items whose cell text equals an entry in the checked list.
 */
package com.zoho.sheet.android.integration.editor.view.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;

import java.util.ArrayList;

public class FilterDataAdapterPreview extends ArrayAdapter<FilterDataPreview> {
    Context context;
    /**
     * The initial list is replaced by the constructor argument, so the caller's list is used
     * directly and getCount reads it.
     */
    public ArrayList<FilterDataPreview> filterData = new ArrayList<>();
    public ArrayList<FilterDataPreview> checkedFilterData = new ArrayList<>();
    int layoutRes;
    CheckBox selectAll;
    View neutralCheck, rootView;

    public FilterDataAdapterPreview(Context context, int resource, ArrayList<FilterDataPreview> filterData, View view, ArrayList<FilterDataPreview> checkedFilterData) {
        super(context, resource, filterData);
        this.context = context;
        this.filterData = filterData;
        // May be null, as in the search adapter; each use below checks for null first.
        this.checkedFilterData = checkedFilterData;
        this.layoutRes = resource;
        this.rootView = view;
        if (rootView != null) {
            selectAll = rootView.findViewById(R.id.select_all_filter_item_check_box);
            neutralCheck = rootView.findViewById(R.id.neutral_check_container);
        }
        // Compares every checked entry with every item by cell text, so a checked value marks all
        // items with equal text.
        if (checkedFilterData != null) {
            for (int i = 0; i < checkedFilterData.size(); i++) {
                for (int j = 0; j < this.filterData.size(); j++) {
                    if (this.filterData.get(j).getCellData().equals(checkedFilterData.get(i).getCellData()))
                        this.filterData.get(j).setChecked(true);
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the listeners and checkbox state below are bound again on every
        // call for the current position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }

        if (layoutRes == R.layout.zs_filter_data_list_item) {
            TextView filterItem = convertView.findViewById(R.id.filter_item);
            CheckBox selectedFilterItem = convertView.findViewById(R.id.filter_item_check_box);

            filterItem.setText(filterData.get(position).getCellData());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedFilterItem.isChecked()) {
                        selectedFilterItem.setChecked(false);

                    } else {
                        selectedFilterItem.setChecked(true);

                    }
                }
            });

            // The listener is replaced before setChecked runs, so a recycled row's checkbox no
            // longer writes to the item it showed before; setChecked then fires this listener only
            // if the state differs.
            selectedFilterItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        filterData.get(position).setChecked(true);
                        // The contains check stops an item from being added twice when its row is
                        // bound again.
                        if (checkedFilterData != null && !checkedFilterData.contains(filterData.get(position)))
                            checkedFilterData.add(filterData.get(position));
                    } else {
                        filterData.get(position).setChecked(false);
                        if (checkedFilterData != null)
                            checkedFilterData.remove(filterData.get(position));
                    }
                    performUIChange(isChecked);
                }
            });
            selectedFilterItem.setChecked(filterData.get(position).isChecked());
        } else if (layoutRes == R.layout.zs_color_filter_data_list_item) {
            ImageView colorFilterItem = convertView.findViewById(R.id.color_filter_item);
            CheckBox selectedFilterItem = convertView.findViewById(R.id.color_filter_item_check_box);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedFilterItem.isChecked()) {
                        selectedFilterItem.setChecked(false);

                    } else {
                        selectedFilterItem.setChecked(true);

                    }
                }
            });
            // The color rows use the same checked-state handling as the text rows above.
            selectedFilterItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        filterData.get(position).setChecked(true);
                        if (checkedFilterData != null && !checkedFilterData.contains(filterData.get(position)))
                            checkedFilterData.add(filterData.get(position));
                    } else {
                        filterData.get(position).setChecked(false);
                        if (checkedFilterData != null)
                            checkedFilterData.remove(filterData.get(position));
                    }
                    performUIChange(isChecked);
                }
            });
            // The swatch tint is applied after the checkbox state, and only rows with "#" in their
            // text get one.
            selectedFilterItem.setChecked(filterData.get(position).isChecked());
            // Only values containing "#" are treated as colors and passed to parseColor. Other
            // rows have their background cleared.
            if (filterData.get(position).getCellData().contains("#") ) {
                // getDrawable can return a drawable shared with other users of this resource, and
                // setTint changes it. Calling mutate() first keeps the tint to this row.
                Drawable colorDrawable = context.getDrawable(R.drawable.zs_filter_color_rect).mutate();
                colorDrawable.setTint(GridUtilsPreview.parseColor(filterData.get(position).getCellData()));
                colorFilterItem.setBackground(colorDrawable);
            } else {
                colorFilterItem.setBackground(null);
            }
        }
        return convertView;
    }

    /*Update the select-all and neutral check views according to the checked items.*/
    private void performUIChange(boolean isChecked) {
        // With no root view there are no select-all or neutral views to update.
        if (selectAll == null || neutralCheck == null) return;
        // Scans until the first unchecked item, which shows the neutral indicator. If count
        // reaches the list size with none unchecked, for example at i=2 of 3 items, select-all is
        // shown checked.
        if (isChecked) {
            int count = 0;
            for (int i = 0; i < filterData.size(); i++) {
                count++;
                if (!filterData.get(i).isChecked()) {
                    selectAll.setVisibility(View.GONE);
                    neutralCheck.setVisibility(View.VISIBLE);
                    break;
                } else {
                    if (count == filterData.size()) {
                        selectAll.setChecked(true);
                        selectAll.setVisibility(View.VISIBLE);
                        neutralCheck.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // After an uncheck, zero checked items shows an unchecked select-all, and any
            // remaining checked item shows the neutral indicator.
            int count = 0;
            for (int i = 0; i < filterData.size(); i++) {
                if (filterData.get(i).isChecked()) count++;
            }
            if (count == 0) {
                selectAll.setChecked(false);
                selectAll.setVisibility(View.VISIBLE);
                neutralCheck.setVisibility(View.GONE);
            } else {
                selectAll.setVisibility(View.GONE);
                neutralCheck.setVisibility(View.VISIBLE);
            }
        }
        // Clicking the neutral indicator unchecks every item, removes each one from the checked
        // list, shows select-all and hides the indicator. notifyDataSetChanged then redraws the
        // rows unchecked. The listener is attached again on each call.
        neutralCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll.setVisibility(View.VISIBLE);
                for (int i = 0; i < filterData.size(); i++) {
                    filterData.get(i).setChecked(false);
                    if (checkedFilterData != null)
                        checkedFilterData.remove(filterData.get(i));
                }
                rootView.findViewById(R.id.neutral_check_container).setVisibility(View.GONE);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getCount() {
        // Counts the filterData field, the same list passed to the superclass.
        return filterData.size();
    }
}
