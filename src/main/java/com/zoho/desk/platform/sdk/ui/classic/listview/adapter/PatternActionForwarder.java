/*
 * Routes actions from a row's views to the action handler of the config captured at construction,
 * replacing the second argument with the captured pattern data. ListItemAdapter.bindPattern wraps
 * its per-row config in one, so a row's actions reach that config's handler.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;


public final class PatternActionForwarder extends Lambda implements Function2 {
    public final ClassicConfig binder;
    public final ZPlatformPatternData patternData;

    public PatternActionForwarder(ClassicConfig classicConfig, ZPlatformPatternData zPlatformPatternData) {
        super(2);
        this.binder = classicConfig;
        this.patternData = zPlatformPatternData;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) obj;

        action.getClass();
        // The handler is read at each call; a null handler drops the action and Unit is still
        // returned.
        Function2 actionHandler = this.binder.actionHandler;
        if (actionHandler != null) {
            actionHandler.invoke(action, this.patternData);
        }
        return Unit.INSTANCE;
    }
}
