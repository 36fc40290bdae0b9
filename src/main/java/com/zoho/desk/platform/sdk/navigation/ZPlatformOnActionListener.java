package com.zoho.desk.platform.sdk.navigation;

import com.zoho.desk.platform.binder.core.action.ZPActionHandler;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;

import kotlin.jvm.functions.Function0;

/**
 * Gets the actions of a screen that its binder and the UI definition leave to the host (the
 * activity or a parent fragment). Each returns true when it handled the action; by default none is
 * handled.
 */
public interface ZPlatformOnActionListener {

    default boolean onZPlatformAction(String screenId, ZPActionHandler actionHandler) {
        return false;
    }

    default boolean onZPlatformAction(String screenId, String actionKey, ZPlatformPatternData data, Function0<?> passData) {
        return false;
    }

    default boolean onZPlatformAction(String screenId, String actionKey, Function0<?> passData) {
        return false;
    }
}
