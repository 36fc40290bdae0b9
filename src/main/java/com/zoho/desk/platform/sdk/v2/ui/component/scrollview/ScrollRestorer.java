/*
 * Coroutine body launched by ScrollRestoreListener. It never suspends, so invokeSuspend runs to
 * completion in one call. Its order of scroll, unregister, then reveal means an invisible view is
 * shown only once it already sits at the saved offset.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.scrollview;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.view.View;
import android.view.ViewTreeObserver;

import kotlinx.coroutines.CoroutineScope;
import unnamed.FormUtils;

/**
 * Coroutine body that scrolls the view to the saved position, removes the layout listener
 * and makes the view visible again if it was hidden.
 */
public final class ScrollRestorer extends SuspendLambda implements Function2 {
    public final PersistentScrollView scrollView;

    public final int scrollY;

    public final ViewTreeObserver observer;

    public final ScrollRestoreListener listener;

    public ScrollRestorer(PersistentScrollView scrollView, int scrollY, ViewTreeObserver observer, ScrollRestoreListener listener, Continuation continuation) {
        super(2, continuation);
        this.scrollView = scrollView;
        this.scrollY = scrollY;
        this.observer = observer;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Follows the Kotlin coroutine pattern: create a copy bound to the given continuation,
        // then run its body with Unit as the resumed result.
        return ((ScrollRestorer)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return (Continuation)(new ScrollRestorer(scrollView, scrollY, observer, listener, continuation));
    }

    @Override
    public Object invokeSuspend(Object result) {
        FormUtils.throwIfFailed(result);
        scrollView.scrollTo(0, scrollY);
        // An observer that is no longer alive throws IllegalStateException when used, so the
        // view's current observer is taken instead.
        ViewTreeObserver obs = observer.isAlive() ? observer : scrollView.getViewTreeObserver();
        obs.removeOnGlobalLayoutListener(listener);
        // GONE views are left as they are; only INVISIBLE is switched to VISIBLE.
        if (scrollView.getVisibility() == View.INVISIBLE) {
            scrollView.setVisibility(View.VISIBLE);
        }

        return Unit.INSTANCE;
    }
}
