/*
 * Callback that stores its ScreenComponentData argument as the captured ProgressBar's tag,
 * replacing any earlier tag.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ProgressBar;

import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class ProgressBarTagBinder extends Lambda implements Function1 {
    public final ProgressBar $this_with;

    public ProgressBarTagBinder(ProgressBar progressBar) {
        super(1);
        this.$this_with = progressBar;
    }

    @Override
    public final Object invoke(Object it) {
        // The cast rejects any other type with ClassCastException, but null passes and clears the
        // tag.
        ScreenComponentData componentListener = (ScreenComponentData) it;
        this.$this_with.setTag(componentListener);
        return Unit.INSTANCE;
    }
}
