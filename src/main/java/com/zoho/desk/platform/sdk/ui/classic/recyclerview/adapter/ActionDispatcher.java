/*
 * Implements a two-argument Kotlin function that forwards an action and its content pattern data
 * to the adapter config's component listener `onAction` callback, then returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;


public final class ActionDispatcher extends Lambda implements Function2 {
    public final ContentAdapter adapter;

    @Override
    public final Object invoke(Object actionObject, Object dataObject) {
        ZPlatformUIProto.ZPAction zPAction = (ZPlatformUIProto.ZPAction)actionObject;
        ZPlatformContentPatternData zPlatformContentPatternData = (ZPlatformContentPatternData)dataObject;
        // These `getClass` calls throw NullPointerException on a null action or data, before the
        // listener is looked up.
        zPAction.getClass();
        zPlatformContentPatternData.getClass();
        Function2 twoArgFunction = this.adapter.config.componentListener.onAction;
        // When no `onAction` callback is set, the action is dropped, but Unit is still returned.
        if(twoArgFunction != null) {
            twoArgFunction.invoke(zPAction, zPlatformContentPatternData);
        }

        return Unit.INSTANCE;
    }

    public ActionDispatcher(ContentAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }
}
