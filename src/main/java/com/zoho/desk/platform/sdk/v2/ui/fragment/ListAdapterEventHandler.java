/*
 * Forwards each list change event emitted for a ScreenFragment2 to the fragment's listAdapter
 * through dispatchAction. invoke builds a new instance through create that holds the event in
 * value, and invokeSuspend reads it back.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.sdk.util.ListChangeEvent;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.PatternListAdapter;

import unnamed.FormUtils;

public final class ListAdapterEventHandler extends SuspendLambda implements Function2 {
    /**
     * Event for this run, stored by create and read once by invokeSuspend.
     */
    public Object value;
    public final ScreenFragment2 fragment;

    public ListAdapterEventHandler(ScreenFragment2 screenFragment2, Continuation continuation) {
        super(2, continuation);
        this.fragment = screenFragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ListAdapterEventHandler listAdapterEventHandler = new ListAdapterEventHandler(this.fragment, continuation);
        listAdapterEventHandler.value = obj;
        return listAdapterEventHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListAdapterEventHandler listAdapterEventHandler = (ListAdapterEventHandler) create((ListChangeEvent) obj, (Continuation) obj2);
        return listAdapterEventHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        ListChangeEvent listChangeEvent = (ListChangeEvent) this.value;
        // The adapter is read when the event runs, so one assigned after this handler was built is
        // still used.
        PatternListAdapter patternListAdapter = this.fragment.listAdapter;
        // With no listAdapter set, the event is dropped rather than queued, so events emitted
        // before the adapter exists are lost.
        if (patternListAdapter != null) {
            patternListAdapter.dispatchAction(listChangeEvent);
        }
        return Unit.INSTANCE;
    }
}
