/*
 * Callback that unpacks a three-field LinkMaps value into a UI state type, a Boolean and a String,
 * and passes them to updateUiState on the sheet fragment.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import unnamed.LinkMaps;

public final class UiStateUpdater extends Lambda implements Function1 {
    public final ShowSheetFactory fragment;

    public UiStateUpdater(ShowSheetFactory fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        LinkMaps linkMaps = (LinkMaps) obj;
        // The second field must be a non-null Boolean and the others must match their casts, or
        // the call throws before updateUiState runs.
        fragment.updateUiState((ZPlatformUIProtoConstants.ZPUIStateType) linkMaps.first, ((Boolean) linkMaps.second).booleanValue(), (String) linkMaps.third);
        return Unit.INSTANCE;
    }
}
