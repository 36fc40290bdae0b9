/*
 * Turns a UI state type into a plain UiStateEvent for a list screen. invoke casts its argument to
 * ZPUIStateType, emits on the ListViewModel's bindingResults and returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.util.UiStateEvent;


public final class ListRenderStateConsumer extends Lambda implements Function1 {
    public final ListViewModel viewModel;

    public ListRenderStateConsumer(ListViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        ZPlatformUIProtoConstants.ZPUIStateType type = (ZPlatformUIProtoConstants.ZPUIStateType) arg;
        // No flag is attached, unlike ListUiStateConsumer, which emits UiStateFlagEvent for the
        // same input type.
        viewModel.bindingResults.onNext(new UiStateEvent(type));
        return Unit.INSTANCE;
    }
}
