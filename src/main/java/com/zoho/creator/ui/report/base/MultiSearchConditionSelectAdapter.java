/*
 * ArrayAdapter that lists search condition strings with one selected entry, shown as a checkbox
 * row or, in multi-value mode, as a radio-button row. Selection lives in a map from position to
 * Boolean. The constructor fills it from the value that matches checkedValue, or selects the first
 * entry when no value is given. toggleChecked changes the selection and redraws the list, while
 * getCheckedItem and isValueSelected read it. getView picks its layout from isMultiValueSearch,
 * and checkbox placement from the theme, which is read once at construction.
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

import androidx.core.content.ContextCompat;

import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.HashMap;
import java.util.List;

public class MultiSearchConditionSelectAdapter extends ArrayAdapter {

    /**
     * Keys are list positions and values are Booleans; the constructor gives every position from 0
     * to size-1 an entry, and later lookups rely on this when unboxing.
     */
    private HashMap checked = new HashMap();
    private List searchConditions;
    /**
     * Fixed at construction, so later changes to the list do not change getCount.
     */
    private int count;

    private LayoutInflater vi;
    private float deviceScale = 1.0f;
    private boolean isChkBoxPositionRight;
    private boolean isMultiValueSearch = false;
    private Context context;

    public MultiSearchConditionSelectAdapter(Context context, List values,
                                             String checkedValue) {
        super(context, 0, values);

        this.context = context;
        this.searchConditions = values;
        vi = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        count = values.size();

        if (checkedValue != null) {
            for (int k = 0; k < values.size(); k++) {
                // Every value equal to checkedValue is marked, so duplicates are all selected; if
                // none matches, nothing is selected.
                if (((String) values.get(k)).equals(checkedValue)) {
                    checked.put(k, true);
                } else {
                    checked.put(k, false);
                }
            }

        } else {
            // With no checkedValue, the first condition is the default selection.
            checked.put(0, true);
            for (int k = 1; k < values.size(); k++) {
                checked.put(k, false);
            }
        }

        deviceScale = context.getResources().getDisplayMetrics().density;
        initializeVariableForNewLayout();
    }

    public MultiSearchConditionSelectAdapter(Context context, List values,
                                             String checkedValue, boolean isMultiValueSearch) {
        this(context, values, checkedValue);
        // Set after the delegated constructor runs; getView reads it, so the mode is decided
        // before any row is drawn.
        this.isMultiValueSearch = isMultiValueSearch;
    }

    public void toggleChecked(int position) {
        // All entries are cleared first, so the check below always reads false and the given
        // position ends up selected; selection is single-choice, and tapping the same row again
        // keeps it selected.
        for (int i = 0; i < checked.size(); i++) {
            checked.put(i, false);
        }
        if ((Boolean) checked.get(position)) {
            checked.put(position, false);

        } else {

            checked.put(position, true);
        }

        notifyDataSetChanged();
    }

    public boolean isValueSelected(int position) {
        // Unboxes the stored Boolean, so a position with no entry would throw a
        // NullPointerException.
        return (Boolean) checked.get(position);
    }

    public String getCheckedItem() {
        for (int i = 0; i < checked.size(); i++) {
            // Returns the first selected condition, or null when none is selected; both paths
            // redraw the list.
            if ((Boolean) checked.get(i)) {
                notifyDataSetChanged();
                return (String) searchConditions.get(i);
            }
        }
        notifyDataSetChanged();
        return null;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CheckBox chkBox;
        if (!isMultiValueSearch) {
            if (convertView == null) {
                view = vi.inflate(R.layout.multi_search_select, null);
                TextView tv = (TextView) view
                        .findViewById(R.id.multi_search_field_select);
                chkBox = (CheckBox) view
                        .findViewById(R.id.multi_search_checkbox);
                chkBox.setBackgroundColor(Color.TRANSPARENT);

                // This repositioning happens only when a row is freshly inflated; recycled rows
                // keep the layout they were given.
                if (!isChkBoxPositionRight) {

                    RelativeLayout.LayoutParams textLayout = (RelativeLayout.LayoutParams) tv
                            .getLayoutParams();
                    textLayout.addRule(RelativeLayout.RIGHT_OF,
                            chkBox.getId());
                    // Adds 0.5 before truncating to round dp to pixels: at density 2.0, 10dp gives
                    // 20.5, which truncates to 20.
                    tv.setPadding((int) (deviceScale * 10.0f + 0.5f),
                            (int) (deviceScale * 10.0f + 0.5f),
                            (int) (deviceScale * 10.0f + 0.5f),
                            (int) (deviceScale * 10.0f + 0.5f));
                    RelativeLayout.LayoutParams chkBoxLayout = (RelativeLayout.LayoutParams) chkBox
                            .getLayoutParams();

                    chkBoxLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                    // Passing 0 removes the ALIGN_PARENT_RIGHT rule so it does not conflict with
                    // the left alignment just added.
                    chkBoxLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                            0);

                    chkBoxLayout.setMargins(
                            (int) (deviceScale * 8.0f + 0.5f), 0,
                            (int) (deviceScale * 8.0f + 0.5f), 0);
                }
            } else {

                view = convertView;
            }
            TextView tv = (TextView) view
                    .findViewById(R.id.multi_search_field_select);
            chkBox = (CheckBox) view.findViewById(R.id.multi_search_checkbox);
            // Text and checked state are set on every call, for new and recycled rows alike, so a
            // reused row shows this position's data.
            if (tv != null) {
                tv.setText((String) searchConditions.get(position));
            }
            if ((Boolean) checked.get(position)) {
                chkBox.setChecked(true);
            } else {
                chkBox.setChecked(false);
            }

            return view;
        } else {
            if (convertView == null) {
                // The holder created here is stored as the view tag and fetched below, which
                // avoids repeated findViewById calls on recycled rows.
                view = vi.inflate(R.layout.choice_item_layout,parent,false);

                MultiSearchConditionListViewHolder holder = new MultiSearchConditionListViewHolder(view);
                LinearLayout.LayoutParams radioButtonLayoutParams = (LinearLayout.LayoutParams) holder.radioButton
                        .getLayoutParams();
                // dp2px converts the listed dp margins and paddings to pixels for this context's
                // density.
                radioButtonLayoutParams.setMargins(ZCBaseUtil.dp2px(15, context), 0, 0, 0);
                holder.conditionTextView.setPadding(ZCBaseUtil.dp2px(20, context),ZCBaseUtil.dp2px(15, context),
                        ZCBaseUtil.dp2px(10, context),ZCBaseUtil.dp2px(15, context));
                holder.radioButton.setVisibility(View.VISIBLE);
                holder.radioButton.setBackgroundColor(Color.TRANSPARENT);
                int btnColor = ContextCompat.getColor(context, R.color.multi_search_condition_dialog_condition_text_color);
                holder.conditionTextView.setTextColor(btnColor);
                view.setTag(holder);
            } else {
                view = convertView;
            }
            MultiSearchConditionListViewHolder holder = (MultiSearchConditionListViewHolder) view.getTag();

            holder.conditionTextView.setText((String) searchConditions.get(position));
            if ((Boolean) checked.get(position)) {
                ((RadioButton)(holder.radioButton)).setChecked(true);
            } else {
                ((RadioButton)(holder.radioButton)).setChecked(false);
            }
            return view;

        }

    }

    private void initializeVariableForNewLayout() {
        // The checkbox stays where the layout places it only when the theme reports position 2;
        // any other value moves it to the left in getView.
        if (ZCTheme.INSTANCE.getFilterGroupScreenCheckBoxPosition() == 2) {
            isChkBoxPositionRight = true;
        } else {
            isChkBoxPositionRight = false;
        }
    }

    /**
     * Caches the views of a choice row so getView can reuse them when the row is recycled.
     */
    public static class MultiSearchConditionListViewHolder {
        ZCCustomTextView conditionTextView = null;
        RadioButton radioButton = null;
        CheckBox checkBox = null;

        public MultiSearchConditionListViewHolder(View parentView) {
            conditionTextView = ((ZCCustomTextView) parentView.findViewById(R.id.recText));
            radioButton = ((RadioButton) parentView.findViewById(R.id.radioButton));
            checkBox = ((CheckBox) parentView.findViewById(R.id.checkBox));
        }

    }
}
