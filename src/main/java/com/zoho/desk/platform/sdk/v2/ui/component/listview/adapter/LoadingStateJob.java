/*
 * Coroutine body that applies an EnabledEvent to a PatternListAdapter by storing its enabled flag,
 * hiding the load-more row and notifying RecyclerView. create and invoke each build a fresh job
 * over the same event and adapter, and invoke runs it at once with Unit. The event must be an
 * EnabledEvent, or the cast in invokeSuspend fails.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import unnamed.FormUtils;

import com.zoho.desk.platform.sdk.util.EnabledEvent;
import com.zoho.desk.platform.sdk.util.ListChangeEvent;

public final class LoadingStateJob extends SuspendLambda implements Function2 {
    public final PatternListAdapter adapter;
    public final ListChangeEvent change;

    public LoadingStateJob(ListChangeEvent listChangeEvent, PatternListAdapter patternListAdapter, Continuation continuation) {
        super(2, continuation);
        this.adapter = patternListAdapter;
        this.change = listChangeEvent;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new LoadingStateJob(this.change, this.adapter, completion);
    }

    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return new LoadingStateJob(this.change, this.adapter, continuation).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        PatternListAdapter patternListAdapter = this.adapter;
        patternListAdapter.loadingEnabled = ((EnabledEvent) this.change).enabled;
        // getItemCount is read while loadMoreVisible is still set, so the removed position is the
        // load-more row's own. The removal is notified only when the row existed, meaning hasMore
        // was also true. Clearing the flag afterwards keeps later counts in step with that
        // notification.
        if (patternListAdapter.loadMoreVisible) {
            if (patternListAdapter.hasMore) {
                patternListAdapter.notifyItemRemoved(patternListAdapter.getItemCount() - 1);
            }
            patternListAdapter.loadMoreVisible = false;
        }
        // The insertion starts at the adapter's count after the row is gone, and it covers however
        // many list-view items lie beyond that count.
        patternListAdapter.notifyItemRangeInserted(patternListAdapter.getItemCount(), patternListAdapter.listView.getItemCount() - patternListAdapter.getItemCount());
        return Unit.INSTANCE;
    }
}
