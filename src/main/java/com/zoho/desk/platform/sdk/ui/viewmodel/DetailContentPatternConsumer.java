/*
 * Turns content-pattern data into a binding event for a detail screen. invoke casts its one
 * argument to ZPlatformContentPatternData, wraps it in a ContentPatternDataEvent, emits that on
 * the DetailViewModel's bindingResults and returns Kotlin's Unit.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.util.ContentPatternDataEvent;


public final class DetailContentPatternConsumer extends Lambda implements Function1 {
    public final DetailViewModel viewModel;

    public DetailContentPatternConsumer(DetailViewModel viewModel) {
        // super(1) gives the Kotlin Lambda base an arity of one, which matches Function1.
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        ZPlatformContentPatternData data = (ZPlatformContentPatternData) arg;
        viewModel.bindingResults.onNext(new ContentPatternDataEvent(data));
        return Unit.INSTANCE;
    }
}
