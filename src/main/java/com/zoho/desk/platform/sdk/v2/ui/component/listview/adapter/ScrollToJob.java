/*
 * Coroutine body that scrolls the adapter's attached RecyclerView to the index carried by an
 * IntBooleanEvent, choosing between two RecyclerView calls by the event's flag. create and invoke
 * build a fresh job over the same event and adapter, and invoke runs it at once. When the adapter
 * is not attached, recyclerView is null and nothing happens.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.CoroutineScope;
import unnamed.FormUtils;

import com.zoho.desk.platform.sdk.util.IntBooleanEvent;
import com.zoho.desk.platform.sdk.util.ListChangeEvent;

public final class ScrollToJob extends SuspendLambda implements Function2 {
    public final PatternListAdapter adapter;
    public final ListChangeEvent change;

    public ScrollToJob(ListChangeEvent listChangeEvent, PatternListAdapter patternListAdapter, Continuation continuation) {
        super(2, continuation);
        this.change = listChangeEvent;
        this.adapter = patternListAdapter;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new ScrollToJob(this.change, this.adapter, completion);
    }

    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return new ScrollToJob(this.change, this.adapter, continuation).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        IntBooleanEvent intBooleanEvent = (IntBooleanEvent) this.change;
        // The flag picks one of two calls, and both receive the event's index. recyclerView is
        // read fresh in each branch because onDetachedFromRecyclerView sets it to null.
        boolean z = intBooleanEvent.flag;
        PatternListAdapter patternListAdapter = this.adapter;
        if (z) {
            RecyclerView recyclerView = patternListAdapter.recyclerView;
            if (recyclerView != null) {
                recyclerView.s0(intBooleanEvent.index);
            }
        } else {
            RecyclerView recyclerView2 = patternListAdapter.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.p0(intBooleanEvent.index);
            }
        }
        return Unit.INSTANCE;
    }
}
