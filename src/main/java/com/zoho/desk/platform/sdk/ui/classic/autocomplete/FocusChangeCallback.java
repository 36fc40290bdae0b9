/*
 * Forwards focus changes of the auto-complete field to an input action bridge, tagged with the
 * input id and the item key. The bound list data bridge is tried first and the config's input
 * action bridge is the fallback. With neither, the event is dropped.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;


public final class FocusChangeCallback extends Lambda implements Function1 {
    public final String inputId;
    public final AutoCompleteView view;

    public FocusChangeCallback(AutoCompleteView autoCompleteView, String str) {
        super(1);
        this.view = autoCompleteView;
        this.inputId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean hasFocus = ((Boolean) obj).booleanValue();
        ZPlatformInputActionBridge inputActionBridge = this.view.getListDataBridge();
        if (inputActionBridge == null) {
            inputActionBridge = this.view.config.inputActionBridge;
        }
        if (inputActionBridge != null) {
            inputActionBridge.onFocusChange(this.inputId, this.view.item.getKey(), hasFocus);
        }
        return Unit.INSTANCE;
    }
}
