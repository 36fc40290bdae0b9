/*
 * Routes UI events to the bottom sheet fragment's list. An items event rebinds the list, then
 * appends or replaces the adapter's items according to its append flag, then hides progress. A
 * state flag event hides only the loader when enabled. When not enabled, it applies the flag
 * through ShowSheetFactory and hides progress. Other event types are ignored.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.ContentAdapter;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.HeaderFooterAdapter;
import com.zoho.desk.platform.sdk.util.ItemsEvent;
import com.zoho.desk.platform.sdk.util.UiEvent;
import com.zoho.desk.platform.sdk.util.UiStateFlagEvent;


public final class ListEventResultHandler extends Lambda implements Function1 {
    public final BottomSheetScreenFragment fragment;

    public ListEventResultHandler(BottomSheetScreenFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        UiEvent uiEvent = (UiEvent) obj;
        if (uiEvent instanceof ItemsEvent) {
            // The rebind runs before listAdapter is read, so the reads below see the adapter as it
            // is after rebinding.
            BottomSheetScreenFragment.rebindList(this.fragment);
            ItemsEvent itemsEvent = (ItemsEvent) uiEvent;
            if (itemsEvent.append) {
                ContentAdapter contentAdapter = this.fragment.listAdapter;
                if (contentAdapter != null) {
                    HeaderFooterAdapter.appendItems(contentAdapter, itemsEvent.items);
                }
            } else {
                HeaderFooterAdapter headerFooterAdapter = this.fragment.listAdapter;
                if (headerFooterAdapter != null) {
                    headerFooterAdapter.replaceItems(itemsEvent.items);
                }
            }
            // Progress is hidden even when no adapter existed to receive the items.
            this.fragment.setProgressVisible(false);
        } else if (uiEvent instanceof UiStateFlagEvent) {
            UiStateFlagEvent uiStateFlagEvent = (UiStateFlagEvent) uiEvent;
            // An enabled flag only hides the loader; the flag itself is not applied and progress
            // is left as it is.
            if (uiStateFlagEvent.enabled) {
                HeaderFooterAdapter headerFooterAdapter = this.fragment.listAdapter;
                if (headerFooterAdapter != null) {
                    headerFooterAdapter.setLoaderVisible(false);
                }
            } else {
                ShowSheetFactory.applyUiStateFlag(uiStateFlagEvent.flag, this.fragment);
                this.fragment.setProgressVisible(false);
            }
        }
        return Unit.INSTANCE;
    }
}
