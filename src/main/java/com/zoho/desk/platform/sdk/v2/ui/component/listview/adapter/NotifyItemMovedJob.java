/*
 * Coroutine body that forwards an ItemMovedEvent to a PatternListAdapter as a single move from the
 * event's from position to its to position. create and invoke copy the event and adapter into a
 * fresh job, and invoke runs it straight away with Unit as the resume value. The event must be an
 * ItemMovedEvent, since invokeSuspend casts to it without checking.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import unnamed.FormUtils;

import com.zoho.desk.platform.sdk.util.ItemMovedEvent;
import com.zoho.desk.platform.sdk.util.ListChangeEvent;

public final class NotifyItemMovedJob extends SuspendLambda implements Function2 {
    public final PatternListAdapter adapter;
    public final ListChangeEvent change;

    public NotifyItemMovedJob(ListChangeEvent listChangeEvent, PatternListAdapter patternListAdapter, Continuation continuation) {
        super(2, continuation);
        this.adapter = patternListAdapter;
        this.change = listChangeEvent;
    }

    public final Continuation create(Object value, Continuation completion) {
        PatternListAdapter patternListAdapter = this.adapter;
        return new NotifyItemMovedJob(this.change, patternListAdapter, completion);
    }

    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        PatternListAdapter patternListAdapter = this.adapter;
        return new NotifyItemMovedJob(this.change, patternListAdapter, continuation).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        PatternListAdapter patternListAdapter = this.adapter;
        ItemMovedEvent itemMovedEvent = (ItemMovedEvent) this.change;
        // Unlike ViewListManager's handling of the same event type, no positions are rebound here;
        // RecyclerView moves the existing holder. Example: from 1 to 4 moves the row at 1 to 4,
        // and rows 2 to 4 shift up by one.
        patternListAdapter.notifyItemMoved(itemMovedEvent.from, itemMovedEvent.to);
        return Unit.INSTANCE;
    }
}
