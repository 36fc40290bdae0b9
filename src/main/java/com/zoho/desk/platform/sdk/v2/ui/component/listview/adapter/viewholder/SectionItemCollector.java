package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder;

import com.zoho.desk.platform.sdk.data.ComponentData;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Stores each built section component on the holder before handing it to the callback, so a rebind
 * with the same key can reuse it.
 */
public final class SectionItemCollector extends AbstractFunctionBase implements UnaryFunction {
    public final SectionViewHolder holder;
    public final UnaryFunction callback;

    public SectionItemCollector(final SectionViewHolder posthasteViewHolder, final UnaryFunction continuation) {
        super(1);
        this.holder = posthasteViewHolder;
        this.callback = continuation;
    }

    @Override
    public final Object invoke(final Object p0) {
        final ComponentData it = (ComponentData)p0;
        this.holder.loadedItems.add(it);
        this.callback.invoke(it);
        return UnitValue.INSTANCE;
    }
}
