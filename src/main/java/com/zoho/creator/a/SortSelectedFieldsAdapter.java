/*
 * Lists the given sort-by columns one row each, showing the field name and the localized ascending
 * or descending label taken from the column's sort flag. The list is held by reference, and
 * ArrayAdapter receives the same list, so the row count follows that list.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zoho.creator.framework.model.components.report.ZCColumn;

import java.util.List;

public class SortSelectedFieldsAdapter extends ArrayAdapter<ZCColumn> {

    private LayoutInflater vi;
    private List<ZCColumn> selectedzcColumns;
    private Context context;
    private float deviceScale = 1.0f;

    public SortSelectedFieldsAdapter(Context act, List<ZCColumn> zcColumns) {

        super(act, 0,zcColumns);

        this.context = act;
        // Kept so getView can read the column at each position.
        this.selectedzcColumns = zcColumns;
        
        vi = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        deviceScale = context.getResources().getDisplayMetrics().density; 

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        // A row is inflated only when there is no convertView to reuse; its texts are set for
        // this position either way.
        if (convertView == null) {

            v = vi.inflate(R.layout.sort_item, null);
        }
            TextView sort_fieldname = (TextView) v.findViewById(R.id.sort_fieldname);
            TextView sort_condition = (TextView) v.findViewById(R.id.sort_condition);

            sort_fieldname.setText(selectedzcColumns.get(position).getFieldName());
            // A column whose flag is false is always shown as descending; this adapter has no
            // unsorted state.
            if(selectedzcColumns.get(position).isSortOrderForSortByAscending()){
                
                sort_condition.setText(context.getResources().getString(R.string.recordlisting_label_ascending));
            }else{
               
                sort_condition.setText(context.getResources().getString(R.string.recordlisting_label_descending));
            }

        return v;
    }

}
