/*
 * Answers each comparison by forwarding it, with the same old and new positions, to the ZPDiffUtil
 * given at construction: item identity, content equality, change payload and both list sizes.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

import com.zoho.desk.platform.binder.core.ZPDiffUtil;

import unnamed.DiffCallbackBase;

public final class DiffCallback extends DiffCallbackBase {

    /**
     * No state is kept here, so every answer follows whatever old and new lists the ZPDiffUtil
     * holds when it is asked.
     */
    public final ZPDiffUtil diffUtil;

    public DiffCallback(ZPDiffUtil diffUtil) {
        this.diffUtil = diffUtil;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return diffUtil.isContentSame(oldItemPosition, newItemPosition);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return diffUtil.isItemSame(oldItemPosition, newItemPosition);
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return diffUtil.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getOldListSize() {
        return diffUtil.getOldListSize();
    }

    @Override
    public int getNewListSize() {
        return diffUtil.getNewListSize();
    }
}
