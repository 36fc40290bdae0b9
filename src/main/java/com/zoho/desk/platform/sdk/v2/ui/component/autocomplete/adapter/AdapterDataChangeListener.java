/*
 * Receives the individual updates from a diff result and answers each with a full
 * notifyDataSetChanged on the adapter, because BaseAdapter offers no per-range notification.
 * Positions, counts and payloads are ignored. For example, a diff that makes two insertion
 * callbacks and one removal callback causes three full refreshes.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.autocomplete.adapter;

import unnamed.ListChangeCallback;

public final class AdapterDataChangeListener implements ListChangeCallback {

    public final AutoCompleteAdapter adapter;

    public AdapterDataChangeListener(AutoCompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // unnamed.ListChangeCallback
    public final void onChanged(int positionStart, int itemCount, Object payload) {
        this.adapter.notifyDataSetChanged();
    }

    @Override // unnamed.ListChangeCallback
    public final void onInserted(int position, int count) {
        this.adapter.notifyDataSetChanged();
    }

    @Override // unnamed.ListChangeCallback
    public final void onMoved(int fromPosition, int toPosition) {
        this.adapter.notifyDataSetChanged();
    }

    @Override // unnamed.ListChangeCallback
    public final void onRemoved(int position, int count) {
        this.adapter.notifyDataSetChanged();
    }
}
