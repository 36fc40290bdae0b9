/*
 * Forwards a compound button's checked-state change to the input action bridge of a ClassicConfig,
 * together with the key and default key captured at construction.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;


public final class CheckedChangeListener extends Lambda implements Function1 {
    public final String key;
    public final ClassicConfig itemContext;
    public final String defaultKey;

    public CheckedChangeListener(ClassicConfig classicConfig, String str, String str2) {
        // super(1) declares arity one for the Kotlin Lambda base, matching Function1.
        super(1);
        this.itemContext = classicConfig;
        this.key = str;
        this.defaultKey = str2;
    }

    @Override
    public final Object invoke(Object z) {
        // The argument is the new checked state; a null argument fails when it is unboxed.
        boolean booleanValue = (Boolean) z;
        ZPlatformInputActionBridge inputActionBridge = this.itemContext.inputActionBridge;
        // With no bridge configured, the change is dropped silently.
        if (inputActionBridge != null) {
            inputActionBridge.onCheckedChange(this.key, this.defaultKey, booleanValue);
        }
        return Unit.INSTANCE;
    }
}
