/*
 * Handles each FragmentEvent for a ScreenFragment according to its subtype. A FragmentResultEvent
 * is published through setFragmentResult on the parent fragment manager. An IdRequest records its
 * id in the ScreenViewModel's requestKeys and registers a result listener for that id through
 * FragmentUtils. Any other event type falls through without effect, and the body returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.os.Bundle;

import com.zoho.desk.platform.sdk.util.FragmentEvent;
import com.zoho.desk.platform.sdk.util.FragmentResultEvent;
import com.zoho.desk.platform.sdk.util.IdRequest;
import com.zoho.desk.platform.sdk.v2.ui.util.FragmentUtils;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenViewModel;

import unnamed.FormUtils;

public final class FragmentResultHandler2 extends SuspendLambda implements Function2 {
    public Object notification;
    public final ScreenFragment this$0;

    public FragmentResultHandler2(ScreenFragment screenFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = screenFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FragmentResultHandler2 fragmentResultHandler2 = new FragmentResultHandler2(this.this$0, continuation);
        fragmentResultHandler2.notification = obj;
        return fragmentResultHandler2;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FragmentResultHandler2) create((FragmentEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwOnFailure(obj);
        FragmentEvent fragmentEvent = (FragmentEvent) this.notification;
        ScreenFragment screenFragment = this.this$0;
        if (fragmentEvent instanceof FragmentResultEvent) {
            FragmentResultEvent fragmentResultEvent = (FragmentResultEvent) fragmentEvent;
            String str = fragmentResultEvent.requestKey;
            Bundle bundle = fragmentResultEvent.result;
            // A result is set only when both the request key and the bundle are non-null; an event
            // missing either one is dropped with no error.
            if (str != null && bundle != null) {
                screenFragment.getParentFragmentManager().setFragmentResult(str, bundle);
            }
        } else if (fragmentEvent instanceof IdRequest) {
            ScreenViewModel value = (ScreenViewModel) screenFragment.viewModel.getValue();
            IdRequest idRequest = (IdRequest) fragmentEvent;
            String id = idRequest.id;
            // The contains check keeps requestKeys free of duplicates, so an id arriving twice is
            // stored once. registerResultListener below still runs on every arrival, duplicates
            // included.
            if (!value.requestKeys.contains(id)) {
                value.requestKeys.add(id);
            }
            FragmentUtils.registerResultListener(screenFragment, idRequest.id);
        }
        return Unit.INSTANCE;
    }
}
