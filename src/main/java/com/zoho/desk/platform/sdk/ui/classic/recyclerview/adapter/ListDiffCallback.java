/*
 * Diff callback over an old and a new list. It reads only their sizes from the lists and delegates
 * the item identity and content checks to ZPlatformDiffUtil by position. The adapter builds one
 * for each change and computes the diff before changing its list, since oldList is the adapter's
 * live item list.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import kotlin.Unit;
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.DiffCallbackBase;

public final class ListDiffCallback extends DiffCallbackBase {
    public final List oldList;
    public final List newList;
    public final ZPlatformDiffUtil diffUtil;

    public ListDiffCallback(ArrayList oldList, List newList, ZPlatformDiffUtil diffUtil) {
        super();
        this.oldList = oldList;
        this.newList = newList;
        this.diffUtil = diffUtil;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return this.diffUtil.isContentSame(oldItemPosition, newItemPosition);
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return this.diffUtil.isItemSame(oldItemPosition, newItemPosition);
    }

    @Override
    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Every changed pair reports the same Unit payload.
        return Unit.INSTANCE;
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
