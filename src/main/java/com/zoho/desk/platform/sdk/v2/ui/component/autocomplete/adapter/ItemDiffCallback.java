/*
 * Adapts the list view's ZPDiffUtil to the diff callback contract. List sizes, item identity,
 * content equality and change payloads all come from the diff util, and positions pass through
 * unchanged. The comparison therefore covers whatever old and new snapshots the diff util holds
 * when the diff is calculated.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.autocomplete.adapter;

import com.zoho.desk.platform.binder.core.ZPDiffUtil;

import unnamed.DiffCallbackBase;

public final class ItemDiffCallback extends DiffCallbackBase {

    public final ZPDiffUtil diffUtil;

    public ItemDiffCallback(ZPDiffUtil diffUtil) {
        this.diffUtil = diffUtil;
    }

    @Override // unnamed.DiffCallbackBase
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return this.diffUtil.isContentSame(oldItemPosition, newItemPosition);
    }

    @Override // unnamed.DiffCallbackBase
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return this.diffUtil.isItemSame(oldItemPosition, newItemPosition);
    }

    @Override // unnamed.DiffCallbackBase
    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return this.diffUtil.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override // unnamed.DiffCallbackBase
    public final int getNewListSize() {
        return this.diffUtil.getNewListSize();
    }

    @Override // unnamed.DiffCallbackBase
    public final int getOldListSize() {
        return this.diffUtil.getOldListSize();
    }
}
