package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

import unnamed.ArityContinuation;
import unnamed.CoroutineScope2;
import unnamed.FormUtils;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;
import unnamed.av3;

/**
 * Coroutine body that runs a full adapter refresh; invoke builds a fresh instance for each run.
 */
public final class NotifyDataSetChangedJob extends ArityContinuation implements TwoArgFunction {
    public final PatternListAdapter adapter;

    public NotifyDataSetChangedJob(PatternListAdapter patternListAdapter, av3 continuation) {
        super(2, continuation);
        this.adapter = patternListAdapter;
    }

    public final av3 create(Object value, av3 completion) {
        return new NotifyDataSetChangedJob(this.adapter, completion);
    }

    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope2 coroutineScope = (CoroutineScope2) obj;
        av3 continuation = (av3) obj2;
        return new NotifyDataSetChangedJob(this.adapter, continuation).invokeSuspend(UnitValue.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before the adapter is touched.
        FormUtils.throwIfFailed(obj);
        this.adapter.notifyDataSetChanged();
        return UnitValue.INSTANCE;
    }
}
