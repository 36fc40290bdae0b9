package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

import unnamed.ArityContinuation;
import unnamed.CoroutineScope2;
import unnamed.FormUtils;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;
import unnamed.av3;

import com.zoho.desk.platform.sdk.util.EnabledEvent;
import com.zoho.desk.platform.sdk.util.ListChangeEvent;

/**
 * Coroutine body that applies an EnabledEvent, removes the load-more row, and then reports any
 * items not yet shown.
 */
public final class LoadingStateJob extends ArityContinuation implements TwoArgFunction {
    public final PatternListAdapter adapter;
    public final ListChangeEvent change;

    public LoadingStateJob(ListChangeEvent listChangeEvent, PatternListAdapter patternListAdapter, av3 continuation) {
        super(2, continuation);
        this.adapter = patternListAdapter;
        this.change = listChangeEvent;
    }

    public final av3 create(Object value, av3 completion) {
        return new LoadingStateJob(this.change, this.adapter, completion);
    }

    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope2 coroutineScope = (CoroutineScope2) obj;
        av3 continuation = (av3) obj2;
        return new LoadingStateJob(this.change, this.adapter, continuation).invokeSuspend(UnitValue.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        PatternListAdapter patternListAdapter = this.adapter;
        patternListAdapter.loadingEnabled = ((EnabledEvent) this.change).enabled;
        if (patternListAdapter.loadMoreVisible) {
            if (patternListAdapter.hasMore) {
                // The row is removed while it still adds to getItemCount, so the index used is the
                // row's own position.
                patternListAdapter.notifyItemRemoved(patternListAdapter.getItemCount() - 1);
            }
            patternListAdapter.loadMoreVisible = false;
        }
        // Runs after the row flag is cleared, so getItemCount is the real count and the inserted
        // count is 0 here.
        patternListAdapter.notifyItemRangeInserted(patternListAdapter.getItemCount(), patternListAdapter.listView.getItemCount() - patternListAdapter.getItemCount());
        return UnitValue.INSTANCE;
    }
}
