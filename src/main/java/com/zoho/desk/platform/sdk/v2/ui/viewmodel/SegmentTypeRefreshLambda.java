/*
 * Passes every segment type it receives to a new ScreenSegmentTypeAction in the ScreenViewModel's
 * scope, with no filtering. Fed the five default types from doRender, it launches five coroutines,
 * one per type, in that order.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.util.ZPScreenSegmentType;


public final class SegmentTypeRefreshLambda extends Lambda implements Function1 {
    public final ScreenViewModel viewModel;

    @Override
    public final Object invoke(Object o) {
        ZPScreenSegmentType type = (ZPScreenSegmentType) o;
        // A null type throws here, before any launch.
        type.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenSegmentTypeAction(viewModel, type, null));
        return Unit.INSTANCE;
    }

    public SegmentTypeRefreshLambda(ScreenViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
