/*
 * Coroutine body that tells a PatternListAdapter its whole data set changed. create and invoke
 * each build a new job for the same adapter, and invoke then runs it at once with Unit as the
 * resume value, so the notification happens inside the calling coroutine.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import unnamed.FormUtils;

public final class NotifyDataSetChangedJob extends SuspendLambda implements Function2 {
    public final PatternListAdapter adapter;

    public NotifyDataSetChangedJob(PatternListAdapter patternListAdapter, Continuation continuation) {
        super(2, continuation);
        this.adapter = patternListAdapter;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new NotifyDataSetChangedJob(this.adapter, completion);
    }

    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return new NotifyDataSetChangedJob(this.adapter, continuation).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        // A full notification makes RecyclerView treat every row as changed and rebind the visible
        // ones.
        this.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
