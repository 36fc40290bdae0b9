/*
 * Supplies the autocomplete popup's suggestions through Android's Filter. performFiltering asks
 * the host's utility bridge for suggestions matching the typed text. publishResults copies them
 * into the adapter's shared suggestions list and notifies the adapter. When the adapter has a
 * diffUtil set, a null or empty result keeps the previous suggestions, both in the reported count
 * and in the list.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete.adapter;

import android.widget.Filter;

import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.ArrayList;

public final class SuggestionFilter extends Filter {
    public final AutoSuggestionPopUpAdapter adapter;

    public SuggestionFilter(AutoSuggestionPopUpAdapter autoSuggestionPopUpAdapter) {
        this.adapter = autoSuggestionPopUpAdapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        ArrayList<ZPlatformContentPatternData> list;
        FilterResults filterResults = new FilterResults();
        ZPlatformUtilityBridge utilityBridge = this.adapter.host.utilityBridge;
        if (utilityBridge != null) {
            // A missing utility bridge is treated like a query that returned no results.
            list = utilityBridge.getZPlatformSuggestionData(charSequence);
        } else {
            list = null;
        }
        FilterResults filterResults2 = filterResults;
        AutoSuggestionPopUpAdapter autoSuggestionPopUpAdapter = this.adapter;
        filterResults2.values = list;
        Integer num = null;
        // Without diffUtil the count is just the result size, or 0 for a null list.
        if (autoSuggestionPopUpAdapter.diffUtil == null) {
            if (list != null) {
                num = Integer.valueOf(list.size());
            }
        } else {
            // Keep the previous suggestions when the new query returns nothing.
            Integer num2 = list != null ? Integer.valueOf(list.size()) : null;
            if (num2 == null || num2.intValue() <= 0) {
                num2 = null;
            }
            if (num2 != null) {
                num = num2;
            } else {
                // Worked example with diffUtil set: 4 suggestions are shown and the new result is
                // empty, so count stays 4. With 0 shown it ends as 0.
                Integer valueOf = Integer.valueOf(autoSuggestionPopUpAdapter.suggestions.size());
                if (valueOf.intValue() > 0) {
                    num = valueOf;
                }
            }
        }
        filterResults.count = num != null ? num.intValue() : 0;
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        Object obj;
        ArrayList arrayList = null;
        if (filterResults != null) {
            obj = filterResults.values;
        } else {
            obj = null;
        }
        ArrayList arrayList2 = null;
        // A values object that is not an ArrayList is treated the same as no result.
        if (obj instanceof ArrayList) {
            arrayList2 = (ArrayList) obj;
        }
        ArrayList arrayList3 = arrayList2;
        // The list is cleared unless diffUtil is set and the result is null or empty. This mirrors
        // the count rule above, so the earlier rows remain.
        if (this.adapter.diffUtil == null || (arrayList3 != null && !arrayList3.isEmpty())) {
            this.adapter.suggestions.clear();
        }
        if (arrayList3 != null) {
            if (!arrayList3.isEmpty()) {
                arrayList = arrayList3;
            }
            if (arrayList != null) {
                AutoSuggestionPopUpAdapter autoSuggestionPopUpAdapter = this.adapter;
                for (Object item : arrayList) {
                    autoSuggestionPopUpAdapter.suggestions.add((ZPlatformContentPatternData) item);
                }
            }
        }
        // Called unconditionally, so the popup redraws after each filter pass even when the list
        // kept its old contents.
        this.adapter.notifyDataSetChanged();
    }
}
