/*
 * Turns content-pattern data into a binding event for a list screen. invoke casts its argument to
 * ZPlatformContentPatternData, emits a ContentPatternDataEvent on the ListViewModel's
 * bindingResults and returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.util.ContentPatternDataEvent;


public final class ListDataConsumer extends Lambda implements Function1 {
    public final ListViewModel viewModel;

    public ListDataConsumer(ListViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        ZPlatformContentPatternData data = (ZPlatformContentPatternData) arg;
        // A wrong argument type fails at the cast above with ClassCastException, so nothing is
        // emitted.
        viewModel.bindingResults.onNext(new ContentPatternDataEvent(data));
        return Unit.INSTANCE;
    }
}
