/*
 * Wraps the callback passed to a section row build. Each ComponentData produced while the row's
 * views are built is first stored in the SectionViewHolder's loadedItems and then handed on.
 * SectionRebindAction replays that list when the row is rebound.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.data.ComponentData;


public final class SectionItemCollector extends Lambda implements Function1 {
    public final SectionViewHolder holder;
    public final Function1 callback;

    public SectionItemCollector(final SectionViewHolder posthasteViewHolder, final Function1 continuation) {
        super(1);
        this.holder = posthasteViewHolder;
        this.callback = continuation;
    }

    @Override
    public final Object invoke(final Object p0) {
        final ComponentData it = (ComponentData)p0;
        // The component is stored before the callback runs, so the callback already sees it in
        // loadedItems.
        this.holder.loadedItems.add(it);
        this.callback.invoke(it);
        return Unit.INSTANCE;
    }
}
