/*
 * Acts as a per-segment trigger for a ScreenViewModel2. It remembers one segment type and, when
 * invoked with a matching type, launches a RequestUnitContinuation in that view model's scope;
 * other types are ignored.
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


// Launches the request only when the rendered segment type matches the captured one.
public final class SegmentTypeFilterLambda extends Lambda implements Function1 {
    public final ZPScreenSegmentType segmentType;
    public final ScreenViewModel2 viewModel;

    @Override
    public final Object invoke(Object o) {
        ZPScreenSegmentType type = (ZPScreenSegmentType) o;
        type.getClass();
        // References are compared, not contents. For example, if it is built for CONTAINER and fed
        // the five types that ScreenViewModel.doRender reports by default, it launches exactly
        // once, on CONTAINER.
        if (type == segmentType) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestUnitContinuation(viewModel, null));
        }
        return Unit.INSTANCE;
    }

    public SegmentTypeFilterLambda(ZPScreenSegmentType segmentType, ScreenViewModel2 viewModel) {
        super(1);
        this.segmentType = segmentType;
        this.viewModel = viewModel;
    }
}
