/*
 * Turns a UI state type into a UiStateFlagEvent for a list screen, pairing it with the boolean
 * fixed when the instance was built. The event is emitted on the ListViewModel's bindingResults.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.util.UiStateFlagEvent;


public final class ListUiStateConsumer extends Lambda implements Function1 {
    public final ListViewModel viewModel;
    /**
     * Fixed per instance, so callers needing both flag values need two consumers.
     */
    public final boolean flag;

    public ListUiStateConsumer(ListViewModel viewModel, boolean flag) {
        super(1);
        this.viewModel = viewModel;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object arg) {
        ZPlatformUIProtoConstants.ZPUIStateType type = (ZPlatformUIProtoConstants.ZPUIStateType) arg;
        viewModel.bindingResults.onNext(new UiStateFlagEvent(type, flag));
        return Unit.INSTANCE;
    }
}
