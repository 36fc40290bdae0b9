/*
 * Cleanup returned by setupTranslationAnimation. Invoking it removes the fade listener from the
 * app bar's listener list, and it does nothing when the app bar, the list or the listener is null,
 * which happens when no app bar was found at setup.
 */
package com.zoho.desk.platform.sdk.ui.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import unnamed.AppBarOffsetListener;

public final class AppBarListenerRemover extends Lambda implements Function0<Unit> {

    public final AppBarLayout appBarLayout;
    public final AppBarOffsetListener listener;

    public AppBarListenerRemover(AppBarLayout appBarLayout, AppBarOffsetListener listener) {
        super(0);
        this.appBarLayout = appBarLayout;
        this.listener = listener;
    }
    @Override
    public Unit invoke() {
       AppBarLayout appBarLayout = this.appBarLayout;
        if (appBarLayout != null) {
           AppBarOffsetListener listener = this.listener;
           List listeners = appBarLayout.listeners;
           if (listeners != null && listener != null) {
               // Removing a listener that is not in the list leaves the list unchanged, so a
               // second invocation has no effect.
               listeners.remove(listener);
           }
        }
        return Unit.INSTANCE;
    }
}
