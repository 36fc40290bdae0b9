/*
 * Rewrites an action raised inside a reused section row so the screen's dispatcher can tell which
 * row it came from. A Default notifier becomes a List notifier with the same key and type plus the
 * stored int, and the action is kept unchanged. SectionRebindAction passes the current row
 * position as that int when it replays stored components.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.action.ZPActionNotifierType;
import com.zoho.desk.platform.sdk.data.ActionBinding;


public final class SectionItemActionForwarder extends Lambda implements Function1 {
    public final int viewType;
    public final SectionViewHolder holder;

    public SectionItemActionForwarder(final int space, final SectionViewHolder posthaste) {
        super(1);
        this.viewType = space;
        this.holder = posthaste;
    }

    @Override
    public final Object invoke(final Object p0) {
        final ActionBinding actionBinding = (ActionBinding)p0;
        final ZPActionNotifierType notifierType = actionBinding.notifierType;
        // Actions with any other notifier type are dropped. Nothing is dispatched, but Unit is
        // still returned.
        if (notifierType instanceof ZPActionNotifierType.Default) {
            final ActionBinding defineObjects = new ActionBinding(
                new ZPActionNotifierType.List(notifierType.getKey(), this.viewType, ((ZPActionNotifierType.Default)notifierType).getType()),
                actionBinding.action
            );
            this.holder.binder.dispatcher.invoke(defineObjects);
        }

        return Unit.INSTANCE;
    }
}
