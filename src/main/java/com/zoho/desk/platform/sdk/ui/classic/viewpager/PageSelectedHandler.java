/*
 * Reports a page selection to the host's input action bridge. It combines the page key and
 * position given at call time with the item key captured at construction, and does nothing when
 * the bridge is null.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;


public final class PageSelectedHandler extends Lambda implements Function2 {
    public final ClassicConfig host;
    public final String itemKey;

    public PageSelectedHandler(ClassicConfig host, String itemKey) {
        super(2);
        this.host = host;
        this.itemKey = itemKey;
    }

    @Override
    public final Object invoke(Object key, Object position) {
        String pageKey = (String) key;
        // The position arrives boxed as any Number and is converted with intValue, so a Long 3
        // becomes index 3.
        int index = ((Number) position).intValue();
        ZPlatformInputActionBridge inputActionBridge = host.inputActionBridge;
        if (inputActionBridge != null) {
            inputActionBridge.onPageSelected(pageKey, itemKey, index);
        }
        return Unit.INSTANCE;
    }
}
