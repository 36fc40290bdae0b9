/*
 * Turns a one-argument callback into a state change: it casts the argument to a UI state type and
 * passes it to the list view host's updateState.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;


public final class StateHandler extends Lambda implements Function1 {
    public final ListViewHost listViewHost;

    public StateHandler(ListViewHost listViewHost) {
        super(1);
        this.listViewHost = listViewHost;
    }

    @Override
    public final Object invoke(Object o) {
        ZPlatformUIProtoConstants.ZPUIStateType zPUIStateType = (ZPlatformUIProtoConstants.ZPUIStateType) o;
        this.listViewHost.updateState(zPUIStateType);
        return Unit.INSTANCE;
    }
}
