package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

import unnamed.ArityContinuation;
import unnamed.CoroutineScope2;
import unnamed.FormUtils;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;
import unnamed.av3;

import com.zoho.desk.platform.sdk.util.CountRange;
import com.zoho.desk.platform.sdk.util.ListChangeEvent;

/**
 * Coroutine body that reports a CountRange removal as a range removal.
 */
public final class NotifyRangeRemovedJob extends ArityContinuation implements TwoArgFunction {
    public final PatternListAdapter adapter;
    public final ListChangeEvent change;

    public NotifyRangeRemovedJob(ListChangeEvent listChangeEvent, PatternListAdapter patternListAdapter, av3 continuation) {
        super(2, continuation);
        this.adapter = patternListAdapter;
        this.change = listChangeEvent;
    }

    public final av3 create(Object value, av3 completion) {
        PatternListAdapter patternListAdapter = this.adapter;
        return new NotifyRangeRemovedJob(this.change, patternListAdapter, completion);
    }

    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope2 coroutineScope = (CoroutineScope2) obj;
        av3 continuation = (av3) obj2;
        PatternListAdapter patternListAdapter = this.adapter;
        return new NotifyRangeRemovedJob(this.change, patternListAdapter, continuation).invokeSuspend(UnitValue.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        PatternListAdapter patternListAdapter = this.adapter;
        // Throws ClassCastException if given any other change type.
        CountRange countRange = (CountRange) this.change;
        patternListAdapter.notifyItemRangeRemoved(countRange.start, countRange.count);
        return UnitValue.INSTANCE;
    }
}
