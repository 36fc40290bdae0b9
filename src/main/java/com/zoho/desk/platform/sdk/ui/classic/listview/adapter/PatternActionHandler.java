/*
 * Tags actions with one row's pattern data: invoke ignores its second argument and calls the
 * captured config's action handler with the action and that data. In ListItemAdapter.bindPattern
 * the captured config is the adapter's shared one, so every row reports to the same handler.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;


public final class PatternActionHandler extends Lambda implements Function2 {
    public final ClassicConfig binder;
    public final ZPlatformContentPatternData patternData;

    public PatternActionHandler(ZPlatformContentPatternData patternData, ClassicConfig classicConfig) {
        super(2);
        this.binder = classicConfig;
        this.patternData = patternData;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) obj;

        // A null action throws NullPointerException; a null handler drops the action.
        action.getClass();
        Function2 actionHandler = this.binder.actionHandler;
        if (actionHandler != null) {
            actionHandler.invoke(action, this.patternData);
        }
        return Unit.INSTANCE;
    }
}
