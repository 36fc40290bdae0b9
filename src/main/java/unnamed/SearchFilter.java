/*
 * Filters the host adapter's field list by caption and by a mode read from
 * exportSettings.capacity: mode 1 keeps only scrollable fields, mode 2 only wrap fields, and other
 * modes keep all fields. As an android.widget.Filter, performFiltering builds the result off the
 * UI thread and publishResults applies it on the UI thread. The query text stored in
 * adapter.searchText ties the two together, so results for an outdated query are dropped.
 */
package unnamed;

import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class SearchFilter extends Filter {
    public final FilterableHost adapter;
    public final TextView emptyView;

    public SearchFilter(FilterableHost host, TextView textView) {
        this.adapter = host;
        this.emptyView = textView;
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        FilterableHost adapter = this.adapter;
        IpcClient exportSettings = adapter.exportSettings;
        ReportExportSettings fieldSorter = adapter.fieldSorter;
        if (charSequence != null) {
            adapter.searchText = charSequence.toString();
            ArrayList arrayList = fieldSorter.allFields;
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : arrayList) {
                FormField3 formField3 = (FormField3) obj;
                int i = exportSettings.capacity;
                int i2 = 1;
                // z is the mode test. i2 ends as 0 only when the caption contains the query,
                // ignoring case, and the mode test also passes.
                boolean z = (i != 1 || formField3.scrollable) && (i != 2 || formField3.wrap);
                String caption = formField3.caption;
                // A null caption never matches.
                boolean containsIgnoreCase = caption != null ? StringUtils.containsIgnoreCase(caption, charSequence, true) : false;
                if (containsIgnoreCase && z) {
                    i2 = 0;
                }
                if (i2 == 0) {
                    arrayList2.add(obj);
                }
            }
            filterResults.values = arrayList2;
            filterResults.count = arrayList2.size();
        } else {
            int i3 = exportSettings.capacity;
            // With no query, modes 1 and 2 still narrow the list and leave searchText unchanged.
            // Other modes reset searchText and hand back allFields itself, not a copy.
            if (i3 == 1 || i3 == 2) {
                ArrayList arrayList3 = fieldSorter.allFields;
                ArrayList arrayList4 = new ArrayList();
                for (Object obj2 : arrayList3) {
                    FormField3 formField32 = (FormField3) obj2;
                    int i4 = exportSettings.capacity;
                    if ((i4 != 1 || formField32.scrollable) && (i4 != 2 || formField32.wrap)) {
                        arrayList4.add(obj2);
                    }
                }
                filterResults.values = arrayList4;
                filterResults.count = arrayList4.size();
            } else {
                adapter.searchText = "";
                ArrayList arrayList5 = fieldSorter.allFields;
                filterResults.values = arrayList5;
                filterResults.count = arrayList5.size();
            }
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // Results for a null query are never applied here.
        if (filterResults == null || charSequence == null) {
            return;
        }
        String obj = charSequence.toString();
        FilterableHost adapter = this.adapter;
        // Results are applied only while the query still matches adapter.searchText, so text from
        // a newer query discards older results.
        if (MediaUtils2.areEqual(obj, adapter.searchText)) {
            Object obj2 = filterResults.values;
            obj2.getClass();
            List list = ListUtils.toList(obj2);
            adapter.setFieldList(list);
            // The empty view is shown (VISIBLE) for an empty list and removed from layout (GONE)
            // otherwise.
            if (list.size() == 0) {
                this.emptyView.setVisibility(0);
            } else {
                this.emptyView.setVisibility(8);
            }
        }
    }
}
