/*
 * Bundles what a screen's components share: the provider, screen proto, view state store,
 * prepare-data and change callbacks, the dispatcher, saved state and optional handlers. The
 * listeners in this package send each ActionBinding through dispatcher, and the binders read
 * colors and fonts through provider. Fields never change after construction. copy builds a new
 * instance that keeps chosen fields of an existing one and replaces the rest.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.os.Bundle;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.v2.ui.component.viewpager.PagerSupplier;

import androidx.fragment.app.y;

import unnamed.LifecycleOwnerRef;
import unnamed.ViewStateStore;

public final class ScreenComponentData extends ComponentBase {
    public final Function0 actionHandler;
    public final Function1 changeListener;
    public final ZPlatformUIProto.ZPScreen screen;
    public final ViewStateStore dataSource;
    /**
     * Receives the ActionBinding built by each listener in this package; it is required to be
     * non-null.
     */
    public final Function1 dispatcher;
    public final Bundle savedState;
    public final Function1 prepareData;
    public final Function0 secondaryHandler;
    /**
     * extraPrepare and extraHandler are set only by the full constructor or by copy; the masked
     * constructor leaves both null.
     */
    public final Function1 extraPrepare;
    public final Function0 extraHandler;


    /**
     * Fields whose bit in mask is set are passed as given; the others are null.
     */
    public ScreenComponentData(
            final AppDataProvider provider,
            final ZPlatformUIProto.ZPScreen screen,
            final ViewStateStore dataSource,
            final Function1 prepareData,
            final Function1 dispatcher,
            final Function1 changeListener,
            final Bundle savedState,
            final Function0 actionHandler,
            final Function0 secondaryHandler,
            final y owner,
            final LifecycleOwnerRef scope,
            final int mask
    ) {
        // A set bit here replaces that argument with null: 0x2 screen, 0x40 savedState, 0x80
        // actionHandler, 0x100 secondaryHandler, 0x200 owner, 0x400 scope. Other parameters pass
        // through unchanged. For example, mask 0x42 gives a null screen and savedState and keeps
        // everything else.
        this(provider, (mask & 2) != 0 ? null : screen, dataSource, prepareData, dispatcher, changeListener,
                (mask & 0x40) != 0 ? null : savedState,
                (mask & 0x80) != 0 ? null : actionHandler,
                (mask & 0x100) != 0 ? null : secondaryHandler,
                (mask & 0x200) != 0 ? null : owner,
                (mask & 0x400) != 0 ? null : scope, null, null);
    }

    public Function0 getActionHandler() {
        return this.actionHandler;
    }

    public Function1 getPrepareData() {
        return this.prepareData;
    }

    public ScreenComponentData(
            final AppDataProvider provider,
            final ZPlatformUIProto.ZPScreen screen,
            final ViewStateStore dataSource,
            final Function1 prepareData,
            final Function1 dispatcher,
            final Function1 changeListener,
            final Bundle savedState,
            final Function0 actionHandler,
            final Function0 secondaryHandler,
            final y owner,
            final LifecycleOwnerRef scope,
            final Function1 extraPrepare,
            final Function0 extraHandler
    ) {
        super(provider, owner, scope);
        provider.getClass();
        // Together with the provider check, these make provider, dataSource, prepareData,
        // dispatcher and changeListener required. Screen, savedState, the handlers, owner, scope
        // and the extras may be null.
        dataSource.getClass();
        prepareData.getClass();
        dispatcher.getClass();
        changeListener.getClass();
        this.screen = screen;
        this.dataSource = dataSource;
        this.prepareData = prepareData;
        this.dispatcher = dispatcher;
        this.changeListener = changeListener;
        this.savedState = savedState;
        this.actionHandler = actionHandler;
        this.secondaryHandler = secondaryHandler;
        this.extraPrepare = extraPrepare;
        this.extraHandler = extraHandler;
    }


    /**
     * Copies the fields of uiData whose bit in mask is set; the dispatcher and extra handler
     * otherwise come from the arguments, every other field is null.
     */
    public static ScreenComponentData copy(
            final ScreenComponentData uiData,
            final Function1 dispatcher,
            final PagerSupplier pagerHandler,
            final int mask
    ) {
        // Bits: 0x1 provider, 0x2 screen, 0x4 dataSource, 0x8 prepareData, 0x10 dispatcher, 0x20
        // changeListener, 0x40 savedState, 0x80 actionHandler, 0x100 secondaryHandler, 0x200
        // owner, 0x400 scope, 0x800 extraPrepare, 0x1000 extraHandler. For example, mask 0x1FEF
        // keeps every field except the dispatcher, which becomes the dispatcher argument.
        AppDataProvider provider = (mask & 1) != 0 ? uiData.provider : null;
        ZPlatformUIProto.ZPScreen screen = (mask & 2) != 0 ? uiData.screen : null;
        ViewStateStore dataSource = (mask & 4) != 0 ? uiData.dataSource : null;
        Function1 prepareData = (mask & 8) != 0 ? uiData.prepareData : null;
        Function1 newDispatcher = (mask & 0x10) != 0 ? uiData.dispatcher : dispatcher;
        Function1 changeListener = (mask & 0x20) != 0 ? uiData.changeListener : null;
        Bundle savedState = (mask & 0x40) != 0 ? uiData.savedState : null;
        Function0 actionHandler = (mask & 0x80) != 0 ? uiData.actionHandler : null;
        Function0 secondaryHandler = (mask & 0x100) != 0 ? uiData.secondaryHandler : null;
        y owner = (mask & 0x200) != 0 ? uiData.owner : null;
        LifecycleOwnerRef scope = (mask & 0x400) != 0 ? uiData.scope : null;
        Function1 extraPrepare = (mask & 0x800) != 0 ? uiData.extraPrepare : null;
        Function0 extraHandler = (mask & 0x1000) != 0 ? uiData.extraHandler : pagerHandler;
        // The checks run after selection, so a mask without 0x1, 0x4, 0x8 or 0x20 throws
        // NullPointerException. A null dispatcher argument also throws when 0x10 is clear.
        uiData.getClass();
        provider.getClass();
        dataSource.getClass();
        prepareData.getClass();
        newDispatcher.getClass();
        changeListener.getClass();
        return new ScreenComponentData(
                provider, screen, dataSource, prepareData, newDispatcher, changeListener, savedState, actionHandler, secondaryHandler, owner, scope, extraPrepare, extraHandler);
    }
}
