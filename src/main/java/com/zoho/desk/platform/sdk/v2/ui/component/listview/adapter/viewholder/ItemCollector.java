package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder;

import com.zoho.desk.platform.sdk.data.ComponentData;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Records each built component on the holder before passing it on, so a later rebind of the same
 * pattern can reuse it.
 */
public final class ItemCollector extends AbstractFunctionBase implements UnaryFunction {
    public final PatternListViewHolder holder;
    public final UnaryFunction callback;

    public ItemCollector(final PatternListViewHolder posthasteViewHolder, final UnaryFunction continuation) {
        super(1);
        this.holder = posthasteViewHolder;
        this.callback = continuation;
    }

    @Override
    public final Object invoke(final Object p0) {
        final ComponentData it = (ComponentData)p0;
        // The add comes first so the component is already in loadedItems when the callback runs.
        this.holder.loadedItems.add(it);
        this.callback.invoke(it);
        return UnitValue.INSTANCE;
    }
}
