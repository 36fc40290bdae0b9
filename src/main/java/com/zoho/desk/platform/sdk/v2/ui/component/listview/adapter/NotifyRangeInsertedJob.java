package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

import unnamed.ArityContinuation;
import unnamed.CoroutineScope2;
import unnamed.FormUtils;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;
import unnamed.av3;

import com.zoho.desk.platform.sdk.util.IndexPair;
import com.zoho.desk.platform.sdk.util.ListChangeEvent;

/**
 * Coroutine body that reports an IndexPair insert as a range insertion.
 */
public final class NotifyRangeInsertedJob extends ArityContinuation implements TwoArgFunction {
    public final PatternListAdapter adapter;
    public final ListChangeEvent change;

    public NotifyRangeInsertedJob(ListChangeEvent listChangeEvent, PatternListAdapter patternListAdapter, av3 continuation) {
        super(2, continuation);
        this.adapter = patternListAdapter;
        this.change = listChangeEvent;
    }

    public final av3 create(Object value, av3 completion) {
        PatternListAdapter patternListAdapter = this.adapter;
        return new NotifyRangeInsertedJob(this.change, patternListAdapter, completion);
    }

    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope2 coroutineScope = (CoroutineScope2) obj;
        av3 continuation = (av3) obj2;
        PatternListAdapter patternListAdapter = this.adapter;
        return new NotifyRangeInsertedJob(this.change, patternListAdapter, continuation).invokeSuspend(UnitValue.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        PatternListAdapter patternListAdapter = this.adapter;
        // Throws ClassCastException if given any other change type.
        IndexPair indexPair = (IndexPair) this.change;
        patternListAdapter.notifyItemRangeInserted(indexPair.start, indexPair.count);
        return UnitValue.INSTANCE;
    }
}
