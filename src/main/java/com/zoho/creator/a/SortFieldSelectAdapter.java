/*
 * Shows every column of a view in one list: the sort-by columns first, then a single header row,
 * then the remaining columns. The constructor builds this mixed list of ZCColumn and String
 * entries, and sectionHeader records the header's index so getItemViewType, isEnabled and getView
 * can treat that row apart. For example, two sort-by columns and three others give items at
 * positions 0 and 1, the header at 2 and items at 3 to 5, so getCount is 6. Rows are never
 * reordered later; only their order text follows changes to the shared sort-by list.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zoho.creator.framework.model.components.report.ZCColumn;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class SortFieldSelectAdapter extends ArrayAdapter<ZCColumn> {

    private LayoutInflater vi;
    /**
     * Rows as shown: ZCColumn items plus the header String, hence the Object element type.
     */
    List<Object> zcColumns = new ArrayList<Object>();
    /**
     * Held by reference, not copied; whether a column is in this list decides if its row shows a
     * sort order.
     */
    List<ZCColumn> selectedzcColumns;
    private List<ZCColumn> unselectedzcColumns;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private TreeSet<Integer> sectionHeader = new TreeSet<Integer>();
    private Context context;
    private float deviceScale = 1.0f;

    public SortFieldSelectAdapter(Context act, List<ZCColumn> SelectedzcColumns, List<ZCColumn> finalzcColoumns) {

        // The base ArrayAdapter receives finalzcColoumns, but getCount and getItem are overridden
        // to read zcColumns, the rows as shown.
        super(act, 0,finalzcColoumns);

        this.context = act;
        
        // Columns absent from the sort-by list, found with contains, keep the order they have in
        // finalzcColoumns.
        List<ZCColumn> unselectedColoumns = new ArrayList<ZCColumn>();
        
        for(ZCColumn zcColumn : finalzcColoumns){

            if(!SelectedzcColumns.contains(zcColumn)){
                
                unselectedColoumns.add(zcColumn);
            }
        }
        
        this.selectedzcColumns = SelectedzcColumns;
        this.unselectedzcColumns = unselectedColoumns;
        
        for(ZCColumn zcColumn : selectedzcColumns){
            
            this.addItem(zcColumn);
        }
        
        
        this.addSectionHeaderItem(act.getResources().getString(R.string.multisearch_label_chooseafield));
        
        
        for(ZCColumn zcColumn : unselectedzcColumns){
            
            this.addItem(zcColumn);
        }
        

        vi = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        deviceScale = context.getResources().getDisplayMetrics().density; 

    }

    @Override
    public int getCount() {
        return zcColumns.size();
    }

    @Override
    public ZCColumn getItem(int position) {
        // The cast fails at the header position, whose entry is a String; isEnabled keeps that row
        // from being clicked.
        return (ZCColumn) zcColumns.get(position);
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the ListView recycle item and header views separately, so a
        // convertView always matches its row's layout.
        return 2;
    }

    public int getItemViewType(int position) {
        return sectionHeader.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        int rowType = this.getItemViewType(position);
        switch (rowType) {
        case TYPE_ITEM:
            // A row is inflated only when no convertView is given; its text is set for every
            // position.
            if (convertView == null) {
                v = vi.inflate(R.layout.sort_item, null);
            }
                TextView sort_fieldname = (TextView) v.findViewById(R.id.sort_fieldname);
                TextView sort_condition = (TextView) v.findViewById(R.id.sort_condition);
                
                ZCColumn zcColumn = (ZCColumn) zcColumns.get(position);

                sort_fieldname.setText(zcColumn.getFieldName());
                
                if(selectedzcColumns.contains(zcColumn)){
                    
                    sort_condition.setVisibility(View.VISIBLE);
                    if(zcColumn.isSortOrderForSortByAscending()){
                        
                        sort_condition.setText(context.getResources().getString(R.string.recordlisting_label_ascending));
                    }else{
                        sort_condition.setText(context.getResources().getString(R.string.recordlisting_label_descending));
                    }
                }else{

                    sort_condition.setVisibility(View.GONE);
                }

            break;
        case TYPE_SEPARATOR:
            if (convertView == null) {
                // Nothing is bound to the header view; the row shows only what its layout holds.
                v = vi.inflate(R.layout.sort_header_item, null);
            }
            break;
        }

        return v;
    }
    
    public void addItem(ZCColumn item) {
        zcColumns.add(item);
    }

    /**
     * Records the header at the index it has just taken; for example, after two items that index
     * is 2.
     */
    public void addSectionHeaderItem(String item) {
        zcColumns.add(item);
        sectionHeader.add(zcColumns.size() - 1);
    }
}
