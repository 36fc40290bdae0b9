/*
 * Receives a fetched suggestion list and writes it into the view's adapter, notifying the adapter
 * only when the list may have changed.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.classic.autocomplete.adapter.AutoSuggestionPopUpAdapter;

import java.util.ArrayList;


public final class ListDataCallback extends Lambda implements Function1 {
    public final AutoCompleteView view;

    public ListDataCallback(AutoCompleteView autoCompleteView) {
        super(1);
        this.view = autoCompleteView;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList<ZPlatformContentPatternData> searchList = (ArrayList) obj;
        AutoSuggestionPopUpAdapter mAdapter = this.view.adapter;
        if (mAdapter != null) {
            ZPlatformDiffUtil diffUtil = mAdapter.diffUtil;
            // Stays true when there is no diff util or the sizes differ; for 3 current suggestions
            // and 2 new ones the check is skipped and the adapter is notified.
            boolean dataChanged = true;
            // Skip the refresh when the diff util reports every item and its content unchanged
            if (diffUtil != null && mAdapter.suggestions.size() == searchList.size()) {
                int size = mAdapter.suggestions.size();
                int i = 0;
                while (true) {
                    if (i < size) {
                        // The first position reported as a different item, or with different
                        // content, stops the loop with the flag still true.
                        if (!mAdapter.diffUtil.isItemSame(i, i) || !mAdapter.diffUtil.isContentSame(i, i)) {
                            break;
                        }
                        i++;
                    } else {
                        dataChanged = false;
                        break;
                    }
                }
            }
            // The list is replaced even when no notify follows, so the suggestions match the
            // fetched list either way.
            mAdapter.suggestions.clear();
            mAdapter.suggestions.addAll(searchList);
            // An empty new list still triggers a notify, so the popup drops the rows it last
            // drew.
            if (dataChanged) {
                mAdapter.notifyDataSetChanged();
            }
        }
        return Unit.INSTANCE;
    }
}
