/*
 * Turns content-pattern data into a binding event for an edit-list screen. invoke casts its
 * argument to ZPlatformContentPatternData, emits a ContentPatternDataEvent on the
 * EditListViewModel's bindingResults and returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.util.ContentPatternDataEvent;


public final class EditListDataConsumer extends Lambda implements Function1 {
    public final EditListViewModel viewModel;

    public EditListDataConsumer(EditListViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        ZPlatformContentPatternData data = (ZPlatformContentPatternData) arg;
        // Any argument of another type fails at the cast above with ClassCastException, before the
        // emit.
        viewModel.bindingResults.onNext(new ContentPatternDataEvent(data));
        return Unit.INSTANCE;
    }
}
