/*
 * Routes one DataResult for a dialog screen: content pattern data is shown in the dialog, and a
 * failure goes to ScreenFragment.handleFailure followed by showDefaultLoader(false). Any other
 * DataResult subtype is ignored and still returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.util.ContentPatternDataEvent;
import com.zoho.desk.platform.sdk.util.DataResult;
import com.zoho.desk.platform.sdk.util.FailureEvent;


public final class ResultHandler extends Lambda implements Function1 {

    public final DialogFragmentScreen fragment;

    public ResultHandler(DialogFragmentScreen dialogFragmentScreen) {
        super(1);
        this.fragment = dialogFragmentScreen;
    }

    @Override
    public final Object invoke(Object result) {
        // A null result throws NullPointerException here, before any type check.
        result.getClass();
        DataResult event = (DataResult) result;

        if (event instanceof ContentPatternDataEvent) {
            ContentPatternDataEvent contentPatternEvent = (ContentPatternDataEvent) event;

            this.fragment.showDialogContent(contentPatternEvent.data);
        } else if (event instanceof FailureEvent) {
            FailureEvent failureEvent = (FailureEvent) event;

            ScreenFragment.handleFailure(failureEvent.state, this.fragment);
            // Only the failure path calls the loader here, after handleFailure; the content path
            // leaves it to showDialogContent.
            this.fragment.showDefaultLoader(false);
        }

        return Unit.INSTANCE;
    }
}
