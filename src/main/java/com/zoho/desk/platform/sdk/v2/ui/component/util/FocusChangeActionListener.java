/*
 * A focus listener that passes each focus change, with its stored action, to
 * ActionBinder.invokeFocusAction. That method hands the action and the new focus state to the
 * FocusChangeHandler.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.jvm.functions.Function2;
import android.view.View;

import com.zoho.desk.platform.proto.ZPlatformUIProto;


public final class FocusChangeActionListener implements View.OnFocusChangeListener {
    public final Function2 callback;
    public final ZPlatformUIProto.ZPAction action;

    public FocusChangeActionListener(FocusChangeHandler callback, ZPlatformUIProto.ZPAction action) {
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Fires both when focus is gained and when it is lost; hasFocus tells the two apart.
        ActionBinder.invokeFocusAction(this.callback, this.action, view, hasFocus);
    }
}
