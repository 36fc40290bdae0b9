/*
 * ArrayAdapter for a single-select choice list that marks the selected choice by comparing keys
 * without regard to case. updateItems replaces the items and rebuilds checkedMap, which maps each
 * item to its checked flag. getView reads that map: layout type 1 shows a radio button, and other
 * types show or hide a tick image. Selection changes take effect only through updateItems followed
 * by a redraw.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import com.zoho.creator.framework.model.components.form.ZCChoice;

public final class SingleSelectChoiceListAdapter extends ArrayAdapter {
    public final LayoutInflater inflater;
    public List items;
    public final int layoutType;
    public final boolean radioHidden;
    public ZCChoice selectedItem;
    /**
     * Keys are the item objects themselves; a null key is always present with the value false.
     */
    public final HashMap checkedMap;

    public SingleSelectChoiceListAdapter(Context context, List modelUnSelectedList, ZCChoice selectedModel, int layoutType, boolean radioHidden) {
        super(context, 0, modelUnSelectedList);
        modelUnSelectedList.getClass();
        items = modelUnSelectedList;
        this.selectedItem = selectedModel;
        this.layoutType = layoutType;
        this.checkedMap = new HashMap();
        // Runs before the inflater is assigned, which is fine because updateItems does not inflate
        // views.
        updateItems(this.items, this.selectedItem);
        Object systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        systemService.getClass();
        this.inflater = (LayoutInflater) systemService;
        this.radioHidden = radioHidden;
    }

    public final void updateItems(List newItems, ZCChoice selectedItem) {
        List currentItems = this.items;
        // When a different list is already held, it is cleared and refilled in place, so the list
        // given to the ArrayAdapter superclass stays the one being shown; the caller's original
        // list is modified as a result.
        if (currentItems != null && currentItems != newItems) {
            currentItems.getClass();
            currentItems.clear();
            List targetItems = this.items;
            targetItems.getClass();
            newItems.getClass();
            targetItems.addAll(newItems);
        } else {
            this.items = newItems;
        }

        this.selectedItem = selectedItem;
        this.checkedMap.clear();
        this.checkedMap.put((Object) null, false);
        newItems.getClass();
        int size = newItems.size();

        for (int index = 0; index < size; ++index) {
            Object item = newItems.get(index);
            boolean isChecked;
            if (selectedItem != null) {
                String itemName = ((ZCChoice) newItems.get(index)).getKey();
                String selectedName = selectedItem.getKey();
                // Keys match ignoring case, and a null key matches only a null selected key; for
                // example, "Red" against "red" is checked, so several items with such keys can all
                // be checked.
                isChecked = itemName == null ? selectedName == null : itemName.equalsIgnoreCase(selectedName);
            } else {
                isChecked = false;
            }

            // Items that are equal as map keys share one entry, and the last one written wins.
            this.checkedMap.put(item, isChecked);
        }

    }

    @Override
    public final int getCount() {
        List list = this.items;
        list.getClass();
        return list.size();
    }

    @Override
    public final Object getItem(int position) {
        List list = this.items;
        list.getClass();
        return (ZCChoice) list.get(position);
    }

    @Override
    public final View getView(final int pos, View convertView, final ViewGroup parent) {
        parent.getClass();
        View itemView;

        if (convertView == null) {
            LayoutInflater layoutInflater = this.inflater;

            // Type 3 and type 1 each have their own layout; every other value uses the
            // choice_single_select layout.
            if (this.layoutType == 3) {
                itemView = layoutInflater.inflate(R.layout.single_select_item_new_form_layout, (ViewGroup) null);
            } else if (this.layoutType == 1) {
                itemView = layoutInflater.inflate(R.layout.android_choice_list_item, (ViewGroup) null);
            } else {
                itemView = layoutInflater.inflate(R.layout.choice_single_select, (ViewGroup) null);
            }

        } else {
            itemView = convertView;
        }

        itemView.getClass();
        View ChoiceItemView = itemView.findViewById(R.id.choice_item);
        ChoiceItemView.getClass();
        LinearLayout ImgContainer = (LinearLayout) ChoiceItemView;
        // The background colour is set on every bind, so recycled rows always show the list
        // colour.
        ImgContainer.setBackgroundColor(getContext().getResources().getColor(R.color.crm_choice_list_bg_color));

        View recTextView = itemView.findViewById(R.id.recText);
        recTextView.getClass();
        TextView text1 = (TextView) recTextView;
        List list = this.items;
        list.getClass();
        text1.setText(((ZCChoice) list.get(pos)).getDisplayValue());
        HashMap checkedMap = this.checkedMap;
        if (this.layoutType == 1) {
            View radioButton = itemView.findViewById(R.id.radioButton);
            radioButton.getClass();
            RadioButton rb = (RadioButton) radioButton;
            // With radioHidden, the radio button is hidden and its checked state is left
            // untouched.
            if (this.radioHidden) {
                rb.setVisibility(View.GONE);
                return itemView;
            }
            List radioItems = this.items;
            radioItems.getClass();
            Boolean requiredCheckFlag = (Boolean) checkedMap.get(radioItems.get(pos));
            // An item with no map entry is shown unchecked.
            rb.setChecked(requiredCheckFlag != null && requiredCheckFlag);
            return itemView;
        }
        List tickItems = this.items;
        tickItems.getClass();
        Object checkedValue = checkedMap.get(tickItems.get(pos));
        // Tick layouts require every item to have a map entry; an item without one throws here.
        checkedValue.getClass();
        if ((Boolean) checkedValue) {
            itemView.findViewById(R.id.tickImg).setVisibility(View.VISIBLE);
            return itemView;
        }
        // INVISIBLE keeps the tick's space, so text stays aligned between checked and unchecked
        // rows.
        itemView.findViewById(R.id.tickImg).setVisibility(View.INVISIBLE);
        return itemView;
    }
}
