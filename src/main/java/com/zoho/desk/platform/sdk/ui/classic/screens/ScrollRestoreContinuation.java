/*
 * Coroutine body that finishes a deferred scroll restore on a SavedScrollView. It scrolls to the
 * saved vertical offset, detaches the ChildLayoutWaiter global-layout listener, and then reveals
 * the view if its visibility is 4. The captured values are fixed at construction, and create
 * copies them into a fresh instance for each continuation.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.view.ViewTreeObserver;

import com.zoho.desk.platform.sdk.ui.classic.customviews.SavedScrollView;

import kotlinx.coroutines.CoroutineScope;
import unnamed.FormUtils;

public final class ScrollRestoreContinuation extends SuspendLambda implements Function2 {
    public final SavedScrollView $this_apply;
    public final int $scrollPosition;
    public final ViewTreeObserver $viewTreeObserver;
    public final ChildLayoutWaiter $childLayoutWaiter;

    public ScrollRestoreContinuation(SavedScrollView savedScrollView, int i, ViewTreeObserver viewTreeObserver, ChildLayoutWaiter childLayoutWaiter, Continuation continuation) {
        super(2, continuation);
        this.$this_apply = savedScrollView;
        this.$scrollPosition = i;
        this.$viewTreeObserver = viewTreeObserver;
        this.$childLayoutWaiter = childLayoutWaiter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScrollRestoreContinuation(this.$this_apply, this.$scrollPosition, this.$viewTreeObserver, this.$childLayoutWaiter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the given continuation and runs its body at once. The scope
        // argument is only cast, never used by the body.
        return ((ScrollRestoreContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewTreeObserver observer;
        // The resumed result passes through FormUtils.throwIfFailed before any view is touched.
        FormUtils.throwIfFailed(obj);
        // Scrolls to x 0 and the saved y offset.
        this.$this_apply.scrollTo(0, this.$scrollPosition);
        ViewTreeObserver viewTreeObserver = this.$viewTreeObserver;
        ChildLayoutWaiter childLayoutWaiter = this.$childLayoutWaiter;
        // Calling removeOnGlobalLayoutListener on an observer that is no longer alive throws
        // IllegalStateException. A dead captured observer is therefore swapped for the view's
        // current one.
        if (viewTreeObserver.isAlive()) {
            observer = viewTreeObserver;
        } else {
            observer = this.$this_apply.getViewTreeObserver();
        }
        observer.removeOnGlobalLayoutListener(childLayoutWaiter);
        // The scroll and listener removal happen before the reveal, so the view appears already at
        // its restored position. Only visibility 4 is switched to 0; any other state is left
        // alone.
        if (this.$this_apply.getVisibility() == 4) {
            this.$this_apply.setVisibility(0);
        }
        return Unit.INSTANCE;
    }
}
