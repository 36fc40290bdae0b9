/*
 * Routes fragment events for a ScreenFragment2 either to the parent FragmentManager or into a
 * result listener. A FragmentResultEvent is posted as a fragment result with its request key and
 * bundle, while an IdRequest registers a ScreenResultHandler under the request's id so later
 * results reach the screen's view model; any other FragmentEvent is ignored. invoke builds a new
 * instance through create that carries the event in value before invokeSuspend runs.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zoho.desk.platform.sdk.util.FragmentEvent;
import com.zoho.desk.platform.sdk.util.FragmentResultEvent;
import com.zoho.desk.platform.sdk.util.IdRequest;

import unnamed.ComposableLambdaFactory;
import unnamed.FormUtils;

public final class FragmentResultHandler extends SuspendLambda implements Function2 {
    public Object value;
    public final ScreenFragment2 fragment;

    public FragmentResultHandler(ScreenFragment2 screenFragment2, Continuation continuation) {
        super(2, continuation);
        this.fragment = screenFragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FragmentResultHandler fragmentResultHandler = new FragmentResultHandler(this.fragment, continuation);
        fragmentResultHandler.value = obj;
        return fragmentResultHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FragmentResultHandler fragmentResultHandler = (FragmentResultHandler) create((FragmentEvent) obj, (Continuation) obj2);
        return fragmentResultHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        FragmentEvent fragmentEvent = (FragmentEvent) this.value;
        if (fragmentEvent instanceof FragmentResultEvent) {
            Fragment hostFragment = this.fragment;
            FragmentResultEvent fragmentResultEvent = (FragmentResultEvent) fragmentEvent;
            String str = fragmentResultEvent.requestKey;
            Bundle bundle = fragmentResultEvent.bundle;
            // Posting through the parent manager lets whichever fragment registered a listener for
            // requestKey on that manager receive the bundle.
            hostFragment.getParentFragmentManager().setFragmentResult(str, bundle);
        } else if (fragmentEvent instanceof IdRequest) {
            ScreenFragment2 screenFragment2 = this.fragment;
            // Each IdRequest registers a fresh ScreenResultHandler bound to this fragment, keyed
            // by the request's id.
            ComposableLambdaFactory.setFragmentResultListener(screenFragment2, ((IdRequest) fragmentEvent).id, new ScreenResultHandler(screenFragment2));
        }
        return Unit.INSTANCE;
    }
}
