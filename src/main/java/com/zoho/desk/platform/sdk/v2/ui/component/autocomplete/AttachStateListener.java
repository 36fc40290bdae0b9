/*
 * Ties a collection of the ListViewData state flow to the view's window attachment, passing each
 * emitted event to the handler. The running collection's job lives in the shared jobHolder.
 * Attaching cancels any job already there and launches a fresh one in the given scope, and
 * detaching cancels it. So one listener runs at most one collection at a time, however often
 * attach fires.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.autocomplete;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function1;
import android.view.View;

import com.zoho.desk.platform.sdk.data.ListViewData;

import unnamed.ChainSeed;
import unnamed.FlowTransform;
import unnamed.IterationMetadata;
import unnamed.ResultHolder2;
import unnamed.ViewStateStore;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

    /**
     * Mutable holder whose value is the current job, or null before the first attach.
     */
    public final ResultHolder2 jobHolder;

    public final ListViewData get;

    public final ViewStateStore scope;

    public final Function1 handler;

    public AttachStateListener(ResultHolder2 jobHolder, ListViewData get, ViewStateStore scope, AdapterUpdateHandler handler) {
        this.jobHolder = jobHolder;
        this.get = get;
        this.scope = scope;
        this.handler = handler;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        // Cancelling first means that a repeated attach, or the direct call setupAdapter makes
        // before registering this listener, cannot leave two collectors driving the same adapter.
        ChainSeed job = (ChainSeed) this.jobHolder.value;
        if (job != null) {
            job.cancel(null);
        }
        ResultHolder2 resultHolder2 = this.jobHolder;
        IterationMetadata stateFlow = this.get.stateFlow;
        StateCollectContinuation stateCollectContinuation = new StateCollectContinuation(this.handler, null);
        FlowTransform flowTransform = new FlowTransform(stateFlow, stateCollectContinuation, 1);
        ViewStateStore viewStateStore = this.scope;
        resultHolder2.value = FlowKt.launchIn(flowTransform, viewStateStore);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        // The cancelled job stays in the holder until the next attach replaces it.
        ChainSeed job = (ChainSeed) this.jobHolder.value;
        if (job != null) {
            job.cancel(null);
        }
    }
}
