/*
 * Supplies a ZPlatformOnActionListener for callers that need a listener instance but no handling
 * of their own; all three overloads are final and return whatever the interface's default bodies
 * return.
 */
package com.zoho.desk.platform.sdk.provider;

import kotlin.jvm.functions.Function0;
import com.zoho.desk.platform.binder.core.action.ZPActionHandler;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.sdk.navigation.ZPlatformOnActionListener;


/**
 * An action listener that adds no behaviour. Each overload forwards to the interface's default, so the results match that default.
 */
public final class DefaultActionListener implements ZPlatformOnActionListener {
    @Override
    public final boolean onZPlatformAction(String actionKey, ZPActionHandler handler) {
        // The Interface.super form reaches the default body that this override hides; a plain
        // onZPlatformAction call here would recurse into this same method.
        return ZPlatformOnActionListener.super.onZPlatformAction(actionKey, handler);
    }

    @Override
    public final boolean onZPlatformAction(String actionKey, String recordId, ZPlatformPatternData data, Function0 callback) {
        return ZPlatformOnActionListener.super.onZPlatformAction(actionKey, recordId, data, callback);
    }

    @Override
    public final boolean onZPlatformAction(String actionKey, String recordId, Function0 callback) {
        return ZPlatformOnActionListener.super.onZPlatformAction(actionKey, recordId, callback);
    }
}
