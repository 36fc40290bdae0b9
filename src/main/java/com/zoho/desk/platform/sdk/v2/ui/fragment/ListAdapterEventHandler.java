package com.zoho.desk.platform.sdk.v2.ui.fragment;

import com.zoho.desk.platform.sdk.util.ListChangeEvent;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.PatternListAdapter;

import unnamed.ArityContinuation;
import unnamed.Continuation;
import unnamed.FormUtils;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

/**
 * Forwards list change events to the fragment's list adapter only; there is no scroll view path
 * here, and events are dropped while the adapter is null.
 */
public final class ListAdapterEventHandler extends ArityContinuation implements TwoArgFunction {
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
        return listAdapterEventHandler.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure delivered on resumption before dispatching.
        FormUtils.throwIfFailed(obj);
        ListChangeEvent listChangeEvent = (ListChangeEvent) this.value;
        PatternListAdapter patternListAdapter = this.fragment.listAdapter;
        if (patternListAdapter != null) {
            patternListAdapter.dispatchAction(listChangeEvent);
        }
        return UnitValue.INSTANCE;
    }
}
