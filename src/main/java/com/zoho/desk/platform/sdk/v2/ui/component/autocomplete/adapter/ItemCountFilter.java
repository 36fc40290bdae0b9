/*
 * A filter whose pass ignores the typed constraint and reports only the list view's current item
 * count as the result count.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.autocomplete.adapter;

import android.widget.Filter;

public final class ItemCountFilter extends Filter {

    public final AutoCompleteAdapter adapter;

    public ItemCountFilter(AutoCompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        // performFiltering runs on the Filter's worker thread, so getItemCount is read off the
        // main thread.
        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.count = this.adapter.listView.getItemCount();
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
    }
}
