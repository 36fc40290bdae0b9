/*
 * Renders each selected choice as one text row, choosing the row layout from the form layout type
 * given at construction: type 3 and type 1 each have their own layout, and any other value uses
 * the default one. The row text is the value of the choice at that position, read from the same
 * list handed to the base adapter.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCChoice;

import java.util.List;

public class SelectedChoiceArrayAdapter extends ArrayAdapter<ZCChoice> {
    private int formLayoutType;
    private Context context;
    private List<ZCChoice> zcChoices;
    private LayoutInflater vi;

    public SelectedChoiceArrayAdapter(Context context, List<ZCChoice> zcChoices, int formLayoutType) {
        super(context, 0, zcChoices);
        this.context = context;
        this.zcChoices = zcChoices;
        this.formLayoutType = formLayoutType;
        this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A recycled convertView is reused as it is, so the layout type only matters when a new row is
     * inflated.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text;
        if (convertView == null) {
            switch (formLayoutType) {
                case 3:
                    convertView = this.vi.inflate(R.layout.list_of_selected_item_ios, null);
                    break;
                case 1:
                    convertView = this.vi.inflate(R.layout.list_of_selected_items_android, null);
                    break;
                default:
                    convertView = this.vi.inflate(R.layout.list_of_selected_items_adapter, null);
                    break;
            }
        }
        text = (TextView) convertView.findViewById(R.id.textview);
        text.setTextSize(16);

        if (text != null) {
            text.setText(this.zcChoices.get(position).getValue());
        }
        return convertView;
    }
}
