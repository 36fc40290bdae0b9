/*
 * Reacts to each ListChangeEvent from the list's state flow by refreshing the AutoCompleteAdapter
 * of the view it was built with. A clear-all event or a positional event (index pair, count range,
 * item moved, index) becomes a diff computed through the list's ZPDiffUtil and dispatched to the
 * adapter. When the list has no diff util, those same events fall back to a full
 * notifyDataSetChanged. An enabled event forces a full refresh, and any other event type is
 * ignored.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.autocomplete;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.util.ClearAllEvent;
import com.zoho.desk.platform.sdk.util.CountRange;
import com.zoho.desk.platform.sdk.util.EnabledEvent;
import com.zoho.desk.platform.sdk.util.IndexEvent;
import com.zoho.desk.platform.sdk.util.IndexPair;
import com.zoho.desk.platform.sdk.util.ItemMovedEvent;
import com.zoho.desk.platform.sdk.util.ListChangeEvent;
import com.zoho.desk.platform.sdk.v2.ui.component.autocomplete.adapter.AutoCompleteAdapter;
import com.zoho.desk.platform.sdk.v2.ui.component.autocomplete.adapter.ItemDiffCallback;

import unnamed.StyleResolver;

public final class AdapterUpdateHandler extends Lambda implements Function1 {
    public final AutoCompleteView autoCompleteView;

    public AdapterUpdateHandler(AutoCompleteView autoCompleteView) {
        super(1);
        this.autoCompleteView = autoCompleteView;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        ListChangeEvent it = (ListChangeEvent) obj;
        final AutoCompleteAdapter autoCompleteAdapter = this.autoCompleteView.adapter;
        // Events that arrive before setupAdapter has built an adapter are dropped, not queued.
        if (autoCompleteAdapter != null) {
            if (!it.equals(ClearAllEvent.INSTANCE)) {
                if (!(it instanceof IndexPair) && !(it instanceof CountRange) && !(it instanceof ItemMovedEvent) && !(it instanceof IndexEvent)) {
                    if (it instanceof EnabledEvent) {
                        autoCompleteAdapter.notifyDataSetChanged();
                    }
                } else if (autoCompleteAdapter.diffUtil != null) {
                    autoCompleteAdapter.attachObservers(StyleResolver.calculateDiff(new ItemDiffCallback(autoCompleteAdapter.diffUtil)));
                } else {
                    autoCompleteAdapter.notifyDataSetChanged();
                }
            } else if (autoCompleteAdapter.diffUtil != null) {
                autoCompleteAdapter.attachObservers(StyleResolver.calculateDiff(new ItemDiffCallback(autoCompleteAdapter.diffUtil)));
            } else {
                autoCompleteAdapter.notifyDataSetChanged();
            }
        }
        // Unit is returned so this class fits Function1 and can be handed to the flow collector as
        // its handler.
        return Unit.INSTANCE;
    }
}
